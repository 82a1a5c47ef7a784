/*
 * List view meant to sit inside a tab host. It builds its root from the tab list layout with
 * container, preloader and footer but no title. Enabling and disabling input is forwarded to the
 * parent fragment. Back presses are ignored, and the bottom frame follows the footer's show and
 * hide calls.
 */
package org.pelrirel.android.seasons.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;

public abstract class TabListFragment<M extends GenericJson, C extends RequestHost, F>
		extends BaseListView<M, C, F> implements ChildStateProvider {

	protected FrameLayout bottomFrame;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		createRootView(inflater, container);

		setupContainer(inflater, rootView);
		setupPreLoader(rootView);
		setupFooter(inflater, rootView);

		// Runs last, so subclasses can find the container, preloader and footer views.
		setupViews(rootView);

		return rootView;
	}

	/**
	 * Left empty for tab lists.
	 */
	protected void populateList() {

	}

	@Override
	protected ViewGroup inflateRoot(LayoutInflater inflater,
			ViewGroup container) {
		return (ViewGroup) inflater.inflate(R.layout.tab_listview_layout,
				container, false);
	}

	@Override
	protected void createRootView(LayoutInflater inflater, ViewGroup container) {
		// The tab list layout's root is expected to be a RelativeLayout.
		rootView = (RelativeLayout) inflateRoot(inflater, container);
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected void setupFooter(LayoutInflater inflater, ViewGroup rootView) {
		super.setupFooter(inflater, rootView);
		// The bottom frame is looked up only when a footer layout exists. Otherwise bottomFrame
		// stays null, which showFooter and hideFooter check for.
		if (getFooterLayoutRes() != 0) {
			bottomFrame = (FrameLayout) rootView
					.findViewById(R.id.bottom_frame);
			bottomFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void showFooter() {
		super.showFooter();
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

	@Override
	public void onBackPressed() {
		// Back is not handled by tab lists.
	}

	@Override
	public void enableInput() {
		// Input state is kept on the hosting fragment. With no parent fragment this call does
		// nothing.
		BaseViewFragment parent = (BaseViewFragment) getParentFragment();
		if (parent != null) {
			parent.enableInput();
		}
	}

	@Override
	public void disableInput() {
		BaseViewFragment parent = (BaseViewFragment) getParentFragment();
		if (parent != null) {
			parent.disableInput();
		}
	}

}
