// Stand-in for the CBDialog library (not served by any registry): its shortcut methods for the common dialogs.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

public class CZDialogHelp {
    /**
     * Input type passed to creatInputDialog for phone numbers; any other value gives plain text.
     */
    private static final int INPUT_PHONE = 1;

    public static Dialog creatTipsDialog(Context context, String msg, boolean cancelable,
                                         CZDialogBaseBuilder.OnBtnClickListen listen) {
        return creatTipsDialog(context, "提示", msg, "确定", "取消", cancelable, listen);
    }

    public static Dialog creatTipsDialog(Context context, String title, String msg, String confirm, String cancel,
                                         boolean cancelable, CZDialogBaseBuilder.OnBtnClickListen listen) {
        return new CZDialogTipsBuilder(context, CZDialogBaseBuilder.DIALOG_TYPE_TIPS, cancelable)
                .setTitle(title).setContent(msg).setConfirmText(confirm).setCancelText(cancel)
                .setBtnClickListen(listen).create();
    }

    public static Dialog creatProgressDialog(Context context, String title,
                                             CZDialogProgressBuilder.OnStartListen listen) {
        return new CZDialogProgressBuilder(context, CZDialogBaseBuilder.DIALOG_TYPE_PROGRESS, true)
                .setTitle(title).setStartListen(listen).start().create();
    }

    public static Dialog creatSelSingleDialog(Context context, String title, String[] items, int checked,
                                              CZDialogBaseBuilder.OnItemClickListen listen) {
        return new CZDialogSelectBuilder(context, CZDialogBaseBuilder.DIALOG_TYPE_SELECT_SINGLE, true)
                .setTitle(title).setItems(items, checked).setItemClickListen(listen).create();
    }

    /**
     * The confirm and cancel buttons pass the entered text as data.
     */
    public static Dialog creatInputDialog(Context context, String title, String hint, String text,
                                          CZDialogBaseBuilder.OnBtnClickListen listen) {
        return creatInputDialog(context, title, hint, text, new EditText(context), listen);
    }

    /**
     * inputType 1 takes a phone number, other values plain text; maxLength limits the characters.
     */
    public static Dialog creatInputDialog(Context context, String title, String hint, String text, int inputType,
                                          int maxLength, CZDialogBaseBuilder.OnBtnClickListen listen) {
        EditText input = new EditText(context);
        input.setInputType(inputType == INPUT_PHONE ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return creatInputDialog(context, title, hint, text, input, listen);
    }

    private static Dialog creatInputDialog(Context context, String title, String hint, String text, EditText input,
                                           CZDialogBaseBuilder.OnBtnClickListen listen) {
        input.setHint(hint);
        input.setText(text);
        input.setSelection(input.getText().length());
        return new CZDialogTipsBuilder(context, CZDialogBaseBuilder.DIALOG_TYPE_TIPS, true)
                .setTitle(title).setInput(input).setBtnClickListen(listen).create();
    }
}
