/*
 * Wraps a ScrollView as a container component so its content can scroll. getView returns the view
 * already typed as ScrollView, so setFillViewport needs no cast.
 */
package app.ui;

import android.content.Context;
import android.widget.ScrollView;

public class ScrollViewComponent extends ContainerComponent {

    public ScrollViewComponent(Context context) {
        super(context);
    }

    @Override
    public ScrollView onCreateView(Context ctx) {
        return new ScrollView(ctx);
    }

    @Override
    public ScrollView getView() {
        return (ScrollView)view;
    }

    /**
     * true stretches the content to at least the visible height.
     */
    public final void setFillViewport(boolean value) {
        getView().setFillViewport(value);
    }
}
