/*
 * Splits a list of battle legions into pager pages of five cards and keeps track of one selected
 * card. instantiateItem builds each page from legion_view cards, filling in rank, unit count,
 * tradition, unit image, turn counter and frame, and pads the last page with empty cells.
 * setSelectable and setCardHeight affect only pages instantiated after they are called. A click
 * toggles selection by view id, which equals the list index, and reports it to the
 * LegionSelectListener, with -1 meaning nothing selected. The last container passed to
 * instantiateItem is kept so the previously selected card can be reset.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.custom.widget.KeepCardsRatioLayout;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.BattleLegionResponse;

public class LegionGridAdapter extends PagerAdapter implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<BattleLegionResponse> legions;
	private View.OnTouchListener touchListener;
	private int cardHeight;
	private ViewGroup container;
	private boolean selectable;
	private LegionSelectListener listener;
	/**
	 * -1 means no selection; otherwise the list index of the selected legion.
	 */
	private int selectedId = -1;

	public LegionGridAdapter(Context context, ArrayList<BattleLegionResponse> legions, View.OnTouchListener touchListener) {
		this.legions = legions;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.touchListener = touchListener;
		// -1 leaves the card height from the layout unchanged.
		cardHeight = -1;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// The page object returned by instantiateItem is the row view itself.
		return view == (o);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout ll = new LinearLayout(context);

		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 5));

		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);

		// each page is a row of five cells; cells past the end of the list stay empty
		for (int j = position * 5; j < position * 5 + 5; j++) {
			View rl;
			if (legions.size() <= j) {
				rl = new LinearLayout(context);
				rl.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			} else {
				BattleLegionResponse vo = legions.get(j);

				rl = inflater.inflate(R.layout.legion_view, ll, false);
				// Changes the existing params object in place; the new height applies once the
				// card is laid out.
				if (cardHeight >= 0) {
					KeepCardsRatioLayout cardBackground = (KeepCardsRatioLayout) rl.findViewById(R.id.image_holder);
					ViewGroup.LayoutParams cardLayoutParams = cardBackground.getLayoutParams();
					cardLayoutParams.height = cardHeight;
				}

				int tradition = vo.getMillitaryTraditions();
				TextView militaryRank = (TextView) rl.findViewById(R.id.military_tradition_circle);
				ImageView imgLegionRank = (ImageView) rl.findViewById(R.id.img_legion_rank);
				int rank = vo.getLevel();
				imgLegionRank.setImageResource(UnitResources.getRankDrawable(rank));
				imgLegionRank.setVisibility(View.VISIBLE);
				TextView tvCount = (TextView) rl.findViewById(R.id.tv_count);
				tvCount.setText(String.valueOf(vo.getUnitCount().intValue()));
				// A positive tradition shows its number and left-aligns the count. Otherwise the
				// circle is hidden and the count is centred with no padding.
				if (tradition > 0) {
					militaryRank.setText(String.valueOf(tradition));
					UnitResources.setFittingTextSize(militaryRank);

					tvCount.setGravity(GravityCompat.START);
				} else {
					militaryRank.setVisibility(View.GONE);
					tvCount.setGravity(Gravity.CENTER);
					tvCount.setPadding(0, 0, 0, 0);
				}

				ImageView imgLegion = (ImageView) rl.findViewById(R.id.img_legion);
				imgLegion.setImageResource(UnitResources.getUnitDrawableForTeam(vo.getUnitType(), UnitResources.Team.BLUE,
						false, vo.getTier()));
				ImageView mark = (ImageView) rl.findViewById(R.id.mark);

				// The mark appears only in selectable mode, and only for legions with
				// getIsTiredPVE() set.
				if (selectable && vo.getIsTiredPVE()) {
					mark.setVisibility(View.VISIBLE);
				} else {
					mark.setVisibility(View.GONE);
				}

				rl.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				String legionType = vo.getUnitClass();

				// The tag carries the list index and the unit class for code that reads the card's
				// tag.
				rl.setTag(new WeatherSlot(0, j, legionType));

				// In selectable mode, a legion that has getIsTiredPVE() set or turns left gets no click or
				// touch handling. In every other case the card reacts to taps.
				if (!selectable || !(vo.getIsTiredPVE() || vo.getTurns() > 0)) {
					rl.setOnClickListener(this);
					rl.setOnTouchListener(touchListener);
				} else {
					rl.setOnClickListener(null);
					rl.setOnTouchListener(null);
				}

				int turnsLeft = vo.getTurns();

				// Example: 3 turns shows "3" followed by the months_province string, and 1 turn
				// uses the month string. The image turns grey and the tired mark is hidden.
				if (selectable && vo.getTurns() > 0) {
					TextView tvTurnsLeft = (TextView) rl.findViewById(R.id.turns_left_legion_in_grid);
					String months = turnsLeft > 1 ? context.getString(R.string.months_province) :
							context.getString(R.string.month);

					tvTurnsLeft.setText(String.format("%s %s", turnsLeft, months));
					tvTurnsLeft.setVisibility(View.VISIBLE);
					tvTurnsLeft.bringToFront();
					tvTurnsLeft.setTextColor(Color.WHITE);
					imgLegion.setColorFilter(createGrayscaleFilter(0f));
					mark.setVisibility(View.GONE);
				}
				// The id is the list index, so onClick can find the previously selected card by
				// its id among the attached pages.
				rl.setId(j);
				rl.setBackgroundResource(UnitResources.getFrameDrawable(vo.getLegionType()));
			}
			ll.addView(rl);
		}
		container.addView(ll);
		// Only the latest container is kept; onClick searches it for the previously selected card.
		this.container = container;

		return ll;
	}

	/*
	 * A saturation of 1 leaves the image as it is, 0 makes it completely greyscale.
	 */
	private ColorMatrixColorFilter createGrayscaleFilter(float saturation) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(saturation);
		return new ColorMatrixColorFilter(matrix);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Rounds up to whole pages: 0 legions give 0 pages, 5 give 1 and 6 give 2.
		return (int) Math.ceil(legions.size() / 5d);
	}

	@Override
	public void onClick(View v) {
		// Tapping the selected card again deselects it and reports -1 to the listener.
		if (v.getId() == selectedId) {
			applyBackground(v, R.drawable.up);
			selectedId = -1;
			if (listener != null) {
				listener.onLegionSelected(selectedId);
			}
		} else {
			// The new card is drawn pressed, and the previous one, if still attached, goes back to
			// the up background.
			applyBackground(v, R.drawable.down);

			// The previous card is found by its id among the attached pages. If its page is not
			// attached, there is no view left to reset.
			if (selectedId != -1) {
				if (container != null) {
					View unselect = container.findViewById(selectedId);
					if (unselect != null) {
						applyBackground(unselect, R.drawable.up);
					}
				}
			}
			selectedId = v.getId();
			if (listener != null) {
				listener.onLegionSelected(selectedId);
			}
		}
	}

	private void applyBackground(View v, int drawable) {
		v.setBackgroundResource(drawable);
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}

	public void setListener(LegionSelectListener listener) {
		this.listener = listener;
	}

	public interface LegionSelectListener {
		public void onLegionSelected(int pos);
	}
}
