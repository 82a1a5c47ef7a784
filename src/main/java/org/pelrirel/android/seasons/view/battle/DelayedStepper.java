/*
 * Runs a chain of numbered steps on an Android Handler: start posts step 0 after the given delay,
 * and each step asks the DelayProvider how long to wait before posting the next step. The chain
 * ends after the last step, when no provider is set, or when stop removes every pending step.
 */
package org.pelrirel.android.seasons.view.battle;

import android.os.Handler;
import android.util.SparseArray;

public class DelayedStepper {

	private int delay;
	private Handler handler;
	private SparseArray<Runnable> steps;
	private DelayProvider delayProvider;

	public DelayedStepper(final int stepCount) {
		handler = new Handler();
		steps = new SparseArray<>(stepCount);

		for (int i = 0; i < stepCount; i++) {
			final int index = i;
			steps.append(i, new Runnable() {
				@Override
				public void run() {
					if (delayProvider == null) {
						return;
					}
					// The delay returned for this step is the wait before the next step; a
					// provider returning 500 for step 0 runs step 1 half a second after step 0.
					delay = delayProvider.delayFor(index);
					if (index < stepCount - 1) {
						handler.postDelayed(steps.get(index + 1), delay);
					}
				}
			});
		}
	}

	public void start(int startDelay) {
		delay = startDelay;
		handler.postDelayed(steps.get(0), delay);
	}

	public void stop() {
		for (int i = 0; i < steps.size(); i++) {
			handler.removeCallbacks(steps.get(i));
		}
	}

	public void setDelayProvider(DelayProvider delayProvider) {
		this.delayProvider = delayProvider;
	}

	public static interface DelayProvider {
		int delayFor(int currentStep);
	}

}
