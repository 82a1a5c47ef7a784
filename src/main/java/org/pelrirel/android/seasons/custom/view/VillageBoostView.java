/*
 * An expandable panel listing up to three building boosts, each row showing an icon, building
 * name, turns left and a boost button. The header is a toggle whose checked change calls
 * setExpanded, and setExpanded keeps the toggle in step with the panel. onContainerReady binds a
 * RowHolder per entry of rowIds and collects the dividers, and it must run before setBoosts.
 * setBoosts shows one row per boost, hides the rest and shows dividers only between visible rows.
 * Each boost button uses this view as its click listener, and onContentClicked hands the tagged
 * BoostInfo's type to the OnBoostListener.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;

public class VillageBoostView extends AbstractExpandablePanel implements CompoundButton.OnCheckedChangeListener {

    private ToggleButton showButton;
    private List<RowHolder> rows;
    private List<View> dividers;

    private OnBoostListener boostListener;


    public VillageBoostView(Context context) {
        this(context, null);
    }

    public VillageBoostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VillageBoostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getArrowId() {
        return 0;
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.village_boost_expand_button;
    }

    @Override
    protected int getExpandableContainerLayoutRes() {
        return R.layout.village_boost_view;
    }

    @Override
    protected void onHeaderReady(View headerView) {
        // The listener is attached after the initial setChecked(false), so this setup does not
        // call setExpanded.
        showButton = (ToggleButton) headerView.findViewById(R.id.boot_show_btn);
        showButton.setChecked(false);
        showButton.setOnCheckedChangeListener(this);
    }

    /**
     * Left empty; expansion here follows the toggle's checked state through onCheckedChanged.
     */
    @Override
    protected void bindHeaderClick() {

    }

    @Override
    protected void onContainerReady(View container) {
        //consume every touch inside the container
        container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Rows are kept in rowIds order so that index i in setBoosts matches boost i.
        rows = new ArrayList<>(rowIds.length);
        for (int rowId : rowIds) {
            rows.add(new RowHolder(container.findViewById(rowId), this));
        }
        // Divider k sits between row k and row k+1, which is why setBoosts passes i - 1.
        dividers = new ArrayList<>(dividerIds.length);
        for (int divider : dividerIds) {
            dividers.add(container.findViewById(divider));
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // setChecked notifies only when the state changes, so the toggle → setExpanded →
        // setChecked round ends after one pass.
        super.setExpanded(expanded);
        showButton.setChecked(expanded);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setExpanded(isChecked);
    }

    public void setBoosts(List<BoostInfo> boosts) {
        // Trace with two boosts: row 0 is shown with divider -1 skipped, row 1 is shown with
        // divider 0 visible, and row 2 is hidden with divider 1 gone. Boosts beyond the three rows
        // are ignored, and an empty list hides everything.
        for (int i = 0; i < rows.size(); i++) {
            RowHolder rowHolder = rows.get(i);
            if (i < boosts.size()) {
                rowHolder.show();
                rowHolder.bind(boosts.get(i));
                setDividerVisible(i - 1, true);
            } else {
                setDividerVisible(i - 1, false);
                rowHolder.hide();
            }
        }
    }

    private void setDividerVisible(int index, boolean visible) {
        if (index < 0 || index >= dividers.size()) {
            //there is no divider above the first row
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        dividers.get(index).setVisibility(visibility);
    }

    @Override
    public void onContentClicked(View content) {
        if (content.getId() == R.id.boost_button) {
            // Only buttons already bound by bindButton carry a BoostInfo tag, so a click before
            // binding is ignored.
            if (boostListener != null && content.getTag() instanceof BoostInfo) {
                BoostInfo boostInfo = (BoostInfo) content.getTag();
                boostListener.onBoost(boostInfo.getType());
            }
        }
    }

    public void setOnBoostListener(OnBoostListener boostListener) {
        this.boostListener = boostListener;
    }

    private static class RowHolder {
        final ImageView icon;
        final TextView buildingNameView;
        final TextView turnsLeftView;
        final Button boostButton;
        final View row;

        RowHolder(View row, View.OnClickListener listener) {
            this.row = row;
            icon = (ImageView) row.findViewById(R.id.boost_icon);
            buildingNameView = (TextView) row.findViewById(R.id.boost_building_name_tv);
            turnsLeftView = (TextView) row.findViewById(R.id.boost_turns_left_tv);
            boostButton = (Button) row.findViewById(R.id.boost_button);
            boostButton.setOnClickListener(listener);
        }

        void hide() {
            row.setVisibility(View.GONE);
        }

        void show() {
            row.setVisibility(View.VISIBLE);
        }

        void bind(final BoostInfo info) {
            icon.setImageResource(iconForType(info.getType()));
            buildingNameView.setText(info.getBuildingName());
            bindTurnsLeft(info);
            bindButton(info);
        }

        private void bindTurnsLeft(final BoostInfo info) {
            int turnsLeft = info.getTurnsLeft();
            // Values of 100 or more, and negatives, show an infinity sign: 5 shows "5", while 100
            // or -1 show ∞.
            boolean infinityCase = turnsLeft >= 100 || turnsLeft < 0;
            if (infinityCase) {
                turnsLeftView.setText(String.valueOf('\u221e'));
            } else {
                turnsLeftView.setText(String.valueOf(info.getTurnsLeft()));
            }
        }

        private void bindButton(final BoostInfo info) {
            // The tag lets onContentClicked recover which boost the button belongs to.
            boostButton.setTag(info);
            // Free boosts get the purple background and free label; all others get green and the
            // boost label.
            int backgroundResId = info.isFree() ?
                    R.drawable.selector_purple_button :
                    R.drawable.selector_green_button;
            boostButton.setBackgroundResource(backgroundResId);
            int labelResId = info.isFree() ? R.string.free : R.string.boost_btn;

            boostButton.setText(labelResId);
        }

        /**
         * Type 1 maps to the civil research icon, type 2 to the military one, and any other value
         * to build_icon.
         */
        static int iconForType(int type) {
            switch (type) {
                case 1:
                    return R.drawable.research_civil_icon;
                case 2:
                    return R.drawable.research_millitary_icon;
                default:
                    return R.drawable.build_icon;
            }
        }
    }

    /**
     * Data for one row, passed to setBoosts; its fields are set only by the constructor.
     */
    public static class BoostInfo {
        private int type;
        private String buildingName;
        private int turnsLeft;
        private boolean free;

        public BoostInfo(int type, String buildingName, int turnsLeft, boolean free) {
            this.type = type;
            this.buildingName = buildingName;
            this.turnsLeft = turnsLeft;
            this.free = free;
        }

        public int getType() {
            return type;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public int getTurnsLeft() {
            return turnsLeft;
        }

        public boolean isFree() {
            return free;
        }
    }

    /**
     * The length of this array caps how many boosts setBoosts can show.
     */
    private static final int[] rowIds = {
            R.id.first_row,
            R.id.second_row,
            R.id.third_row,
    };

    private static final int[] dividerIds = {
            R.id.first_divider,
            R.id.second_divider,
    };

    public interface OnBoostListener {
        /**
         * Receives the type of the boost whose button was pressed.
         */
        void onBoost(int type);
    }
}
