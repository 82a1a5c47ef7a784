/*
 * Builds small UI rows for game screens and translates numeric game codes into drawable ids,
 * string ids, text and image paths. Each add method that builds a row inflates a layout with the
 * target LinearLayout as parent but unattached, fills in text, icons and colours, then appends it
 * with addView. The lookup methods are switches on integer codes that fall back to a default
 * resource, 0 or null for unknown codes. The PVE path helpers return relative image paths chosen
 * by object type and owner id, and getMapObjectBounds loads such an image to measure an object.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.BuildRequirementsListView;
import org.pelrirel.android.seasons.custom.widget.RequirementItem;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.DevelopmentListItemRequirement;
import org.pelrirel.api.seasons.model.PVEMapObject;

public class ViewUtils {

	/**
	 * Places each icon on the end (right) side of its TextView and clears the other three compound
	 * drawables.
	 */
	private static void setPopulationDrawables(TextView leftTextView,
			TextView rightTextView, int leftDrawable, int rightDrawable) {
		leftTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				leftDrawable, 0);
		rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				rightDrawable, 0);
	}

	public static void addPopulationChangeRow(Context context,
			LinearLayout layout, int populationType, int populationAmount) {
		// Zero or negative amounts add no row at all.
		if (populationAmount > 0) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with the parent but attachToRoot false gives the row the parent's layout
			// params without adding it, so the addView below is the only attach.
			RelativeLayout villageItem = (RelativeLayout) inflater.inflate(
					R.layout.single_line_convert_population, layout, false);
			TextView leftPopulation = (TextView) villageItem
					.findViewById(R.id.left_population_with_image);
			leftPopulation.setText(String.valueOf(populationAmount));
			TextView rightPopulation = (TextView) villageItem
					.findViewById(R.id.right_population_with_image);
			rightPopulation.setText(String.valueOf(populationAmount));
			// populationType picks the left and right icons, e.g. 3 shows population_r on the left
			// and death_rate on the right; a value outside 0 to 6 leaves both numbers without
			// icons but the row is still added.
			switch (populationType) {
			case 0:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_g, R.drawable.population_y);
				break;
			case 1:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_g, R.drawable.population_r);
				break;
			case 2:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_y, R.drawable.population_r);
				break;
			case 3:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_r, R.drawable.death_rate);
				break;
			case 4:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_y, R.drawable.population_g);
				break;
			case 5:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_r, R.drawable.population_y);
				break;
			case 6:
				setPopulationDrawables(leftPopulation, rightPopulation,
						R.drawable.population_g, R.drawable.death_rate);
				break;
			}
			layout.addView(villageItem);
		}
	}

	public static void addResourceChangeRow(Context context,
			LinearLayout layout, int resourceIcon, String resourceName,
			int currentAmount, int changeAmount, int actionType) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout villageItem = (RelativeLayout) inflater.inflate(
				R.layout.single_line_left_with_right, layout, false);
		TextView leftTextView = (TextView) villageItem
				.findViewById(R.id.text_with_image);
		// String.valueOf turns a null name into the text "null" rather than failing.
		leftTextView.setText(String.valueOf(resourceName));
		leftTextView.setCompoundDrawablesWithIntrinsicBounds(resourceIcon, 0, 0,
				0);
		TextView plus = (TextView) villageItem
				.findViewById(R.id.change_amount);
		// actionType 1 prefixes a plus in the positive colour, -1 prints a minus before the
		// absolute value in the negative colour (changeAmount -5 or 5 both show " -5"), and any
		// other actionType prints the raw number in the layout's default colour.
		if (actionType == 1) {
			plus.setText(" +" + String.valueOf(changeAmount));
			plus.setTextColor(context.getResources().getColor(
					R.color.TextColorPositive));
		} else if (actionType == -1) {
			plus.setText(" -" + String.valueOf(Math.abs(changeAmount)));
			plus.setTextColor(context.getResources().getColor(
					R.color.TextColorNegative));
		} else {
			plus.setText(String.valueOf(changeAmount));
		}
		TextView value = (TextView) villageItem
				.findViewById(R.id.current_amount);
		// A current amount of 0 or less hides the right-hand value instead of showing it.
		if (currentAmount > 0) {
			value.setText(String.valueOf(currentAmount));
		} else {
			value.setVisibility(View.GONE);
		}
		layout.addView(villageItem);
	}

	public static void addSignedAmountRow(Context context,
			LinearLayout layout, int icon, String key, int value,
			int stringColor, int intColor) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout villageItem = (RelativeLayout) inflater.inflate(
				R.layout.single_line_left_with_right, layout, false);
		TextView leftTextView = (TextView) villageItem
				.findViewById(R.id.text_with_image);
		leftTextView.setText(String.valueOf(key));
		leftTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		// stringColor and intColor are colour values handed straight to setTextColor, not resource
		// ids.
		leftTextView.setTextColor(stringColor);
		TextView textView = (TextView) villageItem
				.findViewById(R.id.current_amount);

		// Positive values get an explicit + sign, zero hides the amount
		if (value > 0) {
			// Locale.US keeps ASCII digits whatever the device language; e.g. 7 shows "+7" and -3
			// shows "-3", since %d already carries the minus.
			textView.setText(String.format(Locale.US, "+%d", value));
		} else if (value < 0) {
			textView.setText(String.format(Locale.US, "%d", value));
		} else {
			textView.setVisibility(View.GONE);
		}
		textView.setTextColor(intColor);
		layout.addView(villageItem);
	}

	/**
	 * Uses the same layout as the amount rows, but the right side shows value verbatim and is
	 * never hidden.
	 */
	public static void addTextRow(Context context, LinearLayout layout,
			int icon, String key, String value, int leftTextColor,
			int rightTextColor) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout villageItem = (RelativeLayout) inflater.inflate(
				R.layout.single_line_left_with_right, layout, false);
		TextView leftTextView = (TextView) villageItem
				.findViewById(R.id.text_with_image);
		leftTextView.setText(String.valueOf(key));
		leftTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		leftTextView.setTextColor(leftTextColor);
		TextView textView = (TextView) villageItem
				.findViewById(R.id.current_amount);
		textView.setText(value);
		textView.setTextColor(rightTextColor);
		layout.addView(villageItem);
	}

	public static void addSimpleMessage(Context context, LinearLayout layout,
			String message, int color) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The root of simple_message is cast to TextView, so that layout must be a single
		// TextView.
		TextView simpleMessage = (TextView) inflater.inflate(
				R.layout.simple_message, layout, false);
		simpleMessage.setText(message);
		simpleMessage.setTextColor(color);
		layout.addView(simpleMessage);
	}

	/**
	 * Codes 0 to 2 have their own icon; every other value, negatives included, maps to the large
	 * icon.
	 */
	public static int getVillageProgressIcon(int value) {
		int id = 0;
		switch (value) {
		case 0:
			id = R.drawable.village_progress_destroyed;
			break;
		case 1:
			id = R.drawable.village_progress_small;
			break;
		case 2:
			id = R.drawable.village_progress_medium;
			break;
		default:
			id = R.drawable.village_progress_large;
			break;
		}
		return id;
	}

	/**
	 * Only 1 to 3 change the id; any other code, e.g. 4, keeps the destroyed string, while
	 * getVillageProgressIcon shows the large icon for the same 4.
	 */
	public static int getVillageSizeString(int type) {
		int id = R.string.destroyed;
		switch (type) {
		case 1:
			id = R.string.small;
			break;
		case 2:
			id = R.string.medium;
			break;
		case 3:
			id = R.string.large;
			break;
		}
		return id;
	}

	/**
	 * Unlisted types return 0, which means no drawable when passed to
	 * setCompoundDrawablesWithIntrinsicBounds.
	 */
	public static int getResourceIcon(int type) {
		int id = 0;
		switch (type) {
		case 3:
			id = R.drawable.gold;
			break;
		case 4:
			id = R.drawable.wood;
			break;
		case 5:
			id = R.drawable.stone;
			break;
		case 6:
			id = R.drawable.iron;
			break;
		case 7:
			id = R.drawable.vegetables;
			break;
		case 8:
			id = R.drawable.grain;
			break;
		case 9:
			id = R.drawable.fruits;
			break;
		case 13:
			id = R.drawable.meat;
			break;
		case 22:
			id = R.drawable.dairy;
			break;
		case 32:
			id = R.drawable.icon_scout;
			break;
		}
		return id;
	}

	/**
	 * Uses the same type codes as getResourceIcon, but unknown types map to the no_resource_found
	 * string instead of 0.
	 */
	public static int getResourceName(int type) {
		int id = R.string.no_resource_found;
		switch (type) {
		case 3:
			id = R.string.gold;
			break;
		case 4:
			id = R.string.wood;
			break;
		case 5:
			id = R.string.stone;
			break;
		case 6:
			id = R.string.iron;
			break;
		case 7:
			id = R.string.vegetables;
			break;
		case 8:
			id = R.string.grain;
			break;
		case 9:
			id = R.string.fruit;
			break;
		case 13:
			id = R.string.meat;
			break;
		case 22:
			id = R.string.dairy;
			break;
		case 32:
			id = R.string.scouts;
			break;
		}
		return id;
	}

	/**
	 * Codes 2 and 4 share the reason_resources text, and code 1, code 3 and any unlisted code all
	 * end at reason_invalid_input, so the initial empty string is never returned.
	 */
	public static String getReasonText(Context context, int reason) {
		String reasonText = "";
		switch (reason) {
		case 6:
			reasonText = context.getResources().getString(R.string.reason_army);
			break;

		case 13:
			reasonText = context.getResources().getString(
					R.string.reason_cant_bribe);
			break;

		case 10:
			reasonText = context.getResources().getString(
					R.string.reason_colony_full_is_at_max);
			break;

		case 5:
			reasonText = context.getResources().getString(
					R.string.reason_cooldown);
			break;

		case 1:
			reasonText = context.getResources().getString(
					R.string.reason_invalid_input);
			break;

		case 7:
			reasonText = context.getResources().getString(
					R.string.reason_no_colonists);
			break;

		case 11:
			reasonText = context.getResources().getString(
					R.string.reason_no_camps_destroyed);
			break;

		case 8:
			reasonText = context.getResources().getString(
					R.string.reason_colony_full);
			break;

		case 9:
			reasonText = context.getResources().getString(
					R.string.reason_scouts);
			break;

		case 2:
			reasonText = context.getResources().getString(
					R.string.reason_resources);
			break;

		case 12:
			reasonText = context.getResources().getString(
					R.string.reason_camp_this_turn);
			break;

		case 4:
			reasonText = context.getResources().getString(
					R.string.reason_resources);
			break;

		case 14:
			reasonText = context.getResources().getString(
					R.string.reason_used_camp);
			break;

		case 15:
			reasonText = context.getResources().getString(
					R.string.reason_used_this_turn);
			break;

		case 16:
			reasonText = context.getResources().getString(
					R.string.reason_no_effect);
			break;

		case 17:
			reasonText = context.getResources().getString(
					R.string.reason_is_active);
			break;

		case 18:
			reasonText = context.getResources().getString(
					R.string.reason_needs_martial_law);
			break;

		default:
			reasonText = context.getResources().getString(
					R.string.reason_invalid_input);
			break;
		}
		return reasonText;
	}

	public static void showBuildRequirements(
			final List<DevelopmentListItemRequirement> requirements,
			final BuildRequirementsListView requirementsListView) {

		final ArrayList<RequirementItem> items = new ArrayList<>();

		if (requirementsListView != null) {

			// Items are built only when the view exists; a null or empty requirement list hides
			// the view instead of clearing its items.
			if (requirements != null && requirements.size() > 0) {

				for (final DevelopmentListItemRequirement requirement : requirements) {
					RequirementItem requirementItem = new RequirementItem();
					// Ids 6, 7, 8 and 10 become display types 100 to 103 carrying only a value: id
					// 6 takes getAvailable() while 7, 8 and 10 take getRequired(), and the
					// longValue() call means that field must be non-null.
					switch (requirement.getId()) {
					case 6:
						requirementItem.setType(100);
						requirementItem
								.setValue(requirement.getAvailable().longValue());
						requirementItem.setName(requirement.getType());
						break;
					case 7:
						requirementItem.setType(101);
						requirementItem
								.setValue(requirement.getRequired().longValue());
						requirementItem.setName(requirement.getType());
						break;
					case 8:
						requirementItem.setType(102);
						requirementItem
								.setValue(requirement.getRequired().longValue());
						requirementItem.setName(requirement.getType());
						break;
					case 10:
						requirementItem.setType(103);
						requirementItem
								.setValue(requirement.getRequired().longValue());
						requirementItem.setName(requirement.getType());
						break;
					default:
						// Any other id keeps its own id as type and carries both the required and
						// the available amount, so getRequired() must be non-null here too.
						requirementItem.setType(requirement.getId());
						requirementItem.setRequired(requirement.getRequired()
								.longValue());
						requirementItem.setValue(requirement.getAvailable());
						requirementItem.setName(requirement.getType());
						break;
					}
					items.add(requirementItem);
				}
				requirementsListView.setItems(items);
				requirementsListView.setVisibility(View.VISIBLE);
			} else {
				requirementsListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns null for unknown types, so callers must handle a missing icon; e.g. type 4 with
	 * owner 6 gives the military camp pictogram and with any other owner the barbarian helmet.
	 */
	public static String getPveMapIconPath(int type, int ownerId) {
		switch (type) {
		case 1:
			return "pve_buildings_icons/town_pictogram.png";
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 10:
			return ownerId == 6 ? "pve_buildings_icons/military_camp_pictogram.png"
					: "pve_buildings_icons/barbarian_helmet_pictogram.png";
		case 7:
		case 8:
			return "pve_buildings_icons/military_camp_pictogram.png";
		case 9:
			return "pve_buildings_icons/capital_pictogram.png";
		default:
			return null;
		}
	}

	/**
	 * Owner id matters only for type 1 (owner 1 grey, else green) and types 5, 6 and 10 (owner 6
	 * green, else red); e.g. type 5 with owner 3 gives background_red.png.
	 */
	public static String getPveBackgroundPath(int type, int ownerId) {
		switch (type) {
		case 1:
			return ownerId == 1 ? "pve_buildings_icons/background_grey.png"
					: "pve_buildings_icons/background_green.png";
		case 2:
		case 3:
		case 4:
			return "pve_buildings_icons/background_yellow.png";
		case 5:
		case 6:
		case 10:
			return ownerId == 6 ? "pve_buildings_icons/background_green.png"
					: "pve_buildings_icons/background_red.png";
		case 7:
		case 9:
			return "pve_buildings_icons/background_green.png";
		case 8:
			return "pve_buildings_icons/background_grey.png";
		default:
			return null;
		}
	}

	/**
	 * Types 2 to 6 get the badge only for owner 5, type 10 gets it for every owner, and anything
	 * else returns null.
	 */
	public static String getFistBadgePath(int type, int ownerId) {
		switch (type) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			return ownerId == 5 ? "pve_buildings_icons/fist_badge.png"
					: null;
		case 10:
			return "pve_buildings_icons/fist_badge.png";
		default:
			return null;
		}
	}

	/**
	 * Null or empty input yields 0, a fully transparent colour; a missing leading '#' is added, so
	 * "ff0000" and "#ff0000" parse the same, while text that parseColor rejects throws
	 * IllegalArgumentException to the caller.
	 */
	public static int parseColorOrZero(String input) {
		int color = 0;

		if (input != null && !input.isEmpty()) {
			if (input.charAt(0) == '#') {
				color = Color.parseColor(input);
			} else {
				color = Color.parseColor("#" + input);
			}
		}

		return color;
	}

	/**
	 * Returns a colour resource id, not a colour value: above 80 gives status_available, 31 to 80
	 * status_fortess_defeated and 30 or less TextColorPositive, so 80 falls in the middle band and
	 * 81 in the top one.
	 */
	public static int getStatusColorRes(int value) {
		return value > 80 ? R.color.status_available
				: (value > 30 ? R.color.status_fortess_defeated
						: R.color.TextColorPositive);
	}

	/**
	 * Zero or negative counts show the n_a string; otherwise e.g. 3 becomes "3 " followed by the
	 * months_province text.
	 */
	public static String formatMonthsProvince(Context context, int value) {
		if (value <= 0) {
			return context.getString(R.string.n_a);
		}
		return String.format(Locale.US, "%1$d %2$s", value,
				context.getString(R.string.months_province));
	}

	/**
	 * Ids 1, 2 and 12 are winter and every other id, e.g. 3 or 0, is summer.
	 */
	public static String getSeasonName(int seasonId) {
		String season = "summer";
		switch (seasonId) {
		case 1:
			season = "winter";
			break;
		case 2:
			season = "winter";
			break;
		case 12:
			season = "winter";
			break;
		default:
			season = "summer";
		}
		return season;
	}

	/**
	 * Returns null when object or context is null; otherwise the rectangle starts at the object's
	 * coordinates and spans the bitmap's pixel size, e.g. x 10, y 20 with a 50 by 40 image gives
	 * left 10, top 20, right 60, bottom 60.
	 */
	public static Rect getMapObjectBounds(Context context, PVEMapObject object) {
		Rect objectBounds = null;
		if (object != null && context != null) {
			// The image is always looked up in the summer folder, whatever the current season.
			String imagePath = String.format("pve_buildings/%s/%s",
					"summer", object.getImage());
			Bitmap bitmap = ImageUtil.loadBitmap(context,
					ImperiaSeasonsApp.getVillageCache(), imagePath);
			// bitmap is used without a null check, so the image must load for any non-null object.
			objectBounds = new Rect(object.getXCoord(), object.getYCoord(),
					object.getXCoord() + bitmap.getWidth(), object.getYCoord()
							+ bitmap.getHeight());
		}
		return objectBounds;
	}

}
