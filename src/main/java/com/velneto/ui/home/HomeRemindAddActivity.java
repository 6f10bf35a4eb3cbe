/*
 * Screen for composing a reminder to a teacher: the user types the text, picks an hour and minute
 * in a wheel dialog, and chooses a teacher from a full-screen popup list. Tapping the right title
 * button submits all three, with the stored user's token, through the remind presenter. onCreate
 * binds the views, creates both presenters, loads the user, requests the teacher list and builds
 * the popup. Both presenters answer through onLoadComplete, which tells replies apart by model
 * type. The adapter callback onOper records the chosen teacher.
 */
package com.velneto.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.home.HomeRemindAddModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeRemindPresenter;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 老师留言
 */
public class HomeRemindAddActivity extends BaseActivity implements ILoadPVListener, HomeSignTeacherAdapter.OperCallBack {
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_teacher_tv)
    TextView mTeacherTv;
    @BindView(R.id.id_time_tv)
    TextView mTimeTv;
    @BindView(R.id.id_content_et)
    EditText mContentEt;

    /**
     * Sends the reminder; its reply comes back to onLoadComplete as a HomeRemindAddModel or an
     * HttpErrorModel.
     */
    private HomeRemindPresenter mPresenter;
    private Context mContext;

    /**
     * Loaded once in onCreate; addRemind reads its token at submit time.
     */
    private UserInfoModel user;

    private List<String> mDataList = new ArrayList<>();

    /**
     * Stays empty until the picker reports a time, and checkData treats empty as not chosen, so
     * submission is blocked until then.
     */
    private String remind_time = "";

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");

    private PopupWindow mPopupWindow;
    private View mPopupwindView;
    /**
     * Starts empty and is shared with the adapter; a teacher-list reply replaces it and passes the
     * new list to the adapter.
     */
    private List<HomeSignTeacherListModel.BeanData> mTeacherList = new ArrayList<>();
    private HomeSignTeacherAdapter teacherAdapter;
    private HomeSignLeavePresenter homeSignLeavePresenter;
    /**
     * Set only by onOper; while empty, checkData refuses to submit.
     */
    private String teacherId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_remindadd_activity_layout);
        ButterKnife.bind(this);

        mContext = this;
        mPresenter = new HomeRemindPresenter(this);
        homeSignLeavePresenter = new HomeSignLeavePresenter(this);
        // Later reads assume this returned a user with data, since addRemind dereferences it
        // without a check.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();

        initView();
        getTeacherlist();
        initPopupwindow();
    }

    private void initView(){
        mTitle.setText("老师留言");

        mRightLay.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("提交");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; it is paired with the onPause call below so each visible period
        // is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void addRemind(String content){
        // The spinner shown here is dismissed in onLoadComplete whichever reply arrives.
        showLoading();
        mPresenter.addRemind(mContext,user.getData().getToken(),content,remind_time,teacherId);
    }

    private void getTeacherlist(){
        homeSignLeavePresenter.getTeacherlist(mContext);
    }

    /**
     * ButterKnife routes clicks on these four views here through the binding class.
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_time_lin, R.id.id_teacher_lin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_time_lin:
                // Hides the soft keyboard that the content field may have raised before the picker
                // dialog opens.
                Utils.closeInputPad(this);
                pickTime();
                break;
            case R.id.id_teacher_lin:
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Checks in a fixed order (content, then time, then teacher), shows a message for the first
     * one missing and stops. Only when all three are present does it submit.
     */
    private void checkData(){
        String content = mContentEt.getText().toString();
        if(TextUtils.isEmpty(content)){
            Snackbar.make(mTitle,"请填写提醒内容",Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(remind_time)){
            Snackbar.make(mTitle,"请选择提醒时间",Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(teacherId)){
            Snackbar.make(mTitle,"请选择提醒人",Snackbar.LENGTH_SHORT).show();
            return;
        }
        addRemind(content);
    }

    /**
     * 选择时间
     */
    private void pickTime() {
        // Of the four picker callbacks, only getHourMinute does anything, so only an hour and
        // minute choice reaches this screen.
        DateChooseWheelViewDialog dateChooseWheelViewDialog = new DateChooseWheelViewDialog(this,
                new DateChooseWheelViewDialog.DateChooseInterface() {
                    @Override
                    public void getDateTime(String month, String day, String time) {
                    }

                    @Override
                    public void getMinuteTime(String minuteStart, String minuteEnd, String isColon,
                                              String minuteText, String second) {
                    }

                    @Override
                    public void getMonthTime(String beginTimeStr, String endTimeStr) {
                    }

                    @Override
                    public void getHourMinute(String hour, String minute) {
                        mTimeTv.setText(CommonUtil.zeroFillNew(hour) + ":" + CommonUtil.zeroFillNew(minute));
                        // The stored value is the same zero-filled "hour:minute" string shown in
                        // mTimeTv, and it is what addRemind sends.
                        remind_time = CommonUtil.zeroFillNew(hour) + ":" + CommonUtil.zeroFillNew(minute);
                    }
                }
        );
        dateChooseWheelViewDialog.setTimePickerGone(3);
        dateChooseWheelViewDialog.setDateDialogTitle("选择时间");
        dateChooseWheelViewDialog.showDateChooseDialog();
    }

    /**
     * Every reply first dismisses the spinner, including the teacher-list reply that arrives after
     * onCreate.
     */
    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) object;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if(object instanceof HomeRemindAddModel){
            Snackbar.make(mTitle,"设置成功",Snackbar.LENGTH_SHORT).show();
            // The one-second sleep on a separate thread leaves the success message visible briefly
            // before the screen closes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if(object instanceof HomeSignTeacherListModel){
            // Replaces the list reference and hands it to the adapter, so the popup shows the
            // server's teachers from then on.
            mTeacherList = ((HomeSignTeacherListModel) object).getData();
            teacherAdapter.setDataList(mTeacherList);
        }
    }

    /**
     * Builds the teacher chooser once; the click handler later only shows it.
     */
    private void initPopupwindow(){
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop,null);
        // A focusable, full-screen window, so it takes key and touch input while shown.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        // An alpha of 40 out of 255 leaves the popup's background mostly see-through, dimming the
        // screen behind it.
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);


        ListView mListView =(ListView) mPopupwindView.findViewById(R.id.list);

        TextView cancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // The adapter reports a tapped row back through this activity's onOper.
        teacherAdapter = new HomeSignTeacherAdapter(mContext,mTeacherList,this);
        mListView.setAdapter(teacherAdapter);
    }

    /**
     * This two-argument reply form is not used by this screen, so it is left empty.
     */
    @Override
    public void onLoadComplete(Object object, Class clazz) {
    }

    /**
     * Closes the popup, keeps the id for submission, shows the name, and marks the row as selected
     * in the adapter; the type argument is not used.
     */
    @Override
    public void onOper(String id, String name, int position, int type) {
        mPopupWindow.dismiss();
        teacherId = id;
        mTeacherTv.setText(name);
        teacherAdapter.setSelectPosition(position);
    }


}
