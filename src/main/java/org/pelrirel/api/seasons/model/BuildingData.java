/*
 * Static description of a building parsed from JSON: name, key, type, level, short and long text,
 * help, and two images. Only name has a setter, so it can be replaced after parsing while the
 * other fields keep the values that were read.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class BuildingData extends GenericJson {
	@Key
	private String name;
	@Key
	private String keyString;
	@Key
	private String type;
	@Key
	private Integer level;
	@Key
	private String shortDescription;
	@Key
	private String longDescription;
	@Key
	private String help;
	@Key
	private String image;
	@Key
	private String listImage;

	public String getHelp() {
		return help;
	}

	public String getImage() {
		return image;
	}

	public String getKeyString() {
		return keyString;
	}

	public Integer getLevel() {
		return level;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * Fluent setter that returns this, e.g. data.setName(n).getLevel().
	 */
	public BuildingData setName(String name) {
		this.name = name;
		return this;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getType() {
		return type;
	}

	/**
	 * Covariant override, so set calls keep chaining on BuildingData.
	 */
	@Override
	public BuildingData set(String fieldName, Object value) {
		return (BuildingData) super.set(fieldName, value);
	}

	@Override
	public BuildingData clone() {
		return (BuildingData) super.clone();
	}

}
