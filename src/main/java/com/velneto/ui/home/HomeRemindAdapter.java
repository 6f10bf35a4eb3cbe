/*
 * Renders each reminder as a row: date and time from remind_time, state-dependent colours and
 * icons, emoji-processed content and the reminder's author, and passes delete taps back through
 * OperCallBack. The list is the activity's own mDataList, held by reference and swapped through
 * refreshData. Each getView call inflates a fresh row and binds a new ViewHolder to it, without
 * reusing convertView.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.HomeRemindListModel;
import com.velneto.ui.util.emoji.EmojiUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeRemindAdapter extends BaseAdapter {
	private Context mContext;
	private Activity mActivity;
	private List<HomeRemindListModel.DataEntity> dataList = new ArrayList<>();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
	private OperCallBack callBack;

	/**
	 * The context is cast to Activity for resource lookups, so it must be an Activity;
	 * HomeRemindActivity passes itself as both context and callback.
	 */
	public HomeRemindAdapter(Context context, List<HomeRemindListModel.DataEntity> list, OperCallBack cb) {
		this.dataList = list;
		this.mContext = context;
		this.callBack = cb;
		mActivity=(Activity) mContext;
	}

	/**
	 * A null or empty list is replaced by a new empty list, so the adapter stops sharing the
	 * caller's list until a non-empty one is passed again.
	 */
	public void refreshData(List<HomeRemindListModel.DataEntity> datas) {
		if (datas != null && datas.size() > 0) {
			this.dataList = datas;
		} else {
			this.dataList = new ArrayList<HomeRemindListModel.DataEntity>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public HomeRemindListModel.DataEntity getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View contentView = View.inflate(mContext, R.layout.home_remind_item_layout, null);
		ViewHolder holder = new ViewHolder(contentView);
		final HomeRemindListModel.DataEntity model = dataList.get(position);
		if (!TextUtils.isEmpty(model.getRemind_time())) {
			// remind_time is split at spaces: the first part becomes the date label and the first
			// five characters of the second the time label, so 08:30:00 shows 08:30; fewer than
			// two parts leaves both labels as inflated.
			String[] time = model.getRemind_time().split(" ");

			if (time.length >= 2) {
				holder.mDataTv.setText(time[0]);
				holder.mTimeTv.setText(time[1].substring(0,5));
			}
		}
		// Only states "1" and "2" restyle the row; any other value keeps the layout's defaults.
		// State 2 also shows the confirm view and the confirming account name.
		switch (model.getState()) {
			case "1":
				holder.mStateTv.setBackgroundResource(R.drawable.lebaos_pending);
				holder.mOkView.setVisibility(View.GONE);
				holder.mTeacher_tv.setVisibility(View.GONE);
				holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_white);
				holder.mNoticePerSon.setTextColor(mActivity.getResources().getColor(R.color.white));
				holder.mTimeTv.setTextColor(mActivity.getResources().getColor(R.color.white));
				holder.mRemindLin.setBackgroundColor(Color.parseColor("#EE4DB5"));
				holder.mDelLin.setBackgroundResource(R.drawable.lebaos_delete_btn_white);
				break;
			case "2":
				holder.mOkView.setVisibility(View.VISIBLE);
				holder.mTeacher_tv.setVisibility(View.VISIBLE);
				holder.mTeacher_tv.setText(model.getConfirm_acc_name());
				holder.mNoticePerSon.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
				holder.mTimeTv.setTextColor(mActivity.getResources().getColor(R.color.textcolor_9c9c9c));
				holder.mTimeView.setBackgroundResource(R.drawable.home_realnotice_clock_icon_gray);
				holder.mRemindLin.setBackgroundColor(Color.parseColor("#e3e3e3"));
				holder.mStateTv.setBackgroundResource(R.drawable.lebaos_processed);
				holder.mDelLin.setBackgroundResource(R.drawable.lebaos_delete_btn);

				break;
		}
		try {
			// The content is prefixed with seven spaces before emoji handling; an IOException is
			// only printed and leaves the content view as inflated.
			EmojiUtil.handlerEmojiText(holder.mContentTv, "       "+model.getContent(), mActivity);
		} catch (IOException e) {
			e.printStackTrace();
		}
		holder.mNoticePerSon.setText( "提醒人：" + model.getRemind_acc_name());
		holder.mDelLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The oper value 1 is what makes the activity show its delete prompt; position is
				// the row's index in dataList.
				callBack.onOper(model.getId(), position, 1);
			}
		});
		return contentView;
	}

	public interface OperCallBack {
		void onOper(String gid, int position, int oper);
	}

	class ViewHolder {
		@BindView(R.id.id_data_tv)
		TextView mDataTv;
		@BindView(R.id.id_state_tv)
		ImageView mStateTv;
		@BindView(R.id.id_content_tv)
		TextView mContentTv;
		@BindView(R.id.id_remind_lin)
		LinearLayout mRemindLin;
		@BindView(R.id.id_time_tv)
		TextView mTimeTv;
		@BindView(R.id.id_time_view)
		View mTimeView;
		@BindView(R.id.id_teacher_tv)
		TextView mTeacher_tv;
		@BindView(R.id.id_ok_view)
		View mOkView;
		@BindView(R.id.id_notice_person)
		TextView mNoticePerSon;
		@BindView(R.id.id_delete_btn)
		ImageView mDelLin;


		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
