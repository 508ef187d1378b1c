/*
 * Stand-in for the AutoPlayVideoRecyclerView library's VideoHolder, which is not served here:
 * a RecyclerView.ViewHolder whose video AutoPlayVideoRecyclerView starts and stops.
 */
package com.hoanganhtuan95ptit.autoplayvideorecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoHolder extends RecyclerView.ViewHolder {

    public VideoHolder(View itemView) {
        super(itemView);
    }

    public abstract void playVideo();

    public abstract void stopVideo();
}
