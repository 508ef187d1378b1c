/*
 * Shows one live-news item in a full-screen secure window and plays its video inline when allowed.
 * onCreate sets the window flags and wires the views in init. If an "id" extra is present it calls
 * NewsDetails(id), which fetches the item list and hands it to setValue. setValue fills the text
 * views from NewsList at currentPosition, then either starts playback through Play or shows the
 * landscape banner, depending on the premium flag and login state. Taps on play and watchlist pass
 * a login check before calling Play or add_watch, and onConfigurationChanged resizes the player
 * for each orientation.
 */
package com.cyravan.laddu.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Adapter.Sportadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.LiveNewsModel.LiveNewsModel;
import com.cyravan.laddu.Model.LiveNewsModel.Result;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.AppAPI;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener for the back, download, watchlist, share and play rows,
 * and implements OnItemClick with empty handlers.
 */
public class NewsDetails extends AppCompatActivity implements View.OnClickListener, OnItemClick {
    AndExoPlayerView andExoPlayerView;
    ImageView iv_banner;
    LinearLayout ly_back, ly_download, ly_watchlist, ly_share, ly_play;
    RelativeLayout ry_image, ry_server;
    ProgressDialog progressDialog;
    TextView txt_watch, txt_duration, txt_title, txt_category, txt_details;
    RecyclerView rv_related;
    PrefManager prefManager;
    ShimmerFrameLayout shimmer;
    Sportadapter sportadapter;
    List<Result> NewsList;
    /**
     * Index into NewsList used by every reader; nothing here changes it from 0, so only the first
     * result is shown, played or bookmarked.
     */
    int currentPosition = 0;
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsdetails);
        // Immersive sticky mode hides the navigation bar and lets it reappear only briefly after a
        // swipe. LAYOUT_STABLE and LAYOUT_HIDE_NAVIGATION keep the content laid out as if the bar
        // were hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // FORCE_NOT_FULLSCREEN is cleared first so it cannot override the FULLSCREEN flag set
        // next, which hides the status bar.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Display cutout modes exist from API 28 (P) on; SHORT_EDGES lets content extend into the
        // cutout area on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots of it
        // and its display on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        PrefManager.forceRTLIfSupported(getWindow(), NewsDetails.this);
        init();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the views keep their layout defaults.
        if (bundle != null) {
            String id = bundle.getString("id");
            NewsDetails(id);
        }
    }

    @SuppressLint("WrongViewCast")
    private void init() {
        map = new HashMap<>();
        map = Utils.GetMap(NewsDetails.this);
        prefManager = new PrefManager(NewsDetails.this);
        // A single dialog instance is reused by add_watch. Touches outside it do not dismiss it,
        // so it stays up until a bookmark callback dismisses it.
        progressDialog = new ProgressDialog(NewsDetails.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        shimmer = findViewById(R.id.shimmer);
        ly_back = findViewById(R.id.ly_back);

        ly_play = findViewById(R.id.ly_play);
        txt_watch = findViewById(R.id.txt_watch);
        txt_duration = findViewById(R.id.txt_duration);
        txt_title = findViewById(R.id.txt_title);
        txt_category = findViewById(R.id.txt_category);
        txt_details = findViewById(R.id.txt_details);
        ly_download = findViewById(R.id.ly_download);
        ly_watchlist = findViewById(R.id.ly_watchlist);
        ly_share = findViewById(R.id.ly_share);

        andExoPlayerView = findViewById(R.id.andExoPlayerView);
        ry_server = findViewById(R.id.ry_server);
        ry_image = findViewById(R.id.ry_image);
        rv_related = findViewById(R.id.rv_related);
        iv_banner = findViewById(R.id.iv_banner);
        ly_back.setOnClickListener(this);
        ly_download.setOnClickListener(this);
        ly_watchlist.setOnClickListener(this);
        ly_share.setOnClickListener(this);
        ly_play.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.ly_share:
                Share();
                break;
            case R.id.ly_play:
                // A login id of "0" is treated as not logged in, so play and watchlist send the
                // user to LoginActivity instead.
                if (prefManager.getLoginId().equalsIgnoreCase("0")) {
                    startActivity(new Intent(NewsDetails.this, LoginActivity.class));
                } else {
                    Play();
                }
                break;
            case R.id.ly_watchlist:
                if (prefManager.getLoginId().equalsIgnoreCase("0")) {
                    startActivity(new Intent(NewsDetails.this, LoginActivity.class));
                } else {
                    add_watch();
                }

                break;
        }
    }

    /**
     * Shares the class name but is a plain method; pos is the news id sent to live_news_detail
     * together with the shared map.
     */
    private void NewsDetails(String pos) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        AppAPI appAPI = BaseURL.getVideoAPI();
        Call<LiveNewsModel> call = appAPI.live_news_detail(map, pos);
        call.enqueue(new Callback<LiveNewsModel>() {
            @Override
            public void onResponse(@NonNull Call<LiveNewsModel> call, @NonNull Response<LiveNewsModel> response) {
                // setValue runs only when both the HTTP code and the body status are 200; the
                // shimmer is hidden after any response or failure.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        Log.e("responce", "" + response);
                        NewsList = new ArrayList<>();
                        NewsList = response.body().getResult();
                        setValue();
                    }
                }
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<LiveNewsModel> call, @NonNull Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fills the title, a "category - language" line, the HTML-rendered description and a formatted
     * view count from the item at currentPosition.
     */
    public void setValue() {
        txt_title.setText(NewsList.get(currentPosition).getName());
        txt_category.setText(NewsList.get(currentPosition).getCategoryName() + " - " + NewsList.get(currentPosition).getLanguageName());
        txt_details.setText(Html.fromHtml(NewsList.get(currentPosition).getDescription()));
        txt_duration.setText(Utils.FormateK(NewsList.get(currentPosition).getView()) + " views");
        // Playback starts on load only for a free item (isPremium "0") with a logged-in user. For
        // example, isPremium "1" with a logged-in user shows the banner, and a tap on ly_play then
        // calls Play because the login check passes.
        if (NewsList.get(currentPosition).getIsPremium().equalsIgnoreCase("0")
                && !prefManager.getLoginId().equalsIgnoreCase("0")) {
            Play();
        } else {
            ry_image.setVisibility(View.VISIBLE);
            ry_server.setVisibility(View.GONE);
            // Picasso loads the landscape image into the banner asynchronously.
            Picasso.get().load(NewsList.get(currentPosition).getLandscape()).into(iv_banner);
        }
    }

    public void Play() {
        // Swaps the banner container for the player container before the source is set.
        ry_image.setVisibility(View.GONE);
        ry_server.setVisibility(View.VISIBLE);
        // videoType "video" plays getVideo and "external" plays getVideoUrl, compared ignoring
        // case; for any other type no source is set here.
        if (NewsList.get(currentPosition).getVideoType().equalsIgnoreCase("video")) {
            andExoPlayerView.setSource(NewsList.get(currentPosition).getVideo());
        } else if (NewsList.get(currentPosition).getVideoType().equalsIgnoreCase("external")) {
            andExoPlayerView.setSource(NewsList.get(currentPosition).getVideoUrl());
        }
        Log.e("==>", "" + NewsList.get(currentPosition).getVideo());
        Log.e("==>", "" + NewsList.get(currentPosition).getVideoUrl());
        // Playback starts as soon as the player is ready, and the video fills its view.
        andExoPlayerView.setPlayWhenReady(true);
        andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
    }

    public void Download() {

    }

    /**
     * Builds a plain-text ACTION_SEND intent with a fixed subject and a message pointing to the
     * app's store listing, then opens a system chooser titled "choose one". Exceptions from
     * building or launching it are caught and ignored, so the screen stays open.
     */
    public void Share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {

        }
    }

    /**
     * Bookmarks the current item for the logged-in user through add_bookmark, passing the login
     * id, the item id and the fixed value "6". The dialog covers the screen until either callback
     * dismisses it.
     */
    private void add_watch() {
        progressDialog.show();
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(),
                NewsList.get(currentPosition).getId(), "6").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(@NonNull Call<SuccessModel> call, @NonNull Response<SuccessModel> response) {
                progressDialog.dismiss();
                // On HTTP 200 the server's message is shown in a short toast; other codes just
                // close the dialog.
                if (response.code() == 200) {
                    Toast.makeText(NewsDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SuccessModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void NewsRelated() {

    }

    @Override
    public void onConfigurationChanged(Configuration _newConfig) {
        super.onConfigurationChanged(_newConfig);
        // In landscape the player is stretched to fill its parent with FILL resize. Any other
        // orientation uses full width, a fixed 800-pixel height, FIT resize and the library's
        // full-screen button.
        if (_newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //FULL SCREEN CODE
            if (Build.VERSION.SDK_INT >= 14) {
                // The same immersive flags as in onCreate are applied again on each orientation
                // change. FULLSCREEN is cleared and then set, so it ends up set.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The cast requires the player's parent to be a RelativeLayout; the params are edited
            // and set back so the new size takes effect.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
        } else {
            //NORMAL CODE
            if (Build.VERSION.SDK_INT >= 14) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // 800 is in raw pixels, so the portrait player covers a different share of the screen
            // on different densities.
            params.height = 800;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FIT);
            andExoPlayerView.setShowFullScreen(true);
        }
    }

    /**
     * 0.5625 equals 9 divided by 16, the height-to-width ratio of a 16:9 frame.
     */
    private final float mAspectRatio = 0.5625f;

    private void updateMetadata(boolean isInFullscreen) {
        if (!isInFullscreen) {
            Log.e("!visible", "" + isInFullscreen);
            Point screenSize = Utils.getDisplaySize(NewsDetails.this);
            // Height is the screen height plus a 16:9 band of the screen width. For a 1080 by 1920
            // screen that is 1920 + 607 = 2527, because the int cast drops the .5 from 607.5.
            int height = screenSize.y + (int) (screenSize.x * mAspectRatio);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenSize.x, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            Log.e("visible", "" + isInFullscreen);
            Point screenSize = Utils.getDisplaySize(NewsDetails.this);
            int height = screenSize.y + (int) (screenSize.x * mAspectRatio);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenSize.x, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.toolbar);
        }
    }

    /**
     * Both OnItemClick handlers are empty, so clicks delivered to this activity have no effect.
     */
    @Override
    public void item_click(int pos, String name) {

    }

    @Override
    public void item_click(int pos, String id, String name) {

    }
}
