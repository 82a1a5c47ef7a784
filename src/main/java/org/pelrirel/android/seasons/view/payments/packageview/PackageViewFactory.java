/*
 * Turns a PurchaseOffer into a filled card with grid layout params. An offer with no purchase
 * items gets a small card one row tall; any other offer gets a big or promotional card two rows
 * tall. Both big variants share bindBigPackage, which builds the slot list in this order: the main
 * item, the first bonus item that isUsableItem rejects, and up to two total-value labels. The
 * caller still has to set the buy button label and the listener.
 */
package org.pelrirel.android.seasons.view.payments.packageview;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;

public class PackageViewFactory {

	public PackageItemView createPackageView(Context context, PurchaseOffer offer, boolean isPromotional) {
		PackageItemView result;
		// A null item list is handled the same as an empty one.
		if (offer.getPurchaseItems() == null || offer.getPurchaseItems().isEmpty()) {
			result = createSmallPackage(context, offer);
			applyLayoutParams(result, 1, R.dimen.dp170);
		} else {
			if (isPromotional) {
				result = createPromotionalPackage(context,offer);
			} else {
				result = createBigPackage(context, offer);
			}
			// Both big variants get the same size and span two grid rows, where small cards span
			// one.
			applyLayoutParams(result, 2, R.dimen.dp350);
		}
		return result;
	}

	//Bind data to view

	private PackageItemView createSmallPackage(Context context, PurchaseOffer offer) {
		SmallPackageItemView result = new SmallPackageItemView(context);
		bindSmallPackage(result, offer);
		return result;
	}

	private void bindSmallPackage(SmallPackageItemView result, PurchaseOffer offer) {
		result.setMainDiamonds(offer.getMainPurchaseItem().getValue());
		result.setBonusDiamonds(offer.getMainPurchaseItem().getBonusValue());
	}

	private PackageItemView createPromotionalPackage(Context context, PurchaseOffer offer) {
		PromotionalPackageView result = new PromotionalPackageView(context);
		// The promotional header fields are set first; bindBigPackage then fills the shared parts.
		PurchaseItem item = offer.getMainPurchaseItem();

		result.setOldDiamondsValue(item.getOldValue());
		result.setBonusPercent(item.getBonusPercentage());

		bindBigPackage(result, offer);
		return result;
	}

	private PackageItemView createBigPackage(Context context, PurchaseOffer offer) {
		BigPackageItemView result = new BigPackageItemView(context);
		bindBigPackage(result, offer);
		return result;
	}

	private void bindBigPackage(BigPackageItemView result, PurchaseOffer offer) {
		result.setMainDiamonds(offer.getMainPurchaseItem().getValue());

		List<BigPackageItemView.OfferItemInfo> items = buildOfferItems(offer);
		// The same flag chooses the premium band and background and the best-offer holder icon for
		// every slot.
		boolean isBestOffer = offer.getIrrational();
		result.setPremium(isBestOffer);
		result.setOffers(items, isBestOffer);
	}

	private void applyLayoutParams(View result, int rowSize, int dimen) {
		GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
		// Width is the same for every card; only the height comes from the dimen argument.
		layoutParams.width = result.getResources().getDimensionPixelSize(R.dimen.package_width);
		layoutParams.height = result.getResources().getDimensionPixelSize(dimen);
		// An UNDEFINED start lets GridLayout place the card in the next free cell; rowSize sets
		// how many rows it spans, and each card spans one column.
		layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, rowSize);
		layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1);
		result.setLayoutParams(layoutParams);
	}

	private List<BigPackageItemView.OfferItemInfo> buildOfferItems(PurchaseOffer offer) {
		List<BigPackageItemView.OfferItemInfo> items = new ArrayList<BigPackageItemView.OfferItemInfo>();
		addMainItem(items, offer.getMainPurchaseItem());
		addBonusItems(items, offer.getPurchaseItems());
		addOfferLabels(items, offer);
		return items;
	}

	private void addMainItem(List<BigPackageItemView.OfferItemInfo> items, PurchaseItem item) {
		// The main item yields a slot only when it has a bonus value; that slot is flagged as a
		// bonus item with multiplier 0.
		if (item != null && item.getBonusValue() != null) {
			BigPackageItemView.OfferItemInfo mainInfo =
					new BigPackageItemView.OfferItemInfo (item.getType(), item.getBonusValue(), true, 0);
			items.add(mainInfo);
		}
	}

	private void addOfferLabels(List<BigPackageItemView.OfferItemInfo> items, PurchaseOffer offer) {
		String auxPackage = offer.getTotalValueResources();
		// Both label slots share this amount, so they show the same multiplier.
		int amount = sumBonusAmount(offer.getPurchaseItems());
		// A null or empty string skips the slot, so this adds zero, one or two label slots.
		if (auxPackage != null && !auxPackage.isEmpty()) {
			BigPackageItemView.OfferItemInfo auxPackageInfo =
					new BigPackageItemView.OfferItemInfo(77, auxPackage, false, amount);
			items.add(auxPackageInfo); //add aux package
		}

		String factorPackage = offer.getTotalValueFood();
		if (factorPackage != null && !factorPackage.isEmpty()) {
			BigPackageItemView.OfferItemInfo factorPackageInfo =
					new BigPackageItemView.OfferItemInfo(76, factorPackage, false, amount);
			items.add(factorPackageInfo); //add factor package
		}
	}

	/**
	 * Returns the bonus percentage plus the default quantity of the first item where both are
	 * non-null and positive, or 0 if no item qualifies. Example: items (null, 5) then (20, 3) give
	 * 23.
	 */
	private int sumBonusAmount(List<PurchaseItem> bonusItems) {
		int amount = 0;
		if (bonusItems != null && !bonusItems.isEmpty()) {
			for (PurchaseItem item : bonusItems) {
				Integer advantageAmount = item.getBonusPercentage();
				Integer value = item.getDefaultQuantity();
				if (advantageAmount != null && advantageAmount > 0 && value != null && value > 0) {
					amount = advantageAmount + value;
					break;
				}
			}
		}
		return amount;
	}

	private void addBonusItems(List<BigPackageItemView.OfferItemInfo> items, List<PurchaseItem> bonusItems) {
		if (bonusItems != null && !bonusItems.isEmpty()) {
			for (PurchaseItem item : bonusItems) {
				// Items that ItemHelper.isUsableItem accepts are never shown as the bonus slot.
				if (ItemHelper.isUsableItem(item.getType())) {
					continue;
				}
				BigPackageItemView.OfferItemInfo itemInfo =
						new BigPackageItemView.OfferItemInfo(item.getType(), item.getValue(), false, 0);
				items.add(itemInfo);
				// only the first matching bonus item is shown
				break;
			}
		}
	}
}
