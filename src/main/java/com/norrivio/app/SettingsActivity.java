/*
 * Builds the settings screen: a header styled like the account list's with a title, then a
 * vertical content area of two icon-and-text rows labelled 下载新版 and 关于我们. onInit only lays out the
 * views. onLoad sets the status bar color and attaches listeners to the about text: a tap opens
 * AboutActivity and a long press opens TicTacToeScreen. Both pages are started on top, and
 * settings stays open underneath.
 */
package com.norrivio.app;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.AbsoluteLayoutComponent;
import app.ui.BaseActivity;
import app.ui.Component;
import app.ui.ImageComponent;
import app.ui.LinearLayoutComponent;
import app.ui.ActivityUtils;
import app.ui.TextComponent;

public class SettingsActivity extends BaseActivity {
    public AbsoluteLayoutComponent rootLayout;
    public LinearLayoutComponent cardLayout;
    public LinearLayoutComponent headerLayout;
    public LinearLayoutComponent titleLayout;
    public TextComponent titleText;
    public LinearLayoutComponent contentLayout;
    public LinearLayoutComponent updateRow;
    public ImageComponent updateIcon;
    public TextComponent updateText;
    public LinearLayoutComponent aboutRow;
    public ImageComponent aboutIcon;
    public TextComponent aboutText;

    @Override
    public void onInit() {
        setLayout(rootLayout = new AbsoluteLayoutComponent(this));
        cardLayout = new LinearLayoutComponent(this);
        headerLayout = new LinearLayoutComponent(this);
        titleLayout = new LinearLayoutComponent(this);
        titleText = new TextComponent(this);
        contentLayout = new LinearLayoutComponent(this);
        updateRow = new LinearLayoutComponent(this);
        updateIcon = new ImageComponent(this);
        updateText = new TextComponent(this);
        aboutRow = new LinearLayoutComponent(this);
        aboutIcon = new ImageComponent(this);
        aboutText = new TextComponent(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent(cardLayout);
        cardLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setVertical(true);

        rootLayout.setXRatio(cardLayout, 0.0);
        rootLayout.setYRatio(cardLayout, 0.0);

        cardLayout.addComponent(headerLayout);
        headerLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerLayout.setHeightDp(70);
        headerLayout.setBackgroundColor(-11549705);
        headerLayout.setGravity3(Gravity.CENTER_VERTICAL);

        headerLayout.addComponent(titleLayout);
        titleLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleLayout.setGravity3(Gravity.CENTER_VERTICAL);
        // Weight 1.0 makes the title area fill the header's width.
        headerLayout.setWeight(titleLayout, 1.0);

        titleLayout.addComponent(titleText);
        titleText.setTextColor2(Color.WHITE);
        titleText.setTextSize2(20);
        titleText.setText2("设置中心");
        titleLayout.setChildMarginLeft(titleText, 50);

        cardLayout.addComponent(contentLayout);
        contentLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setVertical(true);
        cardLayout.setChildMarginLeft(contentLayout, 0);
        // A bottom margin of 10 separates the content area from the bottom edge of the card.
        cardLayout.setChildMarginBottom(contentLayout, 10);

        contentLayout.addComponent(updateRow);
        // The bottom margin of 15 spaces the update row from the about row below; only this row
        // also gets an end margin of 50.
        contentLayout.setChildMarginBottom(updateRow, 15);
        contentLayout.setChildMarginEnd(updateRow, 50);

        updateRow.addComponent(updateIcon);

        updateRow.addComponent(updateText);
        updateText.setText2("下载新版");
        updateText.setTextSize2(16);
        // Weight 1.0 stretches the label across the width the icon leaves in the row.
        updateRow.setWeight(updateText, 1.0);

        contentLayout.addComponent(aboutRow);
        contentLayout.setChildMarginBottom(aboutRow, 15);

        aboutRow.addComponent(aboutIcon);

        aboutRow.addComponent(aboutText);
        aboutText.setText2("关于我们");
        aboutText.setTextSize2(16);
        // The listeners sit on aboutText rather than aboutRow, so the area that answers taps is
        // this weighted label beside the icon.
        aboutRow.setWeight(aboutText, 1.0);
    }

    @Override
    public void onLoad() {
        ActivityUtils.setStatusBarColor(this, -16743085);
        // Each listener is enabled with a listening flag before it is attached, the same pattern
        // every clickable component in these screens uses.
        aboutText.setClickListening(true);
        aboutText.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                openAboutPage();
            }
        });
        // A long press on the about text opens TicTacToeScreen through openGamePage.
        aboutText.setLongClickListening(true);
        aboutText.setLongClickListener(new Component.LongClickListener() {
            @Override
            public void dispatch() {
                openGamePage();
            }
        });
        aboutText.setClickListening(true);
        aboutText.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                openAboutPage();
            }
        });
        aboutText.setLongClickListening(true);
        aboutText.setLongClickListener(new Component.LongClickListener() {
            @Override
            public void dispatch() {
                openGamePage();
            }
        });
    }

    /**
     * No finish() follows, so this screen stays under the about page.
     */
    private void openAboutPage() {
        ActivityUtils.newActivity(this, AboutActivity.class);
    }

    /**
     * Like openAboutPage, this leaves settings open beneath the new screen.
     */
    private void openGamePage() {
        ActivityUtils.newActivity(this, TicTacToeScreen.class);
    }

}
