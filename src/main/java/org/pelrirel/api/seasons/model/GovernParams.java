/*
 * Holds one parsed JSON object whose keys match the annotated field names, and the getters only
 * expose what the parser filled in. A key absent from the reply leaves its getter returning null
 * rather than zero or false.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class GovernParams extends GenericJson {

    @Key private Integer currentValue;
    @Key private Integer id;
    @Key private Integer instantFinishCost;
    @Key private Boolean isInEffect;
    @Key private Boolean isLocked;
    @Key private Boolean isUnavailable;
    @Key private String lockedReason;
    @Key private Integer maxValue;
    @Key private Integer effectDuration;

    public Integer getCurrentValue() {
        return this.currentValue;
    }

    public Integer getId() {
        return this.id;
    }

	public Integer getInstantFinishCost() {
		return instantFinishCost;
	}

	public Boolean getIsInEffect() {
		return this.isInEffect;
	}

	public Boolean getIsLocked() {
		return this.isLocked;
	}

	public Boolean getIsUnavailable() {
		return this.isUnavailable;
	}

	public String getLockedReason() {
		return this.lockedReason;
	}

    public Integer getMaxValue() {
        return this.maxValue;
    }

    /**
     * Narrows the return type so a chained set keeps a GovernParams. A name matching an annotated
     * field writes that field, and any other name goes into the inherited key map.
     */
    @Override
    public GovernParams set(String fieldName, Object value) {
        return (GovernParams) super.set(fieldName, value);
    }

    @Override
    public GovernParams clone() {
        return (GovernParams) super.clone();
    }
}
