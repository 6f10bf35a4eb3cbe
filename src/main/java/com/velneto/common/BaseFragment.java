/*
 * The fragment version of the BaseActivity spinner and tip dialog, reusing
 * BaseActivity.createLoading so both behave alike.
 */
package com.velneto.common;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

/**
 * 页卡基类：加载框与提示框
 */
public class BaseFragment extends Fragment {
    private Dialog mLoading;

    public void showLoading() {
        if (mLoading == null) {
            mLoading = BaseActivity.createLoading(getActivity());
        }
        // The spinner is built from the host activity on first use and reused afterwards.
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void showPrompt(String title, String msg, CZDialogBaseBuilder.OnBtnClickListen listen) {
        CZDialogHelp.creatTipsDialog(getActivity(), title, msg, "确定", "取消", true, listen).show();
    }
}
