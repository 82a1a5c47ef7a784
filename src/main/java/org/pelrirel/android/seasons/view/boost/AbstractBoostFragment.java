/*
 * Shows a list of boost items for one target, combining items the player owns with shop items they
 * lack, and lets the player use owned items in a chosen quantity or buy a missing one. getItems
 * builds the rows from the subclass's inventory and shop lists, the nested adapter picks a row
 * layout for each entry, and ItemHolder binds each row and tags its button with the chosen
 * quantity. A button click reads that tag and either hands effect, quantity and type to
 * showBoostItems or buys one unit through buyItem. Each refresh first asks shouldClose, so
 * subclasses can end the screen once their model says the work is done, and results from other
 * screens reload data through loadData.
 */
package org.pelrirel.android.seasons.view.boost;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.android.seasons.adapter.DataAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.BuildingResearchActions;
import org.pelrirel.android.seasons.listener.LongClickRepeater;
import org.pelrirel.android.seasons.view.BaseRecyclerFragment;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.api.seasons.model.ItemResponse;

public abstract class AbstractBoostFragment<M extends GenericJson> extends BaseRecyclerFragment {

	/**
	 * Read from the "building_key" argument in setupViews; subclasses pass it to the controller
	 * calls that load or change their target.
	 */
	protected String buildingKey;

	@Override
	public void onItemClick(View view, Object object, int position) {
		// A click on a whole row goes to onBindItem, which does nothing here; only the use button
		// inside a row acts, through onItemChildClick.
		onBindItem(view, (ItemResponse) object, position);
	}

	@Override
	public BuildingResearchActions createController() {
		return createPresenter();
	}

	@Override
	protected DataAdapter createAdapter() {
		return createItemAdapter();
	}

	@Override
	public void onItemChildClick(View view, Object object, int position) {
		handleItemClick(view, (ItemResponse) object, position);
	}

	public void onBindItem(View view, ItemResponse object, int position) {

	}

	/**
	 * Only the row's use button acts. Owned items (quantity above zero) are used in the quantity
	 * stored in the button's tag, which bindItem resets to 1 and changeQuantity raises or lowers.
	 * Shop rows, whose quantity filterNewItems set to 0, buy a single unit instead.
	 */
	public void handleItemClick(View view, ItemResponse data, int position) {
		switch (view.getId()) {
		case R.id.button:
			super.onClick(view);
			ItemResponse item = data;
			if (item.getQuantity() > 0) {
				int effect = item.getEffect();
				int quantity = (Integer) view.getTag(R.id.item_quantity);
				int type = item.getType();
				showBoostItems(effect, quantity, type);
			} else {
				int quantity = 1;
				buyItem(data, quantity);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		// The arguments must be set when the fragment is created; a missing key leaves buildingKey
		// null.
		buildingKey = getArguments().getString("building_key");
		String marketButtonText = getString(R.string.market_title);
		setupCenterButton(view, marketButtonText, R.drawable.selector_shop_center);

	}

	public BuildingResearchActions createPresenter() {
		return new BuildingResearchActions();
	}

	/**
	 * Closes when the caller asked for it through the "close_view" argument or when no model has
	 * loaded. Subclass overrides that call this first rely on it to guard their own model reads.
	 */
	protected boolean shouldClose() {
		Bundle args = getArguments();
		return args.getBoolean("close_view") || model == null;
	}

	protected void closeView() {
		dismissView();		
	}

	@Override
	protected void refreshContent() {
		// updateViews runs only when the screen stays open, so it may rely on whatever shouldClose
		// checked.
		if (shouldClose()) {
			closeView();
		} else {
			super.refreshContent();
			updateViews();
		}
	}

	@Override
	protected boolean hasUpButton() {
		return getArguments().getBoolean("has_up_level_button");
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	protected AbstractBoostFragment<M>.ItemAdapter createItemAdapter() {
		return new ItemAdapter();
	}

	/**
	 * Example: the inventory holds one item of type 1 with effect 5, and the shop offers type 1
	 * effect 5 and type 2 effect 10. The shop copy of the owned item is dropped and the other gets
	 * quantity 0, so the rows are [owned item, null divider, shop item]. With an empty or null
	 * inventory no divider is added.
	 */
	@Override
	protected List<ItemResponse> getItems() {
		List<ItemResponse> result = new ArrayList<>();
		List<ItemResponse> inventoryItems = getInventoryItems();
		if (inventoryItems != null) {
			result.addAll(inventoryItems);
		}
		List<ItemResponse> shopItems = filterNewItems(inventoryItems);
		if (shopItems != null && !shopItems.isEmpty()) {
			// a null entry is shown as the divider row
			if (inventoryItems != null && !inventoryItems.isEmpty()) {
				result.add(null);
			}
			result.addAll(shopItems);
		}
		return result;
	}

	/**
	 * Returns the shop items that have no inventory entry with the same type and effect, setting
	 * each kept item's quantity to 0 so its row shows a price and its click buys. The list is new,
	 * but ArrayList.addAll copies references, so the quantity change reaches the objects
	 * getShopItems returned. A null shop list gives an empty result, and a null inventory keeps
	 * every shop item.
	 */
	private List<ItemResponse> filterNewItems(List<ItemResponse> inventoryItems) {
		List<ItemResponse> shopItems = new ArrayList<>();
		List<ItemResponse> items = getShopItems();
		if (items != null) {
			shopItems.addAll(items);
		}
		Iterator<ItemResponse> iterator = shopItems.iterator();
		while (iterator.hasNext()) {
			ItemResponse itemResponse = iterator.next();
			if (inventoryItems != null) {
				boolean isNew = true;
				for (ItemResponse inventoryItem : inventoryItems) {
					if (itemResponse.getType().equals(inventoryItem.getType()) && itemResponse.getEffect().equals(inventoryItem.getEffect())) {
						isNew = false;
						break;
					}
				}
				if (!isNew) {
					// Removing through the iterator avoids the ConcurrentModificationException
					// that a direct list removal would raise mid-loop.
					iterator.remove();
				} else {
					itemResponse.setQuantity(0);
				}
			} else {
				itemResponse.setQuantity(0);
			}
		}
		return shopItems;
	}

	/**
	 * Adapter for the rows from getItems; the layout id returned for each position also serves as
	 * the view type that newViewHolder checks.
	 */
	private class ItemAdapter extends
			DataAdapter<ItemResponse, org.pelrirel.android.seasons.adapter.ItemAdapter<ItemResponse>> {

		@Override
		protected int getItemLayout(int position) {
			ItemResponse item = (ItemResponse) getItem(position);
			// A null item stands for the divider inserted by getItems.
			return item == null ? R.layout.boost_divider_row
					: R.layout.use_boost_item;
		}

		@Override
		protected org.pelrirel.android.seasons.adapter.ItemAdapter<ItemResponse> newViewHolder(View view,
				int viewType) {
			org.pelrirel.android.seasons.adapter.ItemAdapter rowHolder = null;
			// Only item rows get an ItemHolder with the use button wired to the child-click
			// listener. Divider rows get a holder whose bind does nothing, since a null entry has
			// no data to show.
			if (viewType == R.layout.use_boost_item) {
				rowHolder = new ItemHolder(view);
				setClickListeners(rowHolder, new View[]{((ItemHolder) rowHolder).useButton});
			} else {
				rowHolder = new org.pelrirel.android.seasons.adapter.ItemAdapter(view, false) {
					@Override
					public void bind(Object data) {
						bindItem((ItemResponse) data);
					}

					public void bindItem(ItemResponse object) {

					}
				};
			}
			return rowHolder;
		}

	}

	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		// The center footer button opens the booster tabs, passing getQuantityStep, which is 1
		// here and may be overridden by a subclass.
		BuildingResearchActions buildingResearchActions = (BuildingResearchActions) controller;
		buildingResearchActions
				.showBoosterTabs(getQuantityStep());
	}

	protected int getQuantityStep() {
		return 1;
	}

	/**
	 * View holder for one item row; its views are looked up once in the constructor and reused on
	 * every bind.
	 */
	public class ItemHolder extends org.pelrirel.android.seasons.adapter.ItemAdapter {

		public final ImageView icon;
		public final TextView description, availableText, quantityText;

		public final Button useButton;
		public final View leftArrow;
		public final View rightArrow;
		public final View quantityContainer;

		@Override
		public void bind(Object data) {
			bindItem((ItemResponse) data);
		}

		ItemHolder(View view) {
			super(view, false);
			icon = (ImageView) view.findViewById(R.id.image);
			description = (TextView) view.findViewById(R.id.desc);
			availableText = (TextView) view.findViewById(R.id.available);
			useButton = (Button) view.findViewById(R.id.button);
			leftArrow = view.findViewById(R.id.inventory_item_left_arrow);
			rightArrow = view.findViewById(R.id.inventory_item_right_arrow);
			quantityText = (TextView) view.findViewById(R.id.inventory_item_quantity);
			quantityContainer = view.findViewById(R.id.item_quantity_container);

		}

		/**
		 * A quantity above zero marks an owned item. The button tag is reset to 1 on each bind so
		 * a recycled row never carries the quantity chosen for another item.
		 */
		public void bindItem(ItemResponse object) {
			boolean isInInevntory = object.getQuantity() > 0;
			bindInfo(object, isInInevntory);
			bindButton(object, isInInevntory);
			useButton.setTag(R.id.item_quantity, 1);
			updateRow(this, object, isInInevntory);
		}

		@SuppressLint("StringFormatMatches")
		void bindInfo(ItemResponse object, boolean isInInevntory) {
			icon.setBackgroundResource(ItemHelper.getItemBackground(object
					.getTier()));
			icon.setImageResource(ItemHelper.getItemIcon(object.getType(),
					object.getTimeReductionType()));

			description.setText(object.getDescription());

			if (isInInevntory) {
				String text = availableText.getResources().getString(
						R.string.available_boosts, object.getQuantity());
				availableText.setText(text);
				availableText.setVisibility(View.VISIBLE);
			} else {
				availableText.setVisibility(View.GONE);
			}

		}

		void bindButton(ItemResponse object, boolean isInInevntory) {
			// Owned items show the use label with no drawable, and shop items show their price
			// with a diamond icon at the right. The drawable is set or cleared on every bind
			// because rows are recycled.
			if (isInInevntory) {
				useButton.setText(R.string.use);
				useButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				useButton.setText(String.valueOf(object.getPrice()));
				useButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.diamond, 0);
			}
		}

	}
	
	/**
	 * Owned items get the quantity stepper, while shop rows hide it because a purchase is always
	 * one unit. Haptic feedback is turned off on both arrows before they are wired.
	 */
	protected void updateRow(ItemHolder holder,
			ItemResponse item, boolean isInInevntory) {
		if(isInInevntory){
			holder.quantityContainer.setVisibility(View.VISIBLE);
			holder.leftArrow.setHapticFeedbackEnabled(false);
			holder.rightArrow.setHapticFeedbackEnabled(false);
			bindControls(holder, item);
		}else{
			holder.quantityContainer.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Starts the stepper at 1 with the left arrow disabled. The right arrow is enabled only if a
	 * second unit exists and the effect of two units fits in getMaxCount: with effect 5, maxCount
	 * 12 and 3 owned, 10 <= 12 enables it. Clicks and repeated long presses both go to
	 * changeQuantity with the maxCount read here.
	 */
	private void bindControls(final ItemHolder holder,final ItemResponse item) {
		holder.quantityText.setText(String.valueOf(1));
		final int maxCount = getMaxCount();

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeQuantity(view, holder, item, maxCount);

			}
		};
		View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				changeQuantity(view, holder, item, maxCount);
				return false;
			}
		};
		setEnabledWithAlpha(false, holder.leftArrow);
		setEnabledWithAlpha(item.getQuantity() > 1 && item.getEffect() * 2 <= maxCount, holder.rightArrow);

		holder.leftArrow.setOnClickListener(clickListener);
		holder.rightArrow.setOnClickListener(clickListener);

		new LongClickRepeater(holder.leftArrow, longClickListener);
		new LongClickRepeater(holder.rightArrow, longClickListener);
		
	}

	/**
	 * Reads the current count from the text and steps it by one, never below 1 on the left. The
	 * text and button tag are updated only if the count stays within the owned quantity and its
	 * total effect within maxCount. Continuing the example, 1 to 2 passes (2 <= 3, 10 <= 12), and
	 * then the right arrow is disabled because a third unit would give 15 > 12.
	 */
	private void changeQuantity(View view, ItemHolder holder, ItemResponse item, int maxCount) {
		String text = holder.quantityText.getText().toString();
		int quantity = Integer.parseInt(text);
		if (view.getId() == R.id.inventory_item_left_arrow) {
			if (quantity > 1) {
				quantity--;
			}
		} else if (view.getId() == R.id.inventory_item_right_arrow) {
			quantity++;
		}

		int available = item.getQuantity();
		if (quantity <= available && item.getEffect() * quantity <= maxCount) {
			holder.quantityText.setText(String.valueOf(quantity));
			holder.useButton.setTag(R.id.item_quantity, quantity);
		}
		setEnabledWithAlpha(quantity + 1 <= available && (quantity + 1) * item.getEffect() <= maxCount, holder.rightArrow);
		setEnabledWithAlpha(quantity > 1, holder.leftArrow);
	}
	
	/**
	 * Disabled arrows are dimmed to half opacity so their state is visible.
	 */
	private void setEnabledWithAlpha(boolean enabled, View view) {
		view.setEnabled(enabled);
		float alpha = enabled ? 1f : .5f;
		view.setAlpha(alpha);
	}
	protected abstract void useItem(ItemResponse data, int quantity);

	protected abstract List<ItemResponse> getInventoryItems();

	protected abstract List<ItemResponse> getShopItems();

	protected abstract void updateViews();

	protected abstract int getMaxCount();

	protected abstract void loadData();

	protected abstract void showBoostItems(int effect, int quantity, int type);

	/**
	 * Charges price times quantity. Only when checkRequirement passes is the notice shown and the
	 * item handed to useItem, which the subclass sends to its controller.
	 */
	private void buyItem(ItemResponse data, int quantity) {
		int price = data.getPrice() * quantity;
		if (checkRequirement(price)) {
			int effect = data.getEffect();
			String type = String.format("type:%s effect:%s quantity:%s",
					data.getType(), effect, quantity);
			showNotice(price, type, "buy_item");
			useItem(data, quantity);
		}
	}

	@Override
	public void onResult(boolean refresh, Bundle args) {
		super.onResult(refresh, args);
		loadData();
	}

}
