package app.ui;

import android.content.Context;

public class DisplayUnits {

    /**
     * Rounds to the nearest pixel at the screen's density.
     */
    public static int dpToPx(Context context, int dp) {
        // At density 2.625, 10 dp gives 26.25, which rounds to 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
