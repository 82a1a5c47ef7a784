/*
 * Inflates the bonus row layout into this LinearLayout and keeps handles to its image and two text
 * views, so code can build the view directly and fill one bonus entry with the three setters.
 * Every constructor ends in initViews, so the setters can be called as soon as the view exists.
 */
package org.pelrirel.android.seasons.view.premium;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class BonusView extends LinearLayout {
	private ImageView bonusImage;
	private TextView bonusDescription;
	private TextView bonusValue;

	public BonusView(Context context) {
		this(context, null);
	}

	public BonusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BonusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * The layout is inflated with this view as its parent, so its children attach here. The three
	 * lookups must run after inflation, and each setter depends on its lookup having found a view.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.vip_bonus_view, this);
		bonusImage = (ImageView) findViewById(R.id.bonus_image);
		bonusDescription = (TextView) findViewById(R.id.bonus_description);
		bonusValue = (TextView) findViewById(R.id.bonus_value);
	}

	public void setBonusImage(int resId) {
		bonusImage.setImageResource(resId);
	}

	public void setBonusDescription(String text) {
		bonusDescription.setText(text);
	}

	public void setBonusValue(String text) {
		bonusValue.setText(text);
	}
}
