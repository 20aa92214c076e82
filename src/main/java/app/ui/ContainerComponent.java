/*
 * Base for components that wrap a ViewGroup: it adds child components' views and edits each
 * child's width and margins in pixels through the child's layout params. Every setter changes the
 * params in place and sets them back so the child is laid out again. The child must already be
 * added, since its params come from the container.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContainerComponent extends Component {

    public ContainerComponent(Context context) {
        super(context);
    }

    @Override
    public abstract ViewGroup onCreateView(Context ctx);
    @Override
    public abstract ViewGroup getView();

    public void addComponent(Component component) {
        getView().addView(component.getView());
    }
    public void addComponent(Component component, int w, int h) {
        // ViewGroup.addView builds default layout params for this container with the given width
        // and height.
        getView().addView(component.getView(), w, h);
    }
    /**
     * Delegates to addComponent, so an override of addComponent also changes this method.
     */
    public void appendComponent(Component component) {
        addComponent(component);
    }

    /**
     * Sets the width of a child already in this container, in pixels or a LayoutParams size
     * constant.
     */
    public final void setChildWidth(Component child, int px) {
        View v = child.getView();
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.width = px;
        v.setLayoutParams(lp);
    }

    // Child margins are given in pixels; the child must already be in this container.
    private ViewGroup.MarginLayoutParams marginParams(Component child) {
        return (ViewGroup.MarginLayoutParams)child.getView().getLayoutParams();
    }

    public final void setChildMargin(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        lp.setMargins(px, px, px, px);
        child.getView().setLayoutParams(lp);
    }
    public final void setChildMarginLeft(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        lp.leftMargin = px;
        child.getView().setLayoutParams(lp);
    }
    public final void setChildMarginTop(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        lp.topMargin = px;
        child.getView().setLayoutParams(lp);
    }
    public final void setChildMarginRight(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        lp.rightMargin = px;
        child.getView().setLayoutParams(lp);
    }
    public final void setChildMarginBottom(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        lp.bottomMargin = px;
        child.getView().setLayoutParams(lp);
    }
    public final void setChildMarginEnd(Component child, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(child);
        // End is the margin relative to layout direction: the right side in left-to-right layouts
        // and the left side in right-to-left ones.
        lp.setMarginEnd(px);
        child.getView().setLayoutParams(lp);
    }
}
