/*
 * Wraps one Android view and gives it common setters for size, padding, visibility, background, a
 * foreground drawable and click handling. The constructor builds the view through the overridable
 * onCreateView, tags the view with this component and then calls onViewReady. Dp values are
 * converted through DisplayUnits with the stored context. Click and long click events travel from
 * the view's listeners through dispatchClick or dispatchLongClick to the single listener of each
 * kind set on the component.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

/*
 * a base component: wraps a single view and provides
    common properties as well as click events for it.
    typed components extend this class and override
    onCreateView(...) and getView()
 */
public class Component extends ContextComponent {
    private GestureDetector detector;

    // field: view
    protected View view;

    /**
     * onCreateView and onViewReady run inside this constructor, before any subclass field
     * initializers, so overrides must not depend on subclass fields.
     */
    public Component(Context context) {
        // context is available at this moment
        super(context);
        // create view, then call on ready
        view = onCreateView(context);
        // ComponentAdapter reads this tag back from a recycled row view, to hand the old component
        // to getComponentAt.
        view.setTag(this);
        onViewReady();
    }

    // override to create the wrapped view
    public View onCreateView(Context ctx) {
        return new View(ctx);
    }

    public View getView() {
        return view;
    }

    // called once the view has been created
    public void onViewReady() {
    }


    ///////////////////////////////////////////////////
    // BASE ATTRIBUTES INTERNAL

    public final void setViewId(int id) {
        view.setId(id);
    }

    public final int getViewId() {
        return view.getId();
    }

    /**
     * Does nothing when the view has no layout params yet, as before it is added to a container. w
     * may also be a LayoutParams constant such as MATCH_PARENT.
     */
    public final void setWidth(int w) {
        ViewGroup.LayoutParams l = view.getLayoutParams();
        if (l == null) {
            return;
        }
        l.width = w;
        // Setting the params back, rather than only changing the field, makes the view request a
        // new layout.
        view.setLayoutParams(l);
    }
    public final void setWidthDp(int dp) {
        ViewGroup.LayoutParams l = view.getLayoutParams();
        if (l == null) {
            return;
        }
        l.width = DisplayUnits.dpToPx(context, dp);
        view.setLayoutParams(l);
    }
    public final void setHeight(int h) {
        ViewGroup.LayoutParams l = view.getLayoutParams();
        if (l == null) {
            return;
        }
        l.height = h;
        view.setLayoutParams(l);
    }
    public final void setHeightDp(int dp) {
        ViewGroup.LayoutParams l = view.getLayoutParams();
        if (l == null) {
            return;
        }
        l.height = DisplayUnits.dpToPx(context, dp);
        view.setLayoutParams(l);
    }

    public final void setTranslationXDp(int dp) {
        view.setTranslationX(DisplayUnits.dpToPx(context, dp));
    }

    public final void setPadding(int px) {
        view.setPadding(px, px, px, px);
    }
    public final void setPaddingDp(int dp) {
        int px = DisplayUnits.dpToPx(context, dp);
        view.setPadding(px, px, px, px);
    }

    /**
     * Reads the current top, right and bottom padding so that only the left side changes.
     */
    public final void setPaddingLeft(int px) {
        view.setPadding(px, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }
    public final void setPaddingTopDp(int dp) {
        view.setPadding(view.getPaddingLeft(), DisplayUnits.dpToPx(context, dp), view.getPaddingRight(), view.getPaddingBottom());
    }
    public final void setPaddingRight(int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), px, view.getPaddingBottom());
    }

    public final void setVisible(boolean value) {
        if (value) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }

    public final void setBackgroundColor(int color) {
        view.setBackgroundColor(color);
    }

    /**
     * On enable, resolves the theme's selectableItemBackground attribute to a resource id, reads
     * the drawable at index 0 of the styled attributes for that id and sets it as the foreground.
     * Off removes the foreground.
     */
    public final void setRippleEnabled(boolean en) {
        if (en) {
            Resources.Theme theme = context.getTheme();
            TypedValue out = new TypedValue();
            theme.resolveAttribute(android.R.attr.selectableItemBackground, out, true);
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray ta = theme.obtainStyledAttributes(out.resourceId, attrs);
            Drawable drawable = ta.getDrawable(0);
            // The TypedArray is recycled once the drawable has been read, as its use requires.
            ta.recycle();
            view.setForeground(drawable);
        } else {
            view.setForeground(null);
        }
    }

    public final void requestViewFocus() {
        view.requestFocus();
    }

    /**
     * The registered listener only forwards to dispatchClick, so setClickListener can swap the
     * handler later without touching the view. False also clears the view's listener.
     */
    public final void setClickListening(boolean value) {
        view.setClickable(value);
        if (value) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    dispatchClick();
                }

            });
        } else {
            view.setOnClickListener(null);
        }

    }

    public final void setLongClickListening(boolean value) {
        view.setLongClickable(value);
        if (value) {
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v)
                {
                    dispatchLongClick();
                    // Returning true consumes the long press, so the view does not also report a
                    // plain click for it.
                    return true;
                }

            });
        } else {
            view.setOnLongClickListener(null);
        }
    }

    // event: onClick dispatcher
    public static interface ClickListener {
        public void dispatch();
    }
    private ClickListener clickListener;
    public final void setClickListener(ClickListener l) {
        clickListener = l;
    }
    /**
     * Does nothing when no ClickListener is set, even if click listening is on.
     */
    public final void dispatchClick() {
        if (clickListener != null) {
            clickListener.dispatch();
        }
    }

    // event: onLongClick dispatcher
    public static interface LongClickListener {
        public void dispatch();
    }
    private LongClickListener longClickListener;
    public final void setLongClickListener(LongClickListener l) {
        longClickListener = l;
    }
    public final void dispatchLongClick() {
        if (longClickListener != null) {
            longClickListener.dispatch();
        }
    }

    ///////////////////////////////////////////////////
    // END BASE ATTRIBUTES INTERNAL
}
