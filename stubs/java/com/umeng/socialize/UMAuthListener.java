// Stand-in for com.umeng.socialize.UMAuthListener (Umeng share 6.x), which no registry serves.
// action is one of the ACTION_ constants below.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    int ACTION_GET_PROFILE = 2;
    int ACTION_DELETE = 1;

    void onStart(SHARE_MEDIA platform, int action);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
