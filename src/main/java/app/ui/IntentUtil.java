/*
 * Reads a string extra from an Intent by key, giving null when the key is absent.
 */
package app.ui;

import android.content.Intent;

public class IntentUtil {
    public static String getStringExtra(Intent intent, String key) {
        return intent.getStringExtra(key);
    }
}
