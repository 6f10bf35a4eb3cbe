/*
 * Lists the attendance cards bound to one account and lets the user bind a new card number or
 * remove one. onCreate loads the stored user, creates the presenter with this activity as
 * listener, chooses the account id, and requests the list. Each presenter result returns through
 * onLoadComplete(Object), which refreshes the list, shows messages, and reloads the list after a
 * bind or delete succeeds. Deletion starts from the adapter's onOper callback, which stores the
 * card id and asks for confirmation before the presenter is called.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeCardListModel;
import com.velneto.model.more.MoreParentInfoModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignCardPresenter;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignCardBandingActivity extends Activity implements ILoadPVListener, HomeSignCardBandingAdapter.OperCallBack {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_input_card)
    EditText mCardNo;
    @BindView(R.id.list)
    ListView mListView;
    private UserInfoModel user;
    private Context mContext;
    private HomeSignCardPresenter mPreseter;
    private HomeSignCardBandingAdapter mAdapter;
    /**
     * Handed to the adapter in init; later loads replace it with the server's list and pass it
     * again through refresh.
     */
    private List<HomeCardListModel.DataBean> mDataList = new ArrayList<>();
    private String card_no="";
    private String card_id="";
    private MoreParentInfoModel info = new MoreParentInfoModel();
    /**
     * Account whose cards are listed and bound; empty until init picks it.
     */
    private String parent_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_card_banding_activity_layout);
        // Binding must follow setContentView so mTitle and mListView exist before init uses them.
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPreseter = new HomeSignCardPresenter(this);
        init();
        getCardList();
    }

    private void init() {
        mTitle.setText(user.getData().getNickname() + "考勤卡");
        // With a "parentInfo" extra the screen manages that parent's cards; without it, the
        // signed-in user's own id is used. user must already be loaded here.
        if (getIntent().getSerializableExtra("parentInfo") != null) {
            info = (MoreParentInfoModel) getIntent().getSerializableExtra("parentInfo");
            parent_id = info.getData().getAccount_id();
        } else {
            parent_id = user.getData().getId();
        }
        mAdapter = new HomeSignCardBandingAdapter(mContext, mDataList, this);
        mListView.setAdapter(mAdapter);
    }

    private void bandingCard()
    {
        card_no = mCardNo.getText().toString().trim();
        // Input is trimmed first, so "  " becomes "" and is rejected without a request.
        if (card_no.equals("")) {
            Snackbar.make(mTitle,"卡号不能为空",Snackbar.LENGTH_SHORT).show();
            return;
        }
        // The field is cleared, reset to the phone keypad type and the keyboard closed before the
        // request is sent, so the typed number is gone even if binding fails.
        mCardNo.setText("");
        mCardNo.setInputType(InputType.TYPE_CLASS_PHONE);
        Utils.closeInputPad(this);
        mPreseter.bandingCard(mContext,user.getData().getToken(),parent_id,card_no);
    }

    private void getCardList()
    {
        mPreseter.getCardList(mContext,user.getData().getToken(),parent_id);
    }

    private void delCard()
    {
        mPreseter.delCard(mContext,user.getData().getToken(),card_id);
    }

    @OnClick({R.id.id_leftLay, R.id.id_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            case R.id.id_submit_btn:
                bandingCard();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object o, Class c) {

    }

    @Override
    public void onLoadComplete(Object object) {
        // Results are told apart by runtime type; any other type is ignored.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) object;
            // An error whose state is "40020" is silent; every other error shows its message.
            if (!errorModel.getState().equals("40020")) {
                Snackbar.make(mTitle,errorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            }
        }
        else if (object instanceof HomeCardListModel)
        {
            HomeCardListModel model = (HomeCardListModel) object;
            // Null or empty data clears the list, so the screen never keeps showing stale cards.
            if (model.getData() != null && model.getData().size() > 0)
            {
                mDataList = model.getData();
                mAdapter.refresh(mDataList);
            }
            else
            {
                mDataList.clear();
                mAdapter.refresh(mDataList);
            }
            // the profile and parent screens that start this one for a result read the cards from it
            UserInfoModel.DataBean card = new UserInfoModel.DataBean();
            // The number list is rebuilt from mDataList on every load, e.g. two cards give a list
            // of two numbers and no cards give an empty list; setResult only records it until the
            // activity finishes.
            card.setCard_no(new ArrayList<String>());
            for (HomeCardListModel.DataBean c : mDataList) {
                card.getCard_no().add(c.getNo());
            }
            setResult(RESULT_OK, new Intent().putExtra("bl", true).putExtra("card", card));
        }
        else if (object instanceof HttpSuccessModel)
        {
            HttpSuccessModel successModel = (HttpSuccessModel) object;
            Snackbar.make(mTitle,successModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            // A bind or delete success reloads the list so it matches the server.
            getCardList();
        }
    }


    private LebaosDialog lebaosDialog;
    /**
     * A new dialog is built on each request; the field lets both button listeners dismiss that
     * same instance.
     */
    private void dialog()
    {
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.delete_card));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // card_id was set in onOper, so this deletes the card whose button opened the
                // dialog.
                delCard();
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onOper(String id) {
        // The id is kept in a field because deletion only happens later from the dialog's confirm
        // button; another onOper before confirming overwrites it.
        card_id = id;
        dialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics calls are paired in onResume and onPause to track time on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
