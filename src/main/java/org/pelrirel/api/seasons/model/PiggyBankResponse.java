/*
 * Models a piggy bank offer reply. It holds an offer id, name, info text, expiry time, promotion
 * and availability flags, and two reward lists. It also carries the shared message, resource,
 * tutorial, building and achievement fields used by other responses in this package. Fields bind
 * to JSON by name, and list elements are built from their declared types: DailyRewardItem for
 * rewards and VisualItemResponse for rewardItems.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class PiggyBankResponse extends GenericJson {

    @Key
    private SystemMessage message;
    @Key
    private ResourcesResponse resources;
    @Key
    private VillageBoosterResponse villageBooster;
    @Key
    private TutorialData tutorial;
    @Key
    private VillageTutorialData villageTutorial;
    @Key
    private PVETutorialData pveTutorial;
    @Key
    private List<AccountBuildingResponse> buildings;
    @Key
    private List<String> unlockedAchievements;

    @Key
    private String offerId;
    @Key
    private String info;
    @Key
    private String name;
    @Key
    private List<DailyRewardItem> rewards;
    @JsonString
    @Key
    private Long expireTime;
    @Key
    private String vivaAppsId;
    @Key
    private Boolean vivaAppsAvailable;
    @Key
    private Boolean promotionActive;
    @Key
    private List<VisualItemResponse> rewardItems;

    static {
        // Data.nullOf names the DailyRewardItem class when this class loads, and the returned
        // placeholder is discarded.
        Data.nullOf(DailyRewardItem.class);
    }

    @Override
    public PiggyBankResponse clone() {
        return (PiggyBankResponse) super.clone();
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getOfferId() {
        return offerId;
    }

    public Boolean getPromotionActive() {
        return promotionActive;
    }

    public List<VisualItemResponse> getRewardItems() {
        return rewardItems;
    }

    @Override
    public PiggyBankResponse set(String fieldName, Object value) {
        return (PiggyBankResponse) super.set(fieldName, value);
    }
}
