/*
 * Shows one alliance's profile, the viewer's own or another one, with actions to declare war or
 * attack, join, and open the member list. Each refreshContent call recomputes whether the alliance
 * is the viewer's own and whether the two are at war, then either shows a failed action result,
 * closes, or fills the info rows and buttons. Declaring war takes two round trips through
 * AllianceController2, tracked by declareWarPending and warConfirmed: an eligibility check, then a
 * confirmation dialog and the declaration itself, after which the screen closes. The join cost is
 * read once from the game state when the views are set up.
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
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.dialog.BaseDialog.DialogType;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.dialog.CommonDialog.DismissListener;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AllianceProfileFragment extends TabViewLayout {
	
	/**
	 * Set when the declare-war button sends the eligibility check; the next refresh with a zero
	 * code shows the confirmation dialog and clears it.
	 */
	private boolean declareWarPending;
	/**
	 * Set when the confirmation dialog is accepted; the next refresh with a zero code closes the
	 * screen.
	 */
	private boolean warConfirmed;
	private boolean isOwnAlliance;
	/**
	 * True when the response says the viewer's alliance is at war with this one; it turns the war
	 * button into an attack that skips the declaration flow.
	 */
	private boolean canAttack;
	
	private TextView allianceName;
	private TextView motto;
	private TextView description;
	private SowInfoRow rankRow;
	private SowInfoRow warlordRow;
	private SowInfoRow membersRow;
	private SowInfoRow militaryRow;
	private SowInfoRow prosperityRow;
	private SowInfoRow warsWonRow;
	private SowInfoRow warsLostRow;
	private SowInfoRow conditionsRow;
	private Button declareWarButton;
	private Button membersButton;
	private Button joinButton;
	
	/**
	 * Loaded once in setupViews and compared with 2500 in canAffordJoin; it is zero when no game
	 * state is available.
	 */
	private long joinCost;
	

	@Override
	protected int getLayoutRes() {
		return R.layout.alliance_profile_view;
	}

	@Override
	protected void setupViews(View view) {
		allianceName = (TextView) view.findViewById(R.id.alliance_name);
		motto = (TextView) view.findViewById(R.id.alliance_main_view_moto);
		description = (TextView) view.findViewById(R.id.description);
		rankRow = (SowInfoRow) view.findViewById(R.id.rank);
		warlordRow = (SowInfoRow) view.findViewById(R.id.warlord);
		membersRow = (SowInfoRow) view.findViewById(R.id.members);
		militaryRow = (SowInfoRow) view.findViewById(R.id.military_strength);
		prosperityRow = (SowInfoRow) view.findViewById(R.id.prosperity);
		warsWonRow = (SowInfoRow) view.findViewById(R.id.wars_won);
		warsLostRow = (SowInfoRow) view.findViewById(R.id.wars_lost);
		conditionsRow = (SowInfoRow) view.findViewById(R.id.conditions);
		declareWarButton = (Button) view.findViewById(R.id.declare_war);
		declareWarButton.setOnClickListener(this);
		
		membersButton = (Button) view.findViewById(R.id.members_button);
		membersButton.setOnClickListener(this);
		
		joinButton = (Button) view
				.findViewById(R.id.join_alliance);
		joinButton.setOnClickListener(this);
		
		joinCost = loadJoinCost();
	}

	@Override
	public RequestHost createController() {
		return createProfilePresenter();
	}

	public AllianceController2  createProfilePresenter() {
		return new AllianceController2();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	/**
	 * A nonzero action result wins over everything else and shows a dialog that closes the screen;
	 * the close argument is checked only after that, and rendering only when neither applies.
	 */
	@Override
	protected void refreshContent() {
		isOwnAlliance = AllianceUtils.isKeyInAlliance(AccountSession
				.getAccountId(), (AllianceResponse) model);
		canAttack = ((AllianceResponse) model).getIsAtWarWithThisAlliance();
		
		Bundle bundle = getArguments();
		boolean closeView = bundle.getBoolean("alliance_close_view");
		ActionResult actionResult = ((AllianceResponse) model)
				.getActionResult();
		if (actionResult!= null && actionResult.getResult() != 0) {
			showResultDialog(getString(R.string.result), actionResult.getMessage());
		} else {
			if (closeView) {
				closeView();
			} else {
				populateAllianceInfo();
				updateButtons();
				// Runs only after this screen sent a war request. getInt returns 0 for a missing
				// alliance_declare_war_code, which counts as success: a pending check with code 0
				// shows the confirmation, a confirmed declaration with code 0 closes the screen,
				// and any other code shows the returned message as a toast.
				if (declareWarPending || warConfirmed) {
					boolean bDeclareWarCode = bundle
							.getInt("alliance_declare_war_code") == 0;
					if (bDeclareWarCode) {
						if (declareWarPending) {
							showDeclareWarConfirmation();
						} else {
							closeView();
						}
					} else {
						showToastText(bundle.getString("alliance_declare_war_message"));
					}
					// Cleared whatever the outcome, so a later refresh does not repeat the dialog
					// or close again.
					declareWarPending = false;
					warConfirmed = false;
				}

			}
		}
	}

	/**
	 * Nothing is written when the response has no alliance. Military strength is shown only for
	 * the viewer's own alliance and hidden otherwise, wars won and lost fall back to 0 when there
	 * is no war info, and the join conditions label comes from the AllianceJoinType matching the
	 * entry restriction id.
	 */
	private void populateAllianceInfo() {
		Alliance alliance = ((AllianceResponse) model)
				.getAlliance();
		if (alliance != null) {
			rankRow.setValue(((AllianceResponse) model).getRank());
			allianceName.setText(alliance.getName());
			motto.setText(alliance.getMoto());
			description.setText(alliance.getDescription());
			if (((AllianceResponse) model).getLeader() != null) {
				warlordRow.setValue(((AllianceResponse) model)
						.getLeader().getName());
			} else {
				warlordRow.setValue(getString(R.string.n_a));
			}
			String membersCount = LocaleManager
					.format("%s/%s",
							((AllianceResponse) model)
									.getMembersCount(),
							((AllianceResponse) model)
									.getMaxMembersCount());
			membersRow.setValue(membersCount);
			if (isOwnAlliance) {
				militaryRow.setValue(alliance
						.getMilitaryStrength().longValue());
			} else {
				militaryRow.setVisibility(View.GONE);
			}
			prosperityRow.setValue(String.valueOf(alliance
					.getNetWorth()));
			if(alliance.getWarInfo() == null){
				warsWonRow.setValue(0l);
				warsLostRow.setValue(0l);
			}else{
				warsWonRow.setValue(alliance.getWarInfo().getTotalWarsWon().intValue());
				warsLostRow.setValue(alliance.getWarInfo().getTotalWarsLost().intValue());
			}
			
			AllianceJoinType joinType = AllianceJoinType
					.fromId(alliance.getEntryRestriction().intValue());
			conditionsRow.setValue(getString(joinType.getLabelResId()));
		}
	}

	/**
	 * Order matters: updateMembersButton reads the visibility the other two set to decide where to
	 * place itself.
	 */
	private void updateButtons() {
		updateDeclareWarButton();
		updateJoinButton();
		updateMembersButton();
	}

	private void updateMembersButton() {
		if(isOwnAlliance){
			membersButton.setVisibility(View.GONE);
		}else {
			membersButton.setVisibility(View.VISIBLE);
		}
		
		// Centred when it is the only shown button; for example, with join visible and declare war
		// gone it aligns to the parent's right instead. An INVISIBLE join button is not VISIBLE,
		// so it counts as absent.
		int rule = RelativeLayout.CENTER_IN_PARENT;
		if (declareWarButton.getVisibility() == View.VISIBLE
				|| joinButton.getVisibility() == View.VISIBLE) {
			rule = RelativeLayout.ALIGN_PARENT_RIGHT;
		}
		((RelativeLayout.LayoutParams) membersButton.getLayoutParams())
				.addRule(rule);
	}
	
	/**
	 * Shown only for another alliance, when the response offers the button or the two are already
	 * at war, and the viewer's position in their own alliance is not 4. The label is set either
	 * way: attack when at war, declare war otherwise.
	 */
	private void updateDeclareWarButton() {
		if (!isOwnAlliance) {
			if ((((AllianceResponse) model).getHasDeclareWarBtn() || canAttack)
					&& ((AllianceResponse) model)
					.getViewerPositionInOwnAlliance() != 4) {
				declareWarButton.setVisibility(View.VISIBLE);
			} else {
				declareWarButton.setVisibility(View.GONE);
			}
		} else {
			declareWarButton.setVisibility(View.GONE);
		}
		if(canAttack){
			declareWarButton.setText(R.string.attack);
		}else{
			declareWarButton.setText(R.string.declare_war);
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the hidden button still takes up its space in the
	 * layout.
	 */
	private void updateJoinButton() {
		if (canJoin(((AllianceResponse) model)
				.getViewerPositionInOwnAlliance())) {
			joinButton.setVisibility(View.VISIBLE);
		} else {
			joinButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Joining needs this to be another alliance and the viewer's position in their own alliance to
	 * be 0.
	 */
	private boolean canJoin(Integer viewerPositionInOwnAlliance) {
		return !isOwnAlliance && viewerPositionInOwnAlliance.intValue() == 0;
	}
	
	/**
	 * For example, a joinCost of 2499 fails and shows the unavailable dialog, while 2500 passes
	 * and sends the join request.
	 */
	private boolean canAffordJoin() {
		return joinCost >= 2500;
	}

	/**
	 * Takes the game state's net worth through AllianceUtils.scaleDownByTen; returns 0 when there
	 * is no game state view or state, which makes canAffordJoin false.
	 */
	private long loadJoinCost(){
		GameStateView gameState = getDialogFragment();
		if (gameState != null && gameState.getGameState() != null) {
			return AllianceUtils
					.scaleDownByTen(((GameStateResponse) gameState
							.getGameState()).getNetWorth());
		} else {
			return 0;
		}
	}
	
	

	/**
	 * The alliance key is read once before the switch and used by the declare-war and join paths.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		String allianceId = ((AllianceResponse) model)
				.getAlliance().getKeyString();
		
		switch (view.getId()) {
		case R.id.declare_war:
			if (canAttack) {
				attackAlliance();
			} else {
				// Set before the request so the refresh its response triggers knows to show the
				// confirmation dialog.
				declareWarPending = true;
				((AllianceController2)controller).checkIfCanDeclareWar(allianceId, (AllianceResponse)model);
			}
			break;
		case R.id.join_alliance:
			if (allianceId == null) {
				showToastText("NULL KEY");
				enableInput();
				return;
			} else if (!canAffordJoin()){
				String price;
				price = AllianceUtils.getUnavailableMessage(getActivity(), joinCost);
				CommonDialog.newInstance(DialogType.ONE_BUTTON_DIALOG,
						getString(R.string.alliance), price,
						getString(R.string.ok),
						"", "", null).show(getActivity().getSupportFragmentManager(), "");
				
			} else {
				((AllianceController2)controller)
						.joinAlliance(allianceId);
				// The game state view is updated as soon as the request is sent: it records an
				// alliance only when this one is not full and its entry restriction is not 3, the
				// case the code treats as needing an answer.
				GameStateView gameState = getDialogFragment();
				Integer allianceEntry = ((AllianceResponse) model)
						.getAlliance().getEntryRestriction();
				boolean isAnswerNeeded = allianceEntry
						.intValue() == 3;
				gameState.setHasAlliance(!((AllianceResponse) model)
						.getIsFull() && !isAnswerNeeded);
			}
			break;
			
		case R.id.members_button:
			((AllianceController2)controller).openAllianceWithBundle((AllianceResponse)model, new Bundle());
			break;
		}
	}

	/**
	 * Gathers the viewer's population, army upkeep, shield and attack flags from the game state
	 * and the minimum attack level from the session info's getValueThree, and passes them to the
	 * controller to open the attack screen.
	 */
	private void attackAlliance() {
		GameStateView gameStateView = getDialogFragment();
		GameStateResponse gameState = (GameStateResponse) gameStateView.getGameState();
		int minAttackLvl = getSessionInfo().getValueThree();
		int upkeep = gameState.getArmyUpkeep();
		int currentPoints = gameState.getPopulation().getPopulation();
		boolean canBeAttacked = gameState.getCanBeAttacked();
		boolean hasShield = gameState.getHasShieldFromAttacks();
		
		((AllianceController2)controller).openAttackInitiation(currentPoints, minAttackLvl, upkeep,
				hasShield, canBeAttacked, gameState.getCanAttack());
	}
	
	/**
	 * Hands back to the alliance tabs, which return to the page this one was opened from.
	 */
	private void closeView() {
		((TabHostFragment) getParentFragment()).onBackPressed();
	}

	/**
	 * Pressing OK and dismissing the dialog both close the screen.
	 */
	private void showResultDialog(String title, String description) {
		ButtonListener listener = new ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle arguments,
					int whichButton) {
				closeView();
			}
		};
		final CommonDialog cc = CommonDialog.newInstance(
				DialogType.ONE_BUTTON_DIALOG, title, description,
				getString(R.string.ok),
				"", "", listener);
		cc.setDismissListener(new DismissListener() {

			@Override
			public void onDismissed(DialogInterface dialog) {
				closeView();
			}
		});
		cc.show(getActivity().getSupportFragmentManager(), "");
	}

	/**
	 * The alliance name is formatted into the confirmation text. On yes, warConfirmed is set
	 * before declareWar is sent so the next refresh closes the screen, and the declaration is
	 * reported to the tracker; no does nothing.
	 */
	private void showDeclareWarConfirmation() {
		String description = getString(
				R.string.alliance_confirm_war,
				new Object[] { ((AllianceResponse) model)
						.getAlliance().getName() });
		description = LocaleManager.format("%s", description);
		String title = getString(R.string.war);
		ButtonListener listener = new ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle arguments,
					int whichButton) {
				switch (whichButton) {
				case DialogInterface.BUTTON_POSITIVE:
					warConfirmed = true;
					((AllianceController2)controller).declareWar(((AllianceResponse) model)
							.getAlliance().getKeyString(), (AllianceResponse) model);
					TrackerEvents
							.trackAllianceWarDeclared(((DispatcherActivity) getActivity())
									.getTrackerService());
					break;
				default:
					break;
				}
			}
		};
		final CommonDialog cc = CommonDialog.newInstance(
				DialogType.TWO_BUTTONS_DIALOG, title, description,
				getString(R.string.yes),
				"", getString(R.string.no), listener);

		ShapeDrawable sd = new ShapeDrawable();
		sd.setShape(new RectShape());
		cc.show(getActivity().getSupportFragmentManager(),
				"leave_alliance");
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance_profile);
	}

	/**
	 * Always reports that a subview is open.
	 */
	@Override
	public boolean isSubviewOpen() {
		return true;
	}
}
