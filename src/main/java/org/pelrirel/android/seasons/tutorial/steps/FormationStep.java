/*
 * Guides arena formation setup. On the arena main or leaderboard tab it arms the parent's first
 * tab with its hint set hidden, and touching that tab clears the parent's tutorial. On the
 * formation tab it scrolls to and hints the attack formation button while there are no attacking
 * legions. Otherwise it picks the defence button while there are no defending legions, and ends
 * the step once both counts are positive. Returning to the village only clears the hint.
 */
package org.pelrirel.android.seasons.tutorial.steps;

import android.view.MotionEvent;
import android.view.View;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.arena.ArenaFormationTab;
import org.pelrirel.android.seasons.view.arena.ArenaLeaderboardFragment;
import org.pelrirel.android.seasons.view.arena.ArenaMainTab;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.BrawStatisticResponse;

public class FormationStep extends GuideStep {

    private BaseViewFragment tabPage;

    @Override
    public void applyToVillage(GameStateView view) {
        resetPage();
    }

    @Override
    public void apply(BaseViewFragment page) {
        // Drops any timeout left from the previous page before handling the new one.
        cancelPending();
        if (page instanceof ArenaMainTab || page instanceof ArenaLeaderboardFragment) {
            handleTab(page);
        } else if (page instanceof ArenaFormationTab) {
            BrawStatisticResponse arenaResponse = (BrawStatisticResponse) ((ArenaFormationTab) page).getTutorialArgs();
            // Example: 0 attacking and 0 defending legions picks the attack button first, and 2
            // and 0 picks defence. A null response ends the step.
            if (arenaResponse != null && arenaResponse.getAttackingLegionsCount() <= 0) {
                page.scrollToViewOnLayout(R.id.attack_formation_btn);
                tapButton(page, R.id.attack_formation_btn);
            } else if (arenaResponse != null && arenaResponse.getDefendingLegionsCount() <= 0) {
                page.scrollToViewOnLayout(R.id.defence_formation_btn);
                tapButton(page, R.id.defence_formation_btn);
            } else {
                finishStep();
            }
        }
    }

    private void handleTab(BaseViewFragment tab) {
        // The tab's parent must be a BaseViewFragment. It is kept so that the tab touch can clear
        // its tutorial later.
        tabPage = (BaseViewFragment) tab.getParentFragment();
        View view = tabPage.getView();
        if (view != null) {
            tapButtonIfVisible(tabPage, R.id.tab_1, false, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.setOnTouchListener(null);
                    dismissTabPage();
                    return false;
                }
            });
            view.requestLayout();
        }
    }

    private void dismissTabPage() {
        if (tabPage != null) {
            tabPage.clearTutorial();
            tabPage = null;
        }
    }

    /**
     * Also drops the stored parent page, so a later touch cannot clear a stale one.
     */
    @Override
    public void reset() {
        super.reset();
        tabPage = null;
    }
}
