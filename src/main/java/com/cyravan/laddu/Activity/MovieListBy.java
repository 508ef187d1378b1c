/*
 * Shows a two-column grid of movies for the list chosen by the launching intent, and opens a
 * movie's details when one is tapped. onCreate wires the views through init, reads the id, name
 * and lan_name extras, sets the upper-cased lan_name as the title and calls MovieByLanguage. That
 * method picks an API call from name and shows the shimmer while the Retrofit request runs. Its
 * callback then either fills the grid or shows the no-record image. MovieList holds the last
 * received results, and both item_click overloads index into it by position.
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
import com.cyravan.laddu.Adapter.Movieadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.MovieModel.MovieModel;
import com.cyravan.laddu.Model.MovieModel.Result;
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

/**
 * Acts as the OnItemClick listener for the Movieadapter it creates, so taps on grid items come
 * back to item_click here.
 */
public class MovieListBy extends AppCompatActivity implements OnItemClick {
    RecyclerView rv_movie;
    ShimmerFrameLayout shimmer;
    List<Result> MovieList;
    Map<String, String> map;
    Toolbar toolbar;
    TextView toolbar_title;
    ImageView iv_no_record;
    LinearLayout ly_back;
    String id, name, lan_name;
    /**
     * Kept as a field so MovieByLanguage can assign it from any branch of its name check and then
     * enqueue it once.
     */
    Call<MovieModel> call;
    PrefManager prefManager;
    Movieadapter movieadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movielistby);
        init();
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is made and the views keep their inflated state.
        if (bundle != null) {
            id = bundle.getString("id");
            name = bundle.getString("name");
            lan_name = bundle.getString("lan_name");
            toolbar_title.setText(lan_name.toUpperCase());
            MovieByLanguage();
        }
    }

    public void init() {
        map = new HashMap<>();
        // The empty HashMap is replaced by the map from Utils.GetMap, which is sent as the first
        // argument of every API call below.
        map = Utils.GetMap(MovieListBy.this);
        PrefManager.forceRTLIfSupported(getWindow(), MovieListBy.this);
        prefManager = new PrefManager(MovieListBy.this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        shimmer = findViewById(R.id.shimmer);
        iv_no_record = findViewById(R.id.iv_no_record);
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieListBy.this.finish();
            }
        });
        rv_movie = findViewById(R.id.rv_movie);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the shimmer when leaving the foreground; onResume does not restart it, only a new
        // MovieByLanguage call does.
        Utils.stopShimmre(shimmer);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    private void MovieByLanguage() {
        Utils.startShimmer(shimmer);
        AppAPI appAPI = BaseURL.getVideoAPI();
        // Only "language" and "category" send id to the server, and category also passes an empty
        // third argument, while new_arrival, popular, top_pick_for_you and premovie send just the
        // map. Matching ignores case, so "Popular" also selects popular_movie.
        if (name.equalsIgnoreCase("language")) {
            call = appAPI.movie_by_language(map, id);
        } else if (name.equalsIgnoreCase("category")) {
            call = appAPI.movie_by_category(map, id, "");
        } else if (name.equalsIgnoreCase("new_arrival")) {
            call = appAPI.latest_movie(map);
        } else if (name.equalsIgnoreCase("popular")) {
            call = appAPI.popular_movie(map);
        } else if (name.equalsIgnoreCase("top_pick_for_you")) {
            call = appAPI.top_pick_for_you_movie(map);
        } else if (name.equalsIgnoreCase("premovie")) {
            call = appAPI.premium_movies(map);
        }

        call.enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(@NonNull Call<MovieModel> call, @NonNull Response<MovieModel> response) {
                // Both the HTTP code and the body's own status must be 200 before the list is
                // read; any other HTTP code changes no view and only stops the shimmer below.
                if (response.code() == 200) {
                    if (response.body().getStatus() == 200) {
                        MovieList = new ArrayList<>();
                        MovieList = response.body().getResult();
                        Log.e("MovieList", "" + MovieList.size());
                        // With two columns, items are laid out in rows of two, so 5 movies fill 3
                        // rows with the last one alone.
                        if (MovieList.size() > 0) {
                            movieadapter = new Movieadapter(MovieListBy.this, MovieList, "grid", MovieListBy.this);
                            rv_movie.setLayoutManager(new GridLayoutManager(MovieListBy.this, 2));
                            rv_movie.setItemAnimator(new DefaultItemAnimator());
                            rv_movie.setAdapter(movieadapter);
                            movieadapter.notifyDataSetChanged();
                            rv_movie.setVisibility(View.VISIBLE);
                            iv_no_record.setVisibility(View.GONE);
                        } else {
                            rv_movie.setVisibility(View.GONE);
                            iv_no_record.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A body status other than 200 is handled like an empty result.
                        rv_movie.setVisibility(View.GONE);
                        iv_no_record.setVisibility(View.VISIBLE);
                    }
                }
                // Runs after every HTTP outcome, so the placeholder stops once the call returns
                // whatever the code.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(@NonNull Call<MovieModel> call, @NonNull Throwable t) {
                rv_movie.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Both overloads ignore their name and id arguments. They pass only the id of the movie at pos
     * in MovieList, the list the adapter was built from, to MovieDetails under "movie_id".
     */
    @Override
    public void item_click(int pos, String name) {
        Intent intent = new Intent(MovieListBy.this, MovieDetails.class);
        intent.putExtra("movie_id", MovieList.get(pos).getId());
        startActivity(intent);
    }

    @Override
    public void item_click(int pos, String id, String name) {
        Intent intent = new Intent(MovieListBy.this, MovieDetails.class);
        intent.putExtra("movie_id", MovieList.get(pos).getId());
        startActivity(intent);
    }
}
