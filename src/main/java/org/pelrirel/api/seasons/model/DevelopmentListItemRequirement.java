/*
 * Describes one requirement entry with an id, a type string, a met flag and two amounts, available
 * and required. The class does not derive met from the amounts; it holds whatever the JSON sent.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Key;

public final class DevelopmentListItemRequirement extends GenericJson {

	/**
	 * A quoted JSON string parsed into a Long, so a value beyond the int range such as
	 * "3000000000" still fits.
	 */
	@JsonString
	@Key
	private Long available;

	@Key
	private Integer id;

	@Key
	private Boolean met;

	@JsonString
	@Key
	private Long required;

	@Key
	private String type;

	public Long getAvailable() {
		return available;
	}

	public Integer getId() {
		return id;
	}

	public Boolean getMet() {
		return met;
	}

	public Long getRequired() {
		return required;
	}

	public String getType() {
		return type;
	}

	/**
	 * The cast expects super.set(name, value) to return a DevelopmentListItemRequirement.
	 */
	public DevelopmentListItemRequirement set(String name, Object value) {
		return (DevelopmentListItemRequirement) super.set(name, value);
	}

	public DevelopmentListItemRequirement copy() {
		return (DevelopmentListItemRequirement) super.clone();
	}
}
