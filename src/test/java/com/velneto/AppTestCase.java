package com.velneto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velneto.common.Api;
import com.velneto.common.LebaosApplication;
import com.velneto.stubserver.StubServer;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test harness: a fresh stub server per test, the app's server address pointed at it, and a
 * bounded wait that idles the main looper until background work has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences(LebaosApplication.SPNAME, 0).edit()
                .putString(Api.SERVER_URL, server.getUrl()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // the database singleton outlives the test's application: forget it
        Field field = LebaoDataBase.class.getDeclaredField("lebaoDataBase");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
