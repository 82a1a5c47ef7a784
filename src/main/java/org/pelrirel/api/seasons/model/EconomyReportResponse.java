package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Per-resource income figures. This class holds totals and parts side by side but never checks
 * that they match. For example, with gold capital 100 and gold provinces 50, goldTotalIncome is
 * whatever it was set to, not a computed 150.
 */
public final class EconomyReportResponse extends b_2 {

	@o
	private AllianceTaxReportResponse allianceTaxReport;

	/**
	 * There is no getter for armyUpkeepPrice, goldProfit or marketIncomeLoss. They are held only
	 * in the field.
	 */
	@o
	private Integer armyUpkeepPrice;

	@o
	private Integer debtCollectionGoldIncome;

	@o
	private Integer debtCollectionIronLoss;

	@o
	private Integer debtCollectionStoneLoss;

	@o
	private Integer debtCollectionWoodLoss;

	@o
	private Integer goldCapitalIncome;

	@o
	private Integer goldProfit;

	@o
	private Integer goldProvincesIncome;

	@o
	private Integer goldTotalIncome;

	@o
	private Integer ironCapitalIncome;

	@o
	private Integer ironProvincesIncome;

	@o
	private Integer ironTotalIncome;

	@o
	private Integer leatherIncome;

	@o
	private Integer marketIncomeLoss;

	@o
	private Integer stoneCapitalIncome;

	@o
	private Integer stoneProvincesIncome;

	@o
	private Integer stoneTotalIncome;

	@o
	private Integer woodCapitalIncome;

	@o
	private Integer woodProvincesIncome;

	@o
	private Integer woodTotalIncome;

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

	/**
	 * Nested report that may be null when absent. Callers must check before reading into it.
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

	/**
	 * Stored value, not a sum. A mismatch with the capital and province parts is not detected
	 * here.
	 */
	public Integer getGoldTotalIncome() {
		return goldTotalIncome;
	}

	public Integer getIronCapitalIncome() {
		return ironCapitalIncome;
	}

	public Integer getIronProvincesIncome() {
		return ironProvincesIncome;
	}

	/**
	 * Like the gold total, this is stored rather than computed from its parts.
	 */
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

	/**
	 * Stored as given. It is not derived from the stone capital and province incomes.
	 */
	public Integer getStoneTotalIncome() {
		return stoneTotalIncome;
	}

	public Integer getWoodCapitalIncome() {
		return woodCapitalIncome;
	}

	public Integer getWoodProvincesIncome() {
		return woodProvincesIncome;
	}

	/**
	 * Stored as given, with no check against the wood capital and province incomes.
	 */
	public Integer getWoodTotalIncome() {
		return woodTotalIncome;
	}

	/**
	 * The cast relies on super.b(name, value) returning an EconomyReportResponse.
	 */
	public EconomyReportResponse set(String name, Object value) {
		return (EconomyReportResponse) super.b(name, value);
	}

	public EconomyReportResponse copy() {
		return (EconomyReportResponse) super.b();
	}
}
