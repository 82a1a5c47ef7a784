package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Alliance participant in a war
 */
public final class AllianceWarParticipantItem extends GenericJson {

	/**
	 * Participant name
	 */
	@Key
	private String name;

	/**
	 * Participant KeyString
	 */
	@Key
	private String keyString;

	/**
	 * Number of player's losses
	 */
	@Key
	private Integer lossesCount;

	/**
	 * Whether this participant is the viewer
	 */
	@Key
	private Boolean viewer;

	/**
	 * Number of player's wins
	 */
	@Key
	private Integer winsCount;

	/**
	 * Only name, viewer and winsCount have getters. keyString and lossesCount remain reachable
	 * only through generic field access.
	 */
	public String getName() {
		return name;
	}

	/**
	 * This is a Boolean, not a boolean, so it can be null when the field was absent.
	 */
	public Boolean getViewer() {
		return viewer;
	}

	public Integer getWinsCount() {
		return winsCount;
	}

	/**
	 * Returns this type so that field puts can be chained.
	 */
	public AllianceWarParticipantItem putField(String fieldName, Object value) {
		return (AllianceWarParticipantItem) super.set(fieldName, value);
	}

	public AllianceWarParticipantItem copy() {
		return (AllianceWarParticipantItem) super.clone();
	}
}
