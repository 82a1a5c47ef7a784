/*
 * Runs the village part of a scripted tutorial as a state machine keyed on the inherited
 * taskIndex. The village screen (onVillageStep) and building taps (onVillageItemClicked) decide
 * what is highlighted and which screen may open. onTutorialStep then sets up each screen that
 * opens, choosing by its view type. Click handlers on highlighted buttons change local game data
 * such as buildings, legion owner and rewards, call nextTask to move the index, and then dismiss
 * the screen or restart the step. A MainQuestTracker and a FormationController are created on
 * first use and shared across steps, so the boost, claim and attack handlers that use the tracker
 * depend on the main quest list having been shown first.
 */
package org.pelrirel.android.seasons.tutorial;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.village.Building;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.RewardItem;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.BuildingNavigator;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.battle.formation.FormationController;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PvpMatchUpView;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.building2.BuildingDetailFragment;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.buildings2.FortificationBuildingFragment;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment2;
import org.pelrirel.android.seasons.view.building.BuildingListFragment;
import org.pelrirel.android.seasons.view.building.ConstructionView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.android.seasons.view.quests.MainQuestListView;
import org.pelrirel.android.seasons.view.quests.QuestListView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.BuildingList;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.LegionResponse;
import org.pelrirel.api.seasons.model.MainQuestResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.QuestResponse;

/**
 * Task order as the handlers advance it: 0 guild hall switch, 1 quest hint, 2 fortification build,
 * 3 boost, 4 claim, 5 hint, 6 infantry slot build, 7 boost, 8 claim, 9 hint, 10 army restore, 11
 * and 12 the attack flow, 13 claim, and from 14 the end of turn.
 */
public class TutorialVillageStep extends TutorialStepBase {
    /**
     * Stays null until a main quest list appears during a quest step. The quest button reads it,
     * and the boost, claim and attack handlers call it.
     */
    private MainQuestTracker questLogic;
    /**
     * Built on the first task-11 visit to the army screen and reused when that screen binds again.
     */
    private FormationController questDialog;

    /**
     * Delegates to createController. Every cast of villageTutorial to BuildingNavigator in this
     * class expects that type.
     */
    @Override
    protected TutorialLoader createVillageTutorial(Context context, int type) {
        return createController(context, type);
    }

    /**
     * Village tile taps arrive as Object and are cast to Building, so any other item type fails
     * with a ClassCastException.
     */
    @Override
    public void onTileTap(Object item) {
        onVillageItemClicked((Building) item);
    }

    /**
     * Chooses what the village highlights for the current task. Tasks that finish on other screens
     * share the quest button: tasks 1, 5 and 9 lead on to the hint button, and tasks 4, 8 and 13
     * to the claim button.
     */
    @Override
    protected void onVillageStep(GameStateView view, View target) {
        switch (taskIndex) {
            case 0:
                showTitleDialog(view, R.string.tutorial_step6_task1, R.string.tutorial_tap_on_the_building);
                showBuildingTutorial(view, "GH");
                break;
            case 1:
            case 4:
            case 5:
            case 8:
            case 9:
            case 13:
                setupQuestVillageButton(view, target);
                break;
            case 2:
                showBuildingTutorial(view, "GAT");
                break;
            case 3:
                setupBoostButtonDelayed(view, target);
                break;
            case 6:
                showBuildingTutorialByName(view, "building_slot_infantry.png");
                break;
            case 7:
                setupBoostButton(view, target);
                break;
            case 10:
                applyAccountBuilding(view);
                break;
            case 11:
                highlightConquerButton(view);
                break;
            case 12:
                // step back to the previous task before replaying it
                taskIndex--;
                startTutorialStep((TutorialView) view);
                break;
            default:
                showTitleDialog(view, R.string.tutorial_step6_end_turn, R.string.tutorial_empty_string);
                // Writes a fixed value to the stored game-state time before the normal village
                // buttons return.
                PreferenceUtils.setLongPreference(target.getContext(), "lastGameStateResponseTime", 10000L);
                setupVillageButtons(view);
        }
    }

    /**
     * Highlights the idle army building both through the base helper and on the view. Without
     * tutorial args, idleBuilding stays null and the view highlight is cleared.
     */
    private void applyAccountBuilding(GameStateView view) {
        AccountBuildingResponse idleBuilding = null;
        GameStateResponse data = (GameStateResponse) view.getTutorialArgs();
        if (data != null) {
            idleBuilding = findIdleArmyBuilding(data);
            highlightBuilding(view, idleBuilding);
        }

        view.highlightBuilding(idleBuilding);
    }

    /**
     * Clears any building highlight first. Before questLogic exists, the button opens the quest
     * list; after that, it jumps straight to the tracker's main quest.
     */
    private void setupQuestVillageButton(GameStateView gameState, View root) {
        gameState.highlightBuilding(null);
        highlightButton(gameState, R.id.btn_quest_village, new OnClickListener() {
            public void onClick(View v) {
                if (questLogic == null) {
                    ((BuildingNavigator) villageTutorial).openQuestList();
                } else {
                    ((BuildingNavigator) villageTutorial).showQuest(questLogic.getMainQuest());
                }
            }
        });
        root.requestLayout();
    }

    /**
     * Works like setupBoostButton, but waits 500 ms before highlighting and finishes the GAT
     * building rather than upgrading the infantry slot. Here clearTutorial runs before the quest
     * advance, the reverse of the other method.
     */
    private void setupBoostButtonDelayed(GameStateView gameState, View root) {
        gameState.highlightBuilding(null);
        root.postDelayed(new Runnable() {
            public void run() {
                highlightButton(gameState, R.id.boost_button, new OnClickListener() {
                    public void onClick(View v) {
                        gameState.clearTutorial();
                        questLogic.advanceToNextQuest();
                        // Completes the fortification that task 2 marked in progress.
                        AccountBuildingResponse war = findBuildingByTitle("GAT");
                        completeBuilding(war);

                        // The index moves before the step restarts, so the restarted step sees
                        // task 4 rather than 3.
                        nextTask();
                        postEmptyBooster();
                        startTutorialStep((TutorialView) gameState);
                    }
                });
                root.requestLayout();
            }
        }, 500L);
    }

    /**
     * Task 7: the boost turns the infantry slot into a built army building, moves to task 8 and
     * restarts the step at once.
     */
    private void setupBoostButton(GameStateView gameState, View root) {
        gameState.highlightBuilding(null);
        highlightButton(gameState, R.id.boost_button, new OnClickListener() {
            public void onClick(View v) {
                questLogic.advanceToNextQuest();
                gameState.clearTutorial();
                upgradeInfantrySlot();

                nextTask();
                postEmptyBooster();
                startTutorialStep((TutorialView) gameState);
            }
        });
        root.requestLayout();
    }

    /**
     * A tap goes through only on the building the current task asks for: type GH at task 0, GAT at
     * task 2, an image containing the infantry slot file name at task 6, and AR at task 10. Every
     * other tap, at any task, shows the unavailable message.
     */
    public void onVillageItemClicked(Building item) {
        switch (taskIndex) {
            case 0:
                if ("GH".equals(item.getType())) {
                    showCurrentHighlight();
                    ((BuildingNavigator) villageTutorial).openGuildHallDetails(item.getName(), item.getType());
                } else {
                    showUnavailable();
                }
                break;
            case 2:
                if ("GAT".equals(item.getType())) {
                    showCurrentHighlight();
                    ((BuildingNavigator) villageTutorial).openFortification(item.getName(), item.getType());
                } else {
                    showUnavailable();
                }
                break;
            case 6:
                // Matched by image rather than type, because the slot only gets type AR in
                // upgradeInfantrySlot at task 7.
                if (item.getImage().contains("building_slot_infantry.png")) {
                    showCurrentHighlight();
                    ((BuildingNavigator) villageTutorial).openBuildingDetails(item.getName(), item.getType());
                } else {
                    showUnavailable();
                }
                break;
            case 10:
                if ("AR".equals(item.getType())) {
                    showCurrentHighlight();
                    ((BuildingNavigator) villageTutorial).openMilitaryBuilding(item.getName(), item.getType());
                } else {
                    showUnavailable();
                }
                break;
            default:
                showUnavailable();
        }
    }

    /**
     * Sets up whichever screen is open for the current task, each helper checking the view type
     * itself. Tasks 3 and 7 do nothing here because their action is the village boost button.
     */
    @Override
    protected void onTutorialStep(final TutorialView view, View root) {
        switch (taskIndex) {
            case 0:
                setupAutofillSwitch(view, root);
                break;
            case 1:
            case 5:
            case 9:
                setupQuestView(view);
                break;
            case 2:
                setupFooterButton(view);
                break;
            case 6:
                setupBuildingListButton(view, root);
                break;
            case 10:
                setupRestoreArmy(view, root);
                break;
            case 11:
                ((BuildingNavigator) villageTutorial).setFieldMode(true);
                bindFooterButtons(view, root);
                break;
            case 12:
                ((BuildingNavigator) villageTutorial).setFieldMode(false);
                bindFooterButtons(view, root);
                break;
            case 3:
            case 7:
                break;
            case 4:
            case 8:
            case 13:
                setupClaimButton(view, root);
                break;
            default:
                highlightButtonWithClick(view, R.id.view_titlebar_button, true, new OnClickListener() {
                    public void onClick(View v) {
                        view.dismissView();
                    }
                });
        }
    }

    /**
     * Attack flow: the initiate-attack screen leads to the opponent list, the match-up screen
     * leads to initiate attack, and the army screen at task 11 goes through the formation
     * controller. Any other screen uses the base bindings. Touch is blocked on the controls this
     * step does not use.
     */
    @Override
    protected void bindFooterButtons(final TutorialView view, View root) {
        if ((view instanceof InitiateAttackView)) {
            blockTouchOn(root, new int[]{R.id.img_conquest, R.id.img_dominance});
            highlightButton(view, R.id.attack_cost, new OnClickListener() {
                public void onClick(View v) {
                    ((BuildingNavigator) villageTutorial).openOpponentList();
                    // Posts -3 for item type 3 when the attack starts.
                    postRewards(new RewardItem[]{new RewardItem(3, -3)});
                }
            });
        } else if ((view instanceof PvpMatchUpView)) {
            view.dismissTutorial();
            blockTouchOn(root, new int[]{R.id.btn_espionage, R.id.btn_view_profile});
            highlightButton(view, R.id.footer_button_attack, new OnClickListener() {
                public void onClick(View v) {
                    ((BuildingNavigator) villageTutorial).openInitiateAttack();
                }
            });
        } else if (((view instanceof SetArmyView)) && (taskIndex == 11)) {
            clearHighlight();
            if (questDialog == null) {
                questDialog = new FormationController();
            }
            SetArmyView sview = (SetArmyView) view;
            questDialog.bindFormationView(sview, dialogStyle,new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BuildingNavigator) villageTutorial).openArmy();
                }
            });
            blockTouchOn(root, new int[]{R.id.view_titlebar_button, R.id.view_titlebar_up_one_level});

        } else {
            super.bindFooterButtons(view, root);
        }
    }

    /**
     * Task 0: only the guild hall view is handled. Its autofill switch gets a dark highlight and a
     * listener.
     */
    private void setupAutofillSwitch(final TutorialView view, final View root) {
        if ((view instanceof GuildHallView)) {
            view.highlightTarget();
            final SEASwitch vswitch = (SEASwitch) root.findViewById(R.id.autofill_switch);
            showDarkHighlight(view, new com.github.amlcurran.showcaseview.targets.ViewTarget(vswitch));
            view.showStep(R.id.autofill_switch);

            vswitch.setOnSwitchListener(new SEASwitch.SwitchListener() {
                public void onSwitched(boolean isCurrentlyActive, View cell) {
                    // The first change of the switch, on or off, advances the task.
                    if (taskIndex != 0) {
                        return;
                    }
                    nextTask();

                    // Next, the centre footer closes the guild hall, which returns to the village
                    // for task 1.
                    highlightButton(view, R.id.footer_button_center, new OnClickListener() {
                        public void onClick(View v) {
                            view.dismissView();
                        }
                    });

                    root.requestLayout();
                }
            });
        }
    }

    /**
     * Claim step for tasks 4, 8 and 13. The main quest list claims its first unclaimed quest, and
     * a plain quest list claims the quest in its args. Each branch advances one second after the
     * click.
     */
    private void setupClaimButton(final TutorialView view, final View root) {
        if ((view instanceof MainQuestListView)) {
            // Waits 500 ms before reading the list's args and highlighting the claim button.
            root.postDelayed(new Runnable() {
                public void run() {
                    final MainQuestListView mainList = (MainQuestListView) view;
                    final MainQuestResponse mainQuests = (MainQuestResponse) mainList.getTutorialArgs();
                    final QuestResponse currentQuest = (QuestResponse) mainQuests.getUnclaimedQuests().get(0);

                    highlightButton(view, R.id.button_claim, new OnClickListener() {
                        public void onClick(final View v) {
                            // The quest travels to fillRewards as the button's tag.
                            v.setTag(currentQuest);
                            mainList.fillRewards(v);
                            view.clearTutorial();

                            postQuestRewards(currentQuest);

                            // The task advances and the tracker attaches to this list only one
                            // second after the click.
                            v.postDelayed(new Runnable() {
                                public void run() {
                                    nextTask();
                                    questLogic.attachQuestTo(mainList);
                                }
                            }, 1000L);
                        }
                    });
                }
            }, 500L);
        } else if ((view instanceof QuestListView)) {
            final QuestListView questList = (QuestListView) view;
            questList.highlightTarget();

            // The claim button is looked up once from root. That button, not the clicked view, is
            // passed to fillRewards.
            final View btnPress = root.findViewById(R.id.button_claim);

            showButtonHighlight(view, R.id.button_claim, new OnClickListener() {
                public void onClick(View v) {
                    view.clearTutorial();
                    questList.fillRewards(btnPress);
                    QuestResponse data = (QuestResponse)questList.getTutorialArgs();
                    postQuestRewards(data);

                    // The Handler is bound to the thread that ran the click. It delays advancing,
                    // closing and clearing the tracker's list by one second.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            nextTask();
                            view.dismissView();
                            questLogic.clearQuestList();
                        }
                    }, 1000L);
                }
            });
        }
    }

    /**
     * The tracker is created only on the first main quest list visit, from that list's args. Later
     * visits reuse it, and a plain quest list never creates it.
     */
    private void setupQuestView(TutorialView view) {
        if ((view instanceof MainQuestListView)) {
            if (questLogic == null) {
                MainQuestListView mainList = (MainQuestListView) view;
                MainQuestResponse questList = (MainQuestResponse) mainList.getTutorialArgs();
                questLogic = new MainQuestTracker(questList);
            }
            setupHintButton(view);
        } else if ((view instanceof QuestListView)) {
            setupHintButton(view);
        }
    }

    private void setupHintButton(final TutorialView view) {
        // The click moves the index before the screen closes, so the village that appears next
        // shows the following task.
        highlightButton(view, R.id.btn_hint, new OnClickListener() {
            public void onClick(final View v) {
                // The task advances right away, while closing the screen waits 250 ms.
                nextTask();
                v.postDelayed(new Runnable() {
                    public void run() {
                        view.dismissView();
                    }
                }, 250L);
            }
        });
    }

    /**
     * Reached from the battle report. The first attack, at task 11, opens the opponent list for a
     * second attack. Any later call instead runs skipQuest on the tracker and closes the report.
     */
    @Override
    protected void onAttackClick(BattleReportFragment view) {
        DispatcherActivity.setBackFlag(false);
        if (isBuildingStep()) {
            ((BuildingNavigator) villageTutorial).setFieldMode(false);

            view.closeReport();
            nextTask();
            addResourceRewards();
            ((BuildingNavigator) villageTutorial).openOpponentList();
        } else {
            questLogic.skipQuest();

            view.setCloseOnBack(true);
            nextTask();
            addAltResourceRewards();
            view.dismissView();
        }
    }

    /**
     * Fixed positive amounts for five item types, posted after the task-11 battle.
     * addAltResourceRewards posts larger amounts of the same types after the next one.
     */
    private void addResourceRewards() {
        postRewards(new RewardItem[]{
                new RewardItem(4, 52),
                new RewardItem(5, 52),
                new RewardItem(6, 52),
                new RewardItem(3, 83),
                new RewardItem(10, 2)
        });
    }

    private void addAltResourceRewards() {
        postRewards(new RewardItem[]{
                new RewardItem(4, 91),
                new RewardItem(5, 91),
                new RewardItem(6, 91),
                new RewardItem(3, 152),
                new RewardItem(10, 4)
        });
    }

    /**
     * Task 11 counts as the first attack. Any other index that reaches onAttackClick is treated as
     * the second.
     */
    private boolean isBuildingStep() {
        return taskIndex == 11;
    }

    /**
     * Task 2: on the fortification screen the centre footer just advances. On the building detail
     * screen it starts the GAT build.
     */
    private void setupFooterButton(final TutorialView view) {
        if ((view instanceof FortificationBuildingFragment)) {
            highlightButtonAndAdvance(view, R.id.footer_button_center);
        } else if ((view instanceof BuildingDetailFragment)) {
            view.dismissTutorial();
            final BuildingListItem buildingInfo = (BuildingListItem) ((BuildingDetailFragment) view).getTutorialArgs();
            highlightButton(view, R.id.footer_button_center, new View.OnClickListener() {
                public void onClick(final View v) {
                    view.clearTutorial();
                    nextTask();
                    // The same value 2 goes to both the local building mark and the boost. Task
                    // 3's boost later completes this building.
                    markBuildingInProgress("GAT", 2);

                    postBoost(buildingInfo.getData().getKeyString(), 2);

                    // Disabling the button keeps a second click from advancing again during the
                    // 500 ms before the screen closes.
                    v.setEnabled(false);

                    addFooterRewards();

                    v.postDelayed(new Runnable() {
                        public void run() {
                            view.dismissView();
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * Posts -50 for item type 5 and -25 for item type 6 when the build starts.
     */
    private void addFooterRewards() {
        postRewards(new RewardItem[]{
                new RewardItem(5, -50),
                new RewardItem(6, -25)
        });
    }

    /**
     * Task 6: in the building list, highlights the first item of type AR at its position. For
     * example, items GH, GAT, AR give index 2. If no AR item is found, nothing is highlighted.
     */
    private void setupBuildingListButton(final TutorialView view, final View root) {
        if ((view instanceof BuildingListFragment)) {
            BuildingList buildings = (BuildingList) view.getTutorialArgs();
            if (buildings != null) {
                int index = 0;
                for (BuildingListItem item : buildings.getItems()) {
                    if (item.getData().getType().equals("AR")) {
                        setupListTutorial((BuildingListFragment) view, item, R.id.building_image, index);
                        break;
                    }
                    index++;
                }
            }
        } else if ((view instanceof ConstructionView)) {
            final BuildingListItem buildingInfo = (BuildingListItem) ((ConstructionView) view).getTutorialArgs();
            if ((buildingInfo != null) && (buildingInfo.getData().getType().equals("AR"))) {
                view.dismissTutorial();

                highlightButtonAndAdvance(view, R.id.footer_button_center);

                // setOnClickListener replaces any listener already on the footer button, so this
                // handler is the one that runs on click.
                root.findViewById(R.id.footer_button_center).setOnClickListener(new OnClickListener() {
                    public void onClick(final View v) {
                        view.clearTutorial();
                        nextTask();
                        // Marks the infantry slot with value 1, and the same 1 is sent with the
                        // boost below.
                        markBuildingUpgrading("building_slot_infantry.png", 1);

                        postBoost(buildingInfo.getData().getKeyString(), 1);

                        v.setEnabled(false);

                        addSlotRewards();

                        v.postDelayed(new Runnable() {
                            public void run() {
                                view.dismissView();
                            }
                        }, 500L);
                    }
                });
            }
        }
    }

    /**
     * Posts -10 each for item types 5 and 6 when the slot build starts.
     */
    private void addSlotRewards() {
        postRewards(new RewardItem[]{
                new RewardItem(5, -10),
                new RewardItem(6, -10)
        });
    }

    /**
     * Turns the infantry slot into a finished, upgradable level-1 AR building and moves it by
     * x+10, y-100. For example, (200, 400) becomes (210, 300). If the slot is not found, nothing
     * changes.
     */
    private void upgradeInfantrySlot() {
        AccountBuildingResponse slot = findBuildingByName("building_slot_infantry.png");
        if (slot != null) {
            slot.setIsFirstBuildingInProgress(Boolean.valueOf(false));
            slot.setState(Integer.valueOf(0));
            slot.setType("AR");
            slot.setLevel(Integer.valueOf(1));
            slot.setCanUpgrade(Boolean.valueOf(true));
            int newX = slot.getX().intValue() + 10;
            int newY = slot.getY().intValue() - 100;
            slot.setX(Integer.valueOf(newX));
            slot.setY(Integer.valueOf(newY));

            postBuilding(slot);
        }
    }

    /**
     * Task 10: blocks the pager and the right arrow. If the legion is not back with its original
     * owner, the restore button opens the dialog; otherwise the presenter's title bar button
     * advances.
     */
    private void setupRestoreArmy(final TutorialView view, final View root) {
        if ((view instanceof MilitaryBuildingFragment2)) {
            final MilitaryBuildingFragment2 militaryView = (MilitaryBuildingFragment2) view;

            blockTouchOn(root, new int[]{R.id.pager, R.id.right_arrow});

            if (!isArmyRestored(militaryView)) {
                showButtonHighlight(view, R.id.restore_army, new OnClickListener() {
                    public void onClick(View v) {
                        showRestoreArmyDialog(militaryView, root);
                    }
                });
            } else {
                view.clearTutorial();
                highlightButtonAndAdvance(view.getPresenter(), R.id.view_titlebar_button);
            }
        }
    }

    /**
     * The army counts as restored when the legion's current owner equals its original owner.
     * restoreMilitaryBuilding makes this true.
     */
    private boolean isArmyRestored(MilitaryBuildingFragment2 view) {
        MilitaryBuildingResponse data = (MilitaryBuildingResponse) view.getTutorialArgs();
        LegionResponse legion = data.getLegion();

        return legion.getOwner().equals(legion.getOriginalOwner());
    }

    private void showRestoreArmyDialog(final MilitaryBuildingFragment2 view, final View root) {
        MilitaryBuildingResponse data = (MilitaryBuildingResponse) view.getTutorialArgs();
        final int restorePrice = data.getArmyRestorePrice();

        // Only the building_boosts button applies the restore. Any other button id does nothing,
        // and the dismiss listener then offers the restore again.
        RestoreArmyDialog dialog = RestoreArmyDialog.newInstance(root.getContext(), restorePrice, 0, 0, 500, "", false, true, new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog d, Bundle args, int buttonId) {
                switch (buttonId) {
                    case R.id.building_boosts:
                        applyArmyRestoreReward(view, restorePrice);
                        break;
                    default:
                        break;
                }
            }
        });

        // while the army is still not restored, offer the restore button again
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            public void onDismissed(DialogInterface dialog) {
                if (!isArmyRestored(view)) {
                    highlightButton(view, R.id.restore_army, new OnClickListener() {
                        public void onClick(View v) {
                            showRestoreArmyDialog(view, root);
                        }
                    });
                }
            }
        });

        dialog.show(view.getFragmentManager(), "RestoreArmyDialog");
    }

    /**
     * Order matters here: the legion is restored before the dialog's dismiss listener checks it,
     * so the restore button is not offered again. The price is posted as a negative amount of item
     * type 2.
     */
    private void applyArmyRestoreReward(MilitaryBuildingFragment2 view, int restorePrice) {
        restoreMilitaryBuilding(view);
        applyBuildingSpeedBoost();
        postRewards(new RewardItem[]{new RewardItem(2, -restorePrice)});

        view.clearTutorial();
        highlightButtonAndAdvance(view.getPresenter(), R.id.view_titlebar_button);
        nextTask();
    }

    /**
     * Sets filling degree 20 on the first idle AR building of the base's game state, so later
     * lookups skip it. If none is found, nothing is posted.
     */
    private void applyBuildingSpeedBoost() {
        AccountBuildingResponse city = findIdleArmyBuilding(gameState);
        if (city != null) {
            city.setFillingDegree(Integer.valueOf(20));
            postBuilding(city);
        }
    }

    // first "AR" building whose filling degree is still zero
    private AccountBuildingResponse findIdleArmyBuilding(GameStateResponse data) {
        // Null data or no match returns null. The callers then highlight nothing or skip the
        // boost.
        if (data != null) {
            for (AccountBuildingResponse item : data.getBuildings()) {
                if ("AR".equals(item.getType())) {
                    if (item.getFillingDegree().intValue() == 0) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the owner back to the original owner and passes the same data object to onDataUpdated,
     * so isArmyRestored then returns true.
     */
    private void restoreMilitaryBuilding(MilitaryBuildingFragment2 view) {
        MilitaryBuildingResponse data = (MilitaryBuildingResponse) view.getTutorialArgs();
        LegionResponse legion = data.getLegion();
        legion.setOwner(legion.getOriginalOwner());
        view.onDataUpdated(data);
    }

    /**
     * createVillageTutorial delegates here. An override must still return a BuildingNavigator,
     * because every villageTutorial cast above expects one.
     */
    protected BuildingNavigator createController(Context context, int type) {
        return new BuildingNavigator(context, type);
    }
}
