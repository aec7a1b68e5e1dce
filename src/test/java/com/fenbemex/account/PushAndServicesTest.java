/*
 * Drives the app's push receivers and two start-up services under Robolectric, then checks what
 * they leave in screens, preferences, files, the local database and the test server's data tables.
 * Each test first brings up the home screen with StartTest.startApp. It then either sends a push
 * broadcast and reads the next started activity or the stored login id, or prepares input for a
 * service, starts that service by hand and polls with waitFor until its background work shows. The
 * start-image test swaps the server's table between two service runs, so the second run starts
 * from the rows the first one saved.
 */
package com.fenbemex.account;

import android.content.Intent;

import com.fenbemex.ShopTest;
import com.fenbemex.bean.StartImageBean;
import com.fenbemex.database.DBManager;
import com.fenbemex.service.SaveCrashValueService;
import com.fenbemex.service.StartImageService;
import com.fenbemex.start.StartTest;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.main.HomeActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import zzsk.com.basic_module.utils.file.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts; the start-up services for crash files and start images. */
public class PushAndServicesTest extends ShopTest {

    @Test
    public void pushBroadcastsRouteOrLogOut() throws Exception {
        // Stores a login for user 1001 before the app starts, so the home screen and its receivers
        // run as a logged-in buyer.
        storeLogin("1001", "test", "123456", false, "");
        HomeActivity home = StartTest.startApp(true);

        // The extra is a JSON text whose "menu" value the app treats as an article id: "5001" here
        // must come out as the articleid extra of GoodsDetailActivity.
        home.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"menu\":\"5001\"}"));
        // Runs the main looper so the receiver handles the broadcast before the started activity
        // is read.
        idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5001", opened.getStringExtra("articleid"));

        // A message with this text is expected to log the user out, which shows as the stored id
        // becoming "0", the same value the logged-out tests store.
        home.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", "您的密码已修改，请重新登录"));
        idle();
        assertEquals("0", prefs().getString("id", ""));
    }

    @Test
    public void crashFilesAreUploadedAndRemoved() throws Exception {
        StartTest.startApp(true);
        // Crash files go in the hj_crash folder under FileUtils.filePath, where the service looks
        // for them.
        File dir = new File(FileUtils.filePath + "hj_crash");
        dir.mkdirs();
        for (String name : new String[]{"crash1.txt", "crash2.txt"}) {
            FileWriter w = new FileWriter(new File(dir, name));
            w.write("java.lang.NullPointerException at " + name);
            w.close();
        }
        // Starts the service by hand with flags 0 and start id 1, as the system would after
        // startService.
        Robolectric.buildService(SaveCrashValueService.class).create().startCommand(0, 1);
        // The service deletes each file once it is sent, so an empty folder means both uploads
        // have finished.
        waitFor(() -> dir.list().length == 0);
        // Expects one report on the server for each of the two files written above.
        assertEquals(2, server.data().table("crashReports").length());
    }

    @Test
    public void startImagesAreFetchedAndKnownOnesKept() throws Exception {
        HomeActivity home = StartTest.startApp(true);
        // getNextStartedService pops services in start order, so the crash service must be read
        // before the start-image service.
        assertEquals(SaveCrashValueService.class.getName(), shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(StartImageService.class.getName(), shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
        JSONArray images = server.data().table("startImages");
        // Leaves only the second image on the server, so the first run saves exactly one row.
        server.data().root.put("startImages", new JSONArray().put(images.get(1)));
        Robolectric.buildService(StartImageService.class).create().startCommand(0, 1);
        waitFor(() -> DBManager.initDB().qurayStartImage().size() == 1);
        String kept = ((StartImageBean) DBManager.initDB().qurayStartImage().get(0)).getUrl();

        // Restores the full list and runs the service again with start id 2, so it must add the
        // new image and keep the known one.
        server.data().root.put("startImages", images);
        Robolectric.buildService(StartImageService.class).create().startCommand(0, 2);
        waitFor(() -> DBManager.initDB().qurayStartImage().size() == 2);
        ArrayList rows = DBManager.initDB().qurayStartImage();
        for (Object row : rows) {
            StartImageBean bean = (StartImageBean) row;
            // Every saved row needs its image file on disk under FileUtils.filePath plus the row's
            // url.
            assertTrue(new File(FileUtils.filePath + bean.getUrl()).exists());
            // The row with id 2 is the one saved in the first run; the same url shows it was kept,
            // not fetched again under a new name.
            if (bean.getId() == 2) assertEquals(kept, bean.getUrl());
        }
    }
}
