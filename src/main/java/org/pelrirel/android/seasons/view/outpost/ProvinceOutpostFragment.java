/*
 * Shows one province outpost from a ProvinceOutpostResponse held in the inherited model field, and
 * turns taps into ProvinceActions requests. setupViews binds the widgets once. Each refreshContent
 * then reads the model to fill the population bar, status, tributes, army strengths, active events
 * and govern rows, and picks which panels appear from the numeric status. Govern rows are inflated
 * per GovernParams and take the govern id as their view id, so onClick routes their taps through
 * the same switch as the layout buttons. canEstablish is carried from refresh to click; onResult
 * reloads the outpost and flags the map for update.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.custom.view.ClockLikeMask;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarWithThreeColors;
import org.pelrirel.android.seasons.custom.widget.CustomEstablishOutpost;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.GeometryUtil;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.EstablishOutpostResponse;
import org.pelrirel.api.seasons.model.GovernParams;
import org.pelrirel.api.seasons.model.ProvinceEventItem;
import org.pelrirel.api.seasons.model.ProvinceOutpostResponse;

public class ProvinceOutpostFragment extends BaseViewFragment {

	private TextView                          eventChance, eventChanceValue, myArmyStrength, myArmyStrengthAmount,
			enemyArmyStrength, enemyArmyStrengthAmount, provinceNameView, outpostStatus, activeGovernHeader,
			governHeader;

	private Button                            armyPresentButton, callForBackupButton, goalsButton;
	private NonRectangularButton              attackButton;
	private LinearLayout                      tributesContainer, activeGovernHolder, governHolder, eventsHolder;
	private CustomProgressBarWithThreeColors  populationBar;
	private TextView                          populationNumbers;
	private RelativeLayout                    barLegend;
	private ImageView                         progressInfoIcon;
	private TextView                          loyalLabelNumber, unloyalLabelNumber, hostileLabelNumber;
	/**
	 * Set from the model's available-legions flag on each refreshContent and read when the
	 * establish button is tapped; it is false until the first refresh.
	 */
	private boolean                           canEstablish;
	private CustomEstablishOutpost            establishOutpost;

	/**
	 * The casts of controller to ProvinceActions throughout this class need a ProvinceActions,
	 * which createActions returns.
	 */
	@Override
	public RequestHost createController() {
		return createActions();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.view_province_outpost;
	}

	@Override
	protected boolean hasUpButton() {
		return false;
	}

	@Override
	protected void setupViews(final View v) {
		// Runs first because it reshapes footerView and binds attackButton; footerView is hidden
		// again at the end of this method and only shown by refreshContent for status 1.
		setupAttackFooter(v);
		eventChance = (TextView) v.findViewById(R.id.event_chance);
		eventChanceValue = (TextView) v.findViewById(R.id.event_chance_value);
		myArmyStrength = (TextView) v.findViewById(R.id.my_army_strength);
		myArmyStrengthAmount = (TextView) v.findViewById(R.id.my_army_strength_amount);
		enemyArmyStrength = (TextView) v.findViewById(R.id.enemy_army_strength);
		enemyArmyStrengthAmount = (TextView) v.findViewById(R.id.enemy_army_strength_amount);
		tributesContainer = (LinearLayout) v.findViewById(R.id.tributes_container);
		provinceNameView = (TextView) v.findViewById(R.id.outpost_province_name);
		// The province name and the status line share the same Trajan typeface.
		Typeface titleTypeface = ImperiaSeasonsApp.getTrajanTypeface(getActivity());
		provinceNameView.setTypeface(titleTypeface);
		outpostStatus = (TextView) v.findViewById(R.id.outpost_status);
		outpostStatus.setTypeface(titleTypeface);
		armyPresentButton = (Button) v.findViewById(R.id.army_present);
		// These buttons and both progress-info views report to this fragment's onClick, which
		// tells them apart by view id.
		armyPresentButton.setOnClickListener(this);
		callForBackupButton = (Button) v.findViewById(R.id.call_for_backup);
		callForBackupButton.setOnClickListener(this);
		populationNumbers = (TextView) v.findViewById(R.id.population_numbers);
		populationBar = (CustomProgressBarWithThreeColors) v.findViewById(R.id.custom_bar_with_colors);
		barLegend = (RelativeLayout) v.findViewById(R.id.custom_bar_legend);
		progressInfoIcon = (ImageView) v.findViewById(R.id.custom_progressbar_info);
		progressInfoIcon.setOnClickListener(this);
		TextView progressInfoText = (TextView) v.findViewById(R.id.custom_progressbar_show_details);
		progressInfoText.setOnClickListener(this);
		loyalLabelNumber = (TextView) v.findViewById(R.id.loyal_label_number);
		unloyalLabelNumber = (TextView) v.findViewById(R.id.unloyal_label_number);
		hostileLabelNumber = (TextView) v.findViewById(R.id.hostile_label_number);

		establishOutpost = (CustomEstablishOutpost) v.findViewById(R.id.establish_outpost);
		establishOutpost.setOnEstablishClicked(this);
		activeGovernHolder = (LinearLayout) v.findViewById(R.id.active_govern_holder);
		governHolder = (LinearLayout) v.findViewById(R.id.govern_holder);
		// When splitting is supported, the root may deliver separate pointers to different
		// children. The container asks its parents not to intercept touches, does not split, and
		// cannot take focus. bringToFront moves the govern holder to the top of its parent's
		// drawing order.
		if (DeviceUtils.supportsMotionEventSplitting()) {
			rootView.setMotionEventSplittingEnabled(true);
			containerView.requestDisallowInterceptTouchEvent(true);
			containerView.setMotionEventSplittingEnabled(false);
			containerView.setFocusable(false);
			containerView.setFocusableInTouchMode(false);
			governHolder.bringToFront();
		}
		setDoNotIntercept(false);
		footerView.setVisibility(View.GONE);
		activeGovernHeader = (TextView) v.findViewById(R.id.active_govern_header);
		governHeader = (TextView) v.findViewById(R.id.govern_header);
		eventsHolder = (LinearLayout) v.findViewById(R.id.events_holder);
		goalsButton = (Button) v.findViewById(R.id.btn_goals);
		goalsButton.setOnClickListener(this);
	}

	private void setupAttackFooter(final View v) {
		// The cast requires footerView's parent to be a RelativeLayout, or it throws
		// ClassCastException. The top margin and height come from dimension resources and take
		// effect through setLayoutParams.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
		params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top), 0, 0);
		params.height = getResources().getDimensionPixelSize(R.dimen.dp60);
		footerView.setLayoutParams(params);
		attackButton = (NonRectangularButton) v.findViewById(R.id.footer_button_attack);
		attackButton.setOnClickListener(this);
	}

	@Override
	protected void refreshContent() {
		// Every value comes from model cast to ProvinceOutpostResponse, so a model must be loaded
		// before this runs; the population bar is drawn whatever the status.
		updatePopulationBar();
		String provinceName = getString(ProvinceStrings.getProvinceStringId(((ProvinceOutpostResponse) model).getProvinceID()));
		provinceNameView.setText(provinceName);
		int status = ((ProvinceOutpostResponse) model).getStatus();
		showRewards(((ProvinceOutpostResponse) model).getTribute());

		if (((ProvinceOutpostResponse) model).getHasLegions()) {
			armyPresentButton.setVisibility(View.VISIBLE);
		} else {
			armyPresentButton.setVisibility(View.GONE);
		}
		updateStatus();
		// getHasAvailableLegions gives a Boolean that may be null; the check maps null to false
		// instead of unboxing it, which would throw NullPointerException.
		canEstablish = (((ProvinceOutpostResponse) model).getHasAvailableLegions() != null) ? ((ProvinceOutpostResponse) model)
				.getHasAvailableLegions() : false;

		// Status 1 shows the attack footer, enabled only when legions are available; every other
		// status hides it.
		if (status == 1) {
			footerView.setVisibility(View.VISIBLE);
			if (canEstablish) {
				attackButton.setEnabled(true);
			} else {
				attackButton.setEnabled(false);
			}
		} else {
			footerView.setVisibility(View.GONE);
		}

		// Status 2 shows the establish panel, which stays hidden anyway when the response carries
		// no establish data.
		if (status == 2) {
			showEstablishOutpost();
		} else {
			establishOutpost.setVisibility(View.GONE);
		}

		// Govern rows appear for any status except 1 and 2; for those two, both holders and both
		// headers are hidden outright.
		if (status != 2 && status != 1) {
			updateGovernParams();
		} else {
			governHolder.setVisibility(View.GONE);
			governHeader.setVisibility(View.GONE);
			activeGovernHolder.setVisibility(View.GONE);
			activeGovernHeader.setVisibility(View.GONE);
		}

		// The event chance shows only for statuses 5, 6 and 7 with no active events. For example,
		// a chance of 35 prints "35%" through %d%% with Locale.US, and the color
		// ViewUtils.getStatusColorRes picks for 35 tints both label and value.
		if (status == 5 || status == 6 || status == 7) {

			List<ProvinceEventItem> provinceEvents = ((ProvinceOutpostResponse) model).getActiveEvents();

			if (provinceEvents == null || provinceEvents.isEmpty()) {
				int eventChanceInt = ((ProvinceOutpostResponse) model).getEventChanse();
				eventChanceValue.setText(String.format(Locale.US, "%d%%", eventChanceInt));
				int status2colorRes = ViewUtils.getStatusColorRes(eventChanceInt);
				int strengthColor = getResources().getColor(status2colorRes);
				eventChance.setTextColor(strengthColor);
				eventChance.setVisibility(View.VISIBLE);
				eventChanceValue.setTextColor(strengthColor);
				eventChanceValue.setVisibility(View.VISIBLE);
			}
		}

		int myArmyStrengthInt = ((ProvinceOutpostResponse) model).getMyArmyStrength();
		myArmyStrengthAmount.setText(String.valueOf(myArmyStrengthInt));

		// For status 4 the enemy strength pair and the call-for-backup button are hidden instead
		// of filled.
		if (status != 4) {
			int enemyArmyStrengthInt = ((ProvinceOutpostResponse) model).getEnemyArmyStrength();
			enemyArmyStrengthAmount.setText(String.valueOf(enemyArmyStrengthInt));
		} else {
			enemyArmyStrength.setVisibility(View.GONE);
			enemyArmyStrengthAmount.setVisibility(View.GONE);
			callForBackupButton.setVisibility(View.GONE);
		}

		// Runs for every status; with no events it only hides the holder.
		showEvents(((ProvinceOutpostResponse) model).getActiveEvents());

		// A non-null PvE tutorial sets PveMapFragment's pending-update flag.
		if (((ProvinceOutpostResponse) model).getPveTutorial() != null) {
			PveMapFragment.setUpdatePending(true);
		}
	}

	/**
	 * Clears old rows first so a refresh never doubles them; a null or empty list leaves the
	 * container empty. Each reward gets a freshly inflated row bound to its type and quantity.
	 */
	private void showRewards(List<DailyRewardItem> tributeList) {
		tributesContainer.removeAllViews();
		if (tributeList == null || tributeList.isEmpty()) {
			return;
		}

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (DailyRewardItem rewardItem : tributeList) {
			View root = createRewardRow(inflater);
			bindRewardItem(root, rewardItem);
			tributesContainer.addView(root);
		}
	}

	private View createRewardRow(LayoutInflater inflater) {
		// Passing the container as parent without attaching resolves the XML against it. The
		// params are then replaced by full width, wrap-content height and a dp5 top margin.
		// getDimension returns a float that the cast truncates, so 7.5 pixels becomes 7.
		View root = inflater.inflate(R.layout.single_line_left_with_right, tributesContainer, false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = (int) getResources().getDimension(R.dimen.dp5);
		params.setMargins(0, margin, 0, 0);
		root.setLayoutParams(params);
		return root;
	}

	private void bindRewardItem(View root, DailyRewardItem rewardItem) {
		// The label is the type's name string plus a colon, formatted in the default locale. The
		// same type's icon is drawn at the text's start at intrinsic size.
		String labelText = String.format("%s:", getString(ViewUtils.getResourceName(rewardItem.getType())));
		int icon = ViewUtils.getResourceIcon(rewardItem.getType());
		TextView text = (TextView) root.findViewById(R.id.text_with_image);
		text.setText(labelText);
		text.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		TextView currentAmount = (TextView) root.findViewById(R.id.current_amount);
		currentAmount.setText(String.valueOf(rewardItem.getQuantity()));
	}

	/**
	 * Old rows are removed only when there are new ones to show; a null or empty list hides the
	 * holder and leaves its children in place.
	 */
	private void showEvents(List<ProvinceEventItem> list) {

		if (list != null && list.size() > 0) {
			eventsHolder.removeAllViews();
			for (ProvinceEventItem item : list) {
				showEvent(item);
			}
			eventsHolder.setVisibility(View.VISIBLE);
		} else {
			eventsHolder.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the rows for one event to eventsHolder, chosen by its type id, all in the same dark
	 * color; an unknown id adds nothing. The id must not be null, since a switch on a null String
	 * throws NullPointerException.
	 */
	private void showEvent(ProvinceEventItem item) {
		Context context = getActivity();
		int color = getResources().getColor(R.color.TextColorDark);

		switch (item.getEventTypeId()) {
		case "PVE_ASSASSINATION":
			String assassinationStr = getString(R.string.events_effect_assassination, item.getEffect());
			ViewUtils.addSimpleMessage(context, eventsHolder, assassinationStr, color);
			break;

		case "PVE_RIOTS":
		case "PVE_SMALL_RIOT":
		case "PVE_LIBERATION":
			// The switch body is one scope, so red, declared here, is reused by later cases; each
			// of them assigns it before reading it.
			int red = R.drawable.attention_red;
			// Riot-type events add two rows: the effect value, then a no-tribute notice.
			ViewUtils.addTextRow(context, eventsHolder, red, getString(R.string.events_effect_riots),
					String.valueOf(item.getEffect()), color, color);
			ViewUtils.addTextRow(context, eventsHolder, red, getString(R.string.events_effect_riots_second),
					getString(R.string.events_effect_no_tribute), color, color);
			break;

		case "PVE_SABOTAGE":
			red = R.drawable.attention_red;
			ViewUtils.addTextRow(context, eventsHolder, red, getString(R.string.events_effect_sabotage),
					getString(R.string.events_effect_no_tribute), color, color);
			// After the no-tribute row, item.getMonths() is added as a signed amount under the
			// months label.
			ViewUtils.addSignedAmountRow(context, eventsHolder, red, getString(R.string.months), item.getMonths(), color, color);
			break;

		case "PVE_AMBUSH":
			ViewUtils.addSimpleMessage(context, eventsHolder, getString(R.string.events_effect_ambush), color);
			break;

		case "PVE_CONVERSION":
		case "PVE_MASS_CONVERSION":
			String organizedDescription = getString(R.string.events_effect_organized_description, item.getEffect());
			ViewUtils.addSimpleMessage(context, eventsHolder, organizedDescription, color);
			break;

		case "PVE_CAMP_RESPAWN":
			ViewUtils.addTextRow(context, eventsHolder, R.drawable.attention_red,
					getString(R.string.events_effect_riots),
					String.valueOf(item.getEffect()), color, color);
			break;

		case "PVE_INSTIGATION":
			red = R.drawable.attention_red;
			ViewUtils.addTextRow(context, eventsHolder, red, getString(R.string.events_effect_policies_blocked),
					String.format("%s", item.getMonths()), color, color);
			break;

		case "PVE_BLOOD_FEUD":
			String bloodFeudStr = getString(R.string.events_effect_blood_feud, item.getEffect());
			ViewUtils.addSimpleMessage(context, eventsHolder, bloodFeudStr, color);
			break;

		case "PVE_COUNTER_ATTACK":
			// This row always passes 0 as the amount; the counter attack's months are used instead
			// by the goals text in onGoalsClicked.
			ViewUtils.addSignedAmountRow(context, eventsHolder, R.drawable.attention_red,
					getString(R.string.react_or_lose_outpost),
					0, color, color);
			break;

		}

	}

	private void updateStatus() {
		String statusName = ((ProvinceOutpostResponse) model).getStatusName();
		outpostStatus.setText(statusName);
		// The status text and its color both come from the response; ViewUtils.parseColorOrZero
		// turns the color string into a color int.
		int colour = ViewUtils.parseColorOrZero(((ProvinceOutpostResponse) model).getProvinceColour());
		outpostStatus.setTextColor(colour);
	}

	private void updateGovernParams() {
		// Rebuilds both govern lists from scratch. Each GovernParams becomes a row in the active
		// or the other holder; then each holder and its header are shown only if they received a
		// row. A null list leaves both hidden.
		activeGovernHolder.removeAllViews();
		governHolder.removeAllViews();
		if (((ProvinceOutpostResponse) model).getGovernParams() != null) {
			for (GovernParams governParams : ((ProvinceOutpostResponse) model).getGovernParams()) {
				int nameRes = getGovernNameRes(governParams.getId());
				addGovernParamView(nameRes, governParams);
			}
		}

		int activeVisibility = activeGovernHolder.getChildCount() > 0 ? View.VISIBLE : View.GONE;
		int governVisibility = governHolder.getChildCount() > 0 ? View.VISIBLE : View.GONE;
		activeGovernHolder.setVisibility(activeVisibility);
		activeGovernHeader.setVisibility(activeVisibility);
		governHolder.setVisibility(governVisibility);
		governHeader.setVisibility(governVisibility);
	}

	private void showEstablishOutpost() {

		EstablishOutpostResponse establishOutpostResponse = ((ProvinceOutpostResponse) model)
				.getEstablishOutpostResponse();
		if (establishOutpostResponse != null) {
			// Only the action cost is handed to the widget; a null establish response hides the
			// widget.
			establishOutpost.setRequirements(establishOutpostResponse.getActionCost());
			establishOutpost.setVisibility(View.VISIBLE);
		} else {
			establishOutpost.setVisibility(View.GONE);
		}
	}

	private void updatePopulationBar() {

		// Reads five counts from the model. The three shares and the current-to-max ratio are each
		// computed by GeometryUtil.toPercent.
		int percentHostility = ((ProvinceOutpostResponse) model).getHostilePopulation();
		int percentLoyal = ((ProvinceOutpostResponse) model).getLoyalPopulation();
		int percentUnloyal = ((ProvinceOutpostResponse) model).getUnloyalPopulation();
		int populationCount = ((ProvinceOutpostResponse) model).getCurrentPopulation();
		int maxpopulationCount = ((ProvinceOutpostResponse) model).getMaxPopulation();

		float hostilepercentage = GeometryUtil.toPercent(percentHostility, populationCount);
		float unloyalpercentage = GeometryUtil.toPercent(percentUnloyal, populationCount);
		float loyalpercentage = GeometryUtil.toPercent(percentLoyal, populationCount);
		float maxpercentage = GeometryUtil.toPercent(populationCount, maxpopulationCount);

		// The population_color_slider string must take the current and max counts, in that order.
		String builder = String.format(getResources().getString(R.string.population_color_slider), populationCount,
				maxpopulationCount);

		populationNumbers.setText(builder);

		// Each share is rounded on its own, so the three can sum to 99 or 101: 33.5, 33.5 and 33.0
		// give 34, 34 and 33. The max percentage is truncated instead, so 99.9 becomes 99.
		int fpb = Math.round(loyalpercentage);
		int spb = Math.round(unloyalpercentage);
		int tpb = Math.round(hostilepercentage);
		populationBar.setFirstProgressInPercent(fpb);
		populationBar.setSecondProgressInPercent(spb);
		populationBar.setThirdProgressInPercent(tpb);
		populationBar.setMaxProgressPercent((int) maxpercentage);
		// The raw counts, not the percentages, go to the bar's numbers and the legend labels.
		populationBar.setFirstProgressNumber(percentLoyal);
		populationBar.setSecondProgressNumber(percentUnloyal);
		populationBar.setThirdProgressNumber(percentHostility);
		loyalLabelNumber.setText(String.valueOf(percentLoyal));
		unloyalLabelNumber.setText(String.valueOf(percentUnloyal));
		hostileLabelNumber.setText(String.valueOf(percentHostility));

		// Asks for a new layout so the bar is measured and drawn again with the new values.
		populationBar.requestLayout();

	}

	@Override
	protected String getTitleText() {
		return getString(R.string.province_outpost);
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first. Cases 1 to 7 are govern rows, whose view ids are
		// set in addGovernParamView, and each calls its own ProvinceActions loader with the
		// province id. Ids not listed fall to the default branch.
		super.onClick(v);
		int id = ((ProvinceOutpostResponse) model).getProvinceID();
		// Govern parameter rows use their govern id (1-7) as view id
		switch (v.getId()) {
		case 1:
			enableInput();
			((ProvinceActions) controller).loadColonization(id);
			break;
		case 2:
			enableInput();
			((ProvinceActions) controller).loadExpandVillage(id);
			break;
		case 3:
			enableInput();
			((ProvinceActions) controller).loadPropaganda(id);
			break;
		case 4:
			enableInput();
			((ProvinceActions) controller).loadTaxHistory(id);
			break;
		case 5:
			enableInput();
			((ProvinceActions) controller).loadProvinceTaxes(id);
			break;
		case 6:
			enableInput();
			((ProvinceActions) controller).loadMartialLaw(id);
			break;
		case 7:
			enableInput();
			((ProvinceActions) controller).loadMartialLawUnits(id);
			break;
		// Sends the opponent id and type together with the province id.
		case R.id.footer_button_attack:
			((ProvinceActions) controller).loadOpponent(((ProvinceOutpostResponse) model).getOpponentId(),
					((ProvinceOutpostResponse) model).getOpponentType(),
					((ProvinceOutpostResponse) model).getProvinceID());
			break;
		// The info icon and its details text both toggle the legend; the arrow points up while the
		// legend is shown and down while hidden.
		case R.id.custom_progressbar_show_details:
		case R.id.custom_progressbar_info:
			if (barLegend.getVisibility() == View.VISIBLE) {
				barLegend.setVisibility(View.GONE);
				progressInfoIcon.setImageResource(R.drawable.down_arrow);
			} else {
				barLegend.setVisibility(View.VISIBLE);
				progressInfoIcon.setImageResource(R.drawable.up_arrow);
			}
			enableInput();
			break;
		case R.id.btn_establish:

			// Uses the canEstablish value from the last refreshContent. With legions available,
			// the province id and an establish flag are forwarded in a Bundle; otherwise the
			// no-legions string is shown as a toast.
			if (canEstablish) {

				Bundle args = new Bundle();
				args.putBoolean("request_establish_outpost", true);
				args.putInt("province_id", ((ProvinceOutpostResponse) model).getProvinceID());
				forwardBundle(args);

			} else {

				showToastText(getString(R.string.establish_outpost_no_legions));
				enableInput();
			}
			break;
		case R.id.btn_goals:
			onGoalsClicked();
			break;
		case R.id.call_for_backup:

			((ProvinceActions) controller).loadLegionDetails(id);
			break;
		case R.id.army_present:

			((ProvinceActions) controller).loadProvinceArmy(id);
			break;
		default:
			enableInput();
			break;
		}
	}

	/**
	 * Collects the status, long name, and goals and events help texts and hands them to the
	 * controller's showProvinceStatus. Only the first counter-attack event fills the goals format;
	 * with no such event, the goals text is passed as received.
	 */
	private void onGoalsClicked() {
		enableInput();
		int status = ((ProvinceOutpostResponse) model).getStatus();
		String statusName = ((ProvinceOutpostResponse) model).getStatusLongName();
		String goals = ((ProvinceOutpostResponse) model).getGoalsHelp();
		String events = ((ProvinceOutpostResponse) model).getEventsHelp();

		List<ProvinceEventItem> list = ((ProvinceOutpostResponse) model).getActiveEvents();
		if (list != null) {
			// The goals text takes the months left of an active counter attack
			for (ProvinceEventItem i : list) {
				if (i.getEventTypeId().equals("PVE_COUNTER_ATTACK")) {
					// intValue unboxes the months, so a counter attack without months would throw
					// NullPointerException. For example, goals text with one %d and 3 months reads
					// with 3 in its place.
					goals = String.format(goals, i.getMonths().intValue());
					break;
				}
			}
		}

		((ProvinceActions) controller).showProvinceStatus(status, statusName, goals, events);
	}

	/**
	 * Builds one govern row. A positive current value means a running cooldown: the clock mask,
	 * months left and a pay button replace the description. Otherwise the description shows, and
	 * an unavailable param gets a full clock mask. Locking decides how taps are handled, and
	 * in-effect params go to the active holder.
	 */
	private void addGovernParamView(int name, GovernParams param) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent the root's XML layout params are not applied, so the row gets the
		// holder's default params when it is added.
		RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.view_list_item_govern, null);
		int governParamInEffect = param.getCurrentValue();

		TextView textView = (TextView) root.findViewById(R.id.govern_param_title);
		applyTitleStyle(textView, 12);
		textView.setText(getString(name));
		ImageView imageView = (ImageView) root.findViewById(R.id.govern_param_image);
		imageView.setImageResource(getGovernIconRes(param.getId()));
		RelativeLayout cooldownHolder = (RelativeLayout) root.findViewById(R.id.cooldown_holder);
		TextView cooldownImage = (TextView) root.findViewById(R.id.cooldown_over_image);
		TextView loDesc = (TextView) root.findViewById(R.id.govern_param_desc);
		if (param.getCurrentValue() > 0) {
			loDesc.setVisibility(View.GONE);
			cooldownHolder.setVisibility(View.VISIBLE);
			ClockLikeMask glm = (ClockLikeMask) root.findViewById(R.id.govern_clock_like_mask);
			// With current 3 of max 6, the mask gets 3 and 6, and the amount reads "3" followed by
			// the lowercase months string.
			glm.setMaskProgress(param.getCurrentValue(), param.getMaxValue());
			glm.setVisibility(View.VISIBLE);
			TextView cooldownAmount = (TextView) root.findViewById(R.id.cooldown_amount);
			String time = String.format(Locale.US, "%d %s", governParamInEffect,
					getString(R.string.months_lowercase));
			cooldownAmount.setText(time);
			Button reduceCooldown = (Button) root.findViewById(R.id.pay_cooldown);
			// Clearing the transformation method stops the button rewriting its text (for example
			// to all caps), so the spanned text is shown as set.
			reduceCooldown.setTransformationMethod(null);
			final int instantFinishCost = param.getInstantFinishCost();
			// The format ends in a space that the diamond image replaces: for a cost of 30 the
			// text ends "30 " and the span covers only that last character. Halved bounds draw a
			// 48 by 48 diamond at 24 by 24.
			SpannableString reductionCoat = new SpannableString(String.format(Locale.US,
					"%s %d ", getString(R.string.reduce), instantFinishCost));
			Drawable drawable3 = getResources().getDrawable(R.drawable.diamond);
			drawable3.setBounds(0, 0, drawable3.getIntrinsicWidth() / 2, drawable3.getIntrinsicHeight() / 2);
			reductionCoat.setSpan(new ImageSpan(drawable3, ImageSpan.ALIGN_BASELINE),
					reductionCoat.length() - 1,
					reductionCoat.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			reduceCooldown.setText(reductionCoat);
			// The pay button responds only when neither this param nor the response's govern
			// actions are locked; otherwise its listener is cleared.
			if (!param.getIsLocked() &&
					!((ProvinceOutpostResponse) model).getGovernActionsLocked()) {
				final int governId = param.getId();
				reduceCooldown.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Calls the base class's onClick directly, skipping this fragment's own
						// switch.
						ProvinceOutpostFragment.super.onClick(v);

						// Diamonds are read from the model at tap time, while the cost and govern
						// id were captured when the row was built. With at least enough (cost 30,
						// balance 30 passes), outpost details load for this govern id and the
						// spend is tracked. Otherwise a NoDiamondsDialog shows the cost against
						// the balance.
						final int diamondsCount = ((ProvinceOutpostResponse) model).getAccountDiamonds();

						if (diamondsCount >= instantFinishCost) {

							((ProvinceActions) controller).loadOutpostDetails(
									((ProvinceOutpostResponse) model).getProvinceID(), governId);

							reduceCooldown(instantFinishCost);

						} else {
							NoDiamondsDialog ndd = NoDiamondsDialog.newInstance(getActivity(), controller, instantFinishCost,
									diamondsCount);
							ndd.show(getChildFragmentManager(), "no_diamonds");
						}
					}
				});
			} else {
				reduceCooldown.setOnClickListener(null);
			}

			cooldownImage.setTransformationMethod(null);
			// The trailing space is again replaced by an icon, here the time icon at three
			// quarters size (40 by 40 becomes 30 by 30), and the whole text is tinted with the
			// light text color.
			SpannableString monthsCount = new SpannableString(String.format(Locale.US, "%d ", governParamInEffect));
			Drawable drawable2 = getResources().getDrawable(R.drawable.time);
			drawable2.setBounds(0, 0, (int) (drawable2.getIntrinsicWidth() * 0.75f),
					(int) (drawable2.getIntrinsicHeight() * 0.75f));
			monthsCount.setSpan(new ImageSpan(drawable2, ImageSpan.ALIGN_BASELINE),
					monthsCount.length() - 1,
					monthsCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			monthsCount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorLight)), 0,
					monthsCount.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			cooldownImage.setText(monthsCount);
			cooldownImage.setVisibility(View.VISIBLE);
		} else {
			if (param.getIsUnavailable()) {
				ClockLikeMask glm = (ClockLikeMask) root.findViewById(R.id.govern_clock_like_mask);
				glm.setMaskProgress(1f, 1f);
				glm.setVisibility(View.VISIBLE);
			}
			cooldownHolder.setVisibility(View.INVISIBLE);
			loDesc.setVisibility(View.VISIBLE);
			cooldownImage.setVisibility(View.GONE);
			loDesc.setText(getGovernDescRes(param.getId()));
		}

		ImageView uglyLock = (ImageView) root.findViewById(R.id.ugly_lock);
		// A row locked by the param or by the response shows the lock and toasts its reason on
		// tap, falling back to the blocked_policy string when the param gives none. An unlocked
		// row sends taps to this fragment's onClick.
		if (param.getIsLocked() || ((ProvinceOutpostResponse) model).getGovernActionsLocked()) {
			uglyLock.setVisibility(View.VISIBLE);
			final String lockedReason;
			if (param.getLockedReason() != null) {
				lockedReason = param.getLockedReason();
			} else {
				lockedReason = getString(R.string.blocked_policy);
			}
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showToastText(lockedReason);
				}
			});
		} else {
			uglyLock.setVisibility(View.GONE);
			root.setOnClickListener(this);
		}
		// Makes the view id equal to the govern id so onClick's cases 1 to 7 match this row.
		root.setId(param.getId());
		setBackgroundCompat(root, getResources().getDrawable(R.drawable.selector_list_item));
		if (param.getIsInEffect()) {
			activeGovernHolder.addView(root);
		} else {
			governHolder.addView(root);
		}
	}

	/**
	 * Only records a diamond purchase event for the given amount, with the response's virtual and
	 * account diamond counts, under pve_reduce_cooldown; nothing is sent when no model is loaded.
	 */
	private void reduceCooldown(int finalHeight) {
		if (model != null) {
			// This assumes getActivity() is a DispatcherActivity. Any other host would throw a
			// ClassCastException.
			TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity()).getTrackerService(), finalHeight,
					((ProvinceOutpostResponse) model).getVirtualDiamonds(),
					((ProvinceOutpostResponse) model).getAccountDiamonds(), "pve_reduce_cooldown",
					"pve_reduce_cooldown");
		}
	}

	@Override
	public void dismissView() {
		// Closing this view forwards a null bundle rather than any result.
		forwardBundle(null);
	}

	/**
	 * Ids 1 to 7 each have an icon; any other id gets the aid icon.
	 */
	private int getGovernIconRes(int id) {

		switch (id) {
		case 1:
			return R.drawable.colonization;
		case 2:
			return R.drawable.expand;
		case 3:
			return R.drawable.propaganda;
		case 4:
			return R.drawable.donation;
		case 5:
			return R.drawable.administration;
		case 6:
			return R.drawable.defensive_doctrine;
		case 7:
			return R.drawable.infiltrate;
		default:
			return R.drawable.aid;
		}
	}

	/**
	 * Ids 1 to 7 each have a short description; any other id gets the n_a string.
	 */
	private int getGovernDescRes(int id) {
		switch (id) {
		case 1:
			return R.string.desc_short_colonisation;
		case 2:
			return R.string.desc_short_expansion;
		case 3:
			return R.string.desc_short_propaganda;
		case 4:
			return R.string.desc_short_donate;
		case 5:
			return R.string.desc_short_tax;
		case 6:
			return R.string.desc_short_martial_law;
		case 7:
			return R.string.desc_short_infiltration;
		default:
			return R.string.n_a;
		}
	}

	/**
	 * Ids 1 to 7 map to names; any other id falls back to the same taxation name as id 5.
	 */
	private int getGovernNameRes(int id) {
		switch (id) {
		case 1:
			return R.string.colonisation_name;
		case 2:
			return R.string.expansion_name;
		case 3:
			return R.string.propaganda_name;
		case 4:
			return R.string.donation_name;
		case 5:
			return R.string.taxation_name;
		case 6:
			return R.string.martial_law_name;
		case 7:
			return R.string.infiltration_name;
		default:
			return R.string.taxation_name;
		}
	}

	/**
	 * Returns a new ProvinceActions on each call.
	 */
	public ProvinceActions createActions() {
		return new ProvinceActions();
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.attack_footer_layout;
	}

	@Override
	public boolean hasSlideTransition() {
		// This view opens with the zoom transition, not the slide one.
		return false;
	}

	@Override
	public boolean hasZoomTransition() {
		return true;
	}

	@Override
	public void onResult(boolean consumed, Bundle args) {
		// Reacts only to a bundle carrying should_update_outpost. The key is removed, so that
		// bundle cannot trigger a second reload; then the outpost reloads for the same province
		// and the map is flagged for update. A model must be loaded, since its province id is
		// read.
		if (args != null && args.containsKey("should_update_outpost")) {
			args.remove("should_update_outpost");
			((ProvinceActions) controller).loadOutpost(((ProvinceOutpostResponse) model).getProvinceID());
			PveMapFragment.setUpdatePending(true);
		}
	}
	public int getProvinceId() {
		// Returns 0 when no model is loaded, so it can be called before the first load.
		return model != null ? ((ProvinceOutpostResponse) model).getProvinceID() : 0;
	}
}
