/*
 * Checks the Home tab against the stub server's data. Each test starts MainActivity, waits for a
 * row or the banner pager to fill, then reads titles or taps thumbnails and inspects the intent
 * that was started. Helpers find list items by child index in a RecyclerView and banner pages by
 * their counter text. One test reads Home's private timer through reflection to check that leaving
 * the tab cancels it.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.ChannelDetailsActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.NewsDetails;
import com.cyravan.laddu.Activity.SportsDetails;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Fragment.Home;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/** The Home tab's rows from the stub server and where its taps lead. */
public class HomeTest extends AppTestBase {

    @Test
    public void startShowsHomeRowsFilledFromTheServer() {
        Activity main = startApp();
        RecyclerView latest = main.findViewById(R.id.rv_latest_show);
        // Only this row is waited on. The other rows are read at once, so they must already be
        // filled by the time this one is.
        waitUntil(() -> latest.getChildCount() > 0);

        assertEquals("Laddu", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // The server supplies three banners.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // popular_* sorts by views, latest/new by date, live_news by date
        assertEquals("Laugh Lines", title(main, R.id.rv_popular_movie, 0));
        assertEquals("Rain Check Wedding", title(main, R.id.rv_latest_movie, 0));
        assertEquals("Office Hours", title(main, R.id.rv_popular_tvshow, 0));
        assertEquals("Desert Patrol", title(main, R.id.rv_latest_show, 0));
        assertEquals("Market Watch", title(main, R.id.rv_live_news, 0));
        assertEquals("Laddu Music", title(main, R.id.rv_popular_channel, 0));
        assertEquals("Cup Final Highlights", title(main, R.id.rv_best_sport, 0));
    }

    @Test
    public void tapOnMovieOpensMovieDetailsWithItsId() {
        Activity main = startApp();
        RecyclerView movies = main.findViewById(R.id.rv_popular_movie);
        waitUntil(() -> movies.getChildCount() > 0);
        // Child 0 of the popular-movies row is "Laugh Lines", which the server gives the id "3".
        movies.getChildAt(0).findViewById(R.id.iv_thumb).performClick();

        Intent intent = nextStarted(main);
        assertEquals(MovieDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("movie_id"));
    }

    /** A banner carries its own id; it must open the item its type and type_id name. */
    @Test
    public void bannerOpensItsItemAsItsTypeSays() {
        Activity main = startApp();
        ViewPager banners = main.findViewById(R.id.viewPager);
        // ViewPager also lays out the page next to the current one, so more than one child means
        // both banners used below exist.
        waitUntil(() -> banners.getChildCount() > 1);

        // Pages are found by their counter text, because child order in a ViewPager need not
        // follow page order.
        banner(banners, "1/3").findViewById(R.id.iv_thumb).performClick();
        Intent movie = nextStarted(main);
        assertEquals(MovieDetails.class.getName(), movie.getComponent().getClassName());
        assertEquals("1", movie.getStringExtra("movie_id"));

        // Either the picture or the Play text opens the banner's item; the second banner names a
        // TV show with the id "11".
        banner(banners, "2/3").findViewById(R.id.txt_play).performClick();
        Intent show = nextStarted(main);
        assertEquals(TVShowDetails.class.getName(), show.getComponent().getClassName());
        assertEquals("11", show.getStringExtra("tvs_id"));
    }

    /** The banner's timer ends with the Home view whose pager it moves (the tab's view is rebuilt when shown again). */
    @Test
    public void bannerTimerEndsWithItsView() throws Exception {
        MainActivity main = startApp();
        waitUntil(() -> ((ViewPager) main.findViewById(R.id.viewPager)).getChildCount() > 1);
        Fragment home = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Home).findFirst().get();
        // Home's timer is private, so it is read through reflection before the tab changes.
        Field field = Home.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer timer = (Timer) field.get(home);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4, false);
        // Jumping straight to page 4 leaves Home outside the pages the pager keeps, and the idle
        // lets its view be destroyed.
        idle(300);
        // java.util.Timer throws IllegalStateException from schedule once it has been cancelled,
        // which shows the view's end stopped the timer.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1000));
    }

    @Test
    public void rowTapsOpenTheirDetailsScreens() {
        Activity main = startApp();
        RecyclerView latest = main.findViewById(R.id.rv_latest_show);
        waitUntil(() -> latest.getChildCount() > 0);

        // Each opened call takes the next started intent, so every tap must be checked before the
        // next one.
        tap(main, R.id.rv_popular_tvshow);
        assertEquals("12", opened(main, TVShowDetails.class).getStringExtra("tvs_id"));
        tap(main, R.id.rv_live_news);
        assertEquals("302", opened(main, NewsDetails.class).getStringExtra("id"));
        tap(main, R.id.rv_best_sport);
        assertEquals("401", opened(main, SportsDetails.class).getStringExtra("id"));
        tap(main, R.id.rv_popular_channel);
        assertEquals("602", opened(main, ChannelDetailsActivity.class).getStringExtra("id"));
    }

    private static String title(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // A child index equals a list position only while the list is unscrolled, as it is right
        // after start.
        return ((TextView) rv.getChildAt(position).findViewById(R.id.txt_title)).getText().toString();
    }

    private static void tap(Activity activity, int list) {
        ((RecyclerView) activity.findViewById(list)).getChildAt(0).findViewById(R.id.iv_thumb).performClick();
    }

    private static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = nextStarted(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The banner page whose counter reads the given text. */
    private static View banner(ViewGroup pager, String count) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView counter = pager.getChildAt(i).findViewById(R.id.txt_count);
            if (counter != null && count.contentEquals(counter.getText())) {
                return pager.getChildAt(i);
            }
        }
        // Failing here names the missing page instead of returning null.
        throw new AssertionError("no banner page " + count);
    }
}
