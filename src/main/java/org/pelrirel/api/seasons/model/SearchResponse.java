/*
 * Parses a search reply whose single players key holds an array of player objects. getPlayers
 * returns the parsed list itself, or null when the key is absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class SearchResponse extends GenericJson {
    @Key
    private List<PlayerResponse> players;

    public List<PlayerResponse> getPlayers() {
        return this.players;
    }

    @Override
    public SearchResponse set(String fieldName, Object value) {
        return (SearchResponse) super.set(fieldName, value);
    }

    @Override
    public SearchResponse clone() {
        return (SearchResponse) super.clone();
    }
}
