/*
 * Drives the feedback screens against the test server's JSON store: the list opened from the More
 * tab, a new feedback with a phone, text and two device pictures, and a reply on an existing
 * feedback. Each step checks what the screens show and what the store holds afterwards. Rows are
 * read by building them through the list's adapter, so positions count the header and footer too.
 * The second test seeds ten records to exercise paging and an empty reply.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Feedback: the list, a new one with photos, its detail with the replies, a reply. */
public class MoreFeedbackTest extends MoreTestCase {

    /** The content of a feedback row (the list's own header comes first). */
    private static String row(ListView list, int i) {
        // For example, row(list, 1) reads adapter position 2.
        return text(item(list, i + 1), R.id.id_content_tv);
    }

    /**
     * The caller must already be on the More tab; returns the list activity this tap started.
     */
    private MoreFeedbackActivity feedbackList(MainActivity main) {
        click(main.findViewById(R.id.id_feedback_lin));
        return next(main, MoreFeedbackActivity.class);
    }

    @Test
    public void feedbackIsAddedWithPhotosOpenedAndReplied() throws Exception {
        devicePicture("f1.jpg", "feedback-1");
        devicePicture("f2.jpg", "feedback-2");
        MoreFeedbackActivity f = feedbackList(moreTab());
        ListView list = f.findViewById(R.id.id_xListView);
        // Four items are the header, the two seeded feedbacks and the footer; the list loads
        // asynchronously, hence the wait.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("视频有时候加载比较慢。", row(list, 0));
        assertEquals("希望成长记录可以按月份查看。", row(list, 1));

        click(f.findViewById(R.id.id_add_lin));
        // Peeked rather than taken, and kept so that the add screen's result can be delivered to
        // the list against this same request.
        ShadowActivity.IntentForResult addIntent = shadowOf(f).peekNextStartedActivityForResult();
        MoreFeedbackAddActivity add = next(f, MoreFeedbackAddActivity.class);
        ((EditText) add.findViewById(R.id.id_phone_tv)).setText("13800138000");
        // With only a phone filled, the submit is refused on the client with the empty-content
        // message.
        click(add.findViewById(R.id.id_checkout_tv));
        assertEquals("内容不能为空", snackbarText(add));
        ((EditText) add.findViewById(R.id.id_content_tv)).setText("希望增加请假提醒");
        RecyclerView photos = add.findViewById(R.id.id_recyView);
        // The photo grid is bound by hand; position 0 holds the add-picture tile, whose tap opens
        // the image selector.
        RecyclerView.ViewHolder addCell = photos.getAdapter().createViewHolder(photos, 0);
        photos.getAdapter().bindViewHolder(addCell, 0);
        click(addCell.itemView.findViewById(R.id.id_addpic_img));
        // The upload is compared as a set, so which cell holds which device picture does not
        // matter.
        selectPictures(add, 1, 2);
        click(add.findViewById(R.id.id_checkout_tv));
        waitFor(() -> "感谢您的反馈".equals(snackbarText(add)));
        JsonObject added = null;
        // Matched by content; if none matches, added stays null and the next line throws.
        for (JsonElement e : server.getStore().getAsJsonArray("feedbacks")) {
            if ("希望增加请假提醒".equals(e.getAsJsonObject().get("content").getAsString())) {
                added = e.getAsJsonObject();
            }
        }
        assertEquals("13800138000", added.get("tel").getAsString());
        Set<String> uploaded = new HashSet<>();
        for (JsonElement pic : added.getAsJsonArray("piclist")) {
            // Each piclist res key is fetched from the server, so the check is on the uploaded
            // bytes, not just the names.
            uploaded.add(served(pic.getAsJsonObject().get("res").getAsString()));
        }
        assertEquals(new HashSet<>(Arrays.asList("feedback-1", "feedback-2")), uploaded);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's result is handed to the list here; the list then reloads to five items
        // with the new feedback on top.
        shadowOf(f).receiveResult(addIntent.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("希望增加请假提醒", row(list, 0));

        // With the new feedback first, position 3 is the monthly-record feedback, which the store
        // holds as id 1901.
        click(item(list, 3));
        MoreFeedbackDetailActivity d = next(f, MoreFeedbackDetailActivity.class);
        ListView replies = d.findViewById(R.id.id_xListView);
        // the list's header, the feedback, its two replies, the footer
        waitFor(() -> replies.getAdapter().getCount() == 5);
        assertEquals("希望成长记录可以按月份查看。", text(item(replies, 1), R.id.id_content_tv));
        assertEquals("感谢您的建议，我们会在后续版本中考虑。", text(item(replies, 2), R.id.id_content_tv));
        ((EditText) d.findViewById(R.id.id_comment_et)).setText("好的，期待新版本");
        click(d.findViewById(R.id.id_addcomment_tv));
        // The new reply comes at position 4, after the feedback and its two replies, pushing the
        // footer to 5.
        waitFor(() -> replies.getAdapter().getCount() == 6);
        assertEquals("好的，期待新版本", text(item(replies, 4), R.id.id_content_tv));
        JsonArray stored = find("feedbacks", "1901").getAsJsonArray("replies");
        // Index 2 is the third reply, after the two already stored.
        assertEquals("好的，期待新版本", stored.get(2).getAsJsonObject().get("content").getAsString());
    }

    /** The list pages by 10 while the server says there is more; an empty reply is refused before any call. */
    @Test
    public void feedbackListPagesAndAnEmptyReplyIsRefused() throws Exception {
        // Ids 1951 to 1960, add_time days 11 to 20. The first page shows the two earlier
        // feedbacks, then these from number 10 down, so row 9 holds number 3 and the second page
        // adds numbers 2 and 1.
        for (int i = 1; i <= 10; i++) {
            store("feedbacks", "{\"id\":\"" + (1950 + i) + "\",\"account_id\":\"1001\",\"content\":\"旧反馈" + i + "\",\"tel\":\"\","
                    + "\"add_time\":\"2020-01-" + (10 + i) + " 10:00:00\",\"video_url\":\"\",\"piclist\":[],\"replies\":[]}");
        }
        MoreFeedbackActivity f = feedbackList(moreTab());
        ListView list = f.findViewById(R.id.id_xListView);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("旧反馈3", row(list, 9));
        loadMore(list);
        waitFor(() -> list.getAdapter().getCount() == 14);
        assertEquals("旧反馈1", row(list, 11));

        // The first row's feedback has no replies: its three items are the header, the feedback
        // and the footer.
        click(item(list, 1));
        MoreFeedbackDetailActivity d = next(f, MoreFeedbackDetailActivity.class);
        ListView replies = d.findViewById(R.id.id_xListView);
        waitFor(() -> replies.getAdapter().getCount() == 3);
        ((EditText) d.findViewById(R.id.id_comment_et)).setText("  ");
        click(d.findViewById(R.id.id_addcomment_tv));
        assertEquals("说点什么吧？", snackbarText(d));
        assertEquals(0, find("feedbacks", "1902").getAsJsonArray("replies").size());
    }
}
