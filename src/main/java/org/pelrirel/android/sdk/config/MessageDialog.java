/*
 * DialogFragment that shows a single message built by DialogFactory. Its only button reports
 * onDismiss to a callback and then dismisses the fragment.
 */
package org.pelrirel.android.sdk.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MessageDialog extends DialogFragment {

	static MessageDialog newInstance(String message,
			MessageDialogCallback callback) {
		MessageDialog fragment = new MessageDialog();

		Bundle args = new Bundle();
		args.putString("arg_message", message);
		fragment.setArguments(args);

		// The callback lives only in a field, not in the arguments, so a fragment recreated by the
		// framework has none and its button just dismisses.
		fragment.callback = callback;

		return fragment;
	}

	private MessageDialogCallback callback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args == null) {
			throw new NullPointerException("Dialog arguments not set");
		}

		String message = args.getString("arg_message");

		return DialogFactory.createMessageDialog(getActivity(), message,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onDialogDismissed();
					}

				});
	}

	private void onDialogDismissed() {
		if (callback != null) {
			callback.onDismiss();
		}

		dismiss();
	}

	public interface MessageDialogCallback {

		void onDismiss();
	}
}
