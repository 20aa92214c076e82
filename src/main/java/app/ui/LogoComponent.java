package app.ui;

import android.content.Context;

/**
 * An image that can be drawn shifted from the place its layout gives it.
 */
public class LogoComponent extends ImageComponent {

    public LogoComponent(Context context) {
        super(context);
    }

    /**
     * Moves the drawn image down by the given pixels, or up when negative.
     */
    public final void setOffsetY(int px) {
        // Translation moves only the drawing; the layout and the siblings keep the original place.
        getView().setTranslationY(px);
    }
}
