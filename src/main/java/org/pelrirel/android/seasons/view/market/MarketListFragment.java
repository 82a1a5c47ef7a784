/*
 * Shows one market tab as an expandable list and sends purchases. refreshContent reads the tab,
 * and any completed purchase, from its arguments. After a purchase it adds the bought quantity to
 * the cached items and rebinds the existing adapter; otherwise it builds a new adapter and expands
 * every group. Tab 0 lists hot-offer items in one unnamed group. Tabs 1 to 3 group regular items
 * by category name, and each group takes promotions chosen by its first item's type. Buy clicks
 * arrive in onClick with tags set by MarketItemView and go to SeasonsRequests.buyItem.
 */
package org.pelrirel.android.seasons.view.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;

public class MarketListFragment extends TabViewLayout {
	/**
	 * This is -1 until the arguments name a tab; with null or empty arguments, the previous value
	 * is kept.
	 */
	private int currentTab = -1;
	private MarketAdapter adapter;
	private ExpandableListView listView;
	private TextView hotOffersInfoText;

	@Override
	public RequestHost createController() {
		return createRequests();
	}
	
	public SeasonsRequests createRequests() {
		return new SeasonsRequests();
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.item_market_view;
	}
	
	@Override
	protected void setupViews(View view) {
		listView = (ExpandableListView) view.findViewById(R.id.list);
		hotOffersInfoText = (TextView) view.findViewById(R.id.hot_offers_info_text);
	}
	
	@Override
	protected void refreshContent() {
		Bundle b = getArguments();
		int effect = 0;
		int quantity = 0;
		int type = 0;
		
		if (b != null && !b.isEmpty()) {
			currentTab = b.getInt("current_tab", -1);
			type = b.getInt("type", 0);
			effect = b.getInt("effect", 0);
			quantity = b.getInt("quantity", 0);

			// The purchase keys are removed so a later refresh does not add the same quantity
			// again; "current_tab" stays for the next read.
			b.remove("effect");
			b.remove("type");
			b.remove("quantity");
		} 
		
		setHotOffersInfoVisible(currentTab == 0);
		
		List<MarketGroup> groups = buildGroups(currentTab);
		boolean hotOffers = currentTab == 0;
		
		int groupCount = 0;
		// quantity is above 0 only when buyItem put the purchase keys, which it does only on a
		// successful response; this branch reuses the adapter from an earlier refresh.
		if (quantity > 0) {
			//Buy request
			showToastText(getString(R.string.successfully_bought));
			
			//Add the new quantity to the current one
			addQuantity(type, effect, quantity, ((ItemsResponse) model).getItems());
			// An item can appear in both lists, and each list updates only its first match.
			addQuantity(type, effect, quantity, ((ItemsResponse) model).getHotOfferItems());
			
			// The groups were built before the quantities changed, but they hold the same item
			// objects, so the rebound rows show the new quantities.
			adapter.setGroups(groups);
		} else {
			//New fresh data
			adapter = new MarketAdapter(groups, hotOffers, this);
			listView.setAdapter(adapter);
			if (groups != null) {
				groupCount = groups.size();
			}
			
			for (int i = 0; i < groupCount; i++) {
				listView.expandGroup(i);
			}
		}
	}
	
	private void setHotOffersInfoVisible(boolean visible) {
		hotOffersInfoText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void addQuantity(final int type, final int effect,
			final int quantity, List<ItemResponse> items) {
		// Only the first item matching both effect and type is updated; with no match, the list is
		// left unchanged.
		for (ItemResponse item : items) {
			if (item.getEffect() == effect && item.getType() == type) {
				final int resultQuantity = item.getQuantity() + quantity; 
				item.setQuantity(resultQuantity);
				return;
			}
		}
	}
	
    private List<MarketGroup> buildGroups(final int position) {
        List<MarketGroup> groups  = new ArrayList<MarketGroup>();
        if(position == 0) {
        	buildHotOffers(groups);
        } else {
	        buildGroupsByTab(groups, position);
        }
		return groups;
	}

	private void buildHotOffers(List<MarketGroup> groups) {
		groups.clear();
		// The name is empty because the hot-offer header is a blank view that never shows it.
		MarketGroup group = new MarketGroup("");
		group.getItems().addAll(((ItemsResponse) model).getHotOfferItems());
		groups.add(group);
	}

	private void buildGroupsByTab(List<MarketGroup> groups, final int position) {
		groups.clear();
		for (ItemResponse item : ((ItemsResponse) model).getItems()) {
			final int nameId = MarketHelper.getBoostName(item
					.getCategory());
			// getBoostName returns 0 for unlisted categories, which becomes a null name here.
			final String name = nameId == 0 ? null : getString(nameId);
			
			// A category mapping to string id 0 has no name and is skipped.
			if (name == null || name.isEmpty()) {
				//No need to add group, item category has no group name
			} else if (!matchesTab(position, item.getCategory())) {
				//No need to add item
			} else {
				boolean h = false;
				// Groups are matched by display name, and add returns true, so h records that the
				// item joined an existing group.
				for (MarketGroup group : groups) {
					if (group.getName().equals(name)) {
						h = group.getItems().add(item);
						break;
					}
				}

				if (!h) {
					MarketGroup group = new MarketGroup(name);
					// Promotions come from the item that creates the group: a type 0 item gets the
					// turn promotions, any other type gets the quantity-percent pairs; later items
					// share them.
					addPromotions(item.getType() == 0, group);
					group.getItems().add(item);
					groups.add(group);
				}
			}
		}
	}
	
	private void addPromotions(final boolean turnPromotion, MarketGroup group) {
		group.setPromotions(turnPromotion ? ((ItemsResponse) model)
					.getTurnPromotion() : ((ItemsResponse) model).getQuantityPercentPairs());
	}

	private boolean matchesTab(final int tab, final int itemCategory) {
		switch (tab) {
			case 1:
				//Boosts
				// 1 - Time reduction; 2 - Food production; 3 - Resources production
				return itemCategory == 1 || itemCategory == 2 || itemCategory == 3 || itemCategory == 7;
			case 2:
				//Resources
				return itemCategory == 6 || itemCategory == 5;
			case 3:
				//Military
				//4- Military
				return itemCategory == 4;
			default:
				return false;
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.button:
			// These unboxing casts need all four tags to be set, which setButtonTags and setPrice
			// do on every bind.
			int itemType = (Integer) view.getTag(R.id.item_type);
			int itemEffect = (Integer) view.getTag(R.id.item_effect);
			int itemQuantity = (Integer) view.getTag(R.id.item_quantity);
			int price = (Integer)view.getTag(R.id.item_price);
			buy(itemType, itemEffect, price, itemQuantity);
			break;
		default:
			enableInput();
			break;
		}
	}

	private void buy(final int type, final int effect, final int price,
			final int quantity) {
		// The notice and the request are sent only when checkRequirement accepts the price.
		if (checkRequirement(price)) {
			showNotice(price,
					String.format("type:%s effect:%s quantity:%s", type,
							effect, quantity), "buy_item");
			((SeasonsRequests) controller).buyItem((ItemsResponse) model, type, effect, quantity);
		}
	}
	
	@Override
	public boolean isSubviewOpen() {
		return false;
	}
}
