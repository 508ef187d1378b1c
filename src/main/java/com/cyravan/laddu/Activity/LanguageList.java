/*
 * Lists languages in a three-column grid. onCreate binds views in init, then reads the "type" and
 * "where" extras: type goes with the get_language request, and where is handed unchanged to
 * LanguageAdapter. A shimmer runs while the request loads and is stopped on response, failure,
 * pause or destroy. The back row finishes the screen.
 */
package com.cyravan.laddu.Activity;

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
import com.cyravan.laddu.Adapter.LanguageAdapter;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
import com.cyravan.laddu.Model.LanguageModel.Result;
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

public class LanguageList extends AppCompatActivity {

    Map<String, String> map;
    PrefManager prefManager;

    Toolbar toolbar;
    TextView toolbar_title;
    LinearLayout ly_back;
    RecyclerView rv_language;
    ShimmerFrameLayout shimmer;

    /**
     * The field shares the class's name: inside the callback, bare LanguageList means this list,
     * while LanguageList.this means the activity.
     */
    List<Result> LanguageList;
    LanguageAdapter languageAdapter;
    /**
     * type goes with the request; where is only forwarded to the adapter.
     */
    String type, where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languagelist);
        init();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the grid stays empty.
        if (bundle!=null) {
            type = bundle.getString("type");
            where = bundle.getString("where");
            Language();
        }
        // Wired after the extras check, so back works even when nothing loads.
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        map = new HashMap<>();
        map = Utils.GetMap(this);

        PrefManager.forceRTLIfSupported(getWindow(),this);
        prefManager = new PrefManager(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        // The title is always this fixed string, whatever type was passed.
        toolbar_title.setText("All Languages");
        ly_back = findViewById(R.id.ly_back);
        rv_language = findViewById(R.id.rv_language);
        shimmer = findViewById(R.id.shimmer);
    }

    @Override
    protected void onDestroy() {
        // Stops the animation before the screen is torn down, in case a request is still pending.
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing restarts the shimmer on resume, so a request still running after the screen
        // returns shows no loading effect.
        Utils.stopShimmre(shimmer);
    }

    private void Language() {
        Utils.startShimmer(shimmer);
        AppAPI apiService = BaseURL.getVideoAPI();
        Call<LanguageModel> call = apiService.get_language(map,type);
        call.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            LanguageList = new ArrayList<>();
                            LanguageList = response.body().getResult();
                            Log.e("LanguageList", "" + LanguageList.size());
                            // An empty result sets no adapter, so the grid stays blank.
                            if (LanguageList.size() > 0) {
                                // An empty string is passed as the third argument, with where as
                                // the fourth.
                                languageAdapter = new LanguageAdapter(LanguageList.this, LanguageList, "", where);
                                // A span count of 3 gives three columns.
                                rv_language.setLayoutManager(new GridLayoutManager(LanguageList.this,3));
                                rv_language.setItemAnimator(new DefaultItemAnimator());
                                rv_language.setAdapter(languageAdapter);
                                languageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("get_language", "Exception => " + e);
                }
                // Placed after the try so the shimmer stops even when reading the body throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                Log.e("get_language", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }
}
