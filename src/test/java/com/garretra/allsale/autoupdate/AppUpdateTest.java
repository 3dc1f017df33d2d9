/*
 * Robolectric tests of the update check that runs after a supplier logs in and opens MainActivity.
 * With a newer apkVersions row on the backend, a dialog shows the title and release notes, and its
 * positive button downloads the package and hands it to the installer. Without one, a toast says
 * there is none.
 */
package com.garretra.allsale.autoupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.garretra.allsale.R;
import com.garretra.allsale.biz_operate.view.AccountTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jcjk.bidding.biz_homepage.home.view.MainActivity;

public class AppUpdateTest extends AccountTestBase {

    @Test
    public void newerVersionOnTheServerIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        loginAs(SUPPLIER, PASSWORD);
        launch(MainActivity.class);
        // The dialog appears only after the check's network reply, so the test waits for it before
        // reading it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.update_dialog_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新增指纹解锁"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda record the intent, because a lambda can capture only
        // effectively final locals; started intents whose action is not ACTION_VIEW are drained
        // and ignored.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                install[0] = next;
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the file provider's address names the downloaded file
        File apk = new File(Environment.getExternalStorageDirectory(), install[0].getData().getLastPathSegment());
        assertEquals("apk 1.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void withoutANewerVersionTheAppSaysSo() {
        // Dropping every row whose version is above 1 leaves the check nothing newer to offer.
        server.store().table("apkVersions").removeIf(r -> r.getIntValue("version") > 1);
        loginAs(SUPPLIER, PASSWORD);
        launch(MainActivity.class);
        waitFor(() -> app().getString(R.string.update_no_new_version).equals(lastToast()));
    }
}
