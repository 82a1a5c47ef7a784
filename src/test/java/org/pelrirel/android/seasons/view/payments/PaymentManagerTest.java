/*
 * Drives a PaymentManager over the stub billing service's unpaid answers and records every
 * callback in order in answers. The product query answers later on the main looper; the purchase
 * answers before launchPurchase returns.
 */
package org.pelrirel.android.seasons.view.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentSender;
import android.os.Looper;
import com.android.vending.billing.IInAppBillingService;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A purchase against the store's billing service, which here answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagerTest {

  /**
   * Holds status ints, intent senders and price maps, in the order the callbacks come.
   */
  private final List<Object> answers = new ArrayList<>();

  private final PaymentManager.PaymentCallbacks callbacks = new PaymentManager.PaymentCallbacks() {
    @Override
    public void onPaymentStatus(int status) {
      answers.add(status);
    }

    @Override
    public void launchIntentSender(IntentSender request) {
      answers.add(request);
    }

    @Override
    public void onPricesLoaded(Map<String, String> prices) {
      answers.add(prices);
    }
  };

  @Test
  public void purchaseEndsUnpaidWithTheStoresCodeAndNoPrices() throws Exception {
    // With no test service set, asInterface(null) gives the stub's unpaid service.
    PaymentManager manager = new PaymentManager(IInAppBillingService.Stub.asInterface(null),
        "org.pelrirel.android.seasons.free", callbacks, "inapp");

    manager.queryProducts("diamonds_100", null);
    // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each time so a
    // posted result is delivered.
    for (int i = 0; i < 100 && answers.isEmpty(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Empty, because the service's DETAILS_LIST is empty.
    assertTrue(((Map<?, ?>) answers.remove(0)).isEmpty());

    manager.launchPurchase("account-1", "diamonds_100");
    assertEquals(1, answers.size());
    // 3 is the stub's RESULT_BILLING_UNAVAILABLE from getBuyIntent, passed on as the status; no
    // intent sender is launched.
    assertEquals(3, answers.get(0));
  }
}
