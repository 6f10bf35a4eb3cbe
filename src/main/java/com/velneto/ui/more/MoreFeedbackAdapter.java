/*
 * Lists feedback entries with their content and time, or a single placeholder row when there are
 * none, and opens the detail screen for a tapped entry.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.more.FeedbackListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈列表：内容和时间，点一行打开反馈详情（"model"、"position"）
 */
public class MoreFeedbackAdapter extends BaseAdapter {

    private List<FeedbackListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;

    public MoreFeedbackAdapter(Context mContext, List<FeedbackListModel.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    /**
     * Null and empty input both become a fresh empty list, which makes getCount report the one
     * placeholder row.
     */
    public void refreshData(List<FeedbackListModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 没有数据时显示一行"暂无反馈"
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // The placeholder row has no item, so position 0 returns null when the list is empty.
        return dataList.size() > 0 ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (dataList.size() == 0) {
            // The placeholder view is built without a tag, which is how the check below tells it
            // apart from a feedback row.
            convertView = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            ((TextView) convertView.findViewById(R.id.id_nodata_tv)).setText("暂无反馈");
            return convertView;
        }
        ViewHolder holder;
        // A recycled view without a tag is the placeholder, so a new row is inflated rather than
        // reading a holder that is not there.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mContext, R.layout.more_feedback_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FeedbackListModel.DataBean model = dataList.get(position);
        holder.mContentTv.setText(model.getContent());
        holder.mTimeTv.setText(model.getAdd_time());
        // The listener is set on every bind so a recycled row opens the entry and position it now
        // shows; position is final so the closure can use it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MoreFeedbackDetailActivity.class)
                        .putExtra("model", model).putExtra("position", position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mContentTv;
        TextView mTimeTv;

        ViewHolder(View view) {
            mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
            mTimeTv = (TextView) view.findViewById(R.id.id_time_tv);
        }
    }
}
