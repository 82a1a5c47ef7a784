/*
 * Rebuilds the shop from the model on every refresh. Each offer becomes a package view that is
 * added to the grid and indexed by package id, and then the store is asked about all those ids.
 * onPricesLoaded uses that index to write the returned prices onto the buy buttons. A buy click
 * locks input and calls buyOffer for its offer.
 */
package org.pelrirel.android.seasons.view.payments;

import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BasePaymentView;
import org.pelrirel.android.seasons.view.payments.packageview.PackageItemView;
import org.pelrirel.android.seasons.view.payments.packageview.PackageViewFactory;
import org.pelrirel.api.seasons.model.PurchaseOffer;
import org.pelrirel.api.seasons.model.PurchaseOffersResponse;

/**
 * The diamond shop that requestPurchaseOffers opens: one package per purchase offer, built by
 * PackageViewFactory, with the store's price on its buy button; buying starts the store's
 * purchase.
 */
public class PaymentsView extends BasePaymentView<PurchaseOffersResponse, ScreenRouter> {

	private final PackageViewFactory packageViewFactory = new PackageViewFactory();

	/** The package views by product id, for the prices the store sends back. */
	private final Map<String, PackageItemView> packageViews = new HashMap<String, PackageItemView>();

	private GridLayout packagesGrid;

	@Override
	public ScreenRouter createController() {
		return new ScreenRouter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.payments_view;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.get_diamons_title);
	}

	@Override
	protected void setupViews(View rootView) {
		packagesGrid = (GridLayout) rootView.findViewById(R.id.packages_grid);
	}

	@Override
	protected void refreshContent() {
		// Grid and index are emptied together, so a refresh leaves no views from older offers and
		// no prices aimed at removed views.
		packagesGrid.removeAllViews();
		packageViews.clear();
		List<PurchaseOffer> offers = model.getOffers();
		if (offers != null) {
			// A null bonus flag counts as false, the same as an explicit false.
			boolean promotional = Boolean.TRUE.equals(model.getHasRecentPurchaseBonus());
			// The offer is final so the click listener can capture the one it belongs to.
			for (final PurchaseOffer offer : offers) {
				PackageItemView packageView = packageViewFactory.createPackageView(getActivity(),
						offer, promotional);
				packageView.setOnOfferClickListener(new PackageItemView.OfferClickListener() {
					@Override
					public void onDetailsClick(View v, String customData) {
						// The package already shows all it holds.
					}

					@Override
					public void onBuyClick(View v) {
						// Input is locked before the purchase starts, so a second tap cannot start
						// another.
						disableInput();
						buyOffer(offer);
					}
				});
				packagesGrid.addView(packageView);
				// If two offers share a package id, both stay in the grid but only the later view
				// is kept in the map, so only it gets a price.
				packageViews.put(offer.getPackageId(), packageView);
			}
		}
		// The query runs even when there are no offers, with an empty list, and the ids come in
		// HashMap order, not grid order.
		queryProducts(new ArrayList<String>(packageViews.keySet()));
	}

	@Override
	public void onPricesLoaded(Map<String, String> prices) {
		// A product the store does not price keeps the button as the layout has it.
		for (Map.Entry<String, PackageItemView> entry : packageViews.entrySet()) {
			String price = prices.get(entry.getKey());
			if (price != null) {
				entry.getValue().setBuyButtonText(price);
			}
		}
	}

	/**
	 * The shop takes the main container; the dispatcher hides the view it was opened from.
	 */
	@Override
	public boolean isFullScreen() {
		return true;
	}
}
