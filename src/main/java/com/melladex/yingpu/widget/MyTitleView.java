/*
 * Builds a title bar entirely in code as a RelativeLayout holding three TextViews: a left button
 * pinned left, a single-line title centred in the parent, and a right button pinned right that
 * starts hidden. The constructor creates and places the three views, then one colour pass sets
 * their text colour. setBgColor later swaps the background and the text colour together through
 * the same pass. Clicks on either button go to whichever listener was last registered, and are
 * dropped while none is set.
 */
package com.melladex.yingpu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a left button (a "<" until setLeftBackGround gives it an icon), the centred title
 * and a right button (iv_right) that shows an icon or setRightText's text. setBgColor takes a
 * style code: 1 red bar, 5 orange bar (both with white text, for the white back icon), 2 or
 * anything else white bar with dark text.
 */
public class MyTitleView extends RelativeLayout {

    /**
     * Dark text colour used both at construction and by setBgColor's default branch, so the two
     * states match.
     */
    private static final int TEXT_DARK = Color.parseColor("#333333");

    private TextView tv_left;
    private TextView tv_title;
    /**
     * Public, so callers can reach the right button directly; it stays GONE until
     * setRightButtonVisibility makes it visible, even after setRightText or setRightBackGround.
     */
    public TextView iv_right;
    private LeftBtnListener leftBtnListener;
    private RightBtnListener rightBtnListener;

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        tv_left = new TextView(context);
        tv_left.setText("<");
        tv_left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv_left.setGravity(Gravity.CENTER);
        LayoutParams leftParams = new LayoutParams(dp(24), dp(24));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = dp(12);
        addView(tv_left, leftParams);
        tv_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftBtnListener != null) {
                    leftBtnListener.onLeftBtnClick();
                }
            }
        });

        tv_title = new TextView(context);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv_title.setSingleLine(true);
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        tv_title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The 60dp side margins keep the title clear of each 24dp button and its 12dp edge margin
        // (36dp in all); a longer title is cut with an ellipsis instead of running under them.
        titleParams.leftMargin = dp(60);
        titleParams.rightMargin = dp(60);
        addView(tv_title, titleParams);

        iv_right = new TextView(context);
        iv_right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        iv_right.setGravity(Gravity.CENTER);
        iv_right.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(dp(24), dp(24));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = dp(12);
        addView(iv_right, rightParams);
        iv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightBtnListener != null) {
                    rightBtnListener.onRightBtnClick();
                }
            }
        });

        // Must come after all three TextViews exist, since setTextColor touches each of them.
        setTextColor(TEXT_DARK);
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast to round to nearest: at density 2.625,
     * dp(60) gives 157.5 + 0.5 = 158.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setTextColor(int color) {
        tv_left.setTextColor(color);
        tv_title.setTextColor(color);
        iv_right.setTextColor(color);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setLeftBackGround(int resId) {
        // Clears the "<" glyph so it is not drawn over the icon background.
        tv_left.setText("");
        tv_left.setBackgroundResource(resId);
    }

    public void setRightBackGround(int resId) {
        iv_right.setBackgroundResource(resId);
    }

    public void setRightText(String text) {
        iv_right.setText(text);
    }

    public void setLeftButtonVisibility(int visibility) {
        tv_left.setVisibility(visibility);
    }

    public void setRightButtonVisibility(int visibility) {
        iv_right.setVisibility(visibility);
    }

    public void setBgColor(int style) {
        // Each branch sets the background and the text colour together, so a bar never keeps the
        // text colour of an earlier style.
        switch (style) {
            case 1:
                setBackgroundColor(Color.parseColor("#f05151"));
                setTextColor(Color.WHITE);
                break;
            case 5:
                setBackgroundColor(Color.parseColor("#ff8c38"));
                setTextColor(Color.WHITE);
                break;
            default:
                setBackgroundColor(Color.WHITE);
                setTextColor(TEXT_DARK);
                break;
        }
    }

    public void setLeftBtnListener(LeftBtnListener listener) {
        this.leftBtnListener = listener;
    }

    public void setRightBtnListener(RightBtnListener listener) {
        this.rightBtnListener = listener;
    }

    public interface LeftBtnListener {
        void onLeftBtnClick();
    }

    public interface RightBtnListener {
        void onRightBtnClick();
    }
}
