/*
 * Shows one season's episodes in a horizontal list. The page's adapter is published to the static
 * `TVShowDetails.tvShowSeasonAdpater` field whenever the page is the visible one, both when its
 * view is built and when `setUserVisibleHint` later marks it visible.
 */
package com.cyravan.laddu.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Adapter.TVShowSeasonAdpater;
import com.cyravan.laddu.Model.TvSessionDetailsModel.Result;
import com.cyravan.laddu.R;

import java.util.ArrayList;
import java.util.List;

public class TVShowSeasonFragment extends Fragment {
    /**
     * Stored by reference from the constructor and handed to the adapter when the view is created.
     */
    List<Result> episodeList;
    RecyclerView rv_show_season;
    TVShowSeasonAdpater adapter;


    /** Used when Android recreates the page, as after a rotation. */
    public TVShowSeasonFragment() {
        this(new ArrayList<>());
    }

    public TVShowSeasonFragment(List<Result> episodeList) {
        this.episodeList = episodeList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tvshow_season, container, false);
        Log.e("==>" , "OnCreateView");

        rv_show_season =view.findViewById(R.id.rv_show_season);

        adapter = new TVShowSeasonAdpater( episodeList );
        // the activity refreshes the adapter of the page shown (each season page has its own list)
        if (getUserVisibleHint()) TVShowDetails.tvShowSeasonAdpater = adapter;
        rv_show_season.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_show_season.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before `onCreateView` has built the adapter. The null check skips
        // that case, and the check after the adapter is built covers it instead.
        if (isVisibleToUser && adapter != null) TVShowDetails.tvShowSeasonAdpater = adapter;
    }
}
