/*
 * Drives the battle tutorial step that leads the player from an enemy legion to the attack button.
 * The first bind hides and disables the wait, defend, surrender and multiple-actions controls. It
 * then leaves the rest to the first global layout, which calls bindBattle again with layoutDone
 * set. On later binds, while the battle has no result, the tutorial points at the first targetable
 * enemy legion and accepts a click only on that slot. A position 2 or 3 click there moves the step
 * to the attack button, while a position 6 click there, or a click on the attack button, ends the
 * tutorial.
 */
package org.pelrirel.android.seasons.battle.formation;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.battle.BattleFragment2;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleResponse;

public class BattleWaitController {

	/**
	 * Set on the first global layout; until then bindBattleView only registers listeners.
	 */
	private boolean layoutDone;
	/**
	 * Enemy slot id, or the attack button id, that the tutorial points at; -1 once the tutorial
	 * has ended.
	 */
	private int selectedSlot;

	public void bindBattle(BattleFragment2 fragment) {
		View v = fragment.getView();
		if (v != null) {
			bindBattleView(fragment, v);
		}
	}

	public void bindBattleView(final BattleFragment2 fragment, View v) {
		BattleResponse model = (BattleResponse) fragment.getTutorialArgs();
		final View wait = v.findViewById(R.id.img_wait);
		wait.setEnabled(false);
		wait.setVisibility(View.INVISIBLE);
		final View defend = v.findViewById(R.id.img_defend);
		defend.setEnabled(false);
		defend.setVisibility(View.INVISIBLE);
		final View surrender = v.findViewById(R.id.img_surrender);
		surrender.setEnabled(false);
		surrender.setVisibility(View.INVISIBLE);
		final View two = v.findViewById(R.id.multiple_actions);
		two.setEnabled(false);
		two.setVisibility(View.INVISIBLE);
		final View attack = v.findViewById(R.id.img_attacks);
		BattleFormationLayout enemy = (BattleFormationLayout) v
				.findViewById(R.id.enemy_army_container);
		BattleFormationLayout pLayout = (BattleFormationLayout) v
				.findViewById(R.id.player_army_container);
		if (!layoutDone) {
			observeLayout(fragment, pLayout);
			// One listener is shared by all three buttons, but only the attack id does anything;
			// defend and surrender clicks are ignored.
			View.OnClickListener listener = createClickListener(fragment);
			attack.setOnClickListener(listener);
			defend.setOnClickListener(listener);
			surrender.setOnClickListener(listener);
		} else if (model.getResult() == null) {
			// -1 means no enemy line is selected yet, so a target legion is looked up; otherwise
			// the current step is shown again.
			if (enemy.getCurrentSelectedLine() == -1) {
				BattleLegionResponse legion = findAvailableLegion(model);
				if (legion != null) {
					// slot of the legion in the enemy formation
					int start = (2 - legion.getDefensiveX()) * 5;
					// Example: defensiveX 1 and defensiveY 3 give start 5 and slot 4 - 3 + 5 = 6.
					selectedSlot = 4 - legion.getDefensiveY() + start;
					fragment.showStep(selectedSlot);
					v.requestLayout();
					enemy.setOnFormationClickListener(createFormationListener(
							fragment, selectedSlot));
				}
			} else {
				fragment.showStep(selectedSlot);
				v.requestLayout();
			}

		} else {
			// A battle result means the battle has finished, so the tutorial is removed.
			fragment.clearTutorial();
		}
	}

	private BattleFormationLayout.FormationClickListener createFormationListener(
			final BattleFragment2 fragment, final int selectedSlot) {
		return new BattleFormationLayout.FormationClickListener() {
			@Override
			public void onFormationClick(View view, BattleLegionResponse legion,
					int count, int position) {
				switch (position) {
				case 2:
				case 3:

					// The captured slot shadows the field; only a click on that exact view is
					// forwarded, and other clicks are dropped.
					if (selectedSlot == view.getId()) {
						BattleWaitController.this.selectedSlot = R.id.img_attacks;
						fragment.showStep(R.id.img_attacks);
						fragment.onFormationItemClick(view, legion, count,
								position);
					}
					break;
				case 6:
					if (selectedSlot == view.getId()) {
						fragment.onFormationItemClick(view, legion, count,
								position);
						fragment.clearTutorial();
						BattleWaitController.this.selectedSlot = -1;
					}
					break;
				}
			}
		};
	}

	private View.OnClickListener createClickListener(final BattleFragment2 fragment) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.img_attacks:
					fragment.onClick(v);
					fragment.clearTutorial();
					selectedSlot = -1;
					break;

				default:
					break;
				}
			}
		};
	}

	/**
	 * Finds the first legion that is a target, not disabled and has units left.
	 */
	private BattleLegionResponse findAvailableLegion(BattleResponse model) {
		// Copies the defending army, when it is present and not empty; an empty list makes the
		// method return null.
		List<BattleLegionResponse> list = new LinkedList<BattleLegionResponse>();
		if (model.getBattleProgress().getDefendingArmy() != null && model.getBattleProgress().getDefendingArmy().size() > 0) {
			list.addAll(model.getBattleProgress().getDefendingArmy());
		}

		BattleLegionResponse available = null;
		for (BattleLegionResponse bl : list) {
			// A legion qualifies only if its key is in the targets, it is not defeated and it
			// still has units; the first match in list order wins.
			if (model.getBattleProgress().getTargets().contains(bl.getKeyString())) {
				if (!bl.getIsDefeated()) {
					if (bl.getUnitCount() > 0) {
						available = bl;
						break;
					}
				}
			}
		}

		return available;
	}

	private void observeLayout(final BattleFragment2 fragment,
			final BattleFormationLayout formationLayout) {
		if (!layoutDone && fragment.getView() != null) {
			fragment.getView().getViewTreeObserver()
					.addOnGlobalLayoutListener(
							new ViewTreeObserver.OnGlobalLayoutListener() {
								@SuppressWarnings("deprecation")
								@Override
								public void onGlobalLayout() {
									// Set before calling bindBattle so that the call takes the
									// layout-done branch instead of adding another listener.
									layoutDone = true;
									formationLayout.setStartIds(100);
									bindBattle(fragment);
									if (DeviceUtils.isJellyBeanOrLater()) {
										fragment.getView()
												.getViewTreeObserver()
												.removeOnGlobalLayoutListener(
														this);
									} else {
										fragment.getView()
												.getViewTreeObserver()
												.removeGlobalOnLayoutListener(
														this);
									}
								}
							});
		}
	}
}
