package com.velneto.ui.more;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.common.MultiImageSelectorActivity;
import com.velneto.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** What the More tab's tests share: the way to the tab, dialogs, the image selector, the server's data. */
abstract class MoreTestCase extends AppTestCase {

    MainActivity moreTab() throws Exception {
        MainActivity main = login();
        click(main.findViewById(R.id.id_more_lin));
        return main;
    }

    /** The More tab's own views. */
    static View moreView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no More tab");
    }

    static AlertDialog alert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the open input dialog and confirms. */
    static void type(String text) {
        AlertDialog dialog = alert();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps an item of the open list dialog. */
    static void choose(int index) {
        alert().getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open date picker and confirms (month from 0). */
    static void date(int year, int month, int day) {
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view the list shows at a position, with its listeners. */
    static View item(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the "查看更多" footer of an XListView. */
    static void loadMore(AbsListView list) {
        click(((ViewGroup) item(list, list.getAdapter().getCount() - 1)).getChildAt(0));
    }

    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A picture on the device, where the image selector finds it. */
    static void devicePicture(String name, String content) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), content.getBytes("UTF-8"));
    }

    /** In the image selector {@code from} opened: taps the cells, confirms, and hands the result back. */
    static void selectPictures(Activity from, int... cells) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        if (!MultiImageSelectorActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
            throw new AssertionError("expected the image selector, got " + started.intent);
        }
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, started.intent).setup().get();
        AbsListView grid = (AbsListView) ((ViewGroup) selector.findViewById(R.id.image_grid)).getChildAt(0);
        for (int cell : cells) {
            grid.performItemClick(null, cell, cell);
        }
        click(selector.findViewById(R.id.id_rightLay));
        shadowOf(from).receiveResult(started.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Adds a record to the server's data. */
    void store(String collection, String json) {
        server.getStore().getAsJsonArray(collection).add(new JsonParser().parse(json));
    }

    JsonObject find(String collection, String id) {
        for (JsonElement e : server.getStore().getAsJsonArray(collection)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    String field(String collection, String id, String name) {
        JsonElement v = find(collection, id).get(name);
        return v == null ? null : v.getAsString();
    }

    /** The content of a file the server serves. */
    String served(String key) throws Exception {
        InputStream in = new URL(server.getUrl() + "/" + key).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
