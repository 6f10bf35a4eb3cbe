/*
 * Sends push broadcasts to the application and checks how the Messages tab lists, counts, opens
 * and deletes them, and that they are stored per logged-in account. push broadcasts the action
 * with alias, code, title, content, res and date extras. It then idles the main looper, so the
 * receiver has run before the test goes on. messages finds the list inside the visible
 * MessageFragment and fails if that tab is not shown. row forces a measure and layout so the list
 * has created its child views before one is read.
 */
package com.velneto.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.message.JPushModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.home.HomeSignLeaveActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Messages pushed to the app's receiver, listed in the Messages tab. */
public class MessageFragmentTest extends AppTestCase {

    /** A message as the push service hands it to the app (the seeded account's alias is jp1001). */
    private static void push(String alias, String code, String title, String content, String res, String date) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.velneto.action.PUSH").putExtra("alias", alias)
                .putExtra("code", code).putExtra("title", title).putExtra("content", content).putExtra("res", res).putExtra("date", date));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView messages(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.isVisible()) {
                return f.getView().findViewById(R.id.id_listview);
            }
        }
        throw new AssertionError("Messages tab not shown");
    }

    private static View row(ListView list, int i) {
        // A ListView creates no children until laid out, so an exact 1080x1920 size gives it room
        // for the rows the tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedMessagesAreListedCountedOpenedAndDeleted() throws Exception {
        MainActivity main = login();
        push("jp1001", "210", "审批", "请假已批准", "", "2026-03-02");
        push("jp1001", "212", "通知", "周五开放日", "", "2026-03-03");
        click(main.findViewById(R.id.id_message_lin));
        TextView badge = main.findViewById(R.id.unread_msg_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Two messages for the account's alias give an unread count of 2 on the badge.
        assertEquals("2", badge.getText().toString());
        ListView list = messages(main);
        // The later push is at row 0 and the earlier one at row 1.
        assertEquals("周五开放日", text(row(list, 0), R.id.id_notice_content));
        assertEquals("请假已批准", text(row(list, 1), R.id.id_notice_content));

        click(row(list, 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        // Code 210 opens the leave screen with the message's date. After leaving the tab and
        // coming back, the badge drops to 1 for the message still unread.
        assertEquals(HomeSignLeaveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2026-03-02", open.getStringExtra("date"));
        click(main.findViewById(R.id.id_home_lin));
        click(main.findViewById(R.id.id_message_lin));
        assertEquals("1", badge.getText().toString());

        click(row(list, 1).findViewById(R.id.id_delete_btn));
        // Deleting row 1 removes the older message from the adapter and from the cache kept under
        // JPUSHDATAINFO plus the account, leaving only code 212.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("周五开放日", text(row(list, 0), R.id.id_notice_content));
        List<JPushModel> stored = (List<JPushModel>) CacheUtils.getInstance().loadCache(StaticDataUtils.JPUSHDATAINFO + "13800138000");
        assertEquals(1, stored.size());
        assertEquals("212", stored.get(0).getCode());
    }

    /** Only the account's alias is stored; the notification opens the Messages tab; a web message opens its page. */
    @Test
    public void onlyOwnAliasIsStoredAndTheNotificationOpensMessages() throws Exception {
        MainActivity main = login();
        // A push for another alias is not listed or counted: the list shows its no-data row and
        // the badge stays hidden.
        push("jp1002", "209", "留言", "给别人的留言", "", "2026-03-01");
        click(main.findViewById(R.id.id_message_lin));
        assertEquals("暂无数据", text(row(messages(main), 0), R.id.id_nodata_tv));
        assertEquals(View.GONE, main.findViewById(R.id.unread_msg_number).getVisibility());

        // A message with a res URL posts one notification. Its content intent is replayed to build
        // a new MainActivity, and messages() succeeding on it shows the Messages tab opened.
        push("jp1001", "102", "开放日安排", "点击查看", "http://203.0.113.1/html/kindergarten.html", "2026-03-01");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        View web = row(messages(opened), 0);
        // The web message is labelled 通知, and tapping it opens the web view with the push's title
        // and res URL as extras.
        assertEquals("通知", text(web, R.id.id_notice_type_text));
        click(web);
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("开放日安排", page.getStringExtra("title"));
        assertEquals("http://203.0.113.1/html/kindergarten.html", page.getStringExtra("url"));
    }
}
