/*
 * Shows the sports screen. One request fetches the categories for type "3" into a horizontal list.
 * Each category then starts its own request, and each non-empty result becomes a "Popular in
 * <category>" row appended to ly_popular_sport. The shimmer placeholder runs while loading; it is
 * hidden when the category request fails or when the first row request finishes. Every request
 * sends the parameter map built in init, so init must run before Category. Clicks on row items
 * come back through item_click, which opens the movie or sport detail screen.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.CategoryAdapter;
import com.cyravan.laddu.Adapter.Sportadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.CategoryModel.Result;
import com.cyravan.laddu.Model.SportsModel.SportsModel;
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

public class SportsActivity extends AppCompatActivity implements OnItemClick {
    RecyclerView rv_category;

    CategoryAdapter categoryAdapter;
    Sportadapter sportadapter;
    /**
     * Categories from the last successful get_category response; each entry's id and name drive
     * one popular_in call.
     */
    List<Result> CategoryList;
    /**
     * Sports from whichever sport_by_category response was handled most recently; popular_dynamica
     * reads this field.
     */
    List<com.cyravan.laddu.Model.SportsModel.Result> SportList;

    PrefManager prefManager;
    /**
     * Request parameters sent with every API call from this screen.
     */
    Map<String, String> map;
    TextView toolbar_title;
    LinearLayout ly_back, ly_popular_sport, ly_category, ly_category_all;
    ShimmerFrameLayout shimmer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sportactivity);
        init();
        // Set after init because toolbar_title is only looked up there.
        toolbar_title.setText(getResources().getString(R.string.sports));
        // Starts the category request; the rest of the screen is filled in from its callbacks.
        Category();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation each time the screen returns; onPause stops it while
        // the screen is not in front.
        shimmer.startShimmer();

    }

    @Override
    public void onPause() {
        shimmer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Checks for null and only stops an animation that is still visible.
        if (shimmer != null && shimmer.isShimmerVisible()) {
            shimmer.stopShimmer();
        }
        super.onDestroy();
    }

   public void init() {
        map = new HashMap<String, String>();
        // Replaces the empty map with the one from Utils.GetMap, so the HashMap created just above
        // is discarded.
        map = Utils.GetMap(SportsActivity.this);
        prefManager = new PrefManager(SportsActivity.this);
        ly_category_all = (LinearLayout) findViewById(R.id.ly_category_all);
        // Opens the full category list, passing the same type value "3" used by the category
        // request here, plus where "sport".
        ly_category_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SportsActivity.this, CategoryList.class);
                intent.putExtra("type", "3");
                intent.putExtra("where", "sport");
                startActivity(intent);
            }
        });
        rv_category = (RecyclerView) findViewById(R.id.rv_category);

        ly_back = (LinearLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ly_popular_sport = (LinearLayout) findViewById(R.id.ly_popular_sport);
        ly_category = (LinearLayout) findViewById(R.id.ly_category);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        shimmer = (ShimmerFrameLayout) findViewById(R.id.shimmer);


    }

    private void Category() {
        // Requests categories for type "3"; enqueue runs the call asynchronously, and Retrofit
        // delivers the callback on the main thread on Android.
        Call<CategoryModel> call = BaseURL.getVideoAPI().get_category(map, "3");
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                // Only an HTTP 200 whose body status is also 200 fills the list.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        CategoryList = new ArrayList<>();
                        CategoryList = response.body().getResult();
                        Log.e("CategoryList", "" + CategoryList.size());
                        // An empty list hides the category section and starts no row requests.
                        if (CategoryList.size() > 0) {
                            categoryAdapter = new CategoryAdapter(SportsActivity.this, CategoryList, "row", "sport");
                            LinearLayoutManager horizontalLayoutManager
                                    = new LinearLayoutManager(SportsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            rv_category.setLayoutManager(horizontalLayoutManager);
                            rv_category.setItemAnimator(new DefaultItemAnimator());
                            rv_category.setAdapter(categoryAdapter);
                            categoryAdapter.notifyDataSetChanged();
                            ly_category.setVisibility(View.VISIBLE);
                            // Fires one sport_by_category request per category. Each request is
                            // asynchronous, so rows are appended in the order responses arrive,
                            // not in category order. Categories with no sports add no row.
                            for (int i = 0; i < CategoryList.size(); i++) {
                                popular_in(CategoryList.get(i).getId(), CategoryList.get(i).getCategoryName());
                            }


                        } else {
                            ly_category.setVisibility(View.GONE);
                        }
                    } else {
                        ly_category.setVisibility(View.GONE);
                    }
                }
                // Without categories no row request runs to stop the placeholder.
                if (CategoryList == null || CategoryList.isEmpty()) {
                    StopShimmer();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // On network failure no row requests start, so the placeholder is stopped and
                // hidden here rather than through StopShimmer.
                ly_category.setVisibility(View.GONE);
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Loads the sports of one category. cat_id and CatName are captured so the callback can title
     * the row and link View All to the same category.
     */
    private void popular_in(String cat_id, String CatName) {

        Call<SportsModel> call = BaseURL.getVideoAPI().sport_by_category(map, cat_id);
        call.enqueue(new Callback<SportsModel>() {
            @Override
            public void onResponse(Call<SportsModel> call, Response<SportsModel> response) {
                if (response.code() == 200)
                    if (response.body().getStatus() == 200) {
                        SportList = new ArrayList<>();
                        SportList = response.body().getResult();
                        Log.e("SportList", "" + SportList.size());
                        // Rows are built only for non-empty results. popular_dynamica reads the
                        // SportList field, not a parameter, so it must run right after this
                        // assignment in the same callback.
                        if (SportList.size() > 0) {

                            popular_dynamica(CatName, cat_id);
                        }
                    }
                // Runs on every outcome, so the placeholder disappears as soon as the first
                // category request finishes, even while others are still pending.
                StopShimmer();
            }

            @Override
            public void onFailure(Call<SportsModel> call, Throwable t) {
                StopShimmer();
            }
        });
    }

    // Builds a "Popular in <category>" row with a "View All" link and a horizontal list below it.
    private void popular_dynamica(String Catname, String cat_id) {


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout ly_main = new LinearLayout(this);
        ly_main.setOrientation(LinearLayout.VERTICAL);
        ly_main.setLayoutParams(params);

        // The title bar is 60 pixels tall. Its two children use width 0 with weights 0.75 and
        // 0.25, so the title takes three quarters of the width and View All takes the last
        // quarter.
        LinearLayout.LayoutParams parm_row_one = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                60,
                1.0f);

        LinearLayout ly_title_main = new LinearLayout(this);
        ly_title_main.setLayoutParams(parm_row_one);

        LinearLayout.LayoutParams parm1_1_1 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0.75f);
        // Margin values are raw pixels, not dp.
        parm1_1_1.setMargins(15, 0, 15, 0);

        TextView txt_title = new TextView(this);
        txt_title.setLayoutParams(parm1_1_1);
        txt_title.setTextColor(getResources().getColor(R.color.text_color));
        txt_title.setText(getResources().getString(R.string.Popular_in) + " " + Catname);
        txt_title.setGravity(Gravity.CENTER_VERTICAL);
        txt_title.setTextSize(16);
        txt_title.setTextColor(getResources().getColor(R.color.text_color));
        ly_title_main.addView(txt_title);

        LinearLayout.LayoutParams parm1_1_2 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0.25f);

        LinearLayout ly_title_second = new LinearLayout(this);
        ly_title_second.setLayoutParams(parm1_1_2);
        ly_title_second.setGravity(Gravity.CENTER);


        LinearLayout.LayoutParams parm1_1_2_1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        parm1_1_2_1.setMarginEnd(5);

        TextView txt_vview_all = new TextView(this);
        txt_vview_all.setLayoutParams(parm1_1_2_1);
        txt_vview_all.setText(getResources().getString(R.string.View_All));
        txt_vview_all.setGravity(Gravity.CENTER);
        txt_vview_all.setTextSize(14);
        txt_vview_all.setGravity(Gravity.CENTER);
        txt_vview_all.setTextColor(getResources().getColor(R.color.text_color));
        // The listener is on the whole 25% container, not just the text, so the full cell responds
        // to taps.
        ly_title_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("===>", "" + txt_title.getText().toString());
                Log.e("str_text", "" + txt_title.getText().toString().split("in")[1]);
                // Opens SportListBy with name "category", this row's cat_id and the same "Popular
                // in" title shown on the row.
                Intent intent = new Intent(SportsActivity.this, SportListBy.class);
                intent.putExtra("name", "category");
                intent.putExtra("id", "" + cat_id);
                intent.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + Catname);
                startActivity(intent);
            }
        });
        ly_title_second.addView(txt_vview_all);

        ly_title_main.addView(ly_title_second);

        LinearLayout.LayoutParams parm2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutParams(parm2);
        // The margins are set on parm2 after it was assigned. They still take effect because the
        // RecyclerView holds this same params object and is not laid out until later.
        parm2.setMargins(3, 3, 3, 3);
        // Always true here, since popular_dynamica is only called with a non-empty SportList. The
        // adapter shows "portrait" items and reports clicks to this activity.
        if (SportList.size() > 0) {
            sportadapter = new Sportadapter(SportsActivity.this, SportList, "portrait", this);
            LinearLayoutManager horizontalLayoutManager
                    = new LinearLayoutManager(SportsActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(sportadapter);
            sportadapter.notifyDataSetChanged();
        }


        ly_main.addView(ly_title_main);
        ly_main.addView(recyclerView);
        // Each call appends one more row after the rows already added.
        ly_popular_sport.addView(ly_main);

    }

    /**
     * Stops and hides the placeholder. It is called after every row request, or once when there are
     * no categories, so calls after the first have no visible effect.
     */
    public void StopShimmer() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    @Override
    public void item_click(int position, String id, String type) {
        // Type "movie" opens MovieDetails with the given id and "sport" opens SportsDetails. Any
        // other type does nothing, and both comparisons ignore case.
        if (type.equalsIgnoreCase("movie")) {
            Intent intent = new Intent(SportsActivity.this, MovieDetails.class);
            intent.putExtra("movie_id", id);
            startActivity(intent);
        } else if (type.equalsIgnoreCase("sport")) {
            Intent intent = new Intent(SportsActivity.this, SportsDetails.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }


    }

    @Override
    public void item_click(int position, String id) {

    }
}
