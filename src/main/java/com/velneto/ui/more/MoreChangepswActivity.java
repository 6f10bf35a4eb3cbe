/*
 * Lets the signed-in user change the password: the three entries are checked locally, then both
 * passwords are hashed with the account name and sent through ChangePswPresenter. The presenter
 * reports back through onLoadComplete. On success the new password is written to the local user
 * record and the screen closes after a second, and on a server error its message is shown. The
 * entered values stay in fields between submit and response, so the success path saves what was
 * last submitted.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreChangepswModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ChangePswPresenter;
import com.velneto.ui.util.MD5;

/**
 * 简介：修改密码Activity
 */
public class MoreChangepswActivity extends BaseActivity implements ILoadPVListener {


    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;

    private Context mContext;
    /**
     * Loaded once in onCreate; gives the account, token and stored password, and is saved again
     * after a successful change.
     */
    private UserInfoModel user;

    @BindView(R.id.id_oldpsw_et)
    EditText mOldpswEt;
    @BindView(R.id.id_newpsw_et)
    EditText mNewpswEt;
    @BindView(R.id.id_newpsw2_et)
    EditText mNewpsw2Et;

    private ChangePswPresenter mPresenter;
    /**
     * Filled by checkData and read again by changePsw and onLoadComplete.
     */
    String oldpswStr, newpswStr1, newpswStr2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_changepsw_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The activity is the presenter's listener, so results arrive in onLoadComplete.
        mPresenter = new ChangePswPresenter(this);
        init();
    }


    private void init() {
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");

        mTitle.setText("修改密码");
    }

    /**
     * showLoading here is matched by dismissLoading in both onLoadComplete overloads.
     */
    private void changePsw() {
        showLoading();
        String newpswmd5 = MD5.MD5Pwd(user.getData().getAccount(), newpswStr1);
        String oldpswmd5 = MD5.MD5Pwd(user.getData().getAccount(), oldpswStr);
        mPresenter.changePsw(mContext, user.getData().getToken(), newpswmd5, oldpswmd5);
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
        // Closes the keyboard before acting on either button.
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a Snackbar: each field filled, the
     * two new entries equal, new differs from old, new at least 6 characters, and old equal to the
     * saved password. Values are trimmed, so surrounding spaces don't count.
     */
    private void checkData() {

        oldpswStr = mOldpswEt.getText().toString().trim();
        newpswStr1 = mNewpswEt.getText().toString().trim();
        newpswStr2 = mNewpsw2Et.getText().toString().trim();

        if (TextUtils.isEmpty(oldpswStr)) {
            Snackbar.make(mTitle, "请输入旧密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newpswStr1)) {
            Snackbar.make(mTitle, "请输入新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newpswStr2)) {
            Snackbar.make(mTitle, "请确认新密码", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (!newpswStr1.equals(newpswStr2)) {
            Snackbar.make(mTitle, "两次新密码不一样", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (oldpswStr.equals(newpswStr2)) {
            Snackbar.make(mTitle, "新旧密码一样", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (newpswStr2.length() < 6) {
            Snackbar.make(mTitle, "新密码长度必须是6-20位", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Compared with the password kept in the local user record, so a wrong old password is
        // caught before any request.
        if (!oldpswStr.equals(user.getData().getPassword())){
            Snackbar.make(mTitle, "旧密码错误", Snackbar.LENGTH_SHORT).show();
            return;
        }
        changePsw();
    }

    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        // HttpErrorModel shows the server message, and MoreChangepswModel means success; any other
        // type only dismisses loading.
        if (o instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) o;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (o instanceof MoreChangepswModel) {
            MoreChangepswModel model = (MoreChangepswModel) o;
            // Saves the new password as typed, not the hash, so the next local old-password check
            // compares against it.
            user.getData().setPassword(newpswStr1);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            Snackbar.make(mTitle, "密码修改成功", Snackbar.LENGTH_SHORT).show();
            // Waits one second off the main thread before finishing, giving the Snackbar time on
            // screen; if interrupted, the activity stays open.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        MoreChangepswActivity.this.finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void onLoadComplete(Object o, Class aClass) {
        dismissLoading();
    }
}
