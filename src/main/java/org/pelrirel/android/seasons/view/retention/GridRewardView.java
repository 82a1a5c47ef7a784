/*
 * Lays out a bonus reward's items as a grid of ItemView tiles with touch tooltips, inside the
 * offer screen built by RewardOfferBaseView. setupViews inflates the grid into the base
 * itemsContainer and wires the details link to open the bonus reward. It also installs touch and
 * scroll hooks so the single tooltip field is dismissed on scroll, on a touch outside it, on
 * touching another tile, and on stop. refreshContent stamps responseTime before the base class
 * starts its countdown.
 */
package org.pelrirel.android.seasons.view.retention;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.custom.widget.SEAScrollView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.BonusRewardActions;
import org.pelrirel.android.seasons.view.inventory.ItemView;
import org.pelrirel.android.seasons.view.specialoffer.MessagePopup;
import org.pelrirel.api.seasons.model.BonusRewardResponse;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public class GridRewardView extends RewardOfferBaseView {

	private MessagePopup tooltip;
	private RewardGridContainer gridContainer;

	@Override
	protected void setupViews(View view) {
		// The base setup must run first, because it assigns itemsContainer, which the inflate and
		// findViewById calls below use.
		super.setupViews(view);
		LayoutInflater inflater = LayoutInflater.from(view.getContext());
		inflater.inflate(R.layout.special_login_offer_item_container,
				itemsContainer, true);
		gridContainer = (RewardGridContainer) itemsContainer
				.findViewById(R.id.item_grid);

		View viewDetails = itemsContainer.findViewById(R.id.view_details);
		viewDetails.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.view_details:
					disableInput();
					Bundle arguments = getArguments();
					// RewardOfferBaseView.setupViews reads this key, so a view built from these
					// arguments counts down from the same response moment, not from its own start.
					arguments.putLong("response_time", responseTime);
					((BonusRewardActions) controller).openBonusReward(
							(BonusRewardResponse) model, arguments);
					break;
				}
			}
		});

		((DispatcherActivity) getActivity()).setTouchCallback(touchListener);

		// The layout's container view must be an SEAScrollView, or this cast fails.
		SEAScrollView scrollView = (SEAScrollView) containerView;
		scrollView
				.setOnSEAScrollListener(new SEAScrollView.OnSEAScrollListener() {
					@Override
					public void onScroll(SEAScrollView view, int l, int t) {
						if (tooltip != null) {
							tooltip.dismiss();
						}
					}
				});
	}

	@Override
	protected void refreshContent() {
		// Zero means no stored response time, so the first refresh stamps it before the base
		// countdown reads it. For example, with 60000 ms left in the model and a later refresh 10
		// s after the stamp, the countdown starts at 50000 ms.
		if (responseTime == 0) {
			responseTime = SystemClock.elapsedRealtime();
		}
		super.refreshContent();
	}

	@Override
	protected void showItems(List<VisualItemResponse> items) {
		// The grid is cleared on each call so a refresh does not duplicate tiles; an empty or null
		// list leaves it empty.
		gridContainer.removeAllViews();
		if (items == null || items.isEmpty()) return;

		for (VisualItemResponse item : items) {
			addItem(item);
		}
	}

	private void addItem(VisualItemResponse item) {
		switch (item.getType()) {
		// type 2 is shown as the main item
		case 2:
			showSingleItem(item);
			break;
		default:
			addItemToGrid(gridContainer, item);
			break;
		}
	}

	private void addItemToGrid(RewardGridContainer container,
			VisualItemResponse item) {
		// Items are dropped when isAdded() is false, and nothing retries adding them.
		if (!isAdded()) return;

		ItemView itemView = new ItemView(container.getContext());
		itemView.setOnTouchListener(createTooltipListener(item.getDescription()));
		itemView.setTier(item.getTier());
		itemView.setItem(item.getType(), item.getTimeReductionType());
		itemView.setQuantityValue(item.getQuantity(), item.getType());
		itemView.setEffect(item.getEffect());
		container.addView(itemView);
	}

	private View.OnTouchListener createTooltipListener(final String description) {
		return new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Any touch event on a tile replaces the open tooltip with a new one placed at the
				// tile's screen position and width.
				if (tooltip != null) {
					tooltip.dismiss();
				}
				int location[] = new int[2];
				view.getLocationOnScreen(location);
				tooltip = MessagePopup
						.newInstance(description, 0, location[0], location[1],
								view.getWidth());
				tooltip.show(getFragmentManager(), "description");
				// Returning false lets the touch continue to the tile's other handlers.
				return false;
			}
		};
	}

	// Dismisses the tooltip when a touch lands outside of it.
	private DispatcherActivity.TouchListener touchListener = new DispatcherActivity.TouchListener() {
		@Override
		public void onPointerDown(float x, float y) {
			if (tooltip != null && tooltip.getContentView() != null) {
				// The visible rect is in screen coordinates, compared with the pointer position
				// truncated to int. A touch inside the tooltip leaves it open.
				Rect r = new Rect();
				tooltip.getContentView().getGlobalVisibleRect(r);
				if (!r.contains((int) x, (int) y)) {
					tooltip.dismiss();
				}
			}
		}
	};

	@Override
	public void onStop() {
		// The tooltip is closed on stop only when isAdded() reports it open.
		if (tooltip != null && tooltip.isAdded()) {
			tooltip.dismiss();
		}
		super.onStop();
	}

}
