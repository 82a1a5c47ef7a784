/*
 * Shows a cattle farm's detail screen: worker and herd bars, monthly dairy, meat, leather and cow
 * output, grain cost, and a slider plus switch for sending a slaughter order. Each refresh reads
 * the CattleFarmResponse model and redraws the header, values, slider and footer buttons. The
 * left, center and right footer buttons open a building list, pause or resume the farm, and open
 * the boost dialog. Every request goes through the CattleFarmActions controller built by
 * createController. The boostPending and awaitingBoost flags tie a picked boost to the refresh
 * that follows it, where field buildings are marked boosted in the game state held by the dialog
 * fragment.
 */
package org.pelrirel.android.seasons.view.production;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.BoostDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.CattleFarmActions;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building.CancelMessageDialog;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.CattleFarmResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

/**
 * Registers itself as the continuous switch's listener, so onSwitched keeps continuousProduction
 * in step with the switch between refreshes.
 */
public class CattleFarmView extends BuildingDetailView implements SEASwitch.SwitchListener {

	private CustomSlider slaughterSlider;
	private SEASwitch continuousSwitch;
	private TextView dairyProductionValue;
	private TextView dairyBoostValue;
	private TextView meatProductionValue;
	private TextView leatherProductionValue;
	private TextView cowsProductionValue;
	private TextView grainCostValue;
	private TextView pausedText;

	/**
	 * Switch state sent with a slaughter order; reset from the model's continue-to-slaughter flag
	 * on each refresh and otherwise changed only by onSwitched.
	 */
	private boolean continuousProduction;
	/**
	 * Set by startBoost and cleared by applyBoostResult on the next refresh, so the game state is
	 * updated at most once per picked boost.
	 */
	private boolean boostPending;
	/**
	 * True from each refresh until a boost option is picked; the boost dialog's dismiss listener
	 * re-enables input only while it is still true.
	 */
	private boolean awaitingBoost;

	/**
	 * Delegates to createCattleFarmActions, so the controller is built in that one method.
	 */
	@Override
	public CattleFarmActions createController() {
		return createCattleFarmActions();
	}

	/**
	 * Sets up the three footer buttons; updateButtons later swaps the center one between pause and
	 * resume text and icon.
	 */
	@Override
	protected void addUpgradeButton(View view) {
		setupLeftButton(view, getString(R.string.view_title_change),
				R.drawable.selector_change_left);
        setupCenterButton(view, getString(R.string.pause),
                R.drawable.selector_pause_center);
		setupRightButton(view, getString(R.string.boost),
				R.drawable.selector_boost_right);
	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_cattle_farm;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		this.slaughterSlider = (CustomSlider) view.findViewById(R.id.slaughter_slider);
		this.slaughterSlider.setNumberInputMinEms(2);
		Button btnSlaughter = (Button) view.findViewById(R.id.btnSlaughter);
		// Clicks on the slaughter button reach onClick, which sends the order.
		btnSlaughter.setOnClickListener(this);
		this.continuousSwitch = (SEASwitch) view.findViewById(R.id.oneTimeOrContinuous_Switch);
		// Switch changes reach onSwitched.
		this.continuousSwitch.setOnSwitchListener(this);

		applyTitleStyle((TextView) view.findViewById(R.id.monthly_production_title), 12);
		this.dairyProductionValue = (TextView) view.findViewById(R.id.dairy_production_value);
		this.dairyBoostValue = (TextView) view.findViewById(R.id.dairy_production_boost);
		this.meatProductionValue = (TextView) view.findViewById(R.id.meat_production_value);
		this.leatherProductionValue = (TextView) view.findViewById(R.id.leather_production_value);
		this.cowsProductionValue = (TextView) view.findViewById(R.id.cows_production_value);
		this.grainCostValue = (TextView) view.findViewById(R.id.grain_cost_value);
		this.pausedText = (TextView) view.findViewById(R.id.paused_text);
	}

	@Override
	protected void applyTitleStyle(TextView titleView, int textSizeSp) {
		Typeface typeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
		titleView.setTypeface(typeface);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
	}

	@Override
	protected void refreshContent() {
		// Reset on every refresh, so a boost dialog opened after this one re-enables input if it
		// is dismissed without a pick.
		this.awaitingBoost = true;
		// Must run before the redraw: it checks boostPending against the freshly loaded model and
		// then clears it.
		applyBoostResult();
		updateProductionHeader();
		updateProductionValues();
		updateSlider();
		updateButtons();
		// The left footer button ends up enabled only while the model has no progress, because
		// setBoostEnabled inverts this check.
		setBoostEnabled(((CattleFarmResponse) this.model).getProgress() != null);
		// The boost button stays disabled while the farm is already boosted.
		this.rightFooterButton.setEnabled(!((CattleFarmResponse) this.model).getBoosted());
	}

	private void applyBoostResult() {
		// A fresh boost applies to all field buildings, so mark them as boosted in the cached game state
		if (this.boostPending && ((CattleFarmResponse) this.model).getBoosted()) {
			// Takes the game state held by the dialog fragment, flags matching buildings in place
			// and stores it back.
			GameStateResponse gameState = ((GameStateResponse) getDialogFragment().getGameState());
			for (AccountBuildingResponse accountBuildingResponse : gameState.getBuildings()) {
				String type = accountBuildingResponse.getType();
				// Only buildings of types GF, CF, OR and VG are flagged; all others keep their
				// boost state.
				if (type.equals("GF") || type.equals("CF") || type.equals("OR") || type.equals("VG")) {
					accountBuildingResponse.setIsBoosted(true);
				}
			}
			getDialogFragment().setGameState(gameState);
		}
		// Cleared on every refresh, boosted or not, so a boost the response does not confirm is
		// never applied on a later refresh.
		this.boostPending = false;
	}

	private void updateProductionHeader() {
		// Cleared first so repeated refreshes do not stack progress bars.
		buildingInfo.clearProperties();

		updateHeaderTitle();
		String iconId = ((CattleFarmResponse) this.model).getData().getHelp();
        String iconAssetPath = BuildingImages.getBuildingIcon(((CattleFarmResponse) this.model).getData());
		// getTitleText returns null here, so null goes along with the image; the visible title
		// comes from updateHeaderTitle.
		buildingInfo.setBuildingImage(this, iconAssetPath, getTitleText(), iconId);

		descriptionText.setVisibility(View.GONE);

		float cattleFamersCount = ((CattleFarmResponse) this.model).getAnimalBreeders();
		int cowsCount = ((CattleFarmResponse) this.model).getAnimals();
		// Both bars use a fixed maximum of 100; for example, 35 farmers fill 35 of 100.
		buildingInfo.addProgressBar(R.drawable.population,
                cattleFamersCount,
                100,
                getString(R.string.cattle_farmers),
				true);
		buildingInfo.addProgressBar(R.drawable.cows,
                cowsCount,
                100,
                getString(R.string.cows),
				true);
	}

	private void updateHeaderTitle() {
		setTitle(((CattleFarmResponse) this.model).getData().getName());
	}

	private void updateProductionValues() {
		int dairyProduction = ((CattleFarmResponse) this.model).getDairyProduction();
		int dairyProductionEfficiency = ((CattleFarmResponse) this.model).getDairyEfficiency();
		// Amount followed by efficiency, e.g. 40 and 85 give "40 (85%)"; meat and leather below
		// use the same form.
		this.dairyProductionValue.setText(dairyProduction + " (" + dairyProductionEfficiency + "%)");
		if (((CattleFarmResponse) this.model).getBoosted()) {
			// Locale.US fixes the digit format; a duration of 3 gives "(3 " followed by the months
			// and boost strings and ")".
			String boostText = String.format(Locale.US, "(%d %s %s)", ((CattleFarmResponse) this.model).getBoostDuration(), getString(R.string.months_lowercase), getString(R.string.lowercase_boost));
			// A running temple bonus adds its own parenthesised month count on a second line below
			// the boost text.
			if (((CattleFarmResponse) this.model).getTempleBonusDuration() > 0) {
				String templeBonusText = String.format(Locale.US, "%s\n(%d %s)", boostText, ((CattleFarmResponse) this.model).getTempleBonusDuration(), getString(R.string.months_bonus));
				boostText = templeBonusText;
			}
			this.dairyBoostValue.setText(boostText);
			this.dairyBoostValue.setTextColor(resolveColor(R.color.TextColorPositive));
			this.dairyBoostValue.setVisibility(View.VISIBLE);
			this.dairyBoostValue.setTextSize(12.0f);
		}
		else if (((CattleFarmResponse) this.model).getTempleBonusDuration() > 0) {
			String templeBonusText = String.format(Locale.US, "(%d %s)", ((CattleFarmResponse) this.model).getTempleBonusDuration(), getString(R.string.months_bonus));
			this.dairyBoostValue.setText(templeBonusText);
			this.dairyBoostValue.setTextColor(resolveColor(R.color.TextColorPositive));
			this.dairyBoostValue.setVisibility(View.VISIBLE);
			this.dairyBoostValue.setTextSize(12.0f);
		}
		else {
			// Hidden when neither boost nor temple bonus is active, so text from an earlier
			// refresh does not stay visible.
			this.dairyBoostValue.setVisibility(View.GONE);
		}

		int meatProduction = ((CattleFarmResponse) this.model).getMeatProduction();
		int meatProductionEfficiency = ((CattleFarmResponse) this.model).getMeatEfficiency();
		this.meatProductionValue.setText(meatProduction + " (" + meatProductionEfficiency + "%)");

		int leatherProduction = ((CattleFarmResponse) this.model).getLeatherProduction();
		int leatherProductionEfficiency = ((CattleFarmResponse) this.model).getLeatherEfficiency();
		this.leatherProductionValue.setText(leatherProduction + " (" + leatherProductionEfficiency + "%)");

		int cowsProduction = ((CattleFarmResponse) this.model).getAnimalsProduction();
		this.cowsProductionValue.setText(String.valueOf(cowsProduction));

		int grainCost = ((CattleFarmResponse) this.model).getFoodCost();
		this.grainCostValue.setText(String.valueOf(grainCost));
	}

	private void updateSlider() {
		// The slider can select up to the whole herd; with zero or fewer cows the thumb turns red.
		this.slaughterSlider.setMaxValue(((CattleFarmResponse) this.model).getAnimals());
		if (((CattleFarmResponse) this.model).getAnimals() <= 0) {
			this.slaughterSlider.setThumb(R.drawable.slider_thumb_red);
		}
		// Starts at the slaughter count held in the model, not at the value last picked on screen.
		this.slaughterSlider.setCurrentValue(((CattleFarmResponse) this.model).getAnimalsForSlaughter());
		// Overwrites any switch change that was not yet sent.
		this.continuousProduction = ((CattleFarmResponse) this.model).getContinueToSlaughter();
		this.continuousSwitch.setSwitchState(this.continuousProduction);
	}

    @Override
    protected String getTitleText() {
        return null;
    }

    private void updateButtons() {
        final int pauseResId;
        final int pauseIconResId;
        // A stopped farm shows the resume label, play icon and paused notice; a running one shows
        // pause and hides the notice.
        if (((CattleFarmResponse) this.model).getStopped()) {
            pauseResId = R.string.unpause;
            pauseIconResId = R.drawable.selector_play_center;
            this.pausedText.setVisibility(View.VISIBLE);
        }
        else {
            pauseResId = R.string.pause;
            pauseIconResId = R.drawable.selector_pause_center;
            this.pausedText.setVisibility(View.GONE);
        }
        centerFooterText.setText(getString(pauseResId));
        centerFooterButton.setImageResource(pauseIconResId);
    }

	/**
	 * The argument is true when progress exists, and the left footer button gets its inverse.
	 */
	private void setBoostEnabled(boolean isDisabled) {
		boolean isEnabled = !isDisabled;
		this.leftFooterButton.setEnabled(isEnabled);
	}

	@Override
	protected void onLeftFooterClick(View view) {
		super.onLeftFooterClick(view);
		// Passes the farm's key and type with FarmFragment's class name and the current
		// cancelRequested flag to open the building list.
		String breederBuildingKey = ((CattleFarmResponse) this.model).getData().getKeyString();
		String buildingType = ((CattleFarmResponse) this.model).getData().getType();
		((CattleFarmActions) this.controller).showBuildingList(breederBuildingKey, buildingType, FarmFragment.class.getName(), this.cancelRequested);
	}

	public CattleFarmActions createCattleFarmActions() {
		return new CattleFarmActions();
	}

	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		final String breederBuildingKey = ((CattleFarmResponse) this.model).getData().getKeyString();
		// Set before either branch, whether or not a confirmation is later accepted.
		this.cancelRequested = true;
		// Resuming a stopped farm sends its request at once; a running farm first asks for
		// confirmation.
		if (((CattleFarmResponse) this.model).getStopped()) {
			((CattleFarmActions) this.controller).showCattleFarmStatus(breederBuildingKey);
		}
		else {
			CancelMessageDialog dialog = CancelMessageDialog.createForMessage(getActivity(),
                    0,
                    getString(R.string.pause_cattle_farm_end_turn_message),
                    new CommonDialog.ButtonListener() {

                @Override
                public void onButtonClick(CommonDialog dialog, Bundle extraData, int which) {
                    // Only the positive button sends the request; any other button just closes the
                    // dialog.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ((CattleFarmActions) CattleFarmView.this.controller).showCattleFarm(breederBuildingKey);
                            break;
                    }
                }
            });
			// Input is re-enabled on any dismiss, confirmed or not.
			dialog.setDismissListener(new CommonDialog.DismissListener() {

                @Override
                public void onDismissed(DialogInterface dialogInterface) {
                    enableInput();
                }
            });
			dialog.show(getFragmentManager(), "confirmation_dialog");
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Input stays disabled after this; the slider value and switch state are read at click
		// time and sent with the fragment's arguments.
		disableInput();
		final int slaughterValue = this.slaughterSlider.getCurrentValue();
        final boolean continueToSlaughter = this.continuousProduction;
		// A slider at 5, for example, shows the slaughter string followed by ": 5".
		showToastText(getString(R.string.slaughter_cows) + ": " + slaughterValue);
		final String breederBuildingKey = ((CattleFarmResponse) this.model).getData().getKeyString();
		final Bundle args = getArguments();
		((CattleFarmActions) this.controller).showCattleFarmDetails(breederBuildingKey, slaughterValue, continueToSlaughter, args);
	}

	private void showBoostDialog() {
		// Cost comes from the model and the month limit from the session info via
		// getBoostMaxMonths.
		int cost = ((CattleFarmResponse) this.model).getBoostCost();
		int maxMonths = getBoostMaxMonths();
		BoostDialog boostDialog = BoostDialog.newInstance(getActivity(),
                cost,
                maxMonths,
                R.string.boost_message_agriculture,
                false,
                new CommonDialog.ButtonListener() {

            @Override
            public void onButtonClick(CommonDialog dialog,
                                      Bundle extraData,
                                      int which) {
                // Each boost period button maps to its boost option
                switch (which) {
                    case R.id.boosts_3:
                        startBoost(1);
                        break;
                    case R.id.boosts_6:
                        startBoost(2);
                        break;
                    case R.id.boosts_12:
                        startBoost(3);
                        break;
                }
            }
        });
		boostDialog.setDismissListener(new CommonDialog.DismissListener() {

            @Override
            public void onDismissed(DialogInterface dialogInterface) {
                // After a pick, startBoost has already cleared awaitingBoost, so input is
                // re-enabled only for a dismiss without one.
                if (awaitingBoost) {
                    enableInput();
                }
            }
        });
		boostDialog.show(getFragmentManager(), "boost_dialog");
	}

	private void startBoost(int months) {
		String breederBuildingKey = ((CattleFarmResponse) this.model).getData().getKeyString();
		// Sends the picked option with the farm key and the fragment's arguments.
		Bundle args = getArguments();
		((CattleFarmActions) this.controller).showCattleFarmById(months, breederBuildingKey, args);
		// Marks the boost for applyBoostResult, which checks it on the refresh that follows the
		// response.
		this.boostPending = true;
		// Keeps the boost dialog's dismiss listener from re-enabling input after this pick.
		this.awaitingBoost = false;
	}

	private int getBoostMaxMonths() {
		return getSessionInfo().getValueThree();
	}

	@Override
	protected void onRightFooterClick(View view) {
		super.onRightFooterClick(view);
		showBoostDialog();
	}

	@Override
	public void onSwitched(boolean isEnabled, View view) {
		// Only stores the state; nothing is sent until the slaughter button is pressed.
		this.continuousProduction = isEnabled;
	}

	@Override
	protected void onTitlebarButtonClick() {
		super.onTitlebarButtonClick();
		// Hides any keyboard opened for the slider's number input.
		hideKeyboard(this.slaughterSlider);
	}

	@Override
	public String getWinSoundPath() {
		return "win/win_cows.mp3";
	}
}
