/*
 * Builds a numeric keypad screen: a grid of twelve keys inside an absolute root layout, with each
 * key a text component wrapped in a rounded card. The view only lays out and styles the keys. It
 * sets no sizes on the key buttons and handles no clicks. Every key is a public field, so the page
 * that shows the keypad can size each button and attach its listener after construction. onInit
 * creates every component before wiring any of them, so the fields stay null until it has run.
 */
package com.norrivio.app;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.Screen;
import app.ui.TextComponent;
import app.ui.AbsoluteLayoutComponent;
import app.ui.GridLayoutComponent;
import app.ui.CardComponent;

public class KeypadView extends Screen {
    /**
     * Root that positions the grid by ratios; onInit installs it as this screen's layout.
     */
    public AbsoluteLayoutComponent rootLayout;
    // 键盘网格容器，3列4行
    public GridLayoutComponent keypadGrid;
    // 第1行（数字1-3）
    public CardComponent key1Wrapper;
    /**
     * Each key pairs two parts. The card wrapper gives the rounded corners and the margin inside
     * the grid cell. The text component shows the label, carries the ripple and background, and is
     * the part a hosting page sizes and listens on.
     */
    public TextComponent key1Button; // 按键1
    public CardComponent key2Wrapper;
    public TextComponent key2Button; // 按键2
    public CardComponent key3Wrapper;
    public TextComponent key3Button; // 按键3
    // 第2行（数字4-6）
    public CardComponent key4Wrapper;
    public TextComponent key4Button; // 按键4
    public CardComponent key5Wrapper;
    public TextComponent key5Button; // 按键5
    public CardComponent key6Wrapper;
    public TextComponent key6Button; // 按键6
    // 第3行（数字7-9）
    public CardComponent key7Wrapper;
    public TextComponent key7Button; // 按键7
    public CardComponent key8Wrapper;
    public TextComponent key8Button; // 按键8
    public CardComponent key9Wrapper;
    public TextComponent key9Button; // 按键9
    // 第4行（删除、0、下一步）
    public CardComponent deleteWrapper;
    public TextComponent deleteButton; // 删除
    public CardComponent key0Wrapper;
    public TextComponent key0Button; // 按键0
    public CardComponent nextWrapper;
    public TextComponent nextButton; // 下一步

    /**
     * Passes the context to Screen; onInit then uses the inherited context field for every
     * component it creates.
     */
    public KeypadView(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // Assigns the root field and installs it as the layout in one expression, before any child
        // exists.
        setLayout(rootLayout = new AbsoluteLayoutComponent(context));

        // The grid and all twenty-four key components are created first and attached afterwards,
        // so every field is non-null before any layout call refers to it.
        keypadGrid = new GridLayoutComponent(context);
        key1Wrapper = new CardComponent(context);
        key1Button = new TextComponent(context);
        key2Wrapper = new CardComponent(context);
        key2Button = new TextComponent(context);
        key3Wrapper = new CardComponent(context);
        key3Button = new TextComponent(context);
        key4Wrapper = new CardComponent(context);
        key4Button = new TextComponent(context);
        key5Wrapper = new CardComponent(context);
        key5Button = new TextComponent(context);
        key6Wrapper = new CardComponent(context);
        key6Button = new TextComponent(context);
        key7Wrapper = new CardComponent(context);
        key7Button = new TextComponent(context);
        key8Wrapper = new CardComponent(context);
        key8Button = new TextComponent(context);
        key9Wrapper = new CardComponent(context);
        key9Button = new TextComponent(context);
        deleteWrapper = new CardComponent(context);
        deleteButton = new TextComponent(context);
        key0Wrapper = new CardComponent(context);
        key0Button = new TextComponent(context);
        nextWrapper = new CardComponent(context);
        nextButton = new TextComponent(context);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent(keypadGrid);
        // Width ratio 1.0 and height ratio 0.35 size the grid relative to the root rather than in
        // fixed units.
        rootLayout.setWidthRatio(keypadGrid, 1.0);
        rootLayout.setHeightRatio(keypadGrid, 0.35);
        // Three columns by four rows gives exactly twelve cells, one per key. The keys fill them
        // in the order they are added below: 1-2-3, 4-5-6, 7-8-9, then delete, 0, next.
        keypadGrid.setColumnCount(3);
        keypadGrid.setRowCount(4);
        // X and Y ratios of 0.0 pin the grid to the root's top-left corner.
        rootLayout.setXRatio(keypadGrid, 0.0);
        rootLayout.setYRatio(keypadGrid, 0.0);
        // Horizontal padding of 30 on each side keeps the outer keys off the edges; the grid gets
        // no vertical padding.
        keypadGrid.setPaddingLeft(30);
        keypadGrid.setPaddingRight(30);

        // Each key follows the same steps: add the wrapper to the grid, round it with radius 35,
        // give it a margin of 15 in its cell, then put the button inside and set its label,
        // centring, text size, ripple and colours. A new or changed key has to repeat all of these
        // to match the rest.
        keypadGrid.addComponent(key1Wrapper);
        key1Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key1Wrapper, 15);
        key1Wrapper.addComponent(key1Button);
        // The label is display text only; the hosting page decides in each listener which digit a
        // key enters.
        key1Button.setText2("1");
        key1Button.setGravity2(Gravity.CENTER);
        // Digit labels use size 20, while the delete and next labels use 10.
        key1Button.setTextSize2(20);
        key1Button.setRippleEnabled(true);
        key1Button.setBackgroundColor(Color.WHITE);
        key1Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key2Wrapper);
        key2Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key2Wrapper, 15);
        key2Wrapper.setRippleEnabled(true);
        key2Wrapper.addComponent(key2Button);
        key2Button.setText2("2");
        key2Button.setGravity2(Gravity.CENTER);
        key2Button.setTextSize2(20);
        key2Button.setRippleEnabled(true);
        key2Button.setBackgroundColor(Color.WHITE);
        key2Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key3Wrapper);
        key3Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key3Wrapper, 15);
        key3Wrapper.addComponent(key3Button);
        key3Button.setText2("3");
        key3Button.setGravity2(Gravity.CENTER);
        key3Button.setTextSize2(20);
        key3Button.setRippleEnabled(true);
        key3Button.setBackgroundColor(Color.WHITE);
        key3Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key4Wrapper);
        key4Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key4Wrapper, 15);
        key4Wrapper.addComponent(key4Button);
        key4Button.setText2("4");
        key4Button.setGravity2(Gravity.CENTER);
        key4Button.setTextSize2(20);
        key4Button.setRippleEnabled(true);
        key4Button.setBackgroundColor(Color.WHITE);
        key4Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key5Wrapper);
        key5Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key5Wrapper, 15);
        key5Wrapper.addComponent(key5Button);
        key5Button.setText2("5");
        key5Button.setGravity2(Gravity.CENTER);
        key5Button.setTextSize2(20);
        key5Button.setRippleEnabled(true);
        key5Button.setBackgroundColor(Color.WHITE);
        key5Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key6Wrapper);
        key6Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key6Wrapper, 15);
        key6Wrapper.addComponent(key6Button);
        key6Button.setText2("6");
        key6Button.setGravity2(Gravity.CENTER);
        key6Button.setTextSize2(20);
        key6Button.setRippleEnabled(true);
        key6Button.setBackgroundColor(Color.WHITE);
        key6Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key7Wrapper);
        key7Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key7Wrapper, 15);
        key7Wrapper.addComponent(key7Button);
        key7Button.setText2("7");
        key7Button.setGravity2(Gravity.CENTER);
        key7Button.setTextSize2(20);
        key7Button.setRippleEnabled(true);
        key7Button.setBackgroundColor(Color.WHITE);
        key7Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key8Wrapper);
        key8Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key8Wrapper, 15);
        key8Wrapper.addComponent(key8Button);
        key8Button.setText2("8");
        key8Button.setGravity2(Gravity.CENTER);
        key8Button.setTextSize2(20);
        key8Button.setRippleEnabled(true);
        key8Button.setBackgroundColor(Color.WHITE);
        key8Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(key9Wrapper);
        key9Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key9Wrapper, 15);
        key9Wrapper.addComponent(key9Button);
        key9Button.setText2("9");
        key9Button.setGravity2(Gravity.CENTER);
        key9Button.setTextSize2(20);
        key9Button.setRippleEnabled(true);
        key9Button.setBackgroundColor(Color.WHITE);
        key9Button.setTextColor2(Color.BLACK);

        keypadGrid.addComponent(deleteWrapper);
        deleteWrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(deleteWrapper, 15);
        deleteWrapper.addComponent(deleteButton);
        // Delete is the tenth component added, so it lands in the bottom-left cell.
        deleteButton.setText2("删除");
        deleteButton.setGravity2(Gravity.CENTER);
        deleteButton.setTextSize2(10);
        deleteButton.setRippleEnabled(true);
        // Delete and next share this background value, which sets the two action keys apart from
        // the white digit keys.
        deleteButton.setBackgroundColor(-3487030);
        deleteButton.setTextColor2(Color.BLACK);

        // Zero sits in the middle of the bottom row, between delete and next.
        keypadGrid.addComponent(key0Wrapper);
        key0Wrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(key0Wrapper, 15);
        key0Wrapper.addComponent(key0Button);
        key0Button.setText2("0");
        key0Button.setGravity2(Gravity.CENTER);
        key0Button.setTextSize2(20);
        key0Button.setRippleEnabled(true);
        key0Button.setBackgroundColor(Color.WHITE);
        key0Button.setTextColor2(Color.BLACK);

        // The last key added takes the bottom-right cell; the password page treats it as a confirm
        // action.
        keypadGrid.addComponent(nextWrapper);
        nextWrapper.setCornerRadius(35);
        keypadGrid.setChildMargin(nextWrapper, 15);
        nextWrapper.addComponent(nextButton);
        nextButton.setText2("下一步");
        nextButton.setGravity2(Gravity.CENTER);
        nextButton.setTextSize2(10);
        nextButton.setRippleEnabled(true);
        nextButton.setBackgroundColor(-3487030);
        nextButton.setTextColor2(Color.BLACK);
    }
}
