/*
 * Shows one parent's profile and card count. onCreate binds the views, loads the stored user and
 * reads "parentId" from the intent; if the id is present it asks MoreKidPresenter for the details
 * using the user's token. The presenter reports back through onLoadComplete(Object), which fills
 * the name, phone, relation and card-count views and keeps the model. Tapping the sign row passes
 * that model to HomeSignCardBandingActivity, and the card list it returns updates the count.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.MoreKidPresenter;
import com.velneto.ui.home.HomeSignCardBandingActivity;

public class MoreParentInfoActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.id_relation_tv)
    TextView mRelationTv;
    @BindView(R.id.id_sign_tv)
    TextView mSignTv;
    @BindView(R.id.id_sign_lin)
    LinearLayout mSignLin;


    private UserInfoModel user;
    /**
     * The activity is passed as the listener, so presenter results arrive in onLoadComplete.
     */
    private MoreKidPresenter mMoreKidPresenter = new MoreKidPresenter(this);
    /**
     * The intent extra replaces this default, so the field is null when no "parentId" was sent.
     */
    private String parentId = "";
    private Context mContext = this;
    /**
     * Starts as an empty model, so tapping the sign row before the load finishes still sends a
     * non-null object.
     */
    private MoreParentInfoModel info = new MoreParentInfoModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_parent_info_layout);
        ButterKnife.bind(this);

        // Must be loaded before initView, because setData reads the token from this user.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        initView();



    }

    private void initView() {

        mTitle.setText("家长资料");
        parentId = getIntent().getStringExtra("parentId");
        // With no id, no request is made and the text views keep their layout defaults.
        if(parentId!=null){
            setData();
        }


    }

    private void setData() {
        // Paired with dismissLoading at the top of onLoadComplete.
        showLoading();
        mMoreKidPresenter.getKidParentInfo(mContext,user.getData().getToken(),parentId);
    }


    @Override
    public void onLoadComplete(Object object, Class cls) {

    }
    @OnClick({R.id.id_leftLay, R.id.id_sign_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_sign_lin:

                Intent intent = new Intent(this, HomeSignCardBandingActivity.class);
                // Sends either the empty default or the last model loaded by onLoadComplete.
                intent.putExtra("parentInfo", info);
                // Request code 1 must equal requsetCode, or onActivityResult ignores the reply.
                startActivityForResult(intent, 1);

                break;

        }
    }

    int requsetCode=1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result or a missing intent leaves the displayed count unchanged.
        if (resultCode == RESULT_OK && data != null) {

            if (requsetCode == requestCode) {
                boolean bl = data.getBooleanExtra("bl", false);
                UserInfoModel.DataBean card = (UserInfoModel.DataBean) data.getSerializableExtra("card");
                // The update happens only when the returned "bl" flag is true and a card object
                // came back.
                if (bl) {

                    if (card != null) {

                        // Three returned cards show "3张". An empty list clears the text, while
                        // onLoadComplete shows "0张" in the same case.
                        if (card.getCard_no().size() > 0) {
                            mSignTv.setText(card.getCard_no().size() + "张");
                        } else {
                            mSignTv.setText("");
                        }

                    }


                }

            }
        }
    }

    @Override
    public void onLoadComplete(Object obj) {

        // Dismissed before the type check, so the spinner goes away for errors, parent data and
        // any other result.
        dismissLoading();

        if (obj instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) obj;
            if (error != null) {
                // Errors whose state is "401" show no message; any other state shows its message
                // in a short snackbar.
                if (!error.getState().equals("401")) {
                    Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            }
        } else if (obj instanceof MoreParentInfoModel) {

            // Kept so that a later tap on the sign row passes the loaded data.
            info = (MoreParentInfoModel) obj;
            // An empty name, phone or relation leaves the view's current text in place.
            if(!TextUtils.isEmpty(info.getData().getName())){
                mNameTv.setText(info.getData().getName());
            }
            if(!TextUtils.isEmpty(info.getData().getTel())){
                mPhoneTv.setText(info.getData().getTel());
            }

            if(!TextUtils.isEmpty(info.getData().getRelationship())){
                mRelationTv.setText(info.getData().getRelationship());
            }

            // A null card list counts as zero, so the row then reads "0张".
            int n=0;
            if(info.getData().getCard_no()!=null){
                n=info.getData().getCard_no().size();
            }

            mSignTv.setText(""+n+"张");

        }
    }
}
