/*
 * Lists TV series in a two-column grid, picking the server endpoint from the "name" intent extra.
 * The value "language" or "category" fetches series for the "id" extra. The values "latest",
 * "popular", "top_pick_for_you" and "premium" each fetch a fixed list. Each fetch starts the
 * shimmer and enqueues an asynchronous call. On a successful, non-empty result it binds a
 * TVShowadapter in "grid" mode; otherwise it shows the no-record image. Every callback path stops
 * the shimmer. init must run before the extras are read, because the fetch methods use the views
 * and request map it sets up.
 */
package com.cyravan.laddu.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.TVShowadapter;
import com.cyravan.laddu.Model.TvShowModel.Result;
import com.cyravan.laddu.Model.TvShowModel.TvShowModel;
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

public class TvShowListBy extends AppCompatActivity {


    Toolbar toolbar;
    ImageView iv_no_record;
    TextView toolbar_title;
    LinearLayout ly_back;
    RecyclerView rv_tvshowlist;
    TVShowadapter tvShowadapter;
    /**
     * Only TvShowList assigns this field; the language and category fetches use local call
     * variables.
     */
    Call<TvShowModel> call;
    PrefManager prefManager;

    Map<String, String> map;
    /**
     * name selects the endpoint, id is the key sent for language and category queries, and
     * lan_name becomes the toolbar title.
     */
    String name, lan_name, id;
    ShimmerFrameLayout shimmer;
    /**
     * Replaced with the result list of each successful response.
     */
    List<Result> TvShowList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvshowlistby);

        // Must come first, since toolbar_title, map and shimmer are used by the code below.
        init();

        Bundle extras = getIntent().getExtras();
        // Without extras no request is made, and the shimmer is never started, because only the
        // fetch methods start it.
        if (extras != null) {
            id = extras.getString("id");
            name = extras.getString("name");
            lan_name = extras.getString("lan_name");
            // lan_name and name are used directly once extras exist, so both must be supplied by
            // the caller.
            toolbar_title.setText("" + lan_name.toUpperCase());

            // The match ignores case, so "Language" also works; a name matching none of the
            // branches makes no request.
            if (name.equalsIgnoreCase("language")) {
                TvShowByLanguage();
            } else if (name.equalsIgnoreCase("category")) {
                TvShowByCategary();
            } else if (name.equalsIgnoreCase("latest")
                    || name.equalsIgnoreCase("popular")
                    || name.equalsIgnoreCase("top_pick_for_you")
                    || name.equalsIgnoreCase("premium")) {
                // The four fixed-list names share one method, which picks the endpoint from name
                // again.
                TvShowList();
            }
        }

        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {

        map = new HashMap<>();
        // Common request parameters from Utils.GetMap, passed as the first argument to every
        // series API call.
        map = Utils.GetMap(TvShowListBy.this);

        shimmer = findViewById(R.id.shimmer);
        PrefManager.forceRTLIfSupported(getWindow(), TvShowListBy.this);
        prefManager = new PrefManager(TvShowListBy.this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        iv_no_record = findViewById(R.id.iv_no_record);
        ly_back = findViewById(R.id.ly_back);
        rv_tvshowlist = findViewById(R.id.rv_tvshowlist);
    }


    /**
     * Fetches series for language id; the flow matches TvShowByCategary except for the endpoint
     * and log tag.
     */
    private void TvShowByLanguage() {

        Utils.startShimmer(shimmer);

        AppAPI api = BaseURL.getVideoAPI();
        Call<TvShowModel> call = api.series_by_language(map, id);
        call.enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                try {
                    // Both HTTP 200 and a body status of 200 are required; any other pair shows
                    // the no-record image.
                    if (response.code() == 200 && response.body().getStatus() == 200) {

                        TvShowList = new ArrayList<>();
                        TvShowList = response.body().getResult();
                        Log.e("TvShowList", "" + TvShowList.size());

                        // An empty result shows the no-record image instead of an empty grid.
                        if (TvShowList.size() > 0) {
                            tvShowadapter = new TVShowadapter(TvShowListBy.this, TvShowList, "grid");
                            // A span count of 2 places two series per row.
                            rv_tvshowlist.setLayoutManager(new GridLayoutManager(TvShowListBy.this, 2));
                            rv_tvshowlist.setItemAnimator(new DefaultItemAnimator());
                            rv_tvshowlist.setAdapter(tvShowadapter);
                            tvShowadapter.notifyDataSetChanged();
                            rv_tvshowlist.setVisibility(View.VISIBLE);
                            iv_no_record.setVisibility(View.GONE);
                        } else {
                            iv_no_record.setVisibility(View.VISIBLE);
                            rv_tvshowlist.setVisibility(View.GONE);
                        }
                    } else {
                        iv_no_record.setVisibility(View.VISIBLE);
                        rv_tvshowlist.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("series_by_language", "Exception => " + e);
                }

                // Placed after the try/catch, so the shimmer stops even if handling the response
                // throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                Log.e("series_by_language", "onFailure => " + t.getMessage());
                rv_tvshowlist.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Same flow as TvShowByLanguage, but with the series_by_category endpoint for the id.
     */
    private void TvShowByCategary() {
        Utils.startShimmer(shimmer);
        AppAPI api = BaseURL.getVideoAPI();
        Call<TvShowModel> call = api.series_by_category(map, id);
        call.enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {


                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {

                        TvShowList = new ArrayList<>();
                        TvShowList = response.body().getResult();
                        Log.e("TvShowList", "" + TvShowList.size());

                        if (TvShowList.size() > 0) {
                            tvShowadapter = new TVShowadapter(TvShowListBy.this, TvShowList, "grid");
                            rv_tvshowlist.setLayoutManager(new GridLayoutManager(TvShowListBy.this, 2));
                            rv_tvshowlist.setItemAnimator(new DefaultItemAnimator());
                            rv_tvshowlist.setAdapter(tvShowadapter);
                            tvShowadapter.notifyDataSetChanged();
                            rv_tvshowlist.setVisibility(View.VISIBLE);
                            iv_no_record.setVisibility(View.GONE);
                        } else {
                            iv_no_record.setVisibility(View.VISIBLE);
                            rv_tvshowlist.setVisibility(View.GONE);
                        }
                    } else {
                        iv_no_record.setVisibility(View.VISIBLE);
                        rv_tvshowlist.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("series_by_category", "Exception => " + e);
                }
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                Log.e("series_by_category", "onFailure => " + t.getMessage());
                rv_tvshowlist.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /**
     * Maps name to an endpoint; for example, "popular" calls popular_tv_show. onCreate only calls
     * this for the four names handled here, so call is always assigned before enqueue.
     */
    private void TvShowList() {
        Utils.startShimmer(shimmer);
        AppAPI api = BaseURL.getVideoAPI();
        if (name.equalsIgnoreCase("latest")) {
            call = api.latest_series(map);
        } else if (name.equalsIgnoreCase("popular")) {
            call = api.popular_tv_show(map);
        } else if (name.equalsIgnoreCase("top_pick_for_you")) {
            call = api.top_pick_for_you_series(map);
        } else if (name.equalsIgnoreCase("premium")) {
            call = api.premium_series(map);
        }
        call.enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {

                // This callback has no try/catch; the checks are nested, and each failing level
                // shows the no-record image.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {

                        TvShowList = new ArrayList<>();
                        TvShowList = response.body().getResult();
                        Log.e("TvShowList", "" + TvShowList.size());

                        if (TvShowList.size() > 0) {
                            tvShowadapter = new TVShowadapter(TvShowListBy.this, TvShowList, "grid");
                            rv_tvshowlist.setLayoutManager(new GridLayoutManager(TvShowListBy.this, 2));
                            rv_tvshowlist.setItemAnimator(new DefaultItemAnimator());
                            rv_tvshowlist.setAdapter(tvShowadapter);
                            tvShowadapter.notifyDataSetChanged();
                            rv_tvshowlist.setVisibility(View.VISIBLE);
                            iv_no_record.setVisibility(View.GONE);
                        } else {
                            iv_no_record.setVisibility(View.VISIBLE);
                            rv_tvshowlist.setVisibility(View.GONE);
                        }
                    } else {
                        iv_no_record.setVisibility(View.VISIBLE);
                        rv_tvshowlist.setVisibility(View.GONE);
                    }
                } else {
                    iv_no_record.setVisibility(View.VISIBLE);
                    rv_tvshowlist.setVisibility(View.GONE);
                }
                // Reached on every response branch, so the shimmer always stops once a response
                // arrives.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                // Failure shows the no-record image and stops the shimmer, as in the other two
                // fetches.
                rv_tvshowlist.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }
}
