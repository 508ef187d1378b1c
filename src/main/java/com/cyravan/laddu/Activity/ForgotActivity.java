/*
 * Screen that takes an email address and sends it to the server's forgotpassword call, then shows
 * the server's reply in a popup. A click on the send text checks that the trimmed email is not
 * empty, and ForgotPassword then queues the request behind a progress dialog. Each callback path
 * sets the shared flag before calling AlertMessage, which reads it to pick the popup. A success
 * popup closes the screen on OK, while a warning popup only closes itself so the user can try
 * again.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cyravan.laddu.Model.ForgotPassModel.ForgotPassModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotActivity extends AppCompatActivity
{
    String str_email;
    /**
     * True only when the HTTP code is 200 and the body's status is also 200. It is written just
     * before every AlertMessage call, so it always reflects the latest reply.
     */
    boolean flag=false;
    EditText et_email;
    TextView txt_send;
    PrefManager prefManager;
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    /**
     * Extra request parameters sent with the email. The empty HashMap made in init is replaced at
     * once by the map from Utils.GetMap.
     */
    Map<String, String> map;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView. Android throws if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forgot);
        // Must run before the listener below is attached, because txt_send is looked up inside
        // init.
        init();

        txt_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Trimming makes whitespace-only input count as empty, e.g. "   " becomes "" and
                // shows the warning instead of sending a request.
                str_email=et_email.getText().toString().trim();
                if (TextUtils.isEmpty(str_email))
                {
                    Toasty.warning(ForgotActivity.this, "Enter Email Address", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    ForgotPassword();
                }
            }
        });
    }

    /**
     * Any exception here is only logged. Fields assigned after the failing step stay null, so a
     * later click or request would fail on them.
     */
    public void init()
    {
        try
        {
            prefManager=new PrefManager(this);
            map=new HashMap<>();
            map=Utils.GetMap(this);
            progressDialog=new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            et_email=findViewById(R.id.et_email);
            txt_send=findViewById(R.id.txt_send);
        }
        catch (Exception e)
        {
            Log.e("init Exception ==>",""+e);
        }
    }

    public void ForgotPassword()
    {
        // Shown before the request is queued. Every callback path dismisses it first, so it cannot
        // stay on screen.
        progressDialog.show();
        Call<ForgotPassModel> modelCall= BaseURL.getVideoAPI().forgotpassword(map,str_email);
        // enqueue runs the call in the background. On Android, Retrofit delivers these callbacks
        // on the main thread, so the popups can be built directly inside them.
        modelCall.enqueue(new Callback<ForgotPassModel>()
        {
            @Override
            public void onResponse(Call<ForgotPassModel> call, Response<ForgotPassModel> response)
            {
                progressDialog.dismiss();
                // The body is read only for HTTP 200, and the server's own status is checked
                // separately. For example, HTTP 200 with status 400 gives a warning popup showing
                // the server's message.
                if (response.code()==200)
                {
                    flag=response.body().getStatus()==200;
                    AlertMessage(response.body().getMessage());
                }
                else
                {
                    flag=false;
                    // Uses the HTTP reason phrase. Prefixing with "" turns a null phrase into the
                    // text "null" rather than passing null on.
                    AlertMessage(""+response.message());
                }
            }
            @Override
            public void onFailure(Call<ForgotPassModel> call, Throwable t)
            {
                progressDialog.dismiss();
                flag=false;
                // Network or parsing failures land here, and a null exception message is shown as
                // "null".
                AlertMessage(""+t.getMessage());
            }
        });
    }

    public void AlertMessage(String message)
    {
        Log.e("message ==>", "" + message);
        // The flag selects both the icon and what OK does. Success closes the activity, while
        // failure leaves the typed email in place for another try.
        if (flag)
        {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.alert_dialog, null);
            // Focusable and sized to fill the window, so the popup covers the whole screen.
            final PopupWindow popupWindow = new PopupWindow(customView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setElevation(100.0f);
            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
            RoundedImageView rivDialog = customView.findViewById(R.id.riv_dialog);
            rivDialog.setImageResource(R.drawable.ic_success);
            TextView txt_title = customView.findViewById(R.id.txt_title);
            TextView txt_description = customView.findViewById(R.id.txt_description);
            Button btnnegative = customView.findViewById(R.id.btn_negative);
            Button btnpositive = customView.findViewById(R.id.btn_positive);
            txt_title.setText(getResources().getString(R.string.app_name));
            txt_description.setText(message);
            btnpositive.setText("OK");
            btnpositive.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    popupWindow.dismiss();
                    // Ends this screen after a successful request, returning to whichever screen
                    // opened it.
                    finish();
                }
            });
            // Only the OK button is used, so the second button is hidden.
            btnnegative.setVisibility(View.GONE);
        }
        else
        {
            inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View customView = inflater.inflate(R.layout.alert_dialog, null);
            final PopupWindow popupWindow = new PopupWindow(customView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            popupWindow.setElevation(100.0f);
            popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
            RoundedImageView rivDialog = customView.findViewById(R.id.riv_dialog);
            rivDialog.setImageResource(R.drawable.ic_warn);
            TextView txt_title = customView.findViewById(R.id.txt_title);
            TextView txt_description = customView.findViewById(R.id.txt_description);
            Button btnnegative = customView.findViewById(R.id.btn_negative);
            Button btnpositive = customView.findViewById(R.id.btn_positive);
            txt_title.setText(getResources().getString(R.string.app_name));
            txt_description.setText(message);
            btnpositive.setText("OK");
            btnpositive.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Only the popup closes, so the user can correct the email and send again.
                    popupWindow.dismiss();
                }
            });
            btnnegative.setVisibility(View.GONE);
        }
    }
}
