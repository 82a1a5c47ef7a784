package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Property entry. isPercent is stored separately from value, and this class applies no scaling to
 * value.
 */
public final class DevelopmentProperty extends b_2 {

	@o
	private Boolean isPercent;

	@o
	private String name;

	@o
	private Integer nextLevelModifier;

	@o
	private Integer value;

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

	public Boolean getIsPercent() {
		return isPercent;
	}

	public String getName() {
		return name;
	}

	/**
	 * Integer that may be null. No arithmetic with value happens here.
	 */
	public Integer getNextLevelModifier() {
		return nextLevelModifier;
	}

	public Integer getValue() {
		return value;
	}

	/**
	 * The cast relies on the superclass returning this type.
	 */
	public DevelopmentProperty set(String name, Object value) {
		return (DevelopmentProperty) super.b(name, value);
	}

	public DevelopmentProperty copy() {
		return (DevelopmentProperty) super.b();
	}
}
