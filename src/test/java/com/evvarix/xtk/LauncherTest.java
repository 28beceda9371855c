package com.evvarix.xtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvarix.xtk.splash.SplashView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LauncherTest extends AppTest {

    @Test
    public void launcherStartsTheApplicationAndShowsTheSplash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XtlApplication);
        SplashView splash = launch(SplashView.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ImageView);
    }
}
