/*
 * Exercises the app's shared screens, each built straight from an Intent that carries the extras a
 * caller would pass, against the per-test stub server. upload first puts remote files on the
 * server through UpdataImgUtils, so the picture pager and the video player have real bytes to
 * download. Device files are created under Robolectric's external storage folders that the screens
 * scan. Robolectric shadows feed microphone input and video frames, and they record toasts and
 * started activities. That is how each screen's result intent or next activity is read back.
 */
package com.velneto.ui.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.common.lib.utils.CacheUtils;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.common.LebaosApplication;
import com.velneto.common.StaticDataUtils;
import com.velneto.common.UpdataImgUtils;
import com.velneto.model.common.CacheMP4Model;
import com.velneto.model.home.KindergartenModel;
import com.velneto.model.user.UserInfoModel;
import com.velneto.ui.growing.GrowAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picture pager, web page, media screens, started with the extras their callers pass.
 */
public class CommonScreensTest extends AppTestCase {

    /** Swipe to the second picture, save it; a local pager deletes and returns imgList. */
    @Test
    public void picPagerSwipesAndSaves() throws Exception {
        // The two pictures get distinct bytes so the saved file can be matched to the second
        // picture and not the first.
        byte[] pic = "picture-b".getBytes("UTF-8");
        upload("grow-up/t/a.jpg", "picture-a".getBytes("UTF-8"));
        upload("grow-up/t/b.jpg", pic);
        // is_local false makes the pager fetch the relative keys from the server; img_index 0
        // opens it on the first one.
        ComonPicPagerActivity a = Robolectric.buildActivity(ComonPicPagerActivity.class, new Intent()
                .putExtra("imgList", new ArrayList<>(Arrays.asList("grow-up/t/a.jpg", "grow-up/t/b.jpg")))
                .putExtra("img_index", 0).putExtra("is_local", false)).setup().get();
        ViewPager pager = a.findViewById(R.id.id_pic_pager);
        // A fake drag leftwards by 80% of the pager width is past the halfway mark, so the pager
        // settles on the next page; the wait covers its settle.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        waitFor(() -> pager.getCurrentItem() == 1);
        // The counter reads current/total, counted from 1, so item 1 of 2 shows 2/2.
        assertEquals("2/2", ((TextView) a.findViewById(R.id.id_page_tv)).getText().toString());

        a.findViewById(R.id.id_save_img).performClick();
        // Saving downloads in the background, so the toast is the only signal that it has
        // finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("保存图片成功"));
        // The success toast ends with the saved path after the full-width colon; the file there
        // must hold picture b's bytes.
        assertArrayEquals(pic, Files.readAllBytes(new File(toast.substring(toast.indexOf("：") + 1)).toPath()));

        // A local pager open on index 1: delete removes the shown path and returns RESULT_OK with
        // the remaining list, here only the first path.
        ComonPicPagerActivity local = Robolectric.buildActivity(ComonPicPagerActivity.class, new Intent()
                .putExtra("imgList", new ArrayList<>(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg")))
                .putExtra("img_index", 1).putExtra("is_local", true)).setup().get();
        local.findViewById(R.id.id_delete_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
        assertEquals(Arrays.asList("/sdcard/1.jpg"), shadowOf(local).getResultIntent().getSerializableExtra("imgList"));
    }

    /** Saving a picture the server doesn't have reports the failure and saves no file. */
    @Test
    public void picPagerSaveOfMissingPictureFails() throws Exception {
        // A key that was never uploaded, so the server has nothing to serve for it.
        ComonPicPagerActivity a = Robolectric.buildActivity(ComonPicPagerActivity.class, new Intent()
                .putExtra("imgList", new ArrayList<>(Arrays.asList("grow-up/t/missing.jpg")))
                .putExtra("img_index", 0).putExtra("is_local", false)).setup().get();
        a.findViewById(R.id.id_save_img).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存图片失败！", ShadowToast.getTextOfLatestToast());
        // list() would be null if the download folder did not exist, so the folder exists but no
        // file was written there.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "download").list().length);
    }

    /** A title and url (About), and the kindergarten's intro from KindergartenModel. */
    @Test
    public void webViewShowsTitleAndPage() {
        // The page is loaded from the stub server: the URL's host is replaced while its path and
        // query are kept, as the last loaded URL shows.
        CommonWebViewActivity about = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("title", "关于我们").putExtra("url", "http://api.app.example/Html5/Mobilev4/about?type=android")).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.id_title)).getText().toString());
        assertEquals(server.getUrl() + "/Html5/Mobilev4/about?type=android",
                shadowOf((WebView) about.findViewById(R.id.id_webview)).getLastLoadedUrl());

        KindergartenModel kg = new KindergartenModel();
        kg.setData(new KindergartenModel.DataBean());
        // The name is taken from the server's seeded store, so the title check follows the seed.
        kg.getData().setName(server.getStore().getAsJsonObject("kindergarten").get("name").getAsString());
        // Only the path of the model's url survives; it is loaded from the stub server, like the
        // About page above.
        kg.getData().setUrl("http://203.0.113.1/html/kindergarten.html");
        CommonWebViewActivity intro = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra("share", kg)).setup().get();
        assertEquals("阳光幼儿园", ((TextView) intro.findViewById(R.id.id_title)).getText().toString());
        assertEquals(server.getUrl() + "/html/kindergarten.html",
                shadowOf((WebView) intro.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    /** Play (download and cache) a video, record audio, select an image, choose a video. */
    @Test
    public void mediaScreensWork() throws Exception {
        // player: the video is downloaded to the account's cache, played, and remembered
        byte[] mp4 = "mp4-bytes".getBytes("UTF-8");
        // Uploaded under the same key that the player's URL path ends with, so the download comes
        // from the stub server.
        upload("k-course/t/v.mp4", mp4);
        UserInfoModel user = new UserInfoModel();
        user.setData(new UserInfoModel.DataBean());
        user.getData().setAccount("13800138000");
        // The player caches under the current account's folder, so an account must be saved and
        // made current first.
        LebaosApplication.mLebaoDataBase.saveUserInfo(user);
        LebaosApplication.mLebaoDataBase.setCurAccount("13800138000");
        String url = "http://image.example/k-course/t/v.mp4";
        ActivityController<MediaPlayerActivity> player = Robolectric.buildActivity(MediaPlayerActivity.class, new Intent()
                .putExtra("MP4path", url).putExtra("videoFullname", "community1")).setup();
        VideoView video = player.get().findViewById(R.id.id_player_video);
        waitFor(() -> video.getVisibility() == View.VISIBLE);
        // The cache path is built from the account and the URL's file name:
        // <storage>/Android/data/cacheData/13800138000/video/v.mp4.
        File cached = new File(Environment.getExternalStorageDirectory(), "Android/data/cacheData/13800138000/video/v.mp4");
        assertArrayEquals(mp4, Files.readAllBytes(cached.toPath()));
        // The VideoView is given the cached file, not the remote URL.
        assertEquals(cached.getAbsolutePath(), shadowOf(video).getVideoURIString());
        player.pause().stop().destroy();
        // The list stored under StaticDataUtils.CACHEMP4 is read back after destroy; its first
        // entry holds the cached path.
        List<CacheMP4Model> cache = (List<CacheMP4Model>) CacheUtils.getInstance().loadCache(StaticDataUtils.CACHEMP4);
        assertEquals(cached.getAbsolutePath(), cache.get(0).getMP4path());

        // recorder: hold to record, release, save -> a WAV file (the microphone: 16 kHz silence)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // The sleep paces reads like a live source at 32 bytes per millisecond, which
                    // is 16 kHz at two bytes per sample. For example, a 3200-byte read takes 100
                    // ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                // Reports every requested byte as read, so the recorder never sees a short or
                // failed read.
                return size;
            }
        });
        CommonAudioActivity audio = Robolectric.buildActivity(CommonAudioActivity.class).setup().get();
        View start = audio.findViewById(R.id.id_start_btn);
        // Recording follows the press and the release, not a click; the 20 ms between them gives
        // the recording some length.
        start.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(20);
        start.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        audio.findViewById(R.id.id_save_btn).performClick();
        File wav = new File(shadowOf(audio).getResultIntent().getStringExtra("file"));
        // A WAV header takes 44 bytes, so any length above 44 means sample data follows it.
        assertTrue(wav.length() > 44);
        // Bytes 0 to 3 must read RIFF and bytes 8 to 11 WAVE; bytes 4 to 7 hold a size and are not
        // checked.
        byte[] head = Arrays.copyOf(Files.readAllBytes(wav.toPath()), 12);
        assertEquals("RIFF", new String(head, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(head, 8, 4, "US-ASCII"));

        // image selector: tap the device's picture, confirm
        File jpg = newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "p1.jpg");
        // With show_camera false, grid position 0 is the device picture p1.jpg, as the result
        // below confirms.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, new Intent()
                .putExtra("show_camera", false).putExtra("max_select_count", 9).putExtra("select_count_mode", 1)).setup().get();
        // The clickable grid is the first child of the image_grid container, not the container
        // itself.
        AbsListView grid = (AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        // The header's right button confirms, and the picks come back under select_result.
        selector.findViewById(R.id.id_rightLay).performClick();
        assertEquals(Arrays.asList(jpg.getAbsolutePath()), shadowOf(selector).getResultIntent().getStringArrayListExtra("select_result"));

        // video chooser from the homework screen: tap the device's video -> videoPath
        File movie = newFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "m1.mp4");
        // With from=homework, the chooser finishes with the chosen path as its result instead of
        // starting another screen.
        CommonChooseVideoActivity chooser = Robolectric.buildActivity(CommonChooseVideoActivity.class, new Intent()
                .putExtra("from", "homework")).setup().get();
        ((AbsListView) chooser.findViewById(R.id.id_video_list)).performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(movie.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("videoPath"));
        // from the Growth tab: the first frame becomes the thumbnail, then GrowAddActivity opens
        ShadowMediaMetadataRetriever.addFrame(movie.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Without extras, the chooser makes a thumbnail from the frame added above and starts
        // GrowAddActivity with the video and thumbnail paths.
        CommonChooseVideoActivity grow = Robolectric.buildActivity(CommonChooseVideoActivity.class).setup().get();
        ((AbsListView) grow.findViewById(R.id.id_video_list)).performItemClick(null, 0, 0);
        // The start comes after background work, so a single idle is not enough; the wait polls
        // for it.
        waitFor(() -> shadowOf(grow).peekNextStartedActivity() != null);
        Intent add = shadowOf(grow).getNextStartedActivity();
        assertEquals(GrowAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(movie.getAbsolutePath(), add.getStringExtra("videoPath"));
        assertTrue(new File(add.getStringExtra("videoThumbPath")).length() > 0);
    }

    /**
     * Three fixed bytes make a non-empty file the screens can list; upload overwrites them with
     * its own data.
     */
    private File newFile(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return f;
    }

    /** Puts a file on the server the way the app does (UpdataImgUtils), served at <server>/<key>. */
    private void upload(String key, byte[] data) throws Exception {
        // The upload source is a file in the app cache dir; updataImg uploads the file at that
        // path under key.
        File f = newFile(RuntimeEnvironment.getApplication().getCacheDir(), "upload.bin");
        Files.write(f.toPath(), data);
        final List<Boolean> result = new ArrayList<>();
        // The callback records success only when it reports this same key, so an answer for
        // another key counts as a failure.
        new UpdataImgUtils((k, success) -> result.add(success && k.equals(key)), RuntimeEnvironment.getApplication())
                .updataImg("lebaos-img", key, f.getPath());
        waitFor(() -> !result.isEmpty());
        // The first reported outcome decides: a failed or mismatched upload fails here instead of
        // timing out.
        assertTrue(result.get(0));
    }
}
