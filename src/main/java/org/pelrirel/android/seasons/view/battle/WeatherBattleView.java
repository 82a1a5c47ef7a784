/*
 * Shows the weather screen that comes before an attack. refreshContent reads a
 * WeatherBattleResponse model for the weather type, the number of waits so far and the cost of a
 * wait, and stores them in fields. It then fills an icon, a "Day N: type" title, an effect text
 * and a wait button from those fields. The attack button hands the response passed as tutorial
 * args to the AttackLauncher controller, and the wait button asks the launcher for another weather
 * screen or falls back to retreating. Back, the title-bar button and the wait fallback lead to a
 * retreat confirmation, whose confirm step calls the superclass title-bar handler.
 */
package org.pelrirel.android.seasons.view.battle;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.NonRectangularButton;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.sound.SoundController;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

public class WeatherBattleView extends CountdownView {

    private ImageView weatherImage;
    private TextView descriptionTitle;
    private TextView descriptionText;
    /**
     * weatherTypeText, weatherEffectText and weatherIconRes are filled by loadWeatherData from the
     * model's weather type, and are read afterwards by refreshContent and updateDayTitle.
     */
    private String weatherTypeText;
    private String weatherEffectText;
    private int weatherIconRes;
    /**
     * Number of waits the model reports. updateDayTitle shows it plus one, and while waitedBefore
     * is set the wait option ends once it reaches 2.
     */
    private int dayIndex;
    private int waitCost;
    /**
     * Computed in updateWaitButton and read in onClick, so a click follows what the button showed
     * at the last refresh.
     */
    private boolean canWait;
    private Button waitButton;
    /**
     * Holds the model's getPVP() value. It switches the wait label to a counter, decides whether
     * an unavailable wait opens the retreat dialog, and picks that dialog's message.
     */
    private boolean waitedBefore;

    @Override
    protected int getLayoutRes() {
        return R.layout.view_weather;
    }

    @Override
    public RequestHost createController() {
        return createAttackLauncher();
    }

    /**
     * Factory used by createController. onClick casts controller to AttackLauncher, so an override
     * must still return one.
     */
    public AttackLauncher createAttackLauncher() {
        return new AttackLauncher();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.attack_footer_layout;
    }

    @Override
    protected void setupViews(View view) {
        // footerView comes from the superclass; it gets a top margin and a fixed height from
        // dimension resources before the content views are looked up.
        int footerMarginTop = getResources().getDimensionPixelSize(R.dimen.attack_footer_margin_top);
        RelativeLayout.LayoutParams footerParams = (RelativeLayout.LayoutParams) footerView.getLayoutParams();
        footerParams.setMargins(0, footerMarginTop, 0, 0);
        footerParams.height = getResources().getDimensionPixelSize(R.dimen.dp60);
        footerView.setLayoutParams(footerParams);
        weatherImage = (ImageView) view.findViewById(R.id.weather_image);
        descriptionTitle = (TextView) view.findViewById(R.id.weather_description_title);
        descriptionText = (TextView) view.findViewById(R.id.weather_description_text);
        ((NonRectangularButton) view.findViewById(R.id.footer_button_attack)).setOnClickListener(this);
        waitButton = (Button) view.findViewById(R.id.btn_wait);
        waitButton.setOnClickListener(this);
    }

    @Override
    protected void refreshContent() {
        // A nonzero status shows a toast and dismisses the view; a missing status counts as 0 and
        // skips this.
        int status = getArguments().getInt("status", 0);
        if (status != 0) {
            showStatusMessage(status);
            dismissView();
        }
        super.refreshContent();
        // Must run before the lines below, which read the fields it fills. It also plays the
        // ambient sound, so the sound plays again on each refresh.
        loadWeatherData();
        weatherImage.setImageResource(weatherIconRes);
        updateDayTitle();
        descriptionTitle.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descriptionText.setText(weatherEffectText);
        updateWaitButton();
    }

    /**
     * Status 1 and 2 get their own messages; any other nonzero code gets the generic problem
     * message.
     */
    private void showStatusMessage(int status) {
        switch (status) {
            case 1:
                showToast(R.string.this_enemy_is_currently_under_protection);
                break;
            case 2:
                showToast(R.string.this_enemy_is_currently_acctive);
                break;
            default:
                showToast(R.string.probem_occurred);
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.weather_title);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    private void updateDayTitle() {
        // dayIndex counts waits from zero, so with no waits the title reads "Day 1: " followed by
        // the weather type.
        descriptionTitle.setText(getString(R.string.day) + " " + (dayIndex + 1) + ": " + weatherTypeText);
    }

    private void loadWeatherData() {
        waitedBefore = ((WeatherBattleResponse) model).getPVP();
        int type = ((WeatherBattleResponse) model).getWeatherType();
        dayIndex = ((WeatherBattleResponse) model).getNumberOfWaits();
        waitCost = ((WeatherBattleResponse) model).getWaitCost();
		playSoundFile(WeatherResources.getAmbientSoundPath(type));
        weatherTypeText = getString(WeatherResources.getWeatherTypeRes(type));
        weatherEffectText = getString(WeatherResources.getWeatherEffectRes(type));
        weatherIconRes = WeatherResources.getWeatherIconRes(type);
    }

    private void updateWaitButton() {
        // A wait needs enough money, and once waitedBefore is set it also needs fewer than 2
        // waits. For example, waitedBefore with dayIndex 2 gives false, and the button becomes a
        // retreat button.
        canWait = ((WeatherBattleResponse) model).getHasMoneyToWait() && (!waitedBefore || dayIndex < 2);
        if (canWait) {
            String text;
            if (waitedBefore) {
                text = getString(R.string.wait) + " (" + dayIndex + "/2)";
            } else {
                text = getString(R.string.wait);
            }
            // The label gets a second line holding the cost and a trailing space for the gold
            // icon. For the text "Wait (1/2)" and a cost of 150, the buffer is "Wait (1/2)\n150 ".
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            String attackPowerString = String.valueOf(waitCost);
            builder.append('\n');
            builder.append(attackPowerString);
            builder.append(" ");
            ImageSpan imgIcon = new ImageSpan(getActivity(), R.drawable.img_res_gold, ImageSpan.ALIGN_BASELINE);
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
            int color = getResources().getColor(R.color.TextColorDark);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            // Shrinks everything after the label (the newline, the cost and the icon slot) to 80
            // percent.
            builder.setSpan(relativeSizeSpan, text.length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Colours only the cost digits: the span runs from length minus the cost length minus
            // 1 up to, but not including, the trailing space.
            builder.setSpan(colorSpan, builder.length() - attackPowerString.length() - 1, builder.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The last character, the space appended above, is drawn as the gold icon.
            builder.setSpan(imgIcon, builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            waitButton.setText(builder, TextView.BufferType.SPANNABLE);
        } else {
            waitButton.setText(getString(R.string.dialog_battle_issue_btn_retreat));
            // Clears any compound drawables, so the retreat label shows without icons.
            waitButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        AttackLauncher launcher;
        // Both buttons act on the response passed as tutorial args; the model only decides which
        // attack path runs.
        WeatherBattleResponse attackingUnitsResponse = (WeatherBattleResponse) getTutorialArgs();
        switch (v.getId()) {

            case R.id.footer_button_attack:
                playBattleSound();
                attackingUnitsResponse.setOpponentResponse(UnitResources.getOpponent());
                // When getPVP is true, a battle is started and the countdown is cancelled;
                // otherwise the launcher only shows a battle result.
                if (((WeatherBattleResponse) this.model).getPVP()) {
                    setExpireDialogShown(true);
                    // An absent "is_in_war" argument reads as false.
                    boolean isWar = getArguments().getBoolean("is_in_war");
                    launcher = (AttackLauncher) controller;
                    launcher.startBattle(attackingUnitsResponse, isWar);
                    cancelTimer();
                } else {
                    launcher = (AttackLauncher) controller;
                    launcher.showBattleResult(attackingUnitsResponse);

                }
                break;
            case R.id.btn_wait:
                // When a wait isn't possible and waitedBefore is set, the user confirms a retreat;
                // otherwise the superclass title-bar handler runs at once, without the dialog.
                if (canWait) {
                    launcher = (AttackLauncher) controller;
                    launcher.showWeatherBattle(attackingUnitsResponse);
                } else if (waitedBefore) {
                    showRetreatDialog();
                } else {
                    // Calls super directly, because this class's onTitlebarButtonClick would open
                    // the retreat dialog.
                    super.onTitlebarButtonClick();
                }
        }
    }

    private void playBattleSound() {
        this.playSoundFile("battle/battle_btn_start_battle.mp3");
        // If the activity's sound binder is null, stopping sounds is skipped.
        SoundController sc = ((DispatcherActivity) getActivity()).getSoundBinder();
        if (sc != null) {
            sc.stopAllSounds();
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        // The title-bar button and back both ask for confirmation through the retreat dialog
        // instead of leaving at once.
        showRetreatDialog();
    }

    @Override
    public void onBackPressed() {
        showRetreatDialog();
    }

    private void showRetreatDialog() {
        String title = getString(R.string.retreat_deialog_title);
        String message;
        // The weather-specific message is used when waitedBefore is set; otherwise the PvE retreat
        // message is used.
        if (waitedBefore) {
            message = getString(R.string.retreat_weather_dialog_message);
        } else {
            message = getString(R.string.retreat_battle_pve);
        }
        CommonDialog commonDialog = CommonDialog.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
                title, message,
                null, null, null, new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle parameters, int clickCode) {
                        switch (clickCode) {
                            // Only -1, the confirm code, acts; any other code closes the dialog
                            // without leaving.
                            case -1: // confirm button
                                // Uses the superclass handler, because this class's override would
                                // open this dialog again.
                                WeatherBattleView.super.onTitlebarButtonClick();
                                break;
                        }
                    }
                });
        enableInput();
        commonDialog.show(getFragmentManager(), "retreat_dialog");
    }

    @Override
    public void dismissView() {
        // When the map fragment is present, a bundle is forwarded to it instead of closing
        // here; a map update is requested only when the back flag is set.
        PveMapFragment mapFragment = (PveMapFragment) findFragment(PveMapFragment.class);
        if (mapFragment != null) {
            Bundle data = new Bundle();
            if (DispatcherActivity.getBackFlag()) {
                data.putBoolean("request_update_map", true);
            }
            forwardBundle(data);
        } else {
            super.dismissView();
        }
    }
}
