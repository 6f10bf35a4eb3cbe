/*
 * Pickup and drop-off screen: a month calendar selects a day, and the list below shows that day's
 * records through HomeSignAdapter. The selected day is held in date as yyyy-MM-dd, and the
 * calendar's page offset in curPage. Calendar taps, the today button and onResume all go through
 * getDataList, which asks HomeSignPresenter for the records of date. Every result arrives in
 * onLoadComplete, which updates mDataList, passes it to the adapter and redraws the calendar. The
 * adapter calls back through OperCallBack to open the inline comment bar, to delete a comment
 * after a prompt, and to read the year and month. A popup menu leads to the leave, proxy pickup,
 * record and ranking screens.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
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
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.common.HttpSuccessNoDataModel;
import com.velneto.model.home.HomeSignListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.presenter.home.HomeSignPresenter;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 安全接送页面：日历选日期，列出当天的签到、签退、请假、评语和代接
 */
public class HomeSignActivity extends BaseActivity implements ILoadPVListener, HomeSignAdapter.OperCallBack {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they cannot be used before that
     * call.
     */
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_hint_pop)
    ImageView mHintPop;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_black_view)
    View mBlackView;
    @BindView(R.id.id_today)
    ImageView mToday;
    @BindView(R.id.id_month_tv)
    TextView mMonthTv;//当前月
    @BindView(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;//日历视图控件
    @BindView(R.id.list)
    ListView mListView;//数据列表
    @BindView(R.id.id_comment_lin)
    LinearLayout mCommentLin;
    @BindView(R.id.id_comment_et)
    EditText mComment_et;
    @BindView(R.id.id_addcomment_tv)
    TextView mAddcomment_tv;
    /**
     * The scroll listener set in initCalendarDateView tells this layout whether the list is
     * scrolled to its very top.
     */
    @BindView(R.id.id_calendar)
    CalendarLayout calendarLayout;//布局

    private Context mContext;
    private UserInfoModel user;//当前用户
    private HomeSignPresenter mPresenter;
    private HomeSignLeavePresenter mLeavePresenter;//删除评论
    private HomeSignAdapter mAdapter;
    /**
     * Shared with the adapter: onLoadComplete clears and refills this same list and then passes it
     * to refreshData.
     */
    private List<HomeSignListModel.DataBean> mDataList = new ArrayList<>();

    /**
     * This one format is used for date, for comparing calendar cells with today and with the
     * selection, and for the month title, so cell strings must be zero-padded to match it.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * init sets this to today in yyyy-MM-dd form; getYM takes its first seven characters.
     */
    private String date = "";//当前选择日期
    private int curPage = 0;//当前页：0当前月，1后一个月，-1前一个月

    /**
     * Created once in initMenuPop and shown again each time the right button is tapped.
     */
    private PopupWindow mMenuPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_activity_layout);
        // ButterKnife.bind must come after setContentView, because it looks up views in the layout
        // that call sets.
        ButterKnife.bind(this);
        mContext = this;
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeSignPresenter(this);
        mLeavePresenter = new HomeSignLeavePresenter(this);
        // init sets up the views but loads no data; the first request is made by onResume.
        init();
    }

    private void init() {
        mTitle.setText("安全接送");
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.lebaos_more_btn_white);
        mToday.setVisibility(View.VISIBLE);
        // The adapter receives mDataList itself, with this activity as its callback.
        mAdapter = new HomeSignAdapter(this, mDataList, this);
        mListView.setAdapter(mAdapter);
        // The selection starts on today's date.
        date = sdf.format(new Date(System.currentTimeMillis()));
        initCalendarDateView();
        initMenuPop();
    }

    private void initCalendarDateView() {
        // date is yyyy-MM-dd, so splitting on "-" gives year, month and day, and the title uses
        // the first two.
        String[] ymd = date.split("-");
        mMonthTv.setText(ymd[0] + "年" + ymd[1] + "月");
        mCalendarDateView.setAdapter(new CaledarAdapter() {
            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                // A cell is inflated, at a fixed 28 by 37 dp, only when no recycled view is passed
                // in; recycled cells keep that size and are rebound below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.home_sign_calendar_item_layout, null);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams((int) Utils.dip2px(mContext, 28), (int) Utils.dip2px(mContext, 37)));
                }
                ImageView bgImg = (ImageView) convertView.findViewById(R.id.id_bg_img);
                TextView mDateTv = (TextView) convertView.findViewById(R.id.id_data_tv);
                ImageView mTodayBg = (ImageView) convertView.findViewById(R.id.id_today_bg);
                // Uses the same zero padding as sdf output, so the cell for day 5 of month 3
                // becomes yyyy-03-05 and can be compared with today and with date as plain
                // strings.
                String cellDate = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                // Today's cell shows the "今" label instead of its day number.
                if (sdf.format(new Date(System.currentTimeMillis())).equals(cellDate)) {
                    mDateTv.setText("今");
                } else {
                    mDateTv.setText(bean.day + "");
                }
                // bgImg is hidden for every cell.
                bgImg.setVisibility(View.GONE);
                // A mothFlag other than 0 marks a cell from a neighbouring month, drawn in white;
                // cells of the current month use the textcolor_4b4b4b color.
                if (bean.mothFlag != 0) {//不为当前月
                    mDateTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mDateTv.setTextColor(getResources().getColor(R.color.textcolor_4b4b4b));
                }
                //选中日期
                if (date.equals(cellDate)) {
                    mTodayBg.setVisibility(View.VISIBLE);
                } else {
                    mTodayBg.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        });
        //日历点击选日期（当月）
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                // Cells from neighbouring months are ignored, so the selection always stays in the
                // month shown. A valid tap sets date, redraws the page at curPage so the marker
                // moves, and reloads the list.
                if (bean.mothFlag == 0) {
                    date = bean.year + "-" + CommonUtil.zeroFillNew(bean.moth + "") + "-" + CommonUtil.zeroFillNew(bean.day + "");
                    mCalendarDateView.refreshCalendarView(curPage);
                    getDataList();
                }
            }
        });
        mCalendarDateView.setPageChangeListener(new CalendarDateView.OnPageChangeListener() {
            @Override
            public void onCurSelectPage(Date pageDate, int page) {
                // curPage records the page offset used by refreshCalendarView and the today
                // button; swiping only changes the month shown, not date, and loads nothing.
                curPage = page;
                String[] ym = sdf.format(pageDate).split("-");
                mMonthTv.setText(ym[0] + "年" + ym[1] + "月");
                mCalendarDateView.refreshCalendarView(curPage);
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisItem, int visibleItemCount, int totalItemCount) {
                // The calendar layout is told it is at the top only when row 0 is visible and its
                // top edge is at 0, and told otherwise once another row is first. A partly
                // scrolled row 0 leaves the last state unchanged.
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
     * 右上角菜单：请假、代接报备、请假记录、代接记录、刷卡记录、签到排行
     */
    private void initMenuPop() {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.home_sign_menu_pop, null);
        // The popup is focusable; together with the transparent background and
        // setOutsideTouchable, a tap outside it dismisses it.
        mMenuPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMenuPop.setBackgroundDrawable(new ColorDrawable(0));
        mMenuPop.setOutsideTouchable(true);
        mMenuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the popup is dismissed, this hides the dim overlay and the hint image
                // that onClick showed.
                mBlackView.setVisibility(View.GONE);
                mHintPop.setVisibility(View.GONE);
            }
        });
        View.OnClickListener menuClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is dismissed before navigating, and the dismiss listener then clears
                // the overlay.
                mMenuPop.dismiss();
                switch (view.getId()) {
                    case R.id.id_leave_add_tv://我要请假
                        // The add and list screens get the selected date and the page offset as
                        // extras; the ranking screen below gets neither.
                        startActivity(new Intent(mContext, HomeSignLeaveaddActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                        break;
                    case R.id.id_stead_add_tv://代接报备
                        startActivity(new Intent(mContext, HomeSignSteadaddActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                        break;
                    case R.id.id_leave_list_tv://请假记录
                        startActivity(new Intent(mContext, HomeSignLeaveActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                        break;
                    case R.id.id_stead_list_tv://代接记录
                        startActivity(new Intent(mContext, HomeSignSteadActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                        break;
                    case R.id.id_sign_log_tv://刷卡记录
                        startActivity(new Intent(mContext, HomeSignLogActivity.class).putExtra("date", date).putExtra("curPage", curPage));
                        break;
                    case R.id.id_sign_rank_tv://签到排行
                        startActivity(new Intent(mContext, HomeSignRankActivity.class));
                        break;
                }
            }
        };
        popView.findViewById(R.id.id_leave_add_tv).setOnClickListener(menuClick);
        popView.findViewById(R.id.id_stead_add_tv).setOnClickListener(menuClick);
        popView.findViewById(R.id.id_leave_list_tv).setOnClickListener(menuClick);
        popView.findViewById(R.id.id_stead_list_tv).setOnClickListener(menuClick);
        popView.findViewById(R.id.id_sign_log_tv).setOnClickListener(menuClick);
        popView.findViewById(R.id.id_sign_rank_tv).setOnClickListener(menuClick);
    }

    private void getDataList() {
        showLoading();
        // Sends the current date with the stored token; the result comes back through
        // onLoadComplete.
        mPresenter.getSignList(mContext, user.getData().getToken(), date);
    }

    @Override
    protected void onResume() {
        //每次回到页面都重新请求，新加的请假、代接也能看到
        getDataList();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_preweek_img, R.id.id_nextweek_img, R.id.id_today})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay://菜单
                mBlackView.setVisibility(View.VISIBLE);
                mHintPop.setVisibility(View.VISIBLE);
                // The overlay and hint image are shown before the menu drops below the right
                // button, and the dismiss listener hides them again.
                mMenuPop.showAsDropDown(mRightLay);
                break;
            case R.id.id_preweek_img:
                mCalendarDateView.preMonth();
                break;
            case R.id.id_nextweek_img:
                mCalendarDateView.nexMonth();
                break;
            case R.id.id_today://回到今天
                // Steps back to page 0 one month at a time: for curPage 2, preMonth runs twice,
                // and for -3, nexMonth runs three times. curPage is then set to 0 and date to
                // today before the redraw and reload.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点评论栏以外的地方收起评论栏
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mCommentLin.getVisibility() == View.VISIBLE && !CommonUtil.inRangeOfView(mCommentLin, ev)) {
            // The event still goes on to super, so the tap that hides the bar also reaches the
            // view under it.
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
            // A state of "404" is treated as no records for the day and empties the list without a
            // message. Other errors show the server's message and keep the old list.
            if (mErrorModel.getState().equals("404")) {
                mDataList.clear();
            } else {
                Snackbar.make(mTitle, mErrorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (result instanceof HomeSignListModel) {
            HomeSignListModel model = (HomeSignListModel) result;
            mDataList.clear();
            if (model.getData() != null) {
                mDataList.addAll(model.getData());
            }
            // The kid info from the response is passed to the adapter along with the list.
            mAdapter.setKidInfo(model.getKid());
        } else if (result instanceof HttpSuccessModel) {//评论成功
            Snackbar.make(mTitle, "评论成功", Snackbar.LENGTH_SHORT).show();
            // After a comment is added, the day is requested again so the list can show it.
            getDataList();
        } else if (result instanceof HttpSuccessNoDataModel) {//删除评论成功
            Snackbar.make(mTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
            getDataList();
        }
        // This runs for every result type, errors included, so the adapter and the calendar are
        // redrawn from mDataList each time.
        mAdapter.refreshData(mDataList);
        mCalendarDateView.refreshCalendarView(curPage);
    }

    @Override
    public void onLoadComplete(Object result, Class cls) {
        dismissLoading();
    }

    /**
     * 删除自己的评论（CommentNewDialog的删除）
     */
    @Override
    public void delete(final String id) {
        // The comment is deleted only when the prompt reports button 0; the dialog is dismissed
        // whichever button is pressed.
        showPrompt("提示", "你确定删除这条评论吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                if (buttonSign == 0) {
                    showLoading();
                    // onLoadComplete treats an HttpSuccessNoDataModel result as a finished
                    // deletion and reloads the day.
                    mLeavePresenter.delLeaveComment(mContext, id);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 评论请假；accountId不为空时是回复这个人
     */
    @Override
    public void onComment(final String id, final String accountId, String favName) {
        // The comment bar opens with focus and the keyboard up; dispatchTouchEvent closes it again
        // when the user taps outside it.
        mCommentLin.setVisibility(View.VISIBLE);
        mComment_et.requestFocus();
        Utils.openInputPad(this);
        if (!TextUtils.isEmpty(accountId)) {
            mComment_et.setHint("回复 " + favName + ":");
        } else {
            mComment_et.setHint("说点什么吧...");
        }
        // Each call replaces the previous send listener, so sending always uses the record and
        // reply target from the latest onComment.
        mAddcomment_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mComment_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Snackbar.make(mComment_et, "说点什么吧...", Snackbar.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // Without a reply target the account id is sent as "0"; the last argument is
                    // always the fixed "-1".
                    mPresenter.addLeaveComment(mContext, user.getData().getToken(), id, content,
                            TextUtils.isEmpty(accountId) ? "0" : accountId, "-1");
                    // The field is cleared and the bar hidden as soon as the request is made,
                    // before its result arrives.
                    mComment_et.setText("");
                    Utils.closeInputPad(HomeSignActivity.this);
                    mCommentLin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onOper(String id, int type, int is_sign) {

    }

    @Override
    public String getYM() {
        // Returns the first seven characters of date, the yyyy-MM part.
        return date.substring(0, 7);
    }
}
