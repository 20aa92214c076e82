package app.ui;

import android.content.Context;
import android.widget.GridLayout;

/**
 * Children fill the grid row by row in the order they are added.
 */
public class GridLayoutComponent extends ContainerComponent {

    public GridLayoutComponent(Context context) {
        super(context);
    }

    @Override
    public GridLayout onCreateView(Context ctx) {
        return new GridLayout(ctx);
    }

    @Override
    public GridLayout getView() {
        return (GridLayout)view;
    }

    public final void setColumnCount(int count) {
        // The count caps the children per row before the next row starts, e.g. 3 puts the fourth
        // child in row two.
        getView().setColumnCount(count);
    }

    public final void setRowCount(int count) {
        getView().setRowCount(count);
    }
}
