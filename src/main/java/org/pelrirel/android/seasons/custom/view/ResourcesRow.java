/*
 * Shows up to four resource amounts side by side in equal-width cells, with each cell, and the row
 * itself, hidden until it gets a non-zero amount. Construction inflates the cells, applies padding
 * and weights, and hides everything; the setters then format an amount and reveal its cell and the
 * row.
 */
package org.pelrirel.android.seasons.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class ResourcesRow extends LinearLayout {

	private TextView goldView;
	private TextView woodView;
	private TextView stoneView;
	private TextView ironView;

	public ResourcesRow(Context context) {
		super(context);
		initViews();
	}

	public ResourcesRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ResourcesRow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ResourcesRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.resources_row, this);
		goldView = (TextView) findViewById(R.id.gold);
		woodView = (TextView) findViewById(R.id.wood);
		stoneView = (TextView) findViewById(R.id.stone);
		ironView = (TextView) findViewById(R.id.iron);
		configure();
	}

	private void configure() {
		int padding = getResources().getDimensionPixelOffset(R.dimen.dp4);
		setPadding(padding, padding, padding, padding);
		setOrientation(LinearLayout.HORIZONTAL);
		// With a weight sum of 4 and each cell at weight 1, each visible cell takes a quarter of
		// the width, and hidden cells leave their quarter empty.
		setWeightSum(4);
		setVisibility(View.GONE);

		// The same params object is given to all four cells, so a later change to one cell's
		// params reaches all of them.
		LayoutParams layoutParams = (LayoutParams) goldView.getLayoutParams();
		layoutParams.weight = 1;
		goldView.setLayoutParams(layoutParams);
		woodView.setLayoutParams(layoutParams);
		stoneView.setLayoutParams(layoutParams);
		ironView.setLayoutParams(layoutParams);

		hideAll();
	}

	/**
	 * Hides only the cells; the row stays visible if a setter showed it earlier.
	 */
	public void hideAll() {
		goldView.setVisibility(View.GONE);
		woodView.setVisibility(View.GONE);
		stoneView.setVisibility(View.GONE);
		ironView.setVisibility(View.GONE);
	}

	public void setGold(long amount) {
		// A zero amount changes nothing, so a cell shown earlier keeps its old text and stays
		// visible; negative amounts are shown.
		if (amount != 0) {
			goldView.setText(NumberFormatter.formatAbbreviated(amount));
			goldView.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	public void setWood(long amount) {
		if (amount != 0) {
			woodView.setText(NumberFormatter.formatAbbreviated(amount));
			woodView.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	public void setStone(long amount) {
		if (amount != 0) {
			stoneView.setText(NumberFormatter.formatAbbreviated(amount));
			stoneView.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}

	public void setIron(long amount) {
		if (amount != 0) {
			ironView.setText(NumberFormatter.formatAbbreviated(amount));
			ironView.setVisibility(View.VISIBLE);
			setVisibility(View.VISIBLE);
		}
	}
}
