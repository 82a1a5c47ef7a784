/*
 * Provides the shared grid and column logic that concrete legion modifiers build on, delegating
 * all position math to CombatMath, and default versions of the CombatModifier methods. describe
 * first refreshes rowIndex, columnIndex and groupIndex for the wrapped legion and the given side,
 * then passes an empty list to the subclass's appendDetails. computeModifier compares this
 * legion's column with the opponent's column, read from the opposite side. arrangeLegions places
 * the active legions of one side into a 3 by 5 grid by row and column.
 */
package org.pelrirel.android.seasons.combat.modifier;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.combat.calc.CombatMath;
import org.pelrirel.api.seasons.model.Battle;
import org.pelrirel.api.seasons.model.Legion;

/**
 * Base class for legion-specific combat modifiers. Contains common utilities
 * for arranging legions on the battlefield grid, matching attack/defense
 * lines, and converting positional indexes.
 */
public abstract class AbstractLegionModifier implements CombatModifier {

    /**
     * The legion evaluated by every method here, set by the constructor.
     */
    protected Legion legion;
    /**
     * These three fields hold the positions from the most recent describe call and are zero before
     * the first one.
     */
    protected int rowIndex;
    protected int columnIndex;
    protected int groupIndex;

    public AbstractLegionModifier(Legion legion) {
        this.legion = legion;
    }

    @Override
    public List<String> describe(Battle battle, boolean isAttacking) {
        // Must run before appendDetails so that subclasses read positions computed for this side
        // rather than stale ones.
        updateIndices(isAttacking);
        List<String> details = new ArrayList<String>();
        appendDetails(details, battle, isAttacking);
        return details;
    }

    @Override
    public float computeModifier(Legion opponent, Battle battle, boolean isAttacking) {
        int own = getColumn(legion, isAttacking);
        int opp = getColumn(opponent, !isAttacking);
        // Gives 1.0 when the opponent stands in the inverted column of this legion, otherwise
        // 0.75.
        return matches(own, opp) ? 1.0f : 0.75f;
    }

    @Override
    public float getMultiplier(Battle battle, boolean isAttacking) {
        // Ignores the battle and the side, so a defending legion always gets 2.0.
        return legion.getIsDefending() ? 2.0f : 1.0f;
    }

    // -- Formation / coordinate helpers ----------------------------------------

    protected Legion[][] arrangeLegions(List<Legion> side, boolean isSide1) {
        // getRow must return 0 to 2 and getColumn 0 to 4, or the assignment throws
        // ArrayIndexOutOfBoundsException. When two legions share a cell, the later one in list
        // order wins. Cells of inactive or absent legions stay null.
        Legion[][] g = new Legion[3][5];
        for (Legion l : side) {
            if (isActive(l)) {
                int str = getRow(l, isSide1);
                int spd = getColumn(l, isSide1);
                g[str][spd] = l;
            }
        }
        return g;
    }

    protected List<Legion> getSideLegions(Battle b, boolean isSide1) {
        return isSide1 ? b.getAttackingArmy() : b.getDefendingArmy();
    }

    protected List<Legion> getOpposingLegions(Battle b, boolean isSide1) {
        // Side 1 faces the defenders plus any allowed fortifications, while the other side faces
        // the attacking army.
        return isSide1 ? getAllLegions(b) : b.getAttackingArmy();
    }

    protected List<Legion> getAllLegions(Battle b) {
        List<Legion> list = new ArrayList<Legion>();
        List<Legion> defenders = b.getDefendingArmy();
        list.addAll(defenders);
        // Fortifications are added only when a subclass overrides allowsReserve to return true,
        // and a null fortification list is skipped.
        if (allowsReserve()) {
            List<Legion> fort = b.getFortifications();
            if (fort != null) {
                list.addAll(fort);
            }
        }
        return list;
    }

    protected boolean allowsReserve() {
        return false;
    }

    // -- Internal state sync ----------------------------------------------------

    private void updateIndices(boolean isSide1) {
        rowIndex = getRow(legion, isSide1);
        columnIndex = getColumn(legion, isSide1);
        // The group is the inverted column, which is the column an opponent must occupy for
        // matches to succeed.
        groupIndex = getGroup(columnIndex);
    }

    // -- Status and tier validators --------------------------------------------

    protected boolean isActive(Legion l) {
        return CombatMath.isActive(l);
    }

    /**
     * Also returns true for a zero-length array.
     */
    protected boolean isEmpty(Legion[] side) {
        for (Legion l : side) {
            if (l != null) return false;
        }
        return true;
    }

    protected boolean isValidTier(int t) {
        return t == 2 || t == 1 || t == 3;
    }

    protected boolean isOutOfTier(int t) {
        return !isValidTier(t);
    }

    // -- Positional arithmetic -------------------------------------------------

    protected boolean matches(int own, int opp) {
        return opp == CombatMath.invertIndex(own);
    }

    protected int getRow(Legion l, boolean isSide1) {
        return CombatMath.getPower(l, isSide1);
    }

    protected int getColumn(Legion l, boolean isSide1) {
        return CombatMath.getDefense(l, isSide1);
    }

    protected int getGroup(int col) {
        return CombatMath.invertIndex(col);
    }

    // -- Abstract extension point ----------------------------------------------

    /** Subclasses populate this list with modifier description lines. */
    protected abstract void appendDetails(List<String> details, Battle battle, boolean isSide1);
}
