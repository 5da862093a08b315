/*
 * Draws a dimmed full ring, a full-opacity arc over it for value/max starting at the top, and
 * optionally the value with its unit in the centre, all sized from the smaller side of the view.
 * showValue stores the value and drives mPhase from 0 to 1, so the arc and the number grow
 * together; the setters store style options and redraw. When touch is enabled, the finger's angle
 * around the centre becomes a value, snapped to the step size, redrawn at once and reported to the
 * listener.
 */
package com.melladex.yingpu.widget.circledisplay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A ring that fills clockwise from the top to show value of max, optionally with the value as text
 * in the middle. With touch enabled, dragging round the ring picks a value in steps of stepSize.
 */
public class CircleDisplay extends View {

    private float mValue = 0f;
    private float mMaxValue = 100f;
    /** The share of the ring drawn so far, 0 to 1; animated by showValue. */
    private float mPhase = 1f;
    private int mAnimDuration = 1000;
    private int mColor = Color.rgb(192, 255, 140);
    private int mDimAlpha = 80;
    private boolean mDrawText = true;
    private float mStepSize = 1f;
    private boolean mTouchEnabled = true;
    private String mUnit = "%";
    /** Ring width in percent of the diameter. */
    private float mValueWidthPercent = 50f;
    private SelectionListener mListener;
    private DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public interface SelectionListener {
        /** Called while the value is being dragged. */
        void onSelectionUpdate(float val, float maxval);

        /** Called when the finger lifts on a value. */
        void onValueSelected(float val, float maxval);
    }

    public CircleDisplay(Context context) {
        super(context);
        init();
    }

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleDisplay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mArcPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.rgb(51, 51, 51));
    }

    /**
     * Shows value of maxvalue; animated, the ring fills over the animation duration.
     */
    public void showValue(float value, float maxvalue, boolean animated) {
        mValue = value;
        mMaxValue = maxvalue;
        if (animated) {
            // Each call starts a new 0-to-1 animator; its updates rewrite mPhase, which onDraw
            // multiplies into both the sweep and the shown number.
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(mAnimDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mPhase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            mPhase = 1f;
            invalidate();
        }
    }

    public void setAnimDuration(int durationmillis) {
        mAnimDuration = durationmillis;
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    /**
     * Alpha (0-255) of the unfilled part of the ring.
     */
    public void setDimAlpha(int alpha) {
        mDimAlpha = alpha;
        invalidate();
    }

    public void setDrawText(boolean enabled) {
        mDrawText = enabled;
        invalidate();
    }

    /**
     * Digits shown after the decimal point.
     */
    public void setFormatDigits(int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < digits; i++) {
            // Two digits build "###,###,###,##0.00"; zero or a negative count leaves the integer
            // pattern.
            pattern.append(i == 0 ? ".0" : "0");
        }
        mFormat = new DecimalFormat(pattern.toString());
        invalidate();
    }

    public void setStepSize(float stepsize) {
        mStepSize = stepsize;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setUnit(String unit) {
        mUnit = unit;
        invalidate();
    }

    public void setValueWidthPercent(float percentFromTotalWidth) {
        mValueWidthPercent = percentFromTotalWidth;
        invalidate();
    }

    public void setSelectionListener(SelectionListener l) {
        mListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float diameter = Math.min(getWidth(), getHeight());
        float ringWidth = diameter * mValueWidthPercent / 100f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on radius r, so subtracting the ring width keeps its outer edge
        // inside the view. A 200x300 view at 50% gives diameter 200, ring 100 and r 50: the stroke
        // spans 0 to 100 from the centre, a solid disc.
        float r = (diameter - ringWidth) / 2f;
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        mArcPaint.setStrokeWidth(ringWidth);
        mArcPaint.setColor(mColor);

        // setColor above also resets alpha from mColor, so the alpha must be set after it for each
        // of the two passes.
        mArcPaint.setAlpha(mDimAlpha);
        canvas.drawCircle(cx, cy, r, mArcPaint);

        mArcPaint.setAlpha(255);
        // Capped at a full ring, and zero when max is not positive, so it never divides by zero.
        // Value 30 of 120 gives 0.25, a 90° sweep from the top (-90°) to 3 o'clock, or 45° halfway
        // through the animation.
        float share = mMaxValue > 0 ? Math.min(mValue / mMaxValue, 1f) : 0f;
        canvas.drawArc(mOval, -90f, 360f * share * mPhase, false, mArcPaint);

        if (mDrawText) {
            mTextPaint.setTextSize(diameter / 6f);
            String text = mFormat.format(mValue * mPhase) + " " + mUnit;
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down to centre the text's height on cy.
            canvas.drawText(text, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) {
            return super.onTouchEvent(event);
        }
        // The angle clockwise from the top gives the share of max.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // atan2 of the x offset and the upward y offset gives degrees clockwise from 12 o'clock,
        // in -180 to 180. A touch straight right of centre gives 90°; straight left gives -90°,
        // which this turns into 270°.
        if (angle < 0) {
            angle += 360;
        }
        float value = (float) (angle / 360d * mMaxValue);
        if (mStepSize > 0) {
            // Rounds to the nearest step: max 100 and a 100° angle give 27.78, divided by 5 is
            // 5.56, rounded to 6, so 30. A step of zero or less keeps the raw value.
            value = Math.round(value / mStepSize) * mStepSize;
        }
        mValue = value;
        mPhase = 1f;
        invalidate();
        if (mListener != null) {
            // Only ACTION_UP reports a selection; down, move and any other action report an
            // update.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                mListener.onValueSelected(mValue, mMaxValue);
            } else {
                mListener.onSelectionUpdate(mValue, mMaxValue);
            }
        }
        return true;
    }
}
