/*
 * Base for purchase screens. getPaymentManager lazily wraps the activity's in-app billing service,
 * and queryProducts and startPurchase go through that manager. Results come back through the
 * PaymentCallbacks methods. A purchase is launched as an IntentSender on the activity. Status
 * reports re-enable input, and completion shows a dialog the user cannot cancel and then closes
 * this view.
 */
package org.pelrirel.android.seasons.view;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.util.List;

import com.android.vending.billing.IInAppBillingService;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.DispatcherUtils;
import org.pelrirel.android.seasons.view.payments.PaymentManager;
import org.pelrirel.api.seasons.model.PurchaseOffer;

/**
 * Fragment base for in-app purchase screens; builds a PaymentManager from the activity's billing
 * service. Subclasses ask for prices with {@link #queryProducts(String...)} and receive them in
 * onPricesLoaded; a finished purchase arrives in {@link #onPurchaseCompleted()}.
 */
public abstract class BasePaymentView<M extends GenericJson, C extends RequestHost> extends
		BaseViewFragment<M, C> implements PaymentManager.PaymentCallbacks {

	private PaymentManager paymentManager;

	/**
	 * The manager is built once, on the first call where the activity exists and its billing
	 * service is present. Before that the method returns null, and callers skip their request.
	 */
	private PaymentManager getPaymentManager() {
		DispatcherActivity activity = (DispatcherActivity) getActivity();
		if (paymentManager == null && activity != null
				&& activity.getBillingService() != null) {
			IInAppBillingService billingService = activity.getBillingService();
			String packageName = getActivity().getPackageName();
			paymentManager = new PaymentManager(billingService, packageName,
					this, "inapp");
		}
		return paymentManager;
	}

	protected void queryProducts(List<String> productIds) {
		// Both overloads prepare the dispatcher before asking for prices. If no manager can be
		// built yet, the request is dropped without notice.
		DispatcherUtils.prepareDispatcher(((DispatcherActivity) getActivity()));
		PaymentManager manager = getPaymentManager();
		if (manager != null) {
			manager.queryProducts(productIds);
		}
	}

	protected void queryProducts(String... productIds) {
		DispatcherUtils.prepareDispatcher(((DispatcherActivity) getActivity()));
		PaymentManager manager = getPaymentManager();
		if (manager != null) {
			manager.queryProducts(productIds);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		enableInput();
	}

	@Override
	public void onPaymentStatus(int status) {
		enableInput();
		switch (status) {
		// Status 7 shows the still-processing toast. Every status, including 7, re-enables input
		// first.
		case 7:
			showStillProcessingToast();
			break;
		default:
			break;
		}
	}

	private void showStillProcessingToast() {
		showToast(R.string.payment_still_in_processing_toast);
		DispatcherUtils.prepareDispatcher(((DispatcherActivity) getActivity()));
	}

	@Override
	public void launchIntentSender(IntentSender request) throws IntentSender.SendIntentException {
		// Uses request code 1001 with an empty fill-in intent and no flags. The result arrives in
		// the activity's onActivityResult, not in this fragment's.
		getActivity().startIntentSenderForResult(request,
				1001, new Intent(), 0, 0, 0);
	}

	protected void buyOffer(PurchaseOffer purchaseOffer) {
		// The offer's package ID is the product ID sent to billing.
		String offerId = purchaseOffer.getPackageId();
		startPurchase(offerId);
	}

	protected void startPurchase(String offerId) {
		PaymentManager paymentManager = getPaymentManager();
		if (paymentManager != null) {
			// The purchase is tied to the account ID currently held by AccountSession.
			paymentManager.launchPurchase(AccountSession.getAccountId(), offerId);
		} else {
			// Without a manager no callback will follow, so input is re-enabled here.
			enableInput();
		}
	}

	@Override
	public void onPurchaseCompleted() {
		// The dialog is shown on the activity's fragment manager before dismissView, so it stays
		// up after this view is gone.
		DispatcherActivity.setBackFlag(true);
		showProcessingDialog();
		dismissView();
	}

	private void showProcessingDialog() {
		String message = getString(R.string.payment_processing_message);
		String buttonText = getString(R.string.ok);
		String title = getString(R.string.military_building_info_tab_title);
		CommonDialog dialog = CommonDialog.newInstance(
				BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, buttonText, "",
				"", new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle args,
							int which) {
					}
				});

		// The dialog cannot be cancelled, and its button listener is empty.
		dialog.setCancelable(false);
		dialog.show(getActivity().getSupportFragmentManager(), "PaymentProcessedDialog");
	}
}
