package com.melladex.yingpu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc that shows current of total: a full circle is total, and the arc is drawn clockwise
 * from the left (9 o'clock), so half of total fills the upper half.
 */
public class StepArcView extends View {

    private int totalCount = 360;
    private int currentCount = 0;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public StepArcView(Context context) {
        super(context);
        init();
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setColor(Color.parseColor("#e0e0e0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#f05151"));
    }

    /**
     * @param total   the count of a full circle
     * @param current the count to show
     */
    public void setCurrentCount(int total, int current) {
        totalCount = total;
        currentCount = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 180, 180, false, bgPaint);
        if (totalCount > 0) {
            canvas.drawArc(oval, 180, 360f * currentCount / totalCount, false, arcPaint);
        }
    }
}
