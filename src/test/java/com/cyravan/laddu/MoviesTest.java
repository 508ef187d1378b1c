/*
 * Tests the Movies tab of MainActivity, the MovieListBy and CategoryList screens it opens, and
 * MovieDetails, all run against the stub server that AppTestBase provides. Each test drives real
 * views: it taps tiles, row headers and buttons, reads the started intent with nextStarted, then
 * opens that screen with follow. It then reads RecyclerView titles through the titles helper,
 * which sets the list's size by hand so that every item gets a view holder. The details tests
 * check what Play does before login, after register and for free movies, and check that the
 * watchlist icon follows the server's state.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyravan.laddu.Activity.CategoryList;
import com.cyravan.laddu.Activity.LoginActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.MovieListBy;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Activity.Subscription;
import com.cyravan.laddu.Fragment.MovieHome;
import com.cyravan.laddu.YouTube.YoutubePlayer;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Movies tab, its lists and MovieDetails. */
public class MoviesTest extends AppTestBase {

    /**
     * Each dynamic category row has a header whose first child is the title text and whose second
     * child opens the full list; tapping "Popular in Action" must list only that category's two
     * movies.
     */
    @Test
    public void popularInCategoryRowListsOnlyThatCategorysMovies() {
        MainActivity main = startApp();
        View tab = moviesTab(main);
        ViewGroup rows = tab.findViewById(R.id.ly_catgory_dynamic);
        // The server's data yields exactly three dynamic rows; waiting for the count also makes
        // sure the rows were built before the scan below.
        waitUntil(() -> rows.getChildCount() == 3);
        ViewGroup action = null;
        // There is no break, so if two headers shared the title the last one would win; the cast
        // chain fails with a ClassCastException if a row's layout changes shape.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup head = (ViewGroup) ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            if (((TextView) head.getChildAt(0)).getText().toString().equals("Popular in Action")) {
                action = head;
            }
        }
        assertNotNull("a Popular in Action row", action);
        action.getChildAt(1).performClick();

        Intent intent = nextStarted(main);
        assertEquals(MovieListBy.class.getName(), intent.getComponent().getClassName());
        MovieListBy list = follow(intent);
        assertEquals(Arrays.asList("Midnight Chase", "River of Stars"), titles(list.findViewById(R.id.rv_movie)));
    }

    /**
     * The "all" link opens CategoryList with type "2", and the grid there lists the three movie
     * categories in server order.
     */
    @Test
    public void categoryListHoldsTheMovieCategoriesAndOpensOne() {
        MainActivity main = startApp();
        View tab = moviesTab(main);
        tab.findViewById(R.id.ly_category_all).performClick();
        Intent intent = nextStarted(main);
        assertEquals("2", intent.getStringExtra("type"));
        CategoryList list = follow(intent);
        RecyclerView grid = list.findViewById(R.id.rv_language);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama"), titles(grid));

        // The second tile is Comedy, so its MovieListBy shows the two comedies.
        assertEquals(Arrays.asList("Rain Check Wedding", "Laugh Lines"), secondTileOpensMovies(list, grid));
    }

    /** Tiles of the Movies tab's category and language rows open movie lists. */
    @Test
    public void categoryAndLanguageTilesOpenMovieLists() {
        // On the tab itself, the second category tile (Comedy) and the second language tile each
        // open MovieListBy with their own movies.
        MainActivity main = startApp();
        View tab = moviesTab(main);
        assertEquals(Arrays.asList("Rain Check Wedding", "Laugh Lines"), secondTileOpensMovies(main, tab.findViewById(R.id.rv_category)));
        assertEquals(Arrays.asList("Midnight Chase", "The Last Orchard"), secondTileOpensMovies(main, tab.findViewById(R.id.rv_language)));
    }

    /** Taps the row's second tile (a category or language) and returns the titles of the MovieListBy it opens. */
    private static List<String> secondTileOpensMovies(Activity from, RecyclerView row) {
        // Called only for its waiting and layout; without it findViewHolderForAdapterPosition(1)
        // could return null before the adapter is set or the row is laid out.
        titles(row);
        row.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ly_main).performClick();
        Intent opened = nextStarted(from);
        assertEquals(MovieListBy.class.getName(), opened.getComponent().getClassName());
        return titles(follow(opened).findViewById(R.id.rv_movie));
    }

    @Test
    public void emptyListShowsTheNoRecordImage() {
        // Category id "4" has no movies on the stub server, so MovieListBy should hide its list
        // and show the empty-state image.
        Intent intent = new Intent().putExtra("name", "category").putExtra("id", "4").putExtra("lan_name", "Cricket");
        // setClass fills in the component on the same intent and returns it, so the extras set
        // above travel with it.
        MovieListBy list = launch(MovieListBy.class, intent.setClass(RuntimeEnvironment.getApplication(), MovieListBy.class));
        waitUntil(() -> list.findViewById(R.id.iv_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_no_record).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rv_movie).getVisibility());
    }

    @Test
    public void detailsNeedLoginAndPaymentForPremiumAndPlayByVideoType() {
        MainActivity main = startApp();
        View tab = moviesTab(main);
        RecyclerView newest = tab.findViewById(R.id.rv_newarrival_movie);
        // With no window, the row is never laid out on its own; layout gives position 0 a view
        // holder to tap.
        waitUntil(() -> newest.getAdapter() != null);
        layout(newest);
        newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_text).performClick();
        Intent intent = nextStarted(main);
        assertEquals("6", intent.getStringExtra("movie_id"));
        MovieDetails details = follow(intent);
        waitUntil(() -> text(details, R.id.txt_title).equals("Rain Check Wedding"));
        // The category line joins the category and language as "Category - Language".
        assertEquals("Comedy - Tamil", text(details, R.id.txt_category));
        // related: the other comedy only
        assertEquals(Arrays.asList("Laugh Lines"), titles(details.findViewById(R.id.rv_related)));

        // Rain Check Wedding is premium, so Play first sends a guest to LoginActivity.
        click(details, R.id.ly_play);
        assertEquals(LoginActivity.class.getName(), nextStarted(details).getComponent().getClassName());

        // Once logged in without a plan, the same tap goes to Subscription instead.
        register("movies@example.com", "secret1");
        click(details, R.id.ly_play);
        assertEquals(Subscription.class.getName(), nextStarted(details).getComponent().getClassName());

        // The trailer needs neither login nor payment and plays its server file in PlayerActivity.
        click(details, R.id.ly_trailer);
        Intent trailer = nextStarted(details);
        assertEquals(PlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertTrue(trailer.getStringExtra("url").endsWith("/media/m6_trailer.mp4"));

        RecyclerView related = details.findViewById(R.id.rv_related);
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ly_text).performClick();
        // The related movie is free and its video is a YouTube link, so Play starts YoutubePlayer
        // with the watch URL rather than PlayerActivity.
        MovieDetails free = follow(nextStarted(details));
        waitUntil(() -> text(free, R.id.txt_title).equals("Laugh Lines"));
        click(free, R.id.ly_play);
        Intent play = nextStarted(free);
        assertEquals(YoutubePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", play.getStringExtra("url"));
    }

    /**
     * Each tap flips the icon between ic_plus and ic_checked, and a freshly opened details screen
     * shows the same state, so the toggle is stored on the server and not only in the view.
     */
    @Test
    public void watchlistTogglesTwiceAndTheServerKeepsIt() {
        register("watch@example.com", "secret1");
        MovieDetails details = openDetails("1");
        assertEquals(R.drawable.ic_plus, icon(details));
        click(details, R.id.ly_watchlist);
        waitUntil(() -> icon(details) == R.drawable.ic_checked);
        assertEquals(R.drawable.ic_checked, icon(details));
        // openDetails launches a new MovieDetails for the same id, so this icon comes from a new
        // server answer.
        assertEquals(R.drawable.ic_checked, icon(openDetails("1")));

        click(details, R.id.ly_watchlist);
        waitUntil(() -> icon(details) == R.drawable.ic_plus);
        assertEquals(R.drawable.ic_plus, icon(details));
        assertEquals(R.drawable.ic_plus, icon(openDetails("1")));
    }

    // ---- helpers ----

    /** Selects the Movies tab and answers its fragment's view once its rows are loaded. */
    private static View moviesTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the tab switch settle and the MovieHome fragment attach its view before the
        // fragment list is searched.
        idle(100);
        View view = null;
        // There is no break, so the last MovieHome in the manager's list gives the view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MovieHome) {
                view = f.getView();
            }
        }
        assertNotNull("the Movies tab", view);
        View tab = view;
        // The language rows fill in last here, so once they have children the tab's other rows can
        // be read.
        waitUntil(() -> ((ViewGroup) tab.findViewById(R.id.ly_language_dynamic)).getChildCount() > 0);
        return tab;
    }

    /**
     * Launches MovieDetails directly with the given movie_id and returns once the title text is
     * filled from the server.
     */
    private MovieDetails openDetails(String id) {
        MovieDetails details = launch(MovieDetails.class,
                new Intent(RuntimeEnvironment.getApplication(), MovieDetails.class).putExtra("movie_id", id));
        waitUntil(() -> !text(details, R.id.txt_title).isEmpty());
        return details;
    }

    /**
     * Drawables loaded from the same resource share one ConstantState through the Resources cache,
     * so an identity match tells which icon is set; 0 means neither, which makes the asserts fail
     * with a readable value.
     */
    private static int icon(MovieDetails details) {
        android.graphics.drawable.Drawable.ConstantState state =
                details.findViewById(R.id.txt_watch_icon).getBackground().getConstantState();
        for (int res : new int[]{R.drawable.ic_plus, R.drawable.ic_checked}) {
            if (details.getResources().getDrawable(res).getConstantState() == state) {
                return res;
            }
        }
        return 0;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The titles the list shows, after its answer arrived. */
    private static List<String> titles(RecyclerView rv) {
        // The adapter is only set once the server's answer arrives, so the wait keeps the count
        // from being read too early.
        waitUntil(() -> rv.getAdapter() != null);
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // This is non-null only because layout gave every item a holder; a list taller than
            // 2000 px would return null here.
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView title = item.findViewById(R.id.txt_title);
            // Some item layouts name their title view txt_title and others title, so the code
            // tries txt_title first and falls back to title.
            out.add((title != null ? title : (TextView) item.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    /**
     * Measures and lays out the list at an exact 2000 x 2000 px, because with no window it would
     * otherwise stay at zero size and bind no items.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 2000, 2000);
    }
}
