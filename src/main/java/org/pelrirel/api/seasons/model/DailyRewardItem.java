package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * One reward entry. type and value are kept as raw Integer and String, and nothing here checks or
 * maps them.
 */
public final class DailyRewardItem extends b_2 {

	@o
	private Integer quantity;

	@o
	private Integer type;

	@o
	private String value;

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

	/**
	 * clone() returns the same result as copy(), so it needs no Cloneable handling of its own.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Integer getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Narrows the superclass result by cast, which throws ClassCastException if a different type
	 * comes back.
	 */
	public DailyRewardItem set(String name, Object value) {
		return (DailyRewardItem) super.b(name, value);
	}

	public DailyRewardItem copy() {
		return (DailyRewardItem) super.b();
	}
}
