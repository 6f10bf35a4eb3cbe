/*
 * Shows two pages of HomeHomeworkFragment in a ViewPager, built with argument "type" 0 and 1,
 * under a header with two tab areas whose text colors and underline views follow the selected
 * page. Tab clicks and swipes both go through setSelectPosition, which restyles the tabs and moves
 * the pager, so the header and the page stay in step. The views come from the ButterKnife binding
 * in onCreate, which must run before init touches any of them. A RESULT_OK result and calls to
 * refreshData make the fragments reload through onRefresh.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.CommonFragmentAdapter;
import com.velneto.common.LebaosApplication;
import com.velneto.model.user.UserInfoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeHomeworkActivity extends AppCompatActivity {

    /**
     * Page order matters: index 0 holds the type 0 fragment and index 1 the type 1 fragment,
     * matching the positions setSelectPosition uses; init replaces this list with a fresh one.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private HomeHomeworkFragment mNohanlderFragment;
    private HomeHomeworkFragment mCompleteFragment;
    private CommonFragmentAdapter mAdapter;
    private UserInfoModel user;
    private Context mContext;
    private int NoHandWorkNum = 0;

    @BindView(R.id.id_leftBtnImg)
    ImageView mLeftBtnImg;
    @BindView(R.id.id_leftLay)
    LinearLayout mLeftLay;
    @BindView(R.id.id_black_view)
    View mBlackView;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_head_lin)
    LinearLayout mHeadLin;
    @BindView(R.id.id_no_read_text)
    TextView mNoReadText;
    @BindView(R.id.id_no_read_num)
    TextView mNoReadNum;
    @BindView(R.id.id_no_read_view)
    View mNoReadView;
    @BindView(R.id.id_no_read_lin)
    LinearLayout mNoReadLin;
    @BindView(R.id.id_read_text)
    TextView mReadText;
    @BindView(R.id.id_read_view)
    View mReadView;
    @BindView(R.id.id_read_lin)
    LinearLayout mReadLin;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_homework_activity);
        // Binding has to come before init, because init dereferences mRightLay, mTitle and
        // mVpContent, which stay null until this call.
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
    }

    private void init() {

        // Starts hidden; only selecting page 0 through setSelectPosition shows it, and selecting
        // page 1 hides it again.
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("亲子任务");
        mFragmentList = new ArrayList<>();
        mNohanlderFragment = new HomeHomeworkFragment();
        Bundle bundle = new Bundle();
        // Arguments are attached before the fragment reaches the adapter; this type value is the
        // only difference between the two pages, 0 here and 1 below.
        bundle.putInt("type",0);
        mNohanlderFragment.setArguments(bundle);
        mFragmentList.add(mNohanlderFragment);
        mCompleteFragment = new HomeHomeworkFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",1);
        mCompleteFragment.setArguments(bundle1);
        mFragmentList.add(mCompleteFragment);


        mAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mVpContent.setAdapter(mAdapter);
        // A limit of two keeps every page within two positions of the current one alive, so with
        // two pages neither fragment is torn down while swiping, and the onRefresh calls below
        // reach fragments that still exist.
        mVpContent.setOffscreenPageLimit(2);
        mVpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe restyles the tabs here; setCurrentItem inside setSelectPosition then
                // targets the page already shown, so it does not select it again.
                setSelectPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time each
        // visible session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * All three header areas share this handler, which tells them apart by view id; a tab tap goes
     * through setSelectPosition, which moves the pager, and the resulting page change may call it
     * once more.
     */
    @OnClick({R.id.id_leftLay, R.id.id_no_read_lin, R.id.id_read_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_no_read_lin:
                setSelectPosition(0);
                break;
            case R.id.id_read_lin:
                setSelectPosition(1);
                break;
        }
    }

    /**
     * Any position other than 0 is treated as page 1: both 1 and 5 highlight the second tab and
     * move the pager to item 1. The counter text takes the first tab's color, and the right header
     * area is visible only on page 0.
     */
    private void setSelectPosition(int position) {
        if (position == 0) {
            mNoReadText.setTextColor(getResources().getColor(R.color.theme_color));
            mReadText.setTextColor(Color.parseColor("#464646"));
            mNoReadNum.setTextColor(getResources().getColor(R.color.theme_color));
            mNoReadView.setVisibility(View.VISIBLE);
            mReadView.setVisibility(View.INVISIBLE);
            mRightLay.setVisibility(View.VISIBLE);
            mVpContent.setCurrentItem(0);
        }else{
            mReadText.setTextColor(getResources().getColor(R.color.theme_color));
            mNoReadText.setTextColor(Color.parseColor("#464646"));
            mNoReadNum.setTextColor(Color.parseColor("#464646"));
            mReadView.setVisibility(View.VISIBLE);
            mNoReadView.setVisibility(View.INVISIBLE);
            mRightLay.setVisibility(View.INVISIBLE);
            mVpContent.setCurrentItem(1);
        }
    }

    /**
     * String concatenation accepts any object: an Integer 3 displays "3", and a null argument
     * displays "null".
     */
    public void setNoHandWorkNum(Object num) {

        mNoReadNum.setText("" + num);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch in the activity is also passed to the type 1 fragment before normal
        // dispatch, which runs regardless, so the fragment cannot consume the event.
        mCompleteFragment.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result code, including a cancel, leaves both pages
        // unchanged.
        if (resultCode == -1) {
            mNohanlderFragment.onRefresh();
            mCompleteFragment.onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only the type 0 page reloads here; in this class the type 1 page reloads only through
     * onActivityResult.
     */
    public void refreshData() {
        mNohanlderFragment.onRefresh();
    }
}
