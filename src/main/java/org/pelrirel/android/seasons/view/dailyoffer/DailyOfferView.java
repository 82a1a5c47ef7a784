/*
 * Shows the daily turns offer, with its turn count, price and info text; the buy button is enabled
 * only while the offer is available. A click routes the price either to ScreenRouter's diamond
 * purchase, when the player has diamonds, or to a NoDiamondsDialog. When the view is opened again
 * with "diamonds_spent" in its arguments, it shows a toast and a notice instead, updates the game
 * state if the offer is gone, and dismisses.
 */
package org.pelrirel.android.seasons.view.dailyoffer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.SinglePackageResponse;

public class DailyOfferView extends BaseViewFragment {

	private TextView turnsText;
	private TextView infoText;
	private Button buyButton;

	@Override
	public RequestHost createController() {
		return createScreenRouter();
	}
	
	public ScreenRouter createScreenRouter() {
		return new ScreenRouter();
	}

	@Override
	protected void setupViews(View mainView) {
		turnsText = (TextView) mainView.findViewById(R.id.daily_offer_turns);
		buyButton = (Button) mainView.findViewById(R.id.daily_offer_button);
		buyButton.setOnClickListener(this);
		infoText = (TextView) mainView.findViewById(R.id.info_text);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int price = ((SinglePackageResponse) model).getPrice();
		// The purchase is only opened directly when the model reports enough diamonds; otherwise
		// the dialog gets the controller and price so it can continue the flow.
		if (((SinglePackageResponse) model).getHasDiamonds()) {
			((ScreenRouter) controller).openDiamondPurchase(price);
		} else {
			NoDiamondsDialog dpd = NoDiamondsDialog.newInstance(getActivity(),
					controller, ((SinglePackageResponse) model).getPrice());
			dpd.show(getFragmentManager(), NoDiamondsDialog.TAG);
		}
	}

	@SuppressLint("StringFormatMatches")
	@Override
	protected void refreshContent() {
		Bundle data = getArguments();
		// Arguments may be null on a first open, which falls through to the normal display.
		if (data != null && data.containsKey("diamonds_spent")) {
			showToastText(getString(R.string.turns_bought_toast));
			showNotice(data.getInt("diamonds_spent"), "buy_turns", "buy_turns");
			// Runs before dismissView and changes the game state only when the offer is no longer
			// available.
			markOfferBought();
			dismissView();
		} else {
			// Turns and price are passed as format arguments in an Object array.
			turnsText.setText(getString(R.string.daily_offer_turns,
					new Object[] { ((SinglePackageResponse) model).getTurns() }));
			buyButton.setText(getString(R.string.daily_offer_buy,
					new Object[] { ((SinglePackageResponse) model).getPrice() }));
			buyButton.setEnabled(((SinglePackageResponse) model).getIsAvailable());
			infoText.setText(((SinglePackageResponse) model).getText());
		}
	}

	private void markOfferBought() {
		if (!((SinglePackageResponse) model).getIsAvailable()) {
			// Reads the game state from the GameStateView dialog, sets the purchased flag and
			// writes it back with setGameState.
			GameStateView gsv = getDialogFragment();
			GameStateResponse gsr = (GameStateResponse)gsv.getGameState();
			gsr.setIsSinglePackagePurchased(true);
			gsv.setGameState(gsr);
		}

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_daily_offer;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.daily_offer_title);
	}

}
