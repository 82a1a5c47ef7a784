/*
 * Holds one reward entry with an integer type code, a quantity and a string value, each null when
 * the parsed JSON omits its key; set stores unmatched names in the inherited map and returns this.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class DailyRewardItem extends GenericJson {

	@Key
	private Integer quantity;

	@Key
	private Integer type;

	@Key
	private String value;

	public Integer getQuantity() {
		return quantity;
	}

	public Integer getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public DailyRewardItem set(String name, Object value) {
		return (DailyRewardItem) super.set(name, value);
	}

	public DailyRewardItem copy() {
		return (DailyRewardItem) super.clone();
	}
}
