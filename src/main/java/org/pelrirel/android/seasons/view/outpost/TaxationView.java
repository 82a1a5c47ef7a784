/*
 * Shows what taxing this province would yield: the population shifts from loyal to unloyal and
 * from unloyal to hostile, the cooldown, and one row per resource reward. The center button asks
 * ProvinceActions for tax rates for this province, and the reply arrives in the shared
 * ProvinceTaxesResponse model and then refreshContent. A successful reply sets
 * should_update_outpost in the arguments and calls the listener. Any other reply redraws the rows
 * and shows the first blocking reason, if there is one.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ProvinceTaxesResponse;
import org.pelrirel.api.seasons.model.ResourceHolder;

public class TaxationView extends BaseViewFragment{

    private LinearLayout taxResourcesHolder;
    private LinearLayout populationHolder;
    private TextView buttonReason;

    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;

    private TextView cooldownAmount;

    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.taxation_layout;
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
        setupCenterButton(view,getString(org.pelrirel.android.seasons.free.R.string.taxation_tax),R.drawable.selector_next_turn_ok);
        taxResourcesHolder = (LinearLayout) view.findViewById(R.id.tax_resources_holder);
        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_donation);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);
        cooldownAmount = (TextView) view.findViewById(R.id.cooldown_amount);
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle(null);
    }

    @Override
    protected void refreshContent() {
        // Both getArguments and listener must be non-null on a successful reply, since neither is
        // checked here.
        if(((ProvinceTaxesResponse)model).getSuccessful()){
            getArguments().putBoolean("should_update_outpost", true);
            listener.onPositive();
        } else {
            provinceDescription.setText(getString(org.pelrirel.android.seasons.free.R.string.taxation_description));
            animatingImages.setImages(org.pelrirel.android.seasons.free.R.drawable.event_image_treasure,
                    R.drawable.event_car_taxcollector);

            animatingImages.animateIn();

            int unloyalChange = ((ProvinceTaxesResponse) model)
                    .getConvertedLoyalToUnloyal();
            int hostilesChange = ((ProvinceTaxesResponse) model)
                    .getConvertedUnloyalToHostile();

            // The holder is cleared, then two rows are always added, types 0 and 2, even when a
            // change is zero.
            populationHolder.removeAllViews();

            ViewUtils.addPopulationChangeRow(
                    getActivity(),
                    populationHolder,
                    0,
                    unloyalChange);
            ViewUtils.addPopulationChangeRow(
                    getActivity(),
                    populationHolder,
                    2,
                    hostilesChange);

            cooldownAmount.setText(ViewUtils.formatMonthsProvince(getActivity(), ((ProvinceTaxesResponse) model)
                    .getActionCooldown()));
            List<ResourceHolder> taxes = ((ProvinceTaxesResponse) model)
                    .getTaxationRewards();
            // The reward holder is cleared only when rewards exist. A null or empty list leaves
            // whatever it held before.
            if (taxes != null && !taxes.isEmpty()) {
                taxResourcesHolder.removeAllViews();

                // Each reward's type picks both its icon and its name resource. Its change is the
                // amount shown, e.g. a reward with change 50 gives a row with that resource's
                // icon, name and 50.
                for (ResourceHolder res : taxes) {
                    int type = res.getType();
                    int icon = ViewUtils.getResourceIcon(type);
                    int name = ViewUtils.getResourceName(type);
                    int amount = res.getChange();
                    String resourceName = getString(name);
                    ViewUtils.addResourceChangeRow(
                            getActivity(),
                            taxResourcesHolder, icon, resourceName, 0,
                            amount, 1);
                }
            }
            showBuildReason();
        }
    }

    /**
     * Only the first reason is shown, and it disables the center button. With no reasons, the
     * button and label stay as they were.
     */
    private void showBuildReason() {
        List<Integer> reasons = ((ProvinceTaxesResponse) model).getReasons();
        if (reasons != null && !reasons.isEmpty()) {
            centerFooterButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reasonKey = reasons.get(0);
            String reason = ViewUtils.getReasonText(getActivity(), reasonKey);
            buttonReason.setText(reason);
        }
    }

    @Override
    protected int getFooterLayoutRes() {
        return org.pelrirel.android.seasons.free.R.layout.default_footer_layout;
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // Sends the current model's province ID after the base footer handling, so the model must
        // already be loaded.
        super.onCenterFooterClick(view);
        ((ProvinceActions) controller).loadTaxRates(((ProvinceTaxesResponse) model).getThisProvinceID());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.taxation_tax);
    }
}
