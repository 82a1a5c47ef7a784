/*
 * Offers a single or full mercenary restore for diamonds. The factory keeps both costs and the
 * diamond count in the arguments Bundle. setupContent inflates restore_mercs_dialog, styles each
 * button through the inherited styleButton with an enough-diamonds flag, and then adds the panel
 * to buttonsHolder.
 */
package org.pelrirel.android.seasons.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.pelrirel.android.seasons.free.R;

public class RestoreMercsDialog extends DiamondsCostDialog {

    public static final String TAG = RestoreMercsDialog.class.getSimpleName();

    public static RestoreMercsDialog newInstance(String title, String message, int restoreCost,
            int restoreAllCost, int availableDiamonds, ButtonListener buttonListener) {
        final RestoreMercsDialog dialog = new RestoreMercsDialog();
        final Bundle args = new Bundle();
        args.putInt("restoreCost", restoreCost);
        args.putInt("restoreAllCost", restoreAllCost);
        args.putInt("availableDiamonds", availableDiamonds);
        dialog.putTitle(title, args);
        dialog.putMessage(message, args);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup view, Bundle args) {
        View mercsRootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.restore_mercs_dialog, buttonsHolder, false);

        int availableDiamonds = args.getInt("availableDiamonds");
        int restoreCost = args.getInt("restoreCost");
        int restoreAllCost = args.getInt("restoreAllCost");

        // The single restore button is shown whatever its cost; only the full restore depends on a
        // comparison.
        setupRestoreButton(mercsRootView, restoreCost, availableDiamonds);
        // The full restore appears only when it costs strictly more: costs 20 and 35 show both
        // buttons, while 20 and 20 hide the full one.
        if (restoreAllCost > restoreCost) {
            setupRestoreAllButton(mercsRootView, restoreAllCost, availableDiamonds);
        } else {
            hideRestoreAllButton(mercsRootView);
        }

        buttonsHolder.addView(mercsRootView);
        buttonsHolder.setVisibility(View.VISIBLE);
    }

    private void setupRestoreButton(View mercsRootView, int restoreCost, int availableDiamonds) {
        Button restoreButton = (Button) mercsRootView.findViewById(R.id.btn_restore_mercs);
        restoreButton.setOnClickListener(this);

        // Enough means at least the cost, so 20 diamonds cover a cost of 20.
        boolean isCostEnough = availableDiamonds >= restoreCost;
        String label = getString(R.string.mercs_restore);
        styleButton(restoreButton, label, restoreCost, isCostEnough);
    }

    private void setupRestoreAllButton(View mercsRootView, int restoreAllCost, int availableDiamonds) {
        Button restoreButton = (Button) mercsRootView.findViewById(R.id.btn_restore_all_mercs);
        restoreButton.setOnClickListener(this);

        boolean isCostEnough = availableDiamonds >= restoreAllCost;
        String label = getString(R.string.mercs_restore_all);
        styleButton(restoreButton, label, restoreAllCost, isCostEnough);
    }

    /**
     * Only sets the button to GONE; no click listener is attached in this case.
     */
    private void hideRestoreAllButton(View mercsRootView) {
        Button restoreButton = (Button) mercsRootView.findViewById(R.id.btn_restore_all_mercs);
        restoreButton.setVisibility(View.GONE);
    }
}
