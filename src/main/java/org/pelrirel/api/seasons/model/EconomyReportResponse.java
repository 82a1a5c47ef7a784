/*
 * Groups economy figures read from JSON. Gold, iron, stone and wood income each come split into
 * capital, provinces and total. It also holds debt-collection gold income and resource losses,
 * army upkeep, leather and market values, and an alliance tax sub-report. Totals are stored as
 * sent and never checked against their parts. Every field except armyUpkeepPrice, goldProfit and
 * marketIncomeLoss has a getter; those three are read through the inherited get(name).
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class EconomyReportResponse extends GenericJson {

	/**
	 * The nested object is parsed into its own AllianceTaxReportResponse and stays null when the
	 * key is absent.
	 */
	@Key
	private AllianceTaxReportResponse allianceTaxReport;

	@Key
	private Integer armyUpkeepPrice;

	@Key
	private Integer debtCollectionGoldIncome;

	@Key
	private Integer debtCollectionIronLoss;

	@Key
	private Integer debtCollectionStoneLoss;

	@Key
	private Integer debtCollectionWoodLoss;

	@Key
	private Integer goldCapitalIncome;

	@Key
	private Integer goldProfit;

	@Key
	private Integer goldProvincesIncome;

	@Key
	private Integer goldTotalIncome;

	@Key
	private Integer ironCapitalIncome;

	@Key
	private Integer ironProvincesIncome;

	@Key
	private Integer ironTotalIncome;

	@Key
	private Integer leatherIncome;

	@Key
	private Integer marketIncomeLoss;

	@Key
	private Integer stoneCapitalIncome;

	@Key
	private Integer stoneProvincesIncome;

	@Key
	private Integer stoneTotalIncome;

	@Key
	private Integer woodCapitalIncome;

	@Key
	private Integer woodProvincesIncome;

	@Key
	private Integer woodTotalIncome;

	/**
	 * Returns the nested report object itself, not a copy, so changes made through it show in this
	 * response.
	 */
	public AllianceTaxReportResponse getAllianceTaxReport() {
		return allianceTaxReport;
	}

	public Integer getDebtCollectionGoldIncome() {
		return debtCollectionGoldIncome;
	}

	public Integer getDebtCollectionIronLoss() {
		return debtCollectionIronLoss;
	}

	public Integer getDebtCollectionStoneLoss() {
		return debtCollectionStoneLoss;
	}

	public Integer getDebtCollectionWoodLoss() {
		return debtCollectionWoodLoss;
	}

	public Integer getGoldCapitalIncome() {
		return goldCapitalIncome;
	}

	public Integer getGoldProvincesIncome() {
		return goldProvincesIncome;
	}

	public Integer getGoldTotalIncome() {
		return goldTotalIncome;
	}

	public Integer getIronCapitalIncome() {
		return ironCapitalIncome;
	}

	public Integer getIronProvincesIncome() {
		return ironProvincesIncome;
	}

	public Integer getIronTotalIncome() {
		return ironTotalIncome;
	}

	public Integer getLeatherIncome() {
		return leatherIncome;
	}

	public Integer getStoneCapitalIncome() {
		return stoneCapitalIncome;
	}

	public Integer getStoneProvincesIncome() {
		return stoneProvincesIncome;
	}

	public Integer getStoneTotalIncome() {
		return stoneTotalIncome;
	}

	public Integer getWoodCapitalIncome() {
		return woodCapitalIncome;
	}

	public Integer getWoodProvincesIncome() {
		return woodProvincesIncome;
	}

	public Integer getWoodTotalIncome() {
		return woodTotalIncome;
	}

	/**
	 * The cast relies on super.set(name, value) returning an EconomyReportResponse.
	 */
	public EconomyReportResponse set(String name, Object value) {
		return (EconomyReportResponse) super.set(name, value);
	}

	public EconomyReportResponse copy() {
		return (EconomyReportResponse) super.clone();
	}
}
