/*
 * Builds one row per leave record with its time, approval state, images and comment thread. When
 * the list is empty it shows a single placeholder row. User actions are not handled here but
 * passed to the OperCallBack, which in practice is HomeSignLeaveActivity. The logged-in user,
 * loaded once in the constructor, decides whether tapping a comment replies to it or opens the
 * delete dialog.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录列表：一行一条请假，带图片、评论、回复和删除；没有数据时显示一行空页面
 */
public class HomeSignLeaveAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeSignLeaveListModel.DataBean> dataList = new ArrayList<>();
    private OperCallBack callBack;
    /**
     * Read once at construction, so the comment-owner check uses the user that was logged in when
     * the screen opened.
     */
    private UserInfoModel user;

    public HomeSignLeaveAdapter(Context context, List<HomeSignLeaveListModel.DataBean> list, OperCallBack callBack) {
        this.mContext = context;
        this.dataList = list;
        this.callBack = callBack;
        mActivity = (Activity) context;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * A null or empty list is swapped for a new empty list, which makes getCount return 1 and
     * getView draw the placeholder row.
     */
    public void refreshData(List<HomeSignLeaveListModel.DataBean> list) {
        if (list != null && list.size() > 0)
            dataList = list;
        else
            dataList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when there is no data, so the empty-page view can be shown.
        return dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public HomeSignLeaveListModel.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The placeholder row is inflated on every call and holds only the empty-list message.
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView mNodataTv = (TextView) view.findViewById(R.id.id_nodata_tv);
            mNodataTv.setText("暂无请假记录");
            return view;
        }
        // A fresh row is inflated for each call instead of reusing view. Listeners and visibility
        // therefore start from the layout's defaults, and nothing carries over from another
        // record.
        view = View.inflate(mContext, R.layout.home_sign_leave_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(view);
        final HomeSignLeaveListModel.DataBean model = dataList.get(i);
        viewHolder.mTimeTv.setText(model.getAdd_time());
        try {
            EmojiUtil.handlerEmojiText(viewHolder.mRemarkTv, model.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        viewHolder.mStartToEndTime.setText("时间：" + model.getStart_time() + " 至 " + model.getEnd_time());
        viewHolder.mLeaveTime.setText("共" + model.getLeave_len() + "时");
        viewHolder.mTeacherTv.setText("审核人：" + model.getTeacher_name());
        //1待审核，2同意，-1拒绝；只有待审核的可以删除
        if ("2".equals(model.getState())) {
            viewHolder.mStateTv.setText("同意");
            viewHolder.mStateTv.setTextColor(Color.parseColor("#82db4d"));
            viewHolder.mDeleteBtn.setVisibility(View.GONE);
        } else if ("-1".equals(model.getState())) {
            viewHolder.mStateTv.setText("拒绝");
            viewHolder.mStateTv.setTextColor(Color.parseColor("#fc4e4f"));
            viewHolder.mDeleteBtn.setVisibility(View.GONE);
        } else {
            viewHolder.mStateTv.setText("待审核");
            viewHolder.mStateTv.setTextColor(Color.parseColor("#EE4DB5"));
            viewHolder.mDeleteBtn.setVisibility(View.VISIBLE);
            viewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.delLeave(model.getId());
                }
            });
        }
        //图片：一张单独显示，多张用九宫格
        if (model.getRes() != null && model.getRes().size() == 1) {
            viewHolder.mImgsLin.setVisibility(View.VISIBLE);
            viewHolder.mOneimgImg.setVisibility(View.VISIBLE);
            viewHolder.mImgsRecy.setVisibility(View.GONE);
            // The image is loaded from the address returned by Api.getUrl. The viewer below
            // receives the raw res value in a one-item list opened at index 0.
            Glide.with(mContext).load(Api.getUrl(model.getRes().get(0).getRes())).placeholder(R.drawable.default_pic_icon).error(R.drawable.default_pic_icon).into(viewHolder.mOneimgImg);
            viewHolder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(model.getRes().get(0).getRes());
                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class).putExtra("imgs", model.getRes().get(0).getRes()).putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                }
            });
        } else if (model.getRes() != null && model.getRes().size() > 1) {
            viewHolder.mImgsLin.setVisibility(View.VISIBLE);
            viewHolder.mOneimgImg.setVisibility(View.GONE);
            viewHolder.mImgsRecy.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            for (int j = 0; j < model.getRes().size(); j++) {
                imgs.add(model.getRes().get(j).getRes());
            }
            viewHolder.mImgsRecy.setAdapter(new AlbumImgsNewAdapter(mActivity, imgs, viewHolder.mImgsRecy));
        } else {
            viewHolder.mImgsLin.setVisibility(View.GONE);
        }
        //回复请假本身
        viewHolder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes empty account and name, which the activity reads as a comment on the
                // leave itself rather than a reply.
                callBack.onComment(model.getId(), "", "");
            }
        });
        addCommentView(viewHolder.mCommentLin, model.getComments(), i);
        return view;
    }

    /**
     * 点别人的评论是回复他，点自己的评论弹出复制/删除
     */
    private void addCommentView(LinearLayout linearLayout, List<HomeSignListModel.DataBean.SignDataBean.Comment> commentList, final int position) {
        // Clears any comment views already in the container before adding one text view per
        // comment.
        linearLayout.removeAllViews();
        if (commentList != null && commentList.size() > 0) {
            for (int i = 0; i < commentList.size(); i++) {
                View view = View.inflate(mContext, R.layout.common_comment_list_item, null);
                TextView textView = (TextView) view.findViewById(R.id.id_content_tv);
                final HomeSignListModel.DataBean.SignDataBean.Comment c = commentList.get(i);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(CommonUtil.setClickableSpan(c.getReply_name(), "#EE4DB5"));
                // A reply-to id of "0" marks a top-level comment, so only the author's name is
                // shown. Any other id adds the reply marker and the target's name.
                if (!"0".equals(c.getReply_to_account_id())) {
                    builder.append("回复");
                    builder.append(CommonUtil.setClickableSpan(c.getReply_to_name(), "#EE4DB5"));
                }
                try {
                    // If emoji conversion throws, the colon and content are left out, and the line
                    // shows only the names.
                    builder.append(":" + EmojiUtil.handlerEmojiText(c.getContent(), mActivity));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                builder.append(" ");
                textView.setText(builder);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping another user's comment starts a reply to its author on the same
                        // leave. Tapping your own comment opens CommentNewDialog, which gets
                        // callBack so it can call delete.
                        if (!user.getData().getId().equals(c.getAccount_id()))
                            callBack.onComment(c.getLeave_id(), c.getAccount_id(), c.getReply_name());
                        else
                            new CommentNewDialog(mContext, c.getId(), c.getContent(), callBack, true, position, 1).show();
                    }
                });
                linearLayout.addView(view);
            }
        } else {
            // Because each row is inflated fresh, hiding an empty thread here does not hide the
            // thread of a later row.
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's child views so getView can fill them; it is created per row and not stored
     * on the view.
     */
    class ViewHolder {
        TextView mTimeTv;
        TextView mStateTv;
        TextView mRemarkTv;
        TextView mStartToEndTime;
        TextView mLeaveTime;
        TextView mTeacherTv;
        LinearLayout mImgsLin;
        ImageView mOneimgImg;
        RecyclerView mImgsRecy;
        LinearLayout mReplyBtn;
        TextView mDeleteBtn;
        LinearLayout mCommentLin;

        ViewHolder(View view) {
            mTimeTv = (TextView) view.findViewById(R.id.id_time_tv);
            mStateTv = (TextView) view.findViewById(R.id.id_state_tv);
            mRemarkTv = (TextView) view.findViewById(R.id.id_remark_tv);
            mStartToEndTime = (TextView) view.findViewById(R.id.id_starttoend_time);
            mLeaveTime = (TextView) view.findViewById(R.id.id_leave_time);
            mTeacherTv = (TextView) view.findViewById(R.id.id_teacher_tv);
            mImgsLin = (LinearLayout) view.findViewById(R.id.id_imgs_lin);
            mOneimgImg = (ImageView) view.findViewById(R.id.id_oneimg_img);
            mImgsRecy = (RecyclerView) view.findViewById(R.id.id_imgs_recy);
            mReplyBtn = (LinearLayout) view.findViewById(R.id.id_reply_btn);
            mDeleteBtn = (TextView) view.findViewById(R.id.id_delete_btn);
            mCommentLin = (LinearLayout) view.findViewById(R.id.comment_lin);
        }
    }

    /**
     * delete 由CommentNewDialog调用，删除自己的评论
     */
    public interface OperCallBack {
        /**
         * Called from CommentNewDialog with the id of the user's own comment.
         */
        void delete(String id);

        /**
         * id is the leave id. accountId and favName are empty when commenting on the leave itself,
         * or name the author being replied to.
         */
        void onComment(String id, String accountId, String favName);

        void delLeave(String id);
    }
}
