/*
 * Shows the plan chosen on the Subscription screen and charges for it. The plan's name, price and
 * id are read from static fields on Subscription. Tapping pay calls PaymentGateway.pay, and only a
 * paid result leads to add_transaction, which records the purchase on the server with the login
 * id, Subscription.subId and the price. A body status of 200 sets the premium flag in PrefManager
 * to "1" and closes the screen; any other server reply shows its message in txt_status. init binds
 * every view and builds the request map, so it runs before the listeners are set.
 */
package com.cyravan.laddu.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.HashMap;
import java.util.Map;

import paymentstub.PaymentGateway;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllPaymentActivity extends AppCompatActivity {

    TextView txt_plan_name, txt_plan_price, txt_pay, txt_status;
    LinearLayout ly_back;
    PrefManager prefManager;
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allpayment);
        init();

        // The empty-string prefix turns a null static value into the text "null" instead of
        // passing null to setText.
        txt_plan_name.setText("" + Subscription.Select_item_name);
        // The price always gets a fixed dollar prefix, e.g. a price of 99 shows as "$ 99".
        txt_plan_price.setText("$ " + Subscription.Select_item_price);

        ly_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Pay();
            }
        });
    }

    private void init() {
        try {
            map = new HashMap<>();
            // The map built by Utils.GetMap is passed as the first argument of the add_transaction
            // call.
            map = Utils.GetMap(AllPaymentActivity.this);
            prefManager = new PrefManager(AllPaymentActivity.this);
            ly_back = findViewById(R.id.ly_back);
            txt_plan_name = findViewById(R.id.txt_plan_name);
            txt_plan_price = findViewById(R.id.txt_plan_price);
            txt_pay = findViewById(R.id.txt_pay);
            txt_status = findViewById(R.id.txt_status);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    private void Pay() {
        // Hides any status left from an earlier attempt, so a retry starts with an empty status
        // line.
        txt_status.setVisibility(View.GONE);
        PaymentGateway.instance.pay(AllPaymentActivity.this, Subscription.Select_item_name,
                Subscription.Select_item_price, new PaymentGateway.Listener() {
                    @Override
                    public void onResult(boolean paid, String message) {
                        Log.e("payment", "paid => " + paid + " " + message);
                        // Only a paid result reaches the server; otherwise the user stays here and
                        // sees the not-completed text both in txt_status and in a toast.
                        if (paid) {
                            add_transaction();
                        } else {
                            txt_status.setText(getResources().getString(R.string.payment_not_completed));
                            txt_status.setVisibility(View.VISIBLE);
                            Toast.makeText(AllPaymentActivity.this, getResources().getString(R.string.payment_not_completed), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void add_transaction() {
        BaseURL.getVideoAPI().add_transaction(map, prefManager.getLoginId(), Subscription.subId,
                Subscription.Select_item_price).enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                try {
                    // Both the HTTP code and the status inside the body must be 200; e.g. HTTP 200
                    // with a body status of 400 takes the else branch and shows the server's
                    // message.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        // This is the value PlayClick on the detail screens compares, together
                        // with the show's own premium flag, before allowing playback.
                        prefManager.setPremiumID("1");
                        Toast.makeText(AllPaymentActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        txt_status.setText("" + response.body().getMessage());
                        txt_status.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A body that cannot be read is only logged, and the screen stays as it is.
                    Log.e("add_transaction", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                // A network failure is only logged; no status is shown on screen.
                Log.e("add_transaction", "onFailure => " + t.getMessage());
            }
        });
    }
}
