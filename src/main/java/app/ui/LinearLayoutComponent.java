/*
 * Component wrapping a LinearLayout, with setters for the layout's gravity and orientation and for
 * each child's weight and gravity.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutComponent extends ContainerComponent {

    public LinearLayoutComponent(Context context) {
        super(context);
    }

    @Override
    public LinearLayout onCreateView(Context ctx) {
        return new LinearLayout(ctx);
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout)view;
    }

    ///////////////////////////////////////////////////
    // BASE ATTRIBUTES INTERNAL

    public final void setGravity3(int gravity) {
        getView().setGravity(gravity);
    }

    public final void setVertical(boolean on) {
        getView().setOrientation(on ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /**
     * Weight splits the layout's spare space: children weighted 1 and 2 get one third and two
     * thirds of it. The cast needs the child already added to this layout, and the double is
     * narrowed to float.
     */
    public final void setWeight(Component component, double value) {
        View v = component.getView();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)v.getLayoutParams();
        lp.weight = (float)value;
        v.setLayoutParams(lp);
    }

    /**
     * Sets the child's own gravity within the layout, separate from setGravity3, which places all
     * children together.
     */
    public final void setChildGravity(Component component, int gravity) {
        View v = component.getView();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)v.getLayoutParams();
        lp.gravity = gravity;
        v.setLayoutParams(lp);
    }

    ///////////////////////////////////////////////////
    // END BASE ATTRIBUTES INTERNAL
}
