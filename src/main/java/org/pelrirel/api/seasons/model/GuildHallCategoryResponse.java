/*
 * Read-only parsed form of one guild hall category in a reply, giving its current and maximum
 * values. A key missing from the JSON leaves its getter returning null, and unknown keys stay in
 * the inherited map.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class GuildHallCategoryResponse extends GenericJson {

	@Key private Integer categoryType;
	@Key private Integer currentValue;
	@Key private Integer maxValue;

	public Integer getCategoryType() {
		return this.categoryType;
	}

	public Integer getCurrentValue() {
		return this.currentValue;
	}

	public Integer getMaxValue() {
		return this.maxValue;
	}

	@Override
	public GuildHallCategoryResponse set(String fieldName, Object value) {
		return (GuildHallCategoryResponse) super.set(fieldName, value);
	}

	@Override
	public GuildHallCategoryResponse clone() {
		return (GuildHallCategoryResponse) super.clone();
	}
}
