/*
 * Drives the menu screens end to end through a GameHarness. Each test builds a game on its
 * preferences path and walks it to the main menu. It then clicks widgets, sends back presses and
 * steps frames, and asserts on labels, widget states, stored preferences and the mocked gpgs,
 * external and app objects. Widgets are found by actor name, by label text, or by the skin style
 * they were built from. A second harness on the same path stands for a restart, so tests can check
 * that choices survive it. Helpers at the end cast the current screen to MenuScreen and inject raw
 * taps at stage points.
 */
package com.fennelin.game.sapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.fennelin.game.sapper.Screens.InfoScreen;
import com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen;
import com.fennelin.game.sapper.Screens.PlayScreen;

import org.junit.Test;
import org.mockito.InOrder;

import java.util.UUID;

public class MenuTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own random path.
     * Harnesses built within one test on this path share whatever was flushed.
     */
    private final String prefs = ".sapper-tests/" + UUID.randomUUID();

    /**
     * Play and Info each replace the menu screen, and back returns to it. Screen switches are
     * awaited rather than checked at once, since they may finish over later frames. Opening Info
     * also sets readInfo in the store.
     */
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

    /**
     * Back on the main menu opens an exit dialog that hides the main menu. No restores the menu
     * without exiting. A second back followed by Yes sets the app's exited flag.
     */
    @Test
    public void backOnMainMenuAsksToExitNoStaysYesExits() {
        GameHarness game = new GameHarness(prefs).toMenu();
        game.back();
        assertNotNull(game.label("Do you want to exit\nthe game?"));
        assertFalse(menu(game).isMainMenuShowNow());

        game.click(game.label("No"));
        assertTrue(menu(game).isMainMenuShowNow());
        assertFalse(game.app.exited);

        game.back();
        game.click(game.label("Yes"));
        assertTrue(game.app.exited);
    }

    /**
     * While either panel is open, buttonPlay is off the stage, so the panel replaces the main
     * buttons rather than covering them. Back brings them back.
     */
    @Test
    public void backFromSettingsAndFromResultsReturnsToMainMenu() {
        GameHarness game = new GameHarness(prefs).toMenu();
        for (String panel : new String[]{"buttonSetting", "buttonResults"}) {
            game.clickNamed(panel);
            assertFalse(menu(game).isMainMenuShowNow());
            assertNull(named(game, "buttonPlay"));
            game.back();
            assertTrue(menu(game).isMainMenuShowNow());
            assertNotNull(named(game, "buttonPlay"));
        }
    }

    /**
     * Both toggles start from their defaults, so one click each stores sound as false and vibro as
     * true. The mock is injected after the panel opens. Both clicks play at volume 0, so the
     * volume is read after the sound toggle has already turned sound off.
     */
    @Test
    public void soundAndVibrationTogglesAreStoredAndShownCheckedWhenOff() {
        GameHarness game = new GameHarness(prefs).toMenu();
        game.clickNamed("buttonSetting");
        Sound click = mock(Sound.class);
        game.sapper.setClickButtonSound(click);
        game.click(styled(game, Button.class, "sound"));
        game.click(styled(game, Button.class, "vibro"));
        assertFalse(game.sapper.getPreferences().getBoolean("sound"));
        assertTrue(game.sapper.getPreferences().getBoolean("vibro"));
        verify(click, never()).play(1f);
        verify(click, times(2)).play(0f);

        // A restart shows the sound button checked because sound is off, and the vibro button
        // unchecked because vibration is on.
        GameHarness again = new GameHarness(prefs).toMenu();
        again.clickNamed("buttonSetting");
        assertTrue(styled(again, Button.class, "sound").isChecked());
        assertFalse(styled(again, Button.class, "vibro").isChecked());
    }

    /**
     * Select box entries carry two leading spaces. Choosing "  ru" stores language 2 and ownLan
     * true, and relabels the open panel after one frame. The main menu, the results board and the
     * exit dialog follow; the second back after results opens that dialog. A new harness on the
     * same path starts in Russian, with the box still showing the choice.
     */
    @Test
    public void choosingRussianRelabelsEveryPanelAndSurvivesARestart() {
        GameHarness game = new GameHarness(prefs).toMenu();
        game.clickNamed("buttonSetting");
        @SuppressWarnings("unchecked")
        SelectBox<String> box = game.find(SelectBox.class, b -> true);
        box.setSelected("  ru");
        game.frame(0.05f);
        assertNotNull(game.label("Настройки"));
        assertNotNull(game.label("Звуки"));
        assertEquals(2, game.sapper.getPreferences().getInteger("language"));
        assertTrue(game.sapper.getPreferences().getBoolean("ownLan"));

        game.back();
        assertNotNull(game.label("Сапёр"));
        game.clickNamed("buttonResults");
        assertNotNull(game.label("Лучшее время"));
        assertNotNull(game.label("Новичок"));
        game.back();
        game.back();
        assertNotNull(game.label("Да"));
        assertNotNull(game.label("Нет"));

        GameHarness again = new GameHarness(prefs).toMenu();
        assertNotNull(again.label("Сапёр"));
        assertNull(again.label("Minesweeper"));
        again.clickNamed("buttonSetting");
        assertEquals("  ru", again.find(SelectBox.class, b -> true).getSelected());
    }

    @Test
    public void resultsBoardShowsTheBestTimeOfEachLevel() {
        // This harness is built only to reach the store; it never goes to the menu. The flush
        // makes the values visible to the next harness.
        Preferences stored = new GameHarness(prefs).sapper.getPreferences();
        stored.putFloat("bestTimeBeginner", 12.5f);
        stored.putFloat("bestTimeIntermediate", 60.25f);
        stored.putFloat("bestTimeExpert", 20f);
        stored.flush();

        // The labels match Float.toString output of the stored values, so 20f shows as "20.0".
        GameHarness game = new GameHarness(prefs).toMenu();
        game.clickNamed("buttonResults");
        assertNotNull(game.label("Best times"));
        assertNotNull(game.label("12.5"));
        assertNotNull(game.label("60.25"));
        assertNotNull(game.label("20.0"));
    }

    /**
     * Signed out, both board buttons are disabled, and a leaderboard click never reaches gpgs.
     * After sign-in and one frame, both are enabled and the original sign-in button has left the
     * stage. The button labelled Sync is built from the same signIn style, which is how later
     * tests find it.
     */
    @Test
    public void signInEnablesLeaderboardAndAchievementsAndSwapsInSync() {
        GameHarness game = new GameHarness(prefs).toMenu();
        game.clickNamed("buttonResults");
        ImageButton leader = styled(game, ImageButton.class, "leaderboard");
        ImageButton achievements = styled(game, ImageButton.class, "achievement");
        assertTrue(leader.isDisabled());
        assertTrue(achievements.isDisabled());
        game.click(leader);
        verify(game.gpgs, never()).showLeaderboard();

        ImageButton signIn = styled(game, ImageButton.class, "signIn");
        game.click(signIn);
        game.frame(0.05f);
        assertFalse(leader.isDisabled());
        assertFalse(achievements.isDisabled());
        assertNull(signIn.getStage());
        assertNull(game.label("Sign in"));
        assertNotNull(game.label("Sync"));

        game.click(leader);
        verify(game.gpgs).showLeaderboard();
        game.click(achievements);
        verify(game.gpgs).showAchievements();
    }

    /**
     * Checks every language twice: signed out on pass 0, then signed in on pass 1, after the
     * sign-in click at the end of pass 0 on "  uk". The row passes when its preferred width does
     * not exceed its laid-out width.
     */
    @Test
    public void resultsButtonRowFitsTheBoardInEveryLanguageSignedOutAndIn() {
        GameHarness game = new GameHarness(prefs).toMenu();
        for (int pass = 0; pass < 2; pass++) {
            for (String language : new String[] {"  en", "  es", "  ru", "  uk"}) {
                game.clickNamed("buttonSetting");
                game.find(SelectBox.class, b -> true).setSelected(language);
                game.frame(0.05f);
                game.back();
                game.clickNamed("buttonResults");
                ImageButton signInOrSync = styled(game, ImageButton.class, "signIn");
                // The sign-in or sync button sits two levels below the table that forms the button
                // row.
                Table row = (Table) signInOrSync.getParent().getParent();
                assertTrue(language + " signed in: " + (pass == 1), row.getPrefWidth() <= row.getWidth());
                if (pass == 0 && language.equals("  uk")) {
                    game.click(signInOrSync);
                    game.frame(0.05f);
                }
                game.back();
            }
        }
    }

    /**
     * After sign-in, each sync click fetches the beginner score and submits the stored best. The
     * test waits until numGpgsReq reads 3 before the next click. submitScore is expected once at
     * sign-in plus once per successful sync, which gives 1 + 5.
     */
    @Test
    public void syncWorksAtMostFiveTimesThenIsDisabled() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Preferences p = game.sapper.getPreferences();
        // Set without a flush; this works because the game reads the same Preferences object.
        p.putFloat("bestTimeBeginner", 12.5f);
        game.clickNamed("buttonResults");
        game.click(styled(game, ImageButton.class, "signIn"));
        game.frame(0.05f);
        ImageButton sync = styled(game, ImageButton.class, "signIn");
        for (int i = 0; i < 6; i++) {
            // The button is disabled only before the sixth click (i == 5), after five attempts are
            // counted in syncAttempt.
            assertEquals(i == 5, sync.isDisabled());
            game.click(sync);
            game.until(() -> p.getInteger("numGpgsReq") == 3);
        }
        assertEquals(5, p.getInteger("syncAttempt"));
        assertTrue(sync.isDisabled());
        verify(game.gpgs, times(5)).getGPGSScore(0);
        verify(game.gpgs, times(1 + 5)).submitScore(12.5f, 0);
    }

    /**
     * Collects the text form of each texture shown by an Image. The test relies on that text
     * containing the texture's file path, and expects the three English info files among them.
     */
    @Test
    public void infoScreenShowsItsImagesAndTitleAndOpensPrivacy() {
        GameHarness game = new GameHarness(prefs).toMenu();
        game.clickNamed("buttonInfo");
        game.until(() -> game.sapper.getScreen() instanceof InfoScreen && game.label("How to play") != null);
        StringBuilder textures = new StringBuilder();
        for (Image image : game.findAll(Image.class, i -> i.getDrawable() instanceof TextureRegionDrawable)) {
            textures.append(((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture()).append(' ');
        }
        for (String file : new String[]{"infoTextEn.png", "infoImageEn.png", "infoLicense.png"}) {
            assertTrue(textures.toString(), textures.toString().contains("infoTexture/" + file));
        }
        game.click(game.label("Privacy Policy"));
        verify(game.external).showPrivacy();
    }

    /**
     * Each panel closes from its Close label and from a tap on bare background, but not from a tap
     * on its backing image. The backing is found as an Image of width 602 placed in a Table. The
     * hit test first proves the inside point lands on the backing itself, not on a child. After
     * the loop, the first back opens the exit dialog and the second dismisses it without exiting.
     */
    @Test
    public void panelsCloseByCloseButtonOrBareBackgroundButNotByATapInside() {
        GameHarness game = new GameHarness(prefs).toMenu();
        for (String panel : new String[]{"buttonSetting", "buttonResults"}) {
            game.clickNamed(panel);
            game.click(game.label("Close"));
            assertTrue(panel, menu(game).isMainMenuShowNow());

            game.clickNamed(panel);
            Actor backing = game.find(Image.class, i -> i.getParent() instanceof Table && i.getWidth() == 602);
            Vector2 inside = backing.localToStageCoordinates(new Vector2(5, 5));
            assertEquals(backing, game.stage().hit(inside.x, inside.y, true));
            tapAt(game, inside);
            assertFalse(panel, menu(game).isMainMenuShowNow());
            // The stage point 5,5 is the stage corner, outside the panel; the test expects it to
            // count as background.
            tapAt(game, new Vector2(5, 5));
            assertTrue(panel, menu(game).isMainMenuShowNow());
        }
        game.back();
        game.back();
        assertTrue(menu(game).isMainMenuShowNow());
        assertFalse(game.app.exited);
    }

    /**
     * Stored before startup: beginner 0, intermediate 4.5, expert 19.5, level 4, syncAttempt 5,
     * and language 2 without ownLan. Every one of these reads back reset. The results test keeps
     * 12.5, 60.25 and 20, so expert's lowest kept time lies between 19.5 and 20. With no ownLan,
     * the language returns to 0 and the title is English.
     */
    @Test
    public void startupResetsImplausibleValuesAndFollowsTheLocaleUntilALanguageIsChosen() {
        Preferences stored = new GameHarness(prefs).sapper.getPreferences();
        stored.putFloat("bestTimeBeginner", 0f);
        stored.putFloat("bestTimeIntermediate", 4.5f);
        stored.putFloat("bestTimeExpert", 19.5f);
        stored.putInteger("level", 4);
        stored.putInteger("language", 2);
        stored.putInteger("syncAttempt", 5);
        stored.flush();

        GameHarness game = new GameHarness(prefs).toMenu();
        Preferences p = game.sapper.getPreferences();
        assertEquals(999f, p.getFloat("bestTimeBeginner"), 0);
        assertEquals(999f, p.getFloat("bestTimeIntermediate"), 0);
        assertEquals(999f, p.getFloat("bestTimeExpert"), 0);
        assertEquals(0, p.getInteger("level"));
        assertEquals(0, p.getInteger("syncAttempt"));
        assertEquals(0, p.getInteger("language"));
        assertNotNull(game.label("Minesweeper"));
    }

    /**
     * Signs in with local bests for beginner and intermediate only, so expert is never submitted.
     * A later fetch then replaces a local time only when the remote one is better.
     */
    @Test
    public void signInSubmitsRecordedBestsThenRemoteTimesReplaceOnlyWorseLocalOnes() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Preferences p = game.sapper.getPreferences();
        p.putFloat("bestTimeBeginner", 12.5f);
        p.putFloat("bestTimeIntermediate", 60f);
        p.putBoolean("firstWin", true);
        p.putBoolean("Expert", true);
        p.flush();
        // Called on the mock directly to give the remote side a beginner time of 10, better than
        // the local 12.5; the fetch later brings 10 back.
        game.gpgs.submitScore(10f, 0);
        // The level 1 fetch answers 80 through the menu callback on the render thread. Since 80 is
        // worse than the local 60, the local time stays.
        doAnswer(i -> {
            Gdx.app.postRunnable(() -> menu(game).getCallBack().setRes(1, 80f));
            return null;
        }).when(game.gpgs).getGPGSScore(1);

        game.clickNamed("buttonResults");
        game.click(styled(game, ImageButton.class, "signIn"));
        game.frame(0.05f);
        verify(game.gpgs).submitScore(12.5f, 0);
        verify(game.gpgs).submitScore(60f, 1);
        verify(game.gpgs, never()).submitScore(anyFloat(), eq(2));
        verify(game.gpgs).unlockAchievement(0);
        verify(game.gpgs, never()).unlockAchievement(1);
        verify(game.gpgs, never()).unlockAchievement(3);

        // The fetch runs when the menu shows again (or at once, if sign-in starts it itself).
        game.back();
        // Going to Info and back shows the menu again, which starts the fetch. The wait ends once
        // numGpgsReq reads 3 on the menu screen.
        game.clickNamed("buttonInfo");
        game.until(() -> game.sapper.getScreen() instanceof InfoScreen);
        game.back();
        game.until(() -> game.sapper.getScreen() instanceof MenuScreen && p.getInteger("numGpgsReq") == 3);
        InOrder order = inOrder(game.gpgs);
        order.verify(game.gpgs).getGPGSScore(0);
        order.verify(game.gpgs).getGPGSScore(1);
        order.verify(game.gpgs).getGPGSScore(2);
        verify(game.gpgs, times(3)).getGPGSScore(anyInt());
        assertEquals(10f, p.getFloat("bestTimeBeginner"), 0);
        assertEquals(60f, p.getFloat("bestTimeIntermediate"), 0);
        assertEquals(999f, p.getFloat("bestTimeExpert"), 0);

        menu(game).getCallBack().setRes(0, 1f);
        assertEquals("a result for a level not asked for is ignored", 10f, p.getFloat("bestTimeBeginner"), 0);
        // toMenu on the same harness returns to the menu. The board now shows the fetched 10.0,
        // and the leaderboard stays enabled because sign-in is kept.
        game.toMenu().clickNamed("buttonResults");
        assertNotNull(game.label("10.0"));
        assertFalse(styled(game, ImageButton.class, "leaderboard").isDisabled());
    }

    /**
     * Throws ClassCastException if a screen other than the menu is showing.
     */
    private static MenuScreen menu(GameHarness game) {
        return (MenuScreen) game.sapper.getScreen();
    }

    /**
     * Returns null when no actor has the name, which the panel tests use to prove buttonPlay has
     * left the stage.
     */
    private static Actor named(GameHarness game, String name) {
        return game.find(Actor.class, a -> name.equals(a.getName()));
    }

    /** The button on stage built from the named skin style (several widgets carry no name). */
    private static <T extends Button> T styled(GameHarness game, Class<T> type, String style) {
        Skin skin = game.sapper.getSkin();
        // The has check comes first because Skin.get throws when a name is missing for that style
        // class. The == compares identity with the registered style instance.
        return game.find(type, b -> skin.has(style, b.getStyle().getClass())
                && skin.get(style, b.getStyle().getClass()) == b.getStyle());
    }

    /**
     * Stage.touchDown and touchUp take screen coordinates with y pointing down, so the stage point
     * is converted first. Pointer and button are both 0. The frame lets the listeners' effects
     * run.
     */
    private static void tapAt(GameHarness game, Vector2 stagePoint) {
        Vector2 p = game.stage().stageToScreenCoordinates(stagePoint);
        game.stage().touchDown((int) p.x, (int) p.y, 0, 0);
        game.stage().touchUp((int) p.x, (int) p.y, 0, 0);
        game.frame(0.05f);
    }
}
