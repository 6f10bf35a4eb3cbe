/*
 * Runs a phone-verification screen: it reads phone, pwd, imei and version from the starting
 * intent, asks forgetPswPresenter to send a verification code, and submits the typed code through
 * mPresenter. Every presenter reply arrives in onLoadComplete, which uses the shared field type to
 * tell which request an HttpSuccessModel answers, then resets it. A successful submission starts a
 * login, and the UserInfoModel reply is saved locally before MainActivity opens. A Handler-driven
 * countdown blocks new code requests for about a minute after a code is sent.
 */
package com.velneto.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ForgetPswPresenter;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;

public class VerificationActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_edit_verifican)
    EditText mEditVerifican;
    @BindView(R.id.id_get_verifican)
    TextView mGetVerifican;


    private UserPresenter mPresenter;
    private ForgetPswPresenter forgetPswPresenter;
    private Context mContext;
    private String code = "";
    private String phone = "";
    private String pwd = "";
    private String imei = "";
    private String version = "";
    /**
     * -1 when idle, 0 while a code request awaits its reply, 1 while a code submission awaits its
     * reply; onLoadComplete reads it to label the reply and then sets it back to -1.
     */
    private int type = -1;
    /**
     * False while the countdown runs, which makes clicks on the resend view do nothing.
     */
    private boolean countDownClickable = true;
    /**
     * Milliseconds left in the countdown, lowered by 1000 on each tick.
     */
    private long countDownTime = 60000;
    private Handler countDownHandler = new Handler();
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_verification_activity);
        ButterKnife.bind(this);
        // Replaced by the UserInfoModel that a successful login returns.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new UserPresenter(this);
        forgetPswPresenter = new ForgetPswPresenter(this);
        mContext = this;
        init();
    }

    private void init() {
        mTitle.setText("手机号验证");
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // presenters unchanged.
        phone = getIntent().getStringExtra("phone");
        pwd = getIntent().getStringExtra("pwd");
        imei = getIntent().getStringExtra("imei");
        version = getIntent().getStringExtra("version");
        mEditVerifican.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void submitVerifican() {
        code = mEditVerifican.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and sends no request.
        if (code.equals("")) {
            Snackbar.make(mTitle, "请输入您获取到的验证码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        mPresenter.submitVerifican(mContext, phone, code, imei);
    }

    private void login(String sname, String spassword, String userModel, String systemVersion) {
        showLoading();
        // The password is passed through MD5.MD5Pwd together with the account name, not sent as
        // typed.
        mPresenter.login(this, sname, MD5.MD5Pwd(sname, spassword), userModel, systemVersion);
    }

    public void getCheckCode() {
        forgetPswPresenter.sentMessage(mContext, phone);
    }

    // Updates the resend button once per second until the countdown runs out
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            // From 60000 the label shows 60, 59 and so on down to 0, which is 61 ticks; the next
            // tick sees -1000 and resets the time, the label and the clickable flag.
            if (countDownTime >= 0) {
                mGetVerifican.setText(String.valueOf(countDownTime / 1000) + "秒后重发");
                countDownTime -= 1000;
                countDownHandler.postDelayed(this, 1000);
            } else {
                countDownClickable = true;
                countDownTime = 60000;
                mGetVerifican.setText("获取验证码");
            }
        }
    };

    @OnClick({R.id.id_leftLay, R.id.id_get_verifican, R.id.id_submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_get_verifican:
                // Ignored during the countdown, so type stays as it was.
                if (countDownClickable) {
                    type = 0;
                    getCheckCode();
                }

                break;
            case R.id.id_submit_tv:
                // While a code request is pending, submit clicks are dropped so that type keeps
                // marking the reply as a code request.
                if (type == 0) {
                    break;
                }
                type = 1;
                Utils.closeInputPad(this);
                submitVerifican();
                break;
        }

    }

    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        if (o instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) o;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (o instanceof HttpSuccessModel) {
            HttpSuccessModel model = (HttpSuccessModel) o;
            String str = model.getMsg();
            if (type == 0) {
                // The first tick runs at once on this thread, and the rest follow every 1000 ms
                // through countDownHandler.
                countDownRunnable.run();
                countDownClickable = false;
                str = "验证码已发送，请注意查收！";
            } else if (type == 1) {
                str = "设备绑定成功！";
                // The login reply comes back later as a UserInfoModel; imei goes in as userModel
                // and version as systemVersion.
                login(phone, pwd, imei, version);
            }
            Snackbar.make(mTitle, str, Snackbar.LENGTH_SHORT).show();
        } else if (o instanceof UserInfoModel) {
            user = (UserInfoModel) o;
            // The stored record gets the pwd from the intent.
            user.getData().setPassword(pwd);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            SharedPreferences sp = getSharedPreferences(LebaosApplication.SPNAME, MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(LebaosApplication.ISLOGIN, true);
            edit.apply();
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, user.getData().getAccount());
            LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());
            startActivity(new Intent(VerificationActivity.this, MainActivity.class));
            finish();
        }
        // Reset after every reply, errors included, so the next click picks the request kind
        // again.
        type = -1;
    }

    @Override
    public void onLoadComplete(Object o, Class tClass) {

    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so the runnable cannot update views after the screen is gone.
        countDownHandler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }
}
