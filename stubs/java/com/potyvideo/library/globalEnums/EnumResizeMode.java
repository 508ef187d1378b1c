/*
 * Stand-in for AndExoPlayer's EnumResizeMode (com.potyvideo.library), which is not served here:
 * the resize modes the app names, each mapped to ExoPlayer's AspectRatioFrameLayout mode.
 */
package com.potyvideo.library.globalEnums;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public enum EnumResizeMode {
    FIT(AspectRatioFrameLayout.RESIZE_MODE_FIT),
    FILL(AspectRatioFrameLayout.RESIZE_MODE_FILL);

    private final int value;

    EnumResizeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
