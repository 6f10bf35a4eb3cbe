/*
 * Feeds a list of push notifications, showing them newest first by reading the backing list from
 * its end. When that list is empty, it shows a single "no data" row instead. Each item row shows a
 * type label and an icon chosen from the notification code, a dot for unread messages, the date
 * and the content. Tapping a row marks it read, saves the whole list to the per-user cache and
 * opens the screen that matches its code. Tapping the row's delete area reports the backing-list
 * index to the listener given to the constructor.
 */
package com.velneto.ui.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.CacheUtils;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.HomeCommunityNewActivity;
import com.velneto.ui.home.HomeCourseNewActivity;
import com.velneto.ui.home.HomeFoodActivity;
import com.velneto.ui.home.HomeHomeworkActivity;
import com.velneto.ui.home.HomeMailActivity;
import com.velneto.ui.home.HomeNoticeActivity;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.home.HomeRemindActivity;
import com.velneto.ui.home.HomeSignLeaveActivity;
import com.velneto.ui.home.HomeSignLogActivity;
import com.velneto.ui.home.HomeSignSteadActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * The backing list is kept in arrival order. Every shown position maps to index size -
     * (position + 1), so the last element appears at the top.
     */
    private List<JPushModel> jPushModel = new ArrayList<>();//通知内容

    /**
     * Optional; delete taps are ignored when it is null.
     */
    private IOnItemRightClickListener mListener = null;

    /**
     * The list is stored by reference, not copied, so the read flags written by setNoticeRead
     * change the caller's list too.
     */
    public MessageDetailAdapter(Context context, List<JPushModel> jPushModels,
                                IOnItemRightClickListener listener) {
        this.context = context;
        this.jPushModel = jPushModels;
        mListener = listener;
    }

    class ViewHolder {
        @BindView(R.id.id_notice_no_read)
        View mNoticeNoRead;
        @BindView(R.id.id_notice_img)
        ImageView mNoticeImg;
        @BindView(R.id.id_notice_type_text)
        TextView mNoticeTypeText;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_notice_content)
        TextView mNoticeContent;
        @BindView(R.id.id_delete_btn)
        LinearLayout mDeleteBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the index into the backing list, not the on-screen position.
     */
    public interface IOnItemRightClickListener {
        void onRightClick(View v, int position);
    }

    /**
     * Null or empty input is replaced with a fresh empty list, so getCount and getView never see
     * null after this call. Any other list is kept by reference.
     */
    public void refreshData(List<JPushModel> jPushModel) {
        if (jPushModel != null && jPushModel.size() > 0) {
            this.jPushModel = jPushModel;
        } else {
            this.jPushModel = new ArrayList<JPushModel>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, and getView fills that row with the placeholder
        // view.
        return jPushModel.size() == 0 ? 1 : jPushModel.size();
    }

    @Override
    public Object getItem(int position) {
        // Reverse mapping: with 5 items, position 0 returns index 4 and position 4 returns index
        // 0. The placeholder row returns null.
        return jPushModel.size() == 0 ? null : jPushModel.get(jPushModel.size() - (position + 1));
    }

    @Override
    public long getItemId(int position) {
        // Ids are screen positions, so an item's id changes when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated fresh each time and has no holder under tag_first, so it is
        // never reused as an item row.
        if (jPushModel.size() == 0) {
            View mView;
            mView = View.inflate(context, R.layout.common_list_black_page, null);
            TextView mNodataTv = (TextView) mView.findViewById(R.id.id_nodata_tv);
            mNodataTv.setText("暂无数据");
            return mView;
        }
        View view;
        final ViewHolder mViewHolder;
        // A recycled view with no holder under tag_first, such as the placeholder row, is not
        // reused; a new item layout is inflated instead.
        if (convertView == null || convertView.getTag(R.id.tag_first) == null) {
            view = View.inflate(context, R.layout.message_detail_item_layout, null);
            mViewHolder = new ViewHolder(view);
            view.setTag(R.id.tag_first, mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
            view = convertView;
        }

        // Uses the same reversed index as getItem, and this notice is captured by the click
        // listeners set below.
        final JPushModel notice = jPushModel.get(jPushModel.size() - (position + 1));

        //获取消息是否已经读过
        if (notice.getRead()) {
            mViewHolder.mNoticeNoRead.setVisibility(View.GONE);
        } else {
            mViewHolder.mNoticeNoRead.setVisibility(View.VISIBLE);
        }

        //删除按钮
        mViewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onRightClick(v, jPushModel.size() - (position + 1));
                }
            }
        });

        //通知图片
        switch (notice.getCode()) {
            case "201": {
                mViewHolder.mNoticeTypeText.setText("安全接送");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_sign);
                break;
            }
            case "202": {
                mViewHolder.mNoticeTypeText.setText("课程安排");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_course);
                break;
            }
            case "203": {
                mViewHolder.mNoticeTypeText.setText("亲子任务");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_homework);
                break;
            }
            case "204": {
                mViewHolder.mNoticeTypeText.setText("营养餐谱");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_food);
                break;
            }
            case "205": {
                mViewHolder.mNoticeTypeText.setText("园区圈子");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_commuity);
                break;
            }
            case "206": {
                mViewHolder.mNoticeTypeText.setText("园区圈子");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_commuity);
                break;
            }
            case "207": {
                mViewHolder.mNoticeTypeText.setText("在线视频");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_online);
                break;
            }
            case "208": {
                mViewHolder.mNoticeTypeText.setText("园长信箱");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_mail);
                break;
            }
            case "209": {
                mViewHolder.mNoticeTypeText.setText("老师留言");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_remind);
                break;
            }
            case "210": {
                mViewHolder.mNoticeTypeText.setText("审批");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_leave);
                break;
            }
            case "211": {
                mViewHolder.mNoticeTypeText.setText("审批");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_instead);
                break;
            }
            case "212": {
                mViewHolder.mNoticeTypeText.setText("园区通知");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                break;
            }
            default: {
                mViewHolder.mNoticeTypeText.setText("通知");
                mViewHolder.mNoticeImg.setImageResource(R.drawable.lebaos_notice_notice);
                break;
            }
        }

        //点击内容
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //读取消息之后修改消息的状态
                setNoticeRead(position, notice);
                // The notice is marked read before this switch runs. A code with no case below is
                // therefore still saved as read, and then nothing opens.
                switch (notice.getCode()) {
                    // Code 102 opens the notice's res value as a URL in the shared web view, using
                    // the notice's title as the page title.
                    case "102": {         //网页链接
                        Intent intent = new Intent(context, CommonWebViewActivity.class)
                                .putExtra("url", notice.getRes())
                                .putExtra("title", notice.getTitle());
                        context.startActivity(intent);
                        break;
                    }
                    case "201": {         //签到
                        // Codes 201, 210 and 211 pass the notice date as the "date" extra. The
                        // other codes open their screen with no extras.
                        Intent intent = new Intent(context, HomeSignLogActivity.class).putExtra("date", notice.getDate());
                        context.startActivity(intent);
                        break;
                    }
                    case "202": {         //课程安排
                        Intent intent = new Intent(context, HomeCourseNewActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "203": {         //任务
                        Intent intent = new Intent(context, HomeHomeworkActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "204": {         //营养餐谱

                        Intent intent = new Intent(context, HomeFoodActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "205": {         //园区圈子
                        Intent intent = new Intent(context, HomeCommunityNewActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "206": {         //园区圈子
                        Intent intent = new Intent(context, HomeCommunityNewActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "207": {         //在线视频

                        Intent intent = new Intent(context, HomeOnlineActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "208": {         //园长信箱
                        Intent intent = new Intent(context, HomeMailActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "209": {         //老师留言
                        Intent intent = new Intent(context, HomeRemindActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                    case "210": {         //请假审批
                        Intent intent = new Intent(context, HomeSignLeaveActivity.class).putExtra("date", notice.getDate());
                        context.startActivity(intent);
                        break;
                    }
                    case "211": {         //替人审批
                        Intent intent = new Intent(context, HomeSignSteadActivity.class).putExtra("date", notice.getDate());
                        context.startActivity(intent);
                        break;
                    }
                    case "212": {         //园区通知
                        Intent intent = new Intent(context, HomeNoticeActivity.class);
                        context.startActivity(intent);
                        break;
                    }
                }
            }
        });

        // These text fields are set on every bind, so a recycled row never keeps the previous
        // notice's date or content.
        mViewHolder.mTime.setText(notice.getDate());
        mViewHolder.mNoticeContent.setText(notice.getContent());

        return view;
    }

    //消息设置为已经阅读
    private void setNoticeRead(int position, JPushModel noticeItem) {
        // Changes the notice object itself, writes it back at the reversed index, then saves the
        // whole list. The cache key joins JPUSHDATAINFO with the current user path, so the read
        // state is stored per user.
        noticeItem.setRead(true);
        jPushModel.set(jPushModel.size() - (position + 1), noticeItem);
        CacheUtils.getInstance().saveCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath(), jPushModel);
    }
}
