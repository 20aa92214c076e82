/*
 * Wraps a plain FrameLayout as a container component; getView hands back the created view already
 * typed as FrameLayout.
 */
package app.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class FrameLayoutComponent extends ContainerComponent {

    public FrameLayoutComponent(Context context) {
        super(context);
    }

    @Override
    public FrameLayout onCreateView(Context ctx) {
        return new FrameLayout(ctx);
    }

    @Override
    public FrameLayout getView() {
        return (FrameLayout)view;
    }
}
