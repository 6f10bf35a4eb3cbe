/*
 * Drives a list that shows one community post followed by its comments. Position 0 is a header
 * built from the post model, and every later position is one comment from dataList, shifted by
 * one. getView inflates a fresh layout for each call and binds it through one of the two holders.
 * User actions go out through the OperCallBack (comment, reply, praise) or start activities for
 * video playback, image viewing and GrowAddActivity. The adapter also owns the post's
 * background-music Player, plus a counter, playerState, that lets the music start on its own only
 * on the first header bind.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.velneto.common.LebaosApplication;
import com.velneto.common.Player;
import com.velneto.model.home.HomeComCommentListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeComDetailAdapter extends BaseAdapter {


    /**
     * Receives the comment, reply and praise actions raised from the header and from the comment
     * rows.
     */
    private HomeCommunityNewAdapter.OperCallBack callBack;
    /**
     * Comments in display order. Index i appears at list position i + 1, because the header takes
     * position 0.
     */
    private List<HomeComCommentListModel.DataEntity> dataList = new ArrayList<>();
    /**
     * Signed-in user, loaded once in the constructor. Comment taps compare its id with each
     * comment's account id.
     */
    private UserInfoModel user;
    private Context mContext;
    private HomeCommunityListModel.DataEntity mCommunityModel;
    private Activity mActivity;
    /**
     * Current background-music player, created on a header bind or on a tap. getPlayer and
     * setPlayer let code outside the adapter read or replace it.
     */
    private Player player = null;
    /**
     * Only ever incremented. While it is 0, binding the header starts the music; once it is
     * nonzero, later binds only update the icon.
     */
    private int playerState = 0;
    private AudioManager audioManager;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");


    /**
     * context must be an Activity, because it is cast to one for starting activities and for emoji
     * rendering. The comment list is kept by reference, not copied.
     */
    public HomeComDetailAdapter(Context context, HomeCommunityListModel.DataEntity model, List<HomeComCommentListModel.DataEntity> dataList, HomeCommunityNewAdapter.OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        mCommunityModel = model;
        mActivity = (Activity) mContext;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    }

    /**
     * A null or empty list is replaced by a new empty list, so getCount returns 1 and only the
     * header is drawn. The post model is replaced even when it is null; getView then returns the
     * header layout unfilled.
     */
    public void refreshData(HomeCommunityListModel.DataEntity model, List<HomeComCommentListModel.DataEntity> dataEntity) {
        if (dataEntity != null && dataEntity.size() > 0) {
            this.dataList = dataEntity;
        } else {
            this.dataList = new ArrayList<>();
        }
        mCommunityModel = model;
        this.notifyDataSetChanged();
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public int getCount() {
        // The extra slot is the header: 3 comments give a count of 4.
        return dataList.size() + 1;
    }

    @Override
    public HomeComCommentListModel.DataEntity getItem(int position) {
        // Position 0 is the header and has no comment; position 2, for example, maps to
        // dataList.get(1).
        if(position == 0){
            return null;
        }else {
            return dataList.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds one comment row's four views, bound by id when the holder is constructed.
     */
    class ViewHolder {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new layout, so the holders below are always bound to fresh views.
        View convertView1 = null;
        if(position == 0){
            convertView1 = View.inflate(mContext, R.layout.home_comdetail_heard_activity_layout, null);
            // Without a post model, the header layout is returned exactly as inflated, with
            // nothing filled in.
            if(mCommunityModel != null){
                addHeardView(convertView1);
            }
        }else {
            convertView1 = View.inflate(mContext, R.layout.home_comdetail_item_layout, null);
            final ViewHolder holder = new ViewHolder(convertView1);
            // Subtract one to skip the header slot.
            final HomeComCommentListModel.DataEntity model = dataList.get(position - 1);

            // The avatar is cropped to a circle. The default round icon shows while loading and
            // when the load fails.
            Glide.with(mContext).load(Api.getUrl(model.getHeaderpic())).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mPicImg);
            CircleMovementMethod cmm = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            // The name line is built from the comment's own nickname. A comment without one
            // shows the unknown label.
            if (model.getNickname() != null) {
                String userInfo = model.getNickname();
                String beiUserInfo = "";
                // When the reply target id is 0, no second name is added. For example, Ann
                // replying to Bob renders as "Ann 回复 Bob: ", and a plain comment by Ann as "Ann:
                // ".
                if (model.getReply_to_account_id() != 0) {
                    beiUserInfo = model.getReply_to_account_name();
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(setClickableSpan(userInfo, model.getEasemob_username()));
                if (!TextUtils.isEmpty(beiUserInfo)) {
                    ssb.append(" 回复 ");
                    ssb.append(setClickableSpan(beiUserInfo, "" + model.getReply_to_account_easename()));
                }
                ssb.append(": ");
                holder.mNameTv.setText(ssb);
            } else {
                holder.mNameTv.setText("未知");
            }
            holder.mNameTv.setMovementMethod(cmm);

            // The time line is left unset when the timestamp string is empty. Otherwise the string
            // is parsed as an integer and formatted by TimeUtils.
            if (!TextUtils.isEmpty(model.getAdd_time_i())) {
                holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.valueOf(model.getAdd_time_i())));
            }
            // EmojiUtil renders the content with emoji into the view. An IOException is only
            // printed, and the row is still returned.
            try {
                EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
            } catch (IOException e) {
                e.printStackTrace();
            }

            convertView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap by the comment's author opens the dialog with isDel true; anyone else
                    // starts a reply. The dialog receives the list position, while onComment below
                    // gets position - 1, the index into dataList.
                    boolean isDel = model.getAccount_id().equals(user.getData().getId());
                    if (isDel) {
                        CommentNewDialog d = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, isDel, 0, position, 0);
                        d.show();
                    } else {
                        // The reply goes to the comment's author.
                        callBack.onComment(model.getId(), model.getAccount_id(), model.getNickname(), model.getReplyer_type(), position - 1, model.getEasemob_username());
                    }
                }
            });

            // A long press always opens the dialog, with the final argument 1 instead of 0.
            // Returning true consumes the event, so the tap handler above does not also run on
            // release.
            convertView1.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // isDel is computed the same way as for a tap, so the dialog knows whether the
                    // current user wrote the comment.
                    boolean isDel = model.getAccount_id().equals(user.getData().getId());
                    CommentNewDialog d = new CommentNewDialog(mContext, model.getId(), model.getContent(), callBack, isDel, 0, position, 1);
                    d.show();
                    return true;
                }
            });
        }

        return convertView1;
    }

    @NonNull
    private SpannableString setClickableSpan(String s, String easeName ) {
        SpannableString spString = new SpannableString(s);
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4DB5")), 0, spString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spString;
    }



    /**
     * Requires mCommunityModel to be non-null, which getView checks before calling. Each
     * visibility is set in every branch, so the header matches the current attachments.
     */
    private void addHeardView(View convertView) {
        final HeardViewHolder holder = new HeardViewHolder(convertView);
        // Falls back to a gender drawable when the post has no user or no avatar path. Sex 2 picks
        // the woman icon, and any other value picks the man icon.
        int sex = R.drawable.user_default_man_icon;
        if ( mCommunityModel.getUser() != null && mCommunityModel.getUser().getSex() == 2) {
            sex = R.drawable.user_default_woman_icon;
        }
        // Glide receives either the avatar URL string or the drawable id chosen above.
        Glide.with(mContext).load(mCommunityModel.getUser() != null && !TextUtils.isEmpty(mCommunityModel.getUser().getHeaderpic())?Api.getUrl(mCommunityModel.getUser().getHeaderpic()):sex).error(R.drawable.user_default_circular_icon).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.user_default_circular_icon).into(holder.mUserpicImg);
        // Shows the unknown label when there is no user or the nickname is empty.
        holder.mNameTv.setText(mCommunityModel.getUser() != null && !TextUtils.isEmpty(mCommunityModel.getUser().getNickname())?mCommunityModel.getUser().getNickname():"未知");

        // The category "class" picks the class badge; any other value picks the school badge.
        if (mCommunityModel.getCateg().equals("class")) {
            holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
        } else {
            holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);
        }

        try {
            EmojiUtil.handlerEmojiText(holder.mContentTv, mCommunityModel.getContent(), mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }


        /**
         * 创建头部视图
         */
        if(mCommunityModel.getPiclist().size() == 1) {
            holder.mCollectLin.setVisibility(View.VISIBLE);
            // With exactly one attachment, a path ending in .mp4 is shown as a video and anything
            // else as a single image.
            if(mCommunityModel.getPiclist().get(0).getRes().endsWith(".mp4")) {
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);

                // The thumbnail path swaps .mp4 for .jpg, so a/v1.mp4 becomes a/v1.jpg. It is
                // requested at 160 dp square, converted to pixels.
                Glide.with(mContext).load(Api.getUrl(mCommunityModel.getPiclist().get(0).getRes().replace(".mp4",".jpg"), (int) Utils.dip2px(mContext, 160),(int) Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mVideothumbImg);
                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 视频
                         */
                        if (!TextUtils.isEmpty(mCommunityModel.getPiclist().get(0).getRes())) {
                            String imgurl = mCommunityModel.getPiclist().get(0).getRes();
                            // A path that does not contain "http" gets the fixed image host put in
                            // front of it; one that does contain it is used as is.
                            if (!imgurl.contains("http")) {
                                imgurl = "http://image.community.example/" + imgurl;
                            }
                            // videoFullname joins "community", the category and the post id; for
                            // example, class and 12 give communityclass12.
                            mContext.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path", imgurl).putExtra("videoFullname", "community" + mCommunityModel.getCateg() + mCommunityModel.getId()));
                        }
                    }
                });
                holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 视频
                         */
                        if (!TextUtils.isEmpty(mCommunityModel.getPiclist().get(0).getRes())) {
                            String imgurl = mCommunityModel.getPiclist().get(0).getRes();
                            if (!imgurl.contains("http")) {
                                imgurl = "http://image.community.example/" + imgurl;
                            }
                            // The video path extra carries the host prefix, while the thumbnail
                            // extra carries the raw res path.
                            mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "video").putExtra("videoPath", imgurl).putExtra("videoThumbPath", mCommunityModel.getPiclist().get(0).getRes()));
                        }
                    }
                });
            }else{
                // For a single image, the image area is shown with the one-image view visible and
                // the grid hidden.
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);

                Glide.with(mContext).load(Api.getUrl(mCommunityModel.getPiclist().get(0).getRes(), (int) Utils.dip2px(mContext, 160),(int) Utils.dip2px(mContext, 160))).placeholder(R.drawable.default_pic_icon).dontAnimate().into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer receives a one-element list, starting index 0 and is_local
                        // false.
                        List<String> imgList = new ArrayList<String>();
                        imgList.add(mCommunityModel.getPiclist().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity,
                                ComonPicPagerActivity.class).putExtra("imgs", mCommunityModel.getPiclist().get(0).getRes()).putExtra("imgList", (Serializable) imgList).putExtra("img_index", 0).putExtra("is_local", false));
                    }
                });
                holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> data = new ArrayList<String>();
                        data.add(mCommunityModel.getPiclist().get(0).getRes());
                        mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "imgs").putStringArrayListExtra("imgList", data));
                    }
                });
            }
        }else if (mCommunityModel.getPiclist().size() > 1) {
            // Two or more attachments are all treated as images and shown in the grid, whatever
            // their extensions.
            holder.mCollectLin.setVisibility(View.VISIBLE);
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);

            /**
             * 图片多张
             */
            final List<String> data = new ArrayList<String>();
            for (int i = 0; i < mCommunityModel.getPiclist().size(); i++) {
                data.add(mCommunityModel.getPiclist().get(i).getRes());
            }
            // The grid adapter and the GrowAddActivity action share this one list of res paths.
            final AlbumImgsNewAdapter homeAdapter = new AlbumImgsNewAdapter(mActivity, data, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(homeAdapter);
            holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast holds because data was created as an ArrayList.
                    mActivity.startActivity(new Intent(mContext, GrowAddActivity.class).putExtra("from", "HomeCommunityNewAdapter").putExtra("type", "imgs").putStringArrayListExtra("imgList", (ArrayList<String>) data));
                }
            });
        }else{
            // With no attachments, the GrowAddActivity button is hidden along with both media
            // areas.
            holder.mCollectLin.setVisibility(View.GONE);
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }

        // The comment count is the size of the list currently loaded in this adapter, not a figure
        // from the post model.
        holder.mCommentTv.setText("" + dataList.size());
        holder.mUpTv.setText(mCommunityModel.getPraise());
        // The post's time string is parsed with Integer.parseInt and formatted by TimeUtils.
        holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(mCommunityModel.getAdd_time_i())));
        if (mCommunityModel.getPraise_list() != null && mCommunityModel.getPraise_list().size() > 0) {
            holder.mParse_list_lin.setVisibility(View.VISIBLE);
            // Nicknames are joined with commas and no trailing comma: Ann, Bob and Cy give
            // "Ann,Bob,Cy". The result is wrapped in pink and followed by the fixed suffix in dark
            // grey.
            String parseList = "";
            for (int p = 0; p < mCommunityModel.getPraise_list().size(); p++) {
                parseList += mCommunityModel.getPraise_list().get(p).getNickname();
                if (p != mCommunityModel.getPraise_list().size() - 1) {
                    parseList += ",";
                }
            }

            String parseListStr = "<font color = '#EE4DB5'>" + parseList + "</font><font color = '#353535'>" + " 觉得很赞" + "</font>";
            holder.mPirse_list_tv.setText(Html.fromHtml(parseListStr));
        } else {
            holder.mParse_list_lin.setVisibility(View.GONE);
        }

        // "0" selects the praise button; any other value, including null, shows the praised icon.
        if ("0".equals(mCommunityModel.getIsPraise())) {
            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
        } else {
            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);
        }

        // A null or empty music URL hides the music bar.
        if (mCommunityModel.getMusic_url() != null && !mCommunityModel.getMusic_url().equals("")) {
            holder.mBgMusicLin.setVisibility(View.VISIBLE);
            holder.mBgMusicName.setText(mCommunityModel.getMusic_name());

            /**
             * 获取系统的AudioManager
             */
            audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // On the first bind, if nothing is playing on the device, the playing icon shows,
            // playerState goes to 1 and a new Player bound to this header's seek bar starts the
            // URL. If other audio is active, nothing starts and the idle icon shows.
            if (playerState == 0) {
                if (!audioManager.isMusicActive()) {//true 正在播放 false 停止播放
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                    playerState++;
                    player = new Player(holder.mSeekbar);
                    player.playUrl(mCommunityModel.getMusic_url());
                } else {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
                }
            } else {
                // Later binds never start playback. They only pick the icon from whether any music
                // is active, and increment playerState when none is.
                if (!audioManager.isMusicActive()) {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_publish_music);
                    playerState++;
                } else {
                    holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                }
            }
            holder.mBgMusicLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap toggles on device-wide audio state rather than on this adapter's
                    // player.
                    if (!audioManager.isMusicActive()) {
                        // Each start stops the previous Player, if any, then creates a new one
                        // and replaces the reference.
                        if (player != null) {
                            player.stop();
                        }
                        player = new Player(holder.mSeekbar);
                        player.playUrl(mCommunityModel.getMusic_url());
                        holder.mBgMusicStatus.setBackgroundResource(R.drawable.lebaos_playing_btn);
                    } else {
                        // music may be playing in another app while no player was created here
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


        // The comment button goes through the shared itemClickListener, which dispatches on the
        // view id.
        holder.mCommentLin.setOnClickListener(itemClickListener);
        holder.mUpLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If not yet praised, the button scales from 1x to 2x about its centre for 500 ms,
                // and code 101 is reported only when the animation ends. If already praised, code
                // 106 is reported at once, with no animation.
                if ("0".equals(mCommunityModel.getIsPraise())) {
                    ScaleAnimation anim = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
                    anim.setDuration(500);
                    anim.setFillAfter(false);//变大完成后是否还原
                    holder.mUpView.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(mCommunityModel.getId(), 1, 101);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    callBack.onOper(mCommunityModel.getId(), 1, 106);
                }
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. The comment button asks for a comment on the post
     * itself, with empty target fields, replyer type "-1" and index 0. id_del_view reports code
     * 115 for the post, and other ids do nothing.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_comment_lin:
                    callBack.onComment(mCommunityModel.getId(), "", "", "-1", 0, "");
                    break;
                case R.id.id_del_view:
                    callBack.onOper(mCommunityModel.getId(), 1, 115);
                    break;
            }
        }
    };

    class HeardViewHolder {
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.digCommentBody)
        LinearLayout mParse_list_lin;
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
        @BindView(R.id.id_videothumb_img)
        ImageView mVideothumbImg;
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
        @BindView(R.id.id_comment_tv)
        TextView mCommentTv;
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

        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
