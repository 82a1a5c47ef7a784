/*
 * Groups the bounties and arena tickets for one battle type against an opponent, parsed from JSON;
 * OpponentResponse holds one instance for field battles and one for sieges.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class OpponentBattleInfo extends GenericJson {
    /**
     * All six values are nullable Integer wrappers left null when the key is missing, so summing
     * bounties needs a null check before unboxing.
     */
    @Key
    private Integer goldBounty;
    @Key
    private Integer ironBounty;
    @Key
    private Integer pointsBounty;
    @Key
    private Integer stoneBounty;
    @Key
    private Integer ticketsForArena;
    @Key
    private Integer woodBounty;

    @Override
    public OpponentBattleInfo clone() {
        return (OpponentBattleInfo) super.clone();
    }

    @Override
    public OpponentBattleInfo set(String fieldName, Object value) {
        return (OpponentBattleInfo) super.set(fieldName, value);
    }

    public Integer getGoldBounty() {
        return this.goldBounty;
    }

    public Integer getIronBounty() {
        return this.ironBounty;
    }

    public Integer getPointsBounty() {
        return this.pointsBounty;
    }

    public Integer getStoneBounty() {
        return this.stoneBounty;
    }

    public Integer getTicketsForArena() {
        return this.ticketsForArena;
    }

    public Integer getWoodBounty() {
        return this.woodBounty;
    }
}
