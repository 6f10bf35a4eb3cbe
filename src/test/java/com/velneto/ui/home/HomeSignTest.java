/*
 * Drives the home page's safe pick-up screens end to end under Robolectric against the test
 * server's JSON store. The screens covered are the sign list, rules, ranking, card log, card
 * binding, leave and proxy pick-up forms. Most tests enter through openSign, move from screen to
 * screen with next, then check both the rendered text and the store objects the server changed.
 * rows, texts and collect flatten list rows into pipe-joined strings, so expected text is written
 * as one sequence. pickDay reads the calendar widget's private page and cell fields by reflection
 * to find which cell to tap.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.common.lib.widget.flexibleCalendar.CalendarBean;
import com.common.lib.widget.flexibleCalendar.CalendarDateView;
import com.common.lib.widget.flexibleCalendar.CalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.more.MoreChildinfoActivity;
import com.velneto.ui.more.MoreParentInfoActivity;
import com.velneto.ui.more.MoreParentListActivity;
import com.velneto.ui.more.MoreUserinfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** Safe pick-up, from the home page's 安全接送 tile. */
public class HomeSignTest extends AppTestCase {

    /**
     * Every relative date in the tests comes from this one value, so seeded records and expected
     * row text share a single reference day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Holds the activity returned by the latest login; openSign and the profile test both set it.
     */
    private MainActivity main;

    /** The day's entries of every kind, other days picked (a noon remark as 下午), a comment on a leave, then deleted. */
    @Test
    public void signListShowsPickedDayAndLeaveComments() throws Exception {
        // openSign has already waited for the list to hold more than its header, so today's rows
        // can be read at once.
        HomeSignActivity sign = openSign();
        ListView list = sign.findViewById(R.id.list);
        String shown = texts(rows(list));
        // The empty segment between 签到 and the time is a visible TextView with no text, which
        // texts still closes with a pipe.
        assertTrue(shown, shown.contains("签到||上午 08:02 卡号：0012345678|"));
        assertTrue(shown, shown.contains("老师评语|上午 10:15|上午户外活动表现很积极。|"));
        assertTrue(shown, shown.contains("请假|上午 07:40|待审核|带孩子去医院复查，下午请假。|"));
        assertTrue(shown, shown.contains("代接人：|舅舅|13900139001|今天舅舅来接。|"));

        // Picking a day reloads the list asynchronously, so the lambda polls until the new day's
        // text is rendered.
        pickDay(sign, today.minusDays(2));
        waitFor(() -> texts(rows(list)).contains("今天午饭吃得很好"));
        shown = texts(rows(list));
        assertTrue(shown, shown.contains("老师评语|下午 12:30|今天午饭吃得很好，午睡也很安稳。|"));
        pickDay(sign, today.minusDays(3));
        waitFor(() -> texts(rows(list)).contains("孩子发烧，请假一天在家休息。"));
        // The earlier day has no proxy pick-up by 舅舅, so that entry must be gone from the list.
        assertFalse(texts(rows(list)).contains("舅舅"));
        // Gson hands back the array held inside the store, so later size checks see what the
        // server added or removed.
        JsonArray comments = find("leaves", "801").getAsJsonArray("comments");
        // Index 0 is the list header, as rulesAndRanking reads it; index 1 is the day's leave row.
        click(rows(list)[1].findViewById(R.id.id_reply_btn));
        // Submitting with the comment box still empty must show the prompt rather than post
        // anything.
        click(sign.findViewById(R.id.id_addcomment_tv));
        assertEquals("说点什么吧...", snackbarText(sign));
        ((EditText) sign.findViewById(R.id.id_comment_et)).setText("谢谢老师关心");
        click(sign.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> texts(rows(list)).contains("|小明妈妈:谢谢老师关心 |"));
        // The leave had two comments before; the new one is appended third.
        assertEquals(3, comments.size());
        // The new comment is stored under account 1001, the logged-in parent shown as 小明妈妈.
        assertEquals("1001", comments.get(2).getAsJsonObject().get("account_id").getAsString());

        // Tapping one's own comment opens a dialog with a delete action, followed by a
        // confirmation dialog.
        click(withText(rows(list)[1], "小明妈妈:谢谢老师关心 "));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !texts(rows(list)).contains("谢谢老师关心"));
        // Deleting removes the comment from the store, so the count returns to two.
        assertEquals(2, comments.size());
    }

    /** The rules from the list's header, the month's ranking from the menu with the rank the header shows. */
    @Test
    public void rulesAndRanking() throws Exception {
        HomeSignActivity sign = openSign();
        // The header's rank is read before leaving the screen, so the ranking row can later be
        // matched against it.
        View header = rows(sign.findViewById(R.id.list))[0];
        String rank = ((TextView) header.findViewById(R.id.id_rank_tv)).getText().toString();
        click(header.findViewById(R.id.id_rule));
        HomeSignRuleActivity rules = next(sign, HomeSignRuleActivity.class);
        // Rules load asynchronously; the test waits on the sign-out container being filled, then
        // reads both containers.
        waitFor(() -> ((ViewGroup) rules.findViewById(R.id.id_sign_out_lin)).getChildCount() > 0);
        assertEquals("07:30-08:30|迟到早退控在10分钟之内|", texts(rules.findViewById(R.id.id_sign_in_lin)));
        assertEquals("16:30-18:00|迟到早退控在10分钟之内|", texts(rules.findViewById(R.id.id_sign_out_lin)));

        menu(sign, R.id.id_sign_rank_tv);
        HomeSignRankActivity ranking = next(sign, HomeSignRankActivity.class);
        ListView list = ranking.findViewById(R.id.id_xListView);
        waitFor(() -> texts(rows(list)).contains("孙乐乐"));
        View[] rows = rows(list);
        // Row 1 of the ranking must show 赵小红.
        assertTrue(texts(rows[1]).contains("赵小红"));
        for (View row : rows) {
            String t = texts(row);
            // 我的宝贝 must appear on the child's own row and on no other row, so the two checks must
            // agree for each row.
            assertEquals(t, t.contains("陈小明"), t.contains("我的宝贝"));
            if (t.contains("陈小明")) {
                // The rank shown in the header is printed after the full-width NO． prefix on the
                // child's row.
                assertTrue(t, t.startsWith("NO．" + rank + "|"));
            }
        }
    }

    /** The card log lists the month's swipes (noon ones as 下午) and scrolls to the day picked. */
    @Test
    public void cardLogScrollsToPickedDay() throws Exception {
        // Three swipes fall on the 3rd of the current month, with one at noon, and one falls in
        // the previous month to prove the log filters by month.
        YearMonth month = YearMonth.from(today);
        JsonArray swipes = server.getStore().getAsJsonArray("swipes");
        swipes.add(swipe(month.atDay(3) + " 08:01:00"));
        swipes.add(swipe(month.atDay(3) + " 12:30:00"));
        swipes.add(swipe(month.atDay(3) + " 16:50:00"));
        swipes.add(swipe(month.minusMonths(1).atDay(20) + " 08:00:00"));
        // Counts every stored swipe whose do_time starts with the yyyy-MM form of this month,
        // seeded ones included. With three added this month, inMonth equals the store's own
        // same-month swipes plus three.
        int inMonth = 0;
        for (JsonElement w : swipes) {
            inMonth += w.getAsJsonObject().get("do_time").getAsString().startsWith(month.toString()) ? 1 : 0;
        }
        HomeSignActivity sign = openSign();
        menu(sign, R.id.id_sign_log_tv);
        HomeSignLogActivity log = next(sign, HomeSignLogActivity.class);
        ListView list = log.findViewById(R.id.list);
        waitFor(() -> texts(rows(list)).contains(month.atDay(3).toString()));
        // The adapter must hold exactly this month's swipes, no more and no fewer.
        assertEquals(inMonth, list.getAdapter().getCount());
        assertFalse(texts(rows(list)).contains(month.minusMonths(1).toString()));
        // A 12:30 swipe is labelled 下午, so noon counts as afternoon.
        assertEquals("陈小明|" + month.atDay(3) + "|下午 12:30 卡号：0012345678|", texts(row(list, " 12:30 ")));
        // Picking the 3rd moves the list selection to that day's 16:50 row, which the check below
        // reads.
        pickDay(log, month.atDay(3));
        assertEquals("陈小明|" + month.atDay(3) + "|下午 16:50 卡号：0012345678|", texts(rows(list)[list.getSelectedItemPosition()]));
    }

    /** The account's cards; a number bound (not an empty one, not a bound one); every card deleted. */
    @Test
    public void cardBindingBindsAndDeletes() throws Exception {
        HomeSignActivity sign = openSign();
        // The binding button sits in the list header, row 0.
        click(rows(sign.findViewById(R.id.list))[0].findViewById(R.id.id_binding_btn));
        HomeSignCardBandingActivity cards = next(sign, HomeSignCardBandingActivity.class);
        ListView list = cards.findViewById(R.id.list);
        // The account starts with two bound cards.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("小明妈妈•阳光幼儿园|0012345678|解除绑定|小明妈妈•阳光幼儿园|0012345679|解除绑定|", texts(rows(list)));
        // An empty card number is refused before any request.
        click(cards.findViewById(R.id.id_submit_btn));
        assertEquals("卡号不能为空", snackbarText(cards));
        ((EditText) cards.findViewById(R.id.id_input_card)).setText("0099887766");
        click(cards.findViewById(R.id.id_submit_btn));
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("1001", findBy("cards", "no", "0099887766").get("account_id").getAsString());
        ((EditText) cards.findViewById(R.id.id_input_card)).setText("0087654321");
        click(cards.findViewById(R.id.id_submit_btn));
        waitFor(() -> "该卡已被绑定".equals(snackbarText(cards)));

        // Deletes the top row three times, waiting each time for the count to drop by one. left is
        // copied into a final local because the lambda must capture a fixed value.
        for (int n = 3; n > 0; n--) {
            final int left = n - 1;
            click(rows(list)[0].findViewById(R.id.id_del_banding));
            click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            waitFor(() -> list.getAdapter().getCount() == left);
        }
        // One card stays in the store, and this account's list never showed it.
        assertEquals(1, server.getStore().getAsJsonArray("cards").size());
        // After its cards change, the binding screen reports RESULT_OK with the bl extra set to
        // true.
        assertEquals(Activity.RESULT_OK, shadowOf(cards).getResultCode());
        assertTrue(shadowOf(cards).getResultIntent().getBooleanExtra("bl", false));
    }

    /** Cards from More: the profile's and a parent's card counts follow the binding screen; a parent's card is the parent's. */
    @Test
    public void cardBindingFromProfileAndParentInfo() throws Exception {
        main = login();
        click(main.findViewById(R.id.id_more_lin));
        click(main.findViewById(R.id.id_userinfo_lin));
        MoreUserinfoActivity profile = next(main, MoreUserinfoActivity.class);
        bindCard(profile, "0099887766");
        // The profile's card count must follow the binding screen's result, and so must the
        // locally stored user info.
        assertEquals("3张", ((TextView) profile.findViewById(R.id.id_sign_tv)).getText().toString());
        assertEquals(3, LebaosApplication.mLebaoDataBase.loadUserInfo().getData().getCard_no().size());

        click(main.findViewById(R.id.id_mychild_lin));
        MoreChildinfoActivity child = next(main, MoreChildinfoActivity.class);
        click(child.findViewById(R.id.id_parent_num_lin));
        MoreParentListActivity parents = next(child, MoreParentListActivity.class);
        ListView list = parents.findViewById(R.id.id_parent_lv);
        waitFor(() -> texts(rows(list)).contains("小明爸爸"));
        // Taps every row naming 小明爸爸, which opens that parent's info screen.
        for (View row : rows(list)) {
            if (texts(row).contains("小明爸爸")) {
                click(row);
            }
        }
        MoreParentInfoActivity father = next(parents, MoreParentInfoActivity.class);
        TextView count = father.findViewById(R.id.id_sign_tv);
        // The father's info loads asynchronously and starts with one card.
        waitFor(() -> "1张".equals(count.getText().toString()));
        bindCard(father, "0055555555");
        assertEquals("2张", count.getText().toString());
        // A card bound from the father's screen belongs to account 1002, not to the logged-in
        // account.
        assertEquals("1002", findBy("cards", "no", "0055555555").get("account_id").getAsString());
    }

    /** A leave request with dates, a teacher from the list and two photos; then listed, commented and deleted. */
    @Test
    public void leaveRequestAddedWithPhotosThenCommentedAndDeleted() throws Exception {
        HomeSignActivity sign = openSign();
        menu(sign, R.id.id_leave_add_tv);
        HomeSignLeaveaddActivity add = next(sign, HomeSignLeaveaddActivity.class);
        ((EditText) add.findViewById(R.id.id_content_et)).setText("感冒了在家休息");
        // Submitting with text but no start time is refused with the start-time prompt.
        click(add.findViewById(R.id.id_submit_tv));
        assertEquals("请选择开始时间！", snackbarText(add));
        LocalDate tomorrow = today.plusDays(1);
        // 09:00 to 17:30 on the same day is 8.5 hours, which is shown with two decimals as 8.50小时.
        pickTime(add, R.id.id_starttime_lin, tomorrow, 9, 0);
        pickTime(add, R.id.id_endtime_lin, tomorrow, 17, 30);
        assertEquals("8.50小时", ((TextView) add.findViewById(R.id.id_leavetime_tv)).getText().toString());
        click(add.findViewById(R.id.id_teacher_lin));
        // The teacher picker is a popup window, so its list is taken from the application's latest
        // popup.
        ListView teachers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        waitFor(() -> teachers.getAdapter().getCount() == 3);
        assertEquals("王老师|李老师|张园长|", texts(rows(teachers)));
        // Row 1 is 李老师, stored as teacher_id 2002 below.
        click(rows(teachers)[1]);
        assertEquals("李老师", ((TextView) add.findViewById(R.id.id_teacher_tv)).getText().toString());

        // Two picture files with distinct text contents let the uploaded copies be told apart
        // later through get.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[][] pics = {"leave-pic-1".getBytes("UTF-8"), "leave-pic-2".getBytes("UTF-8")};
        Files.write(new File(dir, "l1.jpg").toPath(), pics[0]);
        Files.write(new File(dir, "l2.jpg").toPath(), pics[1]);
        // Child 0 of the image strip is the add-picture cell.
        click(((RecyclerView) add.findViewById(R.id.id_imgs_recy)).getChildAt(0).findViewById(R.id.id_addpic_img));
        // The start intent is peeked so that the same intent can be handed back with the
        // selector's result.
        Intent pick = shadowOf(add).peekNextStartedActivity();
        MultiImageSelectorActivity selector = next(add, MultiImageSelectorActivity.class);
        // The image grid is the first child of the image_grid container; the items at positions 1
        // and 2 are selected.
        AbsListView grid = (AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        click(selector.findViewById(R.id.id_rightLay));
        // Robolectric does not carry results back on its own, so the selector's result code and
        // intent are delivered to the form by hand.
        shadowOf(add).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        click(add.findViewById(R.id.id_submit_tv));
        // Submitting the form shows a confirmation dialog, which must be accepted before the
        // request goes out.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "请假申请提交成功，等待老师审核".equals(snackbarText(add)));
        JsonObject leave = findBy("leaves", "content", "感冒了在家休息");
        assertEquals(tomorrow + " 09:00", leave.get("start_time").getAsString());
        assertEquals("2002", leave.get("teacher_id").getAsString());
        JsonArray res = leave.getAsJsonArray("res");
        assertEquals(2, res.size());
        List<String> served = new ArrayList<>();
        for (JsonElement r : res) {
            // Each stored res key is fetched from the server, so the check compares the uploaded
            // bytes and not only the count.
            served.add(get(r.getAsJsonObject().get("res").getAsString()));
        }
        assertTrue(served.contains("leave-pic-1") && served.contains("leave-pic-2"));

        menu(sign, R.id.id_leave_list_tv);
        HomeSignLeaveActivity leaves = next(sign, HomeSignLeaveActivity.class);
        ListView list = leaves.findViewById(R.id.list);
        waitFor(() -> texts(rows(list)).contains("感冒了在家休息"));
        assertEquals(3, list.getAdapter().getCount());
        // The row shows the pending status, the text, the time span, the hours as 共8.50时 and the
        // chosen reviewer.
        assertTrue(texts(row(list, "感冒了")).contains("|待审核|感冒了在家休息|时间：" + tomorrow + " 09:00 至 " + tomorrow + " 17:30|共8.50时|审核人：李老师|"));
        click(row(list, "感冒了").findViewById(R.id.id_reply_btn));
        ((EditText) leaves.findViewById(R.id.id_comment_et)).setText("请老师多关照");
        click(leaves.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> texts(rows(list)).contains("小明妈妈:请老师多关照"));
        // leave is the store object itself, so the posted comment appears in its comments array.
        assertEquals(1, leave.getAsJsonArray("comments").size());
        click(row(list, "感冒了").findViewById(R.id.id_delete_btn));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !texts(rows(list)).contains("感冒了在家休息"));
        // After deletion the store holds three leave records.
        assertEquals(3, server.getStore().getAsJsonArray("leaves").size());
    }

    /** A proxy pick-up (name, phone, note, needs confirmation) added, listed in its month, found by day, deleted. */
    @Test
    public void proxyPickupAddedListedAndDeleted() throws Exception {
        // Uses the 3rd of this month, or the 4th when today is the 3rd, so the seeded record never
        // falls on today.
        LocalDate other = YearMonth.from(today).atDay(today.getDayOfMonth() == 3 ? 4 : 3);
        // The copy leaves seeded record 901 untouched while adding a second record, 950, for 外公 on
        // the other day.
        JsonObject earlier = find("insteads", "901").deepCopy();
        earlier.addProperty("id", "950");
        earlier.addProperty("instead_man", "外公");
        earlier.addProperty("add_time", other + " 09:00:00");
        server.getStore().getAsJsonArray("insteads").add(earlier);
        HomeSignActivity sign = openSign();
        menu(sign, R.id.id_stead_add_tv);
        HomeSignSteadaddActivity add = next(sign, HomeSignSteadaddActivity.class);
        ((EditText) add.findViewById(R.id.id_content_et)).setText("下午姑姑来接");
        ((EditText) add.findViewById(R.id.id_name_et)).setText("姑姑");
        // Name and note without a phone number are refused with the phone prompt.
        click(add.findViewById(R.id.id_submit_tv));
        assertEquals("请输入代接人电话！", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_phone_et)).setText("13700137000");
        // Tapping the confirm row makes the request need confirmation, stored as need_confirm 1.
        click(add.findViewById(R.id.id_confirm_lin));
        click(add.findViewById(R.id.id_submit_tv));
        waitFor(() -> "代接申请提交成功，等待老师审核".equals(snackbarText(add)));
        JsonObject stead = findBy("insteads", "instead_man", "姑姑");
        assertEquals("13700137000", stead.get("instead_tel").getAsString());
        assertEquals("1", stead.get("need_confirm").getAsString());

        menu(sign, R.id.id_stead_list_tv);
        HomeSignSteadActivity steads = next(sign, HomeSignSteadActivity.class);
        ListView list = steads.findViewById(R.id.list);
        waitFor(() -> texts(rows(list)).contains("姑姑"));
        assertTrue(texts(row(list, "姑姑")).contains("|代接人：|姑姑|13700137000|下午姑姑来接|审核 - 待处理|"));
        // The count is taken before deletion so the wait below can expect exactly one fewer.
        int count = list.getAdapter().getCount();
        // Picking the other day selects the row of the seeded 外公 record.
        pickDay(steads, other);
        assertTrue(texts(rows(list)[list.getSelectedItemPosition()]).contains("|外公|"));
        click(row(list, "姑姑").findViewById(R.id.id_delete_btn));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> list.getAdapter().getCount() == count - 1);
        assertFalse(texts(rows(list)).contains("姑姑"));
        // The store holds four proxy records after the new one is deleted.
        assertEquals(4, server.getStore().getAsJsonArray("insteads").size());
    }

    /** A month or day with nothing (the server's 404) empties the log, proxy and leave lists. */
    @Test
    public void emptyMonthOrDayShowsNoData() throws Exception {
        HomeSignActivity sign = openSign();
        menu(sign, R.id.id_sign_log_tv);
        HomeSignLogActivity log = next(sign, HomeSignLogActivity.class);
        ListView logs = log.findViewById(R.id.list);
        waitFor(() -> texts(rows(logs)).contains("卡号"));
        // The next-month arrow asks for a month with no swipes; the server's 404 must empty the
        // list down to the no-data text.
        click(log.findViewById(R.id.id_nextweek_img));
        waitFor(() -> texts(rows(logs)).contains("暂无刷卡记录") && !texts(rows(logs)).contains("卡号"));

        menu(sign, R.id.id_stead_list_tv);
        HomeSignSteadActivity stead = next(sign, HomeSignSteadActivity.class);
        ListView steads = stead.findViewById(R.id.list);
        waitFor(() -> texts(rows(steads)).contains("代接人"));
        click(stead.findViewById(R.id.id_nextweek_img));
        waitFor(() -> texts(rows(steads)).contains("暂无代接记录") && !texts(rows(steads)).contains("代接人"));

        menu(sign, R.id.id_leave_list_tv);
        HomeSignLeaveActivity leave = next(sign, HomeSignLeaveActivity.class);
        ListView leaves = leave.findViewById(R.id.list);
        waitFor(() -> texts(rows(leaves)).contains("请假两天"));
        // Ten days back has no leave, so the list shows only the no-data text.
        pickDay(leave, today.minusDays(10));
        waitFor(() -> texts(rows(leaves)).contains("暂无请假记录") && !texts(rows(leaves)).contains("请假两天"));
    }

    /** The leave form refuses a start before today and an end before the start, before any call. */
    @Test
    public void leaveFormRefusesWrongTimes() throws Exception {
        HomeSignActivity sign = openSign();
        menu(sign, R.id.id_leave_add_tv);
        HomeSignLeaveaddActivity add = next(sign, HomeSignLeaveaddActivity.class);
        TextView start = add.findViewById(R.id.id_starttime_tv);
        TextView end = add.findViewById(R.id.id_endtime_tv);
        // A start before today is refused and the start field stays empty.
        pickTime(add, R.id.id_starttime_lin, today.minusDays(1), 9, 0);
        assertEquals("开始时间不能早于当天", snackbarText(add));
        assertEquals("", start.getText().toString());
        // An end before the start is refused; the end stays empty and the valid start is kept.
        pickTime(add, R.id.id_starttime_lin, today.plusDays(2), 9, 0);
        pickTime(add, R.id.id_endtime_lin, today.plusDays(1), 9, 0);
        assertEquals("结束时间不能早于开始时间哦！", snackbarText(add));
        assertEquals("", end.getText().toString());
        assertEquals(today.plusDays(2) + " 09:00", start.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and taps the 安全接送 tile; the sign list has answered. */
    private HomeSignActivity openSign() throws Exception {
        // The grid fills asynchronously, so each poll scans its children and taps the 安全接送 tile
        // once it appears. Returning true ends the wait, so the tile is tapped only once.
        main = login();
        GridView grid = main.findViewById(R.id.id_my_gridview);
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if ("安全接送".equals(((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
                    click(grid.getChildAt(i));
                    return true;
                }
            }
            return false;
        });
        HomeSignActivity sign = next(main, HomeSignActivity.class);
        ListView list = sign.findViewById(R.id.list);
        // More than one row means the header plus at least one entry has loaded.
        waitFor(() -> list.getAdapter().getCount() > 1);
        return sign;
    }

    /** On a profile screen: the card row, a number bound on the binding screen, back with its result. */
    private void bindCard(Activity from, String no) throws Exception {
        click(from.findViewById(R.id.id_sign_lin));
        // The request is peeked so that the binding screen's result can be handed back to the
        // calling screen with it.
        Intent request = shadowOf(from).peekNextStartedActivity();
        HomeSignCardBandingActivity cards = next(from, HomeSignCardBandingActivity.class);
        ListView list = cards.findViewById(R.id.list);
        // Waits for the existing cards to load, then for exactly one more after submitting.
        waitFor(() -> list.getAdapter().getCount() > 0);
        int before = list.getAdapter().getCount();
        ((EditText) cards.findViewById(R.id.id_input_card)).setText(no);
        click(cards.findViewById(R.id.id_submit_btn));
        waitFor(() -> list.getAdapter().getCount() == before + 1);
        // Leaving through the left button sets the result, which is then delivered by hand because
        // Robolectric does not route it.
        click(cards.findViewById(R.id.id_leftLay));
        shadowOf(from).receiveResult(request, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    /**
     * Looks up a store record by its id field, as findBy does for any field.
     */
    private JsonObject find(String coll, String id) {
        return findBy(coll, "id", id);
    }

    /**
     * Scans the named collection for the first record whose field equals the value. A miss fails
     * the test with an AssertionError.
     */
    private JsonObject findBy(String coll, String field, String value) {
        for (JsonElement e : server.getStore().getAsJsonArray(coll)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + value + " in " + coll);
    }

    /**
     * Builds a swipe for kid 501 on card 0012345678, the card the log rows print.
     */
    private static JsonObject swipe(String time) {
        JsonObject w = new JsonObject();
        w.addProperty("kid_id", "501");
        w.addProperty("do_time", time);
        w.addProperty("card_no", "0012345678");
        w.addProperty("pic", "seed/s1.jpg");
        return w;
    }

    /** The file the server serves under the key, as text. */
    private String get(String key) throws Exception {
        // Keeps the server's host and port and uses the key as the path.
        URI base = URI.create(server.getUrl());
        try (InputStream in = new URI("http", null, base.getHost(), base.getPort(), "/" + key, null, null).toURL().openStream()) {
            // Reads what a single read returns, up to 64 bytes, which is enough for the short test
            // payloads.
            byte[] buf = new byte[64];
            int n = in.read(buf);
            return new String(buf, 0, n, "UTF-8");
        }
    }

    /** The rows a list's adapter makes, as the list shows them. */
    private static View[] rows(ListView list) {
        // When a list has header views, ListView's adapter wraps them, so index 0 is the header.
        // getView with a null convertView builds a fresh view for each position.
        View[] out = new View[list.getAdapter().getCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.getAdapter().getView(i, null, list);
        }
        return out;
    }

    /** The row that shows the text. */
    private static View row(ListView list, String text) {
        // Returns the first row whose flattened text contains the text; if none does, the test
        // fails.
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The shown texts under the views, each followed by |. */
    private static String texts(View... views) {
        // For example, a row with visible TextViews 请假, 上午 07:40 and 待审核 yields 请假|上午 07:40|待审核|.
        StringBuilder sb = new StringBuilder();
        for (View v : views) {
            collect(v, sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not visible is skipped together with all its children, so hidden labels
        // never reach the text.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text is collected.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Searches depth first for the first TextView whose whole text equals the text, and returns
     * null if there is none.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The sign list's menu, then one of its items. */
    private static void menu(HomeSignActivity sign, int item) {
        // The right-hand header button opens the popup menu; the item is found in that popup's
        // content view.
        click(sign.findViewById(R.id.id_rightLay));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** The time picker of a field: the wheels turned to the day and time, confirmed. */
    private static void pickTime(Activity a, int field, LocalDate day, int hour, int minute) {
        // The wheels are filled in the order they are found, depth first: year, month, day, hour,
        // minute.
        click(a.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        wheels.get(2).setValue(day.getDayOfMonth());
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        click(withText(dialog.getWindow().getDecorView(), "确定"));
    }

    /**
     * A NumberPicker is itself a ViewGroup, so it is matched before the ViewGroup branch, which
     * keeps its inner children out of the list.
     */
    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Turns the calendar to the day's month and taps the day's cell. */
    private static void pickDay(Activity a, LocalDate day) throws Exception {
        CalendarDateView calendar = a.findViewById(R.id.calendarDateView);
        // Cell 15 of the current page is taken as a day of the shown month.
        CalendarBean shown = beans(page(calendar)).get(15);
        // Counts the whole months between the shown month and the target; for example, shown month
        // 11 and a target in month 2 of the next year give 12 + 2 - 11 = 3 forward taps.
        int months = (day.getYear() - shown.year) * 12 + day.getMonthValue() - shown.moth;
        // A negative count taps the previous arrow instead, the same number of times.
        for (int i = 0; i < Math.abs(months); i++) {
            click(a.findViewById(months < 0 ? R.id.id_preweek_img : R.id.id_nextweek_img));
        }
        // The page is read again after paging because the current item has changed.
        CalendarView page = page(calendar);
        List<CalendarBean> beans = beans(page);
        for (int i = 0; i < beans.size(); i++) {
            CalendarBean b = beans.get(i);
            // Cells with a nonzero mothFlag are skipped even when their date matches.
            if (b.mothFlag == 0 && b.year == day.getYear() && b.moth == day.getMonthValue() && b.day == day.getDayOfMonth()) {
                click(page.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    @SuppressWarnings("unchecked")
    private static CalendarView page(CalendarDateView calendar) throws Exception {
        // Reads the private mViews map of pages and returns the one at the current item.
        Field views = CalendarDateView.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return ((SparseArray<CalendarView>) views.get(calendar)).get(calendar.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    private static List<CalendarBean> beans(CalendarView page) throws Exception {
        // Reads the private mBeans list; pickDay pairs bean i with child i of the page.
        Field beans = CalendarView.class.getDeclaredField("mBeans");
        beans.setAccessible(true);
        return (List<CalendarBean>) beans.get(page);
    }
}
