/*
 * Hands a random legion from those that LegionSelector collects to the true branch, which must be
 * a LegionAction for the legion to be set. With no such legion it returns the false branch and
 * sets no legion.
 */
package org.pelrirel.android.seasons.battle.tactic.select;

import java.util.List;
import java.util.Random;

import org.pelrirel.android.seasons.battle.tactic.deploy.LegionAction;
import org.pelrirel.android.seasons.combat.strategy.StrategyNode;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * This selector hands a random one of the matching legions to the true branch.
 * Without matching legions the false branch is taken.
 *
 */

public class ReinforcementSelector extends LegionSelector {
    private Random random;

    /**
     * The null side is never checked, because this class supplies its own decide.
     */
    public ReinforcementSelector() {
        super(null);
        random = new Random();
    }

    @Override
    public StrategyNode decide(Legion activeLegion, Battle context) {
        List<Legion> matchingLegions = collectMatchingLegions(activeLegion, context);
        int size = matchingLegions.size();
        StrategyNode selected = null;
        if (size > 0) {
            selected = trueBranch;
            if (selected instanceof LegionAction) {
                LegionAction action = ((LegionAction)selected);
                // With four matching legions, nextInt(4) picks an index from 0 to 3.
                Legion candidate = matchingLegions.get(random.nextInt(size));
                action.setLegion(candidate);
            }
        }else
            selected = falseBranch;
        return selected;
    }
}
