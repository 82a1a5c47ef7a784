package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

/**
 * One tribune message with its key, title, body, creation time and edited flag.
 */
public final class TribuneMessageResponse extends GenericJson {

	@Key
	private String key;

	@Key
	private String body;

	@Key
	private String title;

	/**
	 * Parsed as the client library's DateTime from the JSON string, keeping any time zone offset
	 * it carries.
	 */
	@Key
	private DateTime createdDate;

	/**
	 * Boxed Boolean: null when the key is absent, so treat null separately from false.
	 */
	@Key
	private Boolean isEdited;

	public String getBody() {
		return body;
	}

	public DateTime getCreatedDate() {
		return createdDate;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public Boolean getIsEdited() {
		return isEdited;
	}

	// Copy and set methods of the base classes, routed to the typed versions
	@Override
	public GenericJson b() {
		return self();
	}

	@Override
	public GenericJson b(String fieldName, Object value) {
		// Base-class setters return this concrete type through the typed set.
		return set(fieldName, value);
	}

	@Override
	public GenericData c() {
		return self();
	}

	@Override
	public GenericData c(String fieldName, Object value) {
		return set(fieldName, value);
	}

	@Override
	public Object clone() {
		return self();
	}

	public TribuneMessageResponse set(String fieldName, Object value) {
		return (TribuneMessageResponse) super.b(fieldName, value);
	}

	public TribuneMessageResponse self() {
		return (TribuneMessageResponse) super.b();
	}
}
