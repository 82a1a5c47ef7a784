/*
 * Shows an alliance's motto, description, minimum prosperity and join type in input fields, and
 * sends edits back through an AllianceController2. refreshContent either closes the screen, when
 * the arguments carry the close flag, or fills the fields from the Alliance in the
 * AllianceResponse model. In the same pass it reads "alliance_can_edit_rules" into canEdit, and
 * the OK footer click checks that flag. On a permitted click the typed values are parsed, copied
 * into the cached Alliance, and then passed to changeAllianceProfile.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.pelrirel.android.seasons.custom.view.LimitedLinesEditText;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceResponse;

public class AlliancePrinciplesFragment extends TabViewLayout {

	private EditText prosperityInput;
	private LimitedLinesEditText allianceMotto;
	private LimitedLinesEditText allianceDescription;
	private AllianceJoinTypeView joinTypeView;
	/**
	 * Set only in the non-closing branch of refreshContent and false until then, so a footer click
	 * before that takes the not-authorized branch.
	 */
	private boolean canEdit;

	@Override
	public RequestHost createController() {
		return createAllianceAdminPresenter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_alliance_principles;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void setupViews(View v) {
		setupCenterButton(v, getString(R.string.ok), R.drawable.selector_next_turn_ok);

		allianceMotto = (LimitedLinesEditText) v
				.findViewById(R.id.principles_alliance_moto);
		// Caps the motto at two lines and the description at five.
		allianceMotto.setMaxLines(2);
		allianceDescription = (LimitedLinesEditText) v
				.findViewById(R.id.principles_alliance_desc);
		allianceDescription.setMaxLines(5);
		prosperityInput = (EditText) v
				.findViewById(R.id.prosperity_alliance);
		joinTypeView = (AllianceJoinTypeView) v
				.findViewById(R.id.restriction);

		// Keyboard hiding is attached to the whole view tree; onPause also hides the keyboard when
		// the screen is paused.
		attachKeyboardHiderRecursive(v);
	}

	@Override
	public void onPause() {
		super.onPause();
		hideKeyboard(containerView);
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void refreshContent() {
		final Bundle bundle = getArguments();
		// The flag is removed before going back, so a later refresh with the same arguments Bundle
		// does not close the screen a second time.
		if (bundle.getBoolean("alliance_close_view")) {
			bundle.remove("alliance_close_view");
			((TabHostFragment) getParentFragment()).onBackPressed();
		} else {
			Alliance alliance = ((AllianceResponse) model).getAlliance();
			int allianceJoinType = alliance.getEntryRestriction();
			// Turns the numeric entry restriction into the AllianceJoinType the selector view
			// displays.
			AllianceJoinType allianceJoinTypeName = AllianceJoinType
					.fromId(allianceJoinType);
			joinTypeView.setJoinType(allianceJoinTypeName);
			allianceDescription.setText(alliance.getDescription());
			allianceMotto.setText(alliance.getMoto());
			// Minimum net worth is shown as plain decimal text, e.g. 1500 becomes "1500"; the
			// footer click parses this text back into an int.
			prosperityInput.setText(String.valueOf(alliance.getMinNetWorth()));
			canEdit = bundle.getBoolean("alliance_can_edit_rules");
			// Read-only mode disables the three text fields and the join type selector, greys
			// their text, and hides the footer holding the OK button.
			if (!canEdit) {
				allianceMotto.setEnabled(false);
				allianceDescription.setEnabled(false);
				prosperityInput.setEnabled(false);
				allianceMotto
						.setTextColor(getResources().getColor(R.color.TextColorNegative));
				allianceDescription
						.setTextColor(getResources().getColor(R.color.TextColorNegative));
				prosperityInput
						.setTextColor(getResources().getColor(R.color.TextColorNegative));
				joinTypeView.setEnabled(false);
				hideFooter();
			}
		}

	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance_administration);
	}

	public AllianceController2 createAllianceAdminPresenter() {
		return new AllianceController2();
	}

	@Override
	protected void setupPreLoader(ViewGroup v) {
		// No preloader is shown; the main frame is made visible at once.
		mainFrame.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);

		// Without edit rights nothing is sent, and input is re-enabled, the same as after a parse
		// failure.
		if (!canEdit) {
			showToastText(getString(R.string.not_authorized));
			enableInput();
		} else {
			showToastText(getString(R.string.save));
			String aDescription = allianceDescription.getText().toString();
			String aMotto = allianceMotto.getText().toString();
			String aProsperity = prosperityInput.getText().toString();
			int prosperity;
			// An empty prosperity field is sent as 0.
			if (aProsperity.isEmpty()) {
				prosperity = 0;
			} else {
				// Text that is not a whole number in int range is not sent; input is re-enabled instead.
				try {
					prosperity = Integer.parseInt(aProsperity);
				} catch (NumberFormatException e) {
					enableInput();
					return;
				}
			}
			int joinType = joinTypeView.getJoinTypeId();
			// The cached model already holds the typed values when changeAllianceProfile is
			// called.
			updateAllianceData(aDescription, aMotto, joinType, prosperity);
			((AllianceController2) controller).changeAllianceProfile(aDescription, aMotto, joinType, prosperity);
		}
	}

	/**
	 * Writes the edited values into the Alliance held by the model; the int prosperity is widened
	 * to long for setMinNetWorth.
	 */
	private void updateAllianceData(final String aDescription,
			final String aMotto, final int joinType, final long prosperity) {
		final Alliance alliance = ((AllianceResponse) model).getAlliance();
		alliance.setDescription(aDescription);
		alliance.setMoto(aMotto);
		alliance.setMinNetWorth(prosperity);
		alliance.setEntryRestriction(joinType);
	}

	@Override
	public boolean isSubviewOpen() {
		return true;
	}
}
