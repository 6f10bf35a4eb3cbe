/*
 * Drives UserPresenter and ForgetPswPresenter against the stub server started by AppTestCase,
 * through one shared listener that stores each single-argument answer in result. call clears
 * result, runs the request and polls until the listener fills it, so the requests in a test run
 * strictly one after another. Passwords are hashed with MD5.MD5Pwd together with the account
 * before login. The server's seeded account and its record of sent SMS codes then let the tests
 * cover a normal login, a refused password and binding a second device.
 */
package com.velneto.presenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velneto.AppTestCase;
import com.velneto.common.LebaosApplication;
import com.velneto.model.common.HttpErrorModel;
import com.velneto.model.common.HttpSuccessModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.presenter.common.ILoadPVListener;
import com.velneto.presenter.more.ForgetPswPresenter;
import com.velneto.ui.util.MD5;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Log in and device binding through UserPresenter and the real Api against the stub server. */
public class UserPresenterTest extends AppTestCase {
    /**
     * The same seeded account that AppTestCase.login uses; it is also the key the user is stored
     * under in LebaosApplication's database.
     */
    private static final String ACCOUNT = "13800138000";
    private Object result;

    /**
     * The tests wait only on the single-argument callback, so the two-argument one is left empty.
     */
    private final ILoadPVListener listener = new ILoadPVListener() {
        @Override
        public void onLoadComplete(Object data) {
            result = data;
        }

        @Override
        public void onLoadComplete(Object data, Class tClass) {
        }
    };

    /**
     * result is reset before the request runs, so the poll cannot end on the previous call's
     * answer.
     */
    private Object call(Runnable request) throws Exception {
        result = null;
        request.run();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result != null;
            }
        });
        return result;
    }

    private Object login(final String password, final String device) throws Exception {
        return call(new Runnable() {
            @Override
            public void run() {
                // device is the id the server ties to the account; a later login with another id
                // gets state 40031, as secondDeviceNeedsSmsBinding shows.
                new UserPresenter(listener).login(RuntimeEnvironment.getApplication(), ACCOUNT,
                        MD5.MD5Pwd(ACCOUNT, password), device, "15");
            }
        });
    }

    @Test
    public void seededAccountLogsInAndIsStored() throws Exception {
        Object answer = login("123456", "device-1");
        assertTrue(answer instanceof UserInfoModel);
        // A successful login also writes the user to the app database; reading it back by account
        // shows that the stored token is the one in the answer.
        UserInfoModel stored = LebaosApplication.mLebaoDataBase.loadUserInfo(ACCOUNT);
        assertEquals(ACCOUNT, stored.getData().getAccount());
        assertEquals(((UserInfoModel) answer).getData().getToken(), stored.getData().getToken());
    }

    @Test
    public void wrongPasswordReachesListenerAsServerError() throws Exception {
        HttpErrorModel error = (HttpErrorModel) login("654321", "device-1");
        assertTrue(error.getMsg().length() > 0);
        // Neither 200 nor 500: the refusal must carry the server's own state, not be turned into
        // the parse or network error.
        assertTrue(!"200".equals(error.getState()) && !"500".equals(error.getState()));
    }

    @Test
    public void secondDeviceNeedsSmsBinding() throws Exception {
        // The first login binds device-1, so device-2 must then be verified by SMS.
        login("123456", "device-1");
        assertEquals("40031", ((HttpErrorModel) login("123456", "device-2")).getState());
        // sentMessage makes the stub server record a code for the account, which server.getSmsCode
        // reads back for submitVerifican below.
        call(new Runnable() {
            @Override
            public void run() {
                new ForgetPswPresenter(listener).sentMessage(RuntimeEnvironment.getApplication(), ACCOUNT);
            }
        });
        Object bound = call(new Runnable() {
            @Override
            public void run() {
                new UserPresenter(listener).submitVerifican(RuntimeEnvironment.getApplication(), ACCOUNT,
                        server.getSmsCode(ACCOUNT), "device-2");
            }
        });
        assertTrue(bound instanceof HttpSuccessModel);
        // Once bound, the same device-2 login that was refused above now gives the user.
        assertTrue(login("123456", "device-2") instanceof UserInfoModel);
    }
}
