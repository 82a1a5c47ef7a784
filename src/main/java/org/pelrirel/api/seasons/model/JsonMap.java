package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;

/**
 * Represents a map with fields not known at development time.
 * 
 */

public final class JsonMap extends GenericJson {

	@Override
	public JsonMap set(String fieldName, Object value) {
		return (JsonMap) super.set(fieldName, value);
	}

	@Override
	public JsonMap clone() {
		return (JsonMap) super.clone();
	}
}
