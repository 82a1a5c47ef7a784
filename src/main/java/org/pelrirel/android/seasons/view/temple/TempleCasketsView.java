/*
 * Drives a temple screen where the player picks one of three casket tiers (tab ids 1, 3 and 4),
 * pays diamonds to open one of three chests, and then sees the reward taken from the newest
 * history entry. The current tier and the chosen reward live in the parent TempleFragment, while
 * the opened chest column is kept here in selectedChest. refreshContent is the single redraw path
 * and branches three ways: a chest was opened, chests are ready to open, or the model has no
 * casket. In the last case a countdown runs and then asks the controller to reload the temple.
 * Clicks change the shared state, then either redraw locally or hand the model back to the
 * controller.
 */
package org.pelrirel.android.seasons.view.temple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TempleController;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.inventory.InventoryUtils;
import org.pelrirel.api.seasons.model.TempleCasketTypeResponse;
import org.pelrirel.api.seasons.model.TempleResponse;
import org.pelrirel.api.seasons.model.TempleRewardItem;
import org.pelrirel.api.seasons.model.TempleRewardResponse;

/**
 * Assumes the model is a TempleResponse and the parent fragment is a TempleFragment; every
 * accessor below casts to those types without checking.
 */
public class TempleCasketsView extends TabViewLayout {

    /**
     * The chest, open-label and extra-label views are indexed by column: 1 maps to column 0, 2 to
     * column 1 and 3 to column 2, which matches the col switch in showChestReward.
     */
    private ImageView chest1Image;
    private ImageView chest2Image;
    private ImageView chest3Image;
    private TextView openChest1Text;
    private TextView openChest2Text;
    private TextView openChest3Text;
    private TextView normalPriceText;
    private TextView extraPriceText;
    private TextView extraPlusPriceText;
    /**
     * Tier selector buttons; their click ids pick tabs 1, 3 and 4 respectively.
     */
    private NonRectangularButton normalButton;
    private NonRectangularButton extraButton;
    private NonRectangularButton extraPlusButton;
    private Button nextCasketsButton;
    private TextView allCasketsText;
    private TextView timeLeftText;
    private TextView findInventoryMsgText;
    private TextView chooseYourGiftText;
    private FrameLayout rewardContainer;
    private TextView chest1ExtraText;
    private TextView chest2ExtraText;
    private TextView chest3ExtraText;
    private TextView extraInfoText;
    private LinearLayout group;
    private LinearLayout buttonsGroup;
    /**
     * Column of the chest opened in the current row (0 to 2), or -1 when nothing has been opened
     * yet; this choice decides which branch refreshContent takes.
     */
    private int selectedChest;
    /**
     * Tier remembered by checkSelectedReward just before it falls back to tier 1, so that a click
     * on the reward card can restore that tier.
     */
    private int pendingCasketType;
    /**
     * Open-chest icon chosen at click time; showChestReward shows it when the newest reward item
     * has type -1.
     */
    private int chestImageRes;
    /**
     * At most one countdown exists at a time; startCountdown cancels the old one before it makes a
     * new one, and onDestroyView cancels it too.
     */
    private CountDownTimer countDownTimer;
    /**
     * Building key read from the arguments and passed along with each temple order.
     */
    private String buildingKey;

    /**
     * Delegates to buildController so that a subclass can supply a different TempleController.
     */
    @Override
    public TempleController createController() {
        return buildController();
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    /**
     * Public hook used by createController; each call returns a new controller.
     */
    public TempleController buildController() {
        return new TempleController();
    }

    // ********************************
    // Lifecycle
    // ********************************

    @Override
    protected int getLayoutRes() {
        return R.layout.view_caskets_tab;
    }

    @Override
    protected void setupViews(View view) {
        containerView.setBackgroundResource(R.drawable.templ_bgr);
        // The cast requires containerView to sit inside a RelativeLayout; the same dp6 margin is
        // applied on the left and on the right.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerView.getLayoutParams();
        params.rightMargin = params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dp6);

        // Read once here and reused for every order; the countdown path reads the argument again,
        // using "" as the default.
        buildingKey = getArguments().getString("building_key");
        // Starts in the not-opened state, so the first refreshContent shows closed chests.
        selectedChest = -1;
        normalButton = (NonRectangularButton) view.findViewById(R.id.normal_btn);
        normalButton.setOnClickListener(this);
        // Stays disabled until refreshContent finds that a tier other than 1 is selected.
        normalButton.setEnabled(false);

        extraButton = (NonRectangularButton) view.findViewById(R.id.extra_btn);
        extraButton.setOnClickListener(this);
        extraPlusButton = (NonRectangularButton) view.findViewById(R.id.extra_plus_btn);
        extraPlusButton.setOnClickListener(this);

        normalPriceText = (TextView) view.findViewById(R.id.normal_price_tv);
        extraPriceText = (TextView) view.findViewById(R.id.extra_price_tv);
        extraPlusPriceText = (TextView) view.findViewById(R.id.extra_plus_price_tv);
        rewardContainer = (FrameLayout) view.findViewById(R.id.info_reward);
        chest1Image = (ImageView) view.findViewById(R.id.chest_1);
        chest2Image = (ImageView) view.findViewById(R.id.chest_2);
        chest3Image = (ImageView) view.findViewById(R.id.chest_3);
        openChest1Text = (TextView) view.findViewById(R.id.open_chest_1);
        openChest1Text.setOnClickListener(this);
        openChest2Text = (TextView) view.findViewById(R.id.open_chest_2);
        openChest2Text.setOnClickListener(this);
        openChest3Text = (TextView) view.findViewById(R.id.open_chest_3);
        openChest3Text.setOnClickListener(this);

        nextCasketsButton = (Button) view.findViewById(R.id.next_caskets);
        nextCasketsButton.setOnClickListener(this);

        chest1ExtraText = (TextView) view.findViewById(R.id.chest_1_extra_text);
        chest2ExtraText = (TextView) view.findViewById(R.id.chest_2_extra_text);
        chest3ExtraText = (TextView) view.findViewById(R.id.chest_3_extra_text);

        group = (LinearLayout) view.findViewById(R.id.group);
        buttonsGroup = (LinearLayout) view.findViewById(R.id.btns_group);

        allCasketsText = (TextView) view.findViewById(R.id.all_caskets);
        timeLeftText = (TextView) view.findViewById(R.id.time_left);

        extraInfoText = (TextView) view.findViewById(R.id.tv_extra_info);
        findInventoryMsgText = (TextView) view.findViewById(R.id.find_inventory_msg);
        chooseYourGiftText = (TextView) view.findViewById(R.id.choose_your_gift);
    }

    @Override
    protected void refreshContent() {
        // Each tier label always shows its own price (tiers 1, 3 and 4), whichever tier is
        // currently selected.
        int priceColor = getResources().getColor(R.color.TempleSelectedColor);
        setDiamondPrice(normalPriceText, 1, priceColor);
        setDiamondPrice(extraPriceText, 3, priceColor);
        setDiamondPrice(extraPlusPriceText, 4, priceColor);

        // Opened branch: the three open labels are hidden and disabled so that a second chest
        // can't be bought from the same row.
        if (selectedChest != -1) {
            normalPriceText.setTextColor(priceColor);
            openChest1Text.setEnabled(false);
            openChest2Text.setEnabled(false);
            openChest3Text.setEnabled(false);
            openChest1Text.setVisibility(View.INVISIBLE);
            openChest2Text.setVisibility(View.INVISIBLE);
            openChest3Text.setVisibility(View.INVISIBLE);

            // Redraws the reward for the opened column from the newest history entry.
            showChestReward(selectedChest);

            // When another casket is still available, the next-row button appears and the selected
            // reward is checked against the new casket data; otherwise all three tier buttons are
            // disabled.
            if (((TempleResponse) model).getCasket() != null) {
                nextCasketsButton.setVisibility(View.VISIBLE);
                checkSelectedReward();
            } else {
                setButtonsEnabled(false);
            }
        } else {
            if (((TempleResponse) model).getCasket() != null) {
                // Closed-chest branch: the tier comes from the parent fragment and drives the
                // selector images, the price labels and the reward card.
                int tab = getSelectedCasket();
                updateChestImages(tab);
                // The tier-1 button is disabled while tier 1 is selected, because clicking it
                // would only reselect the same tier.
                if (1 != tab) {
                    normalButton.setEnabled(true);
                } else {
                    normalButton.setEnabled(false);
                }

                openChest1Text.setEnabled(true);
                openChest1Text.setBackgroundResource(R.drawable.selector_green_btn_empty);
                openChest1Text.setShadowLayer(0, 0, 0, 0);
                // Restores the fixed dp35 height, because showChestReward switches the label to
                // WRAP_CONTENT after a chest is opened.
                openChest1Text.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.dp35);
                openChest1Text.requestLayout();
                setPriceText(openChest1Text, tab);
                openChest2Text.setEnabled(true);
                openChest2Text.setBackgroundResource(R.drawable.selector_green_btn_empty);
                openChest2Text.setShadowLayer(0, 0, 0, 0);
                openChest2Text.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.dp35);
                openChest2Text.requestLayout();
                setPriceText(openChest2Text, tab);
                openChest3Text.setEnabled(true);
                openChest3Text.setBackgroundResource(R.drawable.selector_green_btn_empty);
                openChest3Text.setShadowLayer(0, 0, 0, 0);
                openChest3Text.getLayoutParams().height =
                        getResources().getDimensionPixelSize(R.dimen.dp35);
                openChest3Text.requestLayout();
                setPriceText(openChest3Text, tab);
                openChest1Text.setVisibility(View.VISIBLE);
                openChest2Text.setVisibility(View.VISIBLE);
                openChest3Text.setVisibility(View.VISIBLE);

                int chestIconRes;
                // Uses the casket's own icon when isCasketAvailable allows it; otherwise it falls
                // back to the icon for id 7. For example, step 5 with casket 1 falls back, while
                // step 5 with casket 3 keeps its own icon.
                if (isCasketAvailable(((TempleResponse) model).getCasket().getStep(),
                        ((TempleResponse) model).getCasket().getCasket())) {
                    chestIconRes = TempleRewardHelper.getChestIcon(
                            ((TempleResponse) model).getCasket().getCasket());
                } else {
                    chestIconRes = TempleRewardHelper.getChestIcon(7);
                }
                chest1Image.setImageResource(chestIconRes);
                // Clears the dp10 padding that showChestReward adds around a reward icon.
                chest1Image.setPadding(0, 0, 0, 0);
                chest2Image.setImageResource(chestIconRes);
                chest2Image.setPadding(0, 0, 0, 0);
                chest3Image.setImageResource(chestIconRes);
                chest3Image.setPadding(0, 0, 0, 0);

                // Hides the per-row result UI left over from a previous opening: the next-row
                // button, the value badges and the long reward text.
                nextCasketsButton.setVisibility(View.GONE);

                chest1ExtraText.setVisibility(View.GONE);
                chest2ExtraText.setVisibility(View.GONE);
                chest3ExtraText.setVisibility(View.GONE);
                extraInfoText.setText("");
                findInventoryMsgText.setVisibility(View.VISIBLE);
                // Rebuilds the reward card for the current tier; for tier 1 the card is only
                // cleared.
                updateSelectedReward(tab);
            } else {
                // The model has no casket, so the empty state is shown and the countdown is
                // started.
                showEmptyState();
            }
        }
    }

    /**
     * Toggles all three tier selectors at once; it is used when no further casket exists after an
     * opening.
     */
    private void setButtonsEnabled(boolean enable) {
        normalButton.setEnabled(enable);
        extraButton.setEnabled(enable);
        extraPlusButton.setEnabled(enable);
    }

    /**
     * Marks only the button whose tab id matches as selected. For example, tab 3 highlights the
     * extra button and shows the other two in the plain style.
     */
    private void updateChestImages(int tab) {
        normalButton.setImageResource(tab == 1 ? R.drawable.small_square_light_selected :
                R.drawable.small_square_light);
        extraButton.setImageResource(tab == 3 ? R.drawable.small_square_light_selected :
                R.drawable.small_square_light);
        extraPlusButton.setImageResource(tab == 4 ? R.drawable.small_square_light_selected :
                R.drawable.small_square_light);
    }

    /**
     * Runs after an opening. If the selected reward type is not among the rewards of the newly
     * loaded casket for the current tier, it remembers the tier, switches to tier 1 and clears the
     * reward.
     */
    private void checkSelectedReward() {
        // Returns -1 when no reward is selected, so with no selection the check fails unless some
        // reward type equals -1.
        int currentReward = getSelectedRewardId();

        boolean rewardExists = false;
        if (((TempleResponse) model).getCasket() != null) {
            TempleCasketTypeResponse casketType = getCasketType(getSelectedCasket());
            if (casketType != null && casketType.getRewards() != null) {
                List<TempleRewardResponse> rewards = casketType.getRewards();
                for (TempleRewardResponse reward : rewards) {
                    if (currentReward == reward.getType()) {
                        rewardExists = true;
                        break;
                    }
                }
                // Nothing changes when the casket type or its reward list is null; only a list
                // that is present and lacks a match triggers the fallback.
                if (!rewardExists) {
                    pendingCasketType = getSelectedCasket();
                    setSelectedCasket(1);
                    setSelectedReward(null);
                }
            }
        }
    }

    /**
     * Tier 1 is allowed while the step is below 5, and the other casket ids while the step is
     * below 7. For example, step 6 gives false for casket 1 and true for casket 3.
     */
    private boolean isCasketAvailable(int tokenExtra, int casketId) {
        return (tokenExtra < 7 && casketId > 1)
                || (tokenExtra < 5 && casketId == 1);
    }

    /**
     * Hides the chest and tier groups, shows the all-caskets text and the timer, and hides the
     * inventory and gift hints.
     */
    private void showEmptyState() {
        group.setVisibility(View.GONE);
        buttonsGroup.setVisibility(View.GONE);

        allCasketsText.setVisibility(View.VISIBLE);
        timeLeftText.setVisibility(View.VISIBLE);
        findInventoryMsgText.setVisibility(View.GONE);
        chooseYourGiftText.setVisibility(View.GONE);

        startCountdown();
    }

    /**
     * Counts down the model's getTimeMillis value in 1000 ms ticks and reloads the temple when the
     * count ends.
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // With a remaining time of zero or less there is nothing to wait for, so the reload is
        // requested right away in the else branch.
        if (((TempleResponse) model).getTimeMillis() > 0) {
            // The duration is read from the model once at creation; a later model change has no
            // effect until startCountdown runs again.
            countDownTimer = new CountDownTimer(((TempleResponse) model).getTimeMillis(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String timeLeft = TimeFormatter
                            .formatHoursMinutesSeconds(millisUntilFinished);
                    timeLeftText.setText(timeLeft);
                }

                @Override
                public void onFinish() {
                    // Clears the timer label before asking the controller to reload the temple for
                    // this building.
                    timeLeftText.setText("");
                    ((TempleController) controller).loadBuildingTemple(getArguments().getString(
                            "building_key", ""));
                }
            };
            countDownTimer.start();
        } else {
            ((TempleController) controller).loadBuildingTemple(getArguments().getString(
                    "building_key", ""));
        }
    }

    /**
     * Shows the result of the opened chest in column col, using the newest history item's type and
     * values to set the icon, the badge, the short label and the long info text.
     */
    private void showChestReward(int col) {
        TextView openTxt;
        ImageView chestImage;
        TextView chestExtraTxt;

        // Any value outside 0 to 2 falls back to the first column's views.
        switch (col) {
            case 0:
                openTxt = openChest1Text;
                chestImage = chest1Image;
                chestExtraTxt = chest1ExtraText;
                break;
            case 1:
                openTxt = openChest2Text;
                chestImage = chest2Image;
                chestExtraTxt = chest2ExtraText;
                break;
            case 2:
                openTxt = openChest3Text;
                chestImage = chest3Image;
                chestExtraTxt = chest3ExtraText;
                break;
            default:
                openTxt = openChest1Text;
                chestImage = chest1Image;
                chestExtraTxt = chest1ExtraText;
                break;
        }

        // Expects the history list to hold at least one item; the newest entry is taken from the
        // end of the list.
        TempleRewardItem item = ((TempleResponse) model).getHistory().getItems().
                get(((TempleResponse) model).getHistory().getItems().size() - 1);
        int itemType = item.getType();
        int rewardInfo = item.getValue();

        // Type -1 shows the open-chest icon stored at click time instead of a reward icon.
        if (itemType != -1) {
            final int iconId = TempleRewardHelper.getTempleIcon(itemType);
            chestImage.setImageResource(iconId);

            int padding = getResources().getDimensionPixelSize(R.dimen.dp10);
            chestImage.setPadding(padding, padding, padding, padding);
            // Types 26, 27 and 72 to 75 add a numeric badge with the item's value; type 26 sets a
            // dp14 bottom margin and a negative dp5 right margin, and the others set a dp5 bottom
            // margin and no right margin.
            switch (itemType) {
                case 26:
                    chestExtraTxt.setText(String.valueOf(rewardInfo));
                    chestExtraTxt.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams military1Params =
                            (RelativeLayout.LayoutParams) chestExtraTxt.getLayoutParams();
                    military1Params.bottomMargin =
                            getResources().getDimensionPixelSize(R.dimen.dp14);
                    military1Params.rightMargin =
                            -getResources().getDimensionPixelSize(R.dimen.dp5);
                    break;
                case 27:
                case 72:
                case 73:
                case 74:
                case 75:
                    chestExtraTxt.setText(String.valueOf(rewardInfo));
                    chestExtraTxt.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params =
                            (RelativeLayout.LayoutParams) chestExtraTxt.getLayoutParams();
                    params.bottomMargin =
                            getResources().getDimensionPixelSize(R.dimen.dp5);
                    params.rightMargin = 0;
                    break;
                default:
                    break;

            }
        } else {
            chestImage.setImageResource(chestImageRes);
        }
        // Removes the green button background so the label reads as plain result text.
        openTxt.setBackgroundResource(0);

        String infoText = "";
        String extraInfoTxt = "";
        // A value of 0 leaves both texts empty, so the label shows nothing and the long info text
        // is hidden.
        if (rewardInfo != 0) {
            // Builds the short label and the long text per type. For example, type 30 with value 3
            // gives "3 " followed by the lowercase months string, and any unlisted type shows just
            // the value at text size 18.
            switch (itemType) {
                case 26:
                    infoText = getString(R.string.rank_reward_short,
                            String.valueOf(item.getValue2()));

                    extraInfoTxt = getString(
                            R.string.military_tradition_reward_long,
                            String.valueOf(item.getValue()),
                            String.valueOf(item.getValue2()));

                    openTxt.setTextSize(15);
                    break;
                case 72:
                case 73:
                case 74:
                case 75:
                    // For these troop types the short label stays empty; the count and the troop
                    // name go only into the long info text.
                    String troop = getTroopName(itemType);
                    extraInfoTxt = getString(R.string.rank_reward_long,
                            String.valueOf(rewardInfo), troop);
                    openTxt.setTextSize(15);
                    break;
                case 10:
                    infoText = getString(R.string.happiness_reward_short,
                            String.valueOf(item.getValue()));

                    openTxt.setTextSize(15);
                    break;
                case 30:
                case 31:
                    // Locale.US keeps the number formatting fixed, whatever the device language.
                    infoText = String.format(Locale.US, "%d %s", rewardInfo,
                            getString(R.string.months_lowercase));
                    openTxt.setTextSize(15);
                    break;

                case 200:
                    infoText = getString(R.string.reward_months,
                            String.valueOf(rewardInfo));

                    extraInfoTxt = getString(
                            R.string.reward_months_construction_long,
                            String.valueOf(rewardInfo));
                    openTxt.setTextSize(15);
                    break;
                case 201:
                    infoText = getString(R.string.reward_months,
                            String.valueOf(rewardInfo));

                    extraInfoTxt = getString(
                            R.string.reward_months_research_long,
                            String.valueOf(rewardInfo));
                    openTxt.setTextSize(15);
                    break;

                default:
                    infoText = String.valueOf(rewardInfo);
                    openTxt.setTextSize(18);
                    break;
            }

            SpannableString spannableString = new SpannableString(
                    infoText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.TempleGiftColor1));
            spannableString.setSpan(colorSpan, 0,
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            openTxt.setText(spannableString);
            openTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
            openTxt.setTextColor(getResources().getColor(R.color.TempleGiftColor1));
            openTxt.setVisibility(View.VISIBLE);
        }
        openTxt.setText(infoText);
        openTxt.setShadowLayer(1, -3, -3,
                getResources().getColor(
                        R.color.TextColorDark));
        // Switches from the fixed dp35 height to WRAP_CONTENT so that multi-line results fit;
        // refreshContent restores dp35 for the next row.
        openTxt.getLayoutParams().height =  LinearLayout.LayoutParams.WRAP_CONTENT;
        openTxt.requestLayout();

        extraInfoText.setText(extraInfoTxt);
        // The long text view is visible only when some type above filled it.
        if (extraInfoTxt != null && !extraInfoTxt.isEmpty()) {
            extraInfoText.setVisibility(View.VISIBLE);
        } else {
            extraInfoText.setVisibility(View.GONE);
        }

        // The inventory hint is only hidden here; the closed-chest branch of refreshContent shows
        // it again.
        if (!InventoryUtils
                .isInventoryReward(itemType)) {
            findInventoryMsgText.setVisibility(View.GONE);
        }

        // Requires the hosting activity to be a DispatcherActivity.
        TrackerEvents.trackTempleReward(((DispatcherActivity) getActivity()),
                itemType,
                item.getValue());
    }

    /**
     * Maps item types 72 to 75 to their troop name strings; any other type gives an empty string.
     */
    private String getTroopName(int itemType) {
        String troop = "";
        switch (itemType) {
            case 72:
                troop = getString(R.string.infantry);
                break;
            case 73:
                troop = getString(R.string.archers);
                break;
            case 74:
                troop = getString(R.string.cavalry);
                break;
            case 75:
                troop = getString(R.string.siege_engines);
                break;
        }
        return troop;
    }

    /**
     * The tier buttons reset selectedChest, the open labels check the price and submit an order,
     * and next_caskets moves on to a new row while keeping the selected reward if the current tier
     * still offers it.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.normal_btn:
                // Choosing tier 1 clears the reward and redraws here directly, without a
                // controller round trip.
                selectedChest = -1;
                enableInput();

                setSelectedCasket(1);
                setSelectedReward(null);
                updateSelectedReward(1);
                refreshContent();

                break;
            case R.id.extra_btn:
                selectedChest = -1;
                enableInput();

                // Tiers 3 and 4 keep the current reward and hand the model to the controller
                // instead of redrawing locally.
                setSelectedCasket(3);
                ((TempleController) controller).showTempleTab((TempleResponse) model);

                break;
            case R.id.extra_plus_btn:
                selectedChest = -1;
                enableInput();

                setSelectedCasket(4);
                ((TempleController) controller).showTempleTab((TempleResponse) model);

                break;
            case R.id.open_chest_1:
                // Precondition: the model has a casket, since getCasketType dereferences it, and
                // the selected tier is 1, 3 or 4, otherwise getCasketType returns null.
                int openPriceChest1 = getCasketType(getSelectedCasket()).getPrice();
                // Equal amounts are enough: a price of 10 with 10 diamonds proceeds to the order,
                // while 9 diamonds opens NoDiamondsDialog.
                if (openPriceChest1 <= ((TempleResponse) model).getDiamonds()) {
                    selectedChest = 0;

                    // The icon is picked now, while the pre-order casket data is still in the
                    // model, and kept in chestImageRes for showChestReward.
                    final boolean available = isCasketAvailable(
                            ((TempleResponse) model).getCasket().getStep(),
                            ((TempleResponse) model).getCasket().getCasket());

                    if (available) {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(
                                ((TempleResponse) model).getCasket().getCasket());
                    } else {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(7);
                    }

                    int casket = getSelectedCasket();

                    // Records the price along with both diamond counts before the order is
                    // submitted.
                    TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity())
                                    .getTrackerService(),
                            openPriceChest1,
                            ((TempleResponse) model).getVirtualDiamonds(),
                            ((TempleResponse) model).getDiamonds(),
                            TrackerEvents.getTempleCasketName(casket),
                            "temple");

                    ((TempleController) controller).submitTempleOrder(casket, getSelectedRewardId(),
                            buildingKey);
                } else {
                    // Too few diamonds: nothing is opened and selectedChest stays unchanged.
                    NoDiamondsDialog.newInstance(getActivity(), controller,
                            openPriceChest1).show(getFragmentManager(), NoDiamondsDialog.TAG);
                }
                break;
            case R.id.open_chest_2:
                int openPriceChest2 = getCasketType(getSelectedCasket()).getPrice();
                if (openPriceChest2 <= ((TempleResponse) model).getDiamonds()) {
                    selectedChest = 1;

                    final boolean available = isCasketAvailable(
                            ((TempleResponse) model).getCasket().getStep(),
                            ((TempleResponse) model).getCasket().getCasket());

                    if (available) {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(
                                ((TempleResponse) model).getCasket().getCasket());
                    } else {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(7);
                    }

                    int casket = getSelectedCasket();
                    TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity())
                                    .getTrackerService(),
                            openPriceChest2,
                            ((TempleResponse) model).getVirtualDiamonds(),
                            ((TempleResponse) model).getDiamonds(),
                            TrackerEvents.getTempleCasketName(casket),
                            "temple");

                    ((TempleController) controller).submitTempleOrder(casket, getSelectedRewardId(), buildingKey);
                } else {
                    NoDiamondsDialog.newInstance(getActivity(), controller,
                            openPriceChest2).show(getFragmentManager(), NoDiamondsDialog.TAG);
                }
                break;
            case R.id.open_chest_3:
                int openPriceChest3 = getCasketType(getSelectedCasket()).getPrice();
                if (openPriceChest3 <= ((TempleResponse) model).getDiamonds()) {
                    selectedChest = 2;

                    final boolean available = isCasketAvailable(
                            ((TempleResponse) model).getCasket().getStep(),
                            ((TempleResponse) model).getCasket().getCasket());

                    if (available) {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(
                                ((TempleResponse) model).getCasket().getCasket());
                    } else {
                        chestImageRes = TempleRewardHelper.getOpenChestIcon(7);
                    }

                    int casket = getSelectedCasket();
                    TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity())
                                    .getTrackerService(),
                            openPriceChest3,
                            ((TempleResponse) model).getVirtualDiamonds(),
                            ((TempleResponse) model).getDiamonds(),
                            TrackerEvents.getTempleCasketName(casket),
                            "temple");
                    ((TempleController) controller).submitTempleOrder(casket, getSelectedRewardId(),
                            buildingKey);
                } else {
                    NoDiamondsDialog.newInstance(getActivity(), controller,
                            openPriceChest3).show(getFragmentManager(), NoDiamondsDialog.TAG);
                }
                break;
            case R.id.next_caskets:
                // reset values for new row of caskets
                selectedChest = -1;

                // Looks up the current reward id in the current tier's reward list to decide
                // whether the selection carries over to the next row.
                int currentReward = getSelectedRewardId();

                boolean rewardExists = false;
                TempleRewardResponse nextReward = null;
                if (((TempleResponse) model).getCasket() != null) {
                    TempleCasketTypeResponse casketType = getCasketType(getSelectedCasket());
                    if (casketType != null && casketType.getRewards() != null) {
                        List<TempleRewardResponse> rewards = casketType.getRewards();
                        // On a match the reward object from the freshly loaded list replaces the
                        // one held by the parent fragment.
                        for (TempleRewardResponse reward : rewards) {
                            if (currentReward == reward.getType()) {
                                rewardExists = true;
                                nextReward = reward;
                                break;
                            }
                        }
                        // The reward is no longer offered, so the view resets to tier 1 with no
                        // reward and returns early.
                        if (!rewardExists) {
                            setSelectedCasket(1);
                            setSelectedReward(null);
                            updateSelectedReward(1);
                            refreshContent();
                            enableInput();
                            return;
                        }
                    }
                }
                // nextReward is null when the model has no casket or the tier has no reward list,
                // so in those cases the reward is cleared.
                setSelectedReward(nextReward);
                updateSelectedReward(getSelectedCasket());
                refreshContent();
                enableInput();
                break;
        }
    }

    /**
     * Shows the tier's price followed by a diamond image; a missing casket hides the label
     * instead.
     */
    private void setDiamondPrice(TextView view, int tab, int color) {
        if (((TempleResponse) model).getCasket() != null) {
            TempleCasketTypeResponse type = getCasketType(tab);
            int price = type.getPrice();
            view.setTransformationMethod(null);

            // The trailing space is the slot the ImageSpan draws over. For a price of 30 the text
            // is "30 " (length 3), and the diamond covers index 2.
            SpannableString ss1 = new SpannableString(String.format(Locale.US, "%d ", price));
            Drawable d = ContextCompat.getDrawable(getActivity(),
                    R.drawable.two_diamonds);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ImageSpan img = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            // The image span covers only the final character, while the colour span covers the
            // whole string.
            ss1.setSpan(img, ss1.length() - 1, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(color),
                    0, ss1.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            view.setText(ss1);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills an open label with the tier price and a half-size diamond, or with the uppercased open
     * string when the price is 0 or less; the text size is fixed at 14 in both cases.
     */
    private void setPriceText(TextView view, int selectedTab) {
        TempleCasketTypeResponse type = getCasketType(selectedTab);
        int price = type.getPrice();
        view.setTransformationMethod(null);
        view.setTextSize(14);
        if (price > 0) {
            SpannableString ss1 = new SpannableString(String.format(Locale.US, "%d ", price));
            Drawable d = ContextCompat.getDrawable(getActivity(),
                    R.drawable.diamond);
            // The bounds are half the drawable's intrinsic size, so this diamond is smaller than
            // the one in setDiamondPrice.
            d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
            ImageSpan img = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss1.setSpan(img, ss1.length() - 1, ss1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorDark)),
                    0, ss1.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            view.setText(ss1);
        } else {
            // Free openings show text only; any compound drawables are cleared.
            String text = getString(R.string.open);
            SpannableString ss1 = new SpannableString(text.toUpperCase());
            ss1.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.TextColorDark)), 0,
                    ss1.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(ss1);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            view.setTextColor(getResources().getColor(R.color.TextColorDark));
        }
    }

    /**
     * Maps tab ids 1, 3 and 4 to the matching casket type of the current casket; any other id
     * returns null. The caller must make sure getCasket() is non-null.
     */
    private TempleCasketTypeResponse getCasketType(int selectedCasket) {
        TempleCasketTypeResponse selectedType = null;
        switch (selectedCasket) {
            case 1:
                selectedType = ((TempleResponse) model).getCasket().getNormalCasket();
                break;
            case 3:
                selectedType = ((TempleResponse) model).getCasket().getExtraCasket();
                break;
            case 4:
                selectedType = ((TempleResponse) model).getCasket().getExtraPlusCasket();
                break;
        }
        return selectedType;
    }

    /**
     * Always empties the container first; a reward card is added back only for tiers other than 1
     * and only when a reward is selected.
     */
    private void updateSelectedReward(int selectedCasket) {
        TempleRewardResponse reward = getSelectedReward();

        rewardContainer.removeAllViews();
        if (selectedCasket != 1 && reward != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            View current = inflater.inflate(R.layout.view_item_selected_reward, rewardContainer,
                    false);
            current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the state at click time, not at inflate time, so a card
                    // kept on screen after an opening behaves according to the latest model.
                    if (((TempleResponse) model).getCasket() != null) {
                        if (getSelectedCasket() == 1) {
                            // If checkSelectedReward fell back to tier 1, the remembered tier is
                            // restored before the controller redraws the tab.
                            setSelectedCasket(pendingCasketType);
                        }
                        ((TempleController) controller).showTempleTab((TempleResponse) model);
                    } else { // We should reset the fragment if the user does not
                        // have more caskets
                        setSelectedCasket(1);
                        // With no casket left, the view resets to tier 1, no reward and no opened
                        // chest, and the card container is hidden.
                        setSelectedReward(null);
                        selectedChest = -1;
                        rewardContainer.setVisibility(View.GONE);
                        refreshContent();
                    }
                }
            });
            ImageView rewardImage = (ImageView) current.
                    findViewById(R.id.image);
            StrikeTextView strikeText = (StrikeTextView) current.
                    findViewById(R.id.or_empty);
            TextView rewardText = (TextView) current.
                    findViewById(R.id.upto);
            rewardText.setText(TempleRewardHelper.getRewardText(reward,
                    getActivity()));
            // An emptyable reward is drawn without the strike line; any other reward gets the
            // strike.
            if (reward.getEmptyable()) {
                strikeText.setAddStrike(false);
            } else {
                strikeText.setAddStrike(true);
            }
            rewardImage.setImageResource(TempleRewardHelper.getTempleIcon(
                    reward.getType()));
            rewardContainer.addView(current);
        }
    }

    /**
     * The tier is stored in the parent TempleFragment, so it survives redraws of this view; the
     * cast requires that parent type.
     */
    private int getSelectedCasket() {
        return ((TempleFragment) getParentFragment()).getCurrentTab();
    }

    private void setSelectedCasket(int tab) {
        ((TempleFragment) getParentFragment()).showTab(tab);
    }

    /**
     * Gives -1 when no reward is selected, which the reward-list checks compare against reward
     * types.
     */
    private int getSelectedRewardId() {
        TempleRewardResponse reward = ((TempleFragment) getParentFragment())
                .getReward();
        return reward != null ? reward.getType() : -1;
    }

    private TempleRewardResponse getSelectedReward() {
        return ((TempleFragment) getParentFragment()).getReward();
    }

    private void setSelectedReward(TempleRewardResponse reward) {
        ((TempleFragment) getParentFragment()).setReward(reward);
    }

    /**
     * Cancelling stops onTick and onFinish from touching the timer label or reloading the temple
     * after this view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
