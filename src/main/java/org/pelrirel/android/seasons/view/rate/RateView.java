/*
 * When the rate button is pressed, reads the star bar, rounds it to whole stars, opens the store's
 * rating page for 4 or more, and sends the rating through MessageActions.deleteMessage. There is
 * no model to show, so refreshContent does nothing.
 */
package org.pelrirel.android.seasons.view.rate;

import android.view.View;
import android.widget.RatingBar;

import org.pelrirel.android.seasons.actions.MessageActions;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.StoreIntents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.RateResponse;

/**
 * Asks the player to rate the game (ScreenRouter.openRate). The stars are sent to the server,
 * which then opens the feedback inbox; a rating of 4 or 5 also opens the store's page.
 */
public class RateView extends BaseViewFragment<RateResponse, MessageActions> {

	private RatingBar ratingBar;

	@Override
	public MessageActions createController() {
		return new MessageActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.rate_view;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.rate_title);
	}

	@Override
	protected void setupViews(View rootView) {
		ratingBar = (RatingBar) rootView.findViewById(R.id.rating_bar);
		rootView.findViewById(R.id.rate_btn).setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.rate_btn) {
			// Math.round rounds halves up, so 3.5 stars becomes 4 and opens the store, while 3.4
			// becomes 3 and does not.
			int rating = Math.round(ratingBar.getRating());
			if (rating >= 4) {
				// For high ratings the store page opens first and the rating is still sent
				// afterwards.
				startActivity(StoreIntents.createRateIntent(getActivity()));
			}
			controller.deleteMessage(rating);
		} else {
			// Any other clicked view only gets input turned back on.
			enableInput();
		}
	}
}
