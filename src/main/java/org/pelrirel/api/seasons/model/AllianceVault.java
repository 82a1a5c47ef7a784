/*
 * Holds the gold, iron, stone and wood amounts in an alliance vault. GenericJson fills each @Key
 * field from the JSON key of the same name, and each getter returns null when that key was absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Alliance vault information
 */
public final class AllianceVault extends GenericJson {

	/**
	 * Alliance vault gold
	 */
	@Key
	private Integer gold;

	/**
	 * Alliance vault iron
	 */
	@Key
	private Integer iron;

	/**
	 * Alliance vault stone
        */
	@Key
	private Integer stone;

	/**
	 * Alliance vault wood
	 */
	@Key
	private Integer wood;

        public Integer getGold() {
		return gold;
	}

	public Integer getIron() {
		return iron;
	}

	public Integer getStone() {
		return stone;
	}

	public Integer getWood() {
		return wood;
	}

	/**
	 * Sets the keyed field whose name matches, or stores an unmatched name as an extra key. The
	 * cast holds because set returns this.
	 */
	public AllianceVault putField(String fieldName, Object value) {
		return (AllianceVault) super.set(fieldName, value);

	}

	public AllianceVault copy() {
		return (AllianceVault) super.clone();
	}
}
