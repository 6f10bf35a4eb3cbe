/*
 * Drives the Growth tab and the screens it opens, logging in through AppTestCase. Each test checks
 * both what the rows show and what the stub server's JSON store holds afterwards. growthTab logs
 * in, switches tabs, finds the GrowingFragment and waits for the seeded first page; row, line and
 * comment read a row back after scrolling it into view. Screens started on top of the tab are
 * built with next, and their results are handed back with receiveResult. backToMain pauses and
 * resumes the main activity so the tab shows the change, and later waits out the tap guard and
 * animations between taps.
 */
package com.velneto.ui.growing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;

/** Growth list, growth detail, new growth record, from the Growth tab. */
public class GrowingTest extends AppTestCase {

    /**
     * Both fields are set by growthTab; the helpers and the test bodies use them after it.
     */
    private MainActivity main;
    private GrowingFragment growing;

    private ListView growthTab() throws Exception {
        main = login();
        // Tapping the Growth tab brings up its fragment, which is then picked by type from the
        // fragment manager's fragments.
        click(main.findViewById(R.id.id_grow_lin));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GrowingFragment) {
                growing = (GrowingFragment) fragment;
            }
        }
        ListView list = growing.getView().findViewById(R.id.id_xListView);
        // The seeded first page holds ten records.
        waitFor(() -> count(list) == 10);
        return list;
    }

    /** Records shown: the list adds its pull header and footer, the adapter the kid header. */
    private static int count(ListView list) {
        // The pull header, the pull footer and the kid header are not records, so ten records make
        // 13 adapter items.
        return list.getAdapter().getCount() - 3;
    }

    /** The row at a list position (0 pull header, 1 kid header, records from 2), scrolled into view. */
    private static View row(ListView list, int position) {
        // setSelection followed by an idle lays the row out. getChildAt counts from the first
        // visible position, so position 5 with position 3 first visible is child 2.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A record's text, likes and comments as its row shows them. */
    private static String line(ListView list, int position) {
        View row = row(list, position);
        // Joined with spaces as content, like count and comment count, for example "… 1 2".
        return text(row, R.id.id_content_tv) + " " + text(row, R.id.id_up_tv) + " " + text(row, R.id.id_comment_tv);
    }

    private static String comment(View row, int index) {
        // The index-th entry in the row's inline comment list.
        return text(((ViewGroup) row.findViewById(R.id.commentList)).getChildAt(index), R.id.commentTv);
    }

    /**
     * Looks up a record by id in the server store's grows array; the result is null once the
     * record is deleted.
     */
    private JsonObject record(String id) {
        for (JsonElement e : server.getStore().getAsJsonArray("grows")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject last(String collection) {
        JsonArray all = server.getStore().getAsJsonArray(collection);
        // The newest entry of a collection; the tests read it right after posting.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static View popupButton(int id) {
        // The menu opened by a more button is a PopupWindow, found as the latest one the
        // application shows.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The button of the latest dialog that reads exactly {@code label}. */
    private static View dialogButton(String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches views that merely contain the label, so the loop keeps
        // only the exact match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (label.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        // The label is the failure message, naming the button that was not found.
        throw new AssertionError(label);
    }

    /** Past the send button's 500 ms double-tap guard and the like icon's animation. */
    private static void later() throws Exception {
        // Real sleep for the wall-clock guard (600 ms is past 500), then 900 ms of looper time for
        // the like animation.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** Back to the Growth tab from a screen started on top of it. */
    private void backToMain() {
        // Pausing and resuming replays what returning to the tab does, and resume is what makes
        // the list show the change.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
    }

    @Test
    public void growthListPagesLikesCommentsRepliesDeletesAndShares() throws Exception {
        ListView list = growthTab();
        // the first page comes without an error beside it
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Position 1 is the kid header.
        assertEquals("陈小明", text(row(list, 1), R.id.id_kid_name));
        assertEquals("今天在幼儿园得了小红花。 1 2", line(list, 2));
        // The next page adds two records, 10 → 12.
        growing.onLoadMore();
        waitFor(() -> count(list) == 12);
        // Position 13 is the last record: 2 + 12 − 1.
        assertEquals("第一天上幼儿园，有点紧张。 0 0", line(list, 13));

        // Position 4 is record 1610: the like turns its count 0 → 1, and the store's praise list
        // then holds only "1001".
        click(row(list, 4).findViewById(R.id.id_up_lin));
        // Keeps the next tap clear of the tap guard and lets the like animation finish.
        later();
        waitFor(() -> line(list, 4).equals("学会了一首新儿歌。 1 0"));
        assertEquals("[\"1001\"]", record("1610").get("praise").toString());

        EditText input = growing.getView().findViewById(R.id.id_comment_et);
        // A row's comment button aims the shared input at that record.
        click(row(list, 4).findViewById(R.id.id_comment_lin));
        input.setText("唱得真好");
        click(growing.getView().findViewById(R.id.id_addcomment_tv));
        // Comments go 0 → 1 while likes stay at 1.
        waitFor(() -> line(list, 4).endsWith(" 1 1"));
        assertEquals("小明妈妈: 唱得真好", comment(row(list, 4), 0));

        // Tapping another user's comment makes the next comment a reply, named in the input's
        // hint.
        click(((ViewGroup) row(list, 2).findViewById(R.id.commentList)).getChildAt(0).findViewById(R.id.commentTv));
        assertEquals("回复 小明爸爸:", input.getHint().toString());
        input.setText("谢谢爸爸");
        click(growing.getView().findViewById(R.id.id_addcomment_tv));
        // The first record's comments go 2 → 3, with the reply appended at index 2.
        waitFor(() -> line(list, 2).endsWith(" 1 3"));
        assertEquals("小明妈妈 回复 小明爸爸: 谢谢爸爸", comment(row(list, 2), 2));

        // one's own comment: 继续加油
        click(((ViewGroup) row(list, 2).findViewById(R.id.commentList)).getChildAt(1).findViewById(R.id.commentTv));
        // Tapping one's own comment offers delete; the confirm dialog's positive button sends it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteTv));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Back to two comments, and the reply moves up to index 1.
        waitFor(() -> line(list, 2).endsWith(" 1 2"));
        assertEquals("小明妈妈 回复 小明爸爸: 谢谢爸爸", comment(row(list, 2), 1));

        // Menu button 2 deletes after a confirm; the record below then moves up to position 4.
        click(row(list, 4).findViewById(R.id.id_more_btn));
        click(popupButton(R.id.id_btn_2));
        click(dialogButton("确定"));
        waitFor(() -> line(list, 4).startsWith("给妈妈做了贺卡。"));
        assertEquals(null, record("1610"));

        // Menu button 1 opens the share grid; platform 1 starts a chooser whose wrapped intent
        // carries the text.
        click(row(list, 2).findViewById(R.id.id_more_btn));
        click(popupButton(R.id.id_btn_1));
        GridView platforms = (GridView) popupButton(R.id.share_gridView);
        platforms.performItemClick(platforms.getChildAt(1), 1, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with the kindergarten page on the stub server, with the record id
        // as the grow parameter.
        assertTrue(shared, shared.endsWith(server.getUrl() + "/html/kindergarten.html?grow=1612"));
    }

    @Test
    public void listRefusesWhatItChecksAndShowsTheServersRefusal() throws Exception {
        ListView list = growthTab();
        // The record at position 5 already has the user's like, so the Snackbar appears right
        // after the tap, with no server answer awaited.
        click(row(list, 5).findViewById(R.id.id_up_lin));
        assertEquals("您已经点赞过了", snackbarText(main));
        click(row(list, 5).findViewById(R.id.id_comment_lin));
        // An empty comment is refused the same way, before anything is sent.
        click(growing.getView().findViewById(R.id.id_addcomment_tv));
        assertEquals("说点什么吧...", snackbarText(main));

        // the father's record: the server refuses, the list keeps it
        click(row(list, 5).findViewById(R.id.id_more_btn));
        click(popupButton(R.id.id_btn_2));
        click(dialogButton("确定"));
        // Here the server answers the delete with a refusal toast, and the row and the store
        // record both stay.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("只能删除自己发布的记录", ShadowToast.getTextOfLatestToast());
        assertEquals("给妈妈做了贺卡。 1 1", line(list, 5));
        assertTrue(record("1609") != null);
    }

    /** A refresh the server refuses keeps the records already shown. */
    @Test
    public void listKeepsItsRecordsWhenARefreshIsRefused() throws Exception {
        ListView list = growthTab();
        // Lets every earlier request finish first, so no answer from before the token change can
        // arrive after it.
        waitForAnswers();
        // After an empty object is added to tokens, the server refuses the session, as the toast
        // below shows.
        server.getStore().add("tokens", new JsonObject());
        growing.onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // 1.5 s of looper time lets any delayed handling of the refusal run before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(10, count(list));
        assertEquals("今天在幼儿园得了小红花。 1 2", line(list, 2));
    }

    @Test
    public void detailShowsTheRecordPlaysItsMusicAndTakesLikesCommentsAndDelete() throws Exception {
        // The first record gets music before login, so the detail screen has something to play.
        record("1612").addProperty("music_url", "music/m2.wav");
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the one the detail starts can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource music = DataSource.toDataSource(server.getUrl() + "/music/m2.wav");
        // A 5000 ms entry registered for this URL is what lets the shadow player prepare and start
        // that source.
        ShadowMediaPlayer.addMediaInfo(music, new ShadowMediaPlayer.MediaInfo(5000, 0));
        ListView list = growthTab();
        // Tapping the whole row opens the detail for its record, 1612.
        click(row(list, 2));
        GrowDetailActivity detail = next(main, GrowDetailActivity.class);
        ListView rows = detail.findViewById(R.id.id_xListView);
        // Waits for the record and its comments; each comment sent later adds one item, 5 → 6 → 7.
        waitFor(() -> rows.getAdapter().getCount() == 5);
        assertEquals("今天在幼儿园得了小红花。", text(row(rows, 1), R.id.id_content_tv));
        // Row 2 is the first comment, written by the father.
        assertEquals("小明爸爸: ", text(row(rows, 2), R.id.id_name_tv));
        waitFor(() -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(music, shadowOf(players.get(0)).getDataSource());

        click(row(rows, 1).findViewById(R.id.id_up_lin));
        later();
        // After the like, the liker line lists both names.
        waitFor(() -> text(row(rows, 1), R.id.favortListTv).equals("小明爸爸,小明妈妈 觉得很赞"));

        // a reply to the father's comment answers the father
        click(row(rows, 2));
        EditText input = detail.findViewById(R.id.id_comment_et);
        assertEquals("回复 小明爸爸:", input.getHint().toString());
        input.setText("爸爸说得对");
        click(detail.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> rows.getAdapter().getCount() == 6);
        assertEquals("小明妈妈 回复 小明爸爸: ", text(row(rows, 4), R.id.id_name_tv));
        // The reply stores the replied-to account, 1002, on the third comment.
        assertEquals("1002", record("1612").getAsJsonArray("comments").get(2).getAsJsonObject().get("reply_to_account_id").getAsString());
        // the next comment answers no one
        input.setText("我也觉得");
        click(detail.findViewById(R.id.id_addcomment_tv));
        waitFor(() -> rows.getAdapter().getCount() == 7);
        // After a send the reply target clears, so the next comment stores 0.
        assertEquals("0", record("1612").getAsJsonArray("comments").get(3).getAsJsonObject().get("reply_to_account_id").getAsString());

        // In the detail screen, menu button 2 deletes with no confirm, then finishes with
        // RESULT_OK.
        click(detail.findViewById(R.id.id_rightLay));
        click(popupButton(R.id.id_btn_2));
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(null, record("1612"));
        backToMain();
        // With 1612 gone, the next record heads the list after the tab resumes.
        waitFor(() -> line(list, 2).startsWith("周末去爬山。"));
    }

    /** A file on the device whose bytes are its name. */
    private static File file(String folder, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        // Each file's bytes are its own name, so served can tell which upload is which.
        return Files.write(new File(dir, name).toPath(), name.getBytes("UTF-8")).toFile();
    }

    /** What the server serves for an uploaded file's key. */
    private String served(JsonObject res) throws Exception {
        // Fetches <server>/<res>; the \A delimiter makes the whole stream one token.
        try (InputStream in = new URL(server.getUrl() + "/" + res.get("res").getAsString()).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void newRecordWithPhotosMusicSyncAndSizeHeadsTheList() throws Exception {
        file(Environment.DIRECTORY_PICTURES, "p1.jpg");
        file(Environment.DIRECTORY_DCIM, "p2.jpg");
        ListView list = growthTab();
        click(growing.getView().findViewById(R.id.id_rightLay));
        click(popupButton(R.id.id_btn_1));
        GrowAddActivity add = next(main, GrowAddActivity.class);

        RecyclerView pictures = add.findViewById(R.id.id_imgs_recy);
        // The first cell of the picture list is the add button.
        click(pictures.getChildAt(0).findViewById(R.id.id_addpic_img));
        MultiImageSelectorActivity selector = next(add, MultiImageSelectorActivity.class);
        AbsListView grid = (AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        // Grid positions 1 and 2 are picked; the checks below show both device pictures were
        // uploaded.
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        click(selector.findViewById(R.id.id_rightLay));
        // Hands the selector's result to the add screen as the answer to the request it started.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // The two picks plus the add cell make 3 items.
        assertEquals(3, pictures.getAdapter().getItemCount());
        // a finger on a picture cell's middle opens the viewer at that picture
        waitFor(() -> pictures.getChildCount() == 3);
        View cell = pictures.getChildAt(1);
        // A press and release at the middle of cell 1 count as a tap on that picture.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cell.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, cell.getWidth() / 2f, cell.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(add).getNextStartedActivity();
        assertEquals(ComonPicPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("img_index", -1));

        // Registered so a player given that source can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getUrl() + "/music/m2.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        click(add.findViewById(R.id.id_add_music_lin));
        GrowChooseMusicActivity chooser = next(add, GrowChooseMusicActivity.class);
        ListView songs = chooser.findViewById(R.id.id_music_list);
        waitFor(() -> songs.getChildCount() == 3);
        // The song at child 1 is the one chosen below, and its name is shown back on the add
        // screen.
        assertEquals("小星星", text(songs.getChildAt(1), R.id.id_music_name_tv));
        click(songs.getChildAt(1));
        click(chooser.findViewById(R.id.id_rightLay));
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("小星星", ((TextView) add.findViewById(R.id.id_music_name)).getText().toString());

        // Sync turns on (sync_class 1 below) and the more toggle shows the height and weight
        // fields.
        click(add.findViewById(R.id.id_grow_sync_lin));
        click(add.findViewById(R.id.id_more_lin));
        ((EditText) add.findViewById(R.id.id_content_tv)).setText("春天来了");
        ((EditText) add.findViewById(R.id.id_height_tv)).setText("110");
        EditText weight = add.findViewById(R.id.id_weight_tv);
        // Keys 2, 0, '.' and 'a' are typed, and the field ends as "20", so neither the period nor
        // the letter is kept.
        for (int key : new int[] {KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_A}) {
            weight.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            weight.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("20", weight.getText().toString());
        // Keeps the send tap past the double-tap guard after the taps above.
        later();
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "发布成功".equals(snackbarText(add)));

        JsonObject record = last("grows");
        assertEquals("春天来了", record.get("content").getAsString());
        assertEquals("music/m2.wav", record.get("music_url").getAsString());
        assertEquals("110 20 1", record.get("height").getAsString() + " " + record.get("weight").getAsString() + " " + record.get("sync_class").getAsString());
        JsonArray keys = record.getAsJsonArray("piclist");
        // piclist order is not fixed, so the two served bodies are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("p1.jpg", "p2.jpg")),
                new HashSet<>(Arrays.asList(served(keys.get(0).getAsJsonObject()), served(keys.get(1).getAsJsonObject()))));
        // With sync on, a post with the same content is also added to groups.
        assertEquals("春天来了", last("groups").get("content").getAsString());

        waitFor(add::isFinishing);
        backToMain();
        waitFor(() -> line(list, 2).equals("春天来了 0 0"));
        assertEquals("身高:110cm", text(row(list, 2), R.id.id_height));
    }

    /** A failed video upload is told and closes the loading; the next send posts. */
    @Test
    public void newRecordFromAChosenVideoUploadsVideoAndThumbnail() throws Exception {
        // The video's bytes are "v1.mp4"; the frame added below is what the chooser turns into the
        // thumbnail.
        File movie = file(Environment.DIRECTORY_MOVIES, "v1.mp4");
        ShadowMediaMetadataRetriever.addFrame(movie.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ListView list = growthTab();
        click(growing.getView().findViewById(R.id.id_rightLay));
        // Menu button 3 opens the video chooser, which starts GrowAddActivity once a video is
        // picked.
        click(popupButton(R.id.id_btn_3));
        CommonChooseVideoActivity videos = next(main, CommonChooseVideoActivity.class);
        ((AbsListView) videos.findViewById(R.id.id_video_list)).performItemClick(null, 0, 0);
        waitForStart(videos);
        GrowAddActivity add = next(videos, GrowAddActivity.class);
        ((EditText) add.findViewById(R.id.id_content_tv)).setText("跳舞视频");
        // Moving the file away makes the video upload fail.
        File moved = new File(movie.getParentFile(), "moved.mp4");
        movie.renameTo(moved);
        later();
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "视频上传失败".equals(snackbarText(add)));
        // After the failure the loading dialog is gone or hidden.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Putting the file back lets the second send succeed.
        moved.renameTo(movie);
        later();
        click(add.findViewById(R.id.id_rightLay));
        waitFor(() -> "发布成功".equals(snackbarText(add)));

        JsonObject record = last("grows");
        // res_type 1 marks a video record.
        assertEquals("1", record.get("res_type").getAsString());
        JsonObject video = record.getAsJsonArray("piclist").get(0).getAsJsonObject().deepCopy();
        assertEquals("v1.mp4", served(video));
        // The thumbnail is served under the same key with .jpg in place of .mp4; deepCopy leaves
        // the store's own entry unchanged.
        video.addProperty("res", video.get("res").getAsString().replace(".mp4", ".jpg"));
        assertTrue(served(video).length() > 0);
        backToMain();
        waitFor(() -> text(row(list, 2), R.id.id_content_tv).equals("跳舞视频"));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.id_video_lin).getVisibility());
    }

    @Test
    public void newRecordFormChecksTextHeightAndWeightBeforeUploading() throws Exception {
        growthTab();
        click(growing.getView().findViewById(R.id.id_rightLay));
        click(popupButton(R.id.id_btn_1));
        GrowAddActivity add = next(main, GrowAddActivity.class);
        click(add.findViewById(R.id.id_more_lin));
        // Empty content is refused first, with no upload.
        click(add.findViewById(R.id.id_rightLay));
        assertEquals("发点什么吧！", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_content_tv)).setText("量身高");
        ((EditText) add.findViewById(R.id.id_height_tv)).setText("45");
        // Height 45 is refused while 105 passes; weight 75 is then refused.
        later();
        click(add.findViewById(R.id.id_rightLay));
        assertEquals("请输入正确的身高", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_height_tv)).setText("105");
        ((EditText) add.findViewById(R.id.id_weight_tv)).setText("75");
        later();
        click(add.findViewById(R.id.id_rightLay));
        assertEquals("请输入正确的体重", snackbarText(add));
        later();
        // The store still holds its 13 seeded records, so none of the refused forms posted.
        assertEquals(13, server.getStore().getAsJsonArray("grows").size());
        assertTrue(!add.isFinishing());
    }
}
