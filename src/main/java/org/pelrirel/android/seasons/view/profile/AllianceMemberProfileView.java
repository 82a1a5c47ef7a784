/*
 * Shows one alliance member's profile from an AllianceMemberResponse model and sends its button
 * taps to a ProfileActions controller. setupViews binds the widgets and registers this fragment as
 * the click listener of all four buttons. refreshContent then sets button visibility and enabled
 * state from the "alliane_is_it_me" and "is_success" arguments and the model's flags, and fills
 * the profile, medals and alliance button when a model is present. As its last step, the inherited
 * hasExpireTimer flag hides every action button. onClick hands the member's key string to the
 * controller.
 */
package org.pelrirel.android.seasons.view.profile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.custom.view.ProfileInfoTable;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.SmallFlags;
import org.pelrirel.android.seasons.view.battle.CountdownView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;

public class AllianceMemberProfileView extends CountdownView {

    private Button firstButton;
    private Button secondButton;
    private Button sendMessageButton;
    private Button sendInviteButton;
    private BitmapImageView avatarImage;
    private TextView descriptionView;
    private TextView genderView;
    private ImageView flagImage;
    private TextView fullWarningView;
    private ProfileInfoTable infoTable;
    private MedalsHolder medalsHolder;

    @Override
    protected int getLayoutRes() {
        return R.layout.view_alliance_member;
    }

    @Override
    protected void setupViews(View view) {
        // Only the four buttons get this fragment as their click listener; the remaining views are
        // looked up so refreshContent and fillProfile can fill or hide them.
        firstButton = (Button) view.findViewById(R.id.alliance_member_first_button);
        firstButton.setOnClickListener(this);
        secondButton = (Button) view.findViewById(R.id.alliance_member_second_button);
        secondButton.setOnClickListener(this);
        sendMessageButton = (Button) view.findViewById(R.id.alliance_member_send_msg_btn);
        sendMessageButton.setOnClickListener(this);
        sendInviteButton = (Button) view.findViewById(R.id.alliance_member_send_invite_btn);
        sendInviteButton.setOnClickListener(this);
        avatarImage = (BitmapImageView) view.findViewById(R.id.alliance_avatar_btn);
        descriptionView = (TextView) view.findViewById(R.id.member_view_desc);
        genderView = (TextView) view.findViewById(R.id.member_gender_value);
        flagImage = (ImageView) view.findViewById(R.id.flag_profile);
        fullWarningView = (TextView) view.findViewById(R.id.alliance_full_warning);
        infoTable = (ProfileInfoTable) view.findViewById(R.id.profile_info_table);
        medalsHolder = (MedalsHolder) view.findViewById(R.id.medals_holder);
    }

    @Override
    protected void refreshContent() {
        // The base refresh runs first, so the visibility choices below override whatever it sets.
        super.refreshContent();
	    final Bundle arguments = getArguments();
	    // The second button is hidden on every refresh, and nothing in this class shows it again.
	    secondButton.setVisibility(View.GONE);
        // The key is read exactly as spelled here, so callers must store it under the same string;
        // a missing key reads as false, so the profile is treated as another member's.
        boolean isMe = arguments.getBoolean("alliane_is_it_me");
        if (isMe) { // That means this is the current members profile
            sendMessageButton.setVisibility(View.GONE);
            sendInviteButton.setVisibility(View.GONE);
        } else {
            sendMessageButton.setVisibility(View.VISIBLE);
            // This cast runs before the null check on model below, so the model is checked here
            // too; with no model the invite button stays hidden.
            if (model != null && ((AllianceMemberResponse) model).getCanSendAllianceInvitations()) {
                sendInviteButton.setVisibility(View.VISIBLE);
                boolean isSuccess = arguments.getBoolean("is_success");
                // When the viewer is in no alliance, the invite is disabled with no warning. When
                // the viewer's alliance is full, the invite is disabled and the warning shows.
                // Otherwise the button keeps its current enabled state, since setEnabled(true) is
                // never called in this class.
                if (!((AllianceMemberResponse) model).getViewerIsAllianceMember()) {
                    sendInviteButton.setEnabled(false);
                } else if (((AllianceMemberResponse) model).getViewerAllianceFull()) {
                    sendInviteButton.setEnabled(false);
                    fullWarningView.setVisibility(View.VISIBLE);
                }
                // A true is_success disables the invite even when the viewer's alliance has room.
                if (isSuccess) {
                    sendInviteButton.setEnabled(false);
                }

            } else {
                sendInviteButton.setVisibility(View.GONE);
            }
        }
	    if (model != null) {
		    fillProfile(isMe);
		    showMedals(((AllianceMemberResponse) model).getMedals());

        	// A null or empty alliance name hides the first button. A non-empty name relabels it
        	// and re-attaches the same listener.
        	if (((AllianceMemberResponse) model).getAllianceName() != null && !((AllianceMemberResponse) model).getAllianceName().equals("")) {
        		firstButton.setText(R.string.go_to_alliance);
        		firstButton.setOnClickListener(this);
        		// The margin change takes effect only because the changed params are set back on
        		// the button.
        		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sendMessageButton
        				.getLayoutParams();
        		params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp10),
        				0, 0);
        		sendMessageButton.setLayoutParams(params);
        	} else {
        		firstButton.setVisibility(View.GONE);
        	}
	    }
        // This check runs whether or not a model is present or the profile is the viewer's own, so
        // is_success always leaves the invite disabled.
        if (arguments.getBoolean("is_success")) {
            sendInviteButton.setEnabled(false);
        }
        // This runs last, so an expire timer hides all action buttons whatever the branches above
        // chose.
        if (hasExpireTimer) {
            hideActionButtons();
        }
    }

    private void showMedals(List<org.pelrirel.api.seasons.model.Medal> medals) {
        medalsHolder.setMedals(medals);
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    private void hideActionButtons() {
        firstButton.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);
	    sendInviteButton.setVisibility(View.GONE);
	    sendMessageButton.setVisibility(View.GONE);
    }

    @Override
    public RequestHost createController() {
        return createProfileActions();
    }

    @Override
    protected String getTitleText() {
        // With no model yet, the title is an empty string rather than null.
        return model != null ? ((AllianceMemberResponse) model).getName() : "";
    }

    /**
     * Must only be called with a non-null model, because it casts and reads it directly. Empty
     * text and missing images are handled per field: an empty description hides its view, while an
     * empty avatar or frame name leaves the image unchanged.
     */
    private void fillProfile(boolean isMe) {
        final AllianceMemberResponse allianceMember = (AllianceMemberResponse) model;
	    infoTable.setMemberInfo(allianceMember, isMe);
        String description = allianceMember.getDescirption();
        if (description != null && !description.equals("")) {
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        String token = allianceMember.getAvatarImageName();
        // The avatar is drawn as the background and the frame as the foreground of the same image
        // view, so the frame draws over the avatar.
        if (token != null && !token.equals("")) {
            Bitmap bitmap = ChatAvatars.getLargeWebpAvatar(getActivity(), token);
            avatarImage.setBackgroundBitmap(bitmap);
        }
        token = allianceMember.getFrameImageName();
        if (token != null && !token.equals("")) {
            Bitmap bitmap = ChatAvatars.getLargeAvatar(getActivity(), token);
            avatarImage.setForegroundBitmap(bitmap);
        }
        String gender = AllianceUtils.getGenderLabel(getActivity(), allianceMember.getSex());
        genderView.setText(gender);
        token = allianceMember.getMemberFlagType();
        // Only a null flag type hides the flag. An empty string is still passed to SmallFlags for
        // a resource.
        if (token != null) {
            flagImage.setImageResource(SmallFlags.getFlagResource(token));
        } else {
            flagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Input is enabled again right after the base handling, before the controller call runs.
        super.onClick(v);
        enableInput();
        switch (v.getId()) {
            case R.id.alliance_member_first_button:
                ((ProfileActions) controller).showAlliance(((AllianceMemberResponse) model).getKeyString());
                break;
            case R.id.alliance_member_send_msg_btn:
                ((ProfileActions) controller).showChat(((AllianceMemberResponse) model).getKeyString());
                break;
            case R.id.alliance_member_send_invite_btn:
                ((ProfileActions) controller).showMemberProfile(
                        (AllianceMemberResponse) getTutorialArgs(),
                        ((AllianceMemberResponse) model).getKeyString());
                showToast(R.string.invite_to_alliance_toast);
                break;
        }
    }

    /**
     * createController calls this, so each call returns a new ProfileActions.
     */
    public ProfileActions createProfileActions() {
        return new ProfileActions();
    }
}
