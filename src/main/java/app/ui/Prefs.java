/*
 * Keeps one static SharedPreferences store and its editor for string and int values. initPrefs
 * must run first, because both fields stay null until it does.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;

public class Prefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static final void initPrefs(Activity activity, String name) {
        prefs = activity.getSharedPreferences(name, Activity.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static final String getString(String key, String defval) {
        return prefs.getString(key, defval);
    }

    /**
     * Each put commits at once on the calling thread and returns whether the write succeeded.
     */
    public static final boolean putString(String key, String val) {
        editor.putString(key, val);
        return editor.commit();
    }

    public static final boolean putInt(String key, int val) {
        editor.putInt(key, val);
        return editor.commit();
    }

    public static final int getInt(String key, int defval) {
        return prefs.getInt(key, defval);
    }

}
