/*
 * Shows a turns-info text and one item row, and turns a click on the row's button into an item
 * action for the listener. The title, text, layout and optional max height go into the arguments
 * bundle. The item lives only in a field, so an instance without it returns to the dispatcher
 * instead of drawing content.
 */
package org.pelrirel.android.seasons.dialog.turnsdialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.endturn.EndTurnView;
import org.pelrirel.api.seasons.model.ItemResponse;

public class TurnsInfoDialog extends CommonDialog {

	private ItemResponse item;
	private EndTurnView.ItemActionListener itemUseListener;

	public static TurnsInfoDialog newInstance(String title, String turnsInfo, ItemResponse item) {
		TurnsInfoDialog dialog = new TurnsInfoDialog();
		Bundle b = new Bundle();

		dialog.putTitle(title, b);
		b.putString("turns_info", turnsInfo);
		dialog.putLayout(R.layout.turns_info_dialog, -1, b);

		// Only item types other than 0 add the dp450 max height to the arguments.
		if(item.getType() != 0) {
			dialog.putMaxHeight(R.dimen.dp450, b);
		}

		dialog.setArguments(b);
		dialog.setItem(item);
		dialog.setSkipDispatch(true);

		return dialog;
	}

	private void setItem(ItemResponse item) {
		this.item = item;
	}

	public void setButtonListener(EndTurnView.ItemActionListener clickListener) {
		itemUseListener = clickListener;
	}

	@Override
	protected void setupContent(ViewGroup root, Bundle savedInstanceState) {
		super.setupContent(root, savedInstanceState);

        // The item is not in the arguments bundle, so an instance created without newInstance has
        // none here.
        if(item == null) {
            returnToDispatcher();
            return;
        }

		ViewGroup internalContainer = (ViewGroup) root.findViewById(R.id.internal_container);

		((TextView) root.findViewById(R.id.info_tv)).setText(getArguments().getString("turns_info"));

		// Passing this as the row's listener sends its button clicks to onClick below.
		internalContainer.addView(new TurnsDialogItemView(getActivity(), item, this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();

		switch(id) {
			case R.id.button:
				if(itemUseListener != null) {
					ItemResponse item = (ItemResponse) v.getTag();
					// These rules match the button label. For example, type 0 with quantity 3
					// gives neededItems 3 and isUsable false, while type 4 with quantity 2 gives
					// neededItems 1 and isUsable true.
					boolean isUsable = item.getType() != 0 && item.getQuantity() > 0;
					int neededItems = item.getType() == 0 ? item.getQuantity() : 1;
					itemUseListener.onItemAction(item.getType(), item.getQuantity(), neededItems, item.getPrice(), isUsable);
				}
				break;
		}
	}
}
