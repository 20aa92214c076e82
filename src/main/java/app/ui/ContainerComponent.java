package app.ui;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Subclasses must create a ViewGroup, since child views are added to it.
 */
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
        // w and h are pixels or LayoutParams size constants.
        getView().addView(component.getView(), w, h);
    }
    /**
     * Same as addComponent, appending at the end.
     */
    public void appendComponent(Component component) {
        addComponent(component);
    }
}
