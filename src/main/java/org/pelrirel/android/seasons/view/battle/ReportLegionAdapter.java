/*
 * Renders one row per ReportLegion in a battle report, backed by its own legions list rather than
 * the ArrayAdapter's items. getView inflates or reuses a row, sets the unit and rank images, greys
 * out defeated units and marks level-ups. It also shows units lost as a negative number and shows
 * or hides the military tradition badge. The killed label's gravity and padding are captured from
 * freshly inflated rows and reapplied when a reused row needs the badge.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.api.client.util.ArrayMap;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.ReportLegion;

public class ReportLegionAdapter extends ArrayAdapter<ArrayMap<String, Object>> {
    /**
     * The count and the row content come from this list; the superclass is given no items.
     */
    private final List<ReportLegion> legions;
    private final LayoutInflater inflater;
    /**
     * Overwritten by each fresh inflation, and every row inflates the same layout, so the captured
     * values stay the same.
     */
    private int killedGravity;
    private int[] killedPadding;

    public ReportLegionAdapter(Context con, List<ReportLegion> legions) {
        super(con, 0);
        this.legions = legions;
        inflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Overrides the superclass count, which would otherwise be empty, so that every legion
        // gets a row.
        return legions.size();
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        View view = convert;
        // Only a freshly inflated row still holds the layout's original gravity and padding, so
        // they are captured before any row is changed below.
        if (view == null) {
            final int layout = R.layout.report_legion;
            view = inflater.inflate(layout, parent, false);
            TextView fresh = (TextView) view.findViewById(R.id.tv_killed);
            killedGravity = fresh.getGravity();
            killedPadding = new int[]{fresh.getPaddingLeft(), fresh.getPaddingTop(),
                    fresh.getPaddingRight(), fresh.getPaddingBottom()};
        }

        ImageView img = (ImageView) view.findViewById(R.id.img_legion);
        int drawable = UnitResources.getUnitDrawable(legions.get(position).getUnitType(),
                UnitResources.Team.BLUE, legions.get(position).getTier());
        img.setImageResource(drawable);

        ImageView rankImg = (ImageView) view.findViewById(R.id.img_legion_rank);
        int rank = UnitResources.getRankDrawable(legions.get(position).getLevel());
        rankImg.setImageResource(rank);
        rankImg.setVisibility(View.VISIBLE);

        float saturation;
        ImageView dead = (ImageView) view.findViewById(R.id.img_dead);
        // Defeat takes priority over level-up: a defeated unit that also gained a level shows the
        // skull and zero saturation, which renders it fully grey.
        if (legions.get(position).getDefeated()) {
            saturation = 0;
            dead.setImageResource(R.drawable.skull_big);
        } else if (legions.get(position).getLevel() > legions.get(position).getPreBattleLevel()) {
            saturation = 1;
            dead.setImageResource(R.drawable.level_up);
        } else {
            saturation = 1;
            // Resource 0 clears any marker left behind by a reused row.
            dead.setImageResource(0);
        }
        img.setColorFilter(createSaturationFilter(saturation));

        TextView killed = (TextView) view.findViewById(R.id.tv_killed);
        // Units lost are negated for display, so 5 lost shows -5, and zero uses the zero_killed
        // string instead.
        int legKilled = (legions.get(position).getUnitsLost()) * -1;
        if (legKilled != 0) {
            killed.setText(String.valueOf(legKilled));
        } else {
            killed.setText(getContext().getString(R.string.zero_killed));
        }
        killed.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.TextColorWhite));

        int militaryTraditionBonus = legions.get(position).getMilitaryTradition();
        TextView nstMonument = (TextView) view.findViewById(R.id.military_tradition_circle);
        // The military tradition badge is hidden at zero or below, and the killed text is then
        // centred without padding. The other branch restores the visibility, gravity and padding
        // that the layout gives a freshly inflated row.
        if (militaryTraditionBonus <= 0) {
            nstMonument.setVisibility(View.GONE);
            killed.setGravity(Gravity.CENTER);
            killed.setPadding(0,0,0,0);
        } else {
            nstMonument.setVisibility(View.VISIBLE);
            killed.setGravity(killedGravity);
            killed.setPadding(killedPadding[0], killedPadding[1], killedPadding[2], killedPadding[3]);
            nstMonument.setText(String.valueOf(militaryTraditionBonus));
            UnitResources.setFittingTextSize(nstMonument);
        }
        return view;
    }

    private ColorMatrixColorFilter createSaturationFilter(float saturationLevel) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturationLevel);
        return new ColorMatrixColorFilter(matrix);
    }
}
