/*
 * Builds the confirmation dialog shown before a building, upgrade or research is cancelled, and
 * then fills its resource rows. The two progress factories pull prices and work done from their
 * model and pass them to createWithPrices. That method puts the title, buttons, adjusted prices,
 * layout and message into the arguments bundle. When the dialog is later shown, setupContent reads
 * the same keys back to fill or hide each resource row. The bundle keys written in
 * createWithPrices must match the ones setupContent reads.
 */
package org.pelrirel.android.seasons.view.building;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.ResearchProgress;

public class CancelProgressDialog extends CommonDialog {
	public static CancelProgressDialog createForBuilding(Context context,
			BuildingProgress progress, int type, ButtonListener buttonListener) {
		return createWithPrices(context, progress.getWoodPrice(),
				progress.getIronPrice(), progress.getStonePrice(),
				progress.getGoldPrice(), progress.getWorkDone(), type,
				buttonListener);
	}

	public static CancelProgressDialog createForResearch(Context context,
			ResearchProgress progress, int type, ButtonListener buttonListener) {
		return createWithPrices(context, progress.getWoodPrice(),
				progress.getIronPrice(), progress.getStonePrice(),
				progress.getGoldPrice(), progress.getWorkDone(), type,
				buttonListener);
	}

	/**
	 * Any type other than 1, 2 or 3 leaves the message null, because buildCancelMessage only
	 * handles those codes.
	 */
	public static CancelProgressDialog createWithPrices(Context context,
			int woodPrice, int ironPrice, int stonePrice, int goldPrice,
			int workDone, int type, ButtonListener buttonListener) {
		CancelProgressDialog dialog = new CancelProgressDialog();
		Bundle arguments = new Bundle();
		dialog.putTitle(context.getString(R.string.cancel_build_dialog_title),
				arguments);
		dialog.putPositiveButton(null, true, arguments);
		dialog.putNegativeButton(null, true, arguments);
		dialog.setButtonListener(buttonListener);
		dialog.setArguments(arguments);

		// Work done decides both the amounts shown and the height of the layout. If workDone is
		// positive, each price is halved with integer division, for example wood 150 becomes 75
		// and 5 becomes 2. If workDone is zero or negative, every price becomes 0, so setupContent
		// hides all four rows, and the shorter dp70 height is used.
		boolean showWarning = workDone > 0;
		int layoutHeight;

		arguments.putBoolean("showWarning", showWarning);
		if (showWarning) {
			layoutHeight = R.dimen.dp200;
			woodPrice /= 2;
			ironPrice /= 2;
			stonePrice /= 2;
			goldPrice /= 2;
		} else {
			layoutHeight = R.dimen.dp70;
			woodPrice = 0;
			ironPrice = 0;
			stonePrice = 0;
			goldPrice = 0;
		}

		arguments.putInt("woodPrice", woodPrice);
		arguments.putInt("ironPrice", ironPrice);
		arguments.putInt("stonePrice", stonePrice);
		arguments.putInt("goldPrice", goldPrice);

		dialog.putLayout(R.layout.resources_layout, layoutHeight, arguments);
		// The message is built from the showWarning flag just stored, so it picks the text for
		// started or not-yet-started work to match the prices above.
		arguments.putString("message",
				buildCancelMessage(context, type, arguments.getBoolean("showWarning")));

		return dialog;
	}

	/**
	 * Fills the resource rows from the bundle written by createWithPrices. A price above zero
	 * shows its number; a price of zero or less hides both the label and the value, so a price
	 * halved down to 0 (for example 1 / 2) also disappears.
	 */
	@Override
	protected void setupContent(ViewGroup content, Bundle arguments) {
		super.setupContent(content, arguments);

		TextView woodValueTextView = (TextView) content
				.findViewById(R.id.wood_value);
		TextView ironValueTextView = (TextView) content
				.findViewById(R.id.iron_value);
		TextView stoneValueTextView = (TextView) content
				.findViewById(R.id.stone_value);
		TextView goldValueTextView = (TextView) content
				.findViewById(R.id.gold_value);
		TextView woodTV = (TextView) content.findViewById(R.id.wood);
		TextView ironTV = (TextView) content.findViewById(R.id.iron);
		TextView stoneTV = (TextView) content.findViewById(R.id.stone);
		TextView goldTV = (TextView) content.findViewById(R.id.gold);
		TextView warningTextView = (TextView) content.findViewById(R.id.warning_text);
		warningTextView.setText(arguments.getString("message"));


		int woodPrice = arguments.getInt("woodPrice");
		if (woodPrice > 0) {
			woodValueTextView.setText(String.valueOf(woodPrice));
		} else {
			woodTV.setVisibility(View.GONE);
			woodValueTextView.setVisibility(View.GONE);
		}

		int ironPrice = arguments.getInt("ironPrice");
		if (ironPrice > 0) {
			ironValueTextView.setText(String.valueOf(ironPrice));
		} else {
			ironTV.setVisibility(View.GONE);
			ironValueTextView.setVisibility(View.GONE);
		}

		int stonePrice = arguments.getInt("stonePrice");
		if (stonePrice > 0) {
			stoneValueTextView.setText(String.valueOf(stonePrice));
		} else {
			stoneTV.setVisibility(View.GONE);
			stoneValueTextView.setVisibility(View.GONE);
		}

		int goldPrice = arguments.getInt("goldPrice");
		if (goldPrice > 0) {
			goldValueTextView.setText(String.valueOf(goldPrice));
		} else {
			goldTV.setVisibility(View.GONE);
			goldValueTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats firstPart as a format string with secondPart as its only argument. For type 1 with
	 * no progress, the result is cancel_build_first_part with
	 * cancel_build_second_part_zero_progress filled in.
	 */
	private static String buildCancelMessage(Context context, int type, boolean showWarning) {
		String firstPart = null;
		String secondPart = null;
		String message = null;
		// 1 = building, 2 = upgrade, 3 = research
		switch (type) {
			case 1:
				firstPart = context.getString(R.string.cancel_build_first_part);
				secondPart = showWarning ? context.getString(R.string.cancel_build_second_part)
						: context.getString(R.string.cancel_build_second_part_zero_progress);
				break;
			case 3:
				firstPart = context.getString(R.string.cancel_research_first_part);
				secondPart = showWarning ? context.getString(R.string.cancel_research_second_part)
						: context.getString(R.string.cancel_research_second_part_zero_progress);
				break;
			case 2:
				firstPart = context.getString(R.string.cancel_upgrade_first_part);
				secondPart = showWarning ? context.getString(R.string.cancel_upgrade_second_part)
						: context.getString(R.string.cancel_upgrade_second_part_zero_progress);
				break;
		}

		if (firstPart != null) {
			message = String.format(firstPart, secondPart);
		}

		return message;
	}
}
