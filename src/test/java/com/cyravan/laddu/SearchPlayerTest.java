/*
 * Tests the Upcoming and Search tabs, the separate SearchActivity, and the two players that
 * trailers open. Search tests type a query, fire the search editor action, then read the results
 * list and the nothing-found views. The Upcoming test taps each trailer: for the file it builds
 * PlayerActivity under an ActivityController so it can step the lifecycle, and for the YouTube
 * link it checks the WebView. The item helper scrolls a position into view before reading its
 * holder.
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
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Activity.SearchActivity;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.YouTube.YoutubePlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Upcoming, search and the players. */
public class SearchPlayerTest extends AppTestBase {

    /**
     * "harBOR" matches the single show named Harbor Lights, which shows that search matches part
     * of a name and ignores case.
     */
    @Test
    public void searchTabFindsPartOfANameInAnotherCaseAndOpensTheShow() {
        MainActivity main = startApp();
        openTab(main, 5);
        EditText search = main.findViewById(R.id.et_search);
        search.setText("harBOR");
        // The search only runs on the IME search action, so setText alone would not start it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = main.findViewById(R.id.rv_search_data);
        waitUntil(() -> results.getAdapter() != null);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.ly_nothing_found).getVisibility());

        item(results, 0).findViewById(R.id.iv_search).performClick();
        Intent show = nextStarted(main);
        assertEquals(TVShowDetails.class.getName(), show.getComponent().getClassName());
        // Tapping a result opens TVShowDetails with the show's id in the tvs_id extra.
        assertEquals("11", show.getStringExtra("tvs_id"));
    }

    @Test
    public void searchActionShowsNothingFoundAndCancelClearsThenCloses() {
        MainActivity main = startApp();
        // The toolbar search action opens SearchActivity, which first shows the three top
        // searches.
        shadowOf(main).clickMenuItem(R.id.action_search);
        SearchActivity search = follow(nextStarted(main));
        RecyclerView top = search.findViewById(R.id.rv_top_search);
        waitUntil(() -> top.getAdapter() != null);
        assertEquals(3, top.getAdapter().getItemCount());

        EditText field = search.findViewById(R.id.et_search);
        field.setText("no such show");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View nothingFound = search.findViewById(R.id.ly_nothing_found);
        waitUntil(() -> nothingFound.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nothingFound.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ly_search).getVisibility());

        // The first cancel only clears the field and brings back the top searches; the activity
        // finishes only on a second cancel, when the field is already empty.
        click(search, R.id.txt_cancel);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, nothingFound.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ly_top_search).getVisibility());
        assertFalse(search.isFinishing());
        click(search, R.id.txt_cancel);
        assertTrue(search.isFinishing());
    }

    /**
     * The Upcoming tab is index 4 and lists two trailers in release order.
     */
    @Test
    public void upcomingTrailersOpenTheirPlayersWithTheirUrls() {
        MainActivity main = startApp();
        openTab(main, 4);
        RecyclerView list = main.findViewById(R.id.rvUpcoming);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // release order: the video trailer first, then the youtube one
        View video = item(list, 0);
        assertEquals("Releasing on 01 Oct 2027", ((TextView) video.findViewById(R.id.txtReleaseDate)).getText().toString());
        video.findViewById(R.id.lyPlay).performClick();
        Intent playIntent = nextStarted(main);
        // The player is built with an ActivityController instead of follow so the test can pause,
        // stop and destroy it. The expected URI swaps the server's "/api/" path for the media
        // path.
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, playIntent).setup();
        PlayerActivity player = controller.get();
        PlayerView playerView = player.findViewById(R.id.playerview);
        assertEquals(server.baseUrl().replace("/api/", "/media/u701_trailer.mp4"),
                playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("Northern Sky", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        // Stopping the activity must release ExoPlayer and detach it from the PlayerView, which
        // the null check confirms.
        controller.pause().stop();
        assertNull(playerView.getPlayer());
        controller.destroy();

        item(list, 1).findViewById(R.id.lyPlay).performClick();
        Activity youtube = follow(nextStarted(main));
        assertTrue(youtube instanceof YoutubePlayer);
        WebView web = youtube.findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // YoutubePlayer loads the watch URL into a WebView with JavaScript on, and the shadow
        // records the last URL it loaded.
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", shadowOf(web).getLastLoadedUrl());
    }

    private static void openTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Gives the selected tab's fragment time to attach and send its first request.
        idle(300);
    }

    /** The item view at the position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Scrolling and idling bind the holder; the assert gives a clear message instead of a
        // NullPointerException when the item is off screen.
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("item " + position + " is shown", holder != null);
        return holder.itemView;
    }
}
