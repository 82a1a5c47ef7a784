/*
 * Builds one inventory row by inflating a layout into itself and filling it from an ItemResponse:
 * tier background, icon, equipment arrow, description, amount, available count, expiry, action
 * button and, for resource items, a quantity picker. The action button carries the item's type,
 * effect, quantity, category and usable flag as view tags, and every button shares the single
 * click listener given to the constructor. The quantity picker's arrows rewrite the quantity tag,
 * so the listener reads the amount chosen at click time. Only the three-argument constructor binds
 * data; the XML constructor leaves the row empty and without a listener.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.listener.LongClickRepeater;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.api.seasons.model.ItemResponse;

public class InventoryItem extends RelativeLayout {

    private Button actionButton;
    /**
     * Shared click handler for the action button, taken from the caller; it is null when the XML
     * constructor is used.
     */
    private View.OnClickListener listener;

    public InventoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InventoryItem(Context context, ItemResponse item, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
        bindItem(item);
    }

    void bindItem(ItemResponse item) {
        // Attaches the inflated layout to this view, so calling bindItem twice would add a second
        // copy of the row.
        LayoutInflater.from(getContext()).inflate(R.layout.inventory_item, this, true);
        int count = getResources().getDimensionPixelOffset(R.dimen.dp8);
        // Horizontal padding is half the dp8 size and vertical padding is the full size; if dp8
        // resolves to 16px, the padding is 8, 16, 8, 16.
        setPadding((int) (count * .5f), count, (int) (count * .5f), count);
        setClipChildren(false);

        ImageView background = (ImageView) findViewById(R.id.image);
        background.setBackgroundResource(ItemHelper.getItemBackground(item.getTier()));
        background.setImageResource(ItemHelper.getItemIcon(item.getType(), item.getTimeReductionType()));

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        if (ItemHelper.isEquipmentItem(item.getType())) {
            arrow.setVisibility(VISIBLE);
        } else {
            arrow.setVisibility(GONE);
        }

        TextView description = (TextView) findViewById(R.id.desc);
        description.setText(item.getDescription());
        bindQuantity(item);
        bindAvailable(item);
        bindExpire(item);
        bindButton(item);
        bindQuantityControls(item);
    }

    private void bindQuantity(ItemResponse item) {
        TextView quantity = (TextView) findViewById(R.id.quantity_text);
        // Items of type 71 show their effect amount over the icon
        boolean bindQuantity = item.getType() == 71;
        if (bindQuantity) {
            quantity.setText(NumberFormatter.formatAbbreviated(item.getEffect()));
            quantity.setVisibility(VISIBLE);
        } else {
            quantity.setVisibility(GONE);
        }
    }

    @SuppressLint("StringFormatMatches")
    private void bindAvailable(ItemResponse item) {
        int quantity = item.getQuantity();
        TextView available = (TextView) findViewById(R.id.available);
        // A quantity of zero or less hides the available count instead of showing zero.
        if (quantity > 0) {
            available.setVisibility(VISIBLE);
            available.setText(getContext().getString(R.string.available_boosts, quantity));
        } else {
            available.setVisibility(GONE);
        }
    }

    private void bindButton(ItemResponse item) {
        actionButton = (Button) findViewById(R.id.button);
        actionButton.setTag(R.id.item_type, item.getType());
        actionButton.setTag(R.id.item_effect, item.getEffect());
        // The chosen quantity starts at 1 and is overwritten by onArrowClick whenever the picker
        // changes.
        actionButton.setTag(R.id.item_quantity, 1);
        actionButton.setTag(R.id.item_category, item.getCategory());
        actionButton.setTag(R.id.item_can_use, item.getCanBeUsed());
        actionButton.setOnClickListener(listener);

        // Only items usable from the inventory keep the button, labeled extend if already active
        // and use otherwise.
        if (item.getUseInventory()) {
            if (item.getIsActivated()) {
                actionButton.setText(R.string.extend);
            } else {
                actionButton.setText(R.string.use);
            }
            actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    private void bindQuantityControls(ItemResponse item) {
        ViewGroup quantityContainer = (ViewGroup) findViewById(R.id.inventory_item_quantity_container);
        ImageView leftArrow = (ImageView) findViewById(R.id.inventory_item_left_arrow);
        leftArrow.setHapticFeedbackEnabled(false);

        ImageView rightArrow = (ImageView) findViewById(R.id.inventory_item_right_arrow);
        rightArrow.setHapticFeedbackEnabled(false);

        // The picker is hidden first, and bindArrows shows it again only for resource types.
        quantityContainer.setVisibility(GONE);

        bindArrows(item, quantityContainer, leftArrow, rightArrow);
    }

    private void bindArrows(final ItemResponse item, ViewGroup quantityContainer, final ImageView leftArrow, final ImageView rightArrow) {

        if (ItemHelper.isResourceType(item.getType())) {
            quantityContainer.setVisibility(View.VISIBLE);

            // Both arrows read and write the same quantity text view.
            final TextView quantityText = (TextView) findViewById(R.id.inventory_item_quantity);

            View.OnClickListener internalListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onArrowClick(v, quantityText, item, leftArrow, rightArrow);
                }
            };

            // Long presses run the same step as a click and return false.
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onArrowClick(v, quantityText, item, leftArrow, rightArrow);
                    return false;
                }
            };

            setArrowEnabled(false, leftArrow);
            // The picker starts at its lowest value, so left is disabled and right is enabled only
            // if more than one unit is held.
            setArrowEnabled(item.getQuantity() > 1, rightArrow);

            leftArrow.setOnClickListener(internalListener);
            rightArrow.setOnClickListener(internalListener);

            new LongClickRepeater(leftArrow, longClickListener);
            new LongClickRepeater(rightArrow, longClickListener);
        }
    }

    private void onArrowClick(View view, final TextView quantityText, final ItemResponse item, final ImageView leftArrow, final ImageView rightArrow) {
        // Assumes the quantity text is always an integer; parseInt throws on anything else.
        int currentValue = Integer.parseInt(quantityText.getText().toString());

        if (view.getId() == R.id.inventory_item_left_arrow) {
            // Left never goes below 1, and the view id decides which way to step.
            if (currentValue > 1) currentValue--;
        } else if (view.getId() == R.id.inventory_item_right_arrow) {
            currentValue++;
        }

        int maxQuantity = item.getQuantity();

        // Values above the held quantity are not written, so the text and tag stay at the maximum.
        if (currentValue <= maxQuantity) {
            quantityText.setText(String.valueOf(currentValue));
            actionButton.setTag(R.id.item_quantity, currentValue);
        }

        // Trace with a held quantity of 3: right from 2 gives 3, which is written, then right is
        // disabled because 4 exceeds 3 and left stays enabled because 3 exceeds 1.
        setArrowEnabled(currentValue + 1 <= maxQuantity, rightArrow);
        setArrowEnabled(currentValue > 1, leftArrow);
    }

    private void setArrowEnabled(boolean enabled, ImageView arrow) {
        arrow.setEnabled(enabled);
        // Disabled arrows are dimmed to half opacity as well as made unclickable.
        arrow.setAlpha(enabled ? 1f : 0.5f);
    }

    @SuppressLint("StringFormatInvalid")
    private void bindExpire(ItemResponse item) {
        TextView expire = (TextView) findViewById(R.id.expire);
        String expires = item.getExpires();

        // With no expiry the label is hidden; otherwise only its text is set, and its visibility
        // stays as the layout defines it.
        if (expires == null) {
            expire.setVisibility(GONE);
        } else {
            expire.setText(getContext().getString(R.string.expire_boosts, expires));
        }
    }
}
