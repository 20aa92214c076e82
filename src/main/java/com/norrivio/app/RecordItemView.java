package com.norrivio.app;

import android.content.Context;

import app.ui.LinearLayoutComponent;
import app.ui.Screen;
import app.ui.TextComponent;

/**
 * A list row with key text above value text, used by AccountListActivity.
 */
public class RecordItemView extends Screen {

    public LinearLayoutComponent rowLayout;
    public TextComponent keyText;
    public TextComponent valueText;

    public RecordItemView(final Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        // The fields are only assigned here and stay null until onInit runs.
        setLayout(rowLayout = new LinearLayoutComponent(context));
        keyText = new TextComponent(context);
        valueText = new TextComponent(context);

        rowLayout.setWidth(-1);
        rowLayout.setHeight(-1);
        rowLayout.setVertical(true);
        rowLayout.setGravity3(17);
        // This comes after setHeight(-1), so each row ends up 65dp tall.
        rowLayout.setHeightDp(65);

        rowLayout.addComponent(keyText);
        keyText.setGravity2(17);
        keyText.setText2("");
        keyText.setBold(false);
        keyText.setTextSize2(17);
        keyText.setWidth(-1);

        rowLayout.addComponent(valueText);
        valueText.setGravity2(17);
        rowLayout.setChildMarginEnd(valueText, 5);
        valueText.setText2("");
    }

}
