/*
 * Robolectric tests that edit the test server's JSON store, log in, and then read MainActivity's
 * home page: the kid's name and age, the school name, the grid's tile titles, the notices badge
 * and the screen each tile starts. Every store change is made before homeWith calls login(), so
 * the page loads the changed data. homeWith applies module switches and waits for the main view.
 * tile and titles read the grid's children by their item_title text.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.common.lib.utils.CacheUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.StaticDataUtils;
import com.velneto.model.home.KindergartenModel;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.kidplayground.KidPlayActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page: kid header, the module grid from the server's switches, the notice badge, the tiles. */
public class HomePageTest extends AppTestCase {

    /**
     * Returns the first grid child whose item_title text equals the title exactly, or null. Only
     * the children the grid has created are searched.
     */
    private static View tile(GridView grid, String title) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.item_title);
            if (title.equals(t.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Titles are collected in child order, and the tests compare that order against their expected
     * lists.
     */
    private static List<String> titles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return out;
    }

    /**
     * The arguments are name/value pairs: an even index holds a switch name and the next index
     * holds its value, so ("live_model", "0") sets modules.live_model to "0". An odd count throws
     * at switches[i + 1]. With no arguments, the store is left as seeded.
     */
    private MainActivity homeWith(String... switches) throws Exception {
        JsonObject modules = server.getStore().getAsJsonObject("modules");
        for (int i = 0; i < switches.length; i += 2) {
            modules.addProperty(switches[i], switches[i + 1]);
        }
        MainActivity main = login();
        // Once main_view is visible, the home page's views are filled in for the asserts that
        // follow.
        waitFor(() -> main.findViewById(R.id.main_view).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void homePageShowsKidModulesBadgeAndOpensEachTile() throws Exception {
        // one of the two notices the account has not read is read now: the badge counts one
        for (JsonElement n : server.getStore().getAsJsonArray("notices")) {
            if ("1201".equals(n.getAsJsonObject().get("id").getAsString())) {
                n.getAsJsonObject().getAsJsonArray("read_by").add("1001");
            }
        }
        // live_model is set to "0" here, and the expected list below has no 在线视频 tile. The switch
        // test, which leaves live_model as stored, does show that tile.
        MainActivity main = homeWith("live_model", "0");
        GridView grid = main.findViewById(R.id.id_my_gridview);
        TextView badge = tile(grid, "园区通知").findViewById(R.id.id_remind);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // id_name_tv holds the name and the age separated by a space: index 0 is the name here,
        // and index 1 is the age in the birthday test.
        assertEquals("陈小明", ((TextView) main.findViewById(R.id.id_name_tv)).getText().toString().split(" ")[0]);
        assertEquals("阳光幼儿园", ((TextView) main.findViewById(R.id.id_kindergarten)).getText().toString());
        assertEquals(Arrays.asList("安全接送", "园区通知", "园区圈子", "课程安排", "营养餐谱", "亲子任务", "园长信箱", "儿童乐园",
                "老师留言", "校园简介", "校车轨迹"), titles(grid));

        // the school's info comes back in no fixed order with the rest: the intro tile and name read it
        waitFor(() -> CacheUtils.getInstance().loadCache(StaticDataUtils.KINDERGARTENINFO) != null);
        // Entries are in the same order as the eleven titles asserted above, so grid child i is
        // paired with screens[i].
        Class<?>[] screens = {HomeSignActivity.class, HomeNoticeActivity.class, HomeCommunityNewActivity.class,
                HomeCourseNewActivity.class, HomeFoodActivity.class, HomeHomeworkActivity.class, HomeMailActivity.class,
                KidPlayActivity.class, HomeRemindActivity.class, CommonWebViewActivity.class, HomeGpsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(grid.getChildAt(i));
            // getNextStartedActivity takes the intent off the queue, so each click is checked
            // against only the start it caused.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // This click comes after the cache wait, so the intro intent carries the school's
        // KindergartenModel under "share".
        click(tile(grid, "校园简介"));
        assertEquals("阳光幼儿园", ((KindergartenModel) shadowOf(main).getNextStartedActivity().getSerializableExtra("share")).getData().getName());
        // The school name view opens the same web screen with the same "share" extra as the intro
        // tile.
        click(main.findViewById(R.id.id_kindergarten));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("阳光幼儿园", ((KindergartenModel) intro.getSerializableExtra("share")).getData().getName());
    }

    /** A kid whose birthday is still to come this year is a year younger than the years between. */
    @Test
    public void kidAgeBeforeBirthdayThisYear() throws Exception {
        for (JsonElement k : server.getStore().getAsJsonArray("kids")) {
            if ("501".equals(k.getAsJsonObject().get("id").getAsString())) {
                // The birthday is five years back plus one day. Whole years between the dates
                // count as five, but this year's birthday is tomorrow, so the label must read 4岁.
                k.getAsJsonObject().addProperty("birthday", LocalDate.now().minusYears(5).plusDays(1).toString());
            }
        }
        MainActivity main = homeWith();
        assertEquals("4岁", ((TextView) main.findViewById(R.id.id_name_tv)).getText().toString().split(" ")[1]);
    }

    /** A module shows when its switch, or one of its two switches, is "1". */
    @Test
    public void moduleSwitchesDecideTheTiles() throws Exception {
        // Compared with the first test's list, 安全接送 and 儿童乐园 are gone, and 在线视频 leads because
        // live_model is left as stored. Each pair with one "1" still shows its tile.
        MainActivity main = homeWith("kid_sign_model", "0", "group_school_model", "0", "group_class_model", "1",
                "play_video_model", "0", "play_voice_model", "0", "parent_notice_model", "0", "teacher_notice_model", "1");
        GridView grid = main.findViewById(R.id.id_my_gridview);
        assertEquals(Arrays.asList("在线视频", "园区通知", "园区圈子", "课程安排", "营养餐谱", "亲子任务", "园长信箱",
                "老师留言", "校园简介", "校车轨迹"), titles(grid));
    }
}
