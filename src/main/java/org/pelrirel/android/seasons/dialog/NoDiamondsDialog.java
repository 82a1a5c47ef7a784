/*
 * Tells the player they lack diamonds, shows the available and required counts, and offers a buy
 * button. The factory puts the numbers into the arguments Bundle and attaches a listener that asks
 * the RequestHost for purchase offers. setupContent reads the numbers back into the
 * dialog_no_diamonds layout.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.LocaleManager;

public class NoDiamondsDialog extends CommonDialog {

    public static final String TAG = NoDiamondsDialog.class.getSimpleName();

    public static NoDiamondsDialog newInstance(Context ctx, RequestHost host, int cost,
            Integer availableDiamonds) {
        final NoDiamondsDialog dialog = new NoDiamondsDialog();
        final Bundle args = new Bundle();
        final RequestHost requestHost = host;
        dialog.putTitle(ctx.getString(R.string.no_diamonds_title), args);
        dialog.putLayout(R.layout.dialog_no_diamonds, R.dimen.dp80, args);
        dialog.putPositiveButton(ctx.getString(R.string.buy), false, args);
        // The listener ignores which button was pressed and its Bundle; every click it receives
        // requests purchase offers from the captured host.
        dialog.setButtonListener(new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
                requestHost.requestPurchaseOffers();
            }
        });
        // A null count leaves the key out, and setupContent then falls back to ValueStore.
        if (availableDiamonds != null) {
            args.putInt("diamonds_available", availableDiamonds.intValue());
        }
        args.putInt("diamonds_cost", cost);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * For callers without a count: passing null makes the dialog show
     * ValueStore.getInstance().getValueTwo(), read when the content is set up rather than when the
     * dialog is created.
     */
    public static NoDiamondsDialog newInstance(Context ctx, RequestHost host, int cost) {
        return newInstance(ctx, host, cost, null);
    }

    @Override
    protected void setupContent(ViewGroup view, Bundle args) {
        TextView availabeDiamonds = (TextView) view.findViewById(R.id.available);
        TextView costDiamonds = (TextView) view.findViewById(R.id.cost);
        // Both numbers use the %4d pattern, a decimal number at least four characters wide.
        availabeDiamonds.setText(LocaleManager.format("%4d", args.containsKey("diamonds_available") ? Integer
                .valueOf(args.getInt("diamonds_available")) : Integer.valueOf(ValueStore.getInstance().getValueTwo())));
        costDiamonds.setText(LocaleManager.format("%4d", Integer.valueOf(args.getInt("diamonds_cost"))));
    }

}
