// Stand-in for the CBDialog library (not served by any registry): the progress dialog builder.
package com.zhl.cbdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zhl.cbdialog.view.CBHorizontalProgressBar;

/**
 * A dialog with a title and a horizontal progress bar. Once started, the bar is handed to the
 * start listener when the dialog shows, so the caller can move it.
 */
public class CZDialogProgressBuilder extends CZDialogBaseBuilder<CZDialogProgressBuilder> {

    public interface OnStartListen {
        void onStart(CBHorizontalProgressBar progressBar);
    }

    private int mCurProgress;
    private OnStartListen mStartListen;
    private boolean mStart;

    public CZDialogProgressBuilder(Context context, int type, boolean cancelable) {
        super(context, type, cancelable);
    }

    public CZDialogProgressBuilder setCurProgress(int progress) {
        mCurProgress = progress;
        return this;
    }

    public CZDialogProgressBuilder setStartListen(OnStartListen listen) {
        mStartListen = listen;
        return this;
    }

    public CZDialogProgressBuilder start() {
        mStart = true;
        return this;
    }

    @Override
    public Dialog create() {
        final CBHorizontalProgressBar bar = new CBHorizontalProgressBar(mContext);
        bar.setProgress(mCurProgress);
        AlertDialog dialog = build(newBuilder().setView(padded(bar)));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mStart) {
                    mStartListen.onStart(bar);
                }
            }
        });
        return dialog;
    }
}
