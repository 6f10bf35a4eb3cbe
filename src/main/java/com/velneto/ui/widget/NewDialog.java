package com.velneto.ui.widget;

import android.content.Context;

/**
 * 无标题的提示对话框：提示文字和左右两个按钮（initTipView / initLeftButton / initRightButton）。
 */
public class NewDialog extends LebaosDialog {

    public NewDialog(Context context) {
        super(context);
    }
}
