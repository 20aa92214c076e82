/*
 * Wraps an AbsoluteLayout as a container and sizes or places its children as fractions of the
 * screen size that ScreenMetrics reports. Each setter reads the child's current layout params,
 * changes one field and sets the params back, so the child is laid out again.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

public class AbsoluteLayoutComponent extends ContainerComponent {

    public AbsoluteLayoutComponent(Context context) {
        super(context);
    }

    @Override
    public AbsoluteLayout onCreateView(Context ctx) {
        return new AbsoluteLayout(ctx);
    }
    @Override
    public AbsoluteLayout getView() {
        return (AbsoluteLayout)view;
    }

    /**
     * Width becomes ratio times screen width, cut toward zero by the int cast: with a
     * 1080-pixel-wide screen, 0.25 gives 270. The child must already have layout params, as it
     * does once it has been added.
     */
    public final void setWidthRatio(Component component, double ratio) {
        View v = component.getView();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = (int)(ratio*ScreenMetrics.getScreenWidth(context));
        v.setLayoutParams(lp);
    }
    public final void setHeightRatio(Component component, double ratio) {
        View v = component.getView();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = (int)(ratio*ScreenMetrics.getScreenHeight(context));
        v.setLayoutParams(lp);
    }
    /**
     * The casts in setXRatio and setYRatio need AbsoluteLayout params, which the child gets when
     * it is added to this layout; X scales by screen width and Y by screen height.
     */
    public final void setXRatio(Component component, double ratio) {
        View v = component.getView();
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)v.getLayoutParams();
        lp.x = (int)(ratio*ScreenMetrics.getScreenWidth(context));
        v.setLayoutParams(lp);
    }
    public final void setYRatio(Component component, double ratio) {
        View v = component.getView();
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams)v.getLayoutParams();
        lp.y = (int)(ratio*ScreenMetrics.getScreenHeight(context));
        v.setLayoutParams(lp);
    }
}
