/*
 * Wraps a DialogX BottomDialog behind chainable setters and forwards the dialog's show, dismiss,
 * back-press and mask-click events to four optional single-method callbacks. The constructor
 * builds the dialog once and installs listeners that only call the matching dispatch methods.
 * Those methods read the callback fields when an event fires, so a callback can be set at any time
 * after construction. Setters return this for chaining, show2 displays the configured dialog, and
 * dismiss hides it with its exit animation.
 */
package app.dialog;

import android.graphics.Color;
import android.view.View;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.style.IOSStyle;
import com.kongzue.dialogx.style.KongzueStyle;
import com.kongzue.dialogx.style.MIUIStyle;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogxmaterialyou.style.MaterialYouStyle;

import app.ui.Screen;

public class BottomDialogWrapper {

    /**
     * Assigned in the constructor and not reassigned in this class, so getDX and every setter act
     * on the same dialog.
     */
    BottomDialog dx = null;

    public BottomDialogWrapper() {

        // Each listener only delegates to a dispatch method on this wrapper, and the wrapper holds
        // no other logic for these events.
        dx = BottomDialog.build().setDialogLifecycleCallback(new DialogLifecycleCallback<BottomDialog>() {
            @Override
            public void onShow(BottomDialog dialog) {

                BottomDialogWrapper.this.dispatchShow();
            }

            @Override
            public void onDismiss(BottomDialog dialog) {


                BottomDialogWrapper.this.dispatchDismiss();
            }
        }).setOnBackPressedListener(new OnBackPressedListener<BottomDialog>() {
            @Override
            public boolean onBackPressed(BottomDialog dialog) {

                return BottomDialogWrapper.this.dispatchBackPressed();

            }
        }).setOnBackgroundMaskClickListener(new OnBackgroundMaskClickListener<BottomDialog>() {

            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                return BottomDialogWrapper.this.dispatchMaskClick();

            }
        });
    }

    /**
     * Exposes the underlying dialog for settings this wrapper does not cover.
     */
    public BottomDialog getDX() {
        return dx;
    }

    // 0 Material, 1 Material You, 2 Kongzue, 3 iOS, 4 MIUI; other ids leave the style unchanged
    public final BottomDialogWrapper selectStyle(int styleId){

        switch(styleId){

            case 0:
                getDX().setStyle(new MaterialStyle());

                break;
            case 1:
                getDX().setStyle(new MaterialYouStyle());

                break;
            case 2:
                getDX().setStyle(new KongzueStyle());

                break;
            case 3:
                getDX().setStyle(new IOSStyle());

                break;
            case 4 :
                getDX().setStyle(new MIUIStyle());

                break;


        }

        return this;
    }



    public final BottomDialogWrapper setTitle2(String title){

        getDX().setTitle(title);


        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, for example a
     * hex value without its leading '#', so bad input fails here and not when the dialog is shown.
     */
    public final BottomDialogWrapper setBackgroundColor2(String color){

        getDX().setBackgroundColor(Color.parseColor(color));

        return this;
    }
    /**
     * Follows the same parsing rule as setBackgroundColor2 and fails the same way on an
     * unparseable string.
     */
    public final BottomDialogWrapper setMaskColor2(String color){

        getDX().setMaskColor(Color.parseColor(color));

        return this;
    }

    public final BottomDialogWrapper setCustomView2(Screen screen ){

        // The screen's root view is handed to the dialog as its content. Because onBind is empty,
        // no extra setup runs when the view is bound.
        getDX().setCustomView(new OnBindView<BottomDialog>(screen.getRootLayout().getView()) {
            @Override
            public void onBind(BottomDialog dialog, View v) {

            }
        });

        return this;
    }

    /**
     * Shows the dialog built in the constructor, after which the lifecycle listener calls
     * dispatchShow.
     */
    public final BottomDialogWrapper show2(){

        getDX().show();

        return this;
    }

    public final void dismiss(){
        getDX().hideWithExitAnim();
    }




    /**
     * Each callback field starts as null, and every dispatch method checks for null, so events
     * that arrive before a callback is set are ignored.
     */
    private BackPressedCallback backPressedCallback = null;

    public static interface BackPressedCallback {
        public boolean dispatch();
    }

    public final void setBackPressedCallback(BackPressedCallback backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    /**
     * Called from the dialog's back-press listener and passes the callback's boolean back to the
     * dialog unchanged. It returns false when no callback is registered.
     */
    public final boolean dispatchBackPressed() {
        if (backPressedCallback != null) {
            return backPressedCallback.dispatch();
        } else {
            return false;
        }
    }

    private MaskClickCallback maskClickCallback = null;

    public static interface MaskClickCallback {
        public boolean dispatch();
    }

    public final void setMaskClickCallback(MaskClickCallback maskClickCallback) {
        this.maskClickCallback = maskClickCallback;
    }

    /**
     * Mirrors dispatchBackPressed for taps on the background mask, returning false when no
     * callback is set.
     */
    public final boolean dispatchMaskClick() {
        if (maskClickCallback != null) {
            return maskClickCallback.dispatch();
        } else {
            return false;
        }
    }

    private ShowCallback showCallback = null;

    public static interface ShowCallback {
        public void dispatch();
    }

    public final void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * Runs the show callback if one is set. Unlike the back and mask dispatchers, it returns
     * nothing to the dialog.
     */
    public final void dispatchShow() {
        if (showCallback != null) {
            showCallback.dispatch();
        }
    }

    private DismissCallback dismissCallback = null;

    public static interface DismissCallback {
        public void dispatch();
    }

    public final void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Invoked by the lifecycle listener's onDismiss, which fires whether the dialog closes through
     * dismiss() or through the library.
     */
    public final void dispatchDismiss() {
        if (dismissCallback != null) {
            dismissCallback.dispatch();
        }
    }




}
