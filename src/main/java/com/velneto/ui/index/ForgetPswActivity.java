/*
 * Lets a user reset a forgotten password in two server round trips: first requesting a check code
 * for a phone number, then submitting the phone, code and new password. Button taps go through
 * click to getCheckCode or nextStep, which validate input, show a loading indicator, call
 * ForgetPswPresenter and record in type which request is pending. The presenter answers through
 * onLoadComplete, which reads type to choose the success message. After a code request it starts
 * the resend countdown, after a reset it closes the screen shortly afterwards, and in every case
 * it then sets type back to -1.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ForgetPswPresenter;
import com.velneto.ui.util.MD5;

public class ForgetPswActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_accounts_et)
    EditText mAccountsEt;
    @BindView(R.id.id_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.id_checkcode_et)
    EditText mCheckcodeEt;
    @BindView(R.id.id_getcode_tv)
    TextView mGetcodeTv;
    @BindView(R.id.id_pwd_confirm)
    EditText mPwdConfirm;

    private Context mContext = this;
    /**
     * Guards the get-code button: it is false while the countdown runs, so click ignores taps in
     * that window, and it is set back to true when the countdown ends.
     */
    private boolean countDownClickable = true;
    /**
     * Remaining countdown in milliseconds; each tick lowers it by 1000, and it is restored to
     * 60000 when the countdown finishes.
     */
    private long countDownTime = 60000;

    private UserInfoModel user;
    private ForgetPswPresenter mUserPresenter = new ForgetPswPresenter(this);

    // 0: requesting a check code, 1: resetting the password, -1: idle
    int type = -1;

    private Handler countDownHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_forgetpsw__activity_layout);
        ButterKnife.bind(this);

        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the runnable does not keep updating mGetcodeTv after
        // the activity is gone.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    private void initView() {
        mRightImage.setVisibility(View.GONE);

        mTitle.setText("找回登录密码");
    }

    @OnClick({R.id.id_leftLay, R.id.id_submit_tv, R.id.id_getcode_tv})
    void click(View v) {
        // Hides the soft keyboard before any of the three buttons is handled.
        Utils.closeInputPad(this);
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_submit_tv:
                nextStep();
                break;
            case R.id.id_getcode_tv:
                if (countDownClickable)
                    getCheckCode();
                break;

        }
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        String message;
        // An HttpErrorModel only shows the server message; type is still reset below, so the
        // countdown never starts and the get-code button stays usable.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) data;
            message = error.getMsg();
            Snackbar.make(mTitle, message, Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof HttpSuccessModel) {
            HttpSuccessModel success = (HttpSuccessModel) data;
            message = success.getMsg();

            if (type == 0) {
                // Running the runnable directly shows 60 at once and schedules the later ticks;
                // clickable is cleared so taps are ignored until the countdown resets it, and the
                // server message is replaced by a fixed code-sent text.
                countDownRunnable.run();
                countDownClickable = false;
                message = "验证码已发送，请注意查收！";
            } else if (type == 1) {
                message = "密码修改成功！";
                // Waits one second off the main thread so the success Snackbar can be seen before
                // the activity finishes.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }

            Snackbar.make(mTitle, message, Snackbar.LENGTH_SHORT).show();
        }

        // Reset so a later callback is not taken as the reply to the same request.
        type = -1;
    }

    @Override
    public void onLoadComplete(Object data, Class clazz) {
        // This overload only hides the loading indicator.
        dismissLoading();
    }

    public void getCheckCode() {
        String phone = mAccountsEt.getText().toString().trim();

        // Only a minimum of 11 characters is checked here, whereas nextStep requires exactly 11; a
        // shorter entry leaves the button clickable.
        if (phone.length() < 11) {
            countDownClickable = true;
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        } else {
            showLoading();
            mUserPresenter.sentMessage(mContext, phone);
            // Set after the request is issued; onLoadComplete reads it to treat the reply as a
            // code request.
            type = 0;
        }
    }



    private void nextStep() {
        String phone = mAccountsEt.getText().toString().trim();
        String checkcode = mCheckcodeEt.getText().toString().trim();
        String pwd = mPwdEt.getText().toString().trim();
        String pwd_confirm = mPwdConfirm.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure, each with its own Snackbar:
        // phone length, password, check code, confirmation, match, then a minimum length of 6.
        if (phone.length() != 11) {
            Snackbar.make(mTitle, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Snackbar.make(mTitle, "请输入密码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(checkcode)) {
            Snackbar.make(mTitle, "请输入验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd_confirm)) {
            Snackbar.make(mTitle, "请确认密码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (!pwd.equals(pwd_confirm)) {
            Snackbar.make(mTitle, "两次输入的密码不一致", Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (pwd.length() < 6) {
            Snackbar.make(mTitle, "密码长度必须是6-20位", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // Only the value from MD5.MD5Pwd, built from the phone and the password, reaches the
        // presenter, not the plain password.
        String md5pwd = MD5.MD5Pwd(phone, pwd);

        showLoading();
        mUserPresenter.forgetPSW(mContext, phone, md5pwd, checkcode);
        type = 1;
    }

    Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            // Each tick shows the remaining seconds and reschedules itself one second later.
            // Starting from 60000 it shows 60, 59 and on down to 0; after the 0 tick countDownTime
            // is -1000, so the next run, about 61 seconds after the start, takes the else branch
            // and restores the button text and clickability.
            if (countDownTime >= 0) {
                mGetcodeTv.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
                countDownTime -= 1000;
                countDownHandler.postDelayed(this, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60000;
                mGetcodeTv.setText("获取验证码");
            }
        }
    };

}
