/*
 * Drives the account list, the record detail and the add/edit form under Robolectric, checking
 * both what the screens show and the text stored under the key 数据文本. Stored data is a chain of
 * records; each record is a run of quoted "key:value" fields joined by ';' and closed by '#'.
 * Ui.unlock opens the list over the given data, press clicks or long-clicks a row, and rows reads
 * back what each row shows. Ui.next follows the screen that an action starts.
 */
package com.norrivio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The list of account records: list, view, add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordsTest {
    /**
     * Besides the fixed name, account and password fields, it carries a note, a PIN with an empty
     * value and a field whose key is empty, so both empty halves of a pair are exercised.
     */
    private static final String MAIL = "\"名称:邮箱\";\"账号:bob\";\"密码:pw1\";\"备注:工作\";\"PIN:\";\":无名\";#";
    private static final String BANK = "\"名称:银行\";\"账号:6222\";\"密码:pw2\";#";
    private static final String GAME = "\"名称:游戏\";\"账号:neo\";\"密码:pw3\";#";

    /** Each row's two texts, joined by a space. */
    private static List<String> rows(AccountListActivity list) {
        ListView view = list.recordList.getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Only the row views the ListView has laid out are read; each one carries its
            // RecordItemView under the app.ui.Screen.ID tag.
            RecordItemView row = (RecordItemView)view.getChildAt(i).getTag(app.ui.Screen.ID);
            rows.add(row.keyText.getText2() + " " + row.valueText.getText2());
        }
        return rows;
    }

    private static void press(AccountListActivity list, int position, boolean longPress) {
        ListView view = list.recordList.getView();
        View row = view.getChildAt(position);
        if (longPress) {
            // The long press calls the list's long-click listener directly with the row view
            // itself, so ListComponent's handler gets the row whose tag it reads; the id passed is
            // just the position.
            view.getOnItemLongClickListener().onItemLongClick(view, row, position, position);
        } else {
            view.performItemClick(row, position, position);
        }
        Ui.settle();
    }

    @Test
    public void listShowsNameAndAccountOfEachRecordAndItsHeaderLinks() throws Exception {
        // Empty stored data gives no rows at all.
        assertEquals(Arrays.asList(), rows(Ui.unlock("")));
        AccountListActivity list = Ui.unlock(MAIL + BANK);
        // Each row shows the record's name value and its account value, in stored order.
        assertEquals(Arrays.asList("邮箱 bob", "银行 6222"), rows(list));
        Ui.tapImage(list, R.drawable.ic_settings);
        assertTrue(Ui.next(list) instanceof SettingsActivity);
        // Clicking the share text puts exactly its shown text on the clipboard as the primary
        // clip.
        list.shareText.getView().performClick();
        android.content.ClipboardManager clipboard = list.getSystemService(android.content.ClipboardManager.class);
        assertEquals(list.shareText.getText2(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Ui.tapImage(list, R.drawable.ic_add);
        // The add icon finishes the list as it opens the form.
        assertTrue(list.isFinishing());
        assertTrue(Ui.next(list) instanceof AddAccountActivity);
    }

    @Test
    public void tapShowsEveryFieldAndItsIconOpensTheRecordForEditing() throws Exception {
        AccountListActivity list = Ui.unlock(BANK + MAIL);
        // Row 1 is MAIL, because BANK was stored first.
        press(list, 1, false);
        List<String> shown = Ui.texts(list);
        // The name also appears as a row's text, so its last occurrence is taken as the detail's
        // title.
        int title = shown.lastIndexOf("邮箱");
        // Every field after the name appears as a key followed by its value; an empty half shows
        // as an empty text, as with the PIN's value and the nameless field's key.
        assertEquals(Arrays.asList("账号", "bob", "密码", "pw1", "备注", "工作", "PIN", "", "", "无名"),
            shown.subList(title + 1, shown.size()));
        Ui.tapImage(list, R.drawable.header_icon);
        assertTrue(list.isFinishing());
        Activity edit = Ui.next(list);
        // The edit screen gets the record without its closing '#' under the extra 内容.
        assertEquals(MAIL.substring(0, MAIL.length() - 1), edit.getIntent().getStringExtra("内容"));
    }

    /**
     * Strips the closing '#', giving a record in the form the edit screen receives; for BANK the
     * result ends with "\"密码:pw2\";".
     */
    private static String record(String data) {
        return data.substring(0, data.length() - 1);
    }

    @Test
    public void longPressOffersEditAndCancel() throws Exception {
        AccountListActivity list = Ui.unlock(MAIL + BANK);
        press(list, 0, true);
        Ui.tap(list, "取消");
        // Cancel closes the menu and changes nothing; its label is no longer shown afterwards.
        assertFalse(Ui.texts(list).contains("取消"));
        press(list, 1, true);
        Ui.tap(list, "编辑");
        assertTrue(list.isFinishing());
        assertEquals(record(BANK), Ui.next(list).getIntent().getStringExtra("内容"));
    }

    @Test
    public void deleteRemovesThePressedRecordFirstMiddleOrLast() throws Exception {
        List<String> all = Arrays.asList(MAIL, BANK, GAME);
        // Each position of a three-record list is deleted in turn, each on a fresh list, and the
        // stored text must then be the other two records in their original order.
        for (int position = 0; position < all.size(); position++) {
            AccountListActivity list = Ui.unlock(String.join("", all));
            press(list, position, true);
            Ui.tap(list, "删除");
            List<String> left = new ArrayList<>(all);
            left.remove(position);
            assertEquals(String.join("", left), Ui.stored("数据文本"));
            assertEquals(2, rows(list).size());
            assertFalse(Ui.texts(list).contains("取消"));
        }
        AccountListActivity list = Ui.unlock(BANK);
        press(list, 0, true);
        Ui.tap(list, "删除");
        // Deleting the only record leaves the stored text empty.
        assertEquals("", Ui.stored("数据文本"));
        assertEquals(0, rows(list).size());

        // With two identical records, deleting position 1 must remove one copy, not every record
        // equal to it.
        list = Ui.unlock(BANK + BANK);
        press(list, 1, true);
        Ui.tap(list, "删除");
        assertEquals(BANK, Ui.stored("数据文本"));
        assertEquals(Arrays.asList("银行 6222"), rows(list));
    }

    /**
     * Children of the form in order. Added key/value pairs start at index 7, with each key at an
     * odd index and its value at the next even one.
     */
    private static EditText formField(AddAccountActivity screen, int index) {
        return (EditText)screen.formContainer.getView().getChildAt(index);
    }

    @Test
    public void addAppendsTheRecordWithItsExtraRowsOnlyWhenTheFixedFieldsAreFilled() throws Exception {
        AccountListActivity list = Ui.unlock(BANK);
        Ui.tapImage(list, R.drawable.ic_add);
        AddAccountActivity add = (AddAccountActivity)Ui.next(list);
        add.nameField.setText2("游戏");
        add.accountValueField.setText2("neo");
        // The password is still empty, so saving shows the tip 勿闹，易崩; it neither stores the record
        // nor leaves the form.
        Ui.tap(add, "保存密码");
        Ui.find(add, "勿闹，易崩");
        assertEquals(BANK, Ui.stored("数据文本"));
        assertFalse(add.isFinishing());

        add.passwordValueField.setText2("pw3");
        // Each tap on this image adds one key/value pair to the form, so two taps give children 7
        // to 10.
        Ui.tapImage(add, R.drawable.rn_5735);
        Ui.tapImage(add, R.drawable.rn_5735);
        formField(add, 7).setText("备注");
        formField(add, 8).setText("周末");
        // Child 9, the second key, stays empty, so the saved record holds a field with an empty
        // key.
        formField(add, 10).setText("无名");
        Ui.tap(add, "保存密码");
        Ui.find(add, "保存成功！！！");
        // The new record is appended after BANK; the save then finishes the form and opens a new
        // list.
        assertEquals(BANK + "\"名称:游戏\";\"账号:neo\";\"密码:pw3\";\"备注:周末\";\":无名\";#", Ui.stored("数据文本"));
        assertTrue(add.isFinishing());
        assertTrue(Ui.next(add) instanceof AccountListActivity);
    }

    @Test
    public void editFillsTheFormAndSaveReplacesThatRecord() throws Exception {
        AccountListActivity list = Ui.unlock(BANK + MAIL + GAME);
        press(list, 1, true);
        Ui.tap(list, "编辑");
        AddAccountActivity edit = (AddAccountActivity)Ui.next(list);
        // The form is filled from the record: the name, the account key and value, and the
        // password key and value. After those, each extra field fills one key/value pair from
        // child 7 onwards.
        assertEquals(Arrays.asList("邮箱", "账号", "bob", "密码", "pw1", "备注", "工作", "PIN", "", "", "无名"),
            Arrays.asList(edit.nameField.getText2(), edit.accountField.getText2(), edit.accountValueField.getText2(),
                edit.passwordField.getText2(), edit.passwordValueField.getText2(),
                formField(edit, 7).getText().toString(), formField(edit, 8).getText().toString(),
                formField(edit, 9).getText().toString(), formField(edit, 10).getText().toString(),
                formField(edit, 11).getText().toString(), formField(edit, 12).getText().toString()));
        // Keys can be edited as well: renaming the account key changes the key that is stored.
        edit.accountField.setText2("邮箱账号");
        edit.accountValueField.setText2("alice");
        // Child 10 is the PIN's value and child 11 is the empty key, so both gaps in MAIL get
        // filled.
        formField(edit, 10).setText("0000");
        formField(edit, 11).setText("备用");
        Ui.tap(edit, "保存密码");
        // The edited record replaces MAIL in place, between BANK and GAME.
        assertEquals(BANK + "\"名称:邮箱\";\"邮箱账号:alice\";\"密码:pw1\";\"备注:工作\";\"PIN:0000\";\"备用:无名\";#" + GAME,
            Ui.stored("数据文本"));
        assertTrue(Ui.next(edit) instanceof AccountListActivity);

        // longer starts with exactly the text of BANK minus its '#', so a save that found the
        // record by matching text could change the wrong one; only the first record may change.
        String longer = record(BANK) + "\"备注:旧\";#";
        list = Ui.unlock(BANK + longer);
        press(list, 0, true);
        Ui.tap(list, "编辑");
        edit = (AddAccountActivity)Ui.next(list);
        edit.passwordValueField.setText2("pw9");
        Ui.tap(edit, "保存密码");
        assertEquals("\"名称:银行\";\"账号:6222\";\"密码:pw9\";#" + longer, Ui.stored("数据文本"));
    }

    @Test
    public void separatorsAndQuotesTypedInAFieldStayInIt() throws Exception {
        AccountListActivity list = Ui.unlock(BANK);
        Ui.tapImage(list, R.drawable.ic_add);
        AddAccountActivity add = (AddAccountActivity)Ui.next(list);
        add.nameField.setText2("a#b");
        add.accountValueField.setText2("x:y");
        // The literal text %3A must come back unchanged rather than as ':', alongside a ';' and a
        // quote.
        add.passwordValueField.setText2("p;\"%3A");
        Ui.tapImage(add, R.drawable.rn_5735);
        formField(add, 7).setText("k:1");
        formField(add, 8).setText("v;#");
        Ui.tap(add, "保存密码");
        list = (AccountListActivity)Ui.next(add);
        // The '#' in the name and the ':' in the account do not split the record or its field, so
        // the list still has two rows.
        assertEquals(Arrays.asList("银行 6222", "a#b x:y"), rows(list));
        press(list, 1, false);
        List<String> shown = Ui.texts(list);
        assertEquals(Arrays.asList("账号", "x:y", "密码", "p;\"%3A", "k:1", "v;#"),
            shown.subList(shown.lastIndexOf("a#b") + 1, shown.size()));
        Ui.tapImage(list, R.drawable.header_icon);
        AddAccountActivity edit = (AddAccountActivity)Ui.next(list);
        // The edit form gets back the same texts that were typed.
        assertEquals(Arrays.asList("a#b", "x:y", "p;\"%3A", "k:1", "v;#"),
            Arrays.asList(edit.nameField.getText2(), edit.accountValueField.getText2(), edit.passwordValueField.getText2(),
                formField(edit, 7).getText().toString(), formField(edit, 8).getText().toString()));
    }

    @Test
    public void recordsWithEmptyOrMissingFieldsStillShow() throws Exception {
        // Four records: one with only a name, one that opens with an empty field and has no name,
        // one with an empty field where the account would be, and one with an empty field between
        // the password and the note.
        String stored = "\"名称:甲\";#;\"账号:b\";\"密码:c\";#\"名称:乙\";;\"密码:d\";#"
            + "\"名称:丙\";\"账号:e\";\"密码:f\";;\"备注:g\";#";
        AccountListActivity list = Ui.unlock(stored);
        // A missing name or account shows as an empty text, so the rows read "甲 " and " b".
        assertEquals(Arrays.asList("甲 ", " b", "乙 ", "丙 e"), rows(list));
        press(list, 1, false);
        List<String> shown = Ui.texts(list);
        // The nameless record's detail starts with an empty title, followed by its account and
        // password.
        assertEquals(Arrays.asList("", "账号", "b", "密码", "c"), shown.subList(shown.size() - 5, shown.size()));
        // Each check starts again from a newly unlocked list.
        list = Ui.unlock(stored);
        press(list, 2, false);
        shown = Ui.texts(list);
        // The empty field in place of the account shows as an empty key and an empty value.
        assertEquals(Arrays.asList("", "", "密码", "d"), shown.subList(shown.lastIndexOf("乙") + 1, shown.size()));
        list = Ui.unlock(stored);
        press(list, 3, true);
        Ui.tap(list, "编辑");
        AddAccountActivity edit = (AddAccountActivity)Ui.next(list);
        // In the form, the empty field between the password and the note becomes an empty pair at
        // children 7 and 8, before the note at 9 and 10.
        assertEquals(Arrays.asList("", "", "备注", "g"), Arrays.asList(formField(edit, 7).getText().toString(),
            formField(edit, 8).getText().toString(), formField(edit, 9).getText().toString(), formField(edit, 10).getText().toString()));
    }

    @Test
    public void backFromEditingReopensTheListAndSavesNothing() throws Exception {
        AccountListActivity list = Ui.unlock(MAIL);
        press(list, 0, true);
        Ui.tap(list, "编辑");
        AddAccountActivity edit = (AddAccountActivity)Ui.next(list);
        edit.nameField.setText2("改名");
        // Back from the edit form finishes it and opens a new list; the changed name is discarded
        // and the stored text stays the same.
        edit.onBackPressed();
        assertTrue(edit.isFinishing());
        assertTrue(Ui.next(edit) instanceof AccountListActivity);
        assertEquals(MAIL, Ui.stored("数据文本"));
    }
}
