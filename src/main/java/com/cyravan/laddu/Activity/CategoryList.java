/*
 * Fetches categories with get_category, passing the "type" extra, and fills a three-column grid
 * through CategoryAdapter. The request only starts when the intent has extras; without them the
 * grid stays empty and no shimmer runs. A shimmer placeholder runs from the start of the request
 * until its response or failure arrives, and it is also stopped in onPause and onDestroy.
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
import com.cyravan.laddu.Adapter.CategoryAdapter;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.CategoryModel.Result;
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

/** All categories of the "type" extra in a grid (the languagelist layout); "where" goes to the adapter. */
public class CategoryList extends AppCompatActivity {

    /**
     * Built by Utils.GetMap in init and sent as the first argument of the category request.
     */
    Map<String, String> map;
    PrefManager prefManager;

    Toolbar toolbar;
    TextView toolbar_title;
    LinearLayout ly_back;
    RecyclerView rv_category;
    ShimmerFrameLayout shimmer;

    /**
     * This field has the same name as the class: inside the callback, CategoryList.this is the
     * activity, while CategoryList alone is this list.
     */
    List<Result> CategoryList;
    CategoryAdapter categoryAdapter;
    String type, where;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.languagelist);
        init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // type selects which categories the server returns; where is not used here and is only
            // handed on to the adapter.
            type = bundle.getString("type");
            where = bundle.getString("where");
            Category();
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
        map = Utils.GetMap(this);

        PrefManager.forceRTLIfSupported(getWindow(), this);
        prefManager = new PrefManager(this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("All Categories");
        ly_back = findViewById(R.id.ly_back);
        // The grid reuses the rv_language RecyclerView of the languagelist layout.
        rv_category = findViewById(R.id.rv_language);
        shimmer = findViewById(R.id.shimmer);
    }

    @Override
    protected void onDestroy() {
        // Stopped before teardown; onPause does the same, so leaving mid-request does not keep the
        // placeholder animating.
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.stopShimmre(shimmer);
    }

    private void Category() {
        Utils.startShimmer(shimmer);
        AppAPI apiService = BaseURL.getVideoAPI();
        Call<CategoryModel> call = apiService.get_category(map, type);
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        CategoryList = new ArrayList<>();
                        CategoryList = response.body().getResult();
                        Log.e("CategoryList", "" + CategoryList.size());
                        // An empty result leaves the grid without an adapter, so nothing is drawn;
                        // the shimmer is still stopped below.
                        if (CategoryList.size() > 0) {
                            // The third argument is always an empty string; where is null if the
                            // intent had no such extra.
                            categoryAdapter = new CategoryAdapter(CategoryList.this, CategoryList, "", where);
                            // Three columns, e.g. seven categories fill two full rows and one cell
                            // of a third row.
                            rv_category.setLayoutManager(new GridLayoutManager(CategoryList.this, 3));
                            rv_category.setItemAnimator(new DefaultItemAnimator());
                            rv_category.setAdapter(categoryAdapter);
                            categoryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    Log.e("get_category", "Exception => " + e);
                }
                // Placed outside the try, so the placeholder stops even when reading the body
                // throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Log.e("get_category", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }
}
