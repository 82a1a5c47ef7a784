/*
 * Holds one named property with an integer value, a nextLevelModifier and an isPercent flag,
 * stored as received with no percentage arithmetic here; set adds unknown keys to the inherited
 * map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class DevelopmentProperty extends GenericJson {

	@Key
	private Boolean isPercent;

	@Key
	private String name;

	@Key
	private Integer nextLevelModifier;

	@Key
	private Integer value;

	public Boolean getIsPercent() {
		return isPercent;
	}

	public String getName() {
		return name;
	}

	public Integer getNextLevelModifier() {
		return nextLevelModifier;
	}

	public Integer getValue() {
		return value;
	}

	public DevelopmentProperty set(String name, Object value) {
		return (DevelopmentProperty) super.set(name, value);
	}

	public DevelopmentProperty copy() {
		return (DevelopmentProperty) super.clone();
	}
}
