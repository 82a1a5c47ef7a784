package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Alliance tax report
 */
public final class AllianceTaxReportResponse extends GenericJson {

	/**
	 * Alliances gold tax income
	 */
	@Key
	private Integer goldTax;

	/**
	 * the actual percentages for the gold resource
	 */
	@Key
	private Integer goldTaxPercent;

	/**
	 * Alliances iron tax income
	 */
	@Key
	private Integer ironTax;

	/**
	 * the actual percentages for the iron resource
	 */
	@Key
	private Integer ironTaxPercent;

	/**
	 * Alliances stone tax income
	 */
	@Key
	private Integer stoneTax;

	/**
	 * the actual percentages for the stone resource
	 */
	@Key
	private Integer stoneTaxPercent;

	/**
	 * Alliances wood tax income
	 */
	@Key
	private Integer woodTax;

	/**
	 * the actual percentages for the wood resource
	 */
	@Key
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

	/**
	 * Returns the result of the inherited setter cast to this class, which lets calls be chained
	 * without a cast at the call site.
	 */
	public AllianceTaxReportResponse putField(String fieldName, Object value) {
		return (AllianceTaxReportResponse) super.set(fieldName, value);

	}

	/**
	 * The inherited copy is cast back to this class. The cast holds only while the superclass
	 * returns an instance of the runtime class.
	 */
	public AllianceTaxReportResponse copy() {
		return (AllianceTaxReportResponse) super.clone();
	}

}
