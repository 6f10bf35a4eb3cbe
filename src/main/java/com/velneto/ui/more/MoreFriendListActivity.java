/*
 * Lists the user's friends. onCreate loads the stored user, sets up the list and its adapter, then
 * asks MoreKidPresenter for the friend list with the user's token while a loading indicator shows.
 * onLoadComplete(Object) handles the response: it hides the indicator, then either shows an error
 * message or appends the friends to mData and refreshes the list. MyAdapter renders mData
 * directly, and tapping a row opens MoreFriendInfoActivity with that row's DataBean.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 亲友列表
 */
public class MoreFriendListActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_parent_lv)
    ListView mParentLv;

    private MyAdapter adapter;
    /**
     * Backing list shared with MyAdapter, which reads it on every call, and with the row click
     * handler, which indexes it by position.
     */
    private List<UserFriendModel.DataBean> mData = new ArrayList<UserFriendModel.DataBean>();
    private Context mContext = this;
    /**
     * Built at field initialization with this activity, which implements ILoadPVListener.
     */
    private MoreKidPresenter mMoreKidPresenter = new MoreKidPresenter(this);
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_list_layout);
        ButterKnife.bind(this);
        // Must run before setData, which reads the token from this object.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        initView();
        setData();
    }

    /**
     * 获取亲友列表
     */
    private void setData() {
        showLoading();
        // The loading indicator shown just above is hidden in onLoadComplete(Object).
        mMoreKidPresenter.getKidFriendList(mContext, user.getData().getToken());
    }

    private void initView() {
        mTitle.setText("亲友列表");
        adapter = new MyAdapter();
        mParentLv.setAdapter(adapter);
        mParentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, which works because the adapter's rows map one
                // to one onto mData. The DataBean travels as a Serializable extra under
                // "parentInfo", the key MoreFriendInfoActivity reads.
                startActivity(new Intent(mContext, MoreFriendInfoActivity.class).putExtra("parentInfo", mData.get(position)));
            }
        });

    }

    @OnClick({R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;

        }
    }

    @Override
    public void onLoadComplete(Object entry, Class ct) {

    }

    @Override
    public void onLoadComplete(Object entry) {
        // Hidden first so the indicator goes away on both the error and the success path.
        dismissLoading();
        if (entry instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) entry;
            // An error whose state is "404" shows nothing; any other state shows its message in a
            // short Snackbar anchored to the title view.
            if (null != errorModel && !errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (entry instanceof UserFriendModel) {
            UserFriendModel userFriendModel = (UserFriendModel) entry;
            // Appends rather than replaces, so mData grows with each response received.
            // notifyDataSetChanged must follow because the adapter keeps no copy of its own.
            mData.addAll(userFriendModel.getData());
            adapter.notifyDataSetChanged();
        }
    }

    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A null view means no recycled row is available, so a new row is inflated and its
            // holder stored in the tag. Otherwise the tagged holder is reused, so view lookups run
            // once per row view.
            if (view == null) {
                view = View.inflate(mContext, R.layout.more_friend_item_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            UserFriendModel.DataBean friendModel = mData.get(i);
            // The default icon covers both the wait and a failed load, and the image is drawn
            // through a rounding transform.
            Glide.with(mContext)
                    .load(Api.getUrl(friendModel.getHeaderpic())).placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon)
                    .transform(new GlideRoundTransform(mContext, 6))
                    .into(holder.mTeacherpicImg);
            holder.mTeacherNameTv.setText(friendModel.getNickname());

            return view;
        }


        class ViewHolder {
            @BindView(R.id.id_teacherpic_img)
            ImageView mTeacherpicImg;
            @BindView(R.id.id_teacherName_tv)
            TextView mTeacherNameTv;

            /**
             * Fills both fields through MoreFriendListActivity$MyAdapter$ViewHolder_ViewBinding.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
