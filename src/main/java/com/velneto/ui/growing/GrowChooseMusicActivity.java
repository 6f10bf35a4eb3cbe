/*
 * Lets the user pick a background track from a server-provided list, or none, and hands the choice
 * back to the calling screen. onCreate binds the views and starts the list request through
 * GrowAddPresenter with the stored user's token. It then builds GrowMusicAdapter with the incoming
 * "position" as the initial selection. The adapter reports taps through onOper, the presenter
 * answers through onLoadComplete, and Save returns musicName, musicUrl and position with
 * RESULT_OK. A position of -1 means no music and is marked by a visible mSelectBtn.
 */
package com.velneto.ui.growing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.grow.MusicModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowAddPresenter;

import java.util.ArrayList;
import java.util.List;

public class GrowChooseMusicActivity extends Activity implements ILoadPVListener, GrowMusicAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_no_bgm_lin)
    LinearLayout mNoBgmLin;
    @BindView(R.id.id_select_btn)
    ImageView mSelectBtn;
    @BindView(R.id.id_music_list)
    ListView mMusicList;

    private GrowMusicAdapter mMusicAdapter;

    private GrowAddPresenter mPresenter;
    private List<MusicModel.DataList> dataList = new ArrayList<MusicModel.DataList>();
    private UserInfoModel user;
    private Context mContext;
    /**
     * Index of the selected track in the adapter; -1 stands for no background music and is the
     * default when the intent carries no position.
     */
    private int position = -1;
    /**
     * Empty until a track is tapped in this session; it is not filled from the intent.
     */
    private String musicName = "";
    private String musicUrl = "";
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_choose_music_activity);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new GrowAddPresenter(this);
        // Used only to ask whether music is playing before stopping the adapter's player.
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
        getBgmList();
        processBundle();
    }

    private void init() {
        mTitle.setText("选择背景音乐");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
    }

    private void processBundle() {
        position = getIntent().getIntExtra("position", -1);
        // mSelectBtn marks the no-music choice, so it is shown exactly when position is -1.
        if (position == -1) {
            mSelectBtn.setVisibility(View.VISIBLE);
        } else {
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        // Built after getBgmList has already been called, with the still-empty dataList;
        // onLoadComplete fills it later through refresh.
        mMusicAdapter = new GrowMusicAdapter(mContext, dataList, this);
        mMusicAdapter.setSelectPosition(position);
        mMusicList.setAdapter(mMusicAdapter);
    }

    //获取背景音乐列表
    private void getBgmList() {
        mPresenter.getBgmList(mContext, user.getData().getToken());
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_no_bgm_lin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                Intent intent = new Intent();
                intent.putExtra("musicName", musicName);
                intent.putExtra("musicUrl", musicUrl);
                // Returns whatever the fields hold now; with no tap in this session, that is the
                // incoming position with an empty name and URL.
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.id_no_bgm_lin:
                //取消音乐
                position = -1;
                musicName = "";
                musicUrl = "";
                // The player is stopped only when the system reports music playing.
                if (audioManager.isMusicActive()) {
                    mMusicAdapter.getPlayer().stop();
                }
                mSelectBtn.setVisibility(View.VISIBLE);
                mMusicAdapter.setSelectPosition(position);
                break;
        }
    }

    @Override
    public void onLoadComplete(Object obj) {
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) obj;
            // Server errors are shown as a short Snackbar anchored on the title view, and the list
            // is left unchanged.
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof MusicModel) {
            // The server list replaces dataList, and the adapter is refreshed with it.
            dataList = ((MusicModel) obj).getData();
            mMusicAdapter.refresh(dataList);
        }

    }

    @Override
    public void onLoadComplete(Object obj, Class clazz) {

    }

    @Override
    public void onOper(String musicUrl, String musicName, int position, int type) {
        // Taps that come too soon after the previous one are dropped, so a double tap cannot
        // record two selections.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        this.position = position;
        this.musicName = musicName;
        this.musicUrl = musicUrl;
        // Picking a track hides the no-music marker; a -1 from the adapter leaves the marker as it
        // was.
        if (position != -1) {
            mSelectBtn.setVisibility(View.INVISIBLE);
        }
        mMusicAdapter.setSelectPosition(position);
    }

    @Override
    protected void onDestroy() {
        //如果音乐在播放则停止音乐播放
        if (audioManager.isMusicActive()) {
            mMusicAdapter.getPlayer().stop();
        }
        super.onDestroy();
    }
}
