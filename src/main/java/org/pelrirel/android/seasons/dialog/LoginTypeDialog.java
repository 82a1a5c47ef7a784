/*
 * Offers login choices in a small dialog. The new-user button is hidden, the Google button is
 * relabelled for account linking, and the Google and custom buttons send their clicks to the
 * dialog itself.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.pelrirel.android.seasons.free.R;

public class LoginTypeDialog extends CommonDialog {
	private Button newUserButton;
	private Button googleButton;
	private Button customButton;

	public static LoginTypeDialog newInstance(String title,
			ButtonListener listener) {
		LoginTypeDialog dialog = new LoginTypeDialog();
		Bundle arguments = new Bundle();
		dialog.putTitle(title, arguments);
		dialog.putLayout(R.layout.dialog_login_type, R.dimen.dp150, arguments);
		dialog.setArguments(arguments);
		dialog.setButtonListener(listener);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		// The base content setup runs first, then this layout's buttons are adjusted.
		super.setupContent(dialogLayout, arguments);
		newUserButton = (Button) dialogLayout
				.findViewById(R.id.btn_new_user);
		// Hidden with GONE, so it takes no space and the remaining buttons close up.
		newUserButton.setVisibility(View.GONE);
		googleButton = (Button) dialogLayout
				.findViewById(R.id.btn_google_user);
		googleButton.setText(getString(R.string.link_with_google));
		googleButton.setOnClickListener(this);
		customButton = (Button) dialogLayout
				.findViewById(R.id.btn_custom_user);
		customButton.setOnClickListener(this);
	}
}
