/*
 * Lists the accounts saved in the local database and lets the user switch to one, delete one, or
 * add one through the login screen. Tapping a non-current row stores its password in pwd and runs
 * checkData, which settles a device id and OS version and calls the presenter's login. The
 * presenter answers through onLoadComplete, which records the new current account, registers its
 * push alias and sets hasChangeAccount. The list, user and pwd fields are shared by the activity
 * and its adapter, and getView marks the current account by comparing row ids with user.
 */
package com.velneto.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.utils.glide.GlideRoundTransform;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.model.user.UserModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.user.UserPresenter;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;
import com.velneto.ui.widget.MyListView;
import com.zhl.cbdialog.CZDialogBaseBuilder;

import java.util.ArrayList;
import java.util.List;

public class MoreAccountManageActivity extends BaseActivity implements ILoadPVListener {

    @BindView(R.id.id_title)
    TextView mTitle;
    @BindView(R.id.id_listview)
    MyListView mListview;
    private Context mContext = this;
    private UserPresenter mPresenter = new UserPresenter(this);
    private UserInfoModel user;
    private List<UserModel> userModels;
    private MyAdapter adapter;
    /**
     * Set only after a successful login from this screen; the back button and the title-bar back
     * action then go through quitToMain instead of a plain finish.
     */
    private boolean hasChangeAccount = false;
    /**
     * Refreshes the account list on any message it receives, so a message may only arrive after
     * setView has created the adapter.
     */
    public Handler mSkipMainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_account_manage_layout);
        ButterKnife.bind(this);
        // user must be loaded before the list is shown, because getView calls user.getData() on
        // each row to find the current account.
        user = LebaosApplication.mLebaoDataBase.loadUserInfo();
        userModels = LebaosApplication.mLebaoDataBase.selectAccountByAll();
        // A null result from the database becomes an empty list, so the adapter's getCount never
        // sees null.
        if (userModels == null){
            userModels = new ArrayList<>();
        }
        setView();

    }

    private void setView() {

        mTitle.setText("账号管理");

        adapter = new MyAdapter();
        mListview.setAdapter(adapter);
    }

    @OnClick({R.id.id_leftLay, R.id.id_add_account_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_leftLay:
                if (hasChangeAccount){
                    quitToMain();
                }else{
                    finish();
                }
                break;
            case R.id.id_add_account_lin:
                // Opens the login screen with code "406" and request code 1; onActivityResult
                // reloads the account list when that screen returns RESULT_OK.
                startActivityForResult(new Intent(mContext, LoginActivity.class).putExtra("code","406"), 1);
                break;
        }
    }
    /**
     * getDeviceId can return null or empty; checkData then falls back to a stored or generated id.
     */
    private String getIMEI(){
        return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
    }


    private String getVersion(){
        return Build.VERSION.RELEASE;
    }

    /**
     * Password of the account being switched to; the row click sets it before login, and
     * onLoadComplete copies it into the returned user data and then resets it.
     */
    private String pwd = "";
    private void checkData( UserModel model) {
        String imei = getIMEI();
        String version = getVersion();
        String account = model.getAccount();
        String password = model.getPassword();

        // TextUtils.isEmpty treats null as empty, so a missing device id also takes the fallback
        // path.
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences sp = getSharedPreferences(LebaosApplication.SPNAME, MODE_PRIVATE);
            imei = sp.getString(LebaosApplication.GETIMEI, "");
            // Math.random() * 9 + 1 lies in [1, 10), so ran is a five-digit value from 10000 to
            // 99999; with ran 53817 the id is "53817" followed by the digits of the seconds count.
            if (TextUtils.isEmpty(imei)) {
                // no device id available: build a pseudo id from a random number and the current time
                int ran = (int) ((Math.random() * 9 + 1) * 10000);
                long a = (System.currentTimeMillis() / 1000);
                imei = String.valueOf(ran) + String.valueOf(a);
                // Saving the generated id lets later logins on this device reuse it instead of
                // making a new one.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(LebaosApplication.GETIMEI, imei);
                editor.apply();
            }
        }

        // An empty OS release string falls back to "5.0".
        if (TextUtils.isEmpty(version)) {
            version = "5.0";
        }

        LebaosApplication.setThisImei(imei);

        login(account, password, imei, version);
    }

    private void login(String account, String password, String imei, String version) {
        showLoading();
        mPresenter.login(this, account, password, imei, version);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any child returning RESULT_OK causes the current user and
        // the account list to be reloaded from the database.
        if (resultCode == RESULT_OK) {
            user = LebaosApplication.mLebaoDataBase.loadUserInfo();
            userModels = LebaosApplication.mLebaoDataBase.selectAccountByAll();
            if (userModels == null){
                userModels = new ArrayList<>();
            }
            adapter.notifyDataSetChanged();
            // Passes RESULT_OK on to this screen's own caller.
            setResult(RESULT_OK);

        }
    }

    @Override
    public void onLoadComplete(Object data) {
        dismissLoading();
        // An error only shows the server message; pwd keeps its value until the next row click
        // overwrites it.
        if (data instanceof HttpErrorModel) {
            HttpErrorModel model = (HttpErrorModel) data;
            Snackbar.make(mTitle, model.getMsg(), Snackbar.LENGTH_SHORT).show();
        } else if (data instanceof UserInfoModel) {
            user = (UserInfoModel) data;
            // The reply's user data gets the password saved from the tapped row.
            user.getData().setPassword(pwd);
            // Records the new current account in the database and marks the login in preferences.
            LebaoDataBase.getInstance(mContext).setCurAccount(user.getData().getAccount());
            SharedPreferences preferences = getSharedPreferences(
                    LebaosApplication.SPNAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(LebaosApplication.ISLOGIN, true);
            editor.apply();
            setResult(RESULT_OK);
            pwd = "";
            // Redrawing with the new user moves the state icon to the account just logged into.
            adapter.notifyDataSetChanged();

            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.setAlias(user.getData().getJpush_id());
            tagAliasBean.setAction(2);
            tagAliasBean.setAliasAction(true);
            // Registers the new account's push id as the alias through the helper, with action 2
            // and sequence 1.
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
            hasChangeAccount = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (hasChangeAccount){
            quitToMain();
        }else{
            finish();
        }

    }

    private void quitToMain() {
        // Starts MainActivity and then calls the application's clearAll.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        LebaosApplication.getInstance().clearAll();
    }

    @Override
    public void onLoadComplete(Object data, Class cls) {

    }

    /**
     * Reads the activity's userModels field on every call, so replacing that reference and calling
     * notifyDataSetChanged is enough to show a new list.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userModels.size();
        }

        @Override
        public Object getItem(int position) {
            return userModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new view gets a ViewHolder stored in its tag, and a recycled
            // view reuses the holder from its tag.
            if (convertView == null) {
                convertView = View
                        .inflate(mContext, R.layout.more_accountmanage_item_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final UserModel userModel = userModels.get(position);
            // The state icon is visible only on the row whose non-empty id equals the logged-in
            // user's id; the click handlers below rely on that visibility to recognise the current
            // account.
            if (!TextUtils.isEmpty(userModel.getId()) && userModel.getId().equals(user.getData().getId())){
                holder.mStateimg.setVisibility(View.VISIBLE);
            }else{
                holder.mStateimg.setVisibility(View.GONE);
            }

            // Sex "2" selects the female placeholder; any other value, or an empty one, keeps the
            // male placeholder.
            int id = R.drawable.user_default_man_icon;
            if (!TextUtils.isEmpty(userModel.getSex())) {
                if (userModel.getSex().equals("2")) {
                    id = R.drawable.user_default_woman_icon;
                }
            }

            // Loads the avatar through Glide with the chosen placeholder and a GlideRoundTransform
            // built with 6.
            Glide.with(mContext)
                    .load(Api.getUrl(userModel.getHeaderpic()))
                    .placeholder(id)
                    .transform(new GlideRoundTransform(mContext, 6))
                    .into(holder.mImg);
            holder.mAccountNameTv.setText(TextUtils.isEmpty(userModel.getUser_name()) ? "未知" : userModel.getUser_name());
            holder.mAccountTv.setText(TextUtils.isEmpty(userModel.getAccount()) ? "未知" : userModel.getAccount());
            // Listeners are set again on every getView call, so a recycled row acts on its current
            // userModel.
            final ViewHolder finalViewHolder = holder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current account does nothing; any other row logs in with its
                    // stored credentials.
                    if (finalViewHolder.mStateimg.getVisibility() == View.GONE){
                        pwd = userModel.getPassword();
                        checkData(userModel);
                    }
                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only non-current accounts can be deleted; the long press is consumed
                    // (returns true) either way.
                    if (finalViewHolder.mStateimg.getVisibility() == View.GONE){
                        showPrompt("提示", "你确定删除这个账号吗？", new CZDialogBaseBuilder.OnBtnClickListen() {
                            @Override
                            public void onBtnClick(Dialog dialog, int which, Object remark) {
                                // Button index 0 confirms; any other button just closes the
                                // dialog.
                                if(which==0){
                                    // delAccount returning 1 counts as success, after which the
                                    // list is reloaded from the database; any other result shows a
                                    // failure toast.
                                    if (LebaosApplication.mLebaoDataBase.delAccount(userModel.getId()) == 1){
                                        userModels = LebaosApplication.mLebaoDataBase.selectAccountByAll();
                                        if (userModels == null){
                                            userModels = new ArrayList<>();
                                        }
                                        MyAdapter.this.notifyDataSetChanged();
                                    }else{
                                        Toast.makeText(mContext, "删除失败！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });

                    }
                    return true;
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views; ButterKnife.bind fills the four fields through the matching
         * generated binding class.
         */
        class ViewHolder {
            @BindView(R.id.id_img)
            ImageView mImg;
            @BindView(R.id.id_account_name_tv)
            TextView mAccountNameTv;
            @BindView(R.id.id_account_tv)
            TextView mAccountTv;
            @BindView(R.id.id_state_img)
            ImageView mStateimg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
