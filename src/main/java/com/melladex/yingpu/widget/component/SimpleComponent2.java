package com.melladex.yingpu.widget.component;

import android.os.Handler;

/**
 * Second step of the tour: below the 一周签到 button.
 * Tapping it sends HandlerCode.GUIDE_HANGE (8028), on which MoreFragment closes this step.
 */
public class SimpleComponent2 extends SimpleComponent {

    public SimpleComponent2(Handler handler) {
        super(handler, "分享应用给好友，即可完成一周签到");
    }
}
