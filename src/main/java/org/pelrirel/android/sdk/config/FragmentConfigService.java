/*
 * Shows a loaded config's message as a support-library DialogFragment on a FragmentActivity. The
 * callback is passed into MessageDialog or UpdateMessageDialog, which report when the user
 * continues.
 */
package org.pelrirel.android.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

class FragmentConfigService extends AbstractConfigService {

	FragmentConfigService(Context context) {
		super(context);
	}

	@Override
	protected void showConfigMessage(final Activity activity,
			final Config config, final Callback callback) {

		// Checked before anything else, so a plain Activity fails even when the config has no
		// message.
		if (!(activity instanceof FragmentActivity)) {
			throw new IllegalArgumentException(
					"The activity is not a FragmentActivity");
		}

		String message = config.getMessage();

		DialogFragment dialog = null;
		String dialogTag = null;
		if (message == null) {
			callback.onConfigLoaded(config);
		} else {

			String messageType = config.getMessageType();
			if ("none".equals(messageType)) {
				dialog = MessageDialog.newInstance(message,
						new MessageDialog.MessageDialogCallback() {

							@Override
							public void onDismiss() {
								callback.onConfigLoaded(config);
							}
						});
				dialogTag = "dialog_config_message";
			}

			if ("future".equals(messageType)) {
				dialog = UpdateMessageDialog.newInstance(message, false,
						new UpdateMessageDialog.ForceUpdateMessageDialogCallback() {

							@Override
							public void onUpdate() {
								openGooglePlay();
							}

							@Override
							public void onDismiss() {
								callback.onConfigLoaded(config);
							}

						});
				dialogTag = "dialog_force_update";
			}

			// onDismiss is wired here, but for a forced dialog UpdateMessageDialog finishes the
			// activity on its negative button instead of calling it.
			if ("required".equals(messageType)) {
				dialog = UpdateMessageDialog.newInstance(message, true,
						new UpdateMessageDialog.ForceUpdateMessageDialogCallback() {

							@Override
							public void onUpdate() {
								openGooglePlay();
							}

							@Override
							public void onDismiss() {
								callback.onConfigLoaded(config);
							}

						});
				dialogTag = "dialog_force_update";
			}
		}

		// The dialog is skipped while the service is paused or the activity is finishing. An
		// unknown message type leaves dialog null. In all these cases onConfigLoaded is not
		// called.
		if ((dialog != null) && !activity.isFinishing() && active) {
			dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
					dialogTag);
		}
	}
}
