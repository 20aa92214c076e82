/*
 * Shows a colored splash with a title and subtitle, then after about a second opens
 * PasswordSetupPage or PasscodeActivity and closes itself. onLoad opens the Prefs store named
 * "密码内容", reads the "设置密码" int into passwordState and then starts the delay. The delayed task
 * reads passwordState later, so the read has to happen before navigateAfterDelayAsync.
 */
package com.norrivio.app;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.BaseActivity;
import app.ui.LinearLayoutComponent;
import app.ui.AbsoluteLayoutComponent;
import app.ui.ActivityUtils;
import app.ui.Prefs;
import app.ui.TextComponent;

import app.util.ThreadUtils;

public class SplashActivity extends BaseActivity {

    public int themeResId;
    public int passwordState;
    public AbsoluteLayoutComponent rootLayout;
    public LinearLayoutComponent cardLayout;
    public TextComponent titleText;
    public TextComponent subtitleText;

    public SplashActivity() {
        this.themeResId = R.style.No;
        // 0 matches the default used when reading "设置密码", so a fresh install counts as having no
        // password.
        this.passwordState = 0;
    }

    @Override
    public void onInit() {
        setLayout(rootLayout = new AbsoluteLayoutComponent(this));
        cardLayout = new LinearLayoutComponent(this);
        titleText = new TextComponent(this);
        subtitleText = new TextComponent(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent(cardLayout);
        cardLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setVertical(true);

        cardLayout.setBackgroundColor(-11549705);

        cardLayout.addComponent(titleText);
        // Weight 1.0 gives the title all the height above the fixed 100dp subtitle, and its center
        // gravity puts the text in the middle of that space.
        cardLayout.setWeight(titleText, 1.0);
        titleText.setGravity2(Gravity.CENTER);
        titleText.setText2("账号记录");
        titleText.setTextSize2(20);
        titleText.setTextColor2(Color.WHITE);

        cardLayout.addComponent(subtitleText);
        subtitleText.setGravity2(Gravity.CENTER);
        subtitleText.setHeightDp(100);
        subtitleText.setText2("管理您的账号");
        subtitleText.setTextColor2(Color.WHITE);
    }

    @Override
    public void onLoad() {
        ActivityUtils.setStatusBarColor(this, -11549705);
        // initPrefs comes before getInt, which reads from the store it opens.
        Prefs.initPrefs(this, "密码内容");
        passwordState = Prefs.getInt("设置密码", 0);
        navigateAfterDelayAsync();
    }

    /**
     * Hands the work to ThreadUtils.launch so onLoad returns without waiting for the delay.
     */
    public final void navigateAfterDelayAsync() {
        ThreadUtils.launch(new Runnable() {
            @Override
            public void run() {
                navigateAfterDelay();
            }
        });
    }

    public final void navigateAfterDelay() {
        ThreadUtils.launch(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second pause is what keeps the splash visible.
                    Thread.sleep(1000L);
                }
                catch (final Exception ex) {
                    // If the sleep is interrupted, the trace is printed and navigation still
                    // happens, only sooner.
                    ex.printStackTrace();
                }
                // Navigation and finish are handed to ThreadUtils.back rather than run on the
                // sleeping thread.
                ThreadUtils.back(new Runnable() {
                    @Override
                    public void run() {
                        // A value of 0 leads to setting up a password and any other stored value
                        // to the passcode screen. Both branches finish, so back does not return to
                        // the splash.
                        if (passwordState == 0) {
                            ActivityUtils.newActivity(SplashActivity.this, PasswordSetupPage.class);
                            finish();
                        }
                        else {
                            ActivityUtils.newActivity(SplashActivity.this, PasscodeActivity.class);
                            finish();
                        }


                    }
                });
            }
        });
    }

}
