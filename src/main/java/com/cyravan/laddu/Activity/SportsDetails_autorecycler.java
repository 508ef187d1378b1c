/*
 * Hosts an auto-playing video list and ties its currently handled video to the activity lifecycle:
 * playback resumes in onResume and stops in onPause.
 */
package com.cyravan.laddu.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hoanganhtuan95ptit.autoplayvideorecyclerview.AutoPlayVideoRecyclerView;
import com.cyravan.laddu.R;

public class SportsDetails_autorecycler extends AppCompatActivity {
    @BindView(R.id.rv_auto_playVideo)
    AutoPlayVideoRecyclerView rv_auto_playVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_details);
        // Must follow setContentView, because binding looks the view up in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The holder is null when no item is being handled, so nothing is resumed or stopped then.
        if (rv_auto_playVideo.getHandingVideoHolder() != null) {

            rv_auto_playVideo.getHandingVideoHolder().playVideo();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (rv_auto_playVideo.getHandingVideoHolder() != null) {
            rv_auto_playVideo.getHandingVideoHolder().stopVideo();

        }
    }

    private void init() {
    }
}
