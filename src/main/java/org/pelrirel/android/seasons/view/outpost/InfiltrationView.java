/*
 * Shows the infiltration screen for one province, using a MartialLawResponse as its model. After a
 * successful response, refreshContent flags an outpost update and notifies the listener. Otherwise
 * it fills in the description, images, cost list, effect duration and the first blocking reason.
 * Pressing the center footer button sends loadArmyDetails for the model's province ID through the
 * ProvinceActions controller.
 */
package org.pelrirel.android.seasons.view.outpost;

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
import org.pelrirel.api.seasons.model.MartialLawResponse;

public class InfiltrationView extends BaseViewFragment {
    private CustomAnimatingImages animatingImages;
    private TextView provinceDescription;
    private BuildRequirementsListView requirementsList;
    private TextView effectValue;
    private TextView buttonReason;

    /**
     * onCenterFooterClick casts controller to ProvinceActions, which is the type returned here.
     */
    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_infiltration;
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
        setupCenterButton(view, getString(R.string.infiltration),
                R.drawable.selector_next_turn_ok);
        buttonReason = (TextView) view
                .findViewById(R.id.button_reason);
        animatingImages = (CustomAnimatingImages) view
                .findViewById(R.id.animating_image_holder);
        provinceDescription = (TextView) view
                .findViewById(R.id.province_description);
        requirementsList = (BuildRequirementsListView) view
                .findViewById(R.id.requirements_list);
        effectValue = (TextView) view
                .findViewById(R.id.effect_value);
    }

    @Override
    protected void refreshContent() {
        if (((MartialLawResponse) model).getIsSuccessful()) {
            // Writes the flag into the fragment arguments, which must be present, before notifying
            // a listener if one is set.
            getArguments().putBoolean("should_update_outpost", true);
            if (listener != null) {
                listener.onPositive();
            }
        } else {
            provinceDescription
                    .setText(getString(R.string.infiltration_description));
            animatingImages.setImages(R.drawable.event_image_tavern,
                    R.drawable.event_image_scout);
            animatingImages.animateIn();
            // The cost list is filled before the reason check, so it stays visible even when the
            // action is blocked.
            ViewUtils.showBuildRequirements(((MartialLawResponse) model)
                    .getActionCost(), requirementsList);
            // Shows the duration as the number followed by the months_lowercase string, so 3 gives
            // "3 " plus that string. Locale.US fixes the digit format.
            int months = ((MartialLawResponse)model).getEffectDuration();
            effectValue.setText(String.format(Locale.US, "%1$d %2$s",
                    months, getString(R.string.months_lowercase)));
            showBuildReason();
        }
    }

    /**
     * Only the first reason code is displayed. With no reasons the button and label are left as
     * they were, so this never re-enables the button.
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
        // Runs the base handling, then sends loadArmyDetails for the province of the shown model.
        super.onCenterFooterClick(view);
        int thisProvinceID = ((MartialLawResponse) model).getThisProvinceID();
        ((ProvinceActions) controller).loadArmyDetails(thisProvinceID);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.infiltration_name);
    }
}
