/*
 * Asks an activity for a screen orientation and shows a short or long toast.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class ScreenUtils {

    /**
     * Takes an ActivityInfo.SCREEN_ORIENTATION_* value; 1 is portrait.
     */
    public static void setScreenOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public static void showToast(Context context, String text, boolean longDuration) {
        // true picks LENGTH_LONG; show() is what puts the toast on screen.
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
