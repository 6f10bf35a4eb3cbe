/*
 * Runs the online-video screen with Robolectric against the test server's store. openOnline logs
 * in, opens the screen from the home grid, and waits until either camera rows or the no-data panel
 * show. Tests first alter the store (paid flag, camera open periods, check interval, online
 * status), then read the list, the player's state line and the watches array the server fills. The
 * player's start arrives through delayed main-looper messages, so runUntil advances the looper
 * clock in steps. Each test ends with close() to stop the player's repeating timer.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** Online video: the purchase check, watching a camera under checkState, the open times. */
public class HomeOnlineActivityTest extends AppTestCase {

    /** The home grid's tile with this title, once the grid shows it. */
    private View tile(final MainActivity main, final String title) throws Exception {
        // The one-element array carries the match out of the polling lambda; if two tiles share a
        // title, the last one scanned wins.
        final View[] found = new View[1];
        waitFor(() -> {
            GridView grid = main.findViewById(R.id.id_my_gridview);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                TextView t = grid.getChildAt(i).findViewById(R.id.item_title);
                if (title.contentEquals(t.getText())) {
                    found[0] = grid.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first view under root whose text is text, or null. */
    static TextView text(View root, String text) {
        // Searches depth-first, the root first and then its children in order. contentEquals
        // compares text content, so a styled CharSequence still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that shows text, or null. */
    private static View row(ListView list, String text) {
        // Only rows currently laid out as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private JsonObject camera(int index) {
        // Indexes the store's cameras array in its seeded order: 0 is the classroom, 1 the outdoor
        // camera.
        return server.getStore().getAsJsonArray("cameras").get(index).getAsJsonObject();
    }

    private void setPaid() {
        // Sets the flag on the first account, the one login() uses; the unpaid test expects it
        // absent.
        server.getStore().getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("paid", true);
    }

    /** Open periods only on the given weekdays (1 Monday .. 7 Sunday), 09:30-11:00 and 15:00-16:00. */
    private static JsonArray openOn(int week) {
        JsonArray open = new JsonArray();
        // Builds two periods on the same weekday, each with the week as a string and start and end
        // times.
        for (String[] t : new String[][]{{"09:30:00", "11:00:00"}, {"15:00:00", "16:00:00"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("week", String.valueOf(week));
            o.addProperty("mark", "户外");
            o.addProperty("start_time", t[0]);
            o.addProperty("end_time", t[1]);
            open.add(o);
        }
        return open;
    }

    private HomeOnlineActivity openOnline() throws Exception {
        MainActivity main = login();
        click(tile(main, "在线视频"));
        final HomeOnlineActivity online = next(main, HomeOnlineActivity.class);
        waitFor(() -> loaded(online));
        return online;
    }

    /** The camera list or the no-data state is shown. */
    private static boolean loaded(HomeOnlineActivity online) {
        ListView list = online.findViewById(R.id.id_xListView);
        // The list sits inside a HeaderViewListAdapter (see adapter()), so header views also count
        // as children; that is why the count must exceed 2 before camera rows are taken as shown.
        return list.getChildCount() > 2 || online.findViewById(R.id.id_nodata_lay).getVisibility() == View.VISIBLE;
    }

    private static HomeOnlineAdapter adapter(HomeOnlineActivity online) {
        ListView list = online.findViewById(R.id.id_xListView);
        // Unwraps the header adapter to reach the screen's own adapter, which holds the player.
        return (HomeOnlineAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The player's state line (above the camera rows, which have a view of the same id). */
    private static String playerState(HomeOnlineActivity online) {
        // Looks inside id_play_lin first, so the player's state view is read rather than a row's.
        return ((TextView) online.findViewById(R.id.id_play_lin).findViewById(R.id.id_state_tv)).getText().toString();
    }

    /** Lets the clock run (the player reports its start by delayed messages) until the condition holds. */
    private void runUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s of real time. Each pass advances the fake clock by 200 ms and sleeps
        // 20 ms of real time, so background replies can be posted.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** The player's once-a-second timer runs until the screen is destroyed: stop it. */
    private static void close(HomeOnlineActivity online) {
        adapter(online).getYsPlayer().stopUpdateTimer();
    }

    @Test
    public void unpaidAccountSeesNoMoneyStateAndPayDialogOpensPayPage() throws Exception {
        HomeOnlineActivity online = openOnline();
        assertEquals(View.GONE, online.findViewById(R.id.id_xListView).getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.id_nodata_lay).getVisibility());
        assertEquals("您还没有开通在线视频服务，请先缴费",
                ((TextView) online.findViewById(R.id.id_nodata_tv)).getText().toString());

        // The pay prompt appears as a dialog at load, and its decor view is searched for texts.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(text(dialog, "您还没有开通在线视频服务，请先缴费"));
        click(text(dialog, "确定"));
        Intent pay = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertTrue(pay.getDataString(), pay.getDataString().startsWith("http://api.payhost.example/AppParent/Pay/web?key="));
        // Opening the pay page leaves the account's paid flag unset.
        assertNull(server.getStore().getAsJsonArray("accounts").get(0).getAsJsonObject().get("paid"));
        close(online);
    }

    @Test
    public void paidAccountWatchesCameraUntilCheckStateEndsItClosedCameraIsRefusedOpenTimesShow() throws Exception {
        setPaid();
        camera(0).addProperty("check_time", 1);
        // getDayOfWeek gives 1 for Monday through 7 for Sunday, so value % 7 + 1 is tomorrow:
        // Sunday 7 gives 0 + 1 = 1, Wednesday 3 gives 4. The outdoor camera is therefore closed
        // today.
        int tomorrow = LocalDate.now().getDayOfWeek().getValue() % 7 + 1;
        camera(1).add("open", openOn(tomorrow));
        // A copy of the classroom camera for another class, with a new id and name. The adapter
        // still counts two, so that camera is not listed.
        JsonObject otherClass = camera(0).deepCopy();
        otherClass.addProperty("id", "1703");
        otherClass.addProperty("name", "小二班教室");
        otherClass.addProperty("class_name", "小二班");
        server.getStore().getAsJsonArray("cameras").add(otherClass);
        final HomeOnlineActivity online = openOnline();
        ListView list = online.findViewById(R.id.id_xListView);
        assertEquals(2, adapter(online).getCount());
        View classroom = row(list, "大一班教室");
        View outdoor = row(list, "户外操场");
        // The classroom camera has no open periods set, and its row shows the all-day text.
        assertEquals("全天开放", ((TextView) classroom.findViewById(R.id.id_time_tv)).getText().toString());
        assertNotNull(text(outdoor, "不可观看"));

        // the classroom: lookState lets the account watch, the player starts, checkState runs while watching
        click(classroom);
        final HomeOnlineAdapter.YSPlayer player = adapter(online).getYsPlayer();
        // Waits until the player's status field reads 3 and the preview layer is INVISIBLE.
        runUntil(() -> player.mStatus == 3 && online.findViewById(R.id.id_preview_lin).getVisibility() == View.INVISIBLE);
        assertEquals("大一班教室(大一班)", ((TextView) online.findViewById(R.id.id_title)).getText().toString());
        // The first watch record in the store names the classroom camera and the logged-in
        // account.
        final JsonObject watch = server.getStore().getAsJsonArray("watches").get(0).getAsJsonObject();
        assertEquals("1701", watch.get("camera_id").getAsString());
        assertEquals("1001", watch.get("account_id").getAsString());
        // last_check appears on the record once a checkState call has reached the server.
        waitFor(() -> watch.has("last_check"));
        assertEquals(3, player.mStatus);

        // the camera closes: the next checkState ends the watching with the server's message
        camera(0).add("open", openOn(tomorrow));
        waitFor(() -> player.mStatus == 2);
        assertEquals("已过开放时间，观看结束", playerState(online));

        // the outdoor camera is closed today: the server refuses it (a row ignores a tap within 500 ms of the last)
        Thread.sleep(500);
        click(outdoor);
        waitFor(() -> "不在开放时间内，请在开放时间观看".equals(playerState(online)));
        // A refused camera adds no watch record, so the store still holds one.
        assertEquals(1, server.getStore().getAsJsonArray("watches").size());

        click(online.findViewById(R.id.id_opentime_tv));
        HomeOnlineOpenTimeActivity times = next(online, HomeOnlineOpenTimeActivity.class);
        final ListView timeList = times.findViewById(R.id.id_xListView);
        // Nine items in the list; positions 1 to 7 hold Monday to Sunday, which is how the loop
        // below reads them.
        waitFor(() -> timeList.getAdapter().getCount() == 9);
        // The times screen names the outdoor camera, the last one tapped.
        assertEquals("户外操场", ((TextView) times.findViewById(R.id.id_carm_name)).getText().toString());
        for (int week = 1; week <= 7; week++) {
            View row = timeList.getAdapter().getView(week, null, timeList);
            String first = ((TextView) row.findViewById(R.id.id_time_one_tv)).getText().toString();
            assertEquals(week == tomorrow ? "09:30:00--11:00:00" : "当天不开放", first);
        }
        View day = timeList.getAdapter().getView(tomorrow, null, timeList);
        assertEquals("15:00:00--16:00:00", ((TextView) day.findViewById(R.id.id_time_two_tv)).getText().toString());
        close(online);
    }

    @Test
    public void noCameraShowsServersMessageAndOfflineCameraIsNotAskedFor() throws Exception {
        setPaid();
        JsonArray cameras = server.getStore().getAsJsonArray("cameras");
        JsonObject offline = camera(0);
        // A ys_status of 0 marks the classroom camera offline. The tap is answered on the screen,
        // with no watch record whether or not the store has a watches array.
        offline.addProperty("ys_status", 0);
        HomeOnlineActivity online = openOnline();
        View row = row((ListView) online.findViewById(R.id.id_xListView), "大一班教室");
        assertNotNull(text(row, "不在线"));
        click(row);
        assertEquals("当前摄像头不在线！", playerState(online));
        assertFalse(server.getStore().has("watches") && server.getStore().getAsJsonArray("watches").size() > 0);
        close(online);

        // "404": no camera for the class
        while (cameras.size() > 0) {
            cameras.remove(0);
        }
        // A fresh screen is built directly after the store's cameras are emptied in place; the
        // screen then shows the server's no-camera message.
        final HomeOnlineActivity empty = Robolectric.buildActivity(HomeOnlineActivity.class).setup().get();
        waitFor(() -> loaded(empty));
        assertEquals(View.GONE, empty.findViewById(R.id.id_xListView).getVisibility());
        assertEquals("暂无摄像头", ((TextView) empty.findViewById(R.id.id_nodata_tv)).getText().toString());
        close(empty);
    }
}
