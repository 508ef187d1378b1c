/*
 * Static helpers with no shared state: request headers from stored preferences, shimmer start and
 * stop, server-date formatting, short view-count labels, and window and display queries. The two
 * date helpers share one private parser that returns "" rather than throwing. The count helper
 * returns its input unchanged when it is not a whole number, so raw server strings can be passed
 * in.
 */
package com.cyravan.laddu.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Utils {

    /**
     * Headers sent with the API calls: "Authorization" carries the auth token stored at
     * login/registration ("" when logged out).
     */
    public static HashMap<String, String> GetMap(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // A fresh PrefManager on each call reads the token stored at that moment, so a token saved
        // after login appears on the next request with no cache to clear.
        PrefManager prefManager = new PrefManager(context);
        map.put("Authorization", prefManager.getValue("auth_token"));
        return map;
    }

    public static void startShimmer(ShimmerFrameLayout shimmer) {
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmer();
    }

    public static void stopShimmre(ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }

    /** Server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") to its year, e.g. "2021". */
    public static String DateConvert(String date) {
        return ConvertDate(date, "yyyy");
    }

    /** Server date ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") to e.g. "05 Mar 2021". */
    public static String DateConvert2(String date) {
        return ConvertDate(date, "dd MMM yyyy");
    }

    private static String ConvertDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // A new formatter is made per call because SimpleDateFormat keeps mutable state and
            // must not be shared between threads.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Strict parsing rejects impossible dates such as "2021-02-30" instead of rolling them
            // into March, which sends them to the catch and an empty result.
            input.setLenient(false);
            // parse() reads the date part and leaves a trailing time alone
            Date parsed = input.parse(date.trim());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            Log.e("DateConvert", "Exception => " + e);
            return "";
        }
    }

    /** A views count as 950, 1.2K, 3.4M, 1B (one decimal, cut off, not rounded up). */
    public static String FormateK(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long number;
        try {
            // A value outside long's range or one with non-digits throws here, and the raw input
            // is then returned unchanged.
            number = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            Log.e("FormateK", "Exception => " + e);
            return count;
        }
        if (number < 1000) {
            return String.valueOf(number);
        }
        String[] units = {"K", "M", "B", "T"};
        int unit = 0;
        long divisor = 1000;
        // Each pass moves up one unit while at least 1000 of the current unit remain. For 1234567
        // the divisor goes from 1000 to 1000000 and stops at M, and the cap at T means
        // 5000000000000000 ends as 5000T.
        while (number / divisor >= 1000 && unit < units.length - 1) {
            divisor = divisor * 1000;
            unit++;
        }
        // Counts whole tenths by integer division, which truncates: 1234567 / 100000 = 12 gives
        // "1.2M", 1999 / 100 = 19 gives "1.9K", and 1000 / 100 = 10 drops the zero to give "1K".
        long tenths = number / (divisor / 10);
        String text = (tenths % 10 == 0) ? String.valueOf(tenths / 10)
                : (tenths / 10) + "." + (tenths % 10);
        return text + units[unit];
    }

    public static void FullScreen(Activity activity) {
        // Passing the flag as its own mask changes only the fullscreen bit and leaves the window's
        // other flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static Point getDisplaySize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static boolean isOrientationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
