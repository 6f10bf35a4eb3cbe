/*
 * Drives the login screen: onCreate loads the last saved user from the local database, and init
 * fills in the account box, the saved password if remembered, the welcome text and the avatar,
 * then wires the focus and text listeners. A tap on the login view goes through onClick to
 * checkData, which validates the inputs, picks a device id and calls login; login hands the MD5 of
 * phone and password to UserPresenter. The presenter answers through onLoadComplete(Object). On an
 * error it shows the message, and opens VerificationActivity for state 40031. On success it stores
 * the user, marks the session as logged in, sets the push alias and opens MainActivity. The
 * isLogin flag and the login view's clickable state together block a second request while one is
 * pending.
 */
package com.velneto.ui.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.GLog;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.util.MD5;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.text.SimpleDateFormat;

/**
 *登录界面
 */
public class LoginActivity extends BaseActivity implements ILoadPVListener{
    /**
     * Preferences file opened in init and reused by the remember-password toggle in onClick.
     */
    private SharedPreferences mSP;
    /**
     * Mirrors the remember-password checkbox: read from preferences in init, then flipped and
     * written back on each toggle.
     */
    private boolean isRemenberPwd = false;

    private UserPresenter mPresenter;
    /**
     * User shown on screen. It starts as the last saved one from onCreate, is replaced by the
     * stored record when an 11-character account is typed, and by the server result after login.
     * It can be null, which init and setUser check.
     */
    private UserInfoModel user;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Inputs captured by checkData and kept as fields so onLoadComplete can forward them to
     * VerificationActivity; pwd stays plain text, and only the login call receives its MD5.
     */
    private String phone = "";      //账号
    private String pwd = "";        //密码
    private String imei = "";       //设备号
    private String version = "";    //系统版本

    /**
     * Created with the activity on the main thread; used only for the delayed jump to MainActivity
     * after a successful login.
     */
    private Handler handler = new Handler();
    private Context mContext;
    /**
     * Reset to true only by an error reply; after a success it stays false until the screen
     * finishes.
     */
    private Boolean isLogin = true; //是否再登录中，false正在登录中，不予点击

    @BindView(R.id.id_accounts_et)
    EditText mAccountsEt;
    @BindView(R.id.id_welcome_tv)
    TextView mWelcomeTv;
    @BindView(R.id.id_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.id_remenber_pwd_img)
    ImageView mRemenberPwdImg;
    @BindView(R.id.id_remenber_pwd_lin)
    LinearLayout mRemenberPwdLin;
    @BindView(R.id.id_forget_pwd_tv)
    TextView mForgetPwdTv;
    @BindView(R.id.id_login_tv)
    TextView mLoginTv;
    @BindView(R.id.id_accounts_img)
    ImageView mAccountsImg;
    @BindView(R.id.id_pwd_img)
    ImageView mPwdImg;
    @BindView(R.id.id_accounts_lin)
    LinearLayout mAccountsLin;
    @BindView(R.id.id_pwd_lin)
    LinearLayout mPwdLin;
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;      //头像
    @BindView(R.id.id_delete_btn)
    View mDeleteBtn;    //一键删除按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        ButterKnife.bind(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();//加载用户数据
        mPresenter = new UserPresenter(this);
        mContext = this;
        // init runs last because it needs the bound views, user and mContext set above.
        init();
    }
    /**
     *  显示用户数据
     */
    private void setUser(){
        // Nothing is loaded when there is no user or no header picture, so the image view keeps
        // whatever it showed before.
        if (user != null && !TextUtils.isEmpty(user.getData().getHeaderpic())) {
            // Sex "2" picks the woman placeholder, and anything else, including empty, picks the
            // man placeholder; the same image serves while loading and on error.
            if (!TextUtils.isEmpty(user.getData().getSex()) && user.getData().getSex().equals("2")){
                Glide.with(mContext)
                        .load(Api.getUrl(user.getData().getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext, 8))
                        .placeholder(R.drawable.user_default_woman_icon)
                        .error(R.drawable.user_default_woman_icon)
                        .into(mUserpicImg);
            }else {
                Glide.with(mContext)
                        .load(Api.getUrl(user.getData().getHeaderpic()))
                        .transform(new GlideRoundTransform(mContext, 8))
                        .placeholder(R.drawable.user_default_man_icon)
                        .error(R.drawable.user_default_man_icon)
                        .into(mUserpicImg);
            }
        }
    }
    /**
     * 初始化数据
     */
    private void init(){
        mSP = getSharedPreferences(LebaosApplication.SPNAME, MODE_PRIVATE);
        isRemenberPwd = mSP.getBoolean("isRemeberPwd", false); //获取用户上次选择,如果没填默认为false
        mRemenberPwdImg.setSelected(isRemenberPwd);
        if (user != null){
            mAccountsEt.setText(user.getData().getAccount());
            // The account is refilled for any known user, but the stored password only when
            // remember-password is on.
            if (isRemenberPwd){
                mPwdEt.setText(user.getData().getPassword());
            }
            mWelcomeTv.setText("欢迎回来");
        }else {
            mWelcomeTv.setText("欢迎使用");
        }

        setUser();
        version = getVersion();
        // Delete button visibility follows whether the account box holds non-blank text; the text
        // watcher keeps it in step after this.
        if (mAccountsEt.getText().toString().trim().length() > 0){
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else {
            mDeleteBtn.setVisibility(View.GONE);
        }

        //设置账号输入框的焦点监听事件，用于改变账号输入框的颜色
        mAccountsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The selector icon and selected state highlight the focused row; a tap on the
                // root layout clears focus and reverts them.
                if (hasFocus){
                    mAccountsImg.setImageResource(R.drawable.login_phone_selector_icon);
                    mAccountsLin.setSelected(true);
                }else {
                    mAccountsImg.setImageResource(R.drawable.login_phone_icon);
                    mAccountsLin.setSelected(false);
                }
            }
        });

        //设置密码输入框焦点监听事件，用于改变密码输入框的颜色
        mPwdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mPwdImg.setImageResource(R.drawable.login_pwd_selector_icon);
                    mPwdLin.setSelected(true);
                }else {
                    mPwdImg.setImageResource(R.drawable.login_pwd_icon);
                    mPwdLin.setSelected(false);
                }
            }
        });

        //设置账号输入框，文字改变监听事件
        mAccountsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the account wipes the password, so a password never stays paired
                // with another account. The setText calls in init run before this watcher is
                // added, so a refilled password survives start-up.
                mPwdEt.setText(null);
                // Exactly 11 characters, the phone length checkData requires, triggers a lookup of
                // that account's stored record. For example, typing the 11th digit loads its
                // avatar, while 10 or 12 characters load nothing and leave user unchanged.
                if (s.length() == 11){
                    String account = s.toString().trim();
                    // setUserUrl runs before the lookup, and user takes whatever loadUserInfo
                    // returns for the trimmed account.
                    LebaosApplication.setUserUrl();
                    user = LebaosApplication.mLebaoDataBase.loadUserInfo(account);
                    setUser();
                }
                if (s.length()>0){
                    mDeleteBtn.setVisibility(View.VISIBLE);
                }else {
                    mDeleteBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 数据验证，判空，长度
     */
    private void checkData(){
        // Trimmed inputs and the telephony device id are read before any check, so the fields hold
        // them even when validation stops early.
        phone = mAccountsEt.getText().toString().trim();
        pwd = mPwdEt.getText().toString().trim();
        imei = getIMEI();
        // Checks run in this order: empty account, empty password, account length, password
        // length. The first failure shows a Snackbar and returns without sending anything.
        if (TextUtils.isEmpty(phone)){//账号为空
            Snackbar.make(mAccountsEt,"请输入先输入账号再登录哦~",Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)){//密码为空
            Snackbar.make(mAccountsEt,"请输入先输入密码再登录哦~",Snackbar.LENGTH_SHORT).show();
            return;
        }

        if (phone.length() != 11){ //账号位数验证
            Snackbar.make(mAccountsEt, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
            return;
        }

        // The trimmed password must be 6 to 20 characters inclusive; for example, 5 or 21
        // characters are rejected.
        if (pwd.length() < 6 || pwd.length() > 20){//密码长度验证
            Snackbar.make(mAccountsEt, "密码长度必须是6-20位", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // 无法获取设备号时，使用SharedPreferences中保存的设备号
        if (TextUtils.isEmpty(imei)){    //如果无法获取到设备号
            //则在创建SharedPreferences对象
            SharedPreferences mSP = getSharedPreferences(LebaosApplication.SPNAME, MODE_PRIVATE);
            imei = mSP.getString(LebaosApplication.IMEI, "");   //先尝试从SharedPreferences中获取设备号
            if (TextUtils.isEmpty(imei)){ //如果获取失败，产生一个新的设备号
                // rannum falls in 10000..99999 because Math.random() is in [0,1), so 9r+1 is in
                // [1,10). Seconds since the epoch are then appended: rannum 52431 with now
                // 123456789 ms gives 123456 s and imei "52431123456".
                int rannum = (int) ((Math.random() * 9.0 + 1.0) * 10000.0);
                long now = System.currentTimeMillis();
                long str = now / 1000;
                imei = String.valueOf(rannum) + String.valueOf(str);
                // Saved so later logins on this device reuse the same generated id instead of
                // creating a new one.
                mSP.edit().putString(LebaosApplication.IMEI, imei).apply();
            }
        }
        LebaosApplication.setThisImei(imei);
        // The login view is disabled and isLogin cleared, so further taps do nothing until
        // onLoadComplete answers; the server receives MD5.MD5Pwd(phone, pwd), not the plain
        // password.
        mLoginTv.setClickable(false);
        login(phone,MD5.MD5Pwd(phone,pwd),imei,version);
        isLogin = false; //防止重复登录
    }

    /**
     * 登录方法
     * @param phone 账号
     * @param pwd   密码
     * @param imei  设备号
     * @param version 当前系统
     */
    private void login(String phone, String pwd, String imei, String version){
        // The loading dialog stays up until onLoadComplete or the back key dismisses it.
        showLoading();
        mPresenter.login(this,phone,pwd,imei,version);
    }

    @Override
    public void onLoadComplete(Object data, Class tClass) {

    }

    @Override
    public void onLoadComplete(Object data) {
        // Runs for both outcomes: it removes the loading dialog and re-enables the login view
        // before branching on the reply's type.
        dismissLoading();
        mLoginTv.setClickable(true);
        if (data instanceof HttpErrorModel){ //错误数据
            HttpErrorModel errorModel = (HttpErrorModel) data;
            Snackbar.make(mAccountsEt,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            // State 40031 also opens VerificationActivity with the plain phone, password, device
            // id and version; the error message is shown either way.
            if(errorModel.getState().equals("40031")){
                startActivity(new Intent(mContext,VerificationActivity.class)
                        .putExtra("phone",phone)
                        .putExtra("pwd",pwd)
                        .putExtra("imei",imei)
                        .putExtra("version",version));
            }
            // Only the error path allows another login; any other reply type leaves isLogin false.
            isLogin = true;
        }else if (data instanceof UserInfoModel){
            user = (UserInfoModel) data;
            // Stores the plain password typed here, so init can refill it later when
            // remember-password is on.
            user.getData().setPassword(pwd);
            LebaosApplication.mLebaoDataBase.saveUserInfo(user);

            SharedPreferences.Editor edit = getSharedPreferences(LebaosApplication.SPNAME, MODE_PRIVATE).edit();
            // The ISLOGIN flag and the cached account are written before leaving the screen.
            edit.putBoolean(LebaosApplication.ISLOGIN, true);
            edit.apply();
            CacheUtils.getInstance().saveCache(StaticDataUtils.USER_ACCOUNT, user.getData().getAccount());
            //绑定数据库默认账户
            LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());

            //设置极光推送别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            // Registers the server's jpush id as the push alias; the action codes 2 and 1 are
            // passed to TagAliasOperatorHelper as they are.
            tagAliasBean.setAlias(user.getData().getJpush_id());
            tagAliasBean.setAction(2);
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);

            GLog.d(TAG, "Account = " + user.getData().getAccount());
            GLog.d(TAG, "JpushId = " + user.getData().getJpush_id());

            Snackbar.make(mPwdEt, "登录成功", Snackbar.LENGTH_SHORT).show();
            // The switch is delayed by 200 ms, so the success Snackbar stays up briefly; finish()
            // then removes this screen from the back stack.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                }
            }, 200);
        }
    }

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * 获取手机设备号
     */
    private String getIMEI() {
        // Returns the telephony device id; checkData treats an empty result as missing and falls
        // back to the saved or generated id.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }
    /**
     * 获取系统版本
     */
    private String getVersion() {
        // Falls back to "5.0" when the release string is empty, so login always sends a non-empty
        // version.
        String model = Build.VERSION.RELEASE;
        return TextUtils.isEmpty(model) ? "5.0" : model;
    }

    @OnClick({R.id.id_forget_pwd_tv, R.id.id_login_tv, R.id.id_remenber_pwd_lin, R.id.id_userpic_img, R.id.id_delete_btn,R.id.id_root_lin})
    public void onClick(View view) {
        // Every bound tap first closes the soft keyboard.
        Utils.closeInputPad(this);
        switch (view.getId()) {
            case R.id.id_root_lin://当前布局不处理点击事件，给一个空点击触发失去焦点
                // Clearing focus fires both focus listeners, which reset the rows' icons.
                mAccountsEt.clearFocus();
                mPwdEt.clearFocus();
                break;
            case R.id.id_remenber_pwd_lin://点击改变记住密码标识状态
                // The toggle updates the checkbox image and saves the new value at once.
                isRemenberPwd = !isRemenberPwd;
                mRemenberPwdImg.setSelected(isRemenberPwd);
                SharedPreferences.Editor editor = mSP.edit();
                editor.putBoolean(StaticDataUtils.ISREMEBERPWD, isRemenberPwd);
                editor.apply();
                break;

            case R.id.id_forget_pwd_tv://点击进入忘记密码界面
                startActivity(new Intent(mContext, ForgetPswActivity.class));
                break;

            case R.id.id_login_tv: //点击登录
                // Ignored while a request is pending, that is after checkData has sent one and
                // before an error reply arrives.
                if (isLogin) {
                    checkData();
                }
                break;
            case R.id.id_delete_btn://一键删除按钮
                // Clearing the account also fires the text watcher, which hides this button.
                mAccountsEt.setText("");
                mPwdEt.setText("");
                break;
            case R.id.id_userpic_img://点击头像
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; events with a repeat count above 0 go to
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // The loading dialog is dismissed before the exit prompt appears. keyType 0 exits the
            // whole application through LebaosApplication; any other button only closes the
            // dialog.
            dismissLoading();
            showPrompt("提示", "你确定退出创视宝家长版吗?", new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int keyType, Object obj) {
                    if (keyType == 0) {
                        LebaosApplication.getInstance().exit();
                    }

                    dialog.dismiss();
                }
            });
            // Returning true consumes the back press, so the activity is not closed by the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
