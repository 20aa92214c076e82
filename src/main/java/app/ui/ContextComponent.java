/*
 * Holds the Android Context that subclasses use for views, unit conversion and system services.
 */
package app.ui;

import android.content.Context;

public class ContextComponent extends BaseObject {

    // field: context
    protected Context context;

    public ContextComponent(Context ctx) {
        context = ctx;
    }
}
