/*
 * Shows the leave records for one chosen day under a month calendar, and lets the user comment,
 * reply, delete their own comments and delete pending leaves. The chosen day is kept in date as a
 * padded year-month-day string and the shown month offset in curPage. The calendar highlight
 * compares each cell against date, so both fields must be set before refreshCalendarView. Requests
 * go through HomeSignLeavePresenter and come back to onLoadComplete, which replaces mDataList and
 * pushes it to HomeSignLeaveAdapter; a comment or delete success triggers another list load.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.Utils;
import com.common.lib.widget.flexibleCalendar.CaledarAdapter;
import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarLayout;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignLeaveListModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 请假记录页面：选中日期的请假，可评论、删除自己的评论、删除待审核的请假
 */
public class HomeSignLeaveActivity extends BaseActivity implements ILoadPVListener, HomeSignLeaveAdapter.OperCallBack, View.OnClickListener {

    private TextView mTitle;
    private LinearLayout mRightLay;
    private TextView mDateTv;
    private CalendarDateView mCalendarDateView;
    private CalendarLayout calendarLayout;
    private ListView mListView;
    private LinearLayout mCommentLin;
    private EditText mComment_et;
    private TextView mAddcomment_tv;

    private Context mContext;
    private HomeSignLeavePresenter mPresenter;
    private HomeSignLeaveAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in init, and each later load clears and
     * refills it before calling refreshData.
     */
    private List<HomeSignLeaveListModel.DataBean> mDataList = new ArrayList<>();

    /**
     * Both the selected date and each calendar cell are formatted to this pattern, so they can be
     * matched with a plain equals.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String date = "";//当前选择日期
    /**
     * Counts months away from the current month, so the today button can step back by exactly this
     * many pages.
     */
    private int curPage = 0;//当前页：0当前月，1后一个月，-1前一个月

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_leave_activity_layout);
        mContext = this;
        mPresenter = new HomeSignLeavePresenter(this);
        mTitle = (TextView) findViewById(R.id.id_title);
        mRightLay = (LinearLayout) findViewById(R.id.id_rightLay);
        mDateTv = (TextView) findViewById(R.id.id_data_tv);
        mCalendarDateView = (CalendarDateView) findViewById(R.id.calendarDateView);
        calendarLayout = (CalendarLayout) findViewById(R.id.id_calendar);
        mListView = (ListView) findViewById(R.id.list);
        mCommentLin = (LinearLayout) findViewById(R.id.id_comment_lin);
        mComment_et = (EditText) findViewById(R.id.id_comment_et);
        mAddcomment_tv = (TextView) findViewById(R.id.id_addcomment_tv);
        findViewById(R.id.id_leftLay).setOnClickListener(this);
        findViewById(R.id.id_preweek_img).setOnClickListener(this);
        findViewById(R.id.id_nextweek_img).setOnClickListener(this);
        findViewById(R.id.id_today).setOnClickListener(this);
        init();
    }

    /**
     * Runs once from onCreate, after every view has been looked up.
     */
    private void init() {
        mTitle.setText("请假记录");
        mRightLay.setVisibility(View.GONE);
        mAdapter = new HomeSignLeaveAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);
        // The caller may pass a year-month or a year-month-day string. Each part after the year
        // goes through zeroFillNew, the same call used for cellDate, so a full day string matches
        // a cell exactly. A year-month value stays without a day, matches no cell, and is sent to
        // the list request as it is.
        date = getIntent().getStringExtra("date");
        if (TextUtils.isEmpty(date)) {
            date = sdf.format(new Date(System.currentTimeMillis()));
        } else {
            String[] parts = date.split("-");
            date = parts[0] + "-" + CommonUtil.zeroFillNew(parts[1])
                    + (parts.length > 2 ? "-" + CommonUtil.zeroFillNew(parts[2]) : "");
        }
        initCalendarDateView();
    }

    private void initCalendarDateView() {
        // The header is built from the incoming date before any paging; after that,
        // onCurSelectPage keeps it in step with the visible month.
        mDateTv.setText(date.split("-")[0] + "年" + CommonUtil.zeroFillNew(date.split("-")[1]) + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    // A new cell view is inflated and sized only when no recycled view is given;
                    // otherwise the old one is refilled below.
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int) Utils.dip2px(mContext, 37)));
                }
                ImageView bgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mDayTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView mTodayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // Built with the same padding as date, so equals works in the two checks below.
                String cellDate = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                // Today's cell shows a fixed label instead of its day number, whatever day is
                // selected.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(cellDate)) {
                    mDayTv.setText("今");
                } else {
                    mDayTv.setText(bean.day + "");
                }
                bgImg.setVisibility(View.GONE);
                if (bean.mothFlag != 0) {//不为当前月
                    mDayTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mDayTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                }
                // Only the cell equal to date gets the marker. INVISIBLE rather than GONE keeps
                // each cell the same size.
                if (date.equals(cellDate)) {
                    mTodayBg.setVisibility(View.VISIBLE);
                } else {
                    mTodayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        // Steps the calendar one month at a time from the current month to the page the caller
        // asked for. For example, curPage -2 calls preMonth twice.
        curPage = getIntent().getIntExtra("curPage", 0);
        if (curPage > 0) {
            for (int i = 0; i < curPage; i++) {
                mCalendarDateView.nexMonth();
            }
        } else if (curPage < 0) {
            for (int i = 0; i < Math.abs(curPage); i++) {
                mCalendarDateView.preMonth();
            }
        }
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Cells outside the shown month are ignored, so date is only ever set to a day of
                // the visible month.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    // The calendar is redrawn before the load so the marker moves at once, while
                    // the list waits for the response.
                    mCalendarDateView.refreshCalendarView(curPage);
                    getDataList();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date pageDate, int page) {
                // The format gives a zero-padded month, so ym[1] needs no padding, unlike the
                // header set in initCalendarDateView.
                curPage = page;
                String[] ym = sdf.format(pageDate).split("-");
                mDateTv.setText(ym[0] + "年" + ym[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisItem, int visibleItemCount, int totalItemCount) {
                // The layout is marked at the top only when the first row is visible and its top
                // edge sits exactly at 0. If the first row is partly scrolled, the last flag is
                // kept.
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
     * Every list request goes through here, so each one shows the loading view that onLoadComplete
     * dismisses.
     */
    private void getDataList() {
        showLoading();
        mPresenter.getSignLeaveList(mContext, date);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after onCreate, so the list is fresh
        // after returning from another screen.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            // Undoes the curPage month steps in the opposite direction, then selects today and
            // reloads. The count is copied to pages first so the loop length stays fixed even if
            // curPage changes while stepping.
            case R.id.id_today://回到今天
                int pages = curPage;
                if (pages > 0) {
                    for (int i = 0; i < pages; i++) {
                        mCalendarDateView.preMonth();
                    }
                } else if (pages < 0) {
                    for (int i = 0; i < Math.abs(pages); i++) {
                        mCalendarDateView.nexMonth();
                    }
                }
                curPage = 0;
                date = sdf.format(new Date(System.currentTimeMillis()));
                mCalendarDateView.refreshCalendarView(curPage);
                getDataList();
                break;
        }
    }

    /**
     * Hides the comment bar on the first touch outside it. The event is still passed to super, so
     * the touched view also gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点评论栏以外的地方收起评论栏
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mCommentLin.getVisibility() == View.VISIBLE && !CommonUtil.inRangeOfView(mCommentLin, ev)) {
            Utils.closeInputPad(this);
            mCommentLin.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLoadComplete(Object result) {
        dismissLoading();
        if (result instanceof HttpErrorModel) {
            HttpErrorModel mErrorModel = (HttpErrorModel) result;
            if (mErrorModel.getState().equals("404")) {
                mDataList.clear();
            } else {
                Snackbar.make(mTitle, mErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (result instanceof HomeSignLeaveListModel) {
            HomeSignLeaveListModel model = (HomeSignLeaveListModel) result;
            mDataList.clear();
            if (model.getData() != null) {
                mDataList.addAll(model.getData());
            }
        } else if (result instanceof HttpSuccessModel) {//评论成功
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            getDataList();
        } else if (result instanceof HttpSuccessNoDataModel) {//删除评论或请假成功
            Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
            getDataList();
        }
        // Runs for every result type, so the list and the calendar are redrawn even after an
        // error.
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    /**
     * Results reported with a class only stop the loading view; no data is read.
     */
    @Override
    public void onLoadComplete(Object result, Class cls) {
        dismissLoading();
    }

    /**
     * 删除自己的评论（CommentNewDialog的删除）
     */
    @Override
    public void delete(final String id) {
        // Button 0 confirms the deletion. Any other button just closes the dialog.
        showPrompt("提示", "你确定删除这条评论吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                if (buttonSign == 0) {
                    showLoading();
                    mPresenter.delLeaveComment(mContext, id);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * An empty accountId means a comment on the leave itself, as sent by the adapter's reply
     * button. A non-empty one means a reply to that account's comment, and its name is shown in
     * the hint.
     */
    @Override
    public void onComment(final String id, final String accountId, String favName) {
        mCommentLin.setVisibility(View.VISIBLE);
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        if (!TextUtils.isEmpty(accountId)) {
            mComment_et.setHint("回复 " + favName + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
        // The send listener is replaced on each call, so it always holds the id and account of the
        // latest comment target.
        mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mComment_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // An empty accountId is sent as "0", the same value the adapter checks to
                    // decide whether a comment is a reply. The input is cleared and the bar hidden
                    // right away, before the result arrives.
                    mPresenter.addLeaveComment(mContext, id, content, TextUtils.isEmpty(accountId) ? "0" : accountId, "-1");
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeSignLeaveActivity.this);
                    mCommentLin.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 删除请假
     */
    @Override
    public void delLeave(final String id) {
        // As in delete, only button 0 sends the request; the adapter shows this action only for
        // pending leaves.
        showPrompt("提示", "你确定删除这条请假吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                if (buttonSign == 0) {
                    showLoading();
                    mPresenter.delLeave(mContext, id);
                }
                dialog.dismiss();
            }
        });
    }
}
