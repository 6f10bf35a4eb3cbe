/*
 * Fills a CommentListView with one row per comment by hand, without going through an Android
 * adapter. bindListView must be called before notifyDataSetChanged, which clears the view and then
 * inflates a row for every entry of the current list through getView. Each row is one styled
 * string: the commenter's name, an optional " 回复 " and replied-to name, then ": " and the
 * emoji-processed content. Taps and long presses on a row go to the list view's item listeners
 * with the row position, but only when that row's CircleMovementMethod reports isPassToTv.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.model.home.HomeCommunityListModel;
import com.velneto.ui.util.emoji.EmojiUtil;
import com.velneto.ui.widget.CircleMovementMethod;
import com.velneto.ui.widget.CommentListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论Adapter
 */
public class CommentAdapter {

	/**
	 * Starts empty, and setDatas never stores null. The given list is kept by reference, not
	 * copied, so changes to it appear on the next notifyDataSetChanged.
	 */
	private List<HomeCommunityListModel.DataEntity.ComlistBean> mDatas;
	private Context mContext;
	private CommentListView mListview;
	private Activity mActivity;

	public CommentAdapter(Context context) {
		mContext = context;
		mDatas = new ArrayList<>();
		// The context must be an Activity, or this cast throws ClassCastException. The Activity is
		// later handed to EmojiUtil when content is rendered.
		mActivity = (Activity) mContext;
	}

	/**
	 * 将listview和适配器绑定
	 */
	public void bindListView(CommentListView listview) {
		if (listview == null) throw new IllegalArgumentException("CommentListView is null....");
		mListview = listview;
	}

	/**
	 * 设置原始数据
	 */
	public void setDatas(List<HomeCommunityListModel.DataEntity.ComlistBean> datas) {
		if (datas == null) {
			datas = new ArrayList<>();
		}
		mDatas = datas;
	}

	/**
	 * 获取原始数据
	 */
	public List<HomeCommunityListModel.DataEntity.ComlistBean> getDatas() {
		return mDatas;
	}

	/**
	 * 返回总条数
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	/**
	 * 根据条目位置返回对应对象
	 * @see android.widget.Adapter#getItem(int)
	 */
	public HomeCommunityListModel.DataEntity.ComlistBean getItem(int position) {
		if (mDatas == null) return null;
		// Only the upper bound is checked here. A negative position fails inside List.get instead.
		if (position >= mDatas.size()) throw new ArrayIndexOutOfBoundsException();
		return mDatas.get(position);
	}

	/**
	 * 适配器核心，此时需要根据返回的view类型返回对应的条目View
	 */
	private View getView(final int position) {

		// 每条记录使用默认的布局文件
		View convertView = View.inflate(mContext, R.layout.common_item_comment, null);

		TextView commentText = (TextView) convertView.findViewById(R.id.commentTv);
		final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color, R.color.name_selector_color);

		// 获取评论实体
		HomeCommunityListModel.DataEntity.ComlistBean infoList = mDatas.get(position);
		// 评论人
		String commentUserName = "";
		if (infoList != null) {
			commentUserName = TextUtils.isEmpty(infoList.getNickname()) ? "未知" : infoList.getNickname();
		} else {
			commentUserName = TextUtils.isEmpty(infoList.getNickname()) ? "未知" : infoList.getNickname();
		}
		// 评论人id
		String commentUserId = infoList.getId();

		// 被回复人
		String repliedName = "";
		// A reply part is shown only when the target account id is non-empty and not "0". For
		// example, id "0" yields "A: content", while id "12" with reply name "B" yields "A 回复 B:
		// content".
		boolean isHaveCallback = !TextUtils.isEmpty(infoList.getReply_to_account_id()) && !infoList.getReply_to_account_id().equals("0");

		if (isHaveCallback) {
			repliedName = TextUtils.isEmpty(infoList.getReply_to_account_name()) ? "未知" : infoList.getReply_to_account_name();
		}

		// 重新拼接上下文
		SpannableStringBuilder builder = new SpannableStringBuilder();

		// 拼接评论人名称并设置颜色
		String easemobName = TextUtils.isEmpty(infoList.getEasemob_username()) ? "未知" : infoList.getEasemob_username();
		easemobName = infoList != null ? (TextUtils.isEmpty(infoList.getEasemob_username()) ? "未知" : infoList.getEasemob_username()) : easemobName;
		builder.append(setClickableSpan(commentUserName, easemobName));
		// 拼接回复字段
		if (!TextUtils.isEmpty(repliedName)) {
			builder.append(" 回复 ");
			// 拼接被回复人名称并设置颜色
			builder.append(setClickableSpan(repliedName, infoList.getReply_to_account_id()));
		}
		// 拼接评论内容
		builder.append(": ");

		String content = infoList.getContent();

		// If the emoji handler throws IOException, the content is left out and the row shows only
		// the names and ": ".
		try {
			builder.append(EmojiUtil.handlerEmojiText(content, mActivity));
		} catch (IOException e) {
			e.printStackTrace();
		}
		commentText.setText(builder);
		commentText.setMovementMethod(circleMovementMethod);
		commentText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 如果被点击的文字是评论人或者被回复人则不让其响应ListView的点击事件
				if (circleMovementMethod.isPassToTv()) {
					mListview.getOnItemClickListener().onItemClick(position);
				}
			}
		});
		commentText.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 如果被点击的文字是评论人或者被回复人则不让其响应ListView的长按事件
				if (circleMovementMethod.isPassToTv()) {
					// closeMovementM runs on this row's own movement method before the list's
					// long-click listener is called. Returning true consumes the press, while
					// false leaves it unhandled.
					circleMovementMethod.closeMovementM();
					mListview.getOnItemLongClickListener().onItemLongClick(position);
					return true;
				} else {
					return false;
				}
			}
		});
		return convertView;
	}

	// 给TextView设置部分文字颜色
	@NonNull
	private SpannableString setClickableSpan(final String infoText, final String easemobName) {

		// Wraps the whole text in one ForegroundColorSpan with a fixed color.
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking that color.
		SpannableString spanableInfoFlicker = new SpannableString(infoText);

		spanableInfoFlicker.setSpan(new ForegroundColorSpan(Color.parseColor("#EE4DB5")),
				0,
				spanableInfoFlicker.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfoFlicker;
	}

	/**
	 * 此函数主要是为了给ListView填充数据
	 */
	public void notifyDataSetChanged() {
		// bindListView must have been called first. Each call rebuilds all rows from scratch, so
		// the removeAllViews below must run before adding, or old rows would remain.
		if (mListview == null) throw new NullPointerException("listview is null, please bindListView first...");

		// 清空ListView之前的数据
		mListview.removeAllViews();

		// A null or empty list leaves the view cleared with no rows.
		if (mDatas == null || mDatas.size() == 0) return;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		View item = null;
		for (int i = 0; i < mDatas.size(); i++) {
			item = getView(i);
			if (item == null) throw new NullPointerException("listview item layout is null, please check getView()...");
			// Rows are added at index i in list order, each stretched to full width and as tall as
			// its text.
			mListview.addView(item, i, params);
		}
	}

}
