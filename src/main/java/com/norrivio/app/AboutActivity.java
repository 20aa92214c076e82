package com.norrivio.app;

import app.ui.BaseActivity;
import app.ui.LinearLayoutComponent;
import app.ui.LogoComponent;
import app.ui.TextComponent;

/**
 * A static page with the logo, title and version text; it has no listeners.
 */
public class AboutActivity extends BaseActivity {
    public LinearLayoutComponent rootLayout;
    public LogoComponent logoImage;
    public TextComponent titleText;
    public TextComponent spacerText;
    public TextComponent versionText;

    @Override
    public void onInit() {
        setLayout(rootLayout = new LinearLayoutComponent(this));
        logoImage = new LogoComponent(this);
        titleText = new TextComponent(this);
        spacerText = new TextComponent(this);
        versionText = new TextComponent(this);

        rootLayout.setWidth(-1);
        rootLayout.setHeight(-1);
        rootLayout.setVertical(true);
        rootLayout.setBackgroundColor(-1);
        rootLayout.setGravity3(17);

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
        titleText.setTextColor2(-65536);
        titleText.setGravity2(17);
        rootLayout.setChildMarginTop(titleText, 10);

        // Left empty as a gap between the title and the version.
        rootLayout.addComponent(spacerText);

        rootLayout.addComponent(versionText);
        versionText.setTextSize2(20);
        versionText.setTextColor2(-3421237);
        versionText.setBold(false);
        versionText.setText2("v0.01");
        versionText.setGravity2(17);
    }

}
