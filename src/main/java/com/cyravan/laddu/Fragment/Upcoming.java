/*
 * Shows the upcoming-items list. On view creation, `init` binds the views and builds the request
 * parameter map, then `UpcomingList` fetches items with that map. The items go into a one-column
 * grid, or else a no-data layout is shown. A shimmer runs while the request is pending and is
 * stopped on response, failure, pause and destroy.
 */
package com.cyravan.laddu.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.UpcomingAdapter;
import com.cyravan.laddu.Model.UpcomingModel.Result;
import com.cyravan.laddu.Model.UpcomingModel.UpcomingModel;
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

public class Upcoming extends Fragment {
    ShimmerFrameLayout shimmer;
    RecyclerView rvUpcoming;
    UpcomingAdapter upcomingAdapter;
    List<Result> upcomingList;
    LinearLayout lyNoData;
    Map<String, String> map;
    PrefManager prefManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcomingfragment, container, false);
        PrefManager.forceRTLIfSupported(getActivity().getWindow(), getActivity());
        init(view);
        UpcomingList();
        return view;
    }

    private void init(View v) {
        try {
            map = new HashMap<>();
            // The new HashMap is replaced at once by the map from `Utils.GetMap`, which becomes
            // the request parameters.
            map = Utils.GetMap(getActivity());
            prefManager = new PrefManager(getActivity());
            // The `"" +` turns a null preference value into the text "null" rather than passing
            // null as the title.
            getActivity().setTitle("" + prefManager.getValue("app_name"));
            shimmer = v.findViewById(R.id.shimmer_tvhome);
            rvUpcoming = v.findViewById(R.id.rvUpcoming);
            lyNoData = v.findViewById(R.id.lyNoData);
        } catch (Exception e) { Log.e("init", "Exception => " + e); }
    }

    private void UpcomingList() {
        Utils.startShimmer(shimmer);
        BaseURL.getVideoAPI().upcoming(map).enqueue(new Callback<UpcomingModel>() {
            @Override
            public void onResponse(Call<UpcomingModel> call, Response<UpcomingModel> response) {
                try {
                    // Both the HTTP code and the body status must be 200, and the result must be
                    // non-empty, for the list to show. Every other answer shows `lyNoData`. A null
                    // body throws and is only logged, leaving both views as they were.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        if (response.body().getResult().size() > 0) {
                            upcomingList = new ArrayList<>();
                            upcomingList = response.body().getResult();
                            Log.e("upcomingList", "" + upcomingList.size());
                            // Passes the layout mode string "potrait" exactly as written, with a
                            // fresh adapter on each response.
                            upcomingAdapter = new UpcomingAdapter(getActivity(), upcomingList, "potrait");
                            rvUpcoming.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                            rvUpcoming.setAdapter(upcomingAdapter);
                            upcomingAdapter.notifyDataSetChanged();
                            rvUpcoming.setVisibility(View.VISIBLE);
                            lyNoData.setVisibility(View.GONE);
                        } else {
                            rvUpcoming.setVisibility(View.GONE);
                            lyNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvUpcoming.setVisibility(View.GONE);
                        lyNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("upcoming", "Exception => " + e);
                }
                // Placed after the try so the shimmer stops even when handling the response
                // throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<UpcomingModel> call, Throwable t) {
                Log.e("upcoming", "onFailure => " + t.getMessage());
                // A failed request shows the no-data layout, the same as an empty or non-200
                // answer.
                rvUpcoming.setVisibility(View.GONE);
                lyNoData.setVisibility(View.VISIBLE);
                Utils.stopShimmre(shimmer);
            }
        });
    }

    @Override
    public void onDestroy() {
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // No request is made on resume; the list is fetched again only when the view is created
        // again.
        super.onResume();
    }

    @Override
    public void onPause() {
        Utils.stopShimmre(shimmer);
        super.onPause();
    }
}
