/*
 * Component wrapping a TextView, with setters for gravity, text, bold style, size, color and
 * single-line mode, plus a text change event. A single TextWatcher, added or removed by
 * setTextChangeListening, forwards each finished edit to dispatchTextChange. That method calls the
 * one TextChangeListener that is set.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextComponent extends Component {

    public TextComponent(Context context) {
        super(context);
    }

    @Override
    public TextView onCreateView(Context ctx) {
        return new TextView(ctx);
    }
    @Override
    public TextView getView() {
        return (TextView)view;
    }

    ///////////////////////////////////////////////////
    // BASE ATTRIBUTES INTERNAL

    public final void setGravity2(int gravity) {
        getView().setGravity(gravity);
    }

    public final void setText2(String text) {
        getView().setText(text);
    }

    /**
     * Converts the view's CharSequence, which may hold styled spans, to a plain String.
     */
    public final String getText2() {
        return getView().getText().toString();
    }

    /**
     * Reads the current typeface so that adding bold keeps italic: an italic face becomes
     * BOLD_ITALIC. Turning bold off yields ITALIC from a bold italic face and NORMAL otherwise.
     * defaultFromStyle uses the default family, so a custom font is replaced.
     */
    public final void setBold(boolean on) {
        Typeface t = getView().getTypeface();
        if (on) {
            if (t.isItalic()) {
                getView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else {
                getView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            if (t.isBold() && t.isItalic()) {
                getView().setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            } else {
                getView().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * TextView.setTextSize with one argument reads the value as scaled pixels (sp).
     */
    public final void setTextSize2(int sp) {
        getView().setTextSize(sp);
    }

    public final void setTextColor2(int color) {
        getView().setTextColor(color);
    }

    public final void setSingleLine2(boolean value) {
        getView().setSingleLine(value);
    }

    // listener: text change
    private TextWatcher watcher;
    /**
     * The null check keeps repeated enables from adding a second watcher. Disabling removes the
     * watcher and clears the field, so a later enable adds a fresh one.
     */
    public final void setTextChangeListening(boolean value) {
        if (value) {
            if (watcher == null) {
                watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after)
                    {

                    }
                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count)
                    {

                    }
                    // Only afterTextChanged forwards the event, once per change, including changes
                    // made through setText2.
                    @Override
                    public void afterTextChanged(Editable editable)
                    {
                        dispatchTextChange();
                    }
                };
                getView().addTextChangedListener(watcher);
            }
        } else {
            if (watcher != null) {
                getView().removeTextChangedListener(watcher);
                watcher = null;
            }
        }
    }
    // dispatch: text change listener
    public static interface TextChangeListener {
        public void dispatch();
    }
    private TextChangeListener textChangeListener;

    public final void setTextChangeListener(TextChangeListener l) {
        textChangeListener = l;
    }

    /**
     * Does nothing when no TextChangeListener is set.
     */
    public final void dispatchTextChange() {
        if (textChangeListener != null) {
            textChangeListener.dispatch();
        }
    }

    ///////////////////////////////////////////////////
    // END BASE ATTRIBUTES INTERNAL
}
