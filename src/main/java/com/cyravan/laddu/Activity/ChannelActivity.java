/*
 * Lists popular channels from popular_channel in a two-column grid, built with ChannelAdapter in
 * "portrait" mode. onCreate binds the views in init, which also sets the back button to close the
 * screen. It then starts the request straight away. A shimmer placeholder runs until the response
 * or the failure arrives.
 */
package com.cyravan.laddu.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.ChannelAdapter;
import com.cyravan.laddu.Model.ChannelModel.ChannelModel;
import com.cyravan.laddu.Model.ChannelModel.Result;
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

public class ChannelActivity extends AppCompatActivity {
    TextView toolbar_title;
    LinearLayout ly_back;
    RecyclerView rv_channel;
    ShimmerFrameLayout shimmer;
    ChannelAdapter channelAdapter;
    List<Result> ChannelList;
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetvlistby);
        init();
        Channel();
    }

    /**
     * Unlike the other screens, this init also wires the back button, so the listener is set
     * before any data loads.
     */
    public void init() {
        map = new HashMap<>();
        map = Utils.GetMap(ChannelActivity.this);
        PrefManager.forceRTLIfSupported(getWindow(), ChannelActivity.this);
        shimmer = findViewById(R.id.shimmer);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.channels));
        ly_back = findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The grid uses the rv_latest_live view of the livetvlistby layout.
        rv_channel = findViewById(R.id.rv_latest_live);
    }

    private void Channel() {
        Utils.startShimmer(shimmer);
        Call<ChannelModel> call = BaseURL.getVideoAPI().popular_channel(map);
        call.enqueue(new Callback<ChannelModel>() {
            @Override
            public void onResponse(@NonNull Call<ChannelModel> call, @NonNull Response<ChannelModel> response) {
                // Only HTTP 200 with a body status of 200 fills the grid; an empty result still
                // gets an adapter, which simply shows no cells.
                if (response.code() == 200 && response.body().getStatus() == 200) {
                    ChannelList = new ArrayList<>();
                    ChannelList = response.body().getResult();
                    Log.e("ChannelList", "" + ChannelList.size());
                    channelAdapter = new ChannelAdapter(ChannelActivity.this, ChannelList, "portrait");
                    // Two columns, e.g. five channels fill two rows and one cell of a third row.
                    rv_channel.setLayoutManager(new GridLayoutManager(ChannelActivity.this, 2));
                    rv_channel.setItemAnimator(new DefaultItemAnimator());
                    rv_channel.setAdapter(channelAdapter);
                    channelAdapter.notifyDataSetChanged();
                }
                // Stopped whatever the status, so a non-200 reply leaves an empty grid without the
                // placeholder.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(@NonNull Call<ChannelModel> call, @NonNull Throwable t) {
                // A failure only stops the placeholder; nothing is logged or shown.
                Utils.stopShimmre(shimmer);
            }
        });
    }
}
