/*
 * Shows the martial law screen for one province and toggles martial law through a ProvinceActions
 * controller. refreshContent reads a MartialLawResponse. On success it flags an outpost update and
 * notifies the listener. Otherwise it fills the population and per-turn change rows, sets the
 * footer label and icon from whether martial law is active, and shows the first blocking reason.
 * The active flag is kept in a field so the footer click can choose between loadMartialLawDetails
 * and loadMartialLawStatus.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.MartialLawResponse;

public class MartialLawView extends BaseViewFragment {
    private TextView buttonReason;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private LinearLayout populationHolder;
    private LinearLayout perTurnLawHolder;
    private TextView populationLaw;
    private TextView perTurnLaw;
    /**
     * Copied from the model on each unsuccessful refresh and read by onCenterFooterClick. It stays
     * false until such a refresh has run.
     */
    private boolean martialLawActive;

    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_martial_law;
    }

    public ProvinceActions createProvinceActions()
    {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        // The label starts empty because refreshContent sets it from the martial law state.
        setupCenterButton(view, "", R.drawable.selector_next_turn_ok);

        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_martial);
        perTurnLawHolder = (LinearLayout) view.findViewById(R.id.per_turn_law_holder_martial);
        buttonReason = (TextView) view
                .findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view
                .findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view
                .findViewById(R.id.province_description);
        populationLaw = (TextView) view
                .findViewById(R.id.population_law);
        perTurnLaw = (TextView) view
                .findViewById(R.id.per_turn_law);
    }

    @Override
    protected void refreshContent() {
        if (((MartialLawResponse) model).getIsSuccessful()) {
            // Requires an arguments Bundle and a non-null listener, since neither is checked in
            // this branch.
            getArguments().putBoolean("should_update_outpost", true);
            listener.onPositive();
        } else {
            provinceDescription.setText(getString(R.string.martial_law_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_guards);
            animatingImages.animateIn();
            int populationDecrease = ((MartialLawResponse) model).getConvertedLoyalInit();
            int populationIncrease = ((MartialLawResponse) model).getConvertedUnloyalInit();
            int perTurnGold = ((MartialLawResponse) model).getConvertedLoyalPerm();
            int perTurnWood = ((MartialLawResponse) model).getConvertedUnloyalPerm();
            int perTurnStone = ((MartialLawResponse) model).getKilledHostile();

            // Both holders are emptied before the checks, so a hidden section keeps no leftover
            // rows from an earlier refresh.
            populationHolder.removeAllViews();

            // The population label is hidden only when both values are zero or less. Otherwise
            // both rows are added, so a decrease of 0 with an increase of 5 still shows a row for
            // the 0. Nothing here makes the label visible again.
            if ((populationDecrease <= 0) && (populationIncrease <= 0)) {
                populationLaw.setVisibility(View.GONE);
            } else {
                ViewUtils.addPopulationChangeRow(getContext(), populationHolder, 0, populationDecrease);
                ViewUtils.addPopulationChangeRow(getContext(), populationHolder, 2, populationIncrease);
            }

            perTurnLawHolder.removeAllViews();
            // The same rule covers the three per-turn values. All must be zero or less to hide the
            // label, and any positive value adds all three rows.
            if ((perTurnGold <= 0) && (perTurnWood <= 0) && (perTurnStone <= 0)) {
                perTurnLaw.setVisibility(View.GONE);
            } else {
                ViewUtils.addPopulationChangeRow(getContext(), perTurnLawHolder, 0, perTurnGold);
                ViewUtils.addPopulationChangeRow(getContext(), perTurnLawHolder, 2, perTurnWood);
                ViewUtils.addPopulationChangeRow(getContext(), perTurnLawHolder, 3, perTurnStone);
            }


            // Active martial law turns the footer into the repeal action with the stop icon.
            // Inactive turns it into the impose action with the ok icon.
            martialLawActive = ((MartialLawResponse) model).getMartialLawActive();
            if (martialLawActive) {
                centerFooterText.setText(getString(R.string.repeal_martial_law));
                centerFooterButton.setImageResource(R.drawable.selector_stop_center);
            } else {
                centerFooterText.setText(getString(R.string.impose_martial_law));
                centerFooterButton.setImageResource(R.drawable.selector_next_turn_ok);
            }
            showBuildReason();
        }
    }

    /**
     * Disables the button and shows the text for the first reason code. Null or empty reasons
     * leave the button state from setup or an earlier refresh.
     */
    private void showBuildReason() {
        List<Integer> reasons = ((MartialLawResponse) model).getReasons();
        if(reasons != null && !reasons.isEmpty()) {
            centerFooterButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = reasons.get(0);
            String text = ViewUtils.getReasonText(getContext(), reason);
            buttonReason.setText(text);
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle(null);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onCenterFooterClick(View view) {
        super.onCenterFooterClick(view);
        // Chooses the request from the state recorded at the last unsuccessful refresh:
        // loadMartialLawDetails when active, loadMartialLawStatus otherwise.
        if (martialLawActive) {
           ((ProvinceActions)controller).loadMartialLawDetails(((MartialLawResponse) model).getThisProvinceID());
        } else {
            ((ProvinceActions)controller).loadMartialLawStatus(((MartialLawResponse) model).getThisProvinceID());
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.martial_law_name);
    }
}
