/*
 * Drives the account screens end to end against the stub server. Each test registers through
 * AppTestBase.register, then moves between MainActivity's More page, LoginActivity, Settings and
 * ForgotActivity by clicking views and following the intents they start. Results are read from
 * PrefManager (login id and auth token), from toasts and from the latest popup window. waitUntil
 * returns silently when it runs out of time, so the asserts after a wait are what fail a test.
 */
package com.cyravan.laddu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyravan.laddu.Activity.ForgotActivity;
import com.cyravan.laddu.Activity.LoginActivity;
import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.Registration;
import com.cyravan.laddu.Activity.Settings;
import com.cyravan.laddu.Fragment.More;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, forgot password, logout, Settings and the More tab's header. */
public class AccountTest extends AppTestBase {

    private static final String EMAIL = "ann@example.com";

    @Test
    public void registerLogOutAndLogInAgain() {
        String id = register(EMAIL, "secret1");
        MainActivity main = more(startApp());
        // The More header shows the registered name once the profile call has answered; "Test
        // User" is the name register types.
        waitUntil(() -> "Test User".equals(text(main, R.id.txt_username)));

        click(main, R.id.ly_login);
        // Confirming the logout popup resets the login id to "0", clears the auth token and opens
        // LoginActivity.
        popupButton(R.id.btn_positive).performClick();
        assertEquals("0", prefs().getLoginId());
        assertEquals("", prefs().getValue("auth_token"));
        LoginActivity login = follow(nextStarted(main));

        type(login, R.id.et_email, EMAIL);
        // A wrong password leaves the user logged out: the toast appears and the login id is still
        // "0".
        type(login, R.id.et_password, "wrong");
        click(login, R.id.txt_login);
        waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs().getLoginId());

        type(login, R.id.et_password, "secret1");
        click(login, R.id.txt_login);
        // A good login finishes LoginActivity, stores the same id that register returned plus a
        // non-empty token, and starts MainActivity.
        waitUntil(login::isFinishing);
        assertEquals(id, prefs().getLoginId());
        assertFalse(prefs().getValue("auth_token").isEmpty());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /** Settings changes the stored user (found by its auth token): new name in More, new password at login. */
    @Test
    public void settingsSavesProfileAndPassword() {
        register(EMAIL, "secret1");
        MainActivity main = more(startApp());
        click(main, R.id.ly_app_settings);
        Settings settings = follow(nextStarted(main));
        waitUntil(() -> EMAIL.equals(text(settings, R.id.et_email)));
        // Settings fills its fields from the stored profile; the phone is the one register typed.
        assertEquals("5550100", text(settings, R.id.et_phone));

        type(settings, R.id.et_fullname, "Ann Other");
        click(settings, R.id.txt_save);
        waitUntil(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        type(settings, R.id.et_password, "secret2");
        click(settings, R.id.txt_save_password);
        waitUntil(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity again = more(startApp());
        waitUntil(() -> "Ann Other".equals(text(again, R.id.txt_username)));
        assertEquals(EMAIL, text(again, R.id.txt_email));

        // Setting the id to "0" logs out without the popup, so the login below can only pass with
        // the new password.
        prefs().setLoginId("0");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, "secret2");
        click(login, R.id.txt_login);
        waitUntil(login::isFinishing);
        assertFalse(prefs().getLoginId().equals("0"));
    }

    /** A guest's More tab leads to login, whose links lead to Registration and ForgotActivity. */
    @Test
    public void guestForgotPasswordForKnownAndUnknownEmail() {
        register(EMAIL, "secret1");
        // With an account registered but the login id at "0", the app runs as a guest: the header
        // reads "Guest User" and its shimmer placeholder is hidden.
        prefs().setLoginId("0");
        MainActivity main = more(startApp());
        assertEquals("Guest User", text(main, R.id.txt_username));
        assertEquals(View.GONE, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof More).findFirst().get().getView().findViewById(R.id.shimmer).getVisibility());
        click(main, R.id.ly_watchlist);
        LoginActivity login = follow(nextStarted(main));
        click(login, R.id.txt_signup);
        // The sign-up link is only checked through its intent, while the forgot link is followed
        // into ForgotActivity.
        assertEquals(Registration.class.getName(), nextStarted(login).getComponent().getClassName());
        click(login, R.id.txt_forgot);
        ForgotActivity forgot = follow(nextStarted(login));

        type(forgot, R.id.et_email, "nobody@example.com");
        click(forgot, R.id.txt_send);
        waitUntil(() -> popup() != null);
        assertEquals("No account with this email", popupText());
        popupButton(R.id.btn_positive).performClick();
        // An unknown email leaves ForgotActivity open after its popup is dismissed; a known email
        // finishes it.
        assertFalse(forgot.isFinishing());

        type(forgot, R.id.et_email, EMAIL);
        click(forgot, R.id.txt_send);
        waitUntil(() -> popupText().contains(EMAIL));
        popupButton(R.id.btn_positive).performClick();
        assertTrue(forgot.isFinishing());
    }

    /**
     * Page 7 of the main pager holds the More fragment these tests read. The idle lets that
     * fragment build and load before its views are looked up.
     */
    private MainActivity more(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(7);
        idle(300);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric keeps the last popup shown, so after a second send this returns the newer popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText() {
        return ((TextView) popup().getContentView().findViewById(R.id.txt_description)).getText().toString();
    }

    private static View popupButton(int id) {
        return popup().getContentView().findViewById(id);
    }
}
