/*
 * Shows the user's stored profile, lets each field be changed in a dialog or picker, and sends
 * only the changed fields to the server. onCreate loads the user record from the application
 * database and initView fills the rows from it. Each editor writes into a pending field and its
 * row, leaving the record untouched. Saving runs checkData, which uploads a new local avatar first
 * and continues in onUpdataImgResult, then calls the presenter. The reply arrives in
 * onLoadComplete, where on success refreshUser copies the non-empty pending values into the
 * record, clears them and redraws.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.common.lib.widget.material.timepicker.date.DatePickerDialog;
import com.common.lib.widget.pickerview.TimePickerView;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataUserPresenter;
import com.velneto.tusdk.PhotoActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.home.HomeSignCardBandingActivity;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;
import com.zhl.cbdialog.CZDialogSelectBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.imagechoose.utils.FileUtils;

/**
 * 更多->个人信息
 */
public class MoreUserinfoActivity extends PhotoActivity implements UpdataImgUtils.UpdataImgCallBack, DatePickerDialog.OnDateSetListener, ILoadPVListener {

    private static final int EDITNICKNAME =1;
    private static final int EDITNAME =2;
    private static final int EDITPHONE=3;
    private static final int EDITEMAIL=4;
    private static final int EDITADDR=5;
    private static final int EDITSMSTEL=6;
    /**
     * onActivityResult tells results apart only by request code, so REQUEST_CAMERA, REQUEST_IMG
     * and requsetCode (1) must all differ.
     */
    private static final int REQUEST_CAMERA = 3023;
    private static final int REQUEST_IMG = 1001;

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.id_sex_tv)
    TextView mSexTv;
    @BindView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @BindView(R.id.id_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.id_detailed_addr_tv)
    TextView mDetailedAddrTv;
    @BindView(R.id.id_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.id_sms_tel_tv)
    TextView mSmsTelTv;
    @BindView(R.id.id_sms_tel_lin)
    LinearLayout mSmsTelLin;
    @BindView(R.id.id_sign_tv)
    TextView mSignTv;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_phone_lin)
    LinearLayout PhoneLin;
    @BindView(R.id.id_borthday_lin)
    LinearLayout idBorthdayLin;

    private Context mContext;
    private DatePickerDialog datePickerDialog;

    private UpdataUserPresenter mPresenter;

    /**
     * Pending edits, null until first edited and reset to "" after a successful save. Everywhere
     * in this class null and "" both mean unchanged. card_no holds the shipping address text, as
     * refreshUser shows.
     */
    String headerpic, nickname, realname, sex, birthday, tel,addr, card_no,smstel;


    /**
     * Starting date for the birthday picker. It is used only when the dialog is first built, since
     * the dialog is then reused.
     */
    private int selectedYear = 2016;
    private int selectedMonth = 3;
    private int selectedDay = 1;

    // 图片来源选择
    private int advSelected = 0;

    private int editType = 0;

    private UserInfoModel user;

    private UpdataImgUtils mUpdataImgUtils;
    /**
     * Target file for the camera. It is created just before the capture intent is sent, so
     * onActivityResult can read or delete it afterwards.
     */
    private File mTmpFile;
    /**
     * Request code for the card binding screen, checked first in onActivityResult.
     */
    int requsetCode = 1;

    private String[] sexStrs = {"男", "女"};
    /**
     * Formats the day folder in the avatar upload key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_userinfo_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // Must be loaded before init, because initView reads user.getData() straight away.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        mPresenter = new UpdataUserPresenter(this);
        init();
    }

    private void init() {
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText("保存");
        mTitle.setText("个人设置");
        initView();
    }

    private void initView() {

        // Placeholder while the avatar loads: the woman icon only when sex is "2", otherwise the
        // man icon, including an empty sex.
        int defaultimg =  TextUtils.isEmpty(user.getData().getSex()) ? R.drawable.user_default_man_icon :
                (user.getData().getSex().equals("2") ? R.drawable.user_default_woman_icon: R.drawable.user_default_man_icon);
        Glide.with(mContext).load(Api.getUrl(user.getData().getHeaderpic()))
                .placeholder(defaultimg)
                .transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
        if (!TextUtils.isEmpty(user.getData().getNickname())) {
            mNicknameTv.setText(user.getData().getNickname());
        }
        if (!TextUtils.isEmpty(user.getData().getContact_address())) {
            mAddrTv.setText(user.getData().getContact_address());
        }
        if (!TextUtils.isEmpty(user.getData().getRealname())) {
            mNameTv.setText(user.getData().getRealname());
        }
        // Rows whose stored value is empty keep their layout text. A sex of "1" or "2" maps to the
        // matching label, and any other non-empty code shows "未知".
        if (!TextUtils.isEmpty(user.getData().getSex())) {
            switch (user.getData().getSex()) {
                case "1":
                    mSexTv.setText("男");
                    break;
                case "2":
                    mSexTv.setText("女");
                    break;
                default:
                    mSexTv.setText("未知");
                    break;
            }
        }
        if (!TextUtils.isEmpty(user.getData().getBirthday())) {
            mBorthdayTv.setText(user.getData().getBirthday());
        }
        if (!TextUtils.isEmpty(user.getData().getTel())) {
            mPhoneTv.setText(user.getData().getTel());
        }
        if (!TextUtils.isEmpty(user.getData().getSms_tel())) {
            mSmsTelTv.setText(user.getData().getSms_tel());
        }
        if (!TextUtils.isEmpty(user.getData().getShipping_address())) {
            mDetailedAddrTv.setText(user.getData().getShipping_address());
        }

    }

    /**
     * Option 0 takes a photo with the camera into mTmpFile and option 1 opens the single-image
     * gallery picker. Each result comes back through onActivityResult, under REQUEST_CAMERA or
     * REQUEST_IMG.
     */
    private void selectPic() {
        String[] choosePic = getResources().getStringArray(R.array.choosePicArray);
        CZDialogHelp.creatSelSingleDialog(mContext, "选择图片", choosePic, -1, new CZDialogBaseBuilder.OnItemClickListen() {
            @Override
            public void onItmeClick(Dialog dialog, int Position, Object obj) {
                dialog.dismiss();
                switch (Position) {
                    case 0:
                        Intent captureIntent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // Checks for a camera app before creating the temp file, so no file is
                        // left behind when none can handle the intent.
                        if (captureIntent.resolveActivity(getPackageManager()) != null) {
                            mTmpFile = FileUtils.createTmpFile(mContext);
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                            startActivityForResult(captureIntent, REQUEST_CAMERA);
                        } else {
                            Toast.makeText(mContext, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                        // 是否显示调用相机拍照
                        intent.putExtra("show_camera", false);
                        // 是否显示标题
                        intent.putExtra("show_text", false);
                        // 最大可选择图片数量
                        intent.putExtra("max_select_count", 1);
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        // 开启一个Activity等待返回
                        startActivityForResult(intent, REQUEST_IMG);
                        break;
                    default:
                        break;
                }
                advSelected = Position;

            }
        }).show();
    }

    /**
     * 编辑昵称
     */
    private void editNickName() {
        // Prefills with the pending value if one exists, else the stored nickname, else "".
        // Reopening the dialog before saving therefore shows the last entry.
        String usernick = TextUtils.isEmpty(nickname) ?
                (TextUtils.isEmpty(user.getData().getNickname()) ? "" : user.getData().getNickname()) : nickname;
        CZDialogHelp.creatInputDialog(mContext, "昵称", "请输入昵称", usernick, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                // Only button 0 stores the trimmed text; any other button just closes. A blank
                // entry becomes "", which checkData and refreshUser treat as no change, so a field
                // cannot be cleared this way.
                if (Position == 0) {
                    nickname = obj.toString().trim();
                    mNicknameTv.setText(nickname);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 编辑姓名
     */
    private void editName() {
        // Same prefill order as the nickname: pending realname, then the stored real name, then
        // "".
        String name = TextUtils.isEmpty(realname) ?
                (TextUtils.isEmpty(user.getData().getRealname()) ? "" : user.getData().getRealname()) : realname;
        CZDialogHelp.creatInputDialog(mContext, "姓名", "请输入姓名", name,2,11, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                if (Position == 0) {
                    realname = obj.toString().trim();
                    mNameTv.setText(realname);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 编辑手机号码
     */
    private void editPhone() {
        String ph = TextUtils.isEmpty(tel) ?
                (TextUtils.isEmpty(user.getData().getTel()) ? "" : user.getData().getTel()):tel;
        CZDialogHelp.creatInputDialog(mContext, "手机号码", "请输入手机号码", ph,1,11, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                if (Position == 0) {
                    tel = obj.toString().trim();
                    mPhoneTv.setText(tel);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 编辑邮寄地址
     */
    private void editEmail() {
        // Edits the shipping address. The pending value is kept in card_no, and refreshUser writes
        // it back with setShipping_address.
        String em = TextUtils.isEmpty(card_no) ?
                (TextUtils.isEmpty(user.getData().getShipping_address()) ? "" : user.getData().getShipping_address()):card_no;
        CZDialogHelp.creatInputDialog(mContext, "邮寄地址", "请输入邮寄地址", em,2,10, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                if (Position == 0) {
                    card_no = obj.toString().trim();
                    mDetailedAddrTv.setText(card_no);
                }
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * 编辑当前地址
     */
    private void editAddr() {
        // Edits the contact address into addr, which refreshUser writes back with
        // setContact_address.
        String ad = TextUtils.isEmpty(addr) ?
                (TextUtils.isEmpty(user.getData().getContact_address()) ? "" : user.getData().getContact_address()):addr;
        CZDialogHelp.creatInputDialog(mContext, "邮寄地址", "请输入邮寄地址", ad,2,30, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                if (Position == 0) {
                    addr = obj.toString().trim();
                    mAddrTv.setText(addr);
                }
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-camera results are handled only when they are OK and carry data. Camera results are
        // always handled, because the outcome is judged from the temp file, not from the intent.
        if (requestCode != REQUEST_CAMERA && resultCode == RESULT_OK && data != null) {
            if (requsetCode == requestCode) {
                // The card screen returns a flag "bl" and a DataBean under "card". Only when both
                // are present are the card numbers copied into the record and saved to the
                // database immediately.
                boolean hasCard = data.getBooleanExtra("bl", false);
                UserInfoModel.DataBean cards = (UserInfoModel.DataBean) data.getSerializableExtra("card");
                if (hasCard && cards != null) {
                    user.getData().setCard_no(cards.getCard_no());
                    // 保持信息，并在用户信息界面添加乐宝卡。
                    LebaosApplication.mLebaoDataBase.saveUserInfo(user);
                    // For example, a list of two card numbers shows "2张"; an empty list clears the
                    // row.
                    if (cards.getCard_no().size() > 0) {
                        mSignTv.setText(cards.getCard_no().size() + "张");
                    } else {
                        mSignTv.setText("");
                    }
                }
            } else if (REQUEST_IMG == requestCode) {
                // 获取返回的图片列表
                List<String> paths = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, which matches the limit of one set when
                // the picker was launched.
                if (paths.size() > 0) {
                    headerpic = paths.get(0);
                    Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);

                }
            }
        } else if (REQUEST_CAMERA == requestCode) {
            // A capture is kept only if the file is over 10000 bytes. A 20000-byte photo is
            // announced to the media scanner and becomes the pending avatar. A 0-byte file left by
            // a cancelled capture is deleted.
            if (mTmpFile != null && mTmpFile.length() > 10000) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                headerpic = mTmpFile.getAbsolutePath();
                Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);

            } else if (mTmpFile != null && mTmpFile.exists()) {
                mTmpFile.delete();
            }
        } else if (mTmpFile != null && mTmpFile.exists() && !mTmpFile.getAbsolutePath().equals(headerpic)) {
            // A cancelled picker or card screen keeps a photo that is still to be uploaded.
            mTmpFile.delete();
        }
    }

    private void showSex() {
        // Item 0 sets sex "1" and item 1 sets "2", the same codes initView reads back.
        new CZDialogSelectBuilder(mContext, CZDialogSelectBuilder.DIALOG_TYPE_SELECT_SINGLE, true).setDialogTheme(0)
                .setTitle("选择性别")
                .setItemClickListen(new CZDialogBaseBuilder.OnItemClickListen() {
                    @Override
                    public void onItmeClick(Dialog dialog, int Position, Object obj) {
                        switch (Position) {

                            case 0:
                                sex = "1";
                                mSexTv.setText("男");
                                break;
                            case 1:
                                sex = "2";
                                mSexTv.setText("女");
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                }).setItems(sexStrs, 0).create().show();
    }

    /**
     * Sends every pending value, including empty ones, with the stored token. The result arrives
     * in onLoadComplete, which hides the loading indicator shown here.
     */
    private void updataUser() {
        showLoading();
        mPresenter.updataUser(mContext, user.getData().getToken(), headerpic
                , nickname, realname
                , addr, sex, birthday,tel, card_no,smstel);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.id_leftLay, R.id.id_nickname_lin
            , R.id.id_name_lin, R.id.id_sex_lin, R.id.id_borthday_lin
            , R.id.id_phone_lin, R.id.id_detailed_addr_lin, R.id.id_rightLay,R.id.id_sms_tel_lin,
            R.id.id_addr_lin, R.id.id_mychild_lin
            , R.id.id_sign_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                checkData();
                break;
            case R.id.id_nickname_lin:
                editNickName();
                break;
            case R.id.id_addr_lin:
                editAddr();
                break;
            case R.id.id_name_lin:
                editName();
                break;
            case R.id.id_phone_lin:
                editPhone();
                break;
            case R.id.id_detailed_addr_lin:
                editEmail();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_sms_tel_lin:
                showSmsTel();
                break;
            case R.id.id_borthday_lin:
                // The dialog is built once, from the selected date or, for any zero field, from
                // today. Later openings reuse it.
                if (datePickerDialog == null) {
                    Calendar calendar = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(MoreUserinfoActivity.this,
                            selectedYear == 0 ? calendar.get(Calendar.YEAR) : selectedYear,
                            selectedMonth == 0 ? calendar.get(Calendar.MONTH) : selectedMonth,
                            selectedDay == 0 ? calendar.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_mychild_lin:
                selectPic();
                break;
            case R.id.id_sign_lin:
                // Opens the card binding screen; its result is handled by the requsetCode branch
                // of onActivityResult.
                startActivityForResult(new Intent(mContext, HomeSignCardBandingActivity.class), requsetCode);
                break;
        }
    }

    private void showSmsTel() {
        // Same prefill order as the other editors: pending smstel, then the stored SMS number,
        // then "".
        String bjdh = TextUtils.isEmpty(smstel) ?
                (TextUtils.isEmpty(user.getData().getSms_tel()) ? "" : user.getData().getSms_tel()):smstel;
        CZDialogHelp.creatInputDialog(mContext, "短信接收号码", "请输入短信接收号码", bjdh,1,11, new CZDialogBaseBuilder.OnBtnClickListen() {
            @Override
            public void onBtnClick(Dialog dialog, int Position, Object obj) {
                if (Position == 0) {
                    smstel = obj.toString().trim();
                    mSmsTelTv.setText(smstel);
                }
                dialog.dismiss();
            }
        }).show();
    }

    private void pickTime() {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,-1,System.currentTimeMillis());
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                birthday = date.getYear() + "-" + date.getMonth() + "-" + date.getDay();
                mBorthdayTv.setText(birthday);
            }
        });
        pvTime.show();
    }

    private void checkData() {
        // A non-empty phone number shorter than 11 characters stops the save. For example,
        // "1380013" (7 characters) is refused, while an untouched or blank phone passes.
        if(!TextUtils.isEmpty(tel) && tel.length() < 11){
            Snackbar.make(mTitle,"请输入正确的手机号码！",Snackbar.LENGTH_SHORT).show();
            return;
        }
        // A pending avatar is uploaded first, and the profile request is sent only from
        // onUpdataImgResult once the upload succeeds. The object key is "p-account/<yyyy-MM-dd>/"
        // + user id + millis + "a0.jpg"; id 42 and millis 1234 give ".../421234a0.jpg", with no
        // separator between id and time. Only a local file (an absolute path) is
        // uploaded; the key of an avatar uploaded before a refused save is sent as it is.
        if (!TextUtils.isEmpty(headerpic) && headerpic.startsWith("/")) {
            showLoading();
            long time = System.currentTimeMillis();
            String timeStr = sdf.format(new Date(time));
            mUpdataImgUtils.updataImg("lebaos-img",
                    "p-account/" + timeStr + "/" + user.getData().getId() + time + "a0.jpg",
                    headerpic);
        } else {
            // When nothing is pending, no request is sent: success is shown and the screen closes
            // after one second.
            if (TextUtils.isEmpty(headerpic) && TextUtils.isEmpty(nickname)
                    && TextUtils.isEmpty(realname) && TextUtils.isEmpty(sex) &&
                    TextUtils.isEmpty(birthday) && TextUtils.isEmpty(tel) && TextUtils.isEmpty(addr) && TextUtils.isEmpty(card_no) &&TextUtils.isEmpty(smstel)) {
                Snackbar.make(mTitle, "保存成功！", Snackbar.LENGTH_SHORT).show();
                // Waits on a background thread, so the message is drawn before the screen closes.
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
            } else {
                updataUser();
            }
        }
    }

    @Override
    public void photoSuccess(String imgpath, File file, int... select) {
        // Receives a photo chosen through PhotoActivity and makes it the pending avatar. A path
        // beginning with "/" is uploaded by checkData on save.
        this.headerpic = imgpath;
        Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
    }

    @Override
    public void photoFaild() {

    }

    @Override
    public void onUpdataImgResult(String imgUrl, boolean imgOk) {
        // On success the returned value replaces the local path before updataUser runs, so the
        // profile request carries the uploaded image. On failure the save stops and the local path
        // stays pending.
        if (imgOk) {
            headerpic = imgUrl;
            updataUser();
        } else {
            dismissLoading();
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        // monthOfYear is counted from 0, hence the +1. Year 1990, month 0, day 5 gives "1990-1-5",
        // with no zero padding.
        birthday = year + "-" + (monthOfYear+1) + "-" + dayOfMonth;
        mBorthdayTv.setText(birthday);
    }

    @Override
    public void onLoadComplete(Object result) {
        dismissLoading();
        // An HttpErrorModel shows the server message and keeps the pending edits for another try.
        // A UserInfoModel merges them and closes the screen after one second. Any other result
        // only hides the loading indicator.
        if (result instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) result;
            Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (result instanceof UserInfoModel) {
            UserInfoModel userInfo = (UserInfoModel) result;
            refreshUser();
            Snackbar.make(mTitle, "个人信息完善成功", Snackbar.LENGTH_SHORT).show();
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
        }

    }

    /**
     * Copies each non-empty pending value into the in-memory record; empty ones leave the stored
     * value as it was. Of the paths here, only the card result calls saveUserInfo.
     */
    private void refreshUser() {
        if (!TextUtils.isEmpty(headerpic)) {
            user.getData().setHeaderpic(headerpic);
        }
        if (!TextUtils.isEmpty(nickname)) {
            user.getData().setNickname(nickname);
        }
        if (!TextUtils.isEmpty(realname)) {
            user.getData().setRealname(realname);
        }
        if (!TextUtils.isEmpty(sex)) {
            user.getData().setSex(sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            user.getData().setBirthday(birthday);
        }
        if (!TextUtils.isEmpty(tel)) {
            user.getData().setTel(tel);
        }
        if (!TextUtils.isEmpty(card_no)) {
            user.getData().setShipping_address(card_no);
        }
        if (!TextUtils.isEmpty(addr)) {
            user.getData().setContact_address(addr);
        }
        if (!TextUtils.isEmpty(smstel)) {
            user.getData().setSms_tel(smstel);
        }
        // Clearing afterwards makes the editors prefill from the updated record. It also makes a
        // second save with no new edits take checkData's nothing-changed branch.
        headerpic = "";
        nickname ="";
        realname ="";
        sex ="";
        birthday = "";
        tel ="";
        card_no="";
        addr="";
        smstel="";
        initView();
    }

    @Override
    public void onLoadComplete(Object result, Class type) {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // While dismissLoading returns true, Back cancels the avatar upload and the profile
        // request instead of leaving the screen. The pending edits stay, so save can be tapped
        // again.
        if(dismissLoading()){
            mUpdataImgUtils.cancelUpdata();
            mPresenter.closeHttp();
        }else {
            super.onBackPressed();
        }
    }
}
