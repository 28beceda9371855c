package com.evvarix.xtk.login;

import static org.junit.Assert.assertTrue;

import com.evvarix.xtk.AppTest;
import com.evvarix.xtk.teacher.home.TeacherHomeView;

import org.junit.Test;

public class SignInSmokeTest extends AppTest {
    @Test
    public void teacherLandsOnTeacherHome() {
        assertTrue(signIn("13900000002", "abcdef", 2) instanceof TeacherHomeView);
        settle(2000);
    }
}
