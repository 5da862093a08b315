// Stand-in for com.blog.www.guideview.Guide (GuideView), which no registry serves.
// show adds a full-screen semi-transparent mask to the activity's decor view, with a hole over the
// target view (unless the target is overlaid) and each component's view placed beside the target,
// then calls onShown. dismiss removes the mask and calls onDismiss. The mask keeps touches unless
// outsideTouchable; the components' own views take their clicks. Views are built in code.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class Guide {

    private final GuideBuilder builder;
    private boolean shouldCheckLocInWindow = true;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * true measures the target in window coordinates, false on-screen coordinates.
     */
    public void setShouldCheckLocInWindow(boolean set) {
        this.shouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.setTag(component);
            maskView.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        decor.addView(maskView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (maskView == null || maskView.getParent() == null) {
            return;
        }
        ((ViewGroup) maskView.getParent()).removeView(maskView);
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends ViewGroup implements ViewTreeObserver.OnGlobalLayoutListener {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path maskPath = new Path();
        private final Rect targetRect = new Rect();
        private final float density;

        MaskView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            maskPaint.setColor(Color.argb(builder.alpha, 0, 0, 0));
            setWillNotDraw(false);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            super.onDetachedFromWindow();
        }

        /**
         * The target may be laid out after the mask (or move); place everything again when it does.
         */
        @Override
        public void onGlobalLayout() {
            Rect old = new Rect(targetRect);
            updateTargetRect();
            if (!old.equals(targetRect)) {
                requestLayout();
                invalidate();
            }
        }

        private void updateTargetRect() {
            View target = builder.targetView;
            int[] targetLoc = new int[2];
            int[] maskLoc = new int[2];
            if (shouldCheckLocInWindow) {
                target.getLocationInWindow(targetLoc);
                getLocationInWindow(maskLoc);
            } else {
                target.getLocationOnScreen(targetLoc);
                getLocationOnScreen(maskLoc);
            }
            int left = targetLoc[0] - maskLoc[0];
            int top = targetLoc[1] - maskLoc[1];
            targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            updateTargetRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component component = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                switch (component.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = targetRect.left - w;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = targetRect.right;
                        y = fit(component.getFitPosition(), targetRect.top, targetRect.bottom, h);
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.bottom;
                        break;
                    default:
                        x = fit(component.getFitPosition(), targetRect.left, targetRect.right, w);
                        y = targetRect.top;
                        break;
                }
                x += Math.round(component.getXOffset() * density);
                y += Math.round(component.getYOffset() * density);
                child.layout(x, y, x + w, y + h);
            }
        }

        /** Start of a span of size placed along [start, end] of the target. */
        private int fit(int fitPosition, int start, int end, int size) {
            switch (fitPosition) {
                case Component.FIT_END:
                    return end - size;
                case Component.FIT_CENTER:
                    return (start + end - size) / 2;
                default:
                    return start;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            maskPath.reset();
            maskPath.setFillType(Path.FillType.EVEN_ODD);
            maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!builder.overlayTarget) {
                int padding = builder.highTargetPadding;
                RectF hole = new RectF(targetRect.left - padding, targetRect.top - padding,
                        targetRect.right + padding, targetRect.bottom + padding);
                // A negative padding larger than the target would turn the rectangle inside out.
                hole.sort();
                if (builder.highTargetGraphStyle == 1) {
                    maskPath.addCircle(hole.centerX(), hole.centerY(),
                            Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
                } else {
                    maskPath.addRoundRect(hole, builder.highTargetCorner, builder.highTargetCorner,
                            Path.Direction.CW);
                }
            }
            canvas.drawPath(maskPath, maskPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return !builder.outsideTouchable;
        }
    }
}
