/*
 * Checks that the launcher MainActivity shows exactly eight tabs with these titles, in this order.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;

import com.cyravan.laddu.Activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensWithItsTabs() {
        MainActivity activity = startApp();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        String[] titles = {"Home", "Movies", "TV Shows", "Live TV", "Upcoming", "Search", "Downloads", "More"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }
}
