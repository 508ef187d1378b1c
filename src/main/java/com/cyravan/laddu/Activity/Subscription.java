/*
 * Shows the subscription plans fetched from the server in a one-column list, with a shimmer
 * placeholder shown until the request ends. When a plan is tapped, SubscriptionAdapter calls back
 * through the Watchinter remove_item method with the plan's position. The chosen plan's id, name
 * and price are then stored in public static fields. The screen then opens AllPaymentActivity if a
 * user is logged in, or LoginActivity if not.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.cyravan.laddu.Adapter.SubscriptionAdapter;
import com.cyravan.laddu.Interface.Watchinter;
import com.cyravan.laddu.Model.SubPlanModel.Result;
import com.cyravan.laddu.Model.SubPlanModel.SubPlanModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.AppAPI;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Watchinter so the adapter can report a tapped plan through remove_item; play is
 * required by the interface and does nothing here.
 */
public class Subscription extends AppCompatActivity implements Watchinter {

    TextView toolbar_title, txt_alread_buy;
    RecyclerView recycler_premium;
    LinearLayout ly_back;

    /**
     * Holds the plans from the last successful response; remove_item indexes into it, so it is
     * null until the first response arrives.
     */
    List<Result> SubList;
    SubscriptionAdapter subscriptionAdapter;
    ShimmerFrameLayout shimmer;
    PrefManager prefManager;
    Map<String, String> map;

    /**
     * Public static so the selected plan can be read from any class without intent extras; subId
     * is set only when a plan is tapped.
     */
    public static String subId, Select_item_price, Select_item_name, amount, create_time, currency_code, short_description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription);

        // Holds the common request parameters from Utils.GetMap, sent as the query map of
        // get_subscription.
        map = new HashMap<>();
        map = Utils.GetMap(Subscription.this);
        prefManager = new PrefManager(Subscription.this);

        shimmer = findViewById(R.id.shimmer);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Subscription");
        ly_back = findViewById(R.id.ly_back);
        recycler_premium = findViewById(R.id.recycler_premium);
        txt_alread_buy = findViewById(R.id.txt_alread_buy);

        // The request runs asynchronously, so the list is filled later in the callback, not during
        // onCreate.
        Get_subscription();

        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the shimmer animation runs only while the screen is in the
        // foreground.
        shimmer.startShimmer();
    }

    @Override
    public void onPause() {
        shimmer.stopShimmer();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (shimmer != null && shimmer.isShimmerVisible()) {
            shimmer.stopShimmer();
        }
        super.onDestroy();
    }

    /**
     * Called from both the response and the failure callback, so the placeholder is hidden however
     * the request ends.
     */
    public void StopShimmer() {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    private void Get_subscription() {

        AppAPI api = BaseURL.getVideoAPI();
        Call<SubPlanModel> call = api.get_subscription(map);
        call.enqueue(new Callback<SubPlanModel>() {
            @Override
            public void onResponse(Call<SubPlanModel> call, Response<SubPlanModel> response) {
                try {
                    // Both the HTTP code and the status field in the body must be 200; a null body
                    // throws, and the catch below logs it.
                    if (response.code() == 200 && response.body().getStatus() == 200) {

                        SubList = new ArrayList<>();
                        SubList = response.body().getResult();

                        // With an empty list no adapter is attached; only the shimmer is hidden.
                        if (SubList.size() > 0) {

                            // Preselects the first plan's price and name, so both have values
                            // before any tap.
                            Subscription.Select_item_price = SubList.get(0).getPrice();
                            Subscription.Select_item_name = SubList.get(0).getName();
                            // The activity is passed both as the Context and as the Watchinter
                            // listener that receives taps.
                            subscriptionAdapter = new SubscriptionAdapter(Subscription.this, SubList, "episode", Subscription.this);
                            // A span count of 1 lays the plans out in a single column.
                            recycler_premium.setLayoutManager(new GridLayoutManager(Subscription.this, 1));
                            recycler_premium.setItemAnimator(new DefaultItemAnimator());
                            recycler_premium.setAdapter(subscriptionAdapter);
                            subscriptionAdapter.notifyDataSetChanged();

                        }

                    } else {
                        Log.e("Code ==>", "" + response.code());
                    }
                } catch (Exception e) {
                    Log.e("get_subscription", "Exception => " + e);
                }

                // Runs after the try/catch, so the shimmer stops even when parsing throws.
                StopShimmer();
            }

            @Override
            public void onFailure(Call<SubPlanModel> call, Throwable t) {
                Log.e("get_subscription", "onFailure => " + t.getMessage());
                StopShimmer();
            }
        });
    }

    @Override
    public void remove_item(String position) {

        // The position arrives as a string and is parsed for each lookup; for example, "2" selects
        // the third plan in SubList.
        subId = SubList.get(Integer.parseInt(position)).getId();
        Select_item_name = SubList.get(Integer.parseInt(position)).getName();
        Select_item_price = SubList.get(Integer.parseInt(position)).getPrice();

        Log.e("subId =>", "" + subId);
        Log.e("Select_item_name==>", "" + Select_item_name);
        Log.e("Select_item_price==>", "" + Select_item_price);

        // A stored login id of "0" sends the user to LoginActivity; any other id goes straight to
        // payment.
        if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
            startActivity(new Intent(this,AllPaymentActivity.class));
        } else {
            startActivity(new Intent(Subscription.this, LoginActivity.class));
        }

    }

    @Override
    public void play(String item) {

    }
}
