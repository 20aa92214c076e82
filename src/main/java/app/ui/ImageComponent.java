/*
 * Component wrapping an ImageView. setImageResource2 shows a drawable resource by id, and getView
 * casts the view that onCreateView created in the Component constructor.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

public class ImageComponent extends Component {

    public ImageComponent(Context context) {
        super(context);
    }

    @Override
    public ImageView onCreateView(Context ctx) {
        return new ImageView(ctx);
    }
    @Override
    public ImageView getView() {
        return (ImageView)view;
    }

    public final void setImageResource2(int resId) {
        getView().setImageResource(resId);
    }

}
