/*
 * Read-only view of a profile JSON reply, where each @Key field receives the JSON value stored
 * under its own field name.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class FirebaseProfileResponse extends GenericJson {
    @Key
    private String accountFrameImage;
    @Key
    private String accountImage;
    @Key
    private String accountKeyString;
    @Key
    private String accountName;
    /**
     * allianceKeyString has no getter; its value is still parsed and can be read through the
     * GenericJson map with get("allianceKeyString").
     */
    @Key
    private String allianceKeyString;
    @Key
    private String allianceName;
    /**
     * reported is a Boolean, so a payload without the key leaves it null rather than false.
     */
    @Key
    private Boolean reported;

    public String getAccountFrameImage() {
        return this.accountFrameImage;
    }

    public String getAccountImage() {
        return this.accountImage;
    }

    public String getAccountKeyString() {
        return this.accountKeyString;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAllianceName() {
        return this.allianceName;
    }

    public Boolean getReported() {
        return this.reported;
    }

    public FirebaseProfileResponse set(String fieldName, Object value) {
        return (FirebaseProfileResponse) super.set(fieldName, value);
    }

    /**
     * The cast relies on super.clone() returning an instance of this class.
     */
    public FirebaseProfileResponse copy() {
        return (FirebaseProfileResponse) super.clone();
    }
}
