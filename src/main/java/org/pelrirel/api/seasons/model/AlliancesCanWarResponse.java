package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * List of alliances that can enter in war
 */
public final class AlliancesCanWarResponse extends GenericJson {

	/**
	 * Alliances that can enter in war
	 */
	@Key
	private List<AllianceCanWarResponse> alliancesCanWar;

	/**
	 * Unlike the other list holders, this class has no static block registering the element type.
	 */
	public List<AllianceCanWarResponse> getAlliancesCanWar() {
		return alliancesCanWar;
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public AlliancesCanWarResponse putField(String fieldName, Object value) {
		return (AlliancesCanWarResponse) super.set(fieldName, value);
	}

	public AlliancesCanWarResponse copy() {
		return (AlliancesCanWarResponse) super.clone();
	}
}
