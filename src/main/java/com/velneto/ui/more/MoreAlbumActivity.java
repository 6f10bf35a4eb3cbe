/*
 * Shows a paged photo album: the user's own album, or a friend's album when friendDetailModel is
 * passed in the intent. Each page is requested from MoreAlbumPresenter with the user token, page
 * number and album owner id. The presenter answers through onLoadComplete, which hands the data to
 * MoreAlbumAdapter and turns load-more on or off. Pull to refresh restarts at page 1, and
 * load-more advances curPage, which is stepped back when a request fails. For the user's own
 * album, the list and page are read from cache at start and written back in onDestroy.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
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
import com.velneto.model.common.CacheInfoModel;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.GrowListModel;
import com.velneto.model.message.FriendDetailModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreAlbumPresenter;
import com.velneto.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝贝相册 java类
 */
public class MoreAlbumActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_xListView)
    XListView mXListView;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    private Context mContext;
    private MoreAlbumAdapter mAdapter;
    private MoreAlbumPresenter mPresenter;
    private Handler mHandler;
    private List<GrowListModel.DataEntity> mDataList = new ArrayList<>();
    private CacheInfoModel mCacheInfoModel;//缓存标记
    private UserInfoModel user;
    private String id = "";//需要获取相册的id
    /**
     * Page of the latest request; it starts at 1, and for the own album it can be restored from,
     * and is saved to, the cache info.
     */
    private int curPage = 1;
    private FriendDetailModel friendDetailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_album_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new MoreAlbumPresenter(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // processBundle must run first, because it sets the album owner id and, for the own album,
        // replaces mDataList with the cached list that the adapter is then built with.
        processBundle();
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("宝贝相册");
        mNodataTv.setVisibility(View.GONE);

        mAdapter = new MoreAlbumAdapter(MoreAlbumActivity.this, mDataList, friendDetailModel);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        // The loading indicator is shown only for a friend's album; the own album starts with its
        // cached rows.
        if (friendDetailModel != null){
            showLoading();
        }

        mPresenter.getAlbum(mContext, user.getData().getToken(), String.valueOf(curPage), id);
    }

    private void processBundle() {
        friendDetailModel = (FriendDetailModel) getIntent().getSerializableExtra("friendDetailModel");
        if (friendDetailModel == null){//如果为空 为自己
            id = user.getData().getId();
            mDataList = (List<GrowListModel.DataEntity>) CacheUtils.getInstance().loadCache(StaticDataUtils.MOREALBUM);
            mCacheInfoModel = (CacheInfoModel) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEINFO);
            // A missing cache gives an empty list.
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            }
        }else{
            id = friendDetailModel.getData().getId();
        }
    }

    private void getDataList(){
        mPresenter.getAlbum(mContext, user.getData().getToken(), String.valueOf(curPage), id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                break;
        }
    }

    private void onLoad() {

        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // curPage is advanced before the request; onLoadComplete steps it back if that page fails.
        curPage++;
        getDataList();
    }
    String data = "";
    @Override
    public void onRefresh() {
        // Clears the rows and restarts at page 1 before requesting.
        mDataList.clear();
        curPage = 1;
        getDataList();
        // First refresh: data is empty, so today's date is shown. A later refresh on the same day
        // finds data equal to today and shows "刚刚". On another day the previous date is shown.
        // data then holds today's date for the next comparison.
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
    public void onLoadComplete(Object data) {
        dismissLoading();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) data;
            // A failed first page takes the page number saved in the cache info if it is non-zero;
            // a failed later page undoes onLoadMore's increment, for example 4 back to 3.
            if (curPage == 1) {
                if (mCacheInfoModel != null) {
                    if (mCacheInfoModel.getMoreAlbumPage() != 0) {
                        curPage = mCacheInfoModel.getMoreAlbumPage();
                    }
                }
            } else {
                curPage--;
            }
            // States "40020" and "404" only turn load-more off without a message; other errors
            // show the server text.
            if (model.getState().equals("40020") || model.getState().equals("404")){
                mXListView.setPullLoadEnable(false);
            }else{
                Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
            onLoad();
        } else if (data instanceof GrowListModel) {
            GrowListModel model = (GrowListModel) data;
            mXListView.setPullLoadEnable(true);
            onLoad();
            // The second argument is true only for page 1.
            mAdapter.refreshData(model, curPage == 1 ? true : false);
            // A page with fewer than 10 items is treated as the last one, so load-more is turned
            // off.
            if (model.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            }
        }
    }

    @Override
    public void onLoadComplete(Object data, Class cls) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        // Only the own album is cached. The rows and the current page are saved before
        // super.onDestroy, and a new cache info is created if none was loaded.
        if (friendDetailModel == null) {
            CacheUtils.getInstance().saveCache(StaticDataUtils.MOREALBUM, mDataList);
            if (mCacheInfoModel == null) {
                mCacheInfoModel = new CacheInfoModel();
            }
            mCacheInfoModel.setMoreAlbumPage(curPage);
            CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEINFO, mCacheInfoModel);
        }
        super.onDestroy();
    }
}
