/*
 * Lists the user's cameras and hosts the player frame that HomeOnlineAdapter drives, then meters
 * and reports the video traffic while a camera plays. Startup binds views, loads the stored user
 * and asks HomeOnlinePresenter for the camera list, whose result lands in onLoadComplete and is
 * handed to the adapter. onStartMonitor finds this app's uid and stores a received-bytes baseline
 * in down. Each onUpStreamFlow turns the growth since the last sample into a delta, checks it
 * against flow_rate and posts it to upUnitFlowHandler, which reports it to the server. Too many
 * failed reports, or a server verdict that watching is not allowed, reach handler, which calls
 * stopPlay. Orientation changes switch the player frame between a 200dp strip and full screen.
 */
package com.velneto.ui.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.ParseJsonUtils;
import com.common.lib.utils.Utils;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.CameraMonitorModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.ui.util.LogcatHelper;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线视频
 */
public class HomeOnlineActivity extends BaseActivity implements XListView.IXListViewListener,
        ILoadPVListener, HomeOnlineAdapter.OnCameraMonitorListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightLay)
    LinearLayout idRightLay;
    @BindView(R.id.id_title_lin)
    LinearLayout mTitleLin;
    @BindView(R.id.id_xListView)
    XListView mXlistview;
    @BindView(R.id.id_play_lin)
    FrameLayout mPlayLin;
    @BindView(R.id.id_leftBtnImg1)
    ImageView mLeftBtnImg1;
    @BindView(R.id.id_leftLay1)
    LinearLayout mLeftLay1;
    @BindView(R.id.id_title1)
    TextView mTitle1;
    @BindView(R.id.id_rightLay1)
    LinearLayout mRightLay1;
    @BindView(R.id.id_title_lin1)
    LinearLayout mTitleLin1;
    @BindView(R.id.id_nodata_lay)
    LinearLayout mNodataLay;
    @BindView(R.id.id_nodata_iv)
    ImageView mNodataIv;
    @BindView(R.id.id_nodata_tv)
    TextView mNodataTv;
    @BindView(R.id.id_play)
    LinearLayout mPlay;

    /**
     * Portrait position of the player frame, read one second after initView and put back when the
     * screen returns to portrait.
     */
    float mediaPlayerX, mediaPlayerY;

    private Context mContext = this;
    private UserInfoModel user;
    private List<HomeOnlineModel.DataBean> mDataList = new ArrayList<>();
    private HomeOnlineAdapter mAdapter;

    /**
     * Built with this activity as its ILoadPVListener.
     */
    private HomeOnlinePresenter mPresenter = new HomeOnlinePresenter(this);
    /**
     * Set only in onConfigurationChanged, true in landscape; while true, back and the left title
     * button rotate to portrait instead of leaving.
     */
    private boolean isFullscreen = false;
    /**
     * The fields from here to flow_rate are copied in onStartMonitor; all but flow_rate are sent
     * with each flow report.
     */
    private String terminalId = "";
    private String qualityName = "";
    private String backPlafromQulityName = "";
    private String remark = "";
    /**
     * Decimal limit used in onUpStreamFlow as flow_rate * 1024 * timeInt bytes per sample; an
     * empty string turns the check off.
     */
    private String flow_rate = "";

    private String errorMsg = "";

    /**
     * Received-bytes counter for uid at the last sample, the baseline each delta is measured from.
     */
    private long down = 0;//当前流量

    private String camera_id = "";
    private String live_id = "";
    private String watch_id = "";
    private String account_id = "";
    /**
     * Gates reporting in onUpStreamFlow: set true by onStartMonitor, cleared by stopPlay and
     * onStopMonitor.
     */
    private boolean upFlow = false;
    /**
     * Stays 0 until onStartMonitor finds a matching process; while 0, every traffic callback does
     * nothing.
     */
    private int uid = 0;
    private int timeInt = 2;

    /**
     * Failed reports since the last reset in onStartMonitor or stopPlay; it is not cleared by a
     * success, and at 40 it posts what=1 to handler.
     */
    private int errorCount=0;


    /**
     * Takes arg1 as the byte delta from TrafficStats and arg2 as the flow passed in by the monitor
     * callback, and posts both with the camera ids, device details and quality settings to the
     * state-check service.
     */
    private Handler upUnitFlowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final int orings = msg.arg1;//小单位的流量
            int flows = msg.arg2;//萤石单位的流量

            String RELESE_BRAND = android.os.Build.BRAND;//手机的品牌
            String RELESE_VERSION = android.os.Build.VERSION.RELEASE;//系统的版本
            String RELESE_MODEL = Build.MODEL;//手机的型号

            Map<String, String> params = new HashMap<>();
            params.put("token", user.getData().getToken());
            params.put("camera_id", camera_id);
            params.put("live_id", live_id);
            params.put("watch_id", watch_id);
            params.put("account_id", account_id);
            params.put("flow", String.valueOf(orings));
            // Brand and model are joined with a tab into one value.
            params.put("phone_model", RELESE_BRAND + "\t" + RELESE_MODEL);
            params.put("system_version", RELESE_VERSION);
            params.put("app_version", Utils.getVersionName(mContext));
            params.put("network_type", mPresenter.GetNetworkType(mContext));
            params.put("ys_sole_code", terminalId);
            params.put("flow_pattern", qualityName);
            params.put("set_flow_pattern", backPlafromQulityName);
            params.put("remark", remark);
            params.put("sdk_version", EZOpenSDK.getVersion());
            if (flows != 0) {
                params.put("ys_flows", String.valueOf(flows));
            } else {
                params.put("ys_flows", "0");
            }

            // A transport failure, an HttpErrorModel result and a parse exception each count
            // toward errorCount; a parsed reply only affects playback when its data is present and
            // isCanWatch is not 1.
            Api.getInstance(mContext).getData("http://203.0.113.10/AppParent/live/checkState", params, new Api.CustomHttpHandler() {
                @Override
                public void onFailure(HttpErrorModel errorModel) {
                    errorCount++;
                    if (errorCount >= 40) {
                        handler.sendEmptyMessage(1);
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    if (data instanceof HttpErrorModel) {
                        errorCount++;
                        if (errorCount >= 40) {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        try {
                            CameraMonitorModel model = ParseJsonUtils.getBean((String) data, CameraMonitorModel.class);
                            if (model.getData() != null) {
                                if (model.getData().getIsCanWatch() != 1) {
                                    // errorMsg is stored before the message is posted, because
                                    // handler reads it when stopping playback.
                                    errorMsg = model.getData().getMsg();
                                    handler.sendEmptyMessage(2);
                                }
                            }

                        } catch (Exception e) {
                            errorCount++;
                            if (errorCount >= 40) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }

            });

        }
    };

    /**
     * Views must be bound and the user loaded before initView, which uses the views and the user's
     * token; the LogcatHelper started here is stopped in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_online_activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        instance = LogcatHelper.getInstance(mContext);
        instance.start();
        initView();
    }

    private void setMonitor(String camera_id, String live_id, String watch_id, String account_id, int
            timeInt) {
        this.camera_id = camera_id;
        this.live_id = live_id;
        this.watch_id = watch_id;
        this.account_id = account_id;
        this.account_id = account_id;
        this.timeInt = timeInt;
    }

    /**
     * Called by initData at startup and by pull-to-refresh.
     */
    private void getDataList() {
        mPresenter.getOnlineList(mContext, user.getData().getToken());
    }


    /**
     * Sets up the title bar, builds the adapter around the player frame and title views, starts
     * the first load and opens the prompt dialog.
     */
    private void initView() {
        mTitle.setText("在线视频");
        mTitle.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mTitleLin1.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.online_refersh_icon);

        // Views are not yet laid out in onCreate, so getX and getY would read 0 there; the delay
        // lets layout finish first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayerX = mPlayLin.getX();
                mediaPlayerY = mPlayLin.getY();
            }
        }, 1000);

        mAdapter = new HomeOnlineAdapter(mContext, mDataList, new ViewHolder(
                mPlayLin,
                mTitle,
                mTitleLin,
                mTitleLin1,
                mTitle1,
                mLeftLay1,
                mRightLay1,
                mLeftBtnImg1
        ), this);
        mAdapter.setmPresenter(mPresenter);
        mXlistview.setAdapter(mAdapter);
        // Only pull-to-refresh is on, which is why onLoadMore is empty.
        mXlistview.setPullRefreshEnable(true);
        mXlistview.setPullLoadEnable(false);
        mXlistview.setXListViewListener(this);

        initData();

        dialog("欠費");
    }


    // 下拉刷新，上啦加载完成  --》 停止刷新,加载
    private void onLoad() {
        mXlistview.stopRefresh();
        mXlistview.stopLoadMore();
    }

    /**
     * The loading indicator shown here is dismissed in onLoadComplete.
     */
    private void initData() {
        showLoading();
        getDataList();
    }

    /**
     * In full screen the left button only rotates back to portrait, and isFullscreen then clears
     * in onConfigurationChanged; the right button asks the adapter to refresh the cameras.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                if (isFullscreen) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration
                            .ORIENTATION_LANDSCAPE) {
                        HomeOnlineActivity.this.setRequestedOrientation(ActivityInfo
                                .SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.id_rightLay:
                mAdapter.refershCamera();
                break;
        }
    }

    /**
     * Keeps the width at the display width in both cases; portrait restores the saved position and
     * a 200dp height, landscape fills the display from 0,0 and hides the refresh icon.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int W = getWindowManager().getDefaultDisplay().getWidth();
        int H = getWindowManager().getDefaultDisplay().getHeight();
        // mPlayLin's parent must give it LinearLayout.LayoutParams, or this cast throws.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mPlayLin.getLayoutParams(); //取播放控件当前的布局参数

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            isFullscreen = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示状态栏
            linearParams.width = W;
            linearParams.height = dip2px(mContext, 200);
            mPlayLin.setX(mediaPlayerX);
            mPlayLin.setY(mediaPlayerY);
            mRightImage.setVisibility(View.VISIBLE);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            isFullscreen = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //隐藏状态栏
            linearParams.width = W;
            linearParams.height = H;
            mPlayLin.setX(0);
            mPlayLin.setY(0);
            mRightImage.setVisibility(View.GONE);
        }

        mPlayLin.setLayoutParams(linearParams);
    }

    /**
     * Adds 0.5 before truncating so the result rounds to nearest: 200dp at density 2.75 gives
     * 550.5, stored as 550.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRefresh() {
        getDataList();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Error results hide the list and show the no-data panel: 404 shows the network image, 40019
     * and 40018 show the account image and open the prompt dialog, and any other state shows the
     * panel without changing its image or text. A list result replaces mDataList and is passed to
     * the adapter even when empty, with the token and live message.
     */
    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        onLoad();
        if (data instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) data;
            mXlistview.setVisibility(View.GONE);
            mNodataLay.setVisibility(View.VISIBLE);
            if (errorModel.getState().equals("404")) {
                mNodataIv.setBackgroundResource(R.drawable.lebaos_network_error);
                mNodataTv.setText(errorModel.getMsg());
            } else if (errorModel.getState().equals("40019") || errorModel
                    .getState().equals("40018")) {
                mNodataIv.setBackgroundResource(R.drawable.lebaos_account_no_money);
                mNodataTv.setText(errorModel.getMsg());
                dialog(errorModel.getMsg());
            }

        } else if (data instanceof HomeOnlineModel) {
            HomeOnlineModel model = (HomeOnlineModel) data;
            mDataList.clear();

            if (model.getData().size() > 0) {
                mDataList.addAll(model.getData());
            }
            mAdapter.refreshData(mDataList, model.getToken(), model.getLive_msg());
        }

    }


    @Override
    public void onLoadComplete(Object data, Class clazz) {

    }

    /**
     * Back is consumed in full screen, so the first press only rotates to portrait and a later one
     * leaves the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFullscreen && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContext.getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_LANDSCAPE) {
                HomeOnlineActivity.this.setRequestedOrientation(ActivityInfo
                        .SCREEN_ORIENTATION_PORTRAIT);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Playback and reporting stop each time the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlay("休息一下吧");
        MobclickAgent.onPause(this);
    }

    /**
     * The uid is found by matching this app's process name among running processes; if none
     * matches, uid keeps its earlier value. The baseline byte count is then read, errorCount reset
     * and reporting turned on.
     */
    @Override
    public void onStartMonitor(String camera_id, String live_id, String watch_id, String
            account_id, int timeInt, String terminalId, String qualityName, String
                                       backPlafromQulityName, String remark, String flow_rate) {

        setMonitor(camera_id, live_id, watch_id, account_id, timeInt);


        ActivityManager activityManager = (ActivityManager) getSystemService(Context
                .ACTIVITY_SERVICE);
        ApplicationInfo applicationInfo = getApplicationInfo();

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appInfo : runningAppProcessInfos) {
            if (appInfo.processName != null && appInfo.processName.equals(applicationInfo
                    .processName)) {
                uid = appInfo.uid;
                break;
            }
        }
        if (uid != 0) {
            // getUidRxBytes counts every byte the uid receives, not only the video stream.
            long dd = TrafficStats.getUidRxBytes(uid);
            down = dd;
        }
        errorCount=0;
        upFlow = true;


        this.terminalId = terminalId;
        this.qualityName = qualityName;
        this.backPlafromQulityName = backPlafromQulityName;
        this.remark = remark;
        this.flow_rate = flow_rate;

    }

    /**
     * The delta is taken and down moved forward on every call, even while upFlow is false.
     * Example: down 1,000,000 and a reading of 1,300,000 give 300000; with flow_rate "100" and
     * timeInt 2 the limit is 204800, so what=1 is queued. The report below is still sent, because
     * stopPlay runs only when handler gets the message.
     */
    @Override
    public void onUpStreamFlow(long flows) {
        if (uid != 0) {
            long dd = TrafficStats.getUidRxBytes(uid);

            long getFlow = dd;//当前流量
            int orings = (int) (getFlow - down);//这次与上次的差值

            down = getFlow;


            if (flow_rate != null && !flow_rate.equals("")) {

                if (orings > (Long.valueOf(flow_rate) * 1024 * timeInt)) {
                    handler.sendEmptyMessage(1);

                }
            }


            if (upFlow) {
                Message msg = new Message();
                msg.arg1 = orings;
                msg.arg2 = (int) flows;
                upUnitFlowHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Sends a last delta from the stored baseline without moving it, whatever upFlow was, and
     * turns off later reports.
     */
    @Override
    public void onStopMonitor(long flows) {
        if (uid != 0) {
            long dd = TrafficStats.getUidRxBytes(uid);

            long getFlow = dd;//当前流量
            int orings = (int) (getFlow - down);//这次与上次的差值

            upFlow = false;

            Message msg = new Message();
            msg.arg1 = orings;
            msg.arg2 = (int) flows;
            upUnitFlowHandler.sendMessage(msg);
        }
    }

    /**
     * what 1 stops with a fixed message; what 2 stops with the server's errorMsg.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                stopPlay("前端硬件参数设置有误");
            } else if (msg.what == 2) {
                stopPlay(errorMsg);
            }
        }
    };

    /**
     * Clearing upFlow stops later samples from being reported, and errorCount starts again at
     * zero.
     */
    private void stopPlay(String message) {
        upFlow = false;
        if (mAdapter != null) {
            mAdapter.getYsPlayer().stopYSP();
            mAdapter.getYsPlayer().errorYSP(message);
        }
        errorCount=0;
    }


    /**
     * Groups the title and player views passed to the adapter; the state parameter receives
     * mTitle1.
     */
    static class ViewHolder {
        FrameLayout mPlayLin;
        TextView title, state;
        LinearLayout titleLin, titleLin1, leftLay1, rightLay1;
        ImageView leftBtnImg1;

        ViewHolder(FrameLayout playLin, TextView title, LinearLayout titleLin, LinearLayout
                titleLin1, TextView state, LinearLayout leftLay1, LinearLayout rightLay1,
                   ImageView leftBtnImg1) {
            this.mPlayLin = playLin;
            this.title = title;
            this.titleLin = titleLin;
            this.titleLin1 = titleLin1;
            this.state = state;
            this.leftLay1 = leftLay1;
            this.rightLay1 = rightLay1;
            this.leftBtnImg1 = leftBtnImg1;
        }
    }

    private LogcatHelper instance;

    /**
     * Stops the LogcatHelper started in onCreate and the player's update timer.
     */
    @Override
    protected void onDestroy() {
        instance.stop();
        //关闭
        if (mAdapter.getYsPlayer() != null) {
            mAdapter.getYsPlayer().stopUpdateTimer();
        }
        super.onDestroy();
    }

    private LebaosDialog lebaosDialog;


    /**
     * Builds a new dialog on each call. The right button signs the token with
     * CommonUtil.getKeyStr, encodes the query with CommonUtil.key and opens the result in a
     * browser through ACTION_VIEW; both buttons dismiss the dialog.
     */
    private void dialog(String msg) {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initTipView(msg);
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要key值
                Map<String, String> signs = new HashMap<>();
                signs.put("token", user.getData().getToken());

                String s = "token=" + user.getData().getToken() + "&" + "sign=" + CommonUtil
                        .getKeyStr(signs, 1);
                String str = CommonUtil.key(s, "YOUR_KEY");
                //调用浏览器
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://api.payhost.example/AppParent/Pay/web?key=" + str);
                intent.setData(content_url);
                startActivity(intent);
                lebaosDialog.dismiss();
            }
        });
    }


}
