/*
 * Shows the parents linked to the stored user as a list, and opens one parent's details on tap.
 * onCreate binds the views, loads the user, attaches an adapter backed by mData, then asks
 * MoreKidPresenter for the list with the user's token. onLoadComplete appends the returned parents
 * to mData and refreshes the adapter. Each row click starts MoreParentInfoActivity with that row's
 * id as "parentId".
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreParentModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;

import java.util.ArrayList;
import java.util.List;

public class MoreParentListActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_parent_lv)
    ListView mParentLv;

    private UserInfoModel user;
    /**
     * The adapter reads this list directly, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<MoreParentModel.DataBean> mData= new ArrayList<>();
    private MyAdapter adapter;
    private Context mContext=this;
    private MoreKidPresenter mMoreKidPresenter = new MoreKidPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_list_layout);
        ButterKnife.bind(this);

        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        // The adapter is set first, so it exists when the presenter's result arrives.
        initView();
        setData();

    }

    private void setData() {

        showLoading();
        // The result or error comes back through onLoadComplete(Object).
        mMoreKidPresenter.getKidParentList(mContext,user.getData().getToken());
    }

    private void initView() {

        mTitle.setText("家长列表");
        adapter = new MyAdapter();
        mParentLv.setAdapter(adapter);
    }

    @Override
    public void onLoadComplete(Object object, Class cls) {

    }
    @OnClick(R.id.id_leftLay)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

        }
    }


    /**
     * An inner class, so it reads the activity's mData and context without copies.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids follow order and do not stay with an item.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A row view is inflated only when none is recycled; its holder is stored as the tag
            // so reuse skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.more_sign_items_layout, null);

                holder.mPatentTv = (TextView) convertView
                        .findViewById(R.id.lv_item_sign_tv);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is set again on every bind, so a recycled row opens the parent now at
            // its position, not the one it first showed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The extra key must match the "parentId" that MoreParentInfoActivity reads.
                    startActivity(new Intent(mContext,MoreParentInfoActivity.class)
                            .putExtra("parentId",mData.get(position).getId()));
                }
            });


            holder.mPatentTv.setText(mData.get(position).getName());

            return convertView;
        }

        class ViewHolder {

            public TextView mPatentTv;
        }
    }

    @Override
    public void onLoadComplete(Object obj) {

        dismissLoading();

        if (obj instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) obj;
            if (error != null) {
                // A "401" state shows no snackbar; any other error shows its message.
                if (!error.getState().equals("401")) {
                    Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (obj instanceof MoreParentModel) {

            MoreParentModel info = (MoreParentModel) obj;
            // Appends without clearing, so each successful response adds its parents after the
            // rows already shown.
            mData.addAll(info.getData());
            adapter.notifyDataSetChanged();

        }
    }
}
