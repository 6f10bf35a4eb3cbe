/*
 * Shows a camera's weekly video opening times as a seven-row list. onCreate reads the camera id
 * and name from the intent and loads the stored user, and getDataList sends the user's token and
 * id with the camera id to HomeOnlinePresenter.getCamOpenTime. init first sends it behind a
 * loading indicator, and pull-to-refresh sends it again. Results arrive in onLoadComplete: an
 * error only ends the refresh state, while a result goes to dealData. dealData regroups the flat
 * entries into one sub-list per weekday inside mDataList, the same list the adapter reads, and on
 * destroy that list is written to the cache.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeOlineCamOpenModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频开放时间界面类
 */
public class HomeOnlineOpenTimeActivity extends BaseActivity implements XListView.IXListViewListener,ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_carm_name)
    TextView mCarmName;

    @BindView(R.id.id_xListView)
    XListView mXListView;

    private HomeOnlineOpenTimeAdapter mAdapter;

    private UserInfoModel user;
    private HomeOnlinePresenter mPresenter;
    /**
     * One inner list per weekday, index 0 for week "1"; the adapter holds this same instance, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<List<HomeOlineCamOpenModel.DataBean>> mDataList = new ArrayList<>();
    private int curPage = 1;
    private Context mContext;
    private String camId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_online_open_time_activity);
        ButterKnife.bind(this);
        mContext = this;
        // getStringExtra returns null when the extra is absent, and camId is then sent as-is in
        // every request.
        camId = getIntent().getStringExtra("camId");
        mCarmName.setText(getIntent().getStringExtra("curCamName"));
        // The stored user and its data must exist, because getDataList reads the token and id from
        // them on every request.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeOnlinePresenter(this);
        init();
        // Sets the shared home reminder model's notice value to 0 when this screen opens.
        LebaosApplication.getHomeRemindModel().setNotice(0);
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("视频开放时间");

        mAdapter = new HomeOnlineOpenTimeAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        // Paging stays off because dealData replaces the whole list on each answer, so only
        // pull-to-refresh reloads.
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // The indicator is dismissed in either onLoadComplete overload.
        showLoading();
        getDataList();

    }

    /**
     * 获取列表对象
     */
    private void getDataList() {
        mPresenter.getCamOpenTime(mContext, user.getData().getToken(), user.getData().getId(),camId);

    }

    /**
     * Holds the refresh label value between refreshes; it starts empty so the first refresh can be
     * told apart.
     */
    String data = "";
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @OnClick({R.id.id_leftLay})
    public void onClick(View view) {
        switch (view.getId()) {
            //左边返回按钮
            case R.id.id_leftLay:
                finish();
                break;
            default:
                break;
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }


    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        getDataList();
        // First refresh: data is empty, so the label shows the string from
        // TimeUtils.getTodayDate(). A later refresh with the same string shows 刚刚 (just now), and
        // if the string has changed, the older stored value is shown. Either way, data then takes
        // the current string for the next refresh.
        if (data.equals("")){
            data = TimeUtils.getTodayDate();
        }else if(data.equals(TimeUtils.getTodayDate())){
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        // A state of "404" ends the refresh silently and keeps paging off; any other error also
        // ends it and shows the server message in a Snackbar anchored to the title.
        if (o instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) o;
            if (model.getState().equals("404")) {
                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                onLoad();
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (o instanceof HomeOlineCamOpenModel) {
            HomeOlineCamOpenModel model = (HomeOlineCamOpenModel) o;
            onLoad();
            dealData(model);

        }
    }


    /**
     * Rebuilds mDataList as exactly seven inner lists for weeks 1 to 7 in order. Example: entries
     * with weeks "1","1","3" give day 1 two entries and day 3 one entry, while days 2, 4, 5, 6 and
     * 7 each get one placeholder marked 当天不开放 (closed that day). Entries whose week is not "1" to
     * "7" are left out. An empty answer gives seven placeholders marked 全天开放 (open all day).
     */
    private void dealData(HomeOlineCamOpenModel model) {
        mDataList.clear();
        if (model.getData().size() > 0) {
            for (int i = 0; i < 7; i++) {
                List<HomeOlineCamOpenModel.DataBean> list = new ArrayList<>();
                for (int j = 0; j < model.getData().size(); j++) {
                    // Week is compared as a string, so a value like "01" would not match day 1.
                    if (model.getData().get(j).getWeek().equals("" + (i + 1))) {
                        list.add(model.getData().get(j));
                    }
                }

                if(list.size() > 0){
                    mDataList.add(list);
                }else{
                    HomeOlineCamOpenModel.DataBean bean = new HomeOlineCamOpenModel.DataBean();
                    bean.setWeek(String.valueOf(i + 1));
                    bean.setMark("当天不开放");
                    list.add(bean);
                    mDataList.add(list);
                }
            }
        }else{
            for (int k = 0; k < 7; k++) {
                List<HomeOlineCamOpenModel.DataBean> list2 = new ArrayList<>();
                HomeOlineCamOpenModel.DataBean bean = new HomeOlineCamOpenModel.DataBean();
                bean.setWeek(String.valueOf(k + 1));
                bean.setMark("全天开放");
                list2.add(bean);
                mDataList.add(list2);
            }
        }
        // Passing the same instance keeps the adapter and the activity on one list.
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onLoadComplete(Object o, Class c) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Writes the current weekday rows to the cache under StaticDataUtils.HOMENOTICE before the
        // activity is torn down.
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMENOTICE,mDataList);
        super.onDestroy();
    }
}
