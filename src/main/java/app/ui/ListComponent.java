package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Wraps a ListView; a row's click and long click reach the AdapterHost dispatchers with the
 * Component that the row view is tagged with.
 */
public class ListComponent extends AdapterHost {

    public ListComponent(Context context) {
        super(context);
    }

    @Override
    public ListView onCreateView(Context ctx) {
        ListView list = new ListView(ctx);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id)
            {
                // Each row view must be tagged with its Component. An untagged row passes null,
                // and a tag of another type throws ClassCastException.
                dispatchItemClick((Component)row.getTag(), position);
            }

        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id)
            {
                // true marks the long click as handled, so no item click follows it.
                return dispatchItemLongClick((Component)row.getTag(), position);
            }

        });
        return list;
    }

    @Override
    public ListView getView() {
        return (ListView)view;
    }
}
