/*
 * Form screen for submitting a sign-instead report: a note, the person's name and phone, and a
 * confirm flag the user toggles. Submitting runs checkData, which stops at the first empty field
 * with a Snackbar. Otherwise it shows a loading indicator and sends the fields, the stored user's
 * token and the flag to HomeSignSteadPresenter. The presenter reports back through the
 * ILoadPVListener callbacks, which hide the indicator and then show either a prompt or a success
 * message before closing. The right title button opens HomeSignSteadActivity and passes on the
 * date and curPage this screen received.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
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

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignSteadPresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

public class HomeSignSteadaddActivity extends BaseActivity implements
		ILoadPVListener {
	private Context context;
	@BindView(R.id.id_title)
	TextView mTitle;
	@BindView(R.id.id_rightImage)
	ImageView mRightImage;
	@BindView(R.id.id_rightText)
	TextView mRightText;
	@BindView(R.id.id_rightLay)
	LinearLayout mRightLay;
	@BindView(R.id.id_content_et)
	EditText mContentEt;
	@BindView(R.id.id_name_et)
	EditText mNameEt;
	@BindView(R.id.id_phone_et)
	EditText mPhoneEt;
	@BindView(R.id.id_confirm_view)
	View mConfirmView;
	@BindView(R.id.id_print_textlength)
	TextView mPrintTextLength;
	/**
	 * Both values come from the launching intent and are only forwarded to the list screen.
	 */
	private String date = "";
	private int curPage = 0;
	private UserInfoModel user;
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
	private HomeSignSteadPresenter mPresenter;
	/**
	 * Holds "0" or "1"; the confirm row toggles it, and it is sent as the last argument of the
	 * request.
	 */
	private String comfiretr="0";

	@Override
	protected void onCreate(Bundle bundle_) {
		super.onCreate(bundle_);
		setContentView(R.layout.home_sign_insteadadd_activity_layout);
		ButterKnife.bind(this);
		context = this;
		// addSignStead later reads user.getData().getToken(), so a stored user with data must
		// exist before submitting.
		user = LebaosApplication.mLebaoDataBase.loadUserInfo();
		// The presenter gets this activity as its listener, so results arrive in onLoadComplete.
		mPresenter = new HomeSignSteadPresenter(this);
		init();
	}

	private void init() {
		// getStringExtra gives null if "date" is absent; curPage falls back to 0.
		date = getIntent().getStringExtra("date");
		curPage = getIntent().getIntExtra("curPage", 0);
		mRightLay.setVisibility(View.VISIBLE);
		mRightImage.setVisibility(View.VISIBLE);
		mRightText.setVisibility(View.GONE);
		mRightImage.setImageResource(R.drawable.home_homework_list_icon);
		mTitle.setText("代接报备");
		CommonUtil.EdidTextListen(mContentEt,mPrintTextLength,200);

	}

	@OnClick({ R.id.id_leftLay, R.id.id_rightLay ,R.id.id_confirm_lin,R.id.id_submit_tv})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_leftLay: {
			finish();
			break;
		}
		case R.id.id_rightLay: {
			startActivity(new Intent(context, HomeSignSteadActivity.class)
					.putExtra("date", date).putExtra("curPage", curPage));
			break;
		}
         case R.id.id_confirm_lin:{
			 // The view's selected state is flipped together with the flag, so the row always
			 // shows the value that will be sent.
			 if(comfiretr.equals("0")){
				 comfiretr="1";
				 mConfirmView.setSelected(true);
			 }else{
			 	 comfiretr="0";
			 	mConfirmView.setSelected(false);
			 }
         	break;
		 }
		case R.id.id_submit_tv:{
			checkData();
			break;
		}

		}
	}

	private void checkData(){

		// Input is trimmed, so a field of only spaces counts as empty.
		String content = mContentEt.getText().toString().trim();
		String name = mNameEt.getText().toString().trim();
		String phone = mPhoneEt.getText().toString().trim();
		// Checks run in order: content, then name, then phone. Only the first missing field is
		// reported; for example, empty name and phone report only the name.
		if(TextUtils.isEmpty(content)){
			Snackbar.make(mTitle,"请输入代接备注！",Snackbar.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(name)){
			Snackbar.make(mTitle,"请输入代接人姓名！",Snackbar.LENGTH_SHORT).show();
			return;
		}
		if(TextUtils.isEmpty(phone)){
			Snackbar.make(mTitle,"请输入代接人电话！",Snackbar.LENGTH_SHORT).show();
			return;
		}
		addSignStead(content,name,phone);
	}

	private  void addSignStead(String content,String name,String phone){
		// Both onLoadComplete overloads call dismissLoading, which closes the indicator opened
		// here.
		showLoading();
		mPresenter.addSignStead(context,
				user.getData().getToken(), content, name, phone,comfiretr);
	}



	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onLoadComplete(Object result) {
		dismissLoading();
		// Any HttpErrorModel gets the same fixed prompt; its contents are not read.
		if (result instanceof HttpErrorModel) {
			HttpErrorModel model = (HttpErrorModel) result;
			showPrompt("提示","一天只能发布一天代接报备！",false);
		} else if (result instanceof HttpSuccessModel) {
            HttpSuccessModel httpSuccessModel = (HttpSuccessModel) result;
            Snackbar.make(mTitle, "代接申请提交成功，等待老师审核",
                    Snackbar.LENGTH_SHORT).show();
            // Close the screen after the message has been shown for a moment.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The sleep runs on the new thread, so the UI thread stays free for the
                        // 2000 ms wait. If the thread is interrupted, finish is skipped and the
                        // screen stays open.
                        Thread.sleep(2000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

		}
	}

	@Override
	public void onLoadComplete(Object result, Class model) {
		// This overload only hides the loading indicator; no message is shown.
		dismissLoading();
	}


}
