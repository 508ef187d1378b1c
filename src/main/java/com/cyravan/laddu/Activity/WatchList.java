/*
 * Shows the signed-in user's bookmarks in a two-column grid and answers the adapter's two
 * callbacks: remove an entry, or open it. get_bookmark fetches the list and keeps it in
 * BookmarkList, and both callbacks index that list with the position string they receive. A
 * successful removal fetches the whole list again instead of editing it in place, so the positions
 * come from the new list. play maps each bookmark's type to the details screen for that kind of
 * content.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.WatchListAdapter;
import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.Model.WatchListModel.Result;
import com.cyravan.laddu.Model.WatchListModel.WatchListModel;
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

public class WatchList extends AppCompatActivity implements Watchinter {

    TextView toolbar_title;
    LinearLayout ly_back;
    ImageView iv_no_record;
    RecyclerView rv_watchlist;
    ShimmerFrameLayout shimmer;
    PrefManager prefManager;
    /**
     * Built by Utils.GetMap and passed as the first argument of every API call on this screen.
     */
    Map<String, String> map;

    /**
     * Replaced on each non-empty successful fetch; remove_item and play read it by index, so they
     * depend on the latest result of get_bookmark.
     */
    List<Result> BookmarkList;
    WatchListAdapter watchListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchlist);
        init();
        toolbar_title.setText("Watchlist");

        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Called last, so the views and the map from init exist before the callback uses them.
        get_bookmark();
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(WatchList.this);
            prefManager = new PrefManager(WatchList.this);
            toolbar_title = findViewById(R.id.toolbar_title);
            ly_back = findViewById(R.id.ly_back);
            iv_no_record = findViewById(R.id.iv_no_record);
            rv_watchlist = findViewById(R.id.rv_watchlist);
            shimmer = findViewById(R.id.shimmer);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    private void get_bookmark() {
        Utils.startShimmer(shimmer);
        // The login id selects whose bookmarks the server returns.
        BaseURL.getVideoAPI().get_bookmark(map, prefManager.getLoginId()).enqueue(new Callback<WatchListModel>() {
            @Override
            public void onResponse(Call<WatchListModel> call, Response<WatchListModel> response) {
                try {
                    // The grid needs an HTTP 200, a body status of 200 and at least one bookmark;
                    // anything else shows the no-record image.
                    if (response.code() == 200 && response.body().getStatus() == 200
                            && response.body().getResult().size() > 0) {
                        BookmarkList = new ArrayList<>();
                        BookmarkList = response.body().getResult();

                        watchListAdapter = new WatchListAdapter(WatchList.this, BookmarkList, WatchList.this);
                        rv_watchlist.setLayoutManager(new GridLayoutManager(WatchList.this, 2));
                        rv_watchlist.setItemAnimator(new DefaultItemAnimator());
                        rv_watchlist.setAdapter(watchListAdapter);
                        watchListAdapter.notifyDataSetChanged();
                        rv_watchlist.setVisibility(View.VISIBLE);
                        iv_no_record.setVisibility(View.GONE);
                    } else {
                        // An empty list lands here, which is how the screen looks after the last
                        // bookmark is removed and the list reloads.
                        rv_watchlist.setVisibility(View.GONE);
                        iv_no_record.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("get_bookmark", "Exception => " + e);
                }
                // Placed after the try block, so the shimmer stops on both branches and after a
                // caught exception.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<WatchListModel> call, Throwable t) {
                Log.e("get_bookmark", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
                rv_watchlist.setVisibility(View.GONE);
                iv_no_record.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void remove_item(String position) {
        // The position arrives as a string and is parsed into an index. Example: "0" removes the
        // first entry, found by its bookmark id.
        BaseURL.getVideoAPI().remove_watchlist(map, BookmarkList.get(Integer.parseInt(position)).getId())
                .enqueue(new Callback<SuccessModel>() {
                    @Override
                    public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                        try {
                            // The server message is shown for every response; only a 200 status
                            // starts the reload.
                            Toast.makeText(WatchList.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.code() == 200 && response.body().getStatus() == 200) {
                                // The reload builds a new adapter from fresh data, so later
                                // positions match the server's list.
                                get_bookmark();
                            }
                        } catch (Exception e) {
                            Log.e("remove_watchlist", "Exception => " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessModel> call, Throwable t) {
                        Log.e("remove_watchlist", "onFailure => " + t.getMessage());
                    }
                });
    }

    /** Opens the bookmarked item's details screen by its type, with the extras that screen reads. */
    @Override
    public void play(String position) {
        Result item = BookmarkList.get(Integer.parseInt(position));
        Intent intent = null;
        // Type "1" opens a TV show, "2" a movie (the type MovieDetails saves), "3" sports, "5" a
        // channel, "6" news, "7" live TV and "8" kids; any other type leaves intent null.
        switch (item.getType()) {
            case "1":
                // TV shows take the serial id as well as the type id, plus the name and category
                // id.
                intent = new Intent(WatchList.this, TVShowDetails.class);
                intent.putExtra("tvs_id", item.getTvSerialId());
                intent.putExtra("tvv_id", item.getTypeId());
                intent.putExtra("tvs_name", item.getName());
                intent.putExtra("fc_id", item.getCategoryId());
                break;
            case "2":
                intent = new Intent(WatchList.this, MovieDetails.class);
                intent.putExtra("movie_id", item.getTypeId());
                break;
            case "3":
                intent = new Intent(WatchList.this, SportsDetails.class);
                intent.putExtra("id", item.getTypeId());
                break;
            case "5":
                // Channels also get the name, description and image, all taken from the bookmark
                // itself.
                intent = new Intent(WatchList.this, ChannelDetailsActivity.class);
                intent.putExtra("id", item.getTypeId());
                intent.putExtra("name", item.getName());
                intent.putExtra("desc", item.getDescription());
                intent.putExtra("image", item.getImage());
                break;
            case "6":
                intent = new Intent(WatchList.this, NewsDetails.class);
                intent.putExtra("id", item.getTypeId());
                break;
            case "7":
                intent = new Intent(WatchList.this, LiveTVDetails.class);
                intent.putExtra("id", item.getTypeId());
                break;
            case "8":
                intent = new Intent(WatchList.this, KidsDetails.class);
                intent.putExtra("id", item.getTypeId());
                break;
        }
        // An unmatched type opens nothing and shows no message.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
