// Stand-in for the Umeng share SDK: share board settings (the stand-in board honours title and cancel button).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;

    public boolean titleVisible = true, cancelVisible = true;

    public void setShareboardPostion(int position) {
    }

    public void setMenuItemBackgroundShape(int shape) {
    }

    public void setCancelButtonVisibility(boolean visible) {
        cancelVisible = visible;
    }

    public void setTitleVisibility(boolean visible) {
        titleVisible = visible;
    }

    public void setIndicatorVisibility(boolean visible) {
    }

    public void setShareboardBackgroundColor(int color) {
    }
}
