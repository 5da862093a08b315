// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart 3.0, not served by any registry): the
// easing names passed to animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
