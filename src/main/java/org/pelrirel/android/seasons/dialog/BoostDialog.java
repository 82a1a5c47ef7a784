/*
 * Shows a boost purchase dialog. newInstance stores the cost, the player's gold, a message
 * resource and a tutorial flag in the arguments. setupContent inflates the boost layout into
 * buttonsHolder and enables the three boost buttons from those values. Clicks on the boost buttons
 * reach the default case of CommonDialog.onClick, so the listener receives the clicked button's
 * view id as which.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

import java.util.Locale;

public class BoostDialog extends CommonDialog {

	public static BoostDialog newInstance(Context context, int boostCost, int acountGold, int boostTextId, boolean isTutorial, ButtonListener buttonListener) {
		BoostDialog dialog = new BoostDialog();
		Bundle args = new Bundle();
		args.putInt("boostCost", boostCost);
		args.putInt("acountGold", acountGold);
		args.putInt("messageId", boostTextId);
		args.putBoolean("inTutorial", isTutorial);
		dialog.putTitle(context.getString(R.string.boost), args);
		dialog.setButtonListener(buttonListener);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup vg, Bundle args) {
		ViewGroup contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
				R.layout.boost_dialog, buttonsHolder, false);
		int boostCost = args.getInt("boostCost");
		int acountGold = args.getInt("acountGold");
		int messageId = args.getInt("messageId");
		boolean isTutorial = args.getBoolean("inTutorial");
		// Equal amounts are enough: cost 50 with 50 gold enables the buttons, while cost 50 with
		// 40 gold disables all three.
		boolean goldAuthorized = boostCost <= acountGold;
		Button boosts3 = (Button) contentView.findViewById(R.id.boosts_3);
		boosts3.setOnClickListener(this);
		boosts3.setEnabled(goldAuthorized);
		Button boosts6 = (Button) contentView.findViewById(R.id.boosts_6);
		boosts6.setOnClickListener(this);
		// In the tutorial only the 3-boost button can be enabled.
		boosts6.setEnabled(goldAuthorized && !isTutorial);
		Button boosts12 = (Button) contentView.findViewById(R.id.boosts_12);
		if (messageId == R.string.boost_message_agriculture) {
			boosts12.setText(R.string.boost_9);
		}
		boosts12.setOnClickListener(this);
		boosts12.setEnabled(goldAuthorized && !isTutorial);
		TextView efficiencyText = (TextView) contentView.findViewById(R.id.efficiency_text);
		// Always shows +20%, formatted with Locale.US.
		efficiencyText.setText(String.format(Locale.US, "+%d%%", 20));
		TextView goldDescText = (TextView) contentView.findViewById(R.id.gold);
		goldDescText.setText(String.format("%s:", getString(R.string.gold_per_month)));
		TextView costText = (TextView) contentView.findViewById(R.id.gold_text);
		// The cost is shown as a negative number, so 50 becomes -50.
		costText.setText(String.valueOf(-boostCost));
		TextView messageText = (TextView) contentView.findViewById(R.id.boost_messge);
		messageText.setText(messageId);
		buttonsHolder.addView(contentView);
		buttonsHolder.setVisibility(View.VISIBLE);
		if (isTutorial) {
			ImageView tutorialArrowTop = (ImageView) contentView
					.findViewById(R.id.boost_tutorial_arrow);
			tutorialArrowTop.setVisibility(View.VISIBLE);
			LinearInterpolator interpolator = new LinearInterpolator();
			Animation tutorialArrowAnimation = AnimationUtils.loadAnimation(
					getActivity(),
					R.anim.tutorial_arrow_inside_dialog_animation);
			tutorialArrowAnimation.setInterpolator(interpolator);
			tutorialArrowTop.startAnimation(tutorialArrowAnimation);
		}
	}

	/**
	 * Empty, so closing this dialog does not refresh the DispatcherActivity view.
	 */
	@Override
	protected void returnToDispatcher() {
	}
}
