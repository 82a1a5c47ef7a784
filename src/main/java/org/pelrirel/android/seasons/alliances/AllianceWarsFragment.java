/*
 * Shows an alliance's war history as an expandable list: a header row with a rules icon, the
 * running war if there is one, and the finished wars with scores, rewards and a ranked participant
 * list. The fragment takes an AllianceWarsReportResponse as its model, builds a fresh WarsAdapter
 * on each refreshContent and expands every group. The adapter maps group and child positions to
 * row types and binds report fields into recycled views. Taps inside rows go to the adapter's own
 * click handler, which forwards enemy, info and collect events to listeners the fragment installs;
 * those listeners call the AllianceController2 from createController. The search button either
 * opens war status or starts an attack, depending on whether the model holds an active war.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.support.v4.util.Pools;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.RewardsContainer;
import org.pelrirel.android.seasons.custom.widget.AnimatedExpandableListView;
import org.pelrirel.android.seasons.dialog.ScrollableMessageDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.AllianceWarParticipantItem;
import org.pelrirel.api.seasons.model.AllianceWarReport;
import org.pelrirel.api.seasons.model.AllianceWarsReportResponse;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.GameStateResponse;

/**
 * Tab screen that casts its controller field to AllianceController2 and its model field to
 * AllianceWarsReportResponse throughout, so both must hold those types whenever a callback runs.
 */
public class AllianceWarsFragment extends TabViewLayout
{
    /**
     * Hidden when the active war's time has run out; otherwise its label and action depend on
     * whether an active war exists.
     */
    private Button searchButton;
    private AnimatedExpandableListView expandableList;
    /**
     * Replaced by a new instance on every refreshContent, so expanded participant lists reset at
     * that point.
     */
    private WarsAdapter warsAdapter;

    /**
     * Raised when the header row's icon is tapped; the fragment answers with the war rules dialog.
     */
    interface WarInfoListener
    {
        void onInfoClick();
    }

    /**
     * Receives the alliance key stored in the tag of the enemy alliance name view.
     */
    interface EnemyClickListener
    {
        void onEnemyClick(String allianceKey);
    }

    /**
     * Receives the finished war's key and its index in the finished wars list.
     */
    interface WarCollectListener
    {
        void onCollectClick(String allianceKey, int position);
    }

    @Override
    public RequestHost createController()
    {
        // The casts of controller to AllianceController2 elsewhere in this class rely on this
        // method supplying that type.
        return createAllianceController();
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.war_history_layout;
    }

    public AllianceController2 createAllianceController()
    {
        return new AllianceController2();
    }

    @Override
    protected boolean hasUpButton()
    {
        return true;
    }

    @Override
    protected void setupViews(View view)
    {
        expandableList = (AnimatedExpandableListView) view.findViewById(R.id.exp_list_view);
        // Replaces the list's default group toggling with animated expand and collapse; returning
        // true consumes the click so the group is not toggled a second time.
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()

        {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int pos, long id)
            {
                if (expandableList.isGroupExpanded(pos))
                    expandableList.collapseGroupAnimated(pos);
                else
                    expandableList.expandGroupAnimated(pos);

                return true;
            }
        });
        searchButton = (Button) view.findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        resetScroll();
        containerView.setBackgroundResource(R.drawable.alliance_background_gradient);
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        switch (view.getId())
        {
            case R.id.search:
                // With no model or no active war, the button opens the alliances war can be declared
                // on. During an active war, the same button starts an attack.
                if (model == null || ((AllianceWarsReportResponse) model).getActiveWarReport() == null)
                {
                    ((AllianceController2) controller).openAllianceWarStatus();
                } else
                {
                    attackAlliance();
                }
                break;
        }
    }

    @Override
    protected void refreshContent()
    {
        // Without a report nothing can be shown, so the screen reports a problem and leaves.
        if (model == null)
        {
            showToast(R.string.probem_occurred);
            onBackPressed();
        } else
        {
            // A new adapter picks up the current model, and attaching it drops the old adapter
            // together with its expanded participant keys.
            warsAdapter = createAdapter();
            expandableList.setAdapter(warsAdapter);

            // Every group starts expanded without animation, so the header, the active war and the
            // finished wars are all visible at once.
            for (int i = 0; i < warsAdapter.getGroupCount(); i++)
            {
                expandableList.expandGroup(i);
            }

            // Shown first; it is hidden or relabelled below only when an active war exists.
            searchButton.setVisibility(View.VISIBLE);

            AllianceWarReport report = ((AllianceWarsReportResponse) model).getActiveWarReport();

            if (report != null)
            {
                // A running war with zero or negative time left is being processed, so attacking
                // is not offered; a positive value relabels the button for the attack path in
                // onClick.
                if (report.getTimeLeft() <= 0)
                {
                    searchButton.setVisibility(View.GONE);
                } else
                {
                    searchButton.setText(R.string.attack);
                }
            }
        }
    }

    private WarsAdapter createAdapter()
    {
        // Each listener below runs on the fragment, so it reads the fragment's model and
        // controller at click time rather than the adapter's reference to the response.
        WarsAdapter warsAdapter = new WarsAdapter((AllianceWarsReportResponse)model, getActivity());

        warsAdapter.setEnemyClickListener(new EnemyClickListener()
        {
            @Override
            public void onEnemyClick(String allianceKey)
            {
                // Input is disabled before the controller opens the enemy alliance's status
                // screen.
                disableInput();
                ((AllianceController2)controller).openAllianceStatus(allianceKey);
            }
        });
        warsAdapter.setInfoListener(new WarInfoListener()
        {
            @Override
            public void onInfoClick()
            {
                disableInput();

                String title = getString(R.string.war_info_title);
                // The unformatted rules text is the fallback if reading the model values or
                // formatting the string fails.
                String message = getString(R.string.war_rules);
                try
                {
                    String alliance1 = ((AllianceWarsReportResponse)model).getHoursNewAllianceCantAttack();

                    String alliance2 = ((AllianceWarsReportResponse)model).getHoursToAttackTheSameAlliance();

                    String loses = ((AllianceWarsReportResponse)model).getWinnerPercentResources();
                    String minPlayers = ((AllianceWarsReportResponse)model).getMinMembersToDeclareWar();
                    String warHours = ((AllianceWarsReportResponse)model).getTopPlayersToWinRewards();

                    // The five model values fill the rules string's placeholders in this order;
                    // any exception above leaves the unformatted message in place.
                    message = getString(R.string.war_rules, alliance1, alliance2, loses, minPlayers, warHours);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                ScrollableMessageDialog dialog = ScrollableMessageDialog.newInstance(title, message);
                dialog.show(getChildFragmentManager(), "INFO DIALOG");
            }
        });

        warsAdapter.setCollectListener(new WarCollectListener()
        {
            @Override
            public void onCollectClick(String allianceKey, int position)
            {
                disableInput();
                AllianceController2 allianceController = (AllianceController2) controller;
                // The controller gets the war key, the whole response and the index into the
                // finished wars list.
                allianceController.collectWarReward(allianceKey, (AllianceWarsReportResponse)model, position);
                // The parent tabs' reward badge is cleared as soon as the collect request has been
                // handed to the controller.
                setRewardNotification(false);
            }
        });

        return warsAdapter;
    }

    /**
     * The parent fragment must be an AllianceTabsFragment; the cast fails otherwise.
     */
    public void setRewardNotification(boolean show)
    {
        ((AllianceTabsFragment) getParentFragment()).setHasRewardNotification(show);
    }

    @Override
    protected String getTitleText()
    {
        return getString(R.string.wars);
    }

    /**
     * Maps the response onto at most three groups and binds each report into rows. It is also the
     * click listener for the views it binds and tells them apart by view id.
     */
    public static class WarsAdapter extends AnimatedExpandableListView.BaseExpandableAdapter implements View.OnClickListener
    {
        private AllianceWarsReportResponse warsResponse;
        private LayoutInflater inflater;
        private Context context;

        /**
         * War keys whose participant list is shown in full instead of only the top five; keys are
         * only ever added for this adapter's lifetime.
         */
        private Set<String> expandedKeys;
        /**
         * Holds participant rows detached from a participants container so that the next bind can
         * reuse them before inflating new ones.
         */
        private Pools.Pool<View> viewCache;

        /**
         * Set by the fragment after construction; each click path checks its listener for null.
         */
        private  WarInfoListener infoListener;
        private EnemyClickListener enemyListener;
        private WarCollectListener collectListener;

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            // Returns null for the header child, whose type has no report.
            return getReport(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return getGroupTitle(groupPosition);
        }


        WarsAdapter(AllianceWarsReportResponse response, Context ctx)
        {
            warsResponse = response;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = ctx;
            expandedKeys = new HashSet<String>();
            viewCache = new Pools.SimplePool<>(50);  // Pool of up to 50 recycled participant views
        }

        //region Structure
        @Override
        public int getGroupCount()
        {
            // Group 0 is the header whenever a response exists, plus one group each for a non-null
            // active war and a non-null finished list. Example: an active war plus a finished list
            // gives 3 groups, a finished list alone gives 2, and neither gives 1.
            return warsResponse == null ? 0 : 1 + (warsResponse.getActiveWarReport() == null ? 0 : 1) + (warsResponse.getPastWarReports() == null ? 0 : 1);
        }

        /**
         * Child counts must agree with getGroupCount and getAnimatedChildType. With an active war,
         * group 1 holds one child and group 2 the finished wars. Without one, the finished wars
         * shift up to group 1.
         */
        @Override
        public int getAnimatedChildrenCount(int groupPosition)
        {
            int count = 0;

            if (warsResponse != null)
            {
                if (groupPosition == 0)
                {
                    // The header group holds a single title row with the info icon.
                    count = 1;
                } else if(warsResponse.getActiveWarReport() != null && groupPosition == 1)
                {
                    count = 1;
                } else if (warsResponse.getActiveWarReport() == null && groupPosition == 1)
                {
                    // This branch does not check getPastWarReports() for null. With no active war,
                    // group 1 exists only when the list is non-null, so getGroupCount keeps this
                    // path reachable only then.
                    count = warsResponse.getPastWarReports().size();
                } else if (groupPosition == 2 && warsResponse.getPastWarReports() != null)
                {
                    count = warsResponse.getPastWarReports().size();
                }
            }

            return count;
        }

        public String getGroupTitle(int groupPosition)
        {
            String title = "";

            // Group 0 also falls through to the finished wars title, but its blank group view
            // never shows it.
            if (warsResponse.getActiveWarReport() != null && groupPosition == 1)
            {
                title = getText(R.string.active_war);
            } else
            {
                title = getText(R.string.finished_wars);
            }

            return title;
        }

        public AllianceWarReport getReport(int groupPosition, int childPosition)
        {
            AllianceWarReport report = null;
            // Resolves the report through the child type, so group 0 yields null and finished wars
            // are indexed by childPosition.
            int type = getAnimatedChildType(groupPosition, childPosition);

            switch (type)
            {
                case 1:
                    report = warsResponse.getActiveWarReport();
                    break;

                case 2:
                    report = warsResponse.getPastWarReports().get(childPosition);
                    break;
            }

            return report;
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            // Groups 1 and 2 share id 1 because the id is only the group type.
            return getGroupType(groupPosition);
        }

        @Override
        public int getGroupType(int groupPosition)
        {
            // Type 0 is the header group with a blank view; every other group uses the title
            // layout, which makes two group types in all.
            return groupPosition == 0 ? 0 : 1;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            // Child ids repeat across finished wars because they are only the child type.
            return getAnimatedChildType(groupPosition, childPosition);
        }

        @Override
        public int getGroupTypeCount()
        {
            return 2;
        }

        @Override
        public int getAnimatedChildTypeCount()
        {
            // Types 0 to 2: header row, running war, finished war.
            return 3;
        }

        @Override
        public int getAnimatedChildType(int groupPosition, int childPosition)
        {
            // Example with an active war: group 1 gives type 1 and group 2 gives type 2. Without
            // one, group 1 gives type 2 because the finished wars have moved up.
            if (groupPosition == 0) return 0;

            if (warsResponse.getActiveWarReport() == null || groupPosition != 1)
            {
                return 2;
            }

            return 1; // Fight running
        }
        //endregion

        //region Views
        @Override
        public boolean hasStableIds()
        {
            return false;
        }

        @Override
        public View getGroupView(int position, boolean isExpanded, View convertView, ViewGroup parent)
        {
            int type = getGroupType(position);

            if (type == 0)
            {
                // The header group shows an empty View, so only its child row with the info icon
                // is visible.
                if (convertView == null)
                {
                    convertView = new View(context);
                }
            } else
            {
                if (convertView == null)
                {
                    convertView = inflater.inflate(R.layout.war_history_group_title, parent, false);
                }

                TextView title = (TextView) convertView.findViewById(R.id.title);
                title.setText(getGroupTitle(position));

                ImageView indicator = (ImageView) convertView.findViewById(R.id.expand_indicator);

                // The arrow points up for an expanded group and down for a collapsed one.
                if (isExpanded)
                {
                    indicator.setImageResource(R.drawable.arrow_up);
                } else
                {
                    indicator.setImageResource(R.drawable.arrow_down);
                }
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return false;
        }

        @Override
        public View getAnimatedChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
        {
            int type = getAnimatedChildType(groupPosition, childPosition);

            if (type == 0)
            {
                // The header child is set up only when inflated; its icon listener stays on the
                // recycled view and nothing else in it changes per bind.
                if (convertView == null)
                {
                    convertView = inflater.inflate(R.layout.war_history_title_item, parent, false);

                    ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                    icon.setOnClickListener(this);
                }
            }
            else
            {
                if (convertView == null)
                {
                    convertView = inflater.inflate(R.layout.war_history_child_item, parent, false);
                }

                // Running and finished wars share this layout, so each branch sets the text and
                // visibility of these views itself, since a recycled row may still show the other
                // type's state.
                AllianceWarReport report = getReport(groupPosition, childPosition);

                TextView ownAllianceName = (TextView) convertView.findViewById(R.id.own_alliance_name);
                TextView enemyAllianceName = (TextView) convertView.findViewById(R.id.enemy_alliance_name);
                TextView aggressor = (TextView) convertView.findViewById(R.id.agressor);
                TextView timeLeft = (TextView) convertView.findViewById(R.id.time_left);
                TextView timeLeftAmount = (TextView) convertView.findViewById(R.id.time_left_amount);
                TextView ownWins = (TextView) convertView.findViewById(R.id.wins_amount);
                TextView enemyWins = (TextView) convertView.findViewById(R.id.losses_amount);
                View collectBtn = convertView.findViewById(R.id.collect_personal_rewards_btn);
                View activeCollectBtn = convertView.findViewById(R.id.check_inventory_text);

                collectBtn.setOnClickListener(this);
                collectBtn.setTag(childPosition);

                // Running war: it shows who attacked and a countdown, and both collect controls
                // are hidden for it.
                if (type == 1)
                {
                    ownAllianceName.setText(report.getMyAllaince());

                    setAllianceLink(enemyAllianceName, report.getOtherAlliance(), report.getOtherAllianceKey());

                    // The label names whichever side started the war, as the upper-cased aggressor
                    // word followed by the quoted alliance name in parentheses.
                    if (report.getIsMyAllianceAggressor())
                    {
                        aggressor.setText(String.format("(%s \"%s\")",
                                getText(R.string.agressor).toUpperCase(), report.getMyAllaince()));
                    } else
                    {
                        aggressor.setText(String.format("(%s \"%s\")",
                                getText(R.string.agressor).toUpperCase(), report.getOtherAlliance()));
                    }

                    setTimeLeft(timeLeft, timeLeftAmount, report.getTimeLeft());

                    ownWins.setText(String.valueOf(report.getWins()));
                    enemyWins.setText(String.valueOf(report.getLosses()));
                    collectBtn.setVisibility(View.GONE);
                    activeCollectBtn.setVisibility(View.GONE);

                    bindAllianceRewards(report, convertView);
                    bindPersonalRewards(report, convertView);
                    bindParticipants(convertView, parent, report);
                    bindShowAllButton(convertView, report);
                } else if (type == 2)
                {
                    ownAllianceName.setText(report.getMyAllaince());

                    setAllianceLink(enemyAllianceName, report.getOtherAlliance(), report.getOtherAllianceKey());

                    // Result 1 names the own alliance as winner, result 2 the other alliance, and
                    // any other value shows a tie.
                    if (report.getResult() == 1)
                    {
                        aggressor.setText(String.format("(%s \"%s\")",
                                getText(R.string.winner).toUpperCase(), report.getMyAllaince()));
                    } else if (report.getResult() == 2)
                    {
                        aggressor.setText(String.format("(%s \"%s\")",
                                getText(R.string.winner).toUpperCase(), report.getOtherAlliance()));
                    } else
                    {
                        aggressor.setText(String.format("(%s)",
                                getText(R.string.tie).toUpperCase()));
                    }

                    timeLeft.setVisibility(View.GONE);
                    timeLeftAmount.setVisibility(View.GONE);

                    ownWins.setText(String.valueOf(report.getWins()));
                    enemyWins.setText(String.valueOf(report.getLosses().toString()));

                    // Both collect views appear only while the finished war still lists personal
                    // rewards.
                    if (hasPersonalRewards(report))
                    {
                        collectBtn.setVisibility(View.VISIBLE);
                        activeCollectBtn.setVisibility(View.VISIBLE);
                    } else
                    {
                        collectBtn.setVisibility(View.GONE);
                        activeCollectBtn.setVisibility(View.GONE);
                    }

                    bindAllianceRewards(report, convertView);
                    bindPersonalRewards(report, convertView);
                    bindParticipants(convertView, parent, report);
                    bindShowAllButton(convertView, report);
                }
            }

            return convertView;
        }
        //endregion

        private void bindShowAllButton(View convertView, AllianceWarReport report)
        {
            // The button shows only while the war's list is collapsed and has more than five
            // participants; for example, six participants and no expanded key show it, and once it
            // is tapped the key is marked so the rebind hides it.
            String key = report.getWarKeyString();
            List<AllianceWarParticipantItem> participants = report.getParticipantsList();
            boolean expanded = isExpanded(key);
            View button = convertView.findViewById(R.id.show_all_btn);

            if (!expanded && participants != null && participants.size() > 5)
            {
                button.setVisibility(View.VISIBLE);
                // The war key in the tag lets onClick mark the right war as expanded.
                button.setTag(key);
                button.setOnClickListener(this);
            } else
            {
                button.setVisibility(View.GONE);
            }
        }


        private void bindParticipants(View convertView, ViewGroup parent, AllianceWarReport report)
        {
            String key = report.getWarKeyString();
            List<AllianceWarParticipantItem> participants = report.getParticipantsList();
            boolean expanded = isExpanded(key);
            View title = convertView.findViewById(R.id.participants_title);
            View info = convertView.findViewById(R.id.participants_info);
            View separator = convertView.findViewById(R.id.participants_separator);

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.participants_group);

            // Current rows go back to the pool before removal so that addParticipantView can reuse
            // them instead of inflating.
            for (int i = 0; i < container.getChildCount(); i++)
            {
                viewCache.release(container.getChildAt(i));
            }

            container.removeAllViews();

            if (participants != null)
            {
                // Ranks start at 1 and follow list order; a collapsed list stops after rank 5.
                int count = 1;

                for (AllianceWarParticipantItem item : participants)
                {
                    if (!expanded && count > 5) break;

                    addParticipantView(parent, container, item, count);

                    count++;
                }

                // The title, info and separator appear whenever the list is non-null, even when it
                // is empty.
                title.setVisibility(View.VISIBLE);
                info.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            } else
            {
                title.setVisibility(View.GONE);
                info.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            }
        }

        private void addParticipantView(ViewGroup parent, LinearLayout container, AllianceWarParticipantItem item, int count)
        {
            // A pooled row is taken first, and a new one is inflated only when the pool is empty.
            View view = viewCache.acquire();

            if (view == null)
            {
                view = inflater.inflate(R.layout.war_ranking_participant_view, parent, false);
            }

            setRankingStyle(count, view);

            TextView name = (TextView) view.findViewById(R.id.name);

            // The viewing player's own name is drawn 1.2 times larger so it stands out in the
            // ranking.
            if (item.getViewer())
            {
                CharSequence text = item.getName();
                Spannable spanText = new SpannableString(text);
                spanText.setSpan(new RelativeSizeSpan(1.2f), 0, item.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(spanText);
            } else
            {
                name.setText(item.getName());
            }

            TextView wins = (TextView) view.findViewById(R.id.wins);
            // Locale.US fixes the digit form, giving for example 12 followed by the wins word.
            wins.setText(String.format(Locale.US, "%d %s", item.getWinsCount(), getText(R.string.wins)));

            container.addView(view);
        }

        private void setRankingStyle(int count, View view)
        {
            TextView position = (TextView) view.findViewById(R.id.position);

            // Ranks 1 to 3 show a bare number on a medal background; from 4 on the text is like
            // "4." and the background is cleared, since a pooled row may still carry a medal.
            if (count > 3)
            {
                position.setText(String.format(Locale.US, "%d.", count));
            } else
            {
                position.setText(String.valueOf(count));
            }

            switch (count)
            {
                case 1:
                    position.setBackgroundResource(R.drawable.ranking_1st_place);
                    break;

                case 2:
                    position.setBackgroundResource(R.drawable.ranking_2nd_place);
                    break;

                case 3:
                    position.setBackgroundResource(R.drawable.ranking_3th_place);
                    break;

                default:
                    position.setBackgroundResource(0);
                    break;
            }
        }

        private void setTimeLeft(TextView timeLeft, TextView timeLeftAmount, long warTime)
        {
            // Always shown: with positive time it labels the countdown beside it, otherwise it
            // alone carries the centered processing message.
            timeLeft.setVisibility(View.VISIBLE);

            if (warTime > 0)
            {
                timeLeftAmount.setVisibility(View.VISIBLE);
                timeLeftAmount.setText(formatTimeLeft(warTime));

                timeLeft.setGravity(Gravity.START);
            } else
            {
                timeLeftAmount.setVisibility(View.GONE);
                timeLeft.setText(R.string.alliance_war_processing_message);

                timeLeft.setGravity(Gravity.CENTER);
            }
        }

        //region Events
        @Override
        public void onClick(View view)
        {
            // One handler serves every view this adapter binds, told apart by view id; the tags it
            // reads were set during binding.
            switch (view.getId())
            {
                case R.id.show_all_btn:
                    // Marking the war key and notifying redraws the rows, which then list all
                    // participants and hide this button.
                    markExpanded((String)view.getTag());
                    notifyDataSetChanged();
                    break;

                case R.id.enemy_alliance_name:
                    // The tag holds the alliance key set in setAllianceLink.
                    String allianceId = (String) view.getTag();
                    if (enemyListener != null)
                    {
                        enemyListener.onEnemyClick(allianceId);
                    }
                    break;

                case R.id.icon:
                    if (infoListener != null)
                    {
                        infoListener.onInfoClick();
                    }
                    break;

                case R.id.collect_personal_rewards_btn:
                    // The index comes from the tag set in getAnimatedChildView and points into the
                    // finished wars list.
                    int index = (Integer) view.getTag();
                    AllianceWarReport report = warsResponse.getPastWarReports().get(index);

                    if (collectListener != null)
                    {
                        collectListener.onCollectClick(report.getWarKeyString(), index);
                    }
                    break;
            }
        }
        //endregion

        //region Helpers
        /**
         * Transforms the alliance name to link in order to send the user to alliance status
         */
        private void setAllianceLink(TextView ally, String allianceName, String key)
        {
            // The underline marks the name as tappable, and the key kept in the tag is what the
            // enemy click in onClick forwards.
            String allianceLink = String.format("<u>%s</u>", allianceName);
            ally.setText(Html.fromHtml(allianceLink));
            ally.setTag(key);

            ally.setOnClickListener(this);
        }

        // PERSONAL REWARDS
        private void bindPersonalRewards(AllianceWarReport report, View view)
        {
            TextView title = (TextView) view.findViewById(R.id.personal_rewards_title);
            RewardsContainer holder = (RewardsContainer) view.findViewById(R.id.personal_rewards_holder);
            // Clearing first removes rewards left from a recycled row before the container is
            // refilled.
            holder.clear();

            if (hasPersonalRewards(report))
            {
                title.setVisibility(View.VISIBLE);
                holder.setVisibility(View.VISIBLE);

                fillRewards(report.getPlayerRewards(), holder);
            } else
            {
                title.setVisibility(View.GONE);
                holder.setVisibility(View.GONE);
            }
        }

        // ALLIANCE REWARDS
        private void bindAllianceRewards(AllianceWarReport report, View view)
        {
            TextView title = (TextView) view.findViewById(R.id.alliance_rewards_title);
            RewardsContainer holder = (RewardsContainer) view.findViewById(R.id.alliance_rewards_holder);
            holder.clear();

            if (report.getWarBounty() != null && !report.getWarBounty().isEmpty())
            {
                // Only result 1 gets the alliance rewards title; any other result titles the
                // bounty as losses.
                boolean won = (report.getResult() == 1);

                title.setVisibility(View.VISIBLE);

                if (won)
                {
                    title.setText(R.string.alliance_rewards);
                } else
                {
                    title.setText(R.string.loses);
                }
                holder.setVisibility(View.VISIBLE);

                fillRewards(report.getWarBounty(), holder);

            } else
            {
                title.setVisibility(View.GONE);
                holder.setVisibility(View.GONE);
            }
        }

        private boolean hasPersonalRewards(AllianceWarReport report)
        {
            // Null and empty lists both count as having no personal rewards.
            return report.getPlayerRewards() != null && !report.getPlayerRewards().isEmpty();
        }

        private void fillRewards(List<DailyRewardItem> rewards, RewardsContainer holder)
        {
            // Adds one icon and value per reward, in list order.
            for (DailyRewardItem reward : rewards)
            {
                int icon = getResourceIcon(reward.getType());
                String value = formatRewardValue(reward.getQuantity());

                holder.addReward(icon, value);
            }
        }

        private String formatRewardValue(int value)
        {
            // Positive values get a plus sign in front of their grouped form, for example 1500;
            // zero and negative values are shown as formatted.
            String formattedValue = NumberFormatter.formatGrouped(value);
            if (value > 0)
            {
                formattedValue = String.format("+%s", formattedValue);
            }
            return formattedValue;
        }

        private int getResourceIcon(int type)
        {
            // Types 4, 5 and 6 map to wood, stone and iron; every other type falls back to gold.
            int iconResId = R.drawable.gold;

            switch (type)
            {
                case 4:
                    iconResId = R.drawable.wood;
                    break;

                case 5:
                    iconResId = R.drawable.stone;
                    break;

                case 6:
                    iconResId = R.drawable.iron;
                    break;
            }

            return iconResId;
        }

        private String getText(int resId)
        {
            return context.getString(resId);
        }

        private String formatTimeLeft(long timeLeft)
        {
            String timeString = "";

            // Negative input counts as zero, so an overdue war shows 0 minutes.
            if (timeLeft < 0)
            {
                timeLeft = 0;
            }

            // The unit sizes fit in an int: a day is 86,400,000 ms.
            int MINUTE_MS = 1000 * 60;
            int HOUR_MS = MINUTE_MS * 60;
            int DAY_MS = HOUR_MS * 24;

            // Example: 90,000,000 ms is 1 day (86,400,000) with 3,600,000 left, which is 1 hour,
            // so the text gives days then the singular hour word.
            long days = timeLeft / DAY_MS;
            timeLeft %= DAY_MS;
            long hours = timeLeft / HOUR_MS;
            timeLeft %= HOUR_MS;
            // Minutes are computed only in the last branch, so any remainder under an hour is
            // dropped when days or hours show; 1 day and 30 minutes prints as 1 day, 150,000 ms
            // gives 2 minutes, and under a minute gives 0 with the singular word.
            long minutes = 0;

            String tempText;
            if (days > 0)
            {
                if (days > 1)
                {
                    tempText = (String) getText(R.string.days_plain);
                } else
                {
                    tempText = (String) getText(R.string.days_plain);
                }

                if (hours > 0)
                {
                    String hoursText;
                    if (hours > 1)
                    {
                        hoursText = (String) getText(R.string.hours_plain);
                    } else
                    {
                        hoursText = (String) getText(R.string.hour_plain);
                    }
                    timeString = String.format(Locale.US, "%d %s %d %s", days, tempText, hours, hoursText);
                } else
                {
                    timeString = String.format(Locale.US, "%d %s", days, tempText);
                }
            } else if (hours > 0)
            {
                if (hours > 1)
                {
                    tempText = (String) getText(R.string.hours_plain);
                } else
                {
                    tempText = (String) getText(R.string.hour_plain);
                }

                timeString = String.format(Locale.US, "%d %s", hours, tempText);
            } else
            {
                minutes = timeLeft / MINUTE_MS;

                if (minutes > 1)
                {
                    tempText = (String) getText(R.string.minutes_plain);
                } else
                {
                    tempText = (String) getText(R.string.minute_plain);
                }

                timeString = String.format(Locale.US, "%d %s", minutes, tempText);
            }

            return timeString;
        }

        private void markExpanded(String key)
        {
            expandedKeys.add(key);
        }

        private boolean isExpanded(String key)
        {
            // Looks up whether this war key was marked by a tap on the show all button.
            return expandedKeys.contains(key);
        }

        /**
         * Called by the fragment's createAdapter before the adapter is attached to the list.
         */
        void setEnemyClickListener(EnemyClickListener listener)
        {
            enemyListener = listener;
        }

        void setInfoListener(WarInfoListener listener)
        {
            infoListener = listener;
        }

        void setCollectListener(WarCollectListener listener)
        {
            collectListener = listener;
        }
        //endregion
    }

    @Override
    public boolean isSubviewOpen()
    {
        return false;
    }

    private void attackAlliance()
    {
        // The attack request takes the same game state values as the attack from an alliance's
        // profile: population, gold, upkeep and the shield and protection flags.
        GameStateResponse dialogPlayerInfo = (GameStateResponse) getDialogFragment().getGameState();

        // getDialogFragment must supply a GameStateResponse, as the cast assumes; gold comes from
        // the session info instead of that state.
        final int population = dialogPlayerInfo.getPopulation().getPopulation();
        final int gold = getSessionInfo().getValueThree();
        final int armyUpkeep = dialogPlayerInfo.getArmyUpkeep();
        final boolean hasShieldFromAttacks = dialogPlayerInfo.getHasShieldFromAttacks();
        final boolean canBeAttacked = dialogPlayerInfo.getCanBeAttacked();
        final boolean canAttack = dialogPlayerInfo.getCanAttack();

        AllianceController2 allianceController = (AllianceController2) controller;
        // The controller receives the six values in this order.
        allianceController.openAttackInitiation(population, gold, armyUpkeep, hasShieldFromAttacks, canBeAttacked, canAttack);
    }
}
