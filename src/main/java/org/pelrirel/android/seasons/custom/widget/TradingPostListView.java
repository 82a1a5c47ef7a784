/*
 * Shows a titled table of trade offers, one inflated row per TradeInfo giving quantity with a
 * goods icon, price, cart count and turns. setItems clears the earlier rows and rebuilds the table
 * from the list passed in. Title and rows live in a layout inflated into this view when it is
 * built from XML.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.buildings.ResearchResourceHelper;
import org.pelrirel.api.seasons.model.TradeInfo;

public class TradingPostListView extends RelativeLayout {

    private LayoutInflater inflater;
    private TableLayout table;
    private TextView titleView;

    public TradingPostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        Context context = getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout tradingPostList = (RelativeLayout) inflater.inflate(
                R.layout.component_trading_post_list, this, true);
        table = (TableLayout) tradingPostList.findViewById(R.id.trading_post_list);
        setupTitle();
    }

    private void setupTitle() {
        titleView = (TextView) table.findViewById(R.id.table_title);
        // The title gets the app's Trajan typeface at a fixed 12 sp.
        titleView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getContext()));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    public void setItems(List<TradeInfo> items) {
        // Keeps the first child of the table and removes everything after it before rebuilding.
        table.removeViews(1, table.getChildCount() - 1);
        if (items != null) {
            // An empty list still gets the table background, with no rows; only null clears the
            // background.
            table.setBackgroundResource(R.drawable.table_body_short);
            for (TradeInfo item : items) {
                TableRow row = buildRow(item);
                table.addView(row);
                // With two or more items a divider follows every row, including the last; a single
                // item gets none.
                if (items.size() > 1) {
                    TableRow horisontalDivider = (TableRow) inflater.inflate(
                            R.layout.table_horisontal_divider, null);
                    table.addView(horisontalDivider);
                }
            }
        } else {
            table.setBackgroundResource(0);
        }
    }

    private TableRow buildRow(TradeInfo info) {
        // Inflated with no parent, so the root's XML layout params are not applied before addView.
        TableRow row = (TableRow) inflater.inflate(R.layout.component_trading_post_list_item, null);
        RotatingTextView quantity = (RotatingTextView) row.findViewById(R.id.resource_quantity_value);
        int intQuantity = info.getQuantity();
        // The product type is unboxed here, so a null type throws NullPointerException.
        setQuantityIcon(info.getProductType().intValue(), quantity);
        quantity.setText(NumberFormatter.formatAbbreviated(intQuantity));

        RotatingTextView cost = (RotatingTextView) row.findViewById(R.id.cost_value);
        // The price is turned into a float before grouped formatting, while quantity uses the
        // abbreviated format.
        cost.setText(NumberFormatter.formatGrouped(Float.valueOf(info.getPrice().floatValue())));

        RotatingTextView cart = (RotatingTextView) row.findViewById(R.id.cart_value);
        cart.setText(String.valueOf(info.getCarts()));

        RotatingTextView arrivalTime = (RotatingTextView) row.findViewById(R.id.time_value);
        arrivalTime.setText(String.valueOf(info.getTurns()));
        return row;
    }

    private void setQuantityIcon(int type, TextView view) {
        // The goods icon for the type is placed to the right of the quantity text.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResearchResourceHelper.getGoodsIcon(type), 0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
