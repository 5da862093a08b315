package com.melladex.yingpu.widget.component;

import android.os.Handler;

/**
 * Last step of the tour: below the 累计签到人数 figure.
 * Tapping it sends HandlerCode.GUIDE_HANGE (8028), on which MoreFragment closes this step.
 */
public class SimpleComponent3 extends SimpleComponent {

    public SimpleComponent3(Handler handler) {
        super(handler, "这里可以查看累计签到人数和平均每人奖励");
    }
}
