/*
 * Concrete offer screen that lists the offer's items as divider-separated ItemLineView rows and
 * queries store prices when none came in the arguments. The "signle_offer" argument chooses
 * between two modes. As a standalone screen it has a title, up button and slide transition and is
 * dismissed on expiry. Nested, its title is hidden and it goes back on expiry and up one level on
 * a title bar click. onPricesLoaded stores the prices it receives and applies them to the button
 * and labels.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.api.client.util.Strings;

import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemLineView;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;

public class SingleOfferFragment extends BaseOfferFragment {
	private boolean singleOffer;

	@Override
	protected int getLayoutRes() {
		return R.layout.special_login_offer_layout;
	}

	@Override
	protected boolean hasUpButton() {
		return singleOffer;
	}

	@Override
	protected void setupViews(View view) {
		Bundle k = getArguments();
		// Read before the base setup so the flag is set for every later hook.
		singleOffer = k.getBoolean("signle_offer");
		super.setupViews(view);
	}

	@Override
	protected void refreshContent() {
		super.refreshContent();

		// The base refresh runs first, so the button starts disabled without price text; the query
		// then asks for the package id and for the id whose price is shown struck through.
		if (offerPrice == null) {
			String productId = ((PurchaseOffer) model).getPackageId();
			String priceFieldName = ((PurchaseOffer) model).getValueOfPackageId();
			queryProducts(productId, priceFieldName);
		}
	}

	@Override
	protected void setTitle3(String title) {
		if (singleOffer) {
			super.setTitle3(title);
		} else {
			// In nested mode the title is always hidden: passing null takes the GONE branch.
			super.setTitle3(null);
		}
	}

	@Override
	protected void addItemViews(List<PurchaseItem> purchaseItems) {
		// Cleared first so each refresh rebuilds the list instead of appending to it.
		itemsContainer.removeAllViews();

		if (purchaseItems == null || purchaseItems.isEmpty()) {
			return;
		}

		Context context = itemsContainer.getContext();

		// Each item gets a divider above it and one more closes the list, so 3 items give 7
		// children.
		for (PurchaseItem item : purchaseItems) {
			View startDivider = createDivider(context);
			itemsContainer.addView(startDivider);

			ItemLineView line = new ItemLineView(context);
			bindItemLine(line, item);
			itemsContainer.addView(line);
		}

		View endDivider = createDivider(context);
		itemsContainer.addView(endDivider);
	}

	private View createDivider(Context context) {
		ImageView divider = new ImageView(context);
		divider.setImageResource(R.drawable.special_offer_divider);
		divider.setAdjustViewBounds(true);
		divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return divider;
	}

	private void bindItemLine(ItemLineView itemLine, PurchaseItem item) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = getDimenPixels(R.dimen.dp10);
		// Right margin only; left, top and bottom stay 0.
		params.setMargins(0, 0, margin, 0);

		itemLine.setLayoutParams(params);
		itemLine.setTier(item.getTier());
		itemLine.setItem(item.getType(), item.getTimeReductionType());
		itemLine.setQuantity(OfferHelper.formatQuantity(item.getDefaultQuantity(), item.getItemMultiplier()));
		itemLine.setDescription(item.getDescription());
	}

	private int getDimenPixels(int dimensionRes) {
		final Resources resources = getResources();
		return resources.getDimensionPixelSize(dimensionRes);
	}

	@Override
	protected void closeExpiredOffer() {
		if (singleOffer) {
			super.closeExpiredOffer();
		} else {
			onBackPressed();
		}
	}

	@Override
	protected void onTitlebarButtonClick() {
		if (singleOffer) {
			super.onTitlebarButtonClick();
		} else {
			super.onUpOneLevel();
		}
	}

	@Override
	public boolean hasSlideTransition() {
		// Reads the argument itself, so the answer does not depend on setupViews having run.
		singleOffer = getArguments().getBoolean("signle_offer");
		return singleOffer;
	}

	@Override
	protected String getTitleText() {
		return getArguments().getString("offer_title");
	}

	@Override
	public void onPricesLoaded(Map<String, String> result) {
		String priceKey = ((PurchaseOffer) model).getPackageId();
		// A null or empty key leaves the price as it was; a key absent from result sets it to
		// null, which hides the label and keeps the buy button disabled.
		if (!Strings.isNullOrEmpty(priceKey)) {
			offerPrice = result.get(priceKey);
		}

		String oldPriceKey = ((PurchaseOffer) model).getValueOfPackageId();
		if (!Strings.isNullOrEmpty(oldPriceKey)) {
			oldPrice = result.get(oldPriceKey);
		}

		setupBuyButtonAndPrices();
	}
}
