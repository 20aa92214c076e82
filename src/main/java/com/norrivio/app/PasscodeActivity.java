/*
 * Shows a numeric passcode lock screen that reads a saved PIN from preferences and opens
 * AccountListActivity when the typed entry matches it. onInit builds the view tree, and onLoad
 * must run after it because it hides surplus dots and attaches listeners to those same components.
 * Each key press goes through appendDigit into passwordField, whose text-change listener calls
 * onPinChanged; that method caches pinLength, swaps dot images, and compares the entry once its
 * length reaches the stored length or eight. A mismatch starts a timed shake of the dot row that
 * ends by clearing the entry, while the exit button deletes one digit or closes the screen
 * depending on pinLength.
 */
package com.norrivio.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.AbsoluteLayoutComponent;
import app.ui.ActivityUtils;
import app.ui.BaseActivity;
import app.ui.Component;
import app.ui.GridLayoutComponent;
import app.ui.ImageComponent;
import app.ui.LinearLayoutComponent;
import app.ui.Prefs;
import app.ui.TextComponent;

import app.util.StringUtils;
import app.util.ThreadUtils;

public class PasscodeActivity extends BaseActivity {

	/**
	 * Length of the current entry as last measured by onPinChanged, kept between 0 and 8 because
	 * appendDigit refuses a ninth digit; onDeleteOrExit reads this cached value instead of
	 * measuring the text again.
	 */
	public int pinLength = 0;

	@Override
	public void onInit()
	{
		// passwordField is never added to rootLayout or any of its children here, so it only holds
		// the typed digits as text for the change listener and the PIN comparison.
		passwordField = new TextComponent(this);
		setLayout(rootLayout = new AbsoluteLayoutComponent(this));
		panel = new LinearLayoutComponent(this);
		hintLabel = new TextComponent(this);
		dotRow = new LinearLayoutComponent(this);
		pinDot1 = new ImageComponent(this);
		pinDot2 = new ImageComponent(this);
		pinDot3 = new ImageComponent(this);
		pinDot4 = new ImageComponent(this);
		pinDot5 = new ImageComponent(this);
		pinDot6 = new ImageComponent(this);
		pinDot7 = new ImageComponent(this);
		pinDot8 = new ImageComponent(this);
		keypad = new GridLayoutComponent(this);
		digitButton1 = new TextComponent(this);
		digitButton2 = new TextComponent(this);
		digitButton3 = new TextComponent(this);
		digitButton4 = new TextComponent(this);
		digitButton5 = new TextComponent(this);
		digitButton6 = new TextComponent(this);
		digitButton7 = new TextComponent(this);
		digitButton8 = new TextComponent(this);
		digitButton9 = new TextComponent(this);
		zeroRow = new LinearLayoutComponent(this);
		zeroButton = new TextComponent(this);
		bottomRow = new LinearLayoutComponent(this);
		actionCell = new LinearLayoutComponent(this);
		exitButton = new TextComponent(this);
		rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setBackgroundColor(-11549705);
		rootLayout.addComponent(panel);
		panel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		panel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setXRatio(panel, -0.0006);
		rootLayout.setYRatio(panel, -0.0005);
		// The panel stacks its children top to bottom in the order they are added (hint, dots,
		// keypad, zero row, bottom row), and bottom gravity pushes that stack toward the bottom of
		// the screen.
		panel.setVertical(true);
		panel.setGravity3(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		panel.addComponent(hintLabel);
		hintLabel.setGravity2(Gravity.CENTER);
		hintLabel.setTextColor2(Color.WHITE);
		hintLabel.setText2("请输入安全密码");
		hintLabel.setTextSize2(17);
		panel.setChildMarginTop(hintLabel,0);
		panel.addComponent(dotRow);
		dotRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		dotRow.setGravity3(Gravity.CENTER);
		panel.setChildMarginLeft(dotRow,100);
		dotRow.setWidthDp(300);
		panel.setChildMarginBottom(dotRow,100);
		dotRow.setTranslationXDp(0);
		// The eight dots are added in fixed order from left to right; onLoad hides them from the
		// end so the visible count matches the stored PIN length.
		dotRow.addComponent(pinDot1);
		pinDot1.setImageResource2(R.drawable.rn_5737);
		pinDot1.setWidth(50);
		pinDot1.setHeight(50);
		dotRow.setChildMarginLeft(pinDot1,20);
		dotRow.addComponent(pinDot2);
		pinDot2.setImageResource2(R.drawable.rn_5738);
		pinDot2.setWidth(50);
		pinDot2.setHeight(50);
		dotRow.setChildMarginLeft(pinDot2,20);
		dotRow.addComponent(pinDot3);
		pinDot3.setImageResource2(R.drawable.rn_5739);
		pinDot3.setWidth(50);
		pinDot3.setHeight(50);
		dotRow.setChildMarginLeft(pinDot3,20);
		dotRow.addComponent(pinDot4);
		pinDot4.setImageResource2(R.drawable.rn_5740);
		pinDot4.setWidth(50);
		pinDot4.setHeight(50);
		dotRow.setChildMarginLeft(pinDot4,20);
		dotRow.addComponent(pinDot5);
		pinDot5.setImageResource2(R.drawable.rn_5741);
		pinDot5.setWidth(50);
		pinDot5.setHeight(50);
		dotRow.setChildMarginLeft(pinDot5,20);
		dotRow.addComponent(pinDot6);
		pinDot6.setImageResource2(R.drawable.rn_5742);
		pinDot6.setWidth(50);
		pinDot6.setHeight(50);
		dotRow.setChildMarginLeft(pinDot6,20);
		dotRow.addComponent(pinDot7);
		pinDot7.setImageResource2(R.drawable.rn_5743);
		pinDot7.setWidth(50);
		pinDot7.setHeight(50);
		dotRow.setChildMarginLeft(pinDot7,20);
		dotRow.addComponent(pinDot8);
		pinDot8.setImageResource2(R.drawable.rn_5744);
		pinDot8.setWidth(50);
		pinDot8.setHeight(50);
		dotRow.setChildMarginLeft(pinDot8,20);
		panel.addComponent(keypad);
		// Three columns by three rows hold digits 1 to 9 in the order they are added; 300 dp by
		// 240 dp divides into 100 by 80 dp per cell, which is the size each digit button sets with
		// setWidthDp and setHeightDp.
		keypad.setColumnCount(3);
		keypad.setRowCount(3);
		panel.setChildMarginLeft(keypad,0);
		panel.setChildGravity(keypad, Gravity.CENTER);
		keypad.setWidthDp(300);
		keypad.setHeightDp(240);
		panel.setChildMarginTop(keypad,150);
		keypad.addComponent(digitButton1);
		digitButton1.setTextSize2(30);
		digitButton1.setTextColor2(Color.WHITE);
		digitButton1.setText2("1");
		digitButton1.setGravity2(Gravity.CENTER);
		digitButton1.setWidth(50);
		digitButton1.setHeight(50);
		digitButton1.setWidthDp(100);
		digitButton1.setHeightDp(80);
		keypad.addComponent(digitButton2);
		digitButton2.setTextSize2(30);
		digitButton2.setTextColor2(Color.WHITE);
		digitButton2.setText2("2");
		digitButton2.setGravity2(Gravity.CENTER);
		digitButton2.setWidth(50);
		digitButton2.setHeight(50);
		digitButton2.setWidthDp(100);
		digitButton2.setHeightDp(80);
		keypad.addComponent(digitButton3);
		digitButton3.setTextSize2(30);
		digitButton3.setTextColor2(Color.WHITE);
		digitButton3.setText2("3");
		digitButton3.setGravity2(Gravity.CENTER);
		digitButton3.setWidth(50);
		digitButton3.setHeight(50);
		digitButton3.setWidthDp(100);
		digitButton3.setHeightDp(80);
		keypad.addComponent(digitButton4);
		digitButton4.setTextSize2(30);
		digitButton4.setTextColor2(Color.WHITE);
		digitButton4.setText2("4");
		digitButton4.setGravity2(Gravity.CENTER);
		digitButton4.setWidth(50);
		digitButton4.setHeight(50);
		digitButton4.setWidthDp(100);
		digitButton4.setHeightDp(80);
		keypad.addComponent(digitButton5);
		digitButton5.setTextSize2(30);
		digitButton5.setTextColor2(Color.WHITE);
		digitButton5.setText2("5");
		digitButton5.setGravity2(Gravity.CENTER);
		digitButton5.setWidth(50);
		digitButton5.setHeight(50);
		digitButton5.setWidthDp(100);
		digitButton5.setHeightDp(80);
		keypad.addComponent(digitButton6);
		digitButton6.setTextSize2(30);
		digitButton6.setTextColor2(Color.WHITE);
		digitButton6.setText2("6");
		digitButton6.setGravity2(Gravity.CENTER);
		digitButton6.setWidth(50);
		digitButton6.setHeight(50);
		digitButton6.setWidthDp(100);
		digitButton6.setHeightDp(80);
		keypad.addComponent(digitButton7);
		digitButton7.setTextSize2(30);
		digitButton7.setTextColor2(Color.WHITE);
		digitButton7.setText2("7");
		digitButton7.setGravity2(Gravity.CENTER);
		digitButton7.setWidth(50);
		digitButton7.setHeight(50);
		digitButton7.setWidthDp(100);
		digitButton7.setHeightDp(80);
		keypad.addComponent(digitButton8);
		digitButton8.setTextSize2(30);
		digitButton8.setTextColor2(Color.WHITE);
		digitButton8.setText2("8");
		digitButton8.setGravity2(Gravity.CENTER);
		digitButton8.setWidth(50);
		digitButton8.setHeight(50);
		digitButton8.setWidthDp(100);
		digitButton8.setHeightDp(80);
		keypad.addComponent(digitButton9);
		digitButton9.setTextSize2(30);
		digitButton9.setTextColor2(Color.WHITE);
		digitButton9.setText2("9");
		digitButton9.setGravity2(Gravity.CENTER);
		digitButton9.setWidth(50);
		digitButton9.setHeight(50);
		digitButton9.setWidthDp(100);
		digitButton9.setHeightDp(80);
		// Zero does not fit the 3 by 3 grid, so it gets its own centered row below it at the same
		// 100 by 80 dp size.
		panel.addComponent(zeroRow);
		zeroRow.setGravity3(Gravity.CENTER);
		zeroRow.addComponent(zeroButton);
		zeroButton.setWidthDp(100);
		zeroButton.setHeightDp(80);
		zeroButton.setTextSize2(30);
		zeroButton.setTextColor2(Color.WHITE);
		zeroButton.setGravity2(Gravity.CENTER);
		zeroButton.setText2("0");
		panel.addComponent(bottomRow);
		panel.setChildGravity(bottomRow, Gravity.NO_GRAVITY);
		bottomRow.setGravity3(Gravity.CENTER);
		panel.setChildMarginBottom(bottomRow,50);
		bottomRow.addComponent(actionCell);
		// Weight 1 gives actionCell the row's spare width, and its centered gravity keeps the exit
		// button in the middle.
		bottomRow.setWeight(actionCell,1d);
		actionCell.setGravity3(Gravity.CENTER);
		actionCell.addComponent(exitButton);
		exitButton.setGravity2(Gravity.CENTER);
		exitButton.setTextSize2(17);
		exitButton.setTextColor2(Color.WHITE);
		// The label starts as the exit text and onPinChanged switches it between delete and exit
		// texts; the click handler decides by pinLength, not by reading this label.
		exitButton.setText2("退出");
		exitButton.setWidthDp(100);
		exitButton.setHeightDp(80);
	}

	@Override
	public void onLoad()
	{
		// 更改状态栏背景颜色及字体颜色
		ActivityUtils.setStatusBarStyle(this, 1);
		ActivityUtils.setStatusBarColor(this, -16743085);

		// The same string serves as the preferences name here and as the key read on the next
		// line; when nothing is saved under it, storedPin becomes the empty string.
		Prefs.initPrefs(this, "密码内容");
		// This reset happens before the text-change listener is registered further down, so it
		// does not run onPinChanged.
		this.passwordField.setText2("");
		this.storedPin = Prefs.getString("密码内容", "");
		this.storedPinLength = StringUtils.length(this.storedPin);
		// hide the dots beyond the stored PIN length
		switch (this.storedPinLength) {
			// Example: a stored PIN of "123456" has length 6, so case 6 hides dots 7 and 8 and
			// leaves six visible; a length of 8, or one outside 4 to 7, matches no case and all
			// eight dots stay visible.
			case 4:
				pinDot5.setVisible(false);
				pinDot6.setVisible(false);
				pinDot7.setVisible(false);
				pinDot8.setVisible(false);
				break;

			case 5:
				pinDot6.setVisible(false);
				pinDot7.setVisible(false);
				pinDot8.setVisible(false);
				break;

			case 6:
				pinDot7.setVisible(false);
				pinDot8.setVisible(false);
				break;

			case 7:
				pinDot8.setVisible(false);
				break;
		}
		// Each digit button is routed to its own handler, and every handler only passes its digit
		// to appendDigit.
		zeroButton.setClickListening(true);
		zeroButton.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onZeroClick();
				}
			});
		digitButton1.setClickListening(true);
		digitButton1.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onOneClick();
				}
			});
		digitButton2.setClickListening(true);
		digitButton2.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onTwoClick();
				}
			});
		digitButton3.setClickListening(true);
		digitButton3.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onThreeClick();
				}
			});
		digitButton4.setClickListening(true);
		digitButton4.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onFourClick();
				}
			});
		digitButton5.setClickListening(true);
		digitButton5.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onFiveClick();
				}
			});
		digitButton6.setClickListening(true);
		digitButton6.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onSixClick();
				}
			});
		digitButton7.setClickListening(true);
		digitButton7.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onSevenClick();
				}
			});
		digitButton8.setClickListening(true);
		digitButton8.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onEightClick();
				}
			});
		digitButton9.setClickListening(true);
		digitButton9.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onNineClick();
				}
			});
		// This listener is the only path from a changed entry to the dot updates and the PIN
		// check; appendDigit, onDeleteOrExit and the error reset all just change the text and rely
		// on it.
		passwordField.setTextChangeListening(true);
		passwordField.setTextChangeListener(new TextComponent.TextChangeListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onPinChanged();
				}
			});
		// The same button serves as delete and exit; onDeleteOrExit picks the action from
		// pinLength.
		exitButton.setClickListening(true);
		exitButton.setClickListener(new Component.ClickListener() {

				@Override
				public void dispatch()
				{
					PasscodeActivity.this.onDeleteOrExit();
				}
			});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 处理onActivityResult回传事件
		ActivityUtils.handleIntent(this, data, false);

	}

	/**
	 * The ten digit handlers differ only in the number they pass to appendDigit.
	 */
	private void onZeroClick()
	{
		this.appendDigit(0);
	}

	private void onOneClick()
	{
		this.appendDigit(1);
	}

	private void onTwoClick()
	{
		this.appendDigit(2);
	}

	private void onThreeClick()
	{
		this.appendDigit(3);
	}

	private void onFourClick()
	{
		this.appendDigit(4);
	}

	private void onFiveClick()
	{
		this.appendDigit(5);
	}

	private void onSixClick()
	{
		this.appendDigit(6);
	}

	private void onSevenClick()
	{
		this.appendDigit(7);
	}

	private void onEightClick()
	{
		this.appendDigit(8);
	}

	private void onNineClick()
	{
		this.appendDigit(9);
	}

	private void onPinChanged()
	{
		// Measuring the text again here keeps pinLength in step with every change, including
		// deletions and the clear done after a failed attempt.
		this.pinLength = StringUtils.length(this.passwordField.getText2());
		if (this.pinLength > 0) {
			this.exitButton.setText2("删除");
		} else {
			this.exitButton.setText2("退出");
		}
		// Lengths 1 to 3 each set two neighbouring dots from the stateImage fields; lengths 4 to 7
		// check whether the stored PIN is longer, and if so only set images, otherwise treat the
		// entry as complete and compare it.
		switch (this.pinLength) {
			case 0:
				pinDot1.setImageResource2(this.stateImage0);
				break;

			case 1:
				pinDot1.setImageResource2(this.stateImage1);
				pinDot2.setImageResource2(this.stateImage2);
				break;

			case 2:
				pinDot2.setImageResource2(this.stateImage3);
				pinDot3.setImageResource2(this.stateImage4);
				break;

			case 3:
				pinDot3.setImageResource2(this.stateImage5);
				pinDot4.setImageResource2(this.stateImage6);
				break;

			case 4:
				// Example: with a six-digit stored PIN, an entry of length 4 gives 6 > 4, so only
				// dots 4 and 5 change; when the entry reaches 6, case 6's else branch runs the
				// comparison.
				if (this.storedPinLength > 4) {
					pinDot4.setImageResource2(this.stateImage7);
					pinDot5.setImageResource2(this.stateImage8);
				} else {
					pinDot4.setImageResource2(this.stateImage9);
					if (StringUtils.isEqual(this.passwordField.getText2(), this.storedPin)) {
						// On a match the account list opens and finish closes this screen, so it
						// is not left beneath the list.
						ActivityUtils.newActivity(this, AccountListActivity.class);
						this.finish();
					} else {
						// On a mismatch the entry is not cleared here; the shake sequence clears
						// it at its end.
						this.playErrorAnimationAsync();
					}
				}
				break;

			case 5:
				if (this.storedPinLength > 5) {
					pinDot5.setImageResource2(this.stateImage10);
					pinDot6.setImageResource2(this.stateImage11);
				} else {
					pinDot5.setImageResource2(this.stateImage12);
					if (StringUtils.isEqual(this.passwordField.getText2(), this.storedPin)) {
						ActivityUtils.newActivity(this, AccountListActivity.class);
						this.finish();
					} else {
						this.playErrorAnimationAsync();
					}
				}
				break;

			case 6:
				if (this.storedPinLength > 6) {
					pinDot6.setImageResource2(this.stateImage13);
					pinDot7.setImageResource2(this.stateImage14);
				} else {
					pinDot6.setImageResource2(this.stateImage15);
					if (StringUtils.isEqual(this.passwordField.getText2(), this.storedPin)) {
						ActivityUtils.newActivity(this, AccountListActivity.class);
						this.finish();
					} else {
						this.playErrorAnimationAsync();
					}
				}
				break;

			case 7:
				if (this.storedPinLength > 7) {
					pinDot7.setImageResource2(this.stateImage16);
					pinDot8.setImageResource2(this.stateImage17);
				} else {
					pinDot7.setImageResource2(this.stateImage18);
					if (StringUtils.isEqual(this.passwordField.getText2(), this.storedPin)) {
						ActivityUtils.newActivity(this, AccountListActivity.class);
						this.finish();
					} else {
						this.playErrorAnimationAsync();
					}
				}
				break;

			// Eight is the most appendDigit allows, so this case compares without checking
			// storedPinLength.
			case 8:
				pinDot8.setImageResource2(this.stateImage19);
				if (StringUtils.isEqual(this.passwordField.getText2(), this.storedPin)) {
					ActivityUtils.newActivity(this, AccountListActivity.class);
					this.finish();
				} else {
					this.playErrorAnimationAsync();
				}
				break;
		}
	}

	private void onDeleteOrExit()
	{
		if (this.pinLength > 0) {
			// Asks StringUtils.left for pinLength - 1 characters, for example 3 when four digits
			// are entered; the resulting text change runs onPinChanged, which updates pinLength
			// and the button label.
			this.passwordField.setText2(StringUtils.left(this.passwordField.getText2(), this.pinLength - 1));
		} else {
			// With nothing entered, the button closes the screen without opening the account list.
			this.finish();
		}
	}

	/**
	 * Starts the shake off the current call so the key handler returns first. It runs on the main
	 * thread, and playErrorAnimation hands every later view change back through ThreadUtils.back.
	 */
	public final void playErrorAnimationAsync()
	{
		ThreadUtils.back(new Runnable() {

				@Override
				public void run()
				{
					PasscodeActivity.this.playErrorAnimation();
				}
			});
	}

	// shakes the dot row left and right, then clears the entered PIN
	public final void playErrorAnimation()
	{
		// The row moves to 2, -2, 2, -2 and back to 0 dp, with a 100 ms sleep before every move
		// after this first one, so four sleeps make the shake last about 400 ms.
		this.dotRow.setTranslationXDp(2);
		ThreadUtils.launch(new Runnable() {

				@Override
				public void run()
				{
					try {
						// Each sleep runs inside a runnable handed to ThreadUtils.launch, and the
						// following view change is handed back through ThreadUtils.back; an
						// interruption is only printed and the sequence carries on.
						Thread.sleep(100L);
					} catch (Exception e) {
						e.printStackTrace();
					}
					ThreadUtils.back(new Runnable() {

							@Override
							public void run()
							{
								PasscodeActivity.this.dotRow.setTranslationXDp(-2);
								ThreadUtils.launch(new Runnable() {

										@Override
										public void run()
										{
											try {
												Thread.sleep(100L);
											} catch (Exception e) {
												e.printStackTrace();
											}
											ThreadUtils.back(new Runnable() {

													@Override
													public void run()
													{
														PasscodeActivity.this.dotRow.setTranslationXDp(2);
														ThreadUtils.launch(new Runnable() {

																@Override
																public void run()
																{
																	try {
																		Thread.sleep(100L);
																	} catch (Exception e) {
																		e.printStackTrace();
																	}
																	ThreadUtils.back(new Runnable() {

																			@Override
																			public void run()
																			{
																				PasscodeActivity.this.dotRow.setTranslationXDp(-2);
																				ThreadUtils.launch(new Runnable() {

																						@Override
																						public void run()
																						{
																							try {
																								Thread.sleep(100L);
																							} catch (Exception e) {
																								e.printStackTrace();
																							}
																							ThreadUtils.back(new Runnable() {

																									@Override
																									public void run()
																									{
																										// The last step restores the row's position, clears
																										// the entry, which runs onPinChanged and brings
																										// pinLength back to 0 and the label back to exit,
																										// then sets all eight dots to emptyDot, hidden ones
																										// included.
																										PasscodeActivity.this.dotRow.setTranslationXDp(0);
																										PasscodeActivity.this.passwordField.setText2("");
																										PasscodeActivity.this.pinDot1.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot2.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot3.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot4.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot5.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot6.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot7.setImageResource2(PasscodeActivity.this.emptyDot);
																										PasscodeActivity.this.pinDot8.setImageResource2(PasscodeActivity.this.emptyDot);
																									}
																								});
																						}
																					});
																			}
																		});
																}
															});
													}
												});
										}
									});
							}
						});
				}
			});
	}

	public final void appendDigit(int digit)
	{
		// The check caps the entry at eight digits, one per dot; the int is appended as decimal
		// text, so "12" plus 3 becomes "123", and a press on a full entry changes nothing.
		if (StringUtils.length(this.passwordField.getText2()) < 8) {
			this.passwordField.setText2(this.passwordField.getText2() + digit);
		}
	}

	public AbsoluteLayoutComponent rootLayout;
	public LinearLayoutComponent panel;
	public TextComponent hintLabel;
	public LinearLayoutComponent dotRow;
	public ImageComponent pinDot1;
	public ImageComponent pinDot2;
	public ImageComponent pinDot3;
	public ImageComponent pinDot4;
	public ImageComponent pinDot5;
	public ImageComponent pinDot6;
	public ImageComponent pinDot7;
	public ImageComponent pinDot8;
	public GridLayoutComponent keypad;
	public TextComponent digitButton1;
	public TextComponent digitButton2;
	public TextComponent digitButton3;
	public TextComponent digitButton4;
	public TextComponent digitButton5;
	public TextComponent digitButton6;
	public TextComponent digitButton7;
	public TextComponent digitButton8;
	public TextComponent digitButton9;
	public LinearLayoutComponent zeroRow;
	public TextComponent zeroButton;
	public LinearLayoutComponent bottomRow;
	public LinearLayoutComponent actionCell;
	public TextComponent exitButton;
	public TextComponent passwordField;

	/**
	 * Image resource that the error reset puts on every dot.
	 */
	public int emptyDot = R.drawable.rn_100;
	/**
	 * storedPin and storedPinLength are filled once in onLoad from preferences and then only read
	 * by onPinChanged.
	 */
	public String storedPin = "";
	public int storedPinLength = 0;
	/**
	 * Twenty image resources used in order by onPinChanged: 0 for an empty entry, pairs 1-2, 3-4
	 * and 5-6 for lengths 1 to 3, three each for lengths 4 to 7 (two when the stored PIN is
	 * longer, one when the entry is complete), and 19 for length 8.
	 */
	public int stateImage0 = R.drawable.rn_5706;
	public int stateImage1 = R.drawable.rn_5707;
	public int stateImage2 = R.drawable.rn_5708;
	public int stateImage3 = R.drawable.rn_5709;
	public int stateImage4 = R.drawable.rn_5710;
	public int stateImage5 = R.drawable.rn_5711;
	public int stateImage6 = R.drawable.rn_5712;
	public int stateImage7 = R.drawable.rn_5713;
	public int stateImage8 = R.drawable.rn_5714;
	public int stateImage9 = R.drawable.rn_5715;
	public int stateImage10 = R.drawable.rn_5716;
	public int stateImage11 = R.drawable.rn_5717;
	public int stateImage12 = R.drawable.rn_5718;
	public int stateImage13 = R.drawable.rn_5719;
	public int stateImage14 = R.drawable.rn_5720;
	public int stateImage15 = R.drawable.rn_5721;
	public int stateImage16 = R.drawable.rn_5722;
	public int stateImage17 = R.drawable.rn_5723;
	public int stateImage18 = R.drawable.rn_5724;
	public int stateImage19 = R.drawable.rn_5725;

}
