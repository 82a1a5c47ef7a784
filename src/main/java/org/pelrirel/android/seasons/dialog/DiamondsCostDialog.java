/*
 * Shows a dialog with one button whose label ends in the diamond cost and a diamond icon, coloured
 * by whether the player can pay. newInstance packs the label, cost and affordability flag into the
 * arguments. setupContent passes them to bindButton, which creates the button, styles it and adds
 * it to buttonsHolder.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class DiamondsCostDialog extends CommonDialog {

	public static DiamondsCostDialog newInstance(String title,
			String message, String buttonString, boolean hasDiamonds,
			int diamondsCost, ButtonListener listener) {
		DiamondsCostDialog dialog = new DiamondsCostDialog();
		Bundle arguments = new Bundle();
		arguments.putString("buttonString", buttonString);
		arguments.putInt("diamondsCost", diamondsCost);
		arguments.putBoolean("has_diamonds", hasDiamonds);
		dialog.putTitle(title, arguments);
		dialog.putMessage(message, arguments);
		dialog.setButtonListener(listener);
		dialog.setArguments(arguments);
		return dialog;
	}

	@Override
	protected void setupContent(ViewGroup dialogLayout, Bundle arguments) {
		bindButton(arguments);
	}

	private void bindButton(Bundle arguments) {
		String text = arguments.getString("buttonString");
		int diamondCost = arguments.getInt("diamondsCost");
		boolean hasDiamonds = arguments.getBoolean("has_diamonds");
		Button button = createTextButton(text, -1, true);
		styleButton(button, text, diamondCost, hasDiamonds);
		buttonsHolder.addView(button);
		buttonsHolder.setVisibility(View.VISIBLE);
	}

	protected void styleButton(Button button, String text, int diamondsCost,
			boolean hasDiamonds) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// With text the label is "text: cost"; with null text it is just the cost. In both cases a
		// period follows, which the icon span covers.
		String strCost = NumberFormatter.formatGrouped(diamondsCost);
		String spannableText = text != null ? String.format(Locale.US,
				"%s: %s", text, strCost) : String.valueOf(strCost);
		ssb.append(spannableText);
		ssb.append(".");

		ImageSpan span = new ImageSpan(getActivity(),
				R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
		// The span covers the one period appended after spannableText, so the image takes that
		// character's place; for example, for "Buy: 50" (length 7) it spans index 7 to 8.
		ssb.setSpan(span, spannableText.length(), spannableText.length() + 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		button.setText(ssb, TextView.BufferType.SPANNABLE);
		// Dark text when the player has enough diamonds, the negative colour otherwise.
		button.setTextColor(hasDiamonds ? resolveColor(R.color.TextColorDark)
				: resolveColor(R.color.TextColorNegative));

		ssb.clear();
		ssb.clearSpans();
	}
}
