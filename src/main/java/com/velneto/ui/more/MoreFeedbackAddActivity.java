/*
 * Collects a feedback text, a phone number and optional images, uploads the images, then submits
 * the feedback through FeedbackPresenter. checkData validates both fields. If images were picked,
 * it builds one storage key per image and hands the keys and paths to UpdataImgUtils. Each upload
 * reports through onUpdataImgResult, and the feedback is sent only after every upload in the batch
 * succeeds, with the keys as a JSON array. On server success the screen sets RESULT_OK and closes
 * a second later. Image picks from other screens replace the image list in onActivityResult.
 */
package com.velneto.ui.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.FeedbackPresenter;
import com.velneto.ui.common.CommonAddImgsAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFeedbackAddActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_content_tv)
    EditText mContentEt;
    @BindView(R.id.id_phone_tv)
    EditText mPhoneEt;
    @BindView(R.id.id_recyView)
    RecyclerView mRecyView;
    private Context mContext;
    private CommonAddImgsAdapter mAdapter;
    /**
     * Local paths of the chosen images. The adapter shares this list, and the upload pairs
     * mDataList[i] with objectKey[i].
     */
    List<String> mDataList = new ArrayList<>();
    private String contentStr, phoneStr;
    private UserInfoModel user;
    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Successful uploads in the current batch. Compared with updataNum to decide when to submit.
     */
    private int updataSusNum = 0;
    /**
     * Set false by the first failed upload, so later successes in that batch cannot trigger a
     * submit.
     */
    private boolean isupdataAllSus = true;
    private List<String> objectKey = new ArrayList<>();
    /**
     * The pattern ends in "/", so the formatted date becomes a folder segment of each key.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd/");
    private FeedbackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feedbackadd_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new FeedbackPresenter(this);
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        mAdapter = new CommonAddImgsAdapter(this, mDataList, mRecyView);
        mRecyView.setAdapter(mAdapter);
    }

    private void checkData() {
        Utils.closeInputPad(MoreFeedbackAddActivity.this);
        contentStr = mContentEt.getText().toString().trim();
        phoneStr = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "内容不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            Snackbar.make(mTitle, "手机号不能为空", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // With images, the feedback waits for the uploads and is sent from onUpdataImgResult, not
        // from here.
        if (mDataList.size() > 0) {
            objectKey.clear();
            long time = System.currentTimeMillis();
            String startTime = sdf.format(new Date(time));
            for (int i = 0; i < mDataList.size(); i++) {
                // Keys in one batch share the date, user id and millisecond time, and differ only
                // by index. With two images they end in "a0.jpg" and "a1.jpg".
                objectKey.add("app-feedback/" + startTime + user.getData().getId() + String.valueOf(time) + "a" + i + ".jpg");
            }
            // The counters are reset for every batch, so a retry after a failed or cancelled
            // upload starts clean.
            isupdataAllSus = true;
            // The number of successes needed before submitting.
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs("lebaos-img", objectKey, mDataList);
        } else {
            // With no images, the feedback is submitted directly, without keys left by an
            // earlier failed or cancelled upload.
            objectKey.clear();
            addCourse("0");
        }
    }

    /** Sends the feedback, with the uploaded image keys as a JSON array if there are any. */
    private void addCourse(String videourl) {
        // Stays null when there are no keys, which is what the no-image path sends.
        String imgstr = null;
        if (objectKey.size() > 0) {
            imgstr = "[";
            for (String key : objectKey) {
                imgstr += "\"" + key + "\",";
            }
            // Drops the trailing comma. Keys k1 and k2 give "[\"k1\",\"k2\"," and this yields
            // ["k1","k2"].
            imgstr = imgstr.substring(0, imgstr.length() - 1) + "]";
            mPresenter.addFeedback(mContext, contentStr, phoneStr, imgstr, videourl);
        } else {
            mPresenter.addFeedback(mContext, contentStr, phoneStr, imgstr, videourl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultCode == RESULT_OK) {
                if (requestCode == 1001) {
                    // Request 1001 returns paths under "select_result" and 1002 a serializable
                    // list under "imgList". Either one replaces the selection rather than adding
                    // to it.
                    ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                    mDataList.clear();
                    mDataList.addAll(pathList);
                    mAdapter.refreshData(mDataList);
                } else if (requestCode == 1002) {
                    List<String> l = (List<String>) data.getSerializableExtra("imgList");
                    mDataList.clear();
                    mDataList.addAll(l);
                    mAdapter.refreshData(mDataList);
                }
            }
        }
    }

    @OnClick({R.id.id_leftLay, R.id.id_checkout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                Utils.closeInputPad((Activity) mContext);
                finish();
                break;
            case R.id.id_checkout_tv:
                checkData();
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
            HttpErrorModel m = (HttpErrorModel) obj;
            // On error only the message is shown, so the screen stays open and the user can submit
            // again.
            Snackbar.make(mTitle, m.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof HttpSuccessModel) {
            HttpSuccessModel m = (HttpSuccessModel) obj;
            Snackbar.make(mTitle, m.getMsg(), Snackbar.LENGTH_SHORT).show();
            // RESULT_OK makes the feedback list screen refresh when this one closes.
            setResult(RESULT_OK);
            // Closing waits one second on a separate thread so the success message is visible
            // first.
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
    public void onLoadComplete(Object obj, Class clas) {

    }

    private int updataNum = 0;

    @Override
    public void onUpdataImgResult(String imgkey, boolean isSussess) {
        // A failure hides the loading dialog and cancels the rest of the batch; the cleared flag
        // blocks any later submit.
        if (!isSussess) {
            isupdataAllSus = false;
            dismissLoading();
            Snackbar.make(mTitle, "图片上传失败", Snackbar.LENGTH_SHORT).show();
            mUpdataImgUtils.cancelUpdata();
        } else {
            updataSusNum++;
        }
        // Example: three images give updataNum 3. After the third success updataSusNum is 3 and
        // the flag is still true, so the feedback is sent once.
        if (updataSusNum >= updataNum && isupdataAllSus) {
            String vedioKey = "0";
            addCourse(vedioKey);
        }
    }

    @Override
    public void onBackPressed() {
        // While the wait dialog shows, back cancels any running upload and closes the dialog but
        // stays on this screen. The next press leaves.
        if (waitDialog != null && waitDialog.isShowing()) {
            mUpdataImgUtils.cancelUpdata();
            dismissLoading();
        } else super.onBackPressed();
    }
}
