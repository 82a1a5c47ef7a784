/*
 * Feeds an expandable list with two groups, market demand at position 0 and the market report at
 * position 1, each expanding into one child view that is a whole table. getChildView fills the
 * table header with a month and year and a count, then adds one row per MarketItem with dividers
 * between rows. Demand uses the given month and the demand count; the report uses the month
 * before, moving the year back in January, and the sold count. Group views show a localized title
 * and an up or down arrow for the group's expanded state.
 */
package org.pelrirel.android.seasons.view.buildersguild;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.widget.ExpandableAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;

public class MarketAdapter extends ExpandableAdapter {

	/**
	 * One list of items per group, in the position order used by getGroup; a null entry means that
	 * group has no child.
	 */
	private ArrayList<ArrayList<MarketItem>> groups;
	private Context context;
	private LayoutInflater inflater;
	private int year, month, demandCount, soldCount;

	public MarketAdapter(Context context, ArrayList<ArrayList<MarketItem>> data, int month, int year, int demandCount,
			int soldCount) {
		// data.size() is read here, so data cannot be null at construction.
		super(data.size());
		this.groups = data;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.year = year;
		this.month = month;
		this.demandCount = demandCount;
		this.soldCount = soldCount;
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A non-null group always has exactly one child: the full table of its items.
		return groups.get(groupPosition) == null ? 0 : 1;
	}

	public Object getGroup(int groupPosition) {

		if (groupPosition == 0) {
			return context.getString(R.string.market_demand);
		} else if (groupPosition == 1) {
			return context.getString(R.string.market_report);
		}
		// Any position other than 0 or 1 gets an empty title.
		return "";
	}

	public Object getChild(int groupPosition, int childPosition) {
		// childPosition is ignored; the child is the group's whole item list.
		return groups.get(groupPosition);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, ViewGroup parent) {
		// A new view is inflated on every call, with no parent and no reuse.
		View groupView = inflater.inflate(R.layout.market_group_parrent, null);
		TextView title = (TextView) groupView.findViewById(R.id.tv_market_group_name);
		title.setText((String) getGroup(groupPosition));
		Typeface trajanRegular = ImperiaSeasonsApp.getTrajanTypeface(context);
		title.setTypeface(trajanRegular);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		updateIndicator((ImageView) groupView.findViewById(getIndicatorId()), groupPosition);
		return groupView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, ViewGroup parent) {
		View view = inflater.inflate(R.layout.market_table_view, null);
		TableLayout table = (TableLayout) view.findViewById(R.id.table);

		// set header captions according to groupPosition
		TextView month_name = (TextView) view.findViewById(R.id.month_name);
		TextView count = (TextView) view.findViewById(R.id.pupulation_count);
		TextView demand_sold = (TextView) table.findViewById(R.id.tv_demand_sold);
		TextView price_income = (TextView) table.findViewById(R.id.tv_price_income);
		String monthName;
		int shownYear = this.year;
		// Demand shows the current month and year.
		if (groupPosition == 0) {
			demand_sold.setText(R.string.market_demand);
			price_income.setText(R.string.market_price);
			monthName = TimeFormatter.getMonthName(context, this.month);
			count.setText(String.valueOf(demandCount));
		} else {
			demand_sold.setText(R.string.market_sold);
			price_income.setText(R.string.market_view_income);
			// The report covers the month before; in January the year shown is one less, for
			// example month 1 of year 3 shows year 2.
			if (this.month == 1) {
				shownYear = this.year - 1;
			}
			monthName = TimeFormatter.getMonthName(context, this.month - 1);
			count.setText(String.valueOf(soldCount));
		}
		// Example header: the month name, a comma and a space, then the year followed by an
		// apostrophe.
		month_name.setText(monthName + ", " + shownYear + "'");
		ArrayList<MarketItem> childData = (ArrayList<MarketItem>) getChild(groupPosition, childPosition);
		table.removeViews(1, table.getChildCount() - 1); // we always have the header row
		// A divider goes after each row except the last, so 3 items add 5 table children after the
		// header, and an empty list leaves only the header.
		for (int i = 0; i <= childData.size() - 1; i++) {
			TableRow row = createRow(childData.get(i), groupPosition, childPosition);
			table.addView(row);
			if (i != (childData.size()) - 1) {
				// if there are more than one row add also dividers
				TableRow divider = (TableRow) inflater.inflate(R.layout.table_horisontal_divider, null);
				table.addView(divider);
			}
		}
		return view;
	}

	private TableRow createRow(MarketItem item, int groupPosition, int childPosition) {
		TableRow row = (TableRow) inflater.inflate(R.layout.market_tablerow, null);
		TextView goods = (TextView) row.findViewById(R.id.tv_goods);
		TextView demand_sold = (TextView) row.findViewById(R.id.tv_demand_sold_item);
		TextView price_income = (TextView) row.findViewById(R.id.tv_price_income_item);
		goods.setText(item.getName());
		// goodsType -1 gets centred text with no icon; any other type is left-aligned with an icon
		// from getGoodsIcon.
		if (item.getGoodsType() == -1) {
			goods.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			goods.setCompoundDrawablePadding(0);
			goods.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			goods.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			goods.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp5));
			goods.setCompoundDrawablesWithIntrinsicBounds(getGoodsIcon(item.getGoodsType()), 0, 0, 0);
		}
		// Both groups use the same two fields; the header captions decide whether these columns
		// read as demand and price, or as sold and income.
		demand_sold.setText(NumberFormatter.formatAbbreviated(item.getSoldCount()));
		price_income.setText(NumberFormatter.formatAbbreviated(item.getIncomeCount()));
		return row;
	}

	/**
	 * Only the listed type codes have their own icon; any other code falls back to the default
	 * drawable.
	 */
	private int getGoodsIcon(int goodsType) {
		int resource = R.drawable.beer;
		switch (goodsType) {
		case 13:
			resource = R.drawable.meat;
			break;
		case 7:
			resource = R.drawable.vegetables;
			break;
		case 9:
			resource = R.drawable.fruits;
			break;
		case 22:
			resource = R.drawable.dairy;
			break;
		case 8:
			resource = R.drawable.grain_harvest;
			break;
		default:
			break;
		}
		return resource;
	}

	@Override
	public void updateIndicator(View indicator, int groupPosition) {
		// Up arrow when the group is expanded, down arrow when it is collapsed.
		if (getGroupState(groupPosition).isExpanded()) {
			((ImageView) indicator).setImageResource(R.drawable.arrow_up);
		} else {
			((ImageView) indicator).setImageResource(R.drawable.arrow_down);
		}
	}

	@Override
	public int getIndicatorId() {
		return R.id.indicator;
	}

	@Override
	public int getGroupHolderId(int groupPosition) {
		// Every group uses the same holder id.
		return R.id.market_group_holder;
	}
}
