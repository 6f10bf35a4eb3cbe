/*
 * Binds mailbox letters to rows showing the sender's avatar, name, time, emoji-rendered text and
 * any replies. User actions go back to the screen through OperCallBack: the delete button calls
 * onOper with type 1, while the reply text and a tap on any reply call comment. A long press on a
 * reply opens CommentNewDialog with that same callback. The user loaded in the constructor decides
 * whether delete is offered for a letter and whether the dialog allows deleting a reply. Each
 * getView inflates a fresh row and builds a new reply adapter, so no state carries over from
 * recycled views.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.HomeMailListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 园长信箱列表Adapter：删除信件、回复、删除回复通过OperCallBack交给页面
 */
public class HomeMailAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeMailListModel.DataEntity> dataList = new ArrayList<>();
    private OperCallBack callBack;
    private UserInfoModel user;

    public HomeMailAdapter(Context context, List<HomeMailListModel.DataEntity> list, OperCallBack cb) {
        this.dataList = list;
        this.mContext = context;
        this.callBack = cb;
        // The context must be an Activity, or this cast throws ClassCastException; EmojiUtil needs
        // the activity.
        mActivity = (Activity) mContext;
        // Loaded once, so the ownership checks use the user as stored when the adapter was
        // created.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    public void refreshData(List<HomeMailListModel.DataEntity> datas) {
        // Null input and empty input both become a new empty list, so getCount never sees null
        // from this path.
        if (datas != null && datas.size() > 0) {
            this.dataList = datas;
        } else {
            this.dataList = new ArrayList<HomeMailListModel.DataEntity>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeMailListModel.DataEntity getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not used; a new row is inflated on each call, which is why every view and
        // listener is set up from scratch.
        View contentView = View.inflate(mContext, R.layout.home_mail_item_layout, null);
        ImageView picImg = (ImageView) contentView.findViewById(R.id.id_pic_img);
        TextView nameTv = (TextView) contentView.findViewById(R.id.id_name_tv);
        TextView timeTv = (TextView) contentView.findViewById(R.id.id_time_tv);
        TextView contentTv = (TextView) contentView.findViewById(R.id.id_content_tv);
        ImageView deleteBtn = (ImageView) contentView.findViewById(R.id.id_delete_btn);
        TextView replyTv = (TextView) contentView.findViewById(R.id.id_reply_tv);
        CommentListView commentList = (CommentListView) contentView.findViewById(R.id.id_comment_list);
        final HomeMailListModel.DataEntity model = dataList.get(position);

        // The same default image serves as the placeholder while loading and as the fallback on
        // error, and the avatar is cropped to a circle.
        Glide.with(mContext).load(Api.getUrl(model.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(picImg);
        nameTv.setText(model.getNickname());
        timeTv.setText(model.getAdd_time());
        try {
            // An IOException is only printed, and the row is still returned.
            EmojiUtil.handlerEmojiText(contentTv, model.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 只能删除自己的信件
        if (user.getData().getId().equals(model.getAccount_id())) {
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
        }
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument 1 marks a delete; the screen receives the letter id and the
                // row position.
                callBack.onOper(model.getId(), position, 1);
            }
        });
        replyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replies are made to the letter, so its id is passed rather than any reply's id.
                callBack.comment(position, model.getId());
            }
        });

        // 回复列表：点击继续回复，长按复制/删除自己的回复
        if (model.getReply() != null && model.getReply().size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            final HomeMailCommentAdapter commentAdapter = new HomeMailCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // commentPosition is not used; a tap on any reply answers the letter itself.
                    callBack.comment(position, model.getId());
                }
            });
            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    HomeMailListModel.DataEntity.ReplyEntity reply = commentAdapter.getItem(commentPosition);
                    // Only the reply's author may delete it; isDel tells the dialog whether to
                    // offer deletion.
                    boolean isDel = user.getData().getId().equals(reply.getAccount_id());
                    CommentNewDialog d = new CommentNewDialog(mContext, reply.getId(), reply.getContent(), callBack, isDel, 1);
                    d.show();
                }
            });
            // The data is set after the adapter and listeners are attached, then notified so the
            // reply list shows the letter's replies.
            commentAdapter.setDatas(model.getReply());
            commentAdapter.notifyDataSetChanged();
        } else {
            commentList.setVisibility(View.GONE);
        }
        return contentView;
    }

    public interface OperCallBack {
        /**
         * oldOper carries the operation type; this adapter only sends 1.
         */
        void onOper(String gid, int position, int oldOper);

        void comment(int position, String id);

        void delComment(String id);
    }
}
