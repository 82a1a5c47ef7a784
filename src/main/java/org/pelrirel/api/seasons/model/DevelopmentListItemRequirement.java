package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class DevelopmentListItemRequirement extends b_2 {

	@h
	@o
	private Long available;

	@o
	private Integer id;

	@o
	private Boolean met;

	@h
	@o
	private Long required;

	@o
	private String type;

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

	public Long getAvailable() {
		return available;
	}

	public Integer getId() {
		return id;
	}

	public Boolean getMet() {
		return met;
	}

	/**
	 * Returns null when the value was not set, so check before unboxing.
	 */
	public Long getRequired() {
		return required;
	}

	public String getType() {
		return type;
	}

	/**
	 * The cast expects super.b(name, value) to return a DevelopmentListItemRequirement.
	 */
	public DevelopmentListItemRequirement set(String name, Object value) {
		return (DevelopmentListItemRequirement) super.b(name, value);
	}

	public DevelopmentListItemRequirement copy() {
		return (DevelopmentListItemRequirement) super.b();
	}
}
