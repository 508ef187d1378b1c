/*
 * Tests kids mode: switching it on from the More page, remembering it across starts through the
 * "KIDS" preference, taps in its lists, and the subscription gate on a premium show. Lists are
 * tapped by adapter position through tapShow, which scrolls the row into view first. The started
 * intents are then checked for the show ids the stub server gives.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.KidsDetails;
import com.cyravan.laddu.Activity.KidsMainActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.Subscription;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class KidsTest extends AppTestBase {

    /** Taps the show at the given adapter position of a Kidsadapter list. */
    private static void tapShow(RecyclerView list, int position) {
        // Waits until the adapter holds position + 1 items, then until the scrolled row has a
        // holder, since only laid-out rows have one.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_thumb).performClick();
    }

    @Test
    public void kidsModeSwitchesOnAndBack() {
        register("kid@example.com", "secret1");
        MainActivity main = startApp();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(7);
        idle(300);
        // The switch on the More page stores KIDS as true and starts KidsMainActivity.
        click(main, R.id.switch_push);
        assertTrue(prefs().getBool("KIDS"));
        KidsMainActivity kids = follow(nextStarted(main));
        RecyclerView popular = kids.findViewById(R.id.rv_popular_live);
        waitUntil(() -> popular.getAdapter() != null);
        // The stub server puts four kids shows in the popular list.
        assertEquals(4, popular.getAdapter().getItemCount());

        NavigationView nav = kids.findViewById(R.id.navigationview_id);
        TextView name = nav.getHeaderView(0).findViewById(R.id.nav_name);
        // The drawer header shows the logged-in user's name and email once the profile call
        // answers.
        waitUntil(() -> name.getText().toString().equals("Test User"));
        assertEquals("kid@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_email)).getText().toString());
        // The header's switch turns kids mode off, goes back to MainActivity and finishes the kids
        // screen.
        nav.getHeaderView(0).findViewById(R.id.sw_kids).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(kids).getComponent().getClassName());
        assertTrue(!prefs().getBool("KIDS"));
        assertTrue(kids.isFinishing());
    }

    /** A start while kids mode is on (the app closed in it) opens kids mode again. */
    @Test
    public void startInKidsModeOpensKidsMain() {
        // Setting the flag before start acts as if the app closed in kids mode, so MainActivity
        // forwards to kids mode and finishes.
        prefs().setBool("KIDS", true);
        MainActivity main = startApp();
        assertEquals(KidsMainActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void tapOpensTheTappedShow() {
        KidsMainActivity kids = launch(KidsMainActivity.class, new Intent());
        // popular by rating: Tiny Rockets, Puzzle Pals, Jungle Jam, Space Pups; two banners
        tapShow(kids.findViewById(R.id.rv_popular_live), 2);
        // Position 2 is Jungle Jam, and its id "502" is what the details screen loads its title
        // and category for.
        Intent shown = nextStarted(kids);
        assertEquals("502", shown.getStringExtra("id"));
        KidsDetails details = follow(shown);
        waitUntil(() -> ((TextView) details.findViewById(R.id.txt_title)).length() > 0);
        assertEquals("Jungle Jam", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Comedy - Hindi", ((TextView) details.findViewById(R.id.txt_category)).getText().toString());

        // The view-all link opens the full list, where position 3 carries the id "504".
        click(kids, R.id.ly_popular_all);
        Activity all = follow(nextStarted(kids));
        tapShow(all.findViewById(R.id.rv_latest_live), 3);
        assertEquals("504", nextStarted(all).getStringExtra("id"));
    }

    @Test
    public void premiumShowSendsUnpaidUserToSubscription() {
        register("kid@example.com", "secret1");
        // Starting the app after registering runs its start-up calls for a user who has not paid.
        startApp();
        KidsDetails details = launch(KidsDetails.class, new Intent().putExtra("id", "503"));
        waitUntil(() -> ((TextView) details.findViewById(R.id.txt_title)).length() > 0);
        // Show 503 is premium, so Play sends this user to Subscription instead of playing.
        click(details, R.id.ly_play);
        assertEquals(Subscription.class.getName(), nextStarted(details).getComponent().getClassName());
    }
}
