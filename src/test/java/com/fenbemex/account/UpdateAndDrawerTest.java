/*
 * Checks the app-update flow and the other side-drawer items on the home screen. By default the
 * server offers a newer version, so a start shows UpDataAppDialog and a tap downloads the APK.
 * Tests that must not see that dialog set Version_No to 1 before starting. clickDrawer taps a
 * drawer row by position (0 about, 1 share, 3 clear cache, 4 update check) and runs the looper so
 * the tap's effect is there for the asserts.
 */
package com.fenbemex.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.basic.view.dialog.UpDataAppDialog;
import com.fenbemex.start.StartTest;
import com.fenbemex.view.main.AboutAppActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.VisionCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.ButtonProgressBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check at start and from the drawer, the APK download, and the drawer's other items. */
public class UpdateAndDrawerTest extends ShopTest {

    static void clickDrawer(HomeActivity home, int position) {
        // idle runs the posted work, so the started activity, dialog or toast can be read right
        // after.
        row(home.findViewById(R.id.cehua_RecyclerView), position).performClick();
        idle();
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsTheApk() throws Exception {
        HomeActivity home = StartTest.startApp(true);
        // The update check runs in the background at start, so wait until the newest dialog is the
        // update dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpDataAppDialog);
        UpDataAppDialog dialog = (UpDataAppDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1. 新增资质维护\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.tvUpdataContent)).getText().toString());
        ButtonProgressBar bar = dialog.findViewById(R.id.btnUpdata);
        assertEquals("更新", bar.getText().toString());

        bar.performClick();
        // The test waits for bar state 3, which by then reads 安装中 and marks the end of the
        // download.
        waitFor(() -> bar.getState() == 3);
        assertEquals("安装中", bar.getText().toString());
        // The APK is saved as filePath + apkpath + app name + "2.apk"; its length must equal the
        // resource it was served from, a check that the whole file arrived.
        File apk = new File(FileUtils.filePath + FileUtils.apkpath + home.getString(R.string.app_name) + "2.apk");
        assertEquals(new File(getClass().getResource("/files/apk/fenbemex2.apk").toURI()).length(), apk.length());
    }

    @Test
    public void sameVersionFromDrawerSaysLatest() throws Exception {
        // Version_No 1 is the same as the installed version, so no dialog shows and the drawer
        // check only gives a toast.
        server.data().object("appVersion").put("Version_No", 1);
        HomeActivity home = StartTest.startApp(true);
        idle();
        // Clears earlier toasts so one from the start-up check cannot satisfy the wait below.
        ShadowToast.reset();
        clickDrawer(home, 4);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drawerAboutShareAndClearCache() throws Exception {
        server.data().object("appVersion").put("Version_No", 1);
        HomeActivity home = StartTest.startApp(true);
        clickDrawer(home, 0);
        // Builds the about screen from the intent the drawer tap started, so it gets the same
        // extras.
        AboutAppActivity about = open(AboutAppActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.teGYWM_BB)).getText().toString());
        click(about.findViewById(R.id.teGYWM_CODE));
        VisionCodeActivity notes = open(VisionCodeActivity.class, shadowOf(about).getNextStartedActivity());
        assertEquals(3, ((RecyclerView) notes.findViewById(R.id.recycleview)).getAdapter().getItemCount());

        clickDrawer(home, 1);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Marks external storage as mounted before clearing the cache.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A file placed in the cache folder makes the emptiness check at the end show that
        // clearing removed something.
        new File(home.getCacheDir(), "old.tmp").createNewFile();
        clickDrawer(home, 3);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.getCacheDir().list().length);
    }
}
