package org.pelrirel.android.sdk.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the plain dialogs that show a config message; both config services use them.
 */
final class DialogFactory {

	private DialogFactory() {
	}

	/**
	 * The dialog stays cancelable, so back can close it without calling the listener.
	 */
	static AlertDialog createMessageDialog(Context context, String message,
			DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.create();
	}

	/**
	 * A forced update can't be cancelled: its negative button reads "Exit" instead of "Later".
	 */
	static AlertDialog createUpdateDialog(Context context, String message,
			boolean force, DialogInterface.OnClickListener updateListener,
			DialogInterface.OnClickListener negativeListener) {
		// A forced dialog can't be closed by back or an outside touch; one of the two buttons must
		// be chosen.
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("Update", updateListener)
				.setNegativeButton(force ? "Exit" : "Later", negativeListener)
				.setCancelable(!force)
				.create();
	}
}
