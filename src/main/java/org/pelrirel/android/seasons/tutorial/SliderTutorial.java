/*
 * Points the player at a target value on a CustomSlider. An arrow image is placed over the seek
 * bar where that value falls, the screen scrolls to the slider, and the arrow becomes the only
 * enabled target. Tapping the arrow dims the overlay and sets the slider to the rounded value. The
 * arrow view is held weakly and reused, so every placement first detaches it from its old parent.
 */
package org.pelrirel.android.seasons.tutorial;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.animation.AnimationEndListener;
import org.pelrirel.android.seasons.custom.view.CustomSlider;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.TutorialLoader;
import org.pelrirel.android.seasons.util.DeviceUtils;

public abstract class SliderTutorial<C extends TutorialLoader>
        extends TutorialBase<C> {
    /**
     * Weak, so the arrow goes away with its view hierarchy; null or cleared means the next
     * placement builds a fresh ImageView.
     */
    private WeakReference<ImageView> arrowRef;

    protected void setupSlider(final int viewId, final float currentValue,
                               final TutorialView view,
                               final View container) {
        setupSliderWithMargin(viewId, currentValue, view, container,
                R.dimen.dp9);
    }

    protected void setupSliderWithMargin(final int viewId,
                                         final float currentValue,
                                         final TutorialView view,
                                         final View container,
                                         final int marginTopRes) {
        final CustomSlider slider = (CustomSlider) container
                .findViewById(viewId);
        // Touches on the slider's input child are consumed and answered with the unavailable
        // toast, so only the arrow tap can change the value.
        blockTouchOn(slider, R.id.custom_seek_bar_input);
        // The arrow is placed now and again after the first layout pass, because before layout the
        // seek bar's getX, getY and getWidth are still 0 and the first placement lands at the left
        // edge.
        addArrow(currentValue, slider, view, marginTopRes);
        slider.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        addArrow(currentValue, slider, view, marginTopRes);
                        // The listener removes itself after one run; removeOnGlobalLayoutListener
                        // exists only from API 16, so older devices use the deprecated name.
                        if (DeviceUtils.isJellyBeanOrLater()) {
                            slider.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            slider.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
    }

    private void addArrow(float currentValue, CustomSlider slider,
                          TutorialView view, int marginTopRes) {
        SeekBar seekBar = (SeekBar) slider
                .findViewById(R.id.custom_seek_bar);
        final float maxSliderValue = slider.getMaxValue();
        // obtainArrowView may return the ImageView that is already attached, and addView throws
        // for a view that still has a parent, so it is detached first.
        removeArrow();
        slider.bringToFront();
        final ImageView arrow = createArrow(seekBar, maxSliderValue,
                currentValue, marginTopRes);
        arrowRef = new WeakReference<>(arrow);
        slider.addView(arrow);
        showSliderHint(currentValue, slider, view);
    }

    private void showSliderHint(final float value, final CustomSlider slider,
                                final TutorialView tutorialView) {
        final View scrollContainer = tutorialView.getView();
        if (scrollContainer != null) {
            // Once the scroll to the slider ends, the arrow (tutorial_slider_circle) gets the tap
            // handler and the slider's parent is highlighted.
            animateContainer(scrollContainer, slider.getId(),
                    new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            highlightButtonEnabled(tutorialView,
                                    R.id.tutorial_slider_circle,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            showDarkHighlight(tutorialView,
                                                    com.github.amlcurran.showcaseview.targets.Target.NONE);
                                            // Math.round takes the float to the nearest int, e.g.
                                            // 2.6 becomes 3 and 2.4 becomes 2.
                                            slider.setCurrentValue(Math
                                                    .round(value));
                                        }
                                    });
                            final View itemView = getParentOrSelf(slider);
                            showHighlight(tutorialView, new com.github.amlcurran.showcaseview.targets.ViewTarget(
                                    itemView));
                        }
                    });
        }
    }

    private View getParentOrSelf(View view) {
        View parent = (View) view.getParent();
        return parent == null ? view : parent;
    }

    private ImageView createArrow(final SeekBar seekBar,
                                  final float maxSliderValue, final float currentValue,
                                  int marginTopRes) {
        final ImageView arrow = obtainArrowView(seekBar.getContext());
        // The arrow faces right when the bar's progress is above the target: progress 7 with
        // target 3 gives circle_arrow_right padded on the left, while progress 3 with target 3
        // gives the plain arrow padded on the right.
        boolean showRight = seekBar.getProgress() > currentValue;
        arrow.setImageResource(showRight ? R.drawable.circle_arrow_right
                : R.drawable.circle_arrow);
        final int arrowMarginPx = arrow.getResources().getDimensionPixelSize(
                R.dimen.dp20);
        if (showRight) {
            arrow.setPadding(arrowMarginPx, 0, 0, 0);
        } else {
            arrow.setPadding(0, 0, arrowMarginPx, 0);
        }
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) seekBar.getY()
                + arrow.getResources().getDimensionPixelSize(marginTopRes);
        int circleCenterX = arrow.getResources().getDimensionPixelSize(
                R.dimen.dp20);
        // Only the track between the paddings maps to values. Example: x 40, width 680, paddings
        // 40 and 40 give track 600; target 3 of max 10 gives 40 + 180 = 220, and if dp20 is 40 px
        // the left margin is 180. The max must be non-zero or the float division becomes infinite
        // or NaN.
        int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft()
                - seekBar.getPaddingRight();
        layoutParams.leftMargin = (int) (seekBar.getX() + currentValue
                * trackWidth / maxSliderValue)
                - circleCenterX;
        arrow.setLayoutParams(layoutParams);
        return arrow;
    }

    private ImageView obtainArrowView(Context context) {
        final ImageView view;
        // The id set here is the one showSliderHint looks up to attach the tap handler.
        if (arrowRef == null || arrowRef.get() == null) {
            view = new ImageView(context);
            view.setId(R.id.tutorial_slider_circle);
        } else {
            view = arrowRef.get();
        }
        return view;
    }

    protected void removeArrow() {
        // Does nothing when no arrow was placed, when it was collected, or when it is already
        // detached.
        if (arrowRef != null && arrowRef.get() != null) {
            ImageView arrow = arrowRef.get();
            final ViewGroup container = (ViewGroup) arrow.getParent();
            if (container != null) {
                container.removeView(arrow);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // After super closes the help dialog and forgets the village screen, the arrow reference
        // is dropped; an attached arrow is not removed here.
        arrowRef = null;
    }
}
