/*
 * Shows one alliance's profile from an AllianceResponse model and runs the join, declare-war,
 * attack and members actions from it. setupViews binds the widgets and reads the treasury balance
 * and the invite flag once. Each refreshContent then recomputes membership and war status, fills
 * the info rows and sets which buttons are visible. Clicks go to AllianceController2, and the
 * results come back through later refreshContent calls, where the warConfirmPending, warDeclared
 * and joinRequested flags decide what happens next. Declaring war takes two round trips (a check,
 * a yes/no dialog, then the declaration), after which the shared game state is marked and the view
 * closes.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.DialogInterface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AllianceProfileFragment2 extends BaseViewFragment
{
    private TextView allianceNameView;
    private SowInfoRow rankRow;
    private SowInfoRow warlordRow;
    private SowInfoRow membersRow;
    private SowInfoRow militaryStrengthRow;
    private SowInfoRow prosperityRow;
    private SowInfoRow warsWonRow;
    private SowInfoRow warsLostRow;
    private SowInfoRow conditionsRow;
    private Button declareWarButton;
    /**
     * Set just before the declare-war check is sent. The next refreshContent shows the
     * confirmation dialog if the check succeeded, then clears the flag.
     */
    private boolean warConfirmPending;
    /**
     * Set when the user confirms war. The next successful refreshContent marks the game state as
     * at war and closes the view.
     */
    private boolean warDeclared;
    private TextView mottoView;
    private TextView descriptionView;
    private Button membersButton;
    private Button joinAllianceButton;
    /**
     * isMember and canAttack are recomputed from the model at the start of every refreshContent,
     * so the button helpers read values for the current response.
     */
    private boolean isMember;
    private boolean canAttack;
    /**
     * Scaled net worth read from the game state once in setupViews. It does not change on later
     * refreshes, and hasMinimumBalance uses it to gate joining.
     */
    private long treasuryBalance;
    /**
     * True when the fragment was opened with the from_alliance_invite argument. It hides the
     * declare-war button and lets canJoin pass whatever the viewer's position value is.
     */
    private boolean fromAllianceInvite;
    /**
     * Set when a join request is sent, so that the refresh that closes the view copies the
     * alliance key into the game state.
     */
    private boolean joinRequested;

    @Override
    public RequestHost createController()
    {
        return createPresenter();
    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.alliance_profile_view;
    }

    @Override
    protected void setupViews(View view)
    {
        allianceNameView = (TextView) view.findViewById(R.id.alliance_name);
        mottoView = (TextView) view.findViewById(R.id.alliance_main_view_moto);
        descriptionView = (TextView) view.findViewById(R.id.description);
        rankRow = (SowInfoRow) view.findViewById(R.id.rank);
        warlordRow = (SowInfoRow) view.findViewById(R.id.warlord);
        membersRow = (SowInfoRow) view.findViewById(R.id.members);
        militaryStrengthRow = (SowInfoRow) view.findViewById(R.id.military_strength);
        prosperityRow = (SowInfoRow) view.findViewById(R.id.prosperity);
        warsWonRow = (SowInfoRow) view.findViewById(R.id.wars_won);
        warsLostRow = (SowInfoRow) view.findViewById(R.id.wars_lost);
        conditionsRow = (SowInfoRow) view.findViewById(R.id.conditions);
        declareWarButton = (Button) view.findViewById(R.id.declare_war);
        declareWarButton.setOnClickListener(this);
        membersButton = (Button) view.findViewById(R.id.members_button);
        membersButton.setOnClickListener(this);
        joinAllianceButton = (Button) view.findViewById(R.id.join_alliance);
        joinAllianceButton.setOnClickListener(this);
        treasuryBalance = loadBalance();
        Bundle arguments = getArguments();
        // A missing argument bundle counts as not opened from an invite.
        fromAllianceInvite = arguments != null && arguments.getBoolean("from_alliance_invite");
    }

    public AllianceController2 createPresenter()
    {
        return new AllianceController2();
    }

    @Override
    protected boolean hasUpButton()
    {
        return true;
    }

    /**
     * The branches are checked in order. A non-zero action result from the server shows a dialog
     * that closes the view. Otherwise the alliance_close_view argument closes the view at once.
     * Only after both are ruled out are the rows and buttons refreshed and any pending war step
     * handled.
     */
    @Override
    protected void refreshContent()
    {
        // Membership is true when the signed-in account's id is found in this response.
        isMember = AllianceUtils.isKeyInAlliance(AccountSession.getAccountId(), (AllianceResponse) model);
        canAttack = ((AllianceResponse) model).getIsAtWarWithThisAlliance();

        Bundle arguments = getArguments();
        boolean closeView = arguments.getBoolean("alliance_close_view");

        ActionResult actionResult = ((AllianceResponse) model).getActionResult();

        if (actionResult != null && actionResult.getResult() != 0)
        {
            showErrorDialog(getString(R.string.result), actionResult.getMessage());
        }
        else if (closeView)
        {
            if (joinRequested)
            {
                updateGameStateAlliance();
            }
            dismissView();
        }
        else
        {
            populateAllianceInfo();
            refreshButtons();

            if (warConfirmPending || warDeclared)
            {
                // The controller's result code is read from the arguments, and 0 means the last
                // war request succeeded. For example, a check with code 0 and warConfirmPending
                // set opens the confirmation dialog; a declaration with code 0 and warDeclared set
                // marks the game state and closes the view.
                boolean successfulRequest = arguments.getInt("alliance_declare_war_code") == 0;
                if (successfulRequest)
                {
                    if (warConfirmPending)
                    {
                        confirmDeclareWar();
                    }
                    else
                    {
                        markAllianceWar();
                        dismissView();
                    }
                }
                else
                {
                    showToastText(arguments.getString("alliance_declare_war_message"));
                }
                // Both flags are cleared on success and on failure, so a later unrelated refresh
                // does not repeat the war step.
                warConfirmPending = false;
                warDeclared = false;
            }
        }
    }

    /**
     * Copies this alliance's key into the game state's alliance only if the account now appears in
     * the response, so a join that did not take effect leaves the game state unchanged. The
     * changed object is written back through setGameState.
     */
    private void updateGameStateAlliance()
    {
        if (AllianceUtils.isKeyInAlliance(AccountSession.getAccountId(), (AllianceResponse) model))
        {
            GameStateView gameStateView = getDialogFragment();
            GameStateResponse gameState = (GameStateResponse) gameStateView.getGameState();
            gameState.getAlliance().setAllianceKeyString(((AllianceResponse) model).getAlliance().getKeyString());
            gameStateView.setGameState(gameState);
        }
    }

    /**
     * Flags the player's game state as having an alliance war and writes it back to GameStateView.
     */
    private void markAllianceWar()
    {
        GameStateView gameStateView = getDialogFragment();
        GameStateResponse gameState = (GameStateResponse) gameStateView.getGameState();
        gameState.setHasAllianceWar(true);
        gameStateView.setGameState(gameState);
    }

    /**
     * Fills the rows only when the response carries an alliance. With a null alliance the rows
     * keep their previous content.
     */
    private void populateAllianceInfo()
    {
        Alliance alliance = ((AllianceResponse) model).getAlliance();
        if (alliance != null) {
            rankRow.setValue(((AllianceResponse) model).getRank());
            allianceNameView.setText(alliance.getName());
            mottoView.setText(alliance.getMoto());
            descriptionView.setText(alliance.getDescription());
            if (((AllianceResponse) model).getLeader() != null) {
                warlordRow.setValue(((AllianceResponse) model).getLeader().getName());
            }
            else
            {
                warlordRow.setValue(getString(R.string.n_a));
            }
            // Shows membership as count/maximum; for example, 12 members of 30 gives "12/30".
            String members =
                    LocaleManager.format("%s/%s", ((AllianceResponse) model).getMembersCount(), ((AllianceResponse) model).getMaxMembersCount());
            membersRow.setValue(members);
            // Only members see military strength; for everyone else the row is removed from the
            // layout.
            if (isMember) {
                militaryStrengthRow.setValue(alliance.getMilitaryStrength());
            }
            else
            {
                militaryStrengthRow.setVisibility(View.GONE);
            }
            prosperityRow.setValue(alliance.getNetWorth());
            // A missing war record is shown as zero wins and zero losses.
            if (alliance.getWarInfo() == null){
                warsWonRow.setValue(0L);
                warsLostRow.setValue(0L);
            }
            else
            {
                warsWonRow.setValue(alliance.getWarInfo().getTotalWarsWon());
                warsLostRow.setValue(alliance.getWarInfo().getTotalWarsLost());
            }
            // The entry restriction id maps to an AllianceJoinType, whose label resource gives the
            // joining condition shown.
            AllianceJoinType joinType = AllianceJoinType.fromId(alliance.getEntryRestriction());
            conditionsRow.setValue(getString(joinType.getLabelResId()));
        }
    }

    private void refreshButtons()
    {
        // The look changes depending on whether the user can join the alliance,
        // and whether the user can declare war on the alliance.
        updateDeclareWarButton();
        updateJoinButton();
        // This must run after the other two updates, because it reads their visibility to choose
        // its layout rule.
        updateMembersButton();
    }

    private void updateMembersButton()
    {
        // Gravitated right, or to the center when it is the only visible button.
        if (isMember)
        {
            membersButton.setVisibility(View.GONE);
        }
        else
        {
            membersButton.setVisibility(View.VISIBLE);
        }
        // When neither other button is VISIBLE (GONE and INVISIBLE both count), the members button
        // is centred; otherwise it is aligned right.
        int rule = declareWarButton.getVisibility() != View.VISIBLE && joinAllianceButton.getVisibility() != View.VISIBLE ? RelativeLayout.CENTER_IN_PARENT : RelativeLayout.ALIGN_PARENT_RIGHT;
        ((RelativeLayout.LayoutParams)membersButton.getLayoutParams()).addRule(rule);
    }

    private void updateDeclareWarButton()
    {
        // The button is hidden when the view was opened from an invite, when the viewer is a
        // member, when the response offers no declare-war button and the alliances are not at war,
        // or when the viewer's position value is 4. The label is still updated while the button is
        // hidden.
        if (fromAllianceInvite || isMember || (!((AllianceResponse) model).getHasDeclareWarBtn() && !canAttack) || ((AllianceResponse) model).getViewerPositionInOwnAlliance() == 4)
        {
            declareWarButton.setVisibility(View.GONE);
        }
        else
        {
            declareWarButton.setVisibility(View.VISIBLE);
        }

        // When the alliances are already at war, the same button starts an attack instead of a
        // declaration, matching the branch in onClick.
        if (canAttack)
        {
            declareWarButton.setText(R.string.attack);
        }
        else
        {
            declareWarButton.setText(R.string.declare_war);
        }
    }

    private void updateJoinButton()
    {
        if (canJoin(((AllianceResponse) model).getViewerPositionInOwnAlliance()))
        {
            joinAllianceButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            joinAllianceButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True only for a non-member who either came from an invite or whose own-alliance position
     * value is 0. The argument must be non-null, because it is unboxed.
     */
    private boolean canJoin(Integer desiredRank)
    {
        return !isMember && (fromAllianceInvite || desiredRank.intValue() == 0);
    }

    private boolean hasMinimumBalance()
    {
        // The threshold of 2500 is compared with the scaled balance from loadBalance.
        return treasuryBalance >= 2500L;
    }

    private long loadBalance()
    {
        GameStateView dialogFragment = getDialogFragment();
        // Falls back to 0 when there is no GameStateView or no game state, and then
        // hasMinimumBalance fails.
        return dialogFragment != null && dialogFragment.getGameState() != null ? AllianceUtils.scaleDownByTen(((GameStateResponse)dialogFragment.getGameState()).getNetWorth()) : 0l;
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        // The key is read before the switch, so the model's alliance must be non-null for any
        // click, including the members button.
        String allianceKey = ((AllianceResponse) model).getAlliance().getKeyString();
        switch (v.getId())
        {
        case R.id.declare_war:
            if (canAttack)
            {
                attackAlliance();
            }
            else
            {
                // The flag is set before the request so that refreshContent knows the response
                // belongs to the war check.
                warConfirmPending = true;
                ((AllianceController2) controller).checkIfCanDeclareWar(allianceKey, (AllianceResponse) model);
            }
            break;
        case R.id.members_button:
            ((AllianceController2) controller).openAllianceMembers((AllianceResponse) model);
            break;
        case R.id.join_alliance:
            // With no key, a toast is shown, input is re-enabled and no request is sent.
            if (allianceKey == null)
            {
                showToastText("NULL KEY");
                enableInput();
            }
            else
            {
                tryJoinAlliance(allianceKey);
            }
            break;
        }
    }

    /**
     * There are three outcomes. Below the balance threshold, an info dialog explains why joining
     * is unavailable. With a non-zero own-alliance position value, the user must first confirm
     * leaving. With position 0, the request is sent directly.
     */
    private void tryJoinAlliance(final String allianceKey)
    {
        if(!hasMinimumBalance())
        {
            String errorMessage = AllianceUtils.getUnavailableMessage(getActivity(), treasuryBalance);
            CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, getString(R.string.alliance), errorMessage,
                    getString(R.string.ok), "", "", null);
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
        else if (((AllianceResponse) model).getViewerPositionInOwnAlliance().intValue() != 0)
        {
            confirmLeaveAndJoin(allianceKey);
        }
        else
        {
            sendJoinRequest(allianceKey);
        }
    }

    /**
     * Only the positive button acts: it disables input and sends the join request. Cancel leaves
     * everything as it was.
     */
    private void confirmLeaveAndJoin(final String allianceKey)
    {
        String dialogTitle = getString(R.string.leave_alliance_dialog_title);
        String dialogMesssage = getString(R.string.accept_alliance_invite_confirmation);
        String positiveButtonText = getString(R.string.ok);
        String negativeButtonText = getString(R.string.cancel);
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG, dialogTitle, dialogMesssage, positiveButtonText, "", negativeButtonText,
                new CommonDialog.ButtonListener()
                {
                    @Override
                    public void onButtonClick(CommonDialog dialog,
                            Bundle extras, int which)
                    {
                        switch(which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                disableInput();
                                sendJoinRequest(allianceKey);
                                break;
                            default:
                                break;
                        }
                    }

                });
        dialog.show(getActivity().getSupportFragmentManager(), "join_confirmation_alliance");
    }

    private void sendJoinRequest(final String allianceKey)
    {
        // Set before the request, so that the refresh that closes the view knows to update the
        // game state.
        joinRequested = true;
        ((AllianceController2) controller).joinAlliance(allianceKey);
    }

    /**
     * Gathers the level, army upkeep, population and the attack and shield flags from the session
     * and the game state, and hands them to the controller to open the attack flow.
     */
    private void attackAlliance()
    {
        GameStateResponse gameState = (GameStateResponse) getDialogFragment().getGameState();
        int level = getSessionInfo().getValueThree();
        int armyUpkeep = gameState.getArmyUpkeep();
        int population = gameState.getPopulation().getPopulation();
        boolean canBeAttacked = gameState.getCanBeAttacked();
        boolean hasShieldFromAttacks = gameState.getHasShieldFromAttacks();
        ((AllianceController2) controller).openAttackInitiation(population, level, armyUpkeep, hasShieldFromAttacks, canBeAttacked, gameState.getCanAttack());
    }

    /**
     * Shows the server's action message. Closing the dialog, by the button or by dismissal, also
     * closes this view.
     */
    private void showErrorDialog(String title, String errorMessage)
    {
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, errorMessage, getString(R.string.ok), "", "",
                new CommonDialog.ButtonListener()
                {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle extras, int which)
                    {
                        dismissView();
                    }
                });
        // dismissView runs both on the button press and on dismissal, so it can run twice for one
        // dialog.
        dialog.setDismissListener(new CommonDialog.DismissListener()
        {
            @Override
            public void onDismissed(DialogInterface dialog)
            {
                dismissView();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "error_message_dialog");
    }

    /**
     * The second step of declaring war, reached only after a successful check. The message
     * includes the alliance name, and only Yes acts.
     */
    private void confirmDeclareWar()
    {
        String logoutMessage = LocaleManager.format("%s", getString(R.string.alliance_confirm_war, ((AllianceResponse) model).getAlliance().getName()));
        String dialogTitle = getString(R.string.war);
        CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG, dialogTitle, logoutMessage,
                getString(R.string.yes), "", getString(R.string.no), new CommonDialog.ButtonListener()
                {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle extras, int which)
                    {
                        switch (which)
                        {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Set before declareWar, so that the refresh triggered by its response
                            // takes the markAllianceWar branch.
                            warDeclared = true;
                            ((AllianceController2) controller).declareWar(((AllianceResponse) model).getAlliance().getKeyString(), (AllianceResponse) model);
                            // The cast requires the host activity to be a DispatcherActivity.
                            TrackerEvents.trackAllianceWarDeclared(((DispatcherActivity) getActivity()).getTrackerService());
                            break;
                        }
                    }
                });
        dialog.show(getActivity().getSupportFragmentManager(), "leave_alliance");

        ShapeDrawable shape = new ShapeDrawable();
        RectShape rectShape = new RectShape();
        shape.setShape(rectShape);
    }

    @Override
    protected String getTitleText()
    {
        return getString(R.string.alliance_profile);
    }
}
