/*
 * Holds the views shared by every leaderboard row and fills them from a LeaderboardItem: the rank
 * number with a medal for the top three, the name, an abbreviated score and an up or down trend
 * arrow. Subclasses must assign the protected view fields in their constructors before the first
 * bind. The adapter calls setHighlighted separately to tint the whole row.
 */
package org.pelrirel.android.seasons.view.leaderboards.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.adapter.ItemAdapter;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.api.seasons.model.LeaderboardItem;

public class BaseRow extends ItemAdapter {

    protected TextView rankText;
    protected ImageView rankImage;
    protected TextView nameText;
    protected TextView scoreText;
    protected View rowView;
    protected ImageView arrowImage;

    @Override
    public void bind(Object item) {
        bindItem((LeaderboardItem) item);
    }

    public BaseRow(View view) {
        // The view fields are still null after this call and stay so until a subclass constructor
        // assigns them.
        super(view, true);
    }

    public void bindItem(LeaderboardItem item) {
        setRank(item.getRank());
        nameText.setText(item.getName());
        String score = NumberFormatter.formatAbbreviated(item.getValue());
        scoreText.setText(score);
        int arrow = arrowDrawable(item.getChange());
        arrowImage.setImageResource(arrow);
    }

    private void setRank(int rank) {
        rankText.setText(String.valueOf(rank));
        int imageRes = rankDrawable(rank);
        // rankDrawable returns 0 for any rank outside 1 to 3, so rank 4 and above, as well as 0 or
        // a negative rank, hide the medal and show only the number.
        if (imageRes != 0) {
            rankImage.setImageResource(imageRes);
            rankImage.setVisibility(View.VISIBLE);
        } else {
            rankImage.setVisibility(View.GONE);
        }
    }

    public void setHighlighted(boolean highlight) {
        int color = highlight
                ? R.color.DistinguishInLeaderboard
                : R.color.Transperant;
        // The color resource is resolved through the row's own context. Falling back to the
        // transparent color clears a highlight left on the row from an earlier bind.
        rowView.setBackgroundColor(ContextCompat.getColor(rowView.getContext(), color));
    }

    private static int rankDrawable(int rank) {
        int drawable;
        switch (rank) {
            case 1:
                drawable = R.drawable.ranking_1st_place;
                break;
            case 2:
                drawable = R.drawable.ranking_2nd_place;
                break;
            case 3:
                drawable = R.drawable.ranking_3th_place;
                break;
            default:
                drawable = 0;
        }
        return drawable;
    }

    private static int arrowDrawable(int state) {
        int image;
        // Only the sign of the change matters: +5 and +1 both give the up arrow, and -3 gives the
        // down arrow.
        if (state > 0)
            image = R.drawable.arrow_up_20x30;
        else if (state < 0)
            image = R.drawable.arrow_down_20x30;
        else
            image = 0; // no arrows at all
        return image;
    }

}
