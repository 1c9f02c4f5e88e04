package com.fennelin.game.sapper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fennelin.game.sapper.Screens.InfoScreen;
import com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen;
import com.fennelin.game.sapper.Screens.PlayScreen;

import org.junit.Test;

import java.util.UUID;

public class MenuTest {
    private final String prefs = ".sapper-tests/" + UUID.randomUUID();

    @Test
    public void splashLeadsToMenuAndEachScreenOpensAndGoesBack() {
        GameHarness game = new GameHarness(prefs).toMenu();
        assertNotNull(game.label("Minesweeper"));

        game.clickNamed("buttonPlay");
        game.until(() -> game.sapper.getScreen() instanceof PlayScreen);
        game.back();
        game.until(() -> game.sapper.getScreen() instanceof MenuScreen);

        game.clickNamed("buttonInfo");
        game.until(() -> game.sapper.getScreen() instanceof InfoScreen);
        game.back();
        game.until(() -> game.sapper.getScreen() instanceof MenuScreen);
        assertTrue(game.sapper.getPreferences().getBoolean("readInfo"));
    }
}
