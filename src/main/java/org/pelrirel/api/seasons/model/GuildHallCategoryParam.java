/*
 * Request body entry that pairs a category type with a worker count. Both setters return this so
 * they can be chained. A field left unset stays null and is left out of the serialized JSON.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class GuildHallCategoryParam extends GenericJson {

	@Key private Integer categoryType;
	@Key private Integer workers;

	public GuildHallCategoryParam setCategoryType(Integer categoryType) {
		this.categoryType = categoryType;
		return this;
	}

	public GuildHallCategoryParam setWorkers(Integer workers) {
		this.workers = workers;
		return this;
	}

	@Override
	public GuildHallCategoryParam set(String fieldName, Object value) {
		return (GuildHallCategoryParam) super.set(fieldName, value);
	}

	@Override
	public GuildHallCategoryParam clone() {
		return (GuildHallCategoryParam) super.clone();
	}
}
