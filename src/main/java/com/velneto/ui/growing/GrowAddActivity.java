/*
 * Composes a growth post with text, optional height and weight, background music, and either
 * pictures or a video, then uploads the media to a storage bucket and sends the post. onCreate
 * reads the launch extras in processBundle, builds the views and asks GrowAddPresenter for the
 * music list. Tapping send runs checkData, which validates the input, builds object keys and
 * starts UpdataImgUtils uploads. Each upload reports to onUpdataImgResult, which updates the
 * progress popup through the handler and, once every file has reported without failure, calls
 * addGrow to post the keys. The presenter's reply reaches onLoadComplete, and the shared counters
 * updataNum, updataSusNum and isupdataAllSus must be reset before each batch because the callback
 * compares them to decide when it ends.
 */
package com.velneto.ui.growing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.grow.GrowAddPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Both the presenter's network replies and each file's upload result come back to this class
 * through the two interfaces it implements.
 */
public class GrowAddActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_notice)
    TextView mNotice;
    @BindView(R.id.id_videothumb_img)
    ImageView mVideothumbImg;
    @BindView(R.id.id_playvideo_img)
    ImageView mPlayvideoImg;
    @BindView(R.id.id_video_lin)
    FrameLayout mVideoLin;
    @BindView(R.id.id_content_tv)
    EditText mContentEt;
    @BindView(R.id.id_height_tv)
    EditText mHeightTv;
    @BindView(R.id.id_weight_tv)
    EditText mWeightTv;
    @BindView(R.id.id_add_music_lin)
    LinearLayout mMusicLin;
    @BindView(R.id.id_music_name)
    TextView mMusicName;
    @BindView(R.id.id_grow_sync_view)
    View mGrowSyncView;

    @BindView(R.id.id_more_unselect_view)
    View mMoreUnselectView;
    @BindView(R.id.id_more_selected_view)
    View mMoreSelectedView;
    @BindView(R.id.id_more_lay)
    LinearLayout mMoreLay;
    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;

    private GrowAddAdapter mAdapter;
    /**
     * Pictures shown in the grid. They come from the "&"-joined imgs extra, from the list the
     * community source hands over, or from the picker's latest selection.
     */
    private List<String> mDataList = new ArrayList<>();
    private GrowAddPresenter mPresenter;
    private Context mContext;
    private UserInfoModel user;
    private String musicName = "";
    private String musicUrl = "";
    /**
     * Index of the chosen background track, -1 when none is chosen; it is passed to the music
     * chooser and replaced by the index that comes back.
     */
    private int position = -1;
    private String type;
    private String from;
    private String videoPath;
    private String videoThumbPath;
    /**
     * Picture paths from the main screen, held as one string joined by "&"; initView splits it
     * into mDataList.
     */
    private String imgs;
    /**
     * Local picture paths still to upload when editing from the community source. They are
     * refilled on each picker result, and any path containing "http" is skipped.
     */
    private List<String> mCollectPicList = new ArrayList<>();

    /**
     * Set to the batch size before uploads start; three pictures give 3.
     */
    private int updataNum = 0; // 资源总个数
    /**
     * Raised on every upload callback, successful or not, so that together with isupdataAllSus it
     * shows when the whole batch has reported.
     */
    private int updataSusNum = 0;// 资源上传成功的个数
    /**
     * Reset to true before each batch and cleared by any failed callback or by cancel, so one
     * failure keeps addGrow from running.
     */
    private boolean isupdataAllSus = true;// 是否资源均上传成功
    private String bucketName = "lebaos-img";
    /**
     * Storage keys sent with the post. For the community source this is the same list object as
     * mDataList after processBundle, so it follows later changes to that list; the other paths
     * rebuild it in checkData before uploading.
     */
    private List<String> objectKey = new ArrayList<>();
    /**
     * Keys generated for mCollectPicList in the same order, later written over the local entries
     * of objectKey.
     */
    private List<String> collectObjectKey = new ArrayList<>();
    /**
     * Gives the day part of every generated object key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private UpdataImgUtils mUpdataImgUtils;
    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    TextView confirm;
    /**
     * Created while the activity is built, so upload callbacks change the popup views through it
     * on that thread. Message 1 refreshes the progress text, and message 2 switches the popup to
     * its failure state.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // With updataNum 3 and updataSusNum 1 this shows 1 uploaded and 3 - 1 = 2
                // remaining.
                updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum) + "张");
            } else if (msg.what == 2) {
                updataImg.setBackgroundResource(R.drawable.lebaos_updataimg_fail);
                updataState.setText("图片上传失败");
                updataprogress.setText("网络开小差了，图片已上传" + updataSusNum + "张，剩" + (updataNum - updataSusNum) + "张，请继续上传");
                // Confirm stays hidden during upload and appears only here, which gives the user a
                // way to close the popup after a failure.
                confirm.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grow_add_activity_layout);
        ButterKnife.bind(this);
        // Must run before initView, which reads the type, from, imgs and video paths set here.
        processBundle();
        // processBundle's finish() only schedules the close, so a post missing its paths stops here.
        if (isFinishing()) return;
        mContext = this;
        mPresenter = new GrowAddPresenter(this);
        // This stored user's token goes into every request, and its id goes into every generated
        // key.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        getBgmList();
        initView();
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        showLoading();
        // Built before any send tap can happen, because checkData and the handler write to the
        // popup's views.
        initPopupwindow();
    }

    /**
     * Chooses what to post from the "from" and "type" extras. From the main screen, pictures
     * arrive as an "&"-joined string and a video as local paths. From the community source,
     * pictures arrive as a list that also becomes objectKey, and the video path is added to
     * objectKey. From the video chooser only a video is read. A video missing either path, or an
     * unknown type, closes the screen, and any video hides the music row.
     */
    private void processBundle() {
        from = getIntent().getStringExtra("from");
        type = getIntent().getStringExtra("type");
        if (from.equals("MainActivity")) {
            if (type.equals("imgs")) {
                imgs = getIntent().getStringExtra("imgs"); // 传递过来的图片多张，以&分隔
            } else if (type.equals("video")) {
                videoPath = getIntent().getStringExtra("videoPath");
                videoThumbPath = getIntent().getStringExtra("videoThumbPath");
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                    finish();
                }
                mMusicLin.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (from.equals("HomeCommunityNewAdapter")) {
            if (type.equals("imgs")) {
                mDataList = getIntent().getStringArrayListExtra("imgList");
                objectKey = mDataList;
            } else if (type.equals("video")) {
                videoPath = getIntent().getStringExtra("videoPath");
                objectKey.add(videoPath);
                videoThumbPath = getIntent().getStringExtra("videoThumbPath");
                if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                    finish();
                }
                mMusicLin.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (from.equals("CommonChooseVideoActivity")) {
            videoPath = getIntent().getStringExtra("videoPath");
            objectKey.add(videoPath);
            videoThumbPath = getIntent().getStringExtra("videoThumbPath");
            if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoThumbPath)) {
                finish();
            }
            mMusicLin.setVisibility(View.GONE);
        }
    }

    private void getBgmList() {
        mPresenter.getBgmList(mContext, user.getData().getToken());
    }

    /**
     * Posts the media keys as a JSON array string, with media type "0" for pictures and "1" for
     * video, and sends the sync flag as "1" or "0". For a video only the first key, the mp4, is
     * sent.
     */
    private void addGrow() {
        if (type.equals("imgs")) {
            if (objectKey.size() > 0) {
                String keys = "[";
                for (String key : objectKey) {
                    keys = keys + "\"" + key + "\",";
                }
                // For keys k1 and k2 the loop builds ["k1","k2", and this step drops the trailing
                // comma and closes the bracket, giving ["k1","k2"].
                keys = keys.substring(0, keys.length() - 1) + "]";
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, keys, "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            } else {
                // With no keys, the post goes out with an empty media field.
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, "", "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            }
        } else if (type.equals("video")) {
            if (objectKey.size() > 0) {
                String keys = "[\"" + objectKey.get(0) + "\"]";
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, keys, "1", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            } else {
                // A video post without a key falls back to an empty media field and type "0".
                mPresenter.addGrow(mContext, user.getData().getToken(), contentStr, "", "0", musicUrl, syncState ? "1" : "0", weghtStr, hightStr);
            }
        }
    }

    /**
     * Read by checkData and reused by addGrow, which may run later from the upload callback.
     */
    private String contentStr, hightStr, weghtStr;

    /**
     * Validates the form, then either posts at once or uploads the media first and leaves addGrow
     * to onUpdataImgResult.
     */
    private void checkData() {
        contentStr = mContentEt.getText().toString().trim();
        hightStr = mHeightTv.getText().toString().trim();
        weghtStr = mWeightTv.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "发点什么吧！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // A height, when given, must be at least 50: "45" is refused and "120" passes.
        if (!TextUtils.isEmpty(hightStr) && (Integer.valueOf(hightStr) < 50)) {
            Snackbar.make(mTitle, "请输入正确的身高", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // A weight, when given, must be above 5 and at most 70: "5" and "71" are refused, while
        // "6" and "70" pass.
        if (!TextUtils.isEmpty(weghtStr) && (Integer.valueOf(weghtStr) <= 5 || Integer.valueOf(weghtStr) > 70)) {
            Snackbar.make(mTitle, "请输入正确的体重", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The community source, or no source at all, uploads only newly picked local pictures and
        // keeps existing remote keys as they are.
        if (from == null || from.equals("HomeCommunityNewAdapter")) {
            if (mCollectPicList.size() > 0) {
                long currentTime = System.currentTimeMillis();
                String date = sdf.format(new Date(currentTime));
                for (int i = 0; i < mCollectPicList.size(); i++) {
                    if (mCollectPicList.get(i).contains(".gif")) {
                        // Keys are "grow-up/" + day + user id + current millis + "a" + index +
                        // extension. With user id 7 and time 1000, the second picture ends in
                        // "71000a1.gif". The index keeps keys within one batch apart, and the
                        // extension depends on whether the path contains ".gif".
                        collectObjectKey.add("grow-up/" + date + user.getData().getId() + currentTime + "a" + i + ".gif");
                    } else {
                        collectObjectKey.add("grow-up/" + date + user.getData().getId() + currentTime + "a" + i + ".jpg");
                    }
                }
                // Resetting the counters here makes onUpdataImgResult count this batch from zero.
                isupdataAllSus = true;
                updataNum = mCollectPicList.size();
                updataSusNum = 0;
                updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum) + "张");
                mUpdataImgUtils.updataImgs(bucketName, collectObjectKey, mCollectPicList);
                // Picture uploads show their progress in the popup.
                mPopupWindow.showAtLocation(mPopupwindView, 17, 0, 0);
            } else {
                // With no new local pictures, the current keys are posted without any upload.
                addGrow();
            }

        } else {
            if (type.equals("imgs")) {
                if (mDataList.size() > 0) {
                    // Keys are rebuilt on every send, so they always match the current list, one
                    // key per picture.
                    objectKey.clear();
                    long currentTime = System.currentTimeMillis();
                    String date = sdf.format(new Date(currentTime));
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).contains(".gif")) {
                            objectKey.add("grow-up/" + date + user.getData().getId() + currentTime + "a" + i + ".gif");
                        } else {
                            objectKey.add("grow-up/" + date + user.getData().getId() + currentTime + "a" + i + ".jpg");
                        }
                    }
                    isupdataAllSus = true;
                    updataNum = mDataList.size();
                    updataSusNum = 0;
                    updataprogress.setText("已上传" + updataSusNum + "张，还剩" + (updataNum - updataSusNum) + "张");
                    mUpdataImgUtils.updataImgs(bucketName, objectKey, mDataList);
                    mPopupWindow.showAtLocation(mPopupwindView, 17, 0, 0);
                } else {
                    // The loading indicator covers the direct post and is hidden in
                    // onLoadComplete.
                    showLoading();
                    addGrow();
                }
            } else if (type.equals("video")) {
                objectKey.clear();
                long currentTime = System.currentTimeMillis();
                String date = sdf.format(new Date(currentTime));
                // The video and its thumbnail share one base name under "k-course/" and differ
                // only in extension. Their order matches the path list below, so index 0, the
                // video, is the key addGrow sends.
                objectKey.add("k-course/" + date + user.getData().getId() + currentTime + "a0.mp4");
                objectKey.add("k-course/" + date + user.getData().getId() + currentTime + "a0.jpg");
                List<String> list = new ArrayList<>();
                list.add(videoPath);
                list.add(videoThumbPath);
                isupdataAllSus = true;
                // Two files, so the batch ends after the second callback.
                updataNum = 2;
                updataSusNum = 0;
                showLoading();
                mUpdataImgUtils.updataImgs(bucketName, objectKey, list);
            }
        }
    }

    /**
     * Sets the title and send button, applies the toggle states, and shows either the picture grid
     * or the video thumbnail according to type.
     */
    private void initView() {
        mTitle.setText("成长圈");
        mRightText.setText("发送");
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.VISIBLE);
        setMoreSelect(moreState);
        mGrowSyncView.setSelected(syncState);
        // The number input type brings up a numeric keypad and takes only the digits that checkData reads.
        mHeightTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        mWeightTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (type.equals("imgs")) {
            mImgsLin.setVisibility(View.VISIBLE);
            mVideoLin.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imgs)) {
                String[] array = imgs.split("&");
                for (int i = 0; i < array.length; i++) {
                    mDataList.add(array[i]);
                }
            }
            // The adapter's last argument is true only for the community source.
            if (!from.equals("HomeCommunityNewAdapter")) {
                mAdapter = new GrowAddAdapter(this, mDataList, mImgsRecy, false);
            } else {
                mAdapter = new GrowAddAdapter(this, mDataList, mImgsRecy, true);
            }
            mImgsRecy.setAdapter(mAdapter);
        } else if (type.equals("video")) {
            mImgsLin.setVisibility(View.GONE);
            mVideoLin.setVisibility(View.VISIBLE);
            // A thumbnail path ending in ".mp4" is loaded as the matching ".jpg".
            Glide.with(this).load(videoThumbPath.replace(".mp4", ".jpg")).into(mVideothumbImg);
        }
    }

    /**
     * Switches the two indicator views and the extra section together, so all three always agree
     * with select.
     */
    private void setMoreSelect(boolean select) {
        if (select) {
            mMoreSelectedView.setVisibility(View.VISIBLE);
            mMoreUnselectView.setVisibility(View.GONE);
            mMoreLay.setVisibility(View.VISIBLE);
        } else {
            mMoreSelectedView.setVisibility(View.GONE);
            mMoreUnselectView.setVisibility(View.VISIBLE);
            mMoreLay.setVisibility(View.GONE);
        }
    }

    /**
     * Whether the extra section is open; the more row toggles it.
     */
    boolean moreState = false;
    /**
     * The sync choice, sent as "1" or "0" by addGrow and mirrored by the selected state of
     * mGrowSyncView.
     */
    boolean syncState = false;

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_more_lin, R.id.id_add_music_lin, R.id.id_grow_sync_lin})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_rightLay:
                // The double-click guard keeps a quick double tap from starting two upload
                // batches.
                if (CommonUtil.isFastDoubleClick()) return;
                Utils.closeInputPad(this);
                checkData();
                break;
            case R.id.id_more_lin:
                Utils.closeInputPad(this);
                moreState = !moreState;
                setMoreSelect(moreState);
                break;
            case R.id.id_leftLay:
                Utils.closeInputPad(this);
                finish();
                break;
            case R.id.id_add_music_lin:
                // Request code 1003 sends the chosen track back to onActivityResult; the current
                // position is passed along.
                startActivityForResult(new Intent(this, GrowChooseMusicActivity.class).putExtra("position", position), 1003);
                break;
            case R.id.id_grow_sync_lin:
                syncState = !syncState;
                mGrowSyncView.setSelected(syncState);
                break;
        }
    }

    private boolean hasError = true;

    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            hasError = true;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) object;
            hasError = false;
            Snackbar.make(mTitle, model.getData(), Snackbar.LENGTH_SHORT).show();
            // The background thread sets RESULT_OK, leaves the success message visible for about
            // one second, then closes the screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setResult(RESULT_OK);
                        Thread.sleep(1000);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class aClass) {
        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                List<String> list = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(list);
                if (from != null && from.equals("HomeCommunityNewAdapter")) {
                    // Remote images (paths containing "http") already have keys. Only local paths
                    // of this selection are queued for upload in mCollectPicList.
                    mCollectPicList.clear();
                    for (String s : mDataList) {
                        if (!s.contains("http")) {
                            mCollectPicList.add(s);
                        }
                    }
                }
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1002) {
                List<String> list = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(list);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1003) {
                musicName = data.getStringExtra("musicName");
                musicUrl = data.getStringExtra("musicUrl");
                position = data.getIntExtra("position", -1);
                mMusicName.setText(musicName);
            }
        }
    }

    @Override
    public void onUpdataImgResult(String imgName, boolean success) {
        if (!success) {
            isupdataAllSus = false;
        }
        handler.sendEmptyMessage(1);
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {
            if (mCollectPicList.size() > 0) {
                int proIndex = 0;
                // Writes collectObjectKey over each entry without "http", in order. For example,
                // [R, L1, L2] with collect keys [k0, k1] becomes [R, k0, k1]. Removing and then
                // adding at i keeps each entry at the same index, so the loop's positions stay
                // valid.
                for (int i = 0; i < objectKey.size(); i++) {
                    if (!objectKey.get(i).contains("http")) {
                        objectKey.remove(i);
                        objectKey.add(i, collectObjectKey.get(proIndex));
                        proIndex++;
                    }
                }
            }
            addGrow();
        } else if (updataSusNum >= updataNum) {
            // Reached once every file has reported and at least one failed, or after cancel
            // cleared isupdataAllSus.
            handler.sendEmptyMessage(2);
            if (type.equals("video")) {
                // The video branch shows only the loading indicator, not the popup.
                dismissLoading();
                Snackbar.make(mTitle, "视频上传失败", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Uploads and HTTP calls are stopped before the activity closes.
        mUpdataImgUtils.cancelUpdata();
        mPresenter.closeHttp();
        dismissLoading();
        super.onBackPressed();
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.lebaos_updataimg_pop, null);
        // Full screen and focusable (the last argument is true), so the popup takes input while it
        // is shown.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupWindow.setOutsideTouchable(true);
        confirm = (TextView) mPopupwindView.findViewById(R.id.id_confirm);
        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        updataImg = (ImageView) mPopupwindView.findViewById(R.id.id_updata_img_notice);
        updataprogress = (TextView) mPopupwindView.findViewById(R.id.id_updata_progress);
        updataState = (TextView) mPopupwindView.findViewById(R.id.id_updata_state);
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A late callback from the cancelled batch counts as failed, so it posts nothing.
                updataSusNum = 0;
                updataNum = 0;
                isupdataAllSus = false;
                mUpdataImgUtils.cancelUpdata();
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Popup views looked up in initPopupwindow and written by the handler and checkData.
     */
    ImageView updataImg;
    TextView updataprogress;
    TextView updataState;
}
