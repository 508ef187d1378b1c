/*
 * Builds a live TV home screen: after inflating the layout it fires four independent Retrofit
 * requests, each answered on its own callback. The latest and popular requests fill two fixed
 * horizontal rows. The language and category requests each fan out into one further request per
 * entry, and each of those answers that holds at least one channel appends a header-plus-row
 * section built in code to a dynamic container. All requests reuse the parameter map loaded in
 * init, so init must run first; a shimmer placeholder started with the latest request is stopped
 * by several callbacks and by pause or destroy.
 */
package com.cyravan.laddu.Fragment;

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
import com.cyravan.laddu.Activity.LiveTVDetails;
import com.cyravan.laddu.Activity.LiveTVListBy;
import com.cyravan.laddu.Adapter.LiveTvadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.CategoryModel.Result;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
import com.cyravan.laddu.Model.LiveTVModel.LiveTVModel;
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

/**
 * Acts as its own click listener for the two fixed View All rows and as the OnItemClick target
 * passed to every LiveTvadapter it creates, so channel taps from every row land in the item_click
 * methods below.
 */
public class LiveTV extends Fragment implements View.OnClickListener, OnItemClick {

    ViewPager mViewPager;
    /**
     * Request parameters from Utils.GetMap, loaded once in init and passed unchanged to every API
     * call in this fragment.
     */
    Map<String, String> map;
    /**
     * Reassigned by each row that gets data; each RecyclerView keeps its own adapter, so this
     * field only refers to the most recently built one.
     */
    LiveTvadapter liveTvadapter;

    List<Result> CategoryList;
    List<com.cyravan.laddu.Model.LanguageModel.Result> LanguageList;
    List<com.cyravan.laddu.Model.LiveTVModel.Result> PopularLiveList;
    List<com.cyravan.laddu.Model.LiveTVModel.Result> LatestLiveTVList;
    /**
     * Shared by all language and category responses: each per-entry callback overwrites it and
     * then immediately builds its section from it, so a section gets the list from its own
     * response; afterwards the field holds whichever response arrived last.
     */
    List<com.cyravan.laddu.Model.LiveTVModel.Result> LiveTVList;

    LinearLayout ly_latestlive_all;
    LinearLayout ly_popularlive_all;
    /**
     * Containers that receive one generated section per language or category, appended in the
     * order their responses arrive.
     */
    LinearLayout ly_catgory_dynamic, ly_language_dynamic;
    LinearLayout ly_latest_livetv, ly_popular_live;
    RecyclerView rv_latest_live;
    RecyclerView rv_popular_live;
    /**
     * Started only by LatestLiveTV; the stop calls spread through the callbacks mean whichever of
     * them runs first stops it.
     */
    ShimmerFrameLayout shimmer;
    PrefManager prefManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.livetv, container, false);
        // init has to run before the requests because every request reads map and every callback
        // writes into views that init looks up.
        init(view);
        // The four requests are only enqueued here; their callbacks may complete in any order, so
        // the screen fills in piece by piece.
        LatestLiveTV();
        PopularLiveTV();
        Language();
        Category();
        return view;
    }


    /**
     * Everything sits inside one try, so an exception at any step is logged and the later
     * assignments are skipped, leaving those fields null.
     */
    public void init(View view) {
        try {
            map = new HashMap<>();
            // The empty HashMap from the previous line is immediately replaced by the map
            // Utils.GetMap returns.
            map = Utils.GetMap(getActivity());
            prefManager = new PrefManager(getActivity());
            mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
            shimmer = view.findViewById(R.id.shimmer);
            // The empty-string concatenation turns the preference value into a String, so a null
            // return would appear as the text null.
            getActivity().setTitle("" + prefManager.getValue("app_name"));
            rv_latest_live = (RecyclerView) view.findViewById(R.id.rv_latest_live);
            rv_popular_live = (RecyclerView) view.findViewById(R.id.rv_popular_live);
            ly_latest_livetv = (LinearLayout) view.findViewById(R.id.ly_latest_livetv);
            ly_popular_live = (LinearLayout) view.findViewById(R.id.ly_popular_live);
            ly_latestlive_all = (LinearLayout) view.findViewById(R.id.ly_latestlive_all);
            ly_popularlive_all = (LinearLayout) view.findViewById(R.id.ly_popularlive_all);
            // Both rows route to this fragment's onClick, which tells them apart by view id.
            ly_latestlive_all.setOnClickListener(this);
            ly_popularlive_all.setOnClickListener(this);
            ly_catgory_dynamic = (LinearLayout) view.findViewById(R.id.ly_catgory_dynamic);
            ly_language_dynamic = (LinearLayout) view.findViewById(R.id.ly_language_dynamic);
        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }

    }


    @Override
    public void onClick(View view) {
        Intent intent;
        // Both branches open LiveTVListBy with the same three extras: name is latest or popular,
        // id is left empty, and lan_name carries the localized section title.
        switch (view.getId()) {

            case R.id.ly_latestlive_all:
                intent = new Intent(getActivity(), LiveTVListBy.class);
                intent.putExtra("name", "latest");
                intent.putExtra("id", "");
                intent.putExtra("lan_name", "" + getResources().getString(R.string.latest_live_tv));
                startActivity(intent);
                break;

            case R.id.ly_popularlive_all:
                intent = new Intent(getActivity(), LiveTVListBy.class);
                intent.putExtra("name", "popular");
                intent.putExtra("id", "");
                intent.putExtra("lan_name", "" + getResources().getString(R.string.popular_live_tv));
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stopping the shimmer here covers the case where the fragment leaves the screen before any
     * callback has stopped it.
     */
    @Override
    public void onPause() {
        Utils.stopShimmre(shimmer);
        super.onPause();
    }


    @Override
    public void onDestroy() {
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    /**
     * Fills the fixed latest row and is the only place the shimmer starts; its own success path
     * does not stop it, leaving that to the category, language and failure callbacks.
     */
    private void LatestLiveTV() {
        Utils.startShimmer(shimmer);
        // The callback is delivered on the main thread by Retrofit on Android, which is why it can
        // change view visibility and attach adapters directly.
        Call<LiveTVModel> call = BaseURL.getVideoAPI().latest_live_tv(map);
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                try {
                    // Both checks must pass, so an HTTP 200 whose body reports another status
                    // still hides the row. If the body is null the dereference throws, the catch
                    // logs it, and the row keeps the visibility the layout gave it.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LatestLiveTVList = new ArrayList<>();
                        // The new ArrayList on the previous line is discarded; the field now
                        // refers to the list from the response body.
                        LatestLiveTVList = response.body().getResult();
                        Log.e("LatestLiveTVList", "" + LatestLiveTVList.size());
                        if (LatestLiveTVList.size() > 0) {
                            // The fixed rows pass "land" as the adapter's style string, while the
                            // generated language and category rows pass "portrait".
                            liveTvadapter = new LiveTvadapter(getActivity(), LatestLiveTVList, "land", LiveTV.this);
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_latest_live.setLayoutManager(layoutManager);
                            rv_latest_live.setItemAnimator(new DefaultItemAnimator());
                            rv_latest_live.setAdapter(liveTvadapter);
                            liveTvadapter.notifyDataSetChanged();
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
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                ly_latest_livetv.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });

    }

    /**
     * Mirrors LatestLiveTV for the popular row, but does not start the shimmer; only its failure
     * path stops it.
     */
    private void PopularLiveTV() {
        Call<LiveTVModel> call = BaseURL.getVideoAPI().popular_live_tv(map);
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        PopularLiveList = new ArrayList<>();
                        PopularLiveList = response.body().getResult();
                        Log.e("PopularLiveList", "" + PopularLiveList.size());
                        if (PopularLiveList.size() > 0) {
                            liveTvadapter = new LiveTvadapter(getActivity(), PopularLiveList, "land", LiveTV.this);
                            LinearLayoutManager layoutManager
                                    = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                            rv_popular_live.setLayoutManager(layoutManager);
                            rv_popular_live.setItemAnimator(new DefaultItemAnimator());
                            rv_popular_live.setAdapter(liveTvadapter);
                            liveTvadapter.notifyDataSetChanged();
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
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                ly_popular_live.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Fetches the language list and starts one live_tv_by_language request per entry. Because
     * those requests are independent, sections appear in response order rather than list order;
     * for example languages A, B, C could render as B, A, C. Its own success path does not stop
     * the shimmer; each per-language callback does.
     */
    private void Language() {
        // The second argument is the string "7", built by concatenation; Category sends the same
        // value.
        Call<LanguageModel> call = BaseURL.getVideoAPI().get_language(map, "" + 7);
        call.enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LanguageList = new ArrayList<>();
                        LanguageList = response.body().getResult();
                        Log.e("LanguageList", "" + LanguageList.size());
                        // An empty list or a non-200 status simply adds no language sections;
                        // nothing is hidden.
                        if (LanguageList.size() > 0) {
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
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Same fan-out as Language, but for categories: one live_tv_by_category request per entry,
     * each appending a section to ly_catgory_dynamic. Its onResponse stops the shimmer right after
     * enqueuing those requests, so category sections may still be loading when the placeholder
     * goes away.
     */
    private void Category() {
        Call<CategoryModel> call = BaseURL.getVideoAPI().get_category(map, "" + 7);
        call.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        CategoryList = new ArrayList<>();
                        CategoryList = response.body().getResult();
                        Log.e("CategoryList", "" + CategoryList.size());
                        if (CategoryList.size() > 0) {
                            for (int i = 0; i < CategoryList.size(); i++) {
                                popular_in_category(CategoryList.get(i).getId(), CategoryList.get(i).getCategoryName());
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.e("category Exception==>", "" + e);
                }
                // Placed after the try so the shimmer stops whether or not the body was usable.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Loads channels for one language; the id and display name are captured by the callback so the
     * section built on success can label itself and pass the id to View All.
     */
    private void popular_in_language(String lan_id, String LanName) {
        Call<LiveTVModel> call = BaseURL.getVideoAPI().live_tv_by_language(map, lan_id);
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LiveTVList = new ArrayList<>();
                        LiveTVList = response.body().getResult();
                        Log.e("LiveTVList", "" + LiveTVList.size());
                        // Languages with no channels get no section at all.
                        if (LiveTVList.size() > 0) {
                            popular_language_dynamic(LanName, lan_id);
                        }
                    }
                } catch (Exception e) {
                    Log.e("popular_in_language Exception==>", "" + e);
                }
                // Outside the try, so the shimmer stops after every per-language response, usable
                // or not.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Builds one section in code: a vertical container holding a header row (title plus View All
     * button) above a horizontal RecyclerView of the channels in LiveTVList, then appends it to
     * ly_language_dynamic. Any exception, such as getActivity returning null because the fragment
     * is no longer attached when the callback arrives, is logged and no section is added.
     */
    private void popular_language_dynamic(String LanName, String lan_id) {
        try {
            // Semibold face for the section title, regular face for the View All label.
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface custom_font2 = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            // The header row is 80 raw pixels tall, not density-scaled, and is horizontal by
            // LinearLayout's default, so its two weighted children share its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80, 1f);
            LinearLayout topLayout = new LinearLayout(getActivity());
            topLayout.setLayoutParams(params);

            // Zero width with weight 0.75 gives the title three quarters of the header width; the
            // button layout below takes the remaining 0.25.
            LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            topLayoutParams.setMargins(10, 15, 12, 0);

            TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(topLayoutParams);
            txt_title.setText("" + getResources().getString(R.string.Popular_in) + " " + LanName);
            txt_title.setTypeface(custom_font);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(16);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            topLayout.addView(txt_title);

            LinearLayout.LayoutParams viewBtnParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);
            LinearLayout viewBtnLayout = new LinearLayout(getActivity());
            viewBtnLayout.setLayoutParams(viewBtnParams);
            viewBtnLayout.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams topLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            topLayoutParams2.setMarginEnd(17);
            TextView txt_viewAll = new TextView(getActivity());
            txt_viewAll.setLayoutParams(topLayoutParams2);
            txt_viewAll.setText("" + getResources().getString(R.string.View_All));
            txt_viewAll.setGravity(Gravity.CENTER);
            txt_viewAll.setTypeface(custom_font2);
            txt_viewAll.setTextSize(14);
            txt_viewAll.setGravity(Gravity.CENTER);
            txt_viewAll.setTextColor(getResources().getColor(R.color.text_color));

            // The listener sits on the wrapping layout rather than the text, so the whole right
            // quarter of the header is tappable. It opens LiveTVListBy with name "language", the
            // captured lan_id and the same heading text.
            viewBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    Intent intent = new Intent(getActivity(), LiveTVListBy.class);
                    intent.putExtra("name", "language");
                    intent.putExtra("id", "" + lan_id);
                    intent.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + LanName);
                    startActivity(intent);
                }
            });
            viewBtnLayout.addView(txt_viewAll);
            topLayout.addView(viewBtnLayout);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView mList = new RecyclerView(getActivity());
            mList.setLayoutParams(layoutParams2);
            // The margins are set after setLayoutParams but still apply, because the RecyclerView
            // holds this same params object and reads it at layout time.
            layoutParams2.setMargins(3, 3, 3, 3);

            // Always true here, since the caller only builds a section for non-empty lists, and
            // LiveTVList at this moment is the list the calling callback just received.
            if (LiveTVList.size() > 0) {
                liveTvadapter = new LiveTvadapter(getActivity(), LiveTVList, "portrait", LiveTV.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                mList.setLayoutManager(layoutManager);
                mList.setItemAnimator(new DefaultItemAnimator());
                mList.setAdapter(liveTvadapter);
                liveTvadapter.notifyDataSetChanged();
            }

            linearLayout.addView(topLayout);
            linearLayout.addView(mList);
            // Sections are only appended, never replaced, so each call adds one more block below
            // the earlier ones.
            ly_language_dynamic.addView(linearLayout);
        } catch (Exception e) {
            Log.e("language dynamic Exception =>", "" + e);
        }

    }

    /**
     * Per-category counterpart of popular_in_language. Unlike it, only the failure path stops the
     * shimmer; after a successful response that is left to Category.
     */
    private void popular_in_category(String cat_id, String CatName) {
        Call<LiveTVModel> call = BaseURL.getVideoAPI().live_tv_by_category(map, cat_id);
        call.enqueue(new Callback<LiveTVModel>() {
            @Override
            public void onResponse(Call<LiveTVModel> call, Response<LiveTVModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        LiveTVList = new ArrayList<>();
                        LiveTVList = response.body().getResult();
                        Log.e("MovieList", "" + LiveTVList.size());
                        if (LiveTVList.size() > 0) {
                            popular_category_dynamic(CatName, cat_id);
                        }
                    }
                } catch (Exception e) {
                    Log.e("LiveTv Exception==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<LiveTVModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Same construction as popular_language_dynamic, differing only in a 15 sp title instead of
     * 16, View All extras with name "category" and the captured cat_id, and ly_catgory_dynamic as
     * the target container.
     */
    private void popular_category_dynamic(String Catname, String cat_id) {
        try {
            Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface custom_font2 = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80, 1f);
            LinearLayout topLayout = new LinearLayout(getActivity());
            topLayout.setLayoutParams(params);

            LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            topLayoutParams.setMargins(10, 15, 12, 0);
            TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(topLayoutParams);
            txt_title.setText("" + getResources().getString(R.string.Popular_in) + " " + Catname);
            txt_title.setTypeface(custom_font);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            topLayout.addView(txt_title);

            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);
            LinearLayout viewBtnLayout = new LinearLayout(getActivity());
            viewBtnLayout.setLayoutParams(params3);
            viewBtnLayout.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams topLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            topLayoutParams3.setMarginEnd(17);
            TextView txt_viewAll2 = new TextView(getActivity());
            txt_viewAll2.setLayoutParams(topLayoutParams3);
            txt_viewAll2.setText("" + getResources().getString(R.string.View_All));
            txt_viewAll2.setGravity(Gravity.CENTER);
            txt_viewAll2.setTypeface(custom_font2);
            txt_viewAll2.setTextSize(14);
            txt_viewAll2.setGravity(Gravity.CENTER);
            txt_viewAll2.setTextColor(getResources().getColor(R.color.text_color));

            viewBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    Intent intent = new Intent(getActivity(), LiveTVListBy.class);
                    intent.putExtra("name", "category");
                    intent.putExtra("id", "" + cat_id);
                    intent.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + Catname);
                    startActivity(intent);
                }
            });
            viewBtnLayout.addView(txt_viewAll2);
            topLayout.addView(viewBtnLayout);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RecyclerView mList = new RecyclerView(getActivity());
            mList.setLayoutParams(layoutParams2);
            layoutParams2.setMargins(3, 3, 3, 3);

            if (LiveTVList.size() > 0) {
                liveTvadapter = new LiveTvadapter(getActivity(), LiveTVList, "portrait", LiveTV.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
                mList.setLayoutManager(layoutManager);
                mList.setItemAnimator(new DefaultItemAnimator());
                mList.setAdapter(liveTvadapter);
                liveTvadapter.notifyDataSetChanged();
            }

            linearLayout.addView(topLayout);
            linearLayout.addView(mList);
            ly_catgory_dynamic.addView(linearLayout);
        } catch (
                Exception e) {
            Log.e("category Dynamic Exception =>", "" + e);
        }

    }

    /**
     * Used when the adapter reports only a position: the id is read from LiveTVList at that
     * position, and at tap time that field holds the list from the most recently completed
     * language or category response.
     */
    @Override
    public void item_click(int position, String type) {
        Intent intent = new Intent(getActivity(), LiveTVDetails.class);
        intent.putExtra("id", LiveTVList.get(position).getId());
        startActivity(intent);
    }

    /**
     * Used when the adapter supplies the channel id itself, so the detail screen gets it without
     * consulting any list.
     */
    @Override
    public void item_click(int position, String id, String type) {
        Intent intent = new Intent(getActivity(), LiveTVDetails.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
