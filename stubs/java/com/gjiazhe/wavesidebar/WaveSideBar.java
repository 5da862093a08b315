// Stand-in for com.gjiazhe.wavesidebar.WaveSideBar, which no registry serves. A column of index
// letters (A to Z and "#" unless setIndexItems gives others), spread over the view's height. A
// touch reports the letter under the finger, once each time it changes, and highlights it.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {

    private static final int COLOR_TEXT = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#F05151");

    public interface OnSelectIndexItemListener {

        void onSelectIndexItem(String index);
    }

    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private int selectedIndex = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxTextSize;

    /**
     * attrs goes only to the View constructor; the sidebar's own XML attributes, such as text
     * colour, position and lazy respond, are not read as they are in the real WaveSideBar.
     */
    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        selectedIndex = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener onSelectIndexItemListener) {
        this.onSelectIndexItemListener = onSelectIndexItemListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics()) + getPaddingLeft() + getPaddingRight();
        int preferredHeight = (int) (indexItems.length * maxTextSize * 1.5f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec),
                resolveSize(preferredHeight, heightMeasureSpec));
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexItems.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float textSize = Math.min(maxTextSize, itemHeight * 0.8f);
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            boolean isSelected = i == selectedIndex;
            textPaint.setColor(isSelected ? COLOR_SELECTED : COLOR_TEXT);
            textPaint.setFakeBoldText(isSelected);
            // The selected letter is only enlarged, bolded and recoloured; the real sidebar also
            // bends the nearby letters outward in a wave that follows the finger.
            textPaint.setTextSize(isSelected ? textSize * 1.3f : textSize);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(indexItems[i], x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }
}
