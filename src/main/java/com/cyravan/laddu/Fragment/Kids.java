/*
 * Builds a kids home screen from several network requests: a rotating banner pager, two fixed
 * horizontal rows, and one row built in code for each language and each category the server
 * returns. onCreateView looks up the views in init and then starts all five top-level requests at
 * once, each sending the same query map from Utils.GetMap. Their callbacks can arrive in any
 * order, and each one shows, hides or appends only its own section. Language and category
 * responses start one further request per entry, and each non-empty result becomes a title bar
 * with a View All link above a horizontal RecyclerView. Every adapter gets this fragment as its
 * OnItemClick, so a tapped item opens KidsDetails with its id, while View All links open
 * KidsViewAll with a name, an id and a heading.
 */
package com.cyravan.laddu.Fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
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
import com.cyravan.laddu.Activity.KidsDetails;
import com.cyravan.laddu.Activity.KidsViewAll;
import com.cyravan.laddu.Adapter.KidsBannerAdapter;
import com.cyravan.laddu.Adapter.Kidsadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.KidsShowModel.KidsShowModel;
import com.cyravan.laddu.Model.KidsShowModel.Result;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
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

public class Kids extends Fragment implements View.OnClickListener, OnItemClick {
    PrefManager prefManager;
    /**
     * Query parameters from Utils.GetMap, built once in init and sent with every request, so init
     * has to run before any request starts.
     */
    Map<String, String> map;
    List<Result> BannerList;
    /**
     * LiveTVList is shared by every language and category response: each response stores its
     * result here and then builds its row from it in the same callback. Retrofit runs enqueue
     * callbacks one at a time on the Android main thread, so no other response can replace the
     * list between those two steps.
     */
    List<Result> KidsShowList, LiveTVList, PopularLiveList;
    List<com.cyravan.laddu.Model.CategoryModel.Result> CategoryList;
    List<com.cyravan.laddu.Model.LanguageModel.Result> LanguageList;

    ViewPager mViewPager;
    LinearLayout ly_banner, ly_catgory_dynamic, ly_latest_livetv, ly_popular_all, ly_toppick_all, ly_popular_live, ly_language_dynamic;
    RecyclerView rv_latest_live, rv_popular_live;
    /**
     * Set only when a banner response has at least one item and stays null otherwise, which is why
     * both destroy callbacks check it.
     */
    Timer timer;
    /**
     * Reassigned for every row that is built, so it refers only to the most recent adapter; each
     * RecyclerView keeps a reference to its own.
     */
    Kidsadapter kidsadapter;
    KidsBannerAdapter kidsBannerAdapter;
    /**
     * Loading placeholder, stopped by the category response or by any failed top-level request,
     * whichever comes first.
     */
    ShimmerFrameLayout shimmer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment returns it and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.kids, container, false);
        // init must run first, because every request callback writes into the views it looks up.
        init(view);
        // These calls only enqueue the requests, so the view is returned before any of their
        // callbacks run.
        Get_banner();
        TopPickForYou();
        PopularLiveTV();
        Language();
        Category();
        return view;
    }

    public void init(View view) {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(getActivity());
            prefManager = new PrefManager(getActivity());

            mViewPager = view.findViewById(R.id.viewPager);
            shimmer = view.findViewById(R.id.shimmer);

            // The activity title comes from the stored app_name preference; the empty-string
            // prefix turns a null value into the text "null" rather than failing.
            getActivity().setTitle("" + prefManager.getValue("app_name"));
            ly_banner = view.findViewById(R.id.ly_banner);
            rv_latest_live = view.findViewById(R.id.rv_latest_live);
            rv_popular_live = view.findViewById(R.id.rv_popular_live);
            ly_latest_livetv = view.findViewById(R.id.ly_latest_livetv);
            ly_popular_live = view.findViewById(R.id.ly_popular_live);

            ly_toppick_all = view.findViewById(R.id.ly_toppick_all);
            ly_popular_all = view.findViewById(R.id.ly_popular_all);

            // Both links go to onClick below, which tells them apart by view id.
            ly_toppick_all.setOnClickListener(this);
            ly_popular_all.setOnClickListener(this);

            ly_catgory_dynamic = view.findViewById(R.id.ly_catgory_dynamic);
            ly_language_dynamic = view.findViewById(R.id.ly_language_dynamic);

        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two View All links registered in init are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.ly_toppick_all:
                Log.e("all", "click");
                Intent iKids1 = new Intent(getActivity(), KidsViewAll.class);
                iKids1.putExtra("name", "toppick");
                // The fixed lists take no id, so an empty id is sent. KidsViewAll gets the kind of
                // list in name and the heading in lan_name.
                iKids1.putExtra("id", "");
                iKids1.putExtra("lan_name", "" + getResources().getString(R.string.top_pick_for_you));
                startActivity(iKids1);
                break;
            case R.id.ly_popular_all:
                Log.e("all", "click");
                Intent iKids = new Intent(getActivity(), KidsViewAll.class);
                iKids.putExtra("name", "popular");
                iKids.putExtra("id", "");
                iKids.putExtra("lan_name", "" + getResources().getString(R.string.popular_kids));
                startActivity(iKids);
                break;

        }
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
        // The timer is cancelled again in case it is still scheduled here; a second cancel on a
        // java.util.Timer has no effect.
        if (timer != null) {
            timer.cancel();
        }
        // Stops the placeholder in case no request callback has stopped it yet.
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    private void Get_banner() {
        BaseURL.getVideoAPI().kidsBanner(map).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    // Both the HTTP code and the status inside the body must be 200. A null body
                    // throws here, the catch below handles it, and the banner's visibility stays
                    // unchanged.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        BannerList = new ArrayList<>();
                        BannerList = response.body().getResult();
                        Log.e("==>BannerList", "" + BannerList.size());
                        // SetBanner attaches the adapter and starts the rotation. The section is
                        // shown even for an empty list, in which case no timer is started.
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
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
                // On a network failure the banner is hidden and the placeholder is stopped, so the
                // screen does not stay in its loading state.
                ly_banner.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    public void SetBanner() {
        kidsBannerAdapter = new KidsBannerAdapter(getActivity(), BannerList);
        mViewPager.setAdapter(kidsBannerAdapter);
        // With an empty list no timer is created, since the modulo below would then divide by
        // zero.
        if (BannerList.size() > 0) {
            // Advance the banner pager every 10 seconds
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's own background thread, so the page
                    // change is posted to run on the pager's UI thread.
                    mViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps from the last page back to the first: with 3 banners, page 2
                            // becomes (2 + 1) % 3 = 0.
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % (BannerList.size()));
                        }
                    });
                }
            };
            timer = new Timer();
            // The first advance comes after 10000 ms and then every 10000 ms, until cancel is
            // called in onDestroyView or onDestroy.
            timer.schedule(task, 10000, 10000);
        }
    }


    private void TopPickForYou() {
        BaseURL.getVideoAPI().top_pick_for_you_kids(map).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    // The same double 200 check as the banner; a null body ends in the catch and
                    // leaves the row's visibility unchanged.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        KidsShowList = new ArrayList<>();
                        KidsShowList = response.body().getResult();
                        Log.e("KidsShowList", "" + KidsShowList.size());
                        // An empty result hides the row instead of showing an empty strip.
                        if (KidsShowList.size() > 0) {
                            // The fixed rows pass "land" as the adapter's layout mode, while the
                            // rows built in code pass "portrait".
                            kidsadapter = new Kidsadapter(getActivity(), KidsShowList, "land", Kids.this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            rv_latest_live.setLayoutManager(layoutManager);
                            rv_latest_live.setItemAnimator(new DefaultItemAnimator());
                            rv_latest_live.setAdapter(kidsadapter);
                            kidsadapter.notifyDataSetChanged();
                            ly_latest_livetv.setVisibility(View.VISIBLE);
                        } else {
                            ly_latest_livetv.setVisibility(View.GONE);
                        }
                    } else {
                        ly_latest_livetv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("latest live Exception==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
                ly_latest_livetv.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void PopularLiveTV() {
        BaseURL.getVideoAPI().popular_kids(map).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    // Same steps as the top-pick row, but this fills rv_popular_live and hides
                    // ly_popular_live for any non-200 or empty result.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        PopularLiveList = new ArrayList<>();
                        PopularLiveList = response.body().getResult();
                        Log.e("PopularLiveList", "" + PopularLiveList.size());
                        if (PopularLiveList.size() > 0) {
                            kidsadapter = new Kidsadapter(getActivity(), PopularLiveList, "land", Kids.this);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            rv_popular_live.setLayoutManager(layoutManager);
                            rv_popular_live.setItemAnimator(new DefaultItemAnimator());
                            rv_popular_live.setAdapter(kidsadapter);
                            kidsadapter.notifyDataSetChanged();
                            ly_popular_live.setVisibility(View.VISIBLE);
                        } else {
                            ly_popular_live.setVisibility(View.GONE);
                        }
                    } else {
                        ly_popular_live.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("popular live Exception==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
                ly_popular_live.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void Language() {
        // The second argument is sent to the API as given; the category request uses the same
        // value.
        BaseURL.getVideoAPI().get_language(map,"8").enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                try {
                    // Unlike the fixed rows, a non-200 answer leaves the language container
                    // untouched, with nothing hidden or shown.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LanguageList = new ArrayList<>();
                        LanguageList = response.body().getResult();
                        Log.e("LanguageList", "" + LanguageList.size());

                        if (LanguageList.size() > 0) {
                            // Each language starts its own request, so language rows are appended
                            // in the order their responses arrive, not in list order.
                            for (int i = 0; i < LanguageList.size(); i++) {
                                popular_in_language(LanguageList.get(i).getId(), LanguageList.get(i).getName());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Language Exception==>", "" + e);
                }

            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                // Only a failed language list stops the placeholder; a successful one leaves that
                // to the category response.
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void Category() {
        BaseURL.getVideoAPI().get_category(map,"8").enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        CategoryList = new ArrayList<>();
                        CategoryList = response.body().getResult();
                        Log.e("CategoryList", "" + CategoryList.size());
                        if (CategoryList.size() > 0) {
                            // Each category starts its own request, so category rows appear in
                            // response order, just like the language rows.
                            for (int i = 0; i < CategoryList.size(); i++) {
                                popular_in_category(CategoryList.get(i).getId(), CategoryList.get(i).getCategoryName());
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("category Exception==>", "" + e);
                }
                // Runs after every category response, good or bad, so the placeholder stops once
                // the category list is back, even while the per-category rows are still loading.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void popular_in_language(final String lan_id, final String LanName) {
        BaseURL.getVideoAPI().kids_by_language(map, lan_id).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    // The result goes into the shared LiveTVList, which popular_language_dynamic
                    // reads. Storing and building have to stay in this one callback so that no
                    // other response replaces the list between them.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LiveTVList = new ArrayList<>();
                        LiveTVList = response.body().getResult();
                        Log.e("LiveTVList", "" + LiveTVList.size());
                        if (LiveTVList.size() > 0) {
                            popular_language_dynamic(LanName, lan_id);
                        }
                    }
                } catch (Exception e) {
                    Log.e("popular_in_language Exception==>", "" + e);
                }

            }

            // A failed per-language request adds no row and leaves the placeholder as it is.
            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
            }
        });
    }

    /**
     * Builds one language row in code and appends it to ly_language_dynamic; it reads LiveTVList,
     * which the calling response must have just set.
     */
    private void popular_language_dynamic(final String LanName, final String lan_id) {
        try {
            //title font
            final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");

            //view all font
            final Typeface typeface_view = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            // The outer vertical container holds the title bar above the RecyclerView.
            LinearLayout.LayoutParams Param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final LinearLayout lLayout = new LinearLayout(getActivity()); // Creating a LinearLayout
            lLayout.setOrientation(LinearLayout.VERTICAL);
            lLayout.setLayoutParams(Param1);

            // The height is a fixed 70 pixels, since LayoutParams sizes and margins are raw
            // pixels, not dp.
            LinearLayout.LayoutParams lp_top = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70, 1f);
            final LinearLayout lly_top = new LinearLayout(getActivity());
            lly_top.setLayoutParams(lp_top);

            // With a width of 0, the title and the View All cell share the bar by weight: 0.7
            // against 0.2 gives the title 7/9 of the width and the link 2/9.
            LinearLayout.LayoutParams lly_left_param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f);
            lly_left_param.setMargins(10, 10, 12, 0);
            final TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(lly_left_param);
            // The heading is the Popular_in string plus the language name; the same text is sent
            // to KidsViewAll below.
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + LanName);
            txt_title.setTypeface(typeface);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            lly_top.addView(txt_title);


            LinearLayout.LayoutParams lly_right_param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.2f);
            LinearLayout lly_view = new LinearLayout(getActivity());
            lly_view.setLayoutParams(lly_right_param);
            lly_view.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams View_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View_lp.setMarginEnd(17);
            TextView txt_view_all = new TextView(getActivity());
            txt_view_all.setLayoutParams(View_lp);
            txt_view_all.setText(getResources().getString(R.string.View_All));
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTypeface(typeface_view);
            txt_view_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTextColor(getResources().getColor(R.color.text_color));

            // The listener captures lan_id and LanName, so each row's link opens the list for its
            // own language even though every row comes from this one method.
            lly_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    Intent iKids = new Intent(getActivity(), KidsViewAll.class);
                    // The "language" kind plus the language id tell KidsViewAll which list to
                    // load.
                    iKids.putExtra("name", "language");
                    iKids.putExtra("id", "" + lan_id);
                    iKids.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + LanName);
                    startActivity(iKids);
                }
            });

            lly_view.addView(txt_view_all);
            lly_top.addView(lly_view);

            /*Add RecyclerView*/
            LinearLayout.LayoutParams rc_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rv = new RecyclerView(getActivity());
            rv.setLayoutParams(rc_param);
            // The margins are set after setLayoutParams but on the same params object the view
            // holds, so they still apply when the row is laid out.
            rc_param.setMargins(3, 8, 3, 3);

            // LiveTVList here is the list the calling response just stored, and that response
            // already checked it is not empty.
            if (LiveTVList.size() > 0) {
                kidsadapter = new Kidsadapter(getActivity(), LiveTVList, "portrait", Kids.this);
                LinearLayoutManager episodelayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rv.setLayoutManager(episodelayoutManager);
                rv.setItemAnimator(new DefaultItemAnimator());
                rv.setAdapter(kidsadapter);
                kidsadapter.notifyDataSetChanged();
            }

            lLayout.addView(lly_top);
            lLayout.addView(rv);
            // addView on the container is the last step, so a row that throws partway is never
            // appended; repeated calls stack rows in call order.
            ly_language_dynamic.addView(lLayout);

        } catch (Exception e) {
            // Any exception is only logged, and that language simply gets no row.
            Log.e("language dynamic Exception =>", "" + e);
        }
    }

    private void popular_in_category(final String cat_id, final String CatName) {

        // Same flow as popular_in_language: the result is stored in the shared LiveTVList and the
        // row is built at once from it.
        BaseURL.getVideoAPI().kids_by_category(map, cat_id).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LiveTVList = new ArrayList<>();
                        LiveTVList = response.body().getResult();
                        Log.e("MovieList", "" + LiveTVList.size());
                        if (LiveTVList.size() > 0) {
                            // The row is built only for a non-empty result, so categories with no
                            // shows never appear.
                            popular_category_dynamic(CatName, cat_id);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LiveTv Exception==>", "" + e);
                }
            }

            // A failed per-category request adds no row and leaves the placeholder as it is.
            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a category row the same way popular_language_dynamic builds a language row. Only the
     * 60 px bar height, the margins, the 15 sp title size and the "category" kind sent by View All
     * are different.
     */
    private void popular_category_dynamic(final String Catname, final String cat_id) {
        try {
            //title font
            final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            //view all font
            final Typeface typeface_view = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");
            LinearLayout.LayoutParams Param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final LinearLayout lLayout = new LinearLayout(getActivity()); // Creating a LinearLayout
            lLayout.setOrientation(LinearLayout.VERTICAL);
            lLayout.setLayoutParams(Param1);

            LinearLayout.LayoutParams lp_top = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60, 1f);
            final LinearLayout lly_top = new LinearLayout(getActivity());
            lly_top.setLayoutParams(lp_top);

            LinearLayout.LayoutParams lly_left_param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f);
            lly_left_param.setMargins(10, 15, 12, 0);
            final TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(lly_left_param);
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + Catname);
            txt_title.setTypeface(typeface);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            lly_top.addView(txt_title);
            LinearLayout.LayoutParams lly_right_param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.2f);
            LinearLayout lly_view = new LinearLayout(getActivity());
            lly_view.setLayoutParams(lly_right_param);
            lly_view.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams View_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View_lp.setMarginEnd(17);
            TextView txt_view_all = new TextView(getActivity());
            txt_view_all.setLayoutParams(View_lp);
            txt_view_all.setText(getResources().getString(R.string.View_All));
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTypeface(typeface_view);
            txt_view_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTextColor(getResources().getColor(R.color.text_color));
            lly_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    Intent iKids = new Intent(getActivity(), KidsViewAll.class);
                    // The "category" kind with the category id, while the heading still goes under
                    // the lan_name key that KidsViewAll reads for every kind.
                    iKids.putExtra("name", "category");
                    iKids.putExtra("id", "" + cat_id);
                    iKids.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + Catname);
                    startActivity(iKids);
                }
            });

            lly_view.addView(txt_view_all);
            lly_top.addView(lly_view);
            /*Add RecyclerView*/
            LinearLayout.LayoutParams rc_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView rv = new RecyclerView(getActivity());
            rv.setLayoutParams(rc_param);
            // As in the language row, these margins go on the params object the RecyclerView
            // already holds, so they still take effect.
            rc_param.setMargins(3, 15, 3, 3);

            if (LiveTVList.size() > 0) {
                kidsadapter = new Kidsadapter(getActivity(), LiveTVList, "portrait", Kids.this);
                LinearLayoutManager episodelayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rv.setLayoutManager(episodelayoutManager);
                rv.setItemAnimator(new DefaultItemAnimator());
                rv.setAdapter(kidsadapter);
                kidsadapter.notifyDataSetChanged();
            }

            lLayout.addView(lly_top);
            lLayout.addView(rv);
            // The row is appended to the category container, so category rows stack in the order
            // their responses arrived.
            ly_catgory_dynamic.addView(lLayout);
        } catch (Exception e) {
            Log.e("category Dynamic Exception =>", "" + e);

        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Called by every Kidsadapter created in this fragment. Only the id is used, passed on as a
     * string extra to KidsDetails.
     */
    @Override
    public void item_click(int i, String id) {
        Intent iContinueList = new Intent(this.getActivity(), KidsDetails.class);
        iContinueList.putExtra("id", "" + id);
        startActivity(iContinueList);
    }

    @Override
    public void item_click(int pos, String status, String type) {

    }
}
