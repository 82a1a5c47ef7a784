package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * Wrapper holding the list of tribune messages from a single response.
 */
public final class TribuneMessagesResponse extends GenericJson {
	public List<TribuneMessageResponse> getTribuneMessages() {
		return tribuneMessages;
	}

	/**
	 * Null when the key is absent, which differs from an empty array.
	 */
	@Key
	private List<TribuneMessageResponse> tribuneMessages;

	// Copy and set methods of the base classes, routed to the typed versions
	@Override
	public GenericJson b() {
		return self();
	}

	@Override
	public GenericJson b(String fieldName, Object value) {
		// Routes base-class set calls to the typed set so the returned object keeps this type.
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

	public TribuneMessagesResponse set(String fieldName, Object value) {
		return (TribuneMessagesResponse) super.b(fieldName, value);
	}

	public TribuneMessagesResponse self() {
		return (TribuneMessagesResponse) super.b();
	}
}
