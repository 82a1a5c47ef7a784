/*
 * Shows an alert notification body as HTML, with an OK footer button that dismisses the view. If
 * the body is null or empty, the fragment clears the show-alert flag in the dialog fragment's game
 * state and dismisses at once, so an empty alert is never displayed. The controller is a new
 * ScreenRouter.
 */
package org.pelrirel.android.seasons.view;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.api.seasons.model.AlertNotificationResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class SystemNotificationFragment extends BaseViewFragment {

	private TextView messageView;

	@Override
	public RequestHost createController() {
		return createScreenRouter();
	}

	public ScreenRouter createScreenRouter() {
		return new ScreenRouter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.system_notification_view;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void setupViews(View rootView) {
		messageView = (TextView) rootView
				.findViewById(R.id.system_notification_info);

		setupCenterButton(rootView, getString(R.string.ok),
				R.drawable.selector_next_turn_ok);
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		dismissView();
	}

	@Override
	protected void refreshContent() {
		// The model is expected to be an AlertNotificationResponse; any other model fails this
		// cast.
		String message = ((AlertNotificationResponse) model).getBody();

		if (message == null || message.isEmpty()) {
			clearAlertNotification();
		} else {
			messageView.setText(Html.fromHtml(message));
		}
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.system_message);
	}

	private void clearAlertNotification() {
		// The flag is set on the state and then written back through setGameState, so the dialog
		// fragment holds the updated state before this view closes.
		GameStateResponse stateResponse = (GameStateResponse) getDialogFragment().getGameState();
		stateResponse.setShouldShowAlertNotification(false);
		getDialogFragment().setGameState(stateResponse);
		dismissView();
	}
}
