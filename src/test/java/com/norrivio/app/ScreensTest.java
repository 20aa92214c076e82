/*
 * Opens each listed screen directly and looks for one text that its build step puts on screen. A
 * password and one record are stored first, so the lock and the list have data. The LinkedHashMap
 * keeps the screens in the order they were put.
 */
package com.norrivio.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen of the manifest opens from an intent and shows what its onInit builds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpensFromAnIntent() {
        Ui.store("1234", "\"名称:邮箱\";\"账号:bob\";\"密码:pw1\";#");
        Map<Class<? extends Activity>, String> screens = new LinkedHashMap<>();
        screens.put(SplashActivity.class, "管理您的账号");
        screens.put(PasswordSetupPage.class, "设置密保信息");
        screens.put(PasscodeActivity.class, "请输入安全密码");
        // bob is the account of the one stored record, shown in its row.
        screens.put(AccountListActivity.class, "bob");
        screens.put(AddAccountActivity.class, "添加账号");
        screens.put(SettingsActivity.class, "设置中心");
        screens.put(AboutActivity.class, "v0.01");
        screens.put(TicTacToeScreen.class, "开始");
        for (Map.Entry<Class<? extends Activity>, String> screen : screens.entrySet()) {
            Ui.find(Ui.open(screen.getKey()), screen.getValue());
        }
    }
}
