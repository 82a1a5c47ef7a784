/*
 * A debug screen that wires three buttons to GameActions: look up an account by the typed text,
 * set two integer positions, or reset the game. setupViews binds the inputs and sends every button
 * to onClick. onClick reads the fields at click time and calls the controller, so nothing is kept
 * between clicks. refreshContent shows the fragment's arguments in the one result text, and the
 * reset flag takes precedence over an account key.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.actions.GameActions;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.BaseViewFragment;

/**
 * Test screen (the village's cheat button, ScreenRouter.openWidget) for GameActions: look up an
 * account's key, set two positions, reset the game. Each answer comes back to this screen; the
 * account key found and whether the game was reset are shown from its arguments.
 */
public class CheatFragment extends BaseViewFragment {

	private EditText accountInput;
	private EditText firstPositionInput;
	private EditText secondPositionInput;
	private TextView resultText;

	@Override
	public GameActions createController() {
		return new GameActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_cheat;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.cheat_title);
	}

	@Override
	protected void setupViews(View view) {
		accountInput = (EditText) view.findViewById(R.id.cheat_account);
		firstPositionInput = (EditText) view.findViewById(R.id.cheat_position_1);
		secondPositionInput = (EditText) view.findViewById(R.id.cheat_position_2);
		resultText = (TextView) view.findViewById(R.id.cheat_result);
		// All three buttons share this fragment as their listener, and onClick tells them apart by
		// view id.
		view.findViewById(R.id.cheat_select_account).setOnClickListener(this);
		view.findViewById(R.id.cheat_set_position).setOnClickListener(this);
		view.findViewById(R.id.cheat_reset_game).setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		Bundle args = getArguments();
		if (args == null) {
			return;
		}
		// A reset wins when both entries are present; with neither, the result text keeps whatever
		// it showed before.
		if (args.getBoolean("reset")) {
			resultText.setText(R.string.cheat_game_reset);
		} else if (args.containsKey("accountKey")) {
			// String.valueOf turns a key stored as null into the text "null" rather than leaving
			// the field blank.
			resultText.setText(String.valueOf(args.getString("accountKey")));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The cast relies on controller being the GameActions made by createController.
		GameActions actions = (GameActions) controller;
		switch (v.getId()) {
		case R.id.cheat_select_account:
			// A fresh empty Bundle goes with every lookup, so no extras carry over from an earlier
			// click.
			actions.selectAccount(accountInput.getText().toString(), new Bundle());
			break;
		case R.id.cheat_set_position:
			actions.setPosition(parse(firstPositionInput), parse(secondPositionInput));
			break;
		case R.id.cheat_reset_game:
			actions.resetGame();
			break;
		}
	}

	/**
	 * Surrounding spaces are trimmed, so "  12 " gives 12, while empty text, "abc" or a number
	 * beyond the int range makes valueOf throw and falls back to 0.
	 */
	private static Integer parse(EditText input) {
		try {
			return Integer.valueOf(input.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
