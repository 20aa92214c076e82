package com.norrivio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.dialogx.DialogX;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests do as a user: open screens, find what is shown, tap it, and follow the screen
 * that a tap opens.
 */
final class Ui {

    static void store(String password, String records) {
        // One preferences file holds the password, its flag (0 for an empty password, else 1) and
        // the records. commit writes before returning, so a screen opened next reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("密码内容", Context.MODE_PRIVATE).edit()
            .putString("密码内容", password).putInt("设置密码", password.isEmpty() ? 0 : 1)
            .putString("数据文本", records).commit();
    }

    static String stored(String key) {
        // Null when the key was never stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("密码内容", Context.MODE_PRIVATE).getString(key, null);
    }

    private static Application dialogsTrackedIn;

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (dialogsTrackedIn != RuntimeEnvironment.getApplication()) {
            // DialogX keeps the screen that it shows on in static state, which outlives a test's
            // application: it starts afresh here, as in a new process.
            dialogsTrackedIn = RuntimeEnvironment.getApplication();
            DialogX.init(dialogsTrackedIn);
        }
        // setup takes the screen through create, start, resume and visible. Idle then runs what
        // those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the given one started last, or fails if it started none. */
    static Activity next(Activity from) throws Exception {
        // Each call takes the recorded intent off the queue, so a second call sees the next one or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Unlocks with the stored password, as the lock screen does, and returns the list. */
    static AccountListActivity unlock(String records) throws Exception {
        store("1234", records);
        PasscodeActivity lock = open(PasscodeActivity.class);
        type(lock, "1234");
        // Throws ClassCastException if the lock opens any other screen.
        return (AccountListActivity)next(lock);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work that sleeps hand its results back, for up to the given time. */
    static void wait(int millis) throws InterruptedException {
        // Waits in 50 ms steps, rounding up: 120 ms gives three steps, 150 ms in all, and 0 waits
        // not at all.
        for (int waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            idle();
        }
    }

    static List<String> texts(Activity activity) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views, TextView.class);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    static TextView find(Activity activity, String text) {
        List<TextView> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views, TextView.class);
        // Searches from the end, so the last match in tree order wins over an earlier one with the
        // same text.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getText().toString().equals(text)) {
                return views.get(i);
            }
        }
        throw new AssertionError("no " + text + " shown in " + texts(activity));
    }

    /** Taps the text as a finger would: the touch goes to the nearest view that takes clicks. */
    static void tap(Activity activity, String text) {
        tap(find(activity, text));
    }

    /** Taps the shown image made from the given drawable. */
    static void tapImage(Activity activity, int drawable) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views, ImageView.class);
        for (View view : views) {
            Drawable image = ((ImageView)view).getDrawable();
            if (image != null && shadowOf(image).getCreatedFromResId() == drawable) {
                tap(view);
                return;
            }
        }
        throw new AssertionError("no such image shown");
    }

    private static void tap(View view) {
        click(view);
        settle();
    }

    /** Taps the text but leaves what the tap posts to the main thread waiting. */
    static void click(Activity activity, String text) {
        click(find(activity, text));
    }

    private static void click(View view) {
        // Climbs to the first clickable ancestor. When none is clickable, the topmost view gets
        // the click.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View)view.getParent();
        }
        view.performClick();
    }

    /** Runs what is due on the main thread, animations included. */
    static void settle() {
        // Moves the looper clock 500 ms ahead, so posts and animation frames due in that time run.
        // Longer animations are left unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps each digit of the code on the screen's keys. */
    static void type(Activity activity, String code) {
        for (char digit : code.toCharArray()) {
            // Each key is found by its exact text, so a key's label must be the bare digit.
            tap(activity, String.valueOf(digit));
        }
    }

    private static <T extends View> void collect(View view, List<? super T> out, Class<T> type) {
        // isShown also checks ancestors, so views inside a hidden parent are skipped. Views are
        // collected depth-first, parents before children.
        if (type.isInstance(view) && view.isShown()) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                collect(((ViewGroup)view).getChildAt(i), out, type);
            }
        }
    }
}
