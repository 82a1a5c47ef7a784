/*
 * Plain row data for MarketAdapter: a name, the two numbers shown in the table's value columns,
 * and a goods type that picks the row icon, where -1 means no icon.
 */
package org.pelrirel.android.seasons.view.buildersguild;

public class MarketItem {

	private String name;
	private int soldCount;
	private int incomeCount;
	private int goodsType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSoldCount() {
		return soldCount;
	}

	public void setSoldCount(int soldCount) {
		this.soldCount = soldCount;
	}

	public int getIncomeCount() {
		return incomeCount;
	}

	public void setIncomeCount(int incomeCount) {
		this.incomeCount = incomeCount;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}
}
