/*
 * Draws the weekday lists built by the activity as one row per weekday, or a single no-data row
 * when the list is empty. getView names the weekday from the first entry's week code and drops
 * entries with no mark whose times are both 00:00:00. It shows the remaining entries as up to
 * three time ranges, or one mark text, on a coloured background. Images above and below each row
 * change with its position, so the first row shows only the lower pair and the seventh only the
 * upper pair.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.HomeOlineCamOpenModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeOnlineOpenTimeAdapter extends BaseAdapter {

    /**
     * Shares the caller's list instance instead of copying it.
     */
    private List<List<HomeOlineCamOpenModel.DataBean>> dataList = new ArrayList<>();
    private Activity mActivity;
    private Context mContext;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * context must be an Activity, because it is cast here and any other Context throws
     * ClassCastException.
     */
    public HomeOnlineOpenTimeAdapter(Context context, List<List<HomeOlineCamOpenModel.DataBean>> data) {
        dataList = data;
        mContext = context;
        mActivity = (Activity) mContext;
    }

    /**
     * A null or empty argument swaps in a fresh empty list, so getCount falls back to the single
     * no-data row.
     */
    public void refreshData(List<List<HomeOlineCamOpenModel.DataBean>> data) {
        if (data != null && data.size() > 0) {
            dataList = data;
        } else {
            dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 when the list is empty so the no-data row is still drawn.
        return dataList.size() > 0 ? dataList.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The no-data row is inflated fresh each time and gets no tag.
        if (dataList.size() == 0) {
            /**
             * 没有数据时布局
             */
            convertView = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView nodata = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            nodata.setText("暂无开放时间段！");
        } else {
            ViewHolder holder;
            // The tag check also rejects a recycled no-data row, which carries no ViewHolder, so
            // it is never cast.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mContext, R.layout.home_online_opentime_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            List<HomeOlineCamOpenModel.DataBean> list = dataList.get(position);
            // dealData puts at least one entry in every inner list, real or placeholder.
            if (list.size() > 0) {
                // Week codes "1" to "7" map to Monday through Sunday; any other code leaves the
                // label as it was.
                switch (list.get(0).getWeek()) {
                    case "1":
                        holder.mWeekTv.setText("星期一");
                        break;
                    case "2":
                        holder.mWeekTv.setText("星期二");
                        break;
                    case "3":
                        holder.mWeekTv.setText("星期三");
                        break;
                    case "4":
                        holder.mWeekTv.setText("星期四");
                        break;
                    case "5":
                        holder.mWeekTv.setText("星期五");
                        break;
                    case "6":
                        holder.mWeekTv.setText("星期六");
                        break;
                    case "7":
                        holder.mWeekTv.setText("星期日");
                        break;
                }
                List<HomeOlineCamOpenModel.DataBean> beans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // An entry is kept if it has a mark or if either time differs from 00:00:00.
                    // For example, no mark with 00:00:00 and 00:00:00 is dropped, while no mark
                    // with 08:00:00 and 00:00:00 is kept.
                    if (!TextUtils.isEmpty(list.get(i).getMark()) || !"00:00:00".equals(list.get(i).getStart_time())
                            || !"00:00:00".equals(list.get(i).getEnd_time())) {
                        beans.add(list.get(i));
                    }
                }
                // With no kept entries the row shows 全天不开放 (closed all day) on light blue. With
                // one entry it shows the mark on light blue if there is one, otherwise the
                // start--end range on white. With two or three entries it shows one range per text
                // view on white and ignores marks.
                switch (beans.size()) {
                    case 0:
                        holder.mTimeOneTv.setText("全天不开放");
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.GONE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        holder.mBg.setBackgroundResource(R.drawable.light_blue_bg);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(beans.get(0).getMark())) {
                            holder.mTimeOneTv.setText(beans.get(0).getMark());
                            holder.mBg.setBackgroundResource(R.drawable.light_blue_bg);
                        } else {
                            holder.mTimeOneTv.setText(beans.get(0).getStart_time() + "--" + beans.get(0).getEnd_time());
                            holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        }
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.GONE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        break;
                    case 2:
                        holder.mTimeOneTv.setText(beans.get(0).getStart_time() + "--" + beans.get(0).getEnd_time());
                        holder.mTimeTwoTv.setText(beans.get(1).getStart_time() + "--" + beans.get(1).getEnd_time());
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.VISIBLE);
                        holder.mTimeThreeTv.setVisibility(View.GONE);
                        holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        break;
                    case 3:
                        holder.mTimeOneTv.setText(beans.get(0).getStart_time() + "--" + beans.get(0).getEnd_time());
                        holder.mTimeTwoTv.setText(beans.get(1).getStart_time() + "--" + beans.get(1).getEnd_time());
                        holder.mTimeThreeTv.setText(beans.get(2).getStart_time() + "--" + beans.get(2).getEnd_time());
                        holder.mTimeOneTv.setVisibility(View.VISIBLE);
                        holder.mTimeTwoTv.setVisibility(View.VISIBLE);
                        holder.mTimeThreeTv.setVisibility(View.VISIBLE);
                        holder.mBg.setBackgroundResource(R.drawable.white_bg);
                        break;
                }
                // Positions 0 and 6 are the first and last of the seven weekday rows: the first
                // hides the upper images, the last hides the lower ones, and middle rows show
                // both.
                if (position == 0) {
                    holder.mOpenUpper1.setVisibility(View.GONE);
                    holder.mOpenUpper2.setVisibility(View.GONE);
                    holder.mOpenDown1.setVisibility(View.VISIBLE);
                    holder.mOpenDown2.setVisibility(View.VISIBLE);
                } else if (position == 6) {
                    holder.mOpenUpper1.setVisibility(View.VISIBLE);
                    holder.mOpenUpper2.setVisibility(View.VISIBLE);
                    holder.mOpenDown1.setVisibility(View.GONE);
                    holder.mOpenDown2.setVisibility(View.GONE);
                } else {
                    holder.mOpenUpper1.setVisibility(View.VISIBLE);
                    holder.mOpenUpper2.setVisibility(View.VISIBLE);
                    holder.mOpenDown1.setVisibility(View.VISIBLE);
                    holder.mOpenDown2.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }


    /**
     * Holds the nine views of one time row; it is stored as the row's tag, so recycled rows skip
     * the lookups.
     */
    class ViewHolder {

        @BindView(R.id.id_week_tv)
        TextView mWeekTv;
        @BindView(R.id.id_time_one_tv)
        TextView mTimeOneTv;
        @BindView(R.id.id_time_two_tv)
        TextView mTimeTwoTv;
        @BindView(R.id.id_time_three_tv)
        TextView mTimeThreeTv;
        @BindView(R.id.id_bg)
        FrameLayout mBg;
        @BindView(R.id.open_upper1)
        ImageView mOpenUpper1;
        @BindView(R.id.open_upper2)
        ImageView mOpenUpper2;
        @BindView(R.id.open_down1)
        ImageView mOpenDown1;
        @BindView(R.id.open_down2)
        ImageView mOpenDown2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
