/*
 * Lists sports items for one language or one category in a two-column grid, and opens
 * SportsDetails for a tapped item. onCreate reads the id, name and lan_name extras, puts lan_name
 * in upper case in the toolbar and calls SportBy, which picks the endpoint from name. The shimmer
 * runs while the request is out. The grid shows only for a non-empty 200 result; in every other
 * case, and on failure, the no-record image shows.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.Sportadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.SportsModel.Result;
import com.cyravan.laddu.Model.SportsModel.SportsModel;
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

public class SportListBy extends AppCompatActivity implements OnItemClick {
    RecyclerView rv_movie;
    ShimmerFrameLayout shimmer;
    List<Result> SportList;
    Map<String, String> map;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView iv_no_record;
    LinearLayout ly_back;
    /**
     * All three come from the extras; id is a language id or a category id, depending on name.
     */
    String id, name, lan_name;
    /**
     * Holds whichever request SportBy chose, so a single enqueue serves both endpoints.
     */
    Call<SportsModel> call;
    PrefManager prefManager;
    Sportadapter sportadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movielistby);
        init();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent and the toolbar keeps its layout title.
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
            lan_name = bundle.getString("lan_name");
            toolbar_title.setText(lan_name.toUpperCase());
            SportBy();
        }
    }

    public void init() {
        map = new HashMap<>();
        map = Utils.GetMap(SportListBy.this);
        PrefManager.forceRTLIfSupported(getWindow(), SportListBy.this);
        prefManager = new PrefManager(SportListBy.this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        shimmer = findViewById(R.id.shimmer);
        iv_no_record = findViewById(R.id.iv_no_record);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportListBy.this.finish();
            }
        });
        rv_movie = findViewById(R.id.rv_movie);
    }

    @Override
    public void onPause() {
        Utils.stopShimmre(shimmer);
        super.onPause();
    }

    private void SportBy() {
        Utils.startShimmer(shimmer);
        AppAPI appAPI = BaseURL.getVideoAPI();
        // Only the word "language", in any case, selects sport_by_language; any other name, such
        // as "category", uses sport_by_category.
        if (name.equalsIgnoreCase("language")) {
            call = appAPI.sport_by_language(map, id);
        } else {
            call = appAPI.sport_by_category(map, id);
        }

        call.enqueue(new Callback<SportsModel>() {
            @Override
            public void onResponse(@NonNull Call<SportsModel> call, @NonNull Response<SportsModel> response) {
                if (response.code() == 200 && response.body().getStatus() == 200
                        && response.body().getResult().size() > 0) {
                    SportList = new ArrayList<>();
                    SportList = response.body().getResult();
                    Log.e("SportList", "" + SportList.size());
                    // This activity receives the clicks; only the three-argument item_click opens
                    // details, and the two-argument one does nothing.
                    sportadapter = new Sportadapter(SportListBy.this, SportList, "grid", SportListBy.this);
                    // Two columns, so items are laid out in rows of two.
                    rv_movie.setLayoutManager(new GridLayoutManager(SportListBy.this, 2));
                    rv_movie.setItemAnimator(new DefaultItemAnimator());
                    rv_movie.setAdapter(sportadapter);
                    sportadapter.notifyDataSetChanged();
                    rv_movie.setVisibility(View.VISIBLE);
                    iv_no_record.setVisibility(View.GONE);
                } else {
                    rv_movie.setVisibility(View.GONE);
                    iv_no_record.setVisibility(View.VISIBLE);
                }
                // Runs after both branches, so the loader stops whether or not items were found.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(@NonNull Call<SportsModel> call, @NonNull Throwable t) {
                // A failed request looks the same as an empty result.
                rv_movie.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    @Override
    public void item_click(int pos, String id) {
    }

    /**
     * The type argument is not used; every tapped item opens SportsDetails with its id.
     */
    @Override
    public void item_click(int pos, String id, String type) {
        Intent intent = new Intent(SportListBy.this, SportsDetails.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
