/*
 * Reports how many of each weapon kind were produced, one boxed Integer per JSON key, with getters
 * plus the usual set and copy that return this type.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class WeaponsReportResponse extends GenericJson {
    @Key
    private Integer bowsProduced;
    @Key
    private Integer heavyArmorsProduced;
    /**
     * The key is the field name as spelled, lightArmorsProduces, as is shieldsProduces below;
     * renaming either field would stop the payload's key from binding and leave the field null.
     */
    @Key
    private Integer lightArmorsProduces;
    @Key
    private Integer pikesProduced;
    @Key
    private Integer shieldsProduces;
    @Key
    private Integer siegePartsProduced;
    @Key
    private Integer swordsProduced;

    public Integer getBowsProduced() {
        return this.bowsProduced;
    }

    public Integer getHeavyArmorsProduced() {
        return this.heavyArmorsProduced;
    }

    public Integer getLightArmorsProduces() {
        return this.lightArmorsProduces;
    }

    public Integer getPikesProduced() {
        return this.pikesProduced;
    }

    public Integer getShieldsProduces() {
        return this.shieldsProduces;
    }

    public Integer getSiegePartsProduced() {
        return this.siegePartsProduced;
    }

    public Integer getSwordsProduced() {
        return this.swordsProduced;
    }

    public WeaponsReportResponse set(String fieldName, Object value) {
        return (WeaponsReportResponse) super.set(fieldName, value);
    }

    public WeaponsReportResponse copy() {
        return (WeaponsReportResponse) super.clone();
    }

}
