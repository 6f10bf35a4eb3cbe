/*
 * Collects a leave request (reason text, start and end time, a reviewing teacher and optional
 * pictures) and submits it through HomeSignLeavePresenter. onCreate builds the upload helper and
 * presenter; init then requests the teacher list and builds the teacher popup. The date pickers
 * write startTime and endTime, and onDateSet checks them against each other and against the time
 * captured at start-up, then computes the leave hours. On submit, checkData validates the fields.
 * With pictures it uploads them first, and onUpdataImgResult counts callbacks until the batch is
 * done before asking for confirmation; without pictures it asks right away. Presenter results
 * return through onLoadComplete, which branches on the result's runtime type.
 */
package com.velneto.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.home.HomeSignTeacherListModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.home.HomeSignLeavePresenter;
import com.velneto.ui.common.CommonAddImgsAdapter;
import com.velneto.ui.widget.DateChooseWheelViewDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeSignLeaveaddActivity extends BaseActivity implements ILoadPVListener, UpdataImgUtils.UpdataImgCallBack, HomeSignTeacherAdapter.OperCallBack {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_content_et)
    EditText mContentEt;
    @BindView(R.id.id_starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.id_endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.id_leavetime_tv)
    TextView mLeaveTimeTv;
    @BindView(R.id.id_print_textlength)
    TextView mPrintTextLength;
    @BindView(R.id.id_imgs_recy)
    RecyclerView mImgsRecy;
    @BindView(R.id.id_teacher_tv)
    TextView mTeacherTv;


    private Context mContext;
    private HomeSignLeavePresenter mPresenter;
    private UserInfoModel user;

    /**
     * Empty string means "not chosen": checkData rejects empty values, and onDateSet resets a time
     * to empty when it fails validation.
     */
    private String startTime = "", endTime = "", curtime = "", leaveTime = "", imgs = "", contentStr = "";
    /**
     * objectKeyStr stays empty unless addSignLeave finds upload keys; resType is passed to the
     * presenter unchanged as "0".
     */
    private String teacherId = "", objectKeyStr = "", resType = "0";
    private List<HomeSignTeacherListModel.BeanData> mTeacherList =new ArrayList<>();

    /**
     * updataNum is the size of the current upload batch and updataSusNum counts every callback,
     * success or failure. isupdataAllSus turns false on the first failure. checkData resets all
     * three before each batch.
     */
    private int updataNum = 0, updataSusNum = 0;
    private boolean isupdataAllSus = true;
    private String bucketName = "lebaos-img";
    /**
     * Remote keys for the uploads, in the same order as the local paths in mDataList.
     */
    private List<String> objectKey = new ArrayList<>();
    private UpdataImgUtils mUpdataImgUtils;
    private CommonAddImgsAdapter mAdapter;

    /**
     * Local picture paths, shared with mAdapter; onActivityResult replaces the contents rather
     * than the list object.
     */
    private List<String> mDataList = new ArrayList<>();

    /**
     * Which picker was opened last (1 start, 2 end), so onDateSet knows which field to validate;
     * onDateSet resets it to 0.
     */
    private int operType = 0;
    /**
     * One pattern serves three jobs: parsing the picker output, the curtime snapshot, and the
     * timestamp inside upload keys. Picker strings are rebuilt to match it.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View mPopupwindView;
    private PopupWindow mPopupWindow;
    private HomeSignTeacherAdapter teacherAdapter;
    /**
     * date and curPage come from the launching intent and are only forwarded to the leave list
     * screen.
     */
    private String date="";
    private int curPage=0;
    /**
     * Leave hours are shown with two decimals, e.g. 90 minutes gives "1.50".
     */
    DecimalFormat df=new DecimalFormat("0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_sign_leaveadd_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // mContext must be set before this line, because the helper and the presenter below are
        // built from it and from this activity as callback.
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        // checkData reads this user's id when it builds upload keys, so it must be loaded before
        // any picture submission.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new HomeSignLeavePresenter(this);
        init();
    }

    private void init() {
        date=getIntent().getStringExtra("date");
        curPage=getIntent().getIntExtra("curPage",0);
        mRightLay.setVisibility(View.VISIBLE);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.home_homework_list_icon);
        mTitle.setText("我要请假");
        // Snapshot taken once when the screen opens; onDateSet compares picked times with this
        // value, not with the live clock.
        curtime = sdf.format(new Date(System.currentTimeMillis()));
        CommonUtil.EdidTextListen(mContentEt, mPrintTextLength, 200);
        if (!TextUtils.isEmpty(imgs)) {
            String[] imgsSt = imgs.split("&");
            for (int i = 0; i < imgsSt.length; i++) {
                mDataList.add(imgsSt[i]);
            }
        }
        mAdapter = new CommonAddImgsAdapter(this, mDataList, mImgsRecy);
        mImgsRecy.setAdapter(mAdapter);
        // The request is asynchronous; the popup and teacherAdapter are built next, and
        // onLoadComplete later hands the fetched list to teacherAdapter.
        getTeacherlist();
        initPopupwindow();
    }

    private void initPopupwindow() {
        mPopupwindView = LayoutInflater.from(mContext).inflate(R.layout.teacher_list_pop, null);
        // Full-screen and focusable, so the popup takes touches until it is dismissed by cancel or
        // by a teacher selection in onOper.
        mPopupWindow = new PopupWindow(mPopupwindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setContentView(mPopupwindView);
        mPopupwindView.getBackground().setAlpha(40);
        mPopupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) mPopupwindView.findViewById(R.id.list);
        TextView mCancel = (TextView) mPopupwindView.findViewById(R.id.id_cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        // Passing this as the callback routes a tapped row to onOper.
        teacherAdapter = new HomeSignTeacherAdapter(mContext, mTeacherList, this);
        listView.setAdapter(teacherAdapter);
    }

    /**
     * Checks reason, start time, end time and reviewer in that order, and stops at the first
     * missing one with a Snackbar.
     */
    private void checkData() {
        contentStr = mContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            Snackbar.make(mTitle, "请输入请假理由！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            Snackbar.make(mTitle, "请选择开始时间！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            Snackbar.make(mTitle, "请选择结束时间！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(teacherId)){
            Snackbar.make(mTitle, "请选择审核人！", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Key format: "leave-pic/" + formatted time + user id + millis + "a" + index + extension.
        // The extension is ".gif" when the path contains ".gif" and ".jpg" otherwise, so a PNG at
        // index 2 still gets "a2.jpg". The shared millis plus the index keep the keys in one batch
        // distinct.
        if (mDataList.size() > 0) {//有图片，先上传图片，上传完成后再提示提交
            objectKey.clear();
            String fileKey;
            long mCurTime = System.currentTimeMillis();
            String time = sdf.format(new Date(mCurTime));
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).contains(".gif")){
                    fileKey = "leave-pic/" + time + user.getData().getId() + mCurTime + "a"+i + ".gif";
                }else {
                    fileKey = "leave-pic/" + time + user.getData().getId() + mCurTime + "a"+i + ".jpg";
                }
                objectKey.add(fileKey);
            }
            // Counters are reset before uploading so onUpdataImgResult measures only this batch.
            // The method returns without a prompt; the prompt comes when the last callback
            // arrives.
            isupdataAllSus = true;
            updataNum = mDataList.size();
            updataSusNum = 0;
            showLoading();
            mUpdataImgUtils.updataImgs(bucketName, objectKey, mDataList);
            return;
        }
        // No pictures: clears any keys left from an earlier attempt so addSignLeave sends an empty
        // objectKeyStr.
        objectKey.clear();
        objectKeyStr = "";
        showPrompt("提示", "请假信息提交后将无法编辑，请确认信息正确后提交。", new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                // Only button 0 submits; the dialog is dismissed for any button.
                if (buttonSign == 0) {
                    addSignLeave();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Joins the keys into a JSON-style array string. For keys a and b the loop builds [ "a","b",
     * and the substring swaps the trailing comma for ], giving ["a","b"].
     */
    private void addSignLeave() {
        if (objectKey.size() > 0) {
            objectKeyStr = "[";
            for (String str : objectKey) {
                objectKeyStr = objectKeyStr + "\"" + str + "\",";
            }
            objectKeyStr = objectKeyStr.substring(0, objectKeyStr.length() - 1) + "]";
        }
        // The loading view stays up until onLoadComplete calls dismissLoading.
        showLoading();
        mPresenter.addSignLeave(mContext, contentStr, startTime, endTime, teacherId, leaveTime, objectKeyStr, resType);
    }
    private void getTeacherlist() {
        mPresenter.getTeacherlist(mContext);
    }


    @Override
    protected void onResume() {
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
    public void onLoadComplete(Object obj) {
        dismissLoading();
        if (obj instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) obj;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (obj instanceof HttpSuccessModel) {
            HttpSuccessModel success = (HttpSuccessModel) obj;
            Snackbar.make(mTitle, "请假申请提交成功，等待老师审核", Snackbar.LENGTH_SHORT).show();
            // finish is delayed by 2 seconds on a worker thread so the success Snackbar can be
            // seen first.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }else if (obj instanceof HomeSignTeacherListModel) {
            // Replaces the field's list object; the adapter is given the new list, since the one
            // it was built with is no longer updated.
            mTeacherList = ((HomeSignTeacherListModel) obj).getData();
            teacherAdapter.setDataList(mTeacherList);
        }
    }

    @Override
    public void onLoadComplete(Object obj, Class cls) {
        // Results delivered with a class argument only hide the loading view.
        dismissLoading();
    }

    @OnClick({R.id.id_leftLay, R.id.id_starttime_lin, R.id.id_endtime_lin,R.id.id_teacher_lin,R.id.id_submit_tv, R.id.id_rightLay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay://请假列表
                // Opens the leave list and passes on the date and curPage received at launch.
                startActivity(new Intent(mContext, HomeSignLeaveActivity.class).putExtra("date",date).putExtra("curPage",curPage));
                break;
            case R.id.id_starttime_lin://开始时间
                DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String year, String month, String day) {

                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                                // The year, month and day strings carry unit characters, which are
                                // swapped for "-" and " " so that startTime matches sdf's pattern
                                // and can be parsed in onDateSet.
                                mStarttimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ")
                                        + " " + hour + ":" + minute);
                                startTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                                onDateSet();
                            }

                            @Override
                            public void getMonthTime(String year, String month) {

                            }

                            @Override
                            public void getHourMinute(String hour, String minute) {

                            }
                        });
                dateChooseDialog.setTimePickerGone(0);
                dateChooseDialog.setDateDialogTitle("选择开始时间");
                dateChooseDialog.showDateChooseDialog();
                // Set after the dialog is shown; this still works because the chosen time arrives
                // later through getMinuteTime, by which point operType is 1.
                operType = 1;
                break;
            case R.id.id_endtime_lin://结束时间
                DateChooseWheelViewDialog dateChooseDialog1 = new DateChooseWheelViewDialog(this,
                        new DateChooseWheelViewDialog.DateChooseInterface() {
                            @Override
                            public void getDateTime(String year, String month, String day) {

                            }

                            @Override
                            public void getMinuteTime(String year, String month, String day, String hour, String minute) {
                                mEndtimeTv.setText(year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ")
                                        + " " + hour + ":" + minute);
                                endTime = year.replace("年", "-") + month.replace("月", "-") + day.replace("日", " ") + hour + ":" + minute;
                                onDateSet();
                            }

                            @Override
                            public void getMonthTime(String year, String month) {

                            }

                            @Override
                            public void getHourMinute(String hour, String minute) {

                            }
                        });
                dateChooseDialog1.setTimePickerGone(0);
                dateChooseDialog1.setDateDialogTitle("选择结束时间");
                dateChooseDialog1.showDateChooseDialog();
                operType = 2;
                break;
            case R.id.id_submit_tv://提交
                checkData();
                break;
            case R.id.id_teacher_lin://审核人
                mPopupWindow.showAtLocation(mPopupwindView, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Validates the time named by operType. A rejected or unparsable value is cleared and its text
     * view is emptied. When both times are valid the leave hours are recomputed.
     */
    public void onDateSet() {
        switch (operType) {
            case 1:
                try {
                    Date mStartTime = sdf.parse(startTime);
                    Date mCurtime = sdf.parse(curtime);
                    if (!endTime.isEmpty()){
                        Date mEndTime = sdf.parse(endTime);
                        // Worked example: start 09:00 and end 10:30 give 5,400,000 ms, divided by
                        // 3,600,000 gives 1.5, shown as "1.50小时". An end equal to the start passes
                        // with 0.00.
                        if ((mEndTime.getTime() - mStartTime.getTime()) < 0) {
                            Snackbar.make(mTitle, "开始时间不能大于结束时间哦！", Snackbar.LENGTH_SHORT).show();
                            startTime = "";
                        }else{
                            leaveTime=df.format((mEndTime.getTime()-mStartTime.getTime())/(1000*60*60d));
                            mLeaveTimeTv.setText(leaveTime+"小时");
                        }
                    }
                    // A difference of at least 1 ms means the start is strictly before the
                    // screen-open snapshot; a start equal to curtime is accepted.
                    if ((mCurtime.getTime() - mStartTime.getTime()) >= 1) {
                        Snackbar.make(mTitle, "开始时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        startTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    startTime = "";
                }
                // Rewrites the label with the validated value, so a rejected start time shows
                // blank.
                mStarttimeTv.setText(startTime);
                break;
            case 2:
                try {
                    Date mEndTime = sdf.parse(endTime);
                    Date mCurtime = sdf.parse(curtime);
                    if (!TextUtils.isEmpty(startTime)) {
                        Date mStartTime = sdf.parse(startTime);
                        if ((mEndTime.getTime() - mStartTime.getTime()) < 0) {
                            Snackbar.make(mTitle, "结束时间不能早于开始时间哦！", Snackbar.LENGTH_SHORT).show();
                            endTime = "";
                        }else{
                            leaveTime=df.format((mEndTime.getTime()-mStartTime.getTime())/(1000*60*60d));
                            mLeaveTimeTv.setText(leaveTime+"小时");
                        }
                    }
                    // Same rule as for the start time: an end before the curtime snapshot is
                    // cleared.
                    if ((mCurtime.getTime() - mEndTime.getTime()) >= 1) {
                        Snackbar.make(mTitle, "结束时间不能早于当天", Snackbar.LENGTH_SHORT).show();
                        endTime = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    endTime = "";
                }
                mEndtimeTv.setText(endTime);
                break;
            default:
                break;
        }
        // Reset so that a later call without a fresh picker selection validates nothing.
        operType = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 delivers an ArrayList under "select_result" and 1002 a serializable list
        // under "imgList". Both replace the selection, and other codes or cancelled results are
        // ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                List<String> picList = data.getStringArrayListExtra("select_result");
                mDataList.clear();
                mDataList.addAll(picList);
                mAdapter.refreshData(mDataList);
            } else if (requestCode == 1002) {
                List<String> picList = (List<String>) data.getSerializableExtra("imgList");
                mDataList.clear();
                mDataList.addAll(picList);
                mAdapter.refreshData(mDataList);
            }
        }
    }

    @Override
    public void onUpdataImgResult(String key, boolean sus) {
        if (!sus) {
            isupdataAllSus = false;
        }
        updataSusNum++;
        if (updataSusNum >= updataNum && isupdataAllSus) {//全部上传完毕且全部成功
            showPrompt("提示", "请假信息提交后将无法编辑，请确认信息正确后提交。", new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int buttonSign, Object o) {
                    if (buttonSign == 0) {
                        addSignLeave();
                    }
                    dialog.dismiss();
                }
            });
        } else if (updataSusNum >= updataNum) {//全部上传完毕，有失败
            dismissLoading();
            Snackbar.make(mTitle, "图片或视频上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOper(String id,String name,int pos,int oper) {//审核人
        mPopupWindow.dismiss();
        teacherId=id;
        mTeacherTv.setText(name);
        teacherAdapter.setSelectPosition(pos);
    }
}
