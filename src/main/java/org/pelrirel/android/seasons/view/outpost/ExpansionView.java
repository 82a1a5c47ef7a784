/*
 * Shows the village expansion screen for one province and sends the expansion request. The model
 * is an ExpandVillageResponse. On success, refreshContent flags an outpost update and notifies the
 * listener. Otherwise it shows the current maximum population, the gain when there is one, the
 * cost list and the first blocking reason. The center footer button passes the model's province ID
 * to expandVillage on the ProvinceActions controller.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.ExpandVillageResponse;

public class ExpansionView extends BaseViewFragment {
    private TextView purposeHolder;
    private TextView purposeAmount;
    private TextView buttonReason;
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private BuildRequirementsListView requirementsList;

    /**
     * Supplies the ProvinceActions type that onCenterFooterClick casts controller to.
     */
    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_expansion;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        setupCenterButton(view, getString(R.string.expand), R.drawable.selector_next_turn_ok);

        purposeHolder = (TextView) view.findViewById(R.id.view_puprose_holder);
        purposeAmount = (TextView) view.findViewById(R.id.view_puprose_holder_amount);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle(null);
    }

    @Override
    protected void refreshContent() {
        if (((ExpandVillageResponse) model).getIsSuccessful()) {
            // Assumes the fragment has an arguments Bundle. The flag is written into it before the
            // listener, if any, is told of the success.
            getArguments().putBoolean("should_update_outpost", true);
            if (listener != null) {
                listener.onPositive();
            }
        } else {
            provinceDescription.setText(getString(R.string.expansion_description));
            animatingImages.setImages(R.drawable.event_image_town, R.drawable.event_car_prisoner);
            animatingImages.animateIn();
            // The maximum population is shown in both branches below; only a positive change adds
            // the colored gain and the cost list.
            int currentMaxPopulation = ((ExpandVillageResponse) model).getCurrentMaxPopulation();
            int populationChange = ((ExpandVillageResponse) model).getPopulationChange();
            purposeHolder.setText(getString(R.string.population));
            purposeHolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.population, 0, 0, 0);

            if (populationChange > 0) {
                // Locale.US keeps ASCII digits whatever the device locale. For a maximum of 120
                // and a change of 30 the text is "120 +30". The span runs from the plus sign at
                // index 4 to the end, so only "+30" gets the positive color.
                String populationChangeAmount = String.format(Locale.US, "%d +%d", currentMaxPopulation, populationChange);
                SpannableString ss = new SpannableString(populationChangeAmount);
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorPositive)),
                        populationChangeAmount.indexOf("+"), ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                purposeAmount.setText(ss);
                ViewUtils.showBuildRequirements(((ExpandVillageResponse) model).getActionCost(), requirementsList);
            } else {
                String populationChangeAmount = String.format(Locale.US, "%d", currentMaxPopulation);
                purposeAmount.setText(populationChangeAmount);
                requirementsList.setVisibility(View.GONE);
            }
            showBuildReason();
        }
    }

    /**
     * Disables the center button and shows the text for the first reason code only. A null or
     * empty list leaves both the button and the label untouched.
     */
    private void showBuildReason() {
        List<Integer> reasons = ((ExpandVillageResponse) model).getReasons();
        if(reasons != null && !reasons.isEmpty()) {
            centerFooterButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reason = reasons.get(0);
            String text = ViewUtils.getReasonText(getContext(), reason);
            buttonReason.setText(text);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.expansion_name);
    }

    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // Base click handling runs first, then the expansion request goes out for the province of
        // the model currently shown.
        super.onCenterFooterClick(view);
        int thisProvinceID = ((ExpandVillageResponse)model).getThisProvinceID();
        ((ProvinceActions)controller).expandVillage(thisProvinceID);
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }
}
