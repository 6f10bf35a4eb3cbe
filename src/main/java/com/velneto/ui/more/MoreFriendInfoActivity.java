/*
 * Shows one friend's details: onCreate inflates the layout and binds the annotated views, then
 * initView sets the title and fills the name from the friend object passed in under the extra
 * "parentInfo". Clicks on the four listed views all reach onClick, where only id_leftLay has a
 * case, and it closes the screen.
 */
package com.velneto.ui.more;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.model.more.UserFriendModel;

/**
 * 描述:亲友详情
 */
public class MoreFriendInfoActivity extends AppCompatActivity {

    @BindView(R.id.id_leftLay)
    LinearLayout idLeftLay;
    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_accounts_tv)
    TextView mAccountsTv;
    @BindView(R.id.id_userinfo_lin)
    LinearLayout mUserinfoLin;
    @BindView(R.id.id_item1_tv)
    TextView imItem1Tv;
    @BindView(R.id.id_childname_tv)
    TextView mChildnameTv;
    @BindView(R.id.id_item2_tv)
    TextView mItem2Tv;
    @BindView(R.id.id_ship_tv)
    TextView mShipTv;
    @BindView(R.id.id_switch_img)
    ImageView mSwitchImg;
    @BindView(R.id.id_sendmessage_tv)
    TextView mSendmessageTv;
    @BindView(R.id.id_del_tv)
    TextView mDelTv;
    @BindView(R.id.id_add_tv)
    TextView mAddTv;

    /**
     * Overwritten in initView by the object read from the intent.
     */
    private UserFriendModel.DataBean mFriendInfo = new UserFriendModel.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_friend_info_layout);
        // Binding must follow setContentView so the ids exist, and must precede initView, which
        // writes to mTitle and mNameTv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("详细资料");
        // The extra is read as a Serializable and cast to DataBean; MoreFriendListActivity stores
        // the clicked row's DataBean under this same key.
        mFriendInfo = (UserFriendModel.DataBean) getIntent().getSerializableExtra("parentInfo");
        mNameTv.setText(mFriendInfo.getNickname());
    }

    @OnClick({R.id.id_leftLay, R.id.id_userpic_img, R.id.id_userinfo_lin, R.id.id_switch_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }
}
