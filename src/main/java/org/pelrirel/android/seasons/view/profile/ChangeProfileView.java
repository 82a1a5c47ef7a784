/*
 * Lets the user view and edit an alliance member's profile from an AllianceMemberResponse model.
 * The profile covers avatar and frame layers, medals, info table, gender, description, flag and
 * username. Clicks reach onClick, which calls enableInput and then opens the gender dialog, the
 * flag picker, the name change or the avatar picker through the ProfileActions controller. Gender
 * and flag choices stay in fields until saveEditsToModel copies them and the description into the
 * model, or until onCenterFooterClick sends them to closeProfileView. Image names arriving in the
 * arguments or in onResult data override the model's names and are written back into it.
 */
package org.pelrirel.android.seasons.view.profile;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.alliances.AllianceUtils;
import org.pelrirel.android.seasons.custom.view.ProfileInfoTable;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.ChangeRestrictionDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.dialog.CommonDialog.DismissListener;
import org.pelrirel.android.seasons.dialog.FlagsPickerDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.util.ChatAvatars;
import org.pelrirel.android.seasons.util.SmallFlags;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.AllianceMemberResponse;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.Medal;

public class ChangeProfileView extends BaseViewFragment {
	private MedalsHolder medalsHolder;
	private TextView usernameView;
	private BitmapImageView allianceAvatar;
	private EditText descriptionField;
	private TextView genderView;
	private ProfileInfoTable infoTable;
	/**
	 * Gender code shown in genderView: read from the model in refreshContent, set to 1, 2 or 0 by
	 * the gender dialog, and sent on by saveEditsToModel and onCenterFooterClick.
	 */
	private int gender;
	private ImageView flagView;
	/**
	 * Flag code; null when the model has none and "" when the picker returns no flagType, and
	 * onCenterFooterClick turns either into "us".
	 */
	private String flagType;

	@Override
	public RequestHost createController() {
		return createProfileActions();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.profile);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_change_profile;
	}

	/**
	 * The fragment itself listens on the avatar, flag, gender and username views so onClick can
	 * dispatch by id; the description field has no listener and is read only when edits are saved
	 * or sent.
	 */
	@Override
	protected void setupViews(View root) {
		allianceAvatar = (BitmapImageView) root.findViewById(R.id.alliance_avatar_btn);
		allianceAvatar.setOnClickListener(this);
		flagView = (ImageView) root.findViewById(R.id.flag_profile);
		flagView.setOnClickListener(this);
		setupCenterButton(root, getString(R.string.ok), R.drawable.selector_next_turn_ok);
		descriptionField = (EditText) root.findViewById(R.id.profile_desc);
		genderView = (TextView) root.findViewById(R.id.member_gender_value);
		genderView.setOnClickListener(this);
		usernameView = (TextView) root.findViewById(R.id.username);
		usernameView.setOnClickListener(this);
		infoTable = (ProfileInfoTable) root.findViewById(R.id.profile_info_table);
		medalsHolder = (MedalsHolder) root.findViewById(R.id.medals_holder);
		attachKeyboardHiderRecursive(root);
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected void refreshContent() {
		// The arguments are read without a null check, so they must be set. Dismissing does not
		// return early, so the views are still filled when a model exists.
		Bundle params = getArguments();
		if (params.getBoolean("close_view")) {
			dismissView();
		}
		if (model != null) {
			loadAvatar(params);
			loadFrame(params);
			setMedals(((AllianceMemberResponse) model).getMedals());
			infoTable.setMemberInfo((AllianceMemberResponse) model, true);
			// The gender is cached in a field because the dialog changes only the field; the model
			// gets it back only in saveEditsToModel.
			gender = ((AllianceMemberResponse) model).getSex();
			String genderString = AllianceUtils.getGenderLabel(
					getActivity(), gender);
			genderView.setText(genderString);

			String descString = ((AllianceMemberResponse) model).getDescirption();
			descriptionField.setText(descString);

			flagType = ((AllianceMemberResponse) model).getMemberFlagType();
			// A null flag leaves flagView showing whatever image it already had.
			if (flagType != null) {
				flagView.setImageResource(SmallFlags.getFlagResource(flagType));
			}

			String username = ((AllianceMemberResponse) model).getName();
			usernameView.setText(username);
			usernameView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
		}
	}

	private void setMedals(List<Medal> medals) {
		medalsHolder.setMedals(medals);
	}

	/**
	 * A non-null "frameImage" in params wins and is stored into the model; otherwise the model's
	 * name is used. For example, frameImage "x" sets the model's frame to "x" and loads its small
	 * bitmap, while a null or empty name passes null and clears the foreground layer.
	 */
	private void loadFrame(Bundle params) {
		String avatarName = null;
		if (params != null) {
			avatarName = params.getString("frameImage");
		}
		if (avatarName == null) {
			avatarName = ((AllianceMemberResponse) model).getFrameImageName();
		} else {
			((AllianceMemberResponse) model).setFrameImageName(avatarName);
		}
		Bitmap smallFrame = null;
		if (avatarName != null && !avatarName.isEmpty()) {
			smallFrame = ChatAvatars.getSmallAvatar(getActivity(), avatarName);
		}
		allianceAvatar.setForegroundBitmap(smallFrame);
	}

	/**
	 * Same choice as loadFrame but for "avatarImage"; the bitmap comes from the WebP loader and
	 * fills the background layer, under the frame drawn in the foreground of the same view.
	 */
	private void loadAvatar(Bundle params) {
		String avatarName = null;
		if (params != null) {
			avatarName = params.getString("avatarImage");
		}
		if (avatarName == null) {
			avatarName = ((AllianceMemberResponse) model).getAvatarImageName();
		} else {
			((AllianceMemberResponse) model).setAvatarImageName(avatarName);
		}
		Bitmap smallAvatar = null;
		if (avatarName != null && !avatarName.isEmpty()) {
			smallAvatar = ChatAvatars.getSmallWebpAvatar(getActivity(), avatarName);
		}
		allianceAvatar.setBackgroundBitmap(smallAvatar);
	}

	/**
	 * Redraws both layers from the result data, so an avatarImage or frameImage name carried there
	 * replaces the model's name; with neither key, or with null data, the model's current names
	 * are redrawn.
	 */
	@Override
	public void onResult(boolean success, Bundle data) {
		super.onResult(success, data);
		loadAvatar(data);
		loadFrame(data);
	}

	/**
	 * Each handled id calls enableInput first. The avatar case copies pending edits into the model
	 * before the picker opens, so the model already holds the current gender, description and flag
	 * at that point.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.username:
			enableInput();
			requestUsernameChange();
			break;
		case R.id.alliance_avatar_btn:
			enableInput();
			saveEditsToModel();
			((ProfileActions) controller).showAvatarPicker(((AllianceMemberResponse) model).getAvatarImageName());
			break;
		case R.id.flag_profile:
			enableInput();
			showFlagPicker();
			break;
		case R.id.member_gender_value:
			enableInput();
			showGenderDialog();
			break;
		default:
			break;
		}
	}

	private void saveEditsToModel() {
		if (model != null) {
			((AllianceMemberResponse) model).setSex(gender);
			((AllianceMemberResponse) model).setDescirption(descriptionField.getText().toString());
			((AllianceMemberResponse) model).setMemberFlagType(flagType);
		}
	}

	private void requestUsernameChange() {
		boolean isAutogenerated = false;
		GameStateView dialog = getDialogFragment();
		if (dialog != null) {
			GameStateResponse state = (GameStateResponse) dialog.getGameState();
			if (state != null) {
				isAutogenerated = state.getIsAutogenerated();
			}
		}
		if (isAutogenerated) {
			showToast(R.string.change_not_available);
		} else {
			((ProfileActions) controller).showChangeName();
		}
	}

	public ProfileActions createProfileActions() {
		return new ProfileActions();
	}

	/**
	 * The saved toast is shown before sending. A null or whitespace-only flag becomes "us" (for
	 * example "  " is sent as "us"), and the field keeps that value. The model is not updated
	 * here; description, gender and flag go straight to closeProfileView.
	 */
	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		showToastText(getResources().getString(R.string.changes_saved));
		String desc = String.valueOf(descriptionField.getText());
		if (flagType == null || flagType.trim().isEmpty()) {
			flagType = "us";
		}
		((ProfileActions) controller).closeProfileView(desc, gender, flagType);
	}

	private void showGenderDialog() {
		String male = getString(R.string.male);
		String female = getString(R.string.female);
		String other = getString(R.string.gender_something_else);
		String dialogTitle = getString(R.string.gender);
		ChangeRestrictionDialog dialog = ChangeRestrictionDialog.newInstance(
				getString(R.string.pick_gender_dialog_text), dialogTitle, male, female, other, new ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog, Bundle data, int which) {
						// Button ids map to gender codes 1, 2 and 0; any other id leaves gender
						// unchanged, but the label is still redrawn.
						switch (which) {
						case R.id.position_leader:
							gender = 1;
							break;

						case R.id.position_general:
							gender = 2;
							break;

						case R.id.position_member:
							gender = 0;
							break;
						}
						genderView.setText(AllianceUtils.getGenderLabel(getActivity(), gender));
					}
				});
		// Input is enabled again when the dialog is dismissed.
		dialog.setDismissListener(new DismissListener() {
			@Override
			public void onDismissed(DialogInterface dialogInterface) {
				enableInput();
			}
		});
		dialog.show(getChildFragmentManager(), "boost_dialog");
	}

	private void showFlagPicker() {
		String dialogTitle = getResources().getString(R.string.choose_flag);
		FlagsPickerDialog dialog = FlagsPickerDialog.newInstance(dialogTitle, new ButtonListener() {

			@Override
			public void onButtonClick(CommonDialog dialog, Bundle data, int which) {
				// A missing flagType gives "" and a missing flagImage gives resource id 0, which
				// is passed to flagView as is.
				flagType = data.getString("flagType", "");
				int resourceId = data.getInt("flagImage", 0);
				flagView.setImageResource(resourceId);
			}
		});
		dialog.show(getChildFragmentManager(), "flags_picker_dialog");
	}

	@Override
	protected boolean hasUpButton() {
		// Only the presence of the key matters, not its value; missing arguments mean no up
		// button.
		Bundle params = getArguments();
		return params != null && params.containsKey("has_up_level_button");
	}
}
