/*
 * Logs in and switches through the four bottom tabs, checking after each which fragment is
 * visible. Then it accepts the update dialog and checks that the downloaded package is handed to
 * an install intent. shown returns the first visible fragment in the support fragment manager, or
 * null while none is visible.
 */
package com.velneto.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velneto.AppTestCase;
import com.velneto.R;
import com.velneto.ui.growing.GrowingFragment;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The four tabs, and the version check with its update download. */
public class MainActivityTest extends AppTestCase {

    private Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndNewerVersionDownloads() throws Exception {
        final MainActivity main = login();
        assertTrue(shown(main) instanceof HomeFragment);
        click(main.findViewById(R.id.id_message_lin));
        waitFor(() -> shown(main) instanceof MessageFragment);
        click(main.findViewById(R.id.id_grow_lin));
        waitFor(() -> shown(main) instanceof GrowingFragment);
        click(main.findViewById(R.id.id_more_lin));
        waitFor(() -> shown(main) instanceof MoreFragment);
        assertTrue(main.findViewById(R.id.id_more_img).isSelected());

        // The version check's dialog appears asynchronously, so the latest dialog is polled until
        // it is an AlertDialog. Its positive button starts the download.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        click(update.getButton(AlertDialog.BUTTON_POSITIVE));
        // The install intent only comes after the download. peek polls without consuming it, and
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        // The MIME type marks a package install, and a non-empty file at the intent's data path
        // shows the download wrote bytes.
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertTrue(apk.length() > 0);
    }
}
