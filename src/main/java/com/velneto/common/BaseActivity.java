/*
 * Gives activities one shared loading spinner and tip dialogs. The spinner is built on the first
 * showLoading call and kept in waitDialog for reuse, so showLoading and dismissLoading can be
 * called in any order and any number of times. Prompt dialogs are built fresh on each call.
 */
package com.velneto.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;
import com.zhl.cbdialog.CZDialogTipsBuilder;

/**
 * 界面基类：加载框与提示框
 */
public class BaseActivity extends AppCompatActivity {
    protected Dialog waitDialog;

    /**
     * 不可取消的加载框
     */
    static Dialog createLoading(Context context) {
        // Package-private and static so BaseFragment can build the same spinner.
        // setCancelable(false) stops the back key and outside taps from closing it, so only
        // dismissLoading closes it.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public void showLoading() {
        if (waitDialog == null) {
            waitDialog = createLoading(this);
        }
        // Skips show while the activity is finishing, so no dialog window is added to an activity
        // that is closing; the dialog is still created and kept.
        if (!isFinishing()) {
            waitDialog.show();
        }
    }

    /**
     * 关掉加载框，返回它是否开着
     */
    public boolean dismissLoading() {
        // Returns false when nothing was showing, including before any showLoading call, so
        // callers can tell whether a spinner was really closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            return true;
        }
        return false;
    }

    public void showPrompt(String title, String msg, CZDialogBaseBuilder.OnBtnClickListen listen) {
        CZDialogHelp.creatTipsDialog(this, title, msg, "确定", "取消", true, listen).show();
    }

    /**
     * 只需知道的提示框：按钮只关掉它；showCancel为false时只有"确定"
     */
    public void showPrompt(String title, String msg, boolean showCancel) {
        new CZDialogTipsBuilder(this, CZDialogBaseBuilder.DIALOG_TYPE_TIPS, true).setTitle(title).setContent(msg)
                .showCancelButton(showCancel).setBtnClickListen(new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                        // The button sign is ignored: whichever button is pressed only closes the
                        // dialog.
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
