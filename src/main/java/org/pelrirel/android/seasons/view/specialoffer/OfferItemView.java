/*
 * Compound view for one offer item. It inflates its own layout into itself and offers setters that
 * change the item image, multiplier badge, effect text and its background, and the bonus ribbon.
 * Images come from OfferHelper.getTypeDrawable and a local multiplier table, and both give 0 for
 * unknown values.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class OfferItemView extends RelativeLayout {
	private ImageView multiplierView;
	private TextView effectTextView;
	private ImageView imageView;
	private ImageView bonusRibbon;

	public OfferItemView(Context context) {
		this(context, null);
	}

	public OfferItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OfferItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews(context);
	}

	/**
	 * Requires API level 21 or higher, where this RelativeLayout constructor exists.
	 */
	public OfferItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initViews(context);
	}

	private void initViews(Context context) {
		// Clipping is turned off so children may draw past this view's bounds and padding.
		setClipChildren(false);
		setClipToPadding(false);
		// Inflated with this view as root, so the layout's views become its children and the
		// lookups below find them.
		inflate(context, R.layout.item_offer_view_layout, this);

		imageView = (ImageView) findViewById(R.id.image);
		effectTextView = (TextView) findViewById(R.id.effect_text);
		bonusRibbon = (ImageView) findViewById(R.id.bonus_ribbon);
		multiplierView = (ImageView) findViewById(R.id.item_multiplier);
	}

	public void setEffectTextBackground(int drawableRes) {
		effectTextView.setBackgroundResource(drawableRes);
	}

	public void setIsBonusItem(boolean isBonusItem) {
		bonusRibbon.setVisibility(isBonusItem ? VISIBLE : GONE);
	}

	public void setItemMultiplier(int multiplier) {
		int multiplierDrawable = getMultiplierDrawable(multiplier);
		multiplierView.setImageResource(multiplierDrawable);
	}

	private static int getMultiplierDrawable(int multiplier) {
		// Only 2, 3 and 4 have badges; any other multiplier, such as 1, returns 0 and the badge
		// shows no image.
		switch (multiplier) {
		case 2:
			return R.drawable.x2;

		case 3:
			return R.drawable.x3;

		case 4:
			return R.drawable.x4;

		default:
			return 0;
		}
	}

	public void setType(int itemTypeId) {
		int drawableId = OfferHelper.getTypeDrawable(itemTypeId);
		imageView.setImageResource(drawableId);
	}

	public void setEffect(String effectText) {
		effectTextView.setText(effectText);
	}

}
