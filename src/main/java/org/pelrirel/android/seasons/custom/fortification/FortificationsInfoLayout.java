/*
 * Shows the small badge above one fortification slot: a legion count with its grey line, a
 * military tradition circle, and a fort count with its line and castle icon. FortificationsLayout
 * holds five of these and drives them through hideAll, setLegionCount, setMilitaryTradition and
 * setFortCount. Each setter shows its views for a positive value and hides them for zero or less,
 * so callers can pass raw counts without checking them first.
 */
package org.pelrirel.android.seasons.custom.fortification;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.battle.UnitResources;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class FortificationsInfoLayout extends RelativeLayout {

	private TextView legionCount;
	private ImageView legionLine;
	private TextView militaryTraditionCircle;

	private TextView fortCount;
	private ImageView fortLine;
	private TextView fortIcon;

	public FortificationsInfoLayout(Context context) {
		super(context);
		init();
	}

	public FortificationsInfoLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FortificationsInfoLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public FortificationsInfoLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	// Every constructor ends here. The child lookups below depend on the layout having been
	// inflated into this view first, so the inflate must stay above them.
	private void init() {
		inflate(getContext(), R.layout.view_custom_fort_info, this);

		final int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
		setPadding(padding, padding, padding, padding);

		legionCount = (TextView) findViewById(R.id.tv_count_legion);
		legionLine = (ImageView) findViewById(R.id.grey_line_legion);
		militaryTraditionCircle = (TextView) findViewById(R.id.military_tradition_circle_legion);

		fortCount = (TextView) findViewById(R.id.tv_count_fort);
		fortLine = (ImageView) findViewById(R.id.grey_line_fort);
		fortIcon = (TextView) findViewById(R.id.castle_icon_fort);
	}

	public void hideAll() {
		legionCount.setVisibility(INVISIBLE);
		legionLine.setVisibility(INVISIBLE);
		militaryTraditionCircle.setVisibility(INVISIBLE);
		fortCount.setVisibility(INVISIBLE);
		fortLine.setVisibility(INVISIBLE);
		fortIcon.setVisibility(INVISIBLE);
	}

	// Hides with INVISIBLE rather than GONE, so the badge keeps its space and the other views laid
	// out against it do not shift.
	public void setLegionCount(int count) {
		if (count > 0) {
			legionLine.setVisibility(VISIBLE);
			legionCount.setText(String.valueOf(count));
			legionCount.setVisibility(VISIBLE);
		} else {
			legionLine.setVisibility(INVISIBLE);
			legionCount.setVisibility(INVISIBLE);
		}
	}

	// For a positive value, the circle is shown with its text size fitted, and the legion count is
	// pinned to the circle's left with a 3dp right margin. Zero or less removes the circle with
	// GONE.
	public void setMilitaryTradition(int militaryTradition) {
		if (militaryTradition > 0) {
			militaryTraditionCircle.setText(String.valueOf(militaryTradition));
			militaryTraditionCircle.setVisibility(VISIBLE);
			UnitResources.setFittingTextSize(militaryTraditionCircle);

			RelativeLayout.LayoutParams params = (LayoutParams) legionCount.getLayoutParams();
			params.addRule(LEFT_OF, R.id.military_tradition_circle_legion);
			params.setMargins(0, 0,
					getResources().getDimensionPixelSize(R.dimen.dp3), 0);
			legionCount.setLayoutParams(params);
		} else {
			militaryTraditionCircle.setVisibility(GONE);
		}
	}

	// The fort count, line and icon are shown or hidden together; zero or a negative count hides
	// all three.
	public void setFortCount(int count) {
		if (count > 0) {
			fortCount.setText(String.valueOf(count));
			fortCount.setVisibility(VISIBLE);
			fortLine.setVisibility(VISIBLE);
			fortIcon.setVisibility(VISIBLE);
		} else {
			fortCount.setVisibility(INVISIBLE);
			fortLine.setVisibility(INVISIBLE);
			fortIcon.setVisibility(INVISIBLE);
		}
	}

	public TextView getFortCount() {
		return fortCount;
	}
}
