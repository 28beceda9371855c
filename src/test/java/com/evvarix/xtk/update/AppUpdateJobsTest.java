package com.evvarix.xtk.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.R;
import com.evvarix.xtk.XtkConstants;
import com.evvarix.xtk.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.XtkServer;

/** App update: the version reply's newer release shows its dialog on the student home, and its file is fetched and checked. */
public class AppUpdateJobsTest extends AppTest {
    private final byte[] apk = "PK\u0003\u0004 new release 9.9.9".getBytes(StandardCharsets.UTF_8);

    /** The server offers release 9.9.9 with its file, naming the given MD5; answers the file's address. */
    private String release(String mustUpdate, String md5) {
        server.release.addProperty("appVersion", "9.9.9");
        server.release.addProperty("introduction", "修复了已知问题");
        server.release.addProperty("isMustUpdate", mustUpdate);
        String link = server.keepFile("xtk.apk", apk);
        server.release.addProperty("appLink", link);
        server.release.addProperty("appFileMd5", md5);
        return link;
    }

    private Dialog updateDialog() {
        signIn("13900000041", "abcdef", 1);
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_update)).getText().toString());
        return dialog;
    }

    @Test
    public void mustUpdateDownloadsTheReleaseCheckingItsMd5() throws Exception {
        String link = release("y", XtkServer.md5(apk));
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // A damaged download fails the check: nothing is installed, and the button works again.
        String served = link.substring(link.lastIndexOf('/') + 1);
        server.files.put(served, "damaged".getBytes(StandardCharsets.UTF_8));
        View ok = dialog.findViewById(R.id.tv_ok);
        ok.performClick();
        assertFalse(ok.isEnabled());
        waitUntil("the failed download", ok::isEnabled);
        assertTrue(ShadowToast.showedToast("下载失败：md5校验失败"));
        assertFalse(ShadowToast.showedToast("下载成功"));

        server.files.put(served, apk);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        ok.performClick();
        // a checked download toasts its success, then whether the installer could be started (here
        // that varies with where the host keeps this test's files); a failed one toasts once
        waitUntil("the download", () -> ShadowToast.shownToastCount() >= 2);
        assertTrue(ShadowToast.showedToast("下载成功"));
        assertArrayEquals(apk, Files.readAllBytes(new File(XtkConstants.LIVE_COURSE_PATH, "XTK_9.9.9.apk").toPath()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateWithoutNetworkClosesTheLoadingDialogAndTheButtonWorksAgain() {
        release("y", XtkServer.md5(apk));
        new File(XtkConstants.LIVE_COURSE_PATH, "XTK_9.9.9.apk").delete(); // not downloaded before
        Dialog dialog = updateDialog();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        View ok = dialog.findViewById(R.id.tv_ok);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the loading dialog is still up", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("the update button stays disabled", ok.isEnabled());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optionalUpdateClosesAndRemembersTheVersion() {
        release("n", XtkServer.md5(apk));
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("9.9.9", PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "version_update"));
    }
}
