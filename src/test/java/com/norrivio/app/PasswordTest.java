/*
 * Covers the start-up route, setting the password on the on-screen keypad, and unlocking with it,
 * under Robolectric. Ui.store writes a password along with record text, Ui.open starts a screen,
 * Ui.type enters digits and Ui.tap presses a control by its label. Ui.next returns the screen that
 * an activity started.
 */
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

    /**
     * The splash shows its two texts on a card coloured 0xFF4FC3F7. It stays open until 2000 ms
     * have passed, then finishes and hands back the screen it started.
     */
    private static Activity splashThenNext() throws Exception {
        SplashActivity splash = Ui.open(SplashActivity.class);
        assertTrue(Ui.texts(splash).containsAll(java.util.Arrays.asList("账号记录", "管理您的账号")));
        assertEquals(0xFF4FC3F7, ((ColorDrawable)splash.cardLayout.getView().getBackground()).getColor());
        assertFalse(splash.isFinishing());
        Ui.wait(2000);
        assertTrue(splash.isFinishing());
        return Ui.next(splash);
    }

    @Test
    public void startOpensSetupWithoutPasswordAndLockWithOne() throws Exception {
        // With no password stored, the next screen is the setup page; once a password is stored,
        // it is the lock.
        assertTrue(splashThenNext() instanceof PasswordSetupPage);
        Ui.store("1234", "");
        assertTrue(splashThenNext() instanceof PasscodeActivity);
    }

    private static PasswordSetupPage openKeypad() {
        PasswordSetupPage setup = Ui.open(PasswordSetupPage.class);
        // The keypad only appears after the trigger is clicked, and its text 安全键盘 is then found.
        setup.keypadTrigger.getView().performClick();
        Ui.settle();
        Ui.find(setup, "安全键盘");
        return setup;
    }

    @Test
    public void setPasswordOnTheKeypadStoresItAndOpensTheLock() throws Exception {
        PasswordSetupPage setup = openKeypad();
        Ui.type(setup, "90817");
        // Delete drops the last digit, so 90817 becomes 9081.
        Ui.tap(setup, "删除");
        assertEquals("9081", setup.passwordInput.getText2());
        Ui.tap(setup, "确定");
        // Confirm stores the password under 密码内容 and moves on to the lock.
        assertEquals("9081", Ui.stored("密码内容"));
        assertTrue(setup.isFinishing());
        assertTrue(Ui.next(setup) instanceof PasscodeActivity);
    }

    @Test
    public void passwordRulesShowTips() throws Exception {
        PasswordSetupPage setup = openKeypad();
        // Delete on an empty input leaves it empty.
        Ui.tap(setup, "删除");
        assertEquals("", setup.passwordInput.getText2());
        Ui.tap(setup, "确定");
        // Each rule shows its own tip: first for an empty confirm, then for three digits, which is
        // below the 4 to 8 range.
        Ui.find(setup, "请输入安全密码");
        Ui.type(setup, "123");
        Ui.tap(setup, "确定");
        Ui.find(setup, "安全密码长度4-8位数");
        // Typing 456789 after 123 keeps only the first eight digits, 12345678, and shows the tip
        // for the longest length.
        Ui.type(setup, "456789");
        assertEquals("12345678", setup.passwordInput.getText2());
        Ui.find(setup, "安全密码最长位数");
        // None of these failures stores a password or starts a screen.
        assertEquals(null, Ui.stored("密码内容"));
        assertEquals(null, shadowOf(setup).getNextStartedActivity());
    }

    private static int image(app.ui.ImageComponent dot) {
        // Gives the resource id that the dot's current drawable was created from.
        return shadowOf(dot.getView().getDrawable()).getCreatedFromResId();
    }

    /**
     * Stores the password with empty record text and opens the lock.
     */
    private static PasscodeActivity lock(String password) {
        Ui.store(password, "");
        return Ui.open(PasscodeActivity.class);
    }

    @Test
    public void rightPinOpensTheListAtFourAndAtEightDigits() throws Exception {
        PasscodeActivity lock = lock("1234");
        // A four-digit password hides the fifth dot, and an eight-digit one shows the eighth.
        assertEquals(View.GONE, lock.pinDot5.getView().getVisibility());
        Ui.type(lock, "1");
        // After one digit, the first dot and the second dot show different drawables.
        assertEquals(R.drawable.rn_5707, image(lock.pinDot1));
        assertEquals(R.drawable.rn_5708, image(lock.pinDot2));
        Ui.type(lock, "234");
        // The fourth right digit unlocks at once and opens the list.
        assertTrue(lock.isFinishing());
        assertTrue(Ui.next(lock) instanceof AccountListActivity);

        lock = lock("90817263");
        assertEquals(View.VISIBLE, lock.pinDot8.getView().getVisibility());
        Ui.type(lock, "9081726");
        // Seven of the eight digits do nothing; the eighth one unlocks.
        assertFalse(lock.isFinishing());
        Ui.type(lock, "3");
        assertTrue(Ui.next(lock) instanceof AccountListActivity);
    }

    @Test
    public void wrongPinShakesAndClearsAtFourAndAtEightDigits() throws Exception {
        for (String[] stored : new String[][] {{"1234", "1235"}, {"12345678", "12345670"}}) {
            PasscodeActivity lock = lock(stored[0]);
            // stored[1] differs from the password only in its last digit, which goes in on its
            // own.
            Ui.type(lock, stored[1].substring(0, stored[1].length() - 1));
            Ui.click(lock, stored[1].substring(stored[1].length() - 1));
            Thread.sleep(200);
            // Views change on the main thread only, so nothing moves before it runs.
            assertEquals(0f, lock.dotRow.getView().getTranslationX(), 0f);
            boolean shaken = false;
            // Polls in 50 ms steps, for at most 1000 ms, until the dot row has moved sideways.
            for (int waited = 0; waited < 1000 && !shaken; waited += 50) {
                Ui.wait(50);
                shaken = lock.dotRow.getView().getTranslationX() != 0;
            }
            assertTrue(shaken);
            // After the shake, the row is back in place and the input is cleared. Dots 1 and 4
            // show rn_100, the bottom key reads 退出, and the lock stays open without starting any
            // screen.
            Ui.wait(1500);
            assertEquals(0f, lock.dotRow.getView().getTranslationX(), 0f);
            assertEquals("", lock.passwordField.getText2());
            assertEquals(R.drawable.rn_100, image(lock.pinDot1));
            assertEquals(R.drawable.rn_100, image(lock.pinDot4));
            assertEquals("退出", lock.exitButton.getText2());
            assertFalse(lock.isFinishing());
            assertEquals(null, shadowOf(lock).getNextStartedActivity());
        }
    }

    @Test
    public void bottomKeyDeletesDigitsThenExits() {
        PasscodeActivity lock = lock("1234");
        Ui.type(lock, "12");
        // While the field has digits, the bottom key deletes them one at a time; once the field is
        // empty, the key labelled 退出 finishes the lock.
        Ui.tap(lock, "删除");
        assertEquals("1", lock.passwordField.getText2());
        Ui.tap(lock, "删除");
        assertEquals("", lock.passwordField.getText2());
        assertFalse(lock.isFinishing());
        Ui.tap(lock, "退出");
        assertTrue(lock.isFinishing());
    }
}
