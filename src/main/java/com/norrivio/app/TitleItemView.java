/*
 * Builds a full-screen page from an absolute root holding a relative layout. That layout has a
 * 50dp white header pinned to the top and a scroll area placed below it. The header row holds a
 * bold title with weight 1.0, followed by a fixed 50dp icon box with a small image. The scroll
 * area wraps bottomPanel, a padded vertical container given no children in this class.
 */
package com.norrivio.app;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.AbsoluteLayoutComponent;
import app.ui.FrameLayoutComponent;
import app.ui.ImageComponent;
import app.ui.LinearLayoutComponent;
import app.ui.RelativeLayoutComponent;
import app.ui.Screen;
import app.ui.ScrollViewComponent;
import app.ui.TextComponent;

/**
 * 带标题栏和可滚动内容区的页面视图
 */
public class TitleItemView extends Screen {
	public AbsoluteLayoutComponent rootLayout;
	public RelativeLayoutComponent contentLayout;
	public FrameLayoutComponent headerPanel;
	public LinearLayoutComponent headerRow;
	public TextComponent titleLabel;
	public LinearLayoutComponent iconBox;
	public ImageComponent iconImage;
	public ScrollViewComponent editPanel;
	public LinearLayoutComponent bottomPanel;

	public TitleItemView(Context context) {
		super(context);
	}

	@Override
	public void onInit() {
		rootLayout = new AbsoluteLayoutComponent(context);
		setLayout(rootLayout);

		contentLayout = new RelativeLayoutComponent(context);
		headerPanel = new FrameLayoutComponent(context);
		headerRow = new LinearLayoutComponent(context);
		titleLabel = new TextComponent(context);
		iconBox = new LinearLayoutComponent(context);
		iconImage = new ImageComponent(context);
		editPanel = new ScrollViewComponent(context);
		bottomPanel = new LinearLayoutComponent(context);

		rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.addComponent(contentLayout);

		contentLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		contentLayout.addComponent(headerPanel);

		headerPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		headerPanel.setHeightDp(50);
		contentLayout.setAlignParentTop(headerPanel, true);
		// The id 1 is what the later setBelow call refers to, so changing it here without changing
		// that call would stop the scroll area from being placed under the header.
		headerPanel.setViewId(1);
		headerPanel.setBackgroundColor(0xFFFFFFFF);
		headerPanel.addComponent(headerRow);

		headerRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		headerRow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		headerRow.setGravity3(Gravity.CENTER);
		headerRow.addComponent(titleLabel);

		// Weight is set through the parent row after titleLabel has been added; the title gets no
		// explicit width, unlike the fixed-size iconBox that follows it.
		headerRow.setWeight(titleLabel, 1.0);
		titleLabel.setText2("标题");
		titleLabel.setBold(true);
		titleLabel.setTextSize2(17);
		headerRow.setChildMarginLeft(titleLabel, 20);
		headerRow.addComponent(iconBox);

		// A 50dp box matches the 50dp header height, giving a square slot for the icon.
		iconBox.setWidthDp(50);
		iconBox.setHeightDp(50);
		iconBox.setGravity3(Gravity.CENTER);
		headerRow.setChildMarginRight(iconBox, 0);
		iconBox.addComponent(iconImage);

		iconImage.setImageResource2(R.drawable.header_icon);
		iconImage.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		iconImage.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// These 20dp calls come after the MATCH_PARENT ones and are the last sizes set on the
		// image.
		iconImage.setWidthDp(20);
		iconImage.setHeightDp(20);
		iconBox.setChildMarginRight(iconImage, -5);
		contentLayout.addComponent(editPanel);

		// place the scrollable area below the header (view id 1)
		contentLayout.setBelow(editPanel, 1);
		editPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		editPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		editPanel.setFillViewport(true);
		editPanel.addComponent(bottomPanel);

		bottomPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		bottomPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// bottomPanel is the scroll area's only child and stays empty here; its vertical
		// orientation and 20dp padding apply to whatever is added to it.
		bottomPanel.setPaddingDp(20);
		bottomPanel.setVertical(true);
	}
}
