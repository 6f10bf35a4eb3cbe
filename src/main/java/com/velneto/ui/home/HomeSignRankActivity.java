/*
 * Shows this month's sign-in ranking in a pull-to-refresh XListView. onCreate binds the views,
 * loads the stored user and creates a HomeSignPresenter with this activity as its listener. init
 * then shows the loading indicator and asks for the ranking using the user's token and id. The
 * presenter answers through onLoadComplete, which either shows an error Snackbar or refills
 * mDataList, a list the adapter also holds, and then stops the list's refresh animation. A
 * pull-down repeats the request and updates the refresh-time label.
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
import com.velneto.model.home.HomeSignRankListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignPresenter;
import com.velneto.ui.util.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 本月签到排行榜
 */
public class HomeSignRankActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_xListView)
    XListView mXListView;

    /**
     * This is the same list instance handed to HomeSignRankAdapter, so clearing and refilling it
     * here changes what the adapter reads.
     */
    private List<HomeSignRankListModel.DataBean> mDataList = new ArrayList<>();
    private HomeSignRankAdapter mAdapter;

    private int curPage = 1;
    private Context mContext;
    private String ymStr = "";
    private UserInfoModel user;
    private HomeSignPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_rank_activity_layout);
        // Binding must come before init, which sets text and an adapter on the bound views.
        ButterKnife.bind(this);
        mContext = this;
        // Loaded before init because getDataList reads the token and id from it, so a missing user
        // or missing user data would fail there.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeSignPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("本月签到排行榜");
        mAdapter = new HomeSignRankAdapter(HomeSignRankActivity.this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // The indicator is hidden again in either onLoadComplete overload.
        showLoading();
        getDataList();
    }

    private void getDataList() {
        mPresenter.getSignRankMonth(mContext, user.getData().getToken(), user.getData().getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session call, paired with MobclickAgent.onPause below so the analytics see this
        // page open and close.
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

    /**
     * Only clicks on the id_leftLay view end up here, and they close this screen.
     */
    @OnClick({R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * Ends both the header and footer animations, and runs after either handled response type so
     * the list leaves its loading state.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    /**
     * Holds the date of the previous refresh and stays empty until the first pull; it decides the
     * label passed to setRefreshTime.
     */
    String data = "";

    @Override
    public void onRefresh() {
        curPage = 1;
        getDataList();

        // Example: the first pull shows the value of TimeUtils.getTodayDate, and a second pull on
        // the same date finds data equal to it and shows "刚刚". On a later date the stored earlier
        // date is shown, and data is then reset to today for the next pull.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else {
            if (data.equals(TimeUtils.getTodayDate())) {
                data = "刚刚";
            }
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        // Error and data responses both end with onLoad, while other object types only dismiss the
        // loading indicator.
        if (o instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) o;
            Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            onLoad();
        } else if (o instanceof HomeSignRankListModel) {
            HomeSignRankListModel mHomeSignRankListModel = (HomeSignRankListModel) o;
            // Clearing and then calling addAll keeps the shared list instance, so refreshData
            // receives the same reference the adapter already has.
            mDataList.clear();
            mDataList.addAll(mHomeSignRankListModel.getData());
            mAdapter.refreshData(mDataList);
            onLoad();
        }
    }

    @Override
    public void onLoadComplete(Object o, Class clazz) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Saves the last loaded ranking under the StaticDataUtils.HOMENOTICE cache key before the
        // activity is torn down.
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMENOTICE, mDataList);
        super.onDestroy();
    }
}
