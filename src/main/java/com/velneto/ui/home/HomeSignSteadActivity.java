/*
 * Shows a month calendar above a list of sign records for the signed-in user, loads the records
 * one month at a time through HomeSignSteadPresenter, and lets the user delete an entry after
 * confirming in a dialog. onCreate loads the stored user and creates the presenter, init wires up
 * the list and the calendar, and onResume requests the month held in mDate. Results come back
 * through onLoadComplete, which fills mDataList and then refreshes both the list adapter and the
 * calendar cells, since both read that same list. Swiping the calendar changes curPage and mDate
 * and requests again, and tapping a day in the shown month scrolls the list to that day's record.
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
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignSteadListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignSteadPresenter;
import com.velneto.ui.util.CalendarUtil;
import com.velneto.ui.widget.LebaosDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代接报备页面
 */
public class HomeSignSteadActivity extends BaseActivity implements XListView.IXListViewListener, ILoadPVListener, HomeSignSteadAdapter.OperCallBack {
    /****************
     * findByView
     *************/
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_instead_lv)
    LinearLayout mInsteadLv;
    @BindView(R.id.list)
    ListView mListView;//数据列表
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;//照片标志
    @BindView(R.id.id_data_tv)
    TextView mDateTv;//选中时间
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//日历视图控件
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;//布局

    private Context mContext;

    private HomeSignSteadAdapter mAdapter;

    private HomeSignSteadPresenter mPresenter;
    private UserInfoModel user;//当前用户

    /**
     * Shared by the list adapter and the calendar cell adapter, and only ever cleared and refilled
     * in place, so both keep pointing at the same list.
     */
    private List<HomeSignSteadListModel.DataEntity> mDataList = new ArrayList<>();

    private LebaosDialog lebaosDialog;

    /**
     * Month key sent with every list request; it starts as year and month taken from date, then
     * becomes the page date on each calendar page change.
     */
    private String mDate;//请求数据用的日期

    private int curPage = 0;//当前状态0:当前月,1:当前月后一个月，-1，当前月的前一个月;

    /**
     * Day key in the same padded year-month-day form as the cell keys, so the selected cell can be
     * found by plain string equality.
     */
    private String date = "";//当前选择日期

    private SimpleDateFormat sdf;//时间处理

    private long curTimeMillis;//当前时间长毫秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_instead_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        curTimeMillis = System.currentTimeMillis();//当前毫秒值
        // Loaded once; every request reads the token from it, so getData() must not be null.
        this.user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        this.mPresenter = new HomeSignSteadPresenter(this);
        init();

    }

    private void init() {
        mRightLay.setVisibility(View.GONE);
        mInsteadLv.setVisibility(View.VISIBLE);
        mToday.setVisibility(View.VISIBLE);
        mTitle.setText("代接报备");
        mAdapter = new HomeSignSteadAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);//设置Adapter
        initCalendarDateView();
    }

    private void initCalendarDateView() {
        // The intent value may hold a day or only a year and month; both parts go through
        // CommonUtil.zeroFillNew, the same helper the cell keys use, so the strings compare equal.
        if (getIntent().getStringExtra("date") != null) {//获取别页传来的年月日
            String[] parts = getIntent().getStringExtra("date").split("-");
            date = parts[0] + "-" + CommonUtil.zeroFillNew(parts[1])
                    + (parts.length > 2 ? "-" + CommonUtil.zeroFillNew(parts[2]) : "");
        }
        // Keeps only year and month, e.g. a date of "2023-07-15" gives "2023-07".
        mDate = date.split("-")[0] + "-" + CommonUtil.zeroFillNew(date.split("-")[1]); //取年和月
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        //添加适配器
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext())
                            .inflate(R.layout.home_sign_calendar_item_layout, null);
                    // The fixed 27 by 38 dp size is set only when a cell is first inflated;
                    // recycled cells keep it.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 27f), (int) Utils.dip2px(mContext, 38f)));
                }
                ImageView mSignImg = convertView.findViewById(R.id.id_bg_img);//获取图片控件ID
                TextView mDateTv = convertView.findViewById(R.id.id_data_tv);//获取文字控件ID
                ImageView mTodayView = convertView.findViewById(R.id.id_today_bg);//获取当前选定日期标志ID
                String dateNow = sdf.format(new Date(System.currentTimeMillis()));//格式化当前日期
                if (dateNow.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    mDateTv.setText("今");
                } else {
                    mDateTv.setText("" + bean.day);
                }
                // Only the part of add_time before the space is compared. On a match the cell gets
                // the mark and white text and the loop stops; each non-matching pass resets the
                // style by month, so a recycled cell loses a mark left from an earlier day.
                for (int i = 0; i < mDataList.size(); i++) {//遍历全部数据查找
                    if (mDataList.get(i).getAdd_time().split(" ")[0].equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {//当前日期下有数据
                        mSignImg.setImageResource(R.drawable.home_sign_perfect1_icon);
                        mSignImg.setVisibility(View.VISIBLE);
                        mDateTv.setTextColor(getResources().getColor(R.color.white));
                        break;//找到之后直接跳出循环
                    } else {//当前日期下没有数据,判断月份
                        if (bean.mothFlag != 0) {//不为当前月
                            mDateTv.setTextColor(getResources().getColor(R.color.white));//字体变白色
                            mSignImg.setVisibility(View.GONE);
                        } else {
                            mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                            mSignImg.setVisibility(View.GONE);
                        }
                    }
                }
                // With no records the loop above does not run, so this applies the same
                // month-based style on its own.
                if (mDataList.size() == 0) {
                    if (bean.mothFlag != 0) {//不为当前月
                        mDateTv.setTextColor(getResources().getColor(R.color.white));//字体变白色
                        mSignImg.setVisibility(View.GONE);
                    } else {
                        mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                        mSignImg.setVisibility(View.GONE);
                    }
                }
                // INVISIBLE rather than GONE keeps the marker's space, so the cell layout does not
                // shift.
                if (date.equals(bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day))) {
                    //当前选定日期设置为可见
                    mTodayView.setVisibility(View.VISIBLE);
                } else {
                    mTodayView.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // Replays the caller's month offset so the calendar opens on the same page, e.g. curPage 2
        // calls nexMonth twice and -1 calls preMonth once.
        this.curPage = getIntent().getIntExtra("curPage", 0);//根据intent传来的值刷新
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }
        //日历控件点击事件
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                // Taps on days from the neighbouring months are ignored.
                if (bean.mothFlag != 0) {//不为当前月

                } else {
                    date = bean.year + "-" + CommonUtil.zeroFillNew("" + bean.moth) + "-" + CommonUtil.zeroFillNew("" + bean.day);
                    // Redraws the calendar so the selected marker moves to the tapped day.
                    mCalendarDateView.refreshCalendarView(curPage);
                    //listview自动定位
                    List<Date> dateList = new ArrayList<>();
                    // If a record falls on the tapped day the first one is selected; otherwise
                    // CalendarUtil.findDate picks a position from the record dates.
                    Boolean isYData = false;
                    try {
                        Date xData = sdf.parse(date);
                        for (int i = 0; i < mDataList.size(); i++) {
                            String[] yData = mDataList.get(i).getAdd_time().split(" ");
                            if (yData[0].equals(date)) {//比较x轴有无现成数据
                                mListView.setSelection(i);
                                isYData = true;
                                break;
                            } else {
                                // Because the loop stops at the first match, entries are only
                                // added while no match has been found, so index i in dateList is
                                // also the list position passed to setSelection.
                                dateList.add(i, sdf.parse(yData[0]));
                            }
                        }
                        if (!isYData) {
                            int position1 = CalendarUtil.findDate(dateList, xData);
                            mListView.setSelection(position1);
                        }
                    } catch (ParseException e) {
                        // A record date or selected date that fails to parse ends the scroll with
                        // only a stack trace.
                        e.printStackTrace();
                    }
                }
            }
        });
        //设置可以划动页面后选中日期回调
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date date, int curPage) {
                HomeSignSteadActivity.this.curPage = curPage;
                mDate = sdf.format(date);
                String[] a = mDate.split("-");
                mDateTv.setText(a[0] + "年" + a[1] + "月");
                mCalendarDateView.refreshCalendarView(HomeSignSteadActivity.this.curPage);
                getDataList();
            }
        });
        //listview设置
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    final View child = mListView.getChildAt(0);
                    if (child != null) {
                        if (child.getTop() == 0) {
                            calendarLayout.setInTop(true);
                        }
                    }
                } else {
                    calendarLayout.setInTop(false);
                }
            }
        });
    }

    /****************
     * 请求数据
     ********************/
    private void getDataList() {
        // Paired with dismissLoading in both onLoadComplete overloads.
        showLoading();
        // The result arrives asynchronously in onLoadComplete.
        this.mPresenter.getSignSteadList(mContext, this.user.getData().getToken(), mDate);
    }

    /*******************
     * 请求删除数据
     *************/
    private void deleteStead(String signId) {
        // Shows no loading indicator; success comes back as HttpSuccessModel, which triggers a
        // reload.
        this.mPresenter.deleteStead(mContext, this.user.getData().getToken(), signId);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from another screen reloads the current month.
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

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * The today button reverses curPage by stepping the opposite way that many times, e.g. curPage
     * -2 gives two nexMonth calls, then sets the offset to 0.
     */
    @OnClick({R.id.id_leftLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                this.finish();
                break;
            case R.id.id_preweek_img:
                //日历前一月
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                //日历后一月
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_today:
                if (curPage > 0) {
                    for (int i = 0; i < curPage; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (curPage < 0) {
                    for (int i = 0; i < Math.abs(curPage); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel httpErrorMode = (HttpErrorModel) object;
            if (httpErrorMode.getState().equals("404")) {
                this.mDataList.clear();
            } else {
                Snackbar.make(mTitle, httpErrorMode.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (object instanceof HomeSignSteadListModel) {
            HomeSignSteadListModel listModel = (HomeSignSteadListModel) object;
            if (listModel.getData().size() > 0) {
                this.mDataList.clear();
                this.mDataList.addAll(listModel.getData());
                // Passes the response's kid data to the adapter together with the new records.
                this.mAdapter.setKidBean(listModel.getKid());
            }
        } else if (object instanceof HttpSuccessModel) {//删除成功直接重新请求接口
            getDataList();
        }
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(this.curPage);
    }

    @Override
    public void onLoadComplete(Object object, Class classz) {
        dismissLoading();
    }

    /**
     * 删除
     *
     * @param id
     */
    @Override
    public void delete(final String id) {
        // The adapter's delete callback always goes through the confirmation dialog first.
        dialog(id);
    }

    /****************
     * 弹框选择是否删除
     *************/
    private void dialog(final String id) {
        // A new dialog is built on each request and kept in the field so its button listeners can
        // dismiss it.
        lebaosDialog = new LebaosDialog(mContext);
        lebaosDialog.show();
        lebaosDialog.initTitle("温馨提示");
        lebaosDialog.initTipView(getResources().getString(R.string.is_delete_stead));
        lebaosDialog.initLeftButton(getString(R.string.prompt_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lebaosDialog.dismiss();
            }
        });
        lebaosDialog.initRightButton(getString(R.string.prompt_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; the list changes only after the
                // server's reply reloads it.
                deleteStead(id);
                lebaosDialog.dismiss();
            }
        });
    }

    @Override
    public void onOper(String id, int flag, int pos) {

    }
}
