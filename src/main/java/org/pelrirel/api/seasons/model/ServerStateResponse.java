/*
 * Parses a JSON object of server-wide switches: many boolean flags for ads, offers, battles,
 * trading and other features, plus a version and a minimum client version. Only five values have
 * getters. The other flags are read with get(name), using the exact field name as the key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class ServerStateResponse extends GenericJson {
    /**
     * Each flag is a boxed Boolean, so an omitted flag is null rather than false, and callers must
     * treat null explicitly when deciding whether a feature is on.
     */
    @Key
    private Boolean adsStopped;
    @Key
    private Boolean battlesLocked;
    @Key
    private Boolean customRateDialogOff;
    @Key
    private Boolean dailyRewardOff;
    @Key
    private Boolean interstitialAdsStopped;
    @Key
    private Boolean isPremiumWidgetActive;
    @Key
    private Boolean loginOffersAdminOnly;
    @Key
    private Boolean loginOffersOff;
    @Key
    private Integer minClientVersion;
    @Key
    private Boolean paymentOffersAdminOnly;
    @Key
    private Boolean paymentOffersOff;
    @Key
    private Boolean piggyBankAdminOnly;
    @Key
    private Boolean piggyBankOff;
    @Key
    private Boolean purchaseOffersAdminOnly;
    @Key
    private Boolean purchaseOffersOff;
    @Key
    private Boolean rewardedAdsStopped;
    @Key
    private Boolean shouldShowArena;
    @Key
    private Boolean shouldStopItemUse;
    @Key
    private Boolean tradingPostLocked;
    @Key
    private Integer version;
    @Key
    private Boolean wheelOfFortuneOff;

    public Boolean getBattlesLocked() {
        return this.battlesLocked;
    }

    /**
     * The value is passed through from the server as sent; no comparison with a client version
     * happens in this class.
     */
    public Integer getMinClientVersion() {
        return this.minClientVersion;
    }

    public Boolean getShouldShowArena() {
        return this.shouldShowArena;
    }

    public Boolean getTradingPostLocked() {
        return this.tradingPostLocked;
    }

    public Integer getVersion() {
        return this.version;
    }

    @Override
    public ServerStateResponse set(String fieldName, Object value) {
        return (ServerStateResponse) super.set(fieldName, value);
    }

    @Override
    public ServerStateResponse clone() {
        return (ServerStateResponse) super.clone();
    }
}
