/*
 * Lists bonus reward items as ItemLineView rows in the base itemsContainer, with a divider before
 * each row and one closing divider after the last. Items of type 2 go to the base view's main item
 * slot instead. For example, three ordinary items give seven children: divider, row, divider, row,
 * divider, row, divider.
 */
package org.pelrirel.android.seasons.view.retention;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemLineView;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public class ItemListRewardView extends RewardOfferBaseView {

	@Override
	protected void showItems(List<VisualItemResponse> items) {
		// The container is cleared on each call, and a null or empty list returns before any
		// divider is added, so it stays empty.
		itemsContainer.removeAllViews();
		if (items == null || items.isEmpty()) return;

		Context context = itemsContainer.getContext();
		for (VisualItemResponse item : items) {
			addItem(item);
		}
		View divider = createDivider(context);
		itemsContainer.addView(divider);
	}

	private View createDivider(Context c) {
		ImageView dividerImage = new ImageView(c);
		dividerImage.setImageResource(R.drawable.special_offer_divider);
		dividerImage.setAdjustViewBounds(true);
		// The divider spans the full width, and adjustViewBounds keeps the image's aspect ratio at
		// that width.
		dividerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return dividerImage;
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	private void addItem(VisualItemResponse item) {
		switch (item.getType()) {
		// type 2 is shown as the main item
		case 2:
			showSingleItem(item);
			break;
		default:
			addItemLine(itemsContainer, item);
			break;
		}
	}

	private void addItemLine(ViewGroup container, VisualItemResponse item) {
		Context context = container.getContext();
		View divider = createDivider(context);
		container.addView(divider);

		ItemLineView lineView = new ItemLineView(context);
		LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Each row gets a dp10 right margin and no other margins.
		lineViewParams.setMargins(0, 0, getDimenPx(R.dimen.dp10), 0);
		lineView.setLayoutParams(lineViewParams);
		lineView.setTier(item.getTier());
		lineView.setItem(item.getType(), item.getTimeReductionType());
		lineView.setQuantityValue(item.getQuantity(), item.getType());
		lineView.setDescription(item.getDescription());

		container.addView(lineView);
	}

	private int getDimenPx(int dimen) {
		return getResources().getDimensionPixelSize(dimen);
	}

}
