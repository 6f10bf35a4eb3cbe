/*
 * Lists cars with one selected car, whose marker uses a distinct background. Tapping a row reports
 * its id through OperCallBack and does not change the selection itself. The selection changes only
 * through setSelectCarId, which stores the id and redraws every row.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.HomeCarListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeCarListAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list as is, so it must be non-null for getCount.
     * refreshData replaces null or empty input with a new empty list.
     */
    private List<HomeCarListModel.Data> dataList = new ArrayList<>();

    private Context mContext;

    private String selectCarId;

    public String getSelectCarId() {
        return selectCarId;
    }

    public void setSelectCarId(String selectCarId) {
        this.selectCarId = selectCarId;
        notifyDataSetChanged();
    }

    private OperCallBack operCallBack;

    public HomeCarListAdapter(Context mContext, List<HomeCarListModel.Data> dataList, OperCallBack operCallBack) {
        this.dataList = dataList;
        this.mContext = mContext;
        this.operCallBack = operCallBack;
    }

    public void refreshData(List<HomeCarListModel.Data> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCarListModel.Data getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view is reused only if it carries a holder tag. Otherwise a fresh row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.home_car_list_item_layout , null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final HomeCarListModel.Data model = dataList.get(position);
        // A row is selected when its id equals selectCarId. The model id must be non-null, and a
        // null selectCarId selects no row.
        if (model.getId().equals(selectCarId)) {
            holder.mSelectMark.setBackgroundResource(R.drawable.blue_2_origin);
            holder.mCarName.setTextColor(Color.parseColor("#EE4DB5"));
        } else {
            holder.mSelectMark.setBackgroundResource(R.drawable.gray_origin);
            holder.mCarName.setTextColor(Color.parseColor("#EE4DB5"));
        }

        holder.mCarName.setText(model.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is passed on. The callback must be non-null, since it is called
                // without a check.
                operCallBack.onSelectCar(model.getId());
            }
        });

        convertView.setTag(holder);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.id_select_mark) View mSelectMark;
        @BindView(R.id.id_car_name) TextView mCarName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the owner to react to a tapped car, given its id.
     */
    public interface OperCallBack {
        void onSelectCar(String carId);
    }
}
