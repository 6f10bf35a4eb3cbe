/*
 * Hosts the main screen: a four-tab bottom bar that swaps four fragments in one container, an app
 * update check, an unread-message badge, and the routing of picked media to GrowAddActivity.
 * onCreate binds the views, builds the fragments in init, registers the user's push alias and, on
 * the first creation, asks VersionPresenter for the server version. That reply arrives in
 * onLoadComplete, which may open an update dialog. The dialog can start a download whose progress,
 * success and failure come back on downloadHandler. Tab taps and push intents go through message,
 * group or changeFragment, which all share currentFragmentPosition as an index into mFragments.
 * onActivityResult turns picked videos or images into extras for GrowAddActivity and refreshes the
 * growth list when that screen returns.
 */
package com.velneto.ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.lib.utils.CacheUtils;
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.common.SaveImgUtils;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.ThumbImgUtil;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.message.JPushModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.VersionPresenter;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.growing.GrowingFragment;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.home.HomeOnlineActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;
import com.velneto.ui.more.MoreUserinfoActivity;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogProgressBuilder;
import com.zhl.cbdialog.CZDialogTipsBuilder;
import com.zhl.cbdialog.view.CBHorizontalProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

/**
 * 主页activity
 *
 */

public class MainActivity extends BaseActivity implements ILoadPVListener {

    /**
     * Views filled in by ButterKnife.bind in onCreate; they stay null until that call, so init and
     * every tab method must run after it.
     */
    @BindView(R.id.content_lay)
    FrameLayout mContentLay;
    @BindView(R.id.id_home_img)
    ImageView mHomeImg;
    @BindView(R.id.id_home_tv)
    TextView mHomeTv;
    @BindView(R.id.id_message_img)
    ImageView mMessageImg;
    @BindView(R.id.id_message_tv)
    TextView mMessageTv;
    @BindView(R.id.id_grow_img)
    ImageView mGrowImg;
    @BindView(R.id.id_grow_tv)
    TextView mGrowTv;
    @BindView(R.id.id_more_img)
    ImageView mMoreImg;
    @BindView(R.id.id_more_tv)
    TextView mMoreTv;
    /**
     * Badge for unread push messages; refreshNoReadNum shows it only when the count is above zero
     * and hides it otherwise.
     */
    @BindView(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;

    /**
     * Static handle to the live activity, set in onCreate and onResume and cleared in onStop, so
     * getInstance returns null while the screen is stopped.
     */
    private static MainActivity instance;
    private Context mContext;
    private UserInfoModel user;
    private FragmentManager mFm;
    private FragmentTransaction mTransaction;
    private HomeFragment mHomeFragment;
    private MessageFragment mMessageFragment;
    private GrowingFragment mGrowingFragment;
    private MoreFragment mMoreFragment;
    /**
     * Tab fragments by tab position: 0 home, 1 message, 2 growing, 3 more; currentFragmentPosition
     * indexes this array, so this order must match the click handlers and the positions passed to
     * changeFragment.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Push messages counted for the badge; when the cache has no entry, the list from the previous
     * load is counted again.
     */
    private List<JPushModel> jPushModelList = new ArrayList<JPushModel>();
    private VersionPresenter mPresenter;
    private Dialog alertDialog;
    /**
     * Progress dialog shown during an update download; downloadHandler dismisses it on both
     * success and failure.
     */
    private Dialog mDownDialog;
    private UpdateDownloadUtils mUdl;
    /**
     * Progress bar handed over by the progress dialog's start listener; it stays null until that
     * listener runs, so PROGRESS messages check it before use.
     */
    private CBHorizontalProgressBar mDownloadProgress;
    /**
     * tusdk需要的过滤管理实例代理
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        // Left empty; TuSdk.checkFilterManager takes a delegate, and nothing further is done once
        // the filter manager is ready.
        @Override
        public void onFilterManagerInited(FilterManager manager) {

        }
    };

    /**
     * Returns null before the first onCreate and after onStop.
     */
    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // view ids in it.
        setContentView(R.layout.main_activity_layout);
        ButterKnife.bind(this);

        mPresenter = new VersionPresenter(this);
        // The translucent status flag is applied only from API 19 on.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mContext = this;
        instance = this;
        // Loads the stored user; the alias step below reads user.getData() without a null check,
        // so a stored user is a precondition here.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        init();
        LebaosApplication.getInstance().initTuSDK();
        autoJump();
        TuSdk.checkFilterManager(mFilterManagerDelegate);
        // Builds a new alias bean; when it carries no alias, the user's push id is set as alias
        // with action 2 and alias action enabled, and the bean is passed to the helper's
        // handleAction with argument 1.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        if (tagAliasBean.getAlias() == null) {
            tagAliasBean.setAlias(user.getData().getJpush_id());
            tagAliasBean.setAction(2);
            tagAliasBean.setAliasAction(true);
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),
                    1, tagAliasBean);
        }

        // isFirstIn is an instance field that starts true, so the version check runs once per
        // activity instance; a recreated activity checks again.
        if (isFirstIn) {
            isFirstIn = false;
            getVersion();
        }
    }

    /**
     * The presenter reports back through this activity as listener, so the answer lands in
     * onLoadComplete(Object).
     */
    private void getVersion() {
        mPresenter.getVersion(this);
    }

    /**
     * Index of the visible tab; it starts at 0 because init adds only the home fragment.
     */
    private int currentFragmentPosition = 0;

    /**
     * Creates all four fragments but adds only home to the container and marks the home tab as
     * selected; the other fragments are added on their first visit by changeFragment. If the
     * launch intent came from a push, it then switches to the message tab.
     */
    private void init() {
        mHomeFragment = new HomeFragment();
        mGrowingFragment = new GrowingFragment();
        mMessageFragment = new MessageFragment();
        mMoreFragment = new MoreFragment();
        mFragments[0] = mHomeFragment;
        mFragments[1] = mMessageFragment;
        mFragments[2] = mGrowingFragment;
        mFragments[3] = mMoreFragment;
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        mTransaction.add(R.id.content_lay, mHomeFragment);
        mTransaction.commit();
        mHomeImg.setSelected(true);
        mMessageImg.setSelected(false);
        mGrowImg.setSelected(false);
        mMoreImg.setSelected(false);
        mHomeTv.setTextColor(getResources().getColor(R.color.theme_color));
        mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
        mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
        mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
        // Runs after the home commit, so message can hide home and show the message fragment in a
        // new transaction.
        if ("JPUSH".equals(getIntent().getStringExtra("from"))) {
            message();
        }
    }

    @Override
    public void onLoadComplete(Object object, Class loader) {

    }

    /**
     * Any reply ends the loading indicator; an error model shows its message in a snackbar
     * anchored to the home label, and a version model goes to checkUpdate.
     */
    @Override
    public void onLoadComplete(Object object) {
        dismissLoading();
        if (object instanceof HttpErrorModel) {
            HttpErrorModel error = (HttpErrorModel) object;
            Snackbar.make(mHomeTv, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (object instanceof VersionModel) {
            checkUpdate((VersionModel) object);
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate(final VersionModel model) {
        Utils.getVersionName(this);
        // Local build's numeric version code, compared below with the server version string after
        // its dots are removed.
        int curVersionCode = Utils.getVersionCode(this);
        if (!TextUtils.isEmpty(model.getData().getVersion())) {
            // Removing the dots lets the version string be read as one integer: 1.2.3 becomes 123,
            // so the dialog appears when the local version code is below 123. A string that is not
            // numeric makes parseInt throw, which the catch below logs, and then no dialog
            // appears.
            String serVersion = model.getData().getVersion().replace(".", "");
            try {
                if (Integer.parseInt(serVersion) > curVersionCode) {
                    // A non-empty update flag other than 0 marks a forced update: the dialog has
                    // no cancel button and cannot be closed by touching outside it.
                    if (!TextUtils.isEmpty(model.getData().getUpdate()) && !model.getData().getUpdate().equals("0")) {
                        String content = "版本:" + model.getData().getVersion() + "\n\n" + "更新内容:\n"
                                + model.getData().getInfo();
                        alertDialog = new CZDialogTipsBuilder(mContext, CZDialogBaseBuilder.DIALOG_TYPE_TIPS, true)
                                .setDialogTheme(0)
                                .setTitle("检测到新的版本更新")
                                .setContent(content)
                                .showCancelButton(false) // 不显示取消按钮
                                .setBtnClickListen(new CZDialogBaseBuilder.OnBtnClickListen() {
                                    @Override
                                    public void onBtnClick(Dialog dialog, int whichButton, Object tag) {
                                        dialog.dismiss(); //此行代码可以自动关闭该Dialog
                                        // The only button closes the dialog and starts the
                                        // download, passing true, so the progress dialog can then
                                        // be closed by touching outside it.
                                        startDownLoad(model.getData().getAppurl(), "创视宝家长版" + model.getData().getVersion(), true);
                                    }
                                })
                                .setConfirmText("立即更新")  // 设置文字
                                .touchOutSideCancel(false)  //设置dialog之外是否可取消
                                .create(); // 创建Dialog实例
                        alertDialog.show();
                    } else {
                        String content = "版本:" + model.getData().getVersion() + "\n\n" + "更新内容:\n"
                                + model.getData().getInfo();
                        alertDialog = new CZDialogTipsBuilder(mContext, CZDialogBaseBuilder.DIALOG_TYPE_TIPS, true)
                                .setDialogTheme(0)
                                .setTitle("检测到新的版本更新")
                                .setContent(content)
                                .showCancelButton(true) // 显示取消按钮
                                .setConfirmText("立即更新")  // 设置文字
                                .setCancelText("取消更新")
                                .setBtnClickListen(new CZDialogBaseBuilder.OnBtnClickListen() {
                                    @Override
                                    public void onBtnClick(Dialog dialog, int whichButton, Object tag) {
                                        dialog.dismiss(); //此行代码可以自动关闭该Dialog
                                        // Only whichButton 0 starts a download, here with false so
                                        // the progress dialog ignores outside touches; any other
                                        // button just closes the dialog.
                                        if (whichButton == 0) {
                                            startDownLoad(model.getData().getAppurl(), "创视宝家长版" + model.getData().getVersion(), false);
                                        }
                                    }
                                })
                                .create(); // 创建Dialog实例
                        alertDialog.show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始下载
     */
    private void startDownLoad(String url, String name, final boolean canCancel) {
        // UpdateDownloadUtils reports to downloadHandler. If downloadFile throws, the error is
        // only logged, and the progress dialog below is still created and shown.
        mUdl = new UpdateDownloadUtils(getApplicationContext(), downloadHandler);
        try {
            mUdl.downloadFile(url, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDownDialog = new CZDialogProgressBuilder(mContext, CZDialogBaseBuilder.DIALOG_TYPE_PROGRESS, true)
                .setDialogTheme(0)
                .setTitle("正在下载，请稍后...")
                .setCurProgress(0)
                .setStartListen(new CZDialogProgressBuilder.OnStartListen() {
                    @Override
                    public void onStart(CBHorizontalProgressBar progressBar) {
                        // Keeps the dialog's bar so PROGRESS messages from downloadHandler can
                        // update it.
                        mDownloadProgress = progressBar;
                    }
                })
                .start()
                .touchOutSideCancel(canCancel)  //设置是否可点击外部取消
                .create(); // 创建Dialog实例
        mDownDialog.show();
    }


    /**
     * True until the first onCreate has requested the version.
     */
    boolean isFirstIn = true;
    int oldProgress = 0;

    /**
     * Created during field setup, so it runs on the main thread and may touch dialogs and views.
     * FAILURE and SUCCESS close the progress dialog; SUCCESS then opens the downloaded file with
     * the package-archive MIME type so the system installer handles it.
     */
    Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpdateDownloadUtils.FAILURE:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    faile = true;
                    Snackbar.make(mHomeTv, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case UpdateDownloadUtils.SUCCESS:
                    if (mDownDialog != null) {
                        mDownDialog.dismiss();
                    }
                    // SUCCESS carries the downloaded File in msg.obj.
                    File file = (File) msg.obj;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file),
                            "application/vnd.android.package-archive");
                    startActivity(intent);
                    break;
                case UpdateDownloadUtils.PROGRESS:
                    // PROGRESS carries an Integer in msg.obj, which goes straight to the bar.
                    int value = (Integer) msg.obj;
                    if (mDownloadProgress != null) {
                        mDownloadProgress.setProgress(value);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    boolean faile = false;

    /**
     * 刷新消息数量
     */
    private void refreshNoReadNum() {
        // The cache key joins the push-data key and the current user's path, so each user keeps a
        // separate list. For example, three cached messages with one read give a badge of 2; zero
        // unread hides it.
        int unreadNum = 0;
        if (CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath()) != null) {
            jPushModelList = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + CacheUtils.getInstance().getUserpath());
        }
        for (JPushModel mJPushModel : jPushModelList) {
            if (!mJPushModel.getRead()) {
                unreadNum++;
            }
        }
        if (unreadNum > 0) {
            mUnreadMsgNumber.setVisibility(View.VISIBLE);
            mUnreadMsgNumber.setText("" + unreadNum);
        } else {
            mUnreadMsgNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen: restores the static handle, recounts the badge,
        // writes the user to the cache and checks the profile.
        super.onResume();
        instance = this;
        refreshNoReadNum();
        CacheUtils.getInstance().saveCache(StaticDataUtils.USERINFO, user);
        if (user != null) {
            // While the nickname is empty, every resume shows the prompt and opens the profile
            // screen again.
            if (TextUtils.isEmpty(user.getData().getNickname())) {
                Snackbar.make(mHomeTv, "请先完善个人资料！", Snackbar.LENGTH_SHORT).show();
                // The 1500 ms delay keeps the snackbar visible before the profile screen opens on
                // top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(mContext, MoreUserinfoActivity.class));
                    }
                }, 1500);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this, other code calling getInstance gets null until the next onCreate or
        // onResume.
        instance = null;
    }


    /**
     * Home and more switch tabs inline, while message and grow go through the public message and
     * group methods; every branch does nothing when its tab is already current. A message tap also
     * recounts the badge.
     */
    @OnClick({R.id.id_home_lin, R.id.id_message_lin, R.id.id_grow_lin, R.id.id_more_lin
    })
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_home_lin:
                if (currentFragmentPosition != 0) {
                    mHomeImg.setSelected(true);
                    mMessageImg.setSelected(false);
                    mGrowImg.setSelected(false);
                    mMoreImg.setSelected(false);
                    mHomeTv.setTextColor(getResources().getColor(R.color.theme_color));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    changeFragment(0);
                }
                break;
            case R.id.id_message_lin:
                message();
                refreshNoReadNum();
                break;
            case R.id.id_grow_lin:
                group();
                break;
            case R.id.id_more_lin:
                if (currentFragmentPosition != 3) {
                    mHomeImg.setSelected(false);
                    mMessageImg.setSelected(false);
                    mGrowImg.setSelected(false);
                    mMoreImg.setSelected(true);
                    mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
                    mMoreTv.setTextColor(getResources().getColor(R.color.theme_color));
                    changeFragment(3);
                }
                break;
        }
    }

    /**
     * Public so push paths (init and onNewIntent) can switch here; highlights the message icon,
     * gives its label the theme color and resets the other three tabs.
     */
    public void message() {
        if (currentFragmentPosition != 1) {
            mHomeImg.setSelected(false);
            mMessageImg.setSelected(true);
            mGrowImg.setSelected(false);
            mMoreImg.setSelected(false);
            mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            mMessageTv.setTextColor(getResources().getColor(R.color.theme_color));
            mGrowTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            changeFragment(1);
        }
    }

    /**
     * Same pattern as message for the growing tab at position 2.
     */
    public void group() {
        if (currentFragmentPosition != 2) {
            mHomeImg.setSelected(false);
            mMessageImg.setSelected(false);
            mGrowImg.setSelected(true);
            mMoreImg.setSelected(false);
            mHomeTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            mMessageTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            mGrowTv.setTextColor(getResources().getColor(R.color.theme_color));
            mMoreTv.setTextColor(getResources().getColor(R.color.textcolor_333333));
            changeFragment(2);
        }
    }

    /**
     * Hides the current fragment, adds the target on its first visit, shows it and commits. For
     * example, the first move from 0 to 2 hides home, then adds and shows growing; a later 2 to 0
     * only hides and shows. When to equals the current index nothing is committed. to must be 0 to
     * 3.
     */
    public void changeFragment(int to) {
        mFm = getSupportFragmentManager();
        mTransaction = mFm.beginTransaction();
        if (to != currentFragmentPosition) {
            mTransaction.hide(mFragments[currentFragmentPosition]);
            if (!mFragments[to].isAdded()) {
                mTransaction.add(R.id.content_lay, mFragments[to]);
            }
            mTransaction.show(mFragments[to]);
            mTransaction.commit();
        }
        currentFragmentPosition = to;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is handled; it opens an exit prompt and
        // consumes the key. Button 0 calls the application's exit method, and any other button
        // just closes the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showPrompt("提示", "你确定退出创视宝家长版吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int whichButton, Object tag) {
                    dialog.dismiss(); //此行代码可以自动关闭该Dialog
                    if (whichButton == 0) {
                        LebaosApplication.getInstance().exit();
                    }
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the request code picks the source: 3007 and 3008 are
        // videos, 1001 is images, 111 and 113 refresh the growth list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3007://视频
                    showLoading();
                    // For 3007 the path is read from a bundle under the qupai.edit.result extra.
                    Bundle bundle = data.getBundleExtra("qupai.edit.result");
                    final String videoPath = bundle.getString("path");
                    if (!TextUtils.isEmpty(videoPath)) {
                        // The thumbnail arrives later as a Bitmap in msg.obj. It is saved as a
                        // JPEG, and its path goes with the video path to GrowAddActivity under
                        // request 111, so that screen's return lands in case 111.
                        ThumbImgUtil.getVideoThumbnail(MainActivity.this, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                Bitmap bitmap = (Bitmap) msg.obj;
                                String videoThumbPath = "";
                                try {
                                    // The file name keeps the current millisecond time from its
                                    // eighth digit on, so a 13-digit time leaves 6 digits. An
                                    // IOException while saving ends the loading indicator and
                                    // shows a retry message.
                                    videoThumbPath = SaveImgUtils.saveBitmap(bitmap, "thumbnail" + String.valueOf(System.currentTimeMillis()).substring(7) + ".jpg");
                                    startActivityForResult(new Intent(MainActivity.this, GrowAddActivity.class).putExtra("from", "MainActivity")
                                            .putExtra("type", "video")
                                            .putExtra("videoPath", videoPath)
                                            .putExtra("videoThumbPath", videoThumbPath), 111);
                                    dismissLoading();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    dismissLoading();
                                    Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }, videoPath);
                    } else {
                        Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                    }
                    break;
                case 1001://图片
                    // Picked paths are joined with a trailing & after each one, so a and b become
                    // a&b&, and the result is sent as one imgs extra.
                    List<String> videoList = data.getStringArrayListExtra("select_result");
                    if (videoList != null) {
                        String strs = "";
                        for (String str : videoList) {
                            strs += str + "&";
                        }
                        if (!TextUtils.isEmpty(strs)) {
                            strs.substring(0, strs.length() - 2);
                            startActivityForResult(new Intent(MainActivity.this, GrowAddActivity.class).putExtra("from", "MainActivity")
                                    .putExtra("type", "imgs")
                                    .putExtra("imgs", strs), 111);
                        }
                    }
                    break;
                case 3008://视频
                    showLoading();
                    // For 3008 the path comes straight from the path extra; the thumbnail and
                    // launch steps match case 3007.
                    final String videos = data.getStringExtra("path");
                    ThumbImgUtil.getVideoThumbnail(MainActivity.this, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            Bitmap bitmap = (Bitmap) msg.obj;
                            String videoThumbPath = "";
                            try {
                                videoThumbPath = SaveImgUtils.saveBitmap(bitmap, "thumbnail" + String.valueOf(System.currentTimeMillis()).substring(7) + ".jpg");
                                startActivityForResult(new Intent(MainActivity.this, GrowAddActivity.class).putExtra("from", "MainActivity")
                                        .putExtra("type", "video")
                                        .putExtra("videoPath", videos)
                                        .putExtra("videoThumbPath", videoThumbPath), 111);
                                dismissLoading();
                            } catch (IOException e) {
                                e.printStackTrace();
                                dismissLoading();
                                Snackbar.make(mHomeTv, "添加失败，请重试！", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }, videos);
                    break;
                case 111:
                    // Both 111 (the return from GrowAddActivity) and 113 reload the growing
                    // fragment's list.
                    mGrowingFragment.refreshDataList();
                    break;
                case 113:
                    mGrowingFragment.refreshDataList();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Writes the application's home reminder model to the cache before the base class tears
        // the activity down.
        CacheUtils.getInstance().saveCache(StaticDataUtils.HOMEREMINDNUM, LebaosApplication.getHomeRemindModel());
        super.onDestroy();
    }

    /**
     * 根据path自动跳转
     */
    public void autoJump() {
        // Called from onCreate after init. A path extra of online opens HomeOnlineActivity on top
        // of this screen; any other value is ignored.
        if (getIntent() != null && getIntent().getStringExtra("path") != null) {
            String path = getIntent().getStringExtra("path");
            switch (path) {
                case "online":
                    mContext.startActivity(new Intent(this, HomeOnlineActivity.class));
                    break;
            }
        }
    }

    /**
     * 来自推送时切换到消息页
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to the running activity does not rerun onCreate or init, so the push
        // check is repeated here on the new intent.
        if ("JPUSH".equals(intent.getStringExtra("from"))) {
            message();
        }
    }
}
