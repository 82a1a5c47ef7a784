package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Alliance participant in a war
 */
public final class AllianceWarParticipantItem extends b_2 {

	/**
	 * Participant name
	 */
	@o
	private String name;

	/**
	 * Participant KeyString
	 */
	@o
	private String keyString;

	/**
	 * Number of player's losses
	 */
	@o
	private Integer lossesCount;

	/**
	 * Whether this participant is the viewer
	 */
	@o
	private Boolean viewer;

	/**
	 * Number of player's wins
	 */
	@o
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

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Returns this type so that field puts can be chained.
	 */
	public AllianceWarParticipantItem putField(String fieldName, Object value) {
		return (AllianceWarParticipantItem) super.b(fieldName, value);
	}

	public AllianceWarParticipantItem copy() {
		return (AllianceWarParticipantItem) super.b();
	}
}
