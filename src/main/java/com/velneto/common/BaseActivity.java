package com.velneto.common;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

/**
 * 界面基类：加载框与提示框
 */
public class BaseActivity extends AppCompatActivity {
    private Dialog mLoading;

    /**
     * 不可取消的加载框
     */
    static Dialog createLoading(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = createLoading(this);
        }
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void showPrompt(String title, String msg, CZDialogBaseBuilder.OnBtnClickListen listen) {
        CZDialogHelp.creatTipsDialog(this, title, msg, "确定", "取消", true, listen).show();
    }
}
