/*
 * Hosts the main screen: a toolbar and eight tabs in a ViewPager, each tab a fragment that
 * MainTabAdapter creates. On create it sets up Hawk storage, binds the views and loads the general
 * settings into PrefManager. It then resets the premium and trial flags to "0" before asking
 * check_user for the logged-in user's real values. When the KIDS preference is set, it goes
 * straight to KidsMainActivity and closes. The search menu item opens SearchActivity.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.cyravan.laddu.Fragment.DownloadHome;
import com.cyravan.laddu.Fragment.Home;
import com.cyravan.laddu.Fragment.LiveTV;
import com.cyravan.laddu.Fragment.More;
import com.cyravan.laddu.Fragment.MovieHome;
import com.cyravan.laddu.Fragment.SearchHome;
import com.cyravan.laddu.Fragment.TVHome;
import com.cyravan.laddu.Fragment.Upcoming;
import com.cyravan.laddu.Model.CheckUserModel.CheckUserModel;
import com.cyravan.laddu.Model.GeneralSettings.GeneralSettings;
import com.cyravan.laddu.Model.GeneralSettings.Result;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TabLayout tab_layout;
    ViewPager viewpager;
    MainTabAdapter mainTabAdapter;
    PrefManager prefManager;
    Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Hawk has to be initialized before any Hawk read or write, so it is done before the views
        // and requests are set up.
        Hawk.init(this).build();
        init();
        setSupportActionBar(toolbar);
        setTabWithViewpager();
        general_settings();
        // a subscription holds only as long as check_user says so for the user logged in now
        prefManager.setPremiumID("0");
        prefManager.setValue("trialUser", "0");
        // check_user only runs for a logged-in id; signed-out users keep both flags at "0", so the
        // detail screens only let them play free shows.
        if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
            check_user();
        }
        // The redirect comes after the tabs and requests are set up; finish closes this screen, so
        // back from kids mode does not return here.
        if (prefManager.getBool("KIDS")) {
            startActivity(new Intent(MainActivity.this, KidsMainActivity.class));
            finish();
        }
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(this);
            prefManager = new PrefManager(this);
            toolbar = findViewById(R.id.toolbar);
            tab_layout = findViewById(R.id.tab_layout);
            viewpager = findViewById(R.id.viewpager);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    private void setTabWithViewpager() {
        mainTabAdapter = new MainTabAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mainTabAdapter);
        tab_layout.setupWithViewPager(viewpager);
    }

    private void general_settings() {
        BaseURL.getVideoAPI().general_settings(map).enqueue(new Callback<GeneralSettings>() {
            @Override
            public void onResponse(Call<GeneralSettings> call, Response<GeneralSettings> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        for (Result result : response.body().getResult()) {
                            // Only these three keys are stored; every other setting in the
                            // response is ignored.
                            if (Arrays.asList("app_name", "interstital_ad", "interstital_adid").contains(result.getKey())) {
                                prefManager.setValue(result.getKey(), result.getValue());
                            }
                        }
                        // The title is read back from the preference, so if this response lacks
                        // app_name it shows whatever value was stored earlier.
                        toolbar.setTitle("" + prefManager.getValue("app_name"));
                    }
                } catch (Exception e) {
                    Log.e("general_settings", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<GeneralSettings> call, Throwable t) {
                Log.e("general_settings", "onFailure => " + t.getMessage());
            }
        });
    }

    private void check_user() {
        // check_user takes only the login id, without the request map that the other calls send.
        BaseURL.getVideoAPI().check_user(prefManager.getLoginId()).enqueue(new Callback<CheckUserModel>() {
            @Override
            public void onResponse(Call<CheckUserModel> call, Response<CheckUserModel> response) {
                try {
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        // isBuy becomes the premium flag and trialUser the trial flag checked
                        // before playback; e.g. isBuy 1 with trialUser 0 allows premium shows.
                        prefManager.setPremiumID("" + response.body().getResult().get(0).getIsBuy());
                        prefManager.setValue("trialUser", "" + response.body().getResult().get(0).getTrialUser());
                    }
                } catch (Exception e) {
                    // On an error the flags stay at the "0" set in onCreate.
                    Log.e("check_user", "Exception => " + e);
                }
            }

            @Override
            public void onFailure(Call<CheckUserModel> call, Throwable t) {
                Log.e("check_user", "onFailure => " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(MainActivity.this, SearchActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class MainTabAdapter extends FragmentPagerAdapter {

        /**
         * The order of the titles must match the cases in getItem; e.g. position 3 is titled "Live
         * TV" and returns LiveTV.
         */
        String[] titles = {"Home", "Movies", "TV Shows", "Live TV", "Upcoming", "Search", "Downloads", "More"};

        public MainTabAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The tab count comes from titles, so a title added without a matching case in getItem
            // shows Home.
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0, and any position without its own case, falls through to Home.
            switch (position) {
                case 1:
                    return new MovieHome();
                case 2:
                    return new TVHome();
                case 3:
                    return new LiveTV();
                case 4:
                    return new Upcoming();
                case 5:
                    return new SearchHome();
                case 6:
                    return new DownloadHome();
                case 7:
                    return More.newInstance();
                default:
                    return new Home();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The pager only asks for positions below getCount, so the index stays inside titles.
            return titles[position];
        }
    }
}
