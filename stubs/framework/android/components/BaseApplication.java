// Stand-in for the base Application of the IDE's Android framework, which no registry serves:
// onCreate runs onInit, the hook that the app's Application overrides.
package framework.android.components;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        onInit();
    }

    public void onInit() {
    }
}
