/*
 * Reaches the kids' playground through its tile in the main screen's grid and checks the video
 * list, the lessons and the two web links against the test server's store. Tests change the store
 * before opening the activity, so the first load already sees the added data. titles, tag and
 * loadMore read views back from the list and the tag bar. The main test walks through paging, tag
 * switching, playback, the empty state, the lessons tab and both links in order, each step reading
 * the state the previous one left.
 */
package com.velneto.ui.kidplayground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.common.CommonWebViewActivity;
import com.velneto.ui.common.MediaPlayerActivity;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kids' playground: the two links, the video list by tag with paging, the lessons. */
public class KidPlayActivityTest extends AppTestCase {

    private KidPlayActivity openKidPlay() throws Exception {
        final MainActivity main = login();
        // A one-element array lets the lambda record the tile, because a lambda can only capture
        // effectively final locals.
        final View[] tile = new View[1];
        // The grid fills asynchronously, so this polls until a child carrying the playground label
        // appears; the loop condition tolerates grid still being null early on.
        waitFor(() -> {
            GridView grid = main.findViewById(R.id.id_my_gridview);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                if ("儿童乐园".contentEquals(((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText())) {
                    tile[0] = grid.getChildAt(i);
                }
            }
            return tile[0] != null;
        });
        click(tile[0]);
        return next(main, KidPlayActivity.class);
    }

    /** The titles of the list's rows (header and footer left out). */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row is built with getView and a null convertView instead of being read from
        // on-screen children, so rows scrolled out of view are counted too. Rows without
        // id_title_tv are skipped.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.id_title_tv);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static View tag(KidPlayActivity kid, String tag) {
        ViewGroup tags = kid.findViewById(R.id.id_tag_lin);
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (tag.contentEquals(((TextView) tags.getChildAt(i)).getText())) {
                return tags.getChildAt(i);
            }
        }
        // An absent tag fails the test at once rather than passing null on to click.
        throw new AssertionError("no tag " + tag);
    }

    /** The footer's "查看更多" (load more), or null while it is hidden. */
    private static View loadMore(View root) {
        // Depth-first search for the load-more label. The label's parent is the footer, and it
        // counts only while it is visible and has a click listener.
        if (root instanceof TextView && "查看更多".contentEquals(((TextView) root).getText())) {
            View footer = (View) root.getParent();
            return footer.getVisibility() == View.VISIBLE && footer.hasOnClickListeners() ? footer : null;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = loadMore(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void videosByTagPageLessonsAndLinksOpen() throws Exception {
        JsonArray videos = server.getStore().getAsJsonObject("kidplay").getAsJsonArray("videos");
        // Adds 21 songs tagged 儿歌 to the server's videos, then a copy of the first existing video
        // with an empty tag.
        for (int i = 1; i <= 21; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("id", "s" + i);
            v.addProperty("title", "儿歌" + i);
            v.addProperty("tag", "儿歌");
            v.addProperty("thumbnail", "seed/v1.jpg");
            v.addProperty("link", "video/s" + i + ".mp4");
            videos.add(v);
        }
        // deepCopy keeps the appended entry separate from videos.get(0), so setting its title and
        // tag leaves the original unchanged.
        JsonObject untagged = videos.get(0).getAsJsonObject().deepCopy();
        untagged.addProperty("title", "无标签");
        untagged.addProperty("tag", "");
        videos.add(untagged);
        final KidPlayActivity kid = openKidPlay();
        final ListView list = kid.findViewById(R.id.id_xListView);

        // tag 儿歌 (the first): 23 videos, 20 a page
        waitFor(() -> titles(list).size() == 20);
        // The two videos already in the store come first, then the seeded ones in order, so page
        // one is 2 existing plus 儿歌1 to 儿歌18. Page two adds 儿歌19 to 儿歌21, which puts 儿歌21 at index
        // 22 of 23. The untagged copy is never among them.
        assertEquals(Arrays.asList("小兔子乖乖", "两只老虎", "儿歌1"), titles(list).subList(0, 3));
        list.setSelection(list.getCount() - 2); // the last video: the footer comes in view
        waitFor(() -> loadMore(list) != null);
        click(loadMore(list));
        waitFor(() -> titles(list).size() == 23);
        assertEquals("儿歌21", titles(list).get(22));
        // Once the last page has arrived, the footer's load-more is hidden or has no listener, so
        // the search returns null.
        assertEquals(null, loadMore(list));

        click(tag(kid, "故事"));
        waitFor(() -> titles(list).size() == 2);
        assertEquals(Arrays.asList("三只小猪", "龟兔赛跑"), titles(list));
        // The on-screen child at index 1 is clicked. The player must get the video's relative link
        // joined to the server's base URL.
        click(list.getChildAt(1));
        Intent play = shadowOf(kid).getNextStartedActivity();
        assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.getUrl() + "/video/v3.mp4", play.getStringExtra("MP4path"));
        // Past its first four characters, the fetched content must be exactly ftyp, the box type
        // that opens an MP4 file.
        assertEquals("ftyp", played(play).substring(4));

        // a tag no video has: an empty list and the no-data text
        click(tag(kid, "动画"));
        waitFor(() -> titles(list).isEmpty());
        // The no-data text shown here is checked again on the lessons tab, where it must be gone.
        assertEquals(View.VISIBLE, kid.findViewById(R.id.id_nodata_tv).getVisibility());

        click(kid.findViewById(R.id.id_lesson_tab));
        final ListView lessons = kid.findViewById(R.id.id_lesson_list);
        waitFor(() -> titles(lessons).size() == 3);
        // Lessons load when their tab is chosen, and showing them hides the no-data text that the
        // empty tag left visible.
        assertEquals(Arrays.asList("认识颜色", "数一数", "学儿歌"), titles(lessons));
        assertEquals(View.GONE, kid.findViewById(R.id.id_nodata_tv).getVisibility());

        click(kid.findViewById(R.id.id_voice_lin));
        // The link's activity starts asynchronously, so the test waits before reading the started
        // intent.
        waitForStart(kid);
        Intent web = shadowOf(kid).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("听故事", web.getStringExtra("title"));
        assertEquals(server.getUrl() + "/html/ximalaya.html", web.getStringExtra("url"));
        click(kid.findViewById(R.id.id_video_lin));
        waitForStart(kid);
        web = shadowOf(kid).getNextStartedActivity();
        assertEquals("看视频", web.getStringExtra("title"));
        assertEquals(server.getUrl() + "/html/youku.html", web.getStringExtra("url"));
    }

    @Test
    public void videoSwitchOffLeavesStoriesAndLessons() throws Exception {
        // Setting the store's play_video_model to "0" before opening hides the video link and tab.
        // The story link and lessons stay, and the video list stays empty.
        server.getStore().getAsJsonObject("modules").addProperty("play_video_model", "0");
        final KidPlayActivity kid = openKidPlay();
        final ListView lessons = kid.findViewById(R.id.id_lesson_list);
        waitFor(() -> titles(lessons).size() == 3);
        assertEquals(View.VISIBLE, kid.findViewById(R.id.id_voice_lin).getVisibility());
        assertEquals(View.GONE, kid.findViewById(R.id.id_video_lin).getVisibility());
        assertEquals(View.GONE, kid.findViewById(R.id.id_video_tab).getVisibility());
        assertEquals(View.VISIBLE, lessons.getVisibility());
        assertTrue(titles((ListView) kid.findViewById(R.id.id_xListView)).isEmpty());
    }
}
