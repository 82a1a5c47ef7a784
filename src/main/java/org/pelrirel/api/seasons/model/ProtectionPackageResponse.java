/*
 * Carries three Long countdowns, one per package size (big, medium, small), each sent as a quoted
 * JSON string. Setters return this so the three values can be chained. Only the small one has a
 * typed getter; the others are read through get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class ProtectionPackageResponse extends GenericJson {

    @JsonString
    @Key
    private Long timeLeftTillBigPurchasedIsAvailable;

    @JsonString
    @Key
    private Long timeLeftTillMediumPurchasedIsAvailable;

    @Key
    @JsonString
    private Long timeLeftTillSmallPurchasedIsAvailable;

    public ProtectionPackageResponse setTimeLeftTillBigPurchasedIsAvailable(Long timeLeftTillBigPurchasedIsAvailable) {
        this.timeLeftTillBigPurchasedIsAvailable = timeLeftTillBigPurchasedIsAvailable;
        return this;
    }

    public ProtectionPackageResponse setTimeLeftTillMediumPurchasedIsAvailable(Long timeLeftTillMediumPurchasedIsAvailable) {
        this.timeLeftTillMediumPurchasedIsAvailable = timeLeftTillMediumPurchasedIsAvailable;
        return this;
    }

    public Long getTimeLeftTillSmallPurchasedIsAvailable() {
        return timeLeftTillSmallPurchasedIsAvailable;
    }

    public ProtectionPackageResponse setTimeLeftTillSmallPurchasedIsAvailable(Long timeLeftTillSmallPurchasedIsAvailable) {
        this.timeLeftTillSmallPurchasedIsAvailable = timeLeftTillSmallPurchasedIsAvailable;
        return this;
    }

    @Override
    public ProtectionPackageResponse set(String fieldName, Object value) {
        return (ProtectionPackageResponse) super.set(fieldName, value);
    }

    @Override
    public ProtectionPackageResponse clone() {
        return (ProtectionPackageResponse) super.clone();
    }

}
