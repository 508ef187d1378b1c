/*
 * Stand-in for a payment provider, which is not rebuilt here: pay() always answers unpaid, so no
 * payment is ever completed by the app. Only test code may answer paid, by setting a subclass that
 * overrides pay() into PaymentGateway.instance.
 */
package paymentstub;

import android.app.Activity;

public class PaymentGateway {

    public interface Listener {
        void onResult(boolean paid, String message);
    }

    public static PaymentGateway instance = new PaymentGateway();

    public void pay(Activity activity, String name, String amount, Listener listener) {
        listener.onResult(false, "Payment was not completed");
    }
}
