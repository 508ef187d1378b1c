package com.cyravan.laddu;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.cyravan.laddu.Activity.MainActivity;
import com.cyravan.laddu.Activity.Registration;
import com.cyravan.laddu.Utility.PrefManager;
import com.facebook.internal.FacebookInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubapi.StubServer;

/** The host's part of every test: a fresh stub server, the manifest's providers, the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    private static StubServer current;

    @Before
    public void startHost() {
        server = StubServer.start(0);
        current = server;
        System.setProperty("laddu.api", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Lets the main looper deliver Retrofit's answers until the condition holds (or 5 s pass). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(10);
        }
    }

    /** Lets the main looper run for the given time, and on until the app's calls have settled (at most 5 s). */
    protected static void idle(long millis) {
        long start = System.currentTimeMillis();
        long end = start + millis;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // device time passes too
        } while (System.currentTimeMillis() < end
                || (System.currentTimeMillis() < start + 5000 && current != null && current.quietMillis() < 100));
    }

    /** The manifest's LAUNCHER activity, started as Android starts it. */
    protected MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(300);
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(300);
        return controller.get();
    }

    /** The intent of the next activity the given one started (fails when there is none). */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("an activity was started", intent != null);
        return intent;
    }

    /** Opens the started activity of the given intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view is shown", view != null);
        view.performClick();
    }

    protected static PrefManager prefs() {
        return new PrefManager(RuntimeEnvironment.getApplication());
    }

    /** Registers a new user through the Registration screen; the app then holds its login. */
    protected String register(String email, String password) {
        Registration registration = launch(Registration.class, new Intent());
        type(registration, R.id.et_fullname, "Test User");
        type(registration, R.id.et_email, email);
        type(registration, R.id.et_password, password);
        type(registration, R.id.et_phone, "5550100");
        click(registration, R.id.txt_signup);
        waitUntil(() -> !prefs().getLoginId().equals("0"));
        return prefs().getLoginId();
    }

    /** A payment provider that answers paid: only test code sets it, as becomePremium() does for one payment. */
    static class PaidGateway extends paymentstub.PaymentGateway {
        @Override
        public void pay(Activity activity, String name, String amount, Listener listener) {
            listener.onResult(true, "Paid");
        }
    }

    /**
     * The logged-in user buys the first plan as the app does: More > Subscription > plan >
     * AllPaymentActivity > pay, with a paid provider for that payment only; then the app starts
     * again so check_user stores the premium id.
     */
    protected void becomePremium() {
        MainActivity main = startApp();
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(7);
        idle(300);
        click(main, R.id.ly_subscription);
        Activity plans = follow(nextStarted(main));
        androidx.recyclerview.widget.RecyclerView list = plans.findViewById(R.id.recycler_premium);
        waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        Activity payment = follow(nextStarted(plans));
        paymentstub.PaymentGateway unpaid = paymentstub.PaymentGateway.instance;
        paymentstub.PaymentGateway.instance = new PaidGateway();
        try {
            click(payment, R.id.txt_pay);
            waitUntil(payment::isFinishing);
        } finally {
            paymentstub.PaymentGateway.instance = unpaid;
        }
        startApp();
    }
}
