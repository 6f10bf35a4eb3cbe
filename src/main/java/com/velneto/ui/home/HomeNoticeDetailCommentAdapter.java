/*
 * Backs the notice detail list. Row 0 is a header built from the notice and its read list, and
 * every later row is one comment, so list positions are one ahead of comment indices. The header
 * shows the title, time and content, a confirm control for notices that need confirmation, and the
 * number and names of readers. Each of the three refreshData overloads replaces one piece of state
 * (comments, read list or notice) and then redraws the whole list; setConfirm only records that
 * the user has confirmed. Confirm taps go out through OperCallBack, and long-pressing a comment
 * opens CommentNewDialog with that same callback.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.HomeNoticeDetailCommentListModel;
import com.velneto.model.home.HomeNoticeDetailReadListModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知详情Adapter：第0行是通知内容（确认、已读名单），之后每行一条评论
 */
public class HomeNoticeDetailCommentAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeNoticeDetailCommentListModel.Data> dataList = new ArrayList<>();
    private HomeNoticeListModel.DataEntity mNoticeModel;
    private HomeNoticeDetailReadListModel mReadModel;
    private OperCallBack callBack;
    private UserInfoModel user;
    /**
     * Set by setConfirm after a local confirmation, so the header can show the confirmed state
     * even while the notice's if_confirm is not 1.
     */
    private boolean isConfirm = false;

    public HomeNoticeDetailCommentAdapter(Context context, List<HomeNoticeDetailCommentListModel.Data> list,
                                          HomeNoticeListModel.DataEntity model, HomeNoticeDetailReadListModel readModel, OperCallBack cb) {
        this.mContext = context;
        this.dataList = list;
        this.mNoticeModel = model;
        this.mReadModel = readModel;
        this.callBack = cb;
        mActivity = (Activity) mContext;
        // The current user is read once, and its id decides which comments the long-press dialog
        // marks as deletable.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void refreshData(List<HomeNoticeDetailCommentListModel.Data> list) {
        // Null or empty input becomes a new empty list, which leaves only the header row.
        if (list != null && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<HomeNoticeDetailCommentListModel.Data>();
        }
        notifyDataSetChanged();
    }

    public void refreshData(HomeNoticeDetailReadListModel readModel) {
        // A null read model is allowed; the header then shows zero readers and an empty name line.
        this.mReadModel = readModel;
        notifyDataSetChanged();
    }

    public void refreshData(HomeNoticeListModel.DataEntity model) {
        this.mNoticeModel = model;
        notifyDataSetChanged();
    }

    public void setConfirm(boolean isConfirm) {
        // This only stores the flag; the header shows it the next time row 0 is drawn.
        this.isConfirm = isConfirm;
    }

    @Override
    public int getCount() {
        // One extra row for the header: two comments give a count of 3, and an empty comment list
        // still gives 1.
        return dataList.size() + 1;
    }

    @Override
    public HomeNoticeDetailCommentListModel.Data getItem(int position) {
        // The header row has no comment, so position 0 returns null; position p maps to comment p
        // - 1, so position 2 returns the second comment.
        if (position == 0) {
            return null;
        }
        return dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header is inflated again and filled from the current fields on every call, which
            // is how the refreshData overloads and setConfirm take effect.
            View heardView = View.inflate(mContext, R.layout.home_notice_detail_heard_layout, null);
            addHeardView(heardView);
            return heardView;
        }
        View contentView = View.inflate(mContext, R.layout.home_notice_detail_comment_item_layout, null);
        ImageView picImg = (ImageView) contentView.findViewById(R.id.id_pic_img);
        TextView nameTv = (TextView) contentView.findViewById(R.id.id_name_tv);
        TextView timeTv = (TextView) contentView.findViewById(R.id.id_time_tv);
        TextView contentTv = (TextView) contentView.findViewById(R.id.id_content_tv);
        final HomeNoticeDetailCommentListModel.Data model = dataList.get(position - 1);

        // The avatar path is resolved through Api.getUrl and cropped to a circle; the default
        // round icon shows while the image loads and if loading fails.
        Glide.with(mContext).load(Api.getUrl(model.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(picImg);
        nameTv.setText(model.getNickname());
        timeTv.setText(model.getAdd_time());
        try {
            EmojiUtil.handlerEmojiText(contentTv, model.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 长按：复制，自己的评论可删除
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Any comment can be long-pressed, but isDel is true only when the logged-in
                // user's id equals the comment's account id.
                boolean isDel = user.getData().getId().equals(model.getAccount_id());
                // The dialog receives the comment id and text, this adapter's callback, the isDel
                // flag and two fixed numbers.
                CommentNewDialog d = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, isDel, 0, 1);
                d.show();
                return true;
            }
        });
        return contentView;
    }

    private void addHeardView(View view) {
        TextView titleTv = (TextView) view.findViewById(R.id.id_title_tv);
        TextView timeTv = (TextView) view.findViewById(R.id.id_time_tv);
        TextView contentTv = (TextView) view.findViewById(R.id.id_content_tv);
        LinearLayout confirmLin = (LinearLayout) view.findViewById(R.id.id_confirm_lin);
        final ImageView confirmIv = (ImageView) view.findViewById(R.id.id_confirm_iv);
        TextView readNumTv = (TextView) view.findViewById(R.id.id_read_num);
        TextView readNameTv = (TextView) view.findViewById(R.id.id_read_name_tv);

        titleTv.setText(mNoticeModel.getTitle());
        timeTv.setText(mNoticeModel.getAdd_time());
        try {
            EmojiUtil.handlerEmojiText(contentTv, mNoticeModel.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 需要确认的通知显示确认按钮，已确认后不能再点
        if ("1".equals(mNoticeModel.getNeed_confirm())) {
            confirmLin.setVisibility(View.VISIBLE);
            // Either a local confirmation or an if_confirm of 1 shows the confirmed icon, and in
            // that case no click listener is attached.
            if (isConfirm || mNoticeModel.getIf_confirm() == 1) {
                confirmIv.setBackgroundResource(R.drawable.is_confirm);
            } else {
                confirmIv.setBackgroundResource(R.drawable.no_confirm);
                confirmIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isConfirm is read again when the icon is tapped, because setConfirm may
                        // have been called after this header was drawn; the icon view itself is
                        // passed to onConfirm.
                        if (!isConfirm) {
                            callBack.onConfirm(confirmIv);
                        }
                    }
                });
            }
        } else {
            confirmLin.setVisibility(View.GONE);
        }

        // 已读名单
        String names = "";
        int readNum = 0;
        if (mReadModel != null && mReadModel.getData() != null) {
            readNum = mReadModel.getData().size();
            // Names are joined with "、", with nothing before the first, so readers A, B and C give
            // "A、B、C" and a count of 3.
            for (int i = 0; i < readNum; i++) {
                names = names + (i == 0 ? "" : "、") + mReadModel.getData().get(i).getNickname();
            }
        }
        readNumTv.setText("已读 " + readNum + " 人");
        readNameTv.setText(names);
    }

    /**
     * Implemented by the host screen: onConfirm receives the confirm icon view, and deleteComment
     * receives the id of the comment to remove.
     */
    public interface OperCallBack {
        void onConfirm(ImageView mConfirmIv);

        void deleteComment(String commentId);
    }
}
