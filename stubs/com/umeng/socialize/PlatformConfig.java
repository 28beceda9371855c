// Stand-in for Umeng Share's PlatformConfig (com.umeng.socialize.PlatformConfig). There is no share
// service to configure here.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
