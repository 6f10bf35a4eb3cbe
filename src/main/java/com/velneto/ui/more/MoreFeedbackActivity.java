/*
 * Shows a paged list of the user's feedback entries and opens the screen for writing a new one. On
 * start it shows the cached first page, stored per account, then asks FeedbackPresenter for page
 * curPage. Results return through onLoadComplete: page 1 replaces the list and the cache, and
 * later pages are appended. Pull-to-load-more is enabled only when the response's isNext is "1".
 * Refresh resets to page 1, load-more advances curPage, and a failed load steps it back. A
 * RESULT_OK return from the add screen triggers a refresh.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.FeedbackListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreFeedbackActivity extends BaseActivity implements ILoadPVListener, XListView.IXListViewListener {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    private Context mContext;
    private MoreFeedbackAdapter mAdapter;
    private List<FeedbackListModel.DataBean> mDataList = new ArrayList<>();
    private UserInfoModel user;
    /**
     * One-based page number. It is incremented before a load-more request and decremented if that
     * request fails, so the next attempt asks for the same page.
     */
    private int curPage = 1;
    /**
     * Date of the previous refresh, used by onRefresh to choose the refresh-time label.
     */
    String data = "";
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedback_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new MoreFeedbackAdapter(this, mDataList);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);
        // The cache is read before the network request so the list appears at once. The key
        // includes the account, so each user has a separate cached list.
        FeedbackListModel m = (FeedbackListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount());
        if (m != null && m.getData().size() > 0) {
            mDataList.addAll(m.getData());
            mAdapter.refreshData(mDataList);
            mXListView.setPullLoadEnable(false);
        }
        // The loading indicator appears only when nothing is cached; otherwise the cached rows
        // stay visible while the request runs.
        if (m == null) showLoading();
        getDataList();
    }

    private void getDataList() {
        mPresenter.getFeedbackList(mContext, String.valueOf(curPage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_add_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_add_lin:
                // onActivityResult ignores the request code, so any RESULT_OK return from this
                // screen refreshes the list.
                startActivityForResult(new Intent(mContext, MoreFeedbackAddActivity.class), 1001);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Utils.closeInputPad((Activity) mContext);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadComplete(Object obj) {
        dismissLoading();
        if (obj instanceof HttpErrorModel) {
            // Both result branches stop the refresh and load-more indicators first, whatever the
            // outcome.
            onLoad();
            HttpErrorModel m = (HttpErrorModel) obj;
            // Example: load-more moves curPage from 2 to 3 and the request fails, so it goes back
            // to 2. A failure on page 1 leaves it at 1.
            if (curPage > 1) {
                curPage--;
            }
            // An error whose state is "404" is not shown; any other error shows the server's
            // message.
            if (!m.getState().equals("404")) {
                Snackbar.make(mTitle, ((HttpErrorModel) obj).getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (obj instanceof FeedbackListModel) {
            onLoad();
            FeedbackListModel m = ((FeedbackListModel) obj);
            // A page-1 response clears the rows, including cached rows added in init, and
            // overwrites the cache. Later pages are never cached, so the cache only ever holds the
            // first page.
            if (curPage == 1) {
                mDataList.clear();
                mAdapter.refreshData(mDataList);
                CacheUtils.getInstance().saveCache(StaticDataUtils.FEEDBACK_URL + user.getData().getAccount(), m);
            }
            if (m != null && m.getData().size() > 0) {
                mDataList.addAll(m.getData());
                mAdapter.refreshData(mDataList);
            }
            // A missing, empty or any other isNext value disables loading further pages.
            if (!TextUtils.isEmpty(m.getIsNext()) && m.getIsNext().equals("1")) {
                mXListView.setPullLoadEnable(true);
            } else {
                mXListView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class clas) {

    }

    @Override
    public void onLoadMore() {
        curPage++;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the request, so the screen stays blank until the response
        // arrives.
        mDataList.clear();
        mAdapter.refreshData(mDataList);
        curPage = 1;
        getDataList();
        // First refresh: data is "", so today's date is shown. A second refresh the same day
        // matches today and shows the fixed label. If the day has changed, the previous refresh's
        // date is shown. data is then set to today either way.
        if (data.equals("")) {
            data = TimeUtils.getTodayDate();
        } else if (data.equals(TimeUtils.getTodayDate())) {
            data = "刚刚";
        }
        mXListView.setRefreshTime(data);
        data = TimeUtils.getTodayDate();
    }

    /**
     * Called on every response, so neither indicator keeps spinning after success or failure.
     */
    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }
}
