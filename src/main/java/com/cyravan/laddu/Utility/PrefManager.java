package com.cyravan.laddu.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

public class PrefManager {

    private static final String PREF_NAME = "laddu_pref";
    private static final String LOGIN_ID = "login_id";
    private static final String PREMIUM = "premium";

    /** The last movie list a home screen loaded (popular or latest). */
    public static List<com.cyravan.laddu.Model.MovieModel.Result> DataList = new ArrayList<>();

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /** The logged-in user's id, "0" when logged out. */
    public String getLoginId() {
        return pref.getString(LOGIN_ID, "0");
    }

    public void setLoginId(String loginId) {
        editor.putString(LOGIN_ID, loginId);
        editor.commit();
    }

    /** "1" when check_user reported a paid subscription, else "0". */
    public String getPremiumID() {
        return pref.getString(PREMIUM, "0");
    }

    public void setPremiumID(String premiumID) {
        editor.putString(PREMIUM, premiumID);
        editor.commit();
    }

    public String getValue(String key) {
        return pref.getString(key, "");
    }

    public void setValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public boolean getBool(String key) {
        return pref.getBoolean(key, false);
    }

    public void setBool(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** Lays the window out in the direction of the activity's locale (right-to-left for RTL languages). */
    public static void forceRTLIfSupported(Window window, Activity activity) {
        window.getDecorView().setLayoutDirection(
                activity.getResources().getConfiguration().getLayoutDirection());
    }
}
