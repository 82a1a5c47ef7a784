/*
 * Static lookups that map tab positions and item categories to resource ids, plus the discount
 * price formula shared by the market views. Any position or category outside the listed cases
 * returns 0. MarketListFragment treats a 0 from getBoostName as "no group" and skips that item.
 */
package org.pelrirel.android.seasons.view.market;

import org.pelrirel.android.seasons.free.R;

public class MarketHelper {
	public static int getTabIcon(int position) {
		int id = 0;
		
		switch (position) {
			case 0:
				id = R.drawable.hot_offers_market_tap_selector;
				break;
			case 1:
				id = R.drawable.resources_boost_tab_selector;
				break;
			case 2:
				id = R.drawable.resources_tab_selector;
				break;
			case 3:
				id = R.drawable.military_boost_tab_selector;
				break;
			default:
				break;
		}
		
		return id;
	}
	
	public static int getTabTitle(int position) {
		int title = 0;
		
		switch (position) {
			case 0:
				title = R.string.hot_offers;
				break;
			case 1:
				title = R.string.boosts;
				break;
			case 2:
				title = R.string.resources;
				break;
			case 3:
				title = R.string.military;
				break;
			default:
				break;
		}
		
		return title;
	}
	
	// Group name of an item category, or 0 if the category has no group
	public static int getBoostName(int itemCategory) {
		int name = 0;
		
		switch (itemCategory) {
			// Categories 2 and 6 share a name, as do 3 and 5; matchesTab puts each pair on
			// different tabs, so they never meet in one group list.
			case 1:
				name = R.string.boost_time_reduction;
				break;
			case 2:
				name = R.string.boost_food_production;
				break;
			case 3:
				name = R.string.boost_resource_production;
				break;
			case 4:
				name = R.string.boost_military;
				break;
			case 5:
				name = R.string.boost_resource_production;
				break;
			case 6:
				name = R.string.boost_food_production;
				break;
			case 7:
				name = R.string.turns_question;
				break;
			default:
				break;
		}
		
		return name;
	}
	
	// Price of the given quantity with the percent discount applied
	public static double calculatePrice(double unitPrice, int quantity,
			final int percent) {
		// For example, unit price 10, quantity 5 and percent 20 give 5 * 10 / 100 * 80 = 40; a
		// percent above 100 gives a negative price.
		return quantity * unitPrice / 100.0 * (100 - percent);
	}
}
