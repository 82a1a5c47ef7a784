package org.pelrirel.android.seasons.view;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.request.RequestHost;

/**
 * Provide the operations associated with a view in the MVC architecture.
 * 
 * @param <M>
 *            the type of provided data
 * @param <C>
 *            the type of controller associated with this view
 */
public interface ContentView<M extends GenericJson, C extends RequestHost> {

	/**
	 * Invoked when a model has loaded.
	 */
	void onDataLoaded(M model);

	/**
	 * Called when loading the model fails.
	 */
	void onError(Throwable throwable);

	void onReload();

	/**
	 * Invoked with a new model for a view that is already shown.
	 */
	void onDataUpdated(M model);

	void restoreState(Bundle arguments);

	void onRetry();

	void onRefresh();

	/**
	 * The hosting activity is pausing (named apart from Fragment.onPause).
	 */
	void onHostPause();

	void onHostResume();

	/**
	 * True when the view comes in with the slide animation (opened from a view other than the
	 * village or the world map).
	 */
	boolean hasSlideTransition();

	/**
	 * True when the view comes in with the village-tile zoom animation.
	 */
	boolean hasZoomTransition();

	/**
	 * True when the view takes the main container; false when it floats above it.
	 */
	boolean isFullScreen();

	/**
	 * False keeps the view open when back is pressed.
	 */
	boolean canGoBack();

	/**
	 * Callbacks for the positive, negative and extra outcomes of a view.
	 */
	public interface ContentListener {

		void onPositive();

		void onNegative();

		void onExtra(Bundle bundle);
	}

	/**
	 * Attach a listener.
	 */
	void setContentListener(ContentListener listener);

	void showProgress();

	void hideProgress();

	void onBackPressed();

	/**
	 * Called when returning from another view.
	 */
	void onResult(boolean dataChanged, Bundle extras);

	/**
	 * When goBack is true the view is expected to close after showing the message.
	 */
	void onMessage(boolean success, String message, boolean goBack);

	/**
	 * The store reported a finished purchase.
	 */
	void onPurchaseCompleted();

	/**
	 * The no-connection dialog was dismissed.
	 */
	void onNetworkDialogDismissed();
}
