/*
 * Tests the child's album list and the cloud album from the More tab, using MoreTestCase helpers
 * to seed the server store, read list items and pick device pictures. The album tests check paging
 * by adapter count, which includes header rows and the footer, and then open a video, a picture
 * and a record's detail. The cloud tests create a catalog, open one, upload, download, save a
 * picture, and page through a catalog's pictures. Results that the app's own screens return are
 * fed back by hand with receiveResult, passing the child's result code and intent to the caller.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.model.more.skyonline.ImgListModel;
import com.velneto.ui.common.ComonPicPagerActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.growing.GrowDetailActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The child's album, the cloud album. */
public class MoreAlbumTest extends MoreTestCase {

    /** A cell of the grid, bound as the grid shows it. */
    private static View cell(RecyclerView grid, int position) {
        // A fresh holder is created and bound for the position, so any position can be read
        // regardless of which cells the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The position of the catalog with this name. */
    private static int catalog(ListView list, String name) {
        // Matching by name keeps the tests independent of catalog order, and an absent name fails
        // the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(text(item(list, i), R.id.id_name_tv))) {
                return i;
            }
        }
        throw new AssertionError("no catalog " + name);
    }

    private MoreAlbumActivity album() throws Exception {
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_ablum_lin));
        return next(main, MoreAlbumActivity.class);
    }

    private MoreSkyOnlineActivity cloud() throws Exception {
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_sky_online_lin));
        MoreSkyOnlineActivity sky = next(main, MoreSkyOnlineActivity.class);
        ListView catalogs = sky.findViewById(R.id.id_listview);
        waitFor(() -> catalogs.getAdapter().getCount() > 0);
        return sky;
    }

    @Test
    public void albumPagesAndOpensDetailPictureAndVideo() throws Exception {
        // A record with one video is added to the grows store before the album loads.
        store("grows", "{\"id\":\"1699\",\"account_id\":\"1001\",\"kid_id\":\"501\",\"content\":\"在幼儿园唱歌\",\"add_time_i\":\"1700000000\","
                + "\"piclist\":[{\"res\":\"video/v1.mp4\"}],\"praise\":[],\"comments\":[]}");
        MoreAlbumActivity a = album();
        ListView list = a.findViewById(R.id.id_xListView);
        // the list's header, the album's header, 10 records, the footer
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Item 1 is the album header with the child's nickname, and item 2 is the added video
        // record.
        assertEquals("陈小明", text(item(list, 1), R.id.id_nickname_tv));
        View video = item(list, 2);
        assertEquals("在幼儿园唱歌", text(video, R.id.id_content_tv));
        click(video.findViewById(R.id.id_video_lin));
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.getUrl() + "/video/v1.mp4", play.getStringExtra("MP4path"));
        // The played content again ends with the MP4 ftyp box type.
        assertEquals("ftyp", played(play).substring(4));

        // the second page adds the last two records once
        loadMore(list);
        // The test waits only for a change and then asserts 15, so a page added twice would show
        // up as 17.
        waitFor(() -> list.getAdapter().getCount() != 13);
        assertEquals(15, list.getAdapter().getCount());
        View first = item(list, 13);
        assertEquals("第一天上幼儿园，有点紧张。", text(first, R.id.id_content_tv));
        // The single-image record opens the picture viewer on 1/1. Tapping the record itself
        // starts the detail screen for a result, with the record's id as gid.
        click(first.findViewById(R.id.id_oneimg_img));
        assertEquals("1/1", text(next(a, ComonPicPagerActivity.class), R.id.id_page_tv));
        click(first);
        ShadowActivity.IntentForResult detail = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(GrowDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("1601", detail.intent.getStringExtra("gid"));
    }

    /** A page that ends the album ("40020") turns load-more off without a message. */
    @Test
    public void albumEndIsSilent() throws Exception {
        // With record 1601 removed, the next page brings nothing: the count stays 13 and no
        // snackbar shows.
        server.getStore().getAsJsonArray("grows").remove(find("grows", "1601"));
        MoreAlbumActivity a = album();
        ListView list = a.findViewById(R.id.id_xListView);
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Item 12 is the footer, and its first child is the load-more view that hides when the end
        // code arrives.
        View more = ((ViewGroup) item(list, 12)).getChildAt(0);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        waitFor(() -> more.getVisibility() == View.GONE);
        assertEquals(13, list.getAdapter().getCount());
        assertNull(snackbarText(a));
    }

    @Test
    public void cloudAlbumCreatesViewsUploadsAndDownloads() throws Exception {
        // Two device pictures are created whose contents the upload check compares later.
        devicePicture("c1.jpg", "cloud-1");
        devicePicture("c2.jpg", "cloud-2");
        MoreSkyOnlineActivity sky = cloud();
        ListView catalogs = sky.findViewById(R.id.id_listview);
        assertEquals(2, catalogs.getAdapter().getCount());
        assertEquals("2张", text(item(catalogs, catalog(catalogs, "宝宝照片")), R.id.id_num_tv));
        click(sky.findViewById(R.id.id_rightLay));
        // A blank name is refused with a prompt, while a real name adds a third catalog with 0
        // pictures.
        type(" ");
        assertEquals("请输入相册名称", snackbarText(sky));
        click(sky.findViewById(R.id.id_rightLay));
        type("六一儿童节");
        waitFor(() -> catalogs.getAdapter().getCount() == 3);
        assertEquals("0张", text(item(catalogs, catalog(catalogs, "六一儿童节")), R.id.id_num_tv));

        int baby = catalog(catalogs, "宝宝照片");
        catalogs.performItemClick(item(catalogs, baby), baby, baby);
        // The catalog's start intent is peeked and kept so its result can be fed back to sky after
        // the upload.
        ShadowActivity.IntentForResult openImgs = shadowOf(sky).peekNextStartedActivityForResult();
        MoreSkyOnlineImgActivity imgs = next(sky, MoreSkyOnlineImgActivity.class);
        RecyclerView grid = imgs.findViewById(R.id.id_recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // Tapping a cell opens the viewer, which shows a save button; view is kept for the save
        // check at the end.
        click(cell(grid, 0).findViewById(R.id.id_userpic_img));
        SkyOnlinePicPagerActivity view = next(imgs, SkyOnlinePicPagerActivity.class);
        assertEquals(View.VISIBLE, view.findViewById(R.id.save_photo).getVisibility());

        // upload two of the device's pictures, viewed and edited on the way
        click(imgs.findViewById(R.id.id_upload_tv));
        // Picking device pictures 0 and 1 opens the pager on 1/2. Its edit action finishes with a
        // result that is handed back to imgs, and confirming the alert starts the upload.
        selectPictures(imgs, 0, 1);
        ShadowActivity.IntentForResult pagerIntent = shadowOf(imgs).peekNextStartedActivityForResult();
        SkyOnlinePicPagerActivity edit = next(imgs, SkyOnlinePicPagerActivity.class);
        assertEquals("1/2", text(edit, R.id.txt_page));
        click(edit.findViewById(R.id.id_edit_tv));
        shadowOf(imgs).receiveResult(pagerIntent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // The grid grows from 2 seeded cells to 4 after the 2 uploads. The server's entries for
        // catalog 2101 with keys under skyonline/ must serve exactly the two device contents.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("上传成功", snackbarText(imgs));
        Set<String> uploaded = new HashSet<>();
        for (JsonElement e : server.getStore().getAsJsonArray("sky_contents")) {
            JsonObject c = e.getAsJsonObject();
            if ("2101".equals(c.get("catalog_id").getAsString()) && c.get("key").getAsString().startsWith("skyonline/")) {
                uploaded.add(served(c.get("key").getAsString()));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("cloud-1", "cloud-2")), uploaded);
        // Feeding imgs' result back to sky refreshes that catalog's count to 4.
        shadowOf(sky).receiveResult(openImgs.intent, shadowOf(imgs).getResultCode(), shadowOf(imgs).getResultIntent());
        waitFor(() -> "4张".equals(text(item(catalogs, catalog(catalogs, "宝宝照片")), R.id.id_num_tv)));

        // download: nothing chosen first, then the two seeded pictures
        click(imgs.findViewById(R.id.id_rightLay));
        click(imgs.findViewById(R.id.id_down_tv));
        assertEquals("请选择要下载的图片", snackbarText(imgs));
        // Cells 2 and 3 are the two seeded pictures. Each file written to the download folder must
        // match what the server serves for its key.
        click(cell(grid, 2).findViewById(R.id.id_userpic_img));
        click(cell(grid, 3).findViewById(R.id.id_userpic_img));
        click(imgs.findViewById(R.id.id_down_tv));
        waitFor(() -> snackbarText(imgs).startsWith("已下载2张图片"));
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        assertEquals(served("seed/sky1.jpg"), new String(Files.readAllBytes(new File(dir, "sky1.jpg").toPath()), "UTF-8"));
        assertEquals(served("seed/sky2.jpg"), new String(Files.readAllBytes(new File(dir, "sky2.jpg").toPath()), "UTF-8"));

        // the viewer saves the shown picture; its save thread ends once the toast is gone
        ImageView pic = (ImageView) find(view.findViewById(R.id.viewPager), ImageView.class);
        waitFor(() -> pic.getDrawable() != null);
        pic.layout(0, 0, 100, 100);
        // Threads are snapshotted before saving, so the wait below only considers threads started
        // since. Java names unnamed threads Thread-N.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(view.findViewById(R.id.save_photo));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存图片成功！"));
        // Advancing the main looper by 5 seconds lets the toast expire. The test then polls until
        // no new default-named thread is still alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The pictures page by 20 until the server's isCompleted says the last page came. */
    @Test
    public void cloudAlbumPagesUntilCompleted() throws Exception {
        // isComplete reads the isCompleted element of the XML reply, where 1 marks the last page.
        assertTrue(new ImgListModel("<?xml version=\"1.0\"?><result><isCompleted>1</isCompleted></result>").isComplete());
        // Twenty pictures with ids 2210 to 2229 join catalog 2102, which then holds 21: a full
        // first page of 20 and one more.
        for (int i = 10; i < 30; i++) {
            store("sky_contents", "{\"id\":\"22" + i + "\",\"catalog_id\":\"2102\",\"name\":\"p" + i + ".jpg\",\"key\":\"seed/sky3.jpg\","
                    + "\"size\":\"100\",\"uploadtime\":\"2020-01-01 10:00:" + i + "\"}");
        }
        MoreSkyOnlineActivity sky = cloud();
        ListView catalogs = sky.findViewById(R.id.id_listview);
        int trip = catalog(catalogs, "家庭旅行");
        catalogs.performItemClick(item(catalogs, trip), trip, trip);
        RecyclerView grid = next(sky, MoreSkyOnlineImgActivity.class).findViewById(R.id.id_recyclerview);
        waitFor(() -> grid.getAdapter().getItemCount() == 20);
        // Scrolling to the last of the first 20 cells asks for the next page, which brings the
        // 21st picture.
        grid.scrollToPosition(19);
        waitFor(() -> grid.getAdapter().getItemCount() == 21);
    }
}
