// Stand-in for Umeng Share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): the platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
