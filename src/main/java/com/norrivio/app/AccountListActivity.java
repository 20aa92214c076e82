/*
 * Lists the account records stored in Prefs and lets the user view, edit, delete or add them.
 * onInit builds a header with a title, add and settings buttons above a ScreenList. onLoad reads
 * one delimited string under "数据文本", splits it into rows, and wires the list's row provider and
 * its tap and long-press handlers. rawData, cleanData and rows are shared by the provider, the
 * delete handler and openEditPage, so they are always refreshed together when the stored text
 * changes. Adding and editing both start AddAccountActivity and finish this screen.
 */
package com.norrivio.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.AbsoluteLayoutComponent;
import app.ui.AdapterHost;
import app.ui.BaseActivity;
import app.ui.Component;
import app.ui.ImageComponent;
import app.ui.LinearLayoutComponent;
import app.ui.ActivityUtils;
import app.ui.Prefs;
import app.ui.Screen;
import app.ui.ScreenList;
import app.ui.ScreenMetrics;
import app.ui.TextComponent;

import app.dialog.BottomDialogWrapper;

import app.util.StringUtils;

public class AccountListActivity extends BaseActivity {

    /**
     * The stored text exactly as read, quotes included; delete and openEditPage split this string,
     * not cleanData.
     */
    public String rawData;
    public String cleanData;
    /**
     * Scratch array holding one record's ";"-separated fields; each provider call and each item
     * tap overwrites it, so it only holds for the call that set it.
     */
    public String[] rowParts;
    /**
     * Records split from cleanData; its length becomes the list count, and a list position is an
     * index into it.
     */
    public String[] rows;
    public AbsoluteLayoutComponent rootLayout;
    public LinearLayoutComponent cardLayout;
    public LinearLayoutComponent headerLayout;
    public LinearLayoutComponent titleLayout;
    public TextComponent titleText;
    public TextComponent shareText;
    public LinearLayoutComponent addButton;
    public ImageComponent addIcon;
    public LinearLayoutComponent settingsButton;
    public ImageComponent settingsIcon;
    public LinearLayoutComponent listLayout;
    public ScreenList recordList;
    /**
     * Passed to selectStyle only for the tap detail sheet; the long-press sheet keeps the
     * wrapper's own style.
     */
    public int dialogStyle;

    /**
     * Empty defaults keep every field non-null before onLoad fills them.
     */
    public AccountListActivity() {
        this.rawData = "";
        this.cleanData = "";
        this.rowParts = new String[0];
        this.rows = new String[0];
        this.dialogStyle = 4;
    }

    @Override
    public void onInit() {
        setLayout(rootLayout = new AbsoluteLayoutComponent(this));
        cardLayout = new LinearLayoutComponent(this);
        headerLayout = new LinearLayoutComponent(this);
        titleLayout = new LinearLayoutComponent(this);
        titleText = new TextComponent(this);
        shareText = new TextComponent(this);
        addButton = new LinearLayoutComponent(this);
        addIcon = new ImageComponent(this);
        settingsButton = new LinearLayoutComponent(this);
        settingsIcon = new ImageComponent(this);
        listLayout = new LinearLayoutComponent(this);
        recordList = new ScreenList(this);

        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addComponent(cardLayout);
        cardLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        cardLayout.setVertical(true);

        rootLayout.setXRatio(cardLayout, 0.0);
        rootLayout.setYRatio(cardLayout, 0.0);

        cardLayout.addComponent(headerLayout);
        headerLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerLayout.setHeightDp(70);
        headerLayout.setBackgroundColor(-11549705);
        headerLayout.setGravity3(Gravity.CENTER_VERTICAL);

        headerLayout.addComponent(titleLayout);
        titleLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleLayout.setGravity3(Gravity.CENTER_VERTICAL);
        // Weight 1.0 gives the title area whatever header width the two 50dp buttons leave.
        headerLayout.setWeight(titleLayout, 1.0);

        titleLayout.addComponent(titleText);
        titleText.setTextColor2(Color.WHITE);
        titleText.setTextSize2(20);
        titleText.setText2("账号记录");
        titleLayout.setChildMarginLeft(titleText, 50);

        // shareText is added with no text; copyText copies whatever text it holds when tapped.
        titleLayout.addComponent(shareText);

        headerLayout.addComponent(addButton);
        addButton.setHeightDp(50);
        addButton.setWidthDp(50);
        addButton.setGravity3(Gravity.CENTER);
        headerLayout.setChildGravity(addButton, Gravity.END | Gravity.CENTER_VERTICAL);

        addButton.addComponent(addIcon);
        addIcon.setImageResource2(R.drawable.ic_add);
        addIcon.setWidth(50);
        addIcon.setHeight(50);
        addButton.setChildMarginRight(addIcon, 0);

        headerLayout.addComponent(settingsButton);
        settingsButton.setWidthDp(50);
        settingsButton.setHeightDp(50);
        settingsButton.setGravity3(Gravity.CENTER);

        settingsButton.addComponent(settingsIcon);
        settingsIcon.setImageResource2(R.drawable.ic_settings);
        settingsIcon.setWidth(50);
        settingsIcon.setHeight(50);
        settingsButton.setChildMarginRight(settingsIcon, 0);

        cardLayout.addComponent(listLayout);
        listLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listLayout.setBackgroundColor(Color.WHITE);

        listLayout.addComponent(recordList);
        // Weight 1.0 with a child width of 0 makes the list take the remaining width of
        // listLayout, the usual weighted LinearLayout pattern.
        listLayout.setWeight(recordList, 1.0);
        listLayout.setChildWidth(recordList, 0);
    }

    @Override
    public void onLoad() {
        ActivityUtils.setStatusBarColor(this, -16743085);
        // Records are separated by "#", fields by ";", and each field is "key:value".
        rawData = Prefs.getString("数据文本", "");
        // Removing quotes leaves every "#" in place. So index i in rows is the same record as
        // index i of rawData split on "#", and openEditPage and delete depend on that.
        cleanData = StringUtils.replace(rawData, "\"", "");
        rows = StringUtils.split(cleanData, "#");

        // The count is set only when something is stored, one row per "#"-separated record.
        if (!StringUtils.isEmpty(rawData)) {
            recordList.setCount(rows.length);
        }

        recordList.setScreenProvider(new ScreenList.ScreenProvider() {
            @Override
            public Screen dispatch(final int itemIndex, final Screen itemView) {
                RecordItemView recordItemView = new RecordItemView(AccountListActivity.this);
                if (itemView != null) {
                    recordItemView = (RecordItemView)itemView;
                }
                // The width is set on every bind, so new and reused rows both match the current
                // screen width.
                recordItemView.rowLayout.setWidth(ScreenMetrics.getScreenWidth(AccountListActivity.this));
                if (!StringUtils.isEmpty(rawData)) {
                    rowParts = StringUtils.split(rows[itemIndex], ";");
                    switch (StringUtils.split(rowParts[0], ":").length) {
                        case 0: {
                            recordItemView.keyText.setText2("");
                            break;
                        }
                        case 1: {
                            recordItemView.keyText.setText2("");
                            break;
                        }
                        case 2: {
                            recordItemView.keyText.setText2(StringUtils.unescapeField(StringUtils.split(rowParts[0], ":")[1]));
                            break;
                        }
                    }
                    // A record of one field has no second one to show.
                    switch (rowParts.length > 1 ? StringUtils.split(rowParts[1], ":").length : 0) {
                        case 0: {
                            recordItemView.valueText.setText2("");
                            break;
                        }
                        case 1: {
                            recordItemView.valueText.setText2("");
                            break;
                        }
                        case 2: {
                            recordItemView.valueText.setText2(StringUtils.unescapeField(StringUtils.split(rowParts[1], ":")[1]));
                            break;
                        }
                    }
                }
                return recordItemView;
            }
        });
        // Shows a bottom sheet of edit, delete and cancel buttons bound to the pressed position;
        // edit goes through openEditPage like the detail sheet's icon.
        recordList.setItemLongClickListener(new AdapterHost.ItemLongClickListener() {
            @Override
            public boolean dispatch(final Component component, final int itemPosition) {
                final BottomDialogWrapper bottomDialogWrapper = new BottomDialogWrapper();
                final ButtonBarView buttonBarView = new ButtonBarView(AccountListActivity.this);
                bottomDialogWrapper.setCustomView2(buttonBarView);
                bottomDialogWrapper.show2();
                buttonBarView.editButton.setClickListening(true);
                buttonBarView.editButton.setClickListener(new Component.ClickListener() {
                    @Override
                    public void dispatch() {
                        openEditPage(itemPosition, bottomDialogWrapper);
                    }
                });
                buttonBarView.deleteButton.setClickListening(true);
                buttonBarView.deleteButton.setClickListener(new Component.ClickListener() {
                    @Override
                    public void dispatch() {
                        // Every record but the pressed one is kept, each closed by "#" again, so
                        // an identical copy of it stays.
                        final String[] records = StringUtils.split(rawData, "#");
                        // With rawData "A#B#C#" and itemPosition 1, the loop below rebuilds
                        // "A#C#".
                        rawData = "";
                        for (int i = 0; i < records.length; i++) {
                            if (i != itemPosition) {
                                rawData += records[i] + "#";
                            }
                        }
                        // The rebuilt text is saved first, then cleanData and rows are rebuilt
                        // exactly as in onLoad, so list positions still line up with rawData
                        // records.
                        Prefs.putString("数据文本", rawData);
                        cleanData = StringUtils.replace(rawData, "\"", "");
                        rows = StringUtils.split(cleanData, "#");
                        if (!StringUtils.isEmpty(rawData)) {
                            recordList.setCount(rows.length);
                        }
                        else {
                            recordList.setCount(0);
                        }
                        bottomDialogWrapper.dismiss();
                    }
                });
                buttonBarView.cancelButton.setClickListening(true);
                buttonBarView.cancelButton.setClickListener(new Component.ClickListener() {
                    @Override
                    public void dispatch() {
                        bottomDialogWrapper.dismiss();
                    }
                });
                return true;
            }
        });
        // Shows every field of the tapped record in a bottom sheet: the first field's value
        // becomes the title, and each later field adds a key label and then a value label to
        // bottomPanel.
        recordList.setItemClickListener(new AdapterHost.ItemClickListener() {
            @Override
            public void dispatch(final Component component, final int itemPosition) {
                final BottomDialogWrapper bottomDialogWrapper = new BottomDialogWrapper();
                final TitleItemView titleItemView = new TitleItemView(AccountListActivity.this);
                rowParts = StringUtils.split(rows[itemPosition], ";");
                // count gives two loop steps per field, and n starts at 2 because field 0 is
                // already the title. For three fields count is 6 and n runs 2 to 5: n 2 and 3 show
                // field 1's key and value, n 4 and 5 field 2's.
                final int count = rowParts.length * 2;
                bottomDialogWrapper.setCustomView2(titleItemView);
                bottomDialogWrapper.selectStyle(dialogStyle);
                // The length check keeps a first field without ":" from reading a second part that
                // is not there, showing an empty title instead.
                final String[] titleParts = StringUtils.split(rowParts[0], ":");
                titleItemView.titleLabel.setText2(titleParts.length > 1 ? StringUtils.unescapeField(titleParts[1]) : "");
                // Even indices show a field's key, odd indices its value.
                for (int n = 2; n < count; ++n) {
                    final TextComponent keyLabel = new TextComponent(AccountListActivity.this);
                    final TextComponent valueLabel = new TextComponent(AccountListActivity.this);
                    // Both labels are built on every step, but only the one for this step's parity
                    // is filled and appended.
                    if (n % 2 == 0) {
                        keyLabel.setTextColor2(-6908266);
                        keyLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        keyLabel.setGravity2(Gravity.CENTER_VERTICAL);
                        // Ids follow n, so key labels get even ids and value labels odd ones, all
                        // distinct within one sheet.
                        keyLabel.setViewId(n);
                        // Only keys after the first get 20dp top padding, separating each field
                        // from the one before.
                        if (n != 2) {
                            keyLabel.setPaddingTopDp(20);
                        }
                        switch (StringUtils.split(rowParts[n / 2], ":").length) {
                            case 0: {
                                keyLabel.setText2("");
                                break;
                            }
                            case 1: {
                                // One part means the field had no usable separator: an empty part
                                // shows as blank, otherwise the whole part is shown as the key,
                                // and its value label below stays empty.
                                if (StringUtils.isEmpty(StringUtils.split(rowParts[n / 2], ":")[0])) {
                                    keyLabel.setText2("");
                                    break;
                                }
                                keyLabel.setText2(StringUtils.unescapeField(StringUtils.split(rowParts[n / 2], ":")[0]));
                                break;
                            }
                            case 2: {
                                keyLabel.setText2(StringUtils.unescapeField(StringUtils.split(rowParts[n / 2], ":")[0]));
                                break;
                            }
                        }
                        titleItemView.bottomPanel.appendComponent(keyLabel);
                    }
                    else {
                        switch (StringUtils.split(rowParts[n / 2], ":").length) {
                            case 0: {
                                valueLabel.setText2("");
                                break;
                            }
                            case 1: {
                                valueLabel.setText2("");
                                break;
                            }
                            case 2: {
                                valueLabel.setText2(StringUtils.unescapeField(StringUtils.split(rowParts[n / 2], ":")[1]));
                                break;
                            }
                        }
                        valueLabel.setTextColor2(Color.BLACK);
                        valueLabel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        valueLabel.setGravity2(Gravity.CENTER_VERTICAL);
                        valueLabel.setViewId(n);
                        titleItemView.bottomPanel.appendComponent(valueLabel);
                    }
                }
                // Integer division runs first, so a 2400 px tall screen gives 2400 / 3 * 2 - 80 =
                // 1520 px for the sheet.
                titleItemView.rootLayout.setHeight(ScreenMetrics.getScreenHeight(AccountListActivity.this) / 3 * 2 - 80);
                bottomDialogWrapper.show2();
                // The sheet's icon box opens the editor for the same record as the long-press edit
                // button.
                titleItemView.iconBox.setClickListening(true);
                titleItemView.iconBox.setClickListener(new Component.ClickListener() {
                    @Override
                    public void dispatch() {
                        openEditPage(itemPosition, bottomDialogWrapper);
                    }
                });
            }
        });
        addButton.setClickListening(true);
        addButton.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                openAddPage();
            }
        });
        settingsButton.setClickListening(true);
        settingsButton.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                openSettingsPage();
            }
        });
        shareText.setClickListening(true);
        shareText.setClickListener(new Component.ClickListener() {
            @Override
            public void dispatch() {
                copyText();
            }
        });
    }

    /**
     * Starts AddAccountActivity with no extras and finishes the list, so it is not left underneath
     * the add screen.
     */
    private void openAddPage() {
        ActivityUtils.newActivity(this, AddAccountActivity.class);
        finish();
    }

    /**
     * Unlike adding and editing, opening settings does not finish the list.
     */
    private void openSettingsPage() {
        ActivityUtils.newActivity(this, SettingsActivity.class);
    }

    private void copyText() {
        ScreenMetrics.copyToClipboard(this, this.shareText.getText2());
    }

    /**
     * Sends one record to AddAccountActivity under the extra "内容", then sets result code 2 and
     * finishes. It splits rawData rather than cleanData, so the editor receives the record with
     * its quotes intact. The sheet is dismissed before the new screen starts, for both the
     * long-press and the detail sheet that call this.
     */
    public final void openEditPage(final int recordIndex, final BottomDialogWrapper bottomDialogWrapper) {
        final Intent intent = new Intent();
        intent.putExtra("内容", StringUtils.split(rawData, "#")[recordIndex]);
        bottomDialogWrapper.dismiss();
        ActivityUtils.newActivity2(this, AddAccountActivity.class, intent);
        ActivityUtils.setResultCode(this, 2);
        finish();
    }

}
