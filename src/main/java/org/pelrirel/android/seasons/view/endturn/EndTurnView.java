/*
 * Shows the end-turn screen from an EndTurnResponse model: the month range, turns left with a
 * recharge countdown, a shield countdown and village warnings. Info dialogs let the player buy or
 * use turn and protection items. refreshContent first applies any bought or used item passed in
 * the fragment arguments, then redraws every section. It stores the turn count in the session
 * ValueStore and posts a VillageDataHolder on EventBus when that count changes. When the recharge
 * countdown ends, input is disabled, one extra turn is shown, and 2 s later TurnActions.endTurn is
 * requested again. dismissView reports endTurnRequested either in a forwarded bundle or in the
 * arguments bundle.
 */
package org.pelrirel.android.seasons.view.endturn;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.dialog.EndTurnProgressDialog;
import org.pelrirel.android.seasons.dialog.turnsdialog.TurnsInfoDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TurnActions;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.events.VillageDataHolder;
import org.pelrirel.api.seasons.model.EndTurnResponse;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ProtectionPackageResponse;

public class EndTurnView extends BaseViewFragment {

	private TextView turnsLeftText;
	private TextView timeLeftText;
	private TextView housingReachedText;
	private TextView yieldWillBeLostText;
	private TextView employedPercentText;
	private TextView foodReservesText;
	private TextView financesText;
	private TextView notEnoughFarmersText;
	private TextView turnsLeft;
	private CountDownTimer rechargeTimer;
	/**
	 * Null means no recharge timer has been created yet; updateTurns starts a countdown only while
	 * this is null.
	 */
	private Long rechargeTimeLeft;
	/**
	 * Read from the "opened_from_pve" argument; it selects the dismiss path and is passed to the
	 * progress dialog.
	 */
	private boolean openedFromPve;
	private TextView endTurnTitle;
	private TextView festivalText;
	private TextView granaryCapacityText;
	private TextView shieldTimeLeftValue;
	private CountDownTimer protectionTimer;
	private ImageView shieldTimeLeftImage;
	/**
	 * Both info dialogs use this listener: use requests go straight to the controller, and buy
	 * requests first pass the diamond check in buyItem.
	 */
	private ItemActionListener itemActionListener = new ItemActionListener() {
		@Override
		public void onItemAction(int itemType, int itemCode, int quantity, int diamonds, boolean isUse) {
			if (isUse) {
				useItem(itemType, itemCode, quantity);
			} else {
				buyItem(itemType, itemCode, diamonds, quantity);
			}
		}
	};
	/**
	 * Reported back through dismissView so the caller learns whether the end-turn progress dialog
	 * was opened.
	 */
	private boolean endTurnRequested;
	/**
	 * Captured in setupViews so that onCenterFooterClick can read "current_turn" and dismissView
	 * can write the endTurnRequested result into it.
	 */
	private Bundle arguments;

	@Override
	public RequestHost createController() {
		return createPresenter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.end_turn_view;
	}

	@Override
	protected void setupViews(View view) {
		arguments = getArguments();
		openedFromPve = arguments != null && arguments.getBoolean("opened_from_pve");
		setupCenterButton(view, getString(R.string.ok), R.drawable.selector_next_turn_ok);
		shieldTimeLeftImage = (ImageView) view.findViewById(R.id.shield_time_left);
		setupShieldClickListener();
		endTurnTitle = (TextView) view.findViewById(R.id.end_turn_title);
		turnsLeftText = (TextView) view.findViewById(R.id.turns_left_text);
		turnsLeft = (TextView) view.findViewById(R.id.turns_left);
		timeLeftText = (TextView) view.findViewById(R.id.time_left);
		yieldWillBeLostText = (TextView) view.findViewById(R.id.yield_will_be_lost);
		housingReachedText = (TextView) view.findViewById(R.id.tv_hosuing_reached);
		employedPercentText = (TextView) view.findViewById(R.id.employed_percent_text);
		foodReservesText = (TextView) view.findViewById(R.id.food_reserves_text);
		financesText = (TextView) view.findViewById(R.id.finances_text);
		notEnoughFarmersText = (TextView) view.findViewById(R.id.not_enough_farmers);
		shieldTimeLeftValue = (TextView) view.findViewById(R.id.shield_time_left_value);
		applyTitleStyle(endTurnTitle, 12);
		festivalText = (TextView) view.findViewById(R.id.tv_festival);
		granaryCapacityText = (TextView) view.findViewById(R.id.granary_capacity_reached);
		final ImageView turnsLeftImage = (ImageView) view.findViewById(R.id.turns_left_image);
		turnsLeftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The model is read at click time, so the dialog shows item quantities already
				// adjusted by handleBoughtItem or handleUsedItem.
				String turnsText = ((EndTurnResponse) model).getTurnsInfo();
				TurnsInfoDialog turnsDialog = TurnsInfoDialog.newInstance(getString(R.string.turns), turnsText,
						((EndTurnResponse) model).getTurns());
				turnsDialog.setButtonListener(itemActionListener);
				turnsDialog.show(getFragmentManager(), "turns_info_dialog");
			}
		});
	}

	private void setupShieldClickListener() {
		shieldTimeLeftImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String protectionText = ((EndTurnResponse) model).getProtectionInfo();
				TurnsInfoDialog turnsDialog = TurnsInfoDialog.newInstance(getString(R.string.protection),
						protectionText, ((EndTurnResponse) model).getAccountProtection());
				turnsDialog.setButtonListener(itemActionListener);
				turnsDialog.show(getFragmentManager(), "protection_dialog");
			}
		});
	}

	private void updateEndTurnButton() {
		// With zero turns left, the OK button is disabled and its text switches to the negative
		// color.
		boolean enable = ((EndTurnResponse) model).getTurnsLeft() > 0;
		centerFooterButton.setEnabled(enable);
		int color = enable ? centerFooterText.getTextColors().getDefaultColor() : resolveColor
				(R.color.TextColorNegative);
		centerFooterText.setTextColor(color);
	}

	private void showTitle(int month) {
		String fromMonth = TimeFormatter.getMonthName(getActivity(), month);
		// December wraps to January and the second year goes up by one, so month 12 of year 5
		// gives "<December>, 5' - <January>, 6'".
		int nextMonth = month == 12 ? 1 : month + 1;
		String toMonth = TimeFormatter.getMonthName(getActivity(), nextMonth);
		int year = ((EndTurnResponse) model).getYear();
		String title = String.format("%s, %s' - %s, %s'", fromMonth, String.valueOf(year), toMonth, String.valueOf(month
				== 12 ? year + 1 : year));
		endTurnTitle.setText(title);
	}

	@Override
	protected void refreshContent() {
		// Item results are applied before any section is drawn, so the turn count, shield time and
		// dialog quantities shown below already include them.
		Bundle extras = getArguments();
		handleBoughtItem(extras);
		handleUsedItem(extras);
		updateEndTurnButton();
		int turns = ((EndTurnResponse) model).getTurnsLeft();
		int maxRechargeableTurns = ((EndTurnResponse) model).getMaxRechargableTurns();
		int currentMonth = ((EndTurnResponse) model).getCurrentMonth();
		showTitle(currentMonth);
		updateHousing();
		updateEmployment();
		updateTurns(turns, maxRechargeableTurns);
		updateYieldWarning(currentMonth);
		updateFoodReserves();
		updateFinances();
		updateNotEnoughFarmers(currentMonth);
		startProtectionTimer(((EndTurnResponse) model).getProtectionTimeLeft());
		updateFestivalWarning();
		updateGranaryWarning(getDialogFragment());
		updateTurnSetting(turns);
	}

	private void updateTurnSetting(int turns) {
		ValueStore valueStore = getSessionInfo();
		// Slot 0 holds the turn count; the event is posted only when the value actually changes.
		if (valueStore.getValueZero() != turns) {
			valueStore.setValue(0, turns);
			org.greenrobot.eventbus.EventBus.getDefault().post(new VillageDataHolder(valueStore));
		}
	}

	private void handleUsedItem(Bundle extras) {
		if (extras != null && extras.containsKey("successfully_used")) {
			// Each key is removed after it is read, so a later refreshContent does not apply the
			// same item result twice.
			extras.remove("successfully_used");
			int type = extras.getInt("item_type");
			int code = extras.getInt("item_effect");
			int quantity = extras.getInt("item_quantity");
			extras.remove("item_type");
			extras.remove("item_effect");
			extras.remove("item_quantity");
			switch (type) {
				// For type 62 the effect is added as hours, so code 24 adds 24*3600*1000 =
				// 86,400,000 ms; the used quantity is then taken off the stock.
				case 62:
					// the item effect is given in hours
					long time = ((EndTurnResponse) model).getProtectionTimeLeft() + code * 3600 * 1000;
					((EndTurnResponse) model).setProtectionTimeLeft(time);
					ItemResponse protection = ((EndTurnResponse) model).getAccountProtection();
					protection.setQuantity(protection.getQuantity() - quantity);
					((EndTurnResponse) model).setAccountProtection(protection);
					break;
			}
		}
	}

	private void handleBoughtItem(Bundle extras) {
		if (extras != null && extras.containsKey("successfully_bought")) {
			extras.remove("successfully_bought");
			int type = extras.getInt("item_type");
			int code = extras.getInt("item_effect");
			int quantity = extras.getInt("item_quantity");
			extras.remove("item_type");
			extras.remove("item_effect");
			extras.remove("item_quantity");
			switch (type) {
				// Bought turns are added both to the playable count and to the turns item stock
				// shown in the dialog.
				case 0:
					((EndTurnResponse) model).setTurnsLeft(((EndTurnResponse) model).getTurnsLeft() + quantity);
					ItemResponse extraTurns = ((EndTurnResponse) model).getTurns();
					extraTurns.setQuantity(extraTurns.getQuantity() + quantity);
					((EndTurnResponse) model).setTurns(extraTurns);
					break;
				// Bought protection is added to the stock and then used at once through the
				// controller with the same type, code and quantity.
				case 62:
					ItemResponse protection = ((EndTurnResponse) model).getAccountProtection();
					protection.setQuantity(protection.getQuantity() + quantity);
					((EndTurnResponse) model).setAccountProtection(protection);
					((TurnActions) controller).useItem((EndTurnResponse) model, type, code, quantity);
					break;
				default:
					break;
			}
		}
	}

	private void updateFestivalWarning() {
		boolean showGrandWarning = ((EndTurnResponse) model).getIsGrandFestivalLastMonth();
		boolean showSmallWarning = ((EndTurnResponse) model).getIsSmallFestivalLastMonth();
		// If both flags are set, the grand festival warning wins.
		if (showGrandWarning) {
			festivalText.setText(R.string.grand_festivals_warning);
			festivalText.setVisibility(View.VISIBLE);
		} else if (showSmallWarning) {
			festivalText.setText(R.string.small_festivals_warning);
			festivalText.setVisibility(View.VISIBLE);
		} else {
			festivalText.setVisibility(View.GONE);
		}
	}

	private void updateGranaryWarning(GameStateView viewFragment) {
		// The check is skipped when there is no GameStateView to supply the granary capacity.
		if (viewFragment != null) {
			String resources = null;
			ValueStore valueStore = getSessionInfo();
			int maxGranaryCapacity = viewFragment.getAccountResources().getGranaryCapacity();
			// Each food value is compared with the capacity, and the names of the ones at or above
			// it are joined, e.g. meat and grain give "<meat>, <grain>"; the warning is shown only
			// when at least one matches.
			if (valueStore.getValueThirteen() >= maxGranaryCapacity) {
				resources = joinNames(resources, getString(R.string.market_meat));
			}
			if (valueStore.getValueTwentyTwo() >= maxGranaryCapacity) {
				resources = joinNames(resources, getString(R.string.dairy));
			}
			if (valueStore.getValueNine() >= maxGranaryCapacity) {
				resources = joinNames(resources, getString(R.string.fruit));
			}
			if (valueStore.getValueSeven() >= maxGranaryCapacity) {
				resources = joinNames(resources, getString(R.string.vegetables));
			}
			if (valueStore.getValueEight() >= maxGranaryCapacity) {
				resources = joinNames(resources, getString(R.string.grain));
			}
			if (resources != null) {
				String granaryWarningText = String.format(getString(R.string.granary_capacity_reached),
						resources);
				granaryCapacityText.setText(granaryWarningText);
				granaryCapacityText.setVisibility(View.VISIBLE);
			}
		}
	}

	private String joinNames(String text, String newResource) {
		// With no text yet, only the new name is returned, so no comma comes first.
		return text != null ? (text + ", " + newResource) : newResource;
	}

	private void startProtectionTimer(long seconds) {
		// Accounts that cannot be attacked show a fixed text, a positive time left starts a
		// countdown, and anything else shows "none".
		if (!((EndTurnResponse) model).getCanBeAttacked()) {
			shieldTimeLeftValue.setText(getString(R.string.until_houses));
			shieldTimeLeftValue.setTextSize(15);
		} else if (seconds > 0) {
			if (protectionTimer != null) {
				protectionTimer.cancel();
			}
			// Ticks once per second, updating the shield text and counting down the package
			// timers; any earlier timer is cancelled first so two never run.
			protectionTimer = new CountDownTimer(seconds, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					setTimeText(shieldTimeLeftValue, millisUntilFinished);
					decrementProtectionTimes();
				}

				@Override
				public void onFinish() {
					shieldTimeLeftValue.setText("0");
				}
			}.start();
		} else {
			shieldTimeLeftValue.setText(getString(R.string.none));
			shieldTimeLeftValue.setTextSize(15);
		}
	}

	/**
	 * Runs on each shield tick and counts the package waiting times down by 1000; nothing happens
	 * when the model has no package.
	 */
	private void decrementProtectionTimes() {
		ProtectionPackageResponse protectionPackageResponse = ((EndTurnResponse) model).getProtectionPackage();
		if (protectionPackageResponse != null) {
			long small = protectionPackageResponse.getTimeLeftTillSmallPurchasedIsAvailable();
			long medium = protectionPackageResponse.getTimeLeftTillSmallPurchasedIsAvailable();
			long big = protectionPackageResponse.getTimeLeftTillSmallPurchasedIsAvailable();
			if (small > 3L) {
				protectionPackageResponse.setTimeLeftTillSmallPurchasedIsAvailable(small - 1000);
			}
			if (medium > 3L) {
				protectionPackageResponse.setTimeLeftTillMediumPurchasedIsAvailable(medium - 1000);
			}
			if (big > 3L) {
				protectionPackageResponse.setTimeLeftTillBigPurchasedIsAvailable(big - 1000);
			}
		}
	}

	protected void updateNotEnoughFarmers(int turn) {
		if (isFarmerWarningTurn(turn)) {
			int visibility = ((EndTurnResponse) model).getEnoughFarmersEmployed() ? View.GONE : View.VISIBLE;
			notEnoughFarmersText.setVisibility(visibility);
		} else {
			notEnoughFarmersText.setVisibility(View.GONE);
		}
	}

	private boolean isFarmerWarningTurn(int turn) {
		// The warning can appear in every month except 12, 1 and 2; for example, month 3 shows it
		// when not enough farmers are employed.
		return turn != 12 && turn != 1 && turn != 2;
	}

	protected void updateFinances() {
		int financesPercent = ((EndTurnResponse) model).getFinancesLevel();
		String financesStatus;
		int color;
		// Levels below 1 become 0, so -2 reads as bankruptcy, while any level of 4 or more reads
		// as excellent.
		switch (financesPercent < 1 ? 0 : financesPercent) {
			case 0:
				financesStatus = getString(R.string.bankruptcy);
				color = resolveColor(R.color.TextColorNegative);
				break;
			case 1:
				financesStatus = getString(R.string.low);
				color = resolveColor(R.color.TextColorNegative);
				break;
			case 2:
				financesStatus = getString(R.string.mediocre);
				color = resolveColor(R.color.TextColorPositive);
				break;
			case 3:
				financesStatus = getString(R.string.good);
				color = resolveColor(R.color.TextColorPositive);
				break;
			default:
				financesStatus = getString(R.string.excellent);
				color = resolveColor(R.color.TextColorPositive);
				break;
		}
		financesText.setText(financesStatus);
		financesText.setTextColor(color);
	}

	protected void updateFoodReserves() {
		int foodReserves = ((EndTurnResponse) model).getFoodReserves();
		// Reserves of 0 or 1 are shown in the negative color, and 2 or more in the positive color.
		int color = (foodReserves < 2) ? resolveColor(R.color.TextColorNegative) : resolveColor(R.color
				.TextColorPositive);
		foodReservesText.setText(String.valueOf(foodReserves));
		foodReservesText.setTextColor(color);
	}

	protected void updateEmployment() {
		int employment = ((EndTurnResponse) model).getPercentEmployed();
		// Only exactly 100 is positive; the format gives text such as "85%".
		int color = employment == 100 ? resolveColor(R.color.TextColorPositive) :
				resolveColor(R.color.TextColorNegative);
		employedPercentText.setTextColor(color);
		employedPercentText.setText(String.format("%s%%", employment));
	}

	protected void updateHousing() {
		int visible = ((EndTurnResponse) model).getHousingLimitReached() ? View.VISIBLE : View.GONE;
		housingReachedText.setVisibility(visible);
	}

	protected void updateYieldWarning(int turn) {
		if (isYieldWarningTurn(turn)) {
			int visibility = ((EndTurnResponse) model).getEnoughFarmersEmployed() ? View.GONE : View.VISIBLE;
			yieldWillBeLostText.setVisibility(visibility);
		} else {
			yieldWillBeLostText.setVisibility(View.GONE);
		}
	}

	private boolean isYieldWarningTurn(int turn) {
		// Unlike the farmer warning, the yield warning can appear only in months 8 and 9.
		return turn == 8 || turn == 9;
	}

	protected void updateTurns(int turns, int maxRechargeableTurns) {
		boolean hasTurns = turns > 0;
		int color = hasTurns ? resolveColor(R.color.TextColorDark) :
				resolveColor(R.color.TextColorNegative);
		turnsLeftText.setTextColor(color);
		// The label gets an empty format argument, because the counts go into turnsLeft as
		// "turns/max", e.g. "3/10", using Locale.US digits.
		String title = getResources().getString(R.string.turns_left, "");
		turnsLeftText.setText(title);
		turnsLeft.setText(String.format(Locale.US, "%d/%d", turns, maxRechargeableTurns));
		turnsLeft.setTextColor(color);
		if (rechargeTimeLeft == null) {
			rechargeTimeLeft = ((EndTurnResponse) model).getNextTurnGenerationTime();
			// A negative generation time means no recharge is pending, so the max-turns message is
			// shown instead of a countdown.
			if (rechargeTimeLeft >= 0) {
				timeLeftText.setTextColor(resolveColor(R.color.TextColorDark));
				if (rechargeTimer != null) {
					rechargeTimer.cancel();
				}
				rechargeTimer = new CountDownTimer(rechargeTimeLeft, 1000) {
					@Override
					public void onTick(long millisUntilFinished) {
						setTimeText(timeLeftText, millisUntilFinished);
						// During the last 3 seconds input is disabled, so the player cannot act
						// while the recharge resolves.
						if (millisUntilFinished <= 3 * 1000) {
							disableInput();
						}
					}

					@Override
					public void onFinish() {
						disableInput();
						onRechargeFinished();
						// This is cleared only after onRechargeFinished, so the updateTurns call
						// inside it refreshes the counts without starting a new timer.
						rechargeTimeLeft = null;
					}
				}.start();
			} else {
				timeLeftText.setText(getString(R.string.max_rechargeable_turns));
				timeLeftText.setTextColor(resolveColor(R.color.TextColorPositive));
			}
		}
	}

	/**
	 * Shows one extra turn and an hour until the next one, but changes only the display, not the
	 * model's turnsLeft. After 2 s it asks the controller to end the turn again with the
	 * "current_turn" argument.
	 */
	private void onRechargeFinished() {
		disableInput();
		// one more turn is available; the next one recharges in an hour
		if (model != null) {
			((EndTurnResponse) model).setNextTurnGenerationTime(3600L * 1000);
			updateTurns(((EndTurnResponse) model).getTurnsLeft() + 1, ((EndTurnResponse) model).getMaxRechargableTurns());
		}
		DispatcherActivity.setBackFlag(true);
		// This reads getArguments() at call time, not the arguments field captured in setupViews.
		final int currentTurn = getArguments().getInt("current_turn");
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				retryTurnLoad(currentTurn);
			}
		}, 2 * 1000);
	}

	private void retryTurnLoad(int currentTurn) {
		((TurnActions) controller).endTurn(currentTurn);
	}

	private void setTimeText(TextView textView, Long milliseconds) {
		String time = TimeFormatter.formatHoursMinutesSeconds(milliseconds);
		textView.setText(time);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.end_turn);
	}

	public TurnActions createPresenter() {
		return new TurnActions();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		// With turns left, OK starts the end-turn progress dialog; with none, it only closes the
		// screen.
		if (!isTurnPending()) {
			dismissView();
		} else {
			showEndTurnProgress(arguments.getInt("current_turn"));
		}
	}

	private boolean isTurnPending() {
		return ((EndTurnResponse) model).getTurnsLeft() > 0;
	}

	protected void showEndTurnProgress(int currentTurn) {
		EndTurnProgressDialog dialog = EndTurnProgressDialog.EndTurnDialogFactory.create(currentTurn, openedFromPve);
		dialog.show(getFragmentManager(), "EndVillageTurnProgressDialog");
		// The flag is set before dismissView, so the result passed back reports that the progress
		// dialog was opened.
		endTurnRequested = true;
		dismissView();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	@Override
	public void onDestroyView() {
		// Both countdowns are cancelled here so their callbacks do not update views after the view
		// is destroyed.
		if (rechargeTimer != null) {
			rechargeTimer.cancel();
		}
		if (protectionTimer != null) {
			protectionTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public void onError(Throwable t) {
		super.onError(t);
		// Input disabled by the recharge countdown is enabled again before the back flag is set
		// and the screen closes.
		enableInput();
		DispatcherActivity.setBackFlag(true);
		dismissView();
	}

	@Override
	public void onResult(boolean backFlag, Bundle bundle) {
		super.onResult(backFlag, bundle);
		// Any result delivered to this screen runs the recharge-finished path again, including the
		// delayed endTurn request.
		onRechargeFinished();
	}

	@Override
	public void onBackPressed() {
		dismissView();
	}

	@Override
	public void dismissView() {
		// The PvE path sends a new bundle holding only the flag; the other path writes the flag
		// into the stored arguments before the base dismissal.
		if (openedFromPve) {
			Bundle args = new Bundle();
			args.putBoolean("endTurnRequested", endTurnRequested);
			forwardBundle(args);
		} else {
			arguments.putBoolean("endTurnRequested", endTurnRequested);
			super.dismissView();
		}
	}

	private void useItem(int type, int code, int quantity) {
		((TurnActions) controller).useItem((EndTurnResponse) model, type, code, quantity);
	}

	private void buyItem(int type, int code, int diamonds, int quantity) {
		ValueStore card = getSessionInfo();
		// The price is compared with session slot 2; when it is covered, the purchase is tracked
		// with slots 3 and 2 before buying, and otherwise NoDiamondsDialog is shown.
		if (diamonds <= card.getValueTwo()) {
			TrackerService tracker = ((DispatcherActivity) getActivity()).getTrackerService();
			String details = String.format("type:%s effect:%s quantity:%s", type, code, quantity);
			TrackerEvents.trackDiamondPurchase(tracker, diamonds, card.getValueThree(), card.getValueTwo(), details, "buy_item");
			((TurnActions) controller).buyItem((EndTurnResponse) model, type, code, quantity);
		} else {
			NoDiamondsDialog.newInstance(getActivity(), controller, diamonds)
					.show(getChildFragmentManager(), NoDiamondsDialog.TAG);
		}
	}

	/**
	 * EndTurnView implements this interface through itemActionListener, which it passes to
	 * TurnsInfoDialog; isUse picks between using and buying the item.
	 */
	public interface ItemActionListener {
		void onItemAction(int type, int code, int quantity, int diamonds, boolean isUse);
	}
}
