/*
 * Wraps a DialogX PopTip with chainable setters and forwards its show and dismiss lifecycle events
 * to two optional callbacks. The constructor builds the tip and registers the lifecycle listener.
 * Setters then configure the tip and show3 displays it. showWarningTip runs that whole sequence in
 * a single call.
 */
package app.dialog;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

public class PopTipWrapper {

    /**
     * Built in the constructor, so every setter works on this one tip.
     */
    PopTip dx = null;

    public PopTipWrapper() {


        dx= PopTip.build();

        getDX().setDialogLifecycleCallback(new DialogLifecycleCallback<PopTip>() {
            @Override
            public void onShow(PopTip dialog) {

                PopTipWrapper.this.dispatchShow();
            }

            @Override
            public void onDismiss(PopTip dialog) {

                PopTipWrapper.this.dispatchDismiss();

            }
        });
    }
    public PopTip getDX(){


        return dx;

    }


    public final PopTipWrapper setMessage2(String message) {

        getDX().setMessage(message);

        return this;
    }
    /**
     * The duration is passed to autoDismiss.
     */
    public final PopTipWrapper setAutoDismiss(long duration) {

        getDX().autoDismiss(duration);

        return this;
    }

    public final PopTipWrapper showWarningIcon() {

        getDX().iconWarning();

        return this;
    }
    public final PopTipWrapper show3(){

        getDX().show();

        return this;
    }

    /**
     * The int duration widens to long for setAutoDismiss. show3 runs last, so the message, timeout
     * and warning icon are all set before the tip appears. No callbacks are registered here.
     */
    public final static  PopTipWrapper showWarningTip(String message ,int duration){

        return new PopTipWrapper().setMessage2(message).setAutoDismiss(duration).showWarningIcon().show3();

    }



    private ShowCallback showCallback = null;

    public static interface ShowCallback {
        public void dispatch();
    }

    public final void setShowCallback(ShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    /**
     * The null check lets lifecycle events pass without effect when no callback is registered, and
     * dispatchDismiss does the same.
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

    public final void dispatchDismiss() {
        if (dismissCallback != null) {
            dismissCallback.dispatch();
        }
    }

}
