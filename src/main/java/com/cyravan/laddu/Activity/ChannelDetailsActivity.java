/*
 * Shows a channel's detail screen. The name, description and id come from the launching intent,
 * and a Retrofit call fetches a channel list. The list fills a two-column grid, and an ExoPlayer
 * plays the tapped entry, with a thumbnail shown until the player reports it is ready.
 * ChannelList and privious_player are the shared state: the player callbacks, volume toggle,
 * lifecycle methods and bookmark toggle all read them once PopularChannellist has filled them.
 * Playing and bookmarking target the tapped channel, the list entry at the "position" extra, and
 * bookmarking flips a local "1"/"0" flag to keep the icon in step.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Adapter.PopularChannelAdapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.ChannelModel.ChannelModel;
import com.cyravan.laddu.Model.ChannelModel.Result;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemClick so PopularChannelAdapter can report clicks here, and Player.EventListener
 * so onPlayerStateChanged hears from each player that SetPlayer registers.
 */
public class ChannelDetailsActivity extends AppCompatActivity implements OnItemClick, Player.EventListener {

    /**
     * Loading placeholder: started in onResume, stopped in onPause, and stopped and hidden by both
     * callbacks of PopularChannellist.
     */
    ShimmerFrameLayout shimmer_channel_detail;

    RelativeLayout ry_server;
    /**
     * The player currently bound to playerview, or null until SetPlayer first succeeds; the volume
     * toggle, onResume and onDestroy all act on it.
     */
    SimpleExoPlayer privious_player;
    LinearLayout ly_back, ly_watchlist, ly_share, ly_episode;
    NestedScrollView nested_scrollview;

    /**
     * Static, so these are shared by every instance of the activity and overwritten by each
     * SetPlayer call.
     */
    public static MediaSource mediaSource;
    public static SimpleExoPlayer player;
    PlayerView playerview;
    ImageView iv_thumb, iv_poster;
    TextView txt_play, txt_volume;
    TextView txt_title, txt_category, txt_details, txt_year;
    TextView txt_watch_icon;

    AndExoPlayerView andExoPlayerView;

    PrefManager prefManager;
    /**
     * Request parameters from Utils.GetMap, sent unchanged with both API calls.
     */
    Map<String, String> map;
    /**
     * Shown only while the bookmark request in add_watch is in flight.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channeldetailsactivity);
        PrefManager.forceRTLIfSupported(getWindow(), ChannelDetailsActivity.this);
        // Must run before the extras block, which writes into txt_title and txt_details and starts
        // the fetch whose callback uses the other views.
        init();
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is fetched, so ChannelList stays null and the shimmer keeps
        // running.
        if (bundle != null) {
            position = bundle.getInt("position");
            Log.e("position","position=>"+ position);
            c_id = bundle.getString("id");

            txt_title.setText("" + bundle.getString("name"));
            // Html.fromHtml parses the description's markup, and the string concatenation keeps
            // only its text.
            txt_details.setText("" + Html.fromHtml(bundle.getString("desc")));

            PopularChannellist();
        }

        txt_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (privious_player != null) {
                    privious_player.setPlayWhenReady(true);
                }
            }
        });
        txt_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exact volume of 0 counts as muted. For example, at volume 1 a tap sets 0
                // and shows the mute icon, and the next tap restores 1 with the unmute icon.
                if (privious_player == null) {
                    return;
                }
                if (privious_player.getVolume() == 0) {
                    privious_player.setVolume(1);
                    txt_volume.setBackground(getResources().getDrawable(R.drawable.ic_unmute));
                } else {
                    privious_player.setVolume(0);
                    txt_volume.setBackground(getResources().getDrawable(R.drawable.ic_mute));
                }
            }
        });
        ly_watchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A login id of "0" is treated as signed out, so the user goes to LoginActivity
                // instead of sending a bookmark request.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    add_watch();
                } else {
                    Intent i = new Intent(ChannelDetailsActivity.this, LoginActivity.class);
                    startActivity(i);
                }
            }
        });


        ly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from building or launching the chooser is swallowed, so a failed
                // share just does nothing.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n"
                            + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Looks up every view and helper; a failure is only logged, which leaves the later fields
     * null.
     */
    private void init() {
        try {
            prefManager = new PrefManager(this);
            map = new HashMap<>();
            map = Utils.GetMap(this);

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            shimmer_channel_detail = (ShimmerFrameLayout) findViewById(R.id.shimmer_channel_detail);

            ly_back = (LinearLayout) findViewById(R.id.ly_back);
            nested_scrollview = (NestedScrollView) findViewById(R.id.nested_scrollview);

            ry_server = (RelativeLayout) findViewById(R.id.ry_server);
            iv_poster = (ImageView) findViewById(R.id.iv_poster);
            iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_play = (TextView) findViewById(R.id.txt_play);
            txt_volume = (TextView) findViewById(R.id.txt_volume);
            txt_category = (TextView) findViewById(R.id.txt_category);
            txt_details = (TextView) findViewById(R.id.txt_details);
            txt_year = (TextView) findViewById(R.id.txt_year);
            txt_watch_icon = (TextView) findViewById(R.id.txt_watch_icon);

            recycler_episodes = (RecyclerView) findViewById(R.id.recycler_episodes);
            ly_watchlist = (LinearLayout) findViewById(R.id.ly_watchlist);
            ly_share = (LinearLayout) findViewById(R.id.ly_share);
            ly_episode = (LinearLayout) findViewById(R.id.ly_episode);
            playerview = (PlayerView) findViewById(R.id.playerview);
            andExoPlayerView = (AndExoPlayerView) findViewById(R.id.andExoPlayerView);
        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }
    }

    PopularChannelAdapter popularChannelAdapter;
    RecyclerView recycler_episodes;
    List<Result> ChannelList;
    String c_id;
    int position;

    /**
     * Releases the old player, shows the thumbnail, and builds a new SimpleExoPlayer that prefers
     * extension renderers and starts playing once prepared. The switch to the player view happens
     * later, in onPlayerStateChanged at STATE_READY. An out-of-range pos throws at the log line
     * and is caught, so no player is built.
     */
    public void SetPlayer(int pos) {
        try {
            Log.e("player", "" + pos);
            Log.e("Video URL", ChannelList.get(pos).getUrl());
            Release_Privious_Player();

            iv_thumb.setVisibility(View.VISIBLE);
            playerview.setVisibility(View.GONE);

            Picasso.get().load(ChannelList.get(pos).getImage()).placeholder(R.drawable.no_image_port).into(iv_thumb);
            Picasso.get().load(ChannelList.get(pos).getImage()).placeholder(R.drawable.no_image_lang).into(iv_poster);

            mediaSource = mediaSource(Uri.parse(ChannelList.get(pos).getUrl()), this);
            DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector();
            DefaultRenderersFactory extensionRendererMode = new DefaultRenderersFactory(this)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            player = new SimpleExoPlayer.Builder(this, extensionRendererMode)
                    .setTrackSelector(defaultTrackSelector)
                    .build();
            try {
                // The arguments reset the playback position to the start but keep the player
                // state.
                player.prepare(mediaSource, true, false);
                // Playback is requested here: on first launch onResume runs before the async
                // response.
                player.setPlayWhenReady(true);
                playerview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                playerview.setPlayer(player);

                // Recorded only after prepare and setPlayer succeed; the next SetPlayer call
                // releases this player.
                privious_player = player;

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (player != null) {
                // Registered after preparation; Release_Privious_Player removes it again before
                // releasing.
                player.addListener(this);
            }


        } catch (Exception e) {
            Log.e("player Exception", "" + e.getMessage());
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.e("playWhenReady", playWhenReady + "");
        if (playbackState == Player.STATE_BUFFERING) {
            Log.e("playWhenReady=buffer", playWhenReady + "");
        } else if (playbackState == Player.STATE_READY) {
            iv_thumb.setVisibility(View.GONE);
            playerview.setVisibility(View.VISIBLE);
            txt_volume.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_ENDED) {
            //video complete
            iv_thumb.setVisibility(View.VISIBLE);
            playerview.setVisibility(View.GONE);
            txt_volume.setVisibility(View.GONE);
        }

    }

    /**
     * Removes the listener before releasing so no callback from the dead player reaches this
     * activity. The field is not cleared; SetPlayer overwrites it.
     */
    public void Release_Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    /**
     * DefaultMediaSourceFactory chooses the source type from the URI, and it loads over HTTP with
     * the user agent "exoplayer".
     */
    private MediaSource mediaSource(Uri parse, Context application) {
        String Agent = "exoplayer";
        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory = new DefaultHttpDataSourceFactory(Agent);

        return new DefaultMediaSourceFactory(defaultHttpDataSourceFactory).createMediaSource(parse);
    }

    @Override
    protected void onDestroy() {
        // The shimmer is stopped only while it is visible; a successful or failed fetch has
        // already hidden it.
        if (shimmer_channel_detail != null) {
            if (shimmer_channel_detail.isShimmerVisible()) {
                shimmer_channel_detail.stopShimmer();
            }
        }
        super.onDestroy();
        // Releases the last player SetPlayer built, after the base class has finished its
        // teardown, and lets go of the static reference so this activity can be collected.
        if (privious_player != null) {
            privious_player.release();
        }
        player = null;
    }

    @Override
    protected void onResume() {
        // Restarts the shimmer on every resume, even after a fetch has hidden it.
        shimmer_channel_detail.startShimmer();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("COnfigration", "2");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            Log.e("COnfigration=>portrait", "1");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
            andExoPlayerView.setShowFullScreen(true);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        shimmer_channel_detail.stopShimmer();
        // onResume starts playback again
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * The toolbar home action closes the screen, like ly_back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The two-argument click variant is ignored on this screen.
     */
    @Override
    public void item_click(int position, String click) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Switches the player, images and watchlist icon to the channel at position: the tapped one in
     * the grid, or the opened one once the list has loaded.
     */
    @Override
    public void item_click(int position, String click, String id) {
        this.position = position;
        SetPlayer(position);

        // "1" means the entry is already bookmarked: checked icon; any other
        // value shows the plus icon.
        if (ChannelList.get(position).getIsBookmark().equalsIgnoreCase("1")) {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
        } else {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
        }
    }

    /**
     * Fetches the channel list once per onCreate that has extras. On success the list is bound in
     * "episode" mode to a two-column vertical grid, the tapped entry is loaded into the player, and
     * the bookmark icon is set from it. Whatever the outcome, the content is revealed and the
     * shimmer hidden.
     */
    private void PopularChannellist() {
        Call<ChannelModel> call = BaseURL.getVideoAPI().popular_channel(map);
        call.enqueue(new Callback<ChannelModel>() {
            @Override
            public void onResponse(Call<ChannelModel> call, Response<ChannelModel> response) {
                nested_scrollview.setVisibility(View.VISIBLE);
                try {
                    if (response.code() == 200) {
                        // Both the HTTP code and the body status must be 200. With an empty
                        // result, SetPlayer logs its own exception, and the get below throws
                        // into the outer catch. The shimmer is still hidden afterwards.
                        if (response.body().getStatus() == 200) {

                            ChannelList = new ArrayList<>();
                            ChannelList = response.body().getResult();
                            // the tapped channel: the "position" extra, or found by its id (from the watchlist)
                            for (int i = 0; i < ChannelList.size(); i++) {
                                if (ChannelList.get(i).getId().equals(c_id)) position = i;
                            }
                            Log.e("popularshowList", "" + ChannelList.size());

                            popularChannelAdapter = new PopularChannelAdapter(ChannelDetailsActivity.this,
                                    ChannelList, "episode", ChannelDetailsActivity.this);

                            GridLayoutManager layoutManager = new GridLayoutManager(ChannelDetailsActivity.this, 2, GridLayoutManager.VERTICAL, false);
                            recycler_episodes.setLayoutManager(layoutManager);
                            recycler_episodes.setItemAnimator(new DefaultItemAnimator());
                            recycler_episodes.setAdapter(popularChannelAdapter);
                            popularChannelAdapter.notifyDataSetChanged();

                            item_click(position, ChannelList.get(position).getId(), "channel");
                        }
                    }
                } catch (Exception e) {
                    Log.e("popularChannelList Exception =>", "" + e);
                }
                shimmer_channel_detail.stopShimmer();
                shimmer_channel_detail.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ChannelModel> call, Throwable t) {
                // On a transport failure the content area is still revealed, with no data bound.
                nested_scrollview.setVisibility(View.VISIBLE);
                shimmer_channel_detail.stopShimmer();
                shimmer_channel_detail.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends a bookmark request for the tapped list entry with the logged-in id and the fixed value
     * "5". The local flag and icon flip only when the server answers HTTP 200 with status 200.
     * Until the list has loaded there is no entry to bookmark, and nothing is sent.
     */
    private void add_watch() {
        if (ChannelList == null || position >= ChannelList.size()) {
            return;
        }
        progressDialog.show();
        Call<SuccessModel> call = BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(), ChannelList.get(position).getId() + "", "5");
        call.enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                if (response.code() != 200 || response.body().getStatus() != 200) {
                    return;
                }

                // Toggles the entry's flag between "1" and "0", so the next tap and the icon both
                // follow the new state.
                if (ChannelList.get(position).getIsBookmark().equalsIgnoreCase("1")) {
                    ChannelList.get(position).setIsBookmark("0");
                    txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
                } else {
                    ChannelList.get(position).setIsBookmark("1");
                    txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                // On failure the dialog is closed and the flag and icon keep their previous state.
                progressDialog.dismiss();
            }
        });

    }
}
