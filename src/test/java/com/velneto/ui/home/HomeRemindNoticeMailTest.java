/*
 * Robolectric tests for teacher messages, notices and the principal's mailbox. Each test logs in,
 * opens a screen from a home tile, drives its views, and then checks both the lists and the
 * records in the test server's JSON store. row scrolls an AbsListView position by position and
 * lays it out, so rows that are off screen get built. find and has search view trees for text.
 * pick and pickDay turn the date-time dialog's NumberPicker wheels. settle waits for the Api
 * client's OkHttp calls and the main looper to go quiet. back delivers a finished child screen's
 * result to its caller, and leaveAndReturn pauses and resumes a screen, so the tests call one of
 * them before expecting a list to reload.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.Api;
import com.velneto.ui.main.MainActivity;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Teacher messages, notices, principal's mailbox. */
public class HomeRemindNoticeMailTest extends AppTestCase {

    /** Teacher messages: list (the state badge ends before the text); add one to a teacher at a picked time (an empty text is refused first); delete it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remindAddedToTeacherThenDeleted() throws Exception {
        // open taps the home tile and returns the screen that the tap started.
        HomeRemindActivity remind = open(login(), "老师留言", HomeRemindActivity.class);
        AbsListView list = remind.findViewById(R.id.id_xListView);
        waitFor(() -> row(list, "请提醒小明饭后吃药") != null);
        assertTrue(has(row(list, "小明今天要带午睡的小被子回家洗"), "提醒人：王老师"));
        View first = row(list, "请提醒小明饭后吃药");
        TextView text = first.findViewById(R.id.id_content_tv);
        // getPrimaryHorizontal(7) is the x position of the content's eighth character. The NATIVE
        // graphics mode gives real text widths, so this comparison measures actual layout.
        assertTrue(first.findViewById(R.id.id_state_tv).getRight() < text.getLayout().getPrimaryHorizontal(7));

        click(remind.findViewById(R.id.id_rightLay));
        HomeRemindAddActivity add = next(remind, HomeRemindAddActivity.class);
        click(add.findViewById(R.id.id_rightLay));
        // Saving with nothing filled in shows this snackbar, and the screen stays open.
        assertEquals("请填写提醒内容", snackbarText(add));
        chooseTeacher(add, "李老师");
        click(add.findViewById(R.id.id_time_lin));
        // Only the hour and minute wheels are set, to 8 and 5. The stored remind_time therefore
        // ends in " 08:05:00", and the list row shows 08:05.
        pick(null, null, null, 8, 5);
        ((EditText) add.findViewById(R.id.id_content_et)).setText("明天请给小明带水壶");
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "设置成功".equals(snackbarText(add)));
        // The new record is found in the store by its text. teacher_id 2002 is the id that the
        // chosen 李老师 maps to.
        JsonObject stored = stored("reminds", "content", "明天请给小明带水壶");
        assertEquals("2002", stored.get("teacher_id").getAsString());
        assertTrue(stored.get("remind_time").getAsString().endsWith(" 08:05:00"));
        waitFor(add::isFinishing);

        // The add screen's result goes back to the list screen, which then reloads and shows the
        // new row.
        back(remind, add);
        waitFor(() -> row(list, "明天请给小明带水壶") != null);
        assertTrue(has(row(list, "明天请给小明带水壶"), "08:05"));
        click(row(list, "明天请给小明带水壶").findViewById(R.id.id_delete_btn));
        // tapDialog matches the button's whole text, so only the exact 确定 button is tapped.
        tapDialog("确定");
        waitFor(() -> "删除成功".equals(snackbarText(remind)));
        assertNull(stored("reminds", "content", "明天请给小明带水壶"));
        // The seeded row must still be listed, which shows the list was reloaded rather than
        // emptied.
        waitFor(() -> row(list, "明天请给小明带水壶") == null && row(list, "请提醒小明饭后吃药") != null);
    }

    /** Teacher message and mailbox lists: 10 a page, "查看更多" adds the next; a picked date shows that day and earlier; none: empty. */
    @Test
    public void remindAndMailListsPageAndFilterByDate() throws Exception {
        // A time 20 days back dates the nine extra reminds and mails, and the filters below rely
        // on it.
        String old = LocalDate.now().minusDays(20) + " 10:00:00";
        for (int i = 0; i < 9; i++) {
            server.getStore().getAsJsonArray("reminds").add(json("{id:'90" + i + "',account_id:'1001',teacher_id:'2001',"
                    + "content:'旧留言',remind_time:'" + old + "',state:'2',confirm_id:'2001'}"));
            server.getStore().getAsJsonArray("mails").add(json("{id:'91" + i + "',account_id:'1001',content:'旧信件',"
                    + "add_time:'" + old + "',reply:[]}"));
        }
        MainActivity main = login();
        HomeRemindActivity remind = open(main, "老师留言", HomeRemindActivity.class);
        AbsListView reminds = remind.findViewById(R.id.id_xListView);
        // The adapter holds two items beyond the data rows (the empty mail filter below leaves the
        // count at 2), so 12 here means a full page of ten rows.
        waitFor(() -> reminds.getAdapter().getCount() == 2 + 10);
        loadMore(reminds);
        waitFor(() -> reminds.getAdapter().getCount() == 2 + 12);
        // The account's 3 seeded reminds plus 9 extras make 12, all now shown, so the 查看更多 text is
        // hidden.
        assertFalse(find(row(reminds, "查看更多"), "查看更多").isShown());
        // A picked day shows records on or before it: with yesterday, the seed 请提醒小明饭后吃药 shows and
        // 小明今天要带午睡 does not.
        pickDay(remind, LocalDate.now().minusDays(1));
        waitFor(() -> row(reminds, "请提醒小明饭后吃药") != null && row(reminds, "小明今天要带午睡") == null);
        // A year back is earlier than every record, including the 20-day-old extras, so the
        // no-data view replaces the list.
        pickDay(remind, LocalDate.now().minusYears(1));
        waitFor(() -> remind.findViewById(R.id.id_nodata_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reminds.getVisibility());

        HomeMailActivity mailbox = open(main, "园长信箱", HomeMailActivity.class);
        AbsListView mails = mailbox.findViewById(R.id.id_xListView);
        waitFor(() -> mails.getAdapter().getCount() == 2 + 10);
        loadMore(mails);
        // After loading more, the account sees 11 mails: 2 seeded for it plus the 9 extras.
        waitFor(() -> mails.getAdapter().getCount() == 2 + 11);
        pickDay(mailbox, LocalDate.now().minusDays(3));
        waitFor(() -> row(mails, "请问暑期是否有兴趣班") != null && row(mails, "建议午餐多增加一些蔬菜") == null);
        pickDay(mailbox, LocalDate.now().minusYears(1));
        // A count of 2 means no data rows, leaving only the two extra adapter items.
        waitFor(() -> mails.getAdapter().getCount() == 2);
    }

    /** Teacher message add, error path: blanks pass the screen's check, the server refuses them; the message shows, the screen stays. */
    @Test
    public void remindRefusedByServerStaysOpen() throws Exception {
        HomeRemindActivity remind = open(login(), "老师留言", HomeRemindActivity.class);
        click(remind.findViewById(R.id.id_rightLay));
        HomeRemindAddActivity add = next(remind, HomeRemindAddActivity.class);
        chooseTeacher(add, "王老师");
        click(add.findViewById(R.id.id_time_lin));
        pick(null, null, null, 9, 30);
        ((EditText) add.findViewById(R.id.id_content_et)).setText("   ");
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "请输入留言内容".equals(snackbarText(add)));
        assertFalse(add.isFinishing());
        // The store still holds its 3 seeded reminds, so nothing was added.
        assertEquals(3, server.getStore().getAsJsonArray("reminds").size());
    }

    /** Notices: home badge, unread tab, like in the list; open one (read, read list); like, comment, delete it; confirm. */
    @Test
    public void noticeOpenedLikedCommentedConfirmed() throws Exception {
        MainActivity main = login();
        View badge = tile(main, "园区通知").findViewById(R.id.id_remind);
        // Account 1001 starts with two unread notices in the store.
        waitFor(() -> badge.isShown() && "2".equals(((TextView) badge).getText().toString()));
        HomeNoticeActivity notices = open(main, "园区通知", HomeNoticeActivity.class);
        AbsListView list = notices.findViewById(R.id.id_xListView);
        waitFor(() -> row(list, "本周食谱调整") != null);
        assertTrue(has(notices.findViewById(R.id.id_no_read_num), "2"));
        // 家长开放日安排 is already read, so the unread tab does not list it; the later test finds it in
        // the read tab.
        assertNull(row(list, "家长开放日安排"));
        click(row(list, "本周食谱调整").findViewById(R.id.id_praise_icon));
        waitFor(() -> has(row(list, "本周食谱调整").findViewById(R.id.id_praise_num), "1"));
        // The like is recorded in the store as account 1001 in praise_by of notice 1202.
        assertTrue(has(stored("notices", "id", "1202"), "praise_by", "1001"));

        click(row(list, "关于春季运动会的通知"));
        HomeNoticeDetailActivity detail = next(notices, HomeNoticeDetailActivity.class);
        AbsListView comments = detail.findViewById(R.id.id_comment_list);
        waitFor(() -> row(comments, "收到，准时参加。") != null);
        // settle lets the read marking and the read-list calls finish before the store is checked.
        settle();
        JsonObject notice = stored("notices", "id", "1201");
        assertTrue(has(notice, "read_by", "1001"));
        assertEquals(4, notice.get("read_num").getAsInt());
        assertTrue(has(row(comments, "已读"), "小明爸爸、小红妈妈"));
        click(detail.findViewById(R.id.id_praise_icon));
        waitFor(() -> has(detail.findViewById(R.id.id_praise_num), "2"));
        assertTrue(has(notice, "praise_by", "1001"));
        click(detail.findViewById(R.id.id_praise_icon));
        // The second like is checked right after the click with no wait, so the refusal appears
        // without waiting for any server answer.
        assertEquals("您已经点过赞了", snackbarText(detail));

        ((EditText) detail.findViewById(R.id.id_comment_et)).setText("我们会准时到");
        click(detail.findViewById(R.id.id_submit_comment));
        waitFor(() -> row(comments, "我们会准时到") != null);
        settle();
        assertTrue(has(detail.findViewById(R.id.id_comment_num), "2"));
        assertEquals(2, notice.getAsJsonArray("comments").size());
        row(comments, "收到，准时参加。").performLongClick();
        // The delete option is hidden on another parent's comment, while on the account's own
        // comment it is tapped below.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv).isShown());
        row(comments, "我们会准时到").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        waitFor(() -> row(comments, "我们会准时到") == null);
        settle();
        assertTrue(has(detail.findViewById(R.id.id_comment_num), "1"));
        assertEquals(1, notice.getAsJsonArray("comments").size());
        // Confirming goes through the confirm icon on the 已读 row, then a dialog, and is then
        // stored in confirm_by.
        click(row(comments, "已读").findViewById(R.id.id_confirm_iv));
        tapDialog("确定");
        waitFor(() -> has(notice, "confirm_by", "1001"));

        back(notices, detail);
        leaveAndReturn(notices);
        // After the list screen resumes, the unread tab drops the notice just read and keeps
        // 本周食谱调整, with an unread count of 1.
        waitFor(() -> row(list, "关于春季运动会的通知") == null && row(list, "本周食谱调整") != null);
        assertTrue(has(notices.findViewById(R.id.id_no_read_num), "1"));
    }

    /** Notice list: share one; mark several read at once (none chosen is refused first); read tab and home badge follow. */
    @Test
    public void noticesSharedAndMarkedReadAtOnce() throws Exception {
        MainActivity main = login();
        View badge = tile(main, "园区通知").findViewById(R.id.id_remind);
        waitFor(badge::isShown);
        HomeNoticeActivity notices = open(main, "园区通知", HomeNoticeActivity.class);
        AbsListView list = notices.findViewById(R.id.id_xListView);
        waitFor(() -> row(list, "本周食谱调整") != null);
        click(row(list, "本周食谱调整").findViewById(R.id.id_share_iv));
        // The share sheet is a PopupWindow, and tapping its first grid item starts the share.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((AbsListView) share.getContentView().findViewById(R.id.share_gridView)).performItemClick(null, 0, 0);
        // The started activity carries the text intent under EXTRA_INTENT. Its text ends with the
        // notice link built from the server URL and the id 1202.
        Intent sent = shadowOf(notices).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.getUrl() + "/html/kindergarten.html?notice=1202"));
        assertFalse(share.isShowing());

        // The right button enters selection mode, and submitting with nothing chosen is refused
        // with the snackbar below.
        click(notices.findViewById(R.id.id_rightLay));
        click(notices.findViewById(R.id.id_submit_tv));
        assertEquals("请选择您需要标记为已读的通知", snackbarText(notices));
        click(row(list, "关于春季运动会的通知"));
        click(row(list, "本周食谱调整"));
        // In selection mode, tapping a row selects it instead of opening its detail.
        assertNull(shadowOf(notices).peekNextStartedActivity());
        click(notices.findViewById(R.id.id_submit_tv));
        tapDialog("确定");
        // Both unread notices are marked, so the unread tab falls to the two extra items and the
        // unread count shows 0.
        waitFor(() -> list.getAdapter().getCount() == 2 && has(notices.findViewById(R.id.id_no_read_num), "0"));
        assertTrue(has(stored("notices", "id", "1201"), "read_by", "1001"));
        assertTrue(has(stored("notices", "id", "1202"), "read_by", "1001"));
        click(notices.findViewById(R.id.id_read_lin));
        // The read tab now lists four notices: the two marked here plus the two read earlier.
        waitFor(() -> list.getAdapter().getCount() == 2 + 4 && row(list, "本周食谱调整") != null);
        leaveAndReturn(main);
        // After the home screen resumes, the badge is hidden because nothing is unread.
        waitFor(() -> !badge.isShown());
    }

    /** Notice detail: no readers yet (read list 404) still marks it read; "nothing left unread" (40021) ends the round. */
    @Test
    public void noticeDetailMarksReadOnceThenStops() throws Exception {
        HomeNoticeActivity notices = open(login(), "园区通知", HomeNoticeActivity.class);
        AbsListView list = notices.findViewById(R.id.id_xListView);
        waitFor(() -> row(list, "本周食谱调整") != null);
        click(row(list, "本周食谱调整"));
        AbsListView unread = next(notices, HomeNoticeDetailActivity.class).findViewById(R.id.id_comment_list);
        // The notice is marked read even though the read list comes back 404.
        waitFor(() -> has(stored("notices", "id", "1202"), "read_by", "1001"));
        settle();
        // With no readers listed, the 已读 row reads 0 people.
        assertTrue(has(row(unread, "已读"), "已读 0 人"));

        click(notices.findViewById(R.id.id_read_lin));
        waitFor(() -> row(list, "家长开放日安排") != null);
        click(row(list, "家长开放日安排"));
        AbsListView comments = next(notices, HomeNoticeDetailActivity.class).findViewById(R.id.id_comment_list);
        waitFor(() -> row(comments, "一定参加！") != null && row(comments, "好的。") != null);
        settle();
        JsonObject read = stored("notices", "id", "1203");
        // settle has left no call running, so these are the final counts: read_num 6 and three
        // read_by entries.
        assertEquals(6, read.get("read_num").getAsInt());
        assertEquals(3, read.getAsJsonArray("read_by").size());
    }

    /** Mailbox: write a mail (an empty one is refused first); reply to it; delete the reply; delete the mail. */
    @Test
    public void mailWrittenRepliedAndDeleted() throws Exception {
        HomeMailActivity mailbox = open(login(), "园长信箱", HomeMailActivity.class);
        AbsListView list = mailbox.findViewById(R.id.id_xListView);
        waitFor(() -> row(list, "请问暑期是否有兴趣班") != null);
        // A reply shows under its mail prefixed with the replier's name.
        assertTrue(has(row(list, "建议午餐多增加一些蔬菜"), "张园长: 感谢您的建议"));
        // This stored mail must not appear in the account's list.
        assertNull(row(list, "希望增加户外活动时间"));

        click(mailbox.findViewById(R.id.id_rightImage));
        HomeMailAddActivity add = next(mailbox, HomeMailAddActivity.class);
        click(add.findViewById(R.id.id_rightLay));
        assertEquals("请输入信件内容", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_content_et)).setText("能否延长下午的接园时间？");
        click(add.findViewById(R.id.id_rightLay));
        waitFor(add::isFinishing);
        JsonObject mail = stored("mails", "content", "能否延长下午的接园时间？");
        assertEquals("1001", mail.get("account_id").getAsString());
        back(mailbox, add);
        waitFor(() -> row(list, "能否延长下午的接园时间") != null);
        // The new mail sits at child index 1 of the list.
        assertTrue(has(list.getChildAt(1), "能否延长下午的接园时间"));

        // The reply button opens the comment input on the mailbox screen itself, not a new screen.
        click(row(list, "能否延长下午的接园时间").findViewById(R.id.id_reply_tv));
        ((EditText) mailbox.findViewById(R.id.id_comment_et)).setText("谢谢园长");
        click(mailbox.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> has(row(list, "能否延长下午的接园时间"), "小明妈妈: 谢谢园长"));
        assertEquals(1, mail.getAsJsonArray("reply").size());
        // A long press on the reply's text opens the dialog holding deleteTv.
        find(row(list, "能否延长下午的接园时间"), "小明妈妈: 谢谢园长").performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        waitFor(() -> row(list, "能否延长下午的接园时间") != null && !has(row(list, "能否延长下午的接园时间"), "谢谢园长"));
        // Deleting the reply empties the mail's stored reply array.
        assertEquals(0, mail.getAsJsonArray("reply").size());

        click(row(list, "能否延长下午的接园时间").findViewById(R.id.id_delete_btn));
        tapDialog("确定");
        waitFor(() -> row(list, "请问暑期是否有兴趣班") != null && row(list, "能否延长下午的接园时间") == null);
        assertNull(stored("mails", "content", "能否延长下午的接园时间？"));
    }

    // ---------------------------------------------------------------- helpers

    /** The first text view under {@code root} whose text contains {@code text}, or null. */
    private static TextView find(View root, String text) {
        // Matches any text that contains the given text, not only an equal one.
        return find(root, text, false);
    }

    /** The same, or with {@code whole} the first whose whole text is {@code text}. */
    private static TextView find(View root, String text, boolean whole) {
        // The search is depth-first, checking the root before its children, so an outer TextView
        // wins over an inner one.
        if (root instanceof TextView && (whole ? ((TextView) root).getText().toString().equals(text)
                : ((TextView) root).getText().toString().contains(text))) {
            return (TextView) root;
        }
        // The instanceof test in the condition guards the cast: a view that is not a ViewGroup
        // runs the loop zero times.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text, whole);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean has(View root, String text) {
        return find(root, text) != null;
    }

    /** The list's row that shows {@code text}, laid out (the list scrolled to it), or null. */
    private static View row(AbsListView list, String text) {
        // For each position, the list is selected there and laid out at 1080x1920, so that row is
        // among the created children. All children are then searched for the text. The first match
        // wins, even if it is not the row at pos.
        for (int pos = 0; pos < list.getCount(); pos++) {
            list.setSelection(pos);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (has(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * Climbs to the nearest ancestor with a click listener. If no ancestor has one, the loop
     * reaches a parent that is not a View and the cast throws.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The home grid's tile with that title. */
    private View tile(MainActivity main, String title) throws Exception {
        // The tap goes to the tile view with the listener, not to its title text view.
        waitFor(() -> has(main.findViewById(R.id.id_my_gridview), title));
        return clickable(find(main.findViewById(R.id.id_my_gridview), title));
    }

    /**
     * next returns the screen of the given type that the tap started.
     */
    private <T extends Activity> T open(MainActivity main, String title, Class<T> screen) throws Exception {
        click(tile(main, title));
        return next(main, screen);
    }

    /** Taps the latest dialog's button that reads {@code label}. */
    private static void tapDialog(String label) {
        // A whole-text match keeps 确定 from matching a longer label that contains it.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, true));
    }

    /** Turns the wheels of the date-time dialog to the values given (null leaves one), then 确定. */
    private static void pick(Integer year, Integer month, Integer day, Integer hour, Integer minute) {
        // Wheels are collected in view-tree order, and indexes 0 to 4 are taken as year, month,
        // day, hour and minute.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(root, wheels);
        if (month != null) {
            // the day wheel's end follows the month, as the dialog's own listener sets it
            wheels.get(2).setMaxValue(LocalDate.of(year, month, 1).lengthOfMonth());
        }
        Integer[] values = {year, month, day, hour, minute};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        click(find(root, "确定", true));
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            pickers(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static void pickDay(Activity screen, LocalDate day) {
        click(screen.findViewById(R.id.id_time_lin));
        pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth(), null, null);
    }

    private void chooseTeacher(Activity add, String name) throws Exception {
        // the popup's adapter is not told of the list, so tap when the list has come, as a user does
        settle();
        click(add.findViewById(R.id.id_teacher_lin));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AbsListView teachers = popup.getContentView().findViewById(R.id.list);
        waitFor(() -> row(teachers, name) != null);
        click(row(teachers, name));
        assertTrue(has(add.findViewById(R.id.id_teacher_tv), name));
    }

    private static void loadMore(AbsListView list) {
        // The more row is found by scrolling the list to it, and its text must be shown before it
        // is tapped.
        View more = find(row(list, "查看更多"), "查看更多");
        assertTrue(more.isShown());
        click(clickable(more));
    }

    /**
     * Returns the first record whose field, read as a string, equals the value, or null. A record
     * that lacks the field throws.
     */
    private JsonObject stored(String collection, String field, String value) {
        for (JsonElement e : server.getStore().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean has(JsonObject o, String list, String id) {
        // contains compares Gson elements by value, so only string elements equal to the id match.
        return o.getAsJsonArray(list).contains(new JsonPrimitive(id));
    }

    private static JsonObject json(String text) {
        // Gson's JsonParser parses leniently, which lets the test data use unquoted keys and
        // single quotes.
        return new JsonParser().parse(text).getAsJsonObject();
    }

    /** Waits until no call is in flight and no answer waits on the main looper (fails if the calls never stop). */
    private void settle() throws Exception {
        // The Api instance's private okHttpClient is read by reflection to get at its dispatcher.
        Field field = Api.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(Api.getInstance(RuntimeEnvironment.getApplication()));
        // The wait ends only when no call is running and the main looper has nothing queued, so
        // answers already posted are handled too.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The child screen closed: its result goes back to the caller as the framework hands it. */
    private static void back(Activity caller, Activity child) {
        // The caller receives the child's start intent, result code and result data, which
        // triggers its activity-result handling.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The screen is left for another and shown again (paused, then resumed). */
    private static void leaveAndReturn(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // Idling the main looper runs whatever the resume posted, such as a list reload.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
