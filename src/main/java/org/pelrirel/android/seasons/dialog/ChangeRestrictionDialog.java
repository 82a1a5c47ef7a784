/*
 * Builds a dialog with a message and three position buttons, whose labels travel in the fragment
 * arguments. newInstance stores the message, title and labels under fixed keys. setupContent
 * inflates the restriction view against buttonsHolder, fills it from those keys and sends every
 * button click to the dialog itself.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class ChangeRestrictionDialog extends CommonDialog {

	public static ChangeRestrictionDialog newInstance(String text,
			String title, String btnLeader, String btnGeneral,
			String btnMember, ButtonListener listener) {
		ChangeRestrictionDialog dialog = new ChangeRestrictionDialog();
		Bundle arguments = new Bundle();
		arguments.putString("message", text);
		arguments.putString("firstBtn", btnLeader);
		arguments.putString("secondBtn", btnGeneral);
		arguments.putString("thirdBtn", btnMember);
		dialog.putTitle(title, arguments);
		dialog.setButtonListener(listener);
		dialog.setArguments(arguments);
		return dialog;
	}

	/**
	 * Empty body, so calling this on this dialog has no effect.
	 */
	@Override
	protected void returnToDispatcher() {
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		// Inflated with buttonsHolder as parent only for layout parameters and not attached yet;
		// addView at the end attaches it once all three buttons are set.
		ViewGroup content = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.view_change_restriction, buttonsHolder, false);
		TextView text = (TextView) content
				.findViewById(R.id.alliance_position_text);
		text.setText(arguments.getString("message"));
		Button btnLeader = (Button) content.findViewById(R.id.position_leader);
		// Only the leader button is forced visible; the other two keep the visibility given in the
		// layout.
		btnLeader.setVisibility(View.VISIBLE);
		btnLeader.setOnClickListener(this);
		btnLeader.setEnabled(true);
		btnLeader.setText(arguments.getString("firstBtn"));
		Button btnGeneral = (Button) content
				.findViewById(R.id.position_general);
		btnGeneral.setOnClickListener(this);
		btnGeneral.setEnabled(true);
		btnGeneral.setText(arguments.getString("secondBtn"));
		Button btnMember = (Button) content.findViewById(R.id.position_member);
		btnMember.setOnClickListener(this);
		btnMember.setEnabled(true);
		btnMember.setText(arguments.getString("thirdBtn"));
		buttonsHolder.addView(content);
		buttonsHolder.setVisibility(View.VISIBLE);
	}
}
