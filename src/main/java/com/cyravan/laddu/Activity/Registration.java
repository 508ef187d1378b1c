/*
 * Runs the sign-up screen: it reads four text fields, checks them in order, and sends them with
 * the shared request map through the Registration call. When the server reports success, it stores
 * the returned user details in PrefManager and opens MainActivity in place of this screen. The
 * str_ fields act as a handoff. The sign-up click handler fills them just before calling SignUp,
 * which reads them to build the request. Init must run before the listeners are attached, because
 * it is what assigns the views they use.
 */
package com.cyravan.laddu.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class Registration extends AppCompatActivity {

    ImageView   iv_icon;
    TextView    txt_registration,txt_signup;
    EditText    et_fullname,et_email,et_password,et_phone;
    /**
     * These hold the text read on the most recent sign-up tap. SignUp uses them as the request
     * parameters, so they must be set before it runs.
     */
    String      str_fullname,str_email,str_password,str_phone;
    ProgressDialog progressDialog;
    /**
     * This map comes from Utils.GetMap and is sent as the first argument of the registration
     * request.
     */
    Map<String, String> map;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.FullScreen(Registration.this);
        setContentView(R.layout.registration);
        PrefManager.forceRTLIfSupported(getWindow(), Registration.this);
        // Init must run first because it assigns txt_registration and txt_signup. Calling
        // setOnClickListener on an unassigned field would throw a NullPointerException.
        Init();

        txt_registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This opens the login screen without finishing this one, so pressing back returns
                // here.
                Intent i = new Intent(Registration.this,LoginActivity.class);
                startActivity(i);
            }
        });

        txt_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_fullname = et_fullname.getText().toString();
                str_email    = et_email.getText().toString();
                str_password = et_password.getText().toString();
                str_phone    = et_phone.getText().toString();

                // The checks run in field order and only the first empty field is reported. For
                // example, with name and phone both blank, only "Enter FullName" is shown.
                // TextUtils.isEmpty counts a single space as non-empty.
                if (TextUtils.isEmpty(str_fullname)){
                    Toast.makeText(Registration.this,"Enter FullName",Toast.LENGTH_SHORT).show();
                }   else if (TextUtils.isEmpty(str_email)){
                    Toast.makeText(Registration.this,"Enter Email Address",Toast.LENGTH_SHORT).show();
                }   else if (TextUtils.isEmpty(str_password)){
                    Toast.makeText(Registration.this,"Enter Password",Toast.LENGTH_SHORT).show();
                }   else if (TextUtils.isEmpty(str_phone)){
                    Toast.makeText(Registration.this,"Enter Phone Number",Toast.LENGTH_SHORT).show();
                }   else {
                    SignUp();
                }
            }
        });
    }

    public void Init(){
        try {
            map = new HashMap<>();
            map = Utils.GetMap(Registration.this);

            prefManager = new PrefManager(Registration.this);
            // Touching outside does not dismiss the dialog. SignUp shows it, and each of the two
            // callbacks dismisses it.
            progressDialog = new ProgressDialog(Registration.this, R.style.AlertDialogDanger);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);

            txt_registration= findViewById(R.id.txt_registration);
            et_fullname     = findViewById(R.id.et_fullname);
            et_email        = findViewById(R.id.et_email);
            et_password     = findViewById(R.id.et_password);
            et_phone        = findViewById(R.id.et_phone);
            txt_signup      = findViewById(R.id.txt_signup);
            iv_icon         = findViewById(R.id.iv_icon);
        }catch (Exception e){
            Log.e("init Exception =>",""+e);
        }
    }

    public void SignUp(){

        // The request is queued asynchronously, and Retrofit on Android delivers both callbacks on
        // the main thread, so they can touch views directly.
        progressDialog.show();
        Call<LoginRegiModel> call = BaseURL.getVideoAPI().Registration(map,str_fullname,str_email,str_password,str_phone);
        call.enqueue(new Callback<LoginRegiModel>() {
            @Override
            public void onResponse(Call<LoginRegiModel> call, Response<LoginRegiModel> response) {
                progressDialog.dismiss();
                // Two checks apply: the HTTP code and the status inside the body. The server
                // message is shown for any HTTP 200, but the screen changes only when the body
                // status is also 200.
                if (response.code() == 200){
                    Toast.makeText(Registration.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    int status = response.body().getStatus();
                    if (status == 200){
                        // Only the first result entry is used. The "" + prefix turns each value
                        // into a String, so a null field is stored as the text null.
                        prefManager.setLoginId("" + response.body().getResult().get(0).getId());
                        prefManager.setValue("fullname", "" + response.body().getResult().get(0).getFullname());
                        prefManager.setValue("Email", "" + response.body().getResult().get(0).getEmail());
                        prefManager.setValue("phone", "" + response.body().getResult().get(0).getMobileNumber());
                        prefManager.setValue("auth_token", "" + response.body().getResult().get(0).getAuthToken());

                        startActivity(new Intent(Registration.this, MainActivity.class));
                        // Finishing removes the sign-up screen from the back stack, so back from
                        // MainActivity does not return here.
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<LoginRegiModel> call, Throwable t) {
                // On a network or conversion failure the dialog is closed and the throwable's
                // message is shown as a toast.
                progressDialog.dismiss();
                Toast.makeText(Registration.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
