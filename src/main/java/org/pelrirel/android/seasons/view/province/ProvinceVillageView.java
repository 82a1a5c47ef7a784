/*
 * Displays a barbarian village and the actions the player can take against it, built from a
 * PVMVillageResponse model. setupViews binds widgets and the village image named in the fragment
 * arguments. refreshContent either leaves with a map-update request or fills in size, status,
 * duration and support, then rebuilds one row per GovernParams action through addGovernItem. Each
 * row's view id is set to its action id, and onClick switches on it to send the matching
 * WarActions request. onResult reloads the village when a returned bundle carries "should_update".
 */
package org.pelrirel.android.seasons.view.province;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.WarActions;
import org.pelrirel.android.seasons.custom.view.BuildingInfo;
import org.pelrirel.android.seasons.custom.view.ClockLikeMask;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.GovernParams;
import org.pelrirel.api.seasons.model.PVMVillageResponse;

public class ProvinceVillageView extends BaseViewFragment 
{
	private TextView villageSizeText;
	private TextView statusText;
	private TextView supportText;
	private TextView durationText;
	private TextView activeActionsHeader;
	private BuildingInfo buildingInfo;
	private LinearLayout actionsHolder;
	private LinearLayout activeActionsHolder;
	private ImageView progressImage;
	/**
	 * Image name from the arguments with "winter" swapped for "summer". It is kept so that
	 * onResult can pass it when reloading the village.
	 */
	private String barbarianImage;

	@Override
	public RequestHost createController() {
		return createWarActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_province_village;
	}

	public WarActions createWarActions() {
		return new WarActions();
	}

	@Override
	protected boolean hasUpButton() {
		return true;
	}

	@Override
	protected void setupViews(View container) 
	{
		villageSizeText = ((TextView) container.findViewById(R.id.province_village_size_number));
		statusText = ((TextView) container.findViewById(R.id.province_village_status_number));
		supportText = ((TextView) container.findViewById(R.id.province_village_supp_effect_amount));
		durationText = ((TextView) container.findViewById(R.id.province_village_duration_amount));
		progressImage = (ImageView) container.findViewById(R.id.province_village_progress_image);
		
		actionsHolder = (LinearLayout) container.findViewById(R.id.province_actions_holder);
		activeActionsHolder = (LinearLayout) container.findViewById(R.id.province_active_actions_holder);
		activeActionsHeader = (TextView) container.findViewById(R.id.province_active_actions_header);
		
		buildingInfo = (BuildingInfo) container.findViewById(R.id.building_info);
		// A missing argument defaults to an empty string, so the replace below never runs on null.
		barbarianImage = getArguments().getString("barbarian_img_village", "");
		barbarianImage = barbarianImage.replace("winter", "summer");
		buildingInfo.setBuildingImage(this, barbarianImage, getString(R.string.village), getString(R.string.province_village_desc));
		
		// On tablets the root allows split touches while the container stops splitting them and
		// asks its parents not to intercept. The actions holder is brought to the front of its
		// parent so its rows get taps first.
		if(DeviceUtils.isTablet())
		{
			rootView.setMotionEventSplittingEnabled(true);
			containerView.requestDisallowInterceptTouchEvent(true);
			containerView.setMotionEventSplittingEnabled(false);
			containerView.setFocusable(false);
			containerView.setFocusableInTouchMode(false);
			actionsHolder.bringToFront();
		}
		
		setDoNotIntercept(false);
	}

	@Override
	protected void refreshContent() 
	{
		int status = ((PVMVillageResponse)model).getStatus();
		int size = ((PVMVillageResponse)model).getSize();
		
		// Status 4 or size 0: go back and request a map update
		if(status == 4 || size == 0)
		{
			// Returning early leaves the previous display untouched; the map-update flag travels
			// in the forwarded bundle.
			Bundle args = new Bundle();
			args.putBoolean("request_update_map", true);
			forwardBundle(args);
			return;
		}
		
		// Get village size and status
		int size_res = ViewUtils.getVillageSizeString(size);
		villageSizeText.setText(getString(size_res));
		int progress_image = ViewUtils.getVillageProgressIcon(size);
		progressImage.setImageResource(progress_image);
		
		// Status values other than 1 to 3 fall to the default and keep whatever text and color the
		// status view already had.
		switch(status)
		{
			case 1:
				statusText.setText(getString(R.string.status_protected));
				statusText.setTextColor(getResources().getColor(R.color.TextColorNegative));
				break;
			case 2:
				statusText.setText(getString(R.string.status_unprotected));
				statusText.setTextColor(getResources().getColor(R.color.progressBarUnLoyal));
				break;
			case 3:
				statusText.setText(getString(R.string.status_neutralized));
				statusText.setTextColor(getResources().getColor(R.color.TextColorPositive));
				break;
				
			default:
				break;
		}
		
		int duration = ((PVMVillageResponse)model).getNeutralizedDuration();
		// Only a positive duration is shown as a number. For example, 3 shows "3", while 0 or a
		// negative value shows the unknown string.
		if(duration > 0)
		{
			durationText.setText(String.valueOf(duration));
		}
		else
		{
			durationText.setText(getResources().getString(R.string.unknown));
		}
		
		String supportString = getString(getSupportLabel(size));
		supportText.setText(supportString);

		// Both holders are emptied before rebuilding because addGovernItem only appends; without
		// this, each refresh would duplicate rows.
		actionsHolder.removeAllViews();
		activeActionsHolder.removeAllViews();
		
		// A null or empty action list leaves both holders empty, which also hides the active
		// section below.
		if (((PVMVillageResponse)model).getActions() != null && !((PVMVillageResponse)model).getActions().isEmpty()) {
			for (GovernParams action : ((PVMVillageResponse)model).getActions()) {
				addGovernItem(getActionLabel(action.getId().intValue()), action);
			}
		}
		
		// show the active actions only if we have active actions :)
		int visibility = activeActionsHolder.getChildCount() > 0 ? View.VISIBLE : View.GONE;
		activeActionsHolder.setVisibility(visibility);
		activeActionsHeader.setVisibility(visibility);
		
		// A PVE tutorial is pending: mark the map for update
		if (((PVMVillageResponse)model).getPveTutorial() != null)
			PveMapFragment.setUpdatePending(true);
	}
	
	/**
	 * Maps village size 1, 2 and 3 to small, medium and great support. Any other size, including
	 * 0, gives the none string.
	 */
	public static int getSupportLabel(int size) 
	{
		int support_label;
		switch (size) 
		{
			case 1:
				support_label = R.string.support_small;
				break;
			case 2:
				support_label = R.string.support_medium;
				break;
			case 3:
				support_label = R.string.support_great;
				break;
			default:
				support_label = R.string.none;
				break;
		}
		return support_label;
	}
	
	/**
	 * Any id not listed, such as 8, keeps the aid label.
	 */
	private int getActionLabel(int level) {
		int labelResId = R.string.action_aid;
		switch (level) {
		case 3: labelResId = R.string.action_propaganda; break;
		case 7: labelResId = R.string.action_infiltration; break;
		case 9: labelResId = R.string.action_show_mercy; break;
		case 10: labelResId = R.string.action_pillage; break;
		case 11: labelResId = R.string.action_decimate; break;
		case 12: labelResId = R.string.action_hunt_leaders; break;
		case 13: labelResId = R.string.bribe; break;
		}
		return labelResId;
	}
	
	@Override
	protected String getTitleText() {
		return getString(R.string.village);
	}
	
	@SuppressWarnings("deprecation")
	private void addGovernItem(int resId, final GovernParams ga) {
		RelativeLayout item = (RelativeLayout) ((LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_list_item_govern, null);

		// The current value also serves as the month count shown in both cooldown texts.
		final int isPat = ga.getCurrentValue();
		TextView actionText = ((TextView) item.findViewById(R.id.govern_param_title));
		applyTitleStyle(actionText, 12);
		actionText.setText(getString(resId));
		((ImageView)item.findViewById(R.id.govern_param_image)).setImageResource(getActionIcon(ga.getId().intValue()));
		RelativeLayout cooldownHolder = (RelativeLayout) item.findViewById(R.id.cooldown_holder);
		TextView cooldownOverImage = (TextView) item.findViewById(R.id.cooldown_over_image);
		TextView description = (TextView) item.findViewById(R.id.govern_param_desc);
		
		// Month cooldown
		if (ga.getCurrentValue().intValue() > 0) {
			description.setVisibility(View.GONE);
			cooldownHolder.setVisibility(View.VISIBLE);
			ClockLikeMask mask = (ClockLikeMask) item.findViewById(R.id.govern_clock_like_mask);
			mask.setMaskProgress((float)ga.getCurrentValue().intValue(), (float)ga.getMaxValue().intValue());
			mask.setVisibility(View.VISIBLE);

			TextView cooldownText = ((TextView) item.findViewById(R.id.cooldown_amount));
			cooldownText.setText(String.format(Locale.US, "%d %s", isPat, getString(R.string.months_lowercase)));

			Button reduceButton = ((Button) item.findViewById(R.id.pay_cooldown));
			reduceButton.setTransformationMethod(null);
			final int instantFinishCost = ga.getInstantFinishCost();
			// The trailing space is a placeholder that the diamond span covers. For example, cost
			// 25 gives the reduce string, then "25", then a space, with the icon drawn over that
			// final space.
			SpannableString reduceText = new SpannableString(String.format(Locale.US, "%s %d ", getString(R.string.reduce), instantFinishCost));
			Drawable dm = getResources().getDrawable(R.drawable.diamond);
			// The icon is drawn at half its intrinsic size to fit the button text.
			dm.setBounds(0, 0, dm.getIntrinsicWidth() / 2, dm.getIntrinsicHeight() / 2);
			reduceText.setSpan(new ImageSpan(dm, ImageSpan.ALIGN_BASELINE), reduceText.length() - 1, reduceText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			reduceButton.setText(reduceText);
			// A locked row gets no reduce listener, so the button does nothing when tapped.
			if (ga.getIsLocked() || ((PVMVillageResponse)model).getAreGovernActionsLocked())
				reduceButton.setOnClickListener(null);
			else
			{
				final int resI = ga.getId();
				reduceButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Calls the base class onClick directly, so this class's own onClick
						// switch does not run for the reduce button.
						ProvinceVillageView.super.onClick(view);
						int diamonds = ((PVMVillageResponse)model).getVirtualDiamonds();
						// The request goes out only when the virtual diamond balance covers the
						// cost. With a cost of 25, a balance of 30 proceeds, while 20 opens the
						// no-diamonds dialog with both numbers.
						if(diamonds >= instantFinishCost)
						{
							((WarActions)controller).sendBarbarianAttack(((PVMVillageResponse)model).getThisProvinceId().intValue(), resI, ((PVMVillageResponse)model).getVillageId().intValue());
							// Only records the diamond spend with the tracker after the request is
							// sent.
							reduceCooldown(instantFinishCost);
						}
						else
						{
							NoDiamondsDialog.newInstance(getActivity(), controller, instantFinishCost, diamonds)
								.show(getFragmentManager(), "no_diamonds");
						}
					}
				});
			}
			
			cooldownOverImage.setTransformationMethod(null);
			// Same placeholder approach as the reduce button: the trailing space becomes the clock
			// icon at 75 percent size, and the whole text is colored light.
			SpannableString cooldownOverText = new SpannableString(String.format(Locale.US, "%d ", isPat));
			Drawable d = getResources().getDrawable(R.drawable.time);
			d.setBounds(0, 0, (int)(d.getIntrinsicWidth() * 0.75f), (int)(d.getIntrinsicHeight() * 0.75f));
			cooldownOverText.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), cooldownOverText.length() - 1, cooldownOverText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			cooldownOverText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorLight)), 0 , cooldownOverText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			cooldownOverImage.setText(cooldownOverText);
			cooldownOverImage.setVisibility(View.VISIBLE);
		} else { // available as usual
			// An unavailable action with no cooldown gets a full mask (1 of 1).
			if (ga.getIsUnavailable()) {
				ClockLikeMask mask = (ClockLikeMask) item.findViewById(R.id.govern_clock_like_mask);
				mask.setMaskProgress(1, 1);
				mask.setVisibility(View.VISIBLE);
			}
			// INVISIBLE rather than GONE keeps the cooldown area's space in the row layout.
			cooldownHolder.setVisibility(View.INVISIBLE);
			description.setVisibility(View.VISIBLE);
			cooldownOverImage.setVisibility(View.GONE);
			description.setText(getActionDescription(ga.getId().intValue()));
		}
		
		ImageView uglyLock = ((ImageView)item.findViewById(R.id.ugly_lock));
		if (ga.getIsLocked() || ((PVMVillageResponse)model).getAreGovernActionsLocked()) {
			uglyLock.setVisibility(View.VISIBLE);
			// Falls back to the generic blocked-policy message when the action carries no reason
			// of its own.
			final String reason = ga.getLockedReason() != null?ga.getLockedReason() : getString(R.string.blocked_policy);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showToastText(reason);
				}
			});
		} else {
			uglyLock.setVisibility(View.GONE);
			// Unlocked rows route taps to this fragment's onClick, which reads the action id from
			// the row's view id.
			item.setOnClickListener(this);
		}
	
		// The view id must equal the action id, because onClick's switch depends on it.
		item.setId(ga.getId());
		setBackgroundCompat(item, getResources().getDrawable(R.drawable.selector_list_item));
		if (ga.getIsInEffect())
			activeActionsHolder.addView(item);
		else
			actionsHolder.addView(item);
	}
	
	private void reduceCooldown(int instantFinishCost) {
		// Skips tracking when no model is loaded, since both diamond balances come from it.
		if(model != null)
			TrackerEvents.trackDiamondPurchase(((DispatcherActivity)getActivity()).getTrackerService(), instantFinishCost, 
					((PVMVillageResponse)model).getAvailableDiamonds().intValue(), 
					((PVMVillageResponse)model).getVirtualDiamonds().intValue(), 
					"pve_reduce_cooldown", "pve_reduce_cooldown");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int mapPosId = ((PVMVillageResponse)model).getThisProvinceId();
		int villageId = ((PVMVillageResponse)model).getVillageId();
		String barbarianImage = getArguments().getString("barbarian_img_village");
		Bundle b = new Bundle();
		b.putString("barbarian_img_village",barbarianImage);
		switch(v.getId()) {
		case 8:
			((WarActions)controller).sendFoodAid(mapPosId, villageId, b);
			enableInput();
			break;
		case 9:
			((WarActions)controller).sendMercy(mapPosId, villageId, b);
			enableInput();
			break;
		case 10:
			((WarActions)controller).sendPillage(mapPosId, villageId,b);
			enableInput();
			break;
		case 11:
			((WarActions)controller).sendDecimate(mapPosId, villageId,b);
			enableInput();
			break;
		case 12:
			((WarActions)controller).sendHuntDownLeaders(mapPosId, villageId,b);
			enableInput();
			break;
		case 13:
			((WarActions)controller).sendBribe(mapPosId, villageId,b);
			enableInput();
			break;
		default:
			enableInput();
			break;
		}
	}
	
	/**
	 * Ids not listed fall back to the general aid string, not the short aid description used for
	 * 8.
	 */
	private int getActionDescription(int level) {
		int labelResId = R.string.aid;
		switch (level) {
		case 8: labelResId = R.string.desc_short_aid; break;
		case 3: labelResId = R.string.desc_short_propaganda; break;
		case 7: labelResId = R.string.desc_short_infiltration_village; break;
		case 9: labelResId = R.string.desc_short_show_mercy; break;
		case 10: labelResId = R.string.desc_short_pillage; break;
		case 11: labelResId = R.string.desc_short_decimate; break;
		case 12: labelResId = R.string.desc_short_hunt_leaders; break;
		case 13: labelResId = R.string.desc_short_resource_buyer; break;
		}
		return labelResId;
	}
	
	/**
	 * Unlisted ids, including 8, use the aid icon.
	 */
	private int getActionIcon(int level) {
		int icon = R.drawable.aid;
		switch (level) {
		case 3:	icon = R.drawable.propaganda; break;
		case 7: icon = R.drawable.infiltrate; break;
		case 9: icon = R.drawable.mercy; break;
		case 10: icon = R.drawable.offensive_doctrine; break;
		case 11: icon = R.drawable.decimate; break;
		case 12: icon = R.drawable.execute_leaders; break;
		case 13: icon = R.drawable.overtax; break;
		}
		return icon;
	}
	
	public int getThisProvinceId() {
		// Returns 0 until a model has been loaded.
		return model != null ? ((PVMVillageResponse) model).getThisProvinceId() : 0;
	}
	
	@Override
	public void onResult(boolean status, Bundle paramsToBeUsedInNextForward) {
		super.onResult(status, paramsToBeUsedInNextForward);
		if(paramsToBeUsedInNextForward != null && paramsToBeUsedInNextForward.containsKey("should_update"))
		{
			paramsToBeUsedInNextForward.remove("should_update");
			disableInput();
			((WarActions)controller).attackBarbarianVillage(((PVMVillageResponse)model).getThisProvinceId(), ((PVMVillageResponse)model).getVillageId(), barbarianImage);
			PveMapFragment.setUpdatePending(true);
		}
	}

	@Override
	protected void onTitlebarButtonClick() {
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}
	
	@Override
	protected void onUpOneLevel() {
		playSound("buttons/win_close.mp3");
		forwardBundle(null);
	}

	@Override
	public void onBackPressed()
	{
		playSound("buttons/win_close.mp3");
		// The close sound plays even when the back press is ignored during an animation or while
		// input is disabled.
		if(!animating && isInputEnabled())
			forwardBundle(null);
	}
	
	@Override
	public boolean hasSlideTransition() {
		return false;
	}
	
	@Override
	public boolean hasZoomTransition() {
		return true;
	}
}
