/*
 * Compact package card for offers without purchase items. It inflates a fixed layout with main and
 * bonus diamond texts and a buy button, sets its own background, and reports only buy-button
 * clicks to the listener from PackageItemView. It has no header stub, offer slots or premium
 * state.
 */
package org.pelrirel.android.seasons.view.payments.packageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class SmallPackageItemView extends PackageItemView implements View.OnClickListener {

	private TextView mainDiamonds;

	private TextView bonusDiamonds;

	private Button buyButton;

	public SmallPackageItemView(Context context) {
		super(context);
		initViews(context);
	}

	public SmallPackageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SmallPackageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		inflate(context, R.layout.payment_package_small_item, this);
		// The background is fixed here, unlike big cards, where setPremium chooses it.
		setBackgroundResource(R.drawable.buy_diamons_background_small);
		mainDiamonds = (TextView) findViewById(R.id.main_diamonds);
		bonusDiamonds = (TextView) findViewById(R.id.bonus_diamonds);
		buyButton = (Button) findViewById(R.id.buy_btn);
		buyButton.setOnClickListener(this);
	}

	public void setBonusDiamonds(String value) {
		bonusDiamonds.setText(value);
	}

	public void setMainDiamonds(String value) {
		mainDiamonds.setText(value);
	}

	@Override
	public void setBuyButtonText(String text) {
		// A null label disables the button and leaves it blank.
		buyButton.setEnabled(text != null);
		buyButton.setText(text);
	}

	@Override
	public void onClick(View v) {
		if (offerClickListener != null) {
			// Only the buy button is wired to this handler, so buy_btn is the only id it handles.
			switch (v.getId()) {
				case R.id.buy_btn:
					offerClickListener.onBuyClick(this);
					break;
			}
		}
	}
}
