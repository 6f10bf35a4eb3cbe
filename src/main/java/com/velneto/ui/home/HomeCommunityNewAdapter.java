/*
 * Shows community posts in a list, one row per post, and turns taps on a row into calls to the
 * host screen. getView reuses rows through a ViewHolder tag and fills avatar, name, role logo,
 * text, a media block chosen by attachment count and an .mp4 suffix, counts and time, then
 * delegates the praise line and the comment list to addComment. Praise, comment, delete and
 * more-menu actions go back through OperCallBack or a CommentNewDialog; image, video, collect and
 * detail taps start activities directly. An empty data list still yields one row, a placeholder
 * with a no-data message. Comment paths pass position - 1 to the host while praise and detail pass
 * position unchanged.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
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
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;
import com.velneto.ui.widget.CommentNewDialog;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeCommunityNewAdapter extends BaseAdapter {
	private List<HomeCommunityListModel.DataEntity> dataList = new ArrayList<>();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
	private Context mContext;
	private Activity mActivity;
	/**
	 * Host receiver for every user action raised from a row or its comment dialogs.
	 */
	private HomeCommunityNewAdapter.OperCallBack callBack;
	/**
	 * Current user, loaded once at construction; ownership checks compare its data id with post
	 * and comment authors.
	 */
	private UserInfoModel user;
	/**
	 * Glide request manager tied to the adapter's context, shared by all image loads in getView.
	 */
	private RequestManager requestManager;

	/**
	 * Actions the host performs for this adapter; positions given to onComment are already shifted
	 * by one relative to getView's position.
	 */
	public interface OperCallBack {
		/**
		 * Called with dig 101 after the praise animation on an unpraised post, and with 106 on a
		 * post already praised.
		 */
		void onOper(String comId, int position, int dig);

		/**
		 * isDel is true only when the current user wrote the post and its post type is parent.
		 */
		void delCommunity(String id, HomeCommunityListModel.DataEntity model, Boolean isDel, String comayou_url);

		/**
		 * For a comment on the post itself, comId_to and the names are empty and replyer_type is
		 * "-1"; for a reply they carry the comment author's data.
		 */
		void onComment(String comId, String comId_to, String commtent_name, String replyer_type, int position, String easemob_username);

		void delComment(String comId, int position, int parentIndex);
	}

	/**
	 * Keeps the caller's list itself, not a copy. The cast means the context must be a
	 * HomeCommunityNewActivity, otherwise construction throws ClassCastException.
	 */
	public HomeCommunityNewAdapter(Context mContext, List<HomeCommunityListModel.DataEntity> dataList, HomeCommunityNewAdapter.OperCallBack callBack) {
		this.dataList = dataList;
		this.mContext = mContext;
		this.callBack = callBack;
		this.mActivity = ((HomeCommunityNewActivity) mContext);
		this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		this.requestManager = Glide.with(mContext);
		this.requestManager.onLowMemory();
	}

	/**
	 * A null or empty list is replaced by a fresh empty list, so getCount falls back to the single
	 * placeholder row; a non-empty list is adopted by reference.
	 */
	public void refreshData(List<HomeCommunityListModel.DataEntity> dataList) {
		if (dataList != null && dataList.size() > 0)
			this.dataList = dataList;
		else
			this.dataList = new ArrayList<>();
		notifyDataSetChanged();
	}

	/**
	 * Reports one row when there is no data, so the placeholder can show: 0 posts gives 1, 3 posts
	 * gives 3.
	 */
	@Override
	public int getCount() {
		return dataList.size() == 0 ? 1 : dataList.size();
	}

	@Override
	public HomeCommunityListModel.DataEntity getItem(int position) {
		// Returns null for the placeholder row, so callers must handle a null item when the list
		// is empty.
		return dataList.size() == 0 ? null : dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The placeholder is inflated fresh and gets no tag_first, so a later post row never
		// mistakes it for a recycled holder.
		if (this.dataList.size() == 0) {
			convertView = View.inflate(mContext, R.layout.common_list_black_page, null);
			TextView tv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
			tv.setText("暂无圈子数据");
		} else {
			ViewHolder holder = null;
			// A recycled view is reused only if it carries a holder under tag_first; otherwise a
			// new post row and holder are built.
			if (convertView != null && convertView.getTag(R.id.tag_first) != null) {
				holder = (ViewHolder) convertView.getTag(R.id.tag_first);
			} else {
				convertView = View.inflate(mContext, R.layout.home_community_item_layout, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(R.id.tag_first, holder);
			}
			final HomeCommunityListModel.DataEntity model = dataList.get(position);

			// A non-empty header path is resolved through Api.getUrl; without a user or path the
			// default avatar loads, cropped to a circle either way.
			requestManager
					.load(model.getUser() != null && !TextUtils.isEmpty(model.getUser().getHeaderpic()) ? Api.getUrl(model.getUser().getHeaderpic()) : R.drawable.user_default_man_icon)
					.error(R.drawable.user_default_circular_icon)
					.transform(new GlideCircleTransform(mContext))
					.placeholder(R.drawable.user_default_circular_icon)
					.dontAnimate()
					.into(holder.mUserpicImg);
			holder.mNameTv.setText(model.getUser() != null && !TextUtils.isEmpty(model.getUser().getNickname()) ? model.getUser().getNickname() : "未知");

			// Types other than these three leave the logo background as it is, which on a recycled
			// row is the previous post's logo.
			switch (model.getPost_type()) {
				case "parent":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.lebaos_parent_logo);
					break;
				case "teacher":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.teacher_logo);
					break;
				case "director":
					holder.mCommunityLogo.setBackgroundResource(R.drawable.yuanzhang_logo);
					break;
			}
			// Any category other than "class" gets the school sign.
			if (model.getCateg().equals("class")) {
				holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_class_community);
			} else
				holder.mCommunitySign.setBackgroundResource(R.drawable.lebaos_school_community);

			//内容
			if (!TextUtils.isEmpty(model.getContent())) {
				holder.mContentTv.setVisibility(View.VISIBLE);
				try {
					EmojiUtil.handlerEmojiText(holder.mContentTv, model.getContent(), mActivity);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else
				holder.mContentTv.setVisibility(View.GONE);
			// Long-pressing the text opens a dialog with an empty id, isDel false, zero indices
			// and final argument 1.
			holder.mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					new CommentNewDialog(mContext, "", model.getContent(), callBack, false, 0, 0, 1).show();
					return true;
				}
			});
			// Effectively final copy so the praise click listener can reach the holder's mUpView.
			final ViewHolder finalHolder = holder;
			//背景音乐
			if (model.getMusic_url() != null && !model.getMusic_url().equals("")) {
				holder.mBgMusicLin.setVisibility(View.VISIBLE);
				holder.mBgMusicName.setText(model.getMusic_name());
			} else
				holder.mBgMusicLin.setVisibility(View.GONE);
			//收藏
			if (model.getPiclist().size() == 1) {
				holder.mCollectLin.setVisibility(View.VISIBLE);
				//视频
				if (model.getPiclist().get(0).getRes().endsWith(".mp4")) {
					holder.mOneimgImg.setVisibility(View.GONE);
					holder.mImgsRecy.setVisibility(View.GONE);
					holder.mVideoLin.setVisibility(View.VISIBLE);
					requestManager.load(Api.getUrl(model.getPiclist().get(0).getRes().replace(".mp4", ".jpg")))
							.placeholder(R.drawable.default_pic_icon)
							.error(R.drawable.default_pic_icon)
							.sizeMultiplier(0.6f)
							.into(holder.mVideothumbImg);
					//点击视频
					holder.mVideoLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())) {
								String url = model.getPiclist().get(0).getRes();
								// Paths without "http" are treated as relative and get a fixed
								// host prefix before playback.
								if (!url.contains("http"))
									url = "http://image.app-cdn.example/" + url;
								mActivity.startActivity(new Intent(mContext, MediaPlayerActivity.class)
										.putExtra("MP4path", url)
										.putExtra("videoFullname", "community" + model.getCateg() + model.getId()));
							}
						}
					});
					holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!TextUtils.isEmpty(model.getPiclist().get(0).getRes())) {
								String url = model.getPiclist().get(0).getRes();
								if (!url.contains("http"))
									url = "http://image.app-cdn.example/" + url;
								// videoPath carries the prefixed URL while videoThumbPath carries
								// the raw .mp4 path.
								mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
										.putExtra("from", "HomeCommunityNewAdapter")
										.putExtra("type", "video")
										.putExtra("videoPath", url)
										.putExtra("videoThumbPath", model.getPiclist().get(0).getRes()));
							}
						}
					});
				} else {//单张图片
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
							// The viewer gets a one-element list and starts at index 0.
							List<String> imgList = new ArrayList<>();
							imgList.add(model.getPiclist().get(0).getRes());
							mActivity.startActivity(new Intent(mActivity, ComonPicPagerActivity.class)
									.putExtra("imgs", model.getPiclist().get(0).getRes())
									.putExtra("imgList", (Serializable) imgList)
									.putExtra("img_index", 0).putExtra("is_local", false));
						}
					});
					holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Local list that shadows the adapter's dataList field; it only holds
							// the single image path.
							ArrayList<String> dataList = new ArrayList<>();
							dataList.add(model.getPiclist().get(0).getRes());
							mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
									.putExtra("from", "HomeCommunityNewAdapter")
									.putExtra("type", "imgs")
									.putStringArrayListExtra("imgList", dataList));
						}
					});
				}
			} else if (model.getPiclist().size() > 1) {//多张图片
				holder.mCollectLin.setVisibility(View.VISIBLE);
				holder.mVideoLin.setVisibility(View.GONE);
				holder.mOneimgImg.setVisibility(View.GONE);
				holder.mImgsRecy.setVisibility(View.VISIBLE);
				// Collects attachment paths in order; the collect listener captures this same
				// list.
				final ArrayList<String> dataList = new ArrayList<>();
				for (int j = 0; j < model.getPiclist().size(); j++) {
					dataList.add(model.getPiclist().get(j).getRes());
				}
				// A new grid adapter is created on every bind, so the recycled RecyclerView never
				// shows the previous post's images.
				AlbumImgsNewAdapter adapter = new AlbumImgsNewAdapter(mActivity, dataList, holder.mImgsRecy);
				holder.mImgsRecy.setAdapter(adapter);
				holder.mCollectLin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mActivity.startActivity(new Intent(mContext, GrowAddActivity.class)
								.putExtra("from", "HomeCommunityNewAdapter")
								.putExtra("type", "imgs")
								.putStringArrayListExtra("imgList", dataList));
					}
				});
			} else {
				// No attachments: the collect button and all media views are hidden.
				holder.mCollectLin.setVisibility(View.GONE);
				holder.mOneimgImg.setVisibility(View.GONE);
				holder.mImgsRecy.setVisibility(View.GONE);
				holder.mVideoLin.setVisibility(View.GONE);
			}
			holder.mCommentTv.setText(model.getComment());
			holder.mUpTv.setText(model.getPraise());
			// add_time_i must be a numeric string; anything else throws NumberFormatException
			// during binding.
			holder.mTimeTv.setText(TimeUtils.getCommunityTime(Integer.parseInt(model.getAdd_time_i())));
			holder.mMoreBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A post with no user compares against "", so the delete flag is false there.
					if (user.getData().getId().equals(model.getUser() == null ? "" : model.getUser().getId()) && model.getPost_type().equals("parent")) {
						callBack.delCommunity(model.getId(), model, true, model.getShare_url());
					} else {
						callBack.delCommunity(model.getId(), model, false, model.getShare_url());
					}
				}
			});
			// Only the exact string "0" means not yet praised; any other value, null included,
			// shows the praised icon.
			if ("0".equals(model.getIsPraise())) {//0是未赞
				holder.mUpView.setBackgroundResource(R.drawable.lebaos_praise_btn);
			} else {
				holder.mUpView.setBackgroundResource(R.drawable.lebaos_praised);
			}
			//评论
			holder.mCommentLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A comment on the post itself: empty target and names, replyer_type "-1",
					// position shifted by one.
					callBack.onComment(model.getId(), "", "", "-1", position - 1, "");
				}
			});
			//点赞
			holder.mUpLin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Not yet praised: the icon scales from 1x to 2x around its centre for 500 ms
					// and snaps back, and only when that ends does onOper send 101. Already
					// praised sends 106 at once with no animation.
					if ("0".equals(model.getIsPraise())) {
						ScaleAnimation animation = new ScaleAnimation(1.0f, 2f, 1.0f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						// 设置动画持续时间
						animation.setDuration(500);
						animation.setFillAfter(false);
						finalHolder.mUpView.startAnimation(animation);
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
						callBack.onOper(model.getId(), position, 106);
					}
				}
			});
			holder.mContentTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Request code 1001 matches the whole-row click below, so the host handles
					// both results the same way.
					mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class)
							.putExtra("position", position)
							.putExtra("model", model), 1001);
				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mActivity.startActivityForResult(new Intent(mContext, HomeComDetailActivity.class)
							.putExtra("position", position)
							.putExtra("model", model), 1001);
				}
			});
			// Praise names and comments are filled last, after the media block.
			addComment(holder, model, position);
		}


		return convertView;
	}

	@NonNull
	private SpannableString setClickableSpan(String name, final String clickString) {
		// A null name becomes an empty span, so the praise line never shows "null".
		if (name == null) name = "";
		SpannableString spanableInfo = new SpannableString(name);
		// Colours the whole name; clickString is not applied to the span.
		spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4DB5")), 0, spanableInfo.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	/**
	 * Row views bound by ButterKnife, plus a comment adapter created once per row and reused on
	 * every later bind.
	 */
	class ViewHolder {
		@BindView(R.id.id_userpic_img)
		ImageView mUserpicImg;
		@BindView(R.id.id_name_tv)
		TextView mNameTv;
		@BindView(R.id.id_community_sign)
		ImageView mCommunitySign;
		@BindView(R.id.community_logo)
		ImageView mCommunityLogo;
		@BindView(R.id.id_more_btn)
		LinearLayout mMoreBtn;
		@BindView(R.id.id_time_tv)
		TextView mTimeTv;
		@BindView(R.id.id_content_tv)
		TextView mContentTv;
		@BindView(R.id.id_oneimg_img)
		ImageView mOneimgImg;
		@BindView(R.id.id_imgs_recy)
		RecyclerView mImgsRecy;
		@BindView(R.id.id_videothumb_img)
		ImageView mVideothumbImg;
		@BindView(R.id.id_playvideo_img)
		ImageView mPlayvideoImg;
		@BindView(R.id.id_video_lin)
		FrameLayout mVideoLin;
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
		@BindView(R.id.id_collect_lin)
		LinearLayout mCollectLin;
		@BindView(R.id.id_up_view)
		View mUpView;

		public CommentAdapter commentAdapter;
		@BindView(R.id.digCommentBody)
		LinearLayout digCommentBody;
		@BindView(R.id.lin_dig)
		View lin_dig;
		@BindView(R.id.commentList)
		CommentListView commentList;
		@BindView(R.id.favortListTv)
		TextView favortListTv;

		ViewHolder(View view) {
			// Binding must come first, since commentList is null until ButterKnife fills it.
			ButterKnife.bind(this, view);
			commentAdapter = new CommentAdapter(mContext);
			commentList.setAdapter(commentAdapter);
		}
	}

	/**
	 * Builds the praise line, wires and fills the comment list, then sets visibility of the
	 * divider and the block around both.
	 */
	private void addComment(ViewHolder holder, final HomeCommunityListModel.DataEntity model, final int position) {
		if (model.getPraise_list() != null && model.getPraise_list().size() > 0) {
			CircleMovementMethod method;
			method = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);
			SpannableStringBuilder sb_favort = new SpannableStringBuilder();
			// The line starts with the praised icon, followed by the names.
			sb_favort.append(setImageSpan());
			// Shows at most 20 names: names before the last get a trailing comma, and at index 19
			// the 20th name is followed by the fixed "等20人" suffix before the loop stops. With 3
			// likers this gives "A,B,C"; with 25 it gives 19 comma-separated names, the 20th, then
			// the suffix.
			for (int i = 0; i < model.getPraise_list().size(); i++) {
				if (i >= 19) {
					sb_favort.append(setClickableSpan(model.getPraise_list().get(i).getNickname(), model.getPraise_list().get(i).getEasemob_username()));
					sb_favort.append("等20人觉得很赞");
					break;
				} else if (i < model.getPraise_list().size() - 1) {
					sb_favort.append(setClickableSpan(model.getPraise_list().get(i).getNickname() + ",", model.getPraise_list().get(i).getEasemob_username()));
				} else {
					sb_favort.append(setClickableSpan(model.getPraise_list().get(i).getNickname(), model.getPraise_list().get(i).getEasemob_username()));
				}
			}
			// The movement method has to be set on the TextView for touches on its spans to be
			// handled.
			holder.favortListTv.setMovementMethod(method);
			holder.favortListTv.setText(sb_favort);
			holder.favortListTv.setVisibility(View.VISIBLE);
		} else {
			holder.favortListTv.setVisibility(View.GONE);
		}
		//        更多评论
		if (model.getComment_list() != null && model.getComment_list().size() > 0) {
			holder.commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
				@Override
				public void onItemClick(int childPosition) {
					// childPosition indexes the post's comment list directly.
					HomeCommunityListModel.DataEntity.ComlistBean bean = model.getComment_list().get(childPosition);
					boolean isDel = false;
					if (bean != null && !TextUtils.isEmpty(bean.getAccount_id()) && bean.getAccount_id().equals(user.getData().getId())) {
						isDel = true;
					}
					// Tapping one's own comment opens the dialog with delete enabled and final
					// argument 0; tapping someone else's starts a reply to that author.
					if (isDel) {
						new CommentNewDialog(mContext,
								bean.getId(),
								bean.getContent(),
								callBack,
								true,
								position - 1, childPosition, 0).show();
					} else {
						callBack.onComment(model.getId(),
								bean != null && !TextUtils.isEmpty(bean.getAccount_id()) ? bean.getAccount_id() : "",
								bean != null && !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : "未知",
								bean.getReplyer_type(),
								position - 1,
								bean != null && !TextUtils.isEmpty(bean.getEasemob_username()) ? bean.getEasemob_username() : "");
					}
				}
			});
			holder.commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
				@Override
				public void onItemLongClick(int childPostion) {
					HomeCommunityListModel.DataEntity.ComlistBean bean = model.getComment_list().get(childPostion);
					boolean isDel = false;
					if (bean != null && !TextUtils.isEmpty(bean.getAccount_id()) && bean.getAccount_id().equals(user.getData().getId())) {
						isDel = true;
					}
					// Long press always opens the dialog with final argument 1; delete is enabled
					// only for the current user's own comments.
					new CommentNewDialog(mContext, bean.getId(), bean.getContent(), callBack, isDel, position - 1, childPostion, 1).show();
				}
			});
			// The row's reused comment adapter is pointed at this post's comments and redrawn.
			holder.commentAdapter.setDatas(model.getComment_list());
			holder.commentAdapter.notifyDataSetChanged();
			holder.commentList.setVisibility(View.VISIBLE);
		} else {
			holder.commentList.setVisibility(View.GONE);
		}
		// Both praises and comments show the divider and the block; neither hides both; exactly
		// one shows the block without the divider.
		if (model.getPraise_list() != null && model.getPraise_list().size() > 0 && model.getComment_list() != null && model.getComment_list().size() > 0) {
			holder.lin_dig.setVisibility(View.VISIBLE);
			holder.digCommentBody.setVisibility(View.VISIBLE);
		} else if ((model.getPraise_list() == null || model.getPraise_list().size() == 0) && (model.getComment_list() == null || model.getComment_list().size() == 0)) {
			holder.digCommentBody.setVisibility(View.GONE);
			holder.lin_dig.setVisibility(View.GONE);
		} else {
			holder.lin_dig.setVisibility(View.GONE);
			holder.digCommentBody.setVisibility(View.VISIBLE);
		}
	}

	private SpannableString setImageSpan() {
		// Two spaces: the first holds the icon, the second separates it from the first name.
		SpannableString spannableString = new SpannableString("  ");
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.lebaos_praised);
		// The icon is sized to a 14dp square; without bounds the ImageSpan would draw nothing.
		drawable.setBounds(0, 0, (int) Utils.dip2px(mContext, 14F), (int) Utils.dip2px(mContext, 14F));
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		//把ImageSpan应用到SpannableString的第一个字符
		spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
