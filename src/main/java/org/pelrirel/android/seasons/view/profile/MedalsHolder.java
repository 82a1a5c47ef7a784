/*
 * Shows a row of medal icons inside an inflated container. setMedals clears the container and
 * hides the whole view for a null or empty list. Otherwise it adds one MedalIcon, with a count
 * label and right padding, for each medal ranked 1 to 3. Every constructor inflates the layout, so
 * holder is set before setMedals runs.
 */
package org.pelrirel.android.seasons.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.arena.ArenaResources;
import org.pelrirel.api.seasons.model.Medal;

public class MedalsHolder extends RelativeLayout {
    private ViewGroup holder;

    public MedalsHolder(Context context) {
        this(context, null);
    }

    public MedalsHolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalsHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public MedalsHolder(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.medals_holder_view, this);

        holder = (ViewGroup) findViewById(R.id.medal_holder);
    }

    public void setMedals(List<Medal> medals) {
        // Cleared first, so repeated calls replace the icons instead of appending to them.
        holder.removeAllViews();
        if (medals == null || medals.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            for (Medal medal : medals) {
                // Ranks outside 1 to 3 are skipped; a list holding only such medals leaves the
                // view visible but empty.
                if (medal.getRank() >= 1 && medal.getRank() <= 3) {
                    MedalIcon child = new MedalIcon(getContext());
                    String countText;
                    // A count below 1 gives an empty label, and a count of 3 gives "x3"; Locale.US
                    // keeps the digits ASCII.
                    if (medal.getCount() < 1) {
                        countText = "";
                    } else {
                        countText = String.format(Locale.US, "%s%d", "x", medal.getCount());
                    }
                    child.setMedal(countText, ArenaResources.getRankIcon(medal.getRank()));

                    // dp5 is converted to whole pixels for the current screen density.
                    int rightPadding = getPixelDimension(R.dimen.dp5);
                    child.setPadding(0, 0, rightPadding, 0);
                    holder.addView(child);
                }
            }
        }
    }

    private int getPixelDimension(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }
}
