/*
 * Builds the main VIP tab from the PremiumResponse model. It shows the expiry date and days left,
 * a row of ten level icons, crowns for the current and next level, point progress toward the next
 * level, the current level's bonuses and the subscribe button's price and caption. It then copies
 * the active flag into the cached game state. refreshContent reads the model once and passes the
 * values to each update step. A click on the subscribe button checks the diamond price with
 * checkRequirement before asking the controller to show the premium purchase.
 */
package org.pelrirel.android.seasons.view.premium;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.api.client.util.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontal;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.PremiumActions;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.pelrirel.api.seasons.model.PremiumBonus;
import org.pelrirel.api.seasons.model.PremiumLevel;
import org.pelrirel.api.seasons.model.PremiumResponse;

public class VipFragment extends TabViewLayout<PremiumResponse, PremiumActions> {
	private TextView subscriptionExpiresTv;
	private TextView vipExpiresTv;
	private LinearLayout vipImagesHolder;
	private ImageView firstProgressIcon;
	private ImageView secondProgressIcon;
	private CustomProgressBarHorizontal progressBar;
	private TextView progressTv;
	private TextView progressInfoTv;
	private TextView bonusTitleTv;
	private LinearLayout bonusesHolder;
	private TextView subscribeTv;
	private Button subscribeButton;

	@Override
	public PremiumActions createController() {
		return createActions();
	}

	public PremiumActions createActions() {
		return new PremiumActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.vip_view;
	}

	@Override
	protected void setupViews(View view) {
		subscriptionExpiresTv = (TextView) view.findViewById(R.id.subscription_expires_tv);
		vipExpiresTv = (TextView) view.findViewById(R.id.vip_expires_tv);
		vipImagesHolder = (LinearLayout) view.findViewById(R.id.vip_images_holder);
		firstProgressIcon = (ImageView) view.findViewById(R.id.first_progress_icon);
		secondProgressIcon = (ImageView) view.findViewById(R.id.second_progress_icon);
		progressBar = (CustomProgressBarHorizontal) view.findViewById(R.id.vip_progress_bar);
		progressTv = (TextView) view.findViewById(R.id.progress_tv);
		progressInfoTv = (TextView) view.findViewById(R.id.progress_info_tv);
		bonusTitleTv = (TextView) view.findViewById(R.id.bonus_title_tv);
		bonusesHolder = (LinearLayout) view.findViewById(R.id.bonuses_holder);
		subscribeTv = (TextView) view.findViewById(R.id.subscribe_tv);
		subscribeButton = (Button) view.findViewById(R.id.subscribe_btn);
		subscribeButton.setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		DateTime expiration = model.getExpiration();
		int currentLevel = model.getCurrentLevel();
		int currentPoints = model.getCurrentPoints();
		// currentLevel is 1-based, so level 1 reads index 0. A level of 0 or one beyond the list
		// size makes get throw before any view is updated.
		PremiumLevel premiumLevel = model.getPremiumLevels().get(currentLevel - 1);
		int maxPoints = premiumLevel.getMaxPoints();
		List<PremiumBonus> bonuses = premiumLevel.getBonuses();
		updateSubscriptionInfo(expiration, model.getExpirationDays());
		fillBonusIcons(currentLevel);
		updateProgress(currentPoints, maxPoints);
		updateBonuses(currentLevel, bonuses);
		// Whether VIP is active depends only on whether an expiration date exists, not on
		// expirationDays. So the button caption and the game state flag can disagree with the days
		// text when the days are 0 but a date is present.
		boolean isActive = expiration != null;
		updateSubscribeButton(isActive);
		updateGameStateVip(isActive);
	}

	/**
	 * The date line and the days line are handled separately. A null date hides only the date
	 * line, and zero or negative days show the inactive text.
	 */
	private void updateSubscriptionInfo(DateTime expirationDate, int expirationDays) {
		if (expirationDate == null) {
			subscriptionExpiresTv.setVisibility(View.GONE);
		} else {
			subscriptionExpiresTv.setVisibility(View.VISIBLE);
			// time zone shift in minutes, not applied to date-only values
			int offset = (!expirationDate.isDateOnly()) ? expirationDate
					.getTimeZoneShift() : 0;
			// getValue is milliseconds since the epoch, and the shift is in minutes, so a shift of
			// 120 adds 120 * 60 * 1000 = 7,200,000 ms before the date is formatted.
			long utcTimeInMilis = expirationDate.getValue() + offset * 60 * 1000;
			Date date = new Date(utcTimeInMilis);
			// The date is formatted as day.month.year with Locale.US, so the digits and separators
			// stay the same on every device language. The time zone used for formatting is the
			// device default.
			String activeUntil = getString(R.string.active_until,
					new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date));
			subscriptionExpiresTv.setText(activeUntil);
		}
		if (expirationDays <= 0) {
			vipExpiresTv.setText(getString(R.string.vip_is_inactive));
		} else {
			String expirationMessage = getString(R.string.premium_expire,
					String.valueOf(expirationDays));
			vipExpiresTv.setText(expirationMessage);
		}
	}

	/**
	 * Old icons are removed first so a refresh does not append a second row. With a weight sum of
	 * 10 and weight 1 on each icon, each of the ten icons gets a tenth of the width. All icons
	 * share the single params object.
	 */
	private void fillBonusIcons(int currentLevel) {
		vipImagesHolder.removeAllViews();
		vipImagesHolder.setWeightSum(10);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		int padding = resolveDimension(R.dimen.dp2);
		// For example, with current level 3, icons 1 and 2 are inactive no-ribbon, icon 3 is
		// active and icons 4 to 10 use the nothing icon. The three if statements exclude each
		// other, so only one sets resourceId.
		for (int i = 1; i <= 10; i++) {
			ImageView iconView = new ImageView(vipImagesHolder.getContext());
			iconView.setPadding(padding, padding, padding, padding);
			int resourceId = 0;
			if (i < currentLevel) {
				resourceId = PremiumIcons.getInactiveNoRibbonIcon(i);
			}
			if (i == currentLevel) {
				resourceId = PremiumIcons.getActiveNoRibbonIcon(i);
			}
			if (i > currentLevel) {
				resourceId = PremiumIcons.getInactiveNothingLevelIcon(i);
			}
			iconView.setImageResource(resourceId);
			iconView.setLayoutParams(params);
			vipImagesHolder.addView(iconView);
		}
		updateCrownIcons(currentLevel);
	}

	/**
	 * The first crown always shows the current level. At level 10 there is no next level, so the
	 * second crown is made invisible, which keeps its space in the layout.
	 */
	private void updateCrownIcons(int currentLevel) {
		firstProgressIcon.setImageResource(PremiumIcons
				.getActiveIcon(currentLevel));
		if (currentLevel < 10) {
			secondProgressIcon.setImageResource(PremiumIcons
					.getInactiveIcon(currentLevel + 1));
		} else {
			secondProgressIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Below the maximum, the bar shows the points and the text shows how many are still needed.
	 * For example, 350 of 500 gives "350/500" and 150. At or above the maximum, the display is
	 * clamped: 600 of 500 gives a full bar, "500/500" and no info text.
	 */
	private void updateProgress(int currentPoints, int maxPoints) {
		if (currentPoints < maxPoints) {
			progressBar.setMax(maxPoints);
			progressBar.setProgress(currentPoints);
			progressInfoTv.setVisibility(View.VISIBLE);
			progressInfoTv.setText(String.format(Locale.US, "%s %d",
					getString(R.string.points_to_next_level),
					maxPoints - currentPoints));
		} else {
			progressBar.setMax(maxPoints);
			progressBar.setProgress(maxPoints);
			progressInfoTv.setVisibility(View.GONE);
			currentPoints = maxPoints;
		}
		progressTv.setText(String.format(Locale.US, "%d/%d", currentPoints,
				maxPoints));

	}

	/**
	 * The title puts the level number into the vip_level_bonuses string. The weight sum equals the
	 * bonus count and each row has weight 1, so three bonuses share the height equally. An empty
	 * list adds no rows and sets a weight sum of 0.
	 */
	private void updateBonuses(int currentLevel, List<PremiumBonus> bonuses) {
		bonusTitleTv.setText(String.format(getString(R.string.vip_level_bonuses),
				String.valueOf(currentLevel)));
		bonusesHolder.removeAllViews();
		bonusesHolder.setWeightSum(bonuses.size());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				0);
		params.weight = 1.0f;
		for (PremiumBonus bonus : bonuses) {
			BonusView bonusView = new BonusView(bonusesHolder.getContext());
			bonusView.setBonusImage(PremiumIcons.getBonusIcon(bonus.getType()));
			bonusView.setBonusDescription(bonus.getDescription());
			bonusView.setBonusValue(bonus.getIconText());
			bonusView.setLayoutParams(params);
			bonusesHolder.addView(bonusView);
		}
	}

	/**
	 * The price text is green-lit in white when the model's diamond price is at or below the
	 * session's getValueTwo value, and shown in the negative color otherwise. The caption always
	 * names one month and chooses extend or activate from isActive.
	 */
	private void updateSubscribeButton(boolean isActive) {
		int price = model.getDiamonds();
		subscribeButton.setText(NumberFormatter.formatGrouped(price));
		int color = price <= getSessionInfo().getValueTwo() ? R.color.TextColorWhite
				: R.color.TextColorNegative;
		subscribeButton.setTextColor(resolveColor(color));
		String action = isActive ? getString(R.string.extend_vip) : getString(R
				.string.activate_vip);
		String subscriptionDescription = String.format(Locale.US,
				"%s %d %s", action, 1, getString(R.string
						.month));
		subscribeTv.setText(subscriptionDescription);
	}

	// keeps the cached game state's VIP flag in sync with this response
	private void updateGameStateVip(boolean isActive) {
		// getDialogFragment can return null, and then nothing is synced. The game state is written
		// back only when its flag differs from isActive, so an unchanged state is not set again.
		GameStateView gameStateView = getDialogFragment();
		if (gameStateView != null) {
			GameStateResponse gameStateResponse = gameStateView.getGameState();
			if (isActive != gameStateResponse.getIsPremiumActive()) {
				gameStateResponse.setIsPremiumActive(isActive);
				gameStateView.setGameState(gameStateResponse);
			}
		}
	}

	/**
	 * The subscribe button reaches controller.showPremium only when checkRequirement accepts the
	 * diamond price. A click on any other view re-enables input.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.subscribe_btn:
				if (checkRequirement(model.getDiamonds())) {
					controller.showPremium();
				}
				break;
			default:
				enableInput();
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Input is re-enabled whenever the fragment comes back to the foreground.
		enableInput();
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}
}
