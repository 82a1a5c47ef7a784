/*
 * Gson target for the JSON body of an alliance message, with each field bound to its JSON key and
 * exposed only through getters. The list fragment parses pending-invitation bodies into it and
 * reads just the alliance name.
 */
package org.pelrirel.android.seasons.view.messages;

import com.google.gson.annotations.SerializedName;

public class AllianceMessageInfo {
    @SerializedName("hasAlliance")
    private boolean hasAlliance;
    @SerializedName("senderName")
    private String senderName;
    @SerializedName("allianceName")
    private String allianceName;
    @SerializedName("allianceKeyString")
    private String allianceKeyString;

    public boolean getHasAlliance() {
        return hasAlliance;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public String getAllianceKeyString() {
        return allianceKeyString;
    }
}
