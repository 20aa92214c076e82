/*
 * Component whose wrapped view is a Button; the cast in getView holds because the Component
 * constructor stored the Button that onCreateView returned.
 */
package app.ui;

import android.content.Context;
import android.widget.Button;

public class ButtonComponent extends TextComponent {

    public ButtonComponent(Context context) {
        super(context);
    }

    @Override
    public Button onCreateView(Context ctx) {
        return new Button(ctx);
    }

    @Override
    public Button getView() {
        return (Button)view;
    }
}
