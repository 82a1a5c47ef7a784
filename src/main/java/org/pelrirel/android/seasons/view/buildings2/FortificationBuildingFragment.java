/*
 * Shows the detail screen for one fortification, with all data read from a FortificationResponse
 * model. Unless closeIfRequested() returns true, refreshContent caches the building data and then
 * fills, in order, the long description, the info panel, the title with its level, and the footer
 * state. A moat ("MOA") gets a single percentage property and has the stat rows hidden. Every
 * other key gets a garrison image, tower and legion stats, and skill icons in two rows. Tapping a
 * skill opens a one-button dialog. The centre footer either cancels running progress or asks the
 * MilitaryBuildingController to open the upgrade.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.BaseDialog.DialogType;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.MilitaryBuildingController;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.FortificationResponse;
import org.pelrirel.api.seasons.model.Skill;

public class FortificationBuildingFragment extends BuildingDetailView {

	private TextView fortStrengthLabel;
	private TextView fortStrengthValue;
	private TextView fortDefenceLabel;
	private TextView fortDefenceValue;
	private TextView garrisonLabel;
	private TextView garrisonValue;
	private TextView legionStatsTitle;
	private TextView levelLabel;
	private TextView levelValue;
	private TextView attackRateLabel;
	private TextView attackRateValue;
	private TextView defenceLabel;
	private TextView defenceValue;
	private TextView initiativeLabel;
	private TextView initiativeValue;
	private TextView legionSkillsTitle;

	private LinearLayout legionSkillsList1;
	private LinearLayout legionSkillsList2;
	/**
	 * Set at the start of refreshContent; every bind method that reads it must run after that
	 * assignment.
	 */
	private BuildingData buildingData;
	private ImageView divider;

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		// The divider is hidden for a moat and while construction is in progress.
		divider = (ImageView) v.findViewById(R.id.divider);

		// Tower stats properties.
		fortStrengthLabel = (TextView) v.findViewById(R.id.fort_strength);
		fortStrengthValue = (TextView) v.findViewById(R.id.fort_strength_value);

		fortDefenceLabel = (TextView) v.findViewById(R.id.fort_defence);
		fortDefenceValue = (TextView) v.findViewById(R.id.fort_defence_value);

		garrisonLabel = (TextView) v.findViewById(R.id.garrison);
		garrisonValue = (TextView) v.findViewById(R.id.garrison_value);

		levelLabel = (TextView) v.findViewById(R.id.level_lbl);
		levelValue = (TextView) v.findViewById(R.id.level_value);

		attackRateLabel = (TextView) v.findViewById(R.id.attack_rate_lbl);
		attackRateValue = (TextView) v.findViewById(R.id.attack_rate_value);

		defenceLabel = (TextView) v.findViewById(R.id.defence_lbl);
		defenceValue = (TextView) v.findViewById(R.id.defence_value);

		initiativeLabel = (TextView) v.findViewById(R.id.initiative_lbl);
		initiativeValue = (TextView) v.findViewById(R.id.initiative_value);

		legionStatsTitle = (TextView) v.findViewById(R.id.legion_stats_title);
		applyTitleStyle(legionStatsTitle, 12);
		legionSkillsTitle = (TextView) v.findViewById(R.id.legion_skills_title);
		applyTitleStyle(legionSkillsTitle, 12);

		// Fortification legion skills.
		legionSkillsList1 = (LinearLayout) v
				.findViewById(R.id.legion_skills_list1);
		legionSkillsList2 = (LinearLayout) v
				.findViewById(R.id.legion_skills_list2);

	}

	@Override
	protected int getExtraInfoLayoutRes() {
		return R.layout.view_fortification_building;
	}

	@Override
	protected void refreshContent() {
		if (!closeIfRequested()) {
			// The model is cast to FortificationResponse here and throughout the class, so any
			// other model type fails with ClassCastException.
			buildingData = ((FortificationResponse) model).getData();
			// bindTitle must run before bindBuildingInfo, since bindTowerStats hides the
			// description text that is filled here.
			bindTitle();
			bindBuildingInfo();
			bindTypeAndBonus();
			bindProgressState();
		}
	}

	private void bindBuildingInfo() {
		String key = buildingData.getType();
		buildingInfo.clearProperties();
		String title = getFortificationName(key);
		String description = buildingData.getHelp();
		// The type key must be non-null, because equals is called on it directly.
		if (key.equals("MOA")) {
			String image = BuildingImages.getBuildingIcon(buildingData);
			buildingInfo.setBuildingImage(this, image,
					getFortificationName(((FortificationResponse) model).getData().getType()), description);
			String property_moat = getString(R.string.fortification_property_moat);
			// The moat's level is shown as a percentage: level 3 gives "3%".
			String value_moat = String.valueOf(buildingData.getLevel() + "%");
			buildingInfo.addProperty(
					R.drawable.defence,
					property_moat,value_moat);
			hideMoatStats();
		} else {
			// Walls and the gate share one garrison image and the four tower keys share another;
			// any other key gets the defence drawable.
			int imageResId = FortificationResources.getGarrisonImageResId(key);
			buildingInfo.setBuildingImageId(this, imageResId, title, description);
			bindTowerStats();
			bindSkills();
		}
	}

	private void hideMoatStats() {
		divider.setVisibility(View.GONE);
		fortStrengthLabel.setVisibility(View.GONE);
		fortStrengthValue.setVisibility(View.GONE);
		fortDefenceLabel.setVisibility(View.GONE);
		fortDefenceValue.setVisibility(View.GONE);
		garrisonLabel.setVisibility(View.GONE);
		garrisonValue.setVisibility(View.GONE);
		levelLabel.setVisibility(View.GONE);
		levelValue.setVisibility(View.GONE);
		attackRateLabel.setVisibility(View.GONE);
		attackRateValue.setVisibility(View.GONE);
		defenceLabel.setVisibility(View.GONE);
		defenceValue.setVisibility(View.GONE);
		initiativeLabel.setVisibility(View.GONE);
		initiativeValue.setVisibility(View.GONE);
		legionStatsTitle.setVisibility(View.GONE);
		legionSkillsTitle.setVisibility(View.GONE);
	}

	private void bindTowerStats() {
		// Hides the long description that bindTitle just filled, so walls, gate and towers show
		// their stats in its place.
		descriptionText.setVisibility(View.GONE);
		fortStrengthLabel.setText(getString(R.string.tower_strength));
		fortDefenceLabel.setText(R.string.tower_defence);
		garrisonLabel.setText(R.string.tower_garrison);
		fortStrengthValue.setText(String.valueOf(((FortificationResponse) model).getStrength()));
		// The bonus values get a literal percent sign: a defence bonus of 15 is shown as "15%".
		fortDefenceValue.setText(((FortificationResponse) model).getDefenceBonus() + "%");
		garrisonValue.setText(String.valueOf(((FortificationResponse) model).getGarrison()));
		levelValue.setText(String.valueOf(((FortificationResponse) model).getRank()));
		attackRateValue.setText(((FortificationResponse) model).getAttackBonus() + "%");
		defenceValue.setText(((FortificationResponse) model).getArmor() + "%");
		initiativeValue.setText(String.valueOf(((FortificationResponse) model).getSpeed()));
		// The null check must come first, because getConstructionInProgress() is called on the
		// progress object.
		if(((FortificationResponse) model).getProgress() != null && ((FortificationResponse) model).getProgress().getConstructionInProgress()){
			divider.setVisibility(View.GONE);
		}
	}

	private void bindSkills() {
		List<Skill> skills = ((FortificationResponse) model).getLegionSkills();
		// Both rows are cleared first, so a refresh with no skills leaves them empty instead of
		// showing old icons.
		legionSkillsList1.removeAllViews();
		legionSkillsList2.removeAllViews();
		if (skills != null && skills.size() > 0) {
			for (int i = 0; i < skills.size(); i++) {
				// Indexes 0 to 4 go to the first row and every later skill goes to the second:
				// seven skills give rows of 5 and 2.
				LinearLayout skillsList = i < 5 ? legionSkillsList1
						: legionSkillsList2;
				Skill skill = skills.get(i);
				ImageView iv = createSkillView(skill);
				// The tag carries the Skill so that the one shared click listener can tell which
				// icon was tapped.
				iv.setTag(skill);
				skillsList.addView(iv);
			}
		}
	}

	private ImageView createSkillView(Skill skill) {
		ImageView skillImage = new ImageView(getActivity());
		// A width of 0 with weight 1 makes the icons in a row share its width equally.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		int padding = getResources().getDimensionPixelSize(R.dimen.dp10);
		layoutParams.rightMargin = padding;
		skillImage.setLayoutParams(layoutParams);
		skillImage.setContentDescription(null);
		Drawable drawable = UnitResources.getUnitStateDrawable(
				skill.getImage(), getActivity());
		skillImage.setImageDrawable(drawable);
		skillImage.setVisibility(View.VISIBLE);
		skillImage.setOnClickListener(skillClickListener);
		return skillImage;
	}

	private View.OnClickListener skillClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast relies on bindSkills having set a Skill as this view's tag.
			Skill skill = (Skill) v.getTag();
			String title = skill.getName();
			String description = skill.getDescription();
			showSkillDialog(title, description);
		}
	};

	private void showSkillDialog(String title, String description) {
		// The button listener has an empty body, so pressing OK runs no code of this class.
		CommonDialog dialog = CommonDialog.newInstance(
				DialogType.ONE_BUTTON_DIALOG, title,
				description, // text
				getString(R.string.ok), // button 1
				"",// button 2
				"", // button 3
				new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle bundle, int buttonId) {
					}
				});
		dialog.show(getActivity().getSupportFragmentManager(), "");
	}

	private void bindTitle() {
		String title = buildingData.getLongDescription();
		// Uniform padding on all four sides of the description text.
		int padding = getResources().getDimensionPixelSize(R.dimen.dp12_5);
		descriptionText.setPadding(padding, padding, padding, padding);
		descriptionText.setText(title);
	}

	@Override
	protected String getTitleText() {
		// Returns empty because the visible title is set through setTitle in bindTypeAndBonus.
		return "";
	}

	/**
	 * Maps a type key to the name shown with the building image; unknown keys give "". The gate
	 * uses military_gate here, while the title comes from FortificationResources.getNameResId,
	 * which uses fortification_city_gate.
	 */
	private String getFortificationName(String key) {
		String nameText;
		switch (key) {
		case "GAT":
			nameText = getString(R.string.military_gate);
			break;
		case "WL":
			nameText = getString(R.string.fortification_wall);
			break;
		case "TWRW":
		case "TWRN":
		case "TWRE":
		case "TWRS":
			nameText = getString(R.string.fortification_tower);
			break;
		case "MOA":
			nameText = getString(R.string.fortification_moat);
			break;
		default:
			nameText = "";
			break;

		}

		return nameText;
	}

	private void bindTypeAndBonus() {
		String type = buildingData.getType();
		int level;
		level = buildingData.getLevel();
		// getNameResId falls back to the moat name for unknown keys, so getString always receives
		// a valid resource id.
		int nameResId = FortificationResources.getNameResId(type);
		String nameText = getString(nameResId);
		setTitle(nameText);
		setTitleCount(level);
		applyBuildingName(nameText);
	}

	private void applyBuildingName(String nameText) {
		// Copies the display name onto the upgrade data, but only when the model, its upgrade and
		// that upgrade's data are all present.
		if (model == null || ((FortificationResponse) model).getUpgrade() == null
				|| ((FortificationResponse) model).getUpgrade().getData() == null) {
			return;
		}
		((FortificationResponse) model).getUpgrade().getData().setName(nameText);
	}

	@Override
	public RequestHost createController() {
		return createMilitaryBuildingController();
	}

	public MilitaryBuildingController createMilitaryBuildingController() {
		return new MilitaryBuildingController();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		// While progress exists, the footer offers a cancel for it. Otherwise it opens the upgrade
		// screen with the data's key string, the upgrade item and the cancelRequested flag.
		boolean isProgressAvailable = ((FortificationResponse) model).getProgress() != null;
		if (isProgressAvailable) {
			showCancelDialog(((FortificationResponse) model).getProgress());
		} else {
			String key = ((FortificationResponse) model).getData().getKeyString();
			BuildingListItem upgrade = ((FortificationResponse) model).getUpgrade();
			// The cast holds because createController always returns a MilitaryBuildingController.
			MilitaryBuildingController controller = (MilitaryBuildingController) this.controller;
			controller.openBuildingUpgrade(key, upgrade, cancelRequested);
		}
	}

	private void bindProgressState() {
		BuildingProgress progress = ((FortificationResponse) model).getProgress();
		boolean isProgressAvailable = progress != null;
		// True only when progress exists and its state equals 3; a null progress yields false
		// without calling getState.
		boolean enableUpgradeButton = (progress != null && progress.getState()
				.intValue() == 3);
		updateUpgradeButton(isProgressAvailable, enableUpgradeButton, progress);
		if (!enableUpgradeButton) {
			// The upgrade button is rebound from the upgrade item only when progress is absent or
			// in a state other than 3.
			updateButton(((FortificationResponse) model).getUpgrade());
		}
		// The centre footer is disabled exactly when enableUpgradeButton is true, and enabled in
		// every other case.
		centerFooterButton.setEnabled(enableUpgradeButton ? false : true);
	}
}
