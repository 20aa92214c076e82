/*
 * Builds list rows from Screens given by a ScreenFactory, for as many positions as setItemCount
 * sets.
 */
package app.ui;

public class ScreenAdapter extends ComponentAdapter {
    private int itemCount;

    public ScreenAdapter() {

    }

    /**
     * Refreshing right away makes an attached list reload its rows for the new count.
     */
    public final void setItemCount(int value) {
        itemCount = value;
        AdapterUtil.refreshAdapter(this);
    }

    @Override
    public int countItems() {
        return itemCount;
    }
    @Override
    public Object getItemAt(int pos) {
        return null;
    }
    @Override
    public long getItemIdAt(int pos) {
        return pos;
    }
    /**
     * A new Screen gets onAttached once, when it is created. A recycled row's Screen is read back
     * from its root view under the tag key Screen.ID, which Screen's constructor sets, and is
     * passed to the factory without another onAttached call. The factory must return a Screen,
     * because the row is that Screen's layout.
     */
    @Override
    public Component getComponentAt(int pos, Component recyclable) {
        Screen screen;
        if (recyclable == null) {
            screen = createScreenAt(pos, null);
            screen.onAttached();
        } else {
            screen = createScreenAt(pos, (Screen)recyclable.getView().getTag(Screen.ID));
        }
        return screen.getLayout();
    }

    public final void setScreenFactory(ScreenFactory factory) {
        screenFactory = factory;
    }

    private ScreenFactory screenFactory;
    public static interface ScreenFactory {
        public Screen dispatch(int position, Screen recyclable);
    }
    public final Screen createScreenAt(int position, Screen recyclable) {
        if (screenFactory != null) {
            return screenFactory.dispatch(position, recyclable);
        }
        return null;
    }
}
