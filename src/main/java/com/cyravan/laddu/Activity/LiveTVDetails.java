/*
 * Shows the details of one live TV channel and plays its stream. onCreate sets up a full-screen,
 * immersive, secure window, then asks the server for the channel whose id came in the "id" extra.
 * A successful reply fills LiveTVList, and setValue fills the text views from the entry at
 * currentPosition, loads channels of the same category into a horizontal list and starts playback.
 * Tapping a related channel fetches that channel's details, so the screen refreshes in place. The
 * play and watchlist buttons need a login id other than "0", or they open LoginActivity, and
 * orientation changes resize the player.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.cyravan.laddu.Adapter.LiveTvadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.LiveTVModel.LiveTVModel;
import com.cyravan.laddu.Model.LiveTVModel.Result;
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

public class LiveTVDetails extends AppCompatActivity implements View.OnClickListener, OnItemClick {

    /**
     * Index into LiveTVList read by setValue, Play and add_watch; it starts at 0, so the first
     * entry of a details reply is the one shown.
     */
    int currentPosition = 0;
    TextView txt_watch, txt_duration, txt_title, txt_category, txt_details;

    RecyclerView rv_related;
    RelativeLayout ry_server, ry_image;
    LiveTvadapter liveTvadapter;
    LinearLayout ly_back, ly_play, ly_watchlist, ly_download, ly_share;
    ShimmerFrameLayout shimmer;
    ImageView iv_banner;
    /**
     * Results of the latest successful details request; every related-channel tap replaces it with
     * the new reply.
     */
    List<Result> LiveTVList;
    /**
     * Request map from Utils.GetMap, sent as the first argument of every API call here.
     */
    Map<String, String> map;
    PrefManager prefManager;
    private final float mAspectRatio = 0.5625f;

    AndExoPlayerView andExoPlayerView;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetvdetails);
        // Hides the navigation bar and lays content out behind it; IMMERSIVE_STICKY lets a swipe
        // show the bars briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // FORCE_NOT_FULLSCREEN is cleared first so the FULLSCREEN flag set next can hide the
        // status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // From API 28 content may extend into the display cutout on the short edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        PrefManager.forceRTLIfSupported(getWindow(), this);

        // init has to run before the request, because LiveTVDetails uses the map, prefManager and
        // shimmer that init sets up.
        init();
        Bundle extras = getIntent().getExtras();
        // Without extras no request is made, and the views keep their layout defaults.
        if (extras != null) {
            String id = extras.getString("id");

            LiveTVDetails(id);
        }
    }

    private void init() {
        map = new HashMap<>();
        // The empty HashMap from the line above is replaced at once by the map from Utils.GetMap.
        map = Utils.GetMap(this);
        prefManager = new PrefManager(this);

        // Shown by add_watch while the bookmark request runs; touching outside it does not close
        // it.
        progressDialog = new ProgressDialog(this);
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

        // The activity handles clicks on these five views itself, and onClick tells them apart by
        // view id. ly_download has no case in onClick, so tapping it does nothing.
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
        Intent intent;
        switch (view.getId()) {

            case R.id.ly_back:
                finish();
                break;

            case R.id.ly_share:
                Share();
                break;
            case R.id.ly_play:
                // A login id of "0" counts as not signed in, so the user goes to LoginActivity and
                // nothing plays; the watchlist case below uses the same check.
                if (prefManager.getLoginId().equalsIgnoreCase("0")) {
                    intent = new Intent(LiveTVDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Play();
                }
                break;
            case R.id.ly_watchlist:
                if (prefManager.getLoginId().equalsIgnoreCase("0")) {
                    intent = new Intent(LiveTVDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    add_watch();
                }
                break;
        }
    }

    /**
     * Starts the shimmer and requests details for id together with the login id. On success it
     * stores the result list and calls setValue; otherwise it stops the shimmer. On success the
     * shimmer keeps running until the RelatedLiveTV callback stops it.
     */
    private void LiveTVDetails(String id) {
        Utils.startShimmer(shimmer);
        Call<LiveTVModel> call = BaseURL.getVideoAPI().livetvdetail(map, id, prefManager.getLoginId());
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                // Both the HTTP code and the status field inside the body must be 200 for the
                // result to be used.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    Log.e("responce", "" + response);
                    // This empty list is replaced at once by the list from the response body.
                    LiveTVList = new ArrayList<>();
                    LiveTVList = response.body().getResult();
                    setValue();
                } else {
                    Utils.stopShimmre(shimmer);
                }

            }

            @Override
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Fills the detail views from the entry at currentPosition and then starts two follow-ups: the
     * related-channel request and playback.
     */
    public void setValue() {
        txt_title.setText(LiveTVList.get(currentPosition).getName());
        txt_category.setText(LiveTVList.get(currentPosition).getCategoryName() + " - " +
                LiveTVList.get(currentPosition).getLanguageName());
        // Html.fromHtml turns the markup in the description into styled text.
        txt_details.setText(Html.fromHtml(LiveTVList.get(currentPosition).getDescription()));

        // Utils.FormateK formats the view count, and " views" is appended to the result.
        txt_duration.setText(Utils.FormateK((LiveTVList.get(currentPosition).getView()))
                + " views");
        // The related request uses the channel's category id, and its callback stops the shimmer.
        RelatedLiveTV(LiveTVList.get(currentPosition).getCategoryId());

        // Playback starts automatically once details arrive, without the login check that the
        // ly_play button applies.
        Play();
    }


    /**
     * Both overloads ignore position and reload the details for the tapped id, so this activity
     * updates itself instead of opening a new one.
     */
    @Override
    public void item_click(int position, String id) {
        LiveTVDetails(id);
    }

    @Override
    public void item_click(int position, String id, String name) {
        LiveTVDetails(id);
    }

    /**
     * Swaps the banner area for the player area, gives the player the channel's url and sets it to
     * start as soon as it is ready.
     */
    public void Play() {
        ry_image.setVisibility(View.GONE);
        ry_server.setVisibility(View.VISIBLE);
        andExoPlayerView.setSource(LiveTVList.get(currentPosition).getUrl());
        andExoPlayerView.setPlayWhenReady(true);
        andExoPlayerView.setResizeMode(EnumResizeMode.FILL);

    }

    public void Download() {
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose text ends in a store link made from the package
     * string, and shows a chooser. Any exception is caught and ignored.
     */
    public void Share() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "\nLet me recommend you this application\n\n";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {

        }
    }
    /**
     * Android calls this only when the activity is declared to handle the configuration change
     * itself; otherwise it recreates the activity.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the player fills its parent with FILL resizing; in the other branch it is
        // 800 tall with FIT resizing and the full-screen button shown.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                // Clearing and then setting FULLSCREEN again makes sure the status bar stays
                // hidden after the rotation.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FILL);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // LayoutParams sizes are in pixels, so this height is 800 px whatever the screen
            // density.
            params.height = 800;
            andExoPlayerView.setLayoutParams(params);
            andExoPlayerView.setResizeMode(EnumResizeMode.FIT);
            andExoPlayerView.setShowFullScreen(true);
        }
    }

    /**
     * Shows the progress dialog and sends a bookmark request with the login id, the current
     * channel's id and the fixed value "7". The dialog closes on a response or a failure, and the
     * server's message is shown as a toast only when the HTTP code is 200.
     */
    private void add_watch() {
        progressDialog.show();
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(),
                LiveTVList.get(currentPosition).getId(), "7").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(LiveTVDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Loads channels of the given category into a horizontal list with the "land" layout, and the
     * adapter reports taps back to this activity through item_click. The shimmer is stopped after
     * every outcome.
     */
    private void RelatedLiveTV(String id) {
        Call<LiveTVModel> call;
        call = BaseURL.getVideoAPI().live_tv_by_category(map,id);
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                if (response.code() == 200 && response.body().getStatus() == 200) {
                        // This local list hides the field, so the related list does not replace
                        // LiveTVList, and currentPosition still points into the details reply.
                        List<Result> LiveTVList = response.body().getResult();
                        Log.e("MovieList",""+LiveTVList.size());
                        // An empty result leaves any earlier adapter in place.
                        if (LiveTVList.size() > 0) {
                            liveTvadapter = new LiveTvadapter(LiveTVDetails.this, LiveTVList,
                                    "land", LiveTVDetails.this);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(LiveTVDetails.this,
                                    LinearLayoutManager.HORIZONTAL, false);
                            rv_related.setLayoutManager(mLayoutManager);
                            rv_related.setItemAnimator(new DefaultItemAnimator());
                            rv_related.setAdapter(liveTvadapter);
                            liveTvadapter.notifyDataSetChanged();
                        }

                }
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

}
