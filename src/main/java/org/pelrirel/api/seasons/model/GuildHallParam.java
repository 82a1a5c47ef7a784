/*
 * Request wrapper that carries a list of category entries under the categories key, with a setter
 * that returns this for chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class GuildHallParam extends GenericJson {

	@Key private List<GuildHallCategoryParam> categories;

	/**
	 * Keeps the caller's list reference, so edits made to that list before serialization are
	 * included.
	 */
	public GuildHallParam setCategories(List<GuildHallCategoryParam> categories) {
		this.categories = categories;
		return this;
	}

	@Override
	public GuildHallParam set(String fieldName, Object value) {
		return (GuildHallParam) super.set(fieldName, value);
	}

	@Override
	public GuildHallParam clone() {
		return (GuildHallParam) super.clone();
	}
}
