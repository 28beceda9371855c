/*
 * Signs up a student and a teacher through the register screen the way a user does, then checks
 * what the server and the stored preferences hold. registerAs opens the form from the login screen
 * and picks the role; fill types the phone, the code the server texted for REGISTER, the password
 * and the invite code, then accepts the city picker's default. The teacher test first trips the
 * six-character password check.
 */
package com.evvarix.xtk.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.evvarix.xtk.R;
import com.evvarix.xtk.register.RegisterSuccessActivity;
import com.evvarix.xtk.register.RegisterView;
import com.evvarix.xtk.register.UserAgreementActivity;
import com.evvarix.xtk.student.home.HomeView;
import com.evvarix.xtk.teacher.setting.SettingView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Signing up as a student or a teacher. */
public class RegisterTest extends SignInBase {

    private RegisterView registerAs(int role) {
        // The register screen is reached from the login screen's right-hand title button.
        click(loginScreen(), R.id.tv_right_title);
        RegisterView register = next(RegisterView.class);
        // role is the view id of the role image, iv_student or iv_teacher.
        click(register, role);
        return register;
    }

    /** Fills the form as a user does: phone, texted code, password, invite code, a city from the picker. */
    private void fill(RegisterView register, String phone, String password, String invite) {
        type(register, R.id.et_regiser_account, phone);
        click(register, R.id.tv_send_code);
        // The code is taken from the server once it has been sent, instead of being guessed.
        waitUntil("the SMS", () -> server.smsCode(phone, "REGISTER") != null);
        type(register, R.id.et_ver_code, server.smsCode(phone, "REGISTER"));
        type(register, R.id.et_password, password);
        type(register, R.id.et_invite_code, invite);
        click(register, R.id.et_place);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the picker's choice reaches the place field before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStudentSignsUpAndLandsOnTheHome() {
        // The invite code belongs to an existing teacher (identify 2); the new student must be
        // recorded as invited by it.
        String invite = server.addUser("13900000041", "abc123", 2).get("invite_code").getAsString();
        RegisterView register = registerAs(R.id.iv_student);
        click(register, R.id.tv_user_agreement);
        UserAgreementActivity agreement = next(UserAgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title_view)).getText().toString());
        assertEquals("http://agreement.example/register.html",
                shadowOf((WebView) agreement.findViewById(R.id.tv_user_agreement)).getLastLoadedUrl());

        fill(register, "13900000042", "abc123", invite);
        TextView place = register.findViewById(R.id.et_place);
        // Accepting the picker without scrolling gives this default city.
        assertEquals("北京市 北京市", place.getText().toString());
        click(register, R.id.tv_register);
        next(HomeView.class);
        JsonObject user = server.userByPhone("13900000042");
        assertEquals(1, user.get("identify").getAsInt());
        // The place field's tag carries the city id sent to the server.
        assertEquals(place.getTag(), user.get("city_id").getAsString());
        assertEquals(invite, user.get("invited_by").getAsString());
        assertEquals(user.get("uid").getAsInt(), storedInt("uid"));
    }

    @Test
    public void aTeacherSignsUpThenGoesHomeOrToTheProfile() {
        RegisterView register = registerAs(R.id.iv_teacher);
        // A five-character password, which the form refuses with "enter a password of at least 6
        // characters".
        fill(register, "13900000043", "abc12", "");
        click(register, R.id.tv_register);
        assertEquals("请输入至少6位密码", lastToast());

        type(register, R.id.et_password, "abc123");
        // Lets more than a second pass, or the register button would ignore the second click.
        later();
        click(register, R.id.tv_register);
        RegisterSuccessActivity success = next(RegisterSuccessActivity.class);
        assertEquals(2, server.userByPhone("13900000043").get("identify").getAsInt());
        assertEquals(2, storedInt("identify"));
        click(success, R.id.tv_goto_look);
        // The "look around" button opens the student home with swithStu set to 1.
        assertEquals(1, next(HomeView.class).getIntent().getIntExtra("swithStu", 0));

        // A fresh success screen is launched because the first one has already moved on to the
        // home.
        success = launch(RegisterSuccessActivity.class);
        click(success, R.id.tv_user_info);
        next(SettingView.class);
    }
}
