/*
 * Renders the sign-in ranking list for HomeSignRankActivity. getCount reports one row even when
 * the data is empty, and getView then returns a no-ranking row. Otherwise position 0 becomes a
 * header card and later positions become numbered rows, each showing a name, an avatar, the
 * sign-in days and a marker when the entry's me flag is "1". refreshData replaces the list and
 * notifies the ListView. Each getView call inflates a new view and a new holder rather than
 * reusing convertView.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignRankListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeSignRankAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeSignRankListModel.DataBean> dataList = new ArrayList<HomeSignRankListModel.DataBean>();
    private Activity mActivity;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM dd HH:mm");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The context must be an Activity because it is cast here, and the list is kept by reference.
     */
    public HomeSignRankAdapter(Context context, List<HomeSignRankListModel.DataBean> list) {
        dataList = list;
        mContext = context;
        mActivity = (Activity) context;
    }

    public void refreshData(List<HomeSignRankListModel.DataBean> list) {
        // A null or empty list is replaced by a fresh empty list, so later size checks never see
        // null.
        if (list != null && list.size() > 0) {
            dataList = list;
        } else {
            dataList = new ArrayList<HomeSignRankListModel.DataBean>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list so the ListView still asks for one row, which getView fills
        // with the no-data layout.
        if (dataList.size() > 0) {
            return dataList.size();
        } else {
            return 1;
        }
    }

    @Override
    public HomeSignRankListModel.DataBean getItem(int position) {
        // Only valid for positions inside dataList, which is why getView avoids calling it when
        // the list is empty.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        HeardViewHolder heardViewHolder;
        ViewHolder viewHolder;
        // Checked before getItem, since the single placeholder row at position 0 has no data entry
        // behind it.
        if (dataList.size() == 0) {
            convertView = View.inflate(mContext, R.layout.common_nodata_item_layout, null);
            TextView tv = (TextView) convertView.findViewById(R.id.id_nodata_tv);
            tv.setText("暂无排名！");
            return convertView;
        } else {
            HomeSignRankListModel.DataBean mItem = getItem(position);
            // The first entry is the top rank and uses the larger header layout with its own
            // holder.
            if (position == 0){
                convertView = View.inflate(mContext,R.layout.home_sign_rank_hearditem_layout,null);
                view = convertView;
                heardViewHolder = new HeardViewHolder(view);
                // Api.getUrl turns the headerpic value into the load address, and the default icon
                // shows while loading and on failure, cropped to a circle.
                Glide.with(mContext).load(Api.getUrl(mItem.getHeaderpic())).placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(heardViewHolder.mUserpicImg);
                // "1" marks the current user's own entry, and INVISIBLE rather than GONE keeps the
                // card's layout the same size either way.
                if ("1".equals(mItem.getMe())){
                    heardViewHolder.mMyKidTv.setVisibility(View.VISIBLE);
                }else {
                    heardViewHolder.mMyKidTv.setVisibility(View.INVISIBLE);
                }
                heardViewHolder.mSignTimesTv.setText("本月已签到"+mItem.getSign_in()+"天");
                heardViewHolder.mUsernameTv.setText(mItem.getName());
            }else {
                convertView = View.inflate(mContext,R.layout.home_sign_rank_item_layout,null);
                view = convertView;
                viewHolder = new ViewHolder(view);
                // The rank shown is position plus one, so position 2 shows "NO．3" because position
                // 0 is rank 1.
                viewHolder.mRankTv.setText("NO．"+(position+1));
                viewHolder.mNameTv.setText(mItem.getName());
                viewHolder.mTimesTv.setText("本月已签到"+mItem.getSign_in()+"天");
                if ("1".equals(mItem.getMe())){
                    viewHolder.mMykidLin.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.mMykidLin.setVisibility(View.INVISIBLE);
                }
                Glide.with(mContext).load(Api.getUrl(mItem.getHeaderpic())).placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .transform(new GlideCircleTransform(mContext))
                        .into(viewHolder.mUserpicImg);
            }
        }
        return convertView;
    }

    /**
     * Holder for ranks two and below; ButterKnife.bind fills its fields from the row view.
     */
    class ViewHolder {
        @BindView(R.id.id_rank_tv)
        TextView mRankTv;//排名NO

        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;//用户头像

        @BindView(R.id.id_name_tv)
        TextView mNameTv;//姓名
        @BindView(R.id.id_times_tv)
        TextView mTimesTv;//本月已签到次数

        @BindView(R.id.id_mykid_lin)
        LinearLayout mMykidLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the first-place header row, where mMyKidTv binds id_mykid_lin as a TextView.
     */
    class HeardViewHolder{
        @BindView(R.id.id_username_tv)
        TextView mUsernameTv;
        @BindView(R.id.id_mykid_lin)
        TextView mMyKidTv;
        @BindView(R.id.id_userpic_img)
        ImageView mUserpicImg;
        @BindView(R.id.id_sign_times_tv)
        TextView mSignTimesTv;
        HeardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
