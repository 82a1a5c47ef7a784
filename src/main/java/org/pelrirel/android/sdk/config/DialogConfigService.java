/*
 * Shows a loaded config's message with AlertDialogs from DialogFactory. It picks the dialog by
 * message type and reports completion to the callback when the user continues.
 */
package org.pelrirel.android.sdk.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

class DialogConfigService extends AbstractConfigService {

	DialogConfigService(Context context) {
		super(context);
	}

	@Override
	protected void showConfigMessage(final Activity activity,
			final Config config, final Callback callback) {
		AlertDialog dialog = null;

		String message = config.getMessage();
		// This path calls onConfigLoaded directly; the message and optional update dialogs call it on dismiss.
		if (message == null) {
			callback.onConfigLoaded(config);
		} else {

			// A message type other than none, future or required leaves dialog null, so nothing is
			// shown and onConfigLoaded is never called.
			String messageType = config.getMessageType();
			if ("none".equals(messageType)) {
				dialog = DialogFactory.createMessageDialog(activity, message,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Dismissing closes the dialog, then onConfigLoaded is called.
								dialog.dismiss();
								callback.onConfigLoaded(config);
							}
						});
			}

			if ("future".equals(messageType)) {
				dialog = DialogFactory.createUpdateDialog(activity, message, false,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The update button does not call back. After the store intent,
								// the configLoaded reset makes onResume fetch the config again.
								openGooglePlay();
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								callback.onConfigLoaded(config);
							}
						});
			}

			if ("required".equals(messageType)) {
				dialog = DialogFactory.createUpdateDialog(activity, message, true,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								openGooglePlay();
							}
						}, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Declining a required update closes the activity instead of
								// continuing with the config.
								activity.finish();
							}
						});
			}
		}

		// While the service is paused the dialog is built but not shown, so the callback is not
		// reached on this load.
		if ((dialog != null) && active) {
			dialog.show();
		}
	}
}
