package com.norrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start, setting the password, and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static Activity splashThenNext() throws Exception {
        SplashActivity splash = Ui.open(SplashActivity.class);
        assertTrue(Ui.texts(splash).containsAll(java.util.Arrays.asList("账号记录", "管理您的账号")));
        assertEquals(0xFF4FC3F7, ((ColorDrawable)splash.cardLayout.getView().getBackground()).getColor());
        assertFalse(splash.isFinishing());
        Ui.wait(1500);
        assertTrue(splash.isFinishing());
        return Ui.next(splash);
    }

    @Test
    public void startOpensSetupWithoutPasswordAndLockWithOne() throws Exception {
        assertTrue(splashThenNext() instanceof PasswordSetupPage);
        Ui.store("1234", "");
        assertTrue(splashThenNext() instanceof PasscodeActivity);
    }

    private static PasswordSetupPage openKeypad() {
        PasswordSetupPage setup = Ui.open(PasswordSetupPage.class);
        setup.keypadTrigger.getView().performClick();
        Ui.idle();
        Ui.find(setup, "安全键盘");
        return setup;
    }

    @Test
    public void setPasswordOnTheKeypadStoresItAndOpensTheLock() throws Exception {
        PasswordSetupPage setup = openKeypad();
        Ui.type(setup, "90817");
        Ui.tap(setup, "删除");
        assertEquals("9081", setup.passwordInput.getText2());
        setup.confirmButton.getView().performClick();
        assertEquals("9081", Ui.stored("密码内容"));
        assertTrue(setup.isFinishing());
        assertTrue(Ui.next(setup) instanceof PasscodeActivity);
    }

    @Test
    public void passwordRulesShowTips() throws Exception {
        PasswordSetupPage setup = openKeypad();
        setup.confirmButton.getView().performClick();
        Ui.idle();
        Ui.find(setup, "请输入安全密码");
        Ui.type(setup, "123");
        setup.confirmButton.getView().performClick();
        Ui.idle();
        Ui.find(setup, "安全密码长度4-8位数");
        Ui.type(setup, "456789");
        assertEquals("12345678", setup.passwordInput.getText2());
        Ui.find(setup, "安全密码最长位数");
        assertEquals(null, Ui.stored("密码内容"));
        assertEquals(null, shadowOf(setup).getNextStartedActivity());
    }
}
