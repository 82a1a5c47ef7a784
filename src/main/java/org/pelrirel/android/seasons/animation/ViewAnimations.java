/*
 * Static view effects. The first is a scale pulse that grows to a factor and plays back once. The
 * second adds one hidden row per reward to a container. Staggered 100 ms apart, each row is then
 * shown while it slides up by its own height and fades out over 300 ms. Icons come from ItemHelper
 * for usable items and from OfferHelper for everything else.
 */
package org.pelrirel.android.seasons.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemHelper;
import org.pelrirel.android.seasons.view.specialoffer.OfferHelper;

public class ViewAnimations {
    public static void pulse(View viewToEnlarge) {
        // A duration of 0 keeps the animator's default duration.
        pulseScale(viewToEnlarge, 1.5f, 0);
    }

    public static void pulseScale(View viewToEnlarge, float scale, long duration) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(viewToEnlarge, pvhX, pvhY);
        if (duration > 0) {
            pulse.setDuration(duration);
        }
        // One repeat in REVERSE mode plays the scale back to the value it started from.
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(ObjectAnimator.REVERSE);
        pulse.start();
    }

    public static void showRewards(List<RewardItem> list, ViewGroup container) {
        if (list != null && !list.isEmpty()) {
            View v;
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one, normally the main thread.
            Handler handler = new Handler();
            int i = 0;
            int resource;
            for (RewardItem item : list) {
                String text = item.getText();
                int id = item.getId();
                int data = item.getData();

                resource = 0;
                if (ItemHelper.isUsableItem(id)) {
                    resource = ItemHelper.getItemIcon(id, data);
                } else {
                    resource = OfferHelper.getOtoDrawable(id);
                }
                v = createRewardRow(container.getContext(), resource, text);
                // A reward without text gives no row. It is skipped without advancing i, so later
                // rows leave no gap in the delays.
                if (v == null) {
                    continue;
                }
                container.addView(v);

                // Rows fade in order; for example, the third added row starts after 200 ms.
                handler.postDelayed(createFadeOutRunnable(v), i * 100);
                i++;
            }
        }
    }

    private static View createRewardRow(Context context, int drawableResource, String text) {
        LinearLayout layout = null;
        TextView resourceView = null;

        // Returns null when text is null.
        if (text != null) {
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(rowParams);

            int padding = context.getResources().getDimensionPixelSize(R.dimen.dp5);
            layout.setPadding(0, 0, 0, padding);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            resourceView = new TextView(context);
            // Zero width with weight 1 lets the text fill the row, and END gravity pushes the text
            // and icon to the right. A drawable id of 0 means no icon.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            resourceView.setLayoutParams(lp);
            resourceView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

            resourceView.setText(text);
            resourceView.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0);
            padding = context.getResources().getDimensionPixelSize(R.dimen.dp1);
            resourceView.setCompoundDrawablePadding(padding);
            resourceView.setTextSize(15);
            resourceView.setTextColor(context.getResources().getColor(R.color.TextColorLight));

            // Each row takes its space in the container at once but stays hidden until its delayed
            // animation starts.
            layout.setVisibility(View.INVISIBLE);
            layout.addView(resourceView);
        }
        return layout;
    }

    private static Runnable createFadeOutRunnable(final View view) {
        Runnable runnable = null;
        if (view != null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    int duration = 300;
                    // Moves from the row's own place up by exactly its own height.
                    TranslateAnimation slideUpAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            0,
                            TranslateAnimation.RELATIVE_TO_SELF,
                            -1);
                    slideUpAnimation.setInterpolator(new LinearInterpolator());
                    slideUpAnimation.setDuration(duration);
                    slideUpAnimation.setFillAfter(true);

                    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                    fadeOutAnimation.setDuration(duration);
                    fadeOutAnimation.setFillAfter(true);
                    fadeOutAnimation.setInterpolator(new AccelerateInterpolator());

                    // The set's duration is pushed to both child animations, so slide and fade run
                    // together for 300 ms.
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.setDuration(duration);
                    animationSet.addAnimation(slideUpAnimation);
                    animationSet.addAnimation(fadeOutAnimation);
                    animationSet.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The row is only shown as the animation begins. Its alpha property is
                            // also animated to 0, so it stays transparent afterwards.
                            view.setVisibility(View.VISIBLE);
                            view.animate().alpha(0.f).setDuration(300);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Fill-after would keep the moved, faded state, so the row is hidden
                            // and its animation cleared at the end.
                            view.setVisibility(View.INVISIBLE);
                            view.clearAnimation();
                        }
                    });

                    view.startAnimation(animationSet);
                }
            };
        }
        return runnable;
    }
}
