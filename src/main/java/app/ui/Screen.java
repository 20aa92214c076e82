package app.ui;

import android.content.Context;

// this is an adapter item
public class Screen extends ContextComponent {
    public static final int ID = -101;

    private LinearLayoutComponent root;
    private Component userRoot;

    public Screen(Context context) {
        super(context);
        root = new LinearLayoutComponent(context);
        // Tagging the root view under ID lets ScreenAdapter recover this Screen from a recycled
        // row view.
        root.getView().setTag(ID, this);
        // Runs after root exists, so onInit may call setLayout.
        onInit();
    }
    public void onInit() {
    }

    protected void setLayout(Component component) {
        userRoot = component;
        root.addComponent(userRoot);
    }

    public void addInLayout(ContainerComponent parentContainer) {
        // onAttached runs only after root is in the parent, so hooks can rely on it being
        // attached.
        parentContainer.addComponent(root);
        // called after adding in parent view
        onAttached();
    }

    public LinearLayoutComponent getLayout() {
        return root;
    }

    /*
     * note: the use of final will let them to show, not override
     */
    final public LinearLayoutComponent getRootLayout() {
        return getLayout();
    }

    public void onAttached() {}
}
