/*
 * Drives the app's screens from tests to check the watchlist and the subscription payment flow.
 * Each test registers its own account, launches screens with the extras they read ("movie_id",
 * "tvs_id" and "fc_id"), presses views by id and checks the intent each screen starts next.
 * openFromMore reaches screens through the main screen's pager, and playPremiumMovie reports where
 * the premium movie's play action leads. The payment tests compare that target: Subscription while
 * unpaid, PlayerActivity once paid.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.AllPaymentActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.MovieDetails;
import com.cyravan.laddu.Activity.PlayerActivity;
import com.cyravan.laddu.Activity.Subscription;
import com.cyravan.laddu.Activity.TVShowDetails;
import com.cyravan.laddu.Activity.WatchList;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class WatchListPaymentTest extends AppTestBase {

    /** MainActivity > More tab > the given row; returns the screen it opens. */
    private <T extends Activity> T openFromMore(int row) {
        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(7);
        idle(300);
        click(main, row);
        // T is inferred from the caller's variable, so the row passed must open that screen type.
        return follow(nextStarted(main));
    }

    /** The premium movie "The Last Orchard" (id 2), loaded; its play action pressed. */
    private static Intent playPremiumMovie() {
        MovieDetails movie = launch(MovieDetails.class, new Intent().putExtra("movie_id", "2"));
        // Play is pressed only once the title is filled in, that is, once the movie's details have
        // loaded.
        waitUntil(() -> ((TextView) movie.findViewById(R.id.txt_title)).length() > 0);
        click(movie, R.id.ly_play);
        // Returns the started intent rather than a screen, so callers can check which screen play
        // leads to without opening it.
        return nextStarted(movie);
    }

    private static TextView title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait for the list's child count.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title);
    }

    @Test
    public void bookmarkedMovieAndEpisodeAreListedOpenedAndRemoved() {
        register("watch@example.com", "secret1");
        MovieDetails movie = launch(MovieDetails.class, new Intent().putExtra("movie_id", "1"));
        waitUntil(() -> ((TextView) movie.findViewById(R.id.txt_title)).length() > 0);
        click(movie, R.id.ly_watchlist);
        TVShowDetails show = launch(TVShowDetails.class, new Intent().putExtra("tvs_id", "11").putExtra("fc_id", "3"));
        // More than one season tab means the show's seasons have loaded; the pauses let the screen
        // settle before and after the bookmark press.
        waitUntil(() -> ((TabLayout) show.findViewById(R.id.tab_layout_season)).getTabCount() > 1);
        idle(300);
        click(show, R.id.ly_watchlist);
        idle(300);

        WatchList watchList = openFromMore(R.id.ly_watchlist);
        RecyclerView list = watchList.findViewById(R.id.rv_watchlist);
        waitUntil(() -> list.getChildCount() == 2);
        // The episode, bookmarked after the movie, is expected first, so the list reads newest
        // first.
        assertEquals("Harbor Lights S1 E1: Arrival", title(list, 0).getText().toString());
        assertEquals("River of Stars", title(list, 1).getText().toString());

        // An episode row opens the details screen of show "11", not a player.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_thumb).performClick();
        Intent episode = nextStarted(watchList);
        assertEquals(TVShowDetails.class.getName(), episode.getComponent().getClassName());
        assertEquals("11", episode.getStringExtra("tvs_id"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_thumb).performClick();
        assertEquals("1", nextStarted(watchList).getStringExtra("movie_id"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_remove).performClick();
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("River of Stars", title(list, 0).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_remove).performClick();
        // Removing the last entry shows the empty-state image and hides the list.
        waitUntil(() -> watchList.findViewById(R.id.iv_no_record).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void unpaidPlanLeavesPremiumMovieLocked() {
        register("pay@example.com", "secret1");
        Subscription plans = openFromMore(R.id.ly_subscription);
        RecyclerView list = plans.findViewById(R.id.recycler_premium);
        waitUntil(() -> list.getChildCount() > 0);
        // Position 1 is the second plan, expected to be Quarterly at $ 12.99.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        AllPaymentActivity payment = follow(nextStarted(plans));
        assertEquals("Quarterly", ((TextView) payment.findViewById(R.id.txt_plan_name)).getText().toString());
        assertEquals("$ 12.99", ((TextView) payment.findViewById(R.id.txt_plan_price)).getText().toString());
        // Pay is pressed with no completed payment, so the screen must show the failure message
        // and stay open.
        click(payment, R.id.txt_pay);
        idle(300);
        TextView status = payment.findViewById(R.id.txt_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Payment was not completed", status.getText().toString());
        assertTrue(!payment.isFinishing());

        startApp();
        // A fresh start still finds no premium id, so play leads to the plan screen.
        assertEquals("0", prefs().getPremiumID());
        assertEquals(Subscription.class.getName(), playPremiumMovie().getComponent().getClassName());
    }

    @Test
    public void paidPlanUnlocksPremiumMovie() {
        register("paid@example.com", "secret1");
        becomePremium();
        // as on a new install: the premium id comes from check_user alone
        prefs().setPremiumID("0");
        startApp();
        // The premium id was set to "0" above, so reaching "1" shows that the startup check set
        // it.
        waitUntil(() -> prefs().getPremiumID().equals("1"));
        assertEquals("1", prefs().getPremiumID());
        assertEquals(PlayerActivity.class.getName(), playPremiumMovie().getComponent().getClassName());
    }
}
