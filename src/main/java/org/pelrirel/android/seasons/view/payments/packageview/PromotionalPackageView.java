/*
 * Promotional variant of the big card. It swaps in a header that adds a struck-through old diamond
 * amount and a bonus-percent line, and is otherwise filled like BigPackageItemView.
 */
package org.pelrirel.android.seasons.view.payments.packageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.free.R;

public class PromotionalPackageView extends BigPackageItemView {

	private StrikeTextView oldDiamonds;

	private TextView bonusInfo;

	public PromotionalPackageView(Context context) {
		super(context);
	}

	public PromotionalPackageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PromotionalPackageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void bindHeader(View headerView) {
		// This runs from the superclass constructor, so these fields must stay without
		// initializers: an initializer would run after super() returns and overwrite the views
		// found here.
		super.bindHeader(headerView);
		bonusInfo = (TextView)headerView.findViewById(R.id.bonus_info);

		oldDiamonds = (StrikeTextView) headerView.findViewById(R.id.old_diamonds_amount);
		oldDiamonds.setAddStrike(true);
	}

	@Override
	protected int getHeaderLayoutRes() {
		return R.layout.payment_promotional_header;
	}

	public void setBonusPercent(int bonusPercent) {
		// The percent is inserted into the bonus_offer_short string resource.
		String text = getResources().getString(R.string.bonus_offer_short, String.valueOf(bonusPercent));
		bonusInfo.setText(text);
	}

	public void setOldDiamondsValue(String value) {
		// INVISIBLE rather than GONE keeps the view's space, so the header layout does not shift
		// when there is no old value.
		int oldDiamondsVisibility = value != null ? VISIBLE : INVISIBLE;
		oldDiamonds.setVisibility(oldDiamondsVisibility);
		oldDiamonds.setText(value);
	}
}
