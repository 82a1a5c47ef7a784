/*
 * DialogFragment offering an app update. The positive button reports onUpdate. The negative button
 * finishes the activity when the update is forced and reports onDismiss otherwise. The message and
 * force flag travel in the arguments bundle, so instances must come from newInstance; the callback
 * is held only in a field.
 */
package org.pelrirel.android.sdk.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class UpdateMessageDialog extends DialogFragment {

	static UpdateMessageDialog newInstance(String message, boolean force,
			ForceUpdateMessageDialogCallback callback) {

		UpdateMessageDialog forceUpdateMessageDialog = new UpdateMessageDialog();

		Bundle args = new Bundle();
		args.putString("arg_message", message);
		args.putBoolean("arg_force", force);
		forceUpdateMessageDialog.setArguments(args);

		forceUpdateMessageDialog.callback = callback;

		return forceUpdateMessageDialog;
	}

	private ForceUpdateMessageDialogCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// a forced update cannot be dismissed
		if (isForced()) {
			// setCancelable(false) blocks dismissal by back press or outside touch, leaving the
			// two buttons as the only way out.
			setCancelable(false);
		}
	}

	private boolean isForced() {
		Bundle args = getArguments();
		if (args == null) {
			throw new NullPointerException("Dialog arguments not set");
		}

		return args.getBoolean("arg_force");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args == null) {
			throw new NullPointerException("Dialog arguments not set");
		}

		String message = args.getString("arg_message");
		boolean force = args.getBoolean("arg_force");

		return DialogFactory.createUpdateDialog(getActivity(), message, force,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onUpdateClicked();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onNegativeClicked();
					}
				});
	}

	private void onNegativeClicked() {
		if (isForced()) {
			// A forced update ends the activity rather than continuing with the config.
			getActivity().finish();
		} else {
			// With no callback, as after the framework recreates the fragment, the negative button
			// reports nothing.
			if (callback != null) {
				callback.onDismiss();
			}
		}
	}

	private void onUpdateClicked() {
		if (callback != null) {
			callback.onUpdate();
		}
	}

	public interface ForceUpdateMessageDialogCallback {

		void onUpdate();

		void onDismiss();
	}
}
