/*
 * Supplies rows for a list of entries. Position 0 is a header with the child's picture and name,
 * and every later row shows one DataEntity, shifted by one from the backing list. getView builds
 * or reuses a row through ViewHolder and fills its text, media and counters, then addComment lays
 * out the praise line and the comment list. User actions are mostly forwarded to the OperCallBack
 * supplied by the host, while taps on media and rows open picture, video, album and detail screens
 * through the hosting activity. The logged-in user is read from the application database, and the
 * header and the own-comment check both use it.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.home.CommentAdapter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.more.MoreAlbumActivity;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrowListAdapter extends BaseAdapter {
    /**
     * Backing entries; row n (n ≥ 1) shows dataList.get(n - 1). The constructor and refreshData
     * replace the reference instead of copying the list.
     */
    private List<GrowListModel.DataEntity> dataList = new ArrayList<>();
    private Activity mActivity;
    private Context mContext;
    /**
     * Current user's record, read once here and again in the constructor. The header row and the
     * own-comment test in addComment read its data.
     */
    private UserInfoModel user = LebaosApplication.mLebaoDataBase.loadUserInfo();
    private OperCallBack callBack;
    /**
     * One Glide request manager built from the constructor's context and reused for every image
     * load in the rows.
     */
    private RequestManager requestManager;

    /**
     * The context must be a FragmentActivity, because it is cast to one and then used to start
     * activities and for-result requests.
     */
    public GrowListAdapter(Context context, List<GrowListModel.DataEntity> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        this.mActivity = (FragmentActivity) context;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(context);
        requestManager.onLowMemory();
    }

    /**
     * Null or empty input is replaced by a fresh empty list, so getCount never sees null.
     * Non-empty input is used as-is, so later changes to that list show after the next notify.
     */
    public void refreshData(List<GrowListModel.DataEntity> dataList) {
        if (null != dataList && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Header plus one row per entry, or header plus one placeholder row when there are no
        // entries: 0 entries give 2 rows, 3 entries give 4.
        return dataList.size() == 0 ? 2 : dataList.size() + 1;
    }

    @Override
    public GrowListModel.DataEntity getItem(int position) {
        // Position 0 is the header and has no entry; position 3 maps to list index 2.
        return position == 0 ? null : dataList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever entries are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The header is inflated anew on every call and never gets a holder tag, so it is never
        // reused as an entry row.
        if (position == 0) {
            convertView = View.inflate(mContext, R.layout.lebaos_grow_heard_item, null);
            TextView nameTv = (TextView) convertView.findViewById(R.id.id_kid_name);
            ImageView kidImg = (ImageView) convertView.findViewById(R.id.id_kid_img);
            // Loads the child's picture with rounded corners of 8 and the default icon as
            // placeholder and on error. Tapping the picture opens the album screen.
            requestManager.load(Api.getUrl(user.getData().getKid_headerpic(), true)).error(R.drawable.user_default_man_icon)
                    .transform(new GlideRoundTransform(mActivity, 8))
                    .placeholder(R.drawable.user_default_man_icon).dontAnimate().into(kidImg);
            nameTv.setText(user.getData().getKid_name());
            kidImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MoreAlbumActivity.class));
                }
            });
            return convertView;
        } else if (dataList.size() == 0) {
            // Placeholder row shown at position 1 when there are no entries. Like the header, it
            // carries no holder tag.
            convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
            ((TextView) convertView.findViewById(R.id.id_nodata_tv)).setText("\u6682\u65e0\u5708\u5b50\u6570\u636e");
            return convertView;
        }
        final ViewHolder holder;
        // A recycled view is reused only if it carries a holder under tag_first. Header and
        // placeholder views lack the tag, so they are replaced by a fresh inflate.
        if (null != convertView && convertView.getTag(R.id.tag_first) != null) {
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            convertView = View.inflate(mContext, R.layout.home_grow_item_new_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, holder);
        }
        holder.mCommunitySign.setVisibility(View.GONE);
        final GrowListModel.DataEntity model = dataList.get(position - 1);
        // Falls back to the default drawable resource when the poster or its picture path is
        // missing. Load failures show the circular default icon.
        requestManager.load(model.getUser() == null || TextUtils.isEmpty(model.getUser().getHeaderpic()) ? R.drawable.user_default_man_icon : Api.getUrl(model.getUser().getHeaderpic())).error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.drawable.user_default_circular_icon).dontAnimate().into(holder.mUserpicImg);
        // A missing poster or empty nickname shows a fixed fallback label.
        holder.mNameTv.setText(model.getUser() == null || TextUtils.isEmpty(model.getUser().getNickname()) ? "\u672a\u77e5" : model.getUser().getNickname());

        if (!TextUtils.isEmpty(model.getContent())) {
            holder.mContentTv.setVisibility(View.VISIBLE);
            holder.mContentTv.setText(model.getContent());
        } else {
            holder.mContentTv.setVisibility(View.GONE);
        }
        // Returning true consumes the long press, so the click listener set on the same view
        // further down does not fire afterwards.
        holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new CommentNewDialog(mContext, "", model.getContent(), callBack, false, 0, 0, 1).show();
                return true;
            }
        });
        // The music row shows for any non-null, non-empty URL, labelled with the track name.
        if (model.getMusic_url() != null && !model.getMusic_url().equals("")) {
            holder.mBgMusicLin.setVisibility(View.VISIBLE);
            holder.mBgMusicName.setText(model.getMusic_name());
        } else {
            holder.mBgMusicLin.setVisibility(View.GONE);
        }
        holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reports the entry as the user's own (isMine true), together with its id
                // and share URL.
                callBack.delCommunity(model.getId(), model, true, model.getShare_url());
            }
        });
        // The media layout depends on piclist size. One .mp4 entry plays as video, one other entry
        // shows a single image, several fill the grid, and none hides both containers. Each branch
        // sets the visibility of both containers because rows are recycled, and the previous
        // entry's layout would otherwise remain.
        if (model.getPiclist().size() == 1) {
            if (model.getPiclist().get(0).getRes().endsWith(".mp4")) {
                holder.mImgsLin.setVisibility(View.GONE);
                holder.mVideoLin.setVisibility(View.VISIBLE);

                // The thumbnail path is the video path with .mp4 replaced by .jpg, so a/b.mp4
                // loads a/b.jpg. sizeMultiplier 0.6 loads the thumbnail at 60% of the target size.
                requestManager.load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg")))
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .sizeMultiplier(0.6f)
                        .into(holder.mVideothumbImg);
                holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())) {
                            String res = model.getPiclist().get(0).getRes();
                            // Paths without http get a fixed host prefix, and paths containing
                            // http pass through unchanged. The file name extra is community
                            // followed by the entry id.
                            if (!res.contains("http")) {
                                res = "http://image.example/" + res;
                            }
                            mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class).putExtra("MP4path", res).putExtra("videoFullname", "community" + model.getId()));
                        }
                    }
                });
            } else {
                holder.mImgsLin.setVisibility(View.VISIBLE);
                holder.mVideoLin.setVisibility(View.GONE);
                holder.mOneimgImg.setVisibility(View.VISIBLE);
                holder.mImgsRecy.setVisibility(View.GONE);
                requestManager.load(Api.getUrl(model.getPiclist().get(0).getRes()))
                        .placeholder(R.drawable.default_pic_icon)
                        .error(R.drawable.default_pic_icon)
                        .sizeMultiplier(0.6f)
                        .into(holder.mOneimgImg);
                holder.mOneimgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pager receives a one-element list, index 0 and is_local false.
                        List<String> ima_path_list = new ArrayList<String>();
                        ima_path_list.add(model.getPiclist().get(0).getRes());
                        mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
                                .putExtra("imgs", model.getPiclist().get(0).getRes())
                                .putExtra("imgList", (Serializable) ima_path_list)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false)
                        );
                    }
                });
            }
        } else if (model.getPiclist().size() > 1) {
            holder.mImgsLin.setVisibility(View.VISIBLE);
            holder.mVideoLin.setVisibility(View.GONE);
            holder.mOneimgImg.setVisibility(View.GONE);
            holder.mImgsRecy.setVisibility(View.VISIBLE);
            // Copies each path into a new list and builds a new grid adapter on every bind, so the
            // grid always matches the current entry.
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < model.getPiclist().size(); i++) {
                strings.add(model.getPiclist().get(i).getRes());
            }
            AlbumImgsNewAdapter imgsAdapter = new AlbumImgsNewAdapter(mActivity, strings, holder.mImgsRecy);
            holder.mImgsRecy.setAdapter(imgsAdapter);
        } else {
            holder.mImgsLin.setVisibility(View.GONE);
            holder.mVideoLin.setVisibility(View.GONE);
        }
        holder.mCommentTv.setText(model.getComment().size()+"");
        // A null praise list counts as 0.
        holder.mUpTv.setText((model.getPraise() != null ? model.getPraise().size() : 0)+"");
        // add_time_i must be a decimal integer string, since parseInt throws otherwise.
        holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));
        // Height and weight each hide when null or equal to the string 0.
        if (model.getHeight() != null && !model.getHeight().equals("0")) {
            holder.mHeight.setVisibility(View.VISIBLE);
            holder.mHeight.setText("\u8eab\u9ad8:" + model.getHeight() + "cm");
        } else {
            holder.mHeight.setVisibility(View.GONE);
        }
        if (model.getWeight() != null && !model.getWeight().equals("0")) {
            holder.mWight.setVisibility(View.VISIBLE);
            holder.mWight.setText("\u4f53\u91cd:" + model.getWeight() + "kg");
        } else {
            holder.mWight.setVisibility(View.GONE);
        }
        // isPraise 0 shows the not-yet-praised drawable; any other value shows the praised one.
        if ("0".equals(model.getIsPraise())) {
            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
        } else {
            holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);
        }
        // Starts a top-level comment: empty replyer fields, replyer type -1 and the list index
        // position - 1.
        holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onComment(model.getId(), "", "", "-1", position - 1, "");
            }
        });
        // Only an entry with isPraise 0 plays a 500 ms scale from 1x to 2x around the view's
        // centre, which is not kept after it ends. The callback runs when the animation ends, with
        // code 101 and the raw adapter position rather than position - 1. Entries with any other
        // isPraise show a Snackbar instead.
        holder.mUpLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(model.getIsPraise())) {
                    ScaleAnimation animation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.setFillAfter(false);
                    holder.mUpView.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            callBack.onOper(model.getId(), position, 101);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    Snackbar.make(v, "\u60a8\u5df2\u7ecf\u70b9\u8d5e\u8fc7\u4e86", Snackbar.LENGTH_SHORT).show();
                }

            }
        });
        // Tapping the row opens the detail screen for a result with request code 1001, passing the
        // id, the adapter position and the entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivityForResult(new Intent(mContext, GrowDetailActivity.class)
                        .putExtra("gid", model.getId())
                        .putExtra("position", position)
                        .putExtra("model", model), 1001);
            }
        });
        // Repeats the row action here because the long-clickable content view consumes touches
        // itself, so taps on it would not reach the row's listener.
        holder.mContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivityForResult(new Intent(mContext, GrowDetailActivity.class)
                        .putExtra("gid", model.getId())
                        .putExtra("position", position)
                        .putExtra("model", model), 1001);
            }
        });
        // Fills the praise line, the comment list and their shared container for this entry.
        addComment(holder, model, position);
        return convertView;
    }

    @NonNull
    private SpannableString setClickableSpan(String name, String username) {
        name = name == null ? "" : name;
        SpannableString spanString = new SpannableString(name);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EE4DB5"));
        spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind, plus a CommentAdapter created once per
     * holder and attached to commentList. Recycled rows keep that adapter, and addComment only
     * swaps its data.
     */
    class ViewHolder {
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_community_sign)
        ImageView mCommunitySign;
        @BindView(R.id.id_more_btn)
        LinearLayout mMoreBtn;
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
        @BindView(R.id.id_playvideo_img)
        ImageView mPlayvideoImg;
        @BindView(R.id.id_video_lin)
        FrameLayout mVideoLin;
        @BindView(R.id.id_height)
        TextView mHeight;
        @BindView(R.id.id_wight)
        TextView mWight;
        @BindView(R.id.id_bg_music_lin)
        LinearLayout mBgMusicLin;
        @BindView(R.id.id_bg_music_name)
        TextView mBgMusicName;
        @BindView(R.id.id_comment_tv)
        TextView mCommentTv;
        @BindView(R.id.id_comment_lin)
        LinearLayout mCommentLin;
        @BindView(R.id.id_up_tv)
        TextView mUpTv;
        @BindView(R.id.id_up_lin)
        LinearLayout mUpLin;
        @BindView(R.id.id_up_view)
        View mUpView;
        @BindView(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @BindView(R.id.lin_dig)
        View lin_dig;
        @BindView(R.id.commentList)
        CommentListView commentList; // 评论列表
        @BindView(R.id.favortListTv)
        TextView favortListTv; // 点赞列表
        public CommentAdapter commentAdapter; // 评论列表适配器

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            commentAdapter = new CommentAdapter(mContext);
            commentList.setAdapter(commentAdapter);
        }
    }

    /**
     * Builds the praise line and the comment list, then sets the visibility of their container and
     * of the divider between them.
     */
    private void addComment(ViewHolder holder, final GrowListModel.DataEntity model, final int position) {
        if (model.getPraise() != null && model.getPraise().size() > 0) {
            CircleMovementMethod cmm = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
            SpannableStringBuilder spanb = new SpannableStringBuilder();
            // The line starts with the praised icon.
            SpannableString splus = setImageSpan();
            spanb.append(splus);
            // Names are joined with commas, and the loop stops at index 19 after adding that name
            // and a fixed suffix. With 25 praisers, names 0 to 18 get commas, name 19 gets none,
            // then the suffix follows; with 3 praisers, the line reads A,B,C.
            for (int i = 0; i < model.getPraise().size(); i++) {
                if (i >= 19) {
                    SpannableString span = setClickableSpan(model.getPraise().get(i).getNickname(), model.getPraise().get(i).getEasemob_username());
                    spanb.append(span);
                    String endStr = "\u7b4920\u4eba\u89c9\u5f97\u5f88\u8d5e";
                    spanb.append(endStr);
                    break;
                } else if (i < model.getPraise().size() - 1) {
                    SpannableString span = setClickableSpan(model.getPraise().get(i).getNickname() + ",", model.getPraise().get(i).getEasemob_username());
                    spanb.append(span);
                } else {
                    SpannableString span = setClickableSpan(model.getPraise().get(i).getNickname(), model.getPraise().get(i).getEasemob_username());
                    spanb.append(span);
                }
            }
            holder.favortListTv.setMovementMethod(cmm);
            holder.favortListTv.setText(spanb);
            holder.favortListTv.setVisibility(View.VISIBLE);
        } else {
            holder.favortListTv.setVisibility(View.GONE);
        }
        if (model.getComment() != null && model.getComment().size() > 0) {
            // Listeners are set again on each bind so they capture this entry and position. A tap
            // on the user's own comment (account id equal to the current user's id) opens the
            // dialog in mode 0. A tap on anyone else's comment starts a reply through onComment,
            // with blank or default values for missing fields.
            holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    HomeCommunityListModel.DataEntity.ComlistBean comment = model.getComment().get(i);
                    boolean isSelf = comment != null && !TextUtils.isEmpty(comment.getAccount_id()) && comment.getAccount_id().equals(user.getData().getId());
                    if (isSelf) {
                        new CommentNewDialog(mContext, comment.getId(), comment.getContent(), callBack, isSelf, position - 1, i, 0).show();
                    } else {
                        callBack.onComment(model.getId(),
                                comment != null && !TextUtils.isEmpty(comment.getAccount_id()) ? comment.getAccount_id() : "",
                                comment != null && !TextUtils.isEmpty(comment.getNickname()) ? comment.getNickname() : "\u672a\u77e5",
                                comment.getReplyer_type(), position - 1, comment != null && !TextUtils.isEmpty(comment.getEasemob_username()) ? comment.getEasemob_username() : "");
                    }
                }
            });

            // A long press opens the dialog in mode 1 for any comment, passing whether it is the
            // user's own.
            holder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int i) {
                    HomeCommunityListModel.DataEntity.ComlistBean bean = model.getComment().get(i);
                    boolean isSelf = bean != null && !TextUtils.isEmpty(bean.getAccount_id()) && bean.getAccount_id().equals(user.getData().getId());
                    new CommentNewDialog(mContext, bean.getId(), bean.getContent(), callBack, isSelf, position - 1, i, 1).show();
                }
            });
            // Hands the entry's comment list to the holder's adapter, then redraws it.
            holder.commentAdapter.setDatas(model.getComment());
            holder.commentAdapter.notifyDataSetChanged();
            holder.commentList.setVisibility(View.VISIBLE);
        } else {
            holder.commentList.setVisibility(View.GONE);
        }
        // Both sections present: container and divider visible. Exactly one present: container
        // without divider. None: both hidden. && binds tighter than ||, so the second test reads
        // as praise non-empty or comment non-empty.
        if (model.getPraise() != null && model.getPraise().size() > 0 && model.getComment() != null && model.getComment().size() > 0) {
            holder.lin_dig.setVisibility(View.VISIBLE);
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else if (model.getPraise() != null && model.getPraise().size() != 0 || model.getComment() != null && model.getComment().size() != 0) {
            holder.lin_dig.setVisibility(View.GONE);
            holder.digCommentBody.setVisibility(View.VISIBLE);
        } else {
            holder.digCommentBody.setVisibility(View.GONE);
            holder.lin_dig.setVisibility(View.GONE);
        }
    }

    /**
     * Two-space text whose first character is replaced by the praised icon, 14 dp square and
     * baseline-aligned. The second space separates the icon from the first name.
     */
    private SpannableString setImageSpan() {
        SpannableString spannableString = new SpannableString("  ");
        Drawable d = mContext.getResources().getDrawable(R.drawable.lebaos_praised);
        d.setBounds(0, 0, (int) Utils.dip2px(mContext, 14), (int) Utils.dip2px(mContext, 14));
        //要让图片替代指定的文字就要用 ImageSpan
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Actions the adapter hands to its host. onOper receives 101 after the praise animation,
     * delCommunity comes from the more button, and onComment comes from the comment button and
     * from taps on other people's comments. The same callback object is also passed to every
     * CommentNewDialog the adapter opens.
     */
    public interface OperCallBack {
        /**
         * 点赞
         *
         * @param postId            动态Id
         * @param positionOfContent 第几个item
         * @param operStatus        类型
         */
        void onOper(String postId, int positionOfContent, int operStatus);

        /**
         * 删除评论
         *
         * @param comId      评论id
         * @param position   item position
         * @param mark       标记
         */
        void delComment(String comId, int position, int mark);

        /**
         * 删除动态
         *
         * @param communityId 动态id
         * @param model       模型
         * @param isMine      是否是自己发的
         * @param shareUrl    分享链接
         */
        void delCommunity(String communityId, GrowListModel.DataEntity model, Boolean isMine, String shareUrl);

        /**
         * 评论/回复/复制
         *
         * @param communityId        圈子id
         * @param replyerId          Id
         * @param replyerName        回复谁
         * @param replyerType        类型
         * @param actionCommentIndex 评论哪一条(用于回调)
         * @param easemob_id         环信ID
         */
        void onComment(String communityId, String replyerId, String replyerName, String replyerType, int actionCommentIndex, String easemob_id);
    }
}
