/*
 * Signs a user in with email and password. The login tap checks that both fields are filled, then
 * Login sends them with TYPE_EMAIL and the request map. On HTTP 200 the server message is shown in
 * a toast. A body status of 200 also stores the first result's id, name, email, phone and auth
 * token in PrefManager and replaces this screen with MainActivity. A progress dialog covers the
 * request and is dismissed on both response and failure.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyravan.laddu.Model.LoginRegister.LoginRegiModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /** Login type of an email and password account (the type Registration's users have). */
    private static final String TYPE_EMAIL = "1";

    TextView txt_login, txt_signup, txt_forgot;
    EditText et_email, et_password;
    String str_email, str_password;
    ProgressDialog progressDialog;
    Map<String, String> map;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.FullScreen(LoginActivity.this);
        setContentView(R.layout.activity_login);
        PrefManager.forceRTLIfSupported(getWindow(), LoginActivity.this);
        init();

        txt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, Registration.class));
            }
        });

        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
            }
        });

        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed but the password is taken as typed, so leading or trailing
                // spaces in a password are kept.
                str_email = et_email.getText().toString().trim();
                str_password = et_password.getText().toString();
                // The email is checked first; with both fields empty, only the email prompt shows.
                if (TextUtils.isEmpty(str_email)) {
                    Toast.makeText(LoginActivity.this, "Enter Email Address", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(str_password)) {
                    Toast.makeText(LoginActivity.this, "Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    Login();
                }
            }
        });
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(LoginActivity.this);
            prefManager = new PrefManager(LoginActivity.this);
            // Built once here and reused for every attempt; touches outside it do not close it, so
            // the user waits for the result.
            progressDialog = new ProgressDialog(LoginActivity.this, R.style.AlertDialogDanger);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            et_email = findViewById(R.id.et_email);
            et_password = findViewById(R.id.et_password);
            txt_login = findViewById(R.id.txt_login);
            txt_signup = findViewById(R.id.txt_signup);
            txt_forgot = findViewById(R.id.txt_forgot);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    private void Login() {
        progressDialog.show();
        BaseURL.getVideoAPI().login(map, str_email, str_password, TYPE_EMAIL).enqueue(new Callback<LoginRegiModel>() {
            @Override
            public void onResponse(Call<LoginRegiModel> call, Response<LoginRegiModel> response) {
                // Dismissed before anything else, so the dialog closes whatever happens below,
                // including an exception.
                progressDialog.dismiss();
                try {
                    if (response.code() == 200) {
                        // Shown for any HTTP 200, e.g. a reply with a non-200 body status still
                        // shows the server's text while the user stays on this screen.
                        Toast.makeText(LoginActivity.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getStatus() == 200) {
                            // Only the first user in the result is stored.
                            com.cyravan.laddu.Model.LoginRegister.Result user = response.body().getResult().get(0);
                            // A stored id other than "0" is what MainActivity and the detail
                            // screens treat as logged in.
                            prefManager.setLoginId("" + user.getId());
                            prefManager.setValue("fullname", "" + user.getFullname());
                            prefManager.setValue("Email", "" + user.getEmail());
                            prefManager.setValue("phone", "" + user.getMobileNumber());
                            prefManager.setValue("auth_token", "" + user.getAuthToken());

                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // Closing this screen keeps it off the back stack, so pressing back in
                            // MainActivity does not return to the login form.
                            finish();
                        }
                    }
                } catch (Exception e) {
                    Log.e("Login", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<LoginRegiModel> call, Throwable t) {
                // A network failure closes the dialog and is only logged, so the user sees no
                // message.
                progressDialog.dismiss();
                Log.e("Login", "onFailure => " + t.getMessage());
            }
        });
    }
}
