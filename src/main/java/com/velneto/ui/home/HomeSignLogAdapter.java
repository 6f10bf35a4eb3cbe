/*
 * Feeds the sign-record list. When there are no records it shows one placeholder row reading
 * "暂无刷卡记录". Otherwise each record gets a row with the name, an "上午"/"下午" time with an optional
 * card number, the day, and a round avatar and a photo loaded by Glide. A fresh row is inflated on
 * every getView call, and tapping a photo opens it in ComonPicPagerActivity. refreshData swaps the
 * list and redraws.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.ui.common.ComonPicPagerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 刷卡记录列表adapter
 */

public class HomeSignLogAdapter extends BaseAdapter {

    private Context mContext;
    private Activity mActivity;
    private List<HomeSignLogModel.DataBean> dataList = new ArrayList<>();

    public HomeSignLogAdapter(Context context, List<HomeSignLogModel.DataBean> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        // The constructor casts the context to Activity, so any non-Activity context throws here.
        this.mActivity = (Activity) mContext;
    }

    /**
     * Null or empty input is replaced by a new empty list, so dataList is never null. A non-empty
     * list is kept as the same instance, not copied.
     */
    public void refreshData(List<HomeSignLogModel.DataBean> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // An empty list still reports one row, which getView draws as the placeholder.
        if (dataList.size() == 0) {
            return 1;
        }
        return dataList.size();
    }

    @Override
    public HomeSignLogModel.DataBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // convertView is ignored, so every row is inflated and bound again on each call.
        View view = null;
        if (dataList.size() == 0) {
            view = View.inflate(mContext, R.layout.common_list_black_page, null);
            new BlackPageView(view).mNodataTv.setText("暂无刷卡记录");
        } else {
            view = View.inflate(mContext, R.layout.home_sign_log_item_layout, null);
            final ViewHolder holder = new ViewHolder(view);
            final HomeSignLogModel.DataBean model = dataList.get(i);
            holder.mUserName.setText(model.getKid_name());

            // Takes the part after the space in Do_time and splits it at ':'. For example,
            // "08:15:00" gives {"08","15","00"} and the text "上午 08:15". A Do_time without a space
            // throws here.
            String[] time = model.getDo_time().split(" ")[1].split(":");
            if(model.getCard_no()!=null){
                // Hour 12 counts as afternoon, so "12:30" shows as "下午 12:30". The card number is
                // appended only when present.
                holder.mInfo.setText((Integer.parseInt(time[0]) < 12 ? "上午 " : "下午 ") + time[0] + ":" + time[1] + " 卡号：" + model.getCard_no());
            }else {
                holder.mInfo.setText((Integer.parseInt(time[0]) < 12 ? "上午 " : "下午 ") + time[0] + ":" + time[1]);
            }
            holder.mTime.setText(model.getDo_time().split(" ")[0]);

            // The avatar is cached on disk for all sources and cropped to a circle. The same
            // default image serves as placeholder and as error image.
            Glide.with(mContext).load(Api.getUrl(model.getKid_headerpic())).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.home_sign_default_image)
                    .error(R.drawable.home_sign_default_image).transform(new GlideCircleTransform(mContext)).into(holder.mUserIcon);
            Glide.with(mContext).load(Api.getUrl(model.getPic())).placeholder(R.drawable.home_sign_default_image)
                    .error(R.drawable.home_sign_default_image).into(holder.mPicImg);
            // The viewer receives a one-image list starting at index 0, marked as not local.
            holder.mPicImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> list = new ArrayList<>();
                    list.add(model.getPic());
                    mContext.startActivity(new Intent(mContext,
                            ComonPicPagerActivity.class).putExtra("imgs",model.getPic())
                            .putExtra("imgList", (Serializable) list).putExtra("img_index", 0).putExtra("is_local", false));
                }
            });
        }
        return view;
    }

    public static interface OperCallBack {
        void onOper(String userId, int position, int type);
    }

    /**
     * Created per row and not stored on the view, which matches the inflate-every-time approach in
     * getView.
     */
    class ViewHolder {
        @BindView(R.id.id_user_icon)
        ImageView mUserIcon;
        @BindView(R.id.id_user_name)
        TextView mUserName;
        @BindView(R.id.id_time)
        TextView mTime;
        @BindView(R.id.id_pic_img)
        ImageView mPicImg;
        @BindView(R.id.id_info)
        TextView mInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class BlackPageView {
        @BindView(R.id.id_nodata_tv)
        TextView mNodataTv;

        BlackPageView(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
