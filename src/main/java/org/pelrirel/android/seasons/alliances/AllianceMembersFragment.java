/*
 * Shows the roster of one alliance in a list and lets the player leave it or challenge its leader.
 * refreshContent reads the AllianceResponse model and rebuilds the members list in the order
 * leader, generals, members, then awaiting members. It then works out whether the signed-in
 * account belongs to the alliance and sets the header, leave button, challenge button and adapter
 * to match. MembersAdapter and onItemClick index that same members field, so both always see the
 * list built by the latest refresh. Leave and challenge each open a confirmation dialog, disable
 * input, then call the AllianceController2 request.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

/**
 * The members, isMyAlliance and myRank fields are shared state: refreshContent writes them, while
 * the adapter rows, item clicks and the profile request read them.
 */
public class AllianceMembersFragment extends TabViewLayout implements AdapterView.OnItemClickListener {
    private ListView membersList;
    private Alliance alliance;
    private ArrayList<AllianceMemberResponse> members; // data source
    /**
     * True only when the signed-in account id appears among the members. It controls the header,
     * the leave button and the last-seen and votes rows.
     */
    private boolean isMyAlliance;
    private TextView membersCountText;
    private TextView mottoText;
    private RelativeLayout headerLayout;
    private Button leaveButton;
    /**
     * Set only when the account is a member, so for another alliance it keeps its previous value
     * (0 before any assignment).
     */
    private int myRank;
    private Button challengeButton;
    /**
     * Once set to true it is never set back to false here, so the button stays in its pressed look
     * until the fragment is recreated.
     */
    private boolean challengeInProgress;

    /**
     * The casts to AllianceController2 in the click handlers rely on the controller being the
     * object built by newPresenter.
     */
    @Override
    public RequestHost createController() {
        return newPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.alliance_members_view;
    }

    public AllianceController2 newPresenter() {
        return new AllianceController2();
    }

    @Override
    protected void setupViews(final View mainView) {
        enableInput();
        membersList = (ListView) mainView
                .findViewById(R.id.alliance_members_list);
        Typeface typeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
        headerLayout = (RelativeLayout) mainView.findViewById(R.id.my_alliance_header_layout);
        membersCountText = (TextView) mainView.findViewById(R.id.alliance_members_count);
        membersCountText.setTypeface(typeface);
        mottoText = (TextView) mainView.findViewById(R.id.alliance_main_view_moto);
        leaveButton = (Button) mainView.findViewById(R.id.leave_alliance);
        leaveButton.setOnClickListener(this);
        challengeButton = (Button) mainView.findViewById(R.id.challenge_warlord);
        challengeButton.setOnClickListener(this);
        // The challenge button starts hidden, and only refreshContent shows it, when the model
        // says an election can be started.
        challengeButton.setVisibility(View.GONE);
    }

    @Override
    protected void refreshContent() {

        Bundle bundle = getArguments();
        // The value 3 is written into the arguments on every refresh, before any branch runs.
        bundle.putInt("EXTRA", 3);

        if(bundle.getBoolean("alliance_close_view")){
            // After leaving, drop the alliance from the cached game state
            if(bundle.getBoolean("leaveAlliance")){
                clearAllianceFromGameState();
            }
            // Closing is handed to the parent TabHostFragment; the model is not read on this path.
            dismissView();
        } else {
        if (model == null) {
            return;
        }
            // An election in progress disables the challenge button
            if ( challengeInProgress || ((AllianceResponse) model).getHasActiveElection() || bundle.getBoolean("is_success")) {
                challengeButton.setBackgroundResource(R.drawable.main_down);
                challengeInProgress = true;
            } else {
                challengeButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
            }

        // A fresh list replaces the old one on every refresh. On the error path below it stays
        // empty, so notifyDataSetChanged makes the visible list show zero rows.
        members = new ArrayList<AllianceMemberResponse>();

        ActionResult result = ((AllianceResponse) model).getActionResult();
        // A non-zero result code is treated as a failed action. The result is cleared from the
        // model so the same message is not shown again on the next refresh.
        if (result != null && result.getResult() != 0) {
            // Both the dialog's button and its dismissal close the whole view, so an action error
            // always ends this screen.
            showInfoDialog(getString(R.string.result), result.getMessage());
            ((AllianceResponse) model).setActionResult(null);
            if (membersList.getAdapter() != null) {
                ((ArrayAdapter) membersList.getAdapter()).notifyDataSetChanged();
            }
        } else if (((AllianceResponse) model).getAlliance() != null) {
            alliance = ((AllianceResponse) model).getAlliance();
            fillMembers();
            // This must run before updateMembersCount, updateLeaveButton and adapter creation,
            // because all three read isMyAlliance.
            isMyAlliance = AllianceUtils.containsMemberKey(AccountSession.getAccountId(), members);
            updateMembersCount();
            if (isMyAlliance) {
                myRank = AllianceUtils.findMemberByKey(AccountSession.getAccountId(), members).getPosition();
            }
            String moto = alliance.getMoto();
            // An empty or null motto leaves the text view as it was, instead of clearing it.
            if (moto != null && !moto.equals("")) {
                mottoText.setText(alliance.getMoto());
            }

            // A new adapter is built on each successful refresh. It holds no copy of the data and
            // reads the members field directly.
            MembersAdapter adapter = new MembersAdapter(getActivity());
            membersList.setOnItemClickListener(this);
            membersList.setAdapter(adapter);
            updateLeaveButton();
            // Visibility is set in both branches, so the button can be hidden again if a later
            // response forbids elections.
            if (((AllianceResponse)model).getCanInitiateElection()) {
                    challengeButton.setVisibility(View.VISIBLE);
            } else {
                challengeButton.setVisibility(View.GONE);
            }
        }
        }

    }

    /**
     * Removes the alliance and its "ALC" buildings from the cached game state.
     */
    private void clearAllianceFromGameState() {
            GameStateView gameStateView = getDialogFragment();
            gameStateView.setHasAlliance(false);
            // The cast assumes the game state held by the GameStateView is a GameStateResponse.
            GameStateResponse gameStateResponse = (GameStateResponse) gameStateView.getGameState();

        gameStateResponse.getAlliance().setAllianceKeyString(null);
            // Removal goes through the iterator because removing from the list inside the loop
            // would throw ConcurrentModificationException.
            Iterator<AccountBuildingResponse> iterator = gameStateResponse.getBuildings().iterator();
        while (iterator.hasNext()){
            AccountBuildingResponse building = iterator.next();
            // Calling equals on getType means a building with a null type would throw here.
            if(building.getType().equals("ALC")){
                iterator.remove();
            }
        }
        // The edited object is written back so the GameStateView stores the changed state.
        gameStateView.setGameState(gameStateResponse);
    }
    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout when the account is not a
     * member.
     */
    private void updateLeaveButton() {
        if (isMyAlliance) {
            leaveButton.setVisibility(View.VISIBLE);
        } else {
            leaveButton.setVisibility(View.INVISIBLE);
        }
    }


    private void updateMembersCount() {
        if (isMyAlliance) {
            // The resource takes two string arguments, the current and the maximum count, e.g.
            // "12" and "20", which fill the header text.
            String membersCount = String.format(
                    getString(R.string.alliance_members_count), ((AllianceResponse) model).getMembersCount().toString(), ((AllianceResponse) model).getMaxMembersCount().toString());
            membersCountText.setText(membersCount);
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            // Non-members see neither the count nor the rest of the header layout.
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.alliance_members);
    }

    /**
     * Order sets the list order: the leader is always row 0, followed by generals, members and
     * awaiting members. Each of the three optional groups is skipped when null.
     */
    private void fillMembers() {
        members.add(((AllianceResponse) model).getLeader());
        if (((AllianceResponse) model).getGenerals() != null) {
            members.addAll(((AllianceResponse) model).getGenerals());
        }
        if (((AllianceResponse) model).getMembers() != null) {
            members.addAll(((AllianceResponse) model).getMembers());
        }
        if (((AllianceResponse) model).getAwaitingMembers() != null) {
            members.addAll(((AllianceResponse) model).getAwaitingMembers());
        }
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    /**
     * The main frame is made visible straight away instead of waiting on a preloader.
     */
    @Override
    protected void setupPreLoader(ViewGroup rootView) {
        mainFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Passing 0 as the resource and no list to super is fine because getCount, getItem and getView
     * are all overridden to work from the outer members field.
     */
    public class MembersAdapter extends ArrayAdapter {
        private LayoutInflater inflater;

        public MembersAdapter(Context context) {
            super(context, 0);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        public AllianceMemberResponse getMember(int position) {
            return members.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getMember(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, so every visibility and background below is set in both
            // branches; otherwise a row would keep the state of the member it showed before.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.alliance_list_members_item, parent, false);
            }

            AllianceMemberResponse member = getMember(position);
            BitmapImageView avatar = (BitmapImageView) convertView
                    .findViewById(R.id.member_image);
            // When no WebP avatar is found for the name, the default avatar is drawn instead. The
            // frame image is then layered on top as the foreground.
            Bitmap avatarImage = ChatAvatars.getLargeWebpAvatar(getActivity(), member.getAvatarImageName());
            if (avatarImage == null) {
                avatar.setBackgroundBitmap(ChatAvatars.getDefaultAvatar(getActivity()));
            } else {
                avatar.setBackgroundBitmap(avatarImage);
            }
            avatar.setForegroundBitmap(ChatAvatars.getLargeAvatar(getActivity(), member.getFrameImageName()));

            ((TextView) convertView.findViewById(R.id.member_name))
                    .setText(member.getName());
            ((TextView) convertView.findViewById(R.id.member_position))
                    .setText(AllianceUtils.getPositionLabelRes(member
                            .getPosition().intValue()));

            SowInfoRow row = (SowInfoRow) convertView.findViewById(R.id.pvp_title);
            row.setValue(member.getTitle());
            row = (SowInfoRow) convertView.findViewById(R.id.last_seen);
            // Last-seen and votes are only shown to members of this alliance; other viewers get
            // these rows removed with GONE.
            if (isMyAlliance) {
                row.setVisibility(View.VISIBLE);
                row.setValue(TimeFormatter.getLastSeenText(getActivity(),
                        member.getLastActivity().longValue()));
            } else {
                row.setVisibility(View.GONE);
            }

            row = (SowInfoRow) convertView.findViewById(R.id.votes);
            if (isMyAlliance) {
                row.setVisibility(View.VISIBLE);
                row.setValue(member.getElectionVotesCount().intValue());
            } else {
                row.setVisibility(View.GONE);
            }

            // The signed-in player's own row gets a distinct background.
            if (isCurrentUser(member)) {
                RelativeLayout item = (RelativeLayout) convertView.findViewById(R.id.main_tab_member_holder);
                item.setBackgroundResource(R.drawable.list_me);
            } else {
                RelativeLayout item = (RelativeLayout) convertView.findViewById(R.id.main_tab_member_holder);
                item.setBackgroundResource(R.drawable.img_slider_base);
            }


            return convertView;
        }

        private boolean isCurrentUser(AllianceMemberResponse member) {
            // Calling equals on the member key means a member with a null key would throw.
            return member.getKeyString().equals(AccountSession.getAccountId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes members directly, which matches the adapter because both read the
        // same list.
        AllianceMemberResponse member = members.get(position);
        boolean isCurrentUser = member.getKeyString().equals(AccountSession.getAccountId());
        String allianceKey = alliance.getKeyString();
        String memberKey = member.getKeyString();
        ((AllianceController2) controller)
                .openAllianceMemberProfile((AllianceResponse) model, memberKey, allianceKey, isCurrentUser, myRank, isMyAlliance);
    }

    /**
     * The empty strings fill the unused second and third button labels of a one-button dialog.
     */
    private void showInfoDialog(String title, String message) {
        CommonDialog dialog = CommonDialog.newInstance(
                BaseDialog.DialogType.ONE_BUTTON_DIALOG, title,
                message, getString(R.string.ok), "", "",
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog,
                                              Bundle pressedButtonsIdentifiers, int pressedButton) {
                        dismissView();
                    }
                });

        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                dismissView();
            }
        });

        // Shown with an empty tag. The ok button and a dismissal both end in dismissView.
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    protected void onUpOneLevel() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        ((TabHostFragment) getParentFragment()).onBackPressed();
    }

    @Override
    public void dismissView() {
        ((TabHostFragment) getParentFragment()).dismissView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leave_alliance:
                // With no alliance key nothing can be sent, so a toast is shown and input is
                // enabled again rather than opening the dialog.
                if (((AllianceResponse) model).getAlliance().getKeyString() == null) {
                    showToastText("NULL KEY");
                    enableInput();
                } else {
                    showLeaveConfirmation(getString(R.string.leave_alliance_dialog_title),
                            getString(R.string.leave_alliance_dialog_text),
                            getString(R.string.ok), getString(R.string.cancel));
                }
                break;
            case R.id.challenge_warlord:
                // While a challenge or election is marked as running, a second request is refused
                // and input is enabled again.
                if (challengeInProgress) {
                    showToast(R.string.voting_is_currently_in_progress);
                    enableInput();
                } else {
                    showChallengeConfirmation();
                }
        }
    }

    private void showLeaveConfirmation(String title, String message,
                                       String okLabel, String cancelLabel) {
        CommonDialog newDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title, message,
                okLabel, "", cancelLabel, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog,
                                              Bundle pressedButtonsIdentifiers, int pressedButton) {
                        // Only the value -1 starts the leave request; any other button closes the
                        // dialog with no action. Input is disabled first so no other action can
                        // start while the request runs.
                        switch (pressedButton) {
                            case -1:
                                disableInput();
                                ((AllianceController2) controller)
                                        .leaveAlliance();
                                break;
                            default:
                                break;
                        }
                    }
                });
        newDialog.show(getActivity().getSupportFragmentManager(), "leave_alliance");
    }

    private void showChallengeConfirmation() {
        String title = getString(R.string.leave_alliance_dialog_title);
        // The confirmation text names the current leader, taken from the model.
        String message = getString(R.string.challenge_warlord_confirmation, ((AllianceResponse) model).getLeader().getName());
        String okLabel = getString(R.string.ok);
        String cancelLabel = getString(R.string.cancel);
        CommonDialog newDialog = CommonDialog.newInstance(
                BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title, message,
                okLabel, "", cancelLabel, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog,
                                              Bundle pressedButtonsIdentifiers, int pressedButton) {
                        switch (pressedButton) {
                            case -1:
                                disableInput();
                                // The cached game state's election flag is cleared before the
                                // election request is sent.
                                resetChallengeFlag();
                                ((AllianceController2) controller)
                                        .electAllianceLeader((AllianceResponse)
                                                model, true);
                                break;
                            default:
                                break;
                        }
                    }
                }

        );
        newDialog.show(getActivity().getSupportFragmentManager(), "challenge_warlord_confirmation");
    }

    private void resetChallengeFlag() {
        GameStateView gameStateView = getDialogFragment();
        GameStateResponse gameStateResponse = (GameStateResponse) gameStateView.getGameState();
        // The game state is only written back when the flag was actually set.
        if (gameStateResponse.getHasElection()) {
            gameStateResponse.setHasElection(false);
            gameStateView.setGameState(gameStateResponse);
        }
    }
}
