/*
 * Shows the alliance research in progress, with a live countdown, above a list of boosts that
 * shorten it, all taken from an AllianceResearchResponse. On each refresh it reads the session
 * value and the cap on usable boosts before the list is rebuilt. It then restarts the countdown
 * from the remaining time minus the time since the response arrived. Tapping a boost's price
 * button sends a shorten request and sets a flag in the arguments. When the countdown ends or the
 * model is missing, the parent fragment is sent back.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.android.seasons.view.buildings.ResearchUtils;
import org.pelrirel.api.seasons.model.AllianceBoostResponse;
import org.pelrirel.api.seasons.model.AllianceResearchResponse;

public class AllianceResearchShortenFragment extends TabListFragment
{
    private TextView researchTitleView;
    private ImageView researchImageView;
    private CountDownTimer countDownTimer;
    private TextView timerView;
    /**
     * The largest boost effect, in hours, that may still be used. Integer.MAX_VALUE means every
     * boost is allowed.
     */
    private int maxShortenHours;
    /**
     * Session value compared with boost prices to pick the colour of the price buttons.
     */
    private int userLevel;

    @Override
    protected void bindItem(View row, int groupPosition, Object item)
    {
        bindBoostItem(row, groupPosition, (AllianceBoostResponse) item);
    }

    @Override
    public RequestHost createController()
    {
        return createAllianceController();
    }

    @Override
    protected Object[] loadItems()
    {
        return getBoostItems();
    }

    @Override
    public void onItemClick(View row, int groupPosition, Object item)
    {
        onBindBoost(row, groupPosition, (AllianceBoostResponse) item);
    }

    @Override
    protected int getHeaderLayoutId()
    {
        return R.layout.view_alliance_research_in_progress;
    }

    @Override
    protected int getItemLayoutId()
    {
        return R.layout.view_alliance_research_shorten;
    }

    @Override
    protected void setupViews(View view)
    {
        super.setupViews(view);
        RelativeLayout listViewHolder = (RelativeLayout) view.findViewById(R.id.listView_holder);
        listViewHolder.setClipChildren(true);
        listViewHolder.setClipToPadding(true);
    }

    @Override
    protected void onHeaderCreated(View view)
    {
        researchTitleView = (TextView) view.findViewById(R.id.research_in_progress__title);
        applyTitleStyle(researchTitleView, 12);
        researchImageView = (ImageView) view.findViewById(R.id.research_in_progress_image);
        timerView = (TextView) view.findViewById(R.id.research_in_progress_timer);
        // The header's own boost button is hidden on this screen.
        view.findViewById(R.id.boost_button).setVisibility(View.GONE);
    }

    @Override
    protected void refreshContent()
    {
        // Without a model there is nothing to show, so the parent is asked to go back.
        if (model == null)
        {
            BaseViewFragment parentFragment = (BaseViewFragment) getParentFragment();
            if (parentFragment != null)
            {
                parentFragment.onBackPressed();
            }
        }
        else
        {
            userLevel = getSessionInfo().getValueTwo();
            // The cap is computed before the list is refreshed, so bindBoostItem reads the current
            // cap and session value whenever rows are bound during the refresh.
            computeMaxShortenHours();
            super.refreshContent();
            refreshResearchView();
        }
    }

    private void computeMaxShortenHours()
    {
        // The first boost longer than the remaining time caps the usable boosts.
        long millisLeft = ((AllianceResearchResponse) model).getMillisLeftForUpgrade();
        maxShortenHours = Integer.MAX_VALUE;
        List<AllianceBoostResponse> boosts = ((AllianceResearchResponse) model).getBoosts();
        // A null boost list leaves the cap unset, as getBoostItems also tolerates one.
        if (boosts == null)
        {
            return;
        }
        for (AllianceBoostResponse boost : boosts)
        {
            int hours = boost.getEffect();
            // The first boost in list order whose effect exceeds the time left sets the cap. For
            // example, with 5 hours left (18,000,000 ms) and boosts of 1, 4 and 8 hours, 1 h and 4
            // h do not exceed it but 8 h (28,800,000 ms) does, so the cap is 8 and all three stay
            // enabled. A 12 h boost listed after them would be disabled.
            if (hours * 60 * 60 * 1000L > millisLeft)
            {
                maxShortenHours = hours;
                break;
            }
        }
    }

    private void refreshResearchView()
    {
        if (model != null)
        {
            hidePreLoader();
            showResearchName((AllianceResearchResponse) model);
            showResearchImage((AllianceResearchResponse) model);
            // The server's remaining time is reduced by the time since the response was received.
            // For example, 90,000 ms left, received 30,000 ms ago, starts a 60,000 ms countdown.
            startCountdown(((AllianceResearchResponse) model).getMillisLeftForUpgrade() - getElapsedSince((AllianceResearchResponse) model));
        }
        else
        {
            onResearchFinished();
        }
    }

    private void startCountdown(long remainingTimeMillis)
    {
        // Any running timer is cancelled first, so repeated refreshes do not leave two timers
        // updating the label.
        cancelCountdown();
        if (remainingTimeMillis > 0)
        {
            countDownTimer = new CountDownTimer(remainingTimeMillis, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    String text = TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished);
                    timerView.setText(text);
                }

                @Override
                public void onFinish()
                {
                    String text = TimeFormatter.formatHoursMinutesSeconds(0L);
                    timerView.setText(text);
                    // Cleared so that a later cancelCountdown does not touch a finished timer.
                    countDownTimer = null;
                    onResearchFinished();
                }
            };
            countDownTimer.start();
        }
        else
        {
            // If the time is already used up, the research view ends at once.
            onResearchFinished();
        }
    }

    public long getElapsedSince(AllianceResearchResponse nextUpgradeResponse)
    {
        // Uses SystemClock.elapsedRealtime, so the response time must come from the same clock for
        // the difference to mean anything.
        return SystemClock.elapsedRealtime() - nextUpgradeResponse.getResponseTime();
    }

    private void cancelCountdown()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }

    private void showResearchName(AllianceResearchResponse nextUpgradeResponse)
    {
        final String name = nextUpgradeResponse.getData().getName();
        int level = nextUpgradeResponse.getData().getLevel();
        researchTitleView.setText(name + " " + level);
    }

    private void showResearchImage(AllianceResearchResponse nextUpgradeResponse)
    {
        String image = nextUpgradeResponse.getData().getType();
        researchImageView.setImageResource(ResearchUtils.getResearchIcon(image));
    }

    /**
     * Clicking a row does nothing; shortening is handled by the price button's click listener.
     */
    public void onBindBoost(View row, int groupPosition, AllianceBoostResponse item)
    {
    }

    /**
     * Copies the boosts into an array in list order. Returns null when there is no model or no
     * boost list.
     */
    protected AllianceBoostResponse[] getBoostItems()
    {
        AllianceBoostResponse[] items = null;
        if (model != null && ((AllianceResearchResponse) model).getBoosts() != null)
        {
            List<AllianceBoostResponse> boosterItems = ((AllianceResearchResponse) model).getBoosts();
            items = new AllianceBoostResponse[boosterItems.size()];
            for (int i = 0; i < boosterItems.size(); i++)
            {
                items[i] = boosterItems.get(i);
            }
        }
        return items;
    }

    protected void bindBoostItem(View row, int groupPosition, AllianceBoostResponse item)
    {
        TextView shortenText = (TextView) row.findViewById(R.id.shorten_text);
        shortenText.setText(getString(R.string.alliance_research_shorten_format, String.valueOf(item.getEffect())));
        Button shortenButton = (Button) row.findViewById(R.id.shorten_button);
        shortenButton.setTag(item);
        shortenButton.setText(NumberFormatter.formatGrouped(item.getPrice()));
        shortenButton.setOnClickListener(this);
        // A boost is usable only if its effect does not exceed the cap from
        // computeMaxShortenHours.
        shortenButton.setEnabled(maxShortenHours >= item.getEffect());
        // The price is compared with the diamond balance. Price only sets the text colour and does
        // not disable the button.
        if (userLevel >= item.getPrice())
        {
            shortenButton.setTextColor(resolveColor(R.color.TextColorDark));
        }
        else
        {
            shortenButton.setTextColor(resolveColor(R.color.TextColorNegative));
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
        case R.id.shorten_button:
            onShortenClicked(v);
            break;
        }
    }

    private void onShortenClicked(View v)
    {
        // The boost comes from the tag set on the button in bindBoostItem.
        AllianceBoostResponse boost = (AllianceBoostResponse) v.getTag();
        int price = boost.getPrice();
        if (checkRequirement(price))
        {
            Bundle arguments = getArguments();
            // The researchTimeReduced argument is set before the shorten request goes out, and
            // only when checkRequirement accepts the price.
            arguments.putBoolean("researchTimeReduced", true);
            ((AllianceController2) controller).shortenResearch(boost.getEffect(), ((AllianceResearchResponse) model).getData().getType());
            reduceResearchTime(price);
        }
    }

    private void reduceResearchTime(int gold)
    {
        // Shows a notice for the price paid, using the same key for both notice identifiers.
        showNotice(gold, "reduceAllianceResearch", "reduceAllianceResearch");
    }

    /**
     * Sets the startedResearch argument and navigates back through the parent. With no parent
     * fragment, nothing happens.
     */
    private void onResearchFinished()
    {
        BaseViewFragment parentFragment = (BaseViewFragment) getParentFragment();
        if (parentFragment != null)
        {
            getArguments().putBoolean("startedResearch", true);
            parentFragment.onBackPressed();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops the timer so that onTick no longer writes to a destroyed view.
        cancelCountdown();
    }

    public AllianceController2 createAllianceController()
    {
        return new AllianceController2();
    }

    @Override
    public boolean isSubviewOpen()
    {
        return true;
    }
}
