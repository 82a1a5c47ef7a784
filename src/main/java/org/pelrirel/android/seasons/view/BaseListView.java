/*
 * Abstract list fragment. setupContainer wires up the ListView, its optional header, the adapter
 * and the empty view, and refreshContent reloads the array from loadItems and notifies the
 * adapter. ItemAdapter reads that shared items array directly: it inflates getItemLayoutId rows
 * and passes each one to bindItem, and clicks map a position back to the same array. The class
 * also serves the tutorial flow by scrolling to the last row, blocking drag scrolling and placing
 * a ListTutorialArrow over the list.
 */
package org.pelrirel.android.seasons.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.tutorial.arrow.ListTutorialArrow;

/**
 * List screen backed by the array that loadItems returns; subclasses inflate and bind each row.
 * <p>
 * Hooks: items {@link #loadItems()}, row layout {@link #getItemLayoutId()}, binding
 * {@link #bindItem(View, int, Object)}, clicks {@link #onItemClick(View, int, Object)}, header
 * {@link #getHeaderLayoutId()} and {@link #onHeaderCreated(View)}.
 */
public abstract class BaseListView<M extends GenericJson, C extends RequestHost, F> extends
		BaseViewFragment<M, C> {

	protected FrameLayout headerView;

	private BaseAdapter adapter;

	/**
	 * Replaced as a whole by reloadItems. Null is allowed and shows as an empty list.
	 */
	private F[] items;

	private TextView emptyView;

	private RelativeLayout listViewHolder;

	@Override
	protected ViewGroup inflateRoot(LayoutInflater inflater, ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.view_base_list_view, container, false);
	}

	@Override
	protected void setupContainer(LayoutInflater inflater, View rootView) {
		containerView = (ListView) rootView.findViewById(R.id.view_list_view);
		((ListView) containerView)
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The header sits outside the ListView, so a click position indexes items
						// directly.
						BaseListView.this.onItemClick(view, position,
								items[position]);
					}
				});

		int headerId = getHeaderLayoutId();
		// Inflated only while headerView is null; onPause clears it, so the next setup inflates
		// it again.
		if (headerId != 0 && headerView == null) {
			ViewGroup layoutHolder = (ViewGroup) rootView.findViewById(R.id.listview_header);
			// Because a root is given, inflate attaches the header to the holder and returns the
			// holder itself. headerView is therefore the listview_header container, which must be
			// a FrameLayout.
			headerView = (FrameLayout) getActivity().getLayoutInflater().inflate(headerId,
					layoutHolder);
			// Receives the whole root view rather than the header, so subclasses look up header
			// children from the root.
			onHeaderCreated(rootView);
		}

		adapter = new ItemAdapter(inflater);
		((ListView) containerView).setAdapter(adapter);
		emptyView = (TextView) rootView.findViewById(android.R.id.empty);
		((ListView) containerView).setEmptyView(emptyView);
		listViewHolder = (RelativeLayout)rootView.findViewById(R.id.listView_holder);
		setupListBackground();
	}

	protected void setupListBackground(){
		setBackgroundImage(listViewHolder,R.drawable.background);
	}

	@Override
	protected void setupViews(View rootView) {
	}

	@Override
	protected void refreshContent() {
		reloadItems();
	}

	/**
	 * If a refresh comes before setupContainer, the adapter is still null. The stored items are
	 * then read when the adapter is created.
	 */
	private void reloadItems() {
		items = loadItems();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected int getLayoutRes() {
		return 0;
	}

	protected  int getHeaderLayoutId() {
		return 0;
	}

	protected void onHeaderCreated(View rootView){}

	protected void showHeader() {
		if (headerView != null) {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	protected void hideHeader() {
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
	}

	public abstract void onItemClick(View view, int position, F item);

	protected abstract F[] loadItems();

	protected abstract void bindItem(View convertView, int position, F item);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(listViewHolder != null){
			// Clears the background drawable's callback so the drawable no longer refers to the
			// destroyed list view.
			Drawable listBg = containerView.getBackground();
			if (listBg != null) {
				listBg.setCallback(null);
			}
		}
	}

	protected abstract int getItemLayoutId();

	/**
	 * setupContainer must have run first, because emptyView is assigned there.
	 */
	protected void setEmptyText(String text) {
		emptyView.setText(text);
	}

	protected class ItemAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ItemAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.length;
		}

		@Override
		public F getItem(int position) {
			return items == null ? null : items[position];
		}

		@Override
		public long getItemId(int position) {
			// Every row reports ID 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				int layoutId = getItemLayoutId();
				convertView = inflater.inflate(layoutId, parent, false);
			}
			F item = getItem(position);
			bindItem(convertView, position, item);
			// Tags the row with its current position, and recycled rows are tagged again on each
			// bind.
			convertView.setTag(position);
			return convertView;
		}

	}

	@Override
	public void dismissTutorial() {
		// Moves the selection to the last row when that row is not yet visible. For example, with
		// 12 items and position 8 as the last visible, the selection jumps to 11.
		int itemsCount = adapter.getCount();
		ListView list = (ListView) containerView;
		if (list.getLastVisiblePosition() < itemsCount - 1) {
			list.setSelection(itemsCount - 1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		headerView = null;
	}

	@Override
	public void highlightTarget() {
		if (containerView != null) {
			containerView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					// Consumes only move events, so taps still reach rows but the list cannot be
					// dragged.
					return event.getAction() == MotionEvent.ACTION_MOVE;
				}
			});
		}
	}

	public void showArrowAt(int posX, int posY) {
		// An existing arrow is moved to the new point. A new arrow is created only while the
		// fragment is neither being removed nor animating; otherwise the call does nothing.
		if (pageTransition != null) {
			pageTransition.setTarget(posX, posY, 0, false);
		} else if (!isRemoving() && !isAnimating()) {

			pageTransition = new ListTutorialArrow(
					getActivity(), rootView, containerView, posX, posY, false);
			pageTransition.show(getChildFragmentManager());
		}
	}

}
