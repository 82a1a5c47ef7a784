/*
 * Shows a province's legions in a grid under an optional header, and keeps a set of marked legions
 * that the user toggles by tapping a cell or by flipping the select-all switch. setProvinceLegions
 * builds a LegionAdapter over the list and clears the set. getView then draws each cell's mark
 * from that set, so marks survive view recycling. Taps go from onItemClick to updateLegionView,
 * and switch flips go from onSwitched to selectAvailableLegions or deselectShownLegions. Every
 * select and deselect calls the OnLegionClickListener. Set the listener and the header and turns
 * flags before binding data, since the listener has no null check and the header and cells are set
 * up only at bind time.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.ProvinceLegionParams;

public class HeaderWithGridViewLayout extends RelativeLayout
		implements AdapterView.OnItemClickListener, SEASwitch.SwitchListener {

	private TextView provinceNameText, timeToComeText;
	private GridView legionGrid;
	private boolean hideHeader, legionClickDisabled, shouldCheckForTurns;
	private RelativeLayout headerLayout;
	private List<ProvinceLegionParams> provinceLegions;
	private SEASwitch selectAllSwitch;
	private TextView selectAllText;
	/**
	 * Legions whose mark is shown. Being a HashSet, membership depends on ProvinceLegionParams
	 * equals and hashCode, and it is emptied whenever a new list is bound.
	 */
	private final Set<ProvinceLegionParams> selectedLegions = new HashSet<>();

	/**
	 * Caches a cell's child views and the legion last bound to it. It is stored as the cell's tag
	 * so click and switch handlers can get the legion back from a view.
	 */
	public static class LegionViewHolder {
		public final ImageView rankImage, checkImage, legionImage, markImage, greyLine;
		public final TextView statusText, countText, traditionCircleText, turnsText;

		private ProvinceLegionParams legionParams;

		public LegionViewHolder(View view) {
			this.rankImage = (ImageView) view.findViewById(R.id.img_legion_rank);
			this.statusText = (TextView) view.findViewById(R.id.tv_status);
			this.legionImage = (ImageView) view.findViewById(R.id.img_legion);
			this.countText = (TextView) view.findViewById(R.id.tv_count);
			this.traditionCircleText = (TextView) view.findViewById(R.id.military_tradition_circle);
			this.greyLine = (ImageView) view.findViewById(R.id.grey_line);

			this.checkImage = (ImageView) view.findViewById(R.id.check_legion_in_grid);
			this.markImage = (ImageView) view.findViewById(R.id.mark);

			this.turnsText = (TextView) view.findViewById(R.id.turns_left_legion_in_grid);
		}

		public ProvinceLegionParams getLegionParams() {
			return legionParams;
		}

		public void setLegionParams(ProvinceLegionParams legionParams) {
			this.legionParams = legionParams;
		}

	}

	public interface OnLegionClickListener {
		void onLegionClicked(ProvinceLegionParams legion);
	}

	/**
	 * Called on each toggle of a mark and also on taps that do not toggle. It is used without a
	 * null check, so it must be set before the grid gets clicks or the switch is flipped.
	 */
	private OnLegionClickListener onGridItemClicked;

	public HeaderWithGridViewLayout(Context context) {
		super(context);
		initViews();
	}

	public HeaderWithGridViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HeaderWithGridViewLayout(Context context, AttributeSet attrs,
									int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HeaderWithGridViewLayout(Context context, AttributeSet attrs,
									int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initViews();
	}

	private void initViews() {
		// In the layout editor nothing is inflated, so every view field stays null and methods
		// that use them would fail there.
		if (!isInEditMode()) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout view = (RelativeLayout) inflater.inflate(
					R.layout.custom_header_with_grid, this, true);
			int padding = (int) getResources().getDimension(R.dimen.dp10);
			setPadding(padding, padding, padding, padding);
			legionGrid = (GridView) view
					.findViewById(R.id.province_legions_list);
			legionGrid.setOnItemClickListener(this);
			provinceNameText = (TextView) view
					.findViewById(R.id.province_name_grid);
			timeToComeText = (TextView) view
					.findViewById(R.id.time_to_come_to_province);
			headerLayout = (RelativeLayout) view.findViewById(R.id.header);

			selectAllSwitch = (SEASwitch) view.findViewById(R.id.province_select_all_btn);
			// The switch starts off, and its flips are routed to onSwitched.
			selectAllSwitch.setSwitchState(false);
			selectAllSwitch.setOnSwitchListener(this);
			selectAllText = (TextView) view.findViewById(R.id.province_select_all_text);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// While clicks are disabled, a tap neither toggles a mark nor reaches the listener.
		if (legionClickDisabled) {
			return;
		}
		LegionViewHolder holder = (LegionViewHolder) view.getTag();
		ProvinceLegionParams legion = holder.getLegionParams();

		// A tired legion, or one with turns left while turns are checked, is only reported to the
		// listener; any other legion toggles its mark. For example, turns 2 with the check on goes
		// straight to the listener, while turns 0 toggles.
		if (!legion.getIsTiredPVE()) {

			if (!shouldCheckForTurns) {
				updateLegionView(holder.markImage, legion);
			} else {
				if (legion.getTurns() <= 0) {
					updateLegionView(holder.markImage, legion);
				} else {
					onGridItemClicked.onLegionClicked(legion);
				}
			}
		} else {
			onGridItemClicked.onLegionClicked(legion);
		}
	}

	/**
	 * Toggles v, the cell's mark, together with the selected set, then forces the mark off for a
	 * legion with no units, so a zero-count legion cannot stay selected. The switch turns on only
	 * when areAllSelected finds no shown, unmarked candidate. The listener is told in every case,
	 * even when v is null.
	 */
	private void updateLegionView(View v, ProvinceLegionParams legion) {
		if (v != null && v.getVisibility() == View.GONE) {
			v.setVisibility(View.VISIBLE);
			selectedLegions.add(legion);
			v.bringToFront();

			selectAllSwitch.setSwitchState(areAllSelected());
		} else if (v != null && v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.GONE);
			selectedLegions.remove(legion);
			selectAllSwitch.setSwitchState(false);
		}
		if (v != null && legion.getUnitCount() <= 0) {
			v.setVisibility(GONE);
			selectedLegions.remove(legion);
			selectAllSwitch.setSwitchState(false);
		}
		onGridItemClicked.onLegionClicked(legion);
	}

	public OnLegionClickListener getOnGridItemClicked() {
		return onGridItemClicked;
	}

	public void setOnGridItemClicked(OnLegionClickListener onGridItemClicked) {
		this.onGridItemClicked = onGridItemClicked;
	}

	/**
	 * Read only in setProvinceLegions, and it can only hide. It must be set before binding, and
	 * setting it false later does not show the header again.
	 */
	public void setHideHeader(boolean hideHeader) {
		this.hideHeader = hideHeader;
	}

	/**
	 * Recomputes the switch's visibility from the current list. anyUnavailable returns false while
	 * clicks are disabled, so disabling them always hides select-all.
	 */
	public void setLegionClickDisabled(boolean legionClickDisabled) {
		this.legionClickDisabled = legionClickDisabled;
		setSelectAllVisible(anyUnavailable(provinceLegions));
	}

	private void setSelectAllVisible(boolean visible) {
		if (visible) {
			selectAllText.setVisibility(VISIBLE);
			selectAllSwitch.setVisibility(VISIBLE);
		} else {
			selectAllText.setVisibility(GONE);
			selectAllSwitch.setVisibility(GONE);
		}
	}

	/**
	 * Read by onItemClick and getView. Cells already drawn keep their look until the adapter
	 * redraws them.
	 */
	public void setShouldCheckForTurns(boolean shouldCheckForTurns) {
		this.shouldCheckForTurns = shouldCheckForTurns;
	}

	/**
	 * A saturation of 0 gives a greyscale filter, which is used to grey out legions with no units
	 * or with turns left.
	 */
	private ColorMatrixColorFilter createSaturationFilter(float saturation) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(saturation);
		return new ColorMatrixColorFilter(matrix);
	}

	/**
	 * Replaces the list and adapter and drops all marks. timeToCome is shown only when it is
	 * positive; for example, 0 hides the text.
	 */
	public void setProvinceLegions(List<ProvinceLegionParams> legions,
								   String provinceName, int timeToCome) {
		provinceLegions = legions;
		selectedLegions.clear();
		LegionAdapter adapter = new LegionAdapter(getContext(), legions);
		legionGrid.setAdapter(adapter);
		provinceNameText.setText(provinceName);
		if (timeToCome > 0) {
			timeToComeText.setVisibility(View.VISIBLE);
			timeToComeText.setText(String.valueOf(timeToCome));
		} else
			timeToComeText.setVisibility(View.GONE);
		if (hideHeader) {
			provinceNameText.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
		}

		// Select-all appears only when clicks are enabled and at least one legion passes
		// isUnavailable.
		setSelectAllVisible(anyUnavailable(legions));
	}

	/**
	 * True if some legion is not tired and has no turns left. It is false for a null list or while
	 * clicks are disabled.
	 */
	private boolean anyUnavailable(List<ProvinceLegionParams> list) {
		if (legionClickDisabled || list == null)
			return false;
		for (ProvinceLegionParams p : list) {
			if (isUnavailable(p)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the cells currently laid out in the grid are checked, not the whole list. The result
	 * turns false as soon as one of them is unmarked and passes isUnavailable.
	 */
	private boolean areAllSelected() {
		boolean result = true;
		for (int i=0; i<legionGrid.getChildCount(); i++) {
			LegionViewHolder holder = (LegionViewHolder) legionGrid.getChildAt(i).getTag();
			if (holder.markImage != null && holder.markImage.getVisibility() == GONE && isUnavailable(holder.getLegionParams())) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Marks each shown, unmarked cell that passes isUnavailable and reports it to the listener.
	 * The return value tells onSwitched whether anything was marked.
	 */
	private boolean selectAvailableLegions() {
		boolean wereSelected = false;
		for (int i=0; i<legionGrid.getChildCount(); i++) {
			LegionViewHolder holder = (LegionViewHolder) legionGrid.getChildAt(i).getTag();
			ProvinceLegionParams legion = holder.getLegionParams();
			if (holder.markImage != null && holder.markImage.getVisibility() == GONE && isUnavailable(legion)) {
				onGridItemClicked.onLegionClicked(legion);
				wereSelected = true;
				holder.markImage.setVisibility(VISIBLE);
				selectedLegions.add(legion);
				holder.markImage.bringToFront();
			}
		}
		return wereSelected;
	}

	/**
	 * True for a legion that is not tired and has zero or fewer turns, the same test onItemClick
	 * applies when turns are checked. For example, turns 0 and not tired gives true.
	 */
	private boolean isUnavailable(ProvinceLegionParams p) {
		return !p.getIsTiredPVE() && p.getTurns() <= 0;
	}

	/**
	 * Clears every shown mark and reports each cleared legion. Legions whose cells are scrolled
	 * out of view stay in selectedLegions.
	 */
	private void deselectShownLegions() {
		for (int i=0; i<legionGrid.getChildCount(); i++) {
			LegionViewHolder holder = (LegionViewHolder) legionGrid.getChildAt(i).getTag();
			if (holder.markImage != null && holder.markImage.getVisibility() == View.VISIBLE) {
				ProvinceLegionParams legion = holder.getLegionParams();
				onGridItemClicked.onLegionClicked(legion);
				holder.markImage.setVisibility(GONE);
				selectedLegions.remove(legion);
			}
		}
	}

	/**
	 * If switching on marks nothing, the switch is set back off so it never shows on with no
	 * marks.
	 */
	@Override
	public void onSwitched(boolean state, View thumbView) {
		if (state) {
			boolean success = selectAvailableLegions();
			if(!success) {
				selectAllSwitch.setSwitchState(false);
			}
		} else {
			deselectShownLegions();
		}
	}

	/**
	 * Keeps its own list rather than the ArrayAdapter's, so getCount and getView must read that
	 * list; a null list gives an empty grid.
	 */
	private class LegionAdapter extends ArrayAdapter<ProvinceLegionParams> {

		private List<ProvinceLegionParams> legions;
		private LayoutInflater inflater;
		private Context context;

		public LegionAdapter(Context context, List<ProvinceLegionParams> legions) {
			super(context, 0);
			this.legions = legions;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		@Override
		public int getCount() {
			return legions == null ? 0 : legions.size();
		}

		/**
		 * Rows are recycled, so the mark's visibility is set here from the legions selected so
		 * far, then hidden if the legion is tired or has turns left.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A fresh cell gets its holder as its tag. Recycled cells reuse theirs, so every view
			// state below has to be set again on each bind.
			if (view == null) {
				view = inflater.inflate(R.layout.legion_view_commandcenter,
						parent, false);
				view.setTag(new LegionViewHolder(view));
			}

			LegionViewHolder holder = (LegionViewHolder) view.getTag();
			ProvinceLegionParams legion = legions.get(position);
			holder.setLegionParams(legion);

			String unitType = legion.getUnitType();
			int level = legion.getTier();
			int count = legion.getUnitCount();


			int baseName = UnitResources.getBaseUnitName(unitType);

			int id = UnitResources.getUnitDrawable(unitType,
					UnitResources.Team.BLUE, level);

			int rankId = UnitResources.getRankDrawable(legion.getLevel());
			holder.rankImage.setImageResource(rankId);
			holder.rankImage.setVisibility(View.VISIBLE);

			holder.statusText.setText(this.getContext().getResources()
					.getString(baseName));
			holder.legionImage.setImageResource(id);
			holder.legionImage.setBackgroundColor(getResources().getColor(
					R.color.Transperant));

			// The saturation filter is cleared first, so a recycled view does not keep the grey
			// look after it is bound to a legion that has units.
			holder.legionImage.clearColorFilter();
			if (count <= 0) {

					ColorMatrixColorFilter filter = createSaturationFilter(0f);
					holder.legionImage.setColorFilter(filter);
			}

			holder.countText.setText(String.valueOf(count));

			// Null military traditions count as 0.
			int miliTradition = 0;
			if (legion.getMilitaryTraditions() != null)
				miliTradition = legion.getMilitaryTraditions();

			holder.greyLine.setVisibility(View.VISIBLE);

			// With traditions, the circle shows the number and the count moves to the start.
			// Otherwise the circle is hidden and the count is centred with no padding.
			if (miliTradition > 0) {
				holder.traditionCircleText.setVisibility(View.VISIBLE);
				holder.traditionCircleText.setText(String
						.valueOf(miliTradition));
				UnitResources
						.setFittingTextSize(holder.traditionCircleText);

				holder.countText.setGravity(Gravity.START);
			} else {
				holder.traditionCircleText.setVisibility(View.GONE);

				holder.countText.setGravity(Gravity.CENTER);
				holder.countText.setPadding(0, 0, 0, 0);
			}

			// The sleep icon is hidden by default and shown below only for tired legions.
			holder.checkImage.setVisibility(View.GONE);

			if (selectedLegions.contains(legion)) {
				holder.markImage.setVisibility(View.VISIBLE);
				holder.markImage.bringToFront();
			} else {
				holder.markImage.setVisibility(View.GONE);
			}

			// A tired legion shows the sleep icon and never shows a mark, even if it is in
			// selectedLegions.
			if (legion.getIsTiredPVE()) {

						holder.checkImage.setImageResource(R.drawable.army_sleep);
						holder.checkImage.setVisibility(View.VISIBLE);
						holder.checkImage.bringToFront();

						holder.markImage.setVisibility(GONE);
			}

			int turns = legion.getTurns();
			// With the turns check on, a waiting legion shows its turns, is greyed and cannot show
			// a mark. A value of 1 uses the singular string and 2 or more the plural; for example,
			// 2 gives "2 " followed by the months string.
			if (turns > 0 && shouldCheckForTurns) {
				String months;
				if (turns > 1)
					months = context.getString(R.string.months_province);
				else
					months = context.getString(R.string.month);
					holder.turnsText.setText(String.valueOf(turns) + " " + months);
					holder.turnsText.setVisibility(View.VISIBLE);
					holder.turnsText.bringToFront();
					holder.turnsText.setTextColor(Color.WHITE);

					ColorMatrixColorFilter filter = createSaturationFilter(0f);
					holder.legionImage.setColorFilter(filter);

					holder.markImage.setVisibility(View.GONE);
			} else {
				holder.turnsText.setVisibility(View.GONE);
			}

			return view;
		}

	}

}
