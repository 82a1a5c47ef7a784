/*
 * Runs a research tutorial whose tasks are keyed by the inherited taskIndex, using a CityNavigator
 * to open screens. onVillageStep prepares the village for each task, the tap and press handlers
 * check that the touched building is the expected one, and onTutorialStep wires up the opened
 * screen. The tasks alternate between claiming main-quest rewards and acting on buildings: raising
 * the "IM" mines with a press, building at "BG", and starting the "BT" research at "BS". The
 * building steps post their costs and new building state. A MainQuestTracker built from the first
 * main quest list seen is shared by later steps to move through or show single quests.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.CityNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.android.seasons.view.quests.QuestDetailFragment;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.QuestResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchListItem;
import org.pelrirel.api.seasons.model.ResearchProgressResponse;

public class ResearchTutorial extends TutorialBase {

	/**
	 * Null until a main quest list has been wired in setupQuestStep or a claim has completed in
	 * setupClaimButton; once created it is kept, and showQuestStep checks it to choose between
	 * opening the quest list and showing a single quest.
	 */
	private MainQuestTracker questTracker;

	@Override
	protected TutorialLoader createVillageTutorial(Context context, int stepId) {
		return createPresenter(context, stepId);
	}

	/**
	 * The casts of villageTutorial to CityNavigator in the click and tap handlers expect this
	 * navigator type.
	 */
	protected CityNavigator createPresenter(Context context, int stepId) {
		return new CityNavigator(context, stepId);
	}

	@Override
	public void onTileTap(Object view) {
		handleSlotTap((Building) view);
	}

	/**
	 * A press is handled apart from a tap: handleSlotTap only shows a hint for "IM", while the
	 * press in handleBuildingDown advances the task.
	 */
	@Override
	public void onTileDown(Object tile) {
		handleBuildingDown((Building) tile);
	}

	@Override
	protected void onVillageStep(final GameStateView view, final View parent) {
		switch (taskIndex) {
		case 0:
			showDarkHighlight(view, com.github.amlcurran.showcaseview.targets.Target.NONE);
			awaitTouchStep(view);
			showTitleDialog(view, R.string.tutorial_step5_task1,
					R.string.tutorial_tap_to_continue);
			break;

		case 1:
			// Task 1 highlights the "IM" building without a title dialog.
			showBuildingTutorialWith(view, "IM", true);
			break;

		case 2:
			view.highlightBuilding((AccountBuildingResponse) null);
			showTitleDialog(view, R.string.tutorial_step5_task2,
					R.string.tutorial_tap_on_the_icon);
			highlightButton(view, R.id.btn_quest_village, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((CityNavigator) villageTutorial).openMainQuest();
				}
			});
			parent.requestLayout();
			break;

		case 3:
			showTitleDialog(view, R.string.tutorial_step5_task3,
					R.string.tutorial_tap_on_the_icon);
			showQuestStep(view, parent);
			break;

		case 4:
			showBuildingTutorial(view, "BG");
			break;

		// Tasks 5 and 8 reuse the task 2 text and, through showQuestStep, open the tracked quest
		// instead of the list once a tracker exists.
		case 5:
			showTitleDialog(view, R.string.tutorial_step5_task2,
					R.string.tutorial_tap_on_the_icon);
			showQuestStep(view, parent);
			break;

		case 6:
			view.highlightBuilding((AccountBuildingResponse) null);
			showQuestStep(view, parent);
			break;

		case 7:
			showBuildingTutorial(view, "BS");
			break;

		case 8:
			showTitleDialog(view, R.string.tutorial_step5_task2,
					R.string.tutorial_tap_on_the_icon);
			showQuestStep(view, parent);
			break;

		default:
			showTitleDialog(view, R.string.tutorial_step5_end_turn,
					R.string.tutorial_empty_string);
			setupVillageButtons(view);
			break;
		}
	}

	/**
	 * Clears the building highlight and binds the quest button, whose target depends on whether
	 * questTracker has been created.
	 */
	private void showQuestStep(final GameStateView view, final View parent) {
		view.highlightBuilding((AccountBuildingResponse) null);
		highlightButton(view, R.id.btn_quest_village, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// questTracker is only created once the main quest list has been shown;
				// before that, the list opens instead of a single quest.
				if (questTracker == null) {
					((CityNavigator) villageTutorial).openMainQuest();
				} else {
					((CityNavigator) villageTutorial).showMainQuest(questTracker.getMainQuest());
				}
			}
		});
		parent.requestLayout();
	}

	/**
	 * Task 1 answers an "IM" tap with an info message but does not advance; tasks 4 and 7 open the
	 * builders guild for "BG" and the research screen for "BS". Any other tap, and any tap in
	 * other tasks, ends in showUnavailable.
	 */
	public void handleSlotTap(Building view) {
		boolean invalid = true;

		switch (taskIndex) {
			case 1:
				if (view.getType().equals("IM")) {
					showMessage(R.string.tutorial_step5_tap_info);
					invalid = false;
				}
				break;

			case 4:
				if ("BG".equals(view.getType())) {
					showCurrentHighlight();
					((CityNavigator) villageTutorial).openBuildersGuild(view.getId(), view.getType());
					invalid = false;
				}else {
					showUnavailable();
				}
				break;

			case 7:
				if (view.getType().equals("BS")) {
					showCurrentHighlight();
					((CityNavigator) villageTutorial).openResearch(view.getId(), view.getType());
					invalid = false;
				}
				break;
		}

		if (invalid) {
			showUnavailable();
		}
	}

	@Override
	public void handleBuildingDown(Building building) {
		if (taskIndex == 1 && building.getType().equals("IM")) {
			final GameStateView villageView = getVillageScreen();
			if (villageView != null) {
				nextTask();
				raiseIronMines(villageView);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						startTutorialStep(villageView);
					}
				}, 100L);
			}
		} else {
			showUnavailable();
		}
	}

	// Sets every iron mine of the village to level 5
	private void raiseIronMines(GameStateView view) {
		// The village's GameStateResponse comes from the view's tutorial args; matching buildings
		// are collected so they go out in one postBuildings call.
		GameStateResponse state = (GameStateResponse) view.getTutorialArgs();
		List<AccountBuildingResponse> mines = new ArrayList<>();
		for (AccountBuildingResponse building : state.getBuildings()) {
			if ("IM".equals(building.getType())) {
				building.setLevel(5);
				mines.add(building);
			}
		}
		postBuildings(mines);
	}

	@Override
	protected void onTutorialStep(final TutorialView view, View parent) {
		// Pairs of tasks share their setup: 2 and 5 bind the claim button, 3 and 6 the hint
		// button.
		switch (taskIndex) {
		case 0:
		case 1:
			break;

		case 2:
		case 5:
			setupClaimButton(view, parent);
			break;

		case 3:
		case 6:
			setupQuestStep(view);
			break;

		case 4:
			setupBarracksFooter(view);
			break;

		case 7:
			setupResearchFooter(view);

		case 8:
			setupClaimButton(view, parent);
			break;

		default:
			highlightButtonWithClick(view, R.id.view_titlebar_button, true,
					new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					view.dismissView();
				}
			});
			break;
		}
	}

	/**
	 * Task 7 spans two screens: the research building's list highlights the first "BT" research at
	 * its index, and the screen for a "BT" research makes the centre footer button start it.
	 */
	private void setupResearchFooter(final TutorialView view) {
		if (view instanceof ResearchBuildingView) {
			ResearchBuildingResponse model = (ResearchBuildingResponse) view
					.getTutorialArgs();

			if (model != null) {
				int index = 0;
				for (ResearchListItem item : model.getResearches()) {
					if (item.getData().getType().equals("BT")) {
						setupListTutorial((ResearchBuildingView) view, item, R.id.research_image, index);
						break;
					}
					index++;
				}
			}
		} else if (view instanceof ResearchFragment) {
			ResearchListItem item = (ResearchListItem) view.getTutorialArgs();

			if (item != null && item.getData().getType().equals("BT")) {
				highlightButton(view, R.id.footer_button_center, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The task is advanced and the tracker moved to the next quest before the
						// blacksmith state and research costs are posted and the screen closes.
						view.clearTutorial();

						nextTask();

						questTracker.advanceToNextQuest();
						completeBlacksmith();
						addResearchCosts();
						view.dismissView();
					}
				});
			}
		}
	}

	/**
	 * Posts three negative reward amounts together as the research cost.
	 */
	private void addResearchCosts() {
		postRewards(new RewardItem(4, -21), new RewardItem(
				5, -63), new RewardItem(3, -324));
	}

	/**
	 * Attaches a new ResearchProgressResponse to the "BS" building and posts it; if no such
	 * building is found nothing is posted.
	 */
	private void completeBlacksmith() {
		AccountBuildingResponse blacksmith = findBuildingByTitle("BS");
		if (blacksmith != null) {
			ResearchProgressResponse progress =
					new ResearchProgressResponse();
			// The blacksmith is marked as researching (two turns of work, not finished) so the village
			// shows work in progress.
			progress.setFinished(false);
			progress.setResearchBuildingType("BS");
			progress.setWorkRequired(2);
			progress.setWorkDone(0);
			blacksmith.setActiveResearch(progress);
			postBuilding(blacksmith);
		}
	}

	/**
	 * Task 4: the builders guild screen gets a highlighted footer that advances, while the
	 * building detail screen drops its tutorial first and then binds a footer click that skips the
	 * tracked quest, posts the cost and marks "BG" as in progress.
	 */
	private void setupBarracksFooter(final TutorialView view) {
		if (view instanceof BuildersGuildView) {
			highlightButtonAndAdvance(view, R.id.footer_button_center);
		} else if (view instanceof BuildingDetailFragment) {
			view.dismissTutorial();

			highlightButton(view, R.id.footer_button_center, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					view.clearTutorial();
					nextTask();

					questTracker.skipQuest();
					addBarracksCosts();
					markBuildingInProgress("BG", 1);
					view.dismissView();
				}
			});
		}
	}

	/**
	 * Posts three reward items of -25 each as the construction cost.
	 */
	private void addBarracksCosts() {
		postRewards(new RewardItem(4, -25), new RewardItem(
				5, -25), new RewardItem(6, -25));
	}

	/**
	 * The tracker is built from the first quest list's MainQuestResponse and never replaced; both
	 * the list and a quest detail screen get the hint button.
	 */
	private void setupQuestStep(final TutorialView view) {
		if (view instanceof MainQuestListView) {
			if (questTracker == null) {
				questTracker = new MainQuestTracker(
						(MainQuestResponse) ((MainQuestListView) view)
								.getTutorialArgs());
			}
			setupHintButton(view);
		} else if (view instanceof QuestDetailFragment) {
			setupHintButton(view);
		}
	}

	/**
	 * The task advances on the click itself, so the next index is already set while the screen
	 * stays open for the delay.
	 */
	private void setupHintButton(final TutorialView view) {
		highlightButton(view, R.id.btn_hint, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextTask();
				// The screen is closed 250 ms after the task advances, once the hint has had time
				// to show.
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						view.dismissView();
					}
				}, 250);
			}
		});
	}

	/**
	 * On the quest list the binding waits 500 ms and then targets the first unclaimed quest, so
	 * that list must hold at least one. The click stores the quest as the button's tag, fills and
	 * posts the rewards, and after 1 s advances the task and attaches the tracker to the list. On
	 * a quest detail screen the claim posts that screen's quest rewards and, 1 s later, advances,
	 * closes the screen and clears the tracker's list.
	 */
	private void setupClaimButton(final TutorialView view, final View parent) {
		if (view instanceof MainQuestListView) {
			parent.postDelayed(new Runnable() {
				@Override
				public void run() {
					final MainQuestListView list = (MainQuestListView) view;
					final QuestResponse quest = ((MainQuestResponse) list
							.getTutorialArgs()).getUnclaimedQuests().get(0);
					highlightButton(view, R.id.button_claim,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									v.setTag(quest);
									list.fillRewards(v);
									view.clearTutorial();
									postQuestRewards(quest);
									v.postDelayed(new Runnable() {
										@Override
										public void run() {
											nextTask();
											// The task 2 claim comes before any hint step, so the
											// tracker may first be created here from the same
											// list.
											if (questTracker == null) {
												questTracker = new MainQuestTracker(
														(MainQuestResponse) list.getTutorialArgs());
											}
											questTracker.attachQuestTo(list);
										}
									}, 1000L);
								}
							});
				}
			}, 500);
		} else if (view instanceof QuestDetailFragment) {
			final QuestDetailFragment claimQuest = (QuestDetailFragment) view;
			claimQuest.highlightTarget();

			final View claimButton = parent.findViewById(R.id.button_claim);
			showButtonHighlight(view, R.id.button_claim,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							view.clearTutorial();
							postQuestRewards((QuestResponse) claimQuest
									.getTutorialArgs());
							claimQuest.fillRewards(claimButton);

							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									nextTask();
									view.dismissView();
									// The tracker can still be null here if neither a list claim
									// nor a quest list step has run.
									if (questTracker != null) {
										questTracker.clearQuestList();
									}
								}
							}, 1000L);
						}
					});
		}
	}

}
