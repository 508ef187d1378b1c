/*
 * Builds the "More" tab: a profile header, a kids-mode switch and menu rows that open other
 * activities, most of them only for signed-in users. onCreateView inflates the layout, creates the
 * Google sign-in client and calls init to bind views and listeners, then syncs the switch from the
 * "KIDS" preference. onResume picks between fetching the profile over Retrofit and showing a guest
 * header. A stored login id of "0" means guest in onClick, onResume and logout alike. Logout asks
 * for confirmation in a popup, then resets the stored login, signs out of Facebook and Google and
 * returns to LoginActivity.
 */
package com.cyravan.laddu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Activity.ChannelActivity;
import com.cyravan.laddu.Activity.KidsMainActivity;
import com.cyravan.laddu.Activity.LoginActivity;
import com.cyravan.laddu.Activity.NewsHome;
import com.cyravan.laddu.Activity.Settings;
import com.cyravan.laddu.Activity.SportsActivity;
import com.cyravan.laddu.Activity.Subscription;
import com.cyravan.laddu.Activity.WatchList;
import com.cyravan.laddu.Model.ProfileModel.ProfileModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles clicks for every menu row itself, so each row registered in init is routed through the
 * id switch in onClick.
 */
public class More extends Fragment implements View.OnClickListener {
    LinearLayout ly_watchlist,ly_channel,ly_subscription,ly_app_settings,ly_sport,ly_news,ly_main,ly_login;
    View root;
    /**
     * Request map from Utils.GetMap, sent with the profile call in Get_Profile.
     */
    Map<String, String> map;
    PrefManager prefManager;
    ShimmerFrameLayout shimmer;
    RoundedImageView iv_user_img;
    TextView txt_email,txt_username,txt_login;
    /**
     * Set by logout from the activity's system service; separate from the inflater parameter of
     * onCreateView.
     */
    LayoutInflater inflater;
    /**
     * Built in onCreateView and used by logout's sign-out, so the view must have been created
     * before logout runs.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInOptions gso;
    SwitchCompat switch_push;
    /**
     * Attaches an empty Bundle, so getArguments is non-null and onCreate's log line runs for
     * instances made here.
     */
    public static More newInstance() {
        More fragment = new More();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        Log.e("More"," newInstance()");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only non-null when the fragment was built with a Bundle, as newInstance
        // does.
        if (getArguments() != null) {
            Log.e("More"," onCreate()");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root=inflater.inflate(R.layout.fragment_more, container, false);
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
        // Must run before the switch code below, because init assigns prefManager and switch_push.
        init();
        // The checked state is set before the listener is attached at the next step, so restoring
        // "KIDS" = true does not fire the listener and relaunch the kids screen.
        if (prefManager.getBool("KIDS")==true){
            switch_push.setChecked(true);
        }else {
            switch_push.setChecked(false);
        }
        switch_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true){
                    Log.e("==>",""+b);
                }else {
                    Log.e("==>else",""+b);
                }
                // Both states are persisted, but only turning the switch on leaves this screen: it
                // opens KidsMainActivity and finishes the host activity, while turning it off just
                // stores false.
                prefManager.setBool("KIDS",b);
                if (b) {
                    startActivity(new Intent(getActivity(), KidsMainActivity.class));
                    getActivity().finish();
                }
            }
        });
        return root;
    }
    private void init() {
        // If any lookup throws, the rest of init is skipped and the exception is only logged, so
        // later fields keep their previous values.
        try {
        map=new HashMap<>();
        map= Utils.GetMap(getActivity());
        prefManager=new PrefManager(getActivity());
            switch_push = root.findViewById(R.id.switch_push);

        ly_main=root.findViewById(R.id.ly_main);
        // The main container is forced visible whenever the view is built.
        ly_main.setVisibility(View.VISIBLE);
        shimmer=root.findViewById(R.id.shimmer);
        iv_user_img=root.findViewById(R.id.iv_user_img);
        txt_email=root.findViewById(R.id.txt_email);
        txt_username=root.findViewById(R.id.txt_username);
        txt_login=root.findViewById(R.id.txt_login);
        ly_watchlist=root.findViewById(R.id.ly_watchlist);
        ly_app_settings=root.findViewById(R.id.ly_app_settings);
        ly_subscription=root.findViewById(R.id.ly_subscription);
        ly_channel=root.findViewById(R.id.ly_channel);
        ly_sport=root.findViewById(R.id.ly_sport);
        ly_news=root.findViewById(R.id.ly_news);
        ly_login=root.findViewById(R.id.ly_login);
        ly_watchlist.setOnClickListener(this);
        ly_sport.setOnClickListener(this);
        ly_news.setOnClickListener(this);
        ly_app_settings.setOnClickListener(this);
        ly_subscription.setOnClickListener(this);
        ly_channel.setOnClickListener(this);
        ly_login.setOnClickListener(this);
        }catch (Exception e){
            Log.e("init Exception ==>",""+e);
        }


    }

    @Override
    public void onClick(View view) {
        // Every row except the channel row checks the login id first; a guest is sent to
        // LoginActivity instead of the target screen.
        switch (view.getId()){
            case R.id.ly_app_settings:
                // A login id of "0", compared ignoring case, marks a guest.
                if (prefManager.getLoginId().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Settings.class));
                }
                break;
            case R.id.ly_channel:
                startActivity(new Intent(getActivity(), ChannelActivity.class));
                break;
            case R.id.ly_login:
                // The login row toggles: a signed-in user gets the logout confirmation, a guest
                // gets LoginActivity.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")){
                    logout();
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ly_news:
                if (prefManager.getLoginId().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), NewsHome.class));
                }
                break;
            case R.id.ly_sport:
                if (prefManager.getLoginId().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), SportsActivity.class));
                }
                break;
            case R.id.ly_subscription:
                if (prefManager.getLoginId().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), Subscription.class));
                }
                break;
            case R.id.ly_watchlist:
                if (prefManager.getLoginId().equalsIgnoreCase("0")){
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), WatchList.class));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so a login done in LoginActivity (stored id no
        // longer "0") shows the profile and a "logout" label next time.
        if (!prefManager.getLoginId().equalsIgnoreCase("0")){
            Get_Profile();
            txt_login.setText(""+getResources().getString(R.string.logout));
        }else {
            // Guest display: the email line is hidden and the name is a fixed label.
            txt_email.setVisibility(View.GONE);
            txt_username.setText("Guest User");
            txt_login.setText(""+getResources().getString(R.string.login));
        }
    }

    private void Get_Profile() {
        // The shimmer runs while the request is in flight; both onResponse and onFailure stop it.
        Utils.startShimmer(shimmer);
        // The stored login id is turned into a string and sent with the request map from init.
        Call<ProfileModel> listCall= BaseURL.getVideoAPI().profile(map,""+prefManager.getLoginId());
        listCall.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                try {
                    // Fields are filled only when the HTTP code is 200, the body's own status is
                    // 200 and the result list is non-empty; only the first entry is used.
                    if (response.code() == 200) {
                        if(response.body().getStatus()==200)
                        {
                            if(response.body().getResult().size()>0)
                            {
                                Log.e("==>",""+response.body().getResult().get(0).getFullname());
                                txt_username.setText(response.body().getResult().get(0).getFullname());
                                txt_email.setText(response.body().getResult().get(0).getEmail());
                                Log.e("Image==>",""+response.body().getResult().get(0).getImage());
                                // An empty image string skips loading, so the view keeps its
                                // layout image; otherwise Picasso shows ic_user_03 while loading.
                                if(!response.body().getResult().get(0).getImage().equalsIgnoreCase(""))
                                {
                                    Picasso.get().load(response.body().getResult().get(0).getImage()).placeholder(getResources().getDrawable(R.drawable.ic_user_03)).into(iv_user_img);
                                }
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // A null body or null field ends up here as an exception and is only logged.
                    Log.e("Get_Profile","Exception => "+e);
                }
                // Placed after the try/catch so the shimmer stops on every path through
                // onResponse, including exceptions.
                Utils.stopShimmre(shimmer);
            }
            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                Log.e("Get_Profile","onFailure => "+t.getMessage());
                Utils.stopShimmre(shimmer);            }
        });
    }

    public void logout() {
        // Inflates the dialog layout with the activity's inflater, with no parent.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view  = inflater.inflate(R.layout.alert_dialog, null);
        // create the popup window
        // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.setElevation(100);
        // Shown centred with zero offsets, full screen because of the MATCH_PARENT sizes above.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dialog views are looked up in the popup's own view, not in root.
        RoundedImageView riv_adl=view.findViewById(R.id.riv_dialog);
        TextView txt_title=view.findViewById(R.id.txt_title);
        TextView txt_description=view.findViewById(R.id.txt_description);
        Button btn_negative=view.findViewById(R.id.btn_negative);
        Button btn_positive=view.findViewById(R.id.btn_positive);
        riv_adl.setImageResource(R.drawable.ic_warn);
        txt_title.setText(getResources().getString(R.string.app_name));
        txt_description.setText("Are you sure you want to Logout?");
        btn_positive.setText("Logout");
        // Confirm path: dismiss, then clear every piece of sign-in state before leaving.
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                    // Resetting the id to "0" makes every check in this fragment treat the user as
                    // a guest.
                    prefManager.setLoginId("0");
                // The auth token is cleared to an empty string alongside the id.
                prefManager.setValue("auth_token", "");
                // Facebook and Google sessions are both ended, whichever was used to sign in.
                LoginManager.getInstance().logOut();
                mGoogleSignInClient.signOut();
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TOP plus finishing the host activity keeps the user from going back to
                    // this screen with stale state.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    // The label is reset to the literal "Login" after the host activity has been
                    // finished.
                    txt_login.setText("Login");

            }
        });
        btn_negative.setText("Cancel");
        // Cancel only dismisses the popup; no stored state changes.
        btn_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Stops a shimmer that Get_Profile may have started even if its call has not returned yet.
        Utils.stopShimmre(shimmer);
        super.onDestroy();
    }

}
