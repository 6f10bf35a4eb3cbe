package com.velneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.velneto.common.Api;
import com.velneto.common.CommonUtil;
import com.velneto.common.LebaosApplication;
import com.velneto.stubserver.StubServer;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.index.IndexActivity;
import com.velneto.ui.index.LoginActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Test harness: a fresh stub server per test, the app's server address pointed at it, and a
 * bounded wait that idles the main looper until background work has answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is static: a click whose re-enable a former test never ran
        // would swallow every bound click here
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // so is the app's own double-tap guard: a former test's last tap may be less than 500 ms ago
        Field lastTap = CommonUtil.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0);
        server = StubServer.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences(LebaosApplication.SPNAME, 0).edit()
                .putString(Api.SERVER_URL, server.getUrl()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Api's client outlives the test: calls a test left running must not hold its per-host slots
        apiDispatcher().cancelAll();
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

    private static Dispatcher apiDispatcher() throws Exception {
        Field client = Api.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(Api.getInstance(null))).dispatcher();
    }

    /**
     * Waits until every request the app sent through Api is answered and its answer handled, for
     * answers that change nothing a test can see (an answer posts its handling before its call ends).
     */
    protected void waitForAnswers() throws Exception {
        Dispatcher dispatcher = apiDispatcher();
        waitFor(() -> {
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0;
        });
    }

    /** A tap on the view, then the main looper idled as after a real tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code from} started last, created and resumed; fails if it is another one. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until {@code from} has started another activity. */
    protected void waitForStart(final Activity from) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    /** The app's start as a user goes through it: the guide, a tap, the login with the seeded account. */
    protected MainActivity login() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup pager = index.findViewById(R.id.id_index_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findClickable(pager) != null;
            }
        });
        click(findClickable(pager));
        return logIn(next(index, LoginActivity.class), "13800138000", "123456");
    }

    /** Logs in on the login screen; gives the main screen once the start's update offer shows. */
    protected MainActivity logIn(LoginActivity login, String account, String password) throws Exception {
        ((EditText) login.findViewById(R.id.id_accounts_et)).setText(account);
        ((EditText) login.findViewById(R.id.id_pwd_et)).setText(password);
        Dialog before = ShadowDialog.getLatestDialog();
        click(login.findViewById(R.id.id_login_tv));
        waitForStart(login);
        MainActivity main = next(login, MainActivity.class);
        // the version check answers in no fixed order: the seed's newer version is offered before a
        // test opens dialogs of its own
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return main;
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the server answers to a GET of the URL. */
    protected static byte[] fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** A file on the device with the given bytes. */
    protected static File newFile(File dir, String name, byte[] data) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    /** Starts the player the intent names and gives the first bytes of the video it downloaded and plays. */
    protected String played(Intent play) throws Exception {
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, play).setup();
        VideoView video = player.get().findViewById(R.id.id_player_video);
        waitFor(() -> video.getVisibility() == View.VISIBLE);
        byte[] head = Arrays.copyOf(Files.readAllBytes(new File(shadowOf(video).getVideoURIString()).toPath()), 8);
        player.pause().stop().destroy();
        return new String(head, "ISO-8859-1");
    }

    /** The text of the Snackbar the activity shows, or null. */
    protected static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
