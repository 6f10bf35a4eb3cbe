/*
 * Plays one video, downloading it first when the given path is a web address. onCreate loads a
 * cached list of CacheMP4Model url-to-local-file pairs and the user record. processBundle then
 * swaps the requested path for a cached local copy when one exists, and closes the screen if path
 * or videoFullname is empty. initView either starts VideoDownloadUtils, whose messages to
 * downloadHandler move the progress sector and, on completion, record the new file in the cache
 * and play it, or waits half a second and plays the path through handler. The cache list is saved
 * again in onDestroy when a download finished.
 */
package com.velneto.ui.common;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.VideoDownloadUtils;
import com.common.lib.widget.sectorprogressview.SectorProgressView;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.CacheMP4Model;
import com.velneto.model.user.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放视频Activity
 */

public class MediaPlayerActivity extends AppCompatActivity {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @BindView(R.id.id_sector_pv)
    SectorProgressView mSectorPv;
    @BindView(R.id.id_videoload_lin)
    FrameLayout mVideoloadLin;
    @BindView(R.id.id_player_video)
    VideoView mPlayerVideo;

    private String path = "";
    private String videothumb = "";
    private String videoFullname = "";
    private String filePath = "";
    private int position = -1;

    /**
     * Loaded from CacheUtils in onCreate and replaced by an empty list when the cache holds none,
     * so later loops and adds never see null.
     */
    List<CacheMP4Model> mMP4data = new ArrayList<>();
    private UserInfoModel user;
    private VideoDownloadUtils mVideoDownloadUtils;

    private String videoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_mediaplayer_layout);
        ButterKnife.bind(this);

        mMP4data = (List<CacheMP4Model>) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEMP4);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        if (mMP4data == null) {
            mMP4data = new ArrayList<>();
        }
        processBundle();
        // processBundle may have called finish(); returning here keeps initView from starting a
        // download or playback with an empty path.
        if (isFinishing()) {
            return;
        }
        initView();
    }

    private void initView() {
        mTitle.setText("视频播放");
        mRightLay.setVisibility(View.INVISIBLE);
        mPlayerVideo.setVisibility(View.GONE);
        // Any path containing "http" anywhere, https included, takes the download branch.
        if (path.contains("http")) {//视频路径是网址url


            mSectorPv.setPercent(0);

            Glide.with(this)
                    .load(videothumb)
                    .into(mVideothumbImg);
            mVideoDownloadUtils = new VideoDownloadUtils(this, downloadHandler);
            try {
                // Takes the text after the last slash as the file name, so a path ending in
                // /clips/a.mp4 gives a.mp4; with no slash lastIndexOf returns -1 and the whole
                // path is used.
                videoName = path.substring(path.lastIndexOf("/") + 1, path.length());
                mVideoDownloadUtils.download(path, videoName, user.getData().getAccount());
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while starting the download is routed to case 1 of
                // downloadHandler, so the user sees the same failure Snackbar as a failed
                // download.
                downloadHandler.sendEmptyMessage(1);
            }


        } else {//视频路径已经是sd卡的绝对路径
            //延时0.5秒进入播放视频

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The half-second wait runs off the main thread; the message then lets
                        // handler call playvideo on the main thread, where views may be touched.
                        sleep(500);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Created as an instance field while the activity is built on the main thread, so its messages
     * are handled there; any message plays the current path whatever its what value.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            playvideo(path);
        }
    };

    /**
     * Hides the loading frame and shows the VideoView, attaching a new MediaController anchored to
     * it before setting the URI and starting playback.
     */
    private void playvideo(String VideoPath) {
        mPlayerVideo.setVisibility(View.VISIBLE);
        mVideoloadLin.setVisibility(View.GONE);
        Uri uri = Uri.parse(VideoPath);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(mPlayerVideo);
        mPlayerVideo.setMediaController(controller);
        mPlayerVideo.setVideoURI(uri);
        mPlayerVideo.start();
        mPlayerVideo.requestFocus();

    }

    private void processBundle() {
        // The extra may be a url or a file path; the loop swaps it for the local file of a cached
        // entry with the same url, and the last matching entry wins because the loop never stops
        // early.
        path = getIntent().getStringExtra("MP4path");
        for (int i = 0; i < mMP4data.size(); i++) {
            if (mMP4data.get(i).getMP4url().equals(path)) {
                if (!TextUtils.isEmpty(mMP4data.get(i).getMP4path())) {

                    path = mMP4data.get(i).getMP4path();
                }
            }
        }
        videoFullname = getIntent().getStringExtra("videoFullname");
        // A missing extra yields null, which isEmpty treats as empty; finish() only schedules
        // closing, which is why onCreate checks isFinishing afterwards.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(videoFullname)) {
            finish();
        }
    }


    @OnClick({R.id.id_leftLay})
    public void onClick() {
        finish();
    }

    /**
     * Last progress value seen, used so the sector only moves forward.
     */
    int oldProgress = 0;
    boolean isDownloaded = false;
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
//                1-下载失败2-下载完成3-下载中--
                case 1:
                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case 2:
                    // Rebuilds the local path from the account and videoName passed to download,
                    // then stores it against the original url so processBundle finds it next time.
                    filePath = Utils.getMemeoryPath("Android/data/cacheData/" + user.getData().getAccount() + "/video/" + videoName);
                    mMP4data.add(new CacheMP4Model(path, filePath));
                    isDownloaded = true;
                    CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEMP4, mMP4data);
                    // The download may complete after the user has left, so playback starts only
                    // while the screen is not closing.
                    if (!isFinishing()) {
                        playvideo(filePath);
                    }
                    break;
                case 3:
                    int progress = (Integer) msg.obj;
                    // The first progress message only seeds oldProgress, giving diff 0; for values
                    // 10, 10, 25 the sector stays unchanged until 25, which sets it to 25.
                    if (oldProgress == 0) {
                        oldProgress = progress;
                    }
                    int diff = progress - oldProgress;
                    oldProgress = progress;
                    if (diff > 0) {
                        mSectorPv.setPercent(oldProgress);
                    }

                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Saves the list again on exit when a download was added during this screen's life.
        if (isDownloaded)
            CacheUtils.getInstance().saveCache(StaticDataUtils.CACHEMP4, mMP4data);
        super.onDestroy();
    }
}
