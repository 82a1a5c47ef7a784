/*
 * Draws an item tile from the item_view_layout: the tier background and item icon, an arrow for
 * equipment, an optional quantity badge and an effect label whose size depends on its length. Each
 * constructor runs init, which inflates the layout and caches the child views that the setters
 * update. Usable item types take their icon from ItemHelper, and other types take a drawable from
 * OfferHelper.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;

public class ItemView extends FrameLayout {

    protected ImageView image, arrow;
    protected TextView quantityText, effectText;

    public ItemView(Context context) {
        super(context);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // The four-argument FrameLayout constructor exists only from API level 21.
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        // Turning off clipping lets children such as the quantity badge or arrow draw beyond this
        // view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        inflate(context, R.layout.item_view_layout, this);

        image = (ImageView) findViewById(R.id.image);
        arrow = (ImageView) findViewById(R.id.arrow);
        quantityText = (TextView) findViewById(R.id.quantity_text);
        effectText = (TextView) findViewById(R.id.effect_text);
    }

    public void setTier(int tier) {
        image.setBackgroundResource(ItemHelper.getItemBackground(tier));
    }

    public void setItem(int eventType, int timeReductionItemType) {
        // The arrow is set before the icon and depends only on whether the type is equipment.
        setArrowVisibility(eventType);

        if (ItemHelper.isUsableItem(eventType)) {
            image.setImageResource(ItemHelper.getItemIcon(eventType, timeReductionItemType));
        } else {
            image.setImageResource(OfferHelper.getOtoDrawable(eventType));
        }
    }

    private void setArrowVisibility(int eventType) {
        if (ItemHelper.isEquipmentItem(eventType)) {
            arrow.setVisibility(VISIBLE);
        } else {
            arrow.setVisibility(GONE);
        }
    }

    public void setQuantityValue(int quantity, int eventType) {
        // Only positive quantities of usable items show the badge; any other case hides it.
        if (quantity > 0 && ItemHelper.isUsableItem(eventType)) {
            quantityText.setVisibility(View.VISIBLE);
            quantityText.setText(String.valueOf(quantity));
        } else {
            quantityText.setVisibility(View.GONE);
        }
    }

    public void setQuantity(String quantity) {
        // Null and empty strings both hide the badge.
        if (quantity == null || quantity.isEmpty()) {
            quantityText.setVisibility(View.GONE);
        } else {
            quantityText.setVisibility(View.VISIBLE);
            quantityText.setText(quantity);
        }
    }

    public void setQuantityBackground(int background) {
        quantityText.setBackgroundResource(background);
    }

    public void setEffect(String effect) {
        if (effect != null) {
            // The size is chosen before the text is set, so the label never shows new text at the
            // old size.
            updateEffectTextSize(effect);
            effectText.setText(effect);
            effectText.setVisibility(View.VISIBLE);
        } else {
            effectText.setVisibility(View.GONE);
        }
    }

    private void updateEffectTextSize(String effect) {
        // setTextSize uses sp units: 11 or more characters give 10sp, 6 to 10 give 12sp, and up to
        // 5 give 14sp; for example, "+1,250%" has 7 characters and gets 12sp.
        if (effect.length() > 10) {
            effectText.setTextSize(10);
        } else if (effect.length() > 5) {
            effectText.setTextSize(12);
        } else {
            effectText.setTextSize(14);
        }
    }

    public void setEffectTextColor(int color) {
        effectText.setTextColor(color);
    }
}
