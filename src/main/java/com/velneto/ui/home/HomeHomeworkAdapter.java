/*
 * Builds the rows of a homework list: each row shows a task from a teacher with its pictures, the
 * parent's reply (text plus one video, one audio clip or images), the teacher's score and comment,
 * and a comment thread. getView inflates a fresh row every time, binds it through ViewHolder, and
 * wires clicks either to new activities (picture pager, video player) or to the OperCallBack
 * supplied by the host. Audio replies share one Player and one VoicePlayingBgUtil across all rows,
 * with playedPosition recording which row owns them, so tapping one row's clip stops whatever
 * another row was playing. When the list is empty a single placeholder row is shown instead.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.common.VoicePlayingBgUtil;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.ColoredRatingBar;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter backed by a list of HomeWorkListModel.DataBean; the host passes data in through the
 * constructor or refreshData and receives row actions through OperCallBack.
 */
public class HomeHomeworkAdapter extends BaseAdapter {

    /**
     * refreshData never leaves this null; the constructor stores whatever list it is given.
     */
    private List<HomeWorkListModel.DataBean> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Logged-in user, read once at construction; comment taps compare against its id to tell the
     * user's own comments from others'.
     */
    private UserInfoModel user;

    /**
     * Glide request manager tied to the adapter's context, used for the task and reply pictures;
     * the avatar load uses Glide.with directly.
     */
    private RequestManager manager;

    /**
     * Receives every row action that the adapter does not handle itself: delete, operate, comment
     * and comment deletion.
     */
    private OperCallBack callBack;

    /**
     * Fetched in playAudio and queried with isMusicActive to decide whether a tap starts, switches
     * or stops playback.
     */
    private AudioManager audioManager;

    /**
     * The single player shared by all rows; replaced with a new instance whenever a different clip
     * starts.
     */
    private Player player;

    /**
     * Row index whose clip the shared player last started, or -1 when nothing was started or the
     * user stopped it.
     */
    private int playedPosition = -1;
    /**
     * Drives the playing animation on the active row's icon; replaced together with player.
     */
    private VoicePlayingBgUtil playBgUtil;


    /**
     * mContext must be an Activity, since it is cast here and used to start activities; any other
     * context throws ClassCastException.
     */
    public HomeHomeworkAdapter(Context mContext, List<HomeWorkListModel.DataBean> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        manager = Glide.with(mContext);
        manager.onLowMemory();
        this.callBack = callBack;
    }

    /**
     * Null and empty input both become a new empty list, so getCount then reports the one
     * placeholder row.
     */
    public void refreshData(List<HomeWorkListModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * 获得当前播放的音乐
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * Lets the host replace the shared player; playAudio stops whatever is stored here before
     * starting a new clip.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row, so the "no data" page can be shown: 0 items gives
        // count 1, 3 items give count 3.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public HomeWorkListModel.DataBean getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each call inflates a new layout, so no view state carries over
        // from a previously shown row.
        View view = null;
        if (dataList.size() == 0) {
            // Placeholder row for an empty list, with its message text set below.
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            TextView msg_tv = (TextView) view.findViewById(R.id.id_nodata_tv);
            msg_tv.setText("老师还没有发布亲子任务呢！");
        } else {
            view = View.inflate(mContext, R.layout.home_homework_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final HomeWorkListModel.DataBean model = dataList.get(position);
            // Teacher avatar, cropped to a circle and cached on disk; the default icon shows while
            // loading and on failure.
            Glide.with(mContext).load(Api.getUrl(model.getTeacher_pic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_default_circular_icon)
                    .error(R.drawable.user_default_circular_icon)
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.mUserPic);
            // A from value of "1" shows teacher_logo; any other value shows the other logo.
            holder.mAddType.setBackgroundResource(model.getFrom().equals("1") ?
                    R.drawable.teacher_logo : R.drawable.yuanzhang_logo);

            holder.mTimeTv.setText(TextUtils.isEmpty(model.getAdd_time()) ? "未知" : model.getAdd_time());
            holder.mWorkTime.setText(model.getDate());
            // The title is prefixed with five spaces.
            holder.mTitleTv.setText("" + "     " + model.getTitle());
            try {
                EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String teacher = TextUtils.isEmpty(model.getTeacher_name()) ? "未知" : model.getTeacher_name();
            holder.mTeacherTv.setText(teacher);
            //亲子图片列表
            if (model.getPiclist() == null || model.getPiclist().size() == 0) {
                holder.mImgsLin.setVisibility(View.GONE);
            } else {
                if (model.getPiclist().size() == 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.VISIBLE);
                    holder.mImgsRecy.setVisibility(View.GONE);
                    // Api.getUrl is given the target width and height in pixels, both converted
                    // from 100dp.
                    manager.load(Api.getUrl(model.getPiclist().get(0).getRes(), (int) Utils.dip2px(mContext,
                            100), (int) Utils.dip2px(mContext, 100)))
                            .placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
                    // Tapping opens the pager with a one-item remote list starting at index 0.
                    holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> picList = new ArrayList<>();
                            picList.add(model.getPiclist().get(0).getRes());
                            mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                    .putExtra("imgs", model.getPiclist().get(0)
                                            .getRes()).putExtra("imgList",
                                            (Serializable) picList)
                                    .putExtra("img_index", 0).
                                            putExtra("is_local", false));
                        }
                    });
                } else if (model.getPiclist().size() > 1) {
                    holder.mImgsLin.setVisibility(View.VISIBLE);
                    holder.mOneimgImg.setVisibility(View.GONE);
                    holder.mImgsRecy.setVisibility(View.VISIBLE);
                    // Collects the resource path of every picture, in order, for the grid adapter.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < model.getPiclist().size(); i++) {
                        list.add(model.getPiclist().get(i).getRes());
                    }
                    AlbumImgsNewAdapter adapter = new AlbumImgsNewAdapter(mActivity, list, holder.mImgsRecy);
                    holder.mImgsRecy.setAdapter(adapter);
                }
            }

            // Reply block: shown with its time and text, and the operate button is hidden, when a
            // reply exists.
            if (model.getReplay() != null) {
                holder.mReplyLin.setVisibility(View.VISIBLE);
                holder.mWorkTimeLin.setVisibility(View.GONE);
                holder.mFinshTime.setText(model.getReplay().getAdd_time());
                try {
                    EmojiUtil.handlerEmojiText(holder.mReplyContentTv, model.getReplay().getHand_content(), mActivity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.mOperTv.setVisibility(View.GONE);
                holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete asks the host to act on this row with operation code 108.
                        callBack.onOper(position, 108);
                    }
                });
                //回复图片列表
                if (model.getReplay().getPiclist() == null) {
                    holder.mImgsWorkLin.setVisibility(View.GONE);
                    holder.mVideoLin.setVisibility(View.GONE);
                    holder.mAudioLin.setVisibility(View.GONE);
                } else {
                    if (model.getReplay().getPiclist().size() == 1) {
                        // A single attachment is classified by file suffix: .mp4 is video, .wav is
                        // audio, anything else is an image.
                        if (model.getReplay().getPiclist().get(0).getRes().endsWith(".mp4")) {
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.VISIBLE);
                            // The thumbnail path is the video path with ".mp4" replaced by ".jpg",
                            // e.g. "a/clip.mp4" becomes "a/clip.jpg"; String.replace changes every
                            // occurrence.
                            manager.load(Api.getUrl(model.getReplay().getPiclist().get(0).getRes().replace(".mp4", ".jpg")))
                                    .placeholder(R.drawable.default_pic_icon)
                                    .error(R.drawable.default_pic_icon)
                                    .sizeMultiplier(0.6f)
                                    .into(holder.mVideothumbImg);

                            holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes())) {
                                        String url = model.getReplay().getPiclist().get(0).getRes();
                                        String mp4Url;
                                        // A path containing "http" is played as-is; any other path
                                        // gets a fixed host prefix before it is handed to the
                                        // player activity.
                                        if (url.contains("http")) {
                                            mp4Url = url;
                                        } else {
                                            mp4Url = "http://image.media.example/" + url;
                                        }
                                        mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
                                                .putExtra("MP4path", mp4Url)
                                                .putExtra("videoFullname", "homework" + model.getId()));
                                    }
                                }
                            });

                        } else if (model.getReplay().getPiclist().get(0).getRes().endsWith(".wav")) {
                            holder.mImgsWorkLin.setVisibility(View.GONE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mAudioLin.setVisibility(View.VISIBLE);
                            // The length label is set only when res_len is non-empty and parses
                            // above 1: "65.4" gives secToTime(65), while "0.8" leaves the label as
                            // the layout has it.
                            if (!TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes_len()) &&
                                    Double.parseDouble(model.getReplay()
                                            .getPiclist().get(0).getRes_len()) > 1) {
                                holder.mAudioLong.setText(CommonUtil.secToTime((int) Double.parseDouble
                                        (model.getReplay().getPiclist().get(0).getRes_len())));
                            }
                            // Only the click handling is attached here; nothing plays until the
                            // row is tapped.
                            playAudio(position, holder, model);
                        } else {
                            // Single-image reply, shown and opened the same way as a single task
                            // picture.
                            holder.mAudioLin.setVisibility(View.GONE);
                            holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                            holder.mVideoLin.setVisibility(View.GONE);
                            holder.mOneimgWorkImg.setVisibility(View.VISIBLE);
                            holder.mImgsWorkRecy.setVisibility(View.GONE);
                            manager.load(Api.getUrl(model.getReplay().getPiclist().get(0).getRes(), (int) Utils.dip2px(mContext,
                                    100), (int) Utils.dip2px(mContext, 100)))
                                    .placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgWorkImg);
                            holder.mOneimgWorkImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> picList = new ArrayList<>();
                                    picList.add(model.getReplay().getPiclist().get(0).getRes());
                                    mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                            .putExtra("imgs", model.getReplay().getPiclist().get(0)
                                                    .getRes()).putExtra("imgList",
                                                    (Serializable) picList)
                                            .putExtra("img_index", 0).
                                                    putExtra("is_local", false));
                                }
                            });
                        }

                    } else if (model.getReplay().getPiclist().size() > 1) {
                        holder.mImgsWorkLin.setVisibility(View.VISIBLE);
                        holder.mVideoLin.setVisibility(View.GONE);
                        holder.mOneimgWorkImg.setVisibility(View.GONE);
                        holder.mImgsWorkRecy.setVisibility(View.VISIBLE);
                        holder.mAudioLin.setVisibility(View.GONE);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < model.getReplay().getPiclist().size(); i++) {
                            list.add(model.getReplay().getPiclist().get(i).getRes());
                        }
                        AlbumImgsNewAdapter adapter = new AlbumImgsNewAdapter(mActivity, list, holder.mImgsWorkRecy);
                        holder.mImgsWorkRecy.setAdapter(adapter);
                    }

                }

                //老师评分
                if (!TextUtils.isEmpty(model.getReplay().getScore()) && !model.getReplay().getScore().equals("null")
                        && Integer.valueOf(model.getReplay().getScore()) > 0) {
                    holder.mTeacherComment.setVisibility(View.VISIBLE);
                    holder.mDeleteBtn.setVisibility(View.GONE);
                    holder.mScoreLin.setVisibility(View.VISIBLE);
                    // Integer division turns the score into stars: "90" gives 4, "100" gives 5 and
                    // "10" gives 0.
                    int score = Integer.valueOf(model.getReplay().getScore()) / 20;
                    holder.ratingBar.setRating(score, 0);
                    holder.ratingBar.setIndicator(true);
                } else {
                    holder.mDeleteBtn.setVisibility(View.VISIBLE);
                    holder.mTeacherComment.setVisibility(View.GONE);
                    holder.mScoreLin.setVisibility(View.GONE);
                }
                // The teacher's comment text is shown, with emoji handling, only when non-empty.
                if (!TextUtils.isEmpty(model.getReplay().getComment())) {
                    holder.mTeacherCommentTv.setVisibility(View.VISIBLE);
                    try {
                        EmojiUtil.handlerEmojiText(holder.mTeacherCommentTv, model.getReplay().getComment(), mActivity);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.mTeacherCommentTv.setVisibility(View.GONE);
                }
            } else {
                // With no reply, the score and teacher comment blocks are hidden and the operate
                // button is shown.
                holder.mScoreLin.setVisibility(View.GONE);
                holder.mReplyLin.setVisibility(View.GONE);
                holder.mTeacherComment.setVisibility(View.GONE);
                holder.mOperTv.setVisibility(View.VISIBLE);
            }

            // Attached on every row, but reachable only where the button is visible, that is when
            // there is no reply; it sends code 107.
            holder.mOperTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onOper(position, 107);
                }
            });

            if (model.getComments() != null && model.getComments().size() > 0) {
                holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentI) {
                        // Tapping another account's comment starts a reply to it through the host;
                        // tapping the user's own comment opens CommentNewDialog with that
                        // comment's id.
                        if (!model.getComments().get(commentI).getAccount_id().equals(user.getData().getId())) {

                            final HomeWorkListModel.DataBean.CommentList commentBean = model.getComments().get(commentI);

                            // The replier's name falls back to a placeholder text when empty.
                            callBack.comment(position, model.getId(), model.getReplay().getId(), commentBean.getAccount_id(), commentBean.getReplyer_type(),
                                    commentBean != null && !TextUtils.isEmpty(commentBean.getReply_name())
                                            ? commentBean.getReply_name() : "未知");

                        } else {
                            new CommentNewDialog(mContext, model.getComments().get(commentI).getId(), model.getContent(),
                                    callBack,true, 1).show();
                        }
                    }
                });
                // The holder's own comment adapter receives this row's comments; each row has a
                // separate adapter created in the ViewHolder constructor.
                holder.commentAdapter.setDatas(model.getComments());
                holder.commentAdapter.notifyDataSetChanged();
                holder.mCommentlistLin.setVisibility(View.VISIBLE);
            } else {
                holder.mCommentlistLin.setVisibility(View.GONE);
            }


            // The comment button starts a new top-level comment: empty account id and name,
            // replier type "1", and the reply's id.
            holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.comment(position, model.getId(), model.getReplay().getId(), "", "1", "");
                }
            });

        }

        return view;
    }

    /**
     * Attaches the tap handler that starts, switches or stops this row's audio reply through the
     * shared player and animation helper.
     */
    private void playAudio(final int position, final ViewHolder holder, final HomeWorkListModel.DataBean model) {
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Created on the calling thread and handed to every VoicePlayingBgUtil this row creates.
        Handler handler = new Handler();
        holder.mAudioLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing is playing, or no clip of this list is playing, the previous Player
                // (which may still be buffering) is stopped and the tapped row's clip starts with a
                // new Player tied to that row's seek bar.
                if (playedPosition == -1 || !audioManager.isMusicActive()) {
                    // This row becomes the owner of the shared player before the clip starts.
                    playedPosition = position;
                    if (player != null) {
                        player.stop();
                    }
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getReplay().getPiclist().get(0).getRes());

                    // The animation runs for res_len truncated to whole seconds, or 0 when res_len
                    // is empty; stopPlay before voicePlay resets any earlier animation on the
                    // icon.
                    playBgUtil = new VoicePlayingBgUtil(handler, TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes_len()) ? 0 : (int) Double.parseDouble(model.getReplay().getPiclist().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();

                } else if (audioManager.isMusicActive() && position != playedPosition) {
                    // Another row is playing: its clip and animation are stopped, the calling
                    // thread waits 500 ms, and this row's clip starts on a new Player bound to
                    // this row's seek bar.
                    player.stop();
                    playBgUtil.stopPlay();
                    SystemClock.sleep(500);

                    playedPosition = position;
                    player = new Player(holder.mSeekBar);
                    player.playUrl(model.getReplay().getPiclist().get(0).getRes());

                    playBgUtil = new VoicePlayingBgUtil(handler, TextUtils.isEmpty(model.getReplay().getPiclist().get(0).getRes_len()) ? 0 : (int) Double.parseDouble(model.getReplay().getPiclist().get(0).getRes_len()));
                    playBgUtil.setImageView(holder.mAudioPlayAm);
                    playBgUtil.stopPlay();
                    playBgUtil.voicePlay();
                } else {
                    // Same row tapped while audio is active: playback and animation stop, and -1
                    // marks that no row owns the player.
                    playedPosition = -1;
                    playBgUtil.stopPlay();
                    player.stop();
                }
            }
        });
    }

    /**
     * Inner class so its constructor can use the adapter's mContext; ButterKnife fills the
     * annotated fields from the row layout.
     */
    class ViewHolder {
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_work_time)
        TextView mWorkTime;
        @BindView(R.id.id_work_time_lin)
        LinearLayout mWorkTimeLin;
        @BindView(R.id.id_work_title)
        TextView mTitleTv;
        @BindView(R.id.id_userpic_img)
        ImageView mUserPic;
        @BindView(R.id.id_add_type)
        ImageView mAddType;
        @BindView(R.id.id_content_tv)
        TextView mContentTv;
        @BindView(R.id.id_name_tv)
        TextView mTeacherTv;
        @BindView(R.id.id_oper_tv)
        TextView mOperTv;
        @BindView(R.id.id_oneimg_img)
        ImageView mOneimgImg;
        @BindView(R.id.id_imgs_recy)
        RecyclerView mImgsRecy;
        @BindView(R.id.id_imgs_lin)
        LinearLayout mImgsLin;
        @BindView(R.id.id_reply_lin)
        LinearLayout mReplyLin;
        @BindView(R.id.id_finsh_time)
        TextView mFinshTime;
        @BindView(R.id.id_delete_btn)
        ImageView mDeleteBtn;
        @BindView(R.id.id_reply_content_tv)
        TextView mReplyContentTv;
        @BindView(R.id.id_imgs_work_recy)
        RecyclerView mImgsWorkRecy;
        @BindView(R.id.id_oneimg_work_img)
        ImageView mOneimgWorkImg;
        @BindView(R.id.id_imgs_work_lin)
        LinearLayout mImgsWorkLin;
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @BindView(R.id.id_audio_long)
        TextView mAudioLong;
        @BindView(R.id.id_audio_play_am)
        ImageView mAudioPlayAm;
        @BindView(R.id.id_audio_play)
        FrameLayout mAudioLin;
        @BindView(R.id.id_seekbar)
        SeekBar mSeekBar;
        @BindView(R.id.id_score_lin)
        LinearLayout mScoreLin;
        @BindView(R.id.ratingBar)
        ColoredRatingBar ratingBar;
        @BindView(R.id.id_teacher_comment)
        LinearLayout mTeacherComment;
        @BindView(R.id.id_teacher_comment_tv)
        TextView mTeacherCommentTv;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_commentlist_lin)
        LinearLayout mCommentlistLin;

        @BindView(R.id.commentList)
        CommentListView commentList;

        /**
         * Adapter for this row's comment list, filled in getView with the row's comments.
         */
        public HomeWorkCommentAdapter commentAdapter;


        ViewHolder(View view) {
            // Binding must come first, because commentList stays null until ButterKnife assigns
            // it.
            ButterKnife.bind(this, view);
            commentAdapter = new HomeWorkCommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);

        }
    }


    /**
     * Implemented by the host to carry out row actions the adapter cannot perform itself.
     */
    public interface OperCallBack {
        /**
         * Called with the row position and an operation code: 108 from the delete button, 107 from
         * the operate button.
         */
        void onOper(int position, int type);

        /**
         * Called to start a comment on a homework reply, either top-level or in answer to another
         * account's comment.
         */
        void comment(int position, String homeworkId, String replayId, String accoutId,
                     String replyerType, String replyName);

        /**
         * Handed to CommentNewDialog as part of this callback when the user taps one of their own
         * comments.
         */
        void delComment(String commentId);
    }
}
