// Stand-in for com.umeng.socialize.PlatformConfig (Umeng share 6.x), which no registry serves.
// No platform is contacted here, so the keys are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
