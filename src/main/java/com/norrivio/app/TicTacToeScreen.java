/*
 * Runs a two-player tic-tac-toe game in which nine text cells form the board, and each cell's text
 * is the only record of that square. onInit builds and places the cells and a start button, and
 * onShow wires each cell's click to its own play handler and the button to startGame. onShow reads
 * the fields that onInit fills, so it relies on onInit having run first. startGame clears the
 * board and resets the shared counters. Each play handler writes the current symbol into its free
 * cell, flips turn, and checks every line through that cell, ending the game on a win or on a full
 * board.
 */
package com.norrivio.app;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.Component;
import app.ui.TextComponent;
import app.ui.ButtonComponent;
import app.ui.AbsoluteLayoutComponent;
import app.ui.ScreenUtils;
import app.ui.BaseActivity;
import app.ui.ColorUtils;

import runtime.core.util.Equality;

/**
 * All game state lives in public fields that the handlers share, and nothing is passed between
 * methods. Every handler reads and writes the same turn, winner, playing and moveCount, as well as
 * the cell texts.
 */
public class TicTacToeScreen extends BaseActivity {

    /**
     * Root container that becomes the screen's layout; each child is positioned by fractions of
     * its size through setXRatio and setYRatio.
     */
    public AbsoluteLayoutComponent layout;

    /**
     * Board cells are named by row and then column. A cell's text is its state: "" means free, and
     * symbolO or symbolX means taken. Win checks compare these texts directly.
     */
    public TextComponent cellTopLeft, cellTopMiddle, cellTopRight;
    public TextComponent cellMiddleLeft, cellCenter, cellMiddleRight;
    public TextComponent cellBottomLeft, cellBottomCenter, cellBottomRight;
    /**
     * Its only click action is startGame, which starts a game only when none is in progress.
     */
    public ButtonComponent startButton;
    /**
     * A handler flips this right after writing a symbol, so while the win checks run it already
     * names the next player rather than the one who just moved.
     */
    public int turn = 0; // 0: O, 1: X
    /**
     * Written into cells and shown in the winner toast. Both symbols must stay distinct and
     * non-empty, because a symbol of "" would look like a free cell to every handler.
     */
    public String symbolO = "O";
    public String symbolX = "X";
    /**
     * True only from startGame until a win or a draw clears it. Handlers test it after winner, so
     * a finished game reports its result instead of asking for a start.
     */
    public boolean playing = false;
    /**
     * Only startGame resets this to 0. While it is above 0, every play handler returns before
     * touching the board.
     */
    public int winner = 0; // 0: 未分胜负, 1: O赢, 2: X赢, 3: 平局
    /**
     * Counts the cells filled in the current game. It rises only when a free cell is filled and is
     * reset by startGame, so it never exceeds 9; reaching 9 with playing still true marks a draw.
     */
    public int moveCount = 0;

    /**
     * Builds the view tree: it creates the nine cells and the button, then adds each one to the
     * layout with a fractional position, a 100dp square size, a grey background and large centred
     * text.
     */
    @Override
    public void onInit() {
        // The field is assigned inside the setLayout call, so every later addComponent and ratio
        // call here targets the same instance that is shown on screen.
        setLayout(layout = new AbsoluteLayoutComponent(this));
        // All ten components are created before any is configured, and the click wiring in onShow
        // dereferences these fields.
        cellTopLeft = new TextComponent(this);
        cellTopMiddle = new TextComponent(this);
        cellTopRight = new TextComponent(this);
        cellMiddleLeft = new TextComponent(this);
        cellCenter = new TextComponent(this);
        cellMiddleRight = new TextComponent(this);
        cellBottomLeft = new TextComponent(this);
        cellBottomCenter = new TextComponent(this);
        cellBottomRight = new TextComponent(this);
        startButton = new ButtonComponent(this);

        // MATCH_PARENT is passed for both width and height. The cells are then placed by ratio of
        // this layout, so changing its size moves every cell.
        layout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        layout.addComponent(cellTopLeft);
        // Columns sit at about 0.154, 0.418 and 0.692 of the layout width, and rows at about
        // 0.097, 0.248 and 0.390 of its height; the other cells reuse these values with small
        // differences.
        layout.setXRatio(cellTopLeft, 0.1538);
        layout.setYRatio(cellTopLeft, 0.0969);
        layout.setWidthRatio(cellTopLeft, 0.0);
        cellTopLeft.setWidthDp(100);
        cellTopLeft.setHeightDp(100);
        // 0xffbcbcbc is the same opaque grey that startGame restores with "#bcbcbc", so a reset
        // board looks like the initial one.
        cellTopLeft.setBackgroundColor(0xffbcbcbc);
        cellTopLeft.setTextSize2(80);
        // Every cell starts out showing "O", but a click before the first startGame is rejected by
        // the playing check, and startGame clears every cell before play begins.
        cellTopLeft.setText2("O");
        cellTopLeft.setGravity2(Gravity.CENTER);

        // Top row, middle column. It uses the same size, colour, text size and gravity as the
        // top-left cell.
        layout.addComponent(cellTopMiddle);
        layout.setXRatio(cellTopMiddle, 0.4181);
        layout.setYRatio(cellTopMiddle, 0.097);
        cellTopMiddle.setWidthDp(100);
        cellTopMiddle.setHeightDp(100);
        cellTopMiddle.setBackgroundColor(0xffbcbcbc);
        cellTopMiddle.setGravity2(Gravity.CENTER);
        cellTopMiddle.setText2("O");
        cellTopMiddle.setTextSize2(80);

        // Top-right cell, which completes the first row at the right-hand column ratio.
        layout.addComponent(cellTopRight);
        layout.setXRatio(cellTopRight, 0.6917);
        layout.setYRatio(cellTopRight, 0.097);
        cellTopRight.setBackgroundColor(0xffbcbcbc);
        cellTopRight.setWidthDp(100);
        cellTopRight.setHeightDp(100);
        cellTopRight.setGravity2(Gravity.CENTER);
        cellTopRight.setText2("O");
        cellTopRight.setTextSize2(80);

        // The second row begins here; its y ratio of 0.248 places it below the first row's 0.097.
        layout.addComponent(cellMiddleLeft);
        layout.setXRatio(cellMiddleLeft, 0.1538);
        layout.setYRatio(cellMiddleLeft, 0.248);
        cellMiddleLeft.setWidthDp(100);
        cellMiddleLeft.setHeightDp(100);
        cellMiddleLeft.setBackgroundColor(0xffbcbcbc);
        cellMiddleLeft.setTextSize2(80);
        cellMiddleLeft.setGravity2(Gravity.CENTER);
        cellMiddleLeft.setText2("O");

        // The centre cell is the only cell that lies on both diagonals as well as the middle row
        // and the middle column.
        layout.addComponent(cellCenter);
        layout.setXRatio(cellCenter, 0.4181);
        layout.setYRatio(cellCenter, 0.2483);
        cellCenter.setGravity2(Gravity.CENTER);
        cellCenter.setText2("O");
        cellCenter.setTextSize2(80);
        cellCenter.setWidthDp(100);
        cellCenter.setHeightDp(100);
        cellCenter.setBackgroundColor(0xffbcbcbc);

        layout.addComponent(cellMiddleRight);
        layout.setXRatio(cellMiddleRight, 0.6917);
        layout.setYRatio(cellMiddleRight, 0.2483);
        cellMiddleRight.setGravity2(Gravity.CENTER);
        cellMiddleRight.setText2("O");
        cellMiddleRight.setTextSize2(80);
        cellMiddleRight.setWidthDp(100);
        cellMiddleRight.setHeightDp(100);
        cellMiddleRight.setBackgroundColor(0xffbcbcbc);

        // Third row, at a y ratio of about 0.390. The x ratios 0.1542 and 0.6913 differ slightly
        // from the 0.1538 and 0.6917 used in the upper rows.
        layout.addComponent(cellBottomLeft);
        layout.setXRatio(cellBottomLeft, 0.1542);
        layout.setYRatio(cellBottomLeft, 0.3904);
        cellBottomLeft.setWidthDp(100);
        cellBottomLeft.setHeightDp(100);
        cellBottomLeft.setBackgroundColor(0xffbcbcbc);
        cellBottomLeft.setGravity2(Gravity.CENTER);
        cellBottomLeft.setText2("O");
        cellBottomLeft.setTextSize2(80);

        layout.addComponent(cellBottomCenter);
        layout.setXRatio(cellBottomCenter, 0.4181);
        layout.setYRatio(cellBottomCenter, 0.3904);
        cellBottomCenter.setText2("O");
        cellBottomCenter.setTextSize2(80);
        cellBottomCenter.setGravity2(Gravity.CENTER);
        cellBottomCenter.setBackgroundColor(0xffbcbcbc);
        cellBottomCenter.setWidthDp(100);
        cellBottomCenter.setHeightDp(100);

        layout.addComponent(cellBottomRight);
        layout.setXRatio(cellBottomRight, 0.6913);
        layout.setYRatio(cellBottomRight, 0.3903);
        cellBottomRight.setWidthDp(100);
        cellBottomRight.setHeightDp(100);
        cellBottomRight.setBackgroundColor(0xffbcbcbc);
        cellBottomRight.setGravity2(Gravity.CENTER);
        cellBottomRight.setText2("O");
        cellBottomRight.setTextSize2(80);

        // The button sits well below the board at a y ratio of 0.8524 and lines up roughly with
        // the middle column at 0.4175. Its label reads "开始" (start) until startGame replaces it.
        layout.addComponent(startButton);
        layout.setXRatio(startButton, 0.4175);
        layout.setYRatio(startButton, 0.8524);
        startButton.setText2("开始");
    }

    /**
     * Fixes portrait orientation, shows a greeting toast, then turns on click handling for the
     * button and all nine cells. Each component forwards its clicks to exactly one private method.
     */
    @Override
    public void onShow() {
        // With portrait fixed, the width and height ratios above are always applied to a
        // portrait-shaped layout.
        ScreenUtils.setScreenOrientation(this, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ScreenUtils.showToast(this, "你好，结绳！", false);

        // Each listener only calls a private method, so all game logic stays in this class and the
        // anonymous listeners hold no state of their own.
        startButton.setClickListening(true);
        startButton.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                startGame();
            }
        });

        // The nine cell listeners map one-to-one onto the nine play handlers. Pointing one at the
        // wrong handler would make a click on one cell fill another.
        cellTopLeft.setClickListening(true);
        cellTopLeft.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playTopLeft();
            }
        });

        cellTopMiddle.setClickListening(true);
        cellTopMiddle.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playTopMiddle();
            }
        });

        cellTopRight.setClickListening(true);
        cellTopRight.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playTopRight();
            }
        });

        cellMiddleLeft.setClickListening(true);
        cellMiddleLeft.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playMiddleLeft();
            }
        });

        cellCenter.setClickListening(true);
        cellCenter.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playCenter();
            }
        });

        cellMiddleRight.setClickListening(true);
        cellMiddleRight.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playMiddleRight();
            }
        });

        cellBottomLeft.setClickListening(true);
        cellBottomLeft.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playBottomLeft();
            }
        });

        cellBottomCenter.setClickListening(true);
        cellBottomCenter.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playBottomCenter();
            }
        });

        cellBottomRight.setClickListening(true);
        cellBottomRight.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                playBottomRight();
            }
        });
    }

    /**
     * Starts a new game only when none is in progress; otherwise it shows a "正在游戏" (in progress)
     * toast and changes nothing. A new game resets turn, winner and moveCount, empties all nine
     * cells and restores their grey background.
     */
    private void startGame() {
        if (playing) {
            ScreenUtils.showToast(this, "正在游戏", false);
        } else {
            // The button label switches to "正在游戏" when a game starts.
            startButton.setText2("正在游戏");
            // playing must become true and winner must return to 0 together. The handlers check
            // winner first, so a leftover winner would keep reporting the previous result.
            playing = true;
            // turn 0 means symbolO moves first in every new game.
            turn = 0;
            winner = 0;
            moveCount = 0;
            // The empty string set here is exactly what each handler tests for a free cell, and
            // the grey background replaces any red win highlight left from the previous game.
            cellTopLeft.setText2("");
            cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellTopMiddle.setText2("");
            cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellTopRight.setText2("");
            cellTopRight.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellMiddleLeft.setText2("");
            cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellCenter.setText2("");
            cellCenter.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellMiddleRight.setText2("");
            cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellBottomLeft.setText2("");
            cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellBottomCenter.setText2("");
            cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
            cellBottomRight.setText2("");
            cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#bcbcbc"));
        }
    }

    /**
     * Handles a click on the top-left cell. It reports a finished game, rejects play before a
     * start, and ignores an occupied cell. Otherwise it places a symbol and checks the top row,
     * the main diagonal and the left column, which are the three lines through this corner.
     */
    private void playTopLeft() {
        // Winner is tested before playing because a win or draw also clears playing. Checking in
        // the other order would make a finished board ask for a start instead of showing the
        // result.
        if (winner > 0) {
            // Values 1 and 2 name a symbol; the only other positive value ever set is 3, which
            // reports a draw.
            if (winner == 1) {
                // The toast reads "胜方：" (winner:) followed by the winning symbol, so it follows
                // any change to symbolO or symbolX.
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        // This branch is reached only before the first startGame. After any game ends, winner
        // stays above 0 until startGame, and startGame also sets playing.
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // A click on an occupied cell does nothing: there is no toast, and turn and moveCount stay
        // unchanged.
        if (Equality.areEqual(cellTopLeft.getText2(), "")) {
            // The symbol is written first and turn is flipped right after, so in the checks below
            // turn 1 means symbolO has just played.
            if (turn == 0) {
                cellTopLeft.setText2(symbolO);
                turn = 1;
            } else {
                cellTopLeft.setText2(symbolX);
                turn = 0;
            }
            // Incremented only after a real placement, which keeps moveCount equal to the number
            // of filled cells.
            moveCount++;
            // The clicked cell now holds a symbol, so three equal texts mean three equal non-empty
            // symbols. The third comparison already follows from the first two.
            if (Equality.areEqual(cellTopLeft.getText2(), cellTopMiddle.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellTopRight.getText2()) &&
                    Equality.areEqual(cellTopMiddle.getText2(), cellTopRight.getText2())) {
                // Example: O plays here and turn goes from 0 to 1; if the row matches, turn 1
                // gives winner 1 (O). After an X move turn is 0, so winner becomes 2.
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                // Clearing playing here keeps the draw check below from replacing the winner when
                // the win comes on the ninth move.
                playing = false;
                // The winning line is tinted "#cf9999" until startGame restores the grey.
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Main diagonal through the centre to the bottom-right. The checks run independently,
            // so a move that completes two lines sets the same winner twice and highlights both
            // lines.
            if (Equality.areEqual(cellTopLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Left column through the middle-left and bottom-left cells.
            if (Equality.areEqual(cellTopLeft.getText2(), cellMiddleLeft.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellMiddleLeft.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // A draw needs all nine cells filled and no line above having ended the game. Example:
            // a win on move 9 has already set playing to false, so this branch is skipped and
            // winner keeps 1 or 2.
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Same flow as playTopLeft, for the top-middle cell. Only the top row and the middle column
     * pass through this edge cell, so two line checks cover it.
     */
    private void playTopMiddle() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // An occupied cell is ignored silently, exactly as in the other handlers.
        if (Equality.areEqual(cellTopMiddle.getText2(), "")) {
            if (turn == 0) {
                cellTopMiddle.setText2(symbolO);
                turn = 1;
            } else {
                cellTopMiddle.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            // This top-row condition is identical in playTopLeft, playTopMiddle and playTopRight,
            // so any change to the row rule has to be made in all three.
            if (Equality.areEqual(cellTopLeft.getText2(), cellTopMiddle.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellTopRight.getText2()) &&
                    Equality.areEqual(cellTopMiddle.getText2(), cellTopRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Middle column, running down through the centre to the bottom-centre cell.
            if (Equality.areEqual(cellTopMiddle.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopMiddle.getText2(), cellBottomCenter.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomCenter.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Reached only when neither check above fired; a ninth move that fills the board
            // without a line ends the game as a draw (winner 3).
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Top-right corner: checks the top row, the right column and the anti-diagonal that runs to
     * the bottom-left.
     */
    private void playTopRight() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // "" is the only value treated as free; any other text, including a leftover symbol,
        // blocks the move.
        if (Equality.areEqual(cellTopRight.getText2(), "")) {
            if (turn == 0) {
                cellTopRight.setText2(symbolO);
                turn = 1;
            } else {
                cellTopRight.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            if (Equality.areEqual(cellTopLeft.getText2(), cellTopMiddle.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellTopRight.getText2()) &&
                    Equality.areEqual(cellTopMiddle.getText2(), cellTopRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Right column through the middle-right and bottom-right cells.
            if (Equality.areEqual(cellTopRight.getText2(), cellMiddleRight.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellMiddleRight.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // This anti-diagonal test also appears in playCenter and playBottomLeft, so all three
            // must agree on which cells form it.
            if (Equality.areEqual(cellTopRight.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Draw test on the ninth move, placed after every win check as in the other handlers.
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Middle-left edge: the middle row and the left column are the only lines through this cell.
     */
    private void playMiddleLeft() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // turn only flips after a successful placement, so an ignored click leaves the same player
        // to move.
        if (Equality.areEqual(cellMiddleLeft.getText2(), "")) {
            if (turn == 0) {
                cellMiddleLeft.setText2(symbolO);
                turn = 1;
            } else {
                cellMiddleLeft.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            // The same middle-row test is repeated in playCenter and playMiddleRight.
            if (Equality.areEqual(cellMiddleLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellMiddleLeft.getText2(), cellMiddleRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellMiddleRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (Equality.areEqual(cellTopLeft.getText2(), cellMiddleLeft.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellMiddleLeft.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * The centre lies on four lines, both diagonals, the middle column and the middle row, so this
     * handler has the most checks.
     */
    private void playCenter() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // The symbol goes into the centre only if it is free; otherwise nothing changes.
        if (Equality.areEqual(cellCenter.getText2(), "")) {
            if (turn == 0) {
                cellCenter.setText2(symbolO);
                turn = 1;
            } else {
                cellCenter.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            // The first two comparisons use cellTopLeft, but because the centre was just filled
            // and is compared with both ends, a match still means three equal non-empty symbols.
            if (Equality.areEqual(cellTopLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (Equality.areEqual(cellTopMiddle.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopMiddle.getText2(), cellBottomCenter.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomCenter.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Anti-diagonal from top-right to bottom-left.
            if (Equality.areEqual(cellTopRight.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Middle row. If this and an earlier check both match, winner is written again with
            // the same value and both lines stay red.
            if (Equality.areEqual(cellMiddleLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellMiddleLeft.getText2(), cellMiddleRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellMiddleRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Draw when nine cells are filled and no line above cleared playing.
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Middle-right edge: the middle row and the right column.
     */
    private void playMiddleRight() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // Taken cells keep their symbol; only an empty cell accepts a move.
        if (Equality.areEqual(cellMiddleRight.getText2(), "")) {
            if (turn == 0) {
                cellMiddleRight.setText2(symbolO);
                turn = 1;
            } else {
                cellMiddleRight.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            if (Equality.areEqual(cellMiddleLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellMiddleLeft.getText2(), cellMiddleRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellMiddleRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Right column, the same test that playTopRight and playBottomRight run.
            if (Equality.areEqual(cellTopRight.getText2(), cellMiddleRight.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellMiddleRight.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Ninth-move draw check, reached after both line tests.
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Bottom-left corner: checks the left column, the bottom row and the anti-diagonal.
     */
    private void playBottomLeft() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        // The placement and turn flip match the other handlers, so turn 1 after this block means
        // symbolO just moved.
        if (Equality.areEqual(cellBottomLeft.getText2(), "")) {
            if (turn == 0) {
                cellBottomLeft.setText2(symbolO);
                turn = 1;
            } else {
                cellBottomLeft.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            if (Equality.areEqual(cellTopLeft.getText2(), cellMiddleLeft.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellMiddleLeft.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Bottom row through the bottom-centre and bottom-right cells.
            if (Equality.areEqual(cellBottomLeft.getText2(), cellBottomCenter.getText2()) && Equality.areEqual(cellBottomLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellBottomCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Anti-diagonal running up through the centre to the top-right.
            if (Equality.areEqual(cellTopRight.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomLeft.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomLeft.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Bottom-centre edge: the bottom row and the middle column.
     */
    private void playBottomCenter() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        if (Equality.areEqual(cellBottomCenter.getText2(), "")) {
            if (turn == 0) {
                cellBottomCenter.setText2(symbolO);
                turn = 1;
            } else {
                cellBottomCenter.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            // The same bottom-row test is used by playBottomLeft and playBottomRight.
            if (Equality.areEqual(cellBottomLeft.getText2(), cellBottomCenter.getText2()) && Equality.areEqual(cellBottomLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellBottomCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Middle column, the same cells checked by playTopMiddle and playCenter.
            if (Equality.areEqual(cellTopMiddle.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopMiddle.getText2(), cellBottomCenter.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomCenter.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopMiddle.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }

    /**
     * Bottom-right corner: checks the main diagonal, the right column and the bottom row.
     */
    private void playBottomRight() {
        if (winner > 0) {
            if (winner == 1) {
                ScreenUtils.showToast(this, "胜方：" + symbolO, false);
            } else if (winner == 2) {
                ScreenUtils.showToast(this, "胜方：" + symbolX, false);
            } else {
                ScreenUtils.showToast(this, "平局", false);
            }
            return;
        }
        if (!playing) {
            ScreenUtils.showToast(this, "请开始游戏", false);
            return;
        }
        if (Equality.areEqual(cellBottomRight.getText2(), "")) {
            if (turn == 0) {
                cellBottomRight.setText2(symbolO);
                turn = 1;
            } else {
                cellBottomRight.setText2(symbolX);
                turn = 0;
            }
            moveCount++;
            // Main diagonal. A match sets winner from the already-flipped turn, as in every other
            // check.
            if (Equality.areEqual(cellTopLeft.getText2(), cellCenter.getText2()) && Equality.areEqual(cellTopLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            if (Equality.areEqual(cellTopRight.getText2(), cellMiddleRight.getText2()) && Equality.areEqual(cellTopRight.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellMiddleRight.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellTopRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellMiddleRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // Bottom row. It is the last line check before the draw test.
            if (Equality.areEqual(cellBottomLeft.getText2(), cellBottomCenter.getText2()) && Equality.areEqual(cellBottomLeft.getText2(), cellBottomRight.getText2()) &&
                    Equality.areEqual(cellBottomCenter.getText2(), cellBottomRight.getText2())) {
                if (turn == 1) {
                    winner = 1;
                } else {
                    winner = 2;
                }
                playing = false;
                cellBottomLeft.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomCenter.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
                cellBottomRight.setBackgroundColor(ColorUtils.parseColor("#cf9999"));
            }
            // The draw test comes last here as in every handler, so a ninth-move win is never
            // reported as a draw.
            if (moveCount == 9 && playing) {
                winner = 3;
                playing = false;
            }
        }
    }
}
