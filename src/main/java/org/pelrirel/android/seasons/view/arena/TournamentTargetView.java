/*
 * A custom row view that shows one tournament opponent. It inflates its layout into itself, keeps
 * the child views, and fills them through setAvatar and bind. Clicks on the avatar and on the
 * attack image go through one shared listener. That listener reports the key last set with
 * setTargetKey to the TargetClickListener given at construction, so callers should set the key
 * before the view can be tapped.
 */
package org.pelrirel.android.seasons.view.arena;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.view.SowInfoRow;
import org.pelrirel.android.seasons.custom.widget.BitmapImageView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.ChatAvatars;

public class TournamentTargetView extends RelativeLayout {

	private TextView nameView;
	private TextView ticketsView;
	private BitmapImageView playerAvatar;
	private SowInfoRow firstStatistic;
	private SowInfoRow secondStatistic;
	private SowInfoRow thirdStatistic;
	private String targetKey;
	private TargetClickListener listener;
	
	/**
	 * With no listener the click is ignored, and with no key set the listener receives null.
	 */
	private OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTargetClick(v, targetKey);
			}
		}
	};

	public TournamentTargetView(Context context, TargetClickListener listener) {
		super(context);
		this.listener = listener;
		init();
	}
	
	private void init() {
		// Inflating with this as the root attaches the layout as this view's children, which the
		// findViewById calls below rely on.
		inflate(getContext(), R.layout.touarnament_target_view, this);
		nameView = (TextView) findViewById(R.id.player_name);
		playerAvatar = (BitmapImageView) findViewById(R.id.player_avatar);
		playerAvatar.setOnClickListener(clickListener);
		((ImageView) findViewById(R.id.attack)).setOnClickListener(clickListener);
		ticketsView = (TextView) findViewById(R.id.ticket_per_player);
		firstStatistic = (SowInfoRow) findViewById(R.id.first_statistic);
		secondStatistic = (SowInfoRow) findViewById(R.id.second_statistic);
		thirdStatistic = (SowInfoRow) findViewById(R.id.third_statistic);
	}

	public void setAvatar(String avatarId, String emblemId) {
		Bitmap backgroundBitmap = null;
		Bitmap foregroundBitmap = null;
		// The background falls back to the default avatar both when no id is given and when
		// loading by id returns null.
		if (avatarId != null && !avatarId.isEmpty()) {
			backgroundBitmap = ChatAvatars.getLargeWebpAvatar(getContext(),avatarId);
		}
		if (backgroundBitmap == null) {
			backgroundBitmap = ChatAvatars.getDefaultAvatar(getContext());
		}
		playerAvatar.setBackgroundBitmap(backgroundBitmap);
		// Without an emblem id the foreground is left as it was, so a reused view keeps any
		// earlier emblem.
		if (emblemId != null && !emblemId.isEmpty()) {
			foregroundBitmap = ChatAvatars.getLargeAvatar(getContext(), emblemId);
			playerAvatar.setForegroundBitmap(foregroundBitmap);
		}
	}
	
	public void bind(String name, int ticketsCost, String firstStat,
			int sowsComparisonResult, String thirdStat) {
		nameView.setText(name);
		ticketsView.setText(String.valueOf(ticketsCost));
		firstStatistic.setValue(firstStat);
		firstStatistic.setColumnWeights(1f, 0.5f);
		// One comparison code drives the icon, label and text color of the second row through
		// ArenaResources. Codes 2 and 1 select the strong and normal variants, and anything else
		// selects the weak one.
		secondStatistic.setRowImage(ArenaResources.getSoldierIcon(sowsComparisonResult));
		secondStatistic.setValueRes(ArenaResources.getOpponentLabel(sowsComparisonResult));
		secondStatistic.setValueTextColor(ArenaResources
				.getOpponentTextColor(sowsComparisonResult));
		secondStatistic.setColumnWeights(1f, 0.5f);
		thirdStatistic.setValue(thirdStat);
		thirdStatistic.setColumnWeights(1f, 0.7f);
	}

	public void setTargetKey(String targetKey) {
		this.targetKey = targetKey;
	}

	public interface TargetClickListener {
		void onTargetClick(View view, String key);
	}

}
