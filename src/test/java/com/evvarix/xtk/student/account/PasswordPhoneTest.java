/*
 * Robolectric tests for changing the password and the phone from the student settings screen. The
 * tests use the SMS codes the test server records for each phone and purpose (CHANGE_PASSWORD,
 * UNBINDING, BINDING). Each change is proven by signing out and signing in again, showing which
 * credentials the server now accepts. The settings helper hands back the home activity through a
 * one-element array, because signing out later needs that activity as well as the settings screen.
 * The phone form is a two-step form: first the unbind step, then the bind step on the same screen.
 */
package com.evvarix.xtk.student.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.evvarix.xtk.R;
import com.evvarix.xtk.login.LoginView;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.student.password.StudentUpdatePasswordView;
import com.evvarix.xtk.student.phone.StudentUpdatePhoneView;
import com.evvarix.xtk.student.setting.StudentSettingView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Changing the password and the phone from the settings screen. */
public class PasswordPhoneTest extends AccountBase {
    /**
     * The number the phone-change test moves the account to; it must differ from PHONE.
     */
    static final String NEW_PHONE = "13900000092";

    /** Signs a student in and opens the settings screen from the account tab. */
    private StudentSettingView settings(Activity[] home) {
        // Stored for the caller, because the exit button used later sits on this same home
        // activity.
        home[0] = accountTab();
        click(home[0], R.id.tv_setting);
        return next(StudentSettingView.class);
    }

    /** Leaves the settings, signs out on the account tab and tries to sign in again. */
    private LoginView signOutAndTry(Activity home, Activity settings, String phone, String password) {
        // The settings screen is left first, because the exit button is on the account tab behind
        // it.
        click(settings, R.id.image_back_view);
        click(home, R.id.tv_exit_icon);
        // Signing out asks for confirmation in a dialog; tapping "确定" in it confirms.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        LoginView login = next(LoginView.class);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // Returns the login screen, so a caller whose sign-in is refused can retype and try again.
        return login;
    }

    /**
     * Opens the password form, requests a code and fills in the old, new and repeated passwords,
     * the repeat going into et_name; the caller types the code and submits.
     */
    private StudentUpdatePasswordView passwordForm(StudentSettingView settings, String old, String password, String again) {
        click(settings, R.id.rl_password);
        StudentUpdatePasswordView form = next(StudentUpdatePasswordView.class);
        click(form, R.id.tv_send_code);
        // The wait ends once the send button shows either its "重新获取" label or a disabled state,
        // whichever the form uses after a code request.
        waitUntil("the code", () -> "重新获取".equals(text(form, R.id.tv_send_code)) || !form.findViewById(R.id.tv_send_code).isEnabled());
        type(form, R.id.et_old_password, old);
        type(form, R.id.et_password, password);
        type(form, R.id.et_name, again);
        return form;
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatSignsIn() {
        Activity[] home = new Activity[1];
        StudentSettingView settings = settings(home);
        StudentUpdatePasswordView form = passwordForm(settings, "abcdef", "xyz789", "xyz789");
        // The code here is the one the server actually issued for this phone and purpose.
        type(form, R.id.et_ver_code, server.smsCode(PHONE, "CHANGE_PASSWORD"));
        click(form, R.id.tv_update_password);
        waitUntil("the change", form::isFinishing);
        assertEquals("成功", lastToast());

        // The old password must now be refused by the server.
        LoginView login = signOutAndTry(home[0], settings, PHONE, "abcdef");
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        type(login, R.id.et_password, "xyz789");
        pause();
        click(login, R.id.tv_login);
        // Only the new password reaches the home screen.
        next(HomeView.class);
    }

    @Test
    public void passwordChangeWithWrongCodeOrMismatchChangesNothing() {
        StudentSettingView settings = settings(new Activity[1]);
        // The repeat differs from the new password in its last character, so the first submit
        // fails before the code matters.
        StudentUpdatePasswordView form = passwordForm(settings, "abcdef", "xyz789", "xyz780");
        type(form, R.id.et_ver_code, "000000");
        click(form, R.id.tv_update_password);
        // This toast is read without waiting, because the mismatch is caught on the device before
        // any request.
        assertEquals("两次输入的密码不相同", lastToast());

        // With the repeat corrected, the wrong code "000000" is the only fault left.
        type(form, R.id.et_name, "xyz789");
        pause();
        click(form, R.id.tv_update_password);
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(form.isFinishing());
        // The server still accepts the old password, so nothing was changed.
        assertTrue(server.checkPassword(server.userByPhone(PHONE), "abcdef"));
    }

    /** The second step: the new phone, its binding code, confirm. */
    private void bindNewPhone(StudentUpdatePhoneView form) {
        // The bind step reuses the account field for the new phone.
        type(form, R.id.et_regiser_account, NEW_PHONE);
        click(form, R.id.tv_send_code);
        // A BINDING code for the new phone exists only once the server has received the request,
        // so the test waits for it.
        waitUntil("the binding code", () -> server.smsCode(NEW_PHONE, "BINDING") != null);
        type(form, R.id.et_ver_code, server.smsCode(NEW_PHONE, "BINDING"));
        // the user takes a moment to type the code: the button takes no second tap within 1 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(form, R.id.tv_register);
    }

    @Test
    public void changedPhoneSignsIn() {
        Activity[] home = new Activity[1];
        StudentSettingView settings = settings(home);
        click(settings, R.id.rl_phone);
        // Settings opens the phone form for a result, so the test launches the form from that same
        // intent and relays its result by hand later.
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        StudentUpdatePhoneView form = launch(StudentUpdatePhoneView.class, started);
        // The current phone is shown masked: the first three and last four digits stay visible.
        assertEquals("139****0091", text(form, R.id.et_regiser_account));
        click(form, R.id.tv_send_code);
        waitUntil("the unbinding code", () -> server.smsCode(PHONE, "UNBINDING") != null);
        type(form, R.id.et_ver_code, server.smsCode(PHONE, "UNBINDING"));
        // This submits the unbind step; the bind step follows in bindNewPhone.
        click(form, R.id.tv_register);

        bindNewPhone(form);
        waitUntil("the change", form::isFinishing);
        // After the change, the old number no longer finds any user on the server.
        assertNull(server.userByPhone(PHONE));
        // The form's result code and intent are passed back to settings, which then shows the new
        // number.
        shadowOf(settings).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(NEW_PHONE, text(settings, R.id.tv_phone));

        // The new phone with the unchanged password must sign in.
        signOutAndTry(home[0], settings, NEW_PHONE, "abcdef");
        next(HomeView.class);
    }

    @Test
    public void phoneChangeWithWrongUnbindingCodeStartsOver() {
        StudentSettingView settings = settings(new Activity[1]);
        click(settings, R.id.rl_phone);
        // Here the form is taken directly, and no result is relayed back.
        StudentUpdatePhoneView form = next(StudentUpdatePhoneView.class);
        type(form, R.id.et_ver_code, "000000");
        // The wrong unbinding code is submitted, and the bind step is still attempted.
        click(form, R.id.tv_register);
        bindNewPhone(form);
        // After the refusal the form starts over: the masked old phone is back in the field and
        // the button reads "下一步".
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        assertEquals("139****0091", text(form, R.id.et_regiser_account));
        assertEquals("下一步", text(form, R.id.tv_register));
        JsonObject user = server.userByPhone(PHONE);
        // The server still has the user under the original phone.
        assertEquals(PHONE, user.get("phone").getAsString());
    }
}
