/*
 * Lays out a grid of LegionView children, formationLines rows of five columns, and fills each slot
 * from a list of BattleLegionResponse models. Slot size comes from a style attribute or from the
 * display height, and onMeasure and onLayout place the slots row by row with two wider gaps per
 * row. A click on a slot is turned into a numeric state from the current, previous and external
 * selection and sent to a FormationClickListener. updateLegions either passes each slot to a
 * FormationUpdateListener or draws images, counts, marks and garrison fillers itself. The card
 * background setting is kept per account in SharedPreferences and shared across layouts through
 * toggleCards.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.ResourceIds;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.android.seasons.view.battle.WeatherSlot;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.BattleProgressResponse;

public class BattleFormationLayout extends ViewGroup {

	/**
	 * Several methods use the literal 5 instead of COLS in their index math, so both must change
	 * together.
	 */
	private static final int COLS = 5;
	/**
	 * -1 means no external selection; any value of 0 or more switches handleLegionClick to states
	 * 4 and 5.
	 */
	private int externalSelectedItem = -1;
	private boolean backgroundEnabled = true;
	private UnitResources.Team defaultImageColorType = UnitResources.Team.BLUE;
	/**
	 * Divisor applied to the display height when no legion size attribute is given.
	 */
	private float sizeRatio;
	/**
	 * Number of rows; the layout always holds formationLines * COLS children.
	 */
	private int formationLines;
	/**
	 * Row and column of the selected slot, read through getWave() and getCount(); null means
	 * nothing is selected.
	 */
	private WeatherSlot selectedPosition;
	private WeatherSlot previousSelectedPosition;
	private FormationClickListener clickListener;
	private LegionInfoListener legionInfoListener;
	private FormationUpdateListener itemUpdateListener;
	private int markedDrawableId;
	/**
	 * Added to every child id, but only when the views are created.
	 */
	private int startId;
	private int legionSize;
	private int horizontalSpacing;
	private boolean doubleTapped;
	private List<Rect> childViewsRects;
	private boolean markedInvisible;
	/**
	 * Models indexed by row * COLS + column, the same index as the matching child view.
	 */
	private ArrayList<BattleLegionResponse> legions;
	private View.OnTouchListener touchListener;
	private boolean unitsWalking;
	private boolean highlightMercs;
	private int fieldGarrisonCount;
	private boolean fillDisabled;
	private boolean militiaDisabled;
	private int siegeGarrisonRank;
	private boolean cardsBackgroundVisible = true;
	/**
	 * When true, row 2 is drawn as a fortification line and legionInfoListener must be set.
	 */
	private boolean fortificationFormation;

	public interface FormationClickListener {
		/**
		 * Called after a formation has been clicked.
		 *
		 * @param v
		 *            The view in which we clicked.
		 * @param model
		 *            The model assigned to <code>view</code>.
		 * @param index
		 *            The index of <code>view</code> in the formation
		 *            (<code>x = index / 5</code>,
		 *            <code>y = index % 5</code>).
		 * @param state Description of combination of pressed objects (selected/deselected etc).
		 */

		void onFormationClick(View v, BattleLegionResponse model, int index, int state);
	}

	public interface FormationUpdateListener {
		/**
		 * Called after each item in the formation has been updated.
		 *
		 * @param view
		 *            The view that needs to be updated.
		 * @param model
		 *            The model that is assigned to that view.
		 * @param modelIndex
		 *            The index of <code>view</code> in the formation (
		 *            <code>x = modelIndex / 5</code> ,
		 *            <code>y = modelIndex % 5</code>).
		 * @param x
		 *            The x coordinate of the view in the formation.
		 * @param y
		 *            The y coordinate of the view in the formation.
		 */
		void onItemUpdate(View view, BattleLegionResponse model, int modelIndex, int x, int y);

		void onItemUpdateWithProgress(
				View view, BattleLegionResponse model, int modelIndex, int x, int y, BattleLegionResponse enemyLegion,
				BattleProgressResponse battle);
	}

	public interface LegionInfoListener {
		/**
		 * Called for each legion in the third line of a fortification formation.
		 */
		void onLegionInfoRequested(BattleLegionResponse model);

		void onFortificationRefresh();
	}

	/**
	 * Only the AttributeSet constructor exists, so the layout is meant to be inflated from XML;
	 * init reads attributes, sizes the slots and builds the children in that order.
	 */
	public BattleFormationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}


	private void init(AttributeSet attrs) {

		readStyleAttributes(attrs);
		computeLegionSize();
		createLegionViews();
	}

	/**
	 * Reads the styleable entries by position 0 to 4. Defaults are two lines, a green selected
	 * frame, background on, size 0 (computed later) and ratio 9. The TypedArray must be recycled
	 * once the reads are done.
	 */
	private void readStyleAttributes(AttributeSet attrs) {
		TypedArray attributeArray = getContext().getTheme().obtainStyledAttributes(attrs,
				ResourceIds.Styleable.BattleFormationLayout, 0, 0);
		formationLines = attributeArray.getInt(0, 2);
		markedDrawableId = attributeArray.getResourceId(1,
				R.drawable.unit_frame_selected_green);
		backgroundEnabled = attributeArray.getBoolean(2, true);
		legionSize = attributeArray.getDimensionPixelSize(3, 0);
		sizeRatio = attributeArray.getFloat(4, 9f);
		attributeArray.recycle();
	}

	private void computeLegionSize() {

		// A size of 0 from the attributes means it is derived from the screen; for example a 1080
		// px high display with ratio 9 gives 120 px slots.
		if (legionSize <= 0) {
			WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			legionSize = (int) (size.y / sizeRatio);
		}
	}

	private void createLegionViews() {

		// Integer division: a 120 px slot gives 17 px of spacing and 3 px of padding.
		horizontalSpacing = legionSize / 7;
		int legionPadding = legionSize / 35;
		setClipChildren(false);
		legions = new ArrayList<>();

		// Children are added in row-major order, so child index equals row * COLS + column; every
		// index lookup in this class depends on that.
		for (int r = 0; r < formationLines; r++) {
			for (int c = 0; c < COLS; c++) {

				LegionView view = new LegionView(getContext());
				view.setRequestedSize(legionSize);
				view.setTag(new WeatherSlot(r, c));

				// For example, with startId 100 the slot at row 1, column 2 gets id 107.
				view.setId(r * 5 + c + startId);

				view.setPadding(legionPadding, legionPadding, legionPadding, legionPadding);
				view.setOnClickListener(new DoubleTapListener() {
					@Override
					public void onSingleClick(final View v) {
						// doubleTapped records whether the last click was a single or a double
						// one, for getIsDoubleTapped.
						doubleTapped = false;
						handleLegionClick(v);
					}

					@Override
					public void onDoubleClick(final View v) {
						doubleTapped = true;

						if (clickListener != null) {

							WeatherSlot tag = (WeatherSlot) v.getTag();
							int position = tag.getWave() * COLS + tag.getCount();
							// Bounds check because the model list can be shorter than the number
							// of child views, or empty.
							if (position >= 0 && position < legions.size()) {
								BattleLegionResponse model = legions.get(position);
								if (model != null) {
									// State 6 is sent only for a double click on a slot that has a
									// model; the stored selection is left unchanged.
									clickListener
											.onFormationClick(
													v, model, position, 6);
								}
							}
						}
					}
				});
				addView(view);
			}
		}
		// Runs on every rebuild, so setLines and setStartIds also reapply the background setting.
		applyPreferences();
	}

	/**
	 * Not run in the layout editor. If cards are visible and the user never chose a setting, they
	 * are hidden after more than 50 turns or more than 3 battles. The false value is saved as not
	 * user defined, so a later explicit toggle is never overridden.
	 */
	private void applyPreferences() {
		if (!isInEditMode()) {
			SharedPreferences sp = getContext()
					.getSharedPreferences(AccountStorage.getAccountName(getContext()), Context.MODE_PRIVATE);
			cardsBackgroundVisible = sp.getBoolean("cards_visibility", true);
			if (cardsBackgroundVisible) {
				boolean isUserDefinedBackground = sp
						.getBoolean("is_user_defined_background", false);
				int turns = TrackerEvents.getTotalTurns();
				int battleCount = sp.getInt("battles_count", 0);
				if (!isUserDefinedBackground && (turns > 50 || battleCount > 3)) {
					cardsBackgroundVisible = false;
					saveCardsPreferences(getContext(), false, false);
				}
			}
		}
		// Called even in edit mode, where cardsBackgroundVisible keeps its default of true.
		updateLegionBackgrounds();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		int childLeft = 0;
		int childTop = 0;
		int currentLineHeight = 0;
		int previousLine = 0;
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int width = getMeasuredWidth() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingBottom() - paddingTop;
		// The two extra gaps from the column loop are taken off first. For example, width 640, no
		// padding and spacing 17 give (640 - 34) / 5 = 121 px per slot.
		int unitWidth = (width - paddingLeft - horizontalSpacing * 2) / COLS;
		int unitViewHeight = height;
		// A fixed slot size caps the child height; otherwise the whole inner height is allowed.
		if (legionSize > 0) {
			unitViewHeight = legionSize;
		}

		for (int i = 0; i < count; i++) {

			View child = getChildAt(i);
			int col = i % COLS;
			int line = i / COLS;
			// Children are measured again here with AT_MOST specs, so the sizes from onMeasure are
			// replaced before placement.
			child.measure(MeasureSpec.makeMeasureSpec(unitWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(
					unitViewHeight, MeasureSpec.AT_MOST));

			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			// On a new row, left returns to the padding and top moves down by the tallest child of
			// the previous row.
			if (line != previousLine) {
				childLeft = paddingLeft;
				childTop += currentLineHeight;
				currentLineHeight = 0;
				previousLine = line;
			}
			// extra gap after the first column and before the last one
			if (col == 1 || col == 4) {
				// These two gaps are why unitWidth subtracts horizontalSpacing twice.
				childLeft += horizontalSpacing;
			}
			child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
			currentLineHeight = Math.max(currentLineHeight, childHeight);
			childLeft += childWidth;
		}

	}

	/**
	 * Width is the sum of the first row's child widths. Height grows by each row's first child and
	 * is only raised by later children taller than that running total; with equal 120 px slots and
	 * two rows the result is 240 px. Children are measured with the parent's own specs here,
	 * unlike onLayout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int maxWidth = 0;
		int rowWidth = 0;
		int rowHeight = 0;
		final int count = getChildCount();
		int childState = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			int col = i % COLS;
			int line = i / COLS;
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (line == 0) {
				rowWidth += child.getMeasuredWidth();
			}
			if (col == 0) {
				rowHeight += child.getMeasuredHeight();
			} else {
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			}
			childState = combineMeasuredStates(childState, child.getMeasuredState());
		}
		maxWidth = Math.max(rowWidth, getSuggestedMinimumWidth());
		maxWidth = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
		rowHeight = Math.max(rowHeight, getSuggestedMinimumHeight());
		// Child height state flags must be shifted into the height position before resolving the
		// height.
		int heightSpecNew = resolveSizeAndState(rowHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);
		setMeasuredDimension(maxWidth, heightSpecNew);
	}

	/**
	 * Does nothing when the background attribute is off; resource 0 clears the background.
	 */
	private void updateLegionBackgrounds() {
		if (backgroundEnabled) {
			for (int i = 0; i < getChildCount(); i++) {
				LegionView lv = (LegionView) getChildAt(i);
				if (cardsBackgroundVisible) {
					lv.setLegionBackgroundResource(R.drawable.up);
				} else {
					lv.setLegionBackgroundResource(0);
				}
			}
		}
	}

	/**
	 * Non-positive values are ignored. Rebuilding replaces the model list with an empty one, so
	 * models must be set again afterwards.
	 */
	public void setLines(int lines) {
		if (lines > 0) {
			formationLines = lines;
			removeAllViews();
			createLegionViews();
		}
	}

	public boolean getIsDoubleTapped() {
		return doubleTapped;
	}

	/**
	 * Clicks are ignored completely without a clickListener, and no selection is stored. If both
	 * the clicked slot and a previous selection hold models, the previous selection's index and
	 * model are reported instead. States: 3 for a first selection, 2 when a selection exists, 4 or
	 * 5 for an empty or occupied slot while an external item is set.
	 */
	private void handleLegionClick(View v) {
		if (clickListener != null) {

			WeatherSlot tag = (WeatherSlot) v.getTag();
			int position = tag.getWave() * COLS + tag.getCount();
			BattleLegionResponse model = null;
			// A slot beyond the end of the list counts as empty.
			if (legions.size() > position) {
				model = legions.get(position);
			}
			if (model != null && previousSelectedPosition != null) {
				position = previousSelectedPosition.getWave() * COLS + previousSelectedPosition.getCount();
				model = legions.get(position);
			}
			if (externalSelectedItem < 0) {

				if (model != null) {
					if (this.selectedPosition != null) {
						// State 2 is skipped only when the clicked slot, the selection and the
						// previous selection are all the same slot.
						if (!selectedPosition.equals(tag) || !selectedPosition.equals(previousSelectedPosition)) {
							clickListener.onFormationClick(v, model, position, 2);
						}
					} else {
						// This is the only place a click stores the selection; after that it
						// changes only through setSelectedPosition.
						this.selectedPosition = tag;
						clickListener.onFormationClick(v, model, position, 3);
					}
				} else {
					if (this.selectedPosition != null) {
						clickListener.onFormationClick(v, null, position, 2);
					}
				}
			} else {
				if (model == null) {
					clickListener.onFormationClick(v, null, position, 4);
				} else {
					clickListener.onFormationClick(v, model, position, 5);
				}
			}
		}
	}

	public int getFormationLines() {
		return formationLines;
	}

	/**
	 * Copies the models without touching the views; call updateLegions or refreshList to redraw
	 * them.
	 */
	public void setFormationList(ArrayList<BattleLegionResponse> list) {
		if (legions == null) {
			legions = new ArrayList<>();
		}
		legions.clear();
		legions.addAll(list);
	}

	public void refreshList() {
		// A copy is needed because updateLegions clears legions before adding the new list, so
		// passing legions itself would empty it.
		updateLegions(new ArrayList<>(legions));
	}

	/**
	 * A null list draws only the garrison fillers, and only outside fortification mode. Each model
	 * is matched to the child at the same index, so the list must not be longer than the number of
	 * children.
	 */
	public void updateLegions(List<BattleLegionResponse> list) {
		if(list!=null){
			legions.clear();
			legions.addAll(list);
			if (fortificationFormation) {
				// Fortification mode needs legionInfoListener to be set before this call.
				legionInfoListener.onFortificationRefresh();
			}
			// Counts empty slots; the fillers are drawn when the 15th one is reached. For example,
			// a list of 15 nulls triggers them at index 14, so no later slot overwrites the row-2
			// fillers.
			int slots = 0;

			for (int pos = 0; pos < legions.size(); pos++) {
				int row = pos / 5;
				// Same as pos % 5; index 12 gives row 2, column 2.
				int col = pos - row * 5;
				BattleLegionResponse unit = legions.get(pos);
				LegionView lv = (LegionView) getChildAt(pos);
				lv.setOnTouchListener(getOnTouchListener());
				if (itemUpdateListener != null) {
					// The listener gets the row and column as its x and y arguments and replaces
					// all default drawing for that slot.
					itemUpdateListener.onItemUpdate(lv, unit, pos, row, col);
				} else {
					if (unit == null) {
						slots++;
						lv.setLegionImageResource(0);
						lv.setLegionCount(0);
						lv.setTradition(0);
						lv.setRankImageResource(0);
						lv.setMoodImageResource(0);

						// Empty third-row slots of a fortification show militia instead of staying
						// blank.
						if (row == 2 && fortificationFormation) {
							fillMilitiaSlot(lv, col);
						}
						if (!fortificationFormation && slots == 15) {
							fillGarrison();
						}
					} else {
						lv.setLegionImageResource(UnitResources
								.getUnitDrawableForTeam(unit.getUnitType(), defaultImageColorType, unitsWalking,
										unit.getTier()));
						lv.setRankImageResource(UnitResources.getRankDrawable(unit.getLevel()));
						// Third-row fortification legions hide count and tradition and are passed
						// to the listener instead.
						if (row == 2 && fortificationFormation) {
							lv.setTradition(0);
							lv.setLegionCount(0);
							legionInfoListener.onLegionInfoRequested(unit);
						} else {
							lv.setTradition((unit.getMillitaryTraditions() != null) ? unit.getMillitaryTraditions() : 0);
							lv.setLegionCount(unit.getUnitCount());
						}
						lv.setMoodImageResource(getMoodDrawable(unit));
					}

					// Only the selected slot is marked, and no slot is marked while
					// markedInvisible is set; the mark is redrawn only by this method.
					if (selectedPosition != null && selectedPosition.getWave() == row && selectedPosition.getCount() == col && !markedInvisible) {
						lv.setDrawMark(true);
					} else {
						lv.setDrawMark(false);
					}
					// This overrides the card background set by updateLegionBackgrounds; an empty
					// slot gets the frame for type 0.
					if(highlightMercs){
						lv.setLegionBackgroundResource(UnitResources
								.getFrameDrawable((unit != null) ? unit.getLegionType() : 0));
					}
				}
			}
		}
		else if(!fortificationFormation){
			fillGarrison();
		}
	}

	/**
	 * Defending and routing gives initiative, defending alone gives defence_battle, and waiting
	 * while not defending gives wait. Otherwise it returns 0, which clears the image like the
	 * other 0 resources.
	 */
	private static int getMoodDrawable(BattleLegionResponse legion) {
		int result = 0;
		if (legion.getIsDefending()) {
			if (legion.getIsRouting()) {
				result = R.drawable.initiative;
			} else {
				result = R.drawable.defence_battle;
			}
		} else if (legion.getIsWaiting()) {
			result = R.drawable.wait;
		}
		return result;
	}

	/**
	 * Draws only through itemUpdateListener; without it the views keep their content and only get
	 * the touch listener. A null list changes nothing.
	 */
	public void updateLegionsWithProgress(
			List<BattleLegionResponse> list, BattleLegionResponse enemyLegion,
			BattleProgressResponse battle) {
		if (list != null) {
			legions.clear();
			legions.addAll(list);
			if (fortificationFormation) {
				legionInfoListener.onFortificationRefresh();
			}

			for (int pos = 0; pos < legions.size(); pos++) {
				int row = pos / 5;
				int col = pos - row * 5;
				BattleLegionResponse unit = legions.get(pos);
				View lv = getChildAt(pos);
				lv.setOnTouchListener(getOnTouchListener());
				if (itemUpdateListener != null) {
					itemUpdateListener
							.onItemUpdateWithProgress(lv, unit, pos, row, col, enemyLegion, battle);
				}
			}
		}
	}

	/**
	 * Fills the middle three slots of row 2, so the layout must have at least three rows.
	 */
	private void fillGarrison() {
		if (!fillDisabled) {
			LegionView lv1 = getLegionView(2, 1);
			LegionView lv2 = getLegionView(2, 2);
			LegionView lv3 = getLegionView(2, 3);
			fillPeasantSlot(lv1);
			fillPeasantSlot(lv2);
			fillPeasantSlot(lv3);
		}
	}

	private void fillPeasantSlot(LegionView view) {
		// Only count and image are set; rank and tradition keep whatever was last drawn there.
		view.setLegionCount(fieldGarrisonCount);
		view.setLegionImageResource(R.drawable.militia_peasant);
	}

	private void fillMilitiaSlot(LegionView view, int col) {
		if (!militiaDisabled) {
			// Columns 0 and COLS - 1 get archers and the middle three get imperial militia; the
			// count is left unchanged.
			view.setLegionImageResource((col == 0 || col == COLS - 1) ? R.drawable.militia_archer
					: R.drawable.imperial_militia);
			view.setRankImageResource(UnitResources.getRankDrawable(siegeGarrisonRank));
		}
	}

	/**
	 * Maps the selected row and column to the child index row * COLS + column.
	 */
	public LegionView getSelectedView() {
		return selectedPosition == null ? null : (LegionView) this.getChildAt(indexOfPosition(selectedPosition));

	}

	private int indexOfPosition(WeatherSlot pos) {
		return pos == null ? -1 : (pos.getWave() * COLS + pos.getCount());
	}

	private int toIndex(int line, int count) {
		return line * COLS + count;
	}

	/**
	 * No bounds check; an index past the last child gives null from getChildAt.
	 */
	public LegionView getLegionView(int line, int count) {
		return (LegionView) getChildAt(toIndex(line, count));
	}

	public boolean hasSelection() {
		return selectedPosition != null;
	}

	public int getCurrentSelectedLine() {
		return selectedPosition == null ? -1 : selectedPosition.getWave();
	}

	public int getCurrentSelectedPosition() {
		return selectedPosition == null ? -1 : selectedPosition.getCount();
	}

	public int getCurrentSelectedIndex() {
		return selectedPosition == null ? -1 : selectedPosition.getWave() * COLS + selectedPosition.getCount();
	}

	/**
	 * A negative row or column clears the selection; marks update only on the next updateLegions.
	 */
	public void setSelectedPosition(int line, int position) {
		if (line >= 0 && position >= 0) {
			selectedPosition = new WeatherSlot(line, position);
		} else {
			selectedPosition = null;
		}
	}

	public int getExternalSelectedItem() {
		return externalSelectedItem;
	}

	public void setExternalSelectedItem(int externalSelectedItem) {
		this.externalSelectedItem = externalSelectedItem;
	}

	public int getMarkedDrawableId() {
		return markedDrawableId;
	}

	public void setMarkedDrawableId(int markedDrawableId) {
		this.markedDrawableId = markedDrawableId;
	}

	public void setOnFormationItemUpdateListener(FormationUpdateListener listener) {
		itemUpdateListener = listener;
	}

	public void setOnFormationClickListener(FormationClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Records every slot's bounds in this layout's coordinates after the next global layout of
	 * widget, then unregisters so the list is filled once. Until that pass runs,
	 * getChildViewsRectsPixelPositions returns an empty list; each call starts a new list.
	 */
	public void setBoundsForWidgetChilds(final ViewGroup widget) {
		childViewsRects = new ArrayList<>();
		ViewTreeObserver.OnGlobalLayoutListener vTO = new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect parentRect = new Rect();
				widget.getGlobalVisibleRect(parentRect);
				for (int i = 0; i < formationLines * 5; i++) {
					Rect rect = new Rect();
					View childView;
					int line = i / 5;
					int col = i % 5;
					childView = getLegionView(line, col);
					int bottom = childView.getBottom();
					int top = childView.getTop();
					rect.set(childView.getLeft(), top, childView.getRight(), bottom);
					childViewsRects.add(rect);
				}

				// removeOnGlobalLayoutListener exists only from API 16; older versions need the
				// earlier method name.
				if (DeviceUtils.isJellyBeanOrLater()) {
					widget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					widget.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		};

		widget.getViewTreeObserver().addOnGlobalLayoutListener(vTO);
	}

	public List<Rect> getChildViewsRectsPixelPositions() {
		return childViewsRects;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While disabled, every touch is intercepted so no slot gets clicks; while enabled,
		// children handle their own touches.
		return !isEnabled();
	}

	public OnTouchListener getOnTouchListener() {
		return touchListener;
	}

	public void setOnTouchListenerToWidget(OnTouchListener l) {
		touchListener = l;
	}

	public boolean getUnitsWalking() {
		return unitsWalking;
	}

	public void setUnitsWalking(boolean val) {
		unitsWalking = val;
	}

	public void setMarkedInvisible(boolean value) {
		markedInvisible = value;
	}

	/**
	 * Ids are assigned only at creation, so the children are rebuilt, which also empties the model
	 * list as in setLines.
	 */
	public void setStartIds(int startIds) {
		startId = startIds;
		this.removeAllViews();
		this.createLegionViews();
	}

	public List<BattleLegionResponse> getList() {
		return legions;
	}


	/**
	 * x and y are relative to this layout's top-left corner on screen; returns the first child
	 * whose visible area contains the point, or null.
	 */
	public View findChildAt(int x, int y) {
		int[] mOffset = new int[2];
		this.getLocationOnScreen(mOffset);
		int offX = mOffset[0];
		int offY = mOffset[1];

		Rect frame = new Rect();
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			child.getGlobalVisibleRect(frame);
			frame.offset(-offX, -offY);
			if (frame.contains(x, y)) {
				return child;
			}
		}
		return null;
	}


	public LegionView getPreviousSelectedArmy() {
		return previousSelectedPosition == null ? null : (LegionView) getChildAt(indexOfPosition(previousSelectedPosition));
	}

	public void setPreviousSelected(int line, int position) {
		if (line >= 0 && position >= 0) {
			previousSelectedPosition = new WeatherSlot(line, position);
		} else {
			previousSelectedPosition = null;
		}
	}

	/**
	 * True only when both selections are set and point at the same row and column.
	 */
	public boolean getIsPreviousAndCurrentSelectedArmyEquals() {
		int prevLine = previousSelectedPosition == null ? -1 : previousSelectedPosition.getWave();
		int prevPos = previousSelectedPosition == null ? -1 : previousSelectedPosition.getCount();
		int currentLine = selectedPosition == null ? -1 : selectedPosition.getWave();
		int currentPos = selectedPosition == null ? -1 : selectedPosition.getCount();
		return prevLine != -1 && prevPos != -1 && currentLine != -1 && currentPos != -1 && prevLine == currentLine &&
				prevPos == currentPos;
	}

	public void setDefaultImageColorType(UnitResources.Team defaultImageColorType) {
		this.defaultImageColorType = defaultImageColorType;
	}

	/**
	 * The new state is the opposite of the first layout's state, so at least one layout must be
	 * passed. It is saved as user defined and then applied to every layout given.
	 */
	public static void toggleCards(Context context, BattleFormationLayout... formations) {
		boolean cardsBackgroundVisible = !formations[0].getIsCardsBackgroundVisible();
		saveCardsPreferences(context, cardsBackgroundVisible, true);
		for (BattleFormationLayout formationLayout : formations) {
			formationLayout.setIsCardsBackgroundVisible(cardsBackgroundVisible);
			formationLayout.updateLegionBackgrounds();
		}
	}

	/**
	 * Stored in the current account's preferences file. isUserDefined true stops applyPreferences
	 * from hiding the cards automatically; apply writes in the background.
	 */
	public static void saveCardsPreferences(Context context, boolean cardsBackgroundVisible, boolean isUserDefined) {
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(AccountStorage.getAccountName(context), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("cards_visibility", cardsBackgroundVisible);
			editor.putBoolean("is_user_defined_background", isUserDefined);
			editor.apply();
		}
	}

	/**
	 * Only changes how the next updateLegions draws row 2.
	 */
	public void setFortificationFormation(boolean value) {
		this.fortificationFormation = value;
	}

	public boolean getIsFortificationFormation() {
		return fortificationFormation;
	}

	public LegionInfoListener getShowLegionInfoOnFort() {
		return legionInfoListener;
	}

	public void setShowLegionInfoOnFort(LegionInfoListener listener) {
		legionInfoListener = listener;
	}

	public void setFieldGarrisonCount(int count) {
		fieldGarrisonCount = count;
	}

	public void setSiegeGarrisonRank(int rank) {
		this.siegeGarrisonRank = rank;
	}

	public void setFillDisabled(boolean value) {
		fillDisabled = value;
	}

	public void setHighlightMercs(boolean value){
		highlightMercs = value;
	}

	public boolean getIsCardsBackgroundVisible() {
		return cardsBackgroundVisible;
	}

	public void setIsCardsBackgroundVisible(boolean isCardsBackgroundVisible) {
		this.cardsBackgroundVisible = isCardsBackgroundVisible;
	}
}
