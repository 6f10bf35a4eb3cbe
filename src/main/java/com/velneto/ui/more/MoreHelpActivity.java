/*
 * Shows a help menu. onCreate binds the views, stores the context and loads the stored user, then
 * init hides the right header slot and sets the title. A click on the back area closes the screen.
 * Each of the three help rows opens CommonWebViewActivity with a header text and a page address
 * passed as the "title" and "url" extras.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.common.CommonWebViewActivity;

/**
 * 描述: 使用帮助
 */
public class MoreHelpActivity extends BaseActivity {

    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_title)
    TextView mTitle;

    private Context mContext;
    private UserInfoModel user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_help_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    private void init() {
        // INVISIBLE rather than GONE keeps the slot's space in the header layout.
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("使用帮助");
    }

    /**
     * id_leftLay has no bound field in this class but still gets a click binding.
     */
    @OnClick({R.id.id_leftLay, R.id.id_register_help_lin, R.id.id_band_card_lin, R.id.id_entry_class_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_register_help_lin://注册帮助
                // Each row builds a fresh intent; the page address and the header text travel only
                // as the string extras "title" and "url".
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "注册帮助")
                        .putExtra("url", "http://www.help-portal.example/"));
                break;
            case R.id.id_band_card_lin://如何绑定接送
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "怎么绑定接送卡")
                        .putExtra("url", "http://www.help-portal.example/"));
                break;
            case R.id.id_entry_class_lin://如何加入班级
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "如何加入班级")
                        .putExtra("url", "http://www.help-portal.example/"));
                break;
        }
    }
}
