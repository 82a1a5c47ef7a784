/*
 * Records a player's state at the end of a turn: the calendar month and year, the total turn
 * count, population, happiness, five resources, diamonds, the battle count, the building in
 * progress and its level, the account, the locale and the VIP flag. The caller fills every field
 * through its setter, and toMap() then turns the snapshot into a string-keyed map. Any field whose
 * setter is never called keeps its Java default: 0, false or null.
 */
package org.pelrirel.android.seasons.turn.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable, so a filled event can be passed as a whole; every field is a primitive or a
 * String.
 */
public class EndTurnTrackerEvent implements Serializable {

	private int turnMonth;
	private int turnYear;
	private int population;
	private int happiness;
	private int gold;
	private int wood;
	private int stone;
	private int iron;
	private int food;
	private int diamonds;
	private int battleCount;
	/**
	 * May be null when nothing is under construction; toMap() then stores null under its key.
	 */
	private String buildingInProgress;
	private int buildingInProgressLevel;
	private String accountId;
    private boolean isVip;
    private String locale;
	private int totalTurns;

	/**
	 * Builds a new HashMap on each call, boxing the ints and the boolean. The String fields may be
	 * null, and HashMap accepts null values. The keys are camelCase except "is_vip", so anything
	 * reading the map has to use exactly these spellings.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> mappedResult = new HashMap<String, Object>();
		mappedResult.put("turnMonth", turnMonth);
		mappedResult.put("turnYear", turnYear);
		mappedResult.put("totalTurns", totalTurns);
		mappedResult.put("population", population);
		mappedResult.put("happiness", happiness);
		mappedResult.put("gold", gold);
		mappedResult.put("wood", wood);
		mappedResult.put("stone", stone);
		mappedResult.put("iron", iron);
		mappedResult.put("food", food);
		mappedResult.put("diamonds", diamonds);
		mappedResult.put("buildingInProgress", buildingInProgress);
		mappedResult.put("buildingInProgressLevel", buildingInProgressLevel);
		mappedResult.put("battleCount", battleCount);
        mappedResult.put("accountId", accountId);
		mappedResult.put("locale", locale);
        mappedResult.put("is_vip", isVip);

		return mappedResult;
	}
	
	@Override
	public String toString() {
		// Debug text only: it leaves out totalTurns and locale, and labels some fields differently
		// from the toMap() keys.
		return "EndTurnTrackerEvent [month=" + turnMonth + ", year="
				+ turnYear + ", population=" + population + ", happiness="
				+ happiness + ", gold=" + gold + ", wood=" + wood + ", stone="
				+ stone + ", iron=" + iron + ", food=" + food + ", diamonds=" + diamonds +
				", battlesCount="
				+ battleCount + ", buildingsInProgressId="
				+ buildingInProgress + ", buildingInProgressLevel="
				+ buildingInProgressLevel + ", accountKey=" + accountId + "isVip=" + isVip + "]";
	}
	
	public void setTurnMonth(int turnMonth) {
		this.turnMonth = turnMonth;
	}
	
	public void setTurnYear(int turnYear) {
		this.turnYear = turnYear;
	}
	
	public void setPopulation(int population) {
		this.population = population;
	}
	
	public void setHappiness(int happiness) {
		this.happiness = happiness;
	}
	
	public void setGold(int gold) {
		this.gold = gold;
	}
	
	public void setWood(int wood) {
		this.wood = wood;
	}
	
	public void setStone(int stone) {
		this.stone = stone;
	}
	
	public void setIron(int iron) {
		this.iron = iron;
	}
	
	public void setFood(int food) {
		this.food = food;
	}
	
	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}
	
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setBattleCount(int battleCount) {
		this.battleCount = battleCount;
	}

	public void setBuildingInProgress(String buildingInProgress) {
		this.buildingInProgress = buildingInProgress;
	}

	public void setBuildingInProgressLevel(int buildingInProgressLevel) {
		this.buildingInProgressLevel = buildingInProgressLevel;
	}

	public void setTotalTurns(int totalTurns) {
		this.totalTurns = totalTurns;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
}
