/*
 * Runs a search screen. On start it loads a top-search list into a one-column list behind a
 * shimmer placeholder. An editor action on the text field sends the trimmed query to searchAll and
 * shows the results in a two-column grid, or a nothing-found panel otherwise. Five panels share
 * the screen: ly_search, ly_nothing_found, ly_browse, ly_top_search and ly_recent_search.
 * SearchAll, its callbacks and the cancel button switch their visibility between a browse state
 * and a results state. init must run before Top_Search and before the listeners in onCreate, since
 * all of them use the views and the request map it assigns. One onClick switch handles the buttons
 * registered in init.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.SearchAdapter;
import com.cyravan.laddu.Adapter.TopSearchAdapter;
import com.cyravan.laddu.Model.SearchModel.Result;
import com.cyravan.laddu.Model.SearchModel.SearchModel;
import com.cyravan.laddu.Model.TopSearchModel.TopSearchModel;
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
 * Because the activity is itself the click listener, the six views registered in init all reach
 * the single onClick below.
 */
public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    NestedScrollView nested_scrollview;
    ShimmerFrameLayout shimmer_search_main, shimmer_search_data;
    LinearLayout ly_main, ly_categories, ly_languages, ly_channels, ly_search, ly_browse, ly_recent_search, ly_top_search, ly_nothing_found,ly_search_btn,ly_clear_text;
    RecyclerView rv_top_search, rv_recent_search, rv_search_data;
    EditText et_search;
    TextView txt_cancel;
    /**
     * This holds the trimmed query from the last editor action. It is read only when the search is
     * started.
     */
    String name;
    /**
     * This request map comes from Utils.GetMap and is passed to both the topSearch and searchAll
     * calls.
     */
    Map<String, String> map;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    /**
     * The type is fully qualified because the imported Result belongs to the search model. The
     * top-search list uses a different Result type.
     */
    List<com.cyravan.laddu.Model.TopSearchModel.Result> TopSearchList;
    TopSearchAdapter topSearchAdapter;
    List<Result> SearchDataList;
    SearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchactivity);

        // init runs first because Top_Search's callbacks use map and rv_top_search. The listeners
        // below also need nested_scrollview and et_search to be assigned.
        init();
        Top_Search();

        // Any scroll of the page, in any direction, hides the soft keyboard.
        nested_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                hide_Keyboard();
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("beforeChanged ==>", "" + charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("onChanged ==>", "" + charSequence.toString());
                // The clear button shows only while the field holds text. INVISIBLE keeps its
                // space in the layout, so the search bar does not shift as the user types.
                if (charSequence.toString().length() > 0) {
                    ly_clear_text.setVisibility(View.VISIBLE);
                } else {
                    ly_clear_text.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("afterChanged ==>", "" + editable.toString());
            }
        });


        // Every editor action starts a search, not only the search key. The keyboard is hidden
        // only for IME_ACTION_SEARCH. Returning true consumes the action so the IME does not
        // handle it further.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hide_Keyboard();
                }

                try {
                    Search_data();
                } catch (Exception e) {
                    Log.e("Search Exception==>", "" + e);
                }

                return true;
            }
        });
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(SearchActivity.this);
            prefManager = new PrefManager(SearchActivity.this);
            progressDialog = new ProgressDialog(SearchActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            nested_scrollview = findViewById(R.id.nested_scrollview);
            shimmer_search_main = findViewById(R.id.shimmer_search_main);
            shimmer_search_data = findViewById(R.id.shimmer_search_data);
            ly_main = findViewById(R.id.ly_main);
            // The main layout is made visible when the screen opens.
            ly_main.setVisibility(View.VISIBLE);
            rv_top_search = findViewById(R.id.rv_top_search);
            rv_recent_search = findViewById(R.id.rv_recent_search);
            rv_search_data = findViewById(R.id.rv_search_data);
            ly_search = findViewById(R.id.ly_search);
            ly_browse = findViewById(R.id.ly_browse);
            ly_top_search = findViewById(R.id.ly_top_search);
            ly_recent_search = findViewById(R.id.ly_recent_search);
            ly_channels = findViewById(R.id.ly_channels);
            ly_languages = findViewById(R.id.ly_languages);
            ly_categories = findViewById(R.id.ly_categories);
            ly_search_btn = findViewById(R.id.ly_search_btn);
            ly_clear_text = findViewById(R.id.ly_clear_text);
            ly_nothing_found = findViewById(R.id.ly_nothing_found);

            et_search = findViewById(R.id.et_search);
            txt_cancel = findViewById(R.id.txt_cancel);
            txt_cancel.setOnClickListener(this);
            ly_clear_text.setOnClickListener(this);
            ly_search_btn.setOnClickListener(this);
            ly_channels.setOnClickListener(this);
            ly_languages.setOnClickListener(this);
            ly_categories.setOnClickListener(this);

        } catch (Exception e) {
            Log.e("init Exception ==>", "" + e);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_clear_text:
                // Setting empty text fires onTextChanged, which hides ly_clear_text again.
                et_search.setText("");
                break;
            case R.id.ly_search_btn:
                // This only moves focus to the field. A search starts only through the editor
                // action.
                et_search.requestFocus();
                break;
            case R.id.ly_channels:
                startActivity(new Intent(SearchActivity.this, ChannelActivity.class));
                break;
            case R.id.ly_languages:
                Intent i1 = new Intent(SearchActivity.this, LanguageList.class);
                // The two extras are passed as strings to the list screen. Categories use the same
                // keys below with a different type value.
                i1.putExtra("type", "4");
                i1.putExtra("where", "tv");
                startActivity(i1);
                break;
            case R.id.ly_categories:
                Intent i = new Intent(SearchActivity.this, CategoryList.class);
                i.putExtra("type", "2");
                i.putExtra("where", "tv");
                startActivity(i);
                break;
            // Cancel has two behaviours. With text present, it clears the field and returns the
            // panels to the browse state. With an empty field, it closes the screen using the same
            // slide animation as back.
            case R.id.txt_cancel:
                if (et_search.getText().toString().length() > 0) {
                    et_search.setText("");
                    et_search.setCursorVisible(false);
                    hide_Keyboard();
                    ly_search.setVisibility(View.GONE);
                    ly_nothing_found.setVisibility(View.GONE);
                    ly_browse.setVisibility(View.VISIBLE);
                    ly_top_search.setVisibility(View.VISIBLE);
                    ly_recent_search.setVisibility(View.GONE);
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                }
                break;
        }
    }

    private void Search_data() {
        // Trimming means a query of only spaces becomes "" and sends no request.
        name = et_search.getText().toString().trim();

        if (!name.equals("")) {
            Log.e("search_text", "" + name);
            try {
                SearchAll(name);
            } catch (Exception e) {
                Log.e("error_search", "" + e.getMessage());
            }
        }
    }

    private void SearchAll(String name) {
        // The panels switch to the results state before the request is sent, so the data shimmer
        // is visible while waiting.
        ly_search.setVisibility(View.VISIBLE);
        ly_nothing_found.setVisibility(View.GONE);
        ly_browse.setVisibility(View.GONE);
        ly_top_search.setVisibility(View.GONE);
        ly_recent_search.setVisibility(View.GONE);

        Utils.startShimmer(shimmer_search_data);
        Call<SearchModel> call = BaseURL.getVideoAPI().searchAll(map, "" + name);
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                // The shimmer is stopped before the try block, so it stops even if reading the
                // body throws.
                Utils.stopShimmre(shimmer_search_data);
                try {
                    // A result needs both HTTP 200 and a body status of 200. Any other combination
                    // shows the nothing-found panel with browse.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (response.body().getResult().size() > 0) {
                            Log.e("==>", "" + response.body().getResult().get(0).getName());
                            // Each search builds a new adapter and layout manager, which replaces
                            // the grid from the previous query.
                            SearchDataList = new ArrayList<>();
                            SearchDataList = response.body().getResult();
                            searchAdapter = new SearchAdapter(SearchActivity.this, SearchDataList);
                            // Results are laid out two per row, scrolling vertically.
                            rv_search_data.setLayoutManager(new GridLayoutManager(SearchActivity.this, 2, GridLayoutManager.VERTICAL, false));
                            rv_search_data.setItemAnimator(new DefaultItemAnimator());
                            rv_search_data.setAdapter(searchAdapter);
                            searchAdapter.notifyDataSetChanged();

                            rv_search_data.setVisibility(View.VISIBLE);
                            ly_search.setVisibility(View.VISIBLE);

                        } else {
                            // An empty result list shows nothing-found and brings back the browse
                            // panel while hiding the results.
                            ly_nothing_found.setVisibility(View.VISIBLE);
                            ly_search.setVisibility(View.GONE);
                            ly_browse.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ly_nothing_found.setVisibility(View.VISIBLE);
                        ly_search.setVisibility(View.GONE);
                        ly_browse.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("searchAll", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                // On a network failure the panels are set exactly as for an empty result.
                Log.e("searchAll", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer_search_data);
                ly_nothing_found.setVisibility(View.VISIBLE);
                ly_search.setVisibility(View.GONE);
                ly_browse.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends one top-search request when the screen is created. When both status checks pass and
     * the list is non-empty, the list fills a one-column grid. Both callbacks then hide the main
     * shimmer, whatever the outcome.
     */
    private void Top_Search() {
        Call<TopSearchModel> call = BaseURL.getVideoAPI().topSearch(map);
        call.enqueue(new Callback<TopSearchModel>() {
            @Override
            public void onResponse(Call<TopSearchModel> call, Response<TopSearchModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (response.body().getResult().size() > 0) {
                            Log.e("==>", "" + response.body().getResult().get(0).getName());
                            TopSearchList = new ArrayList<>();
                            TopSearchList = response.body().getResult();
                            if (TopSearchList != null && TopSearchList.size() > 0) {
                                topSearchAdapter = new TopSearchAdapter(SearchActivity.this, TopSearchList);
                                rv_top_search.setLayoutManager(new GridLayoutManager(SearchActivity.this, 1, GridLayoutManager.VERTICAL, false));
                                rv_top_search.setAdapter(topSearchAdapter);
                                rv_top_search.setItemAnimator(new DefaultItemAnimator());
                                topSearchAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                } catch (Exception e) {
                    Log.e("topSearch", "Exception => " + e);
                }
                // These lines sit after the try/catch, so the placeholder is removed on success,
                // on a non-200 reply and on an exception alike.
                shimmer_search_main.stopShimmer();
                shimmer_search_main.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TopSearchModel> call, Throwable t) {
                Log.e("topSearch", "onFailure => " + t.getMessage());
                shimmer_search_main.stopShimmer();
                shimmer_search_main.setVisibility(View.GONE);
            }
        });
    }

    private void hide_Keyboard() {
        // The window token of the focused view is needed to hide the keyboard. If nothing has
        // focus, nothing happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where the shimmer view was never assigned. The shimmer is
        // stopped only while it is running.
        if (shimmer_search_main != null && shimmer_search_main.isShimmerVisible()) {
            shimmer_search_main.stopShimmer();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The main shimmer starts on each resume and is stopped in onPause, so its animation runs
        // only while the screen is in the foreground.
        shimmer_search_main.startShimmer();
    }

    @Override
    public void onPause() {
        shimmer_search_main.stopShimmer();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel with an empty field: it closes the screen with the slide-down
        // animation.
        finish();
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
    }
}
