/*
 * Shows one purchase offer on screen. setupViews reads the response time and prices from the
 * fragment arguments and binds the views, then refreshContent fills them from the PurchaseOffer
 * held in model: header image, title, price labels and buy button, main item with its bonus, and
 * finally the extra items, which subclasses lay out through addItemViews. Expiry is measured
 * against responseTime on the elapsedRealtime clock. That one measure both disables the buy button
 * and drives a one-second countdown that calls closeExpiredOffer at zero. The countdown is
 * cancelled before a restart and in releaseResources.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.SpecialOfferActions;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BasePaymentView;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;

public abstract class BaseOfferFragment extends BasePaymentView {
	protected LinearLayout itemsContainer;
	private TextView mainItemAmountView;
	private TextView mainItemBonusAmountView;
	private TextView mainItemBonusTextView;
	private ImageView mainItemImage;
	private ImageView mainItemBackground;

	private ImageView headerImage;
	private TextView titleView;
	private TextView timerView;
	private Button buyButton;
	private StrikeTextView oldPriceView;

	/**
	 * Must be a SystemClock.elapsedRealtime() value, because elapsedSinceResponse subtracts it
	 * from the current elapsedRealtime; the offer's expire time is counted from this point.
	 */
	protected long responseTime;
	private CountDownTimer countDownTimer;
	/**
	 * Null until a price is known; while null the buy button shows no price text and stays
	 * disabled.
	 */
	protected String offerPrice;
	protected String oldPrice;

	@Override
	protected int getLayoutRes() {
		return R.layout.special_login_offer_layout;
	}

	@Override
	protected void setupViews(View view) {
		// Prices and response time are read here, before any view is bound, because refreshContent
		// and setupBuyButton rely on them; missing keys give 0 and null.
		final Bundle k = getArguments();

		responseTime = k.getLong("response_time");
		offerPrice = k.getString("offer_price");
		oldPrice = k.getString("offer_old_price");

		mainItemAmountView = (TextView) view.findViewById(R.id.main_item_amount);
		mainItemBonusAmountView = (TextView) view.findViewById(R.id.main_item_bonus_amount);
		mainItemBonusTextView = (TextView) view.findViewById(R.id.main_item_bonus_text);
		mainItemBackground = (ImageView) view.findViewById(R.id.main_item_bgr);
		mainItemImage = (ImageView) view.findViewById(R.id.main_item_image);
		headerImage = (ImageView) view.findViewById(R.id.offer_header_image);
		buyButton = (Button) view.findViewById(R.id.buy_btn);
		titleView = (TextView) view.findViewById(R.id.offer_title);
		oldPriceView = (StrikeTextView) view.findViewById(R.id.old_price);
		// The old price is drawn struck through with a diagonal line.
		oldPriceView.setAddStrike(true);
		oldPriceView.setIsDiagonal(true);
		itemsContainer = (LinearLayout) view.findViewById(R.id.items_container);
		timerView = (TextView) view.findViewById(R.id.timer);
	}

	@Override
	protected void refreshContent() {
		// Order matters: prices and button state are set before the timer starts, so an already
		// expired limited offer gets a disabled button before closeExpiredOffer runs.
		loadHeaderImage(((PurchaseOffer) model).getOfferImage());
		setTitle3(((PurchaseOffer) model).getOfferName());
		setupBuyButtonAndPrices();

		startTimer((PurchaseOffer) model);

		showMainItem(((PurchaseOffer) model).getMainPurchaseItem());
		showBonusItem(((PurchaseOffer) model).getMainPurchaseItem());
		// Top padding is larger when a main item is shown above the list.
		setContainerPadding(itemsContainer, ((PurchaseOffer) model).getMainPurchaseItem() != null);

		addItemViews(((PurchaseOffer) model).getPurchaseItems());
	}

	/**
	 * Configures the buy button and both price labels; it is called again when prices arrive.
	 */
	protected void setupBuyButtonAndPrices() {
		setupBuyButton((PurchaseOffer) model);
		setPriceText(buyButton, offerPrice);
		setPriceText(oldPriceView, oldPrice);
	}

	private void loadHeaderImage(String imageName) {
		Context context = getActivity();
		Bitmap bitmap = OfferHelper.loadOfferBitmap(context, imageName);

		// A missing or unloadable image falls back to the default header, so the header is blank
		// only if that also fails to load.
		if (bitmap == null) {
			bitmap = OfferHelper.loadOfferBitmap(context, "special_offer_header_1.png");
		}

		headerImage.setImageBitmap(bitmap);
	}

	protected void setTitle3(String title) {
		if (title == null || title.isEmpty()) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	private void showMainItem(PurchaseItem mainItem) {
		// The image, amount and background share one visibility, so a null item hides all three
		// together.
		int visibility = View.GONE;

		if (mainItem != null) {
			visibility = View.VISIBLE;
			mainItemAmountView.setText(mainItem.getValue());
			int drawableRes = OfferHelper.getOtoDrawable(mainItem.getType());
			mainItemImage.setImageResource(drawableRes);

			// The amount is drawn at 25 sp when a bonus value is present and at 28 sp otherwise.
			if (mainItem.getBonusValue() != null) {
				mainItemAmountView.setTextSize(25);
			} else {
				mainItemAmountView.setTextSize(28);
			}
		}

		mainItemImage.setVisibility(visibility);
		mainItemAmountView.setVisibility(visibility);
		mainItemBackground.setVisibility(visibility);
	}

	private void showBonusItem(PurchaseItem mainItem) {
		int visibility = View.GONE;

		if (mainItem != null && mainItem.getBonusValue() != null) {
			visibility = View.VISIBLE;
			mainItemBonusAmountView.setText(mainItem.getBonusValue());
		}

		mainItemBonusAmountView.setVisibility(visibility);
		mainItemBonusTextView.setVisibility(visibility);
	}

	private void setupBuyButton(PurchaseOffer offer) {
		boolean isTimerDone = false;

		// Only limited time offers can expire; for others the button depends just on offerPrice.
		// Example: expireTimeMillis 60000 with 61000 ms elapsed since the response gives -1000, so
		// the button is disabled.
		if (offer.getLimitedTimeOffer()) {
			long timeLeft = offer.getExpireTimeMillis() - elapsedSinceResponse();
			if (timeLeft <= 0) {
				isTimerDone = true;
			}
		}

		if (isTimerDone) {
			buyButton.setEnabled(false);
		} else {
			String offerId = offer.getPackageId();
			// Stays disabled until offerPrice is known; setupBuyButtonAndPrices runs this again
			// when prices change.
			buyButton.setEnabled(offerPrice != null);
			buyButton.setTag(offerId);
			buyButton.setOnClickListener(this);
		}
	}

	public void startTimer(PurchaseOffer model) {
		// Cancelling first means repeated refreshes never leave two timers writing to timerView or
		// closing the offer twice.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		// Example: expireTimeMillis 3600000 with 600000 ms passed since the response leaves
		// 3000000 ms, so the countdown runs 50 minutes.
		long timeLeftMillis = model.getExpireTimeMillis() - elapsedSinceResponse();

		if (model.getLimitedTimeOffer()) {
			if (timeLeftMillis > 0) {
				timerView.setVisibility(View.VISIBLE);

				// Ticks once per second; on finish, or when already expired, closeExpiredOffer is
				// called so subclasses can react.
				countDownTimer = new CountDownTimer(timeLeftMillis, 1000) {
					@Override
					public void onTick(long remainMillis) {
						String time = TimeFormatter.formatHoursMinutesSeconds(remainMillis);
						timerView.setText(String.format("%s %s", getString(R.string.ends_in), time));
					}

					@Override
					public void onFinish() {
						closeExpiredOffer();
					}
				}.start();
			} else {
				// Already expired when shown: the timer is hidden and the offer closed at once
				// instead of starting a countdown.
				timerView.setVisibility(View.GONE);
				closeExpiredOffer();
			}
		} else {
			timerView.setVisibility(View.GONE);
		}
	}

	protected void closeExpiredOffer() {
		dismissView();
	}

	// Time passed since the server response that the offer times are relative to
	private long elapsedSinceResponse() {
		return SystemClock.elapsedRealtime() - responseTime;
	}

	private void setPriceText(TextView view, String price) {
		if (price != null) {
			view.setText(price);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	private void setContainerPadding(ViewGroup container, boolean hasMainItem) {
		// Applied as top padding, since setPadding takes left, top, right, bottom; left and right
		// stay 0.
		int leftPadding = getDimenPixels(hasMainItem ? R.dimen.dp15 : R.dimen.dp5);
		int bottomPadding = getDimenPixels(R.dimen.dp10);
		container.setPadding(0, leftPadding, 0, bottomPadding);
	}

	private int getDimenPixels(int dimensionRes) {
		final Resources resources = getResources();
		return resources.getDimensionPixelSize(dimensionRes);
	}

	@Override
	public void onClick(View view) {
		// The click goes to the base class first; a click from the buy button then starts the
		// purchase of the current offer.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.buy_btn:
			buyOffer((PurchaseOffer) model);
			break;
		}
	}

	public SpecialOfferActions createOfferPresenter() {
		return new SpecialOfferActions();
	}

	@Override
	public RequestHost createController() {
		// The controller is whatever createOfferPresenter returns, so overriding that method swaps
		// in another SpecialOfferActions.
		return createOfferPresenter();
	}

	@Override
	protected void releaseResources() {
		super.releaseResources();
		// Stops the countdown so onTick and onFinish no longer touch the views or call
		// closeExpiredOffer after release.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	/**
	 * Called at the end of every refreshContent, so implementations must accept a null or empty
	 * list and replace views added earlier.
	 */
	protected abstract void addItemViews(List<PurchaseItem> purchaseItems);
}
