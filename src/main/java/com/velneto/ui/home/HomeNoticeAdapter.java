/*
 * Backs a ListView of school notices. For each getView call it inflates a new row and binds the
 * title, pin badge, unread dot, time, emoji-rendered content, and comment and praise counts. Row
 * actions do not contact the server themselves: praising, sharing and selecting in selection mode
 * go through OperCallBack to the host screen. Selection mode depends on two pieces of state set
 * from outside, the isScreen flag and the list of selected ids. The adapter reads them when
 * drawing a row and when a row is tapped. Outside selection mode, a row tap opens the notice
 * detail screen for a result.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 园区通知列表Adapter：点赞、分享、批量选择通过OperCallBack交给页面，点击条目进入通知详情
 */
public class HomeNoticeAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    /**
     * Replaced by the constructor's list and by refreshData; getCount and getView read whatever
     * list is currently held.
     */
    private List<HomeNoticeListModel.DataEntity> dataList = new ArrayList<>();
    private OperCallBack callBack;
    private boolean isScreen = false;//是否是选择状态
    /**
     * Ids of the notices chosen in selection mode; a row shows the selected icon when its id is in
     * this list.
     */
    private List<String> ids = new ArrayList<>();

    public HomeNoticeAdapter(Context context, List<HomeNoticeListModel.DataEntity> list, OperCallBack cb) {
        this.dataList = list;
        this.mContext = context;
        this.callBack = cb;
        // The context must be an Activity, because it starts the detail screen for a result and is
        // passed to emoji rendering.
        mActivity = (Activity) mContext;
    }

    public void setScreen(boolean isScreen) {
        // This only stores the flag; rows show or hide their select icons after the next
        // notifyDataSetChanged or refreshData.
        this.isScreen = isScreen;
    }

    public void setIds(List<String> ids) {
        // The list is kept by reference, so ids the caller adds or removes change which rows look
        // selected on the next redraw.
        this.ids = ids;
    }

    public void refreshData(List<HomeNoticeListModel.DataEntity> datas) {
        // Null or empty input resets to a new empty list, so getCount returns 0 instead of
        // failing.
        if (datas != null && datas.size() > 0) {
            this.dataList = datas;
        } else {
            this.dataList = new ArrayList<HomeNoticeListModel.DataEntity>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeNoticeListModel.DataEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids change whenever the list is reordered or
        // refreshed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated every time, so each row's icons and
        // listeners are always bound fresh.
        View contentView = View.inflate(mContext, R.layout.home_notice_item_layout, null);
        ViewHolder holder = new ViewHolder(contentView);
        final HomeNoticeListModel.DataEntity model = dataList.get(position);

        holder.mTitleTv.setText(model.getTitle());
        // The pin badge shows only for the string "1". The unread dot shows only when is_read is
        // 0, so any other value counts as read.
        holder.mTopTv.setVisibility("1".equals(model.getIs_top()) ? View.VISIBLE : View.GONE);
        holder.mNoReadView.setVisibility(model.getIs_read() == 0 ? View.VISIBLE : View.GONE);
        holder.mTimeTv.setText(model.getAdd_time());
        try {
            EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Concatenating an empty string makes each count a string; with a numeric count, this
        // keeps setText from treating the number as a resource id.
        holder.mCommentNum.setText(model.getComment_num() + "");
        holder.mPraiseNum.setText(model.getPraise_num() + "");
        if (model.getIsPraise() == 1) {
            holder.mPraiseIcon.setBackgroundResource(R.drawable.home_notice_upper_icon);
        } else {
            holder.mPraiseIcon.setBackgroundResource(R.drawable.home_notice_up_icon);
        }

        // Outside selection mode, the select icon is removed from the layout entirely. Inside it,
        // the icon shows whether this notice's id is in ids.
        if (isScreen) {
            holder.mSelectIv.setVisibility(View.VISIBLE);
            if (ids.contains(model.getId())) {
                holder.mSelectIv.setImageResource(R.drawable.is_select);
            } else {
                holder.mSelectIv.setImageResource(R.drawable.not_select);
            }
        } else {
            holder.mSelectIv.setVisibility(View.GONE);
        }

        holder.mPraiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A notice that is already praised (isPraise 1) ignores the tap; otherwise its id
                // and position go to opPrise.
                if (model.getIsPraise() != 1) {
                    callBack.opPrise(model.getId(), position);
                }
            }
        });
        holder.mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onShare(position, model.getShare_url());
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode, a row tap is reported through onSelectScreenItem instead of
                // opening the notice. Otherwise the model is put in the "model" extra, and
                // HomeNoticeDetailActivity is started with request code 1001 so the result returns
                // to the hosting activity.
                if (isScreen) {
                    callBack.onSelectScreenItem(model.getId(), position);
                } else {
                    Intent intent = new Intent(mContext, HomeNoticeDetailActivity.class);
                    intent.putExtra("model", model);
                    mActivity.startActivityForResult(intent, 1001);
                }
            }
        });
        return contentView;
    }

    /**
     * Implemented by the host screen for praise, selection taps and sharing; each method receives
     * the row position plus either the notice id or the share URL.
     */
    public interface OperCallBack {
        void opPrise(String id, int position);

        void onSelectScreenItem(String id, int position);

        void onShare(int position, String url);
    }

    /**
     * Looks up each child view once for every newly inflated row.
     */
    class ViewHolder {
        ImageView mSelectIv;
        TextView mTitleTv;
        TextView mTopTv;
        View mNoReadView;
        TextView mTimeTv;
        TextView mContentTv;
        TextView mCommentNum;
        ImageView mPraiseIcon;
        TextView mPraiseNum;
        ImageView mShareIv;

        ViewHolder(View view) {
            mSelectIv = (ImageView) view.findViewById(R.id.id_select_iv);
            mTitleTv = (TextView) view.findViewById(R.id.id_title_tv);
            mTopTv = (TextView) view.findViewById(R.id.id_top_tv);
            mNoReadView = view.findViewById(R.id.id_no_read_dot);
            mTimeTv = (TextView) view.findViewById(R.id.id_time_tv);
            mContentTv = (TextView) view.findViewById(R.id.id_content_tv);
            mCommentNum = (TextView) view.findViewById(R.id.id_comment_num);
            mPraiseIcon = (ImageView) view.findViewById(R.id.id_praise_icon);
            mPraiseNum = (TextView) view.findViewById(R.id.id_praise_num);
            mShareIv = (ImageView) view.findViewById(R.id.id_share_iv);
        }
    }
}
