// Stand-in for the CBDialog library (not served by any registry): the tips (message) dialog builder.
package com.zhl.cbdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * A dialog with a title, a message (or an input field), a confirm and an optional cancel button.
 */
public class CZDialogTipsBuilder extends CZDialogBaseBuilder<CZDialogTipsBuilder> {
    private String mContent;
    private boolean mShowCancel = true;
    private String mConfirmText = "确定";
    private String mCancelText = "取消";
    private OnBtnClickListen mListen;
    private EditText mInput;

    public CZDialogTipsBuilder(Context context, int type, boolean cancelable) {
        super(context, type, cancelable);
    }

    public CZDialogTipsBuilder setContent(String content) {
        mContent = content;
        return this;
    }

    public CZDialogTipsBuilder showCancelButton(boolean show) {
        mShowCancel = show;
        return this;
    }

    public CZDialogTipsBuilder setBtnClickListen(OnBtnClickListen listen) {
        mListen = listen;
        return this;
    }

    public CZDialogTipsBuilder setConfirmText(String text) {
        mConfirmText = text;
        return this;
    }

    public CZDialogTipsBuilder setCancelText(String text) {
        mCancelText = text;
        return this;
    }

    /**
     * Used by CZDialogHelp's input dialogs: the field's text is passed as data to the listener.
     */
    CZDialogTipsBuilder setInput(EditText input) {
        mInput = input;
        return this;
    }

    @Override
    public Dialog create() {
        AlertDialog.Builder builder = newBuilder().setMessage(mContent);
        if (mInput != null) {
            builder.setView(padded(mInput));
        }
        builder.setPositiveButton(mConfirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListen.onBtnClick((Dialog) dialog, 0, data());
            }
        });
        if (mShowCancel) {
            builder.setNegativeButton(mCancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mListen.onBtnClick((Dialog) dialog, 1, data());
                }
            });
        }
        return build(builder);
    }

    private Object data() {
        return mInput == null ? null : mInput.getText().toString();
    }
}
