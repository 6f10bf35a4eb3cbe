/*
 * Screen for writing a letter: the user types text and taps the send button on the right, and the
 * text goes to HomeMailPresenter along with the stored user's token. The presenter gets this
 * activity as its ILoadPVListener, and the reply arrives in onLoadComplete. That method either
 * shows the server's error message or returns RESULT_OK and closes the screen. The loading
 * indicator stays up from the tap until either onLoadComplete variant dismisses it.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeMailPresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 写信给园长：发送成功后返回RESULT_OK，信箱列表刷新
 */
public class HomeMailAddActivity extends BaseActivity implements ILoadPVListener, View.OnClickListener {

    private TextView mTitle;
    private LinearLayout mRightLay;
    private TextView mRightText;
    private EditText mContentEt;

    private HomeMailPresenter mPresenter;
    private Context mContext;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_mailadd_activity_layout);
        mContext = this;
        mPresenter = new HomeMailPresenter(this);
        // The user record is read once, when the screen is created, and its token is used for
        // every send from this screen.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        mTitle = (TextView) findViewById(R.id.id_title);
        mRightLay = (LinearLayout) findViewById(R.id.id_rightLay);
        mRightText = (TextView) findViewById(R.id.id_rightText);
        mContentEt = (EditText) findViewById(R.id.id_content_et);

        mTitle.setText("写信");
        // Both the container and its text are made visible, because the click listener is on the
        // container and the label is the text view inside it.
        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("发送");
        findViewById(R.id.id_leftLay).setOnClickListener(this);
        mRightLay.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are reported to MobclickAgent in step with the activity's resume and
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // Trimming first means input made only of spaces or newlines counts as empty, so
                // it gets the hint instead of being sent.
                String content = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Snackbar.make(mTitle, "请输入信件内容", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The keyboard closes before the request starts, and the loading indicator
                    // stays until one of the onLoadComplete methods dismisses it.
                    Utils.closeInputPad(this);
                    showLoading();
                    mPresenter.addMail(mContext, user.getData().getToken(), content);
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        // A result that is neither HttpErrorModel nor HttpSuccessModel only dismisses loading, and
        // the screen stays open with the typed text intact.
        if (o instanceof HttpErrorModel) {
            Snackbar.make(mTitle, ((HttpErrorModel) o).getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (o instanceof HttpSuccessModel) {
            // The result must be set before finish, or the screen that started this one will not
            // see RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onLoadComplete(Object o, Class aClass) {
        // This variant only ends the loading state and leaves the screen and its text as they are.
        dismissLoading();
    }
}
