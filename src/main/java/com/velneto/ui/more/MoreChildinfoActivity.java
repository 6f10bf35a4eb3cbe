/*
 * Shows and edits the signed-in user's child profile (picture, name, sex, birthday and relation)
 * along with school, class and the relative and parent counts. onCreate loads the stored user,
 * whose token goes with every presenter call; the first KidInfoModel result fills the views
 * through initSubView and then starts one friend-count request. Edits wait in the headerpic, name,
 * sex, birthday and relation fields, where an empty value means unchanged. Saving uploads a newly
 * picked local picture first, then sends the profile with its blanks filled from the loaded info,
 * and the returned KidInfoModel clears the pending edits and is copied into the stored user.
 */
package com.velneto.ui.more;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.KidInfoModel;
import com.velneto.model.more.UserFriendModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.UpdataKidPresenter;
import com.velneto.tusdk.PhotoActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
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
 * 我的小孩
 */

public class MoreChildinfoActivity extends PhotoActivity implements UpdataImgUtils.UpdataImgCallBack, DatePickerDialog.OnDateSetListener, ILoadPVListener {
    public final static int REQUEST_CODE_GALLERY = 1001;
    private static final int EDITNICKNAME = 1;//昵称
    private static final int EDITNAME = 2;//姓名
    private static final int EDITADDR = 3;//地址
    private static final int EDITEMAIL = 4;//邮箱
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    @BindView(R.id.id_rightText)
    TextView mRightText;
    @BindView(R.id.id_rightImage)
    ImageView mRightImage;
    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_name_tv)
    TextView mNameTv;
    @BindView(R.id.id_sex_tv)
    TextView mSexTv;
    @BindView(R.id.id_borthday_tv)
    TextView mBorthdayTv;
    @BindView(R.id.id_ship_tv)
    TextView mShipTv;
    @BindView(R.id.id_schoolname_tv)
    TextView mSchoolnameTv;
    @BindView(R.id.id_classname_tv)
    TextView mClassnameTv;
    @BindView(R.id.id_relative_num_lin)
    LinearLayout mRelativeNumLin;
    @BindView(R.id.id_parent_num_lin)
    LinearLayout mParentNumLin;
    @BindView(R.id.id_relative_num_tv)
    TextView mRelativeNumTv;
    @BindView(R.id.id_parent_num_tv)
    TextView mParentNumTv;
    /**
     * Replaced by each KidInfoModel result; initSubView reads it for display and updataKid reads
     * it for values the user left unchanged.
     */
    private KidInfoModel info = new KidInfoModel();//宝贝信息
    /**
     * Picker seeds until a stored birthday is parsed; initSubView turns the month from the
     * string into the picker's 0-based value, and onDateSet stores the picker's month value.
     */
    private int selectedYear = 2016, selectedMonth = 3, selectedDay = 1;
    private String schoolName = "";
    private String className = "";
    private Context mContext;
    /**
     * Index last chosen in the picture dialog: 0 for camera, 1 for gallery.
     */
    int advSelected = 0;
    /**
     * Output file handed to the camera; onActivityResult either keeps it as the picture or deletes
     * it.
     */
    private File mTmpFile;
    private static final int REQUEST_CAMERA = 3023;
    private static final int REQUEST_IMG = 3022;
    private int editType = 0;
    /**
     * Labels in the order the sex dialog's indexes map to codes: index 0 to "1", index 1 to "2".
     */
    private String[] sexStrs = new String[]{"男", "女"};
    /**
     * Formats the current day for the folder part of the picture upload key.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Pending picture: a local absolute path after picking, the server key after a successful
     * upload; empty means the stored picture is kept.
     */
    private String headerpic;
    /**
     * Pending edits sent by updataKid; each empty one is filled from info before sending, and all
     * are cleared after a successful save.
     */
    private String name;
    private String sex;
    private String birthday;
    private String relation;
    /**
     * Set to 1 by updataKid, after which onLoadComplete treats each KidInfoModel as the result of
     * a save and copies it into the stored user.
     */
    private int operType = 0;//操作方式
    private MaterialEditText passwordInput;
    private View positiveAction;
    private String tel;
    /**
     * Built on the first birthday tap and then reused, so the picker seeds are read only at that
     * first build.
     */
    private DatePickerDialog datePickerDialog;
    private UserInfoModel user;
    private UpdataKidPresenter mPresenter;
    private UpdataImgUtils mUpdataImgUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_childinfo_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // Every request reads user.getData() for the token, so a stored user must exist when this
        // screen opens.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The presenter receives this activity as its ILoadPVListener, and request results come
        // back through onLoadComplete.
        mPresenter = new UpdataKidPresenter(this);
        init();
    }

    private void init() {
        mUpdataImgUtils = new UpdataImgUtils(this, mContext);
        showLoading();
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(View.VISIBLE);
        mTitle.setText("我的孩子");
        mRightText.setText("保存");
        getKidInfo();
    }

    boolean isFirstIn = true;//是否是第一次进来，用于控制在获取亲友关系孩子信息成功后是否再次获取亲友关系

    /**
     * 获取宝贝信息
     */
    private void getKidInfo() {
        showLoading();
        // The reply reaches onLoadComplete, which fills the views from a KidInfoModel.
        mPresenter.getKidInfo(mContext, user.getData().getToken());
    }

    /**
     * 获取亲友信息
     */
    private void getUserFriend() {
        // Called only once, after the first kid info arrives; a non-empty friend list then
        // overwrites the relative count set by initSubView.
        mPresenter.getUserFriend(mContext, user.getData().getToken());
    }

    private void initSubView() {
        // School and class keep their last non-empty value, so an empty field in a later reply
        // does not blank them.
        if (!TextUtils.isEmpty(info.getData().getKindergarten())) {
            schoolName = info.getData().getKindergarten();
        }
        if (!TextUtils.isEmpty(info.getData().getClass_name())) {
            className = info.getData().getClass_name();
        }
        mSchoolnameTv.setText(schoolName);
        mClassnameTv.setText(className);
        /*头像*/
        if (!TextUtils.isEmpty(info.getData().getHeaderpic())) {
            // The placeholder follows the sex code: "2" gives the woman icon and anything else the
            // man icon; with no picture key the man icon itself is shown.
            int updef = 0;
            if (!TextUtils.isEmpty(info.getData().getSex()) && info.getData().getSex().equals("2")) {
                updef = R.drawable.user_default_woman_icon;
            } else {
                updef = R.drawable.user_default_man_icon;
            }
            if (!info.getData().getHeaderpic().substring(0, 1).equals("/")) {
                Glide.with(mContext).load(Api.getUrl(info.getData().getHeaderpic())).placeholder(updef).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
            } else {
                Glide.with(mContext).load(Api.getUrl(info.getData().getHeaderpic())).
                        transform(new GlideRoundTransform(mContext, 6)).placeholder(updef).into(mUserpicImg);
            }
        } else {
            Glide.with(mContext).load(R.drawable.user_default_man_icon).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
        }
        /*宝贝姓名*/
        if (!TextUtils.isEmpty(info.getData().getName())) {
            mNameTv.setText(info.getData().getName());
        }
        /*宝贝性别*/
        if (!TextUtils.isEmpty(info.getData().getSex())) {
            // Code "1" maps to 男 and "2" to 女; "0" or any other code blanks the label, while an
            // empty code leaves it untouched.
            switch (info.getData().getSex()) {
                case "0":
                    mSexTv.setText("");
                    break;
                case "1":
                    mSexTv.setText("男");
                    break;
                case "2":
                    mSexTv.setText("女");
                    break;
                default:
                    mSexTv.setText("");
            }
        }
        /*宝贝生日*/
        if (!TextUtils.isEmpty(info.getData().getBirthday())) {
            mBorthdayTv.setText(info.getData().getBirthday());
            // Only a three-part birthday updates the picker seeds, e.g. "2016-3-1" gives 2016, 2,
            // 1; a non-numeric part throws NumberFormatException.
            String[] s = info.getData().getBirthday().split("-");
            if (s.length == 3) {
                selectedYear = Integer.parseInt(s[0]);
                selectedMonth = Integer.parseInt(s[1]) - 1;
                selectedDay = Integer.parseInt(s[2]);
            }
        }
        /*和孩子的关系*/
        if (!TextUtils.isEmpty(info.getData().getRelation())) {
            mShipTv.setText(info.getData().getRelation());
        }
        /*亲属数，家长数*/
        if (!TextUtils.isEmpty(info.getData().getFriends())) {
            // Counts get the 人 suffix, e.g. "3" becomes "3人"; an empty count leaves the label as
            // it was.
            mRelativeNumTv.setText(info.getData().getFriends() + "人");
        }
        if (!TextUtils.isEmpty(info.getData().getParents())) {
            mParentNumTv.setText(info.getData().getParents() + "人");
        }
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        String[] choicePics;
        Resources res = getResources();//获取Resources对象，使用该对象提供方法获取到资源
        choicePics = res.getStringArray(R.array.choosePicArray);
        CZDialogHelp.creatSelSingleDialog(mContext, "选择图片", choicePics, -1, new CZDialogBaseBuilder.OnItemClickListen() {
            @Override
            public void onItmeClick(android.app.Dialog dialog, int which, Object data) {
                dialog.dismiss();
                Intent intent;
                // Index 0 opens the camera with mTmpFile as output and index 1 opens the
                // single-image gallery picker; both results come back in onActivityResult.
                switch (which) {
                    case 0:
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // With no app to handle the capture intent, no temp file is made and a
                        // toast is shown instead.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            mTmpFile = FileUtils.createTmpFile(mContext);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Toast.makeText(mContext, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        intent = new Intent(mContext, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        intent.putExtra("show_text", false);
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 1);
                        startActivityForResult(intent, REQUEST_IMG);
                        break;
                    default:
                }
                advSelected = which;
            }
        }).show();
    }

    /**
     * 修改姓名
     */
    private void editName() {
        // Seeds the dialog with the stored name; this also sets name to it, so cancelling leaves
        // the stored name pending.
        name = TextUtils.isEmpty(info.getData().getName()) ? "" : info.getData().getName();
        CZDialogHelp.creatInputDialog(mContext, "姓名", "请输入姓名", name,
                new CZDialogBaseBuilder.OnBtnClickListen() {

                    @Override
                    public void onBtnClick(android.app.Dialog dialog, int which, Object data) {
                        // Button 0 confirms, making the trimmed input the pending name and the
                        // label; any other button only closes the dialog.
                        if (which == 0) {
                            name = data.toString().trim();
                            mNameTv.setText(name);
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * 对话框显示性别选择项
     */
    private void showSex() {
        new CZDialogSelectBuilder(mContext, CZDialogSelectBuilder.DIALOG_TYPE_SELECT_SINGLE,
                true).setDialogTheme(0).setTitle("选择性别").setItemClickListen(new CZDialogBaseBuilder.OnItemClickListen() {

            @Override
            public void onItmeClick(android.app.Dialog dialog, int which, Object data) {
                // Index 0 maps to code "1" and index 1 to code "2", the same codes initSubView
                // reads.
                switch (which) {
                    case 0:
                        sex = "1";
                        mSexTv.setText("男");
                        break;
                    case 1:
                        sex = "2";
                        mSexTv.setText("女");
                        break;
                    default:
                }
                dialog.dismiss();

            }

        }).setItems(sexStrs, 0).create().show();
    }


    /**
     * 对话框选择和小孩的关系
     */
    private void showRelation() {
        String[] relationStrs = getResources().getStringArray(R.array.kid_relationship);
        new CZDialogSelectBuilder(mContext, CZDialogSelectBuilder.DIALOG_TYPE_SELECT_SINGLE,
                true).setDialogTheme(0).setTitle("选择与小孩的关系").setItemClickListen(new CZDialogBaseBuilder.OnItemClickListen() {

            @Override
            public void onItmeClick(android.app.Dialog dialog, int which, Object data) {
                // The chosen label text itself is stored and sent as the relation, not its index.
                relation = relationStrs[which];
                mShipTv.setText(relation);
                dialog.dismiss();
            }

        }).setItems(relationStrs, 0).create().show();
    }

    /**
     * 用户数据检查核实
     */
    private void checkData() {
        // A new picture is uploaded first; updataKid then runs from onUpdataImgResult. The object
        // key joins the user id and millis with no separator, e.g. id 7 and millis 1000 give
        // "kid/<yyyy-MM-dd>/71000a0.jpg". Only a local file (an absolute path) is uploaded; a key
        // the server gave, as after a refused save, is sent as it is.
        if (!TextUtils.isEmpty(headerpic) && headerpic.startsWith("/")) {
            showLoading();
            long currentTime = System.currentTimeMillis();
            String currentDate = sdf.format(new Date(currentTime));
            mUpdataImgUtils.updataImg("lebaos-img", "kid/" + currentDate + "/" + user.getData().getId()
                    + currentTime + "a0.jpg", headerpic);
            return;
        } else if (!TextUtils.isEmpty(headerpic) || !TextUtils.isEmpty(name) || !TextUtils.isEmpty(sex) || !TextUtils.isEmpty(birthday) || !TextUtils.isEmpty(relation)) {
            // Without a local picture, any non-empty pending value, including a server key left by
            // an earlier upload, goes straight to updataKid.
            updataKid();
            return;
        }
        // With nothing pending, saving just closes the screen.
        finish();
    }

    /**
     * 更新宝贝
     */
    private void updataKid() {
        operType = 1;
        showLoading();
        // Unchanged values are filled from info so the request carries the whole profile; e.g.
        // editing only the name sends it with the stored picture, sex, birthday and relation, and
        // a missing stored value is sent as an empty string.
        if (info != null) {
            if (TextUtils.isEmpty(headerpic)) {
                headerpic = !TextUtils.isEmpty(info.getData().getHeaderpic()) ? info.getData().getHeaderpic() : "";
            }
            if (TextUtils.isEmpty(name)) {
                name = !TextUtils.isEmpty(info.getData().getName()) ? info.getData().getName() : "";
            }
            if (TextUtils.isEmpty(sex)) {
                sex = !TextUtils.isEmpty(info.getData().getSex()) ? info.getData().getSex() : "";
            }
            if (TextUtils.isEmpty(birthday)) {
                birthday = !TextUtils.isEmpty(info.getData().getBirthday()) ? info.getData().getBirthday() : "";
            }
            if (TextUtils.isEmpty(relation)) {
                relation = !TextUtils.isEmpty(info.getData().getRelation()) ? info.getData().getRelation() : "";
            }
        }
        mPresenter.updataKid(mContext, user.getData().getToken(), headerpic, name, sex, birthday, relation);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.id_leftLay, R.id.id_rightLay, R.id.id_mychild_lin, R.id.id_name_lin, R.id.id_parent_num_lin,
            R.id.id_relative_num_lin, R.id.id_sex_lin, R.id.id_borthday_lin, R.id.id_ship_lin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_rightLay:
                // save info
                checkData();
                break;
            case R.id.id_mychild_lin:
                selectPic();
                break;
            case R.id.id_sex_lin:
                showSex();
                break;
            case R.id.id_borthday_lin:
                // Seeds apply only when the dialog is first built: a zero year takes both year and
                // month from today, and a zero day takes today's day.
                if (datePickerDialog == null) {
                    Calendar caldr = Calendar.getInstance();
                    datePickerDialog = DatePickerDialog.newInstance(MoreChildinfoActivity.this,
                            selectedYear == 0 ? caldr.get(Calendar.YEAR) : selectedYear,
                            selectedYear == 0 ? caldr.get(Calendar.MONTH) : selectedMonth,
                            selectedDay == 0 ? caldr.get(Calendar.DAY_OF_MONTH) : selectedDay);
                }
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.id_ship_lin:
                showRelation();
                break;
            case R.id.id_relative_num_lin:
                startActivity(new Intent(mContext, MoreFriendListActivity.class));
                break;
            case R.id.id_parent_num_lin:
                startActivity(new Intent(mContext, MoreParentListActivity.class));
                break;
            default:
                break;

        }
    }


    @Override
    public void photoFaild() {

    }

    @Override
    public void photoSuccess(String path, File file, int... datas) {
        // A picture delivered through PhotoActivity becomes the pending local path and is
        // previewed with the same rounding as the stored one.
        headerpic = path;
        Glide.with(mContext).load(path).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
    }

    /**
     * 更新照片结果回调
     *
     * @param headimg   头像地址
     * @param isSuccess 是否更新成功
     */
    @Override
    public void onUpdataImgResult(String headimg, boolean isSuccess) {
        // On success the server key replaces the local path, so updataKid sends the key rather
        // than the file path.
        if (isSuccess) {
            headerpic = headimg;
            updataKid();
        } else {
            // On failure the local path stays pending, so the next save uploads again.
            dismissLoading();
            Snackbar.make(mTitle, "头像上传失败", Snackbar.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        selectedYear = year;
        selectedMonth = monthOfYear;
        selectedDay = dayOfMonth;
        // Stores the month back as 1-based without zero padding, e.g. year 2016, monthOfYear 2,
        // day 1 gives "2016-3-1", the form initSubView splits.
        birthday = String.valueOf(year) + "-" + String.valueOf((monthOfYear + 1)) + "-" + String.valueOf(dayOfMonth);
        mBorthdayTv.setText(birthday);
    }

    /**
     * 加载完成回调
     *
     * @param mark 数据标识
     */
    @Override
    public void onLoadComplete(Object mark) {
        dismissLoading();
        // Errors with state "404" show nothing; any other error shows its message.
        if (mark instanceof HttpErrorModel) {
            HttpErrorModel errorModel = (HttpErrorModel) mark;
            if (!errorModel.getState().equals("404")) {
                Snackbar.make(mTitle, errorModel.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        } else if (mark instanceof UserFriendModel) {
            UserFriendModel userFriendModel = (UserFriendModel) mark;
            // An empty friend list leaves the count that initSubView set.
            if (userFriendModel != null && userFriendModel.getData().size() > 0) {
                mRelativeNumTv.setText(userFriendModel.getData().size() + "人");
            }
        } else if (mark instanceof KidInfoModel) {
            info = (KidInfoModel) mark;
            // After a save the pending edits are cleared and the returned kid fields are copied
            // into the stored user and saved to the local database.
            if (operType == 1) {
                Snackbar.make(mTitle, "小孩信息完善成功", Snackbar.LENGTH_SHORT).show();
                headerpic = "";
                name = "";
                sex = "";
                birthday = "";
                relation = "";
                user.getData().setKid_birthday(info.getData().getBirthday());
                user.getData().setKid_headerpic(info.getData().getHeaderpic());
                user.getData().setKid_name(info.getData().getName());
                user.getData().setKid_sex(info.getData().getSex());
                LebaosApplication.mLebaoDataBase.saveUserInfo(user);
            }
            initSubView();
            // isFirstIn makes the friend request follow only the first kid info, not later save
            // results.
            if (isFirstIn) {
                isFirstIn = false;
                getUserFriend();
            }

        }
    }

    @Override
    public void onLoadComplete(Object mark, Class clazz) {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // While the wait dialog shows, back cancels the upload and the presenter's requests and
        // stays on this screen; a second back then leaves.
        if (waitDialog.isShowing()) {
            mUpdataImgUtils.cancelUpdata();
            mPresenter.closeHttp();
            dismissLoading();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results need RESULT_OK and data. Camera results go to the branch below,
        // whatever the result code.
        if (REQUEST_IMG == requestCode && resultCode == RESULT_OK && null != data) {
            if (REQUEST_IMG == requestCode) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used, since the picker was asked for one image.
                if (paths.size() > 0) {
                    headerpic = paths.get(0);
                    Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
                }
            }
        } else if (REQUEST_CAMERA == requestCode) {
            // A camera file of 10000 bytes or less counts as no picture and is deleted.
            if (mTmpFile != null && mTmpFile.length() > 10000) {
                // The media scanner broadcast adds the kept photo to the device's media store.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mTmpFile)));
                headerpic = mTmpFile.getAbsolutePath();
                Glide.with(mContext).load(headerpic).transform(new GlideRoundTransform(mContext, 6)).into(mUserpicImg);
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        } else {
            // Any other result, including a cancelled gallery pick, deletes a leftover camera
            // file.
            if (mTmpFile != null && mTmpFile.exists()) {
                mTmpFile.delete();
            }
        }
    }
}
