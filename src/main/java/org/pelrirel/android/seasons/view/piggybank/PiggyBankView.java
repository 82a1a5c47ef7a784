/*
 * A payment screen for a piggy bank offer, showing its rewards, a title, an optional promotion
 * countdown and a purchase button priced from the store. refreshContent disables the button, fills
 * the rewards, timer and title from the model and queries the price of the offer id.
 * onPricesLoaded then shows the price and enables the button, unless the price is missing or the
 * promotion has no time left. When the countdown finishes, the screen locks input and asks the
 * actions for a fresh piggy bank. A completed purchase stores the offer id in preferences and
 * hides the piggy button before the superclass handling runs.
 */
package org.pelrirel.android.seasons.view.piggybank;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.api.client.util.Strings;

import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.PiggyBankActions;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BasePaymentView;
import org.pelrirel.api.seasons.model.PiggyBankResponse;
import org.pelrirel.api.seasons.model.VisualItemResponse;

public class PiggyBankView extends BasePaymentView<PiggyBankResponse, PiggyBankActions> {

    private TextView title;
    private TextView promotionTitle;
    private RewardGridContainer rewardsContainer;
    private View openButton;
    private TextView priceText;
    private String paymentId;
    private CountDownTimer countDownTimer;
    private TextView timerText;
    private TextView promotionEndsText;

    @Override
    public PiggyBankActions createController() {
        return createPiggyBankActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.piggy_bank_view;
    }

    @Override
    protected void setupViews(View v) {
        promotionTitle = (TextView) v.findViewById(R.id.promotion_title);
        title = (TextView) v.findViewById(R.id.title);
        priceText = (TextView) v.findViewById(R.id.price_tv);
        timerText = (TextView) v.findViewById(R.id.timer_text);
        promotionEndsText = (TextView) v.findViewById(R.id.promotion_ends_in_text);
        rewardsContainer = (RewardGridContainer) v.findViewById(R.id.rewards_container);
        rewardsContainer.setRewardTextColor(getResources().getColor(R.color.TextColorWhite));
        openButton = v.findViewById(R.id.open_btn);
        openButton.setOnClickListener(this);
        View infoButton = v.findViewById(R.id.info_button);
        infoButton.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {
        // Disable the button and wait for the price to be refreshed
        openButton.setEnabled(false);

        setRewards(model.getRewardItems());
        boolean promotionActive = model.getPromotionActive();
        startTimer(promotionActive, model.getExpireTime());
        setTitleText(promotionActive, model.getName());
        // queryProducts takes an array, so the single offer id is wrapped in one. The reply
        // arrives in onPricesLoaded, keyed by that id.
        String[] offerId = {model.getOfferId()};
        queryProducts(offerId);
    }

    private void setRewards(List<VisualItemResponse> rewards) {
        //Remove previous rewards
        rewardsContainer.removeAllViews();

        // The isAdded check skips adding rewards while the fragment is detached, but the container
        // is still cleared in that case.
        if (rewards != null && isAdded()) {
            for (VisualItemResponse reward : rewards) {
                rewardsContainer.addReward(reward.getTier(), reward.getType(), reward.getTimeReductionType(), reward.getQuantity(), reward.getEffect());
            }
        }
    }

    private void startTimer(boolean promotionActive, long expireTime) {
        // Cancelling any earlier timer first keeps repeated refreshes from leaving two countdowns
        // writing to timerText.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (promotionActive) {
            if (expireTime > 0) {
                promotionEndsText.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                // expireTime is used as the countdown length in milliseconds, not as a clock time,
                // with a tick about once per second. For 90000 the countdown runs for 90 seconds.
                countDownTimer = new CountDownTimer(expireTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = TimeFormatter.formatHoursMinutesSeconds(millisUntilFinished);
                        timerText.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        promotionEndsText.setVisibility(View.GONE);
                        timerText.setVisibility(View.GONE);
                        // The reload only runs while the fragment is still added when the
                        // countdown ends.
                        if (isAdded()) {
                            disableInput();
                            controller.showPiggyBank();
                        }
                    }
                };
                countDownTimer.start();
            } else {
                promotionEndsText.setVisibility(View.GONE);
                timerText.setVisibility(View.GONE);
            }
        } else {
            promotionEndsText.setVisibility(View.GONE);
            timerText.setVisibility(View.GONE);
        }
    }

    private void setOpenButtonEnabled(boolean promotionActive, long expireTime) {
        // The button stays off only for an active promotion whose time is already up. For example,
        // promotionActive true with expireTime 0 disables it, while an inactive offer is enabled
        // whatever its expireTime.
        if (promotionActive && expireTime <= 0) {
            openButton.setEnabled(false);
        } else {
            openButton.setEnabled(true);
        }
    }

    private void setTitleText(boolean promotionActive, String title) {
        if (promotionActive) {
            promotionTitle.setVisibility(View.VISIBLE);
            promotionTitle.setText(title);
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
            this.title.setText(title);
            promotionTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPricesLoaded(Map<String, String> priceLabel) {
        // A price reply that arrives when there is no model is ignored.
        if (model != null) {
            String priceString = priceLabel.get(model.getOfferId());
            // If price is not set, disable the button
            if (Strings.isNullOrEmpty(priceString)) {
                openButton.setEnabled(false);
            } else {
                priceText.setText(priceString);
                setOpenButtonEnabled(model.getPromotionActive(), model.getExpireTime());
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.piggy_bank_title);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.info_button:
                showPiggyBankInfo();
                break;
            case R.id.open_btn:
                // The offer id is kept in paymentId so that onPurchaseCompleted saves the id that
                // was passed to startPurchase.
                paymentId = model.getOfferId();
                startPurchase(paymentId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPurchaseCompleted() {
        // Runs before the superclass handling, so the id is stored and the piggy button hidden
        // first.
        PreferenceUtils.setStringPreference(getActivity(), "piggyBankPaymentId", paymentId);
        getDialogFragment().hidePiggyButton();
        super.onPurchaseCompleted();
    }

    private void showPiggyBankInfo() {
        String title = getString(R.string.piggy_bank_dialog_title);
        String close = getString(R.string.ok);
        String message = model.getInfo();
        CommonDialog
                .newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG, title, message, close, null, null, null)
                .show(getChildFragmentManager(), "piggy_bank_info_dialog");
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Stops the countdown so that onTick and onFinish do not touch views or reload data after
        // resources are released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public PiggyBankActions createPiggyBankActions() {
        return new PiggyBankActions();
    }
}
