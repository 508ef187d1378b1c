/*
 * Covers live TV, news, sports and channels against the stub server. Tests open screens from the
 * main pager or the More tab, wait for lists to fill, tap items and check which id each started
 * intent carries. Playback is read as the current media item's URI from AndExoPlayerView or
 * PlayerView. Bookmarks are checked by calling the app's own get_bookmark API directly for the
 * logged-in user. One test points the API property at a failing path to show that taps on an
 * unloaded details screen start nothing.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.ChannelDetailsActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.NewsDetails;
import com.cyravan.laddu.Fragment.LiveTV;
import com.cyravan.laddu.Model.WatchListModel.Result;
import com.cyravan.laddu.Utility.Utils;
import com.cyravan.laddu.Webservice.BaseURL;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.potyvideo.library.AndExoPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveNewsSportsTest extends AppTestBase {

    /**
     * Switches the main pager to the given page and idles so its fragment loads; these tests use
     * page 3 for live TV and page 7 for More.
     */
    private static MainActivity tab(MainActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(index);
        idle(300);
        return main;
    }

    /** The laid-out item at pos of a list, once its adapter holds that many. */
    private static View item(RecyclerView list, int pos) {
        // RecyclerView only has views for laid-out rows, so the position is scrolled into view and
        // given 50 ms before its holder is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos);
        list.scrollToPosition(pos);
        idle(50);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String title(View item) {
        return ((TextView) item.findViewById(R.id.txt_title)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        // The first call waits for the adapter to fill, so the loop counts a filled adapter.
        item(list, 0);
        List<String> names = new ArrayList<>();
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            // Each position is scrolled to in turn, since rows further down have no view until
            // they are shown.
            names.add(title(item(list, pos)));
        }
        return names;
    }

    /** A dynamic "Popular in" row (title bar with its view-all cell, then the list) of a container. */
    private static ViewGroup row(ViewGroup container, String name) {
        // Polls up to 500 times with a 10 ms idle between tries, about 5 seconds, because these
        // rows are added one by one as each category answers.
        for (int i = 0; i < 500; i++, idle(10)) {
            for (int c = 0; c < container.getChildCount(); c++) {
                ViewGroup row = (ViewGroup) container.getChildAt(c);
                // A row's first child is its title bar, whose first child is the title text and
                // whose second is the view-all cell.
                if (((TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getText().toString().equals("Popular in " + name)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View viewAll(ViewGroup row) {
        return ((ViewGroup) row.getChildAt(0)).getChildAt(1);
    }

    private static String playing(Activity activity) {
        SimpleExoPlayer player = ((AndExoPlayerView) activity.findViewById(R.id.andExoPlayerView)).getPlayer();
        // null means no player exists yet; the tests use this both to wait for playback and to
        // prove nothing plays.
        return player == null ? null : player.getCurrentMediaItem().playbackProperties.uri.toString();
    }

    /** "type:type_id" of each of the logged-in user's bookmarks, as get_bookmark lists them. */
    private static List<String> bookmarks() throws Exception {
        List<String> out = new ArrayList<>();
        // execute makes the call synchronous, so the list shows the server's state right away
        // rather than in a later callback.
        for (Result r : BaseURL.getVideoAPI().get_bookmark(Utils.GetMap(RuntimeEnvironment.getApplication()),
                prefs().getLoginId()).execute().body().getResult()) {
            out.add(r.getType() + ":" + r.getTypeId());
        }
        return out;
    }

    /** More tab > the row with the given id > the screen it opens. */
    private <T extends Activity> T fromMore(int rowId) {
        // Starting the app fresh each time gives a MainActivity whose next started intent is the
        // one this click makes.
        MainActivity main = tab(startApp(), 7);
        click(main, rowId);
        return follow(nextStarted(main));
    }

    @Test
    public void liveTvCategoryListHoldsOnlyThatCategory() {
        MainActivity main = tab(startApp(), 3);
        Fragment liveTv = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveTV).findFirst().get();
        // The Drama row's view-all cell opens a list that must hold only its two drama channels,
        // in this order.
        viewAll(row(liveTv.getView().findViewById(R.id.ly_catgory_dynamic), "Drama")).performClick();
        Activity list = follow(nextStarted(main));
        assertEquals(Arrays.asList("Tamil Drama Live", "Drama Plus"), titles(list.findViewById(R.id.rv_latest_live)));
    }

    /** A tap opens the tapped channel, whose stream the player gets, also from Play once related is shown. */
    @Test
    public void liveTvTapOpensTheTappedChannelAndPlaysItsStream() throws Exception {
        register("live@example.com", "secret1");
        MainActivity main = tab(startApp(), 3);
        Fragment liveTv = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveTV).findFirst().get();
        // Position 1 of the latest list is "Drama Plus", id "202", so the tap must open that
        // channel and not the first one.
        View drama = item(liveTv.getView().findViewById(R.id.rv_latest_live), 1);
        assertEquals("Drama Plus", title(drama));
        drama.findViewById(R.id.iv_thumb).performClick();
        Intent intent = nextStarted(main);
        assertEquals("202", intent.getStringExtra("id"));
        Activity details = follow(intent);
        waitUntil(() -> playing(details) != null);
        // The stream URL is the stub base with "/api/" swapped for the media path, so a base
        // ending in "/api/" becomes one ending in "/media/l202.mp4".
        assertEquals(server.baseUrl().replace("/api/", "/media/l202.mp4"), playing(details));
        // Waiting for a second related item makes sure the related list has loaded before Play,
        // which must still play the opened channel.
        item(details.findViewById(R.id.rv_related), 1);
        click(details, R.id.ly_play);
        assertTrue(playing(details).endsWith("/media/l202.mp4"));
        click(details, R.id.ly_watchlist);
        waitUntil(() -> "Added to watchlist".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one bookmark exists, and it is for the opened channel.
        assertEquals(Arrays.asList("7:202"), bookmarks());
    }

    @Test
    public void newsItemAddedToWatchlistShowsInGetBookmark() throws Exception {
        register("news@example.com", "secret1");
        Activity news = fromMore(R.id.ly_news);
        View first = item(news.findViewById(R.id.recycler_all_news), 0);
        first.findViewById(R.id.iv_thumb).performClick();
        Intent intent = nextStarted(news);
        Activity details = follow(intent);
        // The details title is found through the decor view and must match the tapped item's title
        // before the checks run.
        waitUntil(() -> title(details.getWindow().getDecorView()).equals(title(first)));
        assertTrue("a free item plays", playing(details) != null);
        click(details, R.id.ly_watchlist);
        waitUntil(() -> "Added to watchlist".equals(ShadowToast.getTextOfLatestToast()));
        // The bookmark's type_id is the id the list passed to the details screen.
        assertEquals(Arrays.asList("6:" + intent.getStringExtra("id")), bookmarks());
    }

    @Test
    public void premiumNewsShowsItsBannerInsteadOfPlaying() {
        register("banner@example.com", "secret1");
        NewsDetails details = launch(NewsDetails.class, new Intent().putExtra("id", "303"));
        // For this user, item 303 shows its banner image, hides the server picker and creates no
        // player.
        waitUntil(() -> title(details.getWindow().getDecorView()).equals("Election Special"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ry_image).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ry_server).getVisibility());
        assertNull(playing(details));
    }

    /** Rows tap to the tapped sport; a category's view all lists that category; SportsDetails bookmarks its sport. */
    @Test
    public void sportsRowsListByCategoryAndOpenTheTappedSport() throws Exception {
        register("sport@example.com", "secret1");
        Activity sports = fromMore(R.id.ly_sport);
        ViewGroup container = sports.findViewById(R.id.ly_popular_sport);
        // Both rows are waited for so the container's first child is settled before it is tapped.
        row(container, "Football");
        row(container, "Cricket");
        // the row that answered first: its list is no longer the last one loaded
        View first = item((RecyclerView) ((ViewGroup) container.getChildAt(0)).getChildAt(1), 0);
        first.findViewById(R.id.iv_thumb).performClick();
        // Whichever sport is in that row, its tap must carry its own id: 402 for "Test Match Day
        // 1", otherwise 403.
        assertEquals(title(first).equals("Test Match Day 1") ? "402" : "403", nextStarted(sports).getStringExtra("id"));

        viewAll(row(container, "Football")).performClick();
        Activity list = follow(nextStarted(sports));
        RecyclerView football = list.findViewById(R.id.rv_movie);
        // The Football view-all list holds only football items, in the server's order.
        assertEquals(Arrays.asList("Derby Night", "Cup Final Highlights"), titles(football));
        item(football, 1).findViewById(R.id.iv_thumb).performClick();
        Intent intent = nextStarted(list);
        assertEquals("401", intent.getStringExtra("id"));
        Activity details = follow(intent);
        waitUntil(() -> playing(details) != null);
        // The player gets the stream of the tapped sport, id 401.
        assertTrue(playing(details).endsWith("/media/sp401.mp4"));
        click(details, R.id.ly_watchlist);
        waitUntil(() -> "Added to watchlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("3:401"), bookmarks());
    }

    @Test
    public void channelWatchlistToggleFlipsItsIconTwice() throws Exception {
        register("channel@example.com", "secret1");
        Activity channels = fromMore(R.id.ly_channel);
        // Item 1 is tapped so that a screen bookmarking the first channel of the list would fail
        // the bookmark check.
        item(channels.findViewById(R.id.rv_latest_live), 1).findViewById(R.id.iv_thumb).performClick();
        Intent opened = nextStarted(channels);
        Activity details = follow(opened);
        TextView icon = details.findViewById(R.id.txt_watch_icon);
        // The icon has no background until the channel's bookmark state has loaded.
        waitUntil(() -> icon.getBackground() != null);
        // Robolectric's drawable shadow records which resource a drawable came from, which tells
        // the plus icon from the checked one.
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getBackground()).getCreatedFromResId());
        click(details, R.id.ly_watchlist);
        waitUntil(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.ic_checked);
        assertEquals(R.drawable.ic_checked, shadowOf(icon.getBackground()).getCreatedFromResId());
        // the tapped channel, not the first of the list, is the one bookmarked
        assertEquals(Arrays.asList("5:" + opened.getStringExtra("id")), bookmarks());
        // A second tap removes the bookmark and turns the icon back to plus.
        click(details, R.id.ly_watchlist);
        waitUntil(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.ic_plus);
        assertEquals(R.drawable.ic_plus, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    /** The tapped channel plays at once and Play resumes it; a tap in the grid moves player and watchlist to that channel. */
    @Test
    public void channelPlaysAndAGridTapSwitchesToThatChannel() throws Exception {
        register("grid@example.com", "secret1");
        Activity channels = fromMore(R.id.ly_channel);
        item(channels.findViewById(R.id.rv_latest_live), 1).findViewById(R.id.iv_thumb).performClick();
        // The screen is built through its own controller so the test can pause and resume it
        // later.
        ActivityController<ChannelDetailsActivity> screen = Robolectric.buildActivity(ChannelDetailsActivity.class, nextStarted(channels)).setup();
        Activity details = screen.get();
        PlayerView view = details.findViewById(R.id.playerview);
        waitUntil(() -> view.getPlayer() != null);
        // The channel opened from position 1 plays the c601 stream at once.
        assertTrue(view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/c601.mp4"));
        assertTrue(view.getPlayer().getPlayWhenReady());
        view.getPlayer().setPlayWhenReady(false);
        // Play restarts a player that the test paused.
        click(details, R.id.txt_play);
        assertTrue(view.getPlayer().getPlayWhenReady());
        // leaving the screen pauses the stream; coming back plays it again
        screen.pause();
        assertFalse(view.getPlayer().getPlayWhenReady());
        screen.resume();
        assertTrue(view.getPlayer().getPlayWhenReady());

        // The grid's third item is "Laddu Comedy". A tap on it must switch the same player to its
        // stream and keep it playing.
        View comedy = item(details.findViewById(R.id.recycler_episodes), 2);
        assertEquals("Laddu Comedy", title(comedy));
        comedy.findViewById(R.id.iv_thumb).performClick();
        assertTrue(view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/media/c603.mp4"));
        assertTrue(view.getPlayer().getPlayWhenReady());
        TextView icon = details.findViewById(R.id.txt_watch_icon);
        click(details, R.id.ly_watchlist);
        waitUntil(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.ic_checked);
        // The watchlist now bookmarks the channel switched to, 603, not the one first opened.
        assertEquals(Arrays.asList("5:603"), bookmarks());
    }

    /** With the server failing: taps on channel details before any channel loaded do nothing; sports' placeholder stops. */
    @Test
    public void failedLoadsLeaveChannelTapsHarmlessAndStopTheSportsPlaceholder() {
        register("down@example.com", "secret1");
        MainActivity main = tab(startApp(), 7);
        click(main, R.id.ly_channel);
        Activity channels = follow(nextStarted(main));
        View first = item(channels.findViewById(R.id.rv_latest_live), 0);
        // Calls made after this go to the server's "/down/" path, so the details screen opened
        // next never gets its channel.
        System.setProperty("laddu.api", server.baseUrl().replace("/api/", "/down/"));
        first.findViewById(R.id.iv_thumb).performClick();
        Activity details = follow(nextStarted(channels));
        // Clearing here means the check below only covers what the three taps might start.
        shadowOf(details).clearNextStartedActivities();
        click(details, R.id.ly_watchlist);
        click(details, R.id.txt_play);
        click(details, R.id.txt_volume);
        assertNull(shadowOf(details).getNextStartedActivity());

        // main is still on the More page, so the sports row is there. With loads failing, sports
        // must still hide its shimmer placeholder.
        click(main, R.id.ly_sport);
        Activity sports = follow(nextStarted(main));
        assertEquals(View.GONE, sports.findViewById(R.id.shimmer).getVisibility());
    }
}
