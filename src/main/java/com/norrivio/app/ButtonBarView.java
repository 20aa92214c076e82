/*
 * Builds a vertical stack of three full-width, 50dp-tall white buttons and installs it as the
 * screen's layout. Each button is a frame holding one centred label with text size 18. onInit
 * creates all components first. It then handles each button in turn: add it to buttonLayout, size
 * it, set its margin through the parent, and add its label. The public fields stay null until
 * onInit has run.
 */
package com.norrivio.app;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.FrameLayoutComponent;
import app.ui.LinearLayoutComponent;
import app.ui.Screen;
import app.ui.TextComponent;

/**
 * 按钮栏视图 - 包含编辑、删除和取消按钮
 */
public class ButtonBarView extends Screen {
	public LinearLayoutComponent buttonLayout;
	public FrameLayoutComponent editButton;
	public TextComponent editLabel;
	public FrameLayoutComponent deleteButton;
	public TextComponent deleteLabel;
	public FrameLayoutComponent cancelButton;
	public TextComponent cancelLabel;

	public ButtonBarView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		// The layout is set on the screen before any child exists; children are attached to it
		// afterwards, in top-to-bottom order.
		buttonLayout = new LinearLayoutComponent(context);
		setLayout(buttonLayout);

		editButton = new FrameLayoutComponent(context);
		editLabel = new TextComponent(context);
		deleteButton = new FrameLayoutComponent(context);
		deleteLabel = new TextComponent(context);
		cancelButton = new FrameLayoutComponent(context);
		cancelLabel = new TextComponent(context);

		buttonLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		buttonLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		buttonLayout.setVertical(true);
		buttonLayout.setGravity3(Gravity.CENTER);
		buttonLayout.addComponent(editButton);

		editButton.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		editButton.setHeightDp(50);
		// Margins are set through the parent layout after the button has been added to it: edit
		// gets 5 below it and delete gets 7.
		buttonLayout.setChildMarginBottom(editButton, 5);
		editButton.setBackgroundColor(0xFFFFFFFF);
		editButton.addComponent(editLabel);

		editLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		editLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		editLabel.setGravity2(Gravity.CENTER);
		editLabel.setText2("编辑");
		editLabel.setTextSize2(18);
		buttonLayout.addComponent(deleteButton);

		deleteButton.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		deleteButton.setHeightDp(50);
		buttonLayout.setChildMarginBottom(deleteButton, 7);
		deleteButton.setBackgroundColor(0xFFFFFFFF);
		deleteButton.addComponent(deleteLabel);

		deleteLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		deleteLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		deleteLabel.setGravity2(Gravity.CENTER);
		deleteLabel.setText2("删除");
		deleteLabel.setTextSize2(18);
		// Only the delete and cancel labels get a text colour: 0xFFFF0000 is opaque red in ARGB
		// and 0xFF7A7A7A is opaque grey, while the edit label has none set.
		deleteLabel.setTextColor2(0xFFFF0000);
		buttonLayout.addComponent(cancelButton);

		cancelButton.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cancelButton.setHeightDp(50);
		// Cancel is last in the stack and is given no bottom margin.
		cancelButton.setBackgroundColor(0xFFFFFFFF);
		cancelButton.addComponent(cancelLabel);

		cancelLabel.setGravity2(Gravity.CENTER);
		cancelLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		cancelLabel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cancelLabel.setText2("取消");
		cancelLabel.setTextSize2(18);
		cancelLabel.setTextColor2(0xFF7A7A7A);
	}
}
