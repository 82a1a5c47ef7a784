/*
 * Binds a list of MarketGroup to an animated expandable list: each group is a header row, and each
 * ItemResponse in it is a MarketItemView child. The hotOffers flag is fixed at construction and
 * picks both the header style and the row layout: a blank header for hot offers, or a named header
 * with an expand arrow. Child rows are filled from the item and, in regular mode, from the group's
 * two promotions. Buy button clicks go to the listener passed in, and setGroups swaps the data and
 * redraws.
 */
package org.pelrirel.android.seasons.view.market;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.PromotionResponse;

public class MarketAdapter extends AnimatedExpandableListView.BaseExpandableAdapter {
	private List<MarketGroup> groups;
	private boolean hotOffers;
	private View.OnClickListener listener;
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getItem(groupPosition, childPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getMarketGroup(groupPosition);
	}

	public MarketAdapter(List<MarketGroup> groups, boolean isHotOffers, View.OnClickListener listener) {
		this.groups = groups;
		this.hotOffers = isHotOffers;
		this.listener = listener;
	}

	public void setGroups(List<MarketGroup> groups) {
		this.groups = groups;
		// Rebuilds the rows against the new list; a null list shows as zero groups.
		notifyDataSetChanged();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 1;
	}

	@Override
	public View getAnimatedChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ItemResponse item = getItem(groupPosition, childPosition);
		MarketGroup marketGroup = getMarketGroup(groupPosition);
		// A recycled row is reused as is, except for groups without exactly two promotions; this
		// assumes hotOffers never changes for one adapter, or the row's layout would not match.
		MarketItemView marketItemView = (MarketItemView)convertView;
		if (marketItemView == null || (!hotOffers && (marketGroup.getPromotions() == null
				|| marketGroup.getPromotions().size() != 2))) {
			marketItemView = new MarketItemView(parent.getContext(), hotOffers, listener);
		}
		
		// Every bind resets the choice to the first, base-quantity button, so a recycled row never
		// keeps a bundle choice from its previous item.
		marketItemView.disableFirstButton();
		marketItemView.setAvailableText(item.getQuantity());
		
		// Type 0 items use their effect value as the base quantity; for example, type 0 with
		// effect 5 gives 5, and any other type gives 1.
		int mainQuantity = item.getType() == 0 ? item.getEffect() : 1;
        
        if (hotOffers) {
        	marketItemView.setHotOfferDiscount(item.getHotOfferQuantity(),
        			item.getPromotionPercent(),
        			item.getPrice());
        	
        	// In hot-offer rows the full hot-offer quantity replaces the base quantity, so the buy
        	// tag set below matches the discounted price.
        	mainQuantity = item.getHotOfferQuantity();
        } else {
        	// Bundle offers are shown only when the group has exactly two promotions, otherwise
        	// a new row is used and the offer labels keep their initial text and tags.
        	if (marketGroup.getPromotions() != null && marketGroup.getPromotions().size() == 2) {
        		PromotionResponse pr = marketGroup.getPromotions().get(0);
        		PromotionResponse pr2 = marketGroup.getPromotions().get(1);
        		
        		marketItemView.setOfferValues(pr.getQuantity(),
        				pr.getPromotion(),
        				pr2.getQuantity(),
        				pr2.getPromotion());
        	}
        	
        	marketItemView.setMainQuantity(mainQuantity);
        	// The unit price is the item price divided by mainQuantity; for example, price 50 with
        	// quantity 5 gives 10, which the offer buttons then multiply.
        	marketItemView.setUnitPrice(item.getPrice(), mainQuantity);
        }
        
        // These tags are written after the price so the buy button carries the item's type, its
        // effect and the default quantity; MarketListFragment.onClick reads them.
        marketItemView.setButtonTags(item.getType(), item.getEffect(), mainQuantity);
        marketItemView.setItemDescription(item.getDescription());
        // The second argument is the time reduction type and the fourth the hot-offer quantity;
        // setItemInfo shows the quantity only in hot-offer rows.
        marketItemView.setItemInfo(
		        	item.getType(), 
			        item.getTimeReductionType(), 
			        item.getTier(), 
			        item.getHotOfferQuantity());
		
		return marketItemView;
	}

	@Override
	public int getAnimatedChildrenCount(int groupPosition) {
		// A null list, a null group or a null item list gives zero children instead of throwing.
		boolean shouldHide = groups == null || groups.get(groupPosition) == null
				|| groups.get(groupPosition).getItems() == null;
		return shouldHide ? 0
				: groups.get(groupPosition).getItems().size();
	}

	public MarketGroup getMarketGroup(int groupPosition) {
		// There is no bounds check; callers pass positions below getGroupCount.
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	public ItemResponse getItem(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Hot-offer mode has one unnamed group, so its header is an empty View with nothing to
		// bind.
		if(hotOffers) {
			if(convertView == null) {
				convertView = new View(parent.getContext());
			}
		} else {
			if (convertView == null) {
				LayoutInflater innerInflater = LayoutInflater.from(parent
						.getContext());
				convertView = innerInflater.inflate(
						R.layout.market_list_group_parent, parent, false);
			}
			TextView groupName = (TextView) convertView.findViewById(R.id.market_group_name);
			groupName.setText(getMarketGroup(groupPosition)
							.getName());
	
			groupName.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(parent.getContext()));
			// The font size is set on each bind, so a recycled header always shows 12sp.
			groupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	
			ImageView expandImageView = (ImageView) convertView.findViewById(R.id.indicator);
			if (isExpanded) {
				expandImageView.setImageResource(R.drawable.arrow_up);
			} else {
				expandImageView.setImageResource(R.drawable.arrow_down);
			}
		}
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; all interaction goes through the buttons inside MarketItemView.
		return false;
	}
}
