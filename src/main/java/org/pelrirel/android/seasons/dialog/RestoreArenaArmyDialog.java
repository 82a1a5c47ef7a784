/*
 * Offers two paid restores, the arena army and the mercenaries, each as a button priced in
 * diamonds with a row showing current and maximum count. The factory puts all the numbers into the
 * arguments Bundle. setupContent inflates restore_arena_army_dialog, sets up both buttons and both
 * rows from those numbers, and adds the panel to buttonsHolder. A cost of zero or less hides both
 * the button and its row, and a cost above the available diamonds switches the label to the
 * negative text color.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class RestoreArenaArmyDialog extends DiamondsCostDialog {

    public static final String TAG = RestoreArenaArmyDialog.class.getSimpleName();

    public static RestoreArenaArmyDialog newInstance(String title, int restoreArmyCost,
            int restoreMercsCost, int availableDiamonds, int unitsCount, int maxUnitsCount,
            int mercCount, int maxMercCount, ButtonListener buttonListener) {
        final RestoreArenaArmyDialog dialog = new RestoreArenaArmyDialog();
        final Bundle args = new Bundle();
        // Plain keys that setupContent and setupRows read back; a missing cost key reads as 0,
        // which hides that button and its row.
        args.putInt("restoreArmyCost", restoreArmyCost);
        args.putInt("restoreMercsCost", restoreMercsCost);
        args.putInt("availableDiamonds", availableDiamonds);
        args.putInt("unitsCount", unitsCount);
        args.putInt("maxUnitsCount", maxUnitsCount);
        args.putInt("mercCount", mercCount);
        args.putInt("maxMercCount", maxMercCount);
        dialog.putTitle(title, args);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup view, Bundle args) {
        // Inflated against buttonsHolder without being attached, so its layout parameters suit
        // that holder; it is added explicitly at the end.
        View mercsRootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.restore_arena_army_dialog, buttonsHolder, false);

        int availableDiamonds = args.getInt("availableDiamonds");
        int restoreArmyCost = args.getInt("restoreArmyCost");
        int restoreMercsCost = args.getInt("restoreMercsCost");

        setupRestoreArmyButton(mercsRootView, restoreArmyCost, availableDiamonds);
        setupRestoreMercsButton(mercsRootView, restoreMercsCost, availableDiamonds);
        // Rows get the same costs as the buttons, so each button and its row are shown or hidden
        // together.
        setupRows(mercsRootView, args, restoreArmyCost, restoreMercsCost);

        buttonsHolder.addView(mercsRootView);
        buttonsHolder.setVisibility(View.VISIBLE);
    }

    private void setupRows(View mercsRootView, Bundle args, int restoreArmyCost, int restoreMercsCost) {
        int unitsCount = args.getInt("unitsCount");
        int maxUnitsCount = args.getInt("maxUnitsCount");
        SowInfoRow armyRow = (SowInfoRow) mercsRootView.findViewById(R.id.row_restore_army);
        bindRow(armyRow, unitsCount, maxUnitsCount, restoreArmyCost);

        int mercCount = args.getInt("mercCount");
        int maxMercCount = args.getInt("maxMercCount");
        SowInfoRow mercRow = (SowInfoRow) mercsRootView.findViewById(R.id.row_restore_mercs);
        bindRow(mercRow, mercCount, maxMercCount, restoreMercsCost);
    }

    /**
     * Shows count and maxCount, each passed through NumberFormatter.formatGrouped and joined by a
     * slash; a cost of 0 or less hides the row instead.
     */
    private void bindRow(SowInfoRow row, int count, int maxCount, int restoreCost) {
        if (restoreCost > 0) {
            String value = String.format("%s/%s", NumberFormatter.formatGrouped(count), NumberFormatter
                    .formatGrouped(maxCount));
            row.setValue(value);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    private void setupRestoreArmyButton(View mercsRootView, int restoreCost,
            int availableDiamonds) {
        Button restoreArmyButton = (Button) mercsRootView
                .findViewById(R.id.btn_restore_army);
        // Equal amounts count as enough: with 50 diamonds a cost of 50 keeps the dark color, and a
        // cost of 51 turns it negative.
        if (restoreCost > 0) {
            restoreArmyButton.setOnClickListener(this);
            setButtonText(restoreArmyButton, R.string.recover_all, restoreCost,
                    availableDiamonds >= restoreCost);
        } else {
            restoreArmyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the formatted text plus a trailing dot and covers that dot with the diamond image, so
     * the icon follows the price. For a 12-character string the span is [12, 13), exactly the
     * added dot.
     */
    private void setButtonText(Button button, int text, int cost, boolean isCostEnough) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();

        // getString fills the cost into the string resource's format argument.
        final String buy = getString(text, cost);
        sb.append(buy);
        sb.append(".");
        ImageSpan is = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
        sb.setSpan(is, buy.length(), buy.length()+1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        button.setText(sb, TextView.BufferType.SPANNABLE);
        button.setTextColor(isCostEnough ? resolveColor(R.color.TextColorDark)
                : resolveColor(R.color.TextColorNegative));
        // The builder is emptied after setText; the button keeps the copy it made for the
        // SPANNABLE buffer type.
        sb.clear();
        sb.clearSpans();
    }

    private void setupRestoreMercsButton(View mercsRootView, int restoreMercsCost,
            int availableDiamonds) {
        Button restoreArmyButton = (Button) mercsRootView
                .findViewById(R.id.btn_restore_mercs);

        // Unlike the army button, this one gets its label and color from styleButton, inherited
        // from DiamondsCostDialog, using the same enough-diamonds rule.
        if (restoreMercsCost > 0) {
            restoreArmyButton.setOnClickListener(this);
            boolean isCostEnough = availableDiamonds >= restoreMercsCost;
            String label = getString(R.string.mercs_restore_all);
            styleButton(restoreArmyButton, label, restoreMercsCost, isCostEnough);
        } else {
            restoreArmyButton.setVisibility(View.GONE);
        }
    }
}
