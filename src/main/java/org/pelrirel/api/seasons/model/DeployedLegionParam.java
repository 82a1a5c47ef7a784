/*
 * Request parameter naming a legion by its key, with x and y coordinates. The fluent setters
 * return this, so new DeployedLegionParam().setLegionKey(k).setX(3).setY(7) builds it in one chain
 * and serializes to the keys legionKey, x and y.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class DeployedLegionParam extends GenericJson {

	@Key
	private String legionKey;

	@Key
	private Integer x;

	@Key
	private Integer y;

	public String getLegionKey() {
		return legionKey;
	}

	public DeployedLegionParam setLegionKey(String legionKey) {
		this.legionKey = legionKey;
		return this;
	}

	public Integer getX() {
		return x;
	}

	public DeployedLegionParam setX(Integer x) {
		this.x = x;
		return this;
	}

	public Integer getY() {
		return y;
	}

	public DeployedLegionParam setY(Integer y) {
		this.y = y;
		return this;
	}

	public DeployedLegionParam set(String name, Object value) {
		return (DeployedLegionParam) super.set(name, value);
	}

	public DeployedLegionParam copy() {
		return (DeployedLegionParam) super.clone();
	}
}
