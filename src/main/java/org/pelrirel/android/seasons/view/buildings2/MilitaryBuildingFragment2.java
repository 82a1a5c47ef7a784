/*
 * Drives the screen of one military building: it shows the stationed legion (unit type, a capacity
 * bar, skill icons), lets the player flip to a second legion, and offers restoring or changing the
 * army, pausing or resuming the building, upgrading it or changing its type. refreshContent copies
 * the shared model, a MilitaryBuildingResponse, into fields and views. Clicks and dialog buttons
 * send requests through the MilitaryBuildingController and usually disable input until a later
 * refresh, a dialog dismissal or onError turns it back on. Paging is tracked by flags rather than
 * by pager position: each page selection swaps legionResponse between the own and the other
 * legion. markPageReset and pageResetPending bring those flags back in line after a refresh
 * installs a new adapter at the first page.
 */
package org.pelrirel.android.seasons.view.buildings2;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.actions.MilitaryBuildingController;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.custom.widget.WrapContentHeightViewPager;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.dialog.RestoreArmyDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BuildingFragment;
import org.pelrirel.android.seasons.view.battle.UnitResources;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.LegionResponse;
import org.pelrirel.api.seasons.model.MilitaryBuildingResponse;
import org.pelrirel.api.seasons.model.Skill;

/**
 * Registered on the skill pager as its page listener, so page changes, whether from a swipe or
 * from an arrow, go through onPageSelected.
 */
public class MilitaryBuildingFragment2 extends BuildingFragment	implements ViewPager.OnPageChangeListener {

	private TextView soldierTypeText;
	private WrapContentHeightViewPager skillPager;
	private CustomProgressBarHorizontalWithImage capacityBar;
	private LinearLayout skillListOne;
	private LinearLayout skillListTwo;
	private String buildingKey;
	/**
	 * True while legionResponse holds the model's own legion, false while it holds the other one;
	 * togglePage flips it and refreshContent resets it to true.
	 */
	private boolean legionIsOwn;
	/**
	 * The legion currently shown. togglePage and updateLegionState read its unit type, so it must
	 * be set by a refresh before the first page change.
	 */
	private LegionResponse legionResponse;
	private Button restoreArmyButton;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private TextView pausedText;
	/**
	 * Mirrors which pager page is shown; arrow visibility is derived from it, not from the pager's
	 * current item.
	 */
	private boolean onFirstPage;
	/**
	 * Starts true so that dismissing the pause dialog before any choice re-enables input; set
	 * false only when a pause is confirmed.
	 */
	private boolean pauseCancelled;
	private boolean legionChangeAllowed;
	/**
	 * Copied from the model's canDismiss flag; together with legionChangeAllowed it picks the
	 * warning text in restoreArmy.
	 */
	private boolean legionDismissNeeded;
	private boolean adapterNeeded;
	private BuildingData buildingData;
	/**
	 * Set when a legion change is requested; hideLeftArrowIfNeeded consumes it on the next
	 * refresh.
	 */
	private boolean changePending;
	/**
	 * Set when a restore request goes out from the restore dialog, so its default dismiss listener
	 * keeps input disabled; cleared on every refresh.
	 */
	private boolean hireConfirmed;
	/**
	 * Set by markPageReset when a request is sent while the second page is showing; the next
	 * refresh toggles the flags back to the first page.
	 */
	private boolean pageResetPending;
	
	@Override
	public boolean isSubviewOpen() {
		return false; 
	}

	@Override
	protected int getExtraLayoutId() {
		return R.layout.view_military_building;
	}

	@Override
	protected void setupViews(View view) {
		super.setupViews(view);
		// Input stays blocked until a click, a dialog dismissal or an error enables it again.
		disableInput();
		buildingInfo.setVisibility(View.GONE);
		descriptionView.setVisibility(View.GONE);
		onFirstPage = true;
		pauseCancelled = true;
		legionIsOwn = true;
		adapterNeeded = true;
		soldierTypeText = (TextView) view.findViewById(R.id.soldier_type);
		capacityBar = (CustomProgressBarHorizontalWithImage) view
				.findViewById(R.id.unit_capacity);
		pausedText = (TextView) view.findViewById(R.id.paused);
		restoreArmyButton = (Button) view.findViewById(R.id.restore_army);
		restoreArmyButton.setOnClickListener(this);
		TextView skillsTitle = (TextView) view
				.findViewById(R.id.legion_skills_title);
		applyTitleStyle(skillsTitle, 15);
		skillListOne = (LinearLayout) view
				.findViewById(R.id.legion_skills_list1);
		skillListTwo = (LinearLayout) view
				.findViewById(R.id.legion_skills_list2);
		leftArrow = (ImageView) view.findViewById(R.id.left_arrow);
		// The pager starts on its first page, so only the right arrow can lead anywhere.
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow = (ImageView) view.findViewById(R.id.right_arrow);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		skillPager = (WrapContentHeightViewPager) view
		.findViewById(R.id.pager);
		skillPager.setCurrentItem(0);
		skillPager.addOnPageChangeListener(this);
		setDoNotIntercept(false);
	}

	@Override
	protected void applyTitleStyle(TextView titleTextView, int textSize) {
		Typeface t = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
		titleTextView.setTypeface(t);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
	}

	@Override
	protected String getTitleText() {
		return "";
	}

	@Override
	protected boolean hasUpButton() {
		return false;
	}

	private void updateCancelable() {
		// Both counts are boxed values that are unboxed here, so a null capacity or unit count
		// throws. The secondary bar marks how many units beyond the current count can be
		// cancelled: ceil((clinicLevel + 10) / 100 * capacity). Example: clinic level 5, capacity
		// 200, 120 units gives ceil(0.15 * 200) = 30, so the secondary progress is 150.
		int maxUnits = ((MilitaryBuildingResponse) model).getCapacity();
		int units = legionResponse.getUnitCount();
		int clinicLevel = getArguments().getInt(
				"clinic_level");
		int cancelable = (int) Math.ceil(
				(((double) clinicLevel + 10) / 100) * maxUnits);
		// Clears the previous secondary value before the maximum and the primary progress are
		// reset, so no stale marker is left over from another legion.
		capacityBar.setSecondaryProgress(0);
		capacityBar.setMax(maxUnits);
		capacityBar.centerValues();
		capacityBar.setProgressWithLabel(units, "");
		capacityBar.setSecondaryProgress(units + cancelable);
	}

	private void refreshLegionContent() {
		updateSoldierType();
		updateCancelable();
		refreshSkills();
	}

	private void updateSoldierType() {
		// The tier comes from the building type string, and the level comes from the shown
		// legion's unit type; together they select the unit name resource.
		int tier = UnitResources.getUnitTier(buildingKey);
		String lvl = legionResponse.getUnitType();
		int unitNameId = UnitResources.getUnitNameForLevel(lvl, tier);
		soldierTypeText.setText(getString(unitNameId));
	}

	@Override
	protected void refreshContent() {
		if (!checkCloseView()) {
			// A fresh model means any earlier restore decision has been handled.
			hireConfirmed = false;
			// Every later step casts and reads these parts; a response without building data or
			// legion closes the view with a toast.
			if (model != null && ((MilitaryBuildingResponse) model).getData() != null
					&& ((MilitaryBuildingResponse) model).getLegion() != null) {
				if (adapterNeeded) {
					// adapterNeeded is set in setupViews and never cleared here, so every valid
					// refresh installs a new adapter built from the current model.
					LegionPagerAdapter adapter = new LegionPagerAdapter(getActivity(),
							(MilitaryBuildingResponse) model);
					skillPager.setAdapter(adapter);
				}
				// A request was sent from the second page and the new adapter is back on the first
				// page; the toggle swaps the flags, legion and arrows to match. It runs before
				// legionResponse is reloaded below, so it works on the legion from the previous
				// refresh.
				if(pageResetPending) {
					togglePage();
					pageResetPending = false;
					legionDismissNeeded = false;
				}
				buildingKey = ((MilitaryBuildingResponse) model).getData()
						.getType();
				// The new adapter starts on the first page, the own legion's.
				legionIsOwn = true;
				// Must run before legionResponse is reassigned, but updateRestoreButton reads the
				// legion straight from the model, so the order only matters for legionIsOwn.
				updateRestoreButton();
				buildingData = ((MilitaryBuildingResponse) model)
						.getData();
				updatePauseState();
				updateUpgradeState();
				legionResponse = ((MilitaryBuildingResponse) model)
						.getLegion();
				refreshLegionContent();
				// Both permissions are read after the content refresh; restoreArmy,
				// onLeftFooterClick and showPauseDialog use them.
				legionDismissNeeded = ((MilitaryBuildingResponse) model).getCanDismiss();
				legionChangeAllowed = ((MilitaryBuildingResponse) model).getCanChange();
				hideLeftArrowIfNeeded();
			} else {
				showToast(R.string.probem_occurred);
				dismissView();
			}
		}
	}

	/**
	 * After a requested legion change, if the second page's left arrow is still showing, the
	 * arrows and onFirstPage are switched back to the first page. The pager item itself is not
	 * moved here.
	 */
	private void hideLeftArrowIfNeeded() {
		if (changePending && leftArrow.getVisibility() == View.VISIBLE) {
			rightArrow.setVisibility(View.VISIBLE);
			leftArrow.setVisibility(View.GONE);
			onFirstPage = !onFirstPage;
			changePending = false;
		}
	}

	private void updateRestoreButton() {
		// True shows a green recover button; false turns the same button into a confirm-change
		// button, and restoreArmy tells the two modes apart by this text.
		boolean updatingLegionState = updateLegionStateCheck(legionIsOwn);
		if (updatingLegionState) {
			restoreArmyButton.setText(getString(R.string.recover));
			restoreArmyButton.setBackgroundResource(R.drawable.selector_green_button);
		} else {
			restoreArmyButton.setText(getString(R.string.confirm_change));
			restoreArmyButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
		}
		// Despite the name, this is true when the legion's unit count equals the building's
		// capacity; the button is hidden only for the own legion in that state.
		boolean legionIsEmpty = ((MilitaryBuildingResponse) model)
				.getLegion().getUnitCount().intValue() == ((MilitaryBuildingResponse) model).getCapacity().intValue();
		restoreArmyButton.setVisibility((legionIsOwn && legionIsEmpty) ? View.GONE
				: View.VISIBLE);
		// A paused building keeps the button visible but not clickable.
		if (((MilitaryBuildingResponse) model).getIsStopped()) {
			restoreArmyButton.setEnabled(false);
		} else {
			restoreArmyButton.setEnabled(true);
		}
	}

	private void updatePauseState() {
		int pauseButtonImage;
		int pauseButtonText;
		// A stopped building turns the right footer into a resume button and shows the paused
		// label.
		if (((MilitaryBuildingResponse) model).getIsStopped()) {
			pauseButtonImage = R.drawable.selector_play;
			pauseButtonText = R.string.unpause;
			pausedText.setVisibility(View.VISIBLE);
		} else {
			pauseButtonImage = R.drawable.selector_pause;
			pauseButtonText = R.string.pause;
			pausedText.setVisibility(View.GONE);
		}
		rightFooterButton.setImageResource(pauseButtonImage);
		rightFooterText.setText(getString(pauseButtonText));
	}

	private void updateUpgradeState() {
		BuildingProgress buildingProgress = ((MilitaryBuildingResponse) model)
				.getProgress();
		// A non-null progress object means an upgrade is running; progress state 3 is treated as
		// finishing, and it disables all three footer buttons.
		boolean isConstructing = buildingProgress != null;
		boolean finishingInProgress = isConstructing ? buildingProgress.getState()
				.intValue() == 3 : false;
		updateUpgradeView(isConstructing, finishingInProgress, buildingProgress);
		// While finishing, the center button keeps its previous text and image because the update
		// is skipped.
		if (finishingInProgress == false) {
			updateUpgradeButton(isConstructing);
		}
		// The change button also needs no upgrade running; center and right stay usable during a
		// normal upgrade.
		leftFooterButton.setEnabled(finishingInProgress ? false
				: (isConstructing ? false : true));
		centerFooterButton.setEnabled(finishingInProgress ? false : true);
		rightFooterButton.setEnabled(finishingInProgress ? false : true);
	}

	private void updateUpgradeButton(boolean isConstructing) {
		int upgradeButtonText;
		int upgradeButtonImage;
		boolean canUpgrade = ((MilitaryBuildingResponse) model).getUpgrade()
				.getAvailable();
		if (isConstructing) {
			upgradeButtonText = R.string.cancel_upgrade;
			upgradeButtonImage = R.drawable.selector_military_cancel;
		} else {
			upgradeButtonText = R.string.upgrade;
			// When an upgrade is unavailable, the unavailable-reason number is passed on as the
			// required level, and the button turns red.
			if (canUpgrade == false) {
				int requiredTHLevel = ((MilitaryBuildingResponse) model)
						.getUpgrade().getUnavailableReason().intValue();
				onBuildingLevelChanged(requiredTHLevel);
				upgradeButtonImage = R.drawable.selector_military_upgrade_red;
			} else {
				upgradeButtonImage = R.drawable.selector_military_upgrade;
			}
		}
		centerFooterText.setText(getString(upgradeButtonText));
		centerFooterButton.setImageResource(upgradeButtonImage);
	}

	@Override
	protected void sendFinishRequest() {
		((MilitaryBuildingController) controller).reloadBuilding(getClassName(),
				model, ((MilitaryBuildingResponse) model).getData()
						.getKeyString());

	}

	@Override
	public void onClick(View view) {
		// Any click re-enables input; the branches below that send a request disable it again
		// themselves.
		super.onClick(view);
		enableInput();
		DispatcherActivity activity = (DispatcherActivity) getActivity();
		TrackerService trackerService = activity.getTrackerService();
		switch (view.getId()) {
		case R.id.right_arrow:
			int currentItemR = skillPager.getCurrentItem();
			// Moving the pager fires onPageSelected, which performs the legion swap; the arrows
			// only change the item.
			skillPager.setCurrentItem(currentItemR + 1);
			break;
		case R.id.restore_army:
			restoreArmy(trackerService);
			break;
		case R.id.left_arrow:
			int currentItemL = skillPager.getCurrentItem();
			skillPager.setCurrentItem(currentItemL - 1);
			break;
		default:
			break;
		}
	}

	private void restoreArmy(TrackerService trackerService) {
		// The button's text picks the mode that updateRestoreButton or updateLegionState set, so
		// the two must use the same string resources.
		if (restoreArmyButton.getText().equals(getString(R.string.confirm_change))) {
			String content = null;
			// Only when dismissal is needed and change is allowed does content stay null and the
			// change go out directly; each other combination first shows a warning dialog whose OK
			// sends the same request.
			if(legionDismissNeeded && !legionChangeAllowed) content = getResources().getString(R.string.can_dismiss_legion_dialog_text);
			if(!legionDismissNeeded && legionChangeAllowed) content = getResources().getString(R.string.can_change_legion_dialog_text);
			if(!legionDismissNeeded && !legionChangeAllowed) content = getResources().getString(R.string.can_dismiss_and_change_legion_dialog_text);
			if(!TextUtils.isEmpty(content)) showChangeLegionDialog(getResources().getString(R.string.pay_barbarians_dialog_title), content, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
			else  {
				changePending = true;
				disableInput();
				String buildingKey = buildingData.getKeyString();
				String lvl = legionResponse.getUnitType();
				((MilitaryBuildingController) controller).changeLegion(buildingKey, lvl);
			}
		} else {
			// Recorded before the dialog, so a restore confirmed from the second page makes the
			// next refresh return to the first page.
			markPageReset();
			if (model != null)  {
				disableInput();
				showRestoreArmyDialog(trackerService, false,null);
			} else enableInput();
		}
	}

	private boolean updateLegionStateCheck(boolean isOwn) {
		// Reads the own legion from the model, not legionResponse. For a foreign legion the result
		// is false. For the own legion on a running building it is true. For the own legion on a
		// stopped building it is true only when it is not full, e.g. 80 of 100 units gives true
		// and 100 of 100 gives false.
		boolean diffLevels = ((MilitaryBuildingResponse) model)
				.getLegion().getUnitCount().intValue() != ((MilitaryBuildingResponse) model)
				.getCapacity().intValue();
		return isOwn ? (((MilitaryBuildingResponse) model)
				.getIsStopped() ? diffLevels : true) : false;
	}

	private void togglePage() {
		// The flag is flipped first because the arrow visibility below is derived from it;
		// updateLegionState must run before the content refresh so the views show the newly chosen
		// legion.
		onFirstPage = !onFirstPage;
		updateLegionState();
		refreshLegionContent();
		int rightArrowVisibility = onFirstPage ? View.VISIBLE
				: View.INVISIBLE;
		int leftArrowVisibility = onFirstPage ? View.INVISIBLE
				: View.VISIBLE;
		leftArrow.setVisibility(leftArrowVisibility);
		rightArrow.setVisibility(rightArrowVisibility);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Each selection is treated as a flip between the own and the other legion, whichever
		// position was chosen.
		togglePage();
	}

	private RestoreArmyDialog createRestoreArmyDialog(final TrackerService trackerService,
			boolean instantAction, final int allPrice, final int trainCapacity,
			final int trainProduction, final int allDiamonds, final int allCount,
			final int capacity, boolean canTrainMax,
			final boolean canTrainInQueue,
			CommonDialog.DismissListener dismissListener) {
		// The session value compared against each option's price; a price equal to it is enough to
		// proceed.
		final int diamonds = MilitaryBuildingFragment2.this.getSessionInfo().getValueTwo();
		String warning = "";
		// The cannot-hire-here warning takes precedence over the cannot-hire-all warning; with
		// both flags true no warning is shown.
		if (!canTrainMax) {
			warning = getString(R.string.cant_hire_this_barrack);
		} else if (!canTrainInQueue) {
			warning = getString(R.string.cant_hire_all);
		}
		RestoreArmyDialog dialog = RestoreArmyDialog.newInstance(
				getActivity(), allPrice, trainCapacity, trainProduction, diamonds,
				warning, false, instantAction, new CommonDialog.ButtonListener() {
					@Override
					public void onButtonClick(CommonDialog dialog,
							Bundle args, int which) {
						switch (which) {
						// The first option restores everything through hireUnits; the other two
						// call restoreArmy with their own price and a false or true flag. Any
						// option the balance cannot cover opens the no-diamonds dialog with that
						// price instead.
						case R.id.building_boosts:
							if (diamonds >= allPrice) {
								hireConfirmed = true;
								hireUnits(trackerService, allPrice, allDiamonds);
							} else {
								NoDiamondsDialog.newInstance(getActivity(), MilitaryBuildingFragment2.this.controller, allPrice)
								.show(getFragmentManager(), NoDiamondsDialog.TAG);
							}
							break;
						case R.id.industry_boosts:
							if (diamonds >= trainCapacity) {
								hireConfirmed = true;
								String trainBuildingKey = buildingData.getKeyString();
								if (trackerService != null) {
									ValueStore valueStore = MilitaryBuildingFragment2.this.getSessionInfo();
									TrackerEvents.trackArmyRestored(trackerService, valueStore, trainCapacity,
											allCount, true);
								}
								((MilitaryBuildingController) controller)
								.restoreArmy(trainBuildingKey, trainCapacity,
										false);
							} else {
								NoDiamondsDialog.newInstance(getActivity(), MilitaryBuildingFragment2.this.controller, trainCapacity)
								.show(getFragmentManager(), NoDiamondsDialog.TAG);
							}
							break;
						case R.id.industry_plus_boosts:
							if (diamonds >= trainProduction) {
								hireConfirmed = true;
								String trainBuildingKey = buildingData.getKeyString();
								if (trackerService != null) {
									ValueStore sessionInfo = MilitaryBuildingFragment2.this.getSessionInfo();
									TrackerEvents.trackArmyRestored(trackerService, sessionInfo, trainProduction,
											capacity, true);
								}
								((MilitaryBuildingController) controller)
								.restoreArmy(trainBuildingKey, trainProduction, true);
							} else {
								NoDiamondsDialog.newInstance(
										getActivity(), MilitaryBuildingFragment2.this.controller, trainProduction)
								.show(getFragmentManager(), NoDiamondsDialog.TAG);
							}
							break;
						}
					}
				});
		// The default listener keeps input blocked after a sent request and unblocks it otherwise;
		// a caller-supplied listener replaces this handling entirely.
		if (dismissListener == null) {
			dialog.setDismissListener(new CommonDialog.DismissListener() {
				@Override
				public void onDismissed(DialogInterface dialog) {
					if (hireConfirmed) disableInput(); else enableInput();
				}
			});
		} else dialog.setDismissListener(dismissListener);
		dialog.show(getFragmentManager(), "restore_army_all");
		return dialog;
	}
	
	public void showRestoreArmyDialog(final TrackerService trackerService, boolean instantAction, CommonDialog.DismissListener dismissListener) {
		int allTrainPrice = ((MilitaryBuildingResponse) model)
				.getArmyRestoreAllPriceWithWeapon();
		int allTrainCount = ((MilitaryBuildingResponse) model)
				.getArmyRestorePriceWithWeapon();
		int allTrainTotal = ((MilitaryBuildingResponse) model)
				.getArmyRestoreAllAndScoutsPriceWithWeapon();
		// Each option's price is its with-weapon part plus its base part, e.g. 40 + 60 gives 100.
		// The with-weapon parts alone are passed as the last three counts and used only for
		// tracking.
		int allPrice = allTrainPrice + ((MilitaryBuildingResponse) model).getArmyRestoreAllPrice();
		int allScoutsCount = allTrainCount + ((MilitaryBuildingResponse) model).getArmyRestorePrice();
		int allCapacityCount = allTrainTotal + ((MilitaryBuildingResponse) model).getArmyRestoreAllAndScoutsPrice();
		// Arguments map by position: allScoutsCount becomes trainCapacity, allCapacityCount
		// becomes trainProduction, and the three with-weapon values become allDiamonds, allCount
		// and capacity.
		createRestoreArmyDialog(trackerService, instantAction, allPrice, allScoutsCount, allCapacityCount, allTrainPrice, allTrainCount, allTrainTotal,
				((MilitaryBuildingResponse) model).getCanHire(), ((MilitaryBuildingResponse) model).getCanHireAll(), dismissListener);
		
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		// Many actions disable input before calling the controller, so a failed request must
		// unblock it here.
		enableInput();
	}
	
	private void updateLegionState() {
		if (model != null) {
			LegionResponse lr = ((MilitaryBuildingResponse) model).getLegion();
			if (lr != null) {
				String legionKey = lr.getUnitType();
				// If the shown legion has the own legion's unit type, the view switches to the
				// other legion; otherwise it goes back to the own one, so repeated calls
				// alternate.
				if (legionResponse.getUnitType().equals(legionKey)) {
					legionIsOwn = false;
					legionResponse = ((MilitaryBuildingResponse) model).getOtherLegion();
				} else {
					legionIsOwn = true;
					legionResponse = ((MilitaryBuildingResponse) model).getLegion();
				}
			}
			// Unlike updateRestoreButton, this hides the button for either legion when it is full.
			int restoreArmyVisibilty = (legionResponse.getUnitCount()
					.intValue() == ((MilitaryBuildingResponse) model)
					.getCapacity().intValue()) ? View.GONE : View.VISIBLE;
			restoreArmyButton.setVisibility(restoreArmyVisibilty);
			boolean updatingLegionState = updateLegionStateCheck(legionIsOwn);
			if (updatingLegionState) {
				restoreArmyButton.setText(getString(R.string.recover));
				restoreArmyButton.setBackgroundResource(R.drawable.selector_green_button);
			} else {
				restoreArmyButton.setText(getString(R.string.confirm_change));
				restoreArmyButton.setBackgroundResource(R.drawable.selector_default_positive_btn);
			}
		}

	}

	@Override
	protected void setupUpgradeButton(View view) {
		// Initial footer labels only; updatePauseState and updateUpgradeButton replace them on
		// each refresh.
		setupLeftButton(view, getString(R.string.change),
				R.drawable.selector_change_left);
		setupCenterButton(view, getString(R.string.upgrade),
				R.drawable.selector_military_upgrade);
		setupRightButton(view, getString(R.string.pause),
				R.drawable.selector_pause);
	}

	@Override
	protected void onRightFooterClick(View view) {
		super.onRightFooterClick(view);
		// Resuming goes straight to the controller, while pausing first asks for confirmation.
		if (((MilitaryBuildingResponse) model).getIsStopped()) {
			markPageReset();
			((MilitaryBuildingController) controller)
			.resumeBuilding(buildingData.getKeyString());
		} else {
			showPauseDialog();
		}
	}
	
	@Override
	protected void onLeftFooterClick(View view) {
		// When change is not allowed, a warning dialog is shown first, and its OK sends the same
		// changeBuilding request without the base class's click handling.
		if (legionChangeAllowed) {
			super.onLeftFooterClick(view);
			final String buildingKey = buildingData.getKeyString();
			final String buildingType = buildingData
					.getType();
			((MilitaryBuildingController) controller).changeBuilding(buildingKey,
					buildingType, finishingNow);
		} else {
			showConfirmBarracksDialog(
				getResources().getString(R.string.pay_barbarians_dialog_title),
				getResources().getString(R.string.can_dismiss_legion_dialog_text),
				getResources().getString(R.string.ok),
				getResources().getString(R.string.cancel));
		}
	}

	@Override
	public MilitaryBuildingController createController() {
		return createMilitaryBuildingController();
	}

	/**
	 * A separate public factory, so a subclass can supply its own controller.
	 */
	public MilitaryBuildingController createMilitaryBuildingController() {
		return new MilitaryBuildingController();
	}
	
	@Override
	protected void onCenterFooterClick(View view) {
		super.onCenterFooterClick(view);
		// A running upgrade turns the center button into cancel; otherwise the upgrade screen
		// opens with the model's upgrade item.
		boolean currentlyUpgrage = ((MilitaryBuildingResponse) model)
				.getProgress() != null ? true : false;
		if (currentlyUpgrage) {
			showCancelDialog(((MilitaryBuildingResponse) model)
					.getProgress());
		} else {
			String upgradeBuildingKey = buildingData.getKeyString();
			BuildingListItem buildingListItem = ((MilitaryBuildingResponse) model)
					.getUpgrade();
			((MilitaryBuildingController) controller)
					.openBuildingUpgrade(upgradeBuildingKey, buildingListItem,
							finishingNow);
		}
	}
	
	private void showPauseDialog() {
		String title = getString(R.string.cancel_build_dialog_title);
		String message = getString(R.string.pause_military_building);
		// The dismissal warning is appended only when legion change is not allowed.
		if (!legionChangeAllowed) {
			String extra = getString(R.string.can_dismiss_legion_dialog_text);
			message += "\n\n" + extra;
		}
		CommonDialog pauseDialog = CommonDialog.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
				title, message, null, null, null, new CommonDialog.ButtonListener() {
					@Override
						public void onButtonClick(CommonDialog dialog,
						Bundle args, int which) {
							switch (which) {
							case DialogInterface.BUTTON_NEGATIVE:
								pauseCancelled = true;
								break;
							case DialogInterface.BUTTON_POSITIVE:
								pauseCancelled = false;
								String buildingKey = buildingData.getKeyString();
								((MilitaryBuildingController) controller)
									.pauseBuilding(buildingKey);
								// Recorded after the pause request so the refresh returns to the
								// first page if the second was showing.
								markPageReset();
								break;
						}
					}
				});
		pauseDialog.setDismissListener(new CommonDialog.DismissListener() {
				@Override
				public void onDismissed(DialogInterface dialog) {
					// After a confirmed pause, input stays disabled while the request runs;
					// dismissing without a button keeps whatever value pauseCancelled last had.
					if (pauseCancelled) enableInput();
				}
			});
		pauseDialog.show(getChildFragmentManager(), "pause_military");
	}
	
	private void hireUnits(TrackerService trackerService,
			final int allPrice, int allDiamonds) {
			// Tracked with the full price and the with-weapon part, using a false flag, then
			// restores the whole army at allPrice.
			final String buildingKey = buildingData
					.getKeyString();
				if (trackerService != null) {
					ValueStore valueStore = MilitaryBuildingFragment2.this.getSessionInfo();
					TrackerEvents.trackArmyRestored(trackerService, valueStore, allPrice,
							allDiamonds, false);
				}
				((MilitaryBuildingController) controller)
						.restoreAllArmy(buildingKey, allPrice);
	}
	
	@Override
	public String getWinSoundPath() {
		String path = null;
		String type = getArguments().getString("building_type");
		// No building type gives an empty path. A type not listed below leaves path null, e.g.
		// "AR2T" maps to the archery sound while an unknown code returns null.
		if (type == null) {
			return "";
		}
		switch (type) {
		case "IB":
		case "IB2T":
		case "IB3T":
			path = "win/win_units_barracks.mp3";
			break;
		case "AR":
		case "AR2T":
		case "AR3T":
			path = "win/win_units_archery.mp3";
			break;
		case "SW":
		case "SW2T":
		case "SW3T":
			path = "win/win_units_siege.mp3";
			break;
		case "ST":
		case "ST2T":
		case "ST3T":
			path = "win/win_units_stable.mp3";
			break;
		}
		return path;
	}
	
	private void markPageReset() {
		// A visible left arrow means the second page is showing, since togglePage shows it only
		// off the first page.
		if (leftArrow.getVisibility() == View.VISIBLE) pageResetPending = true;
	}

	private void refreshSkills() {
		List<Skill> skills = legionResponse.getLegionSkills();
		// Both rows are cleared first, so repeated refreshes do not stack icons; a null or empty
		// list leaves them empty, and 7 skills give rows of 5 and 2.
		skillListOne.removeAllViews();
		skillListTwo.removeAllViews();
		// the first five skills go in the first row, the rest in the second
		if (skills != null && skills.size() > 0) {
			for (int i = 0; i < skills.size(); i++) {
				Skill skill = skills.get(i);
				ImageView skillView = createSkillIcon(skill);
				if (i < 5) {
					skillListOne.addView(skillView);
				} else {
					skillListTwo.addView(skillView);
				}
			}
		}
	}
	
	/**
	 * Creates {@link ImageView} for displaying skill icons
	 * @param skill data object
	 * @return ImageView with the skill icon set as its image
	 */
	private ImageView createSkillIcon(Skill skill) {
		ImageView skillIcon = new ImageView(getActivity());
		// Zero width with weight 1 shares each row equally among its icons.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp10);
		skillIcon.setLayoutParams(params);
		skillIcon.setContentDescription(null);
		Drawable states = UnitResources.getUnitStateDrawable(skill.getImage(), getActivity());
		skillIcon.setImageDrawable(states);
		skillIcon.setVisibility(View.VISIBLE);
		// The tag carries the skill so the shared click listener can read its name and
		// description.
		skillIcon.setTag(skill);
		skillIcon.setOnClickListener(skillClickListener);
		return skillIcon;
	}
	
	/**
	 * Click listener for the skill icons
	 */
	private View.OnClickListener skillClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Relies on every view using this listener having been tagged with a Skill in
			// createSkillIcon.
			Skill clickedSkill = (Skill)v.getTag();
			String skillTitle = clickedSkill.getName();
			String skillText = clickedSkill.getDescription();
			showInfoDialog(skillTitle, skillText);
		}
	};
	
	/**
	 * Show info dialog with the specified title and message
	 * @param title title text to display
	 * @param message message text to display
	 */
	private void showInfoDialog(String title, String message) {
		// The button listener takes no action; the dialog only shows the text.
		CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message,
			getString(R.string.ok), "", "", new CommonDialog.ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
			}
		}).show(getActivity().getSupportFragmentManager(), "");
	}
	
	private void showChangeLegionDialog(String title, String message, String positive, String negative) {
		CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
			title, message, positive, "", negative, new CommonDialog.ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Marks the change so the next refresh moves the arrows back to the first
						// page; buttons other than OK send nothing.
						changePending = true;
						String buildingKey = buildingData.getKeyString();
						String lvl = legionResponse.getUnitType();
						((MilitaryBuildingController) controller).changeLegion(buildingKey, lvl);
						break;
				}
			}
		}).show(getFragmentManager(), "change_legion");
	}
	
	private void showConfirmBarracksDialog(String title, String message, String positive, String negative) {
		CommonDialog.newInstance(BaseDialog.DialogType.TWO_BUTTONS_DIALOG,
				title, message, positive, "", negative, new CommonDialog.ButtonListener() {
				@Override
				public void onButtonClick(CommonDialog dialog, Bundle args, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Sends the same changeBuilding request as the allowed path of
							// onLeftFooterClick.
							final String key = buildingData.getKeyString();
							final String type = buildingData.getType();
							((MilitaryBuildingController) controller).changeBuilding(key, type, finishingNow);
							break;
					}
				}
			}).show(getFragmentManager(), "confirm_change_barracks");
	}
	
	@Override
	protected void releaseResources() {
		super.releaseResources();
		// Detaching the adapter lets the pager release its pages together with the model they were
		// built from.
		skillPager.setAdapter(null);
	}
}
