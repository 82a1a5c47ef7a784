/*
 * Shows a list of purchase offers built from a PurchaseOffersResponse model, with an extra header
 * offer added at the top when the response carries a positive bonus type. refreshContent loads the
 * offers only when responseTime is 0, then collects their package ids to ask for prices, and
 * onPricesLoaded passes offers and price texts to an OfferAdapter. responseTime is the
 * elapsed-clock base for the adapter's countdowns; an expired offer, or the delayed refreshTask,
 * sets it back to 0 and requests offers again so the next refresh reloads. The scroll position
 * saved when the details screen opens comes back through onResult and is restored in showOffers.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.SpecialOfferActions;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BasePaymentView;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;

public class SpecialOffersFragment extends BasePaymentView
        implements OfferAdapter.OfferListener {

	private ListView offersList;
	private OfferAdapter adapter;
	/**
	 * Elapsed-realtime moment the current offers were loaded; 0 means the next refreshContent
	 * reloads them from the model.
	 */
	private long responseTime;
	/**
	 * Set when an expired offer triggers a new request and cleared in showOffers; while set, buy
	 * clicks and further expiry requests are ignored.
	 */
	private boolean waitingForResponse;
	private List<PurchaseOffer> offers;
	private Handler handler;
	private Runnable refreshTask;
	private int lastItemPosition;
	/**
	 * Stays 0 when the fragment has no arguments bundle; 5 makes the title come from the first
	 * offer's name.
	 */
	private int offersType;
	private int offsetY;

	@Override
	public SpecialOfferActions createController() {
		return createSpecialOfferActions();
	}

	@Override
	protected void initControllers() {
		super.initControllers();
		readArguments(getArguments());
		handler = new Handler();
		// Clearing responseTime first makes the refreshContent that follows the request reload the
		// offer list.
		refreshTask = new Runnable() {
			@Override
			public void run() {
				responseTime = 0;
				disableInput();
				requestOffers();
			}
		};

	}

	private void readArguments(Bundle args) {
		if (args != null) {
			// Falls back to 1 when the bundle lacks the key.
			offersType = args.getInt("special_offers_type", 1);
		}
	}

	@Override
	protected void setupViews(View v) {
		offersList = (ListView) v.findViewById(R.id.offers_list);
	}

	@Override
	public void onResult(boolean success, Bundle result) {
		super.onResult(success, result);
		// Bundle.getInt gives 0 for missing keys, so a result without a saved position scrolls to
		// the top and skips the offset restore.
		lastItemPosition = result.getInt("lastItemPosition");
		offsetY = result.getInt("offsetY");
		if (result.getBoolean("refresh")) {
			// Removing the flag keeps the same bundle from scheduling another refresh; the earlier
			// pending task is cancelled so only one stays queued.
			result.remove("refresh");
			cancelRefresh();
			handler.postDelayed(refreshTask, 100L);
		}
	}

	@Override
	protected void refreshContent() {
		// Offers load once per response time, so the countdown base stays fixed across price-only
		// refreshes.
		if (responseTime == 0) {
			responseTime = SystemClock.elapsedRealtime();
			loadOffers();
		}
		updateTitle();
		queryProducts(collectOfferKeys(getOffers()));
	}

	private void updateTitle() {
		if (offersType == 5) {
			List<PurchaseOffer> offers = getOffers();
			if (offers != null && !offers.isEmpty()) {
				setTitle(offers.get(0).getOfferName());
			}
		}
	}

	private void loadOffers() {
		// The header is inserted into this same list object, at index 0.
		offers = (((PurchaseOffersResponse) model).getOffers());
		// A null or non-positive bonus type adds no header.
		if (((PurchaseOffersResponse) model).getBonusOfferType() != null &&
				((PurchaseOffersResponse) model).getBonusOfferType() > 0) {
			PurchaseOffer headerOffer =
					createHeaderOffer();
			if (headerOffer != null && offers != null) {
				offers.add(0, headerOffer);
			}
		}
	}

	private PurchaseOffer createHeaderOffer() {
		PurchaseOffer offer = new PurchaseOffer();
		offer.setOfferType(OfferHelper.getBonusCode(((PurchaseOffersResponse) model).getBonusOfferType()));
		offer.setExpireTimeMillis(((PurchaseOffersResponse) model).getRecentPurchaseBonusMillisLeft());
		offer.setLimitedTimeOffer(true);
		PurchaseItem item = new PurchaseItem();
		// The bonus fraction is shown as a whole percent, e.g. 0.15 * 100 = 15 gives "15".
		item.setBonusValue(String.valueOf(Math.round(((PurchaseOffersResponse) model).getRecentPurchaseBonusValue() * 100f)));
		offer.setMainPurchaseItem(item);
		return offer;
	}

	@Override
	public void onBuyClicked(PurchaseOffer offer) {
		if (!waitingForResponse) {
			disableInput();
			buyOffer(offer);
		}
	}

	@Override
	public void onDetailsClicked(PurchaseOffer offer, String price, String oldPrice) {
		disableInput();
		Bundle args = new Bundle();
		args.putString("offer_price", price);
		args.putString("offer_old_price", oldPrice);
		args.putLong("response_time", responseTime);
		args.putBoolean("signle_offer", false);
		args.putString("offer_title", getTitleText());
		// The first visible row and its top offset go to the details screen and come back in
		// onResult so the list can return to the same spot.
		args.putInt("lastItemPosition", offersList.getFirstVisiblePosition());
		args.putInt("offsetY", (int) offersList.getChildAt(0).getY());
		((SpecialOfferActions) controller).showPurchaseOffer(offer, args);
	}

	/**
	 * Duplicate ids collapse in the HashSet, so the order of keys is not kept; a null or empty
	 * offer list gives null rather than an empty list.
	 */
	private List<String> collectOfferKeys(List<PurchaseOffer> offers) {
		List<String> keys = null;
		if (offers != null && !offers.isEmpty()) {
			Set<String> keySet = new HashSet<String>();
			for (PurchaseOffer offer : offers) {
				if (offer.getPackageId() != null) {
					keySet.add(offer.getPackageId());
				}
				if (offer.getValueOfPackageId() != null) {
					keySet.add(offer.getValueOfPackageId());
				}
			}
			keys = new ArrayList<String>(keySet);
		}
		return keys;
	}

	@Override
	public void onPricesLoaded(Map<String, String> texts) {
		// Prices can arrive after the fragment is detached or before offers are loaded; either
		// case is skipped.
		if (model != null && getOffers() != null && getActivity() != null) {
			showOffers(getOffers(), texts);
		}
	}

	private List<PurchaseOffer> getOffers() {
		return offers;
	}

	private void showOffers(List<PurchaseOffer> offers,
	                        Map<String, String> texts) {
		// The adapter is created once, and the saved row is selected only at that point.
		if (adapter == null) {
			adapter = new OfferAdapter(getActivity(), this);
			offersList.setAdapter(adapter);
			offersList.setSelection(lastItemPosition);
		}
		// Running countdown timers are stopped before the adapter gets new data and a new elapsed
		// base.
		pauseAdapter();
		waitingForResponse = false;
		adapter.setElapsedBase(responseTime);
		adapter.setTexts(texts);
		adapter.setOffers(offers);
		adapter.notifyDataSetChanged();
		if (offsetY != 0) {
			// Posting waits until the list has laid out its new rows; offsetY is then zeroed so
			// the restore runs once.
			offersList.post(new Runnable() {
				@Override
				public void run() {
					offersList.smoothScrollToPositionFromTop(
							lastItemPosition,
							offsetY, 0);
					offsetY = 0;
				}
			});
		}
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.get_diamons_title);
	}

	@Override
	protected void releaseResources() {
		// Timers stop and the pending refresh is cancelled before the adapter drops its listener,
		// so no callback reaches a released fragment.
		pauseAdapter();
		cancelRefresh();
		if (adapter != null) {
			adapter.clearListener();
			adapter = null;
		}
		super.releaseResources();
	}

	private void cancelRefresh() {
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
		}
	}

	private void pauseAdapter() {
		if (adapter != null) {
			adapter.cancelTimers();
		}
	}

	public SpecialOfferActions createSpecialOfferActions() {
		return new SpecialOfferActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.special_login_offers_list_layout;
	}

	@Override
	public void onOfferExpired() {
		if (!waitingForResponse) {
			waitingForResponse = true;
			responseTime = 0;
			pauseAdapter();
			DispatcherActivity.setBackFlag(true);
			requestOffers();
		}
	}

	private void requestOffers() {
		((SpecialOfferActions) controller).showSpecialOffers(offersType);
	}
}
