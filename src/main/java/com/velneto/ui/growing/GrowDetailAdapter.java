/*
 * Feeds a list page for one grow post: row 0 is a header that renders the post, and each later row
 * renders one comment from dataList. refreshData stores the post and comment list and calls
 * notifyDataSetChanged, after which getView inflates each row anew and fills it from growModel or
 * the matching comment. Taps, long presses and the praise animation become calls on the shared
 * callback, CommentNewDialog instances or activity launches. The header also drives background
 * music through the player, playerState and audioManager fields, which outlive individual rows and
 * are shared by autoplay and the music click handler.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.model.grow.GrowDetailModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.HomeCommunityNewAdapter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义成长详情的评论adpter
 */
public class GrowDetailAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Logged-in user read once at construction; compared with each comment's account id to choose
     * between the own-comment dialog and a reply.
     */
    private UserInfoModel user;
    private Activity mActivity;
    /**
     * Receiver for praise, delete and comment actions; typed as HomeCommunityNewAdapter's callback
     * rather than the OperCallBack interface declared below.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    /**
     * Comments shown below the header; row i (i ≥ 1) displays dataList.get(i - 1).
     */
    private List<GrowDetailModel.DataEntity.CommentEntity> dataList = new ArrayList();
    /**
     * Post shown in the header row; null until refreshData runs, and while null the header is
     * inflated but left unfilled.
     */
    private GrowDetailModel.DataEntity growModel;

    /**
     * Counts automatic music starts; once it leaves 0 the header no longer starts playback by
     * itself when it is rebuilt.
     */
    private int playerState = 0;
    /**
     * Current background-music player; stopped and replaced whenever playback starts, and readable
     * or replaceable from outside through getPlayer and setPlayer.
     */
    private Player player;
    /**
     * Set each time a header with music is bound; the music click handler reads this field when
     * the click happens.
     */
    private AudioManager audioManager;

    public GrowDetailAdapter(Context context, HomeCommunityNewAdapter.OperCallBack callBack) {
        mContext = context;
        this.callBack = callBack;
        // The cast requires an Activity context; any other Context type makes the constructor
        // throw ClassCastException.
        mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

    }


    /**
     * 刷新评论数据
     */
    public void refreshData(GrowDetailModel.DataEntity model, List<GrowDetailModel.DataEntity.CommentEntity> commentList) {

        // A null or empty list becomes a fresh empty list, so getCount and getItem never
        // dereference null; a non-empty list is kept by reference, so the caller's later changes
        // to it show up here.
        if (commentList != null && commentList.size() > 0) {

            dataList = commentList;
        } else {
            dataList = new ArrayList<>();
        }
        growModel = model;

        // Redraws every visible row, which rebuilds the header and can start music autoplay.
        notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // Both branches give size + 1, one extra row for the header: an empty comment list yields
        // 1 (header only), and 3 comments yield 4.
        return dataList.size() != 0 ? dataList.size() + 1 : dataList.size() + 1;
    }

    @Override
    public GrowDetailModel.DataEntity.CommentEntity getItem(int i) {

        // 第0项为头部，评论从第1项开始
        return i == 0 ? null : dataList.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than comment identity.
        return i;
    }

    // 删除成长和评论的监听事件
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Dispatches by view id: the delete view sends onOper for the post with type 1 and
            // operation code 115, and the comment area starts a top-level comment with empty
            // target fields, replyer type "-1" and position 0.
            switch (v.getId()) {
                case R.id.id_del_view:
                    // 删除成长
                    callBack.onOper(growModel.getId(), 1, 115);
                    break;
                case R.id.id_comment_lin:
                    callBack.onComment(growModel.getId(), "", "", "-1", 0, "");
                    break;
            }
        }
    };


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {


        // convertView is not reused: every call inflates a new row, header or comment, so the
        // holder lookups always run against a freshly built layout.
        View itemView = null;
        if (position == 0) {
            itemView = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
            // Before refreshData has supplied a post, the header layout is returned with its
            // default content.
            if (growModel != null) {

                addHeardView(itemView);

            }

        } else {
            itemView = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
            ViewHolder holder = new ViewHolder(itemView);

            // Row 1 shows the first comment, so the list index is position - 1.
            final GrowDetailModel.DataEntity.CommentEntity model = dataList.get(position - 1);
            // The avatar is cropped to a circle, and the default circular icon covers both loading
            // and failure.
            Glide.with(mContext).load(com.velneto.common.Api.getUrl(model.getHeaderpic()))
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.drawable.user_default_circular_icon).into(holder.mPicImg);

            // Installed on the name view further down so the clickable name spans inside it
            // respond to touches.
            CircleMovementMethod cmm = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            if (!TextUtils.isEmpty(model.getNickname())) {
                String userName = model.getNickname();
                String targetUserName = "";

                // 回复某人时显示被回复者
                if (!model.getReply_to_account_id().equals("0")) {
                    targetUserName = model.getReply_to_account_name();
                }


                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(CommonUtil.setClickableSpan(userName, "#EE4DB5"));
                if (!TextUtils.isEmpty(targetUserName)) {
                    ssb.append(" 回复 ");
                    ssb.append(CommonUtil.setClickableSpan(targetUserName, "#EE4DB5"));

                }

                // Both forms end in ": ", e.g. "A: " for a direct comment.
                ssb.append(": ");
                holder.mNameTv.setText(ssb);
            } else {
                // An empty nickname shows a fixed placeholder with no clickable span.
                holder.mNameTv.setText("未知");

            }

            holder.mNameTv.setMovementMethod(cmm);

            // The time is stored as a numeric string; when empty the time view keeps its layout
            // text, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {

                holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.valueOf(model.getAdd_time_i())));
            }


            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Emoji codes in the content are converted by EmojiUtil; if that throws IOException
            // the stack trace is printed and the content view gets empty text, because nothing was
            // appended.
            try {
                ssb.append(EmojiUtil.handlerEmojiText(model.getContent(), mActivity));
            } catch (IOException e) {
                e.printStackTrace();
            }

            holder.mContentTv.setText(ssb);

            //添加点击监听事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A tap on one's own comment opens the dialog with last argument 0, while a
                    // tap on anyone else's comment asks the callback to start a reply to its
                    // author.
                    boolean isOwnComment = model.getAccount_id().equals(user.getData().getId());

                    if (isOwnComment) {
                        CommentNewDialog dialog = new CommentNewDialog(mContext,
                                model.getId(),
                                model.getContent(),
                                callBack,
                                isOwnComment,
                                0, position, 0);
                        dialog.show();

                    } else {

                        // 评论操作
                        callBack.onComment(model.getId(),
                                model.getAccount_id(),
                                model.getNickname(),
                                model.getReplyer_type(),
                                position - 1,
                                model.getEasemob_username());
                    }
                }
            });


            // 评论长按控制
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Unlike a tap, a long press opens the dialog for every comment, own or not,
                    // with last argument 1 and the ownership flag passed through.
                    boolean isOwnComment = model.getAccount_id().equals(user.getData().getId());


                    CommentNewDialog dialog = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, isOwnComment, 0, position, 1);
                    dialog.show();

                    // Returning true consumes the long press, so the normal click handler
                    // does not also run when the finger lifts.
                    return true;
                }
            });


        }
        return itemView;
    }

    /**
     * 添加最上边成长内容
     */
    private void addHeardView(View itemView) {

        // Constructing the holder looks up every header view, so a missing id fails here.
        final HeardViewHolder holder = new HeardViewHolder(itemView);

        // Without a user object, null is passed to Glide as the image source.
        Glide.with(mContext).load(growModel.getUser() != null ? com.velneto.common.Api.getUrl(growModel.getUser().getHeaderpic()) : null)
                .error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.user_default_circular_icon).into(holder.mUserpicImg);


        // 作者所属
        if (growModel.getUser() != null && !TextUtils.isEmpty(growModel.getUser().getNickname())) {

            holder.mNameTv.setText(growModel.getUser().getNickname());
        } else {
            holder.mNameTv.setText("未知");
        }


        // 设置文本内容
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        try {
            ssb.append(EmojiUtil.handlerEmojiText(growModel.getContent(), mActivity));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.mContentTv.setText(ssb);

        // 添加图片列表
        if (growModel.getPiclist().size() == 1) {


            // 视频处理
            if (growModel.getPiclist().get(0).getRes().endsWith(".mp4")) {
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);

                // The thumbnail path is the video path with .mp4 replaced by .jpg, e.g. a/b.mp4
                // gives a/b.jpg, requested at 160dp by 160dp converted to pixels.
                Glide.with(mContext).load(com.velneto.common.Api.getUrl(growModel.getPiclist().get(0).getRes().replace(".mp4", ".jpg"), (int) Utils.dip2px(mContext, 160), (int) Utils.dip2px(mContext, 160)))
                        .placeholder(R.drawable.default_pic_icon)
                        .dontAnimate().into(holder.mVideothumbImg);


                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A path containing "http" is used as is; any other is treated as relative
                        // and prefixed with the fixed image host. The player activity also gets a
                        // name made of "community" plus the post id.
                        if (!TextUtils.isEmpty(growModel.getPiclist().get(0).getRes())) {
                            String URL_mp4 = growModel.getPiclist().get(0).getRes();
                            String URL_MP4 = "";
                            if (URL_mp4.contains("http")) {
                                URL_MP4 = URL_mp4;
                            } else {
                                URL_MP4 = "http://image.example/" + URL_mp4;

                            }

                            mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                    .putExtra("MP4path", URL_MP4)
                                    .putExtra("videoFullname", "community" + growModel.getId()));
                        }
                    }
                });


            } else {

                // 单张图片显示的时候
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                // Single image: the one-image view is shown and the grid is hidden inside the
                // visible image area.
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);


                Glide.with(mContext).
                        load(com.velneto.common.Api.getUrl(growModel.getPiclist().get(0).getRes(), (int) Utils.dip2px(mContext, 160), (int) Utils.dip2px(mContext, 160)))
                        .placeholder(R.drawable.default_pic_icon)
                        .dontAnimate().into(holder.mOneimgImg);

                // 图片列表点击
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer receives a one-element list, index 0 and is_local set to
                        // false.
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(growModel.getPiclist().get(0).getRes());

                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", growModel.getPiclist().get(0).getRes())
                                .putExtra("imgList", (Serializable) imgList)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false));

                    }
                });
            }

        } else if (growModel.getPiclist().size() > 1) {
            // 当为多张的时候
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);


            // 填充图片
            ArrayList<String> picList = new ArrayList<>();
            // All resource paths are copied in order into picList for the grid adapter, which also
            // receives the RecyclerView it fills.
            for (int i = 0; i < growModel.getPiclist().size(); i++) {
                picList.add(growModel.getPiclist().get(i).getRes());
            }

            AlbumImgsNewAdapter albumImgsAdapter = new AlbumImgsNewAdapter(mActivity, picList, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(albumImgsAdapter);

        } else {
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }

        // On this page the header's collect area is always hidden.
        holder.mCollectLin.setVisibility(View.GONE);
        // The like count is the size of the praise list, 0 when that list is null.
        holder.mUpTv.setText("" + (growModel.getPraise() != null ? growModel.getPraise().size() : 0));

        // 获取时间
        holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(growModel.getAdd_time_i())));

        // 判断是否有点赞数据
        if (growModel.getPraise() != null && growModel.getPraise().size() > 0) {
            holder.mParse_list_lin.setVisibility(View.VISIBLE);

            String resultPerson = "";

            // Nicknames are joined with commas and no trailing comma, then the suffix is added:
            // praisers A and B give "A,B 觉得很赞".
            for (int i = 0; i < growModel.getPraise().size(); i++) {

                resultPerson += growModel.getPraise().get(i).getNickname();

                if (i != growModel.getPraise().size() - 1) {
                    resultPerson += ",";

                }
            }
            resultPerson += " 觉得很赞";

            holder.mPirse_list_tv.setText(resultPerson);
        } else {

            holder.mParse_list_lin.setVisibility(View.GONE);

        }

        // 点赞状态
        if ("0".equals(growModel.getIsPraise())) {

            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
        } else {
            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);

        }

        // 背景音乐

        if (growModel.getMusic_url() != null && !growModel.getMusic_url().equals("")) {
            holder.mBgMusicLin.setVisibility(View.VISIBLE);

            if (growModel.getMusic_name() != null) {
                holder.mBgMusicName.setText(growModel.getMusic_name());
            }

            //真正在播放返回true
            audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Autoplay runs only while playerState is 0 and no other music is active. The
            // increment makes later header rebuilds skip it, and any previous player is stopped
            // before a new one is created on this header's seek bar.
            if (playerState == 0 && !audioManager.isMusicActive()) {
                //防止多次调用多次播放
                playerState++;
                if (player != null) {
                    player.stop();
                }
                player = new Player(holder.mSeekbar);
                player.playUrl(growModel.getMusic_url());
            }

            // 设置音乐播放的监听事件
            holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click toggles by system audio state: with no music active, playback
                    // starts and the icon switches to playing; otherwise the current player is
                    // stopped and the icon reverts to the music image.
                    if (!audioManager.isMusicActive()) {
                        // Each start stops the previous Player, if any, then creates a new one
                        // tied to this header's seek bar and replaces the instance that getPlayer
                        // returns.
                        if (player != null) {
                            player.stop();
                        }
                        player = new Player(holder.mSeekbar);
                        player.playUrl(growModel.getMusic_url());

                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                    } else {
                        if (player != null) {
                            player.stop();
                        }
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);

                    }
                }
            });


        } else {
            holder.mBgMusicLin.setVisibility(View.GONE);
        }


        // The header's comment area is likewise always hidden here.
        holder.mCommentLin.setVisibility(View.GONE);

        holder.mUpLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an unpraised post animates: the like icon scales from 1x to 2x around its
                // center over 800 ms and snaps back, and the praise is sent as onOper type 1, code
                // 101, only when the animation ends. This handler does not change growModel; the
                // praised state shown comes from the next refreshData.
                if ("0".equals(growModel.getIsPraise())) {

                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                    scaleAnimation.setDuration(800);
                    scaleAnimation.setFillAfter(false);
                    holder.mUpView.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(growModel.getId(), 1, 101);

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });


                } else {
                    // An already praised post only shows a short notice, and nothing is sent.
                    Snackbar.make(v, "您已经点过赞了", Snackbar.LENGTH_SHORT).show();
                }
            }

        });


    }

    /**
     * Callback contract for comment and post actions; onOper is overloaded with and without an
     * extra string value.
     */
    public interface OperCallBack {
        void delComment(String id, int type, int position);

        void delCommunity(String id, HomeCommunityListModel.DataEntity model, Boolean isDetail);

        void onComment(String id, String replyToAccountId, String nickname, String replyerType, int position, String easemobUsername);

        void onOper(String id, int type, int operType);

        void onOper(String id, String value, int type, int operType);
    }

    /**
     * 顶部成长内容的布局
     */
    class HeardViewHolder {
        /**
         * Each annotation pairs a field with a view id in the header layout; the fields are filled
         * when the holder is constructed.
         */
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.favortListTv)
        TextView mPirse_list_tv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.digCommentBody)
        LinearLayout mParse_list_lin;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @BindView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @BindView(R.id.id_bg_music_status)
        ImageView mBgMusicStatus;
        @BindView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @BindView(R.id.id_seekbar)
        SeekBar mSeekbar;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_up_tv)
        TextView mUpTv;

        @BindView(R.id.id_up_lin)
        LinearLayout mUpLin;

        @BindView(R.id.id_collect_lin)
        LinearLayout mCollectLin;
        @BindView(R.id.id_up_view)
        View mUpView;

        /**
         * Binding happens in the constructor, so the holder is usable as soon as it exists; the
         * returned unbinder is not kept.
         */
        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {
        /**
         * Comment-row views, resolved in the comment layout even where ids match the header's.
         */
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
