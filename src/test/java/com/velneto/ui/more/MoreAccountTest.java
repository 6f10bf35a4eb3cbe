/*
 * Goes through More > Settings to test changing the password, the saved-accounts screen and
 * logging out. Results are read from the UI, the local user database, the push alias helper and
 * the test server's accounts store. settings, changePsw and logOut each click through to the next
 * screen and take it with next, so every step acts on a live activity. twoAccounts builds the
 * two-account state two tests start from. account(index) reads a server account row so tests can
 * check or overwrite its stored hash.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.jpush.TagAliasOperatorHelper;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Change password, accounts, log out (More > Settings). */
public class MoreAccountTest extends AppTestCase {

    private MoreSettingActivity settings(MainActivity main) {
        click(main.findViewById(R.id.id_more_lin));
        click(main.findViewById(R.id.id_setting_lin));
        return next(main, MoreSettingActivity.class);
    }

    private LoginActivity logOut(MainActivity main) {
        MoreSettingActivity settings = settings(main);
        click(settings.findViewById(R.id.id_logout_tv));
        // Logging out asks for confirmation, and the latest dialog's positive button confirms.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return next(settings, LoginActivity.class);
    }

    private JsonObject account(int index) {
        return server.getStore().getAsJsonArray("accounts").get(index).getAsJsonObject();
    }

    private MoreChangepswActivity changePsw(MainActivity main) {
        MoreSettingActivity settings = settings(main);
        click(settings.findViewById(R.id.id_changepsw_lin));
        return next(settings, MoreChangepswActivity.class);
    }

    private MoreChangepswActivity submit(MoreChangepswActivity change, String old, String new1, String new2) {
        ((EditText) change.findViewById(R.id.id_oldpsw_et)).setText(old);
        ((EditText) change.findViewById(R.id.id_newpsw_et)).setText(new1);
        ((EditText) change.findViewById(R.id.id_newpsw2_et)).setText(new2);
        // The same activity is returned, so one screen can be submitted several times in a row.
        click(change.findViewById(R.id.id_rightLay));
        return change;
    }

    /** The mother logs in, adds the father's account on the account screen, then reopens it: two rows. */
    private MoreAccountManageActivity twoAccounts() throws Exception {
        MoreSettingActivity settings = settings(login());
        click(settings.findViewById(R.id.id_my_account_lin));
        MoreAccountManageActivity accounts = next(settings, MoreAccountManageActivity.class);
        // Before anything is added, the screen lists only the logged-in account.
        assertEquals(1, ((ListView) accounts.findViewById(R.id.id_listview)).getAdapter().getCount());
        click(accounts.findViewById(R.id.id_add_account_lin));
        // The second account logs in from the login screen that the add row opens, and becomes the
        // current account.
        settings = settings(logIn(next(accounts, LoginActivity.class), "13800138001", "123456"));
        click(settings.findViewById(R.id.id_my_account_lin));
        return next(settings, MoreAccountManageActivity.class);
    }

    private View row(MoreAccountManageActivity accounts, String account) {
        ListView list = accounts.findViewById(R.id.id_listview);
        // Only on-screen children are searched, so an account scrolled out of view gives null just
        // as a deleted one does.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (account.equals(((TextView) row.findViewById(R.id.id_account_tv)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private boolean isCurrent(MoreAccountManageActivity accounts, String account) {
        return row(accounts, account).findViewById(R.id.id_state_img).getVisibility() == View.VISIBLE;
    }

    @Test
    public void changePasswordIsSavedOnServerAndLocally() throws Exception {
        final MoreChangepswActivity change = submit(changePsw(login()), "123456", "654321", "654321");
        waitFor(() -> "密码修改成功".equals(snackbarText(change)));
        // The server keeps the MD5.MD5Pwd hash of account and new password, while the local
        // database keeps the password text itself.
        assertEquals(MD5.MD5Pwd("13800138000", "654321"), account(0).get("pwd_md5").getAsString());
        assertEquals("654321", LebaosApplication.mLebaoDataBase.loadUserInfo().getData().getPassword());
    }

    @Test
    public void changePasswordRefusesBadFormAndServersNo() throws Exception {
        final MoreChangepswActivity change = changePsw(login());
        // The four form errors are asserted without waiting: wrong old password, mismatched new
        // ones, new equal to old, and a 5-character new password. The server hash still matching
        // 123456 shows that none of them changed it.
        assertEquals("旧密码错误", snackbarText(submit(change, "111111", "654321", "654321")));
        assertEquals("两次新密码不一样", snackbarText(submit(change, "123456", "654321", "654322")));
        assertEquals("新旧密码一样", snackbarText(submit(change, "123456", "123456", "123456")));
        assertEquals("新密码长度必须是6-20位", snackbarText(submit(change, "123456", "65432", "65432")));
        assertEquals(MD5.MD5Pwd("13800138000", "123456"), account(0).get("pwd_md5").getAsString());
        // the password was reset on another phone since: the server refuses the old one
        account(0).addProperty("pwd_md5", MD5.MD5Pwd("13800138000", "999999"));
        submit(change, "123456", "654321", "654321");
        // With the server hash set to another password, the server refuses the old one and the
        // locally stored password stays 123456.
        waitFor(() -> "原密码错误".equals(snackbarText(change)));
        assertEquals("123456", LebaosApplication.mLebaoDataBase.loadUserInfo().getData().getPassword());
    }

    @Test
    public void accountsListSwitchDeleteAndBackToMain() throws Exception {
        final MoreAccountManageActivity accounts = twoAccounts();
        assertEquals(2, ((ListView) accounts.findViewById(R.id.id_listview)).getAdapter().getCount());
        assertTrue(isCurrent(accounts, "13800138001"));
        assertEquals("小明妈妈", ((TextView) row(accounts, "13800138000").findViewById(R.id.id_account_name_tv)).getText().toString());

        // Tapping another account's row logs it in: the database's current account changes and the
        // push alias becomes that account's jp1001.
        click(row(accounts, "13800138000"));
        waitFor(() -> "13800138000".equals(LebaosApplication.mLebaoDataBase.getCurAccount()));
        assertEquals("jp1001", TagAliasOperatorHelper.getInstance().getAlias(accounts));
        assertTrue(isCurrent(accounts, "13800138000"));

        // A long press on a row that is not current asks to delete it. Confirming leaves one
        // account in the database and none shown for the removed one.
        row(accounts, "13800138001").performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, LebaosApplication.mLebaoDataBase.selectAccountByAll().size());
        assertNull(row(accounts, "13800138001"));

        // The left title-bar button goes back to MainActivity.
        click(accounts.findViewById(R.id.id_leftLay));
        next(accounts, MainActivity.class);
    }

    @Test
    public void currentAccountRowIsNeitherSwitchedNorDeletedAndStalePasswordIsRefused() throws Exception {
        final MoreAccountManageActivity accounts = twoAccounts();
        // Neither the long press nor the tap on the current row opens a dialog; the latest dialog
        // is still the same object as before.
        Dialog before = ShadowDialog.getLatestDialog();
        row(accounts, "13800138001").performLongClick();
        click(row(accounts, "13800138001"));
        assertTrue(before == ShadowDialog.getLatestDialog());
        // the mother's password was changed on another phone: her stored one is refused
        account(0).addProperty("pwd_md5", MD5.MD5Pwd("13800138000", "999999"));
        click(row(accounts, "13800138000"));
        // Switching sends the stored password, the server refuses it, and both the current account
        // and the alias stay the second account's.
        waitFor(() -> "密码错误".equals(snackbarText(accounts)));
        assertEquals("13800138001", LebaosApplication.mLebaoDataBase.getCurAccount());
        assertEquals("jp1002", TagAliasOperatorHelper.getInstance().getAlias(accounts));
    }

    @Test
    public void logOutClearsLoginAndAliasAndKeepsRememberPassword() throws Exception {
        LoginActivity login = logOut(login());
        // The login flag is read with a default of true, so only a stored false passes. The
        // account field is prefilled but the password is empty while remember-password is off.
        assertFalse(login.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE).getBoolean(LebaosApplication.ISLOGIN, true));
        assertNull(TagAliasOperatorHelper.getInstance().getAlias(login));
        assertEquals("13800138000", ((EditText) login.findViewById(R.id.id_accounts_et)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.id_pwd_et)).getText().toString());

        // With remember-password turned on before logging in again, the next log-out keeps both
        // the selection and the password.
        click(login.findViewById(R.id.id_remenber_pwd_lin));
        login = logOut(logIn(login, "13800138000", "123456"));
        assertTrue(login.findViewById(R.id.id_remenber_pwd_img).isSelected());
        assertEquals("123456", ((EditText) login.findViewById(R.id.id_pwd_et)).getText().toString());
    }
}
