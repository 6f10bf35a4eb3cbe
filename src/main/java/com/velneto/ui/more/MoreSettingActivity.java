/*
 * Drives the settings screen. On creation it loads the stored user, shows their avatar, the Glide
 * photo-cache size and the app version, and writes false under the first-entry flag in shared
 * preferences. One click handler routes taps to navigation, switch toggles, cache clearing, logout
 * or a version check. The version check goes through VersionPresenter, whose result returns to
 * onLoadComplete. If the server version differs, a dialog offers a download whose progress,
 * success and failure arrive as messages on downloadHandler. A downloaded package is opened for
 * install only after its package name and signer set match the installed app.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.common.lib.utils.UpdateDownloadUtils;
import com.common.lib.utils.Utils;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.DataCacheManager;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.more.VersionModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.VersionPresenter;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;
import com.zhl.cbdialog.CZDialogProgressBuilder;
import com.zhl.cbdialog.view.CBHorizontalProgressBar;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Implements ILoadPVListener so the presenter can hand its parsed result, or an HttpErrorModel,
 * back to onLoadComplete.
 */
public class MoreSettingActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_rightLay)
    LinearLayout mRightLay;
    @BindView(R.id.id_switch1)
    View mMessageSwitch;
    @BindView(R.id.id_cachesize_tv)
    TextView mCachesizeTv;
    @BindView(R.id.id_switch2)
    View mVoiceSwitch;
    @BindView(R.id.id_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_userpic_img)
    ImageView mUserpicImg;
    private SharedPreferences mSp;
    /**
     * The switch states live only in these fields and start false each time the screen is created;
     * init copies them into the views' selected state.
     */
    private boolean messageSwitch = false;
    private boolean voiceSwitch = false;
    private VersionPresenter mPresenter;
    private UserInfoModel user;
    private Context mContext;
    /**
     * Receives the message posted by clearCache's worker thread, so checkCache, which touches
     * views, runs on the main thread after the disk cache is cleared; the message code is not
     * inspected.
     */
    Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                checkCache();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Clears application-wide data through LebaosApplication, then opens the login screen and
     * hides the loading indicator.
     */
    Handler backLoginHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            LebaosApplication.getInstance().clearAll();
            startActivity(new Intent(mContext, LoginActivity.class));
            dismissLoading();
        }
    };
    /**
     * Progress dialog shown while an update downloads; downloadHandler dismisses it on SUCCESS or
     * FAILURE.
     */
    private Dialog mDownDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        // The stored user must exist with non-null data, because init and the logout dialog read
        // its fields without null checks.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        // The presenter reports back to this activity through the ILoadPVListener callbacks.
        mPresenter = new VersionPresenter(this);
        init();
    }

    private void init() {
        mRightLay.setVisibility(View.INVISIBLE);
        mTitle.setText("系统设置");
        // mSp is assigned here, before the click handlers that write the login flag can run.
        mSp = getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE);
        mMessageSwitch.setSelected(messageSwitch);
        mVoiceSwitch.setSelected(voiceSwitch);
        int resId = R.drawable.user_default_man_icon;
        // A sex value of "2" selects the woman placeholder; an empty value or any other value
        // keeps the man icon.
        if(!TextUtils.isEmpty(user.getData().getSex())&&user.getData().getSex().equals("2")){
            resId = R.drawable.user_default_woman_icon;
        }
        // Api.getUrl turns the stored header picture path into the load address, the placeholder
        // shows until the image arrives, and the rounding transform is given 6.
        Glide.with(mContext)
                .load(Api.getUrl(user.getData().getHeaderpic()))
                .placeholder(resId)
                .transform(new GlideRoundTransform(mContext,6))
                .into(mUserpicImg);
        try {
            checkCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Writes false under ISFIRSTINTO each time this screen is created; apply commits
        // asynchronously, so onCreate does not wait on disk.
        SharedPreferences.Editor edit = mSp.edit();
        edit.putBoolean(LebaosApplication.ISFIRSTINTO,false);
        edit.apply();
    }

    /**
     * Shows the size of Glide's photo cache directory, or "0Kb" when the directory does not exist
     * or the size read throws. It also shows the version name with every space removed and
     * prefixed by V, so "1.2 beta" becomes "V1.2beta".
     */
    private void checkCache() {
        String cache = "0Kb";
        File file = Glide.getPhotoCacheDir(this);
        if(file.exists()){
            file.mkdir();
            try {
                cache = DataCacheManager.getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCachesizeTv.setText(cache);
        mVersionTv.setText("V"+ Utils.getVersionName(mContext).replaceAll(" ",""));
    }

    /**
     * 检测版本更新状态
     */
    private void getVersion() {
        // The loading indicator stays up until onLoadComplete dismisses it.
        showLoading();
        mPresenter.getVersion(this);
    }


    /**
     * Each id listed here is wired to this method by the binding class; a new case in the switch
     * also needs its id added to this list before it receives clicks.
     */
    @OnClick({R.id.id_about_lin, R.id.id_changepsw_lin, R.id.id_leftLay, R.id.id_logout_tv, R.id.id_my_account_lin,
            R.id.id_switch2, R.id.id_version_lin, R.id.id_switch1, R.id.id_clear_cache_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                finish();
                break;
            case R.id.id_switch1:
                // Only the in-memory flag and the view's selected state change; nothing is saved.
                messageSwitch = !messageSwitch;
                mMessageSwitch.setSelected(messageSwitch);
                break;
            case R.id.id_switch2:
                voiceSwitch = !voiceSwitch;
                mVoiceSwitch.setSelected(voiceSwitch);
                break;
            case R.id.id_changepsw_lin://修改密码
                startActivity(new Intent(mContext, MoreChangepswActivity.class));
                break;
            case R.id.id_my_account_lin://我的账号,资料编辑
                // onActivityResult does not check request code 1; it reacts to any RESULT_OK.
                startActivityForResult(new Intent(mContext, MoreAccountManageActivity.class),1);
                break;
            case R.id.id_about_lin:
                String versionName = Utils.getVersionName(getApplicationContext());
                // The about page address carries the current version name as a query parameter.
                startActivity(new Intent(mContext, CommonWebViewActivity.class)
                        .putExtra("title", "关于我们").putExtra("url", "http://api.app.example/Html5/Mobilev4/about?type=android&version="+versionName+"&apptype=1"));
                break;
            case R.id.id_version_lin:
                getVersion();
                break;
            case R.id.id_clear_cache_lin:
                CZDialogHelp.creatTipsDialog(mContext, "确定清除缓存吗?", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int position, Object tag) {
                        dialog.dismiss();
                        // Position 0 starts the clearing; any other position only closes the
                        // dialog.
                        if(position==0){//清空缓存
                            clearCache();
                        }
                    }
                }).show();
                break;
            case R.id.id_logout_tv://退出登录
                CZDialogHelp.creatTipsDialog(mContext, "你确定要退出该帐号吗?", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                    @Override
                    public void onBtnClick(Dialog dialog, int position, Object tag) {
                        dialog.dismiss();
                        if(position==0){
                            // Logout order: clear the logged-in flag, then send the alias request
                            // to TagAliasOperatorHelper with action 3 and the value 1, then open
                            // the login screen.
                            SharedPreferences.Editor editor = mSp.edit();
                            editor.putBoolean(LebaosApplication.ISLOGIN, false);
                            editor.apply();
                            dialog.dismiss();
                            //处理极光别名
                            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                            // The alias is the user's stored jpush_id, so the user data loaded at
                            // creation is still needed here.
                            tagAliasBean.setAlias(user.getData().getJpush_id());
                            tagAliasBean.setAction(3);
                            tagAliasBean.setAliasAction(true);
                            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(),1, tagAliasBean);
                            mContext.startActivity(new Intent(MoreSettingActivity.this, LoginActivity.class));
                        }
                    }
                }).show();
                break;
        }
    }

    /**
     * Glide's clearDiskCache must run off the main thread, hence the worker thread; the handler
     * message then brings the size-label refresh back to the main thread.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(MoreSettingActivity.this).clearDiskCache();
                updateHandler.sendEmptyMessage(100);
            }
        }).start();
    }

    @Override
    public void onLoadComplete(Object model, Class cls) {

    }

    /**
     * An HttpErrorModel shows its message in a Snackbar, and a VersionModel goes on to
     * checkUpdate. Any other type is ignored once the loading indicator is hidden.
     */
    @Override
    public void onLoadComplete(Object model) {
        dismissLoading();
        if (model instanceof HttpErrorModel) {//处理公共返回模型数据
            HttpErrorModel error = (HttpErrorModel) model;
            Snackbar.make(mTitle, error.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (model instanceof VersionModel) {
            VersionModel versionModel = (VersionModel) model;
            checkUpdate(versionModel);
        }
    }

    /**
     * An update is offered only when the server version string differs from the installed version
     * name and a download URL is present. For example, installed "1.2" and server "1.3" with a URL
     * show the dialog, while equal strings or an empty URL show the up-to-date toast. The test is
     * string inequality, not ordering.
     */
    private void checkUpdate(final VersionModel model) {
        //获取当前版本
        if (!Utils.getVersionName(this).equals(model.getData().getVersion())&& !TextUtils.isEmpty(model.getData().getAppurl())) {
            String message = "版本:" + model.getData().getVersion() + "\n\n更新内容:\n" + model.getData().getInfo();
            CZDialogHelp.creatTipsDialog(mContext, "检测到新的版本", message, "立即更新", "暂不更新",
                    true, new CZDialogBaseBuilder.OnBtnClickListen() {
                        @Override
                        public void onBtnClick(Dialog dialog, int position, Object tag) {
                            dialog.dismiss();
                            if (position == 0) {//点击了下载
                                // downloadHandler handles this helper's SUCCESS, FAILURE and
                                // PROGRESS message codes.
                                mUdl = new UpdateDownloadUtils(getApplicationContext(),downloadHandler);
                                try {
                                    // The download name is a fixed prefix followed by the server
                                    // version.
                                    mUdl.downloadFile(model.getData().getAppurl(),"创视宝家长版"+model.getData().getVersion());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    faile = true;
                                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                                    return;
                                }
                                // The progress dialog appears only if downloadFile returned
                                // without throwing. Its bar reaches downloadHandler through
                                // mmDownProgressBar once the dialog's onStart hands it over.
                                mDownDialog = CZDialogHelp.creatProgressDialog(mContext, "正在下载，请稍后...", new CZDialogProgressBuilder.OnStartListen() {
                                    @Override
                                    public void onStart(CBHorizontalProgressBar progressView) {
                                        mmDownProgressBar = progressView;
                                    }
                                });
                                mDownDialog.show();
                            }
                        }
                    }).show();
        } else {
            Toast.makeText(mContext, "已经是最新的版本了", Toast.LENGTH_SHORT).show();
        }
    }

    private UpdateDownloadUtils mUdl;
    private CBHorizontalProgressBar mmDownProgressBar;
    int oldProgress = 0;
    boolean faile = false;

    /**
     * Created on the main thread, so its messages are handled there and it may touch dialogs and
     * views.
     */
    Handler downloadHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case UpdateDownloadUtils.SUCCESS:
                    if(mDownDialog!=null){
                        mDownDialog.dismiss();
                    }
                    File downFile = (File) msg.obj;// 获取message中得到下载文件
                    // A file whose package name or signer set differs from this app is never
                    // opened; the user sees the same failure Snackbar as for a failed download.
                    if (!isSignedLikeThisApp(downFile)) {
                        faile = true;
                        Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The installer receives a file URI together with the package-archive MIME
                    // type.
                    i.setDataAndType(Uri.fromFile(downFile),
                            "application/vnd.android.package-archive");
                    startActivity(i);
                    break;
                case UpdateDownloadUtils.FAILURE:
                    if(mDownDialog!=null){
                        mDownDialog.dismiss();
                    }
                    faile = true;
                    Snackbar.make(mTitle, "下载失败", Snackbar.LENGTH_SHORT).show();
                    break;
                case UpdateDownloadUtils.PROGRESS:
                    // PROGRESS carries an Integer in obj; updates that arrive before onStart has
                    // supplied the bar are dropped.
                    int progress = (Integer) msg.obj;// 获取message中进度值
                    if (mmDownProgressBar != null) {
                        mmDownProgressBar.setProgress(progress);
                    }
                    break;
            }
        }
    };

    /**
     * Returns true only if the archive parses, declares this app's package name, and its set of
     * signing certificates equals the installed app's set. Order and duplicates do not matter
     * because both arrays become HashSets. A missing file, a failed parse or any exception yields
     * false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            // An empty archive signer array is rejected here, since two empty sets would otherwise
            // compare equal.
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveSigs))
                    .equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child screen that returns RESULT_OK triggers the
        // refresh.
        switch (resultCode){
            case RESULT_OK://返回结果
                // Reloads the stored user and redraws the avatar with the same placeholder rule
                // that init uses.
                user = LebaosApplication.mLebaoDataBase.loadUserInfo();
                int resId = R.drawable.user_default_man_icon;
                if(!TextUtils.isEmpty(user.getData().getSex())&&user.getData().getSex().equals("2")){
                    resId = R.drawable.user_default_woman_icon;
                }
                Glide.with(mContext)
                        .load(Api.getUrl(user.getData().getHeaderpic()))
                        .placeholder(resId)
                        .transform(new GlideRoundTransform(mContext,6))
                        .into(mUserpicImg);
                // Passes RESULT_OK on to this activity's own caller.
                setResult(RESULT_OK);
                break;
        }
    }
}
