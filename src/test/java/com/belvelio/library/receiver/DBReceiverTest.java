/*
 * Creates a real database, sends two DB task broadcasts back to back, waits for DBFileManager to
 * go idle, then opens the zip it wrote and lists its entries.
 */
package com.belvelio.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.belvelio.library.dbfileutil.DBFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The DB task broadcast packs the app's databases into one zip named after the request, and a
 * second broadcast while it runs is ignored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBReceiverTest {

    @Test
    public void broadcastZipsDatabases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The table makes the database exist as a file for the task to pack.
        SQLiteDatabase db = app.openOrCreateDatabase("user.db", 0, null);
        db.execSQL("CREATE TABLE t (a TEXT)");
        db.close();

        Intent intent = new Intent("com.evvarix.xtk.action.DB_TASK")
                .putExtra("data", "{\"logId\":\"L7\",\"robotId\":\"R1\"}");
        // through the receiver the manifest registers for this action
        app.sendBroadcast(intent);
        // The same action with another logId; only the first request's zip may appear.
        app.sendBroadcast(new Intent(intent).putExtra("data", "{\"logId\":\"L8\",\"robotId\":\"R1\"}"));
        // Idling the main looper delivers both broadcasts to the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds for DBFileManager to report idle before reading its output.
        while (!DBFileManager.getInstance().isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        File dir = new File(app.getFilesDir(), "dbfile");
        // The name joins package, robotId and logId, here <package>_R1_L7.zip.
        File zip = new File(dir, app.getPackageName() + "_R1_L7.zip");
        List<String> names = new ArrayList<>();
        try (ZipFile in = new ZipFile(zip)) {
            for (ZipEntry entry : Collections.list(in.entries())) {
                // Entries may carry folder paths, so only base names are compared.
                names.add(new File(entry.getName()).getName());
            }
        }
        assertTrue(names.toString(), names.contains("user.db"));
        // Exactly one file shows the L8 broadcast produced no zip.
        assertEquals(1, dir.list().length);
    }
}
