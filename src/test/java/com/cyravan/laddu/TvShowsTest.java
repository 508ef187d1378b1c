/*
 * Tests TVShowDetails as reached from the TV Shows tab: season tabs, episode taps, Play for free
 * and premium episodes, watchlist failure, and downloads. openShow pages MainActivity to the TV
 * Shows tab and taps the named show. season and pickSeason pick a season tab and then find its
 * page fragment by the ViewPager's fragment tag. The download test plays the system's part by
 * hand: it runs ToastService, creates the DownloadManager file and sends the completion broadcast,
 * then checks the Downloads tab.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Activity.Subscription;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Model.DownloadItem;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;
import com.cyravan.laddu.YouTube.YoutubePlayer;
import com.cyravan.laddu.services.ToastService;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TvShowsTest extends AppTestBase {

    /** MainActivity > TV Shows tab > the named show in the "latest" row > TVShowDetails. */
    private TVShowDetails openShow(MainActivity main, String name) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Lets the pager page attach and start loading before its row is read.
        idle(300);
        RecyclerView row = main.findViewById(R.id.rv_latest_series);
        waitUntil(() -> row.getAdapter() != null);
        // Each position is scrolled to and idled so its holder exists. A match taps the thumbnail,
        // and the method returns only once more than one season tab has loaded; if no title
        // matches, it throws an AssertionError.
        for (int pos = 0; pos < row.getAdapter().getItemCount(); pos++) {
            row.scrollToPosition(pos);
            idle(50);
            View item = row.findViewHolderForAdapterPosition(pos).itemView;
            if (((TextView) item.findViewById(R.id.txt_title)).getText().toString().equals(name)) {
                item.findViewById(R.id.iv_thumb).performClick();
                TVShowDetails details = follow(nextStarted(main));
                waitUntil(() -> ((TabLayout) details.findViewById(R.id.tab_layout_season)).getTabCount() > 1);
                idle(200);
                return details;
            }
        }
        throw new AssertionError("no show " + name);
    }

    /** Picks the season tab and returns the episode names its page lists. */
    private static List<String> pickSeason(TVShowDetails details, int index) {
        RecyclerView list = season(details, index);
        List<String> names = new ArrayList<>();
        // Reads only the children the list has laid out, which here are all of a season's
        // episodes.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_season_episode)).getText().toString());
        }
        return names;
    }

    /** Picks the season tab and returns its page's episode list. */
    private static RecyclerView season(TVShowDetails details, int index) {
        ((TabLayout) details.findViewById(R.id.tab_layout_season)).getTabAt(index).select();
        idle(500);
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
        // how the page for the picked tab is found.
        Fragment page = details.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_season + ":" + index);
        return page.getView().findViewById(R.id.rv_show_season);
    }

    private static String title(TVShowDetails details) {
        return ((TextView) details.findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * The second tab's custom view reads "Season 2", and each season tab lists its own episodes.
     * Picking a season shows that season's first episode as the title.
     */
    @Test
    public void secondSeasonTabListsThatSeasonsEpisodes() {
        TVShowDetails details = openShow(startApp(), "Harbor Lights");
        TabLayout tabs = details.findViewById(R.id.tab_layout_season);
        View custom = tabs.getTabAt(1).getCustomView();
        assertEquals("Season 2", custom == null ? null
                : ((TextView) custom.findViewById(R.id.txt_tab_title)).getText().toString());
        assertEquals(Arrays.asList("Harbor Lights S1 E1: Arrival", "Harbor Lights S1 E2: The Storm"), pickSeason(details, 0));
        assertEquals(Arrays.asList("Harbor Lights S2 E1: Return", "Harbor Lights S2 E2: Low Tide"), pickSeason(details, 1));
        assertEquals("Harbor Lights S2 E1: Return", title(details));

        // as after a rotation: Android makes the season pages anew, and the screen loads its episodes again
        ActivityController<TVShowDetails> screen = Robolectric.buildActivity(TVShowDetails.class, details.getIntent()).setup();
        waitUntil(() -> ((TabLayout) screen.get().findViewById(R.id.tab_layout_season)).getTabCount() > 1);
        // Recreating the activity rebuilds the season pages, and the title goes back to the first
        // season's first episode rather than keeping Season 2.
        screen.recreate();
        waitUntil(() -> title(screen.get()).equals("Harbor Lights S1 E1: Arrival"));
        assertEquals("Harbor Lights S1 E1: Arrival", title(screen.get()));
    }

    @Test
    public void freeEpisodePlaysAndPremiumEpisodeAsksForSubscription() {
        register("viewer@example.com", "secret1");
        MainActivity main = startApp();
        prefs().setValue("interstital_ad", "yes"); // an ad that never loads here must not stop Play
        TVShowDetails free = openShow(main, "Harbor Lights");
        // Harbor Lights' first episode is free, so Play starts PlayerActivity with its file URL
        // even for a user with no plan.
        click(free, R.id.ly_play);
        Intent play = nextStarted(free);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("url").endsWith("/media/e101.mp4"));

        TVShowDetails premium = openShow(main, "Office Hours");
        // Office Hours' second season is premium, so after its tab is picked Play goes to
        // Subscription.
        pickSeason(premium, 1);
        click(premium, R.id.ly_play);
        assertEquals(Subscription.class.getName(), nextStarted(premium).getComponent().getClassName());
        // the first screen still plays its own episode
        click(free, R.id.ly_play);
        // Opening a second show must not change the episode the first screen plays.
        assertTrue(nextStarted(free).getStringExtra("url").endsWith("/media/e101.mp4"));
    }

    /** Taps before the episodes load, and a bookmark the server refuses with an error, change nothing. */
    @Test
    public void tapsBeforeEpisodesLoadAndAFailedBookmarkDoNothing() {
        register("early@example.com", "secret1");
        TVShowDetails details = openShow(startApp(), "Harbor Lights");
        TextView icon = details.findViewById(R.id.txt_watch_icon);
        // Points the API base, through the laddu.api property, at a path the server answers with
        // an error, so the bookmark call fails.
        System.setProperty("laddu.api", server.baseUrl().replace("/api/", "/down/"));
        click(details, R.id.ly_watchlist);
        idle(300);
        // The failed bookmark must leave the icon at ic_plus; the shadow reports which resource
        // the background came from.
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getBackground()).getCreatedFromResId());

        // This screen opens while the API still points at the failing path, so its episodes never
        // load.
        TVShowDetails empty = follow(details.getIntent());
        // Clears the queue so the null check sees only starts caused by the four taps below.
        shadowOf(empty).clearNextStartedActivities();
        click(empty, R.id.ly_play);
        click(empty, R.id.ly_trailer);
        click(empty, R.id.ly_download);
        click(empty, R.id.ly_watchlist);
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /** A tapped episode is the one shown and watched; a season's tab starts at its first episode. */
    @Test
    public void tappedEpisodeIsTheOneShownAndWatched() {
        // Tapping the second episode of season 2 makes it the shown title, hides Download, and
        // makes Play use that episode's YouTube id. Switching back to season 1 resets the title to
        // its first episode.
        register("episodes@example.com", "secret1");
        TVShowDetails details = openShow(startApp(), "Office Hours");
        RecyclerView second = season(details, 1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.ly_download).getVisibility());
        second.getChildAt(1).findViewById(R.id.ly_episode).performClick();
        assertEquals("Office Hours S2 E2: Party", title(details));
        assertEquals(View.GONE, details.findViewById(R.id.ly_download).getVisibility());
        click(details, R.id.ly_play);
        Intent play = nextStarted(details);
        assertEquals(YoutubePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("108", play.getStringExtra("id"));

        season(details, 0);
        assertEquals("Office Hours S1 E1: Monday", title(details));
    }

    @Test
    public void paidUsersDownloadCompletesIntoDownloadsTabAndIsRemoved() throws Exception {
        // as on a device, the public Download folder lies in the external storage directory
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // A premium user can download, and the download tap starts ToastService instead of
        // downloading in the activity.
        register("buyer@example.com", "secret1");
        becomePremium();
        MainActivity main = startApp();
        TVShowDetails details = openShow(main, "Office Hours");
        pickSeason(details, 1);
        // Clears earlier starts so getNextStartedService returns the one started by the download
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        click(details, R.id.ly_download);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ToastService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the test creates it and sends one start
        // command itself.
        Robolectric.buildService(ToastService.class, service).create().startCommand(0, 1); // Android would run it
        idle(200);
        // The server's download list for this user now holds the episode with type id "107", which
        // shows the service recorded the download.
        assertEquals("107", BaseURL.getVideoAPI().getdownload(Utils.GetMap(main), prefs().getLoginId())
                .execute().body().getResult().get(0).getTypeId());

        // the host's part: DownloadManager writes the file and reports the download complete
        long downloadId = Hawk.<List<DownloadItem>>get("my_downloads_temp").get(0).getDownloadId();
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Reads where the request would write, and creates that file as DownloadManager would.
        File file = new File(shadowOf(shadowOf(manager).getRequest(downloadId)).getDestination().getPath());
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // The completion broadcast with this id should move the item into the Downloads list.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
        idle(200);

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(6);
        idle(300);
        RecyclerView list = main.findViewById(R.id.rvDownload);
        assertEquals(1, list.getChildCount());
        assertEquals("Office Hours S2 E1: Audit",
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.ly_text).performClick();
        Intent play = nextStarted(main);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // A downloaded episode plays from its local path, not from a server URL.
        assertEquals(file.getPath(), play.getStringExtra("url"));

        // The dot menu removes the item: the list becomes empty, the no-record view shows, and the
        // file is deleted.
        list.getChildAt(0).findViewById(R.id.txt_dot).performClick();
        idle(200);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ly_no_record).getVisibility());
        assertFalse(file.exists());
    }
}
