/*
 * Holds the JSON body of a premium-status reply. The google-http-client parser fills each @Key
 * field whose name matches a JSON key, and keeps any key with no matching field in the GenericJson
 * map. Only some fields have typed getters. The rest, such as bonuses, buildings or resources, are
 * still filled and can be read with get("bonuses"). Each getter returns null when its key was
 * absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

import java.util.List;

public final class PremiumResponse extends GenericJson {

    @Key
    private List<PremiumBonus> bonuses;

    @Key
    private List<AccountBuildingResponse> buildings;

    @Key
    private Integer currentLevel;

    @Key
    private Integer currentPoints;

    @Key
    private Integer diamonds;

    /**
     * Read from an RFC 3339 date-time string into the library's DateTime type; expirationDays is a
     * separate key and is not derived from it.
     */
    @Key
    private DateTime expiration;

    @Key
    private Integer expirationDays;

    @Key
    private String googlePlaySubscriptionId;

    @Key
    private Boolean isVivaAppsSubscriptionOff;

    @Key
    private SystemMessage message;

    /**
     * Declared with Object elements, so entries keep the parser's generic form rather than being
     * bound to a model class.
     */
    @Key
    private List<Object> packages;

    @Key
    private List<PremiumLevel> premiumLevels;

    @Key
    private PVETutorialData pveTutorial;

    @Key
    private ResourcesResponse resources;

    @Key
    private TutorialData tutorial;

    @Key
    private List<String> unlockedAchievements;

    @Key
    private VillageBoosterResponse villageBooster;

    @Key
    private VillageTutorialData villageTutorial;

    @Key
    private Integer virtualDiamonds;

    @Key
    private String vivaAppsSubscriptionId;

    /**
     * @return value or {@code null} for none
     */
    public Integer getCurrentLevel() {
        return currentLevel;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getCurrentPoints() {
        return currentPoints;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getDiamonds() {
        return diamonds;
    }

    /**
     * @return value or {@code null} for none
     */
    public DateTime getExpiration() {
        return expiration;
    }

    /**
     * @return value or {@code null} for none
     */
    public Integer getExpirationDays() {
        return expirationDays;
    }

    /**
     * @return value or {@code null} for none
     */
    public List<PremiumLevel> getPremiumLevels() {
        return premiumLevels;
    }

    @Override
    public PremiumResponse set(String fieldName, Object value) {
        return (PremiumResponse) super.set(fieldName, value);
    }

    @Override
    public PremiumResponse clone() {
        return (PremiumResponse) super.clone();
    }

}
