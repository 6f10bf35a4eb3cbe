/*
 * Lets the user write a reply to a task and attach one kind of media: up to 9 images, a recorded
 * or chosen video, or an audio recording. The task's title, text, author and pictures come in
 * through the launching Intent. On submit, checkData picks the attachment, builds one storage key
 * per file and starts UpdataImgUtils. onUpdataImgResult counts the per-file callbacks and, once
 * every file has succeeded, calls submitHomework, which sends the key list and res_type through
 * HomeCoursePresenter. onLoadComplete then reports the server's answer. The attachment fields,
 * upload counters and canSubmit are shared state that these steps read and reset in that order.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideCircleTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeWorkListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.common.CommonAudioActivity;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.growing.GrowAddAdapter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's result listener, the uploader's per-file callback and the image
 * adapter's operation callback, so all three report back into the fields below.
 */
public class HomeHomeworkAddActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack, WorkAddImgsAdapter.OperCallBack {
    private Context mContext;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_content_ed)
    EditText mContentEt;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    @BindView(R.id.id_add_pic)
    LinearLayout mAddPic;
    @BindView(R.id.id_add_video)
    LinearLayout mAddVideo;
    @BindView(R.id.id_add_audio)
    LinearLayout mAddAudio;

    @BindView(R.id.id_delpic_img)
    ImageView mDelpicImg;
    @BindView(R.id.id_res_img)
    ImageView mResImg;
    @BindView(R.id.id_res_fr)
    FrameLayout mResFr;
    @BindView(R.id.id_userpic_img)
    ImageView mUserImg;
    @BindView(R.id.id_name_tv)
    TextView mUserName;
    @BindView(R.id.id_add_type)
    ImageView mAddType;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;

    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @BindView(R.id.id_oneimg_img)
    ImageView mOneImgImg;
    @BindView(R.id.id_imgs_work_recy)
    RecyclerView mImgsWorkRecy;
    @BindView(R.id.id_work_title)
    TextView mTitleTv;
    @BindView(R.id.id_content_tv)
    TextView mContentTv;
    private HomeCoursePresenter mPresenter;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Local paths of the selected images, shared with GrowAddAdapter and passed back to the picker
     * as its default selection; a non-empty list makes checkData upload images with res_type "0".
     */
    private List<String> mDataList = new ArrayList();
    private GrowAddAdapter mAdapter;
    /**
     * When the adapter reports zero pictures left, all three add buttons come back and both
     * preview areas hide, so another kind of media can be chosen.
     */
    private GrowAddAdapter.OnPicsChangeListener mListener = new GrowAddAdapter.OnPicsChangeListener() {
        @Override
        public void onPicsChange(int changeCount) {
            if (changeCount == 0) {
                mAddPic.setVisibility(View.VISIBLE);
                mAddAudio.setVisibility(View.VISIBLE);
                mAddVideo.setVisibility(View.VISIBLE);
                mImgsRecy.setVisibility(View.GONE);
                mResFr.setVisibility(View.GONE);
            } else {
                mImgsRecy.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Created with the activity; in this class it is only reset before playback and released in
     * onDestroy.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * 0 makes the audio button open the recorder (request 109); 1, set when a recording comes
     * back, makes it play the file instead.
     */
    private int isHaveAudio = 0;//是否存在语音文件
    private MediaPlayer mediaPlayer;
    private File audioFile;
    private String audioFileStr;
    private String videoThumbPath;
    private String videoPath;
    private PopupWindow mPopupWindow;
    private View bottomPopWindowView;
    /**
     * Set by checkData just before uploading and sent with the request; an empty string means no
     * attachment.
     */
    private String res_type = ""; //上传类型   0-图片 1-视频 2-语音
    private RequestManager manager;
    private String homework_id;
    private String contentStr;
    private UserInfoModel user;
    private List<HomeWorkListModel.DataBean.PiclistBeanX> piclist = new ArrayList<>();
    /**
     * Cleared by submitHomework and set back only on an HttpErrorModel reply, so further taps on
     * submit are ignored while a request is pending or after success.
     */
    boolean canSubmit = true;
    private String bucketName = "lebaos-img";
    /**
     * Storage keys, one per uploaded file, in the same order as the path list given to updataImgs;
     * every branch of checkData rebuilds it.
     */
    List<String> objectKey = new ArrayList<>();
    /**
     * Yields the "yyyy-MM-dd/" folder segment at the front of each key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    /**
     * Number of files in the current batch; updataSusNum counts every callback, failed ones
     * included, and is compared against it.
     */
    int updataNum = 0;
    int updataSusNum = 0;
    boolean isupdataAllSus = true;//所有文件皆上传才是上传成功 反之失败
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_homeworkadd_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // Runs after ButterKnife.bind because it writes the task details into bound views.
        processBundle();
        mPresenter = new HomeCoursePresenter(this);
        manager = Glide.with(mContext);
        manager.onLowMemory();
        // The stored user supplies the token for the request and the id used in storage keys.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        initView();
    }


    private void processBundle() {
        // An empty homework_id closes the screen, but finish() only schedules that, so the rest of
        // this method still runs.
        homework_id = this.getIntent().getStringExtra("homework_id");
        titleStr = this.getIntent().getStringExtra("titleStr");
        if (TextUtils.isEmpty(homework_id)) {
            finish();
        }
        mTitleTv.setText("     " + titleStr);
        mContentTv.setText(this.getIntent().getStringExtra("contentStr"));
        Glide.with(this)
                .load(Api.getUrl(this.getIntent().getStringExtra("user_pic")))
                .placeholder(R.drawable.user_default_circular_icon)
                .error(R.drawable.user_default_circular_icon)
                .transform(new GlideCircleTransform(mContext))
                .sizeMultiplier(0.6f)
                .into(mUserImg);
        mUserName.setText(this.getIntent().getStringExtra("user_name"));
        mTimeTv.setText(this.getIntent().getStringExtra("time"));
        // Only the exact value "1" selects teacher_logo; any other value selects yuanzhang_logo.
        if (this.getIntent().getStringExtra("addType").equals("1")) {
            mAddType.setBackgroundResource(R.drawable.teacher_logo);
        } else {
            mAddType.setBackgroundResource(R.drawable.yuanzhang_logo);
        }
        // Stays null when the Intent carries no piclist; initView checks for that before using it.
        piclist = (List<HomeWorkListModel.DataBean.PiclistBeanX>) this.getIntent().getSerializableExtra("piclist");
    }

    private void initView() {
        mTitle.setText("亲子任务");
        Log.d("TAG", "亲自任务");
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
        mAdapter = new GrowAddAdapter(this, mDataList, mImgsRecy, false, mListener);
        mImgsRecy.setAdapter(mAdapter);
        // Hands the content field, its length counter and the limit 200 to the shared text-length
        // helper.
        CommonUtil.EdidTextListen(mContentEt, mPrintTextLength, 200);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);


        // The task's own pictures: exactly one shows as a single image that opens the pager on
        // tap, two or more go into a grid, and none hides the whole block.
        if (piclist != null && piclist.size() != 0) {
            if (piclist.size() == 1) {
                mImgsLin.setVisibility(View.VISIBLE);
                mOneImgImg.setVisibility(View.VISIBLE);
                mImgsWorkRecy.setVisibility(View.GONE);
                manager
                        .load(Api.getUrl(piclist.get(0).getRes(), (int) Utils.dip2px(mContext, 100), (int) Utils.dip2px(mContext, 100)))
                        .placeholder(R.drawable.default_pic_icon)
                        .dontAnimate()
                        .into(mOneImgImg);
                mOneImgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A one-element list with img_index 0 opens the pager on this picture, and
                        // is_local false marks it as a remote resource.
                        List<String> imgList = new ArrayList<>();
                        imgList.add(piclist.get(0).getRes());
                        mContext.startActivity(new Intent(mContext, ComonPicPagerActivity.class)
                                .putExtra("imgs", piclist.get(0).getRes())
                                .putExtra("imgList", (Serializable) imgList)
                                .putExtra("img_index", 0)
                                .putExtra("is_local", false)
                        );
                    }
                });
            } else if (piclist.size() > 1) {
                mImgsLin.setVisibility(View.VISIBLE);
                mOneImgImg.setVisibility(View.GONE);
                mImgsWorkRecy.setVisibility(View.VISIBLE);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < piclist.size(); i++) {
                    strings.add(piclist.get(i).getRes());
                }
                AlbumImgsNewAdapter albumImgsAdapter = new AlbumImgsNewAdapter(this, strings, mImgsWorkRecy);
                mImgsWorkRecy.setAdapter(albumImgsAdapter);
            }
        } else {
            mImgsLin.setVisibility(View.GONE);
        }

    }

    /**
     * Called from checkData when nothing is attached, and from onUpdataImgResult after every file
     * of a batch has succeeded.
     */
    private void submitHomework() {
        canSubmit = false;
        if (objectKey.size() > 0) {
            // Builds a JSON-style array. For keys k1 and k2, t grows to [\"k1\",\"k2\", and the
            // substring drops the last comma before "]" is added, giving [\"k1\",\"k2\"].
            String t = "[";
            for (String str : objectKey) {
                t += "\"" + str + "\",";
            }
            String ts = t.substring(0, t.length() - 1) + "]";//只是为了将“，”改为“]”
            mPresenter.addHomeWork(mContext, user.getData().getToken(), homework_id, contentStr, ts, res_type);
        } else {
            // With no keys, an empty string is sent in place of the array.
            mPresenter.addHomeWork(mContext, user.getData().getToken(), homework_id, contentStr, "", res_type);
        }
    }

    /**
     * Rebuilt on every tap of the video button. The title and first button are hidden, the second
     * records with the camera (request 3007), and the third opens the video chooser (request
     * 3008).
     */
    private void initBottomPopWindow() {
        bottomPopWindowView = LayoutInflater.from(mContext).inflate(R.layout.bottom_pop_window_layout, null);
        // Focusable, outside-touchable and given a background drawable, so a touch outside the
        // popup closes it.
        mPopupWindow = new PopupWindow(bottomPopWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setContentView(bottomPopWindowView);
        mPopupWindow.setBackgroundDrawable(CommonUtil.getDrawable(mContext));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        TextView id_title_tv = (TextView) bottomPopWindowView.findViewById(R.id.id_title_tv);
        TextView id_btn_1 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_1);
        TextView id_btn_2 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_2);
        TextView id_btn_3 = (TextView) bottomPopWindowView.findViewById(R.id.id_btn_3);
        TextView id_cancel = (TextView) bottomPopWindowView.findViewById(R.id.id_cancel);

        id_title_tv.setVisibility(View.GONE);
        id_btn_1.setVisibility(View.GONE);
        id_btn_2.setVisibility(View.VISIBLE);
        id_btn_2.setText("录制视频");
        id_btn_2.setTextColor(Color.parseColor("#EE4DB5"));
        id_btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reconverIntent();
                mPopupWindow.dismiss();
            }
        });
        id_btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(
                        new Intent(mContext, CommonChooseVideoActivity.class).putExtra("from", "homework"),
                        3008);
                mPopupWindow.dismiss();
            }
        });
        id_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Single dispatcher for the title-bar buttons, the three add buttons and the delete button of
     * the media preview.
     */
    @OnClick({R.id.id_leftLay,
            R.id.id_rightLay,
            R.id.id_add_pic,
            R.id.id_add_video,
            R.id.id_add_audio,
            R.id.id_delpic_img})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_delpic_img:
                // Clears every kind of attachment at once, whichever one is shown, and brings the
                // three add buttons back.
                isHaveAudio = 0;
                mDataList.clear();
                videoPath = "";
                videoThumbPath = "";
                audioFileStr = "";
                mAddPic.setVisibility(View.VISIBLE);
                mAddAudio.setVisibility(View.VISIBLE);
                mAddVideo.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.GONE);
                break;
            case R.id.id_add_pic:
                // Opens the multi-image picker with the camera shown, at most 9 images and mode 1.
                // The current selection is passed so the picker reopens with it checked; result
                // 1001 replaces the list.
                Intent intent = new Intent(HomeHomeworkAddActivity.this, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                intent.putExtra("show_text", false);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 9);
                // 设置模式 多选
                intent.putExtra("select_count_mode", 1);
                // 默认选择
                if (mDataList != null && mDataList.size() > 0) {
                    intent.putStringArrayListExtra("default_list", (ArrayList<String>) mDataList);
                }
                startActivityForResult(intent, 1001);
                break;
            case R.id.id_add_video:
                initBottomPopWindow();
                // Dims the activity window to 0.7 alpha while the popup is up; the dismiss
                // listener sets it back to 1.
                mPopupWindow.showAtLocation(bottomPopWindowView, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });

                break;
            case R.id.id_add_audio:
                // With no recording yet the recorder screen is launched; once isHaveAudio is 1 the
                // same button plays the saved file.
                if (isHaveAudio == 0) {
                    //语音录制成功后 回调
                    startActivityForResult(new Intent(this, CommonAudioActivity.class), 109);
                } else if (isHaveAudio == 1) {
                    //语音播放
                    if (mediaRecorder != null) {
                        mediaRecorder.reset();
                    }
                    if (audioFile != null && audioFile.exists()) {
                        // Releases any earlier player first so repeated taps don't keep old
                        // players alive; each tap starts playback from the beginning.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                // setTitle changes the activity's window title, not the mTitle
                                // text view.
                                setTitle("录音播放完毕.");
                            }
                        });
                    }
                }

                break;
            case R.id.id_rightLay:
                // Ignores taps while a submission is in flight or after it has succeeded.
                if (canSubmit) {
                    checkData();
                }
                break;
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    /**
     * Requires non-empty trimmed text, then uploads images, video or audio in that order of
     * priority. Keys are "k-course/" + date folder + user id + current millis + "a" + index +
     * extension. For example, user 42, millis L and two images give k-course/<date>/42La0.jpg and
     * k-course/<date>/42La1.jpg.
     */
    private void checkData() {
        contentStr = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "请填写任务完成情况", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (mDataList.size() > 0) {
            res_type = "0";
            objectKey.clear();
            long l = System.currentTimeMillis();
            String dateStr = sdf.format(new Date(l));
            for (int i = 0; i < mDataList.size(); i++) {
                objectKey.add("k-course/" + dateStr + user.getData().getId() + l + "a" + i + ".jpg");
            }
            // Resets the batch state so callbacks left over from an earlier attempt don't count
            // toward this one.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs(bucketName, objectKey, mDataList);
        } else if (videoPath != null && videoPath != "") {
            res_type = "1";
            objectKey.clear();
            long l = System.currentTimeMillis();
            String dateStr = sdf.format(new Date(l));
            objectKey.add("k-course/" + dateStr + user.getData().getId() + l + "a" + 0 + ".mp4");
            List<String> stringList = new ArrayList<>();
            stringList.add(videoPath);
            isupdataAllSus = true;
            updataNum = 1;
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs(bucketName, objectKey, stringList);
        } else if (audioFileStr != null && audioFileStr != "") {
            res_type = "2";
            List<String> audioList = new ArrayList<>();
            audioList.add(audioFileStr);
            objectKey.clear();
            long l = System.currentTimeMillis();
            String dateStr = sdf.format(new Date(l));
            objectKey.add("k-course/" + dateStr + user.getData().getId() + l + "a" + 1 + ".wav");
            isupdataAllSus = true;
            updataNum = audioList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs(bucketName, objectKey, audioList);
        } else {
            // With no attachment, the request goes straight out. Keys and res_type left by an
            // earlier failed or cancelled upload are dropped first.
            objectKey.clear();
            res_type = "";
            showLoading();
            submitHomework();
        }
    }


    @Override
    public void onLoadComplete(Object o, Class t) {

    }

    /**
     * An error reply re-enables submit and shows the server's message. A success reply sets
     * RESULT_OK for the caller and shows a confirmation.
     */
    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        if (o instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) o;
            canSubmit = true;
            Snackbar.make(mTitle, httpErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (o instanceof HttpSuccessModel) {
            HttpSuccessModel successModel = (HttpSuccessModel) o;
            Snackbar.make(mTitle, "亲子任务提交成功！", Snackbar.LENGTH_LONG).show();
            setResult(RESULT_OK);
            // The background thread sleeps 1000 ms before calling finish(), so the success message
            // stays visible for about a second.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getOutputMediaFile set videoPath before the camera started; if capture was not
        // confirmed, the path is cleared so checkData won't upload a file that was never written.
        if (requestCode == 3007 && resultCode != RESULT_OK) {
            videoPath = "";
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                mAddPic.setVisibility(View.GONE);
                mAddVideo.setVisibility(View.GONE);
                mAddAudio.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.GONE);
                // The picker's result replaces the whole image list, and the add buttons hide so
                // no other media kind can be mixed in.
                ArrayList<String> picsList = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(picsList);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1002) {
                List<String> imgNewList = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(imgNewList);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 109) {
                //语音回调
                isHaveAudio = 1;
                // The recorder returns the file path under "file"; the preview frame then shows a
                // fixed audio icon.
                audioFileStr = data.getStringExtra("file");
                audioFile = new File(audioFileStr);
                mAddPic.setVisibility(View.GONE);
                mAddVideo.setVisibility(View.GONE);
                mAddAudio.setVisibility(View.GONE);
                mDelpicImg.setVisibility(View.VISIBLE);
                mResFr.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(R.drawable.lebaos_audio_finsh)
                        .into(mResImg);
            } else if (requestCode == 3007) {
                // The thumbnail is made off to the side by ThumbImgUtil and comes back to this
                // Handler as a Bitmap in msg.obj; the handler then switches to the preview layout
                // and clears the loading dialog.
                showLoading();
                if (!TextUtils.isEmpty(videoPath)) {
                    ThumbImgUtil.getVideoThumbnail(this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            mAddPic.setVisibility(View.GONE);
                            mAddVideo.setVisibility(View.GONE);
                            mAddAudio.setVisibility(View.GONE);
                            mDelpicImg.setVisibility(View.VISIBLE);
                            mResFr.setVisibility(View.VISIBLE);
                            try {
                                Bitmap bitmap = (Bitmap) msg.obj;
                                // Keeps the digits from index 7 on: a millis string of
                                // 1234567890123 gives 890123, so the file becomes
                                // thumbnail890123.jpg.
                                String suffix = String.valueOf(System.currentTimeMillis()).substring(7);
                                videoThumbPath = SaveImgUtils.saveBitmap(bitmap, "thumbnail" + suffix + ".jpg");
                                Glide.with(HomeHomeworkAddActivity.this)
                                        .load(videoThumbPath)
                                        .into(mResImg);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dismissLoading();
                        }
                    }, videoPath);
                } else {
                    Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                }
            } else if (requestCode == 3008) {
                // The chooser returns the path under "videoPath"; after that the thumbnail step is
                // the same as for a camera recording.
                videoPath = data.getStringExtra("videoPath");
                if (!TextUtils.isEmpty(videoPath)) {
                    showLoading();
                    ThumbImgUtil.getVideoThumbnail(this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            mAddPic.setVisibility(View.GONE);
                            mAddVideo.setVisibility(View.GONE);
                            mAddAudio.setVisibility(View.GONE);
                            mDelpicImg.setVisibility(View.VISIBLE);
                            mResFr.setVisibility(View.VISIBLE);
                            try {
                                Bitmap bitmap = (Bitmap) msg.obj;
                                String suffix = String.valueOf(System.currentTimeMillis()).substring(7);
                                videoThumbPath = SaveImgUtils.saveBitmap(bitmap, "thumbnail" + suffix + ".jpg");
                                Glide.with(HomeHomeworkAddActivity.this)
                                        .load(videoThumbPath)
                                        .into(mResImg);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            dismissLoading();
                        }
                    }, videoPath);
                } else {
                    Snackbar.make(mTitle, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onUpdataImgResult(String suffix, boolean isSuccess) {
        if (!isSuccess) {
            isupdataAllSus = false;
        }
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {
            submitHomework();
        } else if (updataSusNum >= updataNum) {
            dismissLoading();
            Snackbar.make(mTitle, "提交失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOper() {
        mAddVideo.setVisibility(View.VISIBLE);
        mAddPic.setVisibility(View.VISIBLE);
        mAddAudio.setVisibility(View.VISIBLE);
        mImgsRecy.setVisibility(View.GONE);
        mResFr.setVisibility(View.GONE);
    }

    /**
     * Starts the system camera in video mode, writing to the file from getOutputMediaFile, with a
     * 30-second limit and EXTRA_VIDEO_QUALITY 1 (high quality); the result arrives as request
     * 3007.
     */
    public void reconverIntent() {
        //创建保存录制视频的uri
        File outputFile = getOutputMediaFile();
        // Null means external storage is not mounted; a message has already been shown and nothing
        // is launched.
        if (outputFile == null) {
            return;
        }
        Uri videouri = Uri.fromFile(outputFile);
        //创建启动录制视频的intent
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //设置录制视频的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videouri);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); //画质
        startActivityForResult(intent, 3007);
    }

    /**
     * 创建用于保存拍摄视频的文件
     */

    private File getOutputMediaFile() {
        //获取sd卡状态
        String status = Environment.getExternalStorageState();
        //判断sd卡是否可用
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(HomeHomeworkAddActivity.this, "请检查SDCard！", Toast.LENGTH_SHORT).show();
            return null;
        }
        //创建保存录像的路径
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "MyCameraApp");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // The name is built from the current local time to the second, e.g.
        // VID_yyyyMMdd_HHmmss.mp4 under DCIM/MyCameraApp.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        // Stores the same path in videoPath before capture starts, because the camera result does
        // not return it; onActivityResult clears it again if capture was not confirmed.
        videoPath = mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4";
        return mediaFile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library can time each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both media objects are released and set to null so nothing keeps using them after the
        // activity is gone.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the loading dialog is up, Back cancels the uploads and the HTTP request and closes
        // the dialog but stays on the screen; otherwise Back behaves as usual.
        if (waitDialog != null && waitDialog.isShowing()) {
            mUpdataImgUtils.cancelUpdata();
            mPresenter.closeHttp();
            dismissLoading();
        } else {
            super.onBackPressed();
        }
    }
}
