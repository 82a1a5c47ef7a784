/*
 * One opponent entry parsed from JSON: key, avatar, frame, name, title, strength and reward,
 * exposed through getters only, with no setters of its own.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class BrawOpponentResponse extends GenericJson {
	@Key
	private String keyString;
	@Key
	private String avatar;
	@Key
	private String frame;
	@Key
	private String name;
	@Key
	private Integer reward;
	@Key
	private Integer strength;
	@Key
	private String title;

	public String getAvatar() {
		return avatar;
	}

	public String getFrame() {
		return frame;
	}

	public String getKeyString() {
		return keyString;
	}

	public String getName() {
		return name;
	}

	public Integer getReward() {
		return reward;
	}

	public Integer getStrength() {
		return strength;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Covariant override; the cast holds because GenericJson.set returns the same instance.
	 */
	@Override
	public BrawOpponentResponse set(String fieldName, Object value) {
		return (BrawOpponentResponse) super.set(fieldName, value);
	}

	@Override
	public BrawOpponentResponse clone() {
		return (BrawOpponentResponse) super.clone();
	}
}
