package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Weapon production category
 */
public final class ArmoryCategory extends b_2 {

	/**
	 * quantity for this weapon type in the vault
	 */
	@o
	private Integer currentQuantity;

	/**
	 * weapon production
	 */
	@o
	private Integer weaponProduction;

	/**
	 * Weapon type ID
	 */
	@o
	private Integer weaponType;

	public Integer getCurrentQuantity() {
		return currentQuantity;
	}

	public Integer getWeaponProduction() {
		return weaponProduction;
	}

	/**
	 * The weapon type is a numeric ID, not a name.
	 */
	public Integer getWeaponType() {
		return weaponType;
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
	 * Typed wrapper over the inherited setter.
	 */
	public ArmoryCategory putField(String fieldName, Object value) {
		return (ArmoryCategory) super.b(fieldName, value);
	}

	/**
	 * Clone and the b()/c() overrides all route through this copy.
	 */
	public ArmoryCategory copy() {
		return (ArmoryCategory) super.b();
	}
}
