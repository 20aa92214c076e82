/*
 * Builds a static about screen once in onInit: a full-screen white vertical layout that centers a
 * 100dp logo, a bold red title and a version label. An empty text component sits between the title
 * and the version. Nothing is loaded or listened for, so the screen looks the same on every visit.
 */
package com.norrivio.app;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.BaseActivity;
import app.ui.LinearLayoutComponent;
import app.ui.LogoComponent;
import app.ui.TextComponent;

public class AboutActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public LogoComponent logoImage;
    public TextComponent titleText;
    public TextComponent spacerText;
    public TextComponent versionText;

    @Override
    public void onInit() {
        // The root goes to setLayout before the children exist; they are attached below with
        // addComponent, and the order of those calls sets their top-to-bottom order.
        setLayout(rootLayout = new LinearLayoutComponent(this));
        logoImage = new LogoComponent(this);
        titleText = new TextComponent(this);
        spacerText = new TextComponent(this);
        versionText = new TextComponent(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setVertical(true);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setGravity3(Gravity.CENTER);

        rootLayout.addComponent(logoImage);
        logoImage.setWidthDp(100);
        logoImage.setHeightDp(100);
        logoImage.setImageResource2(R.drawable.ic_logo);
        rootLayout.setChildMarginTop(logoImage, 20);
        // After the 20 px top margin, the logo is drawn 40 higher, shifting it up.
        logoImage.setOffsetY(-40);

        rootLayout.addComponent(titleText);
        titleText.setText2("Lumora账号记录（账号备忘录）");
        titleText.setBold(true);
        titleText.setTextSize2(20);
        titleText.setTextColor2(Color.RED);
        titleText.setGravity2(Gravity.CENTER);
        rootLayout.setChildMarginTop(titleText, 10);

        // spacerText gets no text, size or color, and only occupies a slot between the title and
        // the version line.
        rootLayout.addComponent(spacerText);

        rootLayout.addComponent(versionText);
        versionText.setTextSize2(20);
        versionText.setTextColor2(-3421237);
        versionText.setBold(false);
        // The version is a fixed string here and is not read from the package.
        versionText.setText2("v0.01");
        versionText.setGravity2(Gravity.CENTER);
    }

}
