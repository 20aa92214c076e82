package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Static helpers that start, finish and style activities.
 */
public class ActivityUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Style 1 gives light status bar text and icons, for a dark bar; any other style dark ones.
     */
    public static void setStatusBarStyle(Activity activity, int style) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes and every
        // other system UI flag is kept.
        int flags = decor.getSystemUiVisibility();
        if (style == 1) {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void newActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /**
     * Starts the given intent, with its extras, for the target class.
     */
    public static void newActivity2(Activity activity, Class<?> target, Intent intent) {
        // The caller's intent is changed in place: setClass replaces any component it already
        // named, and its extras are kept.
        intent.setClass(activity, target);
        activity.startActivity(intent);
    }

    public static void setResultCode(Activity activity, int resultCode) {
        activity.setResult(resultCode);
    }

    public static Intent getIntent(Activity activity) {
        return activity.getIntent();
    }

    /**
     * Transition 2 fades the screens; any other value switches without animation.
     */
    public static void overrideTransition(Activity activity, int transition) {
        if (transition == 2) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // Resource 0 for both sides means no animation on either the entering or the leaving
            // screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Hands returned data on as this activity's own result, then finishes it when asked to.
     */
    public static void handleIntent(Activity activity, Intent data, boolean finish) {
        // With null data the result already set is left alone, but the activity still finishes
        // when asked to.
        if (data != null) {
            activity.setResult(Activity.RESULT_OK, data);
        }
        if (finish) {
            activity.finish();
        }
    }
}
