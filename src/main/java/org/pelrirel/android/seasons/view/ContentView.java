package org.pelrirel.android.seasons.view;

import android.os.Bundle;

import org.pelrirel.android.seasons.request.RequestHost;

/**
 * Provide the operations associated with a view in the MVC architecture.
 * 
 * @param <M>
 *            the type of provided data
 * @param <C>
 *            the type of controller associated with this view
 */
public interface ContentView<M extends com.google.a.a.d.b_2, C extends RequestHost> {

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

	void onPause();

	void onResume();

	/**
	 * True while a tab switch is in progress.
	 */
	boolean isTabChanging();

	boolean isLoading();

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

	void onRetry2();
}
