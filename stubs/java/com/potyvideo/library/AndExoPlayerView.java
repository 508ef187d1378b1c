/*
 * Stand-in for AndExoPlayer's AndExoPlayerView (com.potyvideo.library), which is not served here:
 * a FrameLayout holding ExoPlayer 2.14.2's PlayerView and a SimpleExoPlayer, with the members the
 * app calls. setSource plays the url; the player is released when the view leaves its window.
 */
package com.potyvideo.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;

public class AndExoPlayerView extends FrameLayout {

    private final PlayerView playerView;
    private SimpleExoPlayer player;
    private boolean playWhenReady = true;
    private boolean showFullScreen;

    public AndExoPlayerView(Context context) {
        this(context, null);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays the video at the url (an empty url stops and clears the player). */
    public void setSource(String url) {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        if (TextUtils.isEmpty(url)) {
            player.stop();
            player.clearMediaItems();
            return;
        }
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(playWhenReady);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public void setResizeMode(EnumResizeMode resizeMode) {
        playerView.setResizeMode(resizeMode.getValue());
    }

    /** Whether the view is in its full-screen state (the app sizes the view itself). */
    public void setShowFullScreen(boolean showFullScreen) {
        this.showFullScreen = showFullScreen;
    }

    /** The player, null until a source has been set. */
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
