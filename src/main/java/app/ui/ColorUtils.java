package app.ui;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Takes "#RRGGBB", "#AARRGGBB" or a colour name; anything else throws
     * IllegalArgumentException.
     */
    public static int parseColor(String color) {
        // A six-digit value gets full alpha, e.g. "#4FC3F7" gives 0xFF4FC3F7.
        return Color.parseColor(color);
    }
}
