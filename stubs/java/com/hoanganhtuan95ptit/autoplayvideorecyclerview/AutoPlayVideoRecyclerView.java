/*
 * Stand-in for the AutoPlayVideoRecyclerView library, which is not served here: a RecyclerView that,
 * whenever scrolling stops or its children are laid out, plays the VideoHolder most in view and
 * stops the one it played before; getHandingVideoHolder() returns that holder (null when none).
 */
package com.hoanganhtuan95ptit.autoplayvideorecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AutoPlayVideoRecyclerView extends RecyclerView {

    private VideoHolder handingVideoHolder;

    public AutoPlayVideoRecyclerView(@NonNull Context context) {
        super(context);
    }

    public AutoPlayVideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayVideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoHolder getHandingVideoHolder() {
        return handingVideoHolder;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            playVideoInView();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            playVideoInView();
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        if (handingVideoHolder != null && getChildViewHolder(child) == handingVideoHolder) {
            handingVideoHolder.stopVideo();
            handingVideoHolder = null;
        }
    }

    private void playVideoInView() {
        VideoHolder best = null;
        int bestVisible = 0;
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (!(holder instanceof VideoHolder) || !child.getLocalVisibleRect(rect)) {
                continue;
            }
            int visible = rect.width() * rect.height();
            if (visible > bestVisible) {
                bestVisible = visible;
                best = (VideoHolder) holder;
            }
        }
        if (best == handingVideoHolder) {
            return;
        }
        if (handingVideoHolder != null) {
            handingVideoHolder.stopVideo();
        }
        handingVideoHolder = best;
        if (handingVideoHolder != null) {
            handingVideoHolder.playVideo();
        }
    }
}
