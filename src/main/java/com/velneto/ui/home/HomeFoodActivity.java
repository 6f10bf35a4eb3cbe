/*
 * Shows a meal plan for the day picked in a week calendar. Picking a date sends the stored user's
 * token and id, plus the date, to HomeFoodPresenter, which replies through onLoadComplete. An
 * error reply shows the no-data panel. A HomeFoodNewModel goes to showData, which reads only the
 * first entry of its data list and chooses one of two layouts. With no content text and no
 * resource list, it shows a per-meal layout of up to five meal rows, separator views and meal
 * photos. Otherwise it shows a week layout of content text and resource images. dayFoodList and
 * the calendar manager are the state carried between calls.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeDayFoodModel;
import com.velneto.model.home.HomeFoodNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeFoodPresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class HomeFoodActivity extends BaseActivity implements ILoadPVListener{

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.calendar)
    CollapseCalendarView mCalendar;

    @BindView(R.id.id_breakfast)
    FrameLayout mBreakfastFl;
    @BindView(R.id.id_morning_meal)
    FrameLayout mMorningMealFl;
    @BindView(R.id.id_lunch)
    FrameLayout mLunchFl;
    @BindView(R.id.id_lunch_meal)
    FrameLayout mLunchMealFl;
    @BindView(R.id.id_dinner)
    FrameLayout mDinnerFl;
    @BindView(R.id.id_breakfast_content_tv)
    TextView mBreakFasttv;
    @BindView(R.id.id_morning_meal_content_tv)
    TextView mMorningMealtv;
    @BindView(R.id.id_lunch_content_tv)
    TextView mLunchtv;
    @BindView(R.id.id_lunch_meal_content_tv)
    TextView mLunchMealtv;
    @BindView(R.id.id_dinner_content_tv)
    TextView mDinnertv;
    @BindView(R.id.id_week_food_lin)
    LinearLayout mWeekFoodLin;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_week_content)
    TextView mWeekContent;
    @BindView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @BindView(R.id.id_scroll)
    ScrollView mScroll;
    @BindView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    /**
     * view1 to view4 sit between the five meal rows; showData hides the one that follows the last
     * meal it shows.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    private Context mContext;
    private RequestManager requestManager;
    /**
     * Loaded once in onCreate; every request reads its token and id from here, so it must hold
     * data before the calendar reports a date.
     */
    private UserInfoModel user;
    /**
     * Replaced with a new manager anchored on today each time the today button is pressed.
     */
    private CalendarManager mManager;
    private HomeFoodPresenter mPresenter;
    /**
     * Holds one placeholder bean per non-empty meal, with only its time code set ("1" breakfast to
     * "5" dinner, in row order); it exists only to find the last meal shown.
     */
    private List<HomeDayFoodModel.DataBean> dayFoodList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_food_new_activity);
        ButterKnife.bind(this);
        this.mContext = this;
        mPresenter = new HomeFoodPresenter(this);
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    /**
     * 初始化
     */
    private void init(){

        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("营养餐谱");

        // Week state anchored on today; selectable range runs from year 100 (same month and day)
        // up to 100 years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Joda's LocalDate.toString yields the ISO yyyy-MM-dd form, which is the date
                // string sent to the presenter.
                getFoodInfo(date.toString());
            }
        });
        mCalendar.init(mManager);

    }

    private void getFoodInfo(String time) {
        // The result comes back asynchronously through onLoadComplete(Object), not as a return
        // value here.
        mPresenter.getFoodList(mContext,user.getData().getToken(),user.getData().getId(),time);
    }

    /**
     * Bound to both views by the binding class, which routes clicks through a debouncing listener.
     */
    @OnClick({R.id.id_leftLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // The widget gets null first, then a fresh manager built from today, so the
                // calendar returns to the current week whatever week was being browsed.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                        LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
            default:
                break;
        }
    }

    /**
     * Reads only element 0 of model.getData(); the list must therefore contain at least one entry.
     */
    private void showData(HomeFoodNewModel model){
        List<String> imgList = new ArrayList<>();
        // Per-meal mode needs content to be null and res to be null or empty. Example: content ""
        // with an empty res list takes the week branch, where the text and image list are then
        // both hidden.
        if (model.getData().get(0).getContent()==null && (model.getData().get(0).getRes()==null || model.getData().get(0).getRes().size()<=0)){
            mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
            mWeekFoodLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            // Cleared on every per-meal render so codes from a previous date cannot decide the
            // separators.
            dayFoodList.clear();

            // Each of the five meals follows the same pattern: an empty string hides its row, any
            // other text shows it and records its time code.
            if (!model.getData().get(0).getZao().equals("")){
                mBreakFasttv.setVisibility(View.VISIBLE);
                mBreakfastFl.setVisibility(View.VISIBLE);
                mBreakFasttv.setText(model.getData().get(0).getZao());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("1");
                dayFoodList.add(bean);
            }else {
                mBreakFasttv.setVisibility(View.GONE);
                mBreakfastFl.setVisibility(View.GONE);
            }

            if (!model.getData().get(0).getZao_plus().equals("")){
                mMorningMealFl.setVisibility(View.VISIBLE);
                mMorningMealtv.setVisibility(View.VISIBLE);
                mMorningMealtv.setText(model.getData().get(0).getZao_plus());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("2");
                dayFoodList.add(bean);
            }else {
                mMorningMealFl.setVisibility(View.GONE);
                mMorningMealtv.setVisibility(View.GONE);
            }

            if (!model.getData().get(0).getWu().equals("")){
                mLunchFl.setVisibility(View.VISIBLE);
                mLunchtv.setVisibility(View.VISIBLE);
                mLunchtv.setText(model.getData().get(0).getWu());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("3");
                dayFoodList.add(bean);
            }else {
                mLunchFl.setVisibility(View.GONE);
                mLunchtv.setVisibility(View.GONE);
            }

            if (!model.getData().get(0).getWu_plus().equals("")){
                mLunchMealFl.setVisibility(View.VISIBLE);
                mLunchMealtv.setVisibility(View.VISIBLE);
                mLunchMealtv.setText(model.getData().get(0).getWu_plus());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("4");
                dayFoodList.add(bean);
            }else {
                mLunchMealFl.setVisibility(View.GONE);
                mLunchMealtv.setVisibility(View.GONE);
            }


            if (!model.getData().get(0).getWan().equals("")){
                mDinnerFl.setVisibility(View.VISIBLE);
                mDinnertv.setVisibility(View.VISIBLE);
                mDinnertv.setText(model.getData().get(0).getWan());
                HomeDayFoodModel.DataBean bean = new HomeDayFoodModel.DataBean();
                bean.setTime("5");
                dayFoodList.add(bean);
            }else {
                mDinnerFl.setVisibility(View.GONE);
                mDinnertv.setVisibility(View.GONE);
            }

            // Only the last recorded code matters. Example: breakfast and lunch present gives
            // codes "1","3"; the last is "3", so view1 and view2 show and view3 is hidden.
            if (dayFoodList.size()>0){
                switch (dayFoodList.get(dayFoodList.size()-1).getTime()){
                    case "1":
                        view1.setVisibility(View.INVISIBLE);
                        break;
                    case "2":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        break;
                    case "3":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.INVISIBLE);
                        break;
                    case "4":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.INVISIBLE);
                        break;
                    case "5":
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.VISIBLE);
                        view3.setVisibility(View.VISIBLE);
                        view4.setVisibility(View.VISIBLE);
                        break;
                }
            }



            // All five meals empty overrides the course layout shown above with the no-data panel,
            // even though this branch began by showing it.
            if (model.getData().get(0).getZao().equals("")&&model.getData().get(0).getZao_plus().equals("")&&
                    model.getData().get(0).getWu().equals("")&&model.getData().get(0).getWu_plus().equals("")&&
                    model.getData().get(0).getWan().equals("")){
                //无餐谱，显示无数据
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }

            // Photos are gathered in meal order, skipping null or empty paths, independently of
            // whether the meal text was empty.
            if (model.getData().get(0).getZao_img()!=null&&!model.getData().get(0).getZao_img().equals(""))
                imgList.add(model.getData().get(0).getZao_img());
            if (model.getData().get(0).getZao_plus_img()!=null&&!model.getData().get(0).getZao_plus_img().equals(""))
                imgList.add(model.getData().get(0).getZao_plus_img());
            if (model.getData().get(0).getWu_img()!=null&&!model.getData().get(0).getWu_img().equals(""))
                imgList.add(model.getData().get(0).getWu_img());
            if (model.getData().get(0).getWu_plus_img()!=null&&!model.getData().get(0).getWu_plus_img().equals(""))
                imgList.add(model.getData().get(0).getWu_plus_img());
            if (model.getData().get(0).getWan_img()!=null&&!model.getData().get(0).getWan_img().equals(""))
                imgList.add(model.getData().get(0).getWan_img());

            // Two or more photos pass 4 as the adapter's last argument, and a single photo passes
            // 1.
            if (imgList.size()>1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter mAdapter = new AlbumImgsNewAdapter(this, imgList, mImgsRecy,4);
                mImgsRecy.setAdapter(mAdapter);
            }else if (imgList.size()==1){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter mAdapter = new AlbumImgsNewAdapter(this, imgList, mImgsRecy,1);
                mImgsRecy.setAdapter(mAdapter);
            }else {
                mImgsRecy.setVisibility(View.GONE);
            }
        }else {
            // Week mode: a different background, with the week panel shown and both the course
            // layout and the no-data panel hidden.
            mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
            mWeekFoodLin.setVisibility(View.VISIBLE);
            mNodataLin.setVisibility(View.GONE);
            mCourseLin.setVisibility(View.GONE);

            if (model.getData().get(0).getContent()!=null&&!model.getData().get(0).getContent().equals("")){
                mWeekContent.setVisibility(View.VISIBLE);
                mWeekContent.setText(model.getData().get(0).getContent());
            }else{
                mWeekContent.setVisibility(View.GONE);
            }

            // Each res entry contributes its own getRes() string as one image path; a null list
            // leaves imgList empty.
            if (model.getData().get(0).getRes()!=null){
                for (int i=0;i<model.getData().get(0).getRes().size();i++){
                    imgList.add(model.getData().get(0).getRes().get(i).getRes());
                }
            }

            // Unlike per-meal mode, the adapter gets 1 here for any photo count.
            if (imgList.size()>0){
                mImgsRecy.setVisibility(View.VISIBLE);
                AlbumImgsNewAdapter mAdapter = new AlbumImgsNewAdapter(this, imgList, mImgsRecy,1);
                mImgsRecy.setAdapter(mAdapter);
            }else {
                mImgsRecy.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Dismisses the loading indicator for every outcome. Any error state shows the no-data panel,
     * so no food stays on screen for the newly selected date.
     */
    @Override
    public void onLoadComplete(Object o) {
        dismissLoading();
        if (o instanceof HttpErrorModel) {
            if (((HttpErrorModel) o).getState().equals("404")){
                //无数据
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.GONE);
            }else {
                mWeekFoodLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.GONE);
            }
        }else if (o instanceof HomeFoodNewModel) {
            showData((HomeFoodNewModel) o);
        }
    }

    /**
     * Has no body, so a result delivered through this overload changes nothing on screen.
     */
    @Override
    public void onLoadComplete(Object object, Class clazz) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session start; it must stay paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
