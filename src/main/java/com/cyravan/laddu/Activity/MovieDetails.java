/*
 * Loads one movie by id, fills the poster, title, category, year and HTML description, then asks
 * for other movies of the same category. The loaded Result is kept in the movie field, and every
 * button except back needs it. Play and trailer both go through play(), which gets the player
 * screen from PlayerActivity.playerFor and passes the url, title and landscape image as extras.
 * The watchlist button calls add_bookmark and flips the local isBookmark flag and icon only after
 * a 200 status, so the icon follows the server's answer.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Adapter.Movieadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.MovieModel.MovieModel;
import com.cyravan.laddu.Model.MovieModel.Result;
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

/** One movie (extra "movie_id"): play, trailer, watchlist (bookmark type "2"), share and related movies. */
public class MovieDetails extends AppCompatActivity implements OnItemClick, View.OnClickListener {

    /**
     * Read from the launching intent's extras; stays null when the activity starts without extras.
     */
    String movie_id;
    /**
     * Set only in the success branch of movie_detail, so it is null until the first detail
     * response arrives; onClick checks it before any button that needs the movie.
     */
    Result movie;
    List<Result> RelatedList;
    Movieadapter movieadapter;

    LinearLayout ly_back, ly_play, ly_trailer, ly_watchlist, ly_share, ly_related_movie;
    ImageView iv_poster;
    TextView txt_title, txt_category, txt_year, txt_details, txt_watch_icon;
    RecyclerView rv_related;
    ShimmerFrameLayout shimmer;
    ProgressDialog progressDialog;
    PrefManager prefManager;
    /**
     * Built by Utils.GetMap and passed as the first argument of every API call on this screen.
     */
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moviedetails);
        // init must run before the detail request, because the response callback writes into the
        // views that init looks up.
        init();

        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, and the layout stays unfilled.
        if (bundle != null) {
            movie_id = bundle.getString("movie_id");
            Log.e("movie_id", "" + movie_id);
            movie_detail();
        }
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(this);
            prefManager = new PrefManager(this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            shimmer = findViewById(R.id.shimmer);
            iv_poster = findViewById(R.id.iv_poster);
            txt_title = findViewById(R.id.txt_title);
            txt_category = findViewById(R.id.txt_category);
            txt_year = findViewById(R.id.txt_year);
            txt_details = findViewById(R.id.txt_details);
            txt_watch_icon = findViewById(R.id.txt_watch_icon);
            rv_related = findViewById(R.id.rv_related);

            ly_back = findViewById(R.id.ly_back);
            ly_play = findViewById(R.id.ly_play);
            ly_trailer = findViewById(R.id.ly_trailer);
            ly_watchlist = findViewById(R.id.ly_watchlist);
            ly_share = findViewById(R.id.ly_share);
            ly_related_movie = findViewById(R.id.ly_related_movie);

            ly_back.setOnClickListener(this);
            ly_play.setOnClickListener(this);
            ly_trailer.setOnClickListener(this);
            ly_watchlist.setOnClickListener(this);
            ly_share.setOnClickListener(this);
        } catch (Exception e) {
            Log.e("==init Exception=>", "" + e);
        }
    }

    @Override
    public void onClick(View view) {
        // Back is tested before the null check, so the user can leave even while the movie is
        // still loading.
        if (view.getId() == R.id.ly_back) {
            finish();
        } else if (movie == null) {
            Log.e("click", "movie not loaded");
        } else if (view.getId() == R.id.ly_play) {
            PlayClick();
        } else if (view.getId() == R.id.ly_trailer) {
            play(movie.getVideoTypeTraile(), movie.getTrailer(), movie.getVideoUrlTrailer());
        } else if (view.getId() == R.id.ly_watchlist) {
            // A login id of "0" counts as signed out here, as it does in PlayClick and Share, and
            // sends the user to LoginActivity.
            if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                add_watch();
            } else {
                startActivity(new Intent(MovieDetails.this, LoginActivity.class));
            }
        } else if (view.getId() == R.id.ly_share) {
            Share();
        }
    }

    @Override
    protected void onPause() {
        // Stops the loading shimmer while the screen is paused; the response callbacks also stop
        // it.
        Utils.stopShimmre(shimmer);
        super.onPause();
    }

    private void movie_detail() {
        Utils.startShimmer(shimmer);
        // The login id goes with the movie id, and the returned result carries the isBookmark flag
        // that setvalue turns into the watchlist icon.
        BaseURL.getVideoAPI().movie_detail(map, movie_id, prefManager.getLoginId()).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    // Only the first result is used; an empty list, a non-200 HTTP code or a
                    // non-200 body status goes to the toast instead. MovieByCategory runs only
                    // after movie is set, because it reads the movie's category id and id.
                    if (response.code() == 200 && response.body().getStatus() == 200 && response.body().getResult().size() > 0) {
                        movie = response.body().getResult().get(0);
                        setvalue();
                        MovieByCategory();
                    } else {
                        Toast.makeText(MovieDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("movie_detail", "Exception => " + e);
                }
                // Placed after the try block, so the shimmer stops on success, on the toast path
                // and after a caught exception.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                Log.e("movie_detail", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void setvalue() {
        txt_title.setText("" + movie.getName());
        txt_category.setText(movie.getCategoryName() + " - " + movie.getLanguageName());
        txt_year.setText("" + movie.getReleaseYear());
        // The Html.fromHtml overload with flags exists only from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt_details.setText(Html.fromHtml(movie.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt_details.setText(Html.fromHtml(movie.getDescription()));
        }
        // An isBookmark value of "1" shows the checked icon; any other value shows the plus.
        txt_watch_icon.setBackground(getResources().getDrawable(
                movie.getIsBookmark().equalsIgnoreCase("1") ? R.drawable.ic_checked : R.drawable.ic_plus));
        // The trailer row is hidden only when both the trailer file and the trailer url are empty;
        // either one alone keeps it visible.
        if (movie.getTrailer().isEmpty() && movie.getVideoUrlTrailer().isEmpty()) {
            ly_trailer.setVisibility(View.GONE);
        } else {
            ly_trailer.setVisibility(View.VISIBLE);
        }
        try {
            // Picasso loads the image asynchronously, and the noimage placeholder shows until the
            // landscape image arrives.
            Picasso.get().load(movie.getLandscape()).placeholder(R.drawable.noimage).into(iv_poster);
        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    /* other movies of the same category, this one left out */
    private void MovieByCategory() {
        // Sends the category id together with this movie's own id, which the server uses to leave
        // this movie out.
        BaseURL.getVideoAPI().movie_by_category(map, movie.getCategoryId(), movie.getId()).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200 && response.body().getResult().size() > 0) {
                        RelatedList = new ArrayList<>();
                        RelatedList = response.body().getResult();
                        // This activity is passed as the OnItemClick, so tapping a related movie
                        // ends in item_click below.
                        movieadapter = new Movieadapter(MovieDetails.this, RelatedList, "land", MovieDetails.this);
                        rv_related.setLayoutManager(new LinearLayoutManager(MovieDetails.this, LinearLayoutManager.HORIZONTAL, false));
                        rv_related.setItemAnimator(new DefaultItemAnimator());
                        rv_related.setAdapter(movieadapter);
                        ly_related_movie.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or failed result hides the whole related section instead of
                        // showing an empty row.
                        ly_related_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("movie_by_category", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                Log.e("movie_by_category", "onFailure => " + t.getMessage());
            }
        });
    }

    /* login first; a premium movie only for a paid (or trial) user, else Subscription */
    private void PlayClick() {
        // Checks run in order. Example: a premium movie ("1") with premium id "0" and trialUser
        // "0" fails every play condition and opens Subscription. Any isPremium value other than
        // "0" or "1" can play only for a trial user.
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            startActivity(new Intent(MovieDetails.this, LoginActivity.class));
        } else if ((movie.getIsPremium().equalsIgnoreCase("1") && prefManager.getPremiumID().equalsIgnoreCase("1"))
                || movie.getIsPremium().equalsIgnoreCase("0")
                || prefManager.getValue("trialUser").equalsIgnoreCase("1")) {
            play(movie.getVideoType(), movie.getVideo(), movie.getVideoUrl());
        } else {
            startActivity(new Intent(MovieDetails.this, Subscription.class));
        }
    }

    /* the player for the video type: an uploaded "video" plays its file, the others their url */
    private void play(String videoType, String video, String videoUrl) {
        // Example: type "video" with video "a.mp4" and videoUrl "x" sends "a.mp4"; type "youtube"
        // sends videoUrl instead.
        String url = videoType.equalsIgnoreCase("video") ? video : videoUrl;
        Intent i = PlayerActivity.playerFor(MovieDetails.this, videoType);
        Log.e("URL", "" + url);
        // An unknown video type gives no intent, so nothing opens; the url has already been logged
        // by then.
        if (i == null) {
            return;
        }
        // Each extra is built with "" + value, so a null getter value is sent as the text "null"
        // rather than left out.
        i.putExtra("id", "" + movie.getId());
        i.putExtra("url", "" + url);
        i.putExtra("title", "" + movie.getName());
        i.putExtra("image", "" + movie.getLandscape());
        startActivity(i);
    }

    private void add_watch() {
        progressDialog.show();
        // The fourth argument "2" is the bookmark type that WatchList.play maps back to
        // MovieDetails. The same call both adds and removes the bookmark.
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(), movie.getId(), "2").enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                // The dialog is dismissed before the body is read, so it closes even when the
                // handling below throws.
                progressDialog.dismiss();
                try {
                    // The server message is shown for every response, before the status check, so
                    // a rejection is reported as well.
                    Toast.makeText(MovieDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The local flag flips only on status 200. Example: "1" becomes "0" and the
                    // plus icon returns; a failed call leaves the icon as it was.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (movie.getIsBookmark().equalsIgnoreCase("1")) {
                            movie.setIsBookmark("0");
                            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
                        } else {
                            movie.setIsBookmark("1");
                            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
                        }
                    }
                } catch (Exception e) {
                    Log.e("add_bookmark", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("add_bookmark", "onFailure => " + t.getMessage());
            }
        });
    }

    public void Share() {
        // Sharing also needs a signed-in user; a signed-out user gets the login screen instead.
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "" + movie.getName());
            // The subject is the movie name, while the body holds the app's store link rather than
            // a link to the movie.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n");
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        }
    }

    @Override
    public void item_click(int pos, String id) {
        // Opens a new MovieDetails on top of this one, keyed by the tapped id; this screen stays
        // in the back stack.
        Intent intent = new Intent(MovieDetails.this, MovieDetails.class);
        intent.putExtra("movie_id", id);
        startActivity(intent);
    }

    @Override
    public void item_click(int pos, String id, String name) {
        // The name argument is not used, so both overloads behave the same way.
        item_click(pos, id);
    }
}
