// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share 6.x), which no registry serves.
// Only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
