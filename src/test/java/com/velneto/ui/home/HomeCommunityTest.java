/*
 * Walks the app from login to the community screen behind a Home grid tile, then checks each
 * visible result against the fake server's store, whose "groups" array holds the posts. The row
 * helpers scroll a ListView position into view before reading it, because a ListView only has
 * child views for visible positions. post looks up the stored copy of a post, and popupButton
 * reaches into the most recent popup window. Steps inside a test depend on one another: list
 * positions and like or comment counts checked later are the ones left by the earlier steps.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.growing.GrowAddActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The community circle from its Home tile: list by page, like, comment, reply, delete, share, detail, forward. */
public class HomeCommunityTest extends AppTestCase {

    /**
     * Logs in and waits until the Home grid has laid out its tiles. It then clicks every tile
     * whose title matches the community tile's text, since the loop does not stop at the first
     * match, and returns the activity that click started.
     */
    private HomeCommunityNewActivity open() throws Exception {
        MainActivity main = login();
        GridView grid = main.findViewById(R.id.id_my_gridview);
        waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("园区圈子".equals(((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
                click(grid.getChildAt(i));
            }
        }
        return next(main, HomeCommunityNewActivity.class);
    }

    /** The row at a list position (the list's pull header is position 0), scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection scrolls the list, and idling the main looper lets the layout run.
        // getChildAt counts only visible children, so the first visible position is subtracted:
        // for position 12 with position 8 first on screen, child 4 is returned.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Posts shown (the list adds its pull header and footer). */
    private static int count(ListView list) {
        // With 10 posts loaded the adapter reports 12, because of the header and footer.
        return list.getAdapter().getCount() - 2;
    }

    /** A post's text, likes and comments as its row shows them. */
    private static String line(ListView list, int position) {
        View row = row(list, position);
        // Joins the content, the like count and the comment count with single spaces, giving
        // strings such as "... 2 2" that the tests compare whole or by suffix.
        return ((TextView) row.findViewById(R.id.id_content_tv)).getText() + " " + ((TextView) row.findViewById(R.id.id_up_tv)).getText()
                + " " + ((TextView) row.findViewById(R.id.id_comment_tv)).getText();
    }

    /**
     * Scans the store's posts in order and compares ids as strings. A null result is how the tests
     * confirm that a post was deleted on the server.
     */
    private JsonObject post(String id) {
        for (JsonElement e : server.getStore().getAsJsonArray("groups")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static View popupButton(int id) {
        // Reads whichever popup the application opened last, so it must be called after the click
        // that opens the wanted popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String commentText(View row, int index) {
        ViewGroup comments = row.findViewById(R.id.commentList);
        return ((TextView) comments.getChildAt(index).findViewById(R.id.commentTv)).getText().toString();
    }

    /** A like is sent when the like icon's animation ends. */
    private static void tapLike(View row) {
        click(row.findViewById(R.id.id_up_lin));
        // Advances the main looper's clock by 900 ms so the animation finishes and the like
        // request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    @Test
    public void listPagesLikesCommentsRepliesDeletesAndShares() throws Exception {
        // Twelve copies of post 1502, with ids 1910 to 1921 and rising add_time_i values, join the
        // existing 4 posts for 16 in all. The first page shows 10 of them, and onLoadMore brings
        // the other 6.
        for (int i = 0; i < 12; i++) {
            // deepCopy keeps each copy from sharing its praise and comments arrays with post 1502,
            // so a later like or comment on 1502 changes only 1502.
            JsonObject old = post("1502").deepCopy();
            old.addProperty("id", String.valueOf(1910 + i));
            old.addProperty("add_time_i", String.valueOf(1600000000 + i));
            old.addProperty("content", "旧动态" + i);
            server.getStore().getAsJsonArray("groups").add(old);
        }
        HomeCommunityNewActivity com = open();
        ListView list = com.findViewById(R.id.id_xListView);
        waitFor(() -> count(list) == 10);
        assertEquals("今天我们班开展了春游活动，孩子们玩得很开心！ 2 2", line(list, 1));
        com.onLoadMore();
        waitFor(() -> count(list) == 16);

        // Row 2 is post 1502: its likes go from 0 to 1, and its praise array in the store holds
        // just "1001".
        tapLike(row(list, 2));
        waitFor(() -> line(list, 2).equals("周末带孩子去了植物园。 1 0"));
        assertEquals("[\"1001\"]", post("1502").get("praise").toString());
        // Row 1 (post 1501) showed 2 likes. After the tap it shows 1, and only "1003" remains in
        // its praise array.
        tapLike(row(list, 1));
        waitFor(() -> line(list, 1).endsWith(" 1 2"));
        assertEquals("[\"1003\"]", post("1501").get("praise").toString());

        EditText input = com.findViewById(R.id.id_comment_et);
        click(row(list, 2).findViewById(R.id.id_comment_lin));
        // Sending with an empty box shows only the prompt snackbar and does not change the comment
        // count.
        click(com.findViewById(R.id.id_addcomment_tv));
        assertEquals("说点什么吧...", snackbarText(com));
        input.setText("真好看");
        click(com.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> line(list, 2).endsWith(" 1 1"));
        assertEquals("小明妈妈: 真好看", commentText(row(list, 2), 0));

        // Tapping an existing comment turns the next send into a reply, and the hint names that
        // comment's author. Row 1's comment count goes from 2 to 3, and the reply appears as its
        // third comment, at index 2.
        click(row(list, 1).findViewById(R.id.commentTv));
        assertEquals("回复 小红妈妈:", input.getHint().toString());
        input.setText("同意");
        click(com.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> line(list, 1).endsWith(" 1 3"));
        assertEquals("小明妈妈 回复 小红妈妈: 同意", commentText(row(list, 1), 2));

        // The comment just added on row 2 is its first comment. Tapping it opens a dialog with a
        // delete action, which brings the count back to 0 and empties the stored comments array.
        ViewGroup comments = row(list, 2).findViewById(R.id.commentList);
        click(comments.getChildAt(0).findViewById(R.id.commentTv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        waitFor(() -> line(list, 2).endsWith(" 1 0"));
        assertEquals(0, post("1502").getAsJsonArray("comments").size());

        // Row 4 holds post 1504. The second popup button deletes it, the post count drops from 16
        // to 15, and the next post moves up into row 4.
        click(row(list, 4).findViewById(R.id.id_more_btn));
        click(popupButton(R.id.id_btn_2));
        waitFor(() -> count(list) == 15);
        assertEquals("旧动态11 0 0", line(list, 4));
        assertEquals(null, post("1504"));

        // another parent's post: share only
        click(row(list, 2).findViewById(R.id.id_more_btn));
        // On post 1502 the popup hides its delete button. The first button opens the share panel,
        // whose grid lists the platforms.
        assertEquals(View.GONE, popupButton(R.id.id_btn_2).getVisibility());
        click(popupButton(R.id.id_btn_1));
        GridView platforms = (GridView) popupButton(R.id.share_gridView);
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        // The started intent is a chooser. The text to share sits in the intent wrapped under
        // EXTRA_INTENT and ends with the post's page link for group 1502.
        Intent chooser = shadowOf(com).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith(server.getUrl() + "/html/kindergarten.html?group=1502"));
    }

    @Test
    public void detailShowsCommentsAndTheListShowsWhatChanged() throws Exception {
        HomeCommunityNewActivity com = open();
        ListView list = com.findViewById(R.id.id_xListView);
        waitFor(() -> count(list) == 4);
        click(row(list, 1));
        HomeComDetailActivity detail = next(com, HomeComDetailActivity.class);
        ListView rows = detail.findViewById(R.id.id_xListView);
        waitFor(() -> rows.getAdapter().getCount() == 5);
        // Detail of post 1501: row 2 shows the first comment's author label.
        assertEquals("小红妈妈: ", ((TextView) row(rows, 2).findViewById(R.id.id_name_tv)).getText().toString());

        // a reply to another parent's comment answers that parent
        click(row(rows, 2));
        EditText input = detail.findViewById(R.id.id_comment_et);
        assertEquals("回复 小红妈妈:", input.getHint().toString());
        input.setText("我也觉得");
        click(detail.findViewById(R.id.id_addcomment_tv));
        // One more comment adds one row, so the count goes from 5 to 6. The reply shows at row 4,
        // and the store records the answered account as its reply_to_account_id.
        waitFor(() -> rows.getAdapter().getCount() == 6);
        assertEquals("小明妈妈 回复 小红妈妈: ", ((TextView) row(rows, 4).findViewById(R.id.id_name_tv)).getText().toString());
        assertEquals("1003", post("1501").getAsJsonArray("comments").get(2).getAsJsonObject().get("reply_to_account_id").getAsString());

        // Tapping row 1's like icon in the detail removes the user's like. Once the success
        // snackbar appears, the liker list names one parent.
        tapLike(row(rows, 1));
        waitFor(() -> "取消点赞成功".equals(snackbarText(detail)));
        assertEquals("小红妈妈 觉得很赞", ((TextView) row(rows, 1).findViewById(R.id.favortListTv)).getText().toString());

        // The left header area finishes the detail. Pausing and resuming the list activity by hand
        // makes it reload, so row 1 picks up the like and comment made in the detail.
        click(detail.findViewById(R.id.id_leftLay));
        assertTrue(detail.isFinishing());
        new Instrumentation().callActivityOnPause(com);
        new Instrumentation().callActivityOnResume(com);
        waitFor(() -> line(list, 1).endsWith(" 1 3"));

        // a post's only comment, deleted in its detail, leaves the detail without comments
        click(row(list, 2));
        // Row 2 is post 1502, which has no comments at this point.
        HomeComDetailActivity only = next(com, HomeComDetailActivity.class);
        ListView onlyRows = only.findViewById(R.id.id_xListView);
        // its empty comment list shows nothing: it is answered before the comment, as the presenter
        // reads each answer as its last request's
        waitForAnswers();
        ((EditText) only.findViewById(R.id.id_comment_et)).setText("真漂亮");
        click(only.findViewById(R.id.id_addcomment_tv));
        // The comment brings the detail's adapter to 4. Deleting it needs both the delete action
        // and the confirmation dialog's positive button, after which the count returns to 3 and
        // the store holds no comments for 1502.
        waitFor(() -> onlyRows.getAdapter().getCount() == 4);
        click(row(onlyRows, 2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> onlyRows.getAdapter().getCount() == 3);
        assertEquals(0, post("1502").getAsJsonArray("comments").size());
    }

    /** An unlike and a pull to refresh sent at once on the detail both show. */
    @Test
    public void detailShowsAnUnlikeAndARefreshSentTogether() throws Exception {
        HomeCommunityNewActivity com = open();
        ListView list = com.findViewById(R.id.id_xListView);
        waitFor(() -> count(list) == 4);
        click(row(list, 1));
        HomeComDetailActivity detail = next(com, HomeComDetailActivity.class);
        ListView rows = detail.findViewById(R.id.id_xListView);
        waitFor(() -> rows.getAdapter().getCount() == 5);
        // A copy of the first comment, stored under the new id 1519, is added on the server only,
        // so the refresh should bring the detail from 5 rows to 6.
        JsonObject comment = post("1501").getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
        comment.addProperty("id", "1519");
        post("1501").getAsJsonArray("comments").add(comment);

        // performClick and onRefresh are both called before any waiting, so the unlike and the
        // refresh are both sent before either answer is handled. The wait needs both results: the
        // unlike snackbar and the extra row.
        row(rows, 1).findViewById(R.id.id_up_lin).performClick();
        detail.onRefresh();
        waitFor(() -> "取消点赞成功".equals(snackbarText(detail)) && rows.getAdapter().getCount() == 6);
        assertEquals("小红妈妈 觉得很赞", ((TextView) row(rows, 1).findViewById(R.id.favortListTv)).getText().toString());
    }

    /** The intent as another activity gets it on a device: a copy, not the sender's lists. */
    private static Intent parceled(Intent intent) {
        // Writes the intent into a Parcel and reads it back. setDataPosition(0) rewinds the
        // parcel, because reading would otherwise start at the end of the written data. The parcel
        // is recycled only after the copy is built.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void forwardedPostBecomesAGrowthRecord() throws Exception {
        HomeCommunityNewActivity com = open();
        ListView list = com.findViewById(R.id.id_xListView);
        waitFor(() -> count(list) == 4);
        // The collect button on row 1 forwards post 1501 into a new growth record. That record's
        // picture list starts with the post's three pictures.
        click(row(list, 1).findViewById(R.id.id_collect_lin));
        GrowAddActivity add = next(com, GrowAddActivity.class);
        // the post's three pictures show, then one more of the device is picked
        RecyclerView pictures = add.findViewById(R.id.id_imgs_recy);
        // The third picture's drawable becomes non-null once its image has loaded.
        waitFor(() -> ((ImageView) pictures.getChildAt(2).findViewById(R.id.id_pic_img)).getDrawable() != null);
        newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p3.jpg", "p3.jpg".getBytes("UTF-8"));
        // Child 3 is the add slot that follows the three pictures.
        click(pictures.getChildAt(3).findViewById(R.id.id_addpic_img));
        Intent pick = parceled(shadowOf(add).getNextStartedActivityForResult().intent);
        // The selector is built from the parceled copy of the pick intent, as a separate activity
        // would receive it.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ((AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0)).performItemClick(null, 1, 1);
        click(selector.findViewById(R.id.id_rightLay));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, parceled(shadowOf(selector).getResultIntent()));
        // Four pictures plus the add slot make 5 items.
        assertEquals(5, pictures.getAdapter().getItemCount());
        // a second pick adds a newer picture to the four
        File p4 = newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p4.jpg", "p4.jpg".getBytes("UTF-8"));
        // Setting the modified time a minute ahead makes p4 newer than p3. Both picks click grid
        // position 1.
        p4.setLastModified(System.currentTimeMillis() + 60000);
        shadowOf(Looper.getMainLooper()).idle();
        click(pictures.getChildAt(4).findViewById(R.id.id_addpic_img));
        pick = parceled(shadowOf(add).getNextStartedActivityForResult().intent);
        selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        ((AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0)).performItemClick(null, 1, 1);
        click(selector.findViewById(R.id.id_rightLay));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, parceled(shadowOf(selector).getResultIntent()));
        // Five pictures plus the add slot make 6 items.
        assertEquals(6, pictures.getAdapter().getItemCount());

        click(add.findViewById(R.id.id_rightLay));
        // Publishing with empty content shows only the prompt snackbar.
        assertEquals("发点什么吧！", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_content_tv)).setText("春游真好");
        Thread.sleep(600);
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "发布成功".equals(snackbarText(add)));
        // The newest growth record is the last element of the store's "grows" array.
        JsonObject grow = server.getStore().getAsJsonArray("grows").get(server.getStore().getAsJsonArray("grows").size() - 1).getAsJsonObject();
        assertEquals("春游真好", grow.get("content").getAsString());
        // piclist has five entries: the post's three, then p3, then p4. Removing index 4 before
        // index 3 keeps index 3 pointing at p3. The three entries left must equal the post's own
        // piclist in the same order.
        JsonArray keys = grow.getAsJsonArray("piclist").deepCopy();
        String second = keys.remove(4).getAsJsonObject().get("res").getAsString();
        String added = keys.remove(3).getAsJsonObject().get("res").getAsString();
        assertEquals(post("1501").get("piclist"), keys);
        // Each upload's res key, appended to the server URL, returns the bytes that were written
        // to that file.
        assertEquals("p3.jpg", new String(fetch(server.getUrl() + "/" + added), "UTF-8"));
        assertEquals("p4.jpg", new String(fetch(server.getUrl() + "/" + second), "UTF-8"));
        waitFor(add::isFinishing);
    }

    @Test
    public void detailOffersDeleteOnlyOnOnesOwnPost() throws Exception {
        // Row 1 is another author's post, whose detail hides the delete button. Row 4 is post
        // 1504, whose detail offers it.
        HomeCommunityNewActivity com = open();
        ListView list = com.findViewById(R.id.id_xListView);
        waitFor(() -> count(list) == 4);
        click(row(list, 1));
        HomeComDetailActivity teachers = next(com, HomeComDetailActivity.class);
        click(teachers.findViewById(R.id.id_rightLay));
        assertEquals(View.GONE, popupButton(R.id.id_btn_2).getVisibility());

        click(row(list, 4));
        HomeComDetailActivity mine = next(com, HomeComDetailActivity.class);
        click(mine.findViewById(R.id.id_rightLay));
        click(popupButton(R.id.id_btn_2));
        // After the delete succeeds, the store no longer holds post 1504. Advancing the clock 1600
        // ms lets the detail finish itself.
        waitFor(() -> "圈子删除成功！".equals(snackbarText(mine)));
        assertEquals(null, post("1504"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(mine.isFinishing());
        new Instrumentation().callActivityOnPause(com);
        new Instrumentation().callActivityOnResume(com);
        // After the list activity resumes, it reloads and shows 3 posts.
        waitFor(() -> count(list) == 3);
    }
}
