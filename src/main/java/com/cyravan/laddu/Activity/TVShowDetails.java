/*
 * Shows one TV series: it reads the series, episode and category ids from the launching intent,
 * loads the series' seasons, builds one tab per season, and loads the episodes of whichever season
 * tab is active. The shared pair EpisodeList and currentPos picks the episode shown in the header.
 * Play, trailer, download, watchlist and share all act on that episode, so none of them has
 * anything to do until an episode list has arrived. A second request fills a row of related series
 * from the same category. Cast session callbacks switch playback between LOCAL and REMOTE. An
 * interstitial ad, when one has loaded, runs before PlayClick.
 */
package com.cyravan.laddu.Activity;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Adapter.Movieadapter;
import com.cyravan.laddu.Adapter.TVCastadapter;
import com.cyravan.laddu.Adapter.TVShowSeasonAdpater;
import com.cyravan.laddu.Adapter.TVShowadapter;
import com.cyravan.laddu.DailyMotion.DailyMotionActivity;
import com.cyravan.laddu.Fragment.TVShowSeasonFragment;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.DownloadItem;
import com.cyravan.laddu.Model.SessionDetailsModel.Session;
import com.cyravan.laddu.Model.SessionDetailsModel.SessionDetailsModel;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.Model.TvSessionDetailsModel.Result;
import com.cyravan.laddu.Model.TvSessionDetailsModel.TvSessionDetailsModel;
import com.cyravan.laddu.Model.TvShowModel.TvShowModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Vimeo.VimeoActivity;
import com.cyravan.laddu.Webservice.BaseURL;
import com.cyravan.laddu.YouTube.YoutubePlayer;
import com.cyravan.laddu.expandedcontrols.ExpandedControlsActivity;
import com.cyravan.laddu.services.ToastService;
import com.cyravan.laddu.settings.CastPreference;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OnItemClick callbacks either move currentPos and redraw the header or open MovieDetails. The
 * View.OnClickListener half handles the action buttons that init registers on this activity.
 */
public class TVShowDetails extends AppCompatActivity implements OnItemClick, View.OnClickListener {
    /**
     * A new ad object is built by rewardAds on every onStart when ads are enabled. onClick shows
     * it only once it reports loaded, and its onAdClosed callback calls PlayClick, so playback
     * starts after the ad is dismissed.
     */
    InterstitialAd interstitial;

    /**
     * Android runs this after onCreate, so prefManager has already been created by init by the
     * time it is read here. Returning to the screen loads a fresh interstitial each time.
     */
    @Override
    protected void onStart() {
        Log.e(TAG, "onStart was called");
        super.onStart();
        if (prefManager.getValue("interstital_ad").equalsIgnoreCase("yes")) {
            rewardAds();
        }
    }

    private static final String TAG = "DetailsActivity";
    private CastContext mCastContext;
    private MenuItem mediaRouteMenuItem;
    private IntroductoryOverlay mIntroductoryOverlay;
    private CastStateListener mCastStateListener;
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Set in onCreate from whatever session the shared CastContext already holds (possibly null)
     * and replaced by onApplicationConnected. onResume tests it to choose between REMOTE and
     * LOCAL.
     */
    private CastSession mCastSession;

    /**
     * Assigned PAUSED in onPause and IDLE by the cast session callbacks. updatePlaybackLocation
     * reads it to decide whether the controller-hiding timer should run, and
     * onApplicationConnected reads it to decide whether to hand playback to the cast device.
     */
    private PlaybackState mPlaybackState;

    public enum PlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    /**
     * Stays null until the first onResume calls updatePlaybackLocation. onPause stops the local
     * player only when this is LOCAL, and startControllersTimer refuses to schedule anything while
     * it is REMOTE.
     */
    private PlaybackLocation mLocation;

    public enum PlaybackLocation {
        LOCAL, REMOTE
    }

    private int mDuration;
    private final float mAspectRatio = 72f / 128;
    /**
     * The media address that buildMediaInfo sends to the cast device. getType chooses the content
     * type from its suffix.
     */
    String URL = "https://storage.example/sample_HD.mp4";

    RecyclerView rv_cast, rv_more_like_this;
    TVShowadapter tvShowadapter;
    String tvs_id, tvs_name, tvv_id, cat_id;
    /**
     * Static, so one adapter reference is shared by every instance of this activity.
     * episode_by_sesion passes each newly loaded episode list to it through RefreshList before the
     * header is redrawn.
     */
    public static TVShowSeasonAdpater tvShowSeasonAdpater;
    LinearLayout ly_back, ly_episode, ly_cast;
    LinearLayout ly_play, ly_watchlist, ly_download, ly_rate, ly_share, ly_trailer;
    LinearLayout ly_related_movie, ly_view_all;
    ImageView iv_poster, iv_thumb;
    TextView txt_watch, txt_duration, txt_title, txt_category, txt_year, txt_details, txt_top_pick_for_you, txt_volume, txt_watch_icon;
    /**
     * Created together with the activity on the main thread, so HideControllersTask, which runs on
     * the Timer's own thread, can post the action bar change back to the UI thread through it.
     */
    private final Handler mHandler = new Handler();
    String videoUrl;
    RatingBar rb_movie;
    Movieadapter movieadapter;
    /**
     * Starts empty and is replaced wholesale on each successful episode response. Every action
     * handler indexes it with currentPos, which is why play, trailer, download and watchlist check
     * isEmpty first.
     */
    List<Result> EpisodeList = new ArrayList<>();
    List<com.cyravan.laddu.Model.TvShowModel.Result> RelatedEpisodeList;

    PlayerView playerview;
    /**
     * Paused before a cast load in onApplicationConnected. In onPause it is stopped only when
     * playback is LOCAL.
     */
    SimpleExoPlayer privious_player;
    ShimmerFrameLayout shimmer;
    PrefManager prefManager;
    /**
     * Request headers or parameters from Utils.GetMap. They are passed as the first argument of
     * every API call in this class.
     */
    Map<String, String> map;
    private Timer mControllersTimer;
    private boolean mControllersVisible;
    /**
     * Index into EpisodeList. It is reset to 0 whenever a new season's episodes arrive and is
     * moved by the three-argument item_click.
     */
    int currentPos = 0;
    /**
     * Shown by add_download and add_watch and dismissed in both the success and failure callbacks,
     * so the dialog never outlives a request.
     */
    ProgressDialog progressDialog;
    /**
     * Seasons of the series. Tab i, page i and SessionList.get(i) all refer to the same season,
     * because the tab adapter takes its count and titles from this list.
     */
    List<Session> SessionList;
    TVShowTabAdapter tvShowTabAdapter;
    TabLayout tab_layout_season;
    ViewPager viewpager_season;


    /**
     * init must run first: series_detail and TVShowByCategory use shimmer, map and prefManager,
     * and all of these are created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.tvshowdetails);
        init();

        // Without extras no request is sent, and the screen keeps its empty layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tvs_id = bundle.getString("tvs_id");
            tvv_id = bundle.getString("tvv_id");
            tvs_name = bundle.getString("tvs_name");
            // The category id arrives under the key "fc_id" and is used only for the
            // related-series request.
            cat_id = bundle.getString("fc_id");
            Log.e("tvs_id", "" + tvs_id);
            Log.e("tvv_id", "" + tvv_id);
            series_detail();
            TVShowByCategory(cat_id);
        }

        // getCurrentCastSession gives null when no session exists. onResume copes with that by
        // falling back to LOCAL.
        mCastContext = CastContext.getSharedInstance(this);
        mCastSession = mCastContext.getSessionManager().getCurrentCastSession();
        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
                Log.e("==>newState", "" + newState);
                // Any cast state other than NO_DEVICES_AVAILABLE asks for the intro overlay.
                // showIntroductoryOverlay still does nothing until the cast menu item exists and
                // is visible.
                if (newState != CastState.NO_DEVICES_AVAILABLE) {
                    showIntroductoryOverlay();
                } else {
                    Log.e("==>", "1");
                }
            }
        };
        // The Retrofit callbacks enqueued above run on the main thread only after onCreate
        // returns, so this empty list is what the first tab build sees, producing zero tabs.
        // series_detail later replaces the list and rebuilds the tabs.
        SessionList = new ArrayList<>();
        setTabWithViewpager();
        // Selecting tab i fetches the episodes of SessionList.get(i), which depends on the tabs
        // having been built from the current SessionList.
        tab_layout_season.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tab==>select", "" + SessionList.get(tab.getPosition()).getId());
                episode_by_sesion(SessionList.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Everything sits in one try block, so an exception while looking up views logs a message and
     * leaves the remaining fields null.
     */
    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(this);
            // Only creates the session listener object. onResume registers it, and onPause removes
            // it again.
            setupCastListener();
            prefManager = new PrefManager(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            // Touching outside the dialog does not dismiss it. It closes only when the request
            // callback dismisses it.
            progressDialog.setCanceledOnTouchOutside(false);

            shimmer = findViewById(R.id.shimmer);
            iv_thumb = findViewById(R.id.iv_thumb);
            iv_poster = findViewById(R.id.iv_poster);
            txt_watch = findViewById(R.id.txt_watch);
            txt_duration = findViewById(R.id.txt_duration);
            txt_title = findViewById(R.id.txt_title);
            txt_category = findViewById(R.id.txt_category);
            txt_year = findViewById(R.id.txt_year);
            txt_details = findViewById(R.id.txt_details);
            txt_top_pick_for_you = findViewById(R.id.txt_top_pick_for_you);
            txt_volume = findViewById(R.id.txt_volume);
            txt_watch_icon = findViewById(R.id.txt_watch_icon);

            rb_movie = findViewById(R.id.rb_movie);

            rv_cast = findViewById(R.id.rv_cast);
            rv_more_like_this = findViewById(R.id.rv_more_like_this);

            ly_back = findViewById(R.id.ly_back);
            ly_play = findViewById(R.id.ly_play);
            ly_trailer = findViewById(R.id.ly_trailer);
            ly_watchlist = findViewById(R.id.ly_watchlist);
            ly_download = findViewById(R.id.ly_download);
            ly_rate = findViewById(R.id.ly_rate);
            ly_share = findViewById(R.id.ly_share);
            ly_episode = findViewById(R.id.ly_episode);
            ly_related_movie = findViewById(R.id.ly_related_movie);
            ly_view_all = findViewById(R.id.ly_view_all);
            ly_cast = findViewById(R.id.ly_cast);

            playerview = findViewById(R.id.playerview);

            tab_layout_season = findViewById(R.id.tab_layout_season);
            viewpager_season = findViewById(R.id.viewpager_season);

            // Every action view below sends its clicks to onClick, which tells them apart by view
            // id.
            ly_back.setOnClickListener(this);
            ly_play.setOnClickListener(this);
            ly_trailer.setOnClickListener(this);
            ly_watchlist.setOnClickListener(this);
            ly_download.setOnClickListener(this);
            ly_rate.setOnClickListener(this);
            ly_share.setOnClickListener(this);
            iv_thumb.setOnClickListener(this);

        } catch (Exception e) {
            Log.e("==init Exception=>", "" + e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.ly_play:
            // The play button and the thumbnail share one path. When an interstitial is ready it
            // is shown instead, and PlayClick then runs from the ad's onAdClosed callback.
            case R.id.iv_thumb:
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    PlayClick();
                }
                break;
            case R.id.ly_trailer:
                PlayTrailerClick();
                break;
            case R.id.ly_watchlist:
                // A login id of "0" sends the user to LoginActivity instead of calling the
                // bookmark API.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    add_watch();
                } else {
                    startActivity(new Intent(TVShowDetails.this, LoginActivity.class));
                }
                break;
            case R.id.ly_download:
                // Download needs a login id other than "0", a non-empty episode list, an episode
                // premium flag of "1" and a user premium id of "1". Any other flag combination,
                // including an episode flag of "0", opens Subscription.
                if (prefManager.getLoginId().equalsIgnoreCase("0")) {
                    startActivity(new Intent(TVShowDetails.this, LoginActivity.class));
                    return;
                }
                if (EpisodeList.isEmpty()) {
                    break;
                }
                if (EpisodeList.get(currentPos).getIsPremium().equalsIgnoreCase("1") && prefManager.getPremiumID().equalsIgnoreCase("1")) {
                    // Only the "video" type is downloaded. For other types nothing happens and no
                    // download is reported to the server.
                    if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("video")) {
                        videoUrl = EpisodeList.get(currentPos).getVideo();
                        // HLS playlists go to DownloadService. Plain files go to DownloadManager,
                        // and on Android 10 (Q) and newer DownloadQ targets the public Downloads
                        // directory instead of a custom folder.
                        if (videoUrl.endsWith("m3u8")) {
                            DownloadM3u8();
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                DownloadQ();
                            } else {
                                Download();
                            }

                        }
                        // The server is told about the download after the local request is made,
                        // including the case where DownloadM3u8 only warned because its service
                        // was already running.
                        add_download();
                    }
                } else {
                    startActivity(new Intent(TVShowDetails.this, Subscription.class));
                }
                break;
            case R.id.ly_share:
                Share();
                break;
            case R.id.ly_cast:
                startActivity(new Intent(TVShowDetails.this, CastPreference.class));
                break;
        }
    }

    /**
     * Removes the cast state listener and session listener that onResume added, keeping
     * registration balanced across the pause/resume cycle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        shimmer.stopShimmer();
        Log.d(TAG, "onPause() was called");
        mCastContext.removeCastStateListener(mCastStateListener);
        // Local playback is stopped while the screen is hidden. Remote playback is left running on
        // the cast device.
        if (mLocation == PlaybackLocation.LOCAL) {
            if (mControllersTimer != null) {
                mControllersTimer.cancel();
            }

            if (privious_player != null) {
                privious_player.stop();
                privious_player.setPlayWhenReady(false);
                privious_player.getPlaybackState();
                mPlaybackState = PlaybackState.PAUSED;
                updatePlayButton(PlaybackState.PAUSED);
            }
        }

        mCastContext.getSessionManager().removeSessionManagerListener(mSessionManagerListener, CastSession.class);
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop() was called");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy() is called");
        stopControllersTimer();
        super.onDestroy();
    }

    /**
     * Listeners are registered before the location is chosen, so a session change arriving right
     * afterwards is not missed. A connected session means REMOTE, and anything else means LOCAL.
     */
    @Override
    protected void onResume() {
        Log.d(TAG, "onResume() was called");
        mCastContext.addCastStateListener(mCastStateListener);
        mCastContext.getSessionManager().addSessionManagerListener(mSessionManagerListener, CastSession.class);
        if (mCastSession != null && mCastSession.isConnected()) {
            updatePlaybackLocation(PlaybackLocation.REMOTE);
        } else {
            updatePlaybackLocation(PlaybackLocation.LOCAL);
        }
        super.onResume();
    }

    /**
     * A login id of "0" redirects to login. Otherwise a plain-text ACTION_SEND with a store link
     * built from the package name goes through a chooser, and any exception is swallowed.
     */
    public void Share() {
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            try {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n");
                startActivity(Intent.createChooser(sharingIntent, "choose one"));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads the series' seasons. On success with at least one season it rebuilds the tabs and
     * immediately fetches the first season's episodes. With zero seasons it shows the server
     * message as a toast. The shimmer is stopped on every outcome, including exceptions.
     */
    private void series_detail() {
        Utils.startShimmer(shimmer);
        BaseURL.getVideoAPI().series_detail(map, tvs_id, prefManager.getLoginId()).enqueue(new Callback<SessionDetailsModel>() {
            @Override
            public void onResponse(Call<SessionDetailsModel> call, Response<SessionDetailsModel> response) {
                try {
                    // The HTTP code is checked before the body is read. A null body or an empty
                    // result list throws inside the try and is only logged.
                    if (response.code() == 200 && response.body().getStatus() == 200) {

                        SessionList = new ArrayList<>();
                        // Only the first element of the result list is used; its seasons become
                        // the new SessionList that the tab adapter reads.
                        SessionList = response.body().getResult().get(0).getSession();
                        Log.e("SessionList", "" + SessionList.size());

                        if (SessionList.size() > 0) {
                            setTabWithViewpager();
                            episode_by_sesion(SessionList.get(0).getId());
                        } else {
                            Toasty.success(TVShowDetails.this, "" + response.body().getMessage(), 10).show();
                        }

                    }
                } catch (Exception e) {
                    Log.e("series_detail", "Exception => " + e);
                }
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<SessionDetailsModel> call, Throwable t) {
                Log.e("series_detail", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /**
     * Fetches the episodes of one season of tvs_id. A failure or an exception is only logged, so
     * EpisodeList keeps its previous content in that case.
     */
    private void episode_by_sesion(String session_id) {
        BaseURL.getVideoAPI().episode_by_sesion(map, tvs_id, prefManager.getLoginId(), session_id).enqueue(new Callback<TvSessionDetailsModel>() {
            @Override
            public void onResponse(Call<TvSessionDetailsModel> call, Response<TvSessionDetailsModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        Log.e("==>Responce", "" + response.body().toString());
                        EpisodeList = new ArrayList<>();
                        EpisodeList = response.body().getResult();
                        Log.e("EpisodeList", "" + EpisodeList.size());
                        tvShowSeasonAdpater.RefreshList(EpisodeList);
                        // Resetting to 0 keeps currentPos inside the new list. For example, after
                        // selecting episode 7 of one season, switching to a season with three
                        // episodes would otherwise index past its end. setvalue runs only when at
                        // least one episode came back.
                        currentPos = 0;
                        if (EpisodeList.size() > 0) {
                            setvalue();
                        }
                    }
                } catch (Exception e) {
                    Log.e("episode_by_sesion", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<TvSessionDetailsModel> call, Throwable t) {
                Log.e("episode_by_sesion", "onFailure => " + t.getMessage());
            }
        });
    }

    /**
     * Opens MovieDetails with the id of the episode at currentPos; neither argument is read.
     */
    @Override
    public void item_click(int pos, String value) {
        Intent i = new Intent(TVShowDetails.this, MovieDetails.class);
        i.putExtra("movie_id", EpisodeList.get(currentPos).getId());
        startActivity(i);
    }

    /**
     * Makes the tapped episode current and redraws the header. id and session_id are not read, so
     * pos must index EpisodeList.
     */
    @Override
    public void item_click(int pos, String id, String session_id) {
        currentPos = pos;
        setvalue();
    }

    /**
     * Fills the header, buttons and cast row from EpisodeList at currentPos. Callers must
     * guarantee the list is non-empty and currentPos is in range, since nothing here checks it.
     */
    private void setvalue() {

        Log.e("VideoType", "" + EpisodeList.get(currentPos).getVideoType());
        Log.e("VideoTypeTraile", "" + EpisodeList.get(currentPos).getVideoTypeTraile());
        Log.e("VideoUrl", "" + EpisodeList.get(currentPos).getVideoUrl());
        Log.e("VideoUrlTrailer", "" + EpisodeList.get(currentPos).getVideoUrlTrailer());
        Log.e("Trailer", "" + EpisodeList.get(currentPos).getTrailer());
        Log.e("Video", "" + EpisodeList.get(currentPos).getVideo());

        txt_title.setText("" + EpisodeList.get(currentPos).getName());
        txt_category.setText(EpisodeList.get(currentPos).getCategoryName() + " - " + EpisodeList.get(currentPos).getLanguageName());
        txt_year.setText("" + Utils.DateConvert(EpisodeList.get(currentPos).getCreatedAt()));
        // The rating bar always shows 4.5, whatever the episode.
        rb_movie.setRating(Float.parseFloat("4.5"));
        // A bookmark flag of "1" shows the checked icon and any other value shows the plus icon.
        // add_watch flips the same flag after a successful toggle.
        if (EpisodeList.get(currentPos).getIsBookmark().equalsIgnoreCase("1")) {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
        } else {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
        }

        // The download button is visible only when the episode's download flag is "1".
        if (EpisodeList.get(currentPos).getDownloadEnable().equalsIgnoreCase("1")) {
            ly_download.setVisibility(View.VISIBLE);
        } else {
            ly_download.setVisibility(View.GONE);
        }

        // The trailer button is hidden only when both the uploaded trailer and the trailer URL are
        // empty, because PlayTrailerClick can use either one.
        if (EpisodeList.get(currentPos).getTrailer().isEmpty() && EpisodeList.get(currentPos).getVideoUrlTrailer().isEmpty()) {
            ly_trailer.setVisibility(View.GONE);
        } else {
            ly_trailer.setVisibility(View.VISIBLE);
        }

        // Android 7.0 (API 24) added the flags overload of Html.fromHtml. Older versions need the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_details.setText(Html.fromHtml(EpisodeList.get(currentPos).getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_details.setText(Html.fromHtml(EpisodeList.get(currentPos).getDescription()));
        }

        // Picasso shows the noimage placeholder until the poster loads. A load error is logged so
        // the rest of the header still gets filled.
        try {
            Picasso.get().load(EpisodeList.get(currentPos).getThumbnail()).placeholder(R.drawable.noimage).into(iv_poster);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }

        Glide.with(TVShowDetails.this).load(EpisodeList.get(currentPos).getThumbnail()).into(iv_thumb);

        // A new horizontal adapter is built per episode. The whole cast section is hidden when the
        // episode lists no actors.
        if (EpisodeList.get(currentPos).getActress().size() > 0) {
            TVCastadapter castadapter = new TVCastadapter(TVShowDetails.this, EpisodeList.get(currentPos).getActress());
            LinearLayoutManager horizontalManager = new LinearLayoutManager(TVShowDetails.this, LinearLayoutManager.HORIZONTAL, false);
            rv_cast.setLayoutManager(horizontalManager);
            rv_cast.setItemAnimator(new DefaultItemAnimator());
            rv_cast.setAdapter(castadapter);
            castadapter.notifyDataSetChanged();
            ly_cast.setVisibility(View.VISIBLE);
        } else {
            ly_cast.setVisibility(View.GONE);
        }
    }


    /**
     * Loads other series of the same category into a horizontal row. The section is hidden on an
     * empty list or a non-200 status, but left as it was after an exception. series_detail starts
     * and stops the same shimmer view.
     */
    private void TVShowByCategory(String id) {
        Utils.startShimmer(shimmer);
        BaseURL.getVideoAPI().series_by_category(map, id).enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        RelatedEpisodeList = new ArrayList<>();
                        RelatedEpisodeList = response.body().getResult();
                        Log.e("RelatedEpisodeList", "" + RelatedEpisodeList.size());
                        if (RelatedEpisodeList.size() > 0) {
                            // "land" is handed to TVShowadapter unchanged; the row reuses one
                            // adapter per response.
                            tvShowadapter = new TVShowadapter(TVShowDetails.this, RelatedEpisodeList, "land");
                            LinearLayoutManager horizontalManager = new LinearLayoutManager(TVShowDetails.this, LinearLayoutManager.HORIZONTAL, false);
                            rv_more_like_this.setLayoutManager(horizontalManager);
                            rv_more_like_this.setItemAnimator(new DefaultItemAnimator());
                            rv_more_like_this.setAdapter(tvShowadapter);
                            ly_related_movie.setVisibility(View.VISIBLE);
                        } else {
                            ly_related_movie.setVisibility(View.GONE);
                        }

                    } else {
                        ly_related_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("series_by_category", "Exception => " + e);
                }
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                Log.e("series_by_category", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Playback is allowed when the episode premium flag is "1" and the user's premium id is "1",
     * or when the episode flag is "0". Otherwise a trialUser value of "1" still allows it, and
     * anything else opens Subscription. For example, flag "1", premium id "0" and trialUser "1"
     * reaches the second branch and plays.
     */
    private void PlayClick() {
        Log.e("click", "Play");
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            Intent intent = new Intent(TVShowDetails.this, LoginActivity.class);
            startActivity(intent);
        } else if (!EpisodeList.isEmpty()) {

            Log.e("IsPremium =>", "" + EpisodeList.get(currentPos).getIsPremium());
            Log.e("PremiumID", "" + prefManager.getPremiumID());
            Log.e("trialUser", "" + prefManager.getValue("trialUser"));
            if ((EpisodeList.get(currentPos).getIsPremium().equalsIgnoreCase("1") && prefManager.getPremiumID().equalsIgnoreCase("1")) || EpisodeList.get(currentPos).getIsPremium().equalsIgnoreCase("0")) {
                String videoUrl = "";
                Intent i = null;
                // "video" plays the uploaded file from getVideo. "external" plays getVideoUrl in
                // PlayerActivity. "youtube", "vimeo" and "daily_motion" send getVideoUrl to their
                // own player activities.
                if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("video")) {
                    videoUrl = EpisodeList.get(currentPos).getVideo();
                    i = new Intent(TVShowDetails.this, PlayerActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("external")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, PlayerActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("youtube")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, YoutubePlayer.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("vimeo")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, VimeoActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("daily_motion")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, DailyMotionActivity.class);
                }
                Log.e("URL", "" + videoUrl);
                // Each player activity receives the same three extras: episode id, resolved URL
                // and episode name.
                i.putExtra("id", "" + EpisodeList.get(currentPos).getId());
                i.putExtra("url", "" + videoUrl);
                i.putExtra("title", "" + EpisodeList.get(currentPos).getName());
                startActivity(i);
            } else if (prefManager.getValue("trialUser").equalsIgnoreCase("1")) {
                String videoUrl = "";
                Intent i = null;
                if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("video")) {
                    videoUrl = EpisodeList.get(currentPos).getVideo();
                    i = new Intent(TVShowDetails.this, PlayerActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("external")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, PlayerActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("youtube")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, YoutubePlayer.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("vimeo")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, VimeoActivity.class);
                } else if (EpisodeList.get(currentPos).getVideoType().equalsIgnoreCase("daily_motion")) {
                    videoUrl = EpisodeList.get(currentPos).getVideoUrl();
                    i = new Intent(TVShowDetails.this, DailyMotionActivity.class);
                }
                Log.e("URL", "" + videoUrl);
                i.putExtra("id", "" + EpisodeList.get(currentPos).getId());
                i.putExtra("url", "" + videoUrl);
                i.putExtra("title", "" + EpisodeList.get(currentPos).getName());
                startActivity(i);
            } else {
                startActivity(new Intent(TVShowDetails.this, Subscription.class));
            }
        }
    }

    /**
     * Chooses the trailer player from the trailer type field. "video" uses the uploaded trailer,
     * and every other type uses the trailer URL. Only the two PlayerActivity cases also receive
     * image, title and vType extras.
     */
    private void PlayTrailerClick() {
        if (EpisodeList.isEmpty()) {
            return;
        }
        Log.e("click", "Play");
        String videoUrl = "";
        Intent i = null;

        if (EpisodeList.get(currentPos).getVideoTypeTraile().equalsIgnoreCase("video")) {
            videoUrl = EpisodeList.get(currentPos).getTrailer();
            i = new Intent(TVShowDetails.this, PlayerActivity.class);
            i.putExtra("image", "" + EpisodeList.get(currentPos).getThumbnail());
            i.putExtra("title", "" + EpisodeList.get(currentPos).getName());
            i.putExtra("vType", "" + EpisodeList.get(currentPos).getVideoTypeTraile());
        } else if (EpisodeList.get(currentPos).getVideoTypeTraile().equalsIgnoreCase("external")) {
            videoUrl = EpisodeList.get(currentPos).getVideoUrlTrailer();
            i = new Intent(TVShowDetails.this, PlayerActivity.class);
            i.putExtra("image", "" + EpisodeList.get(currentPos).getThumbnail());
            i.putExtra("title", "" + EpisodeList.get(currentPos).getName());
            i.putExtra("vType", "" + EpisodeList.get(currentPos).getVideoTypeTraile());
        } else if (EpisodeList.get(currentPos).getVideoTypeTraile().equalsIgnoreCase("youtube")) {
            videoUrl = EpisodeList.get(currentPos).getVideoUrlTrailer();
            i = new Intent(TVShowDetails.this, YoutubePlayer.class);
        } else if (EpisodeList.get(currentPos).getVideoTypeTraile().equalsIgnoreCase("vimeo")) {
            videoUrl = EpisodeList.get(currentPos).getVideoUrlTrailer();
            i = new Intent(TVShowDetails.this, VimeoActivity.class);
        } else if (EpisodeList.get(currentPos).getVideoTypeTraile().equalsIgnoreCase("daily_motion")) {
            videoUrl = EpisodeList.get(currentPos).getVideoUrlTrailer();
            i = new Intent(TVShowDetails.this, DailyMotionActivity.class);
        }
        Log.e("URL", "" + videoUrl);
        i.putExtra("id", "" + EpisodeList.get(currentPos).getId());
        i.putExtra("url", "" + videoUrl);
        startActivity(i);
    }

    /**
     * Pre-Android 10 path: DownloadManager writes into a folder named by R.string.download_foler
     * at the root of external storage. videoUrl must already have been set by onClick.
     */
    public void Download() {
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/" + getResources().getString(R.string.download_foler)
                + "/");

        // The name is made filesystem-friendly: spaces become underscores, dots are removed, any
        // remaining character other than a letter, digit, underscore or dot is dropped, and
        // "_id.mp4" is appended. Example: "Ep. 1: Start" with id 42 becomes "Ep_1_Start_42.mp4".
        File file = new File(direct, EpisodeList.get(currentPos).getName().replace(" ", "_").replace(".", "").replaceAll("[^\\.A-Za-z0-9_]", "")
                + "_"
                + EpisodeList.get(currentPos).getId() + ".mp4");

        DownloadManager.Request request = null;
        request = new DownloadManager.Request(
                Uri.parse(videoUrl))
                .setTitle(EpisodeList.get(currentPos).getName())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDescription("Downloading")
                .setVisibleInDownloadsUi(true)
                .setDestinationUri(Uri.fromFile(file));


        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The returned id is stored in the DownloadItem so the enqueued download can be matched up
        // later.
        final long downloadID = downloadManager.enqueue(request);
        // ToastService is started only if it is not already among the running services.
        if (!isMyServiceRunning(ToastService.class)) {
            startService(new Intent(this, ToastService.class));
        }
        Toasty.info(TVShowDetails.this, "Download has been started ...", Toast.LENGTH_LONG).show();
        expandPanel(this);

        // Integer.parseInt requires a numeric episode id and throws NumberFormatException
        // otherwise. The id is stored both as the item id and as the last numeric argument, with
        // "movie" as the type tag.
        DownloadItem d = new DownloadItem(prefManager.getLoginId(), Integer.parseInt(EpisodeList.get(currentPos).getId()),
                EpisodeList.get(currentPos).getName(), "movie",
                Uri.fromFile(file).getPath(), EpisodeList.get(currentPos).getLandscape(), "", "", Integer.parseInt(EpisodeList.get(currentPos).getId()), downloadID);
        d.setDuration("");
        // Hawk stores the pending-download list under "my_downloads_temp". An earlier entry with
        // this episode id is removed before the new item is appended, so a repeated download
        // replaces the old record.
        List<DownloadItem> tempDownloadItems = Hawk.get("my_downloads_temp");

        if (tempDownloadItems == null) {
            tempDownloadItems = new ArrayList<>();
        }

        for (int i = 0; i < tempDownloadItems.size(); i++) {
            if (tempDownloadItems.get(i).getId().equals(EpisodeList.get(currentPos).getId())) {
                tempDownloadItems.remove(tempDownloadItems.get(i));
                Hawk.put("my_downloads_temp", tempDownloadItems);
            }
        }

        tempDownloadItems.add(d);
        Hawk.put("my_downloads_temp", tempDownloadItems);

    }

    /**
     * HLS downloads go through DownloadService with all details passed as extras. While that
     * service is still running a second request only shows a warning, so these downloads run one
     * at a time.
     */
    public void DownloadM3u8() {
        if (!isMyServiceRunning(DownloadService.class)) {
            Intent m3u8Service = new Intent(this, DownloadService.class);
            m3u8Service.putExtra("type", "movie");
            m3u8Service.putExtra("url", EpisodeList.get(currentPos).getVideo());
            m3u8Service.putExtra("title", EpisodeList.get(currentPos).getName());
            m3u8Service.putExtra("image", EpisodeList.get(currentPos).getLandscape());
            m3u8Service.putExtra("id", EpisodeList.get(currentPos).getId());
            m3u8Service.putExtra("element", EpisodeList.get(currentPos).getId());
            m3u8Service.putExtra("duration", "");
            m3u8Service.putExtra("user_id", "" + prefManager.getLoginId());
            Toasty.info(this, "Download has been started ...", Toast.LENGTH_LONG).show();
            expandPanel(this);
            startService(m3u8Service);

        } else {
            Toasty.warning(this, "Multi-download not supported with m3u8 files. please wait !", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Android 10 (Q) and newer path: setDestinationInExternalPublicDir places the file in the
     * public Downloads directory. The local File is built from the same sanitized name only to
     * record its path in the DownloadItem.
     */
    public void DownloadQ() {
        File direct = new File(Environment.getExternalStorageDirectory()
                + "/" + Environment.DIRECTORY_DOWNLOADS
                + "/");

        File file = new File(direct, EpisodeList.get(currentPos).getName().replace(" ", "_").replace(".", "").replaceAll("[^\\.A-Za-z0-9_]", "")
                + "_"
                + EpisodeList.get(currentPos).getId() + ".mp4");

        DownloadManager.Request request = null;
        request = new DownloadManager.Request(
                Uri.parse(videoUrl))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(EpisodeList.get(currentPos).getName())
                .setDescription("Downloading")
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                        EpisodeList.get(currentPos).getName().replace(" ", "_").replace(".", "").replaceAll("[^\\.A-Za-z0-9_]", "")
                                + "_"
                                + EpisodeList.get(currentPos).getId() + ".mp4");


        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        final long downloadID = downloadManager.enqueue(request);
        if (!isMyServiceRunning(ToastService.class)) {
            startService(new Intent(this, ToastService.class));
        }
        Toasty.info(TVShowDetails.this, "Download has been started ...", Toast.LENGTH_LONG).show();
        expandPanel(this);

        DownloadItem d = new DownloadItem(prefManager.getLoginId(), Integer.parseInt(EpisodeList.get(currentPos).getId()),
                EpisodeList.get(currentPos).getName(), "movie",
                Uri.fromFile(file).getPath(), EpisodeList.get(currentPos).getLandscape(), "", "", Integer.parseInt(EpisodeList.get(currentPos).getId()), downloadID);
        d.setDuration("");
        List<DownloadItem> tempDownloadItems = Hawk.get("my_downloads_temp");

        if (tempDownloadItems == null) {
            tempDownloadItems = new ArrayList<>();
        }

        for (int i = 0; i < tempDownloadItems.size(); i++) {
            if (tempDownloadItems.get(i).getId().equals(EpisodeList.get(currentPos).getId())) {
                tempDownloadItems.remove(tempDownloadItems.get(i));
                Hawk.put("my_downloads_temp", tempDownloadItems);
            }
        }

        tempDownloadItems.add(d);
        Hawk.put("my_downloads_temp", tempDownloadItems);

    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names against the running services. Since Android 8.0
        // (Oreo) getRunningServices reports only the caller's own services, which are the only
        // ones this check needs.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the notification shade through reflection on the hidden StatusBarManager class.
     * Android 4.2 (API 17) and newer use expandNotificationsPanel, and older versions use expand.
     * Every reflection failure is printed and ignored, so a download is never blocked by it.
     */
    private void expandPanel(Context context) {
        Class<?> statusBarManager = null;

        try {
            Object statusBarService = context.getSystemService("statusbar");
            statusBarManager = Class.forName("android.app.StatusBarManager");
            Method showStatusBar = null;
            if (Build.VERSION.SDK_INT >= 17) {
                showStatusBar = statusBarManager.getMethod("expandNotificationsPanel");
            } else {
                showStatusBar = statusBarManager.getMethod("expand");
            }
            showStatusBar.invoke(statusBarService);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the current episode's download to the server, with "2" as the fixed last argument.
     * The result is only logged, and the progress dialog is dismissed in both callbacks.
     */
    private void add_download() {

        progressDialog.show();
        BaseURL.getVideoAPI().download(map, prefManager.getLoginId(), EpisodeList.get(currentPos).getId(), "2").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();

                // The body is read only after an HTTP 200, when Retrofit has parsed one.
                if (response.code() == 200) {
                    Log.e("Download", "" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure", "" + t.getMessage());
            }
        });
    }

    /**
     * Toggles the bookmark of the current episode on the server, with "1" as the fixed last
     * argument. An empty episode list returns before the dialog is shown, so the dialog cannot be
     * left open.
     */
    private void add_watch() {
        if (EpisodeList.isEmpty()) {
            return;
        }

        progressDialog.show();
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(),
                EpisodeList.get(currentPos).getId(), "1").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    // The server message is shown for any HTTP 200. The local flag changes only
                    // when the body status is also 200.
                    Toast.makeText(TVShowDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    // The local flag is flipped so that the icon and any later setvalue match the
                    // server. For example, "1" becomes "0" and the plus icon returns.
                    if (EpisodeList.get(currentPos).getIsBookmark().equalsIgnoreCase("1")) {
                        EpisodeList.get(currentPos).setIsBookmark("0");
                        txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));

                    } else {
                        EpisodeList.get(currentPos).setIsBookmark("1");
                        txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Any overlay still on screen is removed first. A new one is built only once
     * onCreateOptionsMenu has produced a visible cast menu item, and posting it lets the menu
     * finish laying out first. setSingleTime limits it to one showing, and the dismiss listener
     * clears the field.
     */
    private void showIntroductoryOverlay() {
        if (mIntroductoryOverlay != null) {
            mIntroductoryOverlay.remove();
        }
        if ((mediaRouteMenuItem != null) && mediaRouteMenuItem.isVisible()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mIntroductoryOverlay = new IntroductoryOverlay.Builder(
                            TVShowDetails.this, mediaRouteMenuItem)
                            .setTitleText("Introducing Cast")
                            .setSingleTime()
                            .setOnOverlayDismissedListener(
                                    new IntroductoryOverlay.OnOverlayDismissedListener() {
                                        @Override
                                        public void onOverlayDismissed() {
                                            mIntroductoryOverlay = null;
                                        }
                                    })
                            .build();
                    mIntroductoryOverlay.show();
                }
            });
        }
    }

    /**
     * Builds the listener that onResume registers. A session that starts or resumes counts as
     * connected, and an ended, failed-to-start or failed-to-resume session counts as disconnected.
     * The transitional callbacks are ignored.
     */
    private void setupCastListener() {
        mSessionManagerListener = new SessionManagerListener<CastSession>() {

            @Override
            public void onSessionEnded(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionResumed(CastSession session, boolean wasSuspended) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionResumeFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarted(CastSession session, String sessionId) {
                onApplicationConnected(session);
            }

            @Override
            public void onSessionStartFailed(CastSession session, int error) {
                onApplicationDisconnected();
            }

            @Override
            public void onSessionStarting(CastSession session) {
            }

            @Override
            public void onSessionEnding(CastSession session) {
            }

            @Override
            public void onSessionResuming(CastSession session, String sessionId) {
            }

            @Override
            public void onSessionSuspended(CastSession session, int reason) {
            }

            // If the local player is PLAYING, it is paused and the media is loaded on the cast
            // device from the start with autoplay. The early return then skips the button and menu
            // refresh. Otherwise the state becomes IDLE with REMOTE location.
            private void onApplicationConnected(CastSession castSession) {
                mCastSession = castSession;
                if (null != URL) {

                    if (mPlaybackState == PlaybackState.PLAYING) {
                        privious_player.setPlayWhenReady(false);
                        loadRemoteMedia(0, true);

                        return;
                    } else {
                        mPlaybackState = PlaybackState.IDLE;
                        updatePlaybackLocation(PlaybackLocation.REMOTE);
                    }
                }
                updatePlayButton(mPlaybackState);
                invalidateOptionsMenu();
            }

            // Returns to LOCAL playback in the IDLE state and refreshes the options menu, so the
            // cast button reflects the lost session.
            private void onApplicationDisconnected() {
                updatePlaybackLocation(PlaybackLocation.LOCAL);
                mPlaybackState = PlaybackState.IDLE;
                mLocation = PlaybackLocation.LOCAL;
                updatePlayButton(mPlaybackState);
                invalidateOptionsMenu();
            }
        };
    }

    /**
     * With LOCAL playback the hide timer runs only while PLAYING or BUFFERING. Switching to REMOTE
     * cancels the timer and asks to hide the controllers at once.
     */
    private void updatePlaybackLocation(PlaybackLocation location) {
        mLocation = location;
        if (location == PlaybackLocation.LOCAL) {
            if (mPlaybackState == PlaybackState.PLAYING
                    || mPlaybackState == PlaybackState.BUFFERING) {
                startControllersTimer();
            } else {
                stopControllersTimer();
            }
        } else {
            stopControllersTimer();
            updateControllersVisibility(false);
        }
    }

    /**
     * Returns silently when there is no session or no RemoteMediaClient. position becomes the
     * start time of the load request and is widened from int to long, so 0 starts at the
     * beginning.
     */
    private void loadRemoteMedia(int position, boolean autoPlay) {
        if (mCastSession == null) {
            return;
        }
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }
        // A one-shot callback: the first status update after the load opens
        // ExpandedControlsActivity and then unregisters itself, so later updates do not open it
        // again.
        remoteMediaClient.registerCallback(new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(TVShowDetails.this, ExpandedControlsActivity.class);
                startActivity(intent);
                remoteMediaClient.unregisterCallback(this);
            }
        });
        remoteMediaClient.load(new MediaLoadRequestData.Builder()
                .setMediaInfo(buildMediaInfo())
                .setAutoplay(autoPlay)
                .setCurrentTime(position).build());
    }

    /**
     * The Timer runs this on its own background thread, so the visibility change is posted to
     * mHandler to reach the UI thread.
     */
    private class HideControllersTask extends TimerTask {

        @Override
        public void run() {

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateControllersVisibility(false);
                    mControllersVisible = false;
                }
            });

        }
    }

    private void stopControllersTimer() {
        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
    }

    /**
     * Any earlier timer is cancelled first. A cancelled java.util.Timer cannot be reused, so each
     * call creates a new one. The controllers hide 5000 ms later, and nothing is scheduled while
     * playback is REMOTE.
     */
    private void startControllersTimer() {

        if (mControllersTimer != null) {
            mControllersTimer.cancel();
        }
        if (mLocation == PlaybackLocation.REMOTE) {
            return;
        }
        mControllersTimer = new Timer();
        mControllersTimer.schedule(new HideControllersTask(), 5000);
    }

    // should be called from the main thread
    private void updateControllersVisibility(boolean show) {
        // Showing always works. Hiding removes the action bar only when the screen is not in
        // portrait orientation.
        if (show) {
            getSupportActionBar().show();
        } else {
            if (!Utils.isOrientationPortrait(this)) {
                getSupportActionBar().hide();
            }
        }
    }

    private void updatePlayButton(PlaybackState state) {
        Log.e(TAG, "Controls: PlayBackState: " + state);

        // A session that is still connecting counts as connected.
        boolean isConnected = (mCastSession != null)
                && (mCastSession.isConnected() || mCastSession.isConnecting());

        switch (state) {
            case PLAYING:
                break;
            case IDLE:
                break;
            case PAUSED:
                break;
            case BUFFERING:
                break;
            default:
                break;
        }


    }

    /**
     * mediaRouteMenuItem is assigned only here, so showIntroductoryOverlay does nothing until the
     * menu has been created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.browse, menu);
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        return true;
    }

    /**
     * Returns true for every item, so each menu selection is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            default:
                break;
        }
        return true;
    }

    /**
     * The cast device gets the series name as both title and subtitle and the current episode's
     * thumbnail as image. EpisodeList must be non-empty, and the URL field is the address that
     * gets played.
     */
    private MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, tvs_name);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, tvs_name);
        movieMetadata.addImage(new WebImage(Uri.parse("" + EpisodeList.get(currentPos).getThumbnail())));
        return new MediaInfo.Builder(URL)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(getType(URL))
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Only the ".mp4" suffix selects the MP4 type. ".m3u8" and any other suffix fall back to the
     * HLS playlist type.
     */
    private String getType(String url) {
        if (url.endsWith(".mp4")) {
            return "videos/mp4";
        }
        if (url.endsWith(".m3u8")) {
            return "application/x-mpegurl";
        }
        return "application/x-mpegurl";
    }

    /**
     * The ad unit id comes from preferences under "interstital_adid". Closing the ad runs
     * PlayClick, so the play tap that showed the ad still leads to playback. A failed load is only
     * logged, and onClick then plays directly.
     */
    private void rewardAds() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("" + prefManager.getValue("interstital_adid"));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("interstitial", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad2=>", "" + errorCode);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                PlayClick();
            }
        });
    }

    /**
     * A new adapter is built on every call so that the tab count follows the current SessionList.
     * The custom views must be set after setupWithViewPager, which rebuilds the tabs from the
     * adapter.
     */
    private void setTabWithViewpager() {
        tvShowTabAdapter = new TVShowTabAdapter(getSupportFragmentManager());
        viewpager_season.setAdapter(tvShowTabAdapter);
        tab_layout_season.setupWithViewPager(viewpager_season);
        for (int i = 0; i < tab_layout_season.getTabCount(); i++) {
            tab_layout_season.getTabAt(i).setCustomView(tvShowTabAdapter.getTabView(i));
        }
    }

    /**
     * Pages and titles come straight from SessionList, so that list must not change without
     * setTabWithViewpager being called again.
     */
    class TVShowTabAdapter extends FragmentPagerAdapter {

        public TVShowTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return SessionList.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Every page is a TVShowSeasonFragment created with an empty list, whatever the
            // position.
            TVShowSeasonFragment tvShowSeasonFragment = new TVShowSeasonFragment(new ArrayList<>());
            return tvShowSeasonFragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return SessionList.get(position).getName();
        }

        /**
         * The custom tab view shows the same season name as getPageTitle, taken from the
         * SessionList entry at that position.
         */
        public View getTabView(int position) {
            // inflate view for tab
            View tabActorRootView = LayoutInflater.from(TVShowDetails.this).inflate(R.layout.tablayout_tv_season, null);
            TextView txt_tab_title = tabActorRootView.findViewById(R.id.txt_tab_title);
            txt_tab_title.setText(SessionList.get(position).getName());
            return tabActorRootView;
        }

    }
}
