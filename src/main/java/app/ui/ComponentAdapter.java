/*
 * Adapts components to BaseAdapter: subclasses override countItems, getItemAt, getItemIdAt and
 * getComponentAt. getView returns the wrapped view of the component that getComponentAt gives.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class ComponentAdapter extends BaseAdapter {

    public ComponentAdapter() {

    }

    public int countItems() {
        // With the default count of zero the list stays empty and getView is never asked for a
        // row.
        return 0;
    }
    public Object getItemAt(int pos) {
        return null;
    }
    public long getItemIdAt(int pos) {
        return pos;
    }
    public Component getComponentAt(int pos, Component recyclable) {
        return null;
    }

    @Override
    public int getCount() {
        return countItems();
    }

    @Override
    public Object getItem(int pos) {
        return getItemAt(pos);
    }

    @Override
    public long getItemId(int pos) {
        return getItemIdAt(pos);
    }

    @Override
    public View getView(int pos, View recyclable, ViewGroup parent) {
        // A recycled view's tag is the component set by the Component constructor, and it is
        // passed back for reuse. getComponentAt must return a component, since a null result fails
        // on getView here.
        if (recyclable == null) {
            return getComponentAt(pos, null).getView();
        } else {
            return getComponentAt(pos, (Component)recyclable.getTag()).getView();
        }
    }
}
