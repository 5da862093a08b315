package com.melladex.yingpu.widget.component;

import android.os.Handler;

/**
 * First step of the first-run tour: below the 点击签到 button.
 * Tapping it sends HandlerCode.GUIDE_HANGE (8028), on which MoreFragment closes this step.
 */
public class SimpleComponent0 extends SimpleComponent {

    public SimpleComponent0(Handler handler) {
        super(handler, "点击这里每日签到，签到可领取奖励");
    }
}
