/*
 * Shows a two-column grid of live TV channels chosen by the intent extras. The "name" extra picks
 * the endpoint (latest, popular, category or language), "id" is the category or language id the
 * last two need, and "lan_name" upper-cased becomes the toolbar title. A tapped grid item opens
 * LiveTVDetails with that channel's id.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.LiveTvadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.LiveTVModel.LiveTVModel;
import com.cyravan.laddu.Model.LiveTVModel.Result;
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

public class LiveTVListBy extends AppCompatActivity implements OnItemClick {
    LinearLayout ly_back;
    RecyclerView rv_latest_live;
    Toolbar toolbar;
    TextView toolbar_title;

    LiveTvadapter liveTvadapter;
    ShimmerFrameLayout shimmer;
    List<Result> LiveTVList;
    /**
     * Copied from the intent extras in onCreate and read by LiveTV.
     */
    String id,name,lan_name;
    /**
     * Request chosen by LiveTV from the name extra, then sent with enqueue.
     */
    Call<LiveTVModel> call;
    PrefManager prefManager;
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetvlistby);
        init();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("id");
            name = extras.getString("name");
            lan_name = extras.getString("lan_name");
            // The title always comes from lan_name, whichever list name selects.
            toolbar_title.setText(lan_name.toUpperCase());
            LiveTV();
        }
    }

    /**
     * Every lookup runs inside one try, so an exception is only logged, and fields after the
     * failing step stay null.
     */
    public void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(this);
            shimmer = findViewById(R.id.shimmer);

            PrefManager.forceRTLIfSupported(getWindow(), this);
            prefManager = new PrefManager(this);
            toolbar = findViewById(R.id.toolbar);
            toolbar_title = findViewById(R.id.toolbar_title);
            ly_back = findViewById(R.id.ly_back);
            ly_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            rv_latest_live = findViewById(R.id.rv_latest_live);

        } catch (Exception e) {
            Log.e("init Exception =>", e + "");
        }
    }

    /**
     * Starts the shimmer, picks the endpoint for name and fills the grid from the reply.
     */
    private void LiveTV()
    {
        Utils.startShimmer(shimmer);
        AppAPI api = BaseURL.getVideoAPI();
        // name is matched ignoring case, and only "latest", "popular", "category" and "language"
        // choose a request; the last two also send id.
        if (name.equalsIgnoreCase("latest")) {
            call = api.latest_live_tv(map);
        } else if (name.equalsIgnoreCase("popular")) {
            call = api.popular_live_tv(map);
        } else if(name.equalsIgnoreCase("category")) {
            call = api.live_tv_by_category(map,id);
        } else if(name.equalsIgnoreCase("language")) {
            call = api.live_tv_by_language(map,id);
        }
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                // The grid is built only when both the HTTP code and the body status are 200 and
                // the list is not empty. The shimmer is stopped in every outcome.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    LiveTVList = new ArrayList<>();
                    LiveTVList = response.body().getResult();
                    if (LiveTVList.size() > 0) {
                        // The "grid" argument selects the adapter's grid item layout, and this
                        // activity receives taps through item_click.
                        liveTvadapter = new LiveTvadapter(LiveTVListBy.this, LiveTVList,
                                "grid", LiveTVListBy.this);
                        rv_latest_live.setLayoutManager(new GridLayoutManager(LiveTVListBy.this, 2));
                        rv_latest_live.setItemAnimator(new DefaultItemAnimator());
                        rv_latest_live.setAdapter(liveTvadapter);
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
    /**
     * Both overloads ignore the id argument and take the id from LiveTVList at the tapped
     * position.
     */
    @Override
    public void item_click(int position, String id) {
        Intent intent = new Intent(this, LiveTVDetails.class);
        intent.putExtra("id", LiveTVList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void item_click(int position, String id, String name) {
        Intent intent = new Intent(this, LiveTVDetails.class);
        intent.putExtra("id", LiveTVList.get(position).getId());
        startActivity(intent);
    }
}
