/*
 * Shows every VIP level's bonuses as groups of an animated expandable list. It builds one group
 * for each level 1 to 10 from the model's level list and gives each group an icon that depends on
 * whether the level is below, at or above the player's current level. A new adapter replaces the
 * old one on every refresh, and the current level's group is opened.
 */
package org.pelrirel.android.seasons.view.premium;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.PremiumActions;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.PremiumBonus;
import org.pelrirel.api.seasons.model.PremiumLevel;
import org.pelrirel.api.seasons.model.PremiumResponse;

public class VipBonusesFragment extends TabViewLayout<PremiumResponse,
		PremiumActions> {
	private AnimatedExpandableListView bonusList;
	private BonusGroupAdapter adapter;

	@Override
	public PremiumActions createController() {
		return createActions();
	}

	public PremiumActions createActions() {
		return new PremiumActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.vip_bonuses_view;
	}

	@Override
	protected void setupViews(View view) {
		resetScroll();
		bonusList = (AnimatedExpandableListView) view.findViewById(R.id.list);
	}

	@Override
	protected void refreshContent() {
		ArrayList<BonusGroup> bonuses = new ArrayList<BonusGroup>();
		// The level count is fixed at 10. model.getPremiumLevels() must hold at least 10 entries,
		// or the get call in addBonusGroups throws.
		addBonusGroups(bonuses, model.getCurrentLevel(), 10);
		adapter = new BonusGroupAdapter(bonuses);
		bonusList.setAdapter(adapter);
		// open the group of the current VIP level
		bonusList.expandGroup(model.getCurrentLevel() - 1, true);
	}

	/**
	 * i counts levels from 1 while the list is zero-based, so level i reads index i - 1. The level
	 * number is also placed into the group title string.
	 */
	private void addBonusGroups(List<BonusGroup> bonuses, int currentLevel,
								int levelsCount) {
		for (int i = 1; i <= levelsCount; i++) {
			PremiumLevel level = model.getPremiumLevels().get(i - 1);
			List<PremiumBonus> bonusList = level.getBonuses();
			int image = getBonusIconForLevel(i, currentLevel);
			String title = getString(R.string.vip_level_bonuses, i);
			bonuses.add(new BonusGroup(image, title, bonusList));
		}
	}

	/**
	 * The three branches cover every comparison, so the initial 0 is always replaced. For example,
	 * with current level 4, levels 1 to 3 get the inactive no-ribbon icon, level 4 gets the active
	 * one and levels 5 to 10 get the nothing icon.
	 */
	private int getBonusIconForLevel(int level, int currentLevel) {
		int resourceId = 0;
		if (level < currentLevel) {
			resourceId = PremiumIcons.getInactiveNoRibbonIcon(level);
		} else if (level == currentLevel) {
			resourceId = PremiumIcons.getActiveNoRibbonIcon(level);
		} else if (level > currentLevel) {
			resourceId = PremiumIcons.getInactiveNothingLevelIcon(level);
		}
		return resourceId;
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}
}
