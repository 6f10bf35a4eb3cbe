/*
 * Supplies a fixed array of five share-target labels to an adapter view, one item per entry, and
 * reuses a recycled row view when one is passed in.
 */
package com.velneto.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velneto.R;

/**
 * 分享框中的平台格子，顺序与SharePopupWindow.share(position)一致
 */
public class ShareAdapter extends BaseAdapter {
    /**
     * The array index is the item position: getItem returns the label and getItemId returns the
     * index.
     */
    private static final String[] NAMES = {"微信好友", "朋友圈", "短信", "短信", "新浪微博"};

    private Context mContext;

    public ShareAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent but false lets the row pick up layout params without attaching
            // it, because the adapter view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_share_item_layout, parent, false);
        }
        // The label is set on every call, so a recycled view shows the name for its current
        // position.
        TextView name = (TextView) convertView.findViewById(R.id.id_share_name);
        name.setText(NAMES[position]);
        return convertView;
    }
}
