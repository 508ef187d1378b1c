/*
 * Shows a two-column grid of kids shows for one listing, chosen through intent extras. onCreate
 * runs init to bind views and build the request map, then reads "id", "name" and "lan_name".
 * lan_name sets the title, and name chooses which of four endpoints KidsAll calls. A shimmer runs
 * while that request is in flight and stops on both response and failure. A tap on a grid item
 * opens that show in KidsDetails.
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
import com.cyravan.laddu.Adapter.Kidsadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.KidsShowModel.KidsShowModel;
import com.cyravan.laddu.Model.KidsShowModel.Result;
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

public class KidsViewAll extends AppCompatActivity implements OnItemClick {

    /**
     * Request values from Utils.GetMap, passed to every endpoint.
     */
    Map<String, String> map;

    PrefManager prefManager;
    Toolbar toolbar;
    LinearLayout ly_back;
    RecyclerView rv_latest_live;

    TextView toolbar_title;
    ShimmerFrameLayout shimmer;
    /**
     * id is sent only by the category and language endpoints; name chooses the endpoint.
     */
    String id, name;
    List<Result> KidsShowList;
    /**
     * Kept as a field so the branch in KidsAll can assign it before the shared enqueue.
     */
    Call<KidsShowModel> call;
    Kidsadapter kidsadapter;
    String lan_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidsviewall);
        init();
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing loads and the shimmer never starts, so the screen stays empty
        // apart from the back row.
        if (bundle!=null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
            lan_name = bundle.getString("lan_name");
            // Upper-casing uses the device's default locale.
            toolbar_title.setText(lan_name.toUpperCase());
            KidsAll();
        }
    }

    public void init() {
        // A failure while binding is logged, and every view bound after that point stays null.
        try {
            map = new HashMap<>();
            map = Utils.GetMap(this);

            PrefManager.forceRTLIfSupported(getWindow(),this);
            prefManager = new PrefManager(this);
            shimmer = findViewById(R.id.shimmer);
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
            Log.e("init Exception =>", ""+e);
        }
    }

    private void KidsAll() {
        Utils.startShimmer(shimmer);
        AppAPI apiService= BaseURL.getVideoAPI();
        // Pick the endpoint from the "name" extra
        if (name.equalsIgnoreCase("toppick")){
            // The top-pick and popular calls take only the map; category and language also pass
            // id, as in kids_by_category(map, id).
            call = apiService.top_pick_for_you_kids(map);
        }else if (name.equalsIgnoreCase("popular")){
            call = apiService.popular_kids(map);
        }else if (name.equalsIgnoreCase("category")){
            call = apiService.kids_by_category(map,id);
        }else if (name.equalsIgnoreCase("language")){
            call = apiService.kids_by_language(map,id);
        }

        call.enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            // Each response replaces the whole list with the body's result.
                            KidsShowList = new ArrayList<>();
                            KidsShowList = response.body().getResult();
                            Log.e("KidsShowList", "" + KidsShowList.size());
                            // An empty result sets no adapter, so the grid stays blank once the
                            // shimmer stops.
                            if (KidsShowList.size() > 0) {
                                // The "grid" mode string and this activity as click listener go to
                                // the adapter.
                                kidsadapter = new Kidsadapter(KidsViewAll.this,KidsShowList, "grid",KidsViewAll.this);
                                // A span count of 2 gives two columns.
                                rv_latest_live.setLayoutManager(new GridLayoutManager(KidsViewAll.this,2));
                                rv_latest_live.setItemAnimator(new DefaultItemAnimator());
                                rv_latest_live.setAdapter(kidsadapter);
                                kidsadapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("pop/lat_liveTv Exception =>", ""+e);
                }
                // Placed after the try so the shimmer stops even when reading the body throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Fetches the language listing into KidsShowList only and builds no adapter, so the grid keeps
     * what it already shows.
     */
    private void popular_in_language(String id, String language) {
        AppAPI apiService = BaseURL.getVideoAPI();

        Call<KidsShowModel> call = apiService.kids_by_language(map,id);
        call.enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            KidsShowList = new ArrayList<>();
                            KidsShowList = response.body().getResult();
                            Log.e("KidsShowList", "" + KidsShowList.size());

                        }
                    }
                } catch (Exception e) {
                    Log.e("liveTvByLanguage Exception =>", ""+e);
                }
            }

            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {}
        });
    }

    /**
     * Kidsadapter passes the tapped show's id.
     */
    @Override
    public void item_click(int pos, String show_id) {
        Intent intent = new Intent(KidsViewAll.this, KidsDetails.class);
        intent.putExtra("id", "" + show_id);
        startActivity(intent);
    }

    @Override
    public void item_click(int pos, String type, String lan_id) { }
}
