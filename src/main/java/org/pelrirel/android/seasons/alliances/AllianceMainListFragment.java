/*
 * Shows the main menu of the player's alliance as a list of integer action codes, built from the
 * AllianceResponse held in model. loadItems produces the codes, bindItem turns each code into a
 * row through a cached ViewHolder, and onItemClick sends a tapped code to an AllianceController2
 * screen. Code 5 stands for a running election: its row counts down the time left to vote, and
 * when that reaches zero the election is removed from the model and its results are opened. A
 * roster of members is rebuilt on each refresh and is used only to work out the flag passed when
 * the rules are opened. The binding and action paths cast model to AllianceResponse, so they
 * assume a response has already been loaded.
 */
package org.pelrirel.android.seasons.alliances;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.TabListFragment;
import org.pelrirel.api.seasons.model.AllianceElectionResponse;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;

public class AllianceMainListFragment extends TabListFragment {
    /**
     * Roster kept in the order leader, generals, members, awaiting members and refilled in place
     * by rebuildMembers; openRules searches it by account id.
     */
    private ArrayList<AllianceMemberResponse> members;
    /**
     * Read from the opened_from_search argument in setupViews; it decides whether back dismisses
     * this view or takes the default path.
     */
    private boolean openedFromSearch;
    /**
     * The single election timer; startCountdown cancels the previous one before creating another,
     * and releaseResources cancels it.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void bindItem(View view, int position, Object item) {
        // Items are the Integer action codes from buildActions, so the cast holds for every row.
        bindAllianceItem(view, position, (Integer) item);
    }

    @Override
    public RequestHost createController() {
        return createPresenter();
    }

    @Override
    protected Object[] loadItems() {
        return buildActions();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onItemAction(view, position, (Integer) item);
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        RelativeLayout holder = (RelativeLayout) v.findViewById(R.id.listView_holder);
        holder.setClipChildren(true);
        holder.setClipToPadding(true);
        getDialogFragment().setHasAlliance(true);
        // getArguments() must be non-null here because the boolean is read without a check; a
        // missing key reads as false.
        openedFromSearch = getArguments().getBoolean("opened_from_search");
        // Created empty so that openRules can search it before any response arrives.
        members = new ArrayList<>();
    }

    /**
     * Handles a tapped action code; any code outside 0 to 5 falls through the switch and does
     * nothing. Code 4 opens the profile and code 5 the election overview, matching the titles in
     * ViewHolder.getTitleRes.
     */
    public void onItemAction(View view, int position, Integer item) {
        AllianceController2 controller = (AllianceController2) this.controller;
        switch (item) {
            case 0:
                controller.openAllianceWithBundle((AllianceResponse) model, new Bundle());
                break;
            case 1:
                controller.openAllianceSettings((AllianceResponse) model);
                break;
            case 2:
                // The flag passed to openTribune is whether the current user leads this alliance.
                boolean canOpenTribune = AllianceUtils.isCurrentUserLeader((AllianceResponse) model);
                controller.openTribune(canOpenTribune);
                break;
            case 3:
                openRules();
                break;
            case 4:
                controller.openAllianceProfile((AllianceResponse) model);
                break;
            case 5:
                controller.openAllianceOverview((AllianceResponse) model);
                break;
        }
    }

    private void openRules() {
        boolean acceptedRules =false;
        // The current account is looked up in the roster built by refreshContent; if it is absent,
        // for example before the first response, acceptedRules stays false.
        AllianceMemberResponse member = AllianceUtils.findMemberByKey(AccountSession.getAccountId(), members);
        if (member != null) {
            int position = member.getPosition();
            // Only positions 1 and 2 give true, so a leader or general counts as accepted, while
            // position 0, 3 or 4 gives false.
            acceptedRules = position <= 2 && position > 0;
        }
        AllianceController2 controller = (AllianceController2) this.controller;
        controller.openAllianceRules((AllianceResponse) model, acceptedRules);
    }

    /**
     * Clears and refills the same list in the order leader, generals, members, awaiting members,
     * skipping any part that is null so that no null entry is added.
     */
    private void rebuildMembers() {
        members.clear();
        if (((AllianceResponse) model).getLeader() != null)
            members.add(((AllianceResponse) model).getLeader());

        if (((AllianceResponse) model).getGenerals() != null)
            members.addAll(((AllianceResponse) model).getGenerals());

        if (((AllianceResponse) model).getMembers() != null)
            members.addAll(((AllianceResponse) model).getMembers());

        if (((AllianceResponse) model).getAwaitingMembers() != null)
            members.addAll(((AllianceResponse) model).getAwaitingMembers());
    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        // The roster is only rebuilt once a response exists, so openRules sees an empty list
        // until then.
        if (model != null) {
            rebuildMembers();
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_alliance_main_list_item;
    }

    /**
     * Builds codes 0 to 4 in order and puts 5 in front when the model reports an active election
     * that is also present: with an election the result is [5, 0, 1, 2, 3, 4], otherwise [0, 1, 2,
     * 3, 4]. Code 4 therefore always comes last.
     */
    protected Integer[] buildActions() {
        int actionsCount = 5;
        ArrayList<Integer> actions = new ArrayList<>();
        for (int i = 0; i < actionsCount; ++i) {
            actions.add(i);
        }
        // a running election is shown as the first entry
        if (((AllianceResponse) model).getHasActiveElection() && ((AllianceResponse) model).getElection() != null) {
            actions.add(0, 5);
        }
        return actions.toArray(new Integer[actions.size()]);
    }


    protected void bindAllianceItem(View view, int position, Integer item) {
        ViewHolder holder = getViewHolder(view);
        // Only the first row gets top padding, whichever code it holds.
        holder.setItemPadding(position == 0);
        holder.bindTitle(item);
        // Code 4 is always the last entry from buildActions, so hiding its separator leaves none
        // under the list's final row.
        holder.setSeparatorVisible(item != 4);
        // The countdown starts only while the election still reports time left. Otherwise any
        // timer left on this reused row is cancelled before a static description is written, and a
        // code 5 row without time left takes the default description branch.
        if (item == 5 && ((AllianceResponse) model).getElection() != null
                && ((AllianceResponse) model).getElection().getMillisToVoteEnd() > 0L) {
            startCountdown(holder.descriptionView);
        } else {
            cancelCountdown(holder.descriptionView);
            holder.setDescription(getItemDescription(item));

        }
    }

    private void cancelCountdown(TextView descriptionView) {
        // The timer is found through the description view's tag, where startCountdown stores it;
        // the tag is cleared before cancelling so that a later rebind does not find it again.
        if (descriptionView.getTag() instanceof CountDownTimer) {
            CountDownTimer timer = (CountDownTimer) descriptionView.getTag();
            descriptionView.setTag(null);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    private void startCountdown(final TextView textView) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Remaining time subtracts the time elapsed since the response from the response's millis
        // to vote end: with 90000 ms to vote end and 30000 ms elapsed, the timer runs for 60000 ms
        // and ticks every second.
        long duration = ((AllianceResponse) model).getElection().getMillisToVoteEnd() - getElapsedTime();
        if (duration > 0L) {
            countDownTimer = new CountDownTimer(duration, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    textView.setText(TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    clearElection();
                }
            }.start();
            // Tagging the view with the timer lets cancelCountdown stop it when the row is later
            // bound to another code.
            textView.setTag(countDownTimer);
        } else {
            // If the time ran out between the response and binding, the election is cleared at
            // once and no timer is started.
            clearElection();
        }
    }

    /**
     * Removes the election from the model and clears the active flag, so a later buildActions no
     * longer lists code 5, then blocks input and opens the results screen.
     */
    private void clearElection() {
        ((AllianceResponse) model).setElection((AllianceElectionResponse) null);
        ((AllianceResponse) model).setHasActiveElection(false);
        disableInput();
        ((AllianceController2)controller).openElectionResults((AllianceResponse) model, 0);

    }

    private ViewHolder getViewHolder(View v) {
        // The holder is cached on the row under R.id.view_holder, so the view lookups and the
        // title style run once per row view.
        ViewHolder viewHolder = (ViewHolder) v.getTag(R.id.view_holder);
        if (viewHolder == null) {
            viewHolder = new ViewHolder(v);
            applyTitleStyle(viewHolder.titleView, 12);
            v.setTag(R.id.view_holder, viewHolder);
        }
        return viewHolder;
    }

    /**
     * The parameter is an action code, not a list position. Code 3 maps the alliance's entry
     * restriction to a join type label, and code 4 or any other value shows the leader label
     * followed by the leader's name.
     */
    private String getItemDescription(int position) {
        String description;
        switch (position) {
            case 0:
                description = LocaleManager.format(getString(R.string.alliance_members_count),
                        ((AllianceResponse) model).getMembersCount(),
                        ((AllianceResponse) model).getMaxMembersCount());
                break;
            case 1:
                description = getString(R.string.donate_resources);
                break;
            case 2:
                description = getString(R.string.alliance_tribune_description);
                break;
            case 3:
                description = getString(AllianceJoinType.fromId(((AllianceResponse) model).getAlliance().getEntryRestriction()).getLabelResId());
                break;
            default:
                description = LocaleManager.format("%s %s",
                        getString(R.string.position_leader),
                        ((AllianceResponse) model).getLeader().getName());
                break;
        }
        return description;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    public AllianceController2 createPresenter() {
        return new AllianceController2();
    }

    @Override
    public boolean isSubviewOpen() {
        return false;
    }

    /**
     * Caches the subviews of one row and maps action codes to title and icon resources.
     */
    private static class ViewHolder {
        private final View itemView;
        private final TextView titleView;
        private final ImageView iconView;
        private final TextView descriptionView;
        private final ImageView separatorView;

        ViewHolder(View v) {
            itemView = v.findViewById(R.id.item);
            titleView = (TextView) v.findViewById(R.id.title);
            iconView = (ImageView) v.findViewById(R.id.image);
            descriptionView = (TextView) v.findViewById(R.id.description);
            separatorView = (ImageView) v.findViewById(R.id.separator);
        }

        void setItemPadding(boolean firstItem) {
            // Both padding sizes are read from dimension resources on every call.
            int paddingLeftRight = itemView.getResources().getDimensionPixelSize(R.dimen.dp5);
            int paddingTop = itemView.getResources().getDimensionPixelSize(R.dimen.dp7);
            if (firstItem) {
                itemView.setPadding(paddingLeftRight, paddingTop, paddingLeftRight, 0);
            } else {
                itemView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
            }
        }

        void bindTitle(int action) {
            titleView.setText(getTitleRes(action));
            iconView.setImageResource(getIconRes(action));
        }

        void setDescription(String description) {
            descriptionView.setText(description);
        }

        void setSeparatorVisible(boolean visible) {
            // INVISIBLE keeps the separator's space, so rows with and without a visible separator
            // lay out the same.
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            separatorView.setVisibility(visibility);
        }

        /**
         * Code 5 is the vote title; code 4 and any unknown code fall to the profile title.
         */
        private static int getTitleRes(int action) {
            int title;
            switch (action) {
                case 0:
                    title = R.string.alliance_members;
                    break;
                case 1:
                    title = R.string.alliance_treasury;
                    break;
                case 2:
                    title = R.string.alliance_tribune;
                    break;
                case 3:
                    title = R.string.alliance_administration;
                    break;
                case 5:
                    title = R.string.vote_title;
                    break;
                default:
                    title = R.string.profile;
                    break;
            }
            return title;
        }

        /**
         * Uses the same code mapping as getTitleRes, so a row's icon always matches its title.
         */
        private static int getIconRes(int action) {
            int icon;
            switch (action) {
                case 0:
                    icon = R.drawable.members_icon;
                    break;
                case 1:
                    icon = R.drawable.treasury_icon;
                    break;
                case 2:
                    icon = R.drawable.tribune_icon;
                    break;
                case 3:
                    icon = R.drawable.administration_icon;
                    break;
                case 5:
                    icon = R.drawable.elections;
                    break;
                default:
                    icon = R.drawable.alliance_profile_icon;
                    break;
            }
            return icon;
        }
    }

    @Override
    public void onBackPressed() {
        // When the list was opened from search, back closes this view directly instead of taking
        // the default handling.
        if (openedFromSearch) {
            dismissView();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void releaseResources() {
        // Because startCountdown cancels each earlier timer, the field holds the only one that can
        // still be running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.releaseResources();
    }

    public Long getElapsedTime() {
        // Time since the response is measured with elapsedRealtime, so getResponseTime must be on
        // that same clock for the difference to be meaningful.
        return SystemClock.elapsedRealtime() - ((AllianceResponse) model).getResponseTime();
    }
}
