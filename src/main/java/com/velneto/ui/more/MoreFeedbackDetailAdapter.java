/*
 * Shows one feedback entry as a header row with its content, time and pictures, followed by its
 * replies, all in one list. Position 0 is always the header, and positions 1 and up map to replies
 * at position - 1, so getCount, getItem, getItemViewType and getView must keep that offset in
 * step. Two view types keep the header and reply layouts from being recycled into each other. The
 * header model can be set later through the two-argument refreshData.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.more.FeedbackReplyModel;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈详情：第一行是反馈本身（内容、图片、时间），其后是回复
 */
public class MoreFeedbackDetailAdapter extends BaseAdapter {

    /**
     * These view type ids are reported by getItemViewType and must stay within 0 to
     * getViewTypeCount() - 1.
     */
    private static final int TYPE_HEARD = 0;
    private static final int TYPE_REPLY = 1;

    private Context mContext;
    private FeedbackListModel.DataBean mFeedbackModel;
    private List<FeedbackReplyModel.DataBean> dataList = new ArrayList<>();

    public MoreFeedbackDetailAdapter(Context mContext, FeedbackListModel.DataBean feedbackModel, List<FeedbackReplyModel.DataBean> dataList) {
        this.mContext = mContext;
        this.mFeedbackModel = feedbackModel;
        this.dataList = dataList;
    }

    public void refreshData(List<FeedbackReplyModel.DataBean> dataList) {
        // Null becomes an empty list, leaving only the header row.
        this.dataList = dataList != null ? dataList : new ArrayList<FeedbackReplyModel.DataBean>();
        notifyDataSetChanged();
    }

    public void refreshData(FeedbackListModel.DataBean feedbackModel, List<FeedbackReplyModel.DataBean> dataList) {
        // The header model is set before the reply refresh, so the single notifyDataSetChanged
        // redraws both.
        this.mFeedbackModel = feedbackModel;
        refreshData(dataList);
    }

    @Override
    public int getCount() {
        // The count is one more than the number of replies, to make room for the header; for
        // example, 3 replies give 4 rows.
        return dataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? mFeedbackModel : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEARD : TYPE_REPLY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.more_feedback_detail_heard_layout, null);
            }
            TextView content = (TextView) convertView.findViewById(R.id.id_content_tv);
            TextView time = (TextView) convertView.findViewById(R.id.id_time_tv);
            LinearLayout picLin = (LinearLayout) convertView.findViewById(R.id.id_pic_lin);
            // A recycled header keeps the images from its last bind, so they are removed before
            // the current ones are added.
            picLin.removeAllViews();
            // 只有推送带来的id时，详情在回复列表返回后才有
            if (mFeedbackModel != null) {
                content.setText(mFeedbackModel.getContent());
                time.setText(mFeedbackModel.getAdd_time());
                if (mFeedbackModel.getPiclist() != null) {
                    // Each picture is an 80dp square with 8dp of space above and to its right,
                    // converted to pixels for the current screen.
                    int size = (int) Utils.dip2px(mContext, 80);
                    for (FeedbackListModel.DataBean.PiclistBean pic : mFeedbackModel.getPiclist()) {
                        ImageView img = new ImageView(mContext);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                        lp.setMargins(0, (int) Utils.dip2px(mContext, 8), (int) Utils.dip2px(mContext, 8), 0);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        picLin.addView(img, lp);
                        Glide.with(mContext).load(Api.getUrl(pic.getRes())).placeholder(R.drawable.default_pic_icon)
                                .error(R.drawable.default_pic_icon).into(img);
                    }
                }
            }
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.more_feedback_reply_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Position 0 is the header, so reply rows start at index 0 of dataList from position 1.
        FeedbackReplyModel.DataBean model = dataList.get(position - 1);
        holder.mNameTv.setText(model.getAccount_name());
        holder.mContentTv.setText(model.getContent());
        // add_time_i 为秒
        if (!TextUtils.isEmpty(model.getAdd_time_i())) {
            holder.mTimeTv.setText(TimeUtils.getCommunityTime(Long.parseLong(model.getAdd_time_i())));
        } else {
            holder.mTimeTv.setText(model.getAdd_time());
        }
        return convertView;
    }

    class ViewHolder {
        TextView mNameTv;
        TextView mTimeTv;
        TextView mContentTv;

        ViewHolder(View view) {
            mNameTv = (TextView) view.findViewById(R.id.id_name_tv);
            mTimeTv = (TextView) view.findViewById(R.id.id_time_tv);
            mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
        }
    }
}
