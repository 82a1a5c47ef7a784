/*
 * Runs a building tutorial as a sequence of tasks keyed by the inherited taskIndex. onVillageStep
 * prepares the village screen for the current task, handleSlotSelection checks that a tapped tile
 * is the building the task expects and opens its screen through the TownNavigator, and
 * onTutorialStep wires up whichever screen was opened. Within this class the task advances only
 * through nextTask calls inside click and slider listeners. The tasks run in this order: a
 * continue prompt, the guild hall builders slider, a footer button, building a "VG" on the food
 * slot, a treasury slider set to 4, and the end-turn prompt whose report grants the next tutorial
 * level. Costs and building changes are pushed with postRewards, postBuilding and
 * markBuildingUpgrading.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.view.View;

import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.tutorial2.VillageTutorialDispatcher;
import org.pelrirel.android.seasons.navigation.TownNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.BaseListView;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.townhall.TreasuryView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.VillageTutorialData;

/**
 * Listens to its own CustomSlider callbacks: setupBuilderSlider registers this object on the
 * builders slider, and onSliderChanged removes it again once the task is done.
 */
public class BuildingTutorial extends SliderTutorial implements
		CustomSlider.OnSliderChangeListener {

	@Override
	protected TutorialLoader createVillageTutorial(Context context, int stepId) {
		return createPresenter(context, stepId);
	}

	/**
	 * handleSlotSelection casts villageTutorial to TownNavigator, so it expects the navigator used
	 * by this tutorial to be one.
	 */
	protected TownNavigator createPresenter(Context context, int stepId) {
		return new TownNavigator(context, stepId);
	}

	@Override
	public void onTileTap(Object view) {
		// Tiles are cast to Building without a check, so this listener expects only village
		// building tiles.
		handleSlotSelection((Building) view);
	}

	@Override
	protected void onVillageStep(final GameStateView view, final View parent) {
		// Each task index gets its own village setup; task 2 adds nothing here because its action
		// is the footer button that onTutorialStep binds on the open screen.
		switch (taskIndex) {
		case 0:
			showDarkHighlight(view, com.github.amlcurran.showcaseview.targets.Target.NONE);
			awaitTouchStep(view);

			showTitleDialog(view, R.string.tutorial_step1_task1,
					R.string.tutorial_tap_to_continue);
			break;

		case 1:
			showBuildingTutorial(view, "GH");
			showTitleDialog(view, R.string.tutorial_step1_task2,
					R.string.tutorial_tap_on_the_building);
			break;

		case 2:
			// do nothing
			break;

		case 3:
			// The food slot is picked by its image name, matching the image test in
			// handleSlotSelection for task 3.
			showBuildingTutorialByName(view, "building_slot_food.png");
			showTitleDialog(view, R.string.tutorial_step1_task4,
					R.string.tutorial_tap_on_the_slot);
			break;

		case 4:
			showBuildingTutorial(view, "TH");
			showTitleDialog(view, R.string.tutorial_step1_task5,
					R.string.tutorial_tap_on_the_building);
			break;

		default:
			// Covers every index other than 0 to 4: the "Dont_Show_Screen" preference is set to
			// true and the village buttons are set up before the end-turn prompt.
			PreferenceUtils.setBooleanPreference(parent.getContext(),
					"Dont_Show_Screen", true);
			setupVillageButtons(view);
			showTitleDialog(view, R.string.tutorial_step1_task6,
					R.string.tutorial_press_end_turn);
			break;
		}
	}

	/**
	 * Opens a screen only when the tapped building is the one the current task expects, passing
	 * its id and type to the navigator; every other tap, and any tap in a task other than 1, 3 or
	 * 4, ends in showUnavailable. For example, in task 4 a "TH" tile opens the town hall, while a
	 * "GH" tile only shows the unavailable notice.
	 */
	public void handleSlotSelection(Building view) {
		boolean invalid = true;

		switch (taskIndex) {
		case 1:
			if ("GH".equals(view.getType())) {
				showCurrentHighlight();
				((TownNavigator) villageTutorial).openGuildHall(view.getId(),
						view.getType());
				invalid = false;
			}
			break;

		case 3:
			// Uses contains, so an image path that merely includes the food slot file name also
			// matches.
			if (view.getImage().contains("building_slot_food.png")) {
				showCurrentHighlight();
				((TownNavigator) villageTutorial).openBuildingList(view.getId(),
						view.getType());
				invalid = false;
			}
			break;

		case 4:
			if ("TH".equals(view.getType())) {
				showCurrentHighlight();
				((TownNavigator) villageTutorial).openTownHall(view.getId(),
						view.getType());
				invalid = false;
			}
			break;

		}

		if (invalid) {
			showUnavailable();
		}
	}

	@Override
	protected void onTutorialStep(final TutorialView view, View view2) {
		// Configures the screen opened for the current task; task 0 binds nothing on a screen.
		switch (taskIndex) {
		case 0:
			break;

		case 1:
			setupBuilderSlider(view, view2);
			break;

		case 2:
			setupVillageFooter(view);
			break;

		case 3:
			setupBuildingFooter(view);
			break;

		case 4:
			setupTreasurySlider(view, view2);
			break;

		default:
			// After task 4 the screen type decides: the end-turn report grants the next tutorial
			// level, a treasury screen closes itself through its presenter, and any other screen
			// gets a next button in its footer.
			if (view instanceof EndTurnReportView) {
				grantTutorialReward(view);
			} else if (view instanceof TreasuryView) {
				view.getPresenter().dismissView();
			} else {
				setupFooterNext(view);
			}
			break;
		}
	}

	/**
	 * nextTask runs before dismissView, so the task index has already moved on when the screen
	 * closes.
	 */
	private void setupVillageFooter(final TutorialView view) {
		highlightButton(view, R.id.footer_button_center,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						nextTask();
						view.dismissView();
					}
				});
	}

	/**
	 * Writes the current dispatcher level plus one into the shared VillageTutorialData before
	 * showing it; at level 1 the data gets step id 2.
	 */
	private void grantTutorialReward(TutorialView view) {
		VillageTutorialData villageTutorialData = TutorialManager
				.getVillageTutorial();
		villageTutorialData.setStepId(VillageTutorialDispatcher
				.getCurrentLevel() + 1);
		VillageTutorialDispatcher.show(view, villageTutorialData);
	}

	/**
	 * Leaves only the builders slider movable: every other id in GuildHallView.sliderIds is
	 * disabled, and this tutorial is registered as the builders slider's change listener before
	 * setupSlider targets 50f on it.
	 */
	private void setupBuilderSlider(final TutorialView view, View parent) {
		if (view instanceof GuildHallView) {
			// Without tutorial args no slider is touched.
			if (view.getTutorialArgs() == null) {
				// Cannot set up builder slider
				return;
			}

			int[] ids = GuildHallView.sliderIds;
			for (int id : ids) {
				CustomSlider slider = (CustomSlider) parent.findViewById(id);
				if (id == R.id.th_builders_slider) {
					slider.setChangeListener(this, (BaseViewFragment) view);
					slider.setSliderEnable(true);
				} else {
					slider.setSliderEnable(false);
				}
			}

			setupSlider(R.id.th_builders_slider, 50f, view, parent);
		}
	}

	/**
	 * Task 3 spans two screens: on the building list it highlights the first "VG" item, and on the
	 * construction screen for a "VG" item the centre footer button confirms the build.
	 */
	private void setupBuildingFooter(final TutorialView view) {
		if (view instanceof BuildingListFragment) {
			BuildingList model = (BuildingList) view.getTutorialArgs();

			if (model != null) {
				int index = 0;
				// index counts the items before the first "VG" entry, so a "VG" in the third
				// position gives index 2; if none is found no list highlight is set.
				for (BuildingListItem b : model.getItems()) {
					if (b.getData().getType().equals("VG")) {
						setupListTutorial(
								(BaseListView) view,
								b, R.id.building_image,
								index);
						break;
					}
					index++;
				}
			}
		} else if (view instanceof ConstructionView) {
			final BuildingListItem building = (BuildingListItem) view.getTutorialArgs();

			if (building != null && building.getData().getType().equals("VG")) {
				highlightButton(view, R.id.footer_button_center,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The build cost is posted and the task advanced before the food
								// slot is marked as upgrading and the screen closed.
								view.clearTutorial();
								addBuildCost();
								nextTask();

								markBuildingUpgrading("building_slot_food.png", 1);
								view.dismissView();
							}
						});
			}
		}
	}

	/**
	 * Posts a single negative reward amount as the cost of the construction.
	 */
	private void addBuildCost() {
		postRewards(new RewardItem(4, -10));
	}

	/**
	 * Only the builders slider is handled. The guild hall view processes the change first, and the
	 * check then reads its free population; the task completes when no population is free or the
	 * value reaches the slider's maximum, for example value 8 with maximum 8.
	 */
	@Override
	public void onSliderChanged(CustomSlider customSlider, int value,
			BaseViewFragment fragment) {
		switch (customSlider.getId()) {
		case R.id.th_builders_slider:
			GuildHallView gh = (GuildHallView) fragment;
			// first we'll call the view for behaviour
			gh.onSliderChanged(customSlider, value, fragment);

			if (fragment.getView() != null && customSlider.isEnabled()) {
				int available = gh.getFreePopulation();

				if (available <= 0 || customSlider.getMaxValue() <= value) {

					// remove the arrow highlight and the slider listener
					removeArrow();
					// Disabling the slider and dropping the listener keep later moves from calling
					// nextTask again; startTutorialStep then applies the next task's setup to the
					// same fragment.
					customSlider.setSliderEnable(false);
					customSlider.setChangeListener(null, null);
					nextTask();

					completeBuilderUpgrade();
					startTutorialStep(fragment);
				}
			}
			break;
		}
	}

	private void completeBuilderUpgrade() {
		// Finds the building titled "BG", sets its level to 5 and posts it; nothing changes if it
		// is absent.
		AccountBuildingResponse guildHall = findBuildingByTitle("BG");
		if (guildHall != null) {
			guildHall.setLevel(5);
			postBuilding(guildHall);
		}
	}

	/**
	 * Clears the presenter's tutorial, sets the button state for the slider's current value, then
	 * re-evaluates it on every change before passing the value on to the treasury view.
	 */
	private void setupTreasurySlider(final TutorialView tutorialView, View view) {
		if (tutorialView instanceof TreasuryView) {
			final TreasuryView treasuryView = (TreasuryView) tutorialView;
			final CustomSlider slider = (CustomSlider) view
					.findViewById(R.id.treasury_slider);
			final View button = view.findViewById(R.id.btnTreasury);

			tutorialView.getPresenter().clearTutorial();

			updateTreasuryButton(treasuryView, button, slider);

			slider.setListener(new CustomSlider.OnValueChangedListener() {
				@Override
				public void onValueChanged(int value) {
					updateTreasuryButton(treasuryView, button, slider);
					treasuryView.onValueChanged(value);
				}
			});
		}
	}

	/**
	 * Only a value of exactly 4 highlights the treasury button, whose click clears the tutorial,
	 * advances the task and closes the screen; any other value points the slider at 4 with a dp3
	 * margin and disables the button, so moving from 4 to 5 disables it again.
	 */
	private void updateTreasuryButton(final TreasuryView treasuryView,
			final View button, final CustomSlider slider) {
		if (slider.getCurrentValue() == 4) {
			highlightButton(treasuryView, R.id.btnTreasury,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							treasuryView.clearTutorial();
							nextTask();

							treasuryView.getPresenter()
									.dismissView();
						}
					});
			removeArrow();
		} else {
			setupSliderWithMargin(slider.getId(), 4f, treasuryView,
					treasuryView.getView(), R.dimen.dp3);
			button.setEnabled(false);
		}
	}

}
