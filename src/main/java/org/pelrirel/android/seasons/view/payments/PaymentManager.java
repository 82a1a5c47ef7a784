package org.pelrirel.android.seasons.view.payments;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the store's billing service (API version 3) for one product type: the store's prices
 * of a set of products, and the start of a purchase. Answers go to the PaymentCallbacks.
 */
public class PaymentManager {

	/**
	 * Receives the store's answers.
	 */
	public interface PaymentCallbacks {

		/**
		 * The store's response code when a purchase could not start.
		 */
		void onPaymentStatus(int status);

		/**
		 * The store's purchase screen, to be started for a result.
		 */
		void launchIntentSender(IntentSender request) throws IntentSender.SendIntentException;

		/**
		 * The store's price texts by product id; products the store does not know are missing.
		 */
		void onPricesLoaded(Map<String, String> prices);
	}

	private static final int API_VERSION = 3;

	private static final int RESULT_OK = 0;

	/** The store's code for a fatal error during the call. */
	private static final int RESULT_ERROR = 6;

	private final IInAppBillingService billingService;

	private final String packageName;

	private final PaymentCallbacks callbacks;

	private final String itemType;

	public PaymentManager(IInAppBillingService billingService, String packageName,
			PaymentCallbacks callbacks, String itemType) {
		this.billingService = billingService;
		this.packageName = packageName;
		this.callbacks = callbacks;
		this.itemType = itemType;
	}

	public void queryProducts(String... productIds) {
		queryProducts(Arrays.asList(productIds));
	}

	/**
	 * Asks the store for the prices off the main thread; onPricesLoaded runs on the main thread.
	 */
	public void queryProducts(List<String> productIds) {
		// Drops null ids, and a null list becomes empty. The task works on its own list,
		// unaffected by later changes to the caller's.
		final ArrayList<String> ids = new ArrayList<String>();
		if (productIds != null) {
			for (String id : productIds) {
				if (id != null) {
					ids.add(id);
				}
			}
		}
		new AsyncTask<Void, Void, Map<String, String>>() {
			@Override
			protected Map<String, String> doInBackground(Void... params) {
				return loadPrices(ids);
			}

			@Override
			protected void onPostExecute(Map<String, String> prices) {
				// prices is never null; it is empty when the store failed or knew none of the
				// products.
				callbacks.onPricesLoaded(prices);
			}
		}.execute();
	}

	private Map<String, String> loadPrices(ArrayList<String> productIds) {
		Map<String, String> prices = new HashMap<String, String>();
		// An empty list makes no service call, and the callback still gets an empty map.
		if (productIds.isEmpty()) {
			return prices;
		}
		Bundle query = new Bundle();
		query.putStringArrayList("ITEM_ID_LIST", productIds);
		try {
			// A blocking remote call, which is why it runs on the background thread.
			Bundle details = billingService.getSkuDetails(API_VERSION, packageName, itemType, query);
			ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
			// An error code or a missing list leaves the map empty rather than reporting an error.
			if (responseCode(details) == RESULT_OK && list != null) {
				for (String json : list) {
					// A malformed entry ends the loop, and the prices read before it are kept.
					JSONObject product = new JSONObject(json);
					prices.put(product.getString("productId"), product.getString("price"));
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return prices;
	}

	/**
	 * Asks the store for the purchase screen of the product, with the account id as the payload.
	 */
	public void launchPurchase(String accountId, String productId) {
		int status;
		try {
			// The account id goes as the developer payload, which the store returns with the
			// purchase.
			Bundle buyIntent = billingService.getBuyIntent(API_VERSION, packageName, productId,
					itemType, accountId);
			status = responseCode(buyIntent);
			PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
			// An OK code without an intent is reported through onPaymentStatus with that code.
			if (status == RESULT_OK && pendingIntent != null) {
				callbacks.launchIntentSender(pendingIntent.getIntentSender());
				return;
			}
		} catch (RemoteException | IntentSender.SendIntentException e) {
			e.printStackTrace();
			// A remote or launch failure is reported as RESULT_ERROR.
			status = RESULT_ERROR;
		}
		callbacks.onPaymentStatus(status);
	}

	/**
	 * The store leaves the code out when it is 0, and may send it as an int or a long.
	 */
	private static int responseCode(Bundle bundle) {
		Object code = bundle.get("RESPONSE_CODE");
		// A missing code counts as OK, and a long is narrowed with intValue.
		return code instanceof Number ? ((Number) code).intValue() : RESULT_OK;
	}
}
