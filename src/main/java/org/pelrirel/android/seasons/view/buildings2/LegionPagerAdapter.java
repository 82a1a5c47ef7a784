/*
 * Pager adapter that shows two legions taken from a MilitaryBuildingResponse, one per page. Each
 * page is a horizontal wrapper holding an inflated unit_stats_view. That view shows upkeep, level,
 * signed attack and defence percentages, initiative and military traditions, plus equipment icons,
 * a unit image and a rank icon. The page count is 2 only when both legions are present and 0
 * otherwise, so no page is ever built from a null legion. destroyItem clears the unit image's
 * drawable callback before it removes the page.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.LegionResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;

public class LegionPagerAdapter extends PagerAdapter {
	private Context context;
	private LegionResponse firstLegion;
	private LegionResponse secondLegion;
	private LayoutInflater inflater;
	/**
	 * One upkeep value from the response, shown on both pages.
	 */
	private int upkeep;

	public LegionPagerAdapter(Context context,
							  MilitaryBuildingResponse response) {
		super();
		this.context = context;
		// With a null response both legions stay null, so getCount returns 0.
		if (response != null){
		this.firstLegion = response.getLegion();
		this.secondLegion = response.getOtherLegion();
		this.upkeep = response.getUpkeep();
		}
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if (firstLegion != null && secondLegion != null) {
			return 2;
		}
		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The wrapper returned by instantiateItem serves as the page key, so identity comparison
		// is enough.
		return view == ((View) object);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout wrapper = new LinearLayout(context);
		wrapper.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2));
		wrapper.setOrientation(LinearLayout.HORIZONTAL);
		// Any other position would leave the wrapper empty, but getCount limits positions to 0 and
		// 1.
		if (position == 0) {
			wrapper.addView(createLegionView(firstLegion));
		} else if (position == 1) {
			wrapper.addView(createLegionView(secondLegion));
		}
		container.addView(wrapper);
		return wrapper;
	}

	private View createLegionView(LegionResponse legion) {
		View viewLegion = inflater.inflate(R.layout.unit_stats_view, null);
		TextView upkeepValue = (TextView) viewLegion
				.findViewById(R.id.upkeep_value);
		TextView levelValue = (TextView) viewLegion
				.findViewById(R.id.level_value);
		TextView attackValue = (TextView) viewLegion
				.findViewById(R.id.attack_rate_value);
		TextView defenceValue = (TextView) viewLegion
				.findViewById(R.id.defence_value);
		TextView initiativeValue = (TextView) viewLegion
				.findViewById(R.id.initiative_value);
		TextView militaryTraditionsValue = (TextView) viewLegion
				.findViewById(R.id.military_traditions_value);
		TextView equipmentRequired = (TextView) viewLegion
				.findViewById(R.id.equipment_required);
		ImageView firstEquipmentImage = (ImageView) viewLegion
				.findViewById(R.id.mb_first_equipment);
		ImageView secondEquipmentImage = (ImageView) viewLegion
				.findViewById(R.id.mb_second_equipment);
		ImageView thirdEquipmentImage = (ImageView) viewLegion
				.findViewById(R.id.mb_third_equipment);
		ImageView leftImage = (ImageView) viewLegion
				.findViewById(R.id.left_image);
		ImageView rank = (ImageView) viewLegion.findViewById(R.id.rank);
		// bind statistics
		int levelValueInt = legion.getLevel();
		int attackBonusInt = legion.getAttackRate();
		int defenceBonusInt = legion.getDamageReduction();
		int initiativeValueInt = legion.getInitiative();

		upkeepValue.setText(String.valueOf(upkeep));
		levelValue.setText(String.valueOf(levelValueInt));
		// Positive values get a "+ " prefix and the rest a single space, with %% giving a literal
		// percent: 12 gives "+ 12%", and -5 gives " -5%".
		String att = attackBonusInt > 0 ? "+ %d%%" : " %d%%";
		String atr = String.format(att, attackBonusInt);
		attackValue.setText(atr);
		String Def = defenceBonusInt > 0 ? "+ %d%%" : " %d%%";
		defenceValue.setText(String.format(Def, defenceBonusInt));
		initiativeValue.setText(String.valueOf(initiativeValueInt));
		militaryTraditionsValue.setText(String.valueOf(legion				.getMilitaryTradition().intValue()));
		bindEquipmentImages(legion, equipmentRequired, firstEquipmentImage,
				secondEquipmentImage, thirdEquipmentImage);
		// Runs on the text already held by the view, after the equipment label's visibility has
		// been set.
		splitTextLines(equipmentRequired);
		bindLeftImage(legion, leftImage);
		bindRankIcon(legion, rank);
		return viewLegion;
	}

	private void bindRankIcon(LegionResponse legion, ImageView rank) {
		int rankImage = UnitResources.getRankDrawable(legion.getLevel());
		rank.setImageResource(rankImage);
		// A drawable id of 0 means there is no rank icon, so the view is removed from layout.
		if (rankImage == 0) {
			rank.setVisibility(View.GONE);
		} else {
			rank.setVisibility(View.VISIBLE);
		}
	}

	private void bindLeftImage(LegionResponse legion, ImageView leftImage) {
		int count = legion.getTier();
		// The unit image depends on both the unit type and the tier.
		int flagRes = UnitResources.getImperialUnitDrawable(
				legion.getUnitType(), count);
		leftImage.setImageResource(flagRes);
	}

	private void splitTextLines(TextView equipmentRequiredTextView) {
		// getTextSize is in pixels; the text is split only above 10px.
		if (equipmentRequiredTextView.getTextSize() > 10f) {
			String cachedText = equipmentRequiredTextView.getText().toString();
			String firstHalf = cachedText.substring(cachedText.length() / 2);
			// Breaks at the first space at or after the middle. For "Sword and shield" (length 16)
			// the middle is 8, the space is 1 further on, and the result is "Sword and" over "
			// shield". With no such space, indexOf gives -1 and the split falls just before the
			// middle.
			int position = cachedText.length() / 2 + firstHalf.indexOf(" ");
			equipmentRequiredTextView.setText(LocaleManager.format("%s\n%s",
					cachedText.substring(0, position),
					cachedText.substring(position, cachedText.length())));
		}
	}

	private void bindEquipmentImages(LegionResponse legion,
									 TextView equipmentRequired, ImageView firstEquipmentIcon,
									 ImageView secondEquipmentIcon, ImageView thirdEquipmentIcon) {
		ArrayList<Integer> iconsList = new ArrayList<Integer>();
		// Only tiers above 1 show the equipment label and icons; otherwise the label is hidden.
		if (legion.getTier() > 1) {
			equipmentRequired.setVisibility(View.VISIBLE);
			iconsList.addAll(UnitResources.getUnitIcons(legion					.getUnitType()));
			// All three icons are hidden first and then only as many are shown as there are icons;
			// any icon past the third is ignored.
			firstEquipmentIcon.setVisibility(View.GONE);
			secondEquipmentIcon.setVisibility(View.GONE);
			thirdEquipmentIcon.setVisibility(View.GONE);
			for (int i = 0; i < iconsList.size(); i++) {
				if (i == 0) {
					firstEquipmentIcon.setVisibility(View.VISIBLE);
					firstEquipmentIcon.setImageResource(iconsList.get(i));
				}
				if (i == 1) {
					secondEquipmentIcon.setVisibility(View.VISIBLE);
					secondEquipmentIcon.setImageResource(iconsList.get(i));
				}
				if (i == 2) {
					thirdEquipmentIcon.setVisibility(View.VISIBLE);
					thirdEquipmentIcon.setImageResource(iconsList.get(i));
				}
			}
		} else {
			equipmentRequired.setVisibility(View.GONE);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View container1 = (View) object;
		ImageView leftImage = (ImageView) container1
				.findViewById(R.id.left_image);
		if (leftImage != null) {
			Drawable drawable = leftImage.getDrawable();
			if (drawable != null) {
				// Detaches the drawable from the view so that it no longer holds a reference to
				// the removed page.
				drawable.setCallback(null);
			}
		}

		((ViewPager) container).removeView(container1);
	}
}
