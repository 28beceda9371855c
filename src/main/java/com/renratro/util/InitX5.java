package com.renratro.util;

import android.app.Activity;

import com.renratro.tbs.docs.X5Initializer;

/**
 * Entry the home screens call: starts the X5 web core and the document library.
 */
public class InitX5 {

    public static void initX5(Activity activity) {
        X5Initializer.initX5(activity);
    }
}
