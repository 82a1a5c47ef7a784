/*
 * Gson-mapped reward entry read from a system message's JSON rewards array; any field missing from
 * the JSON stays 0.
 */
package org.pelrirel.android.seasons.view.messages;

import com.google.gson.annotations.SerializedName;

public class MessageRewardItem {

    @SerializedName("type")
    private int type;
    @SerializedName("turnsType")
    private int turnsType;
    @SerializedName("quantity")
    private int quantity;

    public int getType() {
        return type;
    }

    public int getTurnsType() {
        return turnsType;
    }

    public int getQuantity() {
        return quantity;
    }
}
