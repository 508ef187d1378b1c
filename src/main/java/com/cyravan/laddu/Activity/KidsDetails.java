/*
 * Shows one kids show and offers play, watchlist toggle and share for it. The show is fetched with
 * kidsShowDetail using the "id" extra and the login id. The result list is kept in KidsList, and
 * play, watchlist and share each read KidsList.get(0), so they need the fetch to have returned at
 * least one item. Playing and the watchlist need a login id other than "0", and premium shows also
 * need the purchase or trial flag from PrefManager. The watchlist icon follows the show's
 * isBookmark value, which is flipped locally after each successful add_bookmark call.
 */
package com.cyravan.laddu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;
import com.cyravan.laddu.Model.KidsShowModel.KidsShowModel;
import com.cyravan.laddu.Model.KidsShowModel.Result;
import com.cyravan.laddu.Model.SuccessModel.SuccessModel;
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

public class KidsDetails extends AppCompatActivity implements View.OnClickListener {

    ShimmerFrameLayout shimmer;
    LinearLayout ly_back, ly_play, ly_watchlist, ly_share;
    ImageView iv_banner;
    TextView txt_title, txt_category, txt_details, txt_watch_icon;
    PrefManager prefManager;
    Map<String, String> map;
    /**
     * Holds the kidsShowDetail result; only index 0 is ever read.
     */
    List<Result> KidsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kidsdetails);
        init();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras no request is made, and the views keep their layout defaults.
            kidsShowDetail(bundle.getString("id"));
        }
    }

    private void init() {
        try {
            map = new HashMap<>();
            map = Utils.GetMap(KidsDetails.this);
            prefManager = new PrefManager(KidsDetails.this);
            shimmer = findViewById(R.id.shimmer);
            ly_back = findViewById(R.id.ly_back);
            ly_play = findViewById(R.id.ly_play);
            ly_watchlist = findViewById(R.id.ly_watchlist);
            ly_share = findViewById(R.id.ly_share);
            iv_banner = findViewById(R.id.iv_banner);
            txt_title = findViewById(R.id.txt_title);
            txt_category = findViewById(R.id.txt_category);
            txt_details = findViewById(R.id.txt_details);
            txt_watch_icon = findViewById(R.id.txt_watch_icon);
            ly_back.setOnClickListener(this);
            ly_play.setOnClickListener(this);
            ly_watchlist.setOnClickListener(this);
            ly_share.setOnClickListener(this);
        } catch (Exception e) {
            Log.e("init Exception =>", "" + e);
        }
    }

    @Override
    public void onClick(View view) {
        // All four layouts registered in init send their clicks here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.ly_play:
                PlayClick();
                break;
            case R.id.ly_watchlist:
                // A login id of "0" is treated as signed out; such a user is sent to LoginActivity
                // instead of bookmarking.
                if (!prefManager.getLoginId().equalsIgnoreCase("0")) {
                    add_watch();
                } else {
                    startActivity(new Intent(KidsDetails.this, LoginActivity.class));
                }
                break;
            case R.id.ly_share:
                Share();
                break;
        }
    }

    private void kidsShowDetail(String id) {
        Utils.startShimmer(shimmer);
        BaseURL.getVideoAPI().kidsShowDetail(map, id, prefManager.getLoginId()).enqueue(new Callback<KidsShowModel>() {
            @Override
            public void onResponse(Call<KidsShowModel> call, Response<KidsShowModel> response) {
                try {
                    // Both the HTTP code and the body status must be 200 before the list is read.
                    if (response.code() == 200 && response.body().getStatus() == 200) {
                        KidsList = new ArrayList<>();
                        KidsList = response.body().getResult();
                        // An empty result leaves every field unset, but the shimmer is still
                        // stopped below.
                        if (KidsList.size() > 0) {
                            setValue();
                        }
                    }
                } catch (Exception e) {
                    Log.e("kidsShowDetail", "Exception => " + e);
                }
                // Outside the try, so the placeholder stops even if reading the body throws.
                Utils.stopShimmre(shimmer);
            }

            @Override
            public void onFailure(Call<KidsShowModel> call, Throwable t) {
                Log.e("kidsShowDetail", "onFailure => " + t.getMessage());
                Utils.stopShimmre(shimmer);
            }
        });
    }

    private void setValue() {
        Result show = KidsList.get(0);
        txt_title.setText("" + show.getName());
        txt_category.setText(show.getCategoryName() + " - " + show.getLanguageName());
        // The description is parsed as HTML so that server markup shows as formatted text; a null
        // description becomes the text "null".
        txt_details.setText(Html.fromHtml("" + show.getDescription()));
        Picasso.get().load(show.getLandscape()).placeholder(R.drawable.no_image_lang).into(iv_banner);
        // "1" means bookmarked and shows a check; any other value shows a plus.
        if (show.getIsBookmark().equalsIgnoreCase("1")) {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
        } else {
            txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
        }
    }

    /** Routes play by video type behind the login and premium checks, as TVShowDetails' PlayClick. */
    private void PlayClick() {
        Result show = KidsList.get(0);
        if (prefManager.getLoginId().equalsIgnoreCase("0")) {
            startActivity(new Intent(KidsDetails.this, LoginActivity.class));
        } else if ((show.getIsPremium().equalsIgnoreCase("1") && prefManager.getPremiumID().equalsIgnoreCase("1"))
                || show.getIsPremium().equalsIgnoreCase("0")
                || prefManager.getValue("trialUser").equalsIgnoreCase("1")) {
            // The type "video" uses the uploaded video field, and any other type uses the external
            // URL field.
            String videoUrl = show.getVideoType().equalsIgnoreCase("video") ? show.getVideo() : show.getVideoUrl();
            // The player class comes from the video type; when playerFor returns null, nothing is
            // started.
            Intent i = PlayerActivity.playerFor(KidsDetails.this, show.getVideoType());
            Log.e("URL", "" + videoUrl);
            if (i != null) {
                i.putExtra("id", "" + show.getId());
                i.putExtra("url", "" + videoUrl);
                i.putExtra("title", "" + show.getName());
                startActivity(i);
            }
        } else {
            // A logged-in user without the right to play is sent to Subscription to buy a plan.
            startActivity(new Intent(KidsDetails.this, Subscription.class));
        }
    }

    private void add_watch() {
        // The same call both adds and removes the bookmark; the local flag and icon change only
        // after a 200 reply.
        BaseURL.getVideoAPI().add_bookmark(map, prefManager.getLoginId(), KidsList.get(0).getId(), "8")
                .enqueue(new Callback<SuccessModel>() {
                    @Override
                    public void onResponse(Call<SuccessModel> call, Response<SuccessModel> response) {
                        try {
                            // The server message is shown before the status check, so the user
                            // also sees the message from a rejected request.
                            Toast.makeText(KidsDetails.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.code() == 200 && response.body().getStatus() == 200) {
                                // Flips the cached flag, so a second tap sends the next toggle
                                // without fetching the show again.
                                if (KidsList.get(0).getIsBookmark().equalsIgnoreCase("1")) {
                                    KidsList.get(0).setIsBookmark("0");
                                    txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_plus));
                                } else {
                                    KidsList.get(0).setIsBookmark("1");
                                    txt_watch_icon.setBackground(getResources().getDrawable(R.drawable.ic_checked));
                                }
                            }
                        } catch (Exception e) {
                            Log.e("add_bookmark", "Exception => " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessModel> call, Throwable t) {
                        Log.e("add_bookmark", "onFailure => " + t.getMessage());
                    }
                });
    }

    /**
     * Builds a plain-text message with the show name and the app's store page, then lets the user
     * choose the app to share with; any exception, such as no show loaded yet, is only logged.
     */
    public void Share() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "" + KidsList.get(0).getName());
            String shareMessage = "\nLet me recommend you this show: " + KidsList.get(0).getName() + "\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.cyravan.laddu" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
            Log.e("Share", "Exception => " + e);
        }
    }
}
