/*
 * A CommonDialog that shows a player's name, alliance and avatar with reply, profile, send-message
 * and report controls. newInstance packs the values into the arguments Bundle under fixed keys,
 * adds the title and sets the button listener. setupContent reads those keys back, fills an
 * inflated layout and adds it to buttonsHolder. All four controls use this dialog as their click
 * listener.
 */
package org.pelrirel.android.seasons.view.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog.ButtonListener;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ChatAvatars;

public class PlayerOptionsDialog extends CommonDialog {

	public static final String TAG = PlayerOptionsDialog.class.getSimpleName();

	public static PlayerOptionsDialog newInstance(String title, String name, String image, String frame, String alliance,
			boolean reported, ButtonListener listener) {
		final PlayerOptionsDialog playerOptionsDialog = new PlayerOptionsDialog();
		Bundle bundle = new Bundle();
		bundle.putString("playerName", name);
		bundle.putString("playerImage", image);
		bundle.putString("playerFrame", frame);
		bundle.putString("playerAlliance", alliance);
		bundle.putBoolean("reported", reported);
		// The title is put into the same bundle before it becomes the arguments.
		playerOptionsDialog.putTitle(title, bundle);
		playerOptionsDialog.setArguments(bundle);
		playerOptionsDialog.setButtonListener(listener);
		return playerOptionsDialog;
	}

	@Override
	protected void setupContent(ViewGroup layout, Bundle bundle) {
		ViewGroup holder = (ViewGroup) LayoutInflater.from(getActivity())
				.inflate(R.layout.chat_options_dialog_layout, buttonsHolder, false);
		setupName(bundle, holder);
		setupAlliance(bundle, holder);
		setupAvatar(bundle, holder);
		bindClick(holder, R.id.reply_btn);
		bindClick(holder, R.id.profile_btn);
		bindClick(holder, R.id.send_message_btn);
		setTitleIcon(holder, bundle);
		buttonsHolder.addView(holder);
		buttonsHolder.setVisibility(View.VISIBLE);

	}

	private void bindClick(ViewGroup holder, final int id) {
		holder.findViewById(id).setOnClickListener(this);
	}

	private void setTitleIcon(ViewGroup holder, Bundle bundle) {
		View reportPlayer = holder.findViewById(R.id.report_player);
		reportPlayer.setOnClickListener(this);
		// Activated only when the player isn't reported yet; a missing key reads as false, so it
		// is activated.
		reportPlayer.setActivated(!bundle.getBoolean("reported"));
	}

	private void setupAvatar(Bundle bundle, ViewGroup holder) {
		final BitmapImageView imageView = (BitmapImageView) holder.findViewById(R.id.image);
		final String image = bundle.getString("playerImage");
		// Avatar and frame use the small variants; neither has a default fallback here.
		imageView.setBackgroundBitmap(ChatAvatars.getSmallWebpAvatar(getActivity(), image));
		String frame = bundle.getString("playerFrame");
		imageView.setForegroundBitmap(ChatAvatars.getSmallAvatar(getActivity(), frame));
	}

	private void setupName(Bundle bundle, ViewGroup holder) {
		final TextView name = (TextView) holder.findViewById(R.id.name);
		final String playerName = bundle.getString("playerName");
		name.setText(playerName);
	}

	private void setupAlliance(Bundle bundle, ViewGroup holder) {
		final TextView allianceName = (TextView) holder.findViewById(R.id.alliance);
		final String alliance = bundle.getString("playerAlliance");
		// Only a null alliance hides the field; an empty string still shows it, blank.
		if (alliance != null) {
			allianceName.setVisibility(View.VISIBLE);
			allianceName.setText(alliance);
		} else {
			allianceName.setVisibility(View.GONE);
		}
	}
}
