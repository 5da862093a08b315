/*
 * Describes one guide step for the guideview library: getView builds the bubble in code as the
 * hint text above a button, and the four getters place it against the highlighted target. Tapping
 * either part posts one message to the handler given at construction. Subclasses only pass a
 * different hint through the protected constructor.
 */
package com.melladex.yingpu.widget.component;

import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blog.www.guideview.Component;
import com.melladex.yingpu.api.HandlerCode;

/**
 * Guide step shown from 新手指导 (replay): below the 点击签到 button.
 * Tapping it sends HandlerCode.GUIDE_HANGE (8028), on which MoreFragment closes this step.
 */
public class SimpleComponent implements Component {

    private Handler handler;
    private String hint;

    public SimpleComponent(Handler handler) {
        this(handler, "新手指导：点击这里每日签到，签到可领取奖励");
    }

    /**
     * Open to subclasses only; handler must not be null, since each tap uses it.
     */
    protected SimpleComponent(Handler handler, String hint) {
        this.handler = handler;
        this.hint = hint;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        LinearLayout ll = new LinearLayout(inflater.getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        // 10dp in pixels, truncated: density 2.75 gives 27.5, so 27.
        int padding = (int) (10 * density);
        ll.setPadding(padding, padding, padding, padding);

        TextView tvHint = new TextView(inflater.getContext());
        tvHint.setText(hint);
        tvHint.setTextColor(Color.WHITE);
        tvHint.setTextSize(16);
        tvHint.setGravity(Gravity.CENTER);
        ll.addView(tvHint);

        Button btnKnow = new Button(inflater.getContext());
        btnKnow.setText("知道了");
        btnKnow.setTextColor(Color.WHITE);
        btnKnow.setBackgroundColor(Color.parseColor("#f05151"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (15 * density);
        ll.addView(btnKnow, params);

        // One listener on both the container and the button, so a tap anywhere on the step posts
        // the same message.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // obtainMessage sets only what; sendToTarget queues the message on the handler's
                // thread rather than running the close here.
                handler.obtainMessage(HandlerCode.GUIDE_HANGE).sendToTarget();
            }
        };
        ll.setOnClickListener(closeListener);
        btnKnow.setOnClickListener(closeListener);
        return ll;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
