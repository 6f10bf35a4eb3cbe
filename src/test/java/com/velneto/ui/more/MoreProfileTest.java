/*
 * Exercises the profile and child screens reached from the More tab against the test server's JSON
 * store. Edits go through the app's own input, list and date dialogs via the shared helpers, and
 * each save is checked both in the store's accounts and kids records and on screen. Avatars come
 * from the image selector or from a camera intent whose file is resolved by the Media provider.
 * saveRefusedThenAgain empties the store's tokens so one save fails, then restores them for the
 * retry. Dates are typed with months counted from 0, so the store holds them one month later.
 */
package com.velneto.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.velneto.R;
import com.velneto.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Profile, child info with friends and parents. */
public class MoreProfileTest extends MoreTestCase {

    /**
     * Fills every profile field, takes a device picture as the avatar and saves; each value must
     * land on account 1001.
     */
    @Test
    public void profileIsSavedOnServerAndShownOnMore() throws Exception {
        devicePicture("avatar.jpg", "avatar-picture");
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_userinfo_lin));
        MoreUserinfoActivity u = next(main, MoreUserinfoActivity.class);
        assertEquals("小明妈妈", text(u, R.id.id_nickname_tv));
        click(u.findViewById(R.id.id_nickname_lin));
        type("小明的妈妈");
        click(u.findViewById(R.id.id_name_lin));
        type("刘芳芳");
        click(u.findViewById(R.id.id_sex_lin));
        // Item 0 of the sex dialog is stored as sex 1.
        choose(0);
        click(u.findViewById(R.id.id_borthday_lin));
        // Month 6 counted from 0 is July, stored as 1989-7-20.
        date(1989, 6, 20);
        click(u.findViewById(R.id.id_addr_lin));
        type("北京市海淀区");
        click(u.findViewById(R.id.id_detailed_addr_lin));
        type("幸福路2号");
        click(u.findViewById(R.id.id_phone_lin));
        type("13900139000");
        click(u.findViewById(R.id.id_sms_tel_lin));
        type("13900139001");
        click(u.findViewById(R.id.id_mychild_lin));
        // Item 1 of the avatar dialog opens the image selector; item 0 starts the camera, as the
        // camera test shows.
        choose(1);
        selectPictures(u, 0);
        click(u.findViewById(R.id.id_rightLay));
        waitFor(() -> "个人信息完善成功".equals(snackbarText(u)));
        String[][] saved = {{"nickname", "小明的妈妈"}, {"realname", "刘芳芳"}, {"sex", "1"}, {"birthday", "1989-7-20"},
                {"contact_address", "北京市海淀区"}, {"shipping_address", "幸福路2号"}, {"tel", "13900139000"}, {"sms_tel", "13900139001"}};
        for (String[] f : saved) {
            assertEquals(f[1], field("accounts", "1001", f[0]));
        }
        // The stored avatar is a server key under p-account/ whose served bytes are the device
        // picture's content.
        assertTrue(field("accounts", "1001", "headerpic").startsWith("p-account/"));
        assertEquals("avatar-picture", served(field("accounts", "1001", "headerpic")));

        // back on the More tab
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明的妈妈", text(moreView(main), R.id.id_name_tv));
    }

    /** A phone shorter than 11 digits is refused before any call; a save with no edit sends nothing and closes. */
    @Test
    public void profileRefusesShortPhoneAndSendsNothingUnchanged() throws Exception {
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_userinfo_lin));
        MoreUserinfoActivity u = next(main, MoreUserinfoActivity.class);
        click(u.findViewById(R.id.id_phone_lin));
        // Seven digits, short of eleven: the save is refused on the spot, the screen stays open,
        // and the stored phone is unchanged.
        type("1390013");
        click(u.findViewById(R.id.id_rightLay));
        assertEquals("请输入正确的手机号码！", snackbarText(u));
        assertFalse(u.isFinishing());
        assertEquals("13800138000", field("accounts", "1001", "tel"));

        // A second profile screen is opened and saved without any edit.
        click(main.findViewById(R.id.id_userinfo_lin));
        MoreUserinfoActivity unchanged = next(main, MoreUserinfoActivity.class);
        // Changed in the store after the screen loaded, so an unchanged save that wrote its fields
        // back would overwrite this nickname.
        find("accounts", "1001").addProperty("nickname", "别处改的");
        click(unchanged.findViewById(R.id.id_rightLay));
        assertEquals("保存成功！", snackbarText(unchanged));
        // The message shows first and the screen finishes only afterwards, so it is checked open
        // and then awaited.
        assertFalse(unchanged.isFinishing());
        waitFor(unchanged::isFinishing);
        assertEquals("别处改的", field("accounts", "1001", "nickname"));
    }

    /** Taps save while the server refuses the login, then again with it back, and waits for the done message. */
    private void saveRefusedThenAgain(Activity a, String done) throws Exception {
        // An empty tokens object makes the server refuse the login; the saved object is put back
        // so the second tap succeeds.
        JsonObject tokens = server.getStore().getAsJsonObject("tokens");
        server.getStore().add("tokens", new JsonObject());
        click(a.findViewById(R.id.id_rightLay));
        // The refusal must show before the retry, so the second tap is known to follow a failed
        // call.
        waitFor(() -> "登录已失效，请重新登录".equals(snackbarText(a)));
        server.getStore().add("tokens", tokens);
        click(a.findViewById(R.id.id_rightLay));
        waitFor(() -> done.equals(snackbarText(a)));
    }

    /** The media store, as far as a camera intent's file needs it: its scan gives the file's own Uri back. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // The other operations return null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A camera photo outlives a cancelled picker and a refused save; the retry sends the photo it uploaded. */
    @Test
    public void cameraAvatarSurvivesACancelledPickerAndARefusedSave() throws Exception {
        // A resolvable camera activity is registered so that the camera choice can start an
        // ACTION_IMAGE_CAPTURE intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.Capture";
        // Media answers for the media store's authority while the app handles the camera's file.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null), camera);
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_userinfo_lin));
        MoreUserinfoActivity u = next(main, MoreUserinfoActivity.class);
        click(u.findViewById(R.id.id_mychild_lin));
        choose(0);
        // The camera intent's EXTRA_OUTPUT Uri names the file the app expects the photo in; the
        // test writes 20000 bytes of 'c' there itself.
        Intent capture = shadowOf(u).getNextStartedActivityForResult().intent;
        byte[] photo = new byte[20000];
        Arrays.fill(photo, (byte) 'c');
        Files.write(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), photo);
        // The result carries no data, so the app must take the photo from the file it named.
        shadowOf(u).receiveResult(capture, Activity.RESULT_OK, null);
        click(u.findViewById(R.id.id_mychild_lin));
        choose(1);
        // Item 1 opens the image selector, which is cancelled here; the camera photo must survive
        // that.
        shadowOf(u).receiveResult(shadowOf(u).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        saveRefusedThenAgain(u, "个人信息完善成功");
        // After the refused save and the retry, the served avatar equals the 20000 written bytes
        // read as UTF-8.
        assertEquals(new String(photo, "UTF-8"), served(field("accounts", "1001", "headerpic")));
    }

    /**
     * Loads the child's info, edits sex, birthday, relation and picture, saves through a refused
     * first try, then opens the friend and parent lists.
     */
    @Test
    public void childIsEditedAndFriendsAndParentsShown() throws Exception {
        devicePicture("kid.jpg", "kid-picture");
        MainActivity main = moreTab();
        click(main.findViewById(R.id.id_mychild_lin));
        MoreChildinfoActivity c = next(main, MoreChildinfoActivity.class);
        // The child's info loads from the server, so the name is awaited before the other fields.
        waitFor(() -> "陈小明".equals(text(c, R.id.id_name_tv)));
        // the friends list, asked for after the kid's info, shows the same count: it is answered
        // before the save, as the presenter reads each answer as its last request's
        waitForAnswers();
        assertEquals("男", text(c, R.id.id_sex_tv));
        assertEquals("2020-06-01", text(c, R.id.id_borthday_tv));
        assertEquals("妈妈", text(c, R.id.id_ship_tv));
        // Both the relative and the parent counts read two people.
        assertEquals("2人", text(c, R.id.id_relative_num_tv));
        assertEquals("2人", text(c, R.id.id_parent_num_tv));
        click(c.findViewById(R.id.id_sex_lin));
        // Item 1 of the sex dialog is stored as 2 on kid 501.
        choose(1);
        click(c.findViewById(R.id.id_borthday_lin));
        // Month 6 counted from 0 is July, stored as 2020-7-15.
        date(2020, 6, 15);
        click(c.findViewById(R.id.id_ship_lin));
        // The relation chosen here is stored on account 1001, not on the kid record.
        choose(6);
        click(c.findViewById(R.id.id_mychild_lin));
        // Item 1 opens the image selector, as on the profile screen.
        choose(1);
        selectPictures(c, 0);
        // a refused save, then the retry sends the picture it uploaded
        saveRefusedThenAgain(c, "小孩信息完善成功");
        assertEquals("女", text(c, R.id.id_sex_tv));
        assertEquals("2", field("kids", "501", "sex"));
        assertEquals("2020-7-15", field("kids", "501", "birthday"));
        assertEquals("其他", field("accounts", "1001", "relation"));
        assertEquals("kid-picture", served(field("kids", "501", "headerpic")));

        click(c.findViewById(R.id.id_relative_num_lin));
        MoreFriendListActivity friends = next(c, MoreFriendListActivity.class);
        ListView fl = friends.findViewById(R.id.id_parent_lv);
        waitFor(() -> fl.getAdapter().getCount() == 2);
        assertEquals("小红妈妈", text(item(fl, 0), R.id.id_teacherName_tv));
        // performItemClick runs the list's item listener for row 1, which opens that friend's info
        // screen.
        fl.performItemClick(item(fl, 1), 1, 1);
        assertEquals("乐乐爸爸", text(next(friends, MoreFriendInfoActivity.class), R.id.id_name_tv));

        click(c.findViewById(R.id.id_parent_num_lin));
        MoreParentListActivity parents = next(c, MoreParentListActivity.class);
        ListView pl = parents.findViewById(R.id.id_parent_lv);
        waitFor(() -> pl.getAdapter().getCount() == 2);
        assertEquals("小明妈妈", text(item(pl, 0), R.id.lv_item_sign_tv));
        // Parent rows are opened by clicking the row view itself, with the listeners its adapter
        // gave it.
        click(item(pl, 1));
        MoreParentInfoActivity parent = next(parents, MoreParentInfoActivity.class);
        // The parent's info loads from the server, so the name is awaited before the phone,
        // relation and card count are read.
        waitFor(() -> "小明爸爸".equals(text(parent, R.id.id_name_tv)));
        assertEquals("13800138001", text(parent, R.id.id_phone_tv));
        assertEquals("爸爸", text(parent, R.id.id_relation_tv));
        assertEquals("1张", text(parent, R.id.id_sign_tv));
    }
}
