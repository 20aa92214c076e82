/*
 * Checks the application's start-up hooks, the settings and about screens, and the tic-tac-toe
 * game, whose cells are numbered 0 to 8 row by row. play starts a game and clicks cells with O
 * moving first, board reads the grid as nine characters, and the game's messages arrive as toasts.
 */
package com.norrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ui.TextComponent;

/** Settings, About, the tic-tac-toe game, and the application's own start-up. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGameTest {

    @Test
    public void applicationStartsTheCrashHandlerAndTheLogReader() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof TiecodeDebugApplication);
        // Start-up installs the crash handler as the default handler for uncaught exceptions, and
        // the log reader's first line is INFO with a message ending in the package name.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof tdr.util.CrashHandler);
        List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("TDRLogcatReader");
        assertEquals(Log.INFO, log.get(0).type);
        assertTrue(log.get(0).msg.endsWith("com.tiecode.develop"));
    }

    @Test
    public void settingsOpensAboutOnTapAndTheGameOnLongPress() throws Exception {
        AccountListActivity list = Ui.unlock("");
        Ui.tapImage(list, R.drawable.ic_settings);
        SettingsActivity settings = (SettingsActivity)Ui.next(list);
        Ui.tap(settings, "关于我们");
        AboutActivity about = (AboutActivity)Ui.next(settings);
        // A long press on the same entry opens the game instead of About.
        Ui.find(settings, "关于我们").performLongClick();
        assertTrue(Ui.next(settings) instanceof TicTacToeScreen);

        // about was taken before the long press and is checked here: a white, centred root, a red
        // title, the version text and the logo drawable.
        assertEquals(0xFFFFFFFF, ((ColorDrawable)about.rootLayout.getView().getBackground()).getColor());
        TextView title = Ui.find(about, "Lumora账号记录（账号备忘录）");
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
        assertEquals(Gravity.CENTER, about.rootLayout.getView().getGravity());
        Ui.find(about, "v0.01");
        assertEquals(R.drawable.ic_logo, org.robolectric.Shadows.shadowOf(about.logoImage.getView().getDrawable()).getCreatedFromResId());
    }

    private static TextComponent[] cells(TicTacToeScreen game) {
        // Row-major order, so index n is row n/3 and column n%3, which matches the line tables
        // below.
        return new TextComponent[] {
            game.cellTopLeft, game.cellTopMiddle, game.cellTopRight,
            game.cellMiddleLeft, game.cellCenter, game.cellMiddleRight,
            game.cellBottomLeft, game.cellBottomCenter, game.cellBottomRight};
    }

    /** Starts a game and plays the cells in order, O first. */
    private static TicTacToeScreen play(int... moves) {
        TicTacToeScreen game = Ui.open(TicTacToeScreen.class);
        game.startButton.getView().performClick();
        for (int cell : moves) {
            cells(game)[cell].getView().performClick();
        }
        return game;
    }

    private static int color(TextComponent cell) {
        return ((ColorDrawable)cell.getView().getBackground()).getColor();
    }

    private static String board(TicTacToeScreen game) {
        StringBuilder board = new StringBuilder();
        for (TextComponent cell : cells(game)) {
            // An empty cell is written as '.', so an empty board reads ".........".
            board.append(cell.getText2().isEmpty() ? "." : cell.getText2());
        }
        return board.toString();
    }

    @Test
    public void gameStartsOnlyWithStartAndPlaysInTurns() {
        TicTacToeScreen game = Ui.open(TicTacToeScreen.class);
        game.cellCenter.getView().performClick();
        // Before start, a click only shows a toast and places nothing.
        assertEquals("请开始游戏", ShadowToast.getTextOfLatestToast());
        game.startButton.getView().performClick();
        assertEquals(".........", board(game));
        // 0xFFBCBCBC is a cell's colour once the game has started.
        assertEquals(0xFFBCBCBC, color(game.cellCenter));
        game.cellCenter.getView().performClick();
        // The second click on the taken centre is ignored and uses no turn, so X's next move lands
        // on the top left.
        game.cellCenter.getView().performClick();
        game.cellTopLeft.getView().performClick();
        assertEquals("X...O....", board(game));
        game.startButton.getView().performClick();
        // Start during a game only shows a toast and keeps the board.
        assertEquals("正在游戏", ShadowToast.getTextOfLatestToast());
        assertEquals("X...O....", board(game));
    }

    @Test
    public void everyKindOfLineWinsForOAndForX() {
        int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
        for (int[] line : lines) {
            List<Integer> others = new java.util.ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));
            for (int cell : line) {
                others.remove(Integer.valueOf(cell));
            }
            // O takes the line while X plays two cells off it that make no line with the line's cells.
            int[] xCells = offLine(line, others);
            for (boolean oWins : new boolean[] {true, false}) {
                // O wins on move five. For X to win, O first takes xCells[2] and X then plays the
                // line; O's three cells must not form a line, or O would win first.
                TicTacToeScreen game = oWins
                    ? play(line[0], xCells[0], line[1], xCells[1], line[2])
                    : play(xCells[2], line[0], xCells[0], line[1], xCells[1], line[2]);
                for (int cell : line) {
                    // Each cell of the winning line gets the colour 0xFFCF9999.
                    assertEquals(0xFFCF9999, color(cells(game)[cell]));
                }
                // A click after the game ends shows the winner in a toast.
                game.cellTopLeft.getView().performClick();
                assertEquals(oWins ? "胜方：O" : "胜方：X", ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Three cells off the line, no three of the four chosen ones in a row with each other. */
    private static int[] offLine(int[] line, List<Integer> others) {
        for (int a : others) {
            for (int b : others) {
                for (int c : others) {
                    // a < b drops repeated orderings of the first two cells, and c need only
                    // differ from both. For line {0,1,2}, {3,4,5} is a row and is skipped, so
                    // {3,4,6} is taken.
                    if (a < b && b != c && a != c && !wins(a, b, c)) {
                        return new int[] {a, b, c};
                    }
                }
            }
        }
        // Reached only when the given cells hold no such triple.
        throw new AssertionError();
    }

    /**
     * True when all three cells lie on one winning line.
     */
    private static boolean wins(int a, int b, int c) {
        int[][] lines = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
        for (int[] line : lines) {
            List<Integer> cells = Arrays.asList(line[0], line[1], line[2]);
            if (cells.contains(a) && cells.contains(b) && cells.contains(c)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fullBoardIsADrawUnlessTheNinthMoveWins() {
        // O ends with 0,2,3,7,8 and X with 1,4,5,6; neither has three in a line, so the full board
        // is a draw.
        TicTacToeScreen game = play(0, 1, 2, 4, 3, 5, 7, 6, 8);
        assertEquals("OXOOXXXOO", board(game));
        game.cellCenter.getView().performClick();
        assertEquals("平局", ShadowToast.getTextOfLatestToast());

        // The same nine cells in a different order: O's ninth move at 8 completes 0,4,8, and the
        // win is reported instead of a draw.
        game = play(0, 1, 2, 3, 4, 5, 7, 6, 8);
        game.cellCenter.getView().performClick();
        assertEquals("胜方：O", ShadowToast.getTextOfLatestToast());
    }
}
