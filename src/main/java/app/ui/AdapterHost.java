/*
 * Base for components that wrap an AdapterView: it passes an adapter to the view and holds one
 * item click listener and one item long click listener. Subclasses supply the concrete view. The
 * dispatch methods forward an item's component and position to whichever listener is set, and
 * setting a listener replaces the previous one.
 */
package app.ui;

import android.content.Context;
import android.widget.Adapter;
import android.widget.AdapterView;

public abstract class AdapterHost extends Component {

    public AdapterHost(Context context) {
        super(context);
    }

    public final void setAdapter2(Adapter adapter) {
        getView().setAdapter(adapter);
    }

    @Override
    public abstract AdapterView getView();
    @Override
    public abstract AdapterView onCreateView(Context context);

    // event: item click
    public static interface ItemClickListener {
        public void dispatch(Component component, int position);
    }
    private ItemClickListener itemClickListener;
    public final void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
    /**
     * Does nothing when no item click listener is set.
     */
    public final void dispatchItemClick(Component component, int position) {
        if (itemClickListener != null) {
            itemClickListener.dispatch(component, position);
        }
    }

    // event: item long click
    public static interface ItemLongClickListener {
        public boolean dispatch(Component component, int position);
    }
    private ItemLongClickListener itemLongClickListener;
    public final void setItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
    /**
     * With no listener set it returns false, reporting the long click as not handled.
     */
    public final boolean dispatchItemLongClick(Component component, int position) {
        if (itemLongClickListener != null) {
            return itemLongClickListener.dispatch(component, position);
        }
        return false;
    }
}
