/*
 * Shows the donation screen for one province and sends the donation request. The model is a
 * ProvinceTaxesResponse. After a successful response, refreshContent either closes the screen or
 * notifies the listener. Otherwise it fills in the description, animated images, population
 * change, cost list and any blocking reason. The center footer button calls payTaxes on the
 * ProvinceActions controller with the model's province ID.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;

public class DonationView extends BaseViewFragment {
    private TextView buttonReason;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private BuildRequirementsListView requirementsList;
    private LinearLayout populationHolder;

    /**
     * The cast in onCenterFooterClick expects controller to be a ProvinceActions, which is the
     * type returned here.
     */
    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_doation;
    }

    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        // The center footer button is created here. refreshContent and showBuildReason later
        // disable it through centerFooterButton.
        setupCenterButton(view, getString(R.string.donate), R.drawable.selector_next_turn_ok);

        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_donation);
        buttonReason = (TextView) view
                .findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view
                .findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view
                .findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) view
                .findViewById(R.id.requirements_list);
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle(null);
    }

    @Override
    protected void refreshContent() {
        // A successful response with a PVE tutorial leaves through forwardBundle(null) without
        // flagging an update. A successful one without it records should_update_outpost in the
        // fragment arguments, which must exist, and then notifies the listener when one is set.
        if (((ProvinceTaxesResponse) model).getSuccessful()) {
            if (((ProvinceTaxesResponse) model).getPveTutorial() != null) {
                forwardBundle(null);
            } else {
                getArguments().putBoolean("should_update_outpost", true);
                if (listener != null) {
                    listener.onPositive();
                }
            }
        } else {
            // An unsuccessful response fills the screen with the donation details instead of
            // leaving it.
            provinceDescription.setText(getString(R.string.donation_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_taxcollector);
            animatingImages.animateIn();
            int populationChange = ((ProvinceTaxesResponse) model).getConvertedUnloyalToLoyal();
            // Cleared first, so a repeated refresh replaces the population row instead of adding a
            // second one.
            populationHolder.removeAllViews();
            ViewUtils.addPopulationChangeRow(getContext(), populationHolder, 4, populationChange);
            ViewUtils.showBuildRequirements(((ProvinceTaxesResponse) model).getActionCost(), requirementsList);
            showBuildReason();
        }
    }

    /**
     * Only the first reason code is shown. A null or empty reasons list touches nothing, and no
     * branch here re-enables the button, so a disable from an earlier refresh stays in place.
     */
    private void showBuildReason() {
        List<Integer> reasons = ((ProvinceTaxesResponse) model).getReasons();
        if(reasons != null && !reasons.isEmpty()) {
            centerFooterButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = reasons.get(0);
            String text = ViewUtils.getReasonText(getContext(), reason);
            buttonReason.setText(text);
        }
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // The base click handling runs before the request is sent.
        super.onCenterFooterClick(view);
        ((ProvinceActions) controller).payTaxes(((ProvinceTaxesResponse)model).getThisProvinceID());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.donate);
    }
}
