package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The TownHallCategory network model class.
 */
public final class TownHallCategoryResponse extends GenericJson {

	/**
	 * Total Happiness Change
	 */
	@Key
	private Integer totalHappinessChange;

	/**
	 * Happiness Change from Education
	 */
	@Key
	private Integer educationHappinessChange;

	/**
	 * Happiness Change from Events
	 */
	@Key
	private Integer eventsHappinessChange;

	/**
	 * Happiness Change from Festivals
	 */
	@Key
	private Integer festivalsHappinessChange;

	/**
	 * Happiness Change from Military
	 */
	@Key
	private Integer militaryHappinessChange;

	/**
	 * Happiness Change from Finance
	 */
	@Key
	private Integer financeHappinessChange;

	/**
	 * Happiness Change from Food
	 */
	@Key
	private Integer foodHappinessChange;

	/**
	 * Happiness Change from Boosters
	 */
	@Key
	private Integer boostHappinessChange;

	/**
	 * Happiness Change from VIP
	 */
	@Key
	private Integer vipHappinessChange;

	/**
	 * Current happiness
	 */
	@Key
	private Integer currentHappiness;

	/**
	 * Happiness from Education
	 */
	@Key
	private Integer happinessFromEducation;

	/**
	 * Happiness from Events
	 */
	@Key
	private Integer happinessFromEvents;

	/**
	 * Happiness from Festivals
	 */
	@Key
	private Integer happinessFromFestivals;

	/**
	 * Happiness from Military
	 */
	@Key
	private Integer happinessFromMilitary;

	/**
	 * Happiness from Finance
	 */
	@Key
	private Integer happinessFromFinance;

	/**
	 * Happiness from VIP
	 */
	@Key
	private Integer happinessFromVip;

	/**
	 * Happiness from Boosters
	 */
	@Key
	private Integer happinessFromBoost;

	/**
	 * Happiness from temple change
	 */
	@Key
	private Integer happinessFromTempleChange;

	/**
	 * Happiness from Temples
	 */
	@Key
	private Integer happinessFromTemple;

	/**
	 * Happiness from Food
	 */
	@Key
	private Integer happinessFromFood;

	/**
	 * Current population
	 */
	@Key
	private Integer currentPopulation;

	/**
	 * Population deaths
	 */
	@Key
	private Integer deaths;

	/**
	 * Population births
	 */
	@Key
	private Integer births;

	/**
	 * Population migration
	 */
	@Key
	private Integer migration;

	/**
	 * All values are boxed Integers and come from the server as sent; none is derived or checked
	 * here, so any may be null.
	 */
	public Integer getBirths() {
		return births;
	}

	/**
	 * The change and the absolute value for each source are separate keys with separate getters,
	 * for example getBoostHappinessChange and getHappinessFromBoost.
	 */
	public Integer getBoostHappinessChange() {
		return boostHappinessChange;
	}

	/**
	 * Null when the key is absent; unboxing without a check throws.
	 */
	public Integer getCurrentHappiness() {
		return currentHappiness;
	}

	public Integer getCurrentPopulation() {
		return currentPopulation;
	}

	public Integer getDeaths() {
		return deaths;
	}

	public Integer getEducationHappinessChange() {
		return educationHappinessChange;
	}

	public Integer getEventsHappinessChange() {
		return eventsHappinessChange;
	}

	public Integer getFestivalsHappinessChange() {
		return festivalsHappinessChange;
	}

	public Integer getFinanceHappinessChange() {
		return financeHappinessChange;
	}

	public Integer getFoodHappinessChange() {
		return foodHappinessChange;
	}

	public Integer getHappinessFromBoost() {
		return happinessFromBoost;
	}

	public Integer getHappinessFromEducation() {
		return happinessFromEducation;
	}

	public Integer getHappinessFromEvents() {
		return happinessFromEvents;
	}

	public Integer getHappinessFromFestivals() {
		return happinessFromFestivals;
	}

	public Integer getHappinessFromFinance() {
		return happinessFromFinance;
	}

	public Integer getHappinessFromFood() {
		return happinessFromFood;
	}

	public Integer getHappinessFromMilitary() {
		return happinessFromMilitary;
	}

	/**
	 * Temple has two separate keys, happinessFromTemple and happinessFromTempleChange, instead of
	 * a templeHappinessChange key.
	 */
	public Integer getHappinessFromTemple() {
		return happinessFromTemple;
	}

	/**
	 * Separate key from happinessFromTemple; the two are not combined here.
	 */
	public Integer getHappinessFromTempleChange() {
		return happinessFromTempleChange;
	}

	public Integer getHappinessFromVip() {
		return happinessFromVip;
	}

	public Integer getMigration() {
		return migration;
	}

	public Integer getMilitaryHappinessChange() {
		return militaryHappinessChange;
	}

	/**
	 * Taken from the server as given; it is not summed from the per-source changes in this class.
	 */
	public Integer getTotalHappinessChange() {
		return totalHappinessChange;
	}

	public Integer getVipHappinessChange() {
		return vipHappinessChange;
	}

	/**
	 * Narrowed return type for chaining; super.set returns this.
	 */
	@Override
	public TownHallCategoryResponse set(final String fieldName,
			final Object value) {
		return (TownHallCategoryResponse) super.set(fieldName, value);
	}

	/**
	 * The cast holds because clone keeps the runtime class.
	 */
	@Override
	public TownHallCategoryResponse clone() {
		return (TownHallCategoryResponse) super.clone();
	}
}
