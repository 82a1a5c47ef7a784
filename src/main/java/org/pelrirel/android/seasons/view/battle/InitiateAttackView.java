/*
 * Presents the attack-choice screen with dominance, conquest and, when the model's alliance war
 * state is 1 or 2, an alliance war option with a countdown. setupViews binds the click targets and
 * fills the cost labels from the fragment arguments. refreshContent then reads the
 * InitiateAttackResponse model for the shield time and the war state. Clicks pass through onClick,
 * which checks the model and the army before routing to one handler per mode. Each handler either
 * shows a toast and re-enables input, opens a TimerDialog, or calls the AttackLauncher controller,
 * and the dialog's listeners share attackCancelled to decide whether input comes back.
 */
package org.pelrirel.android.seasons.view.battle;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.custom.view.village.VillageView;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.TimerDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.pushnotifications.NotificationIntentService;
import org.pelrirel.android.seasons.util.TimeFormatter;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.InitiateAttackResponse;

public class InitiateAttackView extends BaseViewFragment {

    /**
     * Starts true and is set false only by the dialog's positive button; the dismiss listener
     * reads it to decide whether to re-enable input.
     */
    protected boolean attackCancelled;
    private Bundle arguments;
    private Long protectionTime;
    /**
     * A quarter of the army_upkeep argument, using integer division: an upkeep of 10 gives a cost
     * of 2.
     */
    private int armyCost;
    private int availableGold;
    private Animation pulseAnimation;
    private ImageView dominanceImage;
    private ImageView conquestImage;
    private ImageView warImage;
    private Button attackCostButton;
    private Button attackWarCostButton;
    private TextView warDescription;
    private TextView warTitle;
    private View bottomSeparator;
    private TextView warTimeText;
    /**
     * Countdown for the alliance war phase; it is replaced on each refresh and cancelled in
     * onDestroy.
     */
    private CountDownTimer warTimer;

    @Override
    public RequestHost createController() {
        // The launcher becomes the controller that the click handlers, war timers and dialog cast
        // back to AttackLauncher.
        return createAttackLauncher();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.initiate_attack_view;
    }

    @Override
    protected void setupViews(View mainView) {
        // Defaults to cancelled, so dismissing a dialog re-enables input unless the positive
        // button cleared the flag.
        attackCancelled = true;
        dominanceImage = (ImageView) mainView.findViewById(R.id.img_dominance);
        dominanceImage.setOnClickListener(this);
        conquestImage = (ImageView) mainView.findViewById(R.id.img_conquest);
        conquestImage.setOnClickListener(this);
        Button conquestButton = (Button) mainView.findViewById(R.id.conquest_btn);
        conquestButton.setOnClickListener(this);
        attackCostButton = (Button) mainView.findViewById(R.id.attack_cost);
        attackCostButton.setOnClickListener(this);
        setDoNotIntercept(false);
        pulseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse_once_animation);

        warImage = (ImageView) mainView.findViewById(R.id.img_war);
        warImage.setOnClickListener(this);
        attackWarCostButton = (Button) mainView.findViewById(R.id.attack_war_cost);
        attackWarCostButton.setOnClickListener(this);
        warDescription = (TextView) mainView.findViewById(R.id.war_description);
        warTitle = (TextView) mainView.findViewById(R.id.tv_war);
        warTimeText = (TextView) mainView.findViewById(R.id.attack_war_time);
        bottomSeparator = mainView.findViewById(R.id.bottom_separator);
        // Reads only the fragment arguments, so the labels are set before any model has been
        // loaded.
        updateCostLabels();
    }

    @Override
    protected void refreshContent() {
        // Cached for the click handlers, which read their attack flags from this bundle.
        arguments = getArguments();
        protectionTime = ((InitiateAttackResponse) model).getShieldFromAttacksSeconds();
        // Reset so that a dialog dismissed after a refresh re-enables input again.
        attackCancelled = true;
        updateAllianceWar();
    }

    private void updateAllianceWar() {
        // State 0 hides the war views, while 1 and 2 show them with a countdown labelled war_start
        // or war_end. Any other value leaves the visibility and any running timer as they were.
        switch (((InitiateAttackResponse) model).getAllianceWarState()) {
            case 0:
                setWarViewsVisibility(View.GONE);
                break;
            case 1:
                setWarViewsVisibility(View.VISIBLE);
                // Cancels the previous timer so that repeated refreshes don't leave two timers
                // writing to the same label.
                if (warTimer != null) {
                    warTimer.cancel();
                }
                // Ticks once a second, with the model's timer value taken as milliseconds: 90000
                // counts down 90 seconds.
                warTimer = new CountDownTimer(((InitiateAttackResponse) model).getAllianceWarTimer(),
                        1000L) {
                    @Override
                    public void onTick(long l) {
                        String timerTime = TimeFormatter.formatHoursMinutesSeconds(l);
                        String text = String.format("%s %s", getString(R.string.war_start), timerTime);
                        warTimeText.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        ((AttackLauncher) controller).initiateAttack(getArguments());
                    }
                };
                warTimer.start();
                break;
            case 2:
                setWarViewsVisibility(View.VISIBLE);
                if (warTimer != null) {
                    warTimer.cancel();
                }
                // Same as state 1, except that the label uses the war_end string.
                warTimer = new CountDownTimer(((InitiateAttackResponse) model).getAllianceWarTimer(),
                        1000L) {
                    @Override
                    public void onTick(long l) {
                        String timerTime = TimeFormatter.formatHoursMinutesSeconds(l);
                        String text = String.format("%s %s", getString(R.string.war_end), timerTime);
                        warTimeText.setText(text);
                    }

                    @Override
                    public void onFinish() {
                        ((AttackLauncher) controller).initiateAttack(getArguments());
                    }
                };
                warTimer.start();
                break;
        }
    }

    private void setWarViewsVisibility(int visibility) {
        attackWarCostButton.setVisibility(visibility);
        warDescription.setVisibility(visibility);
        warTitle.setVisibility(visibility);
        warImage.setVisibility(visibility);
        warTimeText.setVisibility(visibility);
        bottomSeparator.setVisibility(visibility);
    }

    private void updateCostLabels() {
        Bundle bundle = getArguments();
        int armyPower = bundle.getInt("army_upkeep");
        availableGold = bundle.getInt("available_gold");
        armyCost = armyPower / 4;
        // A cost above the available gold gets the negative text colour, while an equal amount
        // counts as affordable.
        int color = getCostColor(availableGold, armyCost);
        String modifyParty = String.format("%s %s", getString(R.string.attack_statistic), armyCost);
        attackCostButton.setText(modifyParty);
        attackCostButton.setTextColor(color);
        // Both buttons get the same text and colour, so the war and dominance options show the
        // same cost.
        attackWarCostButton.setText(modifyParty);
        attackWarCostButton.setTextColor(color);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.attack_title);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // With no attacking army, every click only shows a toast. If the model is still null,
        // clicks are ignored and input is re-enabled.
        if (model == null) {
            enableInput();
        } else if (!((InitiateAttackResponse) model).getHasArmyForPvP()) {
            showToast(R.string.no_attacking_army);
            enableInput();
        } else {
            // Each image case starts the pulse and then falls through, so tapping an image acts
            // like pressing its button.
            switch (v.getId()) {
                case R.id.img_dominance:
                    v.startAnimation(pulseAnimation);
                case R.id.attack_cost:
                    onDominanceClick();
                    break;
                case R.id.img_war:
                    v.startAnimation(pulseAnimation);
                case R.id.attack_war_cost:
                    onWarClick();
                    break;
                case R.id.img_conquest:
                    v.startAnimation(pulseAnimation);
                case R.id.conquest_btn:
                    onConquestClick();
                    break;
                default:
                    enableInput();
                    break;
            }
        }
    }

    private void onDominanceClick() {
        // When the is_attack_already_made argument is false, only the attack_already_made toast is
        // shown.
        boolean isAttackMade = arguments.getBoolean("is_attack_already_made");
        if (!isAttackMade) {
            enableInput();
            showToast(R.string.attack_already_made);
        } else if (availableGold >= armyCost) {
            pendingEntrySound = false;
            boolean showProtection = arguments.getBoolean("beginners_protection");
            // The dialog opens when a shield is active or the beginners_protection flag is false.
            // Only a zero shield with the flag set goes straight to the opponent list.
            if (protectionTime > 0 || !showProtection) {
                showProtectionDialog(protectionTime, false);
            } else {
                ((AttackLauncher) controller).showOpponentList();
            }
        } else {
            enableInput();
            showToast(R.string.not_enough_gold);
        }
    }

    private void onWarClick() {
        boolean isAttackMade = arguments.getBoolean("is_attack_already_made");

        // Checks run in order: preparation state 1 blocks first, then war eligibility, then the
        // attack flag, then gold.
        if (((InitiateAttackResponse) model).getAllianceWarState() == 1) {
            enableInput();
            showToast(R.string.war_preparation);
        } else if (!((InitiateAttackResponse) model).getCanParticipateInWar()) {
            enableInput();
            showToast(R.string.new_members_cant_fight_in_war_toast);
        } else if (!isAttackMade) {
            enableInput();
            showToast(R.string.attack_already_made);
        } else if (availableGold >= armyCost) {
            startWar();
        } else {
            enableInput();
            showToast(R.string.not_enough_gold);
        }
    }

    private void startWar() {
        pendingEntrySound = false;
        final boolean showWarProtection = arguments.getBoolean("beginners_protection");
        // Same rule as dominance, but it uses the alliance war shield and passes isWar true, so
        // the dialog opens the war opponents.
        if (((InitiateAttackResponse) model).getShieldFromAllianceWar() > 0 || !showWarProtection) {
            showProtectionDialog(((InitiateAttackResponse) model).getShieldFromAllianceWar(), true);
        } else {
            ((AttackLauncher) controller).showWarOpponents();
        }
    }

    private void onConquestClick() {
        boolean hasLegionsforConquest = arguments.getBoolean("has_legions_for_pve");
        if (hasLegionsforConquest) {
            ((DispatcherActivity) getActivity()).getSoundBinder().stopMusicAndEffects();
            showToast(R.string.conquest);
            VillageView.releaseMaps();
            pendingEntrySound = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        ((AttackLauncher) controller).loadPveMap(getActivity());
                    }
                }
            }, 500);
        } else {
            enableInput();
            // Without legions, shows the tutorial requirement text, formatted with the arguments 3
            // and 50.
            String tutorialRequirement =
                    getString(R.string.pve_tutorial_legions_requirement, 3, 50);
            showToastText(tutorialRequirement);
        }
    }

    private int getCostColor(int availableGold, int armyPower) {
        if (armyPower > availableGold) {
            return getResources().getColor(R.color.TextColorNegative);
        } else {
            return getResources().getColor(R.color.TextColorDark);
        }
    }

    private void showProtectionDialog(Long protectionTime, final boolean isWar) {
        String dialogMessage = getString(R.string.protection_messege);
        String title = getString(R.string.protection_title);
        boolean needsProtection = arguments.getBoolean("beginners_protection");
        // The dialog counts down protectionTime and receives the beginners_protection flag; its
        // button listener records whether the attack went ahead.
        TimerDialog timerDialog = TimerDialog.newInstance(getActivity(), title, dialogMessage, protectionTime, needsProtection, new CommonDialog.ButtonListener() {
            @Override
            public void onButtonClick(CommonDialog commonDialog, Bundle extras, int buttonClicked) {
                switch (buttonClicked) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        // Negative leaves attackCancelled true, so the dismiss listener re-enables
                        // input.
                        attackCancelled = true;
                        ((TimerDialog) commonDialog).cancelTimer();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        // Positive marks the attack as launched, cancels the scheduled
                        // notification alarm and opens the war or regular opponent list according
                        // to isWar. Input stays disabled when the dialog is dismissed.
                        attackCancelled = false;
                        NotificationIntentService.cancelScheduledAlarm(getActivity());
                        ((TimerDialog) commonDialog).cancelTimer();
                        if (isWar) {
                            ((AttackLauncher) controller).showWarOpponents();
                        } else {
                            ((AttackLauncher) controller).showOpponentList();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        timerDialog.setDismissListener(new CommonDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                if (attackCancelled)
                    enableInput();
            }
        });
        timerDialog.show(getChildFragmentManager(), "confirmation_dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the war countdown so that its callbacks no longer touch the views or the
        // controller after destruction.
        if (warTimer != null) {
            warTimer.cancel();
        }
        recycleImages(dominanceImage, conquestImage, warImage);
    }

    /**
     * Clears each image drawable's callback, so the drawables no longer hold a reference to their
     * views.
     */
    private void recycleImages(ImageView... images) {
        if (images != null) {
            for (ImageView image : images) {
                Drawable drawable = image.getDrawable();
                if (drawable != null) {
                    drawable.setCallback(null);
                }
            }
        }
    }

    /**
     * Public factory used by createController; a subclass can override it to supply another
     * launcher.
     */
    public AttackLauncher createAttackLauncher() {
        return new AttackLauncher();
    }
}
