/*
 * Builds the marketplace tab from the town hall response's marketplace category. Demand entries
 * and, outside the very first period, report entries are each mapped into MarketItem rows, one
 * group per kind, and shown in an expandable list. Every refreshContent replaces the category,
 * rebuilds the groups and installs a new MarketAdapter with the category's date and population
 * figures.
 */
package org.pelrirel.android.seasons.view.townhall;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.actions.TownHallController;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.buildersguild.MarketAdapter;
import org.pelrirel.android.seasons.view.buildersguild.MarketItem;
import org.pelrirel.api.seasons.model.MarketplaceCategoryResponse;
import org.pelrirel.api.seasons.model.MarketplaceDemandItemResponse;
import org.pelrirel.api.seasons.model.MarketplaceReportItemResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;

public class MarketplaceFragment extends TabViewLayout<TownHallResponse,
		TownHallController> {

	private NonScrollableExpandableLayout expandableList;
	private MarketAdapter adapter;
	private MarketplaceCategoryResponse category;

	@Override
	public TownHallController createController() {
		return createMarketController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.market_view;
	}

	@Override
	protected void setupViews(View view) {
		expandableList = (NonScrollableExpandableLayout)
				view.findViewById(R.id.exp_list);
		hidePreLoader();
	}

	@Override
	protected void refreshContent() {
		// buildGroups reads this field, so it must be set before groups are built.
		category = model.getMarketplaceCategory();
		ArrayList<ArrayList<MarketItem>> groups = buildGroups();
		adapter = new MarketAdapter(getActivity(), groups, category.getMonth(),
				category.getYear(), category.getCurrentPopulation(), category.getPastPopulation());
		expandableList.setAdapter(adapter);
		// Assumes at least one group exists. The second group is expanded only if the list has
		// more than one group.
		expandableList.expandGroup(0, false);
		if (groups.size() > 1) {
			expandableList.expandGroup(1, false);
		}
	}

	private ArrayList<ArrayList<MarketItem>> buildGroups() {
		ArrayList<ArrayList<MarketItem>> groups = new
				ArrayList<ArrayList<MarketItem>>();
		// Demand, when present, is added first and so becomes group 0; without it the report group
		// moves to index 0.
		if (category.getDemand() != null) {
			groups.add(buildDemandItems(category.getDemand()));
		}
		// The report is skipped only when year is 0 and month is 1; e.g. year 0, month 2 still
		// adds it, as does any nonzero year.
		if (category.getYear() != 0 || category.getMonth() != 1) {
			List<MarketplaceReportItemResponse> reportItems
					= category.getReport();
			if (reportItems != null) {
				groups.add(buildReportItems(reportItems));
			}
		}
		return groups;
	}

	private ArrayList<MarketItem> buildReportItems(List<MarketplaceReportItemResponse> reportItems) {
		ArrayList<MarketItem> reportData = new
				ArrayList<MarketItem>();
		for (MarketplaceReportItemResponse data :
				reportItems) {
			MarketItem item = new MarketItem();
			item.setName(data.getName());
			// Report rows fill MarketItem's income and sold fields directly from income and sold.
			item.setIncomeCount(data.getIncome());
			item.setSoldCount(data.getSold());
			item.setGoodsType(data.getType());
			reportData.add(item);
		}
		return reportData;
	}

	private ArrayList<MarketItem> buildDemandItems(List<MarketplaceDemandItemResponse> demandItems) {
		ArrayList<MarketItem> demandData = new
				ArrayList<MarketItem>();
		for (MarketplaceDemandItemResponse data :
				demandItems) {
			MarketItem item = new MarketItem();
			item.setName(data.getName());
			// Demand rows reuse the same fields: price goes into the income slot and demand into
			// the sold slot.
			item.setIncomeCount(data.getPrice());
			item.setSoldCount(data.getDemand());
			item.setGoodsType(data.getType());
			demandData.add(item);
		}
		return demandData;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.market_name);
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	public TownHallController createMarketController() {
		return new TownHallController();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}
}
