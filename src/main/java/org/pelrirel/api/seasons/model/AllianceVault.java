package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Alliance vault information
 */
public final class AllianceVault extends b_2 {

	/**
	 * Alliance vault gold
	 */
	@o
	private Integer gold;

	/**
	 * Alliance vault iron
	 */
	@o
	private Integer iron;

	/**
	 * Alliance vault stone
        */
	@o
	private Integer stone;

	/**
	 * Alliance vault wood
	 */
	@o
	private Integer wood;

        /**
         * The Integer getters return null for any resource the response omitted. Unboxing them
         * directly would throw.
         */
        public Integer getGold() {
		return gold;
	}

	public Integer getIron() {
		return iron;
	}

	public Integer getStone() {
		return stone;
	}

	public Integer getWood() {
		return wood;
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
	 * This is the typed form of the inherited field setter, returning this class for chaining.
	 */
	public AllianceVault putField(String fieldName, Object value) {
		return (AllianceVault) super.b(fieldName, value);

	}

	/**
	 * Both clone() and the b()/c() overrides route through here.
	 */
	public AllianceVault copy() {
		return (AllianceVault) super.b();
	}
}
