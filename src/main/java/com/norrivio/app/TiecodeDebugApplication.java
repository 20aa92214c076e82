/*
 * Runs at application start, installing the crash handler, then starting the logcat reader with
 * this context and a fixed package string.
 */
package com.norrivio.app;

import framework.android.components.BaseApplication;

import tdr.util.CrashHandler;
import tdr.util.TDRLogcatReader;

public class TiecodeDebugApplication extends BaseApplication {
    @Override
    public void onInit() {
        CrashHandler.getInstance().init();
        TDRLogcatReader.onContext(this,"com.tiecode.develop");
    }
}
