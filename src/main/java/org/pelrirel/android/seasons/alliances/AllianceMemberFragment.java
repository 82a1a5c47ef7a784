/*
 * Shows one alliance member's profile, found by key string in the AllianceResponse held in model,
 * and offers the actions that the viewing player's position allows. refreshContent reads the
 * viewer's flags from the arguments, rebuilds the roster and looks up the member, then sets the
 * title, the buttons, the profile fields and the medals. The buttons carry action codes: 1 accepts
 * and 2 declines a pending member, 3 opens a dialog to set the position, 4 asks for confirmation
 * before expelling, and -1 marks a hidden button. Each request goes through the
 * AllianceController2 made by createPresenter.
 */
package org.pelrirel.android.seasons.alliances;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.custom.view.ProfileInfoTable;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.AlliancePositionDialog;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.SmallFlags;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.profile.MedalsHolder;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.AllianceResponse;
import org.pelrirel.api.seasons.model.Medal;

public class AllianceMemberFragment extends BaseViewFragment {
    /**
     * The first two buttons run whichever actions updateActionButtons assigns; the third opens a
     * conversation with the member.
     */
    private Button firstButton, secondButton, sendMessageButton;
    private BitmapImageView avatarView;
    private TextView descriptionView;
    private TextView genderView;
    private ProfileInfoTable profileInfoTable;
    private MedalsHolder medalsHolder;
    /**
     * Cleared once a new position is requested; while set, dismissing the
     * position dialog re-enables input.
     */
    private boolean pendingUpdate2;
    private ImageView flagView;
    /**
     * Roster rebuilt from the response on each refresh and used only to find the member being
     * shown.
     */
    private ArrayList<AllianceMemberResponse> members;
    /**
     * Codes run by the first and second buttons, always set together in setActionButtons; -1 means
     * no action.
     */
    private int firstAction;
    private int secondAction;
    /**
     * Position of the shown member as given in the response. The position dialog sets 1, 2 or 3
     * for leader, general and member, and 4 is the value that gets accept and decline buttons.
     */
    private int memberPosition;
    /**
     * Position of the current player.
     */
    private int currentPosition;
    /**
     * Read from the arguments; when false, no action buttons are shown.
     */
    private boolean isSameAlliance;
    /**
     * The member being shown. It is null until refreshContent finds it, and the click handlers
     * read its key string.
     */
    private AllianceMemberResponse member;

    @Override
    public RequestHost createController() {
        return createPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_alliance_member;
    }

    @Override
    protected void setupViews(View v) {
        firstButton = (Button) v.findViewById(R.id.alliance_member_first_button);
        firstButton.setOnClickListener(this);

        secondButton = (Button) v.findViewById(R.id.alliance_member_second_button);
        secondButton.setOnClickListener(this);

        sendMessageButton = (Button) v.findViewById(R.id.alliance_member_send_msg_btn);
        sendMessageButton.setOnClickListener(this);

        avatarView = (BitmapImageView) v.findViewById(R.id.alliance_avatar_btn);
        descriptionView = (TextView) v.findViewById(R.id.member_view_desc);

        genderView = (TextView) v.findViewById(R.id.member_gender_value);
        flagView = (ImageView) v.findViewById(R.id.flag_profile);

        profileInfoTable = (ProfileInfoTable) v.findViewById(R.id.profile_info_table);
        medalsHolder = (MedalsHolder) v.findViewById(R.id.medals_holder);
    }

    public AllianceController2 createPresenter() {
        return new AllianceController2();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void refreshContent() {
        // getArguments() must be non-null. Missing keys read as false or 0, which leaves the
        // action buttons hidden.
        Bundle bundle = getArguments();
        // is our member
        boolean isMe = bundle.getBoolean("alliane_is_it_me");
        currentPosition = bundle.getInt("alliance_current_member_position");
        isSameAlliance = bundle.getBoolean("alliance_current_member_alliance_at_all");
        // Each refresh sets the flag again, so dismissing a later position dialog without a choice
        // re-enables input.
        pendingUpdate2 = true;
        if (model != null) {
            rebuildMembers();
            // The member is looked up by key string in the roster just rebuilt. If the key is not
            // in the response, nothing more is bound.
            member = AllianceUtils.findMemberByKey(bundle.getString("alliance_player_keystring"), members);
            if (member == null) {
                return;
            }
            setTitle(member.getName());
            memberPosition = member.getPosition();
            // The position must be stored before updateButtons, which compares it with the
            // viewer's position.
            updateButtons(isMe);
            bindMember(isMe);
            if (member != null){
                showMedals(member.getMedals());
            }
        }
    }

    private void showMedals(List<Medal> medals) {
        medalsHolder.setMedals(medals);
    }

    @Override
    protected String getTitleText() {
        return "";
    }


    /**
     * Fills the profile from the member field. The description is hidden when null or empty and
     * the flag when no flag type is set; an empty avatar or frame name leaves that image
     * unchanged.
     */
    private void bindMember(boolean isMe) {
        profileInfoTable.setMemberInfo(member, isMe);

        String description = member.getDescirption();
        if (description != null && !description.equals("")) {
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        String avatarName = member.getAvatarImageName();
        if (avatarName != null && !avatarName.equals("")) {
            // The avatar fills the background, and the frame, loaded by a different ChatAvatars
            // call, is drawn over it.
            Bitmap avatar = ChatAvatars.getSmallWebpAvatar(getActivity(), avatarName);
            avatarView.setBackgroundBitmap(avatar);
        }
        String frameName = member.getFrameImageName();
        if (frameName != null && !frameName.equals("")) {
            Bitmap frame = ChatAvatars.getSmallAvatar(getActivity(), frameName);
            avatarView.setForegroundBitmap(frame);
        }

        String gender = AllianceUtils.getGenderLabel(getActivity(), member.getSex());
        genderView.setText(gender);


        String flagType = member.getMemberFlagType();

        if (flagType != null) {
            flagView.setImageResource(SmallFlags.getFlagResource(flagType));
        } else flagView.setVisibility(View.GONE);

    }


    /**
     * The viewer's own profile and members of other alliances get no action buttons, and the
     * message button is hidden only on the viewer's own profile.
     */
    private void updateButtons(boolean isMe) {
        if (isMe || !isSameAlliance) {
            firstButton.setVisibility(View.GONE);
            secondButton.setVisibility(View.GONE);
        } else {
            updateActionButtons();
        }

        if (isMe) sendMessageButton.setVisibility(View.GONE);
        else sendMessageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses buttons from the viewer's position and the shown member's. A viewer at 1 can accept
     * or decline a position-4 member and can appoint or expel anyone else. A viewer at 2 can only
     * expel a position-3 member or accept or decline a position-4 one, and every other viewer gets
     * no buttons. For example, viewer 2 on member 3 shows only the second button, with action 4.
     */
    private void updateActionButtons() {
        switch (currentPosition) {
            case 1:
                if (memberPosition == 4) {
                    setActionButtons(View.VISIBLE, getString(R.string.accept_member),
                            View.VISIBLE, getString(R.string.decline_member),
                            1, 2);
                } else{
                    setActionButtons(View.VISIBLE, getString(R.string.appoint_member),
                            View.VISIBLE, getString(R.string.expel_member),
                            3, 4);
                }
                break;

            case 2:
                if (memberPosition == 3) {
                    setActionButtons(View.GONE, "", View.VISIBLE, getString(R.string.expel_member),
                            -1, 4);
                } else if (memberPosition == 4) {
                    setActionButtons(View.VISIBLE, getString(R.string.accept_member),
                            View.VISIBLE, getString(R.string.decline_member),
                            1, 2);
                } else {
                    setActionButtons(View.GONE, "", View.GONE, "",
                            -1, -1);
                }
                break;

            case 3:
            case 4:
                setActionButtons(View.GONE, "", View.GONE, "",
                        -1, -1);
                break;

            default:
                setActionButtons(View.GONE, "", View.GONE, "",
                        -1, -1);
                break;
        }
    }

    /**
     * Sets both buttons and their codes in one step so that labels and codes stay paired; the
     * first button gets the positive background only when it appoints (code 3).
     */
    private void setActionButtons(int firstVisibility, String firstText, int secondVisibility, String secondText, int first, int second) {
        firstButton.setVisibility(firstVisibility);
        firstButton.setText(firstText);
        secondButton.setVisibility(secondVisibility);
        secondButton.setText(secondText);
        firstAction = first;
        secondAction = second;
        if (firstAction == 3) {
            firstButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
        } else {
            firstButton.setBackgroundResource(R.drawable.selector_green_btn_empty);
        }
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs before the member buttons are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.alliance_member_first_button:
                performAction(firstAction);
                break;

            case R.id.alliance_member_second_button:
                performAction(secondAction);
                break;

            case R.id.alliance_member_send_msg_btn:
                AllianceController2 dataRequest = (AllianceController2) controller;
                dataRequest.openAllianceConversation(member.getKeyString());
                break;
        }
    }

    /**
     * Performs action
     *
     * @param action is the type of the action.
     */
    private void performAction(int action) {
        // Every action targets the shown member's key string; a code with no case, such as -1,
        // does nothing.
        String memberId = member.getKeyString();
        switch (action) {
            case 1:
                AllianceController2 controller = (AllianceController2) this.controller;
                controller.acceptMember(memberId);
                break;
            case 2:
                AllianceController2 dataRequest1 = (AllianceController2) this.controller;
                dataRequest1.declineMember(memberId);
                break;
            case 3:
                // Appointing goes through a dialog, so no request is sent until a position is
                // picked.
                showPositionDialog(memberId);
                break;
            case 4:
                String title = getString(R.string.kick_member_dialog_title);
                String dialogText = getString(R.string.kick_member_dialog_text);
                String buttonText1 = getString(R.string.ok);
                String buttonText2 = getString(R.string.cancel);
                // Expelling needs confirmation in a two-button dialog first.
                showKickDialog(memberId, title, dialogText, buttonText1, buttonText2);
                break;
        }
    }

    /**
     * The local member string shadows the field of the same name, so inside this method member is
     * label text. Picking leader, general or member sends position 1, 2 or 3 and clears
     * pendingUpdate2, and any other button sends nothing.
     */
    private void showPositionDialog(final String memberId) {
        final String leader = getString(R.string.position_leader);
        final String general = getString(R.string.position_general);
        final String member = getString(R.string.position_member);
        String description = getString(R.string.set_member_position_dialog_text);
        String title = getString(R.string.set_member_position_dialog_title);

        AlliancePositionDialog dialog = AlliancePositionDialog.newInstance(getActivity(),
                description, title, currentPosition, leader, general, member, false, memberPosition,
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
                        AllianceController2 dataRequest;
                        switch (buttonId) {
                            case R.id.position_leader:
                                pendingUpdate2 = false;
                                dataRequest = (AllianceController2) controller;
                                dataRequest.setMemberPosition(memberId, 1);
                                break;
                            case R.id.position_general:
                                pendingUpdate2 = false;
                                dataRequest = (AllianceController2) controller;
                                dataRequest.setMemberPosition(memberId, 2);
                                break;
                            case R.id.position_member:
                                pendingUpdate2 = false;
                                dataRequest = (AllianceController2) controller;
                                dataRequest.setMemberPosition(memberId, 3);
                                break;
                        }
                    }
                });
        // Dismissal re-enables input only when no position was picked; after a pick the flag is
        // false and input is left as it is.
        dialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                if (pendingUpdate2) {
                    enableInput();
                }
            }
        });
        // Shown through getFragmentManager, while the kick dialog uses the activity's support
        // fragment manager.
        dialog.show(getFragmentManager(), "boost_dialog");
    }

    private void showKickDialog(final String memberId, String title, String dialogText, String buttonText1,
                                String buttonText2) {
        // The middle button label is empty. Only the positive button sends the expel request, and
        // any other button sends nothing.
        CommonDialog rubyDialog = CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
                title, dialogText,
                buttonText1, "", buttonText2,
                new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle args, int buttonId) {
                        switch (buttonId) {
                            case DialogInterface.BUTTON_POSITIVE:
                                AllianceController2 dataRequest = (AllianceController2) controller;
                                dataRequest.expelMember(memberId);
                                break;
                        }
                    }
                });
        rubyDialog.show(getActivity().getSupportFragmentManager(), "leave_alliance");
    }

    /**
     * Builds a new list on each call in the order leader, generals, members, awaiting members;
     * null generals, members or awaiting lists are skipped, while the leader is added as returned.
     */
    private void rebuildMembers() {
        members = new ArrayList<>();
        members.add(((AllianceResponse) model).getLeader());
        if (((AllianceResponse) model).getGenerals() != null)
            members.addAll(((AllianceResponse) model).getGenerals());

        if (((AllianceResponse) model).getMembers() != null)
            members.addAll(((AllianceResponse) model).getMembers());

        if (((AllianceResponse) model).getAwaitingMembers() != null)
            members.addAll(((AllianceResponse) model).getAwaitingMembers());
    }


}
