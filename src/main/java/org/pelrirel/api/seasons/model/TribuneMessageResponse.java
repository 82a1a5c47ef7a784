/*
 * Holds one tribune message: key, title, body, creation time and an edited flag. The creation time
 * is parsed into the library's DateTime type, and each field stays null when its JSON key is
 * missing.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.Key;

public final class TribuneMessageResponse extends GenericJson {

	@Key
	private String key;

	@Key
	private String body;

	@Key
	private String title;

	@Key
	private DateTime createdDate;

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

	public TribuneMessageResponse set(String fieldName, Object value) {
		return (TribuneMessageResponse) super.set(fieldName, value);
	}

	public TribuneMessageResponse copy() {
		return (TribuneMessageResponse) super.clone();
	}
}
