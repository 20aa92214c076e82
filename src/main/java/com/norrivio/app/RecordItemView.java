/*
 * Defines the row that AccountListActivity's ScreenList shows for each record: a centered vertical
 * layout with a 17sp key line above a value line, both empty until the list's provider sets their
 * text. A row may be reused for another position, so onInit only builds structure and keeps no
 * record data.
 */
package com.norrivio.app;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.LinearLayoutComponent;
import app.ui.Screen;
import app.ui.TextComponent;

public class RecordItemView extends Screen {

    public LinearLayoutComponent rowLayout;
    public TextComponent keyText;
    public TextComponent valueText;

    public RecordItemView(final Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        setLayout(rowLayout = new LinearLayoutComponent(context));
        keyText = new TextComponent(context);
        valueText = new TextComponent(context);

        rowLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rowLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rowLayout.setVertical(true);
        rowLayout.setGravity3(Gravity.CENTER);
        // This comes after setHeight(MATCH_PARENT), so each row ends up 65dp tall.
        rowLayout.setHeightDp(65);

        rowLayout.addComponent(keyText);
        keyText.setGravity2(Gravity.CENTER);
        keyText.setText2("");
        keyText.setBold(false);
        keyText.setTextSize2(17);
        // Full width lets the centered gravity center the text across the whole row.
        keyText.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        rowLayout.addComponent(valueText);
        valueText.setGravity2(Gravity.CENTER);
        rowLayout.setChildMarginEnd(valueText, 5);
        valueText.setText2("");
    }

}
