/*
 * Hosts a tab sheet inside a parent fragment. It inflates the tab root layout, fills the main
 * frame with the subclass content layout and wires an optional footer. Back presses are ignored,
 * and the input hooks forward to the parent fragment instead of acting on this view.
 */
package org.pelrirel.android.seasons.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.DeviceUtils;

/**
 * Screen layout for the Tab Sheet UI elements. Its content layout comes from the base's
 * {@link #getLayoutRes()} hook, inflated into the main frame.
 * 
 * @param <M>
 *            Model type
 * @param <C>
 *            Controller type
 */
public abstract class TabViewLayout<M extends GenericJson, C extends RequestHost>
		extends BaseViewFragment<M, C> implements ChildStateProvider {

	protected FrameLayout bottomFrame;

	/*
	 * returning the rootView when we create initially
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
			Bundle pSavedInstanceState) {
		// Each step reads the rootView field that createRootView sets, so the root must be
		// inflated first. The footer spacer is added last, after the subclass views are set up.
		createRootView(pInflater, pContainer);
		setupContainer(pInflater, rootView);
		setupPreLoader(rootView);
		setupFooter(pInflater, rootView);
		setupViews(rootView);
		addFooterSpacer();
		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	protected void setupContainer(LayoutInflater pInflater, View rootView) {
		// The hardware layer is applied only when the device reports support for it and is not an
		// emulator; if either check fails, the default layer type stays.
		if (DeviceUtils.hasHardwareLayers()) {
			// Hardware layer only when not running on an emulator
			if (!DeviceUtils.isEmulator()) {
				View mainLayout = rootView;
				mainLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		}

		containerView = (ViewGroup) rootView.findViewById(R.id.view_container);

		int layoutId = getLayoutRes();
		mainFrame = (FrameLayout) rootView.findViewById(R.id.view_main_frame);
		// The content is attached straight to the main frame, and the frame starts out hidden, so
		// none of it shows until other code makes the frame visible.
		pInflater.inflate(layoutId, mainFrame, true);
		mainFrame.setVisibility(View.GONE);

	}

	@Override
	protected ViewGroup inflateRoot(LayoutInflater pInflater,
			ViewGroup pContainer) {
		return (ViewGroup) pInflater.inflate(
				R.layout.tab_view_layout, pContainer, false);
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

	@Override
	protected void setupFooter(LayoutInflater pInflater, ViewGroup rootView) {
		super.setupFooter(pInflater, rootView);
		// A footer resource of 0 means no footer, so bottomFrame stays null and the show and hide
		// overrides below skip it.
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
		// Bypass back btn
	}

	@Override
	public void enableInput() {
		// Enabling input is forwarded as a refresh of the parent, and disabling as a lock on the
		// parent; with no parent attached, both calls do nothing.
		if (getParentFragment() != null)
			((BaseViewFragment) getParentFragment()).onRefresh();
	}

	@Override
	public void disableInput() {
		if (getParentFragment() != null)
			((BaseViewFragment) getParentFragment()).lockInput();
	}

	@Override
	protected String getClassName() {
		// Reports the parent fragment's class name rather than this tab's own, so it needs a
		// parent to be attached.
		return getParentFragment().getClass().getCanonicalName();
	}

}
