/*
 * Plays Sapper through GameHarness and the Board helper, then asserts on cell styles, the mine
 * counter, game status and stored preferences. The rules covered are taps and long presses in each
 * mode, numbers satisfied by flags, wins and best times, the level dialog, the smallest custom
 * board, saving on pause, and the first click. A second GameHarness on the same preferences folder
 * stands for restarting the game.
 */
package com.fennelin.game.sapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.IntArray;
import com.fennelin.game.sapper.PlayTest.Board;

import org.junit.Test;

import java.util.UUID;

public class BoardRulesTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own random folder
     * and no saved state carries over between tests.
     */
    private final String prefs = ".sapper-tests/" + UUID.randomUUID();

    @Test
    public void pressesActByModeAndGameStatus() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play();
        // Index 40 on the 81-cell board is row 4, column 4, the centre. A long press there before
        // the first move opens the cell instead of flagging it.
        int centre = 40;
        b.longPress(centre);
        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        assertFalse(b.is(b.cell(centre), "flagCell"));
        assertTrue(b.cell(centre).isDisabled());

        // The counter drops from 10 to 9 once one cell is flagged. Tapping a flagged cell leaves
        // it flagged. After the mode switch, the roles swap: a tap removes the flag and a long
        // press opens a cell.
        int flag = b.closedSafe().first(), other = b.closedSafe().get(1);
        b.longPress(flag);
        b.game.click(b.cell(flag));
        assertTrue(b.is(b.cell(flag), "flagCell"));
        assertEquals("9", b.counter());

        b.game.click(b.screen.getBottomTable().getSwitchButton());
        b.game.click(b.cell(flag));
        assertFalse(b.cell(flag).isDisabled());
        assertEquals("10", b.counter());
        b.longPress(other);
        assertTrue(b.cell(other).isDisabled());
        assertTrue(b.is(b.cell(other), "cellButton" + b.number(other)));
    }

    @Test
    public void satisfiedNumberCountsFlagsNotMines() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        int n;
        while ((n = b.chordable()) < 0) b.game.click(b.cell(b.closedSafe().first()));
        IntArray mines = new IntArray(), safe = new IntArray();
        // Splits the neighbours of cell n into mines and safe cells. The loop below flags every
        // mine except the first. wrong is the last neighbour that is still closed.
        for (int i : b.around(n).toArray()) (b.mine(i) ? mines : safe).add(i);
        for (int k = 1; k < mines.size; k++) b.longPress(mines.get(k));
        int wrong = -1;
        for (int i : safe.toArray()) if (b.closed(i)) wrong = i;

        // The flags around n number one fewer than its figure, so this tap opens nothing and wrong
        // stays closed.
        b.game.click(b.cell(n));
        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        assertFalse(b.cell(wrong).isDisabled());

        // The flag on the safe cell brings the count up to the figure. The tap then opens the
        // unflagged mine, which ends the game and marks the bad flag.
        b.longPress(wrong);
        b.game.click(b.cell(n));
        assertEquals(b.screen.GAME_OVER, b.screen.getStatusGame());
        assertTrue(b.is(b.cell(mines.first()), "GameOverMine"));
        assertTrue(b.is(b.cell(wrong), "flagFalse"));
    }

    @Test
    public void winNeedsEverySafeCellOpenAndKeepsTheBestTime() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play().start();
        int flag = b.closedSafe().first();
        b.longPress(flag);
        // Every safe cell but the flagged one is open, yet the game is still in play. A win needs
        // that flagged safe cell opened as well.
        assertTrue(b.openSafeUntil(0));
        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        b.longPress(flag);
        b.game.click(b.cell(flag));
        assertEquals(b.screen.WIN, b.screen.getStatusGame());
        float best = game.sapper.getPreferences().getFloat("bestTimeBeginner");

        b.restart();
        // Waits 50 s of game time before the second game. After both wins, the stored best time,
        // the score submission and achievement 0 are each expected to come from the first win
        // only.
        game.frame(50);
        assertTrue(b.openSafeUntil(0));
        assertEquals(b.screen.WIN, b.screen.getStatusGame());
        assertEquals(best, game.sapper.getPreferences().getFloat("bestTimeBeginner"), 0);
        verify(game.gpgs, times(1)).submitScore(anyFloat(), eq(0));
        verify(game.gpgs, times(1)).unlockAchievement(0);
    }

    @Test
    public void levelDialogHoldsTheGameWhileOpen() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play().start();
        Button level = b.button("levelButton");
        game.click(level);
        // Status 4 has no named constant here. While the level dialog is open, 5 s of frames leave
        // the time unchanged and the smile does not restart the board.
        float time = b.screen.getTimeGame();
        game.frame(5);
        game.click(b.screen.getAboveTable().getSmile());
        assertEquals(4, b.screen.getStatusGame());
        assertEquals(time, b.screen.getTimeGame(), 0);
        assertTrue(b.cell(40).isDisabled());

        game.click(level);
        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        game.click(b.screen.getAboveTable().getSmile());
        assertEquals(b.screen.START, b.screen.getStatusGame());
    }

    @Test
    public void smallestCustomBoardCapsTheMinesAndStillPlays() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play();
        game.click(b.button("levelButton"));
        game.clickNamed("custom");
        game.until(() -> game.find(Slider.class, s -> "w".equals(s.getName())) != null);
        // A 5×5 board has 25 cells, and the label shows 22 as the most mines allowed. Pressing OK
        // stores 22 under mCustom.
        game.find(Slider.class, s -> "w".equals(s.getName())).setValue(5);
        game.find(Slider.class, s -> "h".equals(s.getName())).setValue(5);
        assertEquals("22", game.find(Label.class, l -> "maxL".equals(l.getName())).getText().toString());
        game.click(b.button("okB"));
        assertEquals(22, game.sapper.getPreferences().getInteger("mCustom"));

        // Index 12 is the centre of the 5×5 board. The first click there is no mine, and all 22
        // mines still get placed.
        game.click(b.cell(12));
        assertFalse(b.mine(12));
        assertEquals(22, b.mines().size);
        for (int i = 0; i < 25; i++) if (!b.mine(i)) assertEquals(b.mineNeighbours(i), b.number(i));
        assertTrue(b.openSafeUntil(0));
        assertEquals(b.screen.WIN, b.screen.getStatusGame());
    }

    @Test
    public void pauseSavesOnlyAGameInProgress() {
        // Three harnesses on one folder act as three launches. The first is paused in mid-game
        // with the level dialog open and stores save as true. The second resumes that game in
        // PLAY, loses it, and pauses with save false. The third starts fresh with all 81 cells
        // enabled.
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        b.game.click(b.button("levelButton"));
        b.game.sapper.pause();
        assertTrue(b.game.sapper.getPreferences().getBoolean("save"));

        b = new Board(new GameHarness(prefs).toMenu()).play();
        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        b.game.click(b.cell(b.mines().first()));
        b.game.sapper.pause();
        assertFalse(b.game.sapper.getPreferences().getBoolean("save"));

        b = new Board(new GameHarness(prefs).toMenu()).play();
        assertEquals(b.screen.START, b.screen.getStatusGame());
        for (int i = 0; i < 81; i++) assertFalse(b.cell(i).isDisabled());
    }

    @Test
    public void firstClickAlwaysOpensAnArea() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play();
        // Sixty fresh boards in a row. Each first click on the centre must show 0, meaning none of
        // its neighbours is a mine.
        for (int k = 0; k < 60; k++) {
            b.game.click(b.cell(40));
            assertEquals("game " + k, 0, b.number(40));
            b.game.click(b.screen.getAboveTable().getSmile());
        }
    }
}
