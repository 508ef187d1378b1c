/*
 * Builds a TV-show home screen as a Fragment. It inflates a fixed layout, then starts parallel
 * Retrofit requests for a banner carousel, four fixed series rows, and the category and language
 * lists. Each callback fills its own RecyclerView or ViewPager and shows or hides its matching
 * section, so sections settle independently in whatever order responses arrive. Category and
 * language responses fan out into one more request per entry, and each non-empty result adds a
 * generated "Popular in" row read from the shared TvShowList field. The banner pager advances on a
 * java.util.Timer that is cancelled when the view or fragment is destroyed.
 */
package com.cyravan.laddu.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Activity.CategoryList;
import com.cyravan.laddu.Activity.LanguageList;
import com.cyravan.laddu.Activity.TvShowListBy;
import com.cyravan.laddu.Adapter.BannerAdapter;
import com.cyravan.laddu.Adapter.CategoryAdapter;
import com.cyravan.laddu.Adapter.ContinueWatchingAdapter;
import com.cyravan.laddu.Adapter.LanguageAdapter;
import com.cyravan.laddu.Adapter.TVShowadapter;
import com.cyravan.laddu.Model.BannerModel.BannerModel;
import com.cyravan.laddu.Model.BannerModel.Result;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
import com.cyravan.laddu.Model.TvShowModel.TvShowModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.Constant;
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
 * Registers itself as the click listener for the six fixed View All layouts, so onClick dispatches
 * on view id. Generated category and language rows use their own anonymous listeners instead.
 */
public class TVHome extends Fragment implements View.OnClickListener {

    /**
     * Pager for the banner carousel; it gets its adapter in SetBanner and is advanced from the
     * timer.
     */
    ViewPager mViewPager;
    BannerAdapter bannerAdapter;
    /**
     * Created only by SetBanner when at least one banner exists, so it stays null otherwise; this
     * is why onDestroyView and onDestroy check for null before cancelling.
     */
    Timer timer;


    /**
     * Each list is bound only when its request returns a non-empty list; until then it has no
     * adapter or layout manager.
     */
    RecyclerView rv_toppickforyou, rv_latest_series, rv_popular_tvshow, rv_premium_show, rv_category, rv_language,
            rvContinueWatching;
    ShimmerFrameLayout shimmer;

    /**
     * Replaced wholesale by the response list, not copied into; its size is the modulus the banner
     * timer wraps around.
     */
    List<Result> BannerList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> TopPickList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> LatestSeriesList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> PopularShowList;
    List<com.cyravan.laddu.Model.TvShowModel.Result> PremiumList;
    List<com.cyravan.laddu.Model.CategoryModel.Result> CategoryList;
    List<com.cyravan.laddu.Model.LanguageModel.Result> LanguageList;
    /**
     * Scratch list shared by every per-category and per-language response. Each response
     * overwrites it and then calls its row builder within the same callback. The builders read
     * this field rather than a parameter, so that call must follow the assignment directly.
     */
    List<com.cyravan.laddu.Model.TvShowModel.Result> TvShowList;

    PrefManager prefManager;

    /**
     * The first group holds whole sections whose visibility the callbacks toggle. The *_all group
     * holds the View All targets wired to onClick.
     */
    LinearLayout ly_banner, ly_toppickforyou, ly_latest_series, ly_popular_show, ly_premium_show, ly_category, ly_language,
            lyContinueWatching,
            ly_toppickforyou_all, ly_latestseries_all, ly_popularshow_all, ly_premium_show_all, ly_category_all, ly_language_all;
    /**
     * Request parameters from Utils.GetMap, sent unchanged as the first argument of every API call
     * in this class.
     */
    Map<String, String> map;
    /**
     * Reassigned by every row that receives data, so it refers only to the most recently built
     * adapter. Each RecyclerView keeps its own adapter reference.
     */
    TVShowadapter tvShowadapter;
    /**
     * ly_category_dynamic and ly_language_dynamic receive the generated "Popular in" rows.
     */
    LinearLayout ly_category_dynamic, ly_language_dynamic, ly_admob_banner,txt_viewall_treding,txt_viewall_popular_show;
    CategoryAdapter categoryAdapter;
    LanguageAdapter languageAdapter;
    ContinueWatchingAdapter continueWatchingAdapter;

    public TVHome() {
    }

    /**
     * init must run before the fetches, because every callback dereferences the views and the map
     * it sets up. The seven requests are only enqueued, so the view is returned before any data
     * arrives and each section fills in later.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tvfragment, container, false);

        init(view);

        GetBanner();
        Top_Pick_For_You();
        Latest_Series();
        PopularTVShow();
        PremiumShow();
        Category();
        Language();

        return view;
    }

    /**
     * All lookups share one try block. An exception stops at the failing statement, leaves every
     * later field null, and logs only a tag with an empty message.
     */
    private void init(View view) {
        try {
            map = new HashMap<>();
            // Replaces the empty map created on the previous line with the one from Utils.GetMap.
            map = Utils.GetMap(getActivity());

            prefManager = new PrefManager(getActivity());

            mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
            shimmer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_tvhome);
            // Sets the activity title from the stored "app_name" preference; the empty-string
            // concatenation converts the value to a String.
            getActivity().setTitle("" + prefManager.getValue("app_name"));

            rv_toppickforyou = (RecyclerView) view.findViewById(R.id.rv_toppickforyou);
            rv_latest_series = (RecyclerView) view.findViewById(R.id.rv_latest_series);
            rv_popular_tvshow = (RecyclerView) view.findViewById(R.id.rv_popular_tvshow);
            rv_premium_show = (RecyclerView) view.findViewById(R.id.rv_premium_show);
            rv_category = (RecyclerView) view.findViewById(R.id.rv_category);
            rv_language = (RecyclerView) view.findViewById(R.id.rv_language);
            rvContinueWatching = (RecyclerView) view.findViewById(R.id.rvContinueWatching);

            ly_banner = (LinearLayout) view.findViewById(R.id.ly_banner);
            ly_toppickforyou = (LinearLayout) view.findViewById(R.id.ly_toppickforyou);
            ly_latest_series = (LinearLayout) view.findViewById(R.id.ly_latest_series);
            ly_popular_show = (LinearLayout) view.findViewById(R.id.ly_popular_show);
            ly_premium_show = (LinearLayout) view.findViewById(R.id.ly_premium_show);
            ly_category = (LinearLayout) view.findViewById(R.id.ly_category);
            ly_language = (LinearLayout) view.findViewById(R.id.ly_language);
            lyContinueWatching = (LinearLayout) view.findViewById(R.id.lyContinueWatching);

            ly_toppickforyou_all = (LinearLayout) view.findViewById(R.id.ly_toppickforyou_all);
            ly_latestseries_all = (LinearLayout) view.findViewById(R.id.ly_latestseries_all);
            ly_popularshow_all = (LinearLayout) view.findViewById(R.id.ly_popularshow_all);
            ly_premium_show_all = (LinearLayout) view.findViewById(R.id.ly_premium_show_all);
            ly_category_all = (LinearLayout) view.findViewById(R.id.ly_category_all);
            ly_language_all = (LinearLayout) view.findViewById(R.id.ly_language_all);

            // Only these six fixed targets route to this fragment's onClick. Generated rows attach
            // their own listeners.
            ly_toppickforyou_all.setOnClickListener(this);
            ly_latestseries_all.setOnClickListener(this);
            ly_popularshow_all.setOnClickListener(this);
            ly_premium_show_all.setOnClickListener(this);
            ly_category_all.setOnClickListener(this);
            ly_language_all.setOnClickListener(this);

            ly_category_dynamic = (LinearLayout) view.findViewById(R.id.ly_category_dynamic);
            ly_language_dynamic = (LinearLayout) view.findViewById(R.id.ly_language_dynamic);

            ly_admob_banner = (LinearLayout)view.findViewById(R.id.ly_admob_banner);

            txt_viewall_treding = (LinearLayout)view.findViewById(R.id.txt_viewall_treding);
            txt_viewall_popular_show = (LinearLayout)view.findViewById(R.id.txt_viewall_popular_show);
        } catch (Exception e) {
            Log.e("init Exception ==>", "");
        }
    }

    /**
     * The four series targets open TvShowListBy with a "name" key selecting the list, an empty
     * "id", and the localized heading as "lan_name". The category and language targets open their
     * list activities with "type" and "where" instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_toppickforyou_all:
                Intent i_toppick = new Intent(getActivity(), TvShowListBy.class);
                i_toppick.putExtra("name", "top_pick_for_you");
                i_toppick.putExtra("id", "");
                i_toppick.putExtra("lan_name", "" + getResources().getString(R.string.top_pick_for_you));
                startActivity(i_toppick);
                break;
            case R.id.ly_latestseries_all:
                Intent i_latest = new Intent(getActivity(), TvShowListBy.class);
                i_latest.putExtra("name", "latest");
                i_latest.putExtra("id", "");
                i_latest.putExtra("lan_name", "" + getResources().getString(R.string.latest_series));
                startActivity(i_latest);
                break;
            case R.id.ly_popularshow_all:
                Intent i_popular = new Intent(getActivity(), TvShowListBy.class);
                i_popular.putExtra("name", "popular");
                i_popular.putExtra("id", "");
                i_popular.putExtra("lan_name", "" + getResources().getString(R.string.Popular_Show));
                startActivity(i_popular);
                break;
            case R.id.ly_premium_show_all:
                Intent i_premium = new Intent(getActivity(), TvShowListBy.class);
                i_premium.putExtra("name", "premium");
                i_premium.putExtra("id", "");
                i_premium.putExtra("lan_name", "" + getResources().getString(R.string.premium_series));
                startActivity(i_premium);
                break;
            case R.id.ly_category_all:
                Intent i_category = new Intent(getActivity(), CategoryList.class);
                // "1" is the same value Category() passes to get_category, and Language() passes
                // to get_language, so the full list is requested with the same second argument.
                i_category.putExtra("type", "1");
                i_category.putExtra("where", "tv");
                startActivity(i_category);
                break;
            case R.id.ly_language_all:
                Intent i_language = new Intent(getActivity(), LanguageList.class);
                i_language.putExtra("type", "1");
                i_language.putExtra("where", "tv");
                startActivity(i_language);
                break;
        }
    }

    /**
     * Banner callbacks call Utils.stopShimmre before checking the result, so the banner response
     * is the one success path among the top-level requests that does so.
     */
    private void GetBanner() {
        BaseURL.getVideoAPI().Banner(map)
                .enqueue(new Callback<BannerModel>() {
                    @Override
                    public void onResponse(Call<BannerModel> call, Response<BannerModel> response) {
                        Utils.stopShimmre(shimmer);
                        try {
                            // Both the HTTP code and the status field inside the body must be 200.
                            // Any other pair hides the banner. A null body makes getStatus throw;
                            // the exception is only logged and the visibility stays as it was.
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                BannerList = new ArrayList<>();
                                BannerList = response.body().getResult();
                                Log.e("==>BannerList", "" + BannerList.size());
                                // The adapter and timer are set up before the section is made
                                // visible, so the pager is never shown without content.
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
                        ly_banner.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Binds the adapter first, then starts auto-advance. BannerList must already hold the
     * response, because both the adapter and the timer read it.
     */
    public void SetBanner() {
        bannerAdapter = new BannerAdapter(getActivity(), BannerList);
        mViewPager.setAdapter(bannerAdapter);

        // Skips the timer for an empty list. Otherwise the modulo below would divide by zero on
        // each tick.
        if (BannerList.size() > 0) {
            /*After setting the adapter use the timer */
            timer = new Timer();
            // The first advance comes after 10000 ms, then one every 10000 ms, until the timer is
            // cancelled.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own background thread, so the page change is
                    // posted to the pager's UI thread, where views must be touched.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps back to the first page after the last. With 3 banners, item 2
                            // gives (2 + 1) % 3 = 0, and item 0 gives 1.
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % BannerList.size());
                        }
                    });
                }
            }, 10000, 10000);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Reads the static Constant.continueWatchList and binds it in a vertical list with "home"
     * mode. Each branch sets lyContinueWatching to GONE, so the adapter is attached while the
     * section's visibility stays GONE.
     */
    private void ContinueWatching() {

        lyContinueWatching.setVisibility(View.GONE);

        if (Constant.continueWatchList.size() > 0) {
            Log.e("continueWatchList", "" + Constant.continueWatchList.size());
            continueWatchingAdapter = new ContinueWatchingAdapter(getContext(), Constant.continueWatchList, "home");
            rvContinueWatching.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Turning off nested scrolling lets the enclosing scroll container move this list with
            // the rest of the page.
            rvContinueWatching.setNestedScrollingEnabled(false);
            rvContinueWatching.setAdapter(continueWatchingAdapter);
            continueWatchingAdapter.notifyDataSetChanged();

            lyContinueWatching.setVisibility(View.GONE);
        } else {
            lyContinueWatching.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the pattern shared by all four fixed series rows. A non-empty result is bound
     * horizontally with "potrait" mode and the section is shown. An empty list or a non-200 result
     * hides it, just as a failed request does.
     */
    private void Top_Pick_For_You() {
        BaseURL.getVideoAPI().top_pick_for_you_series(map)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                TopPickList = new ArrayList<>();
                                TopPickList = response.body().getResult();
                                Log.e("TopPickList", "" + TopPickList.size());
                                if (TopPickList.size() > 0) {
                                    tvShowadapter = new TVShowadapter(getActivity(), TopPickList, "potrait");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    rv_toppickforyou.setLayoutManager(mLayoutManager);
                                    rv_toppickforyou.setItemAnimator(new DefaultItemAnimator());
                                    rv_toppickforyou.setAdapter(tvShowadapter);
                                    tvShowadapter.notifyDataSetChanged();

                                    ly_toppickforyou.setVisibility(View.VISIBLE);
                                } else {
                                    ly_toppickforyou.setVisibility(View.GONE);
                                }

                            } else {
                                ly_toppickforyou.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("top_pick Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowModel> call, Throwable t) {
                        // Failure hides the section and calls Utils.stopShimmre. The success path
                        // here does not call it.
                        ly_toppickforyou.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Same flow as Top_Pick_For_You, against latest_series, filling rv_latest_series and toggling
     * ly_latest_series.
     */
    private void Latest_Series() {
        BaseURL.getVideoAPI().latest_series(map)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                // The new ArrayList is discarded at once; the field ends up
                                // pointing at the response's own list.
                                LatestSeriesList = new ArrayList<>();
                                LatestSeriesList = response.body().getResult();
                                Log.e("LatestSeriesList", "" + LatestSeriesList.size());
                                if (LatestSeriesList.size() > 0) {
                                    tvShowadapter = new TVShowadapter(getActivity(), LatestSeriesList, "potrait");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    rv_latest_series.setLayoutManager(mLayoutManager);
                                    rv_latest_series.setItemAnimator(new DefaultItemAnimator());
                                    rv_latest_series.setAdapter(tvShowadapter);
                                    tvShowadapter.notifyDataSetChanged();

                                    ly_latest_series.setVisibility(View.VISIBLE);
                                } else {
                                    ly_latest_series.setVisibility(View.GONE);
                                }
                            } else {
                                ly_latest_series.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("latest_series Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowModel> call, Throwable t) {
                        ly_latest_series.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Same flow as Top_Pick_For_You, against popular_tv_show, filling rv_popular_tvshow and
     * toggling ly_popular_show.
     */
    private void PopularTVShow() {
        BaseURL.getVideoAPI().popular_tv_show(map)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                PopularShowList = new ArrayList<>();
                                PopularShowList = response.body().getResult();
                                Log.e("popularshowList", "" + PopularShowList.size());
                                if (PopularShowList.size() > 0) {
                                    tvShowadapter = new TVShowadapter(getActivity(), PopularShowList, "potrait");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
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
                            Log.e("popular show Exception ==>", "" + e);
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
     * Same flow as Top_Pick_For_You, against premium_series, filling rv_premium_show and toggling
     * ly_premium_show.
     */
    private void PremiumShow() {
        BaseURL.getVideoAPI().premium_series(map)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                PremiumList = new ArrayList<>();
                                PremiumList = response.body().getResult();
                                Log.e("PremiumList", "" + PremiumList.size());
                                if (PremiumList.size() > 0) {
                                    tvShowadapter = new TVShowadapter(getActivity(), PremiumList, "potrait");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    rv_premium_show.setLayoutManager(mLayoutManager);
                                    rv_premium_show.setItemAnimator(new DefaultItemAnimator());
                                    rv_premium_show.setAdapter(tvShowadapter);

                                    tvShowadapter.notifyDataSetChanged();

                                    ly_premium_show.setVisibility(View.VISIBLE);
                                } else {
                                    ly_premium_show.setVisibility(View.GONE);
                                }
                            } else {
                                ly_premium_show.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("premium show Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowModel> call, Throwable t) {
                        ly_premium_show.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Fetches categories with second argument "1". A non-empty result fills the horizontal
     * rv_category strip and then starts one series request per category.
     */
    private void Category() {
        BaseURL.getVideoAPI().get_category(map, "1")
                .enqueue(new Callback<CategoryModel>() {
                    @Override
                    public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                CategoryList = new ArrayList<>();
                                CategoryList = response.body().getResult();
                                Log.e("CategoryList", "" + CategoryList.size());
                                if (CategoryList.size() > 0) {
                                    // "row" and "tv" are passed to CategoryAdapter as given;
                                    // LanguageAdapter receives the same pair in Language().
                                    categoryAdapter = new CategoryAdapter(getActivity(), CategoryList, "row", "tv");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    rv_category.setLayoutManager(mLayoutManager);
                                    rv_category.setItemAnimator(new DefaultItemAnimator());
                                    rv_category.setAdapter(categoryAdapter);
                                    categoryAdapter.notifyDataSetChanged();

                                    ly_category.setVisibility(View.VISIBLE);

                                    // Each category costs one series_by_category request. With 4
                                    // categories, 4 requests go out, and only those returning a
                                    // non-empty list add a row. Rows are appended as responses
                                    // complete, so their order can differ from CategoryList order.
                                    for (int i = 0; i < CategoryList.size(); i++) {
                                        popular_in(CategoryList.get(i).getId(),
                                                CategoryList.get(i).getCategoryName());
                                    }
                                } else {
                                    ly_category.setVisibility(View.GONE);
                                }
                            } else {
                                ly_category.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("category Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryModel> call, Throwable t) {
                        ly_category.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Mirrors Category() for languages, using getName for the row title and series_by_language for
     * the fan-out.
     */
    private void Language() {
        BaseURL.getVideoAPI().get_language(map, "1")
                .enqueue(new Callback<LanguageModel>() {
                    @Override
                    public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                LanguageList = new ArrayList<>();
                                LanguageList = response.body().getResult();
                                Log.e("LanguageList", "" + LanguageList.size());
                                if (LanguageList.size() > 0) {
                                    languageAdapter = new LanguageAdapter(getActivity(), LanguageList, "row", "tv");
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                    rv_language.setLayoutManager(mLayoutManager);
                                    rv_language.setItemAnimator(new DefaultItemAnimator());
                                    rv_language.setAdapter(languageAdapter);
                                    languageAdapter.notifyDataSetChanged();

                                    ly_language.setVisibility(View.VISIBLE);
                                    // Each language costs one series_by_language request. Rows
                                    // land in ly_language_dynamic in completion order, and an
                                    // empty result adds nothing.
                                    for (int i = 0; i < LanguageList.size(); i++) {
                                        popular_in_language(LanguageList.get(i).getId(),
                                                LanguageList.get(i).getName());
                                    }
                                } else {
                                    ly_language.setVisibility(View.GONE);
                                }
                            } else {
                                ly_language.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("language Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<LanguageModel> call, Throwable t) {
                        ly_language.setVisibility(View.GONE);
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Only a 200/200 response with a non-empty list builds a row. Every other outcome adds nothing
     * and changes no visibility. Failure only calls Utils.stopShimmre.
     */
    private void popular_in(String cat_id, String CatName) {
        BaseURL.getVideoAPI().series_by_category(map, cat_id)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                TvShowList = new ArrayList<>();
                                TvShowList = response.body().getResult();
                                Log.e("TvShowList", "" + TvShowList.size());
                                if (TvShowList.size() > 0) {
                                    // The name goes first and the id second, matching the
                                    // parameter order of popular_dynamica. Swapping them would put
                                    // the id in the title and the name in the click extras.
                                    popular_dynamica(CatName, cat_id);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("popular_in Exception ==>", "" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowModel> call, Throwable t) {
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Builds one row in code: a vertical container holding a header (title at weight 0.75, View
     * All at weight 0.25) over a horizontal RecyclerView of TvShowList. Adding to
     * ly_category_dynamic is the last step, so an exception anywhere above, such as a missing font
     * asset, is logged and no partial row appears.
     */
    private void popular_dynamica(String Catname, String cat_id) {
        try {
            // Both typefaces are loaded from the assets folder again on every row built.
            Typeface public_SemiBold = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface public_Regular = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            LinearLayout.LayoutParams MainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout mainLy = new LinearLayout(getActivity());
            mainLy.setOrientation(LinearLayout.VERTICAL);
            mainLy.setLayoutParams(MainParam);

            // Sizes given to LayoutParams are raw pixels, so the header is 50 px tall on every
            // screen density.
            LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50, 1.0f);
            LinearLayout topLy = new LinearLayout(getActivity());
            topLy.setLayoutParams(topParam);

            // A zero width with weights splits the header's width between title and button. The
            // 0.75 : 0.25 weights give a 3 : 1 ratio; on a 400 px row that is roughly 300 px and
            // 100 px, before margins.
            LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            txtParam.setMargins(10, 0, 12, 0);
            // Declared final so the click listener below can read it.
            final TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(txtParam);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + Catname);
           txt_title.setTypeface(public_SemiBold);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));

            topLy.addView(txt_title);

            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);
            LinearLayout btnLy = new LinearLayout(getActivity());
            btnLy.setLayoutParams(btnParam);
            btnLy.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams txtBtnparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            txtBtnparam.setMarginEnd(17);
            TextView txtview = new TextView(getActivity());
            txtview.setLayoutParams(txtBtnparam);
            txtview.setText(getResources().getString(R.string.View_All));
            txtview.setGravity(Gravity.CENTER);
            txtview.setTypeface(public_Regular);
            txtview.setTextSize(14);
            txtview.setGravity(Gravity.CENTER);
            txtview.setTextColor(getResources().getColor(R.color.text_color));
            // Opens TvShowListBy with name "category", this row's id, and the same "Popular in"
            // heading shown in the title.
            btnLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("===>", "" + txt_title.getText().toString());

                    Intent intent = new Intent(getActivity(), TvShowListBy.class);
                    intent.putExtra("name", "category");
                    intent.putExtra("id", "" + cat_id);
                    intent.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + Catname);
                    startActivity(intent);
                }
            });

            btnLy.addView(txtview);

            topLy.addView(btnLy);

            LinearLayout.LayoutParams externalParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView internal_rc = new RecyclerView(getActivity());
            internal_rc.setLayoutParams(externalParam);
            // Margins set after setLayoutParams still apply, because the RecyclerView holds this
            // same params object and layout has not run yet.
            externalParam.setMargins(3, 3, 3, 3);

            // Callers reach this method only after checking that TvShowList is non-empty, on the
            // same thread, so in the shown flow this branch runs.
            if (TvShowList.size() > 0) {
                tvShowadapter = new TVShowadapter(getActivity(), TvShowList, "potrait");
                LinearLayoutManager LayoutManager_K = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                internal_rc.setLayoutManager(LayoutManager_K);
                internal_rc.setItemAnimator(new DefaultItemAnimator());
                internal_rc.setAdapter(tvShowadapter);
                tvShowadapter.notifyDataSetChanged();
            }

            mainLy.addView(topLy);
            mainLy.addView(internal_rc);

            // Appended at the end of the container, so rows accumulate in the order their
            // responses arrive.
            ly_category_dynamic.addView(mainLy);
        } catch (Exception e) {
            Log.e("popular_dynamic Exception ==>", "" + e);
        }
    }

    /**
     * Unlike popular_in, this calls Utils.stopShimmre after every response, success or not,
     * because that call sits outside the try block.
     */
    private void popular_in_language(String lan_id, String LanName) {
        BaseURL.getVideoAPI().series_by_language(map, lan_id)
                .enqueue(new Callback<TvShowModel>() {
                    @Override
                    public void onResponse(Call<TvShowModel> call, Response<TvShowModel> response) {
                        try {
                            if (response.code() == 200 && response.body().getStatus() == 200) {

                                TvShowList = new ArrayList<>();
                                TvShowList = response.body().getResult();
                                Log.e("TvShowList", "" + TvShowList.size());
                                if (TvShowList.size() > 0) {
                                    // Passes the name first and the id second, matching
                                    // popular_language_dynamic's parameters.
                                    popular_language_dynamic(LanName, lan_id);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("popular_language Exception ==>", "" + e);
                        }
                        // Runs even when the try block threw, since the exception is caught above
                        // it.
                        Utils.stopShimmre(shimmer);
                    }

                    @Override
                    public void onFailure(Call<TvShowModel> call, Throwable t) {
                        Utils.stopShimmre(shimmer);
                    }
                });
    }

    /**
     * Builds the same row layout as popular_dynamica. Its click extras use name "language" with
     * lan_id, the listener is attached before the child view is added, and the row goes into
     * ly_language_dynamic.
     */
    private void popular_language_dynamic(String LanName, String lan_id) {
        try {
            Typeface public_SemiBold = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface public_Regular = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            LinearLayout.LayoutParams MainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout mainLy = new LinearLayout(getActivity());
            mainLy.setOrientation(LinearLayout.VERTICAL);
            mainLy.setLayoutParams(MainParam);

            // These header values are also raw pixels: 50 px high, with the same 3 : 1
            // title-to-button split.
            LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50, 1.0f);
            LinearLayout topLy = new LinearLayout(getActivity());
            topLy.setLayoutParams(topParam);

            LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            txtParam.setMargins(10, 0, 12, 0);
            final TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(txtParam);
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + LanName);
            txt_title.setTypeface(public_SemiBold);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));

            topLy.addView(txt_title);

            LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);
            LinearLayout btnLy = new LinearLayout(getActivity());
            btnLy.setLayoutParams(btnParam);
            btnLy.setGravity(Gravity.CENTER);
            // Attaching the listener before adding the child has no effect on behaviour; the whole
            // 0.25-weight button area is the tap target.
            btnLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("===>", "" + txt_title.getText().toString());

                    Intent intent = new Intent(getActivity(), TvShowListBy.class);
                    intent.putExtra("name", "language");
                    intent.putExtra("id", "" + lan_id);
                    intent.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + LanName);
                    startActivity(intent);
                }
            });

            LinearLayout.LayoutParams txtBtnparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            txtBtnparam.setMarginEnd(17);
            TextView txtview = new TextView(getActivity());
            txtview.setLayoutParams(txtBtnparam);
            txtview.setText(getResources().getString(R.string.View_All));
            txtview.setGravity(Gravity.CENTER);
            txtview.setTypeface(public_Regular);
            txtview.setTextSize(14);
            txtview.setGravity(Gravity.CENTER);
            txtview.setTextColor(getResources().getColor(R.color.text_color));

            btnLy.addView(txtview);

            topLy.addView(btnLy);

            LinearLayout.LayoutParams externalParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView internal_rc = new RecyclerView(getActivity());
            internal_rc.setLayoutParams(externalParam);
            externalParam.setMargins(3, 3, 3, 3);

            // As with the category builder, callers only arrive with a non-empty TvShowList, so
            // the list is bound here.
            if (TvShowList.size() > 0) {
                tvShowadapter = new TVShowadapter(getActivity(), TvShowList, "potrait");
                LinearLayoutManager LayoutManager_K = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                internal_rc.setLayoutManager(LayoutManager_K);
                internal_rc.setItemAnimator(new DefaultItemAnimator());
                internal_rc.setAdapter(tvShowadapter);
                tvShowadapter.notifyDataSetChanged();
            }

            mainLy.addView(topLy);
            mainLy.addView(internal_rc);

            // The last step, so a failure earlier in the try block leaves the language container
            // unchanged.
            ly_language_dynamic.addView(mainLy);
        } catch (Exception e) {
            Log.e("popular_language_dynamic Exception ==>", "" + e);
        }
    }

    @Override
    public void onDestroyView() {
        // the banner timer moves this view's pager; a new view starts its own
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so a later SetBanner call creates a fresh
            // one.
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Cancels again for the case where the fragment is destroyed without going through
     * onDestroyView first. Timer.cancel on an already cancelled timer has no effect.
     */
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }

        // Calls Utils.stopShimmre on the same shimmer field that the network callbacks use.
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Also calls Utils.stopShimmre when the fragment leaves the foreground, before the
        // superclass pause runs.
        Utils.stopShimmre(shimmer);
        super.onPause();
    }
}
