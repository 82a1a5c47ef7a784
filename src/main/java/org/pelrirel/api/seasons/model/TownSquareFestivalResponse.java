package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The network model class for both small and grand festivals.
 */
public final class TownSquareFestivalResponse extends GenericJson {

	/**
	 * When the festival was last held.
	 */
	@Key
	private Integer lastHeld;

	/**
	 * The happiness bonus of the festival.
	 */
	@Key
	private Integer happinessBonus;

	/**
	 * The additional happiness bonus of the festival.
	 */
	@Key
	private Integer additionalHappinessBonus;
	
	
	/**
	 * The market bonus of the festival.
	 */
	@Key
	private Integer marketSalesBonus;

	/**
	 * The cost of the festival.
	 */
	@Key
	private Integer cost;

	/**
	 * If the festival is ready to start.
	 */
	@Key
	private Boolean canStart;

	/**
	 * If the festival is set on Auto.
	 */
	@Key
	private Boolean autoStart;

	/**
	 * Boxed Boolean, so null when the key is absent, not false.
	 */
	public Boolean getAutoStart() {
		return autoStart;
	}

	/**
	 * The only setter here; it changes local state and returns this for chaining.
	 */
	public TownSquareFestivalResponse setAutoStart(Boolean autoStart) {
		this.autoStart = autoStart;
		return this;
	}

	/**
	 * Null when absent; check before unboxing.
	 */
	public Boolean getCanStart() {
		return canStart;
	}

	public Integer getCost() {
		return cost;
	}

	public Integer getHappinessBonus() {
		return happinessBonus;
	}

	/**
	 * An Integer as received; its unit is not defined in this class.
	 */
	public Integer getLastHeld() {
		return lastHeld;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TownSquareFestivalResponse set(String fieldName,
			Object value) {
		return (TownSquareFestivalResponse) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TownSquareFestivalResponse clone() {
		return (TownSquareFestivalResponse) super.clone();
	}
}
