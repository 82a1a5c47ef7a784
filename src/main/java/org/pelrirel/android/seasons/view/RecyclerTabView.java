package org.pelrirel.android.seasons.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;

/**
 * Tab sheet screen that shows its content in a recycler view.
 * 
 * @param <M>
 *            Model type
 * @param <C>
 *            Controller type
 * @param <I>
 *            Item type of the recycler view
 */
public abstract class RecyclerTabView<M extends GenericJson, C extends RequestHost, I> extends
		BaseRecyclerFragment<M, C, I> implements
		ChildStateProvider {

	protected FrameLayout bottomFrame;

	/*
	 * returning the rootView when we create initially
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
			Bundle pSavedInstanceState) {
		// The order matters: the root view has to exist before the container, pre-loader and
		// footer look up children in it, and setupViews runs last so subclasses see every frame in
		// place.
		createRootView(pInflater, pContainer);
		setupContainer(pInflater, rootView);
		setupPreLoader(rootView);
		setupFooter(pInflater, rootView);
		setupViews(rootView);
		return rootView;
	}

	/*
	 * will perform nothing in the tab view we don't use the listHolder
	 */
	@Override
	protected void setupListHolder(View pRootView) {
		// Do nothing
	}

	/*
	 * The root view of a tab sheet is the tab recycler layout
	 */
	@Override
	protected ViewGroup inflateRoot(LayoutInflater pInflater,
			ViewGroup pContainer) {
		return (ViewGroup) pInflater.inflate(
				R.layout.tab_recycler_layout, pContainer, false);
	}

	@Override
	protected void createRootView(LayoutInflater pInflater, ViewGroup pContainer) {
		rootView = inflateRoot(pInflater, pContainer);
	}

	/*
	 * We don't have title text in the tab layout
	 */
	@Override
	protected String getTitleText() {
		return null;
	}

	/*
	 * If we have something in the footer layer of the tab view we change the
	 * visibility
	 */
	@Override
	protected void setupFooter(LayoutInflater pInflater, ViewGroup rootView) {
		super.setupFooter(pInflater, rootView);
		// A zero footer resource means the subclass has no footer, so bottomFrame stays null and
		// showFooter and hideFooter skip it.
		if (getFooterLayoutRes() != 0) {
			bottomFrame = (FrameLayout) rootView
					.findViewById(R.id.bottom_frame);
			bottomFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void showFooter() {
		super.showFooter();
		// Null when no footer layout was given; see setupFooter.
		if (bottomFrame != null) {
			bottomFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void hideFooter() {
		super.hideFooter();
		if (bottomFrame != null) {
			bottomFrame.setVisibility(View.GONE);
		}
	}

	/**
	 * Tabs ignore back presses so that the hosting screen decides what back does.
	 */
	@Override
	public void onBackPressed() {
		// Bypass back btn
	}

	@Override
	public void enableInput() {
		// Input locking is handed to the enclosing fragment, which owns the tab sheet; with no
		// parent this does nothing.
		BaseViewFragment parentFragment = (BaseViewFragment) getParentFragment();
		if (parentFragment != null) {
			parentFragment.enableInput();
		}
	}

	@Override
	public void disableInput() {
		BaseViewFragment parentFragment = (BaseViewFragment) getParentFragment();
		if (parentFragment != null) {
			parentFragment.disableInput();
		}
	}

}
