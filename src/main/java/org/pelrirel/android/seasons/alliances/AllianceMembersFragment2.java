/*
 * Shows an alliance's roster as a list, with a count header, the motto, a leave button and a
 * button to challenge the leader. Each refreshContent call rebuilds the members field from the
 * AllianceResponse model and installs a fresh MemberListAdapter that reads that field directly.
 * Whether the viewer is in the roster (isMember) decides the header, the leave button and the
 * member-only rows of each list item, so it is worked out before any of them is drawn. Row taps,
 * leaving and challenging go through AllianceController2, and a response with a nonzero action
 * result shows a dialog that closes the screen.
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

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.dialog.CommonDialog.DismissListener;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.ActionResult;
import org.pelrirel.api.seasons.model.Alliance;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;

public class AllianceMembersFragment2 extends BaseViewFragment implements AdapterView.OnItemClickListener {

	/**
	 * True when the current account's key is in the collected roster; set on each refresh that
	 * carries an alliance and read by the header, the leave button and every row the adapter
	 * draws.
	 */
	private boolean isMember;

	private ListView membersList;
	private RelativeLayout headerLayout;
	private TextView membersCount;
	private TextView motto;
	private Button leaveButton;
	private Button challengeButton;
	/**
	 * Rebuilt on every refresh; the adapter and onItemClick both index into it, so a list position
	 * is always a position in this list.
	 */
	private ArrayList<AllianceMemberResponse> members;
	private Alliance alliance;
	/**
	 * The viewer's position in the alliance, assigned only when isMember is true; otherwise it
	 * keeps its default of zero or its last value, and it is passed on whenever a member profile
	 * is opened.
	 */
	private int myRank;
	/**
	 * Once set, nothing in this fragment clears it, so every later tap on the challenge button
	 * only shows the voting-in-progress toast.
	 */
	private boolean challengeInProgress;
	

	@Override
	protected int getLayoutRes() {
		return R.layout.alliance_members_view;
	}

	@Override
	protected void setupViews(View view) {
		enableInput();

		membersList = (ListView) view.findViewById(R.id.alliance_members_list);

		Typeface typeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());

		headerLayout = (RelativeLayout) view
				.findViewById(R.id.my_alliance_header_layout);

		membersCount = (TextView) view
				.findViewById(R.id.alliance_members_count);
		membersCount.setTypeface(typeface);

		motto = (TextView) view.findViewById(R.id.alliance_main_view_moto);

		leaveButton = (Button) view.findViewById(R.id.leave_alliance);
		leaveButton.setOnClickListener(this);
		
		challengeButton = (Button) view.findViewById(R.id.challenge_warlord);
		challengeButton.setOnClickListener(this);
		// Hidden until a refresh finds that the response allows starting an election.
		challengeButton.setVisibility(View.GONE);
		
	}

	@Override
	public RequestHost createController() {
		return createMembersPresenter();
	}

	public AllianceController2 createMembersPresenter() {
		return new AllianceController2();
	}

	/**
	 * The close flag is checked first, so a close request skips all rendering. Otherwise the
	 * challenge button is styled, the action result is checked, and the roster is drawn only when
	 * the response has an alliance and the result code is zero; a missing ActionResult counts as
	 * code zero.
	 */
	@Override
	protected void refreshContent() {
		Bundle bundle = getArguments();
		
		if (bundle.getBoolean("alliance_close_view")) {
			closeView();
			return;
		}
		if (model != null) {
			//disable the button while a challenge is pending
			if (challengeInProgress || ((AllianceResponse) model).getHasActiveElection() || bundle.getBoolean("is_success")) {
				// Any one of the three conditions latches challengeInProgress, so the button keeps
				// its pressed look on later refreshes even after the election flag and the
				// is_success argument are gone.
				challengeButton.setBackgroundResource(R.drawable.main_down);
				challengeInProgress = true;
			} else {
				challengeButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
			}
			
			int resultCode = 0;
			String message = "";
			ActionResult actionResult = ((AllianceResponse) model).getActionResult();
			if (actionResult != null) {
				resultCode = ((AllianceResponse) model).getActionResult()
						.getResult();
				message = ((AllianceResponse) model).getActionResult()
						.getMessage();
			}
			// The message dialog closes the screen from both its button and its dismissal; the
			// roster block below is skipped too, since it also needs code zero.
			if (resultCode != 0) {
				showResultDialog(getString(R.string.result), message);
			}

			// Allocated even when nothing is collected, so with no alliance or a failed result the
			// field becomes an empty list rather than keeping the previous roster.
			members = new ArrayList<>();
			if (((AllianceResponse) model).getAlliance() != null
					&& resultCode == 0) {
				alliance = ((AllianceResponse) model).getAlliance();
				collectMembers();
				// isMember must be known before updateMembersCount and updateLeaveButton, because
				// both read it to show or hide the header and the leave button.
				isMember = AllianceUtils.containsMemberKey(
						AccountSession.getAccountId(), members);
				updateMembersCount();
				if (isMember) {
					myRank = AllianceUtils
							.findMemberByKey(AccountSession.getAccountId(),
									members).getPosition();
				}
				// A null or empty motto leaves the TextView's current text as it is instead of
				// clearing it.
				String moto = alliance.getMoto();
				if (moto != null && !moto.equals("")) {
					motto.setText(alliance.getMoto());
				}
				// A new adapter on each refresh; because it reads the members field instead of
				// holding items of its own, it reflects the list built above.
				MemberListAdapter adapter = new MemberListAdapter(
						getActivity());
				membersList.setOnItemClickListener(this);
				membersList.setAdapter(adapter);

				updateLeaveButton();
				
				if(((AllianceResponse) model).getCanInitiateElection()){
					challengeButton.setVisibility(View.VISIBLE);
				}else{
					challengeButton.setVisibility(View.GONE);
				}
			}
		}
	}

	private void updateLeaveButton() {
		if (isMember) {
			leaveButton.setVisibility(View.VISIBLE);
		} else {
			leaveButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the count string with the response's current and maximum member counts as text, for
	 * example 12 and 30 become the arguments "12" and "30"; non-members see no header at all.
	 */
	private void updateMembersCount() {
		if (isMember) {
			String memberCountStr = getString(R.string.alliance_members_count);
			String res = String.format(memberCountStr, ((AllianceResponse) model)
					.getMembersCount().toString(), ((AllianceResponse) model)
					.getMaxMembersCount().toString());

			membersCount.setText(res);
			headerLayout.setVisibility(View.VISIBLE);
		} else {
			headerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Backed by the fragment's members field instead of its own storage: the super constructor
	 * gets resource id 0 and no items, and getCount and getItem are overridden to read members, so
	 * the list length always equals members.size().
	 */
	public class MemberListAdapter extends ArrayAdapter {

		private LayoutInflater inflater;

		public MemberListAdapter(Context context) {
			super(context, 0);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return members.size();
		}

		@Override
		public Object getItem(int position) {
			return getMember(position);
		}

		public AllianceMemberResponse getMember(int position) {
			return members.get(position);
		}

		/**
		 * Reuses convertView when the list supplies one, so every field on the row is set on each
		 * call, including the visibility of the member-only rows, to avoid showing values left
		 * over from another member.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.alliance_list_members_item,
						parent, false);
			} else {
				view = convertView;
			}
			AllianceMemberResponse am = getMember(position);

			BitmapImageView memberImage = (BitmapImageView) view
					.findViewById(R.id.member_image);
			// When no large webp avatar is found for the member's image name, the default avatar
			// fills the background; the frame image is drawn over it as the foreground.
			Bitmap avatar = ChatAvatars.getLargeWebpAvatar(getActivity(), am.getAvatarImageName());
			memberImage.setBackgroundBitmap(avatar == null ? ChatAvatars.getDefaultAvatar(getActivity()) : avatar);
			memberImage.setForegroundBitmap(ChatAvatars.getLargeAvatar(getActivity(),
						am.getFrameImageName()));

			TextView memberName = (TextView) view
					.findViewById(R.id.member_name);
			memberName.setText(am.getName());
			TextView memberPos = (TextView) view
					.findViewById(R.id.member_position);
			memberPos.setText(AllianceUtils.getPositionLabelRes(am
					.getPosition()));

			SowInfoRow pvpTitle = (SowInfoRow) view
					.findViewById(R.id.pvp_title);
			pvpTitle.setValue(am.getTitle());
			
			SowInfoRow lastSeen = (SowInfoRow) view
					.findViewById(R.id.last_seen);
			// Last-seen time and vote counts are shown only to viewers who are members themselves.
			if (isMember) {
				lastSeen.setVisibility(View.VISIBLE);
				lastSeen.setValue(TimeFormatter.getLastSeenText(getActivity(),
						am.getLastActivity()));
			} else {
				lastSeen.setVisibility(View.GONE);
			}
			
			SowInfoRow votes = (SowInfoRow) view.findViewById(R.id.votes);
			if (isMember) {
				votes.setVisibility(View.VISIBLE);
				votes.setValue(am.getElectionVotesCount());
			} else {
				votes.setVisibility(View.GONE);
			}

			// The viewer's own row gets a distinct background; both branches set one because a
			// recycled row may carry either.
			if (isCurrentUser(am)) {
				((RelativeLayout) view
						.findViewById(R.id.main_tab_member_holder))
						.setBackgroundResource(R.drawable.list_me);
			} else {
				((RelativeLayout) view
						.findViewById(R.id.main_tab_member_holder))
						.setBackgroundResource(R.drawable.img_slider_base);
			}

			return view;
		}

		/**
		 * Matches the row's member key against the signed-in account id.
		 */
		private boolean isCurrentUser(AllianceMemberResponse am) {
			return am.getKeyString().equals(AccountSession.getAccountId());
		}
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.alliance_members);
	}

	@Override
	protected void setupPreLoader(ViewGroup prel) {
		mainFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Order sets list positions: the leader is at index 0, then generals, regular members and
	 * awaiting members, each group skipped when its list is null.
	 */
	private void collectMembers() {
		members.add(((AllianceResponse) model).getLeader());
		if (((AllianceResponse) model).getGenerals() != null)
			members.addAll(((AllianceResponse) model).getGenerals());
		if (((AllianceResponse) model).getMembers() != null)
			members.addAll(((AllianceResponse) model).getMembers());
		if (((AllianceResponse) model).getAwaitingMembers() != null)
			members.addAll(((AllianceResponse) model).getAwaitingMembers());
	}

	/**
	 * Looks up the tapped member by position in members, which matches the adapter's order, and
	 * asks the controller to open that profile along with the viewer's rank, membership and
	 * whether the tapped member is the viewer.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AllianceMemberResponse memberResponse = members.get(position);

		boolean isSelf = memberResponse.getKeyString().equals(AccountSession.getAccountId());
		String allianceId = alliance.getKeyString();
		((AllianceController2) controller).openAllianceMemberProfile(
				(AllianceResponse) model,
				memberResponse.getKeyString(),
				allianceId, isSelf, myRank, isMember);
	}

	/**
	 * Leaves the screen the way the title bar's close button does.
	 */
	private void closeView() {
		dismissView();
	}

	/**
	 * Pressing the button and dismissing the dialog both call closeView, so the screen leaves
	 * whichever way the dialog ends.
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
				BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, description,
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
	 * The leave path stops with a toast when the alliance has no key, and the challenge path shows
	 * a toast instead of the dialog once a challenge is latched; in both stopping cases no request
	 * is sent and enableInput is called.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leave_alliance:
			if (((AllianceResponse) model).getAlliance()
					.getKeyString() == null) {
				showToastText("NULL KEY");
				enableInput();
				return;
			}
			
			showLeaveAllianceDialog(
					getString(R.string.leave_alliance_dialog_title),
					getString(R.string.leave_alliance_dialog_text),
					getString(R.string.ok), getString(R.string.cancel));
			break;
		case R.id.challenge_warlord:
			if(challengeInProgress){
				showToast(R.string.voting_is_currently_in_progress);
				enableInput();
			}else{
				showChallengeWarlordDialog();
			}
		default:
			break;
		}
	}

	/**
	 * On the positive button, input is disabled while the request runs and the game state view is
	 * told right away that the player has no alliance, without waiting for the response; any other
	 * button does nothing.
	 */
	private void showLeaveAllianceDialog(String title,
			String text, String okBtn, String cancelBtn) {
		final CommonDialog cc = CommonDialog.newInstance(
				BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title, text, okBtn,
				"", cancelBtn, new ButtonListener() {

					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle arguments, int whichButton) {
						switch (whichButton) {
						case DialogInterface.BUTTON_POSITIVE:
							disableInput();
							((AllianceController2) controller)
									.leaveAlliance();
							getDialogFragment().setHasAlliance(false);
							break;
						default:
							break;
						}
					}
				});
		cc.show(getActivity().getSupportFragmentManager(),
				"leave_alliance");
	}

	/**
	 * The confirmation text is formatted with the leader's name. On confirm, input is disabled,
	 * the game state's election flag is cleared, and the controller is asked to start an election
	 * with false as its second argument.
	 */
	private void showChallengeWarlordDialog() {
		String title = getString(R.string.leave_alliance_dialog_title);
		String text = getString(R.string.challenge_warlord_confirmation,
				new Object[] {((AllianceResponse) model).getLeader().getName() });
		String okBtn = getString(R.string.ok);
		String cancelBtn = getString(R.string.cancel);
		final CommonDialog cc = CommonDialog.newInstance(
				BaseDialog.DialogType.TWO_BUTTONS_DIALOG, title, text, okBtn, "",
				cancelBtn, new ButtonListener() {

					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle arguments, int whichButton) {
						switch (whichButton) {
						case DialogInterface.BUTTON_POSITIVE:
							disableInput();
							resetWarlordFlag();
							((AllianceController2)controller).electAllianceLeader((AllianceResponse) model, false);
							break;
						default:
							break;
						}
					}
				});
		cc.show(getActivity().getSupportFragmentManager(), "challenge_warlord_confirmation");
	}

	/**
	 * Clears hasElection on the shared game state and writes it back to the parent view only when
	 * the flag is set, so an unset flag causes no write.
	 */
	private void resetWarlordFlag (){
		GameStateView parent = getDialogFragment();
		GameStateResponse gameState = (GameStateResponse) parent.getGameState();
		if(gameState.getHasElection()){
			gameState.setHasElection(false);
			parent.setGameState(gameState);
		}
	}
	
}
