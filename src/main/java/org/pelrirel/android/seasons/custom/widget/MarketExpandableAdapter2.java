/*
 * Builds the header and child views for an expandable market list. Groups come from groupNames,
 * and each child is an Object[] looked up in childData under its group's name. Group position
 * picks the child layout: 0 gives a progress bar, 1 gives an icon-text line with a number in the
 * right corner, and 2 gives four bitmap cells with counts. Each call creates new views, and the
 * header arrow follows the shared GroupState.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.free.R;

public class MarketExpandableAdapter2 extends ExpandableAdapter {

	private List<String> groupNames;
	/**
	 * Keys must equal the entries of groupNames; a group with no key makes getChildrenCount and
	 * getChild throw NullPointerException.
	 */
	private HashMap<String, List<Object[]>> childData;

	public MarketExpandableAdapter2(List<String> groupNames,
			HashMap<String, List<Object[]>> childData) {
		// Group states are sized to the list at construction, so groups added to groupNames later
		// have no state slot.
		super(groupNames.size());
		this.groupNames = groupNames;
		this.childData = childData;
	}

	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childData.get(groupNames.get(groupPosition)).size();
	}

	public Object getGroup(int groupPosition) {
		return groupNames.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return childData.get(groupNames.get(groupPosition)).get(childPosition);
	}

	@Override
	public int getIndicatorId() {
		return R.id.indicator;
	}

	@Override
	public void updateIndicator(View indicator, int groupPosition) {
		// Shows arrow_up for an expanded group and arrow_down for a collapsed one.
		if (getGroupState(groupPosition).isExpanded()) {
			((ImageView) indicator).setImageResource(R.drawable.arrow_up);
		} else {
			((ImageView) indicator).setImageResource(R.drawable.arrow_down);
		}
	}

	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// attachToRoot is false so the parent's layout params are used but the caller decides
		// where the view is added.
		View marketGroupParrentView = inflater.inflate(
				R.layout.market_group_parrent, parent, false);

		TextView tvGroupName = (TextView) marketGroupParrentView
				.findViewById(R.id.tv_market_group_name);

		tvGroupName.setText((String) getGroup(groupPosition));
		tvGroupName.setTypeface(ImperiaSeasonsApp
				.getTrajanTypeface(context));
		// A fixed 12 sp size replaces whatever size the layout gives this text view.
		tvGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		ImageView indicator = (ImageView) marketGroupParrentView
				.findViewById(R.id.indicator);
		// The arrow reflects the state only at creation time; after toggling a group,
		// updateIndicator has to be called again on the shown view.
		updateIndicator(indicator, groupPosition);

		return marketGroupParrentView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			ViewGroup parent) {
		Context context = parent.getContext();
		Object[] data = (Object[]) getChild(groupPosition, childPosition);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		// Any group position other than 0, 1 or 2 yields an empty RelativeLayout.
		if (groupPosition == 0) {
			fillProgressItem(data, relativeLayout);
		}
		if (groupPosition == 1) {
			fillPairItems(data, relativeLayout);
		}
		if (groupPosition == 2) {
			fillQuadItems(data, relativeLayout);
		}
		return relativeLayout;
	}

	/**
	 * Expects data[0] as a drawable resource id (Integer), data[1] as the text and data[2] as an
	 * Integer count.
	 */
	private void fillPairItems(Object[] data,
			RelativeLayout relativeLayout) {
		Context context = relativeLayout.getContext();
		TextView firstTextView = new TextView(context);
		TextView secondTextView = new TextView(context);
		firstTextView.setId(R.id.granary_first_item);
		secondTextView.setId(R.id.granary_second_item);
		bindIconText(firstTextView, data, 0, 1);
		if (data[2] != null) {
			// The (int) cast unboxes, so data[2] must be an Integer; any other type throws
			// ClassCastException.
			secondTextView.setText(String.valueOf((int) data[2]));
			secondTextView.setPadding(0, 0, context.getResources()
					.getDimensionPixelSize(R.dimen.dp20), 20);
			// Places the count at the parent's right edge, bottom-aligned with the first view;
			// without a count the second view keeps default params and stays empty.
			alignCorner(firstTextView, secondTextView, true);
		}
		secondTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);// reset
		firstTextView.setPadding(0, 0, 0, 20);
		relativeLayout.addView(firstTextView);
		relativeLayout.addView(secondTextView);
	}

	/**
	 * Expects data[0] as the image resource id, data[1] as the label, data[2] as the progress and
	 * data[3] as the max, all optional.
	 */
	private void fillProgressItem(Object[] data,
			RelativeLayout relativeLayout) {
		Context context = relativeLayout.getContext();
		CustomProgressBarHorizontalWithImage progressBar = new CustomProgressBarHorizontalWithImage(
				context, null);
		bindProgressBar(data, progressBar);
		Resources resources = context.getResources();
		int side = resources.getDimensionPixelSize(R.dimen.dp10);
		progressBar.setPadding(side,
				resources.getDimensionPixelSize(R.dimen.dp5), side, 0);
		relativeLayout.addView(progressBar);
	}

	/**
	 * Expects eight slots: bitmap/count pairs at indices 0-1, 2-3, 4-5 and 6-7.
	 */
	private void fillQuadItems(Object[] data,
			RelativeLayout relativeLayout) {
		Context context = relativeLayout.getContext();
		TextView firstTextView = new TextView(context);
		TextView secondTextView = new TextView(context);
		TextView thirdTextView = new TextView(context);
		TextView fourthTextView = new TextView(context);
		firstTextView.setId(R.id.granary_first_item);
		secondTextView.setId(R.id.granary_second_item);
		thirdTextView.setId(R.id.granary_third_item);
		fourthTextView.setId(R.id.granary_fourth_item);
		bindQuadViews(data, firstTextView, secondTextView, thirdTextView,
				fourthTextView);
		relativeLayout.addView(firstTextView);
		relativeLayout.addView(secondTextView);
		relativeLayout.addView(thirdTextView);
		relativeLayout.addView(fourthTextView);
	}

	private void bindQuadViews(Object[] data, TextView firstTextView,
			TextView secondTextView, TextView thirdTextView,
			TextView fourthTextView) {
		bindBitmapText(firstTextView, data, 0, 1);
		bindBitmapText(secondTextView, data, 2, 3);
		bindBitmapText(thirdTextView, data, 4, 5);
		bindBitmapText(fourthTextView, data, 6, 7);
		// The first view gets no params from alignItem and stays at the top-left by RelativeLayout
		// default. The second is centred, the third goes to the right edge and the fourth sits
		// below the first, centred.
		alignItem(firstTextView, secondTextView);
		alignItem(firstTextView, thirdTextView);
		alignItem(firstTextView, fourthTextView);
	}

	private void bindProgressBar(Object[] data,
			CustomProgressBarHorizontalWithImage progressBar) {
		if (data[0] != null) {
			progressBar.setImage((Integer) data[0]);
		}
		// The max is set before the progress, and progress is applied only when both the value and
		// its label are present.
		if (data[3] != null) {
			progressBar.setMax((Integer) data[3]);
		}
		if (data[2] != null && data[1] != null) {
			progressBar.setProgressWithLabel((Integer) data[2],
					String.valueOf(data[1]));
		}
	}

	private void bindIconText(TextView textView, Object[] data,
			int indexDrawable, int indexText) {
		// The slot holds a drawable resource id shown on the left; null clears any compound
		// drawable.
		if (data[indexDrawable] != null) {
			textView.setCompoundDrawablesWithIntrinsicBounds(
					(Integer) data[indexDrawable], 0, 0, 0);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // reset
		}
		if (data[indexText] != null) {
			textView.setText(String.valueOf(data[indexText]));
			Resources resources = textView.getResources();
			// Left padding of dp10 is added only when there is text, separating it from the icon.
			textView.setPadding(resources.getDimensionPixelSize(R.dimen.dp10),
					0, 0, 0);
		}
	}

	private void bindBitmapText(TextView textView, Object[] data,
			int indexBitmap, int indexText) {
		if (data[indexBitmap] != null) {
			Bitmap bitmap = (Bitmap) data[indexBitmap];
			Drawable drawableIcon = new BitmapDrawable(textView.getResources(),
					bitmap);
			Resources res = textView.getResources();
			// Icon height is 66% of the dp85 width: for example, 255 px wide gives (int)(255 *
			// 0.66) = 168 px high.
			int width = res.getDimensionPixelSize(R.dimen.dp85);
			float proportion = 0.66f;
			int height = (int) (width * proportion);
			drawableIcon.setBounds(0, 0, width, height);
			// setCompoundDrawables uses the bounds set above rather than intrinsic ones, and puts
			// the icon above the text.
			textView.setCompoundDrawables(null, drawableIcon, null, null);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null); // reset
		}
		if (data[indexText] != null) {
			// A count of 5 is shown as "x5".
			textView.setText(String.format("x%s", String.valueOf(data[indexText])));
			textView.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Chooses rules from item's id alone; topItem matters only for the fourth item, which is
	 * placed below it.
	 */
	private void alignItem(View topItem, View item) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (item.getId() == R.id.granary_first_item) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		if (item.getId() == R.id.granary_second_item) {
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		if (item.getId() == R.id.granary_third_item) {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		if (item.getId() == R.id.granary_fourth_item) {
			params.addRule(RelativeLayout.BELOW, topItem.getId());
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		item.setLayoutParams(params);
	}

	/**
	 * With alignToTopRight true, item goes to the parent's right edge, bottom-aligned with
	 * bottomItem; otherwise it goes to the left edge below bottomItem. -1 is RelativeLayout.TRUE.
	 * A null bottomItem leaves item's params unchanged.
	 */
	private void alignCorner(View bottomItem, View item,
			boolean alignToTopRight) {
		if (bottomItem != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			if (alignToTopRight) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				params.addRule(RelativeLayout.ALIGN_BOTTOM,
						bottomItem.getId());
			} else {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
				params.addRule(RelativeLayout.BELOW, bottomItem.getId());
			}
			item.setLayoutParams(params);
		}
	}

	@Override
	public int getGroupHolderId(int groupPosition) {
		// Every group reports the same holder id.
		return R.id.market_group_holder;
	}
}
