package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Alliance tax report
 */
public final class AllianceTaxReportResponse extends b_2 {

	/**
	 * Alliances gold tax income
	 */
	@o
	private Integer goldTax;

	/**
	 * the actual percentages for the gold resource
	 */
	@o
	private Integer goldTaxPercent;

	/**
	 * Alliances iron tax income
	 */
	@o
	private Integer ironTax;

	/**
	 * the actual percentages for the iron resource
	 */
	@o
	private Integer ironTaxPercent;

	/**
	 * Alliances stone tax income
	 */
	@o
	private Integer stoneTax;

	/**
	 * the actual percentages for the stone resource
	 */
	@o
	private Integer stoneTaxPercent;

	/**
	 * Alliances wood tax income
	 */
	@o
	private Integer woodTax;

	/**
	 * the actual percentages for the wood resource
	 */
	@o
	private Integer woodTaxPercent;

	/**
	 * Each getter may return null when the response omitted that field, so callers unbox with
	 * care.
	 */
	public Integer getGoldTax() {
		return goldTax;
	}

	public Integer getGoldTaxPercent() {
		return goldTaxPercent;
	}

	public Integer getIronTax() {
		return ironTax;
	}

	public Integer getIronTaxPercent() {
		return ironTaxPercent;
	}

	public Integer getStoneTax() {
		return stoneTax;
	}

	public Integer getStoneTaxPercent() {
		return stoneTaxPercent;
	}

	public Integer getWoodTax() {
		return woodTax;
	}

	public Integer getWoodTaxPercent() {
		return woodTaxPercent;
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
	 * Returns the result of the inherited setter cast to this class, which lets calls be chained
	 * without a cast at the call site.
	 */
	public AllianceTaxReportResponse putField(String fieldName, Object value) {
		return (AllianceTaxReportResponse) super.b(fieldName, value);

	}

	/**
	 * The inherited copy is cast back to this class. The cast holds only while the superclass
	 * returns an instance of the runtime class.
	 */
	public AllianceTaxReportResponse copy() {
		return (AllianceTaxReportResponse) super.b();
	}

}
