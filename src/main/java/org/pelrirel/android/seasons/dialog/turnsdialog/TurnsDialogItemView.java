/*
 * Builds one row of the turns dialog for a single item: a tier background, an icon, the
 * description, the available count and one action button. Only the three-argument constructor
 * fills the row. It stores the item as the button's tag and wires the caller's listener to that
 * button, so the click handler can read the item back from the clicked view.
 */
package org.pelrirel.android.seasons.dialog.turnsdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;
import org.pelrirel.api.seasons.model.ItemResponse;

public class TurnsDialogItemView extends RelativeLayout {

	private View.OnClickListener clickListener;

	public TurnsDialogItemView(Context context, ItemResponse item, OnClickListener clickListener) {
		super(context);
		this.clickListener = clickListener;
		populate(item);
	}

	public TurnsDialogItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TurnsDialogItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void populate(ItemResponse item) {
		inflate(getContext(), R.layout.turns_dialog_item_view, this);
		((ImageView) findViewById(R.id.image)).setBackgroundResource(ItemHelper.getItemBackground(item.getTier()));

		// Usable item types take an icon chosen by type and time-reduction type; other types take
		// the offer drawable for their type.
		if(ItemHelper.isUsableItem(item.getType())) {
			((ImageView) findViewById(R.id.image)).setImageResource(
                    ItemHelper.getItemIcon(item.getType(), item.getTimeReductionType()));
		} else {
			((ImageView) findViewById(R.id.image)).setImageResource(OfferHelper.getOtoDrawable(item.getType()));
		}

		((TextView) findViewById(R.id.desc)).setText(item.getDescription());
		((TextView) findViewById(R.id.available)).setText(String.format(Locale.US, "%s: %d", getContext().getString(R.string.available), item.getQuantity()));

		// The actionButton field is declared further down, but it must be assigned here before
		// updateButton and the listener use it.
		actionButton = (Button) findViewById(R.id.button);
		updateButton(item);

		actionButton.setOnClickListener(clickListener);
	}

	private Button actionButton;

	private void updateButton(ItemResponse item) {
		// Items in stock can be used directly; otherwise the diamond price is shown.
		if(item.getType() != 0 && item.getQuantity() > 0) {
			actionButton.setText(R.string.use);
		} else {
			String text = String.valueOf(item.getPrice());
			actionButton.setText(text);
			actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.diamond, 0);
		}

		actionButton.setTag(item);
	}
}
