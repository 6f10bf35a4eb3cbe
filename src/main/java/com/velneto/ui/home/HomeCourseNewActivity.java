/*
 * Shows the course plan for a date picked on a week-state calendar. onCreate binds the views,
 * loads the stored user and creates the presenter before init wires up the calendar. Each date
 * selection then sends the user's token and id, with that date, to the presenter, which gets this
 * activity as its ILoadPVListener. onLoadComplete turns an HttpErrorModel into the no-data panel
 * and passes a HomeCourseNewModel to showData. showData picks a week picture set with remark, a
 * morning/afternoon day plan, a remark alone, or the no-data panel.
 */
package com.velneto.ui.home;

import android.app.Activity;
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
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeCourseNewModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeCoursePresenter;
import com.velneto.ui.common.AlbumImgsNewAdapter;
import com.velneto.ui.widget.CollapseCalendarView;
import com.velneto.ui.widget.WeekCalendarView.manager.CalendarManager;

import java.util.ArrayList;

import org.joda.time.LocalDate;

/**
 * 课程安排
 */
public class HomeCourseNewActivity extends Activity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.calendar)
    CollapseCalendarView mCalendar;
    @BindView(R.id.id_course_lin)
    LinearLayout mCourseLin;
    @BindView(R.id.id_morning)
    FrameLayout mMorningFl;
    @BindView(R.id.id_afternoon)
    FrameLayout mAfternoonFl;
    @BindView(R.id.id_morning_content_lin)
    LinearLayout mMorningContentLin;
    @BindView(R.id.id_morning_content_tv)
    TextView mMorningContent;
    @BindView(R.id.id_afternoon_content_tv)
    TextView mAfternoonContent;
    @BindView(R.id.id_week_course_lin)
    LinearLayout mWeekCourseLin;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_imgs_lin)
    LinearLayout mImgsLin;
    @BindView(R.id.id_week_content)
    TextView mWeekContent;
    @BindView(R.id.id_no_data_lin)
    LinearLayout mNodataLin;
    @BindView(R.id.id_scroll)
    ScrollView mScroll;
    @BindView(R.id.view1)
    View view1;
    private Context mContext;
    /**
     * Replaced by a new manager each time the today button is tapped, and the calendar is then
     * given that new instance.
     */
    private CalendarManager mManager;
    /**
     * Read once in onCreate. getCourseInfo calls getData() on it for every request, so a stored
     * user is expected.
     */
    private UserInfoModel user;
    private HomeCoursePresenter mPresenter;
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_course_new_activity);
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = new HomeCoursePresenter(this);
        // Must be loaded before init runs, because the date listener set up there reads this user
        // whenever a date is picked.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        requestManager = Glide.with(mContext);
        requestManager.onLowMemory();
        init();
    }

    private void init() {
        mToday.setBackgroundResource(R.drawable.lebaos_this_week);
        mToday.setVisibility(View.VISIBLE);
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("课程安排");
        // The range runs from today's month and day in year 100 to the same day one hundred years
        // ahead, so almost any date can be browsed. The calendar starts on today in WEEK state.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                LocalDate.now().withYear(100),
                LocalDate.now().plusYears(100));
        mCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Joda's LocalDate.toString gives ISO yyyy-MM-dd, and that string is the date
                // passed to the request.
                getCourseInfo(date.toString());
            }
        });
        mCalendar.init(mManager);
    }

    private void getCourseInfo(String date) {
        mPresenter.getCourse(mContext, user.getData().getToken(), user.getData().getId(), date);
    }

    @OnClick({R.id.id_leftLay, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_today:
                // Clears the calendar first, then sets it up again with a manager built exactly as
                // in init: today's date, WEEK state, the same range.
                mCalendar.init(null);
                mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.WEEK,
                        LocalDate.now().withYear(100),
                        LocalDate.now().plusYears(100));
                mCalendar.init(mManager);
                break;
        }
    }

    private void showData(HomeCourseNewModel model) {
        // The detailed display needs a non-empty data list and a course. Every other answer goes
        // to the remark-only or no-data branch below.
        if (model.getData() != null && model.getData().size()>0 && model.getCourse() != null) {
            //数据不为空
            mNodataLin.setVisibility(View.GONE);
            // Only the first item decides the mode. If it has a picture, the res of every item is
            // collected in order as the week's images. For example, three items with res a, b and
            // c give the adapter the list [a, b, c].
            if(model.getData().size()>0&&model.getData().get(0).getRes()!=null){
                //图片为周课程
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsLin.setVisibility(View.VISIBLE);
                mImgsRecy.setVisibility(View.VISIBLE);
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < model.getData().size(); i++) {
                    imgs.add(model.getData().get(i).getRes());
                }
                AlbumImgsNewAdapter adapter = new AlbumImgsNewAdapter(this,imgs,mImgsRecy,1);
                mImgsRecy.setAdapter(adapter);
                mWeekContent.setText(model.getCourse().getRemark());
            }else {
                // Day mode reads only the first item: shang fills the morning block and xia the
                // afternoon block, and an empty string hides its block.
                mScroll.setBackgroundColor(Color.parseColor("#ffffff"));
                mWeekCourseLin.setVisibility(View.GONE);
                mCourseLin.setVisibility(View.VISIBLE);
                if(!model.getData().get(0).getShang().equals("")){
                    //上午有课
                    mMorningFl.setVisibility(View.VISIBLE);
                    mMorningContentLin.setVisibility(View.VISIBLE);
                    mMorningContent.setText(model.getData().get(0).getShang());
                }else{
                    mMorningFl.setVisibility(View.GONE);
                    mMorningContentLin.setVisibility(View.GONE);
                }
                if(!model.getData().get(0).getXia().equals("")){
                    mAfternoonFl.setVisibility(View.VISIBLE);
                    mAfternoonContent.setVisibility(View.VISIBLE);
                    mAfternoonContent.setText(model.getData().get(0).getXia());
                    view1.setVisibility(View.VISIBLE);
                }else{
                    mAfternoonFl.setVisibility(View.GONE);
                    mAfternoonContent.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps view1's space in the layout when there is
                    // no afternoon block.
                    view1.setVisibility(View.INVISIBLE);
                }
                // With neither half filled the day has no lessons, so the no-data panel replaces
                // the course layout shown above. For example, shang "" and xia "" hide both blocks
                // and then show mNodataLin.
                if(model.getData().get(0).getShang().equals("")&&model.getData().get(0).getXia().equals("")){
                    mWeekCourseLin.setVisibility(View.GONE);
                    mNodataLin.setVisibility(View.VISIBLE);
                    mCourseLin.setVisibility(View.GONE);
                }
            }
        }else {
            // Reached when data is null or empty, or the course is missing. A course with no items
            // still shows its remark, with the picture list hidden.
            if(model.getCourse()!=null){
                mScroll.setBackgroundColor(Color.parseColor("#edf1f6"));
                mNodataLin.setVisibility(View.GONE);
                mWeekCourseLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
                mImgsRecy.setVisibility(View.GONE);
                mWeekContent.setText(model.getCourse().getRemark());
            }else{
                // With no course at all, only the no-data panel is shown.
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            // Any error state clears what was last shown, so no course stays on screen for the
            // newly selected date.
            if(((HttpErrorModel) object).getState().equals("40013")){
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }else{
                mWeekCourseLin.setVisibility(View.GONE);
                mNodataLin.setVisibility(View.VISIBLE);
                mCourseLin.setVisibility(View.GONE);
            }
        }else if(object instanceof HomeCourseNewModel){
            showData((HomeCourseNewModel)object);
        }

    }

    @Override
    public void onLoadComplete(Object object, Class cls) {

    }
}
