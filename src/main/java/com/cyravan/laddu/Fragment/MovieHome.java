/*
 * Builds the movie home screen. After inflating the layout, it fires six independent Retrofit
 * requests for new arrivals, popular, categories, top picks, languages and premium movies. Each
 * callback fills a horizontal RecyclerView and shows or hides its section. Category and language
 * responses then issue one more request per entry, and each non-empty answer appends a generated
 * "Popular in" row to a dynamic container. All requests share the parameter map from Utils.GetMap,
 * and the per-entry callbacks share the MovieList and movieadapter fields. Taps on "view all"
 * headers, generated rows and adapter items start other activities with string extras.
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
import com.cyravan.laddu.Activity.CategoryList;
import com.cyravan.laddu.Activity.LanguageList;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.MovieListBy;
import com.cyravan.laddu.Adapter.BannerAdapter;
import com.cyravan.laddu.Adapter.CategoryAdapter;
import com.cyravan.laddu.Adapter.LanguageAdapter;
import com.cyravan.laddu.Adapter.Movieadapter;
import com.cyravan.laddu.Interface.OnItemClick;
import com.cyravan.laddu.Model.CategoryModel.CategoryModel;
import com.cyravan.laddu.Model.LanguageModel.LanguageModel;
import com.cyravan.laddu.Model.MovieModel.MovieModel;
import com.cyravan.laddu.Model.TvVideoModel.Result;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieHome extends Fragment implements View.OnClickListener, OnItemClick {

    /**
     * Fixed horizontal lists, one per section. Each gets its layout manager and adapter only when
     * its own request returns a non-empty list.
     */
    RecyclerView rv_newarrival_movie, rv_popular_movie, rv_toppickforyou, rv_category, rv_language, rv_premium_movie;
    /**
     * Section wrappers whose visibility the callbacks toggle. The two dynamic containers are never
     * shown or hidden here; they only receive rows built in code.
     */
    LinearLayout ly_newarrival_movie, ly_popular_movie, ly_toppickforyou, ly_category, ly_language, ly_premium_movie, ly_catgory_dynamic, ly_language_dynamic;
    /**
     * The six "view all" headers. init registers this fragment as the listener on every one, and
     * onClick tells them apart by view id.
     */
    LinearLayout ly_newarrival_all, ly_popular_all, ly_category_all, ly_toppickforyou_all, ly_language_all, ly_premovie_all;


    PrefManager prefManager;
    /**
     * Request parameters taken from Utils.GetMap in init and passed unchanged to every API call in
     * this class.
     */
    Map<String, String> map;
    ShimmerFrameLayout shimmer;
    /**
     * Holds only the adapter created most recently. Every section callback and every generated row
     * replaces it, so after loading it refers to whichever list was bound last. Each RecyclerView
     * keeps its own adapter, so replacing the field does not change lists already bound.
     */
    Movieadapter movieadapter;
    ViewPager mViewPager;
    /**
     * Cancelled in onDestroy when it is non-null.
     */
    Timer timer;
    BannerAdapter bannerAdapter;
    CategoryAdapter categoryAdapter;
    LanguageAdapter languageAdapter;


    /**
     * Each of these section lists is replaced by its own response body, and only the response that
     * arrives last for a section stays here.
     */
    List<com.cyravan.laddu.Model.MovieModel.Result> NewArrivalMovieList;
    List<com.cyravan.laddu.Model.MovieModel.Result> PopularMovieList;
    List<com.cyravan.laddu.Model.MovieModel.Result> TopPickList;
    List<com.cyravan.laddu.Model.MovieModel.Result> PremiumList;
    /**
     * Shared by the per-category and per-language callbacks. Each callback stores its result here
     * and then calls the row builder directly, which reads it. The value a row binds is therefore
     * the one its own response just stored.
     */
    List<com.cyravan.laddu.Model.MovieModel.Result> MovieList;
    /**
     * Declared for banner data but never filled by the requests in this class.
     */
    List<Result> BannerList;
    List<com.cyravan.laddu.Model.CategoryModel.Result> CategoryList;
    List<com.cyravan.laddu.Model.LanguageModel.Result> LanguageList;

    /**
     * Views are looked up in init before any request starts, because every callback writes to
     * those fields. The six calls only enqueue work, so sections fill in the order their responses
     * arrive, not the order written here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // machinery.
        View view = inflater.inflate(R.layout.moviefragment, container, false);

        init(view);

        NewArrivalMovie();
        PopularMovie();
        Category();
        Top_Pick_For_You();
        Language();
        PremiumMovie();

        return view;
    }

    /**
     * Looks up every view, builds the shared map and preference helper, sets the activity title,
     * and wires the view-all headers. Any exception stops the work at that step and is only
     * logged, so fields assigned after the failing line stay null.
     */
    public void init(View view) {
        try {
            map = new HashMap<>();
            // The empty HashMap created above is replaced straight away by the map returned from
            // Utils.GetMap.
            map = Utils.GetMap(getActivity());

            prefManager = new PrefManager(getActivity());

            mViewPager = view.findViewById(R.id.viewPager);
            shimmer = view.findViewById(R.id.shimmer);

            // Concatenating with an empty string gives the title the string form of the stored
            // value. A null value becomes the text "null" rather than being passed as null.
            getActivity().setTitle("" + prefManager.getValue("app_name"));


            rv_newarrival_movie = view.findViewById(R.id.rv_newarrival_movie);
            rv_popular_movie = view.findViewById(R.id.rv_popular_movie);
            rv_toppickforyou = view.findViewById(R.id.rv_toppickforyou);
            rv_category = view.findViewById(R.id.rv_category);
            rv_language = view.findViewById(R.id.rv_language);
            rv_premium_movie = view.findViewById(R.id.rv_premium_movie);


            ly_newarrival_movie = view.findViewById(R.id.ly_newarrival_movie);
            ly_popular_movie = view.findViewById(R.id.ly_popular_movie);
            ly_toppickforyou = view.findViewById(R.id.ly_toppickforyou);
            ly_category = view.findViewById(R.id.ly_category);
            ly_language = view.findViewById(R.id.ly_language);
            ly_premium_movie = view.findViewById(R.id.ly_premium_movie);

            ly_catgory_dynamic = view.findViewById(R.id.ly_catgory_dynamic);
            ly_language_dynamic = view.findViewById(R.id.ly_language_dynamic);

            ly_newarrival_all = view.findViewById(R.id.ly_newarrival_all);
            ly_popular_all = view.findViewById(R.id.ly_popular_all);
            ly_category_all = view.findViewById(R.id.ly_category_all);
            ly_toppickforyou_all = view.findViewById(R.id.ly_toppickforyou_all);
            ly_language_all = view.findViewById(R.id.ly_language_all);
            ly_premovie_all = view.findViewById(R.id.ly_premovie_all);

            // Registration only; the destination for each header is decided in onClick.
            ly_newarrival_all.setOnClickListener(this);
            ly_popular_all.setOnClickListener(this);
            ly_category_all.setOnClickListener(this);
            ly_toppickforyou_all.setOnClickListener(this);
            ly_language_all.setOnClickListener(this);
            ly_premovie_all.setOnClickListener(this);

        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }
    }


    /**
     * Each view-all header opens a full list. Movie sections go to MovieListBy with "name" naming
     * the list kind, an empty "id", and "lan_name" carrying the localized screen title. Categories
     * and languages open their own list screens instead. Any view id not matched by a case is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ly_newarrival_all:
                Intent newarrival = new Intent(getActivity(), MovieListBy.class);
                newarrival.putExtra("name", "new_arrival");
                newarrival.putExtra("id", "");
                newarrival.putExtra("lan_name", "" + getResources().getString(R.string.new_arrival_movie));
                startActivity(newarrival);
                break;

            case R.id.ly_popular_all:
                Intent popular = new Intent(getActivity(), MovieListBy.class);
                popular.putExtra("name", "popular");
                popular.putExtra("id", "");
                popular.putExtra("lan_name", "" + getResources().getString(R.string.popular_movie));
                startActivity(popular);
                break;

            case R.id.ly_category_all:
                Intent category = new Intent(getActivity(), CategoryList.class);
                // Type "2" and where "movie" match the "2" this fragment sends to get_category and
                // get_language, so the full list covers the same kind of entries as the strip.
                category.putExtra("type", "2");
                category.putExtra("where", "movie");
                startActivity(category);
                break;


            case R.id.ly_toppickforyou_all:
                Intent top = new Intent(getActivity(), MovieListBy.class);
                top.putExtra("name", "top_pick_for_you");
                top.putExtra("id", "");
                top.putExtra("lan_name", "" + getResources().getString(R.string.top_pick_for_you));
                startActivity(top);
                break;

            case R.id.ly_language_all:
                Intent language = new Intent(getActivity(), LanguageList.class);
                language.putExtra("type", "2");
                language.putExtra("where", "movie");
                startActivity(language);
                break;

            case R.id.ly_premovie_all:
                Intent premium = new Intent(getActivity(), MovieListBy.class);
                premium.putExtra("name", "premovie");
                premium.putExtra("id", "");
                premium.putExtra("lan_name", "" + getResources().getString(R.string.premium_movie));
                startActivity(premium);
                break;
        }
    }

    /**
     * Only defers to the superclass. All loading happens in onCreateView, so coming back to this
     * fragment does not reload or rebuild any section.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops the placeholder animation whenever the fragment leaves the foreground, whether or
        // not any request has finished.
        Utils.stopShimmre(shimmer);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The null check keeps onDestroy from throwing when no timer was ever created.
        if (timer != null) {
            timer.cancel();
        }
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }


    /*
    api for  get New Arrival movie
     **/

    private void NewArrivalMovie() {

        // Requests the latest movies. The section becomes visible only when the HTTP code is 200,
        // the body's own status is 200 and the list is non-empty; every other outcome hides it. An
        // exception while reading the body or binding is logged and leaves visibility as the
        // layout set it.
        BaseURL.getVideoAPI().latest_movie(map).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            // This empty list is replaced on the next line by the list from the
                            // response body.
                            NewArrivalMovieList = new ArrayList<>();

                            NewArrivalMovieList = response.body().getResult();
                            Log.e("NewArrivalMovieList", "" + NewArrivalMovieList.size());
                            if (NewArrivalMovieList.size() > 0) {
                                // "potrait" is the layout-type string handed to Movieadapter.
                                // Passing this fragment as the listener routes item taps to
                                // item_click.
                                movieadapter = new Movieadapter(getActivity(), NewArrivalMovieList, "potrait", MovieHome.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                rv_newarrival_movie.setLayoutManager(mLayoutManager);
                                rv_newarrival_movie.setItemAnimator(new DefaultItemAnimator());
                                rv_newarrival_movie.setAdapter(movieadapter);
                                // The adapter was just attached, so this refresh only confirms the
                                // full list to the RecyclerView.
                                movieadapter.notifyDataSetChanged();
                                ly_newarrival_movie.setVisibility(View.VISIBLE);
                            } else {
                                ly_newarrival_movie.setVisibility(View.GONE);
                            }
                        } else {
                            ly_newarrival_movie.setVisibility(View.GONE);
                        }
                    } else {
                        ly_newarrival_movie.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e("newArrival movie Exception ==>", "" + e);

                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                // On a network or parse failure the section is hidden and the placeholder stopped.
                // No retry is made.
                ly_newarrival_movie.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /*
   api for  get Popular movie
    **/
    private void PopularMovie() {
        // Requests popular movies, with the same three-step check as the other sections: HTTP 200,
        // body status 200, and a non-empty list.
        BaseURL.getVideoAPI().popular_movie(map).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            PopularMovieList = new ArrayList<>();

                            PopularMovieList = response.body().getResult();
                            Log.e("PopularMovieList", "" + PopularMovieList.size());
                            if (PopularMovieList.size() > 0) {
                                // Publishes the list through the static PrefManager.DataList,
                                // which outlives this fragment. It is only set when the list is
                                // non-empty, so an empty or failed response leaves any earlier
                                // value in place.
                                PrefManager.DataList = PopularMovieList;
                                movieadapter = new Movieadapter(getActivity(), PopularMovieList, "potrait", MovieHome.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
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
                    } else {
                        ly_popular_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("popular movie Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                ly_popular_movie.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /*
   api for  get Top Pick For You
    **/


    private void Top_Pick_For_You() {


        // Requests top picks with the same checks as the other movie sections. It binds with the
        // "episode" layout type, so its items can look different from the sections that pass
        // "potrait".
        BaseURL.getVideoAPI().top_pick_for_you_movie(map).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            TopPickList = new ArrayList<>();

                            TopPickList = response.body().getResult();
                            Log.e("TopPickList", "" + TopPickList.size());
                            if (TopPickList.size() > 0) {
                                movieadapter = new Movieadapter(getActivity(), TopPickList, "episode", MovieHome.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                rv_toppickforyou.setLayoutManager(mLayoutManager);
                                rv_toppickforyou.setItemAnimator(new DefaultItemAnimator());
                                rv_toppickforyou.setAdapter(movieadapter);
                                movieadapter.notifyDataSetChanged();
                                ly_toppickforyou.setVisibility(View.VISIBLE);
                            } else {
                                ly_toppickforyou.setVisibility(View.GONE);

                            }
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
            public void onFailure(Call<MovieModel> call, Throwable t) {
                ly_toppickforyou.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /*
     api for  get Category for movie
     **/


    private void Category() {
        // The second argument "2" selects which categories come back. On success, the strip is
        // bound with the "row" and "movie" strings, and a further request is queued for each
        // category.
        BaseURL.getVideoAPI().get_category(map, "2").enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            CategoryList = new ArrayList<>();

                            CategoryList = response.body().getResult();
                            Log.e("CategoryList", "" + CategoryList.size());

                            if (CategoryList.size() > 0) {
                                categoryAdapter = new CategoryAdapter(getActivity(), CategoryList, "row", "movie");
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                rv_category.setLayoutManager(mLayoutManager);
                                rv_category.setItemAnimator(new DefaultItemAnimator());
                                rv_category.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();
                                ly_category.setVisibility(View.VISIBLE);

                                // Fan-out step. With five categories, five more requests are
                                // queued at once. Their rows are appended to ly_catgory_dynamic in
                                // the order the responses arrive, which need not match the
                                // category order in the strip.
                                for (int i = 0; i < CategoryList.size(); i++) {
                                    popular_in_category(CategoryList.get(i).getId(), CategoryList.get(i).getCategoryName());
                                }
                            } else {
                                ly_category.setVisibility(View.GONE);
                            }
                        } else {
                            ly_category.setVisibility(View.GONE);
                        }
                    } else {
                        ly_category.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("Category Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                ly_category.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /*
    * api for  get Language for movie
    * */

    private void Language() {
        // Mirrors the category flow for languages, sending the same "2" type argument.
        BaseURL.getVideoAPI().get_language(map, "2").enqueue(new Callback<LanguageModel>() {
            @Override
            public void onResponse(Call<LanguageModel> call, Response<LanguageModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            LanguageList = new ArrayList<>();

                            LanguageList = response.body().getResult();
                            Log.e("LanguageList", "" + LanguageList.size());

                            if (LanguageList.size() > 0) {
                                languageAdapter = new LanguageAdapter(getActivity(), LanguageList, "row", "movie");
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                rv_language.setLayoutManager(mLayoutManager);
                                rv_language.setItemAnimator(new DefaultItemAnimator());
                                rv_language.setAdapter(languageAdapter);
                                languageAdapter.notifyDataSetChanged();
                                ly_language.setVisibility(View.VISIBLE);

                                // One popular_in_language request per language, with id and name
                                // taken from the same list entry. As with categories, rows appear
                                // in response order.
                                for (int i = 0; i < LanguageList.size(); i++) {
                                    popular_in_language(LanguageList.get(i).getId(), LanguageList.get(i).getName());
                                }
                            } else {
                                ly_language.setVisibility(View.GONE);
                            }
                        } else {
                            ly_language.setVisibility(View.GONE);
                        }
                    } else {
                        ly_language.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e("Language Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<LanguageModel> call, Throwable t) {
                ly_language.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /*
   api for  get Premium movie
    **/


    private void PremiumMovie() {
        // Requests premium movies, with the same visibility rules as the other fixed sections.
        BaseURL.getVideoAPI().premium_movies(map).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            PremiumList = new ArrayList<>();

                            PremiumList = response.body().getResult();
                            Log.e("PremiumList", "" + PremiumList.size());
                            if (PremiumList.size() > 0) {
                                movieadapter = new Movieadapter(getActivity(), PremiumList, "potrait", MovieHome.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                                rv_premium_movie.setLayoutManager(mLayoutManager);
                                rv_premium_movie.setItemAnimator(new DefaultItemAnimator());
                                rv_premium_movie.setAdapter(movieadapter);
                                movieadapter.notifyDataSetChanged();
                                ly_premium_movie.setVisibility(View.VISIBLE);
                            } else {
                                ly_premium_movie.setVisibility(View.GONE);

                            }
                        } else {
                            ly_premium_movie.setVisibility(View.GONE);
                        }
                    } else {
                        ly_premium_movie.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("Premium Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                ly_premium_movie.setVisibility(View.GONE);
                Utils.stopShimmre(shimmer);
            }
        });
    }


    /*
    api for  get cat wise popular movie
     **/
    private void popular_in_category(String cat_id, String CatName) {
        // Fetches movies for one category, passing an empty string as the third argument. Only an
        // answer with HTTP 200, body status 200 and a non-empty list builds a row. Any other
        // answer adds nothing and hides nothing, so a category with no movies simply gets no row.
        BaseURL.getVideoAPI().movie_by_category(map, cat_id, "").enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            // This empty list is overwritten on the next line by the response
                            // list.
                            MovieList = new ArrayList<>();

                            MovieList = response.body().getResult();
                            Log.e("MovieList", "" + MovieList.size());

                            if (MovieList.size() > 0) {

                                // Called inside the same callback that just stored MovieList.
                                // CatName and cat_id come from the enclosing call, which keeps
                                // each row tied to its own category even when responses come back
                                // out of order.
                                popular_category_dynamic(CatName, cat_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("popular_in_category Exception ==>", "" + e);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                // This callback stops the placeholder only on failure. A successful category
                // response leaves it to the other requests.
                Utils.stopShimmre(shimmer);
            }
        });
    }

    /**
     * Builds one generated row in code: a vertical container with a header (title plus view-all
     * box) above a horizontal RecyclerView over MovieList. The row is appended to
     * ly_catgory_dynamic. It must run right after MovieList holds this category's movies.
     * Typefaces are loaded from assets on every call. Any exception, such as a missing font asset,
     * is logged and the row is dropped.
     */
    private void popular_category_dynamic(String Catname, String cat_id) {
        try {
            Typeface tf_bold = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");

            LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout mainLayout = new LinearLayout(getActivity());
            mainLayout.setOrientation(LinearLayout.VERTICAL);

            mainLayout.setLayoutParams(layout_param);


            // The header is 60 high in pixels, because LayoutParams sizes are pixels. Its physical
            // height therefore changes with screen density.
            LinearLayout.LayoutParams tv_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    60, 1.0f);

            LinearLayout child_layout = new LinearLayout(getActivity());
            child_layout.setLayoutParams(tv_param);

            //TextView
            LinearLayout.LayoutParams tv_title_param = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            // Width 0 with weight 0.75, next to the view-all box's 0.25, gives the title three
            // quarters of the space left after margins. For example, with 1000 px left the title
            // gets 750 px and view-all 250 px.
            tv_title_param.setMargins(10, 15, 12, 0);

            TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(tv_title_param);

            // The title is the localized Popular_in string, a space, then the category name.
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + Catname);
            txt_title.setTypeface(tf_bold);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            // setTextSize with one argument uses scaled pixels, so this text follows the user's
            // font size while the margins stay fixed in pixels.
            txt_title.setTextSize(15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            child_layout.addView(txt_title);

            //TextView_View_ALL
            LinearLayout.LayoutParams tv_view_param = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);

            LinearLayout tv_view_child_layout = new LinearLayout(getActivity());
            tv_view_child_layout.setLayoutParams(tv_view_param);
            // Centers the view-all text inside its quarter of the header.
            tv_view_child_layout.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams tv_view_all_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // A pixel end margin keeps the view-all text off the row's trailing edge.
            tv_view_all_param.setMarginEnd(17);

            TextView txt_view_all = new TextView(getActivity());
            txt_view_all.setLayoutParams(tv_view_all_param);
            txt_view_all.setText(getResources().getString(R.string.View_All));
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTypeface(tf_regular);
            txt_view_all.setTextSize(14);
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTextColor(getResources().getColor(R.color.text_color));

            // The listener is on the whole view-all box, not just the text, so the entire quarter
            // is tappable. It opens MovieListBy with kind "category", this row's cat_id, and the
            // same title the header shows. cat_id and Catname are captured from this call, so
            // every row opens its own category.
            tv_view_child_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    String str_text = txt_title.getText().toString();
                    Log.e("str_text", "" + str_text.split("in")[1]);

                    Intent popular_by_category = new Intent(getActivity(), MovieListBy.class);
                    popular_by_category.putExtra("name", "category");
                    popular_by_category.putExtra("id", "" + cat_id);
                    popular_by_category.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + Catname);
                    startActivity(popular_by_category);

                }
            });

            tv_view_child_layout.addView(txt_view_all);
            child_layout.addView(tv_view_child_layout);


            LinearLayout.LayoutParams rv_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // A local that shares the field's name. The field rv_category still refers to the
            // category strip found in init.
            RecyclerView rv_category = new RecyclerView(getActivity());
            rv_category.setLayoutParams(rv_param);
            rv_param.setMargins(3, 3, 3, 3);

            // Always true when reached from popular_in_category, which only calls after the same
            // size check. If it were false, the row would still be added with an empty list.
            if (MovieList.size() > 0) {
                // Each generated row gets its own adapter over the MovieList reference from this
                // moment. A later response assigns a new list to MovieList, so this adapter keeps
                // the one it was given.
                movieadapter = new Movieadapter(getActivity(), MovieList, "portrait", MovieHome.this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rv_category.setLayoutManager(layoutManager);
                rv_category.setItemAnimator(new DefaultItemAnimator());
                rv_category.setAdapter(movieadapter);
                movieadapter.notifyDataSetChanged();

            }

            // The header is added first so the title sits above its movies.
            mainLayout.addView(child_layout);
            mainLayout.addView(rv_category);

            // Each call appends another row. Nothing in this class clears ly_catgory_dynamic
            // first, so running Category again would add rows a second time.
            ly_catgory_dynamic.addView(mainLayout);

        } catch (Exception e) {
            Log.e("category Dynamic Exception =>", "" + e);
        }
    }


    /*
    api for  get language wise popular movie
     **/
    private void popular_in_language(String lan_id, String LanName) {
        // Fetches movies for one language, with no extra argument. Only an answer with HTTP 200,
        // body status 200 and a non-empty list builds a row; any other answer leaves the screen
        // unchanged.
        BaseURL.getVideoAPI().movie_by_language(map, lan_id).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                try {
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            // Replaced on the next line by the response list.
                            MovieList = new ArrayList<>();

                            MovieList = response.body().getResult();
                            Log.e("MovieList", "" + MovieList.size());

                            if (MovieList.size() > 0) {

                                // Same ordering rule as for categories: the row builder reads
                                // MovieList while it still holds this language's result.
                                popular_language_dynamic(LanName, lan_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("popular_in_language Exception ==>", "" + e);
                }
                // Sits after the try/catch, so the placeholder stops after every language
                // response: with or without a row, and even after a logged exception. The first
                // language to answer ends the shimmer.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                Utils.stopShimmre(shimmer);

            }
        });
    }


    /**
     * Builds a language row with the same layout, fonts and sizes as the category builder. It
     * appends to ly_language_dynamic instead, and its view-all box opens a language list. As
     * there, any exception is logged and that language gets no row.
     */
    private void popular_language_dynamic(String LanName, String lan_id) {
        try {
            Typeface tf_bold = Typeface.createFromAsset(getActivity().getAssets(), "font/public_semibold.ttf");
            Typeface tf_regular = Typeface.createFromAsset(getActivity().getAssets(), "font/public_regular.ttf");


            LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout mainLayout = new LinearLayout(getActivity());
            mainLayout.setOrientation(LinearLayout.VERTICAL);

            mainLayout.setLayoutParams(layout_param);


            LinearLayout.LayoutParams tv_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    60, 1.0f);

            LinearLayout child_layout = new LinearLayout(getActivity());
            child_layout.setLayoutParams(tv_param);

            //TextView
            LinearLayout.LayoutParams tv_title_param = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.75f);
            // Same 0.75 weight split as the category header, so the title takes three quarters of
            // the space left after margins.
            tv_title_param.setMargins(10, 15, 12, 0);

            TextView txt_title = new TextView(getActivity());
            txt_title.setLayoutParams(tv_title_param);

            // The title is the localized Popular_in text followed by the language name.
            txt_title.setText(getResources().getString(R.string.Popular_in) + " " + LanName);
            txt_title.setTypeface(tf_bold);
            txt_title.setGravity(Gravity.CENTER_VERTICAL);
            txt_title.setTextSize(15);
            txt_title.setTextColor(getResources().getColor(R.color.text_color));
            child_layout.addView(txt_title);

            //TextView_View_ALL
            LinearLayout.LayoutParams tv_view_all_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The view-all text is built before its box here, unlike the category builder. Only
            // the final view tree matters, so the result is the same.
            tv_view_all_param.setMarginEnd(17);

            TextView txt_view_all = new TextView(getActivity());
            txt_view_all.setLayoutParams(tv_view_all_param);
            txt_view_all.setText(getResources().getString(R.string.View_All));
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTypeface(tf_regular);
            txt_view_all.setTextSize(14);
            txt_view_all.setGravity(Gravity.CENTER);
            txt_view_all.setTextColor(getResources().getColor(R.color.text_color));


            // The 0.25 weight gives the view-all box the remaining quarter of the header.
            LinearLayout.LayoutParams tv_view_param = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 0.25f);

            LinearLayout tv_view_child_layout = new LinearLayout(getActivity());
            tv_view_child_layout.setLayoutParams(tv_view_param);
            tv_view_child_layout.setGravity(Gravity.CENTER);

            // Opens MovieListBy with kind "language", this row's lan_id and the header title. Both
            // values are captured from this call, so every row opens its own language.
            tv_view_child_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("===>", "" + txt_title.getText().toString());
                    Intent popular_by_language = new Intent(getActivity(), MovieListBy.class);
                    popular_by_language.putExtra("name", "language");
                    popular_by_language.putExtra("id", "" + lan_id);
                    popular_by_language.putExtra("lan_name", getResources().getString(R.string.Popular_in) + " " + LanName);
                    startActivity(popular_by_language);

                }
            });

            tv_view_child_layout.addView(txt_view_all);
            child_layout.addView(tv_view_child_layout);

            LinearLayout.LayoutParams rv_param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Independent list for this row only. Its margins come from the rv_param object it was
            // given.
            RecyclerView rv_popular = new RecyclerView(getActivity());
            rv_popular.setLayoutParams(rv_param);
            rv_param.setMargins(3, 3, 3, 3);

            // Mirrors the caller's non-empty check, so this branch runs whenever the method is
            // reached from popular_in_language.
            if (MovieList.size() > 0) {
                movieadapter = new Movieadapter(getActivity(), MovieList, "portrait", MovieHome.this);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                rv_popular.setLayoutManager(layoutManager);
                rv_popular.setItemAnimator(new DefaultItemAnimator());
                rv_popular.setAdapter(movieadapter);
                movieadapter.notifyDataSetChanged();

            }


            mainLayout.addView(child_layout);
            mainLayout.addView(rv_popular);

            // Appended after any earlier language rows. Nothing here removes rows, so the
            // container grows by one per non-empty language response.
            ly_language_dynamic.addView(mainLayout);

        } catch (Exception e) {
            Log.e("language Dynamic Exception =>", "" + e);
        }
    }


    /**
     * Item taps from any Movieadapter built here open MovieDetails with the tapped id as
     * "movie_id". The position is not used.
     */
    @Override
    public void item_click(int pos, String id) {
        Intent intent = new Intent(getActivity(), MovieDetails.class);
        intent.putExtra("movie_id", id);
        startActivity(intent);
    }

    /**
     * Behaves exactly like the two-argument overload. The second id is ignored, and only the first
     * is passed as "movie_id".
     */
    @Override
    public void item_click(int pos, String id, String id1) {
        Intent intent = new Intent(getActivity(), MovieDetails.class);
        intent.putExtra("movie_id", id);
        startActivity(intent);

    }
}
