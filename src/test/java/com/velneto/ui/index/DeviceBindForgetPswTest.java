/*
 * Tests phone verification on an unknown device and forgotten-password reset against the test
 * server's account store. logOut walks from the main screen through settings to the login screen.
 * From there the tests log in, or open the reset form, and type the SMS code that
 * server.getSmsCode returns. account and bound read the server's JSON store directly to check
 * which devices and password hashes it holds. Two tests instead build VerificationActivity or
 * ForgetPswActivity alone with Robolectric, the former with its inputs passed as intent extras.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreSettingActivity;
import com.velneto.ui.util.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Device binding and forgotten password, reached from the login screen after a log out. */
public class DeviceBindForgetPswTest extends AppTestCase {

    /**
     * Confirming the logout dialog lands on the login screen.
     */
    private LoginActivity logOut(MainActivity main) {
        click(main.findViewById(R.id.id_more_lin));
        click(main.findViewById(R.id.id_setting_lin));
        MoreSettingActivity settings = next(main, MoreSettingActivity.class);
        click(settings.findViewById(R.id.id_logout_tv));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        return next(settings, LoginActivity.class);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private JsonObject account(int index) {
        return server.getStore().getAsJsonArray("accounts").get(index).getAsJsonObject();
    }

    /**
     * Matches the quoted device id anywhere in the JSON text of the devices array, so only a whole
     * id counts.
     */
    private boolean bound(int index, String device) {
        JsonArray devices = account(index).getAsJsonArray("devices");
        return devices.toString().contains("\"" + device + "\"");
    }

    @Test
    public void newDeviceIsBoundWithSmsCodeThenLoginGoesThrough() throws Exception {
        // the father's account is bound to his own phone; he logs in on the mother's
        account(1).getAsJsonArray("devices").add("his-phone");
        // With his-phone already bound, this device is unknown to the account, so login must go
        // through verification.
        final LoginActivity login = logOut(login());
        type(login, R.id.id_accounts_et, "13800138001");
        type(login, R.id.id_pwd_et, "123456");
        click(login.findViewById(R.id.id_login_tv));
        waitForStart(login);
        assertEquals("您在新设备上登录，请验证手机号", snackbarText(login));
        final VerificationActivity verify = next(login, VerificationActivity.class);

        click(verify.findViewById(R.id.id_get_verifican));
        waitFor(() -> "验证码已发送，请注意查收！".equals(snackbarText(verify)));
        type(verify, R.id.id_edit_verifican, server.getSmsCode("13800138001"));
        click(verify.findViewById(R.id.id_submit_tv));
        waitForStart(verify);
        next(verify, MainActivity.class);
        // The device id the app stored under IMEI must be the one the server bound to account 1.
        String device = login.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE).getString(LebaosApplication.IMEI, "");
        assertTrue(bound(1, device));
        assertEquals("13800138001", LebaosApplication.mLebaoDataBase.getCurAccount());
    }

    @Test
    public void verificationRefusesEmptyAndWrongCode() throws Exception {
        // Binding another device to account 0 makes new-phone unknown, so the screen's submit has
        // a binding to refuse.
        account(0).getAsJsonArray("devices").add("her-old-phone");
        final VerificationActivity verify = Robolectric.buildActivity(VerificationActivity.class, new Intent()
                .putExtra("phone", "13800138000").putExtra("pwd", "123456").putExtra("imei", "new-phone")
                .putExtra("version", "15")).setup().get();
        // An empty code is refused locally, before any request.
        click(verify.findViewById(R.id.id_submit_tv));
        assertEquals("请输入您获取到的验证码", snackbarText(verify));
        click(verify.findViewById(R.id.id_get_verifican));
        waitFor(() -> "验证码已发送，请注意查收！".equals(snackbarText(verify)));
        // Appending a digit guarantees a wrong code.
        type(verify, R.id.id_edit_verifican, server.getSmsCode("13800138000") + "1");
        click(verify.findViewById(R.id.id_submit_tv));
        waitFor(() -> "验证码错误".equals(snackbarText(verify)));
        assertFalse(bound(0, "new-phone"));
        // No screen may start after a refused code.
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        final LoginActivity login = logOut(login());
        click(login.findViewById(R.id.id_forget_pwd_tv));
        final ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        type(forget, R.id.id_accounts_et, "13800138000");
        click(forget.findViewById(R.id.id_getcode_tv));
        waitFor(() -> "验证码已发送，请注意查收！".equals(snackbarText(forget)));
        type(forget, R.id.id_pwd_et, "abc12345");
        type(forget, R.id.id_pwd_confirm, "abc12345");
        type(forget, R.id.id_checkcode_et, server.getSmsCode("13800138000"));
        click(forget.findViewById(R.id.id_submit_tv));
        waitFor(() -> "密码修改成功！".equals(snackbarText(forget)));
        // The stored hash combines the phone number and the new password through MD5Pwd.
        assertEquals(MD5.MD5Pwd("13800138000", "abc12345"), account(0).get("pwd_md5").getAsString());

        // The old password is now refused, and only the new one logs in.
        type(login, R.id.id_accounts_et, "13800138000");
        type(login, R.id.id_pwd_et, "123456");
        click(login.findViewById(R.id.id_login_tv));
        waitFor(() -> "密码错误".equals(snackbarText(login)));
        type(login, R.id.id_pwd_et, "abc12345");
        click(login.findViewById(R.id.id_login_tv));
        waitForStart(login);
        next(login, MainActivity.class);
    }

    @Test
    public void forgetPswRefusesBadFormAndWrongCode() throws Exception {
        final ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        // Ten digits fail the phone check before a code is requested.
        type(forget, R.id.id_accounts_et, "1380013800");
        click(forget.findViewById(R.id.id_getcode_tv));
        assertEquals("请输入正确的手机号码", snackbarText(forget));
        type(forget, R.id.id_accounts_et, "13800138000");
        click(forget.findViewById(R.id.id_getcode_tv));
        waitFor(() -> "验证码已发送，请注意查收！".equals(snackbarText(forget)));
        type(forget, R.id.id_pwd_et, "abc12345");
        // A mismatched confirmation is refused locally, before the code is checked.
        type(forget, R.id.id_pwd_confirm, "abc12346");
        type(forget, R.id.id_checkcode_et, server.getSmsCode("13800138000"));
        click(forget.findViewById(R.id.id_submit_tv));
        assertEquals("两次输入的密码不一致", snackbarText(forget));
        type(forget, R.id.id_pwd_confirm, "abc12345");
        type(forget, R.id.id_checkcode_et, server.getSmsCode("13800138000") + "1");
        click(forget.findViewById(R.id.id_submit_tv));
        waitFor(() -> "验证码错误".equals(snackbarText(forget)));
        // The refused attempts leave the stored hash at the original password.
        assertEquals(MD5.MD5Pwd("13800138000", "123456"), account(0).get("pwd_md5").getAsString());
    }
}
