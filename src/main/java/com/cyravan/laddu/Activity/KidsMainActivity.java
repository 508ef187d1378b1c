/*
 * Shows the kids home screen: it sets up a toolbar with a navigation drawer, loads the Kids
 * fragment into the central frame, and fills the drawer header from a profile request. The header
 * switch holds the "KIDS" preference, and flipping it saves the new value, starts MainActivity and
 * finishes this screen. onCreate needs a fixed order: prefManager first, because initializeViews
 * reads the saved flag. initializeViews then binds the views and builds the request map, both of
 * which the drawer toggle, the switch listeners and Get_Profile use.
 */
package com.cyravan.laddu.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Fragment.Kids;
import com.cyravan.laddu.Model.ProfileModel.ProfileModel;
import com.cyravan.laddu.R;
import com.cyravan.laddu.Utility.PrefManager;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KidsMainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    private FrameLayout frameLayout;
    private SwitchCompat darkModeSwitch;
    TextView nav_name,nav_email;
    CircleImageView nav_circular_image;
    /**
     * Request values from Utils.GetMap, sent with the profile call.
     */
    Map<String, String> map;

    PrefManager prefManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidsactivity);
        // Must be created before initializeViews, which reads the "KIDS" flag to set the switch.
        prefManager = new PrefManager(this);
        initializeViews();
        toggleDrawer();
        setDarkModeSwitchListener();
        // A new Kids fragment replaces whatever the frame holds on every onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_id,new Kids()).commit();
        // Replaces the listener set above: toggling kids mode restarts the main screen
        darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isKads) {
                if (isKads){
                    Log.e("==>",""+isKads);
                }else {
                    Log.e("==>else",""+isKads);
                }
                // The flag is saved before the new screen starts, and finish() takes this screen
                // off the back stack so back does not return here.
                prefManager.setBool("KIDS",isKads);
                Intent intent = new Intent(KidsMainActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The request is asynchronous, so the header keeps its layout defaults until the response
        // arrives.
        Get_Profile();
    }

    private void initializeViews() {
        map = new HashMap<>();
        map = Utils.GetMap(this);
        toolbar = findViewById(R.id.toolbar_id);
        toolbar.setTitle(R.string.kids);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout_id);
        frameLayout = findViewById(R.id.framelayout_id);
        navigationView=findViewById(R.id.navigationview_id);

        // Name, email, avatar and the kids switch all come from the first header view.
        View headerview=navigationView.getHeaderView(0);

        nav_name=headerview.findViewById(R.id.nav_name);
        nav_email=headerview.findViewById(R.id.nav_email);
        nav_circular_image=headerview.findViewById(R.id.nav_circular_image);
        darkModeSwitch = headerview.findViewById(R.id.sw_kids);
        // The saved state is restored before any listener is attached in onCreate, so this
        // setChecked neither shows a toast nor restarts the screen.
        if (prefManager.getBool("KIDS")){
            darkModeSwitch.setChecked(true);
        }else {
            darkModeSwitch.setChecked(false);
        }
    }

    private void Get_Profile() {
        // The login id is turned into a string by concatenation, whatever its stored type.
        Call<ProfileModel> call = BaseURL.getVideoAPI().profile(map,""+prefManager.getLoginId());
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                try {
                    // The header is filled only when both the HTTP code and the body status are
                    // 200 and at least one result exists; only the first result is used.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 200) {
                            if (response.body().getResult().size()>0) {
                                Log.e("==>","" + response.body().getResult().get(0).getFullname());
                                nav_name.setText(""+response.body().getResult().get(0).getFullname());
                                nav_email.setText(""+response.body().getResult().get(0).getEmail());
                                Log.e("Image==>",""+response.body().getResult().get(0).getImage());
                                // The avatar is loaded only for a non-empty image string, and
                                // ic_user_03 shows while it loads.
                                if (!response.body().getResult().get(0).getImage().equalsIgnoreCase("")) {
                                    Picasso.get().load(response.body().getResult().get(0).getImage())
                                            .placeholder(getResources().getDrawable(R.drawable.ic_user_03))
                                            .into(nav_circular_image);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception, for example from a null body or image, is logged and leaves
                    // the header as it was.
                    Log.e("Get_Profile Exception==>", ""+e);
                }
            }

            // Network failures are ignored, so the header keeps its layout defaults.
            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {

            }
        });
    }
    private void toggleDrawer(){
        // Links the toolbar's drawer icon to drawerLayout; syncState matches the icon to the
        // drawer's current open state, and it needs the toolbar already set as the action bar.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // The super method is never called, so back always asks first; "Yes" finishes this
        // activity and the ones below it in the task that share its affinity, and "No" only
        // dismisses the dialog.
        new AlertDialog.Builder(this,R.style.AlertDialogDanger)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                })
                .setNegativeButton("No", null)
                .show();



        // This runs in the same press while the dialog is showing, so an open drawer closes behind
        // it.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
    /**
     * Only shows a toast for each state; it changes no theme and no preference.
     */
    private void setDarkModeSwitchListener() {
        darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    Toast.makeText(KidsMainActivity.this, "Dark Mode Turn Off", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(KidsMainActivity.this, "Dark Mode Turn On", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void closeDrawer(){
        if (drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Unchecks every top-level item in the drawer menu; submenu items are not visited.
     */
    private void deSelectCheckedState(){
        int size = navigationView.getMenu().size();
        for (int i=0; i<size; i++){
            navigationView.getMenu().getItem(i).setChecked(false);
        }
    }
}
