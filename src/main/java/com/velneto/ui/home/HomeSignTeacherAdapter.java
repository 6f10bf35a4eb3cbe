/*
 * Backs a single-choice teacher list. getView inflates or reuses a row, shows the item's name, and
 * picks the selected or unselected image by comparing the row position with selectPosition. A tap
 * on a row only reports the teacher's account id, name, position and the type value 1 through
 * OperCallBack. The adapter never changes selectPosition itself, so the highlight moves only after
 * setSelectPosition is called and the rows are bound again.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velneto.R;
import com.velneto.model.home.HomeSignTeacherListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeSignTeacherAdapter extends BaseAdapter {
    private List<HomeSignTeacherListModel.BeanData> dataList = new ArrayList<>();
    private Context mContext;
    private Activity mActivity;
    /**
     * Defaults to 0, so the first row shows as selected until another position is set.
     */
    private int selectPosition;
    private OperCallBack callBack;

    public HomeSignTeacherAdapter(Context context, List<HomeSignTeacherListModel.BeanData> dataList, OperCallBack callBack) {
        this.dataList = dataList;
        this.mContext = context;
        this.callBack = callBack;
        // The cast requires the given context to be an Activity; any other Context makes the
        // constructor throw ClassCastException.
        mActivity = (Activity) context;
    }

    public List<HomeSignTeacherListModel.BeanData> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference without redrawing, so rows change only when the list is bound
     * again.
     */
    public void setDataList(List<HomeSignTeacherListModel.BeanData> dataList) {
        this.dataList = dataList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeSignTeacherListModel.BeanData getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.home_teacher_list_item, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored as the tag so that a recycled row skips layout inflation and
            // view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final HomeSignTeacherListModel.BeanData model = dataList.get(position);
        viewHolder.mNameTv.setText(model.getName());
        // The listener is reassigned on every bind, so a recycled row reports the item and
        // position it currently shows rather than the one it was created for.
        viewHolder.mTeacherLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onOper(model.getAccount_id(), model.getName(), position, 1);
            }
        });
        if (selectPosition == position) {
            viewHolder.mSelectBtn.setBackgroundResource(R.drawable.selected_btn);
        } else {
            viewHolder.mSelectBtn.setBackgroundResource(R.drawable.unselected_btn);
        }
        return convertView;
    }

    public interface OperCallBack {
        public void onOper(String id, String name, int position, int type);
    }

    class ViewHolder {
        @BindView(R.id.id_teacher_lin)
        RelativeLayout mTeacherLin;
        @BindView(R.id.id_name_tv)
        TextView mNameTv;
        @BindView(R.id.id_select_btn)
        ImageView mSelectBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
