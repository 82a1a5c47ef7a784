/*
 * Abstract base for package cards. It holds the one click listener that subclasses notify from
 * their own click handlers, and it requires each subclass to accept a buy-button label.
 */
package org.pelrirel.android.seasons.view.payments.packageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class PackageItemView extends RelativeLayout {

	protected OfferClickListener offerClickListener;

	public PackageItemView(Context context) {
		super(context);
	}

	public PackageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PackageItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier listener; passing null silences click callbacks.
	 */
	public void setOnOfferClickListener(OfferClickListener l) {
		offerClickListener = l;
	}

	public abstract void setBuyButtonText(String text);

	public interface OfferClickListener {
		void onDetailsClick(View v, String customData);

		void onBuyClick(View v);
	}
}
