// Stand-in for Umeng Share's UMShareAPI (com.umeng.socialize.UMShareAPI). No share ever goes
// through another app here, so there is no result to finish.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
