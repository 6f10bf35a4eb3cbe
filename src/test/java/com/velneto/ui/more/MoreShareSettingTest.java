/*
 * Covers the share window on the More tab and the settings and help screens. share() opens the
 * popup, lays out its grid so the tiles exist, and taps one; sent() reads the text from the
 * chooser the share started. A share_count on account 1001 in the store shows whether a share was
 * reported. The settings test plants a file in Glide's disk cache and clears it, opens the about
 * page, downloads an update that must not be installed, and opens a help page.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.google.gson.JsonElement;
import com.velneto.R;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Settings and help, sharing the app. */
public class MoreShareSettingTest extends MoreTestCase {

    private String shareCount() {
        JsonElement c = find("accounts", "1001").get("share_count");
        // null when the account has no share_count, meaning no share was reported.
        return c == null ? null : c.getAsString();
    }

    /** Opens the share window from the More tab and taps a tile. */
    private static GridView share(MainActivity main, int tile) {
        click(moreView(main).findViewById(R.id.id_share_lin));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.share_gridView);
        // The popup's grid is measured and laid out at 1080 by 600 so that it creates the child
        // views getChildAt and performItemClick need.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 600);
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        return grid;
    }

    /** The text the share hands to the system's send screen. */
    private static String sent(MainActivity main) {
        // The share starts a chooser whose EXTRA_INTENT holds the send intent carrying the text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareToMomentsIsReportedAndItsMessageShown() throws Exception {
        MainActivity main = moreTab();
        // Tile 1 is the moments tile, the only one reported.
        GridView tiles = share(main, 1);
        assertEquals("朋友圈", text(tiles.getChildAt(1), R.id.id_share_name));
        waitFor(() -> "分享成功，感谢您的支持".equals(snackbarText(main)));
        // One reported share takes share_count from absent to 1.
        assertEquals("1", shareCount());
        assertTrue(sent(main).endsWith("http://www.download.example/android/down/down_y.php"));
    }

    /** Only a share to moments is reported; the third tile sends a text message; an up-to-date app is told so. */
    @Test
    public void onlyMomentsIsReportedAndAnUpToDateAppIsTold() throws Exception {
        MainActivity main = moreTab();
        // The server version is set to 4.0.6, the version the app sends in the about URL, so the
        // version check finds nothing newer.
        server.getStore().getAsJsonObject("version").addProperty("version", "4.0.6");
        // Tile 0 sends the download link but is not reported.
        share(main, 0);
        assertTrue(sent(main).endsWith("down_y.php"));
        GridView tiles = share(main, 2);
        assertEquals("短信", text(tiles.getChildAt(2), R.id.id_share_name));
        assertEquals("我正在使用星光家长版，可以看到孩子实时在干嘛偶，推荐给你!", sent(main));
        // Still no share_count: neither tile 0 nor tile 2 was reported.
        assertNull(shareCount());

        click(moreView(main).findViewById(R.id.id_setting_lin));
        MoreSettingActivity s = next(main, MoreSettingActivity.class);
        click(s.findViewById(R.id.id_version_lin));
        waitFor(() -> "已经是最新的版本了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsClearCacheAboutVersionAndHelp() throws Exception {
        // Glide and its disk cache are kept in statics that outlive a test's application (and its cache folder)
        for (Field f : new Field[]{Glide.class.getDeclaredField("glide"), DiskLruCacheWrapper.class.getDeclaredField("wrapper")}) {
            // Clearing both makes Glide start anew on this test's application and cache folder.
            f.setAccessible(true);
            f.set(null, null);
        }
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached.0");
        cached.getParentFile().mkdirs();
        // 3072 bytes, enough that the shown cache size is not 0Kb before clearing.
        Files.write(cached.toPath(), new byte[3072]);
        MainActivity main = moreTab();
        // The dialog already showing after login is remembered, so the version check is known to
        // open a new one.
        Dialog startDialog = ShadowDialog.getLatestDialog();
        click(moreView(main).findViewById(R.id.id_setting_lin));
        MoreSettingActivity s = next(main, MoreSettingActivity.class);
        String before = text(s, R.id.id_cachesize_tv);
        assertTrue(before, !"0Kb".equals(before));
        click(s.findViewById(R.id.id_clear_cache_lin));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // pictures still loading may be cached again at once: the planted entry is gone and the size shown anew
        waitFor(() -> !cached.exists() && !before.equals(text(s, R.id.id_cachesize_tv)));

        click(s.findViewById(R.id.id_about_lin));
        CommonWebViewActivity about = next(s, CommonWebViewActivity.class);
        assertEquals("关于我们", text(about, R.id.id_title));
        // The about URL carries the app's version 4.0.6 and apptype 1.
        assertEquals(server.getUrl() + "/Html5/Mobilev4/about?type=android&version=4.0.6&apptype=1",
                shadowOf((WebView) about.findViewById(R.id.id_webview)).getLastLoadedUrl());

        // the server has 4.0.7: the update is downloaded, and a file not signed like the app is not installed
        click(s.findViewById(R.id.id_version_lin));
        // Waits until an alert other than the one from login shows, offering the update.
        waitFor(() -> ShadowDialog.getLatestDialog() != startDialog && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> "下载失败".equals(snackbarText(s)));
        File apk = new File(s.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "创视宝家长版4.0.7.apk");
        // The downloaded file must hold exactly what the server serves for the 4.0.7 key.
        assertEquals(served("app/lebaos-4.0.7.apk"), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // No installer is started for the downloaded file.
        assertNull(shadowOf(s).getNextStartedActivity());

        click(moreView(main).findViewById(R.id.id_noice_lin));
        MoreHelpActivity help = next(main, MoreHelpActivity.class);
        click(help.findViewById(R.id.id_band_card_lin));
        CommonWebViewActivity page = next(help, CommonWebViewActivity.class);
        assertEquals("怎么绑定接送卡", text(page, R.id.id_title));
        // The help page for binding a pickup card loads the server's root URL.
        assertEquals(server.getUrl() + "/", shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
}
