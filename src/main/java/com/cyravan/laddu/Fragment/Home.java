/*
 * Builds a home screen made of horizontally scrolling content rows and an auto-advancing banner.
 * Each row and the banner is filled from its own asynchronous request to the video API.
 * onCreateView inflates the layout and runs init to look up every view and load the shared request
 * parameter map. It then enqueues the banner request and seven row requests in a fixed order,
 * though their responses can arrive in any order. Each callback shows its section only when both
 * the HTTP code and the body status are 200 and, for rows, the result list is non-empty; otherwise
 * it hides the section. Row adapters given this fragment report taps to item_click, which opens a
 * details screen chosen by item type, while a Timer made in SetBanner pages the banner until the
 * view or fragment is destroyed.
 */
package com.cyravan.laddu.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.NewsDetails;
import com.cyravan.laddu.Activity.SportsDetails;
import com.cyravan.laddu.Adapter.BannerAdapter;
import com.cyravan.laddu.Adapter.ChannelAdapter;
import com.cyravan.laddu.Adapter.LiveNewsadapter;
import com.cyravan.laddu.Adapter.Movieadapter;
import com.cyravan.laddu.Adapter.Sportadapter;
import com.cyravan.laddu.Adapter.TVShowadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.BannerModel.BannerModel;
import com.cyravan.laddu.Model.BannerModel.Result;
import com.cyravan.laddu.Model.ChannelModel.ChannelModel;
import com.cyravan.laddu.Model.LiveNewsModel.LiveNewsModel;
import com.cyravan.laddu.Model.MovieModel.MovieModel;
import com.cyravan.laddu.Model.SportsModel.SportsModel;
import com.cyravan.laddu.Model.TvShowModel.TvShowModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnItemClick so that the movie, live news and sports adapters, which are given
 * Home.this, can send taps here; the TV show and channel adapters are built without it.
 */
public class Home extends Fragment implements OnItemClick {

    /**
     * Banner pager; found in init, given its adapter in SetBanner, then moved forward by the timer
     * task.
     */
    ViewPager mViewPager;
    /**
     * Created only when the banner list is non-empty, so it stays null otherwise; that is why both
     * destroy callbacks test it before cancelling.
     */
    Timer timer;

    /**
     * One horizontal row per content section, each paired with the ly_ container of the same
     * section whose visibility its callback sets.
     */
    RecyclerView rv_popular_movie, rv_popular_tvshow, rv_live_news, rv_popular_channel, rv_best_sport,
            rv_latest_movie, rv_latest_show;

    /**
     * The movie and TV show adapter fields are each written by two requests (popular and latest),
     * so once both respond they refer to whichever adapter was built last.
     */
    Movieadapter movieadapter;
    TVShowadapter tvShowadapter;
    LiveNewsadapter liveNewsadapter;
    ChannelAdapter channelAdapter;
    Sportadapter sportadapter;

    /**
     * Each list stays null until its own response succeeds, then holds that response's result
     * list.
     */
    List<Result> BannerList;
    List<com.cyravan.laddu.Model.MovieModel.Result> PopularMovieList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> TvShowList;
    List<com.cyravan.laddu.Model.LiveNewsModel.Result> LiveNewsList;
    List<com.cyravan.laddu.Model.ChannelModel.Result> ChannelList;
    List<com.cyravan.laddu.Model.SportsModel.Result> SportList;
    List<com.cyravan.laddu.Model.MovieModel.Result> LatestMovieList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> LatestShowList;

    TextView txt_newmovieOn, txt_newshowOn;

    /**
     * Section containers; each request callback shows or hides only its own section, so one failed
     * request never hides another row.
     */
    LinearLayout ly_popular_movie, ly_popular_show, ly_banner, ly_live_news,
            ly_popular_channel, ly_best_sport, ly_latest_movie, ly_latest_show, ly_top_pick,
            ly_popular_dynamic;

    LinearLayout txt_viewall_popular_drama, txt_viewall_popular_show;
    LinearLayout txt_viewall_treding;
    ShimmerFrameLayout shimmer;

    /**
     * Request parameters from Utils.GetMap, passed unchanged to all eight API calls.
     */
    Map<String, String> map;
    PrefManager prefManager;
    BannerAdapter bannerAdapter;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.homefragment, container, false);
        // init must run before the requests, because their callbacks read the views and map it
        // assigns; the calls are only enqueued, so the view is returned before any section has
        // data.
        init(view);
        Get_banner();
        PopularMovie();
        PopularTVShow();
        LiveNews();
        PopularChannel();
        BestSport();
        LatestMovie();
        LatestShows();
        return view;
    }

    /**
     * Looks up every view the callbacks use; an exception is logged and the remaining lookups are
     * skipped, leaving those fields null.
     */
    public void init(View view) {
        try {
            prefManager = new PrefManager(getActivity());
            // Concatenating with an empty string turns whatever getValue returns into text, so a
            // null value would show as the word null in the title.
            getActivity().setTitle("" + prefManager.getValue("app_name"));
            // The empty HashMap is replaced at once by the map from Utils.GetMap.
            map = new HashMap<>();
            map = Utils.GetMap(getActivity());
            mViewPager = view.findViewById(R.id.viewPager);
            shimmer = view.findViewById(R.id.shimmer);
            rv_popular_movie = view.findViewById(R.id.rv_popular_movie);
            rv_popular_tvshow = view.findViewById(R.id.rv_popular_tvshow);
            rv_live_news = view.findViewById(R.id.rv_live_news);
            rv_popular_channel = view.findViewById(R.id.rv_popular_channel);
            rv_best_sport = view.findViewById(R.id.rv_best_sport);
            rv_latest_movie = view.findViewById(R.id.rv_latest_movie);
            rv_latest_show = view.findViewById(R.id.rv_latest_show);

            ly_banner = view.findViewById(R.id.ly_banner);
            ly_popular_movie = view.findViewById(R.id.ly_popular_movie);
            ly_popular_show = view.findViewById(R.id.ly_popular_show);
            ly_live_news = view.findViewById(R.id.ly_live_news);
            ly_popular_channel = view.findViewById(R.id.ly_popular_channel);
            ly_best_sport = view.findViewById(R.id.ly_best_sport);
            ly_latest_movie = view.findViewById(R.id.ly_latest_movie);
            ly_latest_show = view.findViewById(R.id.ly_latest_show);
            ly_top_pick = view.findViewById(R.id.ly_top_pick);
            ly_popular_dynamic = view.findViewById(R.id.ly_popular_dynamic);

            txt_newshowOn = view.findViewById(R.id.txt_newshowOn);
            txt_newmovieOn = view.findViewById(R.id.txt_newmovieOn);
        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The shimmer is stopped on pause whether or not requests are still pending.
        Utils.stopShimmre(shimmer);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // the banner timer moves this view's pager; a new view starts its own
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelled again for the case where the fragment itself is destroyed; Timer.cancel has no
        // effect on a timer that is already cancelled.
        if (timer != null) {
            timer.cancel();
        }
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    /**
     * Requests banners; on success SetBanner builds the pager and the section is shown. Unlike the
     * rows, an empty result still shows the banner section, and SetBanner then skips the timer.
     */
    private void Get_banner() {
        Call<BannerModel> call = BaseURL.getVideoAPI().Banner(map);
        call.enqueue(new Callback<BannerModel>() {
            @Override
            public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
                try {
                    // response.code() is tested first, so the body is read only for an HTTP 200;
                    // the body's own status must also be 200. Any exception while handling the
                    // response is logged and leaves the section's visibility unchanged.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        BannerList = new ArrayList<>();
                        BannerList = response.body().getResult();
                        Log.e("==>BannerList", "" + BannerList.size());
                        SetBanner();
                        ly_banner.setVisibility(View.VISIBLE);
                    } else {
                        ly_banner.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("banner Exception ==>", "" + e);
                }

            }

            @Override
            public void onFailure(Call<BannerModel> call, Throwable t) {
                // On failure the banner is hidden and the shimmer stopped, as every onFailure in
                // this fragment does for its own section.
                ly_banner.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Each call sets a new adapter on the pager and, for a non-empty list, stores a new Timer in
     * the timer field.
     */
    public void SetBanner() {
        bannerAdapter = new BannerAdapter(getActivity(), BannerList);
        mViewPager.setAdapter(bannerAdapter);
        if (BannerList.size() > 0) {
            // Advance the banner pager every 10 seconds, wrapping around at the end
            final TimerTask update = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its tasks on its own background thread, so the page change is
                    // posted to run on the pager's UI thread.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: with 4 banners, from item 3 the next item is (3 + 1) % 4 =
                            // 0, back to the first; the list size is read on each tick.
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % BannerList.size());
                        }
                    });
                }
            };
            timer = new Timer();
            // The first move comes 10000 ms after scheduling, then one every 10000 ms measured
            // from the previous run.
            timer.schedule(update, 10000, 10000);
        }
    }

    /**
     * Fills the popular movie row in portrait style and stores it as PrefManager.DataList; a
     * success with an empty list hides the section exactly as an error status or failure does.
     */
    private void PopularMovie() {
        Call<MovieModel> call = BaseURL.getVideoAPI().popular_movie(map);
        call.enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        PopularMovieList = new ArrayList<>();
                        PopularMovieList = response.body().getResult();
                        Log.e("PopularMovieList", "" + PopularMovieList.size());
                        if (PopularMovieList.size() > 0) {
                            // LatestMovie writes the same static field, so it ends up holding the
                            // list of whichever successful movie response was handled last.
                            PrefManager.DataList = PopularMovieList;
                            // Passing Home.this lets the adapter report taps to this fragment's
                            // item_click.
                            movieadapter = new Movieadapter(getActivity(), PopularMovieList, "potrait", Home.this);
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_popular_movie.setLayoutManager(mLayoutManager);
                            rv_popular_movie.setItemAnimator(new DefaultItemAnimator());
                            rv_popular_movie.setAdapter(movieadapter);
                            movieadapter.notifyDataSetChanged();
                            ly_popular_movie.setVisibility(View.VISIBLE);
                        } else {
                            ly_popular_movie.setVisibility(View.GONE);
                        }
                    } else {
                        ly_popular_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The exception is only logged; the section keeps whatever visibility the
                    // layout gave it.
                    Log.e("PopularMovie Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                ly_popular_movie.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Same flow as PopularMovie for popular shows, but the adapter gets no click listener and
     * nothing is stored in PrefManager.
     */
    private void PopularTVShow() {
        Call<TvShowModel> call = BaseURL.getVideoAPI().popular_tv_show(map);
        call.enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        TvShowList = new ArrayList<>();
                        TvShowList = response.body().getResult();
                        Log.e("popularshowList", "" + TvShowList.size());
                        if (TvShowList.size() > 0) {
                            tvShowadapter = new TVShowadapter(getActivity(), TvShowList, "potrait");
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_popular_tvshow.setLayoutManager(mLayoutManager);
                            rv_popular_tvshow.setItemAnimator(new DefaultItemAnimator());
                            rv_popular_tvshow.setAdapter(tvShowadapter);
                            tvShowadapter.notifyDataSetChanged();
                            ly_popular_show.setVisibility(View.VISIBLE);
                        } else {
                            ly_popular_show.setVisibility(View.GONE);
                        }
                    } else {
                        ly_popular_show.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("PopularTVShow Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                ly_popular_show.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Landscape-style live news row; its adapter gets Home.this, so taps can reach item_click.
     */
    private void LiveNews() {
        Call<LiveNewsModel> call = BaseURL.getVideoAPI().live_news(map);
        call.enqueue(new Callback<LiveNewsModel>() {
            @Override
            public void onResponse(Call<LiveNewsModel> call, Response<LiveNewsModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LiveNewsList = new ArrayList<>();
                        LiveNewsList = response.body().getResult();
                        Log.e("LiveNewsList", "" + LiveNewsList.size());
                        if (LiveNewsList.size() > 0) {
                            liveNewsadapter = new LiveNewsadapter(getActivity(), LiveNewsList, "land", Home.this);
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_live_news.setLayoutManager(mLayoutManager);
                            rv_live_news.setItemAnimator(new DefaultItemAnimator());
                            rv_live_news.setAdapter(liveNewsadapter);
                            liveNewsadapter.notifyDataSetChanged();
                            ly_live_news.setVisibility(View.VISIBLE);
                        } else {
                            ly_live_news.setVisibility(View.GONE);
                        }
                    } else {
                        ly_live_news.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("LiveNews Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<LiveNewsModel> call, Throwable t) {
                ly_live_news.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Landscape channel row; as with the TV show rows, its adapter has no click listener, and the
     * row is hidden on an error status, an empty list or a failure.
     */
    private void PopularChannel() {
        Call<ChannelModel> call = BaseURL.getVideoAPI().popular_channel(map);
        call.enqueue(new Callback<ChannelModel>() {
            @Override
            public void onResponse(Call<ChannelModel> call, Response<ChannelModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        ChannelList = new ArrayList<>();
                        ChannelList = response.body().getResult();
                        Log.e("ChannelList", "" + ChannelList.size());
                        if (ChannelList.size() > 0) {
                            channelAdapter = new ChannelAdapter(getActivity(), ChannelList, "land");
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_popular_channel.setLayoutManager(mLayoutManager);
                            rv_popular_channel.setItemAnimator(new DefaultItemAnimator());
                            rv_popular_channel.setAdapter(channelAdapter);
                            channelAdapter.notifyDataSetChanged();
                            ly_popular_channel.setVisibility(View.VISIBLE);

                        } else {
                            ly_popular_channel.setVisibility(View.GONE);
                        }
                    } else {
                        ly_popular_channel.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("PopularChannel Exception ==>", "" + e);
                }

            }

            @Override
            public void onFailure(Call<ChannelModel> call, Throwable t) {
                ly_popular_channel.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Landscape sports row, wired to item_click like the movie and live news rows.
     */
    private void BestSport() {
        Call<SportsModel> call = BaseURL.getVideoAPI().best_in_sports(map);
        call.enqueue(new Callback<SportsModel>() {
            @Override
            public void onResponse(Call<SportsModel> call, Response<SportsModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        SportList = new ArrayList<>();
                        SportList = response.body().getResult();
                        Log.e("SportList", "" + SportList.size());
                        if (SportList.size() > 0) {
                            sportadapter = new Sportadapter(getActivity(), SportList, "land", Home.this);
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_best_sport.setLayoutManager(mLayoutManager);
                            rv_best_sport.setItemAnimator(new DefaultItemAnimator());
                            rv_best_sport.setAdapter(sportadapter);
                            sportadapter.notifyDataSetChanged();
                            ly_best_sport.setVisibility(View.VISIBLE);
                        } else {
                            ly_best_sport.setVisibility(View.GONE);
                        }
                    } else {
                        ly_best_sport.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("BestSport Exception ==>", "" + e);
                }

            }

            @Override
            public void onFailure(Call<SportsModel> call, Throwable t) {
                ly_best_sport.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Latest movies in portrait style; on success it also sets the row heading and replaces
     * PrefManager.DataList and the movieadapter field.
     */
    private void LatestMovie() {
        Call<MovieModel> call = BaseURL.getVideoAPI().latest_movie(map);
        call.enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LatestMovieList = new ArrayList<>();
                        LatestMovieList = response.body().getResult();
                        Log.e("LatestMovie", "" + LatestMovieList.size());
                        if (LatestMovieList.size() > 0) {
                            PrefManager.DataList = LatestMovieList;
                            movieadapter = new Movieadapter(getActivity(), LatestMovieList, "potrait", Home.this);
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_latest_movie.setLayoutManager(mLayoutManager);
                            rv_latest_movie.setItemAnimator(new DefaultItemAnimator());
                            rv_latest_movie.setAdapter(movieadapter);
                            movieadapter.notifyDataSetChanged();
                            // The heading uses the app_name string resource, not the app_name
                            // value read from PrefManager for the activity title, so "New Movies
                            // on " is followed by the resource text.
                            txt_newmovieOn.setText("New Movies on " + getString(R.string.app_name));
                            ly_latest_movie.setVisibility(View.VISIBLE);
                        } else {
                            ly_latest_movie.setVisibility(View.GONE);
                        }
                    } else {
                        ly_latest_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("LatestMovie Exception ==>", "" + e);
                }

            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                ly_latest_movie.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Latest shows in portrait style; its heading is built like the latest movie heading, and its
     * adapter has no click listener.
     */
    private void LatestShows() {
        Call<TvShowModel> call = BaseURL.getVideoAPI().new_tv_show(map);
        call.enqueue(new Callback<TvShowModel>() {
            @Override
            public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LatestShowList = new ArrayList<>();
                        LatestShowList = response.body().getResult();
                        Log.e("LatestShowList", "" + LatestShowList.size());
                        if (LatestShowList.size() > 0) {
                            tvShowadapter = new TVShowadapter(getActivity(), LatestShowList, "potrait");
                            LinearLayoutManager mLayoutManager =
                                    new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_latest_show.setLayoutManager(mLayoutManager);
                            rv_latest_show.setItemAnimator(new DefaultItemAnimator());
                            rv_latest_show.setAdapter(tvShowadapter);
                            tvShowadapter.notifyDataSetChanged();
                            // Like the movie heading, this reads the app_name string resource
                            // through getString.
                            txt_newshowOn.setText("New Shows on " + getString(R.string.app_name));
                            ly_latest_show.setVisibility(View.VISIBLE);
                        } else {
                            ly_latest_show.setVisibility(View.GONE);
                        }
                    } else {
                        ly_latest_show.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("LatestShows Exception ==>", "" + e);
                }
                // Only this onResponse stops the shimmer, and it does so whatever the outcome,
                // even if other sections are still loading; though enqueued last, its reply can
                // come before the others.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<TvShowModel> call, Throwable t) {
                ly_latest_show.setVisibility(View.GONE);
                // A failure here also stops the shimmer, as with every other request.
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Two-argument form of OnItemClick; this fragment takes no action for it.
     */
    @Override
    public void item_click(int pos, String model) {

    }

    /**
     * Chooses the details screen from type, ignoring case, so Movie and MOVIE both open
     * MovieDetails; any type other than movie, sport or news does nothing.
     */
    @Override
    public void item_click(int pos, String id, String type) {
        Log.e("type", "" + type);
        if (type.equalsIgnoreCase("movie")) {
            Intent i1 = new Intent(getActivity(), MovieDetails.class);
            // MovieDetails receives the id under the key movie_id, while SportsDetails and
            // NewsDetails receive it under id.
            i1.putExtra("movie_id", id);
            startActivity(i1);
        } else if (type.equalsIgnoreCase("sport")) {
            // Sports items open SportsDetails with the tapped item's id.
            Intent i1 = new Intent(getActivity(), SportsDetails.class);
            i1.putExtra("id", id);
            startActivity(i1);
        } else if (type.equalsIgnoreCase("news")) {
            // News items open NewsDetails; the intent is built from getActivity(), so the fragment
            // must still be attached when a tap arrives.
            Intent i1 = new Intent(getActivity(), NewsDetails.class);
            i1.putExtra("id", id);
            startActivity(i1);
        }
    }
}
