package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Report entry. state is a raw Integer, and this class does not map it to anything.
 */
public final class DevelopmentReportResponse extends b_2 {

	@o
	private Integer level;

	@o
	private String name;

	@o
	private Integer state;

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

	public Integer getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null if absent. Unboxing it directly throws NullPointerException.
	 */
	public Integer getState() {
		return state;
	}

	/**
	 * Narrowing cast. It fails if the superclass returns another type.
	 */
	public DevelopmentReportResponse set(String name, Object value) {
		return (DevelopmentReportResponse) super.b(name, value);
	}

	public DevelopmentReportResponse copy() {
		return (DevelopmentReportResponse) super.b();
	}
}
