/*
 * Plays one sport video full screen and lists related sports below it. onCreate reads the "id"
 * extra and starts two independent requests. SportDetails fills the title, category, description
 * and player from the detail response, and SportRelated fills a two-column grid from
 * best_in_sports. Both responses are written into the shared SportList field, but setValue reads
 * it inside the callback that assigned it, so the detail view always uses the detail response.
 * Tapping a grid item repeats both requests with the clicked id, and rotation switches the player
 * between a fixed 800-pixel portrait height and full screen.
 */
package com.cyravan.laddu.Activity;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.potyvideo.library.AndExoPlayerView;
import com.potyvideo.library.globalEnums.EnumResizeMode;
import com.cyravan.laddu.Adapter.Sportadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.SportsModel.Result;
import com.cyravan.laddu.Model.SportsModel.SportsModel;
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

public class SportsDetails extends AppCompatActivity implements View.OnClickListener, OnItemClick {
    AndExoPlayerView andExoPlayerView;
    LinearLayout ly_download, ly_watchlist, ly_share, ly_back;
    RelativeLayout ry_server;
    PrefManager prefManager;
    Map<String, String> map;
    ProgressDialog progressDialog;
    RecyclerView rv_related;
    ShimmerFrameLayout shimmer;
    private final float mAspectRatio = 0.5625f;
    TextView txt_title, txt_category, txt_details;
    List<Result> SportList;
    Sportadapter sportadapter;
    /**
     * Index of the entry shown by setValue. It stays 0 in this class, so the first item of the
     * detail response is always shown.
     */
    int currentPosition = 0;
    /** Id of the sport whose detail is shown; add_watch bookmarks it. */
    String sport_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sportsdetails);
        // Hides the navigation bar in sticky immersive mode, so an edge swipe shows it only
        // briefly, and lays content out as if the bars were hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Drops any forced non-fullscreen flag and sets FLAG_FULLSCREEN to hide the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Display cutout modes exist from API 28; short-edge mode lets the window extend into a
        // notch along the short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        PrefManager.forceRTLIfSupported(getWindow(), SportsDetails.this);
        init();
        // Without extras nothing is loaded and the screen stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both requests start together, and their callbacks may arrive in either order.
            SportDetails(bundle.getString("id"));
            SportRelated();
        }
    }

    private void init() {
        map = new HashMap<String, String>();
        // Parameter map sent with every request from this screen; it replaces the empty HashMap
        // created just above.
        map = Utils.GetMap(SportsDetails.this);
        prefManager = new PrefManager(SportsDetails.this);
        progressDialog = new ProgressDialog(SportsDetails.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        shimmer = (ShimmerFrameLayout) findViewById(R.id.shimmer);
        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_category = (TextView) findViewById(R.id.txt_category);
        txt_details = (TextView) findViewById(R.id.txt_details);
        ly_download = (LinearLayout) findViewById(R.id.ly_download);
        ly_watchlist = (LinearLayout) findViewById(R.id.ly_watchlist);
        ly_share = (LinearLayout) findViewById(R.id.ly_share);
        andExoPlayerView = (AndExoPlayerView) findViewById(R.id.andExoPlayerView);
        ry_server = (RelativeLayout) findViewById(R.id.ry_server);
        rv_related = (RecyclerView) findViewById(R.id.rv_related);

        // onClick dispatches these by view id.
        ly_back.setOnClickListener(this);
        ly_download.setOnClickListener(this);
        ly_watchlist.setOnClickListener(this);
        ly_share.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {


        super.onPause();
    }


    private void SportDetails(String movie_id) {
        sport_id = movie_id;
        // Shows the placeholder before every detail load, including reloads from item_click.
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
        Call<SportsModel> call = BaseURL.getVideoAPI().sport_detail(map, movie_id);
        call.enqueue(new Callback<SportsModel>() {
            @Override
            public void onResponse(Call<SportsModel> call, Response<SportsModel> response) {
                if (response.code() == 200) {
                    // Only HTTP 200 with body status 200 updates the view. The placeholder is
                    // hidden on every response and on failure.
                    if (response.body().getStatus() == 200) {
                        Log.e("responce", "" + response);
                        SportList = new ArrayList<>();
                        SportList = response.body().getResult();
                        // setValue reads SportList right here, before any other callback can
                        // replace it with the related list.
                        setValue();
                    }
                }
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<SportsModel> call, Throwable t) {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the text views from the entry at currentPosition and starts playback. The description
     * is HTML rendered through Html.fromHtml.
     */
    public void setValue() {
        txt_title.setText(SportList.get(currentPosition).getName());
        txt_category.setText(SportList.get(currentPosition).getCategoryName());
        txt_details.setText(Html.fromHtml(SportList.get(currentPosition).getDescription()));

        // Types "video" and "external" play the getVideo value; any other type plays getVideoUrl.
        // The comparison ignores case.
        if (SportList.get(currentPosition).getVideoType().equalsIgnoreCase("video") || SportList.get(currentPosition).getVideoType().equalsIgnoreCase("external")) {
            andExoPlayerView.setSource(SportList.get(currentPosition).getVideo());
        } else {
            andExoPlayerView.setSource(SportList.get(currentPosition).getVideoUrl());
        }
        // Playback starts once the source is ready. FILL mode matches the landscape setting in
        // onConfigurationChanged.
        andExoPlayerView.setPlayWhenReady(true);
        andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.ly_watchlist:
                // A login id of "0" opens LoginActivity instead of adding to the watchlist.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    add_watch();
                } else {
                    startActivity(new Intent(SportsDetails.this, LoginActivity.class));
                }
                break;
            case R.id.ly_share:
                Share();
                break;
        }
    }


    public void Download() {

    }

    private void add_watch() {
        progressDialog.show();
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(), sport_id, "3").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(SportsDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    public void Share() {

        // Shares a plain-text recommendation with the app's store link through a chooser. Any
        // exception thrown while building or starting the chooser is caught and ignored.
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String app_url = "\nLet me recommend you this application\n\n";
            app_url = app_url + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, app_url);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the player fills the whole screen with FILL resize. In portrait it gets
        // full width, a fixed 800-pixel height, FIT resize and the full-screen button.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT >= 14) {
                // Reapplies the immersive flags set in onCreate. Clearing FLAG_FULLSCREEN and then
                // setting it again leaves it set.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // The cast requires the player's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            andExoPlayerView.setLayoutParams(layoutParams);
            andExoPlayerView.setResizeMode(EnumResizeMode.FILL);
        } else {

            if (Build.VERSION.SDK_INT >= 14) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) andExoPlayerView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // 800 is in pixels, so the portrait player's physical height varies with screen
            // density.
            layoutParams.height = 800;
            andExoPlayerView.setLayoutParams(layoutParams);
            andExoPlayerView.setResizeMode(EnumResizeMode.FIT);
            andExoPlayerView.setShowFullScreen(true);
        }
    }


    private void updateMetadata(boolean portrait) {
        if (!portrait) {
            Log.e("!visible", "" + portrait);
            Point displaySize = Utils.getDisplaySize(SportsDetails.this);
            int height = displaySize.y + (int) (displaySize.x * mAspectRatio);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displaySize.x, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            Log.e("visible", "" + portrait);
            RelativeLayout.LayoutParams params2;
            Point displaySize = Utils.getDisplaySize(SportsDetails.this);
            int height = displaySize.y + (int) (displaySize.x * mAspectRatio);
            params2 = new RelativeLayout.LayoutParams(displaySize.x, height);
            params2.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.toolbar);
        }
    }

    @Override
    public void item_click(int position, String id, String type) {
        // Loads the clicked item as the new detail and refreshes the related grid; position and
        // type are ignored.
        SportDetails(id);
        SportRelated();
    }

    /**
     * Loads best_in_sports into a two-column grid. The adapter shows "grid" items and reports taps
     * to this activity, so they come back to item_click.
     */
    private void SportRelated() {


        Call<SportsModel> call = BaseURL.getVideoAPI().best_in_sports(map);
        call.enqueue(new Callback<SportsModel>() {
            @Override
            public void onResponse(Call<SportsModel> call, Response<SportsModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        Log.e("responce", "" + response);
                        SportList = new ArrayList<>();
                        // Overwrites SportList with the related list. setValue does not run after
                        // this, so the detail already shown stays on screen.
                        SportList = response.body().getResult();
                        sportadapter = new Sportadapter(SportsDetails.this, SportList, "grid", SportsDetails.this);
                        rv_related.setLayoutManager(new GridLayoutManager(SportsDetails.this, 2));
                        rv_related.setItemAnimator(new DefaultItemAnimator());
                        rv_related.setAdapter(sportadapter);
                        sportadapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<SportsModel> call, Throwable t) {

            }
        });

    }

    @Override
    public void item_click(int position, String id) {

    }
}
