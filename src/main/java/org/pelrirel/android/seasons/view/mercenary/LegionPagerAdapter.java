/*
 * Pages a list of mercenary legions five at a time for a pager, keeping one highlighted selection.
 * instantiateItem builds a horizontal page and fills it with pooled or freshly inflated legion
 * views plus blank spacers. It records each page by position so that clicks and setLegions can
 * reach its children later. destroyItem returns legion views to a small pool for reuse by the next
 * page built. selectedIndex indexes the whole list. The selected view gets the down background,
 * and the listener hears about it both on click and whenever the page holding the selected legion
 * is filled.
 */
package org.pelrirel.android.seasons.view.mercenary;

import android.content.Context;
import android.support.v4.util.Pools;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.MercenaryLegionResponse;

public class LegionPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private static final int LEGION_COUNT_PER_PAGE = 5;
	private List<MercenaryLegionResponse> legions;
	private LegionSelectionListener selectionListener;
	/**
	 * This is an index into legions, not into a page, and setLegions resets it to 0.
	 */
	private int selectedIndex;
	/**
	 * Holds live page layouts keyed by page position; getItemView uses them to find the view for a
	 * list index, and refreshPages uses them to rebuild pages in place.
	 */
	private SparseArray<ViewGroup> pageViews = new SparseArray<ViewGroup>();
	/**
	 * Holds up to ten detached legion views. Spacer views never go in here because they carry no
	 * holder tag.
	 */
	private Pools.Pool<View> viewPool = new Pools.SimplePool<View>(10);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewGroup pageLayout = null;
		Context context = container.getContext();
		if (context != null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			pageLayout = createPageLayout(context);
			fillPage(position, inflater, pageLayout);
			pageViews.put(position, pageLayout);
			container.addView(pageLayout);
		}
		return pageLayout;
	}

	/**
	 * Always adds exactly five children, so child i of page p stands for list index p*5+i. With 12
	 * legions, page 2 covers indices 10 to 14: indices 10 and 11 get legion views, and 12 to 14
	 * get empty weighted spacers that keep each real item at one fifth of the width.
	 */
	private void fillPage(int position, LayoutInflater inflater,
			ViewGroup pageLayout) {
		int start = position * LEGION_COUNT_PER_PAGE;
		int end = start + LEGION_COUNT_PER_PAGE - 1;
		for (int index = start; index <= end; index++) {
			if (index < legions.size()) {
				MercenaryLegionResponse legion = legions.get(index);
				View legionView = obtainItemView(pageLayout, inflater);
				bindItemView(legionView, legion, index);
				pageLayout.addView(legionView);
			} else {
				View legionView = new View(pageLayout.getContext());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				legionView.setLayoutParams(params);
				pageLayout.addView(legionView);
			}
		}
	}

	/**
	 * A pooled view already has its click listener and weighted layout params from when it was
	 * inflated, so only newly inflated views need them set.
	 */
	private View obtainItemView(ViewGroup pageLayout, LayoutInflater inflater) {
		View legionView = viewPool.acquire();
		if (legionView == null) {
			legionView = inflater.inflate(R.layout.legion_view, pageLayout,
					false);
			legionView.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.MATCH_PARENT, 1);
			legionView.setLayoutParams(params);

		}
		return legionView;
	}

	/**
	 * Both backgrounds are set because a reused view may still show an earlier selection. Filling
	 * the page that holds the selected index also calls the listener, which is how the first
	 * legion is reported after setLegions.
	 */
	private void bindItemView(View legionView, MercenaryLegionResponse legion,
			int index) {
		LegionViewHolder viewHolder = ((LegionViewHolder) legionView.getTag());
		if (viewHolder == null) {
			viewHolder = new LegionViewHolder(legionView);
			legionView.setTag(viewHolder);
		}
		viewHolder.setLegion(legion);
		if (selectedIndex == index) {
			legionView.setBackgroundResource(R.drawable.down);
			if (selectionListener != null) {
				selectionListener.onLegionSelected(legion);
			}
		} else {
			legionView.setBackgroundResource(R.drawable.up);
		}
	}

	private ViewGroup createPageLayout(Context context) {
		LinearLayout pageLayout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
				LEGION_COUNT_PER_PAGE);
		pageLayout.setLayoutParams(params);
		pageLayout.setOrientation(LinearLayout.HORIZONTAL);
		pageLayout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		return pageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewGroup pageLayout = (ViewGroup) object;
		// Only views with a LegionViewHolder tag are released to the pool; once the pool holds
		// ten, any further views are not kept.
		for (int i = 0; i < pageLayout.getChildCount(); i++) {
			recycleView(pageLayout.getChildAt(i));
		}
		pageLayout.removeAllViews();
		container.removeView(pageLayout);
	}

	private void recycleView(View view) {
		if (view != null && view.getTag() instanceof LegionViewHolder) {
			viewPool.release(view);
		}
	}

	@Override
	public int getCount() {
		// Uses ceiling division: 12 legions give (12 + 4) / 5 = 3 pages, 10 legions give 2, and an
		// empty or unset list gives 0.
		return legions != null ? (legions.size() + LEGION_COUNT_PER_PAGE - 1)
				/ LEGION_COUNT_PER_PAGE : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onClick(View view) {
		LegionViewHolder viewHolder = (LegionViewHolder) view.getTag();
		MercenaryLegionResponse legion = viewHolder.getLegion();
		deselectView(getItemView(selectedIndex));
		selectedIndex = legions.indexOf(legion);
		selectView(view);
		if (selectionListener != null) {
			selectionListener.onLegionSelected(legion);
		}
	}

	private void selectView(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.down);
		}
	}

	private void deselectView(View view) {
		if (view != null) {
			view.setBackgroundResource(R.drawable.up);
		}
	}

	private View getItemView(int index) {
		// Maps a list index to its page and slot; for example, index 7 is page 1, child 2. Returns
		// null when the page is not recorded or has too few children.
		int pageIndex = index / LEGION_COUNT_PER_PAGE;
		int viewIndex = index % LEGION_COUNT_PER_PAGE;
		ViewGroup pageView = pageViews.get(pageIndex);
		if (pageView != null && viewIndex < pageView.getChildCount()) {
			return pageView.getChildAt(viewIndex);
		}
		return null;
	}

	public void setLegions(List<MercenaryLegionResponse> legions) {
		// Selection goes back to the first legion, and a null list becomes an empty one, so
		// getCount and fillPage never see null after this call.
		selectedIndex = 0;
		if (legions == null) {
			this.legions = new ArrayList<MercenaryLegionResponse>();
		} else {
			this.legions = legions;
		}
		notifyDataSetChanged();
		// With the default getItemPosition the pager keeps pages it has already built, so their
		// contents are rebuilt here from the new list.
		refreshPages();
	}

	/**
	 * For each recorded page, returns its legion views to the pool, empties it and refills it for
	 * its position; this also re-marks the selected view and notifies the listener.
	 */
	private void refreshPages() {
		for (int i = 0; i < pageViews.size(); i++) {
			int pageIndex = pageViews.keyAt(i);
			ViewGroup pageLayout = pageViews.valueAt(i);
			for (int j = 0; j < pageLayout.getChildCount(); j++) {
				View view = pageLayout.getChildAt(j);
				recycleView(view);
			}
			pageLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(pageLayout
					.getContext());
			fillPage(pageIndex, inflater, pageLayout);
		}
	}

	public void setSelectionListener(LegionSelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public MercenaryLegionResponse getSelectedLegion() {
		// Returns null for an unset list or when the index is past its end, for example an empty
		// list with index 0.
		if (legions != null && legions.size() > selectedIndex) {
			return legions.get(selectedIndex);
		}
		return null;
	}

	public interface LegionSelectionListener {
		void onLegionSelected(MercenaryLegionResponse legion);
	}

	/**
	 * Caches the child views of one inflated legion view and fills them from a legion; the adapter
	 * keeps one holder per view in its tag and reuses it along with the view.
	 */
	public static class LegionViewHolder {
		private MercenaryLegionResponse legion;
		private final TextView countText;
		private final TextView traditionText;
		private final ImageView rankImage;
		private final ImageView legionImage;
		private final ImageView markImage;

		public LegionViewHolder(View legionView) {
			rankImage = findRankView(legionView);
			markImage = findMarkView(legionView);
			legionImage = (ImageView) legionView.findViewById(R.id.img_legion);
			countText = (TextView) legionView.findViewById(R.id.tv_count);
			traditionText = (TextView) legionView
					.findViewById(R.id.military_tradition_circle);
		}

		/**
		 * Replaces the mark's layout params with wrap-content RelativeLayout params.
		 */
		private ImageView findMarkView(View legionView) {
			ImageView markImage = (ImageView) legionView.findViewById(R.id.mark);
			markImage.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			return markImage;
		}

		/**
		 * Forces the rank icon visible and brings it in front of its siblings.
		 */
		private ImageView findRankView(View legionView) {
			ImageView rankImage = (ImageView) legionView
					.findViewById(R.id.img_legion_rank);
			rankImage.setVisibility(View.VISIBLE);
			rankImage.bringToFront();
			return rankImage;
		}

		public MercenaryLegionResponse getLegion() {
			return legion;
		}

		/**
		 * A null legion is stored but not bound, so the views keep whatever they showed before.
		 */
		public void setLegion(MercenaryLegionResponse legion) {
			this.legion = legion;
			if (legion != null) {
				bindLegion();
			}
		}

		private void bindLegion() {
			bindMark();
			bindIcon();
			bindBadge();
			bindCount();
			bindTradition();
		}

		/**
		 * A legion with no units left shows the skull mark, one below the maximum shows the
		 * healthcare mark, and a full legion clears and hides the mark. Every branch sets
		 * visibility because views are reused.
		 */
		private void bindMark() {
			int unitCount = legion.getUnitCount();
			int maxUnitCount = legion.getMaxUnitCount();
			if (unitCount <= 0) {
				markImage.setBackgroundResource(R.drawable.skulll);
				markImage.setVisibility(View.VISIBLE);
			} else if (unitCount < maxUnitCount) {
				markImage.setBackgroundResource(R.drawable.healthcare);
				markImage.setVisibility(View.VISIBLE);
			} else {
				markImage.setBackgroundResource(0);
				markImage.setVisibility(View.GONE);
			}
		}

		private void bindIcon() {
			int rankResId = UnitResources.getRankDrawable(legion.getRank());
			rankImage.setImageResource(rankResId);
		}

		private void bindBadge() {
			int imageResId = UnitResources.getUnitDrawableForTeam(legion
					.getUnitType(), UnitResources.Team.BLUE, false,
					legion.getTier());
			legionImage.setImageResource(imageResId);
		}

		private void bindTradition() {
			int traditions = legion.getMilitaryTraditions();
			// Visibility is set on both paths, since views are recycled between legions.
			if (traditions > 0) {
				traditionText.setVisibility(View.VISIBLE);
				traditionText.setText(String.valueOf(traditions));
				UnitResources.setFittingTextSize(traditionText);
			} else {
				traditionText.setVisibility(View.GONE);
			}
		}

		private void bindCount() {
			int count = legion.getUnitCount();
			countText.setText(String.valueOf(count));
			// When the traditions badge is shown the count aligns to the start; otherwise it is
			// centred with its padding cleared.
			if (legion.getMilitaryTraditions() > 0) {
				countText.setGravity(Gravity.START);
			} else {
				countText.setGravity(Gravity.CENTER);
				countText.setPadding(0, 0, 0, 0);
			}
		}
	}
}
