/*
 * Holds one offer from an offer list as parsed by GenericJson: scalar offer attributes, a list of
 * PurchaseItem entries and a separate mainPurchaseItem. Parsing fills the @Key fields by JSON key
 * name and keeps unrecognised keys in the inherited map. Typed setters exist for the expiry, the
 * limited-time flag, the offer type and the main item, and each returns this so they chain. Other
 * fields change only through set.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class PurchaseOffer extends GenericJson {
    @JsonString
    @Key
    private Long expireTimeMillis;
    @Key
    private Boolean irrational;
    @Key
    private Boolean limitedTimeOffer;
    @Key
    private String offerImage;
    @Key
    private String offerName;
    @Key
    private Integer offerType;
    @Key
    private String packageId;
    /**
     * Null when the key is absent. A JSON null entry inside the array is represented by the
     * library's null marker for PurchaseItem, which Data.isNull detects, so test entries with
     * Data.isNull rather than == null.
     */
    @Key
    private List<PurchaseItem> purchaseItems;
    @Key
    private String totalValue;
    @Key
    private String totalValueFood;
    @Key
    private String totalValueResources;
    @Key
    private String valueOfPackageId;
    @Key
    private String description;
    @Key
    private Integer oldPrice;
    @Key
    private Integer trackId;
    @Key
    private Integer trackPrice;
    @Key
    private Boolean vivaAppsAvailable;
    @Key
    private String vivaAppsId;
    @Key
    private PurchaseItem mainPurchaseItem;
    @Key
    private Boolean isNewlyGeneratedOffer;

    static {
        // Builds and caches the library's null-marker instance of PurchaseItem when this class is
        // initialised. The parser hands out that cached instance wherever a JSON null stands for a
        // PurchaseItem.
        Data.nullOf(PurchaseItem.class);
    }

    public final Long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    public final PurchaseOffer setExpireTimeMillis(Long expireTimeMillis) {
        this.expireTimeMillis = expireTimeMillis;
        return this;
    }

    public final Boolean getIrrational() {
        return irrational;
    }

    public final Boolean getLimitedTimeOffer() {
        return limitedTimeOffer;
    }

    public final PurchaseOffer setLimitedTimeOffer(Boolean limitedTimeOffer) {
        this.limitedTimeOffer = limitedTimeOffer;
        return this;
    }

    /**
     * Parsed as an object separate from the entries of purchaseItems; nothing here links the two.
     */
    public final PurchaseItem getMainPurchaseItem() {
        return mainPurchaseItem;
    }

    public final PurchaseOffer setMainPurchaseItem(PurchaseItem mainPurchaseItem) {
        this.mainPurchaseItem = mainPurchaseItem;
        return this;
    }

    public final String getOfferImage() {
        return offerImage;
    }

    public final String getOfferName() {
        return offerName;
    }

    public final Integer getOfferType() {
        return offerType;
    }

    public final PurchaseOffer setOfferType(Integer offerType) {
        this.offerType = offerType;
        return this;
    }

    public final String getPackageId() {
        return packageId;
    }

    public final List<PurchaseItem> getPurchaseItems() {
        return purchaseItems;
    }

    public final String getTotalValue() {
        return totalValue;
    }

    public final String getTotalValueFood() {
        return totalValueFood;
    }

    public final String getTotalValueResources() {
        return totalValueResources;
    }

    public final String getValueOfPackageId() {
        return valueOfPackageId;
    }

    @Override
    public final PurchaseOffer set(String fieldName, Object value) {
        return (PurchaseOffer) super.set(fieldName, value);
    }

    @Override
    public final PurchaseOffer clone() {
        return (PurchaseOffer) super.clone();
    }
}
