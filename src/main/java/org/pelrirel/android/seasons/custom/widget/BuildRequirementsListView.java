/*
 * Shows build requirements as rows of a table inflated from a layout. setItems clears the table
 * down to its first child, then adds one row per RequirementItem with a divider row between
 * consecutive items, so 3 items give 5 new children. createRow picks a row builder from the item's
 * type. Every builder inflates the same row layout and fills its type, required and available text
 * views. The builders differ in the icon, in which column gets the value, and in the placeholder
 * shown for -1.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;

public class BuildRequirementsListView extends RelativeLayout {

	private LayoutInflater inflater;
	private TableLayout table;

	public BuildRequirementsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BuildRequirementsListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public BuildRequirementsListView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * The inflater is kept in a field because setItems and the row builders reuse it for every row
	 * and divider.
	 */
	private void initViews() {
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater
				.inflate(R.layout.component_build_requirements, this, true);
		table = (TableLayout) view.findViewById(R.id.tables);
	}

	public void setItems(ArrayList<RequirementItem> items) {
		// Keeps the table's first child and removes all others, so repeated calls replace rows
		// rather than append them.
		table.removeViews(1, table.getChildCount() - 1);
		for (int i = 0; i <= items.size() - 1; i++) {
			TableRow row = createRow(items.get(i));
			table.addView(row);
			// A divider follows every row except the last.
			if (i != items.size() - 1) {
				TableRow divider = (TableRow) inflater.inflate(
						R.layout.table_horisontal_divider, null);
				table.addView(divider);
			}
		}
	}

	/**
	 * Types 100, 101 and the pair 102/103 go to the special builders, which read getValue. Every
	 * other type goes to createStandardRow, which reads getRequired and getAvailable instead.
	 */
	public TableRow createRow(RequirementItem reqItem) {
		TableRow row;
		switch (reqItem.getType()) {
		case 100:
			row = createPopulationRow(reqItem);
			break;
		case 101:
			row = createWorkRow(reqItem);
			break;
		case 102:
		case 103:
			row = createTimeRow(reqItem);
			break;
		default:
			row = createStandardRow(reqItem);
		}
		return row;
	}

	private TableRow createTimeRow(RequirementItem item) {
		TableRow row = (TableRow) inflater.inflate(
				R.layout.component_build_requirements_standartitem, null);

		TextView tvType = (TextView) row.findViewById(R.id.tv_type_req);
		tvType.setCompoundDrawablesWithIntrinsicBounds(getContext()
				.getResources().getDrawable(R.drawable.time), null, null, null);
		tvType.setText(item.getName());

		TextView tvRequired = (TextView) row.findViewById(R.id.tv_required_req);
		// A value of -1 shows as " - ", and the available column of a time row is always " - ".
		long requiredTime = item.getValue();
		tvRequired.setText(requiredTime == -1L ? " - "
				: String.valueOf(requiredTime));

		TextView tvAvailable = (TextView) row.findViewById(R.id.tv_available_req);
		tvAvailable.setText(" - ");

		return row;
	}

	private TableRow createWorkRow(RequirementItem item) {

		TableRow row = (TableRow) inflater.inflate(
				R.layout.component_build_requirements_standartitem, null);

		TextView tvType = (TextView) row.findViewById(R.id.tv_type_req);
		tvType.setCompoundDrawablesWithIntrinsicBounds(getContext()
				.getResources().getDrawable(R.drawable.work), null, null, null);
		tvType.setText(item.getName());

		TextView tvRequired = (TextView) row.findViewById(R.id.tv_required_req);
		// For work rows the placeholder is " / ", both for a value of -1 and for the available
		// column.
		long requiredWorkers = item.getValue();
		tvRequired.setText(requiredWorkers == -1L ? " / "
				: String.valueOf(requiredWorkers));

		TextView tvAvailable = (TextView) row.findViewById(R.id.tv_available_req);
		tvAvailable.setText(" / ");

		return row;
	}

	private TableRow createPopulationRow(RequirementItem item) {
		TableRow row = (TableRow) inflater.inflate(
				R.layout.component_build_requirements_standartitem, null);

		TextView tvType = (TextView) row.findViewById(R.id.tv_type_req);
		tvType.setCompoundDrawablesWithIntrinsicBounds(getContext()
				.getResources().getDrawable(R.drawable.population), null, null,
				null);
		tvType.setText(item.getName());

		// Population rows put the value in the available column, the reverse of time and work
		// rows, and leave the required column as " / ".
		TextView tvRequired = (TextView) row.findViewById(R.id.tv_required_req);
		tvRequired.setText(" / ");

		TextView tvAvailable = (TextView) row.findViewById(R.id.tv_available_req);
		tvAvailable
				.setText(item.getValue() == -1L ? " / "
						: String.valueOf(item.getValue()));

		return row;
	}

	private TableRow createStandardRow(RequirementItem item) {
		int type = item.getType();
		long required = item.getRequired();
		long available = item.getAvailable();
		String name = item.getName();

		// A row counts as met when required does not exceed available. For example, 500 required
		// and 300 available is not met, while a required value of -1 passes against any available
		// value of -1 or more.
		boolean isCompleted = required <= available ? true : false;

		TableRow row = (TableRow) inflater.inflate(
				R.layout.component_build_requirements_standartitem, null);

		TextView tvType = (TextView) row.findViewById(R.id.tv_type_req);
		// Items without a name fall back to getResourceName, which yields an empty string for
		// types other than 0 to 4.
		if (name == null)
			name = getResourceName(type);

		// Type 5 gets the required-level string appended in brackets after the name.
		if (type != 5
				&& type != 5) {
			tvType.setText(name);
		} else {
			tvType.setText(String.format("%s [%s]", name, getResources()
					.getString(R.string.required_level_to_build)));
		}

		int iconId = getResourceIcon(type);
		// getResourceIcon returns -1 for types without an icon. In that case the drawable and its
		// padding are cleared rather than left as they were.
		if (iconId != -1) {
			tvType.setCompoundDrawablesWithIntrinsicBounds(getContext()
					.getResources().getDrawable(iconId), null, null, null);
			tvType.setCompoundDrawablePadding(5);

		} else {
			tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			tvType.setCompoundDrawablePadding(0);

		}

		TextView tvRequired = (TextView) row.findViewById(R.id.tv_required_req);
		tvRequired
				.setText(required == -1L ? " - "
						: NumberFormatter.formatAbbreviated(required));

		TextView tvAvailable = (TextView) row.findViewById(R.id.tv_available_req);
		tvAvailable
				.setText(available == -1L ? " - "
						: NumberFormatter.formatAbbreviated(available));

		// The default color is read before any setTextColor call on this freshly inflated row, so
		// it is the layout's own color. All three texts take it when the requirement is met and
		// TextColorNegative otherwise.
		int color = isCompleted ? tvAvailable.getTextColors()
				.getDefaultColor() : getResources().getColor(
				R.color.TextColorNegative);

		tvAvailable.setTextColor(color);
		tvRequired.setTextColor(color);
		tvType.setTextColor(color);
		return row;
	}

	/**
	 * Maps type codes to drawables; unlisted codes return -1, which createStandardRow treats as no
	 * icon.
	 */
	private int getResourceIcon(int resourceType) {
		int imageViewSource = -1;
		switch (resourceType) {
		case 0:
			imageViewSource = R.drawable.diamond;
			break;
		case 1:
			imageViewSource = R.drawable.wood;
			break;
		case 2:
			imageViewSource = R.drawable.iron;
			break;
		case 3:
			imageViewSource = R.drawable.stone;
			break;
		case 4:
			imageViewSource = R.drawable.gold;
			break;
		case 9:
			imageViewSource = R.drawable.icon_scout;
			break;
		case 11:
			imageViewSource = R.drawable.food;
			break;
		case 12:
			imageViewSource = R.drawable.grain;
			break;
		case 13:
			imageViewSource = R.drawable.vegetables;
			break;
		case 14:
			imageViewSource = R.drawable.fruits;
			break;
		case 15:
			imageViewSource = R.drawable.meat;
			break;
		case 16:
			imageViewSource = R.drawable.dairy;
			break;
		}
		return imageViewSource;
	}

	/**
	 * Only types 0 to 4 have a name; any other type returns an empty string.
	 */
	private String getResourceName(int resourceType) {
		String resource = "";
		switch (resourceType) {
		case 0:
			resource = getContext().getString(R.string.food);
			break;
		case 1:
			resource = getContext().getString(R.string.wood);
			break;
		case 2:
			resource = getContext().getString(R.string.iron);
			break;
		case 3:
			resource = getContext().getString(R.string.stone);
			break;
		case 4:
			resource = getContext().getString(R.string.gold);
			break;
		}
		return resource;
	}

}
