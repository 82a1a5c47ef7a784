/*
 * Shows the progress of a building upgrade. The constructors inflate the layout and look up the
 * progress bar, title, builder and time texts, arrow, divider and finish-now button, and the
 * setters update those views directly. Progress is held both in the bar and in a field, and
 * setMaxProgress reapplies the stored value after changing the maximum. The last methods switch
 * the finish button between showing an instant-finish cost with a diamond icon, a text from a
 * string resource, a free variant, and hidden.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.free.R;

public class BuildingInfoUpgrade extends RelativeLayout {

	private TextView buildersInfo;
	private TextView timeInfo;
	private CustomProgressBarHorizontalWithImage progressBar;
	private TextView upgradeTitle;
	private Button finishNowButton;
	private ImageView arrow;
	private int progress;
	private View bottomDivider;

	/**
	 * This four-argument form uses the RelativeLayout constructor added in Lollipop.
	 */
	public BuildingInfoUpgrade(Context context, AttributeSet attrs,
			int defStyle, int i) {
		super(context, attrs, defStyle, i);
		initViews(context);
	}

	public BuildingInfoUpgrade(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public BuildingInfoUpgrade(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BuildingInfoUpgrade(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.building_info_upgrage, this, true);

		progressBar = (CustomProgressBarHorizontalWithImage) view.findViewById(R.id.building_upgrade_progress);
		progressBar.setImage(R.drawable.work);

		arrow = (ImageView) view.findViewById(R.id.arrow);
		buildersInfo = (TextView) view.findViewById(R.id.builders_info);
		timeInfo = (TextView) view.findViewById(R.id.time_info);
		upgradeTitle = (TextView) view.findViewById(R.id.upgrade);
		upgradeTitle.setTypeface(ImperiaSeasonsApp
				.getTrajanTypeface(getContext()));
		upgradeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		finishNowButton = (Button) view.findViewById(R.id.btn_construction_finish_now);
		bottomDivider = view.findViewById(R.id.bottom_divider);
	}

	public void setTitle(String value) {
		upgradeTitle.setText(value);
	}

	public void setFinishConstructionClickListener(OnClickListener on) {
		finishNowButton.setOnClickListener(on);
	}

	public void hideUpgradeTitle() {
		upgradeTitle.setVisibility(View.GONE);
	}

	/**
	 * Any value above -1, including 0, shows the current/maximum string preceded by a space, for
	 * example 2 and 5. A value of -1 or less shows the no-builders text instead, and max is then
	 * not used.
	 */
	public void setTimeInfo(int builders, int max) {
		String text = builders > -1 ? " "
				+ getContext().getString(R.string.curr_max_int, builders, max)
				: getContext().getString(R.string.no_builders);
		timeInfo.setText(text);
	}

	public void setBuildersInfo(int upgradingBuilders, int maxBuilders, int completed, int upgradingProgress) {

		buildersInfo.setText(getContext().getString(
				R.string.curr_max_int, upgradingBuilders, maxBuilders));
		// set completed items to finished colored progress
		progressBar.setSecondaryProgress(0);
		// Resetting to zero first means this call sets a new value even when the sum equals the
		// previous nonzero one. For example, 2 upgrading plus 3 completed gives a secondary
		// progress of 5.
		progressBar.setSecondaryProgress(upgradingProgress + completed);
	}

	public void setInfoPadding(int left, int right, int top, int bottom) {
		// setPadding takes left, top, right, bottom, so the arguments are reordered from this
		// method's left, right, top, bottom order.
		buildersInfo.setPadding(left, top, right, bottom);
		timeInfo.setPadding(left, top, right, bottom);
	}

	public void setProgress(int value) {
		// The value is kept so setMaxProgress can reapply it. setProgressText stores it the same
		// way but uses a caller-given label instead of the work string.
		this.progress = value;
		progressBar.setProgressWithLabel(value, getContext().getString(R.string.work));
	}
	
	public void setProgressText(int value, String progressText) {
	    this.progress = value;
        progressBar.setProgressWithLabel(value, progressText);
	}

	public void setMaxProgress(int max) {
		progressBar.setMax(max);
		// Reapplies the last value given to setProgress or setProgressText, so the bar and its
		// label are redrawn against the new maximum.
		setProgress(progress);
	}

	public int getProgress() {
		// Reads from the bar rather than from the stored field.
		return progressBar.getProgress();
	}

	public void setDividersVisibility(boolean visible) {
		int bottomDividerVisibility = visible ? View.VISIBLE : View.GONE;
		bottomDivider.setVisibility(bottomDividerVisibility);
	}

	public void setArrowVisiblity(boolean visible) {
		arrow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setInstantFinish(int diamonds, int fullInstantFinishCost,
			int secondsLeft) {
		// Only a positive time left shows the cost; zero or less hides the button.
		if (secondsLeft > 0) {
			String regular = getResources().getString(
					R.string.instant_finish,
					String.valueOf(fullInstantFinishCost));
			// The trailing space is the character that the ImageSpan replaces with the diamond
			// drawable. For a 12-character string, the span covers index 12 to 13.
			SpannableStringBuilder finishNow = new SpannableStringBuilder(
					regular + ' ');

			String space = new String(" ");

			finishNow.setSpan(new ImageSpan(getContext(),
					R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE),
					regular.length(), regular.length() + space.length(),
					Spanned.SPAN_INCLUSIVE_INCLUSIVE);

			finishNowButton.setText(finishNow, TextView.BufferType.SPANNABLE);
			// This branch leaves visibility unchanged. A button hidden earlier must be shown again
			// through setFinishButton or setFreeButton.
			if (diamonds < fullInstantFinishCost)
				finishNowButton.setTextColor(android.support.v4.content.ContextCompat
                        .getColor(getContext(), R.color.TextColorNegative));

			finishNowButton.setBackgroundResource(R.drawable.selector_green_button);
		} else {
			finishNowButton.setVisibility(View.GONE);
		}
	}

	public void setFinishButton(int secondsLeft, int strResourceId) {
		if (secondsLeft > 0) {
			finishNowButton.setText(strResourceId);
			finishNowButton.setVisibility(View.VISIBLE);
			finishNowButton.setBackgroundResource(R.drawable.selector_green_button);
		} else {
			finishNowButton.setVisibility(View.GONE);
		}
	}

	public void setFreeButton() {
		finishNowButton.setText(R.string.free);
		finishNowButton.setBackgroundResource(R.drawable.selector_purple_button);
		finishNowButton.setVisibility(View.VISIBLE);
	}

	public void hideFinishButton() {
		finishNowButton.setVisibility(View.GONE);
	}

}
