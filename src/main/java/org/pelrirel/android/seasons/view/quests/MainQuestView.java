/*
 * Shows one quest row, a title plus a claim button, and reports taps to a MainQuestListener. The
 * three constructors chain to the last, which inflates the row layout and looks up its title and
 * button. A caller then calls setQuestTitle and bind. bind stores the listener and the quest, and
 * picks the button's visibility and the title's layout anchor from whether the quest can be
 * claimed.
 */
package org.pelrirel.android.seasons.view.quests;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.api.seasons.model.QuestResponse;

public class MainQuestView extends RelativeLayout {

    public MainQuestView(Context context) {
        this(context, null);
    }

    public MainQuestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainQuestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Set only by bind; while it is null, taps on the row or the button do nothing.
     */
    private MainQuestListener actionListener;

    /**
     * Shared by the row itself and the claim button. Both callbacks receive the quest stored as
     * the button's tag, even when the tap came from the row.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (actionListener != null) {
                // Only the claim button reaches onClaim. Any other tap on the row, such as one on
                // the row background, is reported as onHint.
                if (view.getId() == R.id.button_claim) {
                    actionListener.onClaim(view, (QuestResponse) claimButton.getTag());
                } else {
                    actionListener.onHint(view, (QuestResponse) claimButton.getTag());
                }
            }
        }
    };
    private TextView titleView;
    private Button claimButton;

    private void initViews() {
        inflate(getContext(), R.layout.main_quest_view, this);
        titleView = (TextView) findViewById(R.id.quest_title);
        claimButton = (Button) findViewById(R.id.button_claim);
    }

    public void setQuestTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The row's own click listener is set as well, so a row whose claim button is GONE still
     * reports taps as onHint.
     */
    public void bind(QuestResponse questReward, boolean canClaim, MainQuestListener actionListener) {
        this.actionListener = actionListener;
        setOnClickListener(clickListener);
        claimButton.setVisibility(canClaim ? VISIBLE : GONE);
        claimButton.setOnClickListener(clickListener);
        claimButton.setTag(questReward);
        LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        // The title is laid out left of the claim button when it shows, and otherwise left of the
        // right_arrow view. For example, with canClaim false the title is anchored to right_arrow.
        layoutParams.addRule(RelativeLayout.LEFT_OF, canClaim ? R.id.button_claim : R.id.right_arrow);
    }

    public interface MainQuestListener {

        void onClaim(View view, QuestResponse reward);

        void onHint(View view, QuestResponse reward);
    }
}
