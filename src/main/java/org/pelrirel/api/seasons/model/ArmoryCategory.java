package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Weapon production category
 */
public final class ArmoryCategory extends GenericJson {

	/**
	 * quantity for this weapon type in the vault
	 */
	@Key
	private Integer currentQuantity;

	/**
	 * weapon production
	 */
	@Key
	private Integer weaponProduction;

	/**
	 * Weapon type ID
	 */
	@Key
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

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public ArmoryCategory putField(String fieldName, Object value) {
		return (ArmoryCategory) super.set(fieldName, value);
	}

	/**
	 * Clone and the b()/c() overrides all route through this copy.
	 */
	public ArmoryCategory copy() {
		return (ArmoryCategory) super.clone();
	}
}
