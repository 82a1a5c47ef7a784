package org.pelrirel.android.seasons.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.adapter.DataAdapter;
import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;

/**
 * Common class for views using a RecyclerView.
 * 
 * @param <M>
 *            the model provided by the view
 * @param <C>
 *            the type of controller used by this fragment
 * @param <I>
 *            the type of data objects contained by the adapter
 *            <p>
 *            Hooks: the adapter {@link #createAdapter()}, its items {@link #getItems()}, clicks
 *            {@link #onItemClick(View, Object, int)}, header
 *            {@link #getHeaderLayoutId()} and {@link #onHeaderCreated(View)}.
 */
public abstract class BaseRecyclerFragment<M extends GenericJson, C extends RequestHost, I> extends
		BaseViewFragment<M, C> implements DataAdapter.DataObserver<I> {

	protected FrameLayout headerFrame;

	/** The data adapter used by this recycler. */
	private DataAdapter<I, ? extends ItemAdapter<I>> adapter;

	private View listHolder;

	private TextView emptyView;

	@Override
	protected ViewGroup inflateRoot(LayoutInflater inflater, ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.view_base_recycler_view,
				container, false);
	}

	@Override
	protected void setupContainer(LayoutInflater inflater, View rootView) {
		int headerLayoutId = getHeaderLayoutId();
		// The header is inflated at most once; headerFrame is cleared in onPause(), so a recreated view
		// gets a fresh header.
		if (headerLayoutId != 0 && headerFrame == null) {
			ViewGroup headerHolder = (ViewGroup) rootView
					.findViewById(R.id.listview_header);
			// Inflating with a non-null parent attaches the layout and returns that parent, so
			// headerFrame is the holder view found above, not the header root.
			headerFrame = (FrameLayout) getActivity().getLayoutInflater()
					.inflate(headerLayoutId, headerHolder);
			onHeaderCreated(rootView);
		}
		setupRecyclerView(rootView);
		emptyView = (TextView) rootView.findViewById(android.R.id.empty);
		setupListHolder(rootView);
	}

	private void setupRecyclerView(View rootView) {
		containerView = (ViewGroup) rootView
				.findViewById(R.id.view_recycler_view);
		RecyclerView recyclerView = (RecyclerView) containerView;
		setupLayoutManager(recyclerView);
		setupItemDecoration(recyclerView);
		// The adapter survives view recreation, so rebinding a new RecyclerView keeps its current
		// items.
		if (adapter == null) {
			adapter = createAdapter();
		}
		// Re-registering this fragment as the observer each time keeps item clicks routed to the
		// fragment that currently owns the view.
		adapter.setDataObserver(this);
		recyclerView.setAdapter(adapter);
	}

	protected abstract DataAdapter<I, ? extends ItemAdapter<I>> createAdapter();

	protected void setupLayoutManager(RecyclerView recyclerView) {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	protected void setupItemDecoration(RecyclerView recyclerView) {
		recyclerView.addItemDecoration(new DividerItemDecoration(
				R.drawable.list_item_divider));
	}

	protected RecyclerView getRecyclerView() {
		return (RecyclerView) containerView;
	}

	protected void setupListHolder(View rootView) {
		listHolder = rootView.findViewById(R.id.listView_holder);
		setBackgroundImage(listHolder, R.drawable.background);
	}

	/**
	 * Subclasses may add code as needed.
	 */
	@Override
	protected void setupViews(View rootView) {

	}

	@Override
	protected void refreshContent() {
		updateEmptyState();
	}

	protected void updateEmptyState() {
		List<I> entries = getItems();
		// A null list leaves the adapter's existing items in place, and the empty view then
		// reflects whatever the adapter still holds.
		if (adapter != null && entries != null) {
			adapter.setItems(entries);
			adapter.notifyDataSetChanged();
		}
		// Without an adapter the empty view is shown, and a zero count shows it too.
		if (adapter == null || adapter.getItemCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	protected abstract List<I> getItems();

	@Override
	protected int getLayoutRes() {
		return 0;
	}

	/**
	 * Returns the header layout resource; 0 means no header.
	 */
	protected int getHeaderLayoutId() {
		return 0;
	}

	protected void onHeaderCreated(View headerView) {
	}

	/**
	 * Subclasses may add code as needed.
	 */
	@Override
	public void onItemClick(View view, I data, int position) {

	}

	/**
	 * Subclasses may add code as needed.
	 */
	@Override
	public void onItemChildClick(View view, I data, int position) {

	}

	protected void showHeader() {
		if (headerFrame != null) {
			headerFrame.setVisibility(View.VISIBLE);
		}
	}

	protected void setEmptyText(String text) {
		emptyView.setText(text);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the background drawable's callback lets the destroyed view be released; this
		// only runs when the list holder was set up.
		if (listHolder != null) {
			Drawable bgImage = containerView.getBackground();
			if (bgImage != null) {
				bgImage.setCallback(null);
			}
		}
	}

	@Override
	public void dismissTutorial() {
		// Scrolls to the last item, so the list ends up at its bottom.
		int adapterItemCount = adapter.getItemCount();
		getRecyclerView().getLayoutManager().scrollToPosition(adapterItemCount - 1);
	}

	@Override
	public void onPause() {
		super.onPause();
		headerFrame = null;
	}

	/**
	 * Item divider for list views using RecyclerView.
	 */
	public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
		private int dividerResId;

		public DividerItemDecoration(int dividerResId) {
			this.dividerResId = dividerResId;
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			// The drawable is resolved on every draw pass, so the resource id alone is stored.
			Drawable divider = ContextCompat.getDrawable(parent.getContext(),
					dividerResId);
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			final int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
						.getLayoutParams();

				// Each divider starts just below a child's bottom margin and is as tall as the
				// drawable's intrinsic height, so it is drawn after every child, including the
				// last.
				int top = child.getBottom() + params.bottomMargin;
				int bottom = top + divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
