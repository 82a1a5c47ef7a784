package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Wrapper that groups several nested responses. Each one may be null independently, so callers
 * must check each before use.
 */
public final class EndTurnCompletedResponse extends b_2 {

    @o
    private EndTurnReportResponse endTurnReportResponse;

    @o
    private GameStateResponse gameStateResponse;

    @o
    private Boolean isSuccess;

    @o
    private PVEMapResponse pveMapResponse;

    @o
    private EndTurnTrackerResponse trackerResponse;

    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String name, Object value) {
        return set(name, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String name, Object value) {
        return set(name, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public EndTurnReportResponse getEndTurnReportResponse() {
        return endTurnReportResponse;
    }

    public GameStateResponse getGameStateResponse() {
        return gameStateResponse;
    }

    /**
     * Boxed Boolean. Null is a separate state from false, and unboxing null throws
     * NullPointerException.
     */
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
     * The cast assumes super.b(name, value) returns this type.
     */
    public EndTurnCompletedResponse set(String name, Object value) {
        return (EndTurnCompletedResponse) super.b(name, value);
    }

    /**
     * All copy paths in this class end here. The cast requires super.b() to return an
     * EndTurnCompletedResponse.
     */
    public EndTurnCompletedResponse copy() {
        return (EndTurnCompletedResponse) super.b();
    }
}
