/*
 * Plays Minesweeper rounds through the play screen's widgets. The Board helper reaches the screen
 * from the menu and reads each cell's hidden number by reflection, where 10 or more marks a mine.
 * With that it picks cells so a game can be won, lost or stopped at a chosen count of closed safe
 * cells. Assertions cover cell styles from the skin, the mine counter label, stored preferences
 * and the mocked gpgs, external and adMob objects. A new harness on the same path acts as a
 * restart, and a different path gives a fresh player. The default board is 9 by 9 with 10 mines,
 * hence indices 0 to 80.
 */
package com.fennelin.game.sapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.fennelin.game.sapper.Screens.MenuScreens.MenuScreen;
import com.fennelin.game.sapper.Screens.PlayScreen;

import org.junit.Test;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

public class PlayTest {
    /**
     * A new instance runs each test, so every test starts on its own random preferences path.
     */
    private final String prefs = ".sapper-tests/" + UUID.randomUUID();

    /**
     * The first click lands on the centre, and the layout is checked afterwards. The clicked cell
     * is never a mine, each safe cell's number equals its count of mine neighbours, and there are
     * exactly 10 mines.
     */
    @Test
    public void firstClickIsSafeAndLaysOutTheMinesAndNumbers() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play();
        // Row 4, column 4 of the 9-wide board: 4 * 9 + 4 = 40.
        int centre = 40;
        b.game.click(b.cell(centre));

        assertEquals(b.screen.PLAY, b.screen.getStatusGame());
        assertFalse(b.mine(centre));
        assertTrue(b.cell(centre).isDisabled());
        int mines = 0, opened = 0;
        for (int i = 0; i < 81; i++) {
            if (b.mine(i)) mines++;
            else assertEquals("cell " + i, b.mineNeighbours(i), b.number(i));
            if (b.cell(i).isDisabled()) opened++;
        }
        assertEquals(10, mines);
        assertEquals(0, b.number(centre));
        // A zero opens its neighbours, so at least the centre plus its 8 neighbours are open.
        assertTrue(opened >= 1 + b.around(centre).size);
    }

    /**
     * A safe cell is flagged before the mine is clicked, so the loss can show that flag as wrong.
     * After the loss, every mine is disabled and the smile takes its game-over style.
     */
    @Test
    public void clickingAMineEndsTheGame() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        int safe = b.closedSafe().first();
        b.longPress(safe);
        int mine = b.mines().first();
        b.game.click(b.cell(mine));

        assertEquals(b.screen.GAME_OVER, b.screen.getStatusGame());
        assertTrue(b.is(b.screen.getAboveTable().getSmile(), "smileGOButton"));
        assertTrue(b.is(b.cell(mine), "GameOverMine"));
        assertTrue(b.is(b.cell(safe), "flagFalse"));
        for (int i : b.mines().toArray()) assertTrue(b.cell(i).isDisabled());
    }

    /**
     * The extra 1.2371 s frame makes the time non-round. The stored best is the game time rounded
     * half-up to two decimals; for example, 1.2371 becomes 1.24. After the win every mine shows a
     * flag, the score and achievement 0 go to gpgs, and the share button calls external.
     */
    @Test
    public void openingEverySafeCellWinsAndStoresTheBestTime() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play().start();
        game.frame(1.2371f);
        assertTrue(b.openSafeUntil(0));

        assertEquals(b.screen.WIN, b.screen.getStatusGame());
        for (int i : b.mines().toArray()) assertTrue(b.is(b.cell(i), "flagCell"));
        float best = new BigDecimal(b.screen.getTimeGame()).setScale(2, RoundingMode.HALF_UP).floatValue();
        assertEquals(best, game.sapper.getPreferences().getFloat("bestTimeBeginner"), 0);
        verify(game.gpgs).submitScore(best, 0);
        verify(game.gpgs).unlockAchievement(0);

        // The share button has no name, so it is found by identity with its skin style.
        ImageButton share = game.find(ImageButton.class,
                i -> i.getStyle() == b.skin().get("share", ImageButton.ImageButtonStyle.class));
        assertNotNull(share);
        game.click(share);
        verify(game.external).shareGame();
    }

    /**
     * A long press flags a safe cell and the counter drops from 10 to 9. A second long press
     * unflags it, restoring its closed number style, keeping it enabled and putting the counter
     * back to 10. Once the switch button puts the screen in flag mode, a plain click flags too.
     */
    @Test
    public void longPressAndFlagModePutFlags() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        int cell = b.closedSafe().first();
        b.longPress(cell);
        assertTrue(b.is(b.cell(cell), "flagCell"));
        assertEquals("9", b.counter());

        b.longPress(cell);
        assertTrue(b.is(b.cell(cell), "cellButton" + b.number(cell)));
        assertFalse(b.cell(cell).isDisabled());
        assertEquals("10", b.counter());

        b.game.click(b.screen.getBottomTable().getSwitchButton());
        assertTrue(b.screen.getBottomTable().getSwitchButton().isChecked());
        b.game.click(b.cell(cell));
        assertTrue(b.is(b.cell(cell), "flagCell"));
        assertEquals("9", b.counter());
    }

    /**
     * Only safe cells are clicked until some open number has a closed safe neighbour, so the game
     * cannot be lost along the way. All of that number's mine neighbours are then flagged, so a
     * click on it opens every other neighbour without ending the game.
     */
    @Test
    public void clickingASatisfiedNumberOpensItsNeighbours() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        int n;
        while ((n = b.chordable()) < 0) {
            assertEquals(b.screen.PLAY, b.screen.getStatusGame());
            b.game.click(b.cell(b.closedSafe().first()));
        }
        for (int i : b.around(n).toArray()) if (b.mine(i)) b.longPress(i);
        b.game.click(b.cell(n));

        assertTrue(b.screen.getStatusGame() != b.screen.GAME_OVER);
        for (int i : b.around(n).toArray()) {
            assertTrue(b.cell(i).isDisabled());
            assertTrue(b.is(b.cell(i), b.mine(i) ? "flagCell" : "cellButton" + b.number(i)));
        }
    }

    /**
     * Opens safe cells down to 4 closed, where the hint must be disabled, then down to 3, where it
     * must be enabled. If either step would jump past its target, a new board is dealt. After the
     * hint click, mines use a style named from n - 10, and safe cells use their number style with
     * an h suffix.
     */
    @Test
    public void hintTurnsOnBelowFourClosedSafeCellsAndShowsHintStyles() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        Button hint = b.screen.getBottomTable().getHint();
        while (true) {
            if (b.openSafeUntil(4)) {
                assertTrue(hint.isDisabled());
                if (b.openSafeUntil(3)) break;
            }
            b.restart();
        }
        assertFalse(hint.isDisabled());

        b.game.click(hint);
        for (int i = 0; i < 81; i++) {
            int n = b.number(i);
            assertTrue("cell " + i, b.is(b.cell(i), b.mine(i) ? "mineButton" + (n - 10) : "cellButton" + n + "h"));
        }
    }

    /**
     * Each plus click adds 5 to the cell width, seen after a zero-length frame, up to 145. A
     * further click leaves the size at 145 with plus disabled. The loop variable ends at 145 and
     * is reused to click minus down to 45, where minus is disabled. For example, from 120, five
     * plus clicks reach 145.
     */
    @Test
    public void zoomChangesTheCellSizeByFiveUpToTheLimits() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play();
        Button plus = b.screen.getBottomTable().getZoomP(), minus = b.screen.getBottomTable().getZoomM();
        int size = b.screen.getSizeCell();
        for (; size < 145; size += 5) {
            b.game.click(plus);
            b.game.frame(0);
            assertEquals(size + 5, b.cell(0).getWidth(), 0);
        }
        b.game.click(plus);
        assertTrue(plus.isDisabled());
        assertEquals(145, b.screen.getSizeCell());

        for (; size > 45; size -= 5) b.game.click(minus);
        assertFalse(plus.isDisabled());
        b.game.click(minus);
        assertTrue(minus.isDisabled());
        assertEquals(45, b.screen.getSizeCell());
    }

    /**
     * A smile click after a flag and 2 s of play resets the game. Status is START, time is 0, the
     * counter is back to 10, and every cell is enabled in its closed style: "mineButton" for
     * mines, or the number style otherwise.
     */
    @Test
    public void smileStartsANewGame() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        b.longPress(b.closedSafe().first());
        b.game.frame(2);
        b.game.click(b.screen.getAboveTable().getSmile());

        assertEquals(b.screen.START, b.screen.getStatusGame());
        assertEquals(0, b.screen.getTimeGame(), 0);
        assertEquals("10", b.counter());
        for (int i = 0; i < 81; i++) {
            assertFalse(b.cell(i).isDisabled());
            assertTrue(b.is(b.cell(i), b.mine(i) ? "mineButton" : "cellButton" + b.number(i)));
        }
    }

    /**
     * Each row of sizes holds width, height, mines and the stored level for the preset named at
     * the same index. Intermediate is 16 by 16 with 40 mines: 256 cells and level 1.
     */
    @Test
    public void levelDialogStartsPresetAndCustomBoards() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play();
        Preferences p = game.sapper.getPreferences();
        String[] names = {"intermediate", "expert", "beginner"};
        int[][] sizes = {{16, 16, 40, 1}, {16, 30, 99, 2}, {9, 9, 10, 0}};
        for (int k = 0; k < 3; k++) {
            game.click(b.button("levelButton"));
            game.clickNamed(names[k]);
            assertEquals(sizes[k][0], b.screen.getW());
            assertEquals(sizes[k][1], b.screen.getH());
            assertEquals(sizes[k][2], b.screen.getM());
            assertEquals(sizes[k][0] * sizes[k][1], b.screen.getCellTable().getArray().size);
            assertEquals(sizes[k][3], p.getInteger("level"));
        }

        // The custom dialog's sliders, named w, h and m, are set to 6, 5 and 7. OK stores them and
        // level 3, and builds a 6 * 5 = 30 cell board. Cancel returns to the preset list and
        // leaves level 3 stored.
        game.click(b.button("levelButton"));
        game.clickNamed("custom");
        game.until(() -> game.find(Slider.class, s -> "w".equals(s.getName())) != null);
        for (String s : new String[]{"w6", "h5", "m7"}) {
            // The first letter picks the slider by name, and the rest is its value.
            game.find(Slider.class, x -> s.substring(0, 1).equals(x.getName())).setValue(Integer.parseInt(s.substring(1)));
        }
        game.click(b.button("okB"));
        assertEquals(6, p.getInteger("wCustom"));
        assertEquals(5, p.getInteger("hCustom"));
        assertEquals(7, p.getInteger("mCustom"));
        assertEquals(3, p.getInteger("level"));
        assertEquals(30, b.screen.getCellTable().getArray().size);
        assertEquals(7, b.screen.getM());

        game.click(b.button("levelButton"));
        game.clickNamed("custom");
        game.until(() -> game.find(Slider.class, s -> "w".equals(s.getName())) != null);
        game.click(b.button("cancelB"));
        game.until(() -> game.find(Button.class, x -> "beginner".equals(x.getName())) != null);
        assertEquals(3, p.getInteger("level"));
    }

    /**
     * The test calls pause directly, as the platform does, and relies on it to save the board. A
     * new harness on the same path must restore PLAY status, every cell's number and open state,
     * the flag and the counter.
     */
    @Test
    public void unfinishedGameComesBackAfterARestart() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play().start();
        int flag = b.closedSafe().first();
        b.longPress(flag);
        b.game.sapper.pause();
        int[] numbers = new int[81];
        boolean[] open = new boolean[81];
        for (int i = 0; i < 81; i++) {
            numbers[i] = b.number(i);
            open[i] = b.cell(i).isDisabled();
        }

        Board again = new Board(new GameHarness(prefs).toMenu()).play();
        assertEquals(again.screen.PLAY, again.screen.getStatusGame());
        for (int i = 0; i < 81; i++) {
            assertEquals(numbers[i], again.number(i));
            assertEquals(open[i], again.cell(i).isDisabled());
        }
        assertTrue(again.is(again.cell(flag), "flagCell"));
        assertEquals("9", again.counter());
    }

    /**
     * Each fresh session wins two games, the second finished in flag mode. The dialog answer is
     * stored in rateUsInt: Later 4, Never 3, Review 5. Review also calls rateGame. After Later the
     * dialog comes back in the next session, while after Never it does not.
     */
    @Test
    public void rateDialogAfterTheSecondWinStoresTheAnswer() {
        Board b = new Board(new GameHarness(prefs).toMenu()).play();
        assertNotNull(b.twoWinsLastInFlagMode());
        b.game.click(b.dialogButton("Later"));
        assertEquals(4, b.game.sapper.getPreferences().getInteger("rateUsInt"));
        assertNull(b.game.find(TextButton.class, t -> true));

        b = new Board(new GameHarness(prefs).toMenu()).play();
        assertNotNull(b.twoWinsLastInFlagMode());
        b.game.click(b.dialogButton("Never"));
        assertEquals(3, b.game.sapper.getPreferences().getInteger("rateUsInt"));

        b = new Board(new GameHarness(prefs).toMenu()).play();
        assertNull(b.twoWinsLastInFlagMode());

        Board other = new Board(new GameHarness(prefs + "-2").toMenu()).play();
        assertNotNull(other.twoWinsLastInFlagMode());
        other.game.click(other.dialogButton("Review"));
        assertEquals(5, other.game.sapper.getPreferences().getInteger("rateUsInt"));
        verify(other.game.external).rateGame();
        assertNull(other.game.find(TextButton.class, t -> true));

        // The store is set up in Russian before startup. twoWinsLastInFlagMode looks for an
        // English "Later" and so returns null, yet the Russian dialog title shows and its Never
        // button still stores 3.
        Preferences russian = new GameHarness(prefs + "-3").sapper.getPreferences();
        russian.putInteger("language", 2);
        russian.putBoolean("ownLan", true);
        russian.flush();
        b = new Board(new GameHarness(prefs + "-3").toMenu()).play();
        assertNull(b.twoWinsLastInFlagMode());
        assertNotNull(b.game.label("Оцените Сапёр"));
        b.game.click(b.dialogButton("Никогда"));
        assertEquals(3, b.game.sapper.getPreferences().getInteger("rateUsInt"));
    }

    @Test
    public void adIsShownOnceTheCountdownRunsDownAndThenRestarts() {
        // The second argument is passed to the harness as given.
        GameHarness game = new GameHarness(prefs, 2);
        Board b = new Board(game.toMenu()).play();
        // The first countdown is the stored "timeAd" (900 on a first start); the remote value
        // takes over once an ad has been shown.
        for (int i = 0; i < 91; i++) game.frame(10);
        game.click(b.button("levelButton"));
        game.clickNamed("beginner");
        verify(game.adMob, times(1)).show();

        game.click(b.button("levelButton"));
        game.clickNamed("beginner");
        verify(game.adMob, times(1)).show();

        // After only 3 s of play and a win, a second ad shows, so the next countdown is far
        // shorter than the first.
        b.start();
        game.frame(3);
        assertTrue(b.openSafeUntil(0));
        verify(game.adMob, times(2)).show();
    }

    /**
     * Losing after 2 s leaves a time above 2. Back resets it to 0 at once, before the menu has
     * finished replacing the play screen.
     */
    @Test
    public void backAfterAGameGoesToTheMenuWithTheTimeReset() {
        GameHarness game = new GameHarness(prefs).toMenu();
        Board b = new Board(game).play().start();
        game.frame(2);
        game.click(b.cell(b.mines().first()));
        assertTrue(b.screen.getTimeGame() > 2);

        game.back();
        assertEquals(0, b.screen.getTimeGame(), 0);
        game.until(() -> game.sapper.getScreen() instanceof MenuScreen);
    }

    /** The play screen of one running game, read and played through its widgets. */
    static class Board {
        final GameHarness game;
        /**
         * Null until play runs; every other method reads it.
         */
        PlayScreen screen;

        Board(GameHarness game) {
            this.game = game;
        }

        /**
         * The zero-length frame lets the new screen lay out before its cells are read.
         */
        Board play() {
            game.clickNamed("buttonPlay");
            game.until(() -> game.sapper.getScreen() instanceof PlayScreen);
            game.frame(0);
            screen = (PlayScreen) game.sapper.getScreen();
            return this;
        }

        /** A first click in the middle; a new game while it leaves fewer than 5 safe cells closed. */
        Board start() {
            // Flag mode is remembered from the last run.
            if (screen.isStatusClick()) game.click(screen.getBottomTable().getSwitchButton());
            // Up to 20 deals. For a 9 by 9 board the middle is 9 / 2 * 9 + 9 / 2 = 40. A deal is
            // kept once at least 5 safe cells stay closed; otherwise the smile deals again.
            for (int k = 0; k < 20; k++) {
                game.click(cell(screen.getH() / 2 * screen.getW() + screen.getW() / 2));
                if (closedSafe().size >= 5) return this;
                game.click(screen.getAboveTable().getSmile());
            }
            throw new AssertionError("no playable board");
        }

        Board restart() {
            game.click(screen.getAboveTable().getSmile());
            return start();
        }

        com.badlogic.gdx.scenes.scene2d.ui.Skin skin() {
            return screen.getSkin();
        }

        Button cell(int i) {
            return screen.getCellTable().getArray().get(i);
        }

        /**
         * getNumber is looked up on the cell's own class and made accessible, so it is read even
         * when not public. Reflection failures become a RuntimeException that fails the test.
         */
        int number(int i) {
            try {
                Method m = cell(i).getClass().getDeclaredMethod("getNumber");
                m.setAccessible(true);
                return (int) m.invoke(cell(i));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        boolean mine(int i) {
            return number(i) >= 10;
        }

        /**
         * Compares identity with the skin's ButtonStyle instance. Skin.get throws if the name is
         * not registered as a ButtonStyle.
         */
        boolean is(Button b, String style) {
            return b.getStyle() == skin().get(style, Button.ButtonStyle.class);
        }

        Button button(String style) {
            return game.find(Button.class, x -> is(x, style));
        }

        /**
         * Cells are row-major, so i = y * w + x. The bounds checks drop neighbours off the board
         * and stop wrapping across rows. For example, corner 0 on a 9-wide board gives 1, 9 and
         * 10.
         */
        IntArray around(int i) {
            int w = screen.getW(), h = screen.getH();
            IntArray out = new IntArray();
            for (int dy = -1; dy <= 1; dy++) {
                for (int dx = -1; dx <= 1; dx++) {
                    int x = i % w + dx, y = i / w + dy;
                    if ((dx != 0 || dy != 0) && x >= 0 && x < w && y >= 0 && y < h) out.add(y * w + x);
                }
            }
            return out;
        }

        int mineNeighbours(int i) {
            int n = 0;
            for (int j : around(i).toArray()) if (mine(j)) n++;
            return n;
        }

        IntArray mines() {
            IntArray out = new IntArray();
            for (int i = 0; i < screen.getW() * screen.getH(); i++) if (mine(i)) out.add(i);
            return out;
        }

        /**
         * A cell is closed when it is neither opened (disabled) nor flagged.
         */
        boolean closed(int i) {
            return !cell(i).isDisabled() && !is(cell(i), "flagCell");
        }

        IntArray closedSafe() {
            IntArray out = new IntArray();
            for (int i = 0; i < screen.getW() * screen.getH(); i++) if (!mine(i) && closed(i)) out.add(i);
            return out;
        }

        /** How many cells a click on closed cell i opens: the flood fill through zeros. */
        int fillSize(int i) {
            // A depth-first fill from i. A non-zero cell is counted but not expanded, so a click
            // on a 2 gives 1. Only closed cells are added.
            IntArray todo = new IntArray(new int[]{i});
            Array<Integer> seen = new Array<>();
            seen.add(i);
            while (todo.size > 0) {
                int q = todo.pop();
                if (number(q) != 0) continue;
                for (int j : around(q).toArray()) {
                    // contains with identity false compares by equals, since boxed Integers above
                    // the small cache are distinct objects.
                    if (closed(j) && !seen.contains(j, false)) {
                        seen.add(j);
                        todo.add(j);
                    }
                }
            }
            return seen.size;
        }

        /** Opens safe cells, the smallest fill first, until left are closed; false if that skips left. */
        boolean openSafeUntil(int left) {
            // Greedy: each round clicks the closed safe cell whose fill is smallest. It gives up
            // when even that fill would jump past the target. For example, 6 closed, a target of 4
            // and a smallest fill of 3 gives 6 - 3 = 3 < 4, so it returns false.
            while (closedSafe().size > left) {
                int best = -1, bestSize = Integer.MAX_VALUE;
                for (int i : closedSafe().toArray()) {
                    int s = fillSize(i);
                    if (s < bestSize) {
                        best = i;
                        bestSize = s;
                    }
                }
                if (closedSafe().size - bestSize < left) return false;
                game.click(cell(best));
            }
            return true;
        }

        /** An open number with a closed safe neighbour, or -1. */
        int chordable() {
            for (int i = 0; i < screen.getW() * screen.getH(); i++) {
                // Skips mines, zeros, cells not yet opened and flagged cells, leaving only open
                // numbers.
                if (mine(i) || number(i) == 0 || !cell(i).isDisabled() || is(cell(i), "flagCell")) continue;
                for (int j : around(i).toArray()) if (!mine(j) && closed(j)) return i;
            }
            return -1;
        }

        void longPress(int i) {
            game.touchDown(cell(i));
            // The delay ends in the second frame and its runnable runs in the next.
            for (int k = 0; k < 3; k++) game.frame(0.15f);
            game.touchUp(cell(i));
            // The final frame lets the release take effect before the caller reads the board.
            game.frame(0.05f);
        }

        String counter() {
            // The mine counter is the first child of the above table's inner table; trimming drops
            // any padding in its text.
            return ((Label) screen.getAboveTable().getTable().getChildren().first()).getText().toString().trim();
        }

        /** Wins, starts a new game with the smile and wins it with the last cell opened in flag mode. */
        TextButton twoWinsLastInFlagMode() {
            start();
            assertTrue(openSafeUntil(0));
            restart();
            while (!openSafeUntil(1)) restart();
            game.click(screen.getBottomTable().getSwitchButton());
            assertTrue(screen.isStatusClick());
            longPress(closedSafe().first());
            assertEquals(screen.WIN, screen.getStatusGame());
            // Returns null if no dialog with an English Later button appears.
            return dialogButton("Later");
        }

        TextButton dialogButton(String text) {
            // Matches the button text exactly, and returns null when no such button is on stage.
            return game.find(TextButton.class, t -> t.getText().toString().equals(text));
        }
    }
}
