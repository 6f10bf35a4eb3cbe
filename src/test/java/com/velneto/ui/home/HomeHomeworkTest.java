/*
 * Exercises the parent-child task screen with Robolectric against the test server's JSON store.
 * open() logs in, taps the tile, and waits until one seeded task sits in the to-do tab and another
 * in the done tab. Tests start the hand-in screen from a to-do row, feed it photos, a recorded
 * clip or a chosen video, submit, and read the store's hands and hw_comments arrays to check what
 * the server saved. Each picker screen is built by the test itself, and its result intent is
 * passed back with receiveResult. listOf forces each tab's list into a tall layout so every row is
 * a child that row() can find, and count() reads the to-do counter.
 */
package com.velneto.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.common.CommonAudioActivity;
import com.velneto.ui.common.CommonChooseVideoActivity;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Parent-child tasks: to-do and done tabs, hand in with photos, voice or video, comments, deletes. */
public class HomeHomeworkTest extends AppTestCase {

    private HomeHomeworkActivity open() throws Exception {
        MainActivity main = login();
        click(HomeCourseTest.tile(main, "亲子任务"));
        HomeHomeworkActivity hw = next(main, HomeHomeworkActivity.class);
        // Both tabs must have loaded: one to-do title in tab 0, and one done title in tab 1 but
        // not tab 0. That way each test starts from the seeded split.
        waitFor(() -> row(hw, 0, "种一颗种子") != null && row(hw, 0, "整理玩具") == null && row(hw, 1, "整理玩具") != null);
        return hw;
    }

    /** The list row of a task by its title in tab 0 (to-do) or 1 (done), or null. */
    private static View row(HomeHomeworkActivity hw, int tab, String title) {
        ListView list = listOf(hw, tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.id_work_title);
            // Titles are trimmed before comparing, so padding in the shown text does not matter. A
            // row without a title view is skipped.
            if (t != null && t.getText().toString().trim().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Picks the fragment whose "type" argument equals the tab number, and throws an AssertionError
     * when none matches.
     */
    private static ListView listOf(HomeHomeworkActivity hw, int tab) {
        for (Fragment f : hw.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("type") == tab) {
                ListView list = f.getView().findViewById(R.id.id_xListView);
                // laid out tall, so that every row of the list is a child
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
                // Measuring and laying out again on each call, at 1080 by 8000 pixels, makes rows
                // that arrived after a reload become children too.
                list.layout(0, 0, 1080, 8000);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static String count(HomeHomeworkActivity hw) {
        // The counter is compared as text ("3", "2", "1", "0"), not parsed.
        return ((TextView) hw.findViewById(R.id.id_no_read_num)).getText().toString();
    }

    /**
     * Finds the first hand-in whose homework_id matches, or null when the task has none;
     * deleteHandIn relies on that null after a delete.
     */
    private JsonObject hand(String homeworkId) {
        for (JsonElement e : server.getStore().getAsJsonArray("hands")) {
            if (e.getAsJsonObject().get("homework_id").getAsString().equals(homeworkId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps 完成任务 on the to-do task and returns the hand-in screen it opens. */
    private HomeHomeworkAddActivity startHandIn(HomeHomeworkActivity hw, String title) {
        click(row(hw, 0, title).findViewById(R.id.id_oper_tv));
        // peek leaves the started intent queued, so submit can later take it with
        // getNextStartedActivityForResult when passing the result back to the task list.
        ShadowActivity.IntentForResult started = shadowOf(hw).peekNextStartedActivityForResult();
        return Robolectric.buildActivity(HomeHomeworkAddActivity.class, started.intent).setup().get();
    }

    /** The intent of the screen {@code from} started for result last. */
    private static Intent startedBy(Activity from) {
        // This removes the intent from the queue, so each start can be taken only once.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Types the text, submits, and hands the screen's result back to the task list. */
    private void submit(HomeHomeworkActivity hw, HomeHomeworkAddActivity add, String text) throws Exception {
        ((EditText) add.findViewById(R.id.id_content_ed)).setText(text);
        // The right corner of the title bar is the submit button.
        click(add.findViewById(R.id.id_rightLay));
        // The hand-in screen finishes itself only after the save, so the wait covers the uploads
        // and the server call.
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands RESULT_OK back to the task list using the intent queued by startHandIn; the tests'
        // later waits expect both tabs to reload after it.
        shadowOf(hw).receiveResult(shadowOf(hw).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    @Test
    public void handInWithPhotos() throws Exception {
        // The two pictures sit in different public folders, and the selector lists both. Their
        // bytes come back later through the server's file URLs.
        newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "seed1.jpg", "photo-1".getBytes("UTF-8"));
        newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "seed2.jpg", "photo-2".getBytes("UTF-8"));
        HomeHomeworkActivity hw = open();
        assertEquals("2", count(hw));
        HomeHomeworkAddActivity add = startHandIn(hw, "种一颗种子");
        // The title on the hand-in screen carries five leading spaces.
        assertEquals("     种一颗种子", ((TextView) add.findViewById(R.id.id_work_title)).getText().toString());
        // no text: refused before any upload or call
        click(add.findViewById(R.id.id_rightLay));
        assertEquals("请填写任务完成情况", snackbarText(add));

        // the photos: the selector's two device pictures (cell 0 is the camera)
        click(add.findViewById(R.id.id_add_pic));
        Intent pick = startedBy(add);
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // The grid is the first child of the image_grid view.
        AbsListView grid = (AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        // Confirming sets the selector's result intent, which is then handed to the hand-in screen
        // as if the selector had returned it.
        click(selector.findViewById(R.id.id_rightLay));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.id_imgs_recy).getVisibility());

        submit(hw, add, "种子已经发芽了");
        // 1402 is the seeded task's id, matched against each hand's homework_id.
        JsonObject hand = hand("1402");
        assertEquals("种子已经发芽了", hand.get("hand_content").getAsString());
        // A res_type of "0" marks photos; the next test expects "2" for a voice clip and "1" for a
        // video.
        assertEquals("0", hand.get("res_type").getAsString());
        List<String> served = new ArrayList<>();
        for (JsonElement e : hand.getAsJsonArray("piclist")) {
            String key = e.getAsJsonObject().get("res").getAsString();
            // Each upload is stored under a key that starts with k-course/ and keeps the .jpg
            // extension. Fetching that key from the server returns the uploaded bytes.
            assertTrue(key, key.startsWith("k-course/") && key.endsWith(".jpg"));
            served.add(new String(fetch(server.getUrl() + "/" + key), "UTF-8"));
        }
        // The served texts are sorted before comparing, so the order of the uploads does not
        // matter.
        Collections.sort(served);
        assertEquals(Arrays.asList("photo-1", "photo-2"), served);

        // both tabs reload: one task left to do, the hand-in listed as done with its two photos
        waitFor(() -> "1".equals(count(hw)) && row(hw, 1, "种一颗种子") != null && row(hw, 0, "种一颗种子") == null);
        View done = row(hw, 1, "种一颗种子");
        assertEquals("种子已经发芽了", ((TextView) done.findViewById(R.id.id_reply_content_tv)).getText().toString());
        // The done row's image list holds both uploaded photos.
        assertEquals(2, ((RecyclerView) done.findViewById(R.id.id_imgs_work_recy)).getAdapter().getItemCount());
    }

    /** The other two kinds of hand-in: a voice clip from the recorder, a video from the chooser. */
    @Test
    public void handInVoiceAndVideo() throws Exception {
        File movie = newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "seed.mp4", "movie".getBytes("UTF-8"));
        // Registers an 8 by 8 frame for the file at time 1, so frame reads of the video return a
        // bitmap. The thumbnail check later needs a real image.
        ShadowMediaMetadataRetriever.addFrame(movie.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        HomeHomeworkActivity hw = open();

        // voice: hold the record button about 1.5 s (the microphone gives 16 kHz silence), save
        HomeHomeworkAddActivity add = startHandIn(hw, "唱一首儿歌");
        click(add.findViewById(R.id.id_add_audio));
        Intent record = startedBy(add);
        // The fake microphone leaves the buffer as zeros and sleeps size / 32 ms per read. That is
        // 32000 bytes a second, which is 16 kHz at two bytes a sample; a 3200-byte read takes 100
        // ms, so the recorded length follows wall time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                return size;
            }
        });
        CommonAudioActivity audio = Robolectric.buildActivity(CommonAudioActivity.class, record).setup().get();
        View start = audio.findViewById(R.id.id_start_btn);
        // The hold is simulated with raw touch events: down, about 1.6 s of real time, then up.
        start.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1600);
        start.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        click(audio.findViewById(R.id.id_save_btn));
        // The recorder's result intent carries the clip's path under "file", which is compared
        // with the upload below.
        shadowOf(add).receiveResult(record, Activity.RESULT_OK, shadowOf(audio).getResultIntent());
        assertEquals(View.VISIBLE, add.findViewById(R.id.id_res_fr).getVisibility());
        submit(hw, add, "唱了《小星星》");
        JsonObject voice = hand("1403");
        assertEquals("2", voice.get("res_type").getAsString());
        String wav = voice.getAsJsonArray("piclist").get(0).getAsJsonObject().get("res").getAsString();
        assertTrue(wav, wav.startsWith("k-course/") && wav.endsWith(".wav"));
        // The served .wav matches the recorded file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(shadowOf(audio).getResultIntent().getStringExtra("file")).toPath()),
                fetch(server.getUrl() + "/" + wav));

        // video: 添加视频 -> 本地视频 -> the device's video
        waitFor(() -> row(hw, 0, "种一颗种子") != null);
        add = startHandIn(hw, "种一颗种子");
        click(add.findViewById(R.id.id_add_video));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The video button opens a popup rather than a screen; id_btn_3 in its content is the
        // local-video choice.
        click(popup.getContentView().findViewById(R.id.id_btn_3));
        Intent choose = startedBy(add);
        CommonChooseVideoActivity chooser = Robolectric.buildActivity(CommonChooseVideoActivity.class, choose).setup().get();
        ((AbsListView) chooser.findViewById(R.id.id_video_list)).performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        View resFr = add.findViewById(R.id.id_res_fr);
        // Unlike the photo and voice cases, the chosen video's panel only appears after a wait.
        waitFor(() -> resFr.getVisibility() == View.VISIBLE);
        submit(hw, add, "种子种好了");
        JsonObject video = hand("1402");
        assertEquals("1", video.get("res_type").getAsString());
        String mp4 = video.getAsJsonArray("piclist").get(0).getAsJsonObject().get("res").getAsString();
        assertTrue(mp4, mp4.startsWith("k-course/") && mp4.endsWith(".mp4"));
        // The upload under the .mp4 key returns the file's five bytes unchanged.
        assertArrayEquals("movie".getBytes("UTF-8"), fetch(server.getUrl() + "/" + mp4));
        // the list's thumbnail: the picture under the video's key with .jpg
        assertNotNull(ImageIO.read(new ByteArrayInputStream(fetch(server.getUrl() + "/" + mp4.replace(".mp4", ".jpg")))));

        // nothing left to do; the done tab shows the clip with its length, and the video
        waitFor(() -> "0".equals(count(hw)) && row(hw, 1, "唱一首儿歌") != null && row(hw, 1, "种一颗种子") != null);
        View voiceRow = row(hw, 1, "唱一首儿歌");
        assertEquals(View.VISIBLE, voiceRow.findViewById(R.id.id_audio_play).getVisibility());
        // The clip held for about 1.6 s shows its length as 00:01.
        assertEquals("00:01", ((TextView) voiceRow.findViewById(R.id.id_audio_long)).getText().toString());
        assertEquals(View.VISIBLE, row(hw, 1, "种一颗种子").findViewById(R.id.id_video_lin).getVisibility());
    }

    /** A voice hand-in whose length the server left empty plays when its clip is tapped. */
    @Test
    public void voiceHandInWithoutLengthPlays() throws Exception {
        // Before the screen loads, points the first attachment of hand 1404 at music/m1.wav on the
        // test server.
        hand("1404").getAsJsonArray("piclist").get(0).getAsJsonObject().addProperty("res", "music/m1.wav");
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created, so the test can inspect the one that the tap makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource clip = DataSource.toDataSource(server.getUrl() + "/music/m1.wav");
        // Registers media info for that URL, a 5000 ms clip, so the shadow player has what it
        // needs to prepare and start it.
        ShadowMediaPlayer.addMediaInfo(clip, new ShadowMediaPlayer.MediaInfo(5000, 0));
        HomeHomeworkActivity hw = open();
        click(row(hw, 1, "整理玩具").findViewById(R.id.id_audio_play));
        waitFor(() -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        // The player was given the clip's server URL as its data source.
        assertEquals(clip, shadowOf(players.get(0)).getDataSource());
    }

    /** Comment on a hand-in, reply to the teacher's comment, delete one's own comment. */
    @Test
    public void commentReplyAndDelete() throws Exception {
        HomeHomeworkActivity hw = open();
        click(hw.findViewById(R.id.id_read_lin));
        View done = row(hw, 1, "亲子阅读");
        click(done.findViewById(R.id.id_comment_lin));
        // The comment field and send button belong to the tab's fragment view, the list's parent,
        // not to the row.
        EditText et = ((View) listOf(hw, 1).getParent()).findViewById(R.id.id_comment_et);
        assertEquals("说点什么吧...", et.getHint().toString());
        View send = ((View) listOf(hw, 1).getParent()).findViewById(R.id.id_addcomment_tv);
        // an empty comment is refused before any call
        click(send);
        // An empty send shows the hint text in the snackbar, and the store keeps only its two
        // seeded comments.
        assertEquals("说点什么吧...", snackbarText(hw));
        assertEquals(2, comments("1451").size());

        et.setText("谢谢老师，我们每天都读");
        click(send);
        waitFor(() -> comments("1451").size() == 3 && commentTexts(hw).size() == 3);
        JsonObject mine = comments("1451").get(2);
        assertEquals("谢谢老师，我们每天都读", mine.get("content").getAsString());
        // A comment that replies to no one is stored with reply_to_account_id "0".
        assertEquals("0", mine.get("reply_to_account_id").getAsString());

        // tap the teacher's comment: a reply to the teacher
        click(commentView(hw, 0));
        // Tapping another person's comment turns the hint into a reply prompt naming them, and the
        // reply is saved with their account id.
        assertEquals("回复 王老师:", et.getHint().toString());
        et.setText("好的");
        click(send);
        waitFor(() -> commentTexts(hw).size() == 4);
        assertEquals("2001", comments("1451").get(3).get("reply_to_account_id").getAsString());
        assertTrue(commentTexts(hw).get(3), commentTexts(hw).get(3).contains(" 回复 王老师: 好的"));

        // tap one's own comment: the dialog deletes it
        click(commentView(hw, 2));
        // The latest dialog is the one opened by tapping one's own comment.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.deleteTv));
        waitFor(() -> commentTexts(hw).size() == 3);
        // Back to three stored comments: the one just deleted is gone, and the reply made after it
        // stays.
        assertEquals(3, comments("1451").size());
        for (JsonObject c : comments("1451")) {
            assertTrue(!c.get("content").getAsString().equals("谢谢老师，我们每天都读"));
        }
    }

    /**
     * Collects comments by homework_hand_id in store order; the tests' indexes 2 and 3 rely on
     * that order.
     */
    private List<JsonObject> comments(String handId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.getStore().getAsJsonArray("hw_comments")) {
            if (e.getAsJsonObject().get("homework_hand_id").getAsString().equals(handId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static View commentView(HomeHomeworkActivity hw, int i) {
        // Index i counts the comment views in the reading task's done row, in shown order.
        ViewGroup list = row(hw, 1, "亲子阅读").findViewById(R.id.commentList);
        return list.getChildAt(i).findViewById(R.id.commentTv);
    }

    private static List<String> commentTexts(HomeHomeworkActivity hw) {
        List<String> out = new ArrayList<>();
        View row = row(hw, 1, "亲子阅读");
        // Returns an empty list while the row is missing, so waits can poll during a reload.
        if (row == null) {
            return out;
        }
        ViewGroup list = row.findViewById(R.id.commentList);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.commentTv)).getText().toString());
        }
        return out;
    }

    /** Deleting a hand-in (after the prompt) puts the task back among the to-do ones. */
    @Test
    public void deleteHandIn() throws Exception {
        HomeHomeworkActivity hw = open();
        assertEquals("2", count(hw));
        // a scored hand-in has no delete button
        assertEquals(View.GONE, row(hw, 1, "亲子阅读").findViewById(R.id.id_delete_btn).getVisibility());
        // The delete button opens a confirmation dialog, and only its positive button deletes.
        click(row(hw, 1, "整理玩具").findViewById(R.id.id_delete_btn));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        // The task moves back to to-do, and the counter rises from 2 to 3.
        waitFor(() -> row(hw, 1, "整理玩具") == null && row(hw, 0, "整理玩具") != null && "3".equals(count(hw)));
        assertNull(hand("1404"));
        // Back in to-do, the row again shows its hand-in button.
        assertEquals(View.VISIBLE, row(hw, 0, "整理玩具").findViewById(R.id.id_oper_tv).getVisibility());
    }
}
