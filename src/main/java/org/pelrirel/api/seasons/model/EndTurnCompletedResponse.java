/*
 * Wraps the outcome of ending a turn: four nested replies (the end-turn report, the game state,
 * the PVE map and a tracker) beside an isSuccess flag. Each getter returns the nested object held
 * in its field, or null when the JSON lacked that key.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class EndTurnCompletedResponse extends GenericJson {

    @Key
    private EndTurnReportResponse endTurnReportResponse;

    @Key
    private GameStateResponse gameStateResponse;

    /**
     * This flag is separate from the isSuccess inside EndTurnReportResponse; each is read from its
     * own JSON object.
     */
    @Key
    private Boolean isSuccess;

    @Key
    private PVEMapResponse pveMapResponse;

    @Key
    private EndTurnTrackerResponse trackerResponse;

    public EndTurnReportResponse getEndTurnReportResponse() {
        return endTurnReportResponse;
    }

    public GameStateResponse getGameStateResponse() {
        return gameStateResponse;
    }

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public PVEMapResponse getPveMapResponse() {
        return pveMapResponse;
    }

    public EndTurnTrackerResponse getTrackerResponse() {
        return trackerResponse;
    }

    /**
     * The cast assumes super.set(name, value) returns this type.
     */
    public EndTurnCompletedResponse set(String name, Object value) {
        return (EndTurnCompletedResponse) super.set(name, value);
    }

    /**
     * All copy paths in this class end here. The cast requires super.clone() to return an
     * EndTurnCompletedResponse.
     */
    public EndTurnCompletedResponse copy() {
        return (EndTurnCompletedResponse) super.clone();
    }
}
