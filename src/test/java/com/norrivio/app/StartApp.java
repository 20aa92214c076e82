/*
 * Launches the app's launcher activity under Robolectric, waits out the splash, then builds
 * whichever activity the splash started and reports on it. Control runs in a straight line: launch
 * intent, splash, that splash's next started intent, then the screen it names. The screen's decor
 * view is walked recursively by printTexts, then drawn into a bitmap saved as PNG.
 */
package com.norrivio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the manifest's launcher activity, lets the splash pass,
 * follows the screen it opens, prints that screen's texts and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The real sleep gives the splash's timed work a chance to be due before the main looper
        // runs what it posted.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the splash started nothing, in which case the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen in front: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // createBitmap needs the decor view's laid-out width and height; a zero for either makes
        // it throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory, whose target folder must already exist or the stream
        // fails to open.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints each shown TextView, subclasses included, with its hint in
     * brackets, then visits children in order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView)view;
            // An empty field with a hint still prints, as blank text followed by its bracketed
            // hint.
            if (text.getText().length() > 0 || text.getHint() != null) {
                System.out.println("  " + text.getText() + (text.getHint() != null ? "  [" + text.getHint() + "]" : ""));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                printTexts(((ViewGroup)view).getChildAt(i));
            }
        }
    }
}
