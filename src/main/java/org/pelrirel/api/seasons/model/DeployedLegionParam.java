package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Parameter object built with the chaining setters. Each setter returns this, so the object can be
 * filled in one expression.
 */
public final class DeployedLegionParam extends b_2 {

	@o
	private String legionKey;

	@o
	private Integer x;

	@o
	private Integer y;

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String name, Object value) {
		return set(name, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String name, Object value) {
		return set(name, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	public String getLegionKey() {
		return legionKey;
	}

	/**
	 * A null key is accepted and stored unchanged.
	 */
	public DeployedLegionParam setLegionKey(String legionKey) {
		this.legionKey = legionKey;
		return this;
	}

	public Integer getX() {
		return x;
	}

	/**
	 * There is no range check on x. Any Integer, including null or a negative value, is stored.
	 */
	public DeployedLegionParam setX(Integer x) {
		this.x = x;
		return this;
	}

	public Integer getY() {
		return y;
	}

	/**
	 * There is no range check on y, and null is allowed.
	 */
	public DeployedLegionParam setY(Integer y) {
		this.y = y;
		return this;
	}

	public DeployedLegionParam set(String name, Object value) {
		return (DeployedLegionParam) super.b(name, value);
	}

	public DeployedLegionParam copy() {
		return (DeployedLegionParam) super.b();
	}
}
