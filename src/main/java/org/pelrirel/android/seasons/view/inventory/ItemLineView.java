/*
 * Shows an item as one line: an embedded ItemView for the icon and tier background, next to
 * description and quantity text views from the item_line_view layout. Tier and icon calls are
 * passed straight to the ItemView, while the quantity and description are handled by this view's
 * own text views.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class ItemLineView extends RelativeLayout {

    protected ItemView itemView;
    protected TextView descriptionText, quantityText;

    public ItemLineView(Context context) {
        // All constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public ItemLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_line_view, this);

        itemView = (ItemView) findViewById(R.id.item_view);
        descriptionText = (TextView) findViewById(R.id.description_text);
        quantityText = (TextView) findViewById(R.id.item_quantity_text);
    }

    public void setTier(int tier) {
        itemView.setTier(tier);
    }

    public void setItem(int eventType, int timeReductionItemType) {
        itemView.setItem(eventType, timeReductionItemType);
    }

    public void setQuantityValue(int quantity, int eventType) {
        // Shows the number only for positive quantities of usable items; otherwise the text is
        // cleared, but the view stays visible.
        if (quantity > 0 && ItemHelper.isUsableItem(eventType)) {
            quantityText.setText(String.valueOf(quantity));
        } else {
            quantityText.setText(null);
        }
    }

    public void setQuantity(String quantity) {
        // Unlike setQuantityValue, a null string hides the quantity view entirely.
        if (quantity != null) {
            quantityText.setVisibility(View.VISIBLE);
            quantityText.setText(quantity);
        } else {
            quantityText.setVisibility(View.GONE);
        }
    }

    public void setDescription(String description) {
        descriptionText.setText(description);
    }
}
