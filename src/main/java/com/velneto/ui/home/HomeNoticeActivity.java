package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.common.lib.utils.CacheUtils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.ShareModel;
import com.velneto.model.home.HomeNoticeListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeNoticePresenter;
import com.velneto.ui.util.TimeUtils;
import com.velneto.ui.widget.NewDialog;
import com.velneto.ui.widget.SharePopupWindow;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNoticeActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeNoticeAdapter.OperCallBack, PlatformActionListener, Handler.Callback {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @BindView(R.id.id_no_read_text)
    TextView mNoReadText;
    @BindView(R.id.id_read_text)
    TextView mReadText;
    @BindView(R.id.id_no_read_view)
    View mNoReadView;
    @BindView(R.id.id_read_view)
    View mReadView;

    @BindView(R.id.id_shadow)
    View mShadow;
    @BindView(R.id.id_bottom_lin)
    LinearLayout mBottomLin;
    @BindView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @BindView(R.id.id_xListView)
    XListView mXListView;

    private NewDialog dialog;

    private HomeNoticeAdapter mAdapter;
    private HomeNoticePresenter mPresenter;
    private List<HomeNoticeListModel.DataEntity> mDataList = new ArrayList<>();

    private Context mContext;

    private int curPage = 1;
    private boolean isLoadMore = false;
    private int type = 0;//0 未读  1 已读

    private Boolean isScreenSelect = false;//是否是选择状态

    private UserInfoModel user;

    private List<String> ids = new ArrayList<>();
    private Boolean isSelectAll = false;//是否是选中全部

    private String noticeId;

    private SharePopupWindow share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_notice_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        mPresenter = new HomeNoticePresenter(this);

        init();
        //设置通知为0
        LebaosApplication.getHomeRemindModel().setNotice(0);
    }

    private void init() {

        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mTitle.setText("园区通知");

        mAdapter = new HomeNoticeAdapter(this, mDataList, this);
        mXListView.setAdapter(mAdapter);
        mXListView.setPullLoadEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setDivider(null);

        HomeNoticeListModel homeNoticeListModel = (HomeNoticeListModel) CacheUtils.getInstance().loadCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount());
        if (null != homeNoticeListModel) {
            if (homeNoticeListModel.getData().size() > 0) {
                mDataList.addAll(homeNoticeListModel.getData());
                mAdapter.refreshData(mDataList);
                mXListView.setPullLoadEnable(false);
            }
        }
        if (null == homeNoticeListModel) {
            showLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();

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
     * 获取通知列表数据
     */
    private void getDataList() {
        mPresenter.getNoticeList(mContext, user.getData().getToken(), String.valueOf(curPage), type);
    }

    /**
     * 增加点赞
     */
    private void addNoticePraise() {
        mPresenter.addNoticePraise(mContext, noticeId);
    }

    private void readBatch() {
        //批量设置已读
        String temp = "";
        for (int i = 0; i < ids.size(); i++) {
            if ((i + 1) != ids.size()) {
                temp = temp + ids.get(i) + "|";
            } else {
                temp = temp + ids.get(i);
            }
        }
        mPresenter.readBatch(mContext, temp);
    }

    @OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin,
            R.id.id_rightLay, R.id.id_select_all_lin, R.id.id_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay://返回
                finish();
                break;
            case R.id.id_no_read_lin://未读
                mNoReadText.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mNoReadView.setVisibility(View.VISIBLE);
                mReadView.setVisibility(View.INVISIBLE);

                mRightLay.setVisibility(View.VISIBLE);

                type = 0;
                showLoading();
                onRefresh();
                break;
            case R.id.id_read_lin://已读
                mReadText.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                mNoReadText.setTextColor(Color.parseColor("#464646"));
                mNoReadNum.setTextColor(Color.parseColor("#464646"));
                mReadView.setVisibility(View.VISIBLE);
                mNoReadView.setVisibility(View.INVISIBLE);
                mRightLay.setVisibility(View.INVISIBLE);
                clearSelectStatus();
                ids.clear();
                type = 1;
                showLoading();
                onRefresh();
                break;
            case R.id.id_rightLay://筛选
                if (isScreenSelect) {
                    clearSelectStatus();
                    ids.clear();
                } else {
                    isScreenSelect = true;
                    mRightText.setText("取消");
                    mRightText.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                    mShadow.setVisibility(View.VISIBLE);
                    mBottomLin.setVisibility(View.VISIBLE);
                    mAdapter.setScreen(isScreenSelect);
                }

                mAdapter.refreshData(mDataList);
                break;
            case R.id.id_select_all_lin://全选
                if (isSelectAll) {
                    isSelectAll = false;
                    addNoticeSelectId(false);
                    mSelectBtn.setImageResource(R.drawable.not_select);
                } else {
                    isSelectAll = true;
                    addNoticeSelectId(true);
                    mSelectBtn.setImageResource(R.drawable.is_select);
                }
                mAdapter.setIds(ids);
                mAdapter.refreshData(mDataList);
                break;

            case R.id.id_submit_tv://批量设置已读
                if (ids.size() == 0) {
                    Snackbar.make(mTitle, "请选择您需要标记为已读的通知", Snackbar.LENGTH_SHORT).show();
                } else {
                    dialog = new NewDialog(this);
                    dialog.show();
                    dialog.initTipView(getResources().getString(R.string.read_notice));
                    dialog.initLeftButton(getString(R.string.prompt_no),
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.initRightButton(getString(R.string.prompt_yes),
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    clearSelectStatus();
                                    if (ids == null || ids.size() <= 0) {
                                        mAdapter.refreshData(mDataList);
                                    } else {
                                        readBatch();
                                    }
                                    ids.clear();
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    public void clearSelectStatus() {
        mShadow.setVisibility(View.GONE);
        mBottomLin.setVisibility(View.GONE);
        isScreenSelect = false;
        isSelectAll = false;
        mRightText.setBackgroundResource(R.drawable.screen_btn);
        mRightText.setText("");
        mSelectBtn.setImageResource(R.drawable.not_select);
        mAdapter.setScreen(isScreenSelect);
    }

    private void addNoticeSelectId(Boolean isSelect) {
        if (isSelect) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (!ids.contains(mDataList.get(i).getId())) {
                    ids.add(mDataList.get(i).getId());
                }
            }
        } else {
            ids.clear();
        }
    }

    private void onLoad() {
        mXListView.stopRefresh();
        mXListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        curPage++;
        getDataList();
    }

    String data = "";

    @Override
    public void onRefresh() {
        isLoadMore = false;
        curPage = 1;
        getDataList();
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
        if (o instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) o;
            if (errorModel.getState().equals("404")) {
                if (curPage == 1) {
                    mRightLay.setVisibility(View.INVISIBLE);
                    mDataList.clear();
                    mAdapter.refreshData(mDataList);
                    CacheUtils.getInstance().saveCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount(), null);
                    if (type == 0) {
                        mNoReadNum.setText("0");
                    }
                }
                mXListView.setPullLoadEnable(false);
                onLoad();
            } else {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
                if (isLoadMore && curPage > 1) {
                    curPage--;
                }
                isLoadMore = false;
            }
            onLoad();
        } else if (o instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) o;
            onRefresh();
        } else if (o instanceof HomeNoticeListModel) {
            HomeNoticeListModel noticeListModel = (HomeNoticeListModel) o;
            isLoadMore = false;

            if (type == 0) {
                mNoReadNum.setText("" + noticeListModel.getAllnum());
            }
            if (curPage == 1) {
                mDataList.clear();
            }
            if (noticeListModel.getData().size() > 0) {
                mDataList.addAll(noticeListModel.getData());
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).getIs_top().equals("1")) {
                        HomeNoticeListModel.DataEntity model = mDataList.get(i);
                        mDataList.remove(i);
                        mDataList.add(0, model);
                    }
                }
            }
            onLoad();
            mAdapter.refreshData(mDataList);

            //如果请求数据小于10 则说明没有更多数据了
            if (noticeListModel.getData().size() < 10) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }
            if (curPage == 1) {
                CacheUtils.getInstance().saveCache(StaticDataUtils.NOTICE_URL + user.getData().getAccount(), noticeListModel);
            }
        }
    }

    @Override
    public void onLoadComplete(Object o, Class aClass) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMENOTICE, mDataList);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("postion", 0);
            mDataList.get(position).setIs_read(1);
            mAdapter.refreshData(mDataList);
        }

    }

    @Override
    public void opPrise(String id, int position) {
        noticeId = id;
        addNoticePraise();
    }

    @Override
    public void onSelectScreenItem(String id, int position) {
        if (ids.size() > 0 && ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        mAdapter.setIds(ids);
        mAdapter.refreshData(mDataList);
    }

    @Override
    public void onShare(int position, String url) {
        ShareSDK.initSDK(mContext);
        share = new SharePopupWindow(this);
        share.setPlatformActionListener(this);
        ShareModel shareModel = new ShareModel();
        shareModel.setUrl(url);
        share.initShareParams(shareModel);
        share.showShareWindow();
        share.showAtLocation((View) findViewById(R.id.id_rightLay),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,
                0);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            Snackbar.make(mTitle, "分享失败", Snackbar.LENGTH_SHORT).show();
        }
        if (null != share) {
            share.dismiss();
        }
        //当取消的时候不给与任何提示

        return false;
    }
}
