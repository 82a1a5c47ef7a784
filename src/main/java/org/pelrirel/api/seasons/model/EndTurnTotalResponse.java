/*
 * Holds a parsed pair of integers, quantity and type, from a JSON object; either stays null when
 * its key is absent, and setField and copy return this type.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class EndTurnTotalResponse extends GenericJson {
    @Key
    private Integer quantity;
    @Key
    private Integer type;

    public Integer getQuantity() {
        return this.quantity;
    }

    public Integer getType() {
        return this.type;
    }

    public EndTurnTotalResponse setField(String fieldName, Object value) {
        return (EndTurnTotalResponse) super.set(fieldName, value);
    }

    public EndTurnTotalResponse copy() {
        return (EndTurnTotalResponse) super.clone();
    }
}
