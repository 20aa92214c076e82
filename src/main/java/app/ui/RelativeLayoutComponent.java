/*
 * Wraps a RelativeLayout and sets placement rules on its children's layout params. Every public
 * setter goes through setRule, which edits the child's existing params in place. Parent rules go
 * through setParentRule, which turns the boolean into RelativeLayout.TRUE or 0.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Children are placed by rules relative to this layout or to a sibling's view id; each rule
 * setter needs the component to be a child of this layout already.
 */
public class RelativeLayoutComponent extends ContainerComponent {

    public RelativeLayoutComponent(Context context) {
        super(context);
    }

    @Override
    public RelativeLayout onCreateView(Context ctx) {
        return new RelativeLayout(ctx);
    }

    @Override
    public RelativeLayout getView() {
        return (RelativeLayout)view;
    }

    private void setRule(Component component, int verb, int anchor) {
        View v = component.getView();
        // The child must already have RelativeLayout params, which it gets by being added to this
        // layout. Params of another type make the cast throw ClassCastException, and a view with
        // no params makes addRule throw NullPointerException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)v.getLayoutParams();
        lp.addRule(verb, anchor);
        // Setting the params back makes the view ask for a new layout, so the rule takes effect.
        v.setLayoutParams(lp);
    }

    private void setParentRule(Component component, int verb, boolean on) {
        // 0 in place of TRUE clears the rule, so passing false undoes an earlier true.
        setRule(component, verb, on ? RelativeLayout.TRUE : 0);
    }

    public final void setAbove(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.ABOVE, anchorViewId);
    }

    public final void setBelow(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.BELOW, anchorViewId);
    }

    public final void setAlignLeft(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.ALIGN_LEFT, anchorViewId);
    }

    public final void setAlignTop(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.ALIGN_TOP, anchorViewId);
    }

    public final void setAlignRight(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.ALIGN_RIGHT, anchorViewId);
    }

    public final void setAlignBottom(Component component, int anchorViewId) {
        setRule(component, RelativeLayout.ALIGN_BOTTOM, anchorViewId);
    }

    public final void setAlignParentTop(Component component, boolean on) {
        setParentRule(component, RelativeLayout.ALIGN_PARENT_TOP, on);
    }

    public final void setAlignParentBottom(Component component, boolean on) {
        setParentRule(component, RelativeLayout.ALIGN_PARENT_BOTTOM, on);
    }

    public final void setAlignParentRight(Component component, boolean on) {
        setParentRule(component, RelativeLayout.ALIGN_PARENT_RIGHT, on);
    }
}
