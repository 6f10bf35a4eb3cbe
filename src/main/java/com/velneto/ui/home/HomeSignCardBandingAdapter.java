/*
 * Supplies the rows of the bound-card list. The activity passes in its list and later replaces it
 * through refresh, which also redraws the list. Each row shows a card image chosen by position,
 * the name and school text, and the card number. Its delete button reports that row's card id back
 * through OperCallBack, so removal is handled by the host screen.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.HomeCardListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeCardListModel.DataBean> dataList = new ArrayList<>();
    private OperCallBack callBack;
    private Activity mActivity;

    public HomeSignCardBandingAdapter(Context context, List<HomeCardListModel.DataBean> list,OperCallBack callBack) {
        this.dataList = list;
        this.mContext = context;
        this.callBack = callBack;
        // The context is cast to Activity, so the adapter must be created with an Activity or
        // construction throws ClassCastException.
        mActivity = (Activity)mContext;
    }

    public void refresh(List<HomeCardListModel.DataBean> list) {
        // Null or empty input is replaced with a new empty list, so getCount never sees null after
        // refresh.
        if (null != list && list.size() > 0) {
            this.dataList = list;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public List<HomeCardListModel.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<HomeCardListModel.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeCardListModel.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and binds a new holder; convertView is not reused.
        View view = View.inflate(mContext, R.layout.home_sign_card_banding_item_layout, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        final HomeCardListModel.DataBean model = dataList.get(position);
        // Only the first five positions set a card image; rows from index 5 on keep the item
        // layout's own background.
        switch (position)
        {
            case 0:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_1);
                break;
            case 1:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_2);
                break;
            case 2:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_3);
                break;
            case 3:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_4);
                break;
            case 4:
                holder.mCardImg.setBackgroundResource(R.drawable.lebaos_card_5);
                break;
        }
        // Name and school are joined with a bullet, e.g. a card named "A" at school "B" shows
        // "A•B".
        holder.mName.setText(model.getName() + "•" + model.getKindergarten_name());
        holder.mCardNo.setText(model.getNo());
        // model is final so each row's listener reports the id of its own card.
        holder.mDelBanding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onOper(model.getId());
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.id_card_img)
        ImageView mCardImg;
        @BindView(R.id.id_name)
        TextView mName;
        @BindView(R.id.id_card_no)
        TextView mCardNo;
        @BindView(R.id.id_del_banding)
        TextView mDelBanding;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the hosting screen, which receives the id of the card whose delete button was
     * pressed.
     */
    public interface OperCallBack
    {
        void onOper(String id);
    }
}
