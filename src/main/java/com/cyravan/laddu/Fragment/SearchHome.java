/*
 * Builds the search screen: on view creation it binds the layout, requests the top-search list and
 * wires the search field, the scroll view and the browse shortcuts. `init` must run before
 * `Top_Search` and the listeners, because it fills `map` (the request parameters from
 * `Utils.GetMap`, sent with both Retrofit calls) and every view field those steps use. An editor
 * action trims the typed text and, if anything is left, `SearchAll` hides the browse, top and
 * recent sections and shows a shimmer. The response then fills a two-column grid, or else shows
 * the nothing-found layout with the browse section back. Clicks on the shortcut rows start the
 * channel, category or language activities.
 */
package com.cyravan.laddu.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Activity.CategoryList;
import com.cyravan.laddu.Activity.ChannelActivity;
import com.cyravan.laddu.Activity.LanguageList;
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

public class SearchHome extends Fragment implements View.OnClickListener {
    /**
     * The `ly_` fields are sections and buttons toggled between VISIBLE and GONE as the screen
     * moves between its browse and result states.
     */
    LinearLayout  ly_main, ly_search, ly_search_btn, ly_top_search, ly_recent_search;
    LinearLayout ly_browse, ly_channels, ly_languages, ly_categories;
    LinearLayout ly_nothing_found;
    EditText et_search;
    RecyclerView rv_top_search, rv_recent_search, rv_search_data;
    ShimmerFrameLayout shimmer_search_data, shimmer_search_main;
    SearchAdapter searchAdapter;
    TopSearchAdapter topSearchAdapter;

    PrefManager prefManager;
    /**
     * Assigned a new HashMap and then at once replaced by the map from `Utils.GetMap`, so only
     * that second map is ever sent.
     */
    Map<String , String > map;
    NestedScrollView nested_scrollview;
    /**
     * Holds the last trimmed query read by `Search_data`, kept even when it is empty and no
     * request is made.
     */
    String name;
    ProgressDialog progressDialog;
    LinearLayout ly_clear_text;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searchfragment, container, false);
        PrefManager.forceRTLIfSupported(getActivity().getWindow(),getActivity());
        // If `init` fails partway, the exception is only logged, and the views it did not reach
        // stay null for the listener setup below.
        init(view);
        Top_Search();

        // Every scroll change, however small, hides the soft keyboard.
        nested_scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
               hide_Keyboard();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                  Log.e("onChanged ==>" , ""+s.toString());
                  // The clear button shows for any non-empty text. INVISIBLE, unlike GONE, keeps
                  // its space in the row, so the field does not resize as it toggles.
                  if (s.toString().length() > 0){
                      ly_clear_text.setVisibility(View.VISIBLE);
                  }else {
                      ly_clear_text.setVisibility(View.INVISIBLE);
                  }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                 Log.e("beforeChanged ==>" , ""+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterChanged ==>" , ""+s.toString());
            }

        });


        // Any editor action runs the search, not only IME_ACTION_SEARCH; only the search action
        // also hides the keyboard first. Returning true marks the action as handled by this
        // listener.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_SEARCH){
                            hide_Keyboard();
                        }
                    try {
                            Search_data();
                        }catch (Exception e){
                            Log.e("Search","Exception => "+e);
                        }
                return true;
            }
        });

        return view;
    }
    /**
     * Binds all views and registers this fragment as click listener on five of them. The whole
     * body sits in one try, so an exception stops binding at that point and is only logged.
     */
    private void init(View v){
        try {
            map = new HashMap<>();
            map = Utils.GetMap(getActivity());
            prefManager = new PrefManager(getActivity());
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            nested_scrollview = v.findViewById(R.id.nested_scrollview);
            shimmer_search_main = v.findViewById(R.id.shimmer_search_main);
            shimmer_search_data = v.findViewById(R.id.shimmer_search_data);
            ly_main = v.findViewById(R.id.ly_main);
            ly_main.setVisibility(View.VISIBLE);
            rv_top_search = v.findViewById(R.id.rv_top_search);
            rv_recent_search = v.findViewById(R.id.rv_recent_search);
            rv_search_data = v.findViewById(R.id.rv_search_data);
            ly_search = v.findViewById(R.id.ly_search);
            ly_browse = v.findViewById(R.id.ly_browse);
            ly_top_search = v.findViewById(R.id.ly_top_search);
            ly_recent_search = v.findViewById(R.id.ly_recent_search);
            ly_channels = v.findViewById(R.id.ly_channels);
            ly_languages = v.findViewById(R.id.ly_languages);
            ly_categories = v.findViewById(R.id.ly_categories);
            ly_search_btn = v.findViewById(R.id.ly_search_btn);
            ly_clear_text = v.findViewById(R.id.ly_clear_text);
            ly_nothing_found = v.findViewById(R.id.ly_nothing_found);
            et_search = v.findViewById(R.id.et_search);

            ly_clear_text.setOnClickListener(this);
            ly_search_btn.setOnClickListener(this);
            ly_channels.setOnClickListener(this);
            ly_languages.setOnClickListener(this);
            ly_categories.setOnClickListener(this);

        }catch (Exception e){
            Log.e("init","Exception => "+e);
        }
    }

    @Override
    public void onClick(View view) {
        // `ly_search_btn` only moves focus to the field; the request itself starts from the editor
        // action.
        switch (view.getId()){

            case R.id.ly_search_btn:
                et_search.requestFocus();
                break;

            case R.id.ly_channels:
                startActivity(new Intent(getActivity() , ChannelActivity.class));
                break;

            case R.id.ly_categories:
                // Each list activity gets two string extras, "type" and "where": "2" and "tv" for
                // categories, "4" and "movie" for languages.
                Intent intent = new Intent(getActivity() , CategoryList.class);
                intent.putExtra("type",  "2");
                intent.putExtra("where",  "tv");
                startActivity(intent);
                break;

            case R.id.ly_languages:
                intent = new Intent(getActivity() , LanguageList.class);
                intent.putExtra("type",  "4");
                intent.putExtra("where",  "movie");
                startActivity(intent);
                break;

            case R.id.ly_clear_text:
                // `setText("")` fires the TextWatcher with empty text, which hides the clear
                // button again. Results already shown stay on screen.
                et_search.setText("");
                break;

        }
    }

    /**
     * The query is trimmed first, so input such as "  " becomes "" and sends no request.
     */
    private void Search_data() {
       name = et_search.getText().toString().trim();
       if (!name.equals("")){
           Log.e("search_text",""+name);
          try {
          SearchAll(name);
          }catch (Exception e){
              Log.e("error_search",""+e.getMessage());
          }
       }

    }

    /**
     * Replaced on each non-empty search response; the adapter is built on this list.
     */
    List<Result> SearchDataList;
    /**
     * Sets the searching state before the request. Top and recent search sections are hidden here
     * and nothing in this file shows them again. Empty or failed results bring back only the
     * browse section.
     */
    private void SearchAll(String searchText) {
        ly_search.setVisibility(View.VISIBLE);
        ly_nothing_found.setVisibility(View.GONE);
        ly_browse.setVisibility(View.GONE);
        ly_top_search.setVisibility(View.GONE);
        ly_recent_search.setVisibility(View.GONE);

        Utils.startShimmer(shimmer_search_data);
        BaseURL.getVideoAPI().searchAll(map , "" + searchText).enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                // The shimmer stops before the try, so it ends even if reading the body throws.
                Utils.stopShimmre(shimmer_search_data);
                try {
                    // Both the HTTP code and the body's own status must be 200. Any other code, or
                    // a zero-size result, shows nothing-found and browse. A null body throws
                    // inside the try and is only logged, leaving the pre-request layout in place.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (response.body().getResult().size() > 0) {
                            Log.e("==>" , ""+response.body().getResult().get(0).getName());
                            SearchDataList = new ArrayList<>();
                            SearchDataList = response.body().getResult();
                            Log.e("SearchDataList", "size => "+SearchDataList.size());
                            searchAdapter = new SearchAdapter(getActivity(), SearchDataList);
                            // A new adapter and layout manager are set on each response, so new
                            // results replace the old ones rather than adding to them.
                            rv_search_data.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
                            rv_search_data.setItemAnimator(new DefaultItemAnimator());
                            rv_search_data.setAdapter(searchAdapter);
                            searchAdapter.notifyDataSetChanged();
                            rv_search_data.setVisibility(View.VISIBLE);
                            ly_search.setVisibility(View.VISIBLE);
                            ly_nothing_found.setVisibility(View.GONE);
                        } else {
                            ly_nothing_found.setVisibility(View.VISIBLE);
                            ly_search.setVisibility(View.GONE);
                            ly_browse.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ly_nothing_found.setVisibility(View.VISIBLE);
                        ly_search.setVisibility(View.GONE);
                        ly_browse.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){ Log.e("searchAll","Exception => "+e); }

            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                Log.e("searchAll", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer_search_data);
                ly_nothing_found.setVisibility(View.VISIBLE);
                ly_search.setVisibility(View.GONE);
                ly_browse.setVisibility(View.VISIBLE);

            }
        });
    }

    List<com.cyravan.laddu.Model.TopSearchModel.Result> TopSearchList;

    /**
     * Runs once per view creation. The shimmer is stopped after the try, so an exception while
     * reading the response still ends it. A non-200 or empty answer leaves `rv_top_search` without
     * an adapter, and no placeholder is shown.
     */
    private void Top_Search() {
        Utils.startShimmer(shimmer_search_main);
        BaseURL.getVideoAPI().topSearch(map).enqueue(new Callback<TopSearchModel>() {
            @Override
            public void onResponse(Call<TopSearchModel> call, Response<TopSearchModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        Log.e("==>" , ""+response.body().getResult().get(0).getName());
                        if (response.body().getResult().size() > 0) {
                            TopSearchList = new ArrayList<>();
                            TopSearchList = response.body().getResult();
                            topSearchAdapter = new TopSearchAdapter(getActivity(), TopSearchList);
                            // A one-column grid, so top searches appear as a single vertical list.
                            rv_top_search.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
                            rv_top_search.setAdapter(topSearchAdapter);
                            rv_top_search.setItemAnimator(new DefaultItemAnimator());
                            topSearchAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e){  Log.e("topSearch","Exception => "+e); }
                Utils.stopShimmre(shimmer_search_main);
            }

            @Override
            public void onFailure(Call<TopSearchModel> call, Throwable t) {
                Log.e("topSearch", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer_search_main);

            }
        });
    }

    /**
     * Uses the window token of the activity's currently focused view. With nothing focused, the
     * keyboard is left as it is.
     */
    private void hide_Keyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        // Only the main shimmer is checked here. The search-data shimmer is stopped by the search
        // callbacks.
        if ( shimmer_search_main != null && shimmer_search_main.isShimmerVisible()){
            Utils.stopShimmre(shimmer_search_main);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the main shimmer on every resume, whether or not the top-search request has
        // finished; `onPause` stops it again.
        shimmer_search_main.startShimmer();
    }

    @Override
    public void onPause() {

        Utils.stopShimmre(shimmer_search_main);
        super.onPause();

    }
}
