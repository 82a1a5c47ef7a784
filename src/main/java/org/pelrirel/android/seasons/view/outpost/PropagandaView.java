/*
 * Shows what a propaganda action in this province would do: the population change, its cost, how
 * long the effect lasts, and why it is blocked, if it is. The center footer button asks
 * ProvinceActions for the propaganda status of this province. The reply lands in the shared
 * PropagandaResponse model and comes back through refreshContent. A successful reply sets a
 * should_update_outpost flag in the arguments and notifies the listener. Any other reply redraws
 * the screen.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.CustomAnimatingImages;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PropagandaResponse;

public class PropagandaView extends BaseViewFragment {

    private LinearLayout populationHolder;
    private TextView buttonReason;

    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;

    private BuildRequirementsListView requirementsList;

    private TextView perTurnLaw;
    private TextView effectValue;

    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_propaganda;
    }

    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }

    @Override
    protected void setupViews(View view) {
        setupCenterButton(view, getString(R.string.propaganda), R.drawable.selector_next_turn_ok);
        populationHolder = (LinearLayout) view.findViewById(R.id.population_holder_donation);
        buttonReason = (TextView) view.findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view.findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view.findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) view.findViewById(R.id.requirements_list);
        perTurnLaw = (TextView) view.findViewById(R.id.per_turn_law);
        effectValue = (TextView) view.findViewById(R.id.effect_value);
    }

    @Override
    protected void refreshContent() {
        // getArguments must be non-null here, because the flag is written before the listener, if
        // one is set, is told.
        if (((PropagandaResponse) model).getSuccessful()) {
            getArguments().putBoolean("should_update_outpost", true);
            if (listener != null) {
                listener.onPositive();
            }
        } else {

            provinceDescription.setText(getString(R.string.propaganda_description));
            animatingImages.setImages(R.drawable.event_image_tavern, R.drawable.event_image_scout);

            animatingImages.animateIn();

            int law = ((PropagandaResponse) model).getConverted();

            // Rows are cleared first, so repeated refreshes do not stack population rows.
            populationHolder.removeAllViews();
            // A negative conversion hides the per-turn line and adds no row. Zero or more adds a
            // row of type 4, so 0 still shows a row.
            if (law < 0) {

                perTurnLaw.setVisibility(View.GONE);
            } else {
                ViewUtils.addPopulationChangeRow(getActivity(), populationHolder,
                        4, law);
            }

            ViewUtils.showBuildRequirements(((PropagandaResponse) model).getActionCost(), requirementsList);

            int effect = ((PropagandaResponse) model).getEffectDuration();
            // Locale.US keeps the digits ASCII on any device locale, e.g. 3 becomes "3" followed
            // by the months label.
            effectValue.setText(String.format(Locale.US, "%1$d %2$s", effect, getString(R.string.months_lowercase)));
            showBuildReason();
        }

    }

    /**
     * Only the first reason is shown, and it disables the center button. With a null or empty
     * list, the button and label are left as they were.
     */
    private void showBuildReason() {
        List<Integer> reasons = ((PropagandaResponse) model).getReasons();
        if (reasons != null && !reasons.isEmpty()) {
            centerFooterButton.setEnabled(false);
            buttonReason.setVisibility(View.VISIBLE);
            int reasonKey = reasons.get(0);
            String reason = ViewUtils.getReasonText(getActivity(), reasonKey);
            buttonReason.setText(reason);
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        forwardBundle(null);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.propaganda);
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // Runs after the base footer handling and sends the province ID from the current model, so
        // the model must already be loaded.
        super.onCenterFooterClick(view);
        ((ProvinceActions) controller).loadPropagandaStatus(((PropagandaResponse) model).getThisProvinceID());
    }
}
