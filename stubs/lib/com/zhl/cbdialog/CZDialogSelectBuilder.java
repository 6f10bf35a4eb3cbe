// Stand-in for the CBDialog library (not served by any registry): the single-select list dialog builder.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog with a title and a single-choice list; a tap reports the index and the item.
 */
public class CZDialogSelectBuilder extends CZDialogBaseBuilder<CZDialogSelectBuilder> {
    private OnItemClickListen mListen;
    private String[] mItems;
    private int mChecked;

    public CZDialogSelectBuilder(Context context, int type, boolean cancelable) {
        super(context, type, cancelable);
    }

    public CZDialogSelectBuilder setItemClickListen(OnItemClickListen listen) {
        mListen = listen;
        return this;
    }

    /**
     * checked is the index shown as chosen, -1 for none.
     */
    public CZDialogSelectBuilder setItems(String[] items, int checked) {
        mItems = items;
        mChecked = checked;
        return this;
    }

    @Override
    public Dialog create() {
        return build(newBuilder().setSingleChoiceItems(mItems, mChecked, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListen.onItmeClick((Dialog) dialog, which, mItems[which]);
            }
        }));
    }
}
