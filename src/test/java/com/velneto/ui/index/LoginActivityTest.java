/*
 * Drives the login screen through Robolectric and checks three outcomes. The seeded account
 * reaches the main screen with its user row stored and the login flag set. A short password or a
 * malformed phone number is refused on the device and starts no activity. A password the server
 * refuses is shown as a snackbar. typeAndLogin builds a new LoginActivity for each attempt, so
 * every attempt starts from a freshly created screen.
 */
package com.velneto.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Start and log in, as a user goes through them. */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void guideTapOpensLoginAndSeededAccountReachesMain() throws Exception {
        MainActivity main = login();
        assertTrue(main.findViewById(R.id.id_home_img).isSelected());
        assertEquals("13800138000", LebaosApplication.mLebaoDataBase.loadUserInfo().getData().getAccount());
        assertTrue(main.getSharedPreferences(LebaosApplication.SPNAME, Context.MODE_PRIVATE)
                .getBoolean(LebaosApplication.ISLOGIN, false));
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.id_accounts_et)).setText(account);
        ((EditText) activity.findViewById(R.id.id_pwd_et)).setText(password);
        click(activity.findViewById(R.id.id_login_tv));
        return activity;
    }

    @Test
    public void shortPasswordAndWrongAccountAreRefusedBeforeAnyCall() {
        LoginActivity activity = typeAndLogin("13800138000", "12345");
        // Both refusals are asserted right after the click with no waiting. The first attempt
        // pairs an 11-digit account with a 5-character password. The second pairs a 6-character
        // password with a 10-digit account.
        assertEquals("密码长度必须是6-20位", snackbarText(activity));
        activity = typeAndLogin("1380013800", "123456");
        assertEquals("请输入正确的手机号码", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws Exception {
        final LoginActivity activity = typeAndLogin("13800138000", "654321");
        // The server's reply comes back asynchronously, so the snackbar is polled until it exists
        // before its text is compared.
        waitFor(() -> snackbarText(activity) != null);
        assertEquals("密码错误", snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
