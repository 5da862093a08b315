// Stand-in for com.umeng.socialize.shareboard.ShareBoardConfig (Umeng share 6.x), which no registry
// serves. The plain share board is a system list dialog: it uses only the cancel button visibility
// and keeps the system look for the colours and shapes.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;

    private boolean cancelButtonVisibility = true;

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setShareboardBackgroundColor(int color) {
    }

    public void setIndicatorColor(int normalColor, int selectedColor) {
    }

    public void setIndicatorColor(int normalColor) {
    }

    public void setCancelButtonVisibility(boolean visibility) {
        this.cancelButtonVisibility = visibility;
    }

    public boolean isCancelButtonVisibility() {
        return cancelButtonVisibility;
    }

    public void setCancelButtonTextColor(int color) {
    }

    public void setCancelButtonBackground(int color) {
    }
}
