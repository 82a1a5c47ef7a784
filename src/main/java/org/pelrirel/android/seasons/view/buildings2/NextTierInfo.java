/*
 * Shows what promoting a legion to its next tier requires and gives: a row for each positive
 * requirement (town hall, building level, military tradition), the next-tier skills, current and
 * next unit images, equipment icons, an upgrade caption and a tier-up footer button.
 * refreshContent reads the inherited model, cast to MilitaryBuildingResponse, and sets currentTier
 * first because the max-level check, images and caption all use it. It calls showSkills before
 * updateEquipmentImages and getUpgradeText because showSkills stores unitType, which both of them
 * read. The tier-up button calls loadBuildingItem on the MilitaryBuildingController directly when
 * the legion is unaffected, otherwise only after a confirm dialog. Tapping a skill icon shows that
 * skill's name and description in a one-button dialog.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MilitaryBuildingController;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.Skill;

public class NextTierInfo extends TabViewLayout {
    private ImageView currentTierImage;
    private ImageView nextTierImage;
    private LinearLayout requirementsHolder;
    private TextView upgradeText;
    private ImageView firstEquipmentImage;
    private ImageView secondEquipmentImage;
    private ImageView thirdEquipmentImage;
    private LinearLayout skillsList1;
    private LinearLayout skillsList2;

    private RelativeLayout container;
    /**
     * Stored by showSkills from the model's legion; getUpgradeText switches on it, so it must be
     * set before that call.
     */
    private String unitType;
    /**
     * Legion tier taken from the model at the start of each refresh; 3 is treated as the top tier.
     */
    private int currentTier;

    private TextView maxLevelText;

    @Override
    public RequestHost createController() {
        return createBuildingController();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_next_tier;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;

    }

    @Override
    protected void setupViews(View view) {
        requirementsHolder = (LinearLayout) view
                .findViewById(R.id.requirements_holder);
        skillsList2 = (LinearLayout) view
                .findViewById(R.id.new_tier_legion_skills_list2);

        skillsList1 = (LinearLayout) view
                .findViewById(R.id.new_tier_legion_skills_list1);
        currentTierImage = (ImageView) view.findViewById(R.id.current_tier);
        nextTierImage = (ImageView) view.findViewById(R.id.next_tier);
        firstEquipmentImage = (ImageView) view
                .findViewById(R.id.first_equipment);
        secondEquipmentImage = (ImageView) view
                .findViewById(R.id.second_equipment);
        thirdEquipmentImage = (ImageView) view
                .findViewById(R.id.third_equipment);
        upgradeText = (TextView) view.findViewById(R.id.what_to_what_upgrades);
        maxLevelText = (TextView) view.findViewById(R.id.max_level_reached);
        container = (RelativeLayout) view.findViewById(R.id.container);

        setupCenterButton(view, getString(R.string.upgrade),
                R.drawable.selector_tierup_center);
    }

    @Override
    protected void refreshContent() {
        currentTier = ((MilitaryBuildingResponse) model).getLegion().getTier();


        int townHallLevel = ((MilitaryBuildingResponse) model).getPromotionReqTownHall();
        int barracksLevel = ((MilitaryBuildingResponse) model).getPromotionReqBarracksLevel();
        int militaryTraditionLevel = ((MilitaryBuildingResponse) model)
                .getPromotionReqMilitaryTrad();

        // Only toggles visibility; the requirement rows, skills and images below are still rebuilt
        // even at the top tier.
        updateMaxLevelState();

        boolean townHallRequirementRequired = ((MilitaryBuildingResponse) model).getHasTownHallToPromote();
        boolean barracksRequirementRequired = ((MilitaryBuildingResponse) model).getHasBarracksLevelToPromote();
        boolean militaryTraditionRequirementRequired = ((MilitaryBuildingResponse) model).getHasMilitaryTraditionToPromote();

        // Rows are added dynamically, so the holder is cleared first; without this each refresh
        // would append a second set.
        requirementsHolder.removeAllViews();
        // The model's has-requirement flag is negated, so a row turns negative-coloured when the
        // flag is false; e.g. getHasTownHallToPromote false passes true and colours the town hall
        // row.
        addRequirementRow(R.string.town_hall, R.drawable.houses, townHallLevel,
                !townHallRequirementRequired);
        // The label comes from getRequirementResId for the building type, with the same houses
        // icon as the town hall row.
        addRequirementRow(getRequirementResId(((MilitaryBuildingResponse) model).getData().getType()), R.drawable.houses,
                barracksLevel, !barracksRequirementRequired);
        addRequirementRow(R.string.military_traditions__label,
                R.drawable.military_tradition, militaryTraditionLevel,
                !militaryTraditionRequirementRequired);

        List<Skill> equipments = ((MilitaryBuildingResponse) model).getLegion()
                .getNextTierSkills();

        // Also stores unitType, which updateEquipmentImages and getUpgradeText read next.
        showSkills(equipments);

        updateEquipmentImages();
        String upgrade_text = getUpgradeText();

        upgradeText.setText(upgrade_text);

        updateTierUpButton();
    }

    private void updateTierUpButton() {
        if (((MilitaryBuildingResponse) model).getShouldShowNextTier()) {
            centerFooterButton.setVisibility(View.VISIBLE);
            // The button stays visible but switches to the red selector when the resource
            // requirements are not met.
            int rId = ((MilitaryBuildingResponse) model).getResourceRequirementsMet() ? R.drawable.selector_tierup_center
                    : R.drawable.selector_tierup_center_red;
            centerFooterButton.setImageResource(rId);
        } else {
            centerFooterButton.setVisibility(View.GONE);
            // INVISIBLE keeps the footer text's space while the button is removed with GONE.
            centerFooterText.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMaxLevelState() {
        if (currentTier == 3) {
            maxLevelText.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the container's space in the layout, unlike the GONE used when it is
            // shown again.
            container.setVisibility(View.INVISIBLE);
        } else {
            maxLevelText.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    // every building type currently shares the same requirement label
    private int getRequirementResId(String unitName) {
        int msgId;
        switch (unitName) {
            case "SW":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "SW2T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "SW3T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "AR":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "AR2T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "AR3T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "IB":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "IB2T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "IB3T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "ST":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "ST2T":
                msgId = R.string.building_requirement_next_tier;
                break;
            case "ST3T":
                msgId = R.string.building_requirement_next_tier;
                break;
            default:
                msgId = R.string.building_requirement_next_tier;
                break;
        }
        return msgId;
    }

    /**
     * Maps the unit type code and tier to a caption: tier 1 gives the elite text, tier 2 the
     * veteran text, and any other tier, including 3, leaves the empty string. An unlisted unit
     * type falls back to the swordsmen captions, e.g. an unknown code at tier 2 yields
     * swordsmen_to_veteran_swordsmen.
     */
    private String getUpgradeText() {
        String upgrade_text = "";
        switch (unitType) {
            case "PM":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.pikeman_to_elite_pikeman);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.pikeman_to_veteran_pikeman);
                }
                break;

            case "SM":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.swordsmen_to_elite_swordsmen);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.swordsmen_to_veteran_swordsmen);
                }
                break;
            case "BM":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.bowman_to_elite_bowman);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.bowman_to_veteran_bowman);
                }
                break;

            case "CM":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.crossbowman_to_elite_crossbowman);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.crossbowman_to_veteran_crossbowman);
                }
                break;

            case "CT":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.catapult_to_elite_catapult);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.catapult_to_veteran_catapult);
                }
                break;
            case "BA":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.batteringrams_to_elite_batteringrams);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.batteringrams_to_veteran_batteringrams);
                }
                break;
            case "LC":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.lightcavalry_to_elite_lightcavalry);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.lightcavalry_to_veteran_lightcavalry);
                }
                break;
            case "HC":
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.heavycavalry_to_elite_heavycavalry);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.heavycavalry_to_veteran_heavycavalry);
                }
                break;

            default:
                if (currentTier == 1) {
                    upgrade_text = getString(R.string.swordsmen_to_elite_swordsmen);
                } else if (currentTier == 2) {
                    upgrade_text = getString(R.string.swordsmen_to_veteran_swordsmen);
                }
                break;

        }
        return upgrade_text;
    }

    private void updateEquipmentImages() {



        int currentTierDrawable = UnitResources.getUnitDrawable(unitType,
                UnitResources.Team.BLUE, currentTier);
        // The next image is one tier up, e.g. tier 2 shows the tier 3 unit; getUnitDrawable
        // receives tier 4 when currentTier is 3.
        int nextTier = currentTier + 1;
        int nextTierDrawable = UnitResources.getUnitDrawable(unitType,
                UnitResources.Team.BLUE, nextTier);

        currentTierImage.setImageResource(currentTierDrawable);
        nextTierImage.setImageResource(nextTierDrawable);

        // Copies the unit's icons into a local list before picking the first three.
        List<Integer> equipmentIcons = new ArrayList<>();
        equipmentIcons.addAll(UnitResources
                .getUnitIcons(unitType));

        // Only indices 0 to 2 are used, so icons beyond the third are ignored; with fewer than
        // three icons the remaining image views keep whatever they showed before.
        for (int i = 0; i < equipmentIcons.size(); i++) {
            if (i == 0) {
                firstEquipmentImage.setImageResource(equipmentIcons.get(i));
            }
            if (i == 1) {
                secondEquipmentImage.setImageResource(equipmentIcons.get(i));
            }
            if (i == 2) {
                thirdEquipmentImage.setImageResource(equipmentIcons.get(i));
            }
        }
    }

    public MilitaryBuildingController createBuildingController() {
        return new MilitaryBuildingController();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);

        // An unaffected legion goes straight to loadBuildingItem with the building's key string
        // and type; otherwise the same call waits behind a confirm dialog.
        if(((MilitaryBuildingResponse)model).getIsLegionUnaffected()){
            BuildingData data= ((MilitaryBuildingResponse) model).getData();
            String first_building_item_id = data.getKeyString();
            String first_building_item_name=data.getType();
            ((MilitaryBuildingController) controller).loadBuildingItem(first_building_item_id,first_building_item_name);
        }else{
            showConfirmDialog(getResources().getString(R.string.pay_barbarians_dialog_title),
                    getResources().getString(R.string.can_dismiss_legion_dialog_text),
                    getResources().getString(R.string.ok),getResources().getString(R.string.cancel));
        }
    }

    /**
     * A positive answer repeats the direct branch of onCenterFooterClick, reading the model's
     * building data again at click time; any other button does nothing.
     */
    private void showConfirmDialog(String title, String message, String okText, String noText) {
        CommonDialog dialog = CommonDialog
                .newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title, message, okText, "", noText,
                        new CommonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, Bundle arguments, int which) {
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        BuildingData data= ((MilitaryBuildingResponse) model).getData();
                                        String first_building_item_id = data.getKeyString();
                                        String first_building_item_name=data.getType();
                                        ((MilitaryBuildingController) controller).loadBuildingItem(first_building_item_id,first_building_item_name);
                                        break;
                                    default:
                                        break;
                                }

                            }
                        });
        // Shown with getFragmentManager, not the child manager used for the traditions dialog in
        // the other view.
        dialog.show(getFragmentManager(), "confirm_change_barracks");
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.next_tier_title);
    }


    private void addRequirementRow(int titleResId, int iconId,
                                   int requirementValue, boolean hasBarracksRequirement) {
        // A requirement of zero or less adds no row at all, so the holder can hold zero to three
        // rows.
        if (requirementValue > 0) {
            LinearLayout newRow = new LinearLayout(getActivity());
            newRow.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            newRow.setLayoutParams(params);
            // Weights 3 and 1 out of a sum of 4 give the title three quarters of the row width and
            // the number the last quarter.
            newRow.setWeightSum(4);
            newRow.setPadding(0, 0, 0,
                    getResources().getDimensionPixelSize(R.dimen.dp5));
            newRow.setGravity(Gravity.CENTER_VERTICAL);

            TextView level = new TextView(getActivity());
            LinearLayout.LayoutParams level_params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            level.setLayoutParams(level_params);

            level.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // The icon sits to the left of the title text at its own intrinsic size.
            level.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
            level.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp1));

            level.setText(titleResId);

            level.setSingleLine(true);
            level.setTextSize(16);

            newRow.addView(level);
            TextView levelNumber = new TextView(getActivity());
            LinearLayout.LayoutParams levelNumber_params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            levelNumber.setLayoutParams(levelNumber_params);
            levelNumber.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

            levelNumber.setText(String.valueOf(requirementValue));
            levelNumber.setTextSize(15);

            newRow.addView(levelNumber);

            // When true, both the title and the number turn negative-coloured; otherwise they keep
            // the default text colour. Callers pass the negation of the model's has-requirement
            // flag.
            if(hasBarracksRequirement){
                level.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorNegative));
                levelNumber.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColorNegative));
            }

            requirementsHolder.addView(newRow);
        }
    }

    private void showSkills(List<Skill> skills) {

        unitType = ((MilitaryBuildingResponse) model).getLegion().getUnitType();

        skillsList1.removeAllViews();
        skillsList2.removeAllViews();

        // A null or empty list leaves both skill rows empty after they are cleared above.
        if (skills != null && skills.size() > 0) {
            for (int i = 0; i < skills.size(); i++) {
                LinearLayout listToFill;
                // The first three skills fill the first row and the rest go to the second, e.g.
                // five skills split into three and two.
                if (i < 3) {
                    listToFill = skillsList1;
                } else {
                    listToFill = skillsList2;
                }
                Skill skill = skills.get(i);
                ImageView skillImageView = createSkillView(skill);
                // The tag carries the Skill to skillClickListener, which reads its name and
                // description back on tap.
                skillImageView.setTag(skill);
                listToFill.addView(skillImageView);
            }
        }
    }

    private ImageView createSkillView(Skill skill) {
        ImageView skillImg = new ImageView(getActivity());
        // Zero width with weight 1 makes every icon in a row share the width equally, with a right
        // margin between them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        param.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.dp10);
        skillImg.setLayoutParams(param);
        skillImg.setContentDescription(null);
        Drawable skylledImageru = UnitResources.getUnitStateDrawable(
                skill.getImage(), getActivity());
        skillImg.setImageDrawable(skylledImageru);
        skillImg.setVisibility(View.VISIBLE);
        skillImg.setOnClickListener(skillClickListener);

        return skillImg;
    }

    /**
     * One listener is shared by every skill icon; it tells them apart only through each view's
     * Skill tag.
     */
    private View.OnClickListener skillClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Every view given this listener was tagged with its Skill in showSkills, so the cast
            // matches.
            Skill skill = (Skill) v.getTag();
            String title = skill.getName();
            String message = skill.getDescription();
            showSkillInfoDialog(title, message);
        }
    };

    private void showSkillInfoDialog(String title, String message) {
        String yesText = getString(R.string.ok);


        CommonDialog dialog = CommonDialog
                .newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, yesText, "", "",
                        new CommonDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(CommonDialog dialog, Bundle arguments, int which) {
                            }
                        });
        // One-button dialog shown through the activity's support fragment manager with an empty
        // tag; its button listener does nothing.
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }
}
