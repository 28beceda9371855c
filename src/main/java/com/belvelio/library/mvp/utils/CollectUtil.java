/*
 * Static report hook taking a context, a topic and an error message.
 */
package com.belvelio.library.mvp.utils;

import android.content.Context;

public class CollectUtil {
    public static void report(Context mContext, String topic, String errormsg){
        //收集信息
    }
}
