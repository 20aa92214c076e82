package app.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen: onInit builds the views, onLoad wires them once they are shown, and
 * onShow runs each time the screen comes to the front.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit runs before onLoad, so the views exist by the time onLoad wires them. Both run
        // once per creation.
        onInit();
        onLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onShow also runs on the first resume after onCreate.
        onShow();
    }

    public void onInit() {
    }

    public void onLoad() {
    }

    public void onShow() {
    }

    /**
     * Shows the component's view as the whole content of the screen.
     */
    public void setLayout(Component component) {
        setContentView(component.getView());
    }
}
