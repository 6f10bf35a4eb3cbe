/*
 * Drives a list of live cameras and one shared player header above it. Rows come from dataList,
 * and ispalyList keeps a playable flag at each row's index. refreshData swaps in a new list and
 * access token, then asks the state presenter for every camera's online status; replies arrive in
 * onLoadComplete and update each row. Tapping a row hands it to the inner YSPlayer, which checks
 * over HTTP whether watching is allowed, asks the presenter again with position -1, and only then
 * starts the stream on a worker thread. Player messages move the loading text, start periodic
 * stream-flow reports, and can set a rest timer that blocks a row for a while.
 */
package com.velneto.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.lib.utils.ParseJsonUtils;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.CameraInfoModel;
import com.velneto.model.home.CameraStateModel;
import com.velneto.model.home.HomeOnlineModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeOnlinePresenter;
import com.velneto.presenter.home.HomeOnlineStatePresenter;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeOnlineAdapter extends BaseAdapter implements ILoadPVListener {
    private Context mContext;
    private Activity mActivity;
    /**
     * Row data, read by position in getView and by the player through curPosition; refreshData
     * always replaces it with a non-null list.
     */
    private List<HomeOnlineModel.DataBean> dataList=new ArrayList<>();
    public static final int MSG_PLAY_UI_UPDATE = 200;
    private boolean isFirst=false;
    /**
     * One flag per row, same index as dataList: true means the row may start playing. refreshData
     * resets every flag to true; the rest timer and stopVideoMsg set a row false for a number of
     * seconds.
     */
    private List<Boolean> ispalyList=new ArrayList<>();
    private OnCameraMonitorListener mOnCameraMonitorListener;
    private String mAccessToken="";
    private String live_msg="";
    private HomeOnlineActivity.ViewHolder headHolder;
    private YSPlayer ysPlayer;
    /**
     * Created with this adapter as its listener, so every camera-info reply comes back through
     * onLoadComplete.
     */
    private HomeOnlineStatePresenter mOnlineStatePresenter = new HomeOnlineStatePresenter(this);
    private LocalInfo mLocalInfo = null;

    public void setmPresenter(HomeOnlinePresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    private HomeOnlinePresenter mPresenter;

    public YSPlayer getYsPlayer() {
        return ysPlayer;
    }

    public void setYsPlayer(YSPlayer ysPlayer) {
        this.ysPlayer = ysPlayer;
    }

    /**
     * Rebuilds the playable flags so their count matches the new row count; play reads them by
     * curPosition.
     */
    private void ResreshIsplay(int dataSize) {
        ispalyList.clear();
        for(int i=0;i<dataSize;i++){
            ispalyList.add(true);
        }
    }

    public ViewHolder getHolder() {
        return holder;
    }

    /**
     * The header view is inflated and bound before YSPlayer is built, because the YSPlayer
     * constructor reads the holder field to reach the surface view; creating the player first
     * would find holder null.
     */
    public HomeOnlineAdapter(Context context, List<HomeOnlineModel.DataBean> dataList, HomeOnlineActivity.ViewHolder headHolder,OnCameraMonitorListener onCameraMonitorListener) {
        this.mOnCameraMonitorListener=onCameraMonitorListener;
        this.dataList = dataList;
        ResreshIsplay(dataList.size());
        this.mContext = context;
        mActivity=(Activity)context;
        this.headHolder = headHolder;
        View view = View.inflate(mContext, R.layout.home_online_item2_layout, null);
        ViewHolder   holder = new ViewHolder(view);
        this.holder=holder;
        holder.mOpenTimeTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ysPlayer is read when the text is clicked, not when the listener is made, so it
                // has been assigned by then; nothing opens while no row is current, because
                // getCurCamId then returns an empty string.
                if(!TextUtils.isEmpty(ysPlayer.getCurCamId())) {
                    context.startActivity(new Intent(context, HomeOnlineOpenTimeActivity.class).putExtra("camId",ysPlayer.getCurCamId()).putExtra("curCamName",HomeOnlineAdapter.this.dataList.get(ysPlayer.curPosition).getName()));
                }
            }
        });
        // Index 0 puts the player header view first inside the header's play container.
        this.headHolder.mPlayLin.addView(view,0);
        ysPlayer=new YSPlayer(mActivity);

    }

    /**
     * A null or empty list becomes a new empty list, so getCount returns 0 rather than failing.
     * The token goes to the SDK before refershCamera sends any status request.
     */
    public void refreshData(List<HomeOnlineModel.DataBean> dataList2, String access_token, String live_msg) {
        if (dataList2 != null && dataList2.size() > 0) {
            this.dataList = dataList2;
        } else {
            this.dataList = new ArrayList<>();
        }
        this.mAccessToken = access_token;
        ysPlayer.mEZOpenSDK.setAccessToken(mAccessToken);
        this.live_msg = live_msg;
        // Every flag is reset to playable, then the list is redrawn at once with the old statuses;
        // refershCamera then asks for each camera's status, and each reply redraws again.
        isFirst=false;
        ResreshIsplay(dataList.size());
        notifyDataSetChanged();
        refershCamera();
    }
    public void stopVideo() {
        if(ysPlayer!=null)
        ysPlayer.stopYSP();
    }
    /**
     * Blocks the current row, stops it and shows msg, then makes the row at curPosition playable
     * again after time seconds; for example time 5 gives a 5000 ms delay on the player's handler.
     */
    public void stopVideoMsg(String msg,int time) {
        ispalyList.set(ysPlayer.curPosition, false);
        ysPlayer.stopYSP();
        ysPlayer.errorYSP(msg);
        ysPlayer.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ispalyList.set(ysPlayer.curPosition, true);
            }
        },time*1000);
    }

    /**
     * One request per row, each tagged with its index i, so the reply in onLoadComplete can find
     * the row; replies may arrive in any order.
     */
    public void refershCamera() {
        ysPlayer.mEZOpenSDK.setAccessToken(mAccessToken);
        for(int i=0;i<dataList.size();i++){
            mOnlineStatePresenter.getCameraInfo(mContext,mAccessToken,dataList.get(i).getId(), dataList.get(i).getYs_serial_number(),i);
        }
    }

    public interface OnCameraMonitorListener {
        public void onStartMonitor(String camId, String liveId, String watchId, String userId, int interval, String terminalId,
                                   String qualityName, String backPlatformQualityName, String remark, String cameraFlow);
        public void onStopMonitor(long flow);
        public void onUpStreamFlow(long flow);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * Returns the position itself; row data is read from dataList by index instead.
     */
    @Override
    public Integer getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ViewHolder holder=null;

    /**
     * A reused row is known by its tag holding a ViewHolderList; new rows are inflated and tagged
     * so later calls skip the view lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolderList finalHolder;
        if(convertView!=null&&convertView.getTag()!=null){
            finalHolder = (ViewHolderList) convertView.getTag();
        }else{
            convertView = View.inflate(mContext, R.layout.home_online_item3_layout, null);
            finalHolder = new ViewHolderList(convertView);
            finalHolder.mStateImg.setTag(0);
            convertView.setTag(finalHolder);
        }
        final   HomeOnlineModel.DataBean dataBean=dataList.get(position);
        finalHolder.mClassNameTv.setText(TextUtils.isEmpty(dataBean.getName())?"未知":dataBean.getName());
        finalHolder.mCameraNameTv.setText(TextUtils.isEmpty(dataBean.getClass_name())?"所属班级： 未知":"所属班级： "+dataBean.getClass_name());
        // Three cases: state 1 with ys_status 1 shows the play or stop icon; state 1 with any
        // other ys_status shows the offline text; any other state shows the not-watchable text.
        if(dataBean.getState()==1){
            if(dataBean.getYs_status()==1){
                // The stop icon and playing marker go only on the row that is both current and in
                // status 3; other rows show the play icon, so a reused view drops a stale playing
                // look.
                if(ysPlayer.mStatus==3&&ysPlayer.curPosition==position){
                    finalHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    finalHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                }
                else {
                    finalHolder.mPlaying_lin.setVisibility(View.GONE);
                    finalHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
                finalHolder.mStateImg.setVisibility(View.VISIBLE);
                finalHolder.mStateLin.setVisibility(View.GONE);
            }else {
                finalHolder.mStateImg.setVisibility(View.GONE);
                finalHolder.mStateLin.setVisibility(View.VISIBLE);
                finalHolder.mStateTv.setText("不在线");
            }
        }else {
            finalHolder.mStateImg.setVisibility(View.GONE);
            finalHolder.mStateLin.setVisibility(View.VISIBLE);
            finalHolder.mStateTv.setText("不可观看");
        }
        // Each non-empty time is cut to its first five characters, so a value such as "08:30:00"
        // becomes "08:30". Ranges are joined with "、" except after the last, giving for example
        // "08:30~11:00、14:00~16:30". A non-empty value must have at least five characters.
        if(dataBean.getTimes()!=null&&dataBean.getTimes().size()>0) {
            String time="";
            for(int i=0;i<dataBean.getTimes().size();i++){
                String begintime=TextUtils.isEmpty(dataBean.getTimes().get(i).getStart_time())?"未知":dataBean.getTimes().get(i).getStart_time().substring(0,5);
                String endtime=TextUtils.isEmpty(dataBean.getTimes().get(i).getEnd_time())?"未知":dataBean.getTimes().get(i).getEnd_time().substring(0,5);
                if(i<dataBean.getTimes().size()-1) {
                    time += begintime+"~"+endtime+"、";
                }else{
                    time += begintime+"~"+endtime;
                }
            }
            finalHolder.mTimeTv.setText("观看时段:" + time);
        }else {

            // With no time ranges, the row shows the item's message, or an all-day text when that
            // is empty.
            finalHolder.mTimeTv.setText(TextUtils.isEmpty(dataBean.getMsg())?"全天开放":dataBean.getMsg());
        }
        final ViewHolderList finalHolder1 = finalHolder;
        // Class name wrapped in parentheses for the header title, or empty when absent, so the
        // title is the camera name alone.
        final String ban=TextUtils.isEmpty(dataBean.getClass_name())?"":"("+dataBean.getClass_name()+")";
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //防止连续点击
                if (!CommonUtil.isFastDoubleClick()) {
                    // In status 2 the tapped row is played at once. Otherwise the current stream
                    // stops first; tapping the same row only stops it, while tapping another row
                    // then starts that row.
                    if(ysPlayer.mStatus==2){
                        ysPlayer.itemClick(position, finalHolder1);
                    }else {
                        ysPlayer.stopYSP();
                        if(ysPlayer.curPosition!=position){
                            ysPlayer.itemClick(position, finalHolder1);
                        }
                    }
                    headHolder.title.setText(dataBean.getName()+ban);
                }
            }
        });
        onClickDesc(finalHolder, dataBean);

        return convertView;
    }



    /**
     * The description block is shown only for a non-empty description; the button toggles the
     * text's visibility and swaps the label and arrow to match.
     */
    private void onClickDesc(final ViewHolderList holder, HomeOnlineModel.DataBean monitoringInfo) {
        if(monitoringInfo.getDes()!=null&&!monitoringInfo.getDes().equals("")){
            holder.mDetailLin.setVisibility(View.VISIBLE);
            holder.mDescTv.setText(monitoringInfo.getDes());
            holder.mDescBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.mDescTv.getVisibility() == View.VISIBLE) {
                        holder.mDescTv.setVisibility(View.GONE);
                        holder.mClickMore.setText("查看");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.common_vector_icon);

                    } else {
                        holder.mDescTv.setVisibility(View.VISIBLE);
                        holder.mClickMore.setText("收起");
                        holder.mClickMoreIv.setBackgroundResource(R.drawable.lebaos_down_btn);
                    }
                }
            });
        }else{
            holder.mDetailLin.setVisibility(View.GONE);
        }
    }

    /**
     * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to
     * 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onLoadComplete(Object o, Class aClass) {

    }

    /**
     * Position -1 marks the reply to a playback request made from the player; any other index is a
     * row status from refershCamera.
     */
    @Override
    public void onLoadComplete(Object o) {
        if(o instanceof CameraInfoModel){
            CameraInfoModel  camerModal = (CameraInfoModel) o;
            // An online reply with a valid row index marks that row online; with position -1 it
            // starts the stream.
            if(camerModal.getData()!=null&&camerModal.getData().getStatus()==1) {
                if(camerModal.getPosition()!=-1&&camerModal.getPosition()<=dataList.size()-1){
                        if(camerModal.getData().getStatus()==1){
                            dataList.get(camerModal.getPosition()).setYs_status(1);
                        }else {
                            dataList.get(camerModal.getPosition()).setYs_status(0);
                        }
                    }else if(camerModal.getPosition()==-1){
                            ysPlayer.startYSP();
                        }

            }else{
                if(camerModal.getPosition()!=-1&&camerModal.getPosition()<=dataList.size()-1){
                    dataList.get(camerModal.getPosition()).setYs_status(0);
                }else if(camerModal.getPosition()==-1){
                    ysPlayer.errorYSP("当前设备不在线");
                }
            }
            // Only row updates redraw the list; a playback reply changes player state, not row
            // data.
            if(camerModal.getPosition()!=-1) {
                notifyDataSetChanged();
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.id_ysplayer_sv)
        SurfaceView mYsplayerSv;
        @BindView(R.id.id_preview_lin)
        LinearLayout mPreviewLin;
        @BindView(R.id.id_play_fr)
        FrameLayout mPlay_fr;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_opentime_tv)
        TextView mOpenTimeTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    class ViewHolderList {
        @BindView(R.id.id_className_tv)
        TextView mClassNameTv;
        @BindView(R.id.id_cameraName_tv)
        TextView mCameraNameTv;
        @BindView(R.id.id_time_tv)
        TextView mTimeTv;
        @BindView(R.id.id_state_tv)
        TextView mStateTv;
        @BindView(R.id.id_state_img)
        ImageView mStateImg;
        @BindView(R.id.id_item_lin)
        LinearLayout mItemLin;
        @BindView(R.id.id_playing_lin)
        LinearLayout mPlaying_lin;
        @BindView(R.id.id_state_lin)
        LinearLayout mStateLin;
        @BindView(R.id.id_desc_btn)
        LinearLayout mDescBtn;
        @BindView(R.id.id_desc_tv)
        TextView mDescTv;
        @BindView(R.id.id_click_more)
        TextView mClickMore;
        @BindView(R.id.id_detail_lin)
        LinearLayout mDetailLin;
        @BindView(R.id.id_click_more_iv)
        ImageView mClickMoreIv;

        ViewHolderList(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Runs on the thread that built the adapter; every message redraws the list, and runnable1 is
     * posted here to auto-hide the header overlay.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd hh:mm");
    //直播
    public class YSPlayer implements SurfaceHolder.Callback,Handler.Callback{

        SurfaceHolder  hold;
        private UserInfoModel user;
        private CameraStateModel mCameraStateModel = null;
        private EZOpenSDK mEZOpenSDK ;
        private volatile EZPlayer mEZPlayer = null;
        private Handler mHandler = null;
        /**
         * Simulated progress percent, set to 0 at each successful start and raised by 20 up to 80.
         */
        private int startProgress = 0;
        private Timer mUpdateTimer = null;
        private TimerTask mUpdateTimerTask = null;

        /**
         * Stream-flow counter read at the last report; used as the baseline for periodic flow
         * reports.
         */
        private long lastStreamFlow = 0;
        /**
         * Timer ticks between flow reports; starts at 30 and is replaced by check_time when
         * playback reaches message 102.
         */
        private int upStreamTime = 30;
        private int cumStreamTime = 0;
        private boolean isPlay = false;
        /**
         * Volatile because stopYSP writes it on the main thread while the start thread reads it;
         * true means a stop was asked for, so progress updates are ignored.
         */
        private volatile boolean isClickStop = false;
        private String qualityName = "";
        private String backPlafromQulityName = "";
        private String remark= "";

        /**
         * Each message schedules ProgressRunnable 600 ms later, so the loop steps once per
         * message.
         */
        private Handler mHandler1=new Handler(){
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                mHandler1.postDelayed(ProgressRunnable,600);
            };
        };

        /**
         * Shows 0, 20, 40, 60 and 80 percent about 600 ms apart: below 80 it adds 20 and sends
         * another message; at 80 it shows the value and stops. It calls the one-argument
         * updateLoadingProgress.
         */
        private Runnable ProgressRunnable=new Runnable() {

            @Override
            public void run() {
                if(startProgress<=80){
                    updateLoadingProgress(startProgress);
                    if(startProgress<80){
                        startProgress+=20;
                        mHandler1.sendEmptyMessage(0);
                    }
                }
            }
        };

        private void updateLoadingProgress(int progress, String status,ViewHolder holder) {
            holder.mStateTv.setText("正在缓冲..."+String.valueOf(progress) + "%");
            if(progress == 100 ) {
                holder.mStateTv.setText("");
                holder.mPreviewLin.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(status))
                holder.mStateTv.setText(status);
        }

        /**
         * Sets the current row and its icon without starting playback.
         */
        public void firstInit(int position, ViewHolderList holder){
            mViewHolder=holder;
            curPosition=position;
            setState();
        }
        /**
         * The previous row's holder is kept in mOldviewHolder before the new row becomes current;
         * playback starts only in status 2.
         */
        public void itemClick(int position, ViewHolderList holder){
            if(mViewHolder!=null){
                mOldviewHolder=mViewHolder;
            }
            mViewHolder=holder;
            curPosition=position;
            setState();
            if (mStatus == 2) {
                play();
            }
        }
        /**
         * Updates only the current row's views; other rows are corrected on their next getView.
         */
        private void setState() {
            if(mViewHolder!=null) {
                if (mStatus == 3) {
                    mViewHolder.mPlaying_lin.setVisibility(View.VISIBLE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_stop_icon);
                } else {
                    mViewHolder.mPlaying_lin.setVisibility(View.GONE);
                    mViewHolder.mStateImg.setImageResource(R.drawable.online_play_icon);
                }
            }
        }

        private ViewHolderList mViewHolder=null;
        private ViewHolderList mOldviewHolder=null;



        private Activity mActivity;

        /**
         * Any running timer is cancelled first, so only one exists. The task fires every 1000 ms
         * from now and posts MSG_PLAY_UI_UPDATE, which drives the flow counting in handleMessage.
         */
        private void startUpdateTimer() {
            stopUpdateTimer();
            mUpdateTimer = new Timer();
            mUpdateTimerTask = new TimerTask() {

                @Override
                public void run() {
                    if (null != mHandler) {
                        mHandler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                    }
                }
            };

            mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
        }

        /**
         * Pending tick messages are dropped as well, so no stale tick runs after the timer is
         * cancelled.
         */
        public void stopUpdateTimer() {
            mHandler.removeMessages(MSG_PLAY_UI_UPDATE);
            if (mUpdateTimer != null) {
                mUpdateTimer.cancel();
                mUpdateTimer = null;
            }

            if (mUpdateTimerTask != null) {
                mUpdateTimerTask.cancel();
                mUpdateTimerTask = null;
            }
        }

        private String TAG = "YSPlayerActivity";


        /**
         * The Handler uses this class as its callback on the calling thread's looper, which must
         * be the main thread for the view updates in handleMessage. mLocalInfo is stored in the
         * adapter field.
         */
        public YSPlayer(Context context) {
            mActivity=(Activity)context;
            mHandler = new Handler(this);

            curPosition=-1;
            mContext=context;
            user = LebaosApplication.mLebaoDataBase.loadUserInfo();
            mEZOpenSDK= EZOpenSDK.getInstance();
            mLocalInfo = LocalInfo.getInstance();
            mRealPlayTouchListener=new CustomTouchListener() {

                @Override
                public boolean canZoom(float scale) {

                    // Zoom is allowed only in status 3.
                    if (mStatus != 3) {
                        return false;
                    }
                    return true;
                }

                @SuppressLint("NewApi")
                @Override
                public boolean canDrag(int direction) {

                    // Drag needs status 3 and a live player; directions 0 to 3 are accepted and
                    // any other value is refused.
                    if (mStatus != 3) {
                        return false;
                    }
                    if (mEZPlayer == null) {
                        return false;
                    }
                    if (direction == 0 || direction == 1) {
                        return true;
                    } else if (direction == 2 || direction == 3) {
                        return true;
                    }
                    return false;
                }


                @Override
                public void onSingleClick() {
                    Log.e("msg","点击");
                    // Taps toggle the header overlay. It is shown only when rows exist, its play
                    // or stop icon matches mStatus, and it hides itself after 3000 ms unless
                    // hidden by hand first.
                    if(isshow) {
                        isshow = false;
                        headHolder.titleLin.setVisibility(View.GONE);
                        headHolder.titleLin1.setVisibility(View.GONE);
                        handler.removeCallbacks(runnable1);
                    }else {
                        if(dataList!=null&&dataList.size()>0) {
                            isshow = true;
                            headHolder.titleLin1.setVisibility(View.VISIBLE);
                            headHolder.titleLin.setVisibility(View.VISIBLE);
                            if(mStatus == 3){
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_stop_video_icon);
                            }else {
                                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                            }
                            handler.postDelayed(runnable1, 3000);
                        }
                    }

                }

                @Override
                public void onZoom(float scale) {
                    LogUtil.debugLog(TAG, "onZoom:" + scale);
                    if (mEZPlayer != null) {
                        startZoom(scale);
                    }
                }

                @Override
                public void onDrag(int direction, float xPercent, float yPercent) {
                    LogUtil.debugLog(TAG, "onDrag:" + direction);
                    if (mEZPlayer != null) {
                        startDrag(direction, xPercent, yPercent);
                    }
                }

                @Override
                public void onEnd(int mode) {
                    LogUtil.debugLog(TAG, "onEnd:" + mode);
                    if (mEZPlayer != null) {
                        stopDrag(false);
                    }

                    if (mEZPlayer != null) {
                        stopZoom();
                    }
                }

                @Override
                public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
                    LogUtil.debugLog(TAG, "onZoomChange:" + scale);

                    // Outside status 3 zoom changes are ignored; scales just above 1.0 are raised
                    // to 1.1, so the region is still set as zoomed.
                    if (mStatus == 3) {
                        if (scale > 1.0f && scale < 1.1f) {
                            scale = 1.1f;
                        }
                        setPlayScaleUI(scale, oRect, curRect);
                    }
                }

                @Override
                public void onDoubleClick(MotionEvent event) {
                }
            };
            // The touch listener and surface callbacks are attached before initView and the update
            // timer start, so surface events reach the player from the beginning.
            holder.mYsplayerSv.setKeepScreenOn(true);
            holder.mYsplayerSv.setOnTouchListener(mRealPlayTouchListener);
            holder.mYsplayerSv.getHolder().addCallback(this);

            initView();
            startUpdateTimer();

        }
        private boolean isshow=false;
        /**
         * Hides the overlay when the 3000 ms delay from onSingleClick runs out.
         */
        private Runnable runnable1=new Runnable() {

            @Override
            public void run() {
                isshow=false;
                headHolder.titleLin.setVisibility(View.GONE);
                headHolder.titleLin1.setVisibility(View.GONE);
            }
        };


        /**
         * Returns an empty string when no row is current or the index is past the list end, such
         * as after a refresh to a shorter list.
         */
        public String getCurCamId() {
            if(curPosition!=-1&&curPosition<dataList.size()) {
                return dataList.get(curPosition).getId();
            }else {
                return "";
            }
        }

        // 用于记录上次缩放进度
        private float mZoomScale = 0.0f;

        // 用于进行图片缩放处理
        private void startZoom(float scale) {
            if (mEZPlayer == null) {
                return;
            }
            // Scale state is 1 above 1.01, else 0. When the recorded scale and the new one fall on
            // different sides, for example 1.5 then 1.0, the record is cleared and then set to the
            // new scale.
            int curScaleState = 0, lastScaleState = 0;
            if (mZoomScale > 1.01)
                lastScaleState = 1;
            if (scale > 1.01)
                curScaleState = 1;

            if (mZoomScale != 0.0f && curScaleState != lastScaleState) { // 表示上次的状态和当前状态，一个为1.0，一个大于1.0
                LogUtil.debugLog(TAG, "startZoom stop:" + mZoomScale);
                mZoomScale = 0.0f;
            }

            if (scale != 0.0f) {
                if ((mZoomScale == 0.0f || curScaleState != lastScaleState)) {
                    mZoomScale = scale;
                    LogUtil.debugLog(TAG, "startZoom start:" + mZoomScale);
                }
            }
        }

        public void startDrag(int dir, float xPercent, float yPercent) {

        }

        public void stopDrag(boolean isHFull) {

        }


        private void stopZoom() {
            if (mEZPlayer == null) {
                return;
            }
            if (mZoomScale != 0.0f) {
                LogUtil.debugLog(TAG, "stopZoom stop:" + mZoomScale);
                mZoomScale = 0.0f;
            }
        }

        private float mPlayScale = 1.0f;
        /**
         * Rest timer posted for time seconds once playback reaches 100 percent. It blocks the row
         * captured in restPosition, stops with a rest message, and after longtime seconds
         * re-enables that same row and shows the play button again.
         */
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final int restPosition = curPosition;
                ispalyList.set(restPosition, false);
                stopYSP();
                errorYSP("休息一会再看哦~");
                mHandler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ispalyList.set(restPosition, true);
                        headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                        holder.mStateTv.setVisibility(View.INVISIBLE);
                    }
                }, longtime * 1000);
            }
        };
        int oldposition=0;
        public int curPosition;
        private CustomTouchListener mRealPlayTouchListener = null;
        private Context mContext;

        /**
         * Scale 1.0 clears the display region only when the last scale was different. Any other
         * scale always sets the region from the two rectangles, and mPlayScale records the scale
         * that was applied.
         */
        private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect currentRect) {

            if (scale == 1.0f) {
                if (mPlayScale == scale) {
                    return;
                }
                try {
                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(false, null, null);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }

            } else {
                if (mPlayScale == scale) {
                    try {
                        if (mEZPlayer != null) {
                            mEZPlayer.setDisplayRegion(true, oRect, currentRect);
                        }
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                try {
                    if (mEZPlayer != null) {
                        mEZPlayer.setDisplayRegion(true, oRect, currentRect);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
            mPlayScale = scale;
        }

        //初始化播放视频
        public void initView(){

            // The header play button plays in status 2 and stops otherwise, only when a row is
            // current; a tap on the surface always stops; the right button swaps portrait and
            // landscape.
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.INVISIBLE);
            headHolder.leftLay1.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(curPosition!=-1) {
                        if (mStatus == 2) {
                            play();
                        } else {
                            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                            stopYSP();
                        }
                    }
                }
            });
            holder.mYsplayerSv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                    stopYSP();
                }
            });
            headHolder.rightLay1.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // 横向
                    if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // 竖向
                    else if(mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            });

        }


        /**
         * Player state shared with getView and the touch rules: 2 is set by stop and error paths,
         * 3 when a start begins or progress arrives.
         */
        public int mStatus = 2;
        /**
         * The overlay is hidden and any pending rest timer dropped first, so an old timer cannot
         * stop the new stream.
         */
        public void play (){

            isshow=false;
            headHolder.titleLin.setVisibility(View.GONE);
            headHolder.titleLin1.setVisibility(View.GONE);
            handler.removeCallbacks(runnable1);
            mHandler1.removeCallbacks(runnable);
            // A row plays only if its flag is true and its ys_status is 1; otherwise the matching
            // message is shown and no request is made.
            if(ispalyList.size()>0&&ispalyList.get(curPosition)) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setText("加载中。。。");
                if (dataList.get(curPosition).getYs_status() == 1) {
                    getCameraState();
                } else {
                    errorYSP("当前摄像头不在线！");
                }
            }else{
                errorYSP("当前摄像头不可观看~");
            }
        }


        // 云摄像头请求接口
        private void getCameraState() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", dataList.get(curPosition).getId());
            map.put("live_id",TextUtils.isEmpty(dataList.get(curPosition).getLive_id())?"":dataList.get(curPosition).getLive_id());
            map.put("token", user.getData().getToken());
            Api.getInstance(mActivity).getData("http://203.0.113.10/AppParent/Live/lookState", map, customHttpHandler);
        }

        Api.CustomHttpHandler customHttpHandler = new Api.CustomHttpHandler() {
            @Override
            public void onSuccess(Object response) {
                try {
                    if (response instanceof HttpErrorModel) {
                        HttpErrorModel httpError = (HttpErrorModel) response;
                        errorYSP(httpError.getMsg());
                    } else {
                        // The parsed model is kept because startYSP and handleMessage read its
                        // token, serial, timers and sound setting later. Only isCanWatch "1" moves
                        // on to the camera-info request with position -1, which brings the flow
                        // back through onLoadComplete to startYSP.
                        mCameraStateModel = ParseJsonUtils.getBean((String) response, CameraStateModel.class);
                        if (!TextUtils.isEmpty(mCameraStateModel.getData().getIsCanWatch()) && mCameraStateModel.getData().getIsCanWatch().equals("1")) {
                            mOnlineStatePresenter.getCameraInfo(mContext, mCameraStateModel.getData().getToken(), mCameraStateModel.getData().getId(), mCameraStateModel.getData().getYs_serial_number(), -1);
                        } else {
                            errorYSP(mCameraStateModel.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorYSP(e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpErrorModel httpError) {
                errorYSP(httpError.getMsg());
            }
        };

        /**
         * Seconds until the rest stop (time) and length of the rest (longtime); -1 for time means
         * no rest timer is set.
         */
        int time=-1;
        int longtime=-1;
        private int check_time=0;
        @SuppressLint("WrongConstant")
        private void startYSP() {
            // Any earlier stream is stopped first; this also sets isClickStop, which is then
            // cleared for the new start.
            stopYSP();
            String token = "";
            String deviceSerial = "";

            int cameraNo = 0;

            String method="";
            isClickStop = false;
            if (mCameraStateModel != null && !TextUtils.isEmpty(mCameraStateModel.getData().getToken())) {
                token = mCameraStateModel.getData().getToken();
                deviceSerial = mCameraStateModel.getData().getYs_serial_number();
                cameraNo = mCameraStateModel.getData().getYs_camera_no();
                method = mCameraStateModel.getData().getFlow_pattern();
                try {
                    time = mCameraStateModel.getData().getTimelong();
                    longtime = mCameraStateModel.getData().getNtimelong();
                } catch (Exception e1) {
                    time = -1;
                    longtime = -1;
                }
                check_time = mCameraStateModel.getData().getCheck_time();
            } else {
                // Without a state model the quality pattern falls back to "2", but token and
                // serial stay empty, so the check below ends the start.
                method = "2";
            }

            // A missing token or serial, or camera number 0, shows a cannot-play message and
            // returns without changing mStatus.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(deviceSerial) || cameraNo == 0) {
                holder.mPreviewLin.setVisibility(View.VISIBLE);
                holder.mOpenTimeTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.VISIBLE);
              holder.mStateTv.setText("该视频不能播放");
                return;
            }
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText("加载中。。。");
            // Status 3 is set before the worker thread runs, so taps during loading go to the stop
            // branch.
            mStatus = 3;
            setState();
            backPlafromQulityName = method;
            final String finalDeviceSerial = deviceSerial;
            final int finalCameraNo = cameraNo;
            final String finalMethod = method;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mEZPlayer != null) {
                        // 停止播放
                        mEZPlayer.stopRealPlay();
                        // 释放资源
                        mEZPlayer.release();
                        // 释放SDK资源
                        mEZOpenSDK.releasePlayer(mEZPlayer);
                        mEZPlayer = null;
                    } else {
                        mEZPlayer = mEZOpenSDK.createPlayer(finalDeviceSerial, finalCameraNo);
                    }
                    try {
                        // Pattern "0" asks the SDK for fluent quality, "1" balanced, "2" HD and
                        // "3" super clear; any other value uses HD.
                        switch (finalMethod) {
                            case "0":
                                mEZOpenSDK.setVideoLevel(finalDeviceSerial, finalCameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel());
                                break;
                            case "1":
                                mEZOpenSDK.setVideoLevel(finalDeviceSerial, finalCameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel());
                                break;
                            case "2":
                                mEZOpenSDK.setVideoLevel(finalDeviceSerial, finalCameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                break;
                            case "3":
                                mEZOpenSDK.setVideoLevel(finalDeviceSerial, finalCameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel());
                                break;
                            default:
                                mEZOpenSDK.setVideoLevel(finalDeviceSerial, finalCameraNo, EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel());
                                break;
                        }

                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                    if (mEZPlayer == null) {
                        return;
                    }
                    // SDK messages are sent to mHandler, so handleMessage runs on the main thread.
                    mEZPlayer.setHandler(mHandler);
                    try {
                        // Records the video level the device reports for this camera number, later
                        // sent with the start-monitor report.
                        for (EZCameraInfo cameraInfo : mEZOpenSDK.getDeviceInfo(finalDeviceSerial).getCameraInfoList()) {
                            if (cameraInfo.getCameraNo() == finalCameraNo) {
                                qualityName = "" + cameraInfo.getVideoLevel().getVideoLevel();
                            }
                        }
                        mEZPlayer.setSurfaceHold(holder.mYsplayerSv.getHolder());
                        mEZPlayer.startRealPlay();
                    } catch (BaseException e) {
                        e.printStackTrace();
                        // A start failure is moved to the main thread, since stopYSP and errorYSP
                        // change views.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopYSP();
                                errorYSP("播放失败");
                            }
                        });
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    }
                    // If a stop came while the SDK was starting, the new stream is stopped on the
                    // main thread instead of showing progress.
                    if (isClickStop) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                stopYSP();
                            }
                        });
                        return;
                    }
                    startProgress = 0;
                    mHandler1.sendEmptyMessage(0);

                }
            }).start();
        }
        /**
         * isClickStop is set and the rest timer cancelled even with no player. With a player, its
         * stream flow is reported as the final amount, the stream stopped and released, the view
         * reset to status 2, and progress stepping ended.
         */
        public void stopYSP(){
            isClickStop=true;
            mHandler1.removeCallbacks(runnable);
            if(mEZPlayer!=null) {
                long streamFlow = mEZPlayer.getStreamFlow();
                mOnCameraMonitorListener.onStopMonitor(streamFlow);
                lastStreamFlow = streamFlow;
                isPlay = false;
                mEZPlayer.setSurfaceHold(null);
                // 停止播放
                mEZPlayer.stopRealPlay();
                // 释放SDK资源
                if (LebaosApplication.getOpenSDK() != null) {
                    LebaosApplication.getOpenSDK().releasePlayer(mEZPlayer);
                }
                mStatus = 2;
                holder. mPreviewLin.setVisibility(View.VISIBLE);
                holder. mOpenTimeTv.setVisibility(View.VISIBLE);
                holder.mStateTv.setVisibility(View.GONE);
                headHolder.leftBtnImg1.setImageResource(R.drawable.online_play_video_icon);
                headHolder.leftBtnImg1.setVisibility(View.VISIBLE);
                mHandler1.removeCallbacks(ProgressRunnable);

                mEZPlayer=null;
                setState();
            }
        }


        // 按本地设置开关声音
        private void setRealPlaySound() {
            // Sound is changed only when the camera allows it ("1"), playback is in status 3 and a
            // player exists; the local sound setting then chooses open or closed.
            if(mCameraStateModel.getData().getIs_sound()!=null) {
                if (mCameraStateModel.getData().getIs_sound().equals("1")) {
                    if (mStatus == 3) {
                        if (mEZPlayer != null) {
                            if (mLocalInfo.isSoundOpen()) {
                                mEZPlayer.openSound();
                            } else {
                                mEZPlayer.closeSound();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Shows msg and sets status 2 but leaves any player running; callers that need it stopped
         * call stopYSP first.
         */
        public void errorYSP(String msg){
            mStatus = 2;
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(msg);
        }

        @Override
        public boolean handleMessage(android.os.Message msg) {
            Log.d("handler", "handleMessage:" + msg.what);
            switch (msg.what) {
                // Once per second while isPlay, the tick count grows; when it reaches upStreamTime
                // the current flow is reported and the count restarts. With check_time 30 that is
                // about one report every 30 ticks.
                case MSG_PLAY_UI_UPDATE:
                    Log.e("MSG_PLAY_UI_UPDATE", "cumStreamTime = " + cumStreamTime + "  lastStreamFlow = " + lastStreamFlow);
                    if(mEZPlayer!=null) {
                        if (isPlay == true) {
                            cumStreamTime++;
                            long streamFlow = mEZPlayer.getStreamFlow();
                            if (streamFlow < lastStreamFlow) {
                                lastStreamFlow = streamFlow;
                            }
                            if (cumStreamTime >= upStreamTime) {
                                cumStreamTime = 0;
                                mOnCameraMonitorListener.onUpStreamFlow(streamFlow);
                                lastStreamFlow = streamFlow;
                            }
                        }
                    }
                    break;
                // Codes 100, 125, 126 and 127 show 20, 40, 60 and 80 percent; 102 shows 100.
                case 100:
                    updateLoadingProgress(20);
                    break;
                case 125:
                    updateLoadingProgress(40);
                    break;
                case 126:
                    updateLoadingProgress(60);
                    break;
                case 127:
                    updateLoadingProgress(80);
                    break;
                case 102:
                    updateLoadingProgress(100);
                    // Only when time is set does reaching 100 percent start the rest timer and
                    // flow monitoring: the baseline flow is read, the report interval taken from
                    // check_time, isPlay set and a start-monitor report sent. Sound is set either
                    // way.
                    if (time != -1) {

                        mHandler1.postDelayed(runnable,time*1000);
                        if(mEZPlayer!=null) {
                            lastStreamFlow = mEZPlayer.getStreamFlow();
                            String terminalId = LebaosApplication.getOpenSDK().getTerminalId();
                            cumStreamTime = 0;
                            upStreamTime = mCameraStateModel.getData().getCheck_time();
                            isPlay = true;
                            mOnCameraMonitorListener.onStartMonitor(dataList.get(curPosition).getId(), TextUtils.isEmpty(dataList.get(curPosition).getLive_id()) ? "" : dataList.get(curPosition).getLive_id(), TextUtils.isEmpty(mCameraStateModel.getData().getWatch_id()) ? "" : mCameraStateModel.getData().getWatch_id(), user.getData().getId(), mCameraStateModel.getData().getCheck_time(),
                                    terminalId, qualityName, backPlafromQulityName, remark, dataList.get(curPosition).getFlow_rate());
                        }
                    }

                    setRealPlaySound();
                    break;
                case 112:
                    final int errorCode112=msg.arg1;
                    errormsg("图片加密，请联系示例应用家长版客服！",errorCode112);
                    break;
                case 395404:
                    final int errorCode395404=msg.arg1;
                    errormsg("当前设备不在线",errorCode395404);
                    break;
                case 103:
                    final int errorCode103=msg.arg1;
                    errormsg("播放失败",errorCode103);
                    break;
                // Any other code is passed to updateLoadingProgress as if it were a percent value.
                default:
                    updateLoadingProgress(msg.what);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }

        /**
         * The status text shows live_msg with the code appended, for example live_msg "X" and code
         * 5 give "X5". The failure is also sent to the presenter when one is set.
         */
        void errormsg(String msg,int errcode) {
            mStatus = 2;
            stopYSP();
            holder.mPreviewLin.setVisibility(View.VISIBLE);
            holder.mOpenTimeTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setVisibility(View.VISIBLE);
            holder.mStateTv.setText(live_msg+errcode);
            if (mPresenter != null)
                mPresenter.addCamState(mContext, user.getData().getToken(), user.getData().getId(), dataList.get(curPosition).getId(), dataList.get(curPosition).getName(), dataList.get(curPosition).getYs_camera_id(), dataList.get(curPosition).getYs_serial_number(),String.valueOf(errcode));
        }

        /**
         * Ignored once a stop was asked for. Each step sets status 3, resets the touch zoom area
         * to the surface size and returns the display to scale 1.0; at 100 it ends the progress
         * loop and uncovers the video.
         */
        void updateLoadingProgress(int progress){
            if (!isClickStop) {
                holder.mStateTv.setText("正在缓冲..." + String.valueOf(progress) + "%");
                mStatus = 3;
                mRealPlayTouchListener.setSacaleRect(4, 0, 0, holder.mYsplayerSv.getWidth(), holder.mYsplayerSv.getHeight());
                setPlayScaleUI(1.0f, null, null);
                if (progress == 100) {
                    mHandler1.removeCallbacks(ProgressRunnable);
                    holder.mStateTv.setText("");
                    holder.mPreviewLin.setVisibility(View.INVISIBLE);
                    holder.mOpenTimeTv.setVisibility(View.INVISIBLE);
                    holder.mStateTv.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            /**
             * 固定窗口大小
             */
            holder.setFixedSize(width, height);
            hold = holder;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // A surface made again after the player started is handed to the player so drawing
            // resumes.
            if (mEZPlayer != null) {
                mEZPlayer.setSurfaceHold(holder);
            }
            hold = holder;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            /**
             * 此时需要销毁surface
             */
            Surface surface = holder.getSurface();
            // Losing the surface ends playback, because the player has nowhere to draw.
            surface.release();
            stopYSP();
        }

    }

}
