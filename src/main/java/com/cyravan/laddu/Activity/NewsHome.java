/*
 * Shows the news home screen with two lists filled from the same live_news request: a horizontal
 * row and a three-column grid. onCreate keeps the screen on, wires the views in init and starts
 * LiveNews and LiveNewsAll. Their Retrofit calls run in parallel and can complete in either order.
 * Tapping an item whose name is "news" opens NewsDetails with its id under the "id" extra that
 * NewsDetails reads.
 */
package com.cyravan.laddu.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.LiveNewsadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.LiveNewsModel.LiveNewsModel;
import com.cyravan.laddu.Model.LiveNewsModel.Result;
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

public class NewsHome extends AppCompatActivity implements OnItemClick {
    Toolbar toolbar;
    TextView toolbar_title;
    LinearLayout ly_back;
    PrefManager prefManager;
    RecyclerView recycler_live_news, recycler_all_news;
    ShimmerFrameLayout shimmer;
    Map<String, String> map;
    /**
     * Shared by both loaders, it ends up holding whichever adapter was created last, while each
     * RecyclerView keeps its own adapter.
     */
    LiveNewsadapter liveNewsadapter;
    List<Result> TopPickList;
    List<Result> LiveNewsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON stops the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.newsfragment);
        init();
        LiveNews();
        LiveNewsAll();
    }

    @SuppressLint("WrongViewCast")
    public void init() {
        map = new HashMap<>();
        map = Utils.GetMap(NewsHome.this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.title_news));
        prefManager = new PrefManager(NewsHome.this);
        shimmer = findViewById(R.id.shimmer);
        recycler_live_news = findViewById(R.id.recycler_live_news);
        recycler_all_news = findViewById(R.id.recycler_all_news);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsHome.this.finish();
            }
        });
    }

    private void LiveNews() {
        // The shimmer is started only here but is shared with LiveNewsAll, whose failure path also
        // stops it.
        Utils.startShimmer(shimmer);
        Call<LiveNewsModel> call = BaseURL.getVideoAPI().live_news( map);
        call.enqueue(new Callback<LiveNewsModel>() {
            @Override
            public void onResponse(@NonNull Call<LiveNewsModel> call, @NonNull Response<LiveNewsModel> response) {
                if (response.code() == 200) {
                    // The row is filled even when the result list is empty, unlike the grid below,
                    // which needs at least one item.
                    if (response.body().getStatus() == 200) {
                        TopPickList = new ArrayList<>();
                        TopPickList = response.body().getResult();
                        Log.e("Live News", "" + TopPickList.size());
                        // The "potrait" mode string and a horizontal LinearLayoutManager make the
                        // top row scroll sideways.
                        liveNewsadapter = new LiveNewsadapter(NewsHome.this, TopPickList, "potrait", NewsHome.this);
                        LinearLayoutManager horizantalLayout = new LinearLayoutManager(NewsHome.this, LinearLayoutManager.HORIZONTAL, false);
                        recycler_live_news.setLayoutManager(horizantalLayout);
                        recycler_live_news.setItemAnimator(new DefaultItemAnimator());
                        recycler_live_news.setAdapter(liveNewsadapter);
                        liveNewsadapter.notifyDataSetChanged();
                    }
                }
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(@NonNull Call<LiveNewsModel> call, @NonNull Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void LiveNewsAll() {
        // Sends the same live_news request with the same map, so both lists are built from one
        // endpoint's results.
        Call<LiveNewsModel> call = BaseURL.getVideoAPI().live_news( map);
        call.enqueue(new Callback<LiveNewsModel>() {
            @Override
            public void onResponse(@NonNull Call<LiveNewsModel> call, @NonNull Response<LiveNewsModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        LiveNewsList = new ArrayList<>();
                        LiveNewsList = response.body().getResult();
                        Log.e("LiveNewsList", "" + LiveNewsList.size());
                        if (LiveNewsList.size() > 0) {
                            liveNewsadapter = new LiveNewsadapter(NewsHome.this, LiveNewsList, "grid", NewsHome.this);
                            // Three columns per row, so 7 items fill 3 rows with one item on the
                            // last.
                            recycler_all_news.setLayoutManager(new GridLayoutManager(NewsHome.this, 3));
                            recycler_all_news.setItemAnimator(new DefaultItemAnimator());
                            recycler_all_news.setAdapter(liveNewsadapter);
                            liveNewsadapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            // Only this failure path touches the shimmer; a successful response leaves it to
            // LiveNews.
            @Override
            public void onFailure(@NonNull Call<LiveNewsModel> call, @NonNull Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    @Override
    public void item_click(int pos, String name) {

    }

    /**
     * Only the three-argument handler acts. The name must equal "news" ignoring case, and id is
     * forwarded unchanged as the NewsDetails extra.
     */
    @Override
    public void item_click(int pos, String id, String name) {
        if (name.equalsIgnoreCase("news")) {
            Intent intent = new Intent(NewsHome.this, NewsDetails.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shimmer when the activity is destroyed, whichever loader started or finished
        // last.
        Utils.stopShimmre(shimmer);
    }
}
