/*
 * Offers up to three paid army restores plus a buy-diamonds button, under a title and message. The
 * factory stores the prices, the diamond count and two flags in the arguments Bundle. setupContent
 * inflates restore_army_dialog, shows or hides each offer from those values, labels each with its
 * price and a diamond icon, and adds the panel to buttonsHolder. In pulsating mode only the first
 * restore button and the buy-diamonds button remain, and an animated arrow is shown.
 */
package org.pelrirel.android.seasons.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class RestoreArmyDialog extends CommonDialog {

    public static RestoreArmyDialog newInstance(Context ctx, int legionPrice, int allArmyPrice,
            int allArmyPlusPrice, int diamonds, String message, boolean isManualRestore,
            boolean needPulsate, ButtonListener buttonListener) {
        final RestoreArmyDialog dialog = new RestoreArmyDialog();
        final Bundle args = new Bundle();
        args.putInt("legionPrice", legionPrice);
        args.putInt("allArmyPrice", allArmyPrice);
        args.putInt("allWithScoutsPrice", allArmyPlusPrice);
        args.putInt("diamonds", diamonds);
        // The flags are stored under keys that differ from the parameter names: isManualRestore as
        // fromScouts and needPulsate as inTutorial. setupContent reads them back by these keys.
        args.putBoolean("fromScouts", isManualRestore);
        args.putBoolean("inTutorial", needPulsate);
        dialog.putTitle(ctx.getString(R.string.recover_dialog_title), args);
        String msg = ctx.getString(R.string.recover_dialog_message);
        // A non-empty extra message goes on a new line after the standard recovery text; null or
        // empty leaves the standard text alone.
        if (message != null && !message.equals("")) {
            msg += "\n" + message;
        }
        dialog.putMessage(msg, args);
        dialog.setButtonListener(buttonListener);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContent(ViewGroup view, Bundle args) {
        int legionPrice = args.getInt("legionPrice");
        int allArmyprice = args.getInt("allArmyPrice");
        int allArmyPlusPrice = args.getInt("allWithScoutsPrice");
        int diamonds = args.getInt("diamonds");
        boolean isManualRestore = args.getBoolean("fromScouts");
        boolean needPulsate = args.getBoolean("inTutorial");

        ViewGroup restoreRootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.restore_army_dialog, buttonsHolder, false);

        Button restore = (Button) restoreRootView.findViewById(R.id.building_boosts);
        // A price of 0 or less hides the button. Otherwise the label depends on isManualRestore,
        // and a price above the diamond count turns the text negative; for example, price 10 with
        // 9 diamonds. When they are equal the layout's color stays.
        if (legionPrice > 0) {
            restore.setOnClickListener(this);
            if (!isManualRestore) {
                setButtonText(restore, R.string.recover_army, legionPrice);
            } else {
                setButtonText(restore, R.string.restore_scouts, legionPrice);
            }
            if (!(legionPrice <= diamonds)) {
                restore.setTextColor(resolveColor(R.color.TextColorNegative));
            }
        } else {
            restore.setVisibility(View.GONE);
        }

        Button restoreAll = (Button) restoreRootView.findViewById(R.id.industry_boosts);
        // Hidden in pulsating mode or when the price is 0 or less.
        if (!needPulsate && allArmyprice > 0) {
            restoreAll.setOnClickListener(this);
            setButtonText(restoreAll, R.string.recover_army_all, allArmyprice);
            if (!(allArmyprice <= diamonds)) {
                restoreAll.setTextColor(resolveColor(R.color.TextColorNegative));
            }
        } else {
            restoreAll.setVisibility(View.GONE);
        }

        Button restoreAllArmyPlus = (Button) restoreRootView.findViewById(R.id.industry_plus_boosts);
        // Also hidden when its price equals the all-army price, so two offers at the same price
        // never both appear; with both at 30 only restoreAll shows.
        if (!needPulsate && allArmyPlusPrice > 0 && allArmyPlusPrice != allArmyprice) {
            restoreAllArmyPlus.setOnClickListener(this);
            setButtonText(restoreAllArmyPlus, R.string.restore_army_and_scouts, allArmyPlusPrice);
            if (!(allArmyPlusPrice <= diamonds)) {
                restoreAllArmyPlus.setTextColor(resolveColor(R.color.TextColorNegative));
            }
        } else {
            restoreAllArmyPlus.setVisibility(View.GONE);
        }

        Button buyDiamonds = (Button) restoreRootView.findViewById(R.id.buy_diamondss);
        // Shown and clickable in every case, pulsating mode included.
        buyDiamonds.setOnClickListener(this);
        buttonsHolder.addView(restoreRootView);
        buttonsHolder.setVisibility(View.VISIBLE);

        // The arrow sits in the inflated panel, so it animates inside the dialog; the linear
        // interpolator keeps its movement at constant speed.
        if (needPulsate) {
            ImageView arrow = (ImageView) restoreRootView.findViewById(R.id.boost_tutorial_arrow);
            arrow.setVisibility(View.VISIBLE);

            LinearInterpolator lin = new LinearInterpolator();
            Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.tutorial_arrow_inside_dialog_animation);
            mAnimation.setInterpolator(lin);
            arrow.startAnimation(mAnimation);
        }
    }

    /**
     * Builds the formatted label plus a trailing dot, which the ImageSpan over [length, length+1)
     * replaces with the diamond icon. Text color is left to the caller, which changes it only when
     * diamonds fall short.
     */
    private void setButtonText(Button button, int text, int cost) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();

        final String buy = getString(text, cost);
        sb.append(buy);
        sb.append(".");
        ImageSpan is = new ImageSpan(getActivity(), R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
        sb.setSpan(is, buy.length(), buy.length()+1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        button.setText(sb, TextView.BufferType.SPANNABLE);

        // The builder is cleared after setText; the button keeps its own copy for the SPANNABLE
        // buffer type.
        sb.clear();
        sb.clearSpans();
    }

    /**
     * Empty override, so nothing happens at this step for this dialog.
     */
    @Override
    protected void returnToDispatcher() {
    }
}
