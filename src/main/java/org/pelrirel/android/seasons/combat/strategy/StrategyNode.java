/*
 * Empty base type for the decision-tree nodes the resolver walks.
 */
package org.pelrirel.android.seasons.combat.strategy;

public abstract class StrategyNode {
}
