/*
 * Plays one media url with ExoPlayer, and also chooses the player screen for each video type
 * through playerFor. The url and title are read once in onCreate. The player is built in onStart
 * and released in onStop and onDestroy, so it exists only while the activity is started.
 * initPlayer returns early when a player already exists or the url is empty, and releasePlayer
 * sets the field to null so the next onStart builds a new player.
 */
package com.cyravan.laddu.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.cyravan.laddu.DailyMotion.DailyMotionActivity;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Vimeo.VimeoActivity;
import com.cyravan.laddu.YouTube.YoutubePlayer;

/** Plays the "url" extra (a video url or a downloaded file's path) with ExoPlayer and shows the "title" extra. */
public class PlayerActivity extends AppCompatActivity {

    PlayerView playerview;
    TextView txt_title;
    SimpleExoPlayer player;
    String url, title;

    /** The player screen for a video type: this one for "video" and "external", a web player for the others, null when unknown. */
    public static Intent playerFor(Context context, String videoType) {
        // Matching ignores case, so "YouTube" and "youtube" both go to YoutubePlayer.
        if (videoType.equalsIgnoreCase("video") || videoType.equalsIgnoreCase("external")) {
            return new Intent(context, PlayerActivity.class);
        } else if (videoType.equalsIgnoreCase("youtube")) {
            return new Intent(context, YoutubePlayer.class);
        } else if (videoType.equalsIgnoreCase("vimeo")) {
            return new Intent(context, VimeoActivity.class);
        } else if (videoType.equalsIgnoreCase("daily_motion")) {
            return new Intent(context, DailyMotionActivity.class);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        init();
    }

    private void init() {
        try {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            Log.e("url", "" + url);
            playerview = findViewById(R.id.playerview);
            txt_title = findViewById(R.id.txt_title);
            // A null or empty title is shown as an empty string.
            txt_title.setText(TextUtils.isEmpty(title) ? "" : title);
        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }
    }

    private void initPlayer() {
        // With an empty url no player is built, and the view stays blank; the title is still
        // shown.
        if (player != null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            player = new SimpleExoPlayer.Builder(PlayerActivity.this).build();
            playerview.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            // With play-when-ready set, playback starts on its own once prepare has loaded enough
            // media.
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.e("initPlayer", "Exception => " + e);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // The view is detached before release, so it does not keep a reference to a released
            // player.
            playerview.setPlayer(null);
            player.release();
            player = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initPlayer();
    }

    @Override
    protected void onStop() {
        releasePlayer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // In the usual lifecycle onStop has already released the player, and the null check makes
        // this second call do nothing.
        releasePlayer();
        super.onDestroy();
    }
}
