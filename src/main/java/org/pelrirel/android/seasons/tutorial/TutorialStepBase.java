/*
 * Base for attack tutorials whose navigator is an AttackNavigator. highlightConquerButton blocks
 * the other village buttons and highlights the conquer button, and bindFooterButtons then steps
 * through the attack screens by type. The set-army screen opens the weather battle, the weather
 * battle opens the battle, the battle dialog's dismissal opens the report, and the report's attack
 * button is left to the subclass through onAttackClick.
 */
package org.pelrirel.android.seasons.tutorial;

import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.battle.formation.BattleWaitController;
import org.pelrirel.android.seasons.tooltip.dialog.DelayedDismissDialog;
import org.pelrirel.android.seasons.navigation.AttackNavigator;
import org.pelrirel.android.seasons.view.battle.BattleReportFragment;
import org.pelrirel.android.seasons.view.battle.SetArmyView;
import org.pelrirel.android.seasons.view.battle.WeatherBattleView;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;

public abstract class TutorialStepBase<C extends AttackNavigator> extends TutorialBase<C> {

	/**
	 * Created on the first battle dialog and reused for every later one.
	 */
	private BattleWaitController helper;

	/**
	 * Blocks the village buttons and highlights the conquer button.
	 *
	 * @param v
	 *            GameStateView of the village
	 */
	protected void highlightConquerButton(final GameStateView v) {
		v.highlightBuilding((AccountBuildingResponse) null);
		// Blocking and highlighting need the inflated layout; when getView() is null the step
		// does nothing.
		if (v.getView() != null) {
			blockTouchOn(v.getView(), R.id.messages_new, R.id.btn_alliances_village,
					R.id.btn_inventory_village, R.id.btn_profile,
					R.id.btn_achivements_village, R.id.btn_questions_village,
					R.id.settings_new);
			highlightButton(v, R.id.btn_conquer, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((AttackNavigator) villageTutorial).openInitiateAttack();
				}
			});
		}
	}

	/**
	 * Use this method to bind the footer button(s) for the current view
	 *
	 * @param tutorial
	 *            View that can display tutorial highlights
	 * @param parent
	 *            View holding the widgets of the tutorial view
	 */
	protected void bindFooterButtons(final TutorialView tutorial, View parent) {
		if (tutorial instanceof SetArmyView) {
			highlightButton(tutorial, R.id.footer_button_attack,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((AttackNavigator) villageTutorial).openWeatherBattle();
						}
					});
			// Touches on the two title bar buttons are blocked while the attack button is
			// highlighted.
			blockTouchOn(parent, new int[] { R.id.view_titlebar_button,
					R.id.view_titlebar_up_one_level });
		} else if (tutorial instanceof WeatherBattleView) {
			highlightButton(tutorial, R.id.footer_button_attack,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							((AttackNavigator) villageTutorial).openBattle();
						}
					});
		} else if (tutorial instanceof DelayedDismissDialog) {
			// The dialog gets no highlighted button; its dismissal opens the battle report, and
			// helper binds it to parent.
			clearHighlight();
			DelayedDismissDialog dialog = (DelayedDismissDialog) tutorial;
			dialog.setContentListener(new DelayedDismissDialog.DismissListener() {
				@Override
				public void onDismiss() {
					((AttackNavigator) villageTutorial).openBattleReport();
				}
			});
			if (helper == null) {
				helper = new BattleWaitController();
			}
			helper.bindBattleView(dialog, parent);
		} else if (tutorial instanceof BattleReportFragment) {
			// Flee is blocked, and the attack button defers to the subclass.
			blockTouchOn(parent, R.id.flee_button);
			highlightButton(tutorial, R.id.footer_button_attack,
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							onAttackClick((BattleReportFragment) tutorial);
						}
					});
		}
	}

	/**
	 * Called when the highlighted attack button on the battle report is clicked.
	 */
	protected abstract void onAttackClick(BattleReportFragment view);

}
