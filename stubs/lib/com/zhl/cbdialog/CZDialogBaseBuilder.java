// Stand-in for the CBDialog library (not served by any registry): the common part of its dialog builders.
package com.zhl.cbdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the chainable builders. Each builder makes an android.app.AlertDialog in code.
 */
public abstract class CZDialogBaseBuilder<T extends CZDialogBaseBuilder<T>> {
    public static final int DIALOG_TYPE_TIPS = 1;
    public static final int DIALOG_TYPE_PROGRESS = 2;
    public static final int DIALOG_TYPE_SELECT_SINGLE = 3;

    /**
     * which is 0 for the confirm button, 1 for the cancel button. For an input dialog data is the
     * entered text.
     */
    public interface OnBtnClickListen {
        void onBtnClick(Dialog dialog, int which, Object data);
    }

    /**
     * which is the index of the item, data the item itself.
     */
    public interface OnItemClickListen {
        void onItmeClick(Dialog dialog, int which, Object data);
    }

    protected final Context mContext;
    private final boolean mCancelable;
    private int mTheme;
    private String mTitle;
    private boolean mTouchOutSideCancel = true;

    /**
     * The type is given by the builder class itself; cancelable lets the back key close the dialog.
     */
    public CZDialogBaseBuilder(Context context, int type, boolean cancelable) {
        mContext = context;
        mCancelable = cancelable;
    }

    /**
     * A theme resource id; 0 takes the default dialog theme.
     */
    public T setDialogTheme(int theme) {
        mTheme = theme;
        return self();
    }

    public T setTitle(String title) {
        mTitle = title;
        return self();
    }

    public T touchOutSideCancel(boolean cancel) {
        mTouchOutSideCancel = cancel;
        return self();
    }

    public abstract Dialog create();

    protected AlertDialog.Builder newBuilder() {
        return new AlertDialog.Builder(mContext, mTheme).setTitle(mTitle).setCancelable(mCancelable);
    }

    protected AlertDialog build(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(mTouchOutSideCancel);
        return dialog;
    }

    /**
     * Puts the view in a frame with the dialog's side margins.
     */
    protected View padded(View view) {
        FrameLayout frame = new FrameLayout(mContext);
        int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad / 2, pad, pad / 2);
        frame.addView(view);
        return frame;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
