/*
 * Builds the large payment package card. Its constructors inflate a shared body layout, swap in a
 * header layout chosen by getHeaderLayoutRes, and bind that header through bindHeader; subclasses
 * can override both. Callers then fill the card through setMainDiamonds, setPremium, setOffers and
 * setBuyButtonText. Clicks on the buy button and the bonus grid go to the listener held by
 * PackageItemView, and details clicks also pass along the buy button's current label.
 */
package org.pelrirel.android.seasons.view.payments.packageview;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.specialoffer.OfferItemView;

public class BigPackageItemView extends PackageItemView implements View.OnClickListener {

	/**
	 * Ids of up to four offer slots in the body layout, in display order; setOffers fills the
	 * slots in this order.
	 */
	private int[] offerItemIds={R.id.first_item, R.id.second_item, R.id.third_item, R.id.fourth_item};

	protected TextView mainDiamonds;

	private TextView premiumBand;

	private Button buyButton;

	private List<OfferItemView> offerItems;

	public BigPackageItemView(Context context) {
		super(context);
		initViews(context);
	}

	public BigPackageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BigPackageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.payment_package_item, this);

		// The stub's layout must be set before inflate(), which replaces the stub with the header.
		// bindHeader runs here, inside the constructor, so an override runs before its own
		// subclass constructor body.
		ViewStub headerStub = (ViewStub)findViewById(R.id.package_header);
		headerStub.setLayoutResource(getHeaderLayoutRes());
		bindHeader(headerStub.inflate());


		premiumBand = (TextView)findViewById(R.id.premium_band);


		buyButton = (Button) findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(this);
		findViewById(R.id.bonus_grid).setOnClickListener(this);

		TextView viewDetails = (TextView)findViewById(R.id.view_details);

		String text = getResources().getString(R.string.view_details);
		// Underlines the whole label, because the span covers 0 to text.length().
		SpannableString stringBuilder = new SpannableString(text);
		stringBuilder.setSpan(new UnderlineSpan(), 0, text.length(), 0);
		viewDetails.setText(stringBuilder);

		offerItems = new ArrayList<OfferItemView>();
		// If the layout lacks a slot id, findViewById returns null and that slot is skipped, so
		// offerItems may hold fewer than four views.
		for (int id : offerItemIds) {
			OfferItemView item = (OfferItemView)findViewById(id);
			if (item != null) {
				offerItems.add(item);
			}
		}

	}

	protected void bindHeader(View headerView) {
		mainDiamonds = (TextView) headerView.findViewById(R.id.main_diamonds);
	}

	@Override
	public void setBuyButtonText(String text) {
		// A null label disables the button, so a package without a price cannot be bought;
		// setText(null) shows empty text.
		buyButton.setEnabled(text != null);
		buyButton.setText(text);
	}

	public void setMainDiamonds(String value) {
		mainDiamonds.setText(value);
	}

	public void setPremium(boolean premium) {
		// Premium cards show the band and use the best-offer background; other cards hide the band
		// with GONE, which frees its space.
		premiumBand.setVisibility(premium ? VISIBLE : GONE);
		setBackgroundResource(premium ? R.drawable.buy_diamonds_best_offer_background : R.drawable.buy_diamonds_background);
	}

	/**
	 * Pairs slots with infos by index: infos beyond the slot count are dropped, and unused slots
	 * are hidden. Example: three infos and four slots fill slots 0 to 2 and set slot 3 to GONE.
	 */
	public void setOffers(List<OfferItemInfo> items, boolean isBestOffer) {
		for (int i = 0; i < offerItems.size(); i++) {
			OfferItemView item = offerItems.get(i);
			if (i < items.size()) {
				OfferItemInfo itemInfo = items.get(i);
				item.setType(itemInfo.getType());
				item.setIsBonusItem(itemInfo.isBonusItem());
				item.setItemMultiplier(itemInfo.getMultiplier());
				item.setEffect(itemInfo.getEffect());
				item.setVisibility(View.VISIBLE);
				item.setEffectTextBackground(isBestOffer ? R.drawable.holder_icon_best_offer : R.drawable.holder_icon_offer);
			} else {
				item.setVisibility(View.GONE);
			}
		}
	}

	protected int getHeaderLayoutRes() {
		return R.layout.payment_item_header;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, every click is ignored.
		if (offerClickListener != null) {
			switch (v.getId()) {
				case R.id.buy_btn:
					offerClickListener.onBuyClick(this);
					break;
				case R.id.bonus_grid:
				case R.id.view_details:
					// The buy button's label, as last set by setBuyButtonText, is sent as the
					// details payload.
					String cost = buyButton.getText().toString();
					offerClickListener.onDetailsClick(this, cost);
					break;
			}
		}
	}

	/**
	 * Value holder the factory builds for each offer slot; its fields are fixed at construction.
	 */
	public static class OfferItemInfo {
		private int type;
		private String effect;
		private boolean bonusItem;
		private int multiplier;

		public OfferItemInfo(int type, String effect, boolean bonusItem,int multiplier) {
			this.type = type;
			this.effect = effect;
			this.bonusItem = bonusItem;
			this.multiplier = multiplier;
		}

		public int getType() {
			return type;
		}

		public String getEffect() {
			return effect;
		}

		public boolean isBonusItem() {
			return bonusItem;
		}

		public int getMultiplier() { return multiplier; }
	}
}
