/*
 * Shows the attendance rules, split into a sign-in section and a sign-out section. onCreate binds
 * the views, creates a HomeSignDetailPresenter with this activity as listener and asks it for the
 * rule list. When a HomeSignRuleModel arrives, onLoadComplete sorts its entries by category into
 * signInList and signOutList. addView then inflates one row per entry into the matching
 * LinearLayout. An HttpErrorModel response leaves the screen unchanged.
 */
package com.velneto.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignRuleModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignDetailPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSignRuleActivity extends Activity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;

    @BindView(R.id.id_sign_in_lin)
    LinearLayout mSignInLin;
    @BindView(R.id.id_sign_out_lin)
    LinearLayout mSignOutLin;

    private HomeSignDetailPresenter mPresenter;

    /**
     * Holds the latest response's entries and is replaced on each response rather than appended
     * to.
     */
    private List<HomeSignRuleModel.DataBean> mDataList = new ArrayList<>();

    /**
     * Collects entries whose categ is "sign_in" and, in the next list, "sign_out"; both are
     * appended to on each response and read by addView.
     */
    private List<HomeSignRuleModel.DataBean> signInList = new ArrayList<>();
    private List<HomeSignRuleModel.DataBean> signOutList = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_rule_activity_layout);
        // Binding comes first because init sets the bound title, and addView later needs both
        // LinearLayouts.
        ButterKnife.bind(this);
        // The presenter must exist before getRuleList, which calls it.
        mPresenter = new HomeSignDetailPresenter(this);
        mContext = this;
        init();

        getRuleList();
    }

    private void init() {
        mTitle.setText("考勤规则");
    }

    private void getRuleList() {
        mPresenter.getSignRuleList(mContext);
    }

    @OnClick({R.id.id_leftLay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
        }
    }

    private void addView() {
        // Old rows are removed first so each call rebuilds both sections from the current list
        // contents.
        mSignInLin.removeAllViews();
        mSignOutLin.removeAllViews();
        for (HomeSignRuleModel.DataBean in : signInList){
            View view = View.inflate(mContext,R.layout.home_sign_rule_item_layout,null);
            TextView time = (TextView)view.findViewById(R.id.id_time);
            TextView rule = (TextView) view.findViewById(R.id.rule);
            // Example: start "08:30", end "09:00" and late_early_time 5 give the time text
            // "08:30-09:00" and a rule text carrying 5 minutes.
            time.setText(in.getStart_time()+"-"+in.getEnd_time());
            rule.setText("迟到早退控在"+in.getLate_early_time()+"分钟之内");
            mSignInLin.addView(view);
        }
        for (HomeSignRuleModel.DataBean out : signOutList){
            View view = View.inflate(mContext,R.layout.home_sign_rule_item_layout,null);
            TextView time = (TextView)view.findViewById(R.id.id_time);
            TextView rule = (TextView) view.findViewById(R.id.rule);
            time.setText(out.getStart_time()+"-"+out.getEnd_time());
            rule.setText("迟到早退控在"+out.getLate_early_time()+"分钟之内");
            mSignOutLin.addView(view);
        }
    }


    @Override
    public void onLoadComplete(Object object) {
        // An error is cast but not shown, so on failure both sections stay empty.
        if (object instanceof HttpErrorModel) {
            HttpErrorModel mErrorModel = (HttpErrorModel) object;
        } else if (object instanceof HomeSignRuleModel) {
            HomeSignRuleModel mRuleModel = (HomeSignRuleModel) object;
            mDataList = mRuleModel.getData();
            for (HomeSignRuleModel.DataBean bean :mDataList){
                // Null entries are skipped, and entries with any other category are dropped
                // without being shown.
                if (bean != null && bean.getCateg().equals("sign_in")){
                    signInList.add(bean);
                }else if (bean != null && bean.getCateg().equals("sign_out")){
                    signOutList.add(bean);
                }
            }
            addView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session call, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onLoadComplete(Object object, Class clazz) {

    }
}
