/*
 * Component wrapping an EditText. It adds hint, input type, selection, password, single-line and
 * keyboard hiding on top of TextComponent's text setters.
 */
package app.ui;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextComponent extends TextComponent {

    public EditTextComponent(Context context) {
        super(context);
    }

    @Override
    public EditText onCreateView(Context ctx) {
        return new EditText(ctx);
    }

    @Override
    public EditText getView() {
        return (EditText)view;
    }

    ///////////////////////////////////////////////////
    // BASE ATTRIBUTES INTERNAL

    public final void setHint2(String text) {
        getView().setHint(text);
    }

    public final void setInputType2(int value) {
        getView().setInputType(value);
    }

    /**
     * The index must lie within the current text length, or EditText throws.
     */
    public final void setSelection2(int index) {
        getView().setSelection(index);
    }

    /**
     * On combines the text class with the password variation, which masks typed characters. Off
     * replaces the whole input type with TYPE_NULL, dropping anything set through setInputType2.
     */
    public final void setPassword(boolean on) {
        if (on) {
            setInputType2(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            setInputType2(InputType.TYPE_NULL);
        }
    }

    public final void setSingleLineMode(boolean value) {
        getView().setSingleLine(value);
    }

    /**
     * Hides the soft keyboard for the window this view belongs to, using the input method service
     * from the stored context.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)context.getSystemService
            (Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getApplicationWindowToken(), 0);
    }

    ///////////////////////////////////////////////////
    // END BASE ATTRIBUTES INTERNAL
}
