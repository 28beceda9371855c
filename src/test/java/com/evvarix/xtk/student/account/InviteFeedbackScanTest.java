/*
 * Robolectric tests that drive the account tab's invite, feedback and QR-scan screens against the
 * base class's test server, then check both what the screens show and what the server recorded.
 * The entry helper signs in and taps one account-tab entry. The scanFromAlbum helper hands the
 * scan screen a generated QR picture through the album-pick result instead of the camera. Native
 * graphics mode gives the generated QR bitmaps real pixels, so they can be compressed and decoded.
 * The last test skips the account tab and opens a screen only by its class name.
 */
package com.evvarix.xtk.student.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;

import com.evvarix.xtk.R;
import com.evvarix.xtk.modifypassword.ModifyPassWordView;
import com.evvarix.xtk.student.camera.CaptureActivity;
import com.evvarix.xtk.student.camera.zxing.encoding.EncodingHandler;
import com.evvarix.xtk.student.invite.AccountsInviteView;
import com.evvarix.xtk.student.opinion.AccountsOpinionView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Invite, feedback and the QR scan from the account tab, and the screen the push route opens by name. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFeedbackScanTest extends AccountBase {

    /** Signs a student in, opens the account tab and taps an entry. */
    private Activity entry(int id) {
        Activity home = accountTab();
        click(home, id);
        return home;
    }

    /** Picks a picture of this QR text from the album, the scan screen's "相册" button. */
    private static void scanFromAlbum(CaptureActivity scan, String content) throws Exception {
        assertEquals("相册", text(scan, R.id.tv_right_title));
        click(scan, R.id.tv_right_title);
        // The "相册" tap must have started an activity for a result; taking that intent lets the
        // answer below reach the same request.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Builds a QR bitmap of the text, with 300 passed as its size, and encodes it as a
        // lossless PNG in memory.
        EncodingHandler.createQRCode(content, 300).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The path includes the content's hashCode, so different QR texts get different URIs.
        Uri photo = Uri.parse("content://media/external/images/media/" + content.hashCode());
        // The PNG bytes are registered under that URI, so the scan screen reads them through its
        // ContentResolver as if they came from the gallery.
        shadowOf(scan.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The scan screen receives RESULT_OK with the photo URI as data, the same reply a gallery
        // pick gives.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void inviteShowsTheCachedCodeAndShareReportsTheMissingService() {
        entry(R.id.tv_invite);
        AccountsInviteView invite = next(AccountsInviteView.class);
        JsonObject user = server.userByPhone(PHONE);
        // The code shown must be the one the server holds for this student, not one typed or made
        // up on the device.
        assertEquals(user.get("invite_code").getAsString(), text(invite, R.id.tv_invite_code));
        assertTrue(text(invite, R.id.tv_hint).startsWith(user.get("nickname").getAsString()));
        click(invite, R.id.tv_share_invite_chart);
        // No share service is available under Robolectric, so the share tap ends in the failure
        // toast.
        assertEquals("分享失败分享服务不可用", lastToast());
    }

    @Test
    public void feedbackIsKeptByTheServerAndAnEmptyTextIsNotSent() {
        entry(R.id.tv_opinion);
        AccountsOpinionView opinion = next(AccountsOpinionView.class);
        // Submitting with no text must be stopped on the device: a prompt appears and the server's
        // suggestion list stays empty.
        click(opinion, R.id.tv_register);
        assertEquals("请输入内容", lastToast());
        assertTrue(server.suggestions.isEmpty());

        type(opinion, R.id.et_ver_code, "希望增加错题本");
        // The counter shows the typed length out of 200; "希望增加错题本" is 7 characters, hence "7/200".
        assertEquals("7/200", text(opinion, R.id.tv_text_sum));
        pause();
        click(opinion, R.id.tv_register);
        // The screen closes itself only after the server has answered.
        waitUntil("the reply", opinion::isFinishing);
        assertEquals("反馈成功", lastToast());
        // The stored entry carries the text, the signed-in student's phone and the client type the
        // app reports.
        JsonObject kept = server.suggestions.get(0);
        assertEquals("希望增加错题本", kept.get("desc").getAsString());
        assertEquals(PHONE, kept.get("phone").getAsString());
        assertEquals("Android", kept.get("client_type").getAsString());
    }

    @Test
    public void aProxyCodeFromTheAlbumBindsTheStudent() throws Exception {
        // A second user is created; its uid becomes the proxyUid parameter of the scanned link.
        int proxy = server.addUser("13900000093", "abcdef", 1).get("uid").getAsInt();
        entry(R.id.tv_scan);
        CaptureActivity scan = next(CaptureActivity.class);
        scanFromAlbum(scan, "https://xtk.example/proxy?activityId=1&proxyUid=" + proxy);
        waitUntil("the binding", scan::isFinishing);
        assertEquals("绑定成功", lastToast());
        // After binding, the server's record for the student holds the proxy's uid as proxy_uid.
        assertEquals(String.valueOf(proxy), server.userByPhone(PHONE).get("proxy_uid").getAsString());
    }

    @Test
    public void otherCodesAndARefusedBindingLeaveTheScanOpen() throws Exception {
        entry(R.id.tv_scan);
        CaptureActivity scan = next(CaptureActivity.class);
        // A camera frame (its luminance plane) of a code that is not a proxy's.
        Camera camera = Camera.open();
        // The frame must have the preview size the camera reports, because onPreviewFrame decodes
        // the byte array using that size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR is drawn at the shorter side of the preview, so it fits inside the frame.
        Bitmap code = EncodingHandler.createQRCode("hello", Math.min(size.width, size.height));
        // This is an NV21-sized buffer: width*height luminance bytes followed by half as many
        // chroma bytes. For a 640×480 preview that is 307200 + 153600 = 460800 bytes. Only the
        // luminance plane is filled; the chroma bytes stay 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Black QR pixels become luminance 0. Every other pixel becomes 255, including
                // pixels outside the bitmap.
                boolean dark = x < code.getWidth() && y < code.getHeight() && code.getPixel(x, y) == Color.BLACK;
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // The frame is handed straight to the preview callback, as the camera would hand it over.
        scan.onPreviewFrame(frame, camera);
        // A QR text that is not a proxy link is rejected, and the toast quotes the text.
        assertEquals("无效的二维码：hello", lastToast());

        pause();
        // A well-formed proxy link that the server answers with a refusal.
        scanFromAlbum(scan, "https://xtk.example/proxy?activityId=1&proxyUid=424242");
        waitUntil("the refusal", () -> "绑定失败".equals(lastToast()));
        // After a refused binding the scan screen stays open, and the student gets no proxy_uid.
        assertFalse(scan.isFinishing());
        assertFalse(server.userByPhone(PHONE).has("proxy_uid"));
    }

    @Test
    public void modifyPasswordScreenOpensByItsClassName() {
        signIn(PHONE, "abcdef", 1);
        // The intent names the activity only by its class-name string, as the push route does, so
        // this checks that the name resolves to the screen.
        Intent byName = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.evvarix.xtk.modifypassword.ModifyPassWordView");
        ModifyPassWordView screen = launch(ModifyPassWordView.class, byName);
        // The screen counts as open when its window shows the "修改密码" title text.
        assertNotNull(find(screen.getWindow().getDecorView(), "修改密码"));
    }
}
