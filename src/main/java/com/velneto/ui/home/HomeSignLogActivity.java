/*
 * Shows a month calendar above a list of card-swipe records and loads the records through
 * HomeSignLogPresenter, which reports back through onLoadComplete. The launching intent supplies
 * the "date" and "curPage" extras, which set the selected day and the starting calendar page. Each
 * calendar page change stores the page offset in curPage and the page's date in mDate, then
 * reloads the list. Each result replaces mDataList, which is the same list the adapter shows.
 * Tapping a day of the shown month highlights it and scrolls the list to that day's record or to
 * the row CalendarUtil.findDate picks.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.common.lib.widget.xlistview.XListView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeSignLogModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLogPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 刷卡记录页面
 *
 */
public class HomeSignLogActivity extends BaseActivity implements XListView.IXListViewListener,ILoadPVListener{

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.list)
    ListView mListView;

    private HomeSignLogAdapter mAdapter;
    /**
     * Records for the current request. The adapter receives this same list instance.
     * onLoadComplete clears and refills it, and the day-tap handler searches it.
     */
    private List<HomeSignLogModel.DataBean> mDataList = new ArrayList<>();
    private Context mContext;
    private UserInfoModel user;
    private HomeSignLogPresenter mPresenter;

    /***calendar **/
    @BindView(R.id.id_data_tv)
    TextView mDateTv;
    //当前日历对象
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;
    @BindView(R.id.id_sign_lv)
    LinearLayout mSignLv;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;

    /**
     * Calendar page offset counted in single nexMonth (+1) and preMonth (-1) steps. It starts from
     * the intent, page changes overwrite it, the today button resets it to 0, and
     * refreshCalendarView receives it.
     */
    private int curPage = 0;
    /**
     * Selected day as year-month-day, or year-month when the intent value has only two parts. Each
     * calendar cell compares its own date string with this one to decide whether to show mTodayBg.
     */
    private String date = "";
    /**
     * One formatter shared by cell drawing, day taps and page changes, all of which run on the UI
     * thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date string sent with each request. It starts as year-month from the intent and becomes the
     * full formatted date of the shown page after each page change.
     */
    private String mDate = "";
    /**
     * Taken once, when the activity object is created, and compared with each cell's date. The "今"
     * label instead reads the clock again for every cell.
     */
    private long curTimeMillis = System.currentTimeMillis();//当前时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The stored user is read once here, and every later request takes its token from it.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The presenter receives this activity as its listener, so results arrive in
        // onLoadComplete.
        mPresenter = new HomeSignLogPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.GONE);
        mTitle.setText("刷卡记录");
        mAdapter = new HomeSignLogAdapter(this,mDataList);
        mListView.setAdapter(mAdapter);
        mSignLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        // Runs after the list adapter is set, because the calendar callbacks set up here scroll
        // the list.
        initCalendarDateView();
    }

    private void initCalendarDateView() {
        // Requires a "date" extra holding at least year and month separated by '-'. A missing
        // extra, or a value with no '-', throws here. Day-less input leaves date without a day, so
        // no cell is highlighted until a day is tapped.
        String[] parts = getIntent().getStringExtra("date").split("-");
        date = parts[0] + "-" + CommonUtil.zeroFillNew(parts[1])
                + (parts.length > 2 ? "-" + CommonUtil.zeroFillNew(parts[2]) : "");
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]);
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        // Every cell is drawn from its CalendarBean. The cell for the device's current day reads
        // "今", and any other cell shows its day number. Cells with mothFlag other than 0 get white
        // text. Only the cell whose date string equals date shows mTodayBg.
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    // The 28x37 dp size is converted to pixels and set only when a cell is first
                    // inflated. Recycled cells keep it.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dip2px(mContext,28), (int) Utils.dip2px(mContext,37)));
                }

                ImageView bgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mDateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView mTodayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);

                String defaultTime = sdf.format(new Date(System.currentTimeMillis()));
                String curTime =  bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                if(defaultTime.equals(curTime)){
                    mDateTv.setText("今");
                }else{
                    mDateTv.setText(bean.day + "");
                }
                if (bean.mothFlag != 0) {
                    mDateTv.setTextColor(getResources().getColor(R.color.white));
                    bgImg.setVisibility(View.GONE);
                } else{//比较正常月
                    if(bean.data.getTime()>curTimeMillis){
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }else {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        bgImg.setVisibility(View.GONE);
                    }
                }
                // The cell's date is built with the same zeroFillNew calls as the tap handler, so
                // the two strings compare equal for the tapped day.
                String selectDate = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                if(date.equals(selectDate)){
                    mTodayBg.setVisibility(View.VISIBLE);
                }else{
                    mTodayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });

        // Replays the intent's page offset one month at a time. For example, curPage 2 calls
        // nexMonth twice and curPage -3 calls preMonth three times. These steps happen before the
        // page-change listener is registered, so they reach none of the listeners set below.
        curPage = getIntent().getIntExtra("curPage",0);
        if(curPage > 0){
            for(int i = 0; i < curPage; i++){
                mCalendarDateView.nexMonth();
            }
        }else if(curPage < 0){
            for(int i = 0; i < Math.abs(curPage); i++){
                mCalendarDateView.preMonth();
            }
        }

        //设置日历item选择事件（当月）
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean daterBean) {
                // Only cells with mothFlag 0 react to taps. date is set before refreshCalendarView
                // so the redraw moves the highlight to the tapped cell.
                if (daterBean.mothFlag == 0 ) {
                    date = daterBean.year + "-" + CommonUtil.zeroFillNew(daterBean.moth + "") + "-" + CommonUtil.zeroFillNew(daterBean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    List<Date> mList = new ArrayList<>();
                    Date selectDate = null;
                    try {
                        selectDate = sdf.parse(date);
                        Boolean flag = false;
                        // Compares the part of each record's Do_time before the first space with
                        // date. The first match jumps the list to that row and ends the loop. Each
                        // unmatched day is parsed into mList at the same index, so when nothing
                        // matches, findDate receives dates in list order. A day part that fails to
                        // parse ends the search with only a stack trace, and the list stays where
                        // it was.
                        for (int i = 0; i < mDataList.size(); i++) {
                            String str = mDataList.get(i).getDo_time();
                            String dataStr = str.split(" ")[0];
                            if(dataStr.equals(date)){
                                flag = true;
                                mListView.setSelection(i);
                                break;
                            }
                            Date mDate = sdf.parse(dataStr);
                            mList.add(i,mDate);
                        }
                        if(!flag){
                            int index = CalendarUtil.findDate(mList,selectDate);
                            mListView.setSelection(index);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date,int flag) {
                curPage = flag;
                mDate = sdf.format(date);
                String[] ymd = mDate.split("-");
                mDateTv.setText(ymd[0] + "年" + ymd[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisItem, int visibleItemCount, int totalItemCount) {
                // The layout is told the list is at its top only when the first row is both the
                // first visible row and flush at 0. A partly scrolled first row leaves the
                // previous state unchanged.
                if (firstVisItem == 0) {
                    View firstVisibleItemView = mListView.getChildAt(0);
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                        calendarLayout.setInTop(true);
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    /**
     * Shows the loading indicator first. onLoadComplete dismisses it on both the success path and
     * the error path.
     */
    private void getDataList() {
        showLoading();
        mPresenter.getSignLogList(mContext,user.getData().getToken(),mDate);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning to this screen refreshes the records for the
        // current mDate.
        getDataList();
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

    /**
     * Back closes the screen. The month arrows page the calendar, and the page-change listener
     * then reloads the list.
     */
    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img,R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            //上月
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            //下月
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            //切换到今日
            case R.id.id_today:
                // page changes update curPage, so count from a copy
                int pages = curPage;
                // Undoes the current offset by stepping the opposite way. For example, curPage 2
                // calls preMonth twice, which returns to the calendar's initial month and also
                // undoes the offset taken from the intent.
                if(pages > 0){
                    for(int i = 0; i < pages; i++){
                        mCalendarDateView.preMonth();
                    }
                }else if(pages < 0){
                    for(int i = 0; i < Math.abs(pages); i++){
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                break;
        }
    }

    @Override
    public void onLoadMore() {
        curPage ++ ;
        getDataList();
    }

    @Override
    public void onRefresh() {
        // Empties the list before the reload, and the request still uses the current mDate.
        mDataList.clear();
        curPage = 1;
        getDataList();
    }

    @Override
    public void onLoadComplete(Object result) {
        dismissLoading();
        // An error whose state is "404" is treated as "no records": the list is emptied without a
        // message. Any other error shows its message and leaves the list as it was.
        if(result instanceof HttpErrorModel){
            HttpErrorModel mErrorModel = (HttpErrorModel) result;
            if(mErrorModel.getState().equals("404")){
                mDataList.clear();
            }else {
                Snackbar.make(mTitle,mErrorModel.getMsg(),Snackbar.LENGTH_SHORT).show();
            }
        }else if(result instanceof HomeSignLogModel){
            HomeSignLogModel mHomeSignLogModel = (HomeSignLogModel) result;
            // A successful result fully replaces the records. The list view is made visible only
            // when something arrived, and this method never hides it.
            mDataList.clear();
            if(mHomeSignLogModel.getData().size()>0) {
                mDataList.addAll(mHomeSignLogModel.getData());
            }
            if(mDataList.size()>0) {
                mListView.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every path, so the adapter and the calendar highlight always reflect the current
        // mDataList and curPage.
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    @Override
    public void onLoadComplete(Object result, Class cls) {
        dismissLoading();
    }
}
