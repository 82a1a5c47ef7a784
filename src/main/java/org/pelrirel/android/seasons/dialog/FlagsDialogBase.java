/*
 * Sets up a flag grid dialog. setup fills a bundle with the title, the flag-picker layout with its
 * size and the holder type, sets the listener and attaches the arguments. setupContent sends grid
 * clicks to the dialog itself.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;

import org.pelrirel.android.seasons.free.R;

public class FlagsDialogBase extends CommonDialog {
	protected static void setup(String title, ButtonListener listener,
			FlagsDialogBase dialog, Bundle arguments) {
		// Null is accepted, and the fresh bundle has no "dimention" entry, so the dp250 default
		// applies.
		if (arguments == null) {
			arguments = new Bundle();
		}
		dialog.putTitle(title, arguments);
		dialog.setButtonListener(listener);
		int id = arguments.getInt("dimention", R.dimen.dp250);
		dialog.putLayout(R.layout.view_dialog_flags_picker, id, arguments);
		dialog.putHolderType(false, arguments);
		dialog.setArguments(arguments);
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		GridView flagsGrid = (GridView) dialogLayout
				.findViewById(R.id.flags_grid);
		flagsGrid.setOnItemClickListener(this);
	}
}
