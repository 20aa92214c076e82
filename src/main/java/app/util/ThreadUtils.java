package app.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    /**
     * Runs the work on a new thread.
     */
    public static void launch(Runnable work) {
        new Thread(work).start();
    }

    /**
     * Hands the work back to the main thread.
     */
    public static void back(Runnable work) {
        // The work is posted, so it runs after the current main-thread task, not inside this call.
        new Handler(Looper.getMainLooper()).post(work);
    }
}
