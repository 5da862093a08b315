// Stand-in for com.blog.www.guideview.Component (GuideView), which no registry serves.
// A view shown by a Guide beside its target. getAnchor says on which side of the target it sits,
// getFitPosition how it lines up along that side, and the offsets (in dp) move it from there.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    /** Left of the target, its right edge on the target's left edge. */
    int ANCHOR_LEFT = 1;
    /** Right of the target. */
    int ANCHOR_RIGHT = 2;
    /** Below the target. */
    int ANCHOR_BOTTOM = 3;
    /** Above the target. */
    int ANCHOR_TOP = 4;
    /** Over the target, from its top edge. */
    int ANCHOR_OVER = 5;

    /** Lines up with the target's left (or, beside it, top) edge. */
    int FIT_START = 16;
    /** Lines up with the target's right (or, beside it, bottom) edge. */
    int FIT_END = 32;
    /** Centred on the target. */
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
