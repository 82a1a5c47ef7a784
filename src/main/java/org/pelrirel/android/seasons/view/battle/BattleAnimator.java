/*
 * Runs the battle screen's visual effects as view animations: damage numbers that grow and shrink
 * away, pulsing and bouncing views, a brief flash of a view, and hit effects. A hit can first send
 * a projectile image between the selected views of two formations. The travel time that move
 * returns also delays the hit effect. Most effects are posted to a Handler, and the int results
 * tell callers how long to wait before the next step.
 */
package org.pelrirel.android.seasons.view.battle;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.custom.widget.BattleFormationLayout;
import org.pelrirel.android.seasons.custom.widget.LegionView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

class BattleAnimator {

	/**
	 * The Handler is bound to the looper of the thread that builds this object, so posted
	 * runnables run on that thread.
	 */
	private Handler handler;

	BattleAnimator() {
		handler = new Handler();
	}

	/**
	 * Shows the damage value and animates it in and out.
	 * 
	 * @return the duration of the appearing animation, 0 when there is no
	 *         hitpoints view
	 */
	int animateDamage(final TextView pDamageView, float pSpeed,
			final int pHitpoints, final int pDamage, final TextView damage) {
		int duration = 0;
		if (pDamageView != null) {
			// Durations scale inversely with speed. At speed 2, the grow and the shrink each take
			// 250 ms, and the shrink and fade start after 750 ms.
			duration = (int) (500.0f / pSpeed);
			final int durationFinal = duration;
			final int offset = (int) (1500.0f / pSpeed);
			handler.post(new Runnable() {

				@Override
				public void run() {
					damage.setVisibility(View.VISIBLE);

					// The damage view shows the hitpoints left after the hit, while pDamageView
					// shows the value before it; 40 hitpoints and 15 damage show 25 and 40.
					int remainingHitpoints = pHitpoints - pDamage;
					damage.setText(String.valueOf(remainingHitpoints));

					pDamageView.setText(String.valueOf(pHitpoints));

					// Under the shared interpolator, the set grows the text from nothing to full
					// size. After the offset, it shrinks the text from 1.7 times size to nothing
					// while fading it out, and the end of the shrink hides the view.
					AnimationSet set = new AnimationSet(true);
					set.setInterpolator(new AccelerateDecelerateInterpolator());
					ScaleAnimation scaleBig = new ScaleAnimation(0.0f, 1.0f,
							0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scaleBig.setDuration(durationFinal);
					scaleBig.setRepeatCount(0);
					scaleBig.setFillEnabled(true);
					scaleBig.setFillAfter(true);
					scaleBig.setRepeatMode(Animation.REVERSE);
					scaleBig.setZAdjustment(Animation.ZORDER_TOP);
					set.addAnimation(scaleBig);
					ScaleAnimation scaleSmall = new ScaleAnimation(1.7f, 0.0f,
							1.7f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scaleSmall.setStartOffset(offset);
					scaleSmall.setDuration(durationFinal);
					scaleSmall.setRepeatCount(0);
					scaleSmall.setFillEnabled(true);
					scaleSmall.setFillAfter(true);
					scaleSmall.setRepeatMode(Animation.REVERSE);
					scaleSmall.setZAdjustment(Animation.ZORDER_TOP);
					scaleSmall.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							damage.setVisibility(View.GONE);
						}
					});
					set.addAnimation(scaleSmall);

					AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
					alpha.setDuration(durationFinal);
					alpha.setFillEnabled(true);
					alpha.setFillAfter(true);
					alpha.setStartOffset(offset);
					set.addAnimation(alpha);

					damage.startAnimation(set);
				}
			});
		}
		return duration;
	}

	void pulse(final View pView) {
		if (pView != null) {
			// Posted at the front of the queue, so the pulse starts ahead of other pending work.
			// The view swings between 0.85 and 1.2 times its size each second and repeats without
			// end.
			handler.postAtFrontOfQueue(new Runnable() {

				@Override
				public void run() {
					ScaleAnimation scaleAnimation = new ScaleAnimation(0.85f,
							1.2f, 0.85f, 1.2f, Animation.RELATIVE_TO_SELF,
							0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					scaleAnimation.setDuration(1000);
					scaleAnimation.setRepeatCount(Animation.INFINITE);
					scaleAnimation.setRepeatMode(Animation.REVERSE);
					scaleAnimation.setZAdjustment(Animation.ZORDER_TOP);
					pView.startAnimation(scaleAnimation);
				}
			});

		}
	}

	void bounce(final View pView) {
		if (pView != null) {
			handler.postAtFrontOfQueue(new Runnable() {

				@Override
				public void run() {
					AnimationSet set = new AnimationSet(true);
					// The anticipate interpolator with tension 2.5 dips the view below normal size
					// before it grows to 1.1 times. The single reversed repeat brings it back, for
					// about one second in all.
					set.setInterpolator(new AnticipateInterpolator(2.5f));
					ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f,
							1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(500);
					scale.setRepeatCount(1);
					scale.setRepeatMode(Animation.REVERSE);
					scale.setZAdjustment(Animation.ZORDER_TOP);
					set.addAnimation(scale);
					pView.startAnimation(set);
				}
			});
		}
	}

	void fadeInOut(final View pView) {
		// Runs on the calling thread without the handler. It fades in over 200 ms, holds, then
		// fades out from 800 ms to 1000 ms, and the view is visible only while the set runs.
		AnimationSet set = new AnimationSet(true);

		AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
		alphaIn.setDuration(200);
		alphaIn.setFillEnabled(true);
		alphaIn.setFillAfter(true);
		set.addAnimation(alphaIn);

		AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
		alphaOut.setStartOffset(800);
		alphaOut.setDuration(200);
		alphaOut.setFillEnabled(true);
		alphaOut.setFillAfter(true);
		set.addAnimation(alphaOut);

		set.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				pView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				pView.setVisibility(View.GONE);
			}
		});

		pView.startAnimation(set);
	}

	int animateHit(final LegionView pLegionView, float pSpeed,
			final String pUnitTypeId, final boolean pIsRetaliation,
			final boolean pIsAttacker, BattleFormationLayout pSourceGrid,
			BattleFormationLayout pTargetGrid, final ImageView pInfoImage) {
		int duration = 0;
		if (pLegionView != null) {
			if (pSourceGrid != null && pTargetGrid != null) {
				// With both grids present, the hit waits for the projectile to arrive; otherwise
				// duration stays 0 and the hit effect is posted at once.
				duration = animateMove(pSpeed, pIsAttacker, pSourceGrid,
						pTargetGrid, pInfoImage, pUnitTypeId);
			}
			final int finalDuration = duration;

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					RotateAnimation bigSmallRotateAnimation = new RotateAnimation(
							-5.0f, 5.0f, Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					bigSmallRotateAnimation.setRepeatCount(1);
					bigSmallRotateAnimation.setRepeatMode(Animation.REVERSE);
					bigSmallRotateAnimation.setDuration(100);
					pLegionView.startAnimation(bigSmallRotateAnimation);

					// A retaliation uses its own effect and any other hit uses the unit type's
					// effect; the cast below needs that resource to be a frame animation. The
					// shake lasts 200 ms, and the frames are cleared after 450 ms.
					int animationResource = pIsRetaliation ? R.drawable.retaliate_hit
							: UnitResources.getHitEffectDrawable(pUnitTypeId);
					pLegionView.setImageResource(animationResource);
					final AnimationDrawable frameAnimation = (AnimationDrawable) pLegionView
							.getDrawable();
					frameAnimation.start();
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							frameAnimation.stop();
							pLegionView.setImageResource(0);
						}
					}, 450);
				}
			}, finalDuration);
		}

		return duration;
	}

	private int animateMove(float speed, boolean attacker,
			BattleFormationLayout sourceFormation,
			BattleFormationLayout targetFormation,
			final ImageView movingImageView, final String unitTypeId) {
		int duration = 0;
		// For a defender, the two grids swap roles. The image starts at the target grid's selected
		// view and travels to the source grid's selected view.
		BattleFormationLayout sourceGrid = attacker ? sourceFormation
				: targetFormation;
		BattleFormationLayout targetGrid = attacker ? targetFormation
				: sourceFormation;
		if (sourceGrid != null && sourceGrid.getSelectedView() != null
				&& targetGrid != null && targetGrid.getSelectedView() != null) {

			View sourceView = sourceGrid.getSelectedView();
			View targetView = targetGrid.getSelectedView();
			int height = sourceView.getHeight();
			int width = sourceView.getWidth();

			// A quarter of the source view's size offsets the image, and on screens 500 pixels
			// tall or less the vertical offset doubles. An 80 pixel high view gives 20, or 40 on
			// such a screen.
			int verticalOffset = height / 4;

			final int horizontalOffset = width / 4;
			int[] location = { 0, 0 };
			targetView.getLocationInWindow(location);
			final int targetViewX = location[0];
			final int targetViewY = location[1];
			int[] sourceLocation = { 0, 0 };
			sourceView.getLocationInWindow(sourceLocation);
			final int sourceViewX = sourceLocation[0];
			final int sourceViewY = sourceLocation[1];

			DisplayMetrics displayMetrics = movingImageView.getResources()
					.getDisplayMetrics();
			float screenHeight = displayMetrics.heightPixels;

			movingImageView.setX(targetViewX);
			if (screenHeight > 500) {
				movingImageView.setY(targetViewY + verticalOffset);
			} else {
				movingImageView.setY(targetViewY + verticalOffset * 2);
			}

			int imageResource = 0;
			// Only these unit ids have a projectile; any other id leaves imageResource at 0 and
			// returns 0 with nothing animated.
			switch (unitTypeId) {
			case "BA":
				imageResource = R.drawable.spear_up;
				break;
			case "TAR":
			case "BM":
			case "CM":
				imageResource = R.drawable.arrows_up;
				break;
			case "CT":
				imageResource = R.drawable.stone_catapult;
			}

			if (imageResource == 0) {
				return duration;
			}

			float rotation = 0.0f;
			boolean catapult = unitTypeId
					.equals("CT");
			if (!catapult) {
				rotation = angleBetween(location, sourceLocation);
			}
			// Travel time is the straight-line distance divided by 2.15 and by speed. A 300 by 400
			// pixel gap is 500 pixels, which gives 232 ms at speed 1.
			duration = (int) (Math
					.hypot(Math.abs(location[0] - sourceLocation[0]),
							Math.abs(location[1] - sourceLocation[1])) / 2.15f / speed);
			final int finalDuration = duration;
			final float finalRotation = rotation;
			final int resId = imageResource;

			ViewPropertyAnimator animator = movingImageView.animate();
			int offset = verticalOffset;
			if (screenHeight <= 500) {
				offset = verticalOffset * 2;
			}
			if (!catapult) {
				animator.x(sourceViewX).setDuration(finalDuration)
						.y(sourceViewY + offset).setDuration(finalDuration)
						.setInterpolator(new LinearInterpolator());
			} else {
				// The catapult stone lands a quarter width to the right of the source view's left
				// edge and keeps no rotation.
				animator.x(sourceViewX + horizontalOffset)
						.setDuration(finalDuration).y(sourceViewY + offset)
						.setDuration(finalDuration)
						.setInterpolator(new LinearInterpolator());
			}

			if (DeviceUtils.isSlowDevice()) {
				animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// On slow devices, the scale follows the progress: 1.25 at one quarter and
						// 1.5 at the midpoint, then 1.5 minus progress, so 0.75 at three quarters.
						final float progress = animation
								.getAnimatedFraction();
						float scale;
						if (progress <= 0.5) {
							scale = progress + 1;
						} else {
							scale = 1.5f - progress;
						}
						movingImageView.setScaleX(scale);
						movingImageView.setScaleY(scale);
					}
				});
			}
			animator.setListener(new Animator.AnimatorListener() {

				// The image, its rotation and its visibility are set only when movement starts,
				// and the image is hidden again when it ends.
				@Override
				public void onAnimationStart(Animator animation) {
					movingImageView.setVisibility(View.VISIBLE);
					movingImageView.setImageResource(resId);
					movingImageView.setRotation(finalRotation);
					movingImageView.bringToFront();
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					movingImageView.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}
			});
		}
		return duration;
	}

	private float angleBetween(int[] location1, int[] location2) {
		Point p1 = new Point(location1[0], location1[1]);
		Point p2 = new Point(location2[0], location2[1]);
		double angle;
		// Window y grows downward. With the target below the source, the angle runs from source to
		// target minus 90; otherwise it runs from target to source plus 90. Target (100,300) and
		// source (100,100) give 90 minus 90, so an upward image flies unrotated; swapped, they
		// give 180 and the image points down.
		if (p1.y > p2.y) {
			angle = angleDegrees(p2, p1) - 90;
		} else {
			angle = angleDegrees(p1, p2) + 90;
		}
		return (float) angle;
	}

	private double angleDegrees(Point p1, Point p2) {
		return Math.toDegrees(Math.atan2(p2.y - p1.y, p2.x - p1.x));
	}

}
