/*
 * Tells a BaseAdapter its data changed, so any view attached to it reloads its count and rows.
 */
package app.ui;

import android.widget.BaseAdapter;

public class AdapterUtil {
    public static void refreshAdapter(BaseAdapter adapter) {
        adapter.notifyDataSetChanged();
    }
}
