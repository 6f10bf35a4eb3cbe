// Stand-in for the CBDialog library (not served by any registry): its horizontal progress bar view.
package com.zhl.cbdialog.view;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A ProgressBar in the platform's horizontal style, from 0 to 100.
 */
public class CBHorizontalProgressBar extends ProgressBar {

    public CBHorizontalProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
