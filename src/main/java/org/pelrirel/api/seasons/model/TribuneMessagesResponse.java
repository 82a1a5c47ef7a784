/*
 * Wraps a list of TribuneMessageResponse items under the tribuneMessages JSON key; the getter
 * returns that list, or null when the key was absent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public final class TribuneMessagesResponse extends GenericJson {
	public List<TribuneMessageResponse> getTribuneMessages() {
		return tribuneMessages;
	}

	@Key
	private List<TribuneMessageResponse> tribuneMessages;

	public TribuneMessagesResponse set(String fieldName, Object value) {
		return (TribuneMessagesResponse) super.set(fieldName, value);
	}

	public TribuneMessagesResponse copy() {
		return (TribuneMessagesResponse) super.clone();
	}
}
