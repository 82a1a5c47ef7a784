/*
 * Shows a legion's military tradition progress for a military building: the current and next
 * tradition value in two circles, rank badges before and after retirement, unit tier images, a
 * boost button and a max-level notice. refreshContent reads everything from the inherited model,
 * cast to MilitaryBuildingResponse. It updates the footer button, level colours, boost button and
 * max-level state first, then fills the tier images and badges only while the max tradition is not
 * reached. The center footer button opens a yes/no dialog; its positive answer asks the
 * MilitaryBuildingController to cancel the building by its key string. The boost button hands the
 * fragment arguments and the model to the controller's showLegion.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MilitaryBuildingController;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

public class MilitaryTraditionsInfo extends TabViewLayout {
    private ImageView currentTierImage;
    private ImageView nextTierImage;
    /**
     * Set by updateTierImages and read by updateTierBadges, so it is null until updateTierImages
     * has run once.
     */
    private String unitType;
    /**
     * Holds the legion's tier as returned by getTier, not its tradition value.
     */
    private int traditionLevel;
    private TextView leftCircleLabel;
    private TextView rightCircleLabel;
    private ImageView currentRankImage;
    private ImageView nextRankImage;
    private TextView maxLevelText;
    private View container;
    private TextView levelLabel;
    private TextView levelValue;
    private Button boostButton;

    @Override
    public RequestHost createController() {
        // Returns a new controller from createBuildingController on each call, so a subclass that
        // overrides that method also changes the controller used here.
        return createBuildingController();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_military_traditions_info;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;

    }

    public MilitaryBuildingController createBuildingController() {
        return new MilitaryBuildingController();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        currentTierImage = (ImageView) view.findViewById(R.id.current_tier);
        nextTierImage = (ImageView) view.findViewById(R.id.next_tier);
        leftCircleLabel = (TextView) view.findViewById(R.id.leftMilitaryCircle);
        rightCircleLabel = (TextView) view
            .findViewById(R.id.rightMilitaryCircle);
        currentRankImage = (ImageView) view
            .findViewById(R.id.current_tier_rank_img);
        nextRankImage = (ImageView) view
            .findViewById(R.id.next_tier_rank_img);
        maxLevelText = (TextView) view.findViewById(R.id.max_level_reached);
        container = view.findViewById(R.id.container);
        levelLabel=(TextView) view.findViewById(R.id.level_lbl);
        levelValue=(TextView) view.findViewById(R.id.level_value);
        boostButton=(Button) view.findViewById(R.id.button_boost);
        // The view itself is the listener; onClick tells the boost button apart from other views
        // by id.
        boostButton.setOnClickListener(this);
        setupCenterButton(view, getString(R.string.military_traditions_button),
            R.drawable.selector_traditions_center);

    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        showTraditionsDialog();
    }

    private void showTraditionsDialog() {
        String title = getString(R.string.military_traditions_dialog_title);
        String message = getString(R.string.military_traditions_dialog_body);
        String okText = getString(R.string.yes);
        String noText = getString(R.string.no);
        // When the legion is affected, the default traditions body is replaced by the
        // retire-legion text; title and button labels stay the same.
        if(!((MilitaryBuildingResponse) model).getIsLegionUnaffected().booleanValue()){
            message=getString(R.string.can_retire_legion_dialog_text);
        }

        // The empty string fills the unused middle button label of the two-button dialog.
        CommonDialog dialog = CommonDialog
            .newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title,
                message, okText, "", noText,
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog,
                                              Bundle arguments, int which) {
                        switch (which) {
                            case Dialog.BUTTON_POSITIVE:
                                // The building's key string is what the controller needs to cancel
                                // it; any other button just closes the dialog.
                                String military_traditions_id = ((MilitaryBuildingResponse) model)
                                    .getData().getKeyString();
                                ((MilitaryBuildingController) controller)
                                    .cancelMilitaryBuilding(military_traditions_id);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Uses the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        dialog.show(getChildFragmentManager(), "military_traditions");
    }

    @Override
    protected void refreshContent() {
        updateStatusIcon();

        boolean isMaxTraditionLevelReached=((MilitaryBuildingResponse) model).getHasReachedMaxMilitaryTradition();
        // True when the legion's tradition has hit the cap for its current tier, e.g. tradition 5
        // with a cap of 5 gives true even if the global maximum is not reached.
        boolean isMaxLevelInBarracks = (((MilitaryBuildingResponse) model)
            .getLegion().getMilitaryTradition() >= ((MilitaryBuildingResponse) model)
            .getLegion().getMaxTraditionForCurrentTier());

        updateLevelColors();
        updateBoostVisibility();
        updateMaxLevelState(isMaxTraditionLevelReached,isMaxLevelInBarracks);

        // Skipped at max tradition because updateMaxLevelState has already hidden the container
        // that holds these images.
        if (!isMaxTraditionLevelReached) {
            updateTierImages();
            updateTierBadges();
        }
    }

    private void updateBoostVisibility() {
        // Level 15 is the cut-off used here and in updateLevelColors: below it, the boost button
        // shows only if the model also asks for it.
        boolean notMaxLegionLevel=((MilitaryBuildingResponse) model).getLegion().getLevel()<15;
        boolean hasImperialClash=((MilitaryBuildingResponse)model).getShowBoostButton();

        if(notMaxLegionLevel && hasImperialClash){
            boostButton.setVisibility(View.VISIBLE);
        }else {
            boostButton.setVisibility(View.GONE);
        }
    }

    private void updateLevelColors() {
        // Legion levels below 15 are drawn in the negative colour, 15 and above in the dark
        // colour.
        if(((MilitaryBuildingResponse) model).getLegion().getLevel()<15){
            levelLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.TextColorNegative));
            levelValue.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorNegative));
        }else{
            levelLabel.setTextColor(ContextCompat.getColor(getContext(),R.color.TextColorDark));
            levelValue.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorDark));
        }
    }

    private void updateMaxLevelState(boolean isMaxTraditionLevelReached,boolean isMaxLevelInBarracks) {
        if (isMaxTraditionLevelReached ||isMaxLevelInBarracks) {
            String message;
            // Only the tier cap without the global maximum gets the tradition-specific text; e.g.
            // barracks cap true and max tradition false gives max_level_tradition, while any case
            // with max tradition true gives max_level.
            if(isMaxLevelInBarracks && !isMaxTraditionLevelReached){
                message=getString(R.string.max_level_tradition);
            }else {
                message=getString(R.string.max_level);
            }
            maxLevelText.setText(message);
            maxLevelText.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);

        } else {
            container.setVisibility(View.VISIBLE);
            maxLevelText.setVisibility(View.GONE);
        }
    }

    private void updateStatusIcon() {
        if (((MilitaryBuildingResponse) model).getCanUpgradeMilitaryTraditions()) {
            centerFooterButton.setVisibility(View.VISIBLE);
        } else {
            centerFooterButton.setVisibility(View.GONE);
            // INVISIBLE keeps the footer text's space in the layout, while the button itself is
            // removed with GONE.
            centerFooterText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateTierImages() {

        unitType = ((MilitaryBuildingResponse) model).getLegion().getUnitType();

        traditionLevel = ((MilitaryBuildingResponse) model)
            .getLegion().getTier();

        int traditionReqLevel=((MilitaryBuildingResponse)model).getLegion().getMilitaryTradition();

        // The circles show the current tradition and the one after it, e.g. tradition 4 gives "4"
        // on the left and "5" on the right.
        rightCircleLabel.setText(String.valueOf(traditionReqLevel + 1));
        UnitResources.setFittingTextSize(rightCircleLabel);
        leftCircleLabel.setText(String.valueOf(traditionReqLevel));
        UnitResources.setFittingTextSize(leftCircleLabel);

        int nextRankLevel = (((MilitaryBuildingResponse) model).getRankAfterRetirenment());
        int minigunRankPromotion=(((MilitaryBuildingResponse) model).getMinLevelForRetirenment());
        int legionRanklevel=((MilitaryBuildingResponse) model).getLegion().getLevel();

        // The current rank is the larger of the legion level and the minimum level for retirement,
        // e.g. level 8 with a minimum of 10 shows rank 10.
        int currentTierRank=legionRanklevel>=minigunRankPromotion?legionRanklevel:minigunRankPromotion;
        int currentRankImageRes = UnitResources.getRankDrawable(currentTierRank);
        int nextRankImageRes = UnitResources.getRankDrawable(nextRankLevel);

        currentRankImage.setImageResource(currentRankImageRes);
        nextRankImage.setImageResource(nextRankImageRes);

        // A resource id of 0 from getRankDrawable means there is no image for that rank, so the
        // view is hidden instead of left blank.
        if (currentRankImageRes == 0) {
            currentRankImage.setVisibility(View.GONE);
        } else {
            currentRankImage.setVisibility(View.VISIBLE);
        }

        if (nextRankImageRes == 0) {
            nextRankImage.setVisibility(View.GONE);
        } else {
            nextRankImage.setVisibility(View.VISIBLE);
        }

    }

    private void updateTierBadges() {

        // Re-reads the tier here but depends on unitType having been stored by updateTierImages
        // earlier in the same refresh.
        traditionLevel = ((MilitaryBuildingResponse) model)
            .getLegion().getTier();

        int currentTier = UnitResources.getUnitDrawable(unitType,
            UnitResources.Team.BLUE, traditionLevel);
        int nextTier = UnitResources.getUnitDrawable(unitType,
            UnitResources.Team.BLUE, traditionLevel);

        currentTierImage.setImageResource(currentTier);
        nextTierImage.setImageResource(nextTier);

    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.button_boost:
                // The fragment's own arguments bundle is filled with the building's display name
                // and level, then passed with the model to showLegion.
                Bundle arguments=getArguments();
                arguments.putString("building_name",MilitaryBuildingFragment.getUnitTypeName(getContext(),((MilitaryBuildingResponse) model).getData().getType()));
                arguments.putInt("building_level",((MilitaryBuildingResponse) model).getData().getLevel());
                ((MilitaryBuildingController)controller).showLegion(arguments,(MilitaryBuildingResponse)model);
                break;
            default:
                // Any view other than the boost button re-enables input after the base class
                // handled the click.
                enableInput();
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.miltary_tradition_info_title);
    }
}
