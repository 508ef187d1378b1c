/*
 * Shows the signed-in user's profile in editable fields and saves either the profile or a new
 * password through two separate requests. Get_Profile fills name, email and phone from the first
 * profile result when the screen opens. The two save buttons check their fields and then call
 * Update_Profile or Change_Password. Both save calls show the progress dialog and dismiss it on
 * any response or failure, and they show the server's message only for an HTTP 200.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.Model.ProfileModel.ProfileModel;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** App Settings (More, logged in): the user's profile fields and a new password. */
public class Settings extends AppCompatActivity {

    EditText et_fullname, et_email, et_phone, et_password;
    TextView txt_save, txt_save_password;
    ProgressDialog progressDialog;
    /**
     * Built by Utils.GetMap and passed as the first argument of every API call on this screen.
     */
    Map<String, String> map;
    PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        PrefManager.forceRTLIfSupported(getWindow(), Settings.this);
        init();
        // init must run before this call, because the callback writes into the edit texts that
        // init looks up.
        Get_Profile();

        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and email are checked after trimming, so text made only of spaces counts as
                // empty. Phone may be left blank.
                if (TextUtils.isEmpty(et_fullname.getText().toString().trim())) {
                    Toast.makeText(Settings.this, "Enter FullName", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    Toast.makeText(Settings.this, "Enter Email Address", Toast.LENGTH_SHORT).show();
                } else {
                    Update_Profile();
                }
            }
        });

        txt_save_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is not trimmed, so a password of only spaces passes this check and
                // is sent as typed.
                if (TextUtils.isEmpty(et_password.getText().toString())) {
                    Toast.makeText(Settings.this, "Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    Change_Password();
                }
            }
        });
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(Settings.this);
            prefManager = new PrefManager(Settings.this);
            progressDialog = new ProgressDialog(Settings.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            et_fullname = findViewById(R.id.et_fullname);
            et_email = findViewById(R.id.et_email);
            et_phone = findViewById(R.id.et_phone);
            et_password = findViewById(R.id.et_password);
            txt_save = findViewById(R.id.txt_save);
            txt_save_password = findViewById(R.id.txt_save_password);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    private void Get_Profile() {
        BaseURL.getVideoAPI().profile(map, "" + prefManager.getLoginId()).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                try {
                    // The fields are filled only when both the HTTP code and the body status are
                    // 200 and there is at least one result; otherwise they keep their layout
                    // defaults.
                    if (response.code() == 200 && response.body().getStatus() == 200
                            && response.body().getResult().size() > 0) {
                        // Only the first result is read, even when the list holds more than one.
                        et_fullname.setText(response.body().getResult().get(0).getFullname());
                        et_email.setText(response.body().getResult().get(0).getEmail());
                        et_phone.setText(response.body().getResult().get(0).getMobileNumber());
                    }
                } catch (Exception e) {
                    Log.e("Get_Profile", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                Log.e("Get_Profile", "onFailure => " + t.getMessage());
            }
        });
    }

    private void Update_Profile() {
        progressDialog.show();
        // Sends the login id with the trimmed field values. The id is built with "" + value, so a
        // null id is sent as "null".
        BaseURL.getVideoAPI().update_profile(map, "" + prefManager.getLoginId(),
                et_fullname.getText().toString().trim(), et_email.getText().toString().trim(),
                et_phone.getText().toString().trim()).enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                // Any HTTP 200 shows the server message, whether the body status reports success
                // or not.
                if (response.code() == 200) {
                    Toast.makeText(Settings.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Update_Profile", "onFailure => " + t.getMessage());
            }
        });
    }

    private void Change_Password() {
        progressDialog.show();
        BaseURL.getVideoAPI().change_password(map, et_password.getText().toString()).enqueue(new Callback<SuccessModel>() {
            @Override
            public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200) {
                    Toast.makeText(Settings.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // The field is cleared only when the status is 200, so a rejected password
                    // stays in the field for editing.
                    if (response.body().getStatus() == 200) {
                        et_password.setText("");
                    }
                }
            }

            @Override
            public void onFailure(Call<SuccessModel> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("Change_Password", "onFailure => " + t.getMessage());
            }
        });
    }
}
