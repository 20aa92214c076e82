/*
 * Lets the user choose a 4-8 digit password and saves it to preferences. onInit builds the page: a
 * coloured header, a label, a password field covered by an empty-text tap target, a hint line, and
 * a bottom card holding a confirm button. onLoad, which relies on those components already
 * existing, attaches the listeners. Tapping the field opens a bottom dialog with a KeypadView
 * whose keys append or remove digits, while a text-change listener caps the length at 8.
 * Confirming runs confirmPassword, which checks the length, stores the password and a flag, opens
 * PasscodeActivity and finishes this page.
 */
package com.norrivio.app;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.Component;
import app.ui.TextComponent;
import app.ui.EditTextComponent;
import app.ui.ImageComponent;
import app.ui.Prefs;
import app.ui.AbsoluteLayoutComponent;
import app.ui.LinearLayoutComponent;
import app.ui.RelativeLayoutComponent;
import app.ui.CardComponent;
import app.ui.ActivityUtils;
import app.ui.BaseActivity;
import app.ui.ScreenMetrics;

import app.util.StringUtils;

import app.dialog.BottomDialogWrapper;
import app.dialog.PopTipWrapper;

public class PasswordSetupPage extends BaseActivity {
    public AbsoluteLayoutComponent rootLayout;
    // 主内容面板
    public LinearLayoutComponent contentPanel;
    // 顶部标题区域
    public LinearLayoutComponent headerPanel;
    public LinearLayoutComponent headerRow;
    public TextComponent headerText; // 设置密保信息
    // 密码输入区域
    public RelativeLayoutComponent passwordPanel;
    public LinearLayoutComponent passwordRow;
    public TextComponent passwordLabel; // 设置密码
    public RelativeLayoutComponent inputPanel;
    /**
     * Masked field holding the password; every keypad edit goes through its setText2 and
     * setSelection2.
     */
    public EditTextComponent passwordInput; // 密码输入框
    public TextComponent keypadTrigger; // 覆盖在输入框上，点击打开安全键盘
    public ImageComponent showPasswordCheck;
    public TextComponent tipText;
    // 底部面板
    public CardComponent keypadPanel; // 高度250
    public LinearLayoutComponent keypadContainer;
    public CardComponent confirmButton; // 确定按钮
    public TextComponent confirmLabel; // 确定

    /**
     * Style number passed to selectStyle each time the keypad dialog is built, so a change affects
     * only dialogs opened afterwards.
     */
    public int dialogStyle = 2;

    @Override
    public void onInit() {
        setLayout(rootLayout = new AbsoluteLayoutComponent(this));

        contentPanel = new LinearLayoutComponent(this);
        headerPanel = new LinearLayoutComponent(this);
        headerRow = new LinearLayoutComponent(this);
        headerText = new TextComponent(this);
        passwordPanel = new RelativeLayoutComponent(this);
        passwordRow = new LinearLayoutComponent(this);
        passwordLabel = new TextComponent(this);
        inputPanel = new RelativeLayoutComponent(this);
        passwordInput = new EditTextComponent(this);
        keypadTrigger = new TextComponent(this);
        showPasswordCheck = new ImageComponent(this);
        tipText = new TextComponent(this);
        keypadPanel = new CardComponent(this);
        keypadContainer = new LinearLayoutComponent(this);
        confirmButton = new CardComponent(this);
        confirmLabel = new TextComponent(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Vertical stacking places the header above the password area.
        contentPanel.setVertical(true);
        rootLayout.setXRatio(contentPanel, 0.0);
        rootLayout.setYRatio(contentPanel, 0.0);

        contentPanel.addComponent(headerPanel);
        headerPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerPanel.setHeightDp(70);
        headerPanel.setBackgroundColor(-11549705);
        headerPanel.setGravity3(Gravity.CENTER_VERTICAL);
        headerPanel.addComponent(headerRow);
        headerRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        headerRow.setGravity3(Gravity.CENTER_VERTICAL);
        // The header has a fixed height, and weight 1 lets headerRow take the remaining width so
        // its text stays vertically centred.
        headerPanel.setWeight(headerRow, 1.0);
        headerRow.addComponent(headerText);
        headerText.setTextColor2(Color.WHITE);
        headerText.setTextSize2(20);
        headerText.setText2("设置密保信息");
        headerRow.setChildMarginLeft(headerText, 50);

        contentPanel.addComponent(passwordPanel);
        passwordPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        passwordPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        passwordPanel.addComponent(passwordRow);
        passwordRow.setVertical(true);
        // The margin is cleared on all sides first and then set to 25 on the left and right.
        // Reversing the order would reset those side margins to 0.
        passwordPanel.setChildMargin(passwordRow, 0);
        passwordPanel.setChildMarginLeft(passwordRow, 25);
        passwordPanel.setChildMarginRight(passwordRow, 25);
        passwordRow.addComponent(passwordLabel);
        passwordLabel.setText2("设置密码");
        passwordRow.addComponent(inputPanel);
        inputPanel.addComponent(passwordInput);
        passwordInput.setText2("");
        passwordInput.setHint2("请输入4-8位纯数字密码");
        passwordInput.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Password mode masks the characters as they appear.
        passwordInput.setPassword(true);
        // The four align calls below refer to id 1; the overlay matches the field's bounds only
        // while these ids agree.
        passwordInput.setViewId(1);
        inputPanel.addComponent(keypadTrigger);
        // 四边对齐到 id 为 1 的密码输入框
        inputPanel.setAlignLeft(keypadTrigger, 1);
        inputPanel.setAlignTop(keypadTrigger, 1);
        inputPanel.setAlignRight(keypadTrigger, 1);
        inputPanel.setAlignBottom(keypadTrigger, 1);
        // Empty text means the overlay shows nothing over the field. It still takes the taps, so
        // they reach openKeypad rather than the field.
        keypadTrigger.setText2("");
        inputPanel.addComponent(showPasswordCheck);
        inputPanel.setAlignParentRight(showPasswordCheck, true);
        passwordRow.addComponent(tipText);
        tipText.setText2("每次打开账号记录都需要输入该密码，请牢记");
        passwordPanel.addComponent(keypadPanel);
        keypadPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // setHeight takes the raw value 250, unlike the Dp setters used for the header and the
        // confirm button.
        keypadPanel.setHeight(250);
        // Anchored to the bottom of passwordPanel, so the confirm card sits at the foot of the
        // page, below the input rows.
        passwordPanel.setAlignParentBottom(keypadPanel, true);
        keypadPanel.setCardElevation(5);
        keypadPanel.setVisible(true);
        keypadPanel.addComponent(keypadContainer);
        keypadContainer.setGravity3(Gravity.CENTER);
        keypadContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        keypadContainer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        keypadContainer.addComponent(confirmButton);
        confirmButton.setWidthDp(300);
        confirmButton.setHeightDp(50);
        confirmButton.setCornerRadius(100);
        // Uses the same colour value as the header background.
        confirmButton.setCardBackgroundColor(-11549705);
        confirmButton.addComponent(confirmLabel);
        confirmLabel.setText2("确定");
        confirmLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        confirmLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        confirmLabel.setGravity2(Gravity.CENTER);
        confirmLabel.setTextColor2(Color.WHITE);
        confirmLabel.setTextSize2(18);
    }

    @Override
    public void onLoad() {
        ActivityUtils.setStatusBarColor(this, -16743085);
        // Initialised here, before any listener can run confirmPassword, which writes through
        // Prefs. The same string names the store and the password key.
        Prefs.initPrefs(this,"密码内容");
        // Listening is enabled before the listener is set; each text change runs
        // trimPasswordLength to hold the length at 8.
        passwordInput.setTextChangeListening(true);
        passwordInput.setTextChangeListener(
            new TextComponent.TextChangeListener(){
                @Override
                public void dispatch() {
                    trimPasswordLength();
                }
            }
        );

        confirmButton.setClickListening(true);
        confirmButton.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    confirmPassword();
                }
            }
        );
        // The overlay, not the field, opens the keypad, and each tap builds a new dialog and
        // KeypadView.
        keypadTrigger.setClickListening(true);
        keypadTrigger.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    openKeypad();
                }
            }
        );
    }

    /**
     * 限制密码输入框文本长度
     * 超过最大长度时删除最后一个字符，将光标移至末尾并提示
     */
    private void trimPasswordLength() {
        // Removes only one character per call. For example, nine characters such as 123456789
        // become 12345678, the cursor moves to position 8, and a warning is shown.
        final int MAX_PASSWORD_LENGTH = 8;
        final int SHORT_TOAST_DURATION = 2000;

        if (StringUtils.length(passwordInput.getText2()) > MAX_PASSWORD_LENGTH) {
            // left keeps the first length-1 characters, so the character at the end is dropped,
            // not the one at the cursor.
            passwordInput.setText2(StringUtils.left(passwordInput.getText2(),StringUtils.length(passwordInput.getText2()) - 1));
            // Replacing the text moves the cursor, so it is placed back after the last character.
            passwordInput.setSelection2(StringUtils.length(passwordInput.getText2()));
            PopTipWrapper.showWarningTip("安全密码最长位数", SHORT_TOAST_DURATION);
        }
    }

    /**
     * 确认密码设置
     * 验证密码有效性，成功后保存并跳转至下一页面
     */
    private void confirmPassword() {
        final int SHORT_TOAST_DURATION = 2000;
        final int MIN_PASSWORD_LENGTH = 4;

        // The checks run in order. An empty field gets its own message, then 1-3 characters get
        // the length message, so 123 fails the second check and 1234 passes.
        if (StringUtils.length(passwordInput.getText2()) == 0) {
            PopTipWrapper.showWarningTip( "请输入安全密码", SHORT_TOAST_DURATION);
        } else if (StringUtils.length(passwordInput.getText2()) < MIN_PASSWORD_LENGTH) {
            PopTipWrapper.showWarningTip("安全密码长度4-8位数", SHORT_TOAST_DURATION);
        } else {
            // Only lengths of 4 or more reach this point; the upper limit of 8 is kept by
            // trimPasswordLength and not checked again here. The password is stored first, then
            // flag 设置密码 is set to 1.
            Prefs.putString("密码内容", passwordInput.getText2());
            Prefs.putInt("设置密码", 1);
            ActivityUtils.newActivity(this, PasscodeActivity.class);
            // Closing this page after starting PasscodeActivity means going back does not return
            // to the setup form.
            finish();
        }
    }

    /**
     * 打开安全键盘
     * 显示底部弹出框提供数字输入功能，支持数字输入和删除操作
     */
    private void openKeypad() {
        // Key sizes come from the screen size using integer division. Width is a third of the
        // screen width minus 50, and height is a twelfth of the screen height minus 30. A 1080 x
        // 2400 screen gives 1080/3-50 = 310 and 2400/12-30 = 170.
        final int KEYPAD_WIDTH_DIVISOR = 3;
        final int KEYPAD_HORIZONTAL_PADDING = 50;
        final int KEYPAD_HEIGHT_DIVISOR = 12;
        final int KEYPAD_VERTICAL_PADDING = 30;

        // A new dialog and keypad are built on each call. The key fields are read right after
        // construction, so they must already be populated by then.
        BottomDialogWrapper bottomDialog = new BottomDialogWrapper();
        KeypadView keypadView = new KeypadView(this);

        // A mask colour with zero alpha leaves the page behind the dialog unshaded.
        bottomDialog.setMaskColor2("#00FFFFFF");
        int keyWidth = ScreenMetrics.getScreenWidth(this) / KEYPAD_WIDTH_DIVISOR - KEYPAD_HORIZONTAL_PADDING;
        keypadView.key1Button.setWidth(keyWidth);
        keypadView.key2Button.setWidth(keyWidth);
        keypadView.key3Button.setWidth(keyWidth);
        keypadView.key4Button.setWidth(keyWidth);
        keypadView.key5Button.setWidth(keyWidth);
        keypadView.key6Button.setWidth(keyWidth);
        keypadView.key7Button.setWidth(keyWidth);
        keypadView.key8Button.setWidth(keyWidth);
        keypadView.key9Button.setWidth(keyWidth);
        keypadView.deleteButton.setWidth(keyWidth);
        keypadView.key0Button.setWidth(keyWidth);
        // Gives the same value as keyWidth, computed again.
        keypadView.nextButton.setWidth(ScreenMetrics.getScreenWidth(this) / KEYPAD_WIDTH_DIVISOR - KEYPAD_HORIZONTAL_PADDING);

        int keyHeight = ScreenMetrics.getScreenHeight(this) / KEYPAD_HEIGHT_DIVISOR - KEYPAD_VERTICAL_PADDING;
        keypadView.key1Button.setHeight(keyHeight);
        keypadView.key2Button.setHeight(keyHeight);
        keypadView.key3Button.setHeight(keyHeight);
        keypadView.key4Button.setHeight(keyHeight);
        keypadView.key5Button.setHeight(keyHeight);
        keypadView.key6Button.setHeight(keyHeight);
        keypadView.key7Button.setHeight(keyHeight);
        keypadView.key8Button.setHeight(keyHeight);
        keypadView.key9Button.setHeight(keyHeight);
        keypadView.deleteButton.setHeight(keyHeight);
        keypadView.key0Button.setHeight(keyHeight);
        keypadView.nextButton.setHeight(keyHeight);
        bottomDialog.setCustomView2(keypadView);
        bottomDialog.setBackgroundColor2("#FFEEEEEE");
        bottomDialog.selectStyle(dialogStyle);
        bottomDialog.setTitle2("安全键盘");
        bottomDialog.show2();
        // Focus plus a cursor at the end show where keypad input lands. Hiding the soft keyboard
        // stops the system keyboard from opening next to the keypad.
        passwordInput.requestViewFocus();
        passwordInput.setSelection2(StringUtils.length(passwordInput.getText2()));
        passwordInput.hideKeyboard();
        // Each digit listener passes its own digit string to appendDigit; the string in the
        // listener, not the button label, decides what is entered.
        keypadView.key1Button.setClickListening(true);
        keypadView.key1Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("1");
                }
            }
        );

        keypadView.key2Button.setClickListening(true);
        keypadView.key2Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("2");
                }
            }
        );

        keypadView.key3Button.setClickListening(true);
        keypadView.key3Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("3");
                }
            }
        );

        keypadView.key4Button.setClickListening(true);
        keypadView.key4Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("4");
                }
            }
        );

        keypadView.key5Button.setClickListening(true);
        keypadView.key5Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("5");
                }
            }
        );

        keypadView.key6Button.setClickListening(true);
        keypadView.key6Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("6");
                }
            }
        );

        keypadView.key7Button.setClickListening(true);
        keypadView.key7Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("7");
                }
            }
        );

        keypadView.key8Button.setClickListening(true);
        keypadView.key8Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("8");
                }
            }
        );

        keypadView.key9Button.setClickListening(true);
        keypadView.key9Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("9");
                }
            }
        );

        keypadView.deleteButton.setClickListening(true);
        keypadView.deleteButton.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    // Drops the last character and moves the cursor back to the end, so 1234
                    // becomes 123.
                    passwordInput.setText2(StringUtils.left(passwordInput.getText2(), StringUtils.length(passwordInput.getText2())-1));
                    passwordInput.setSelection2(StringUtils.length(passwordInput.getText2()));
                }
            }
        );

        // The next key closes the keypad and confirms what was typed, as the 确定 button does.
        keypadView.nextButton.setClickListening(true);
        keypadView.nextButton.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    // If the check then fails, the keypad is already closed and the user must tap
                    // the field again. bottomDialog is captured by this listener, so it cannot be
                    // reassigned in this method.
                    bottomDialog.dismiss();
                    confirmPassword();
                }
            }
        );

        keypadView.key0Button.setClickListening(true);
        keypadView.key0Button.setClickListener(
            new Component.ClickListener(){
                @Override
                public void dispatch() {
                    appendDigit("0");
                }
            }
        );
    }

    /**
     * Appends one digit and moves the cursor past it. There is no length check here; the
     * 8-character limit is left to trimPasswordLength.
     */
    public final void appendDigit(String digit) {
        passwordInput.setText2(passwordInput.getText2() + digit);
        passwordInput.setSelection2(StringUtils.length(passwordInput.getText2()));
    }
}
