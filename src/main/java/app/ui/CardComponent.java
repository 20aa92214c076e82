package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * A card: a frame with a rounded, coloured background that clips its children to the rounded
 * shape and can cast a shadow. Radius and elevation are pixels.
 */
public class CardComponent extends ContainerComponent {
    private GradientDrawable background;

    public CardComponent(Context context) {
        super(context);
    }

    @Override
    public FrameLayout onCreateView(Context ctx) {
        FrameLayout card = new FrameLayout(ctx);
        // Runs inside the Component constructor, so the background is made here and not in a
        // field initialiser, which would run later and replace it.
        background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        card.setBackground(background);
        // Clipping to the outline makes the children follow the background's rounded corners.
        card.setClipToOutline(true);
        return card;
    }

    @Override
    public FrameLayout getView() {
        return (FrameLayout)view;
    }

    public final void setCornerRadius(int px) {
        // The drawable is changed in place, so the card updates without its background being set
        // again.
        background.setCornerRadius(px);
    }

    public final void setCardBackgroundColor(int color) {
        background.setColor(color);
    }

    public final void setCardElevation(int px) {
        // Elevation draws a shadow only when the background gives an outline, as the
        // GradientDrawable does.
        getView().setElevation(px);
    }
}
