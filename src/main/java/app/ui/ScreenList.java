/*
 * List component whose rows are Screens: it installs a ScreenAdapter whose factory forwards each
 * position, with any recycled Screen, to the ScreenProvider set here. setCount sets the adapter's
 * item count, which refreshes the list. The provider must be set before rows are requested, since
 * with none set the Screen is null.
 */
package app.ui;

import android.content.Context;

// this is a list which uses screens as its items
public class ScreenList extends ListComponent {
    private ScreenAdapter adapter;

    public ScreenList(Context context) {
        super(context);

        adapter = new ScreenAdapter();
        setupAdapter();
    }

    private Screen createScreen(int pos, Screen recyclable) {
        return dispatchScreen(pos, recyclable);
    }

    private final void setupAdapter() {
        setAdapter2(adapter);

        adapter.setScreenFactory(new ScreenAdapter.ScreenFactory() {

            @Override
            public Screen dispatch(int position, Screen recyclables) {
                return createScreen(position, recyclables);
            }

        });
    }

    public final void setCount(int count) {
        adapter.setItemCount(count);
    }

    // define screen provider
    private ScreenProvider screenProvider;
    public final void setScreenProvider(ScreenProvider provider) {
        screenProvider = provider;
    }
    public interface ScreenProvider {
        public Screen dispatch(int position, Screen recyclable);
    }
    /**
     * Returns null when no provider is set.
     */
    public final Screen dispatchScreen(int position, Screen recyclable) {
        if (screenProvider != null) {
            return screenProvider.dispatch(position, recyclable);
        }
        return null;
    }
}
