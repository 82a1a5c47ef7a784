/*
 * Parsed report entry holding a name, an integer level and an integer state code; each is null
 * when the JSON omits it, and set returns the same object for chaining.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class DevelopmentReportResponse extends GenericJson {

	@Key
	private Integer level;

	@Key
	private String name;

	@Key
	private Integer state;

	public Integer getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public Integer getState() {
		return state;
	}

	public DevelopmentReportResponse set(String name, Object value) {
		return (DevelopmentReportResponse) super.set(name, value);
	}

	public DevelopmentReportResponse copy() {
		return (DevelopmentReportResponse) super.clone();
	}
}
