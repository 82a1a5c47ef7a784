/*
 * Handles the fortress tutorial on the PVE map. The first visit in step 0 updates tutorial state,
 * marks task 0 done and reports the step. Any later visit shows the tasks dialog and focuses the
 * fortress of the tutorial province.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class FortressStepHandler extends TutorialStepHandler {
	@Override
	public void apply(final BaseViewFragment<? extends GenericJson, ? extends RequestHost> view,
			PVETutorialData tutorialData) {
		super.apply(view, tutorialData);
		if (view instanceof PveMapFragment) {
			int provinceId = provinceId();
			// step was computed in super.apply before task 0 is marked, so only the next apply
			// sees the new index.
			if (step == 0 && !isTaskCompleted(0)) {
				((PveMapFragment) view).updateTutorialState();
				markTaskCompleted(0);
				if (tutorialData != null) {
					TrackerEvents.trackTutorialStep((DispatcherActivity) view.getActivity(),
							tutorialData.getStepId());
				}
			} else {
				showTasksDialog((Fragment) view);
				((PveMapFragment) view).focusFortress(provinceId);
			}
		}
	}
}
