/*
 * An Android screen for adding or editing one account record, kept as a single string and saved
 * into the "数据文本" preference. The record in dataText is a run of entries, each written as a quoted
 * key:value pair followed by ";". Entry 0 is the name, entry 1 the account, entry 2 the password,
 * and entries 3 and up are extra rows the user adds. Each field's text-change listener calls
 * updateEntry to rewrite its own part of dataText, so dataText always follows what is on screen.
 * Saving appends the record, ending it with "#", or puts it in place of the record the screen was
 * opened with.
 */
package com.norrivio.app;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;

import app.ui.AbsoluteLayoutComponent;
import app.ui.ActivityUtils;
import app.ui.BaseActivity;
import app.ui.CardComponent;
import app.ui.Component;
import app.ui.EditTextComponent;
import app.ui.ImageComponent;
import app.ui.IntentUtil;
import app.ui.LinearLayoutComponent;
import app.ui.Prefs;
import app.ui.RelativeLayoutComponent;
import app.ui.ScrollViewComponent;
import app.ui.TextComponent;

import app.util.StringUtils;

import app.dialog.PopTipWrapper;

/**
 * onInit builds and lays out every view, and onLoad fills and wires those same fields, so onLoad
 * can only run after onInit has assigned them.
 */
public class AddAccountActivity extends BaseActivity{
    
    public AbsoluteLayoutComponent rootLayout;
    public LinearLayoutComponent contentPanel;
    public LinearLayoutComponent headerBar;
    public LinearLayoutComponent titleBox;
    public TextComponent addAccountLabel;
    public LinearLayoutComponent leftIconBox;
    public ImageComponent leftIcon;
    public LinearLayoutComponent rightIconBox;
    public ImageComponent rightIcon;
    public RelativeLayoutComponent formPanel;
    public ScrollViewComponent scrollView;
    public LinearLayoutComponent formContainer;
    public TextComponent nameLabel;
    public EditTextComponent nameField;
    /**
     * accountField and passwordField hold the editable key of entries 1 and 2, while
     * accountValueField and passwordValueField hold their values.
     */
    public EditTextComponent accountField;
    public EditTextComponent accountValueField;
    public EditTextComponent passwordField;
    public EditTextComponent passwordValueField;
    public TextComponent passwordSpacer;
    public CardComponent saveRow;
    public LinearLayoutComponent saveRowInner;
    public CardComponent saveButtonBox;
    public TextComponent saveButton;
    /**
     * Scratch array for updateEntry, holding the key and value of the entry being rewritten.
     */
    public String[] fieldParts=new String[0];
    /**
     * The record being built, for example "\"名称:x\";\"账号:y\";\"密码:z\";", where each key keeps a
     * leading quote and each value a trailing one.
     */
    public String dataText="";
    /**
     * Id last given to an extra row, starting at 1 for the first row; a row with id n edits entry
     * n+2 of dataText.
     */
    public int rowCount=0;
    /**
     * Scratch array for updateEntry, holding dataText split at ";".
     */
    public String[] rowEntries=new String[0];
    /**
     * Stays "空" for a new record; otherwise it holds the exact record text received, which
     * saveAccount uses to find the record to replace.
     */
    public String originalRecord="空";

    @Override
    public void onInit(){
        // The absolute root is the activity's whole layout, and every other view hangs below it.
        setLayout(rootLayout=new AbsoluteLayoutComponent(this));
        contentPanel=new LinearLayoutComponent(this);
        headerBar=new LinearLayoutComponent(this);
        titleBox=new LinearLayoutComponent(this);
        addAccountLabel=new TextComponent(this);
        leftIconBox=new LinearLayoutComponent(this);
        leftIcon=new ImageComponent(this);
        rightIconBox=new LinearLayoutComponent(this);
        rightIcon=new ImageComponent(this);
        formPanel=new RelativeLayoutComponent(this);
        scrollView=new ScrollViewComponent(this);
        formContainer=new LinearLayoutComponent(this);
        nameLabel=new TextComponent(this);
        nameField=new EditTextComponent(this);
        accountField=new EditTextComponent(this);
        accountValueField=new EditTextComponent(this);
        passwordField=new EditTextComponent(this);
        passwordValueField=new EditTextComponent(this);
        passwordSpacer=new TextComponent(this);
        saveRow=new CardComponent(this);
        saveRowInner=new LinearLayoutComponent(this);
        saveButtonBox=new CardComponent(this);
        saveButton=new TextComponent(this);
        
        rootLayout.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        
        rootLayout.addComponent(contentPanel);
        contentPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        contentPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentPanel.setVertical(true);
        rootLayout.setXRatio(contentPanel, 0.0);
        rootLayout.setYRatio(contentPanel, 0.0);
        
        contentPanel.addComponent(headerBar);
        headerBar.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        headerBar.setHeightDp(70);
        headerBar.setBackgroundColor(-11549705);
        headerBar.setGravity3(Gravity.CENTER_VERTICAL);

        headerBar.addComponent(titleBox);
        titleBox.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleBox.setGravity3(Gravity.CENTER_VERTICAL);
        // A weight of 1 lets the title take all width left over, which pushes both 50dp icon boxes
        // to the end of the header.
        headerBar.setWeight(titleBox, 1.0);

        titleBox.addComponent(addAccountLabel);
        addAccountLabel.setTextColor2(Color.WHITE);
        addAccountLabel.setTextSize2(20);
        addAccountLabel.setText2("添加账号");
        // Clicking this first icon box adds an extra key/value row (see onLoad).
        titleBox.setChildMarginLeft(addAccountLabel, 50);

        headerBar.addComponent(leftIconBox);
        leftIconBox.setHeightDp(50);
        leftIconBox.setWidthDp(50);
        leftIconBox.setGravity3(Gravity.CENTER);
        headerBar.setChildGravity(leftIconBox, Gravity.END | Gravity.CENTER_VERTICAL);

        leftIconBox.addComponent(leftIcon);
        leftIcon.setImageResource2(R.drawable.rn_5735);
        leftIcon.setWidth(50);
        leftIcon.setHeight(50);
        leftIconBox.setChildMargin(leftIcon, 0);

        headerBar.addComponent(rightIconBox);
        rightIconBox.setWidthDp(50);
        rightIconBox.setHeightDp(50);
        rightIconBox.setGravity3(Gravity.CENTER);

        rightIconBox.addComponent(rightIcon);
        rightIcon.setImageResource2(R.drawable.rn_5736);
        rightIcon.setWidth(50);
        rightIcon.setHeight(50);
        rightIconBox.setChildMargin(rightIcon, 0);

        contentPanel.addComponent(formPanel);
        formPanel.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        formPanel.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        formPanel.addComponent(scrollView);
        scrollView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        // Id 1 is the id given to saveRow further down, so the scroll area ends just above the
        // save card fixed at the bottom.
        formPanel.setAbove(scrollView, 1);

        scrollView.addComponent(formContainer);
        formContainer.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        formContainer.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        formContainer.setVertical(true);
        formContainer.setPadding(50);

        formContainer.addComponent(nameLabel);
        nameLabel.setTextSize2(15);
        nameLabel.setText2("账号名称");

        formContainer.addComponent(nameField);
        nameField.setText2("");

        formContainer.addComponent(accountField);
        accountField.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        accountField.setSingleLine2(true);
        // This is the key text of entry 1, matching "账号" in the default dataText; onLoad puts in
        // the stored key when editing.
        accountField.setText2("账号");
        accountField.setSingleLineMode(true);
        accountField.setHint2("请输入名称");
        accountField.setTextSize2(15);
        accountField.setBackgroundColor(16777215);

        formContainer.addComponent(accountValueField);
        accountValueField.setText2("");
        accountValueField.setSingleLineMode(true);
        accountValueField.setSingleLine2(true);

        formContainer.addComponent(passwordField);
        passwordField.setSingleLine2(true);
        // Like accountField, this starts with the key of entry 2 as it appears in the default
        // dataText.
        passwordField.setText2("密码");
        passwordField.setSingleLineMode(true);
        passwordField.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        passwordField.setHint2("请输入名称");
        passwordField.setTextSize2(15);
        passwordField.setBackgroundColor(16777215);

        formContainer.addComponent(passwordValueField);
        passwordValueField.setSingleLineMode(true);
        passwordValueField.setSingleLine2(true);
        passwordValueField.setText2("");

        formContainer.addComponent(passwordSpacer);

        formPanel.addComponent(saveRow);
        saveRow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        saveRow.setHeight(250);
        // Pinned to the bottom; the id set below is the anchor the scroll view sits above.
        formPanel.setAlignParentBottom(saveRow, true);
        saveRow.setCardElevation(5);
        saveRow.setViewId(1);

        saveRow.addComponent(saveRowInner);
        saveRowInner.setGravity3(Gravity.CENTER);
        saveRowInner.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        saveRowInner.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        saveRowInner.addComponent(saveButtonBox);
        saveButtonBox.setWidthDp(300);
        saveButtonBox.setHeightDp(50);
        saveButtonBox.setCornerRadius(100);
        saveButtonBox.setCardBackgroundColor(-16743085);

        saveButtonBox.addComponent(saveButton);
        saveButton.setText2("保存密码");
        saveButton.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        saveButton.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        saveButton.setGravity2(Gravity.CENTER);
        saveButton.setTextColor2(Color.WHITE);
        saveButton.setTextSize2(18);
        saveButton.setBackgroundColor(-11549705);
        
    }

    @Override
    public void onLoad(){
        ActivityUtils.setStatusBarColor(this, -16743085);
        Intent intent=ActivityUtils.getIntent(this);
        // The default empty record: three entries with keys only and empty values.
        dataText="\"名称:\";\"账号:\";\"密码:\";";
        // The "内容" extra carries an existing record to edit. Without it the screen starts empty
        // and originalRecord keeps the "空" marker that saveAccount treats as "new record".
        if(IntentUtil.getStringExtra(intent,"内容")!=null){
            // The quotes are stripped before splitting, so each element is a plain key:value;
            // element 0 is the name, 1 the account, 2 the password.
            String[] dataTextArray=StringUtils.split(StringUtils.replace(IntentUtil.getStringExtra(intent,"内容"),"\"",""),";");
            // dataText and originalRecord keep the text with its quotes, because updateEntry and
            // saveAccount work on that quoted form.
            dataText=IntentUtil.getStringExtra(intent,"内容");
            originalRecord=IntentUtil.getStringExtra(intent,"内容");
            // For the name only the value is shown; its key stays fixed as it was received.
            nameField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[0],":")[1]));
            // Moves the cursor to the end of the restored name.
            nameField.setSelection2(StringUtils.length(nameField.getText2()));
            accountField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[1],":")[0]));
            accountValueField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[1],":")[1]));
            passwordField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[2],":")[0]));
            passwordValueField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[2],":")[1]));
            // Only records with more than the three fixed entries get extra rows.
            if(dataTextArray.length>3){
                // i runs from 1 to length-3, so i+2 visits every element from index 3 to the last;
                // with 5 elements, i is 1 and 2 and the rows read elements 3 and 4.
                for(int i=1;i<dataTextArray.length-2;i++){
                    EditTextComponent entryKeyField=new EditTextComponent(this);
                    EditTextComponent entryValueField=new EditTextComponent(this);
                    entryKeyField.setHint2("输入名称");
                    entryKeyField.setTextSize2(15);
                    // An empty element leaves both fields empty, a single part fills only the key,
                    // and two parts fill both; an element that splits into more parts matches no
                    // case and keeps both fields as created.
                    switch (StringUtils.split(dataTextArray[i+2],":").length){
                        case 0:
                            entryKeyField.setText2("");
                            entryValueField.setText2("");
                            break;
                        case 1:
                            if(StringUtils.isEmpty(StringUtils.split(dataTextArray[i+2],":")[0])){
                                entryKeyField.setText2("");
                                entryValueField.setText2("");
                            }else{
                                entryKeyField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[i+2],":")[0]));
                                entryValueField.setText2("");
                            }
                            break;
                        case 2:
                            entryKeyField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[i+2],":")[0]));
                            entryValueField.setText2(StringUtils.unescapeField(StringUtils.split(dataTextArray[i+2],":")[1]));
                            break;
                    }
                    entryKeyField.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    entryKeyField.setSingleLineMode(true);
                    entryKeyField.setSingleLine2(true);
                    entryKeyField.setBackgroundColor(16777215);
                    // These rows are already part of dataText, so unlike addEntryRow nothing is
                    // appended here.
                    formContainer.appendComponent(entryKeyField);
                    // Key and value share one id, so both edit the same entry; the first restored
                    // row gets id 1 and edits entry 3.
                    entryKeyField.setViewId(++rowCount);
                    entryValueField.setViewId(rowCount);
                    entryValueField.setSingleLineMode(true);
                    entryValueField.setSingleLine2(true);
                    formContainer.appendComponent(entryValueField);
                    entryKeyField.setTextChangeListening(true);
                    entryKeyField.setTextChangeListener(new TextComponent.TextChangeListener(){
                        @Override
                        public void dispatch(){
                            // The id is read when the text changes, and id+2 is the entry in
                            // dataText this row maps to.
                            updateEntry(entryKeyField,0,(entryKeyField.getViewId()+2));
                        }
                    });
                    entryValueField.setTextChangeListening(true);
                    entryValueField.setTextChangeListener(new TextComponent.TextChangeListener(){
                        @Override
                        public void dispatch(){
                            updateEntry(entryValueField,1,(entryValueField.getViewId()+2));
                        }
                    });
                }
            }
        }
        leftIconBox.setClickListening(true);
        leftIconBox.setClickListener(new Component.ClickListener(){
            @Override
            public void dispatch(){
                addEntryRow();
            }
        });
        nameField.setTextChangeListening(true);
        nameField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                onNameChanged();
            }
        });
        accountField.setTextChangeListening(true);
        accountField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                onAccountChanged();
            }
        });
        accountValueField.setTextChangeListening(true);
        accountValueField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                onAccountValueChanged();
            }
        });
        passwordField.setTextChangeListening(true);
        passwordField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                onPasswordChanged();
            }
        });
        passwordValueField.setTextChangeListening(true);
        passwordValueField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                onPasswordValueChanged();
            }
        });
        saveButton.setClickListening(true);
        saveButton.setClickListener(new Component.ClickListener(){
            @Override
            public void dispatch(){
                saveAccount();
            }
        });
    }

    /**
     * Adds an empty key/value row at the end of the form and a matching empty entry at the end of
     * dataText.
     */
    private void addEntryRow(){
        EditTextComponent entryKeyField=new EditTextComponent(this);
        EditTextComponent entryValueField=new EditTextComponent(this);
        entryKeyField.setHint2("输入名称");
        entryKeyField.setTextSize2(15);
        entryKeyField.setText2("");
        entryKeyField.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        entryKeyField.setSingleLineMode(true);
        entryKeyField.setSingleLine2(true);
        entryKeyField.setBackgroundColor(16777215);
        // Uses the same counter as rows restored in onLoad, so ids keep rising across both
        // paths.
        entryKeyField.setViewId(++rowCount);
        entryValueField.setViewId(rowCount);
        entryValueField.setText2("");
        entryValueField.setSingleLineMode(true);
        entryValueField.setSingleLine2(true);
        formContainer.appendComponent(entryKeyField);
        formContainer.appendComponent(entryValueField);
        // Both fields were just set to "", so this appends "\":\";", an entry whose key and value
        // are empty, at index rowCount+2.
        dataText+="\""+entryKeyField.getText2()+":"+entryValueField.getText2()+"\";";
        entryKeyField.setTextChangeListening(true);
        entryKeyField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                updateEntry(entryKeyField,0,(entryKeyField.getViewId()+2));
            }
        });
        entryValueField.setTextChangeListening(true);
        entryValueField.setTextChangeListener(new TextComponent.TextChangeListener(){
            @Override
            public void dispatch(){
                updateEntry(entryValueField,1,(entryValueField.getViewId()+2));
            }
        });
    }
    
    private void onNameChanged(){
        // The name's key is fixed, so only its value part (1) in entry 0 changes.
        updateEntry(nameField,1,0);
    }
    
    private void onAccountChanged(){
        updateEntry(accountField,0,1);
    }
    
    private void onAccountValueChanged(){
        updateEntry(accountValueField,1,1);
    }
    
    private void onPasswordChanged(){
        updateEntry(passwordField,0,2);
    }
    
    private void onPasswordValueChanged(){
        updateEntry(passwordValueField,1,2);
    }
    
    /**
     * Saves only when the name and both fixed key/value pairs are non-empty; otherwise it shows a
     * warning and stays on the screen.
     */
    private void saveAccount(){
        if(StringUtils.isEmpty(nameField.getText2())||StringUtils.isEmpty(accountField.getText2())||StringUtils.isEmpty(accountValueField.getText2())||StringUtils.isEmpty(passwordField.getText2())||StringUtils.isEmpty(passwordValueField.getText2())){
            PopTipWrapper.showWarningTip("勿闹，易崩",2000);
        }else{
            PopTipWrapper.showWarningTip("保存成功！！！",2000);
            // The "空" marker means the screen opened without a record, so the new record is
            // appended.
            if(StringUtils.isEqual(originalRecord,"空")){
                // Each record is closed with "#", which is what the edit branch below searches
                // for.
                Prefs.putString("数据文本",Prefs.getString("数据文本","")+dataText+"#");
                ActivityUtils.newActivity(this,AccountListActivity.class);
                ActivityUtils.overrideTransition(this,2);
                finish();
            }else{
                // Edit mode puts the edited dataText in place of the first whole record, bounded
                // by '#', that equals the record text received at open.
                String stored="#"+Prefs.getString("数据文本","");
                // The added leading "#" lets the first stored record match too; at is the index in
                // stored of the "#" before the record.
                int at=stored.indexOf("#"+originalRecord+"#");
                // With "A#B#" stored and original "B", stored is "#A#B#" and at is 2; this keeps
                // "A#", adds dataText, then keeps "#" from index 4, giving "A#" + dataText + "#".
                Prefs.putString("数据文本",stored.substring(1,at+1)+dataText+stored.substring(at+1+StringUtils.length(originalRecord)));
                ActivityUtils.newActivity(this,AccountListActivity.class);
                ActivityUtils.overrideTransition(this,2);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Going back also opens the account list fresh, and dataText is not saved.
        super.onBackPressed();
        ActivityUtils.newActivity(this,AccountListActivity.class);
        ActivityUtils.overrideTransition(this,2);
        finish();
    }
    
    // Replaces the name (part==0) or value (part==1) part of entry number entryIndex in dataText
    public final void updateEntry(EditTextComponent field,int part,int entryIndex){
        // Typed text goes in escaped, so its own quotes and separators cannot split the record.
        String typed=StringUtils.escapeField(field.getText2());
        // Entries are read from the quoted dataText, so element 0 of a key/value entry keeps its
        // leading quote and element 1 its trailing quote.
        rowEntries=StringUtils.split(dataText,";");
        fieldParts=StringUtils.split(rowEntries[entryIndex],":");
        // For a key, the entry is rebuilt as quote + new key + ":" + the old value, which still
        // carries its closing quote.
        if(part==0){
            if(StringUtils.isNotEqual(fieldParts[part],typed)){
                fieldParts[part]=typed;
                rowEntries[entryIndex]="\""+fieldParts[0]+":"+fieldParts[1];
                dataText="";
                for(int i=0;i<rowEntries.length;i++){
                    // Each entry is written back followed by ";", keeping the same layout as
                    // before.
                    dataText+=rowEntries[i]+";";
                }
            }
        }else{
            // A value is stored with its closing quote, so the text is compared and saved as
            // typed+"\""; typing "a" in the name turns "\"名称:\"" into "\"名称:a\"".
            if(StringUtils.isNotEqual(fieldParts[part],typed+"\"")){
                fieldParts[part]=typed+"\"";
                // fieldParts[0] still holds its opening quote, so the entry keeps both quotes.
                rowEntries[entryIndex]=fieldParts[0]+":"+fieldParts[1];
                dataText="";
                for(int i=0;i<rowEntries.length;i++){
                    dataText+=rowEntries[i]+";";
                }
            }
        }
    }
}
