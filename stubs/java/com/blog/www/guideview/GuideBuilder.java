// Stand-in for com.blog.www.guideview.GuideBuilder (GuideView), which no registry serves.
// Collects the settings of one guide step; createGuide makes the Guide that shows it.
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }

    View targetView;
    /** Alpha, 0-255, of the dark mask. */
    int alpha = 150;
    /** Corner radius of the highlight, in pixels. */
    int highTargetCorner;
    /** Space added around the target for the highlight, in pixels (negative shrinks it). */
    int highTargetPadding;
    /** 0 a (rounded) rectangle highlight, 1 a circle. */
    int highTargetGraphStyle;
    /** true covers the target with the mask as well, false leaves it uncovered. */
    boolean overlayTarget;
    /** true lets touches on the mask reach the screen below, false keeps them. */
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
