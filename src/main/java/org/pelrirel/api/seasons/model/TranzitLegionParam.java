/*
 * Describes one legion transit on a grid: current location, destination and origin coordinates, a
 * turn count, the legion identifiers as strings and a per-turn list of TranzitLegionParamsByTurn
 * segments. JSON fills the fields by name; origin and legions have no getter and are reached
 * through the inherited map view by key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.util.Data;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class TranzitLegionParam extends GenericJson {

    static {
        // Calls the library once at class load for the null placeholder of the nested element
        // type; the result is not kept.
        Data.nullOf(TranzitLegionParamsByTurn.class);
    }

    @Key
    private Integer locationX;
    @Key
    private Integer locationY;
    @Key
    private Integer destinationX;
    @Key
    private Integer destinationY;
    @Key
    private Integer originX;
    @Key
    private Integer originY;
    @Key
    private Integer turns;
    @Key
    private List<String> legions;
    @Key
    private List<TranzitLegionParamsByTurn> paramsByTurn;

    public Integer getLocationX() {
        return locationX;
    }

    public Integer getLocationY() {
        return locationY;
    }

    public Integer getDestinationX() {
        return destinationX;
    }

    public Integer getDestinationY() {
        return destinationY;
    }

    public Integer getTurns() {
        return turns;
    }

    public List<TranzitLegionParamsByTurn> getParamsByTurn() {
        return paramsByTurn;
    }

    public TranzitLegionParam set(String fieldName, Object value) {
        return (TranzitLegionParam) super.set(fieldName, value);
    }

    public TranzitLegionParam copy() {
        return (TranzitLegionParam) super.clone();
    }

}
