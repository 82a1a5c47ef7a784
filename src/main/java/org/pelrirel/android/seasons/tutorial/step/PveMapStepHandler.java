/*
 * Guides the PVE map tutorial. On the map, the first visit in step 0 updates tutorial state, marks
 * task 0 done and reports the step. Later visits focus a fully developed province, opening the
 * tasks dialog only in step 1. Opening the tutorial province's outpost shows the dialog and
 * dismisses the tutorial on that screen, while the colonisation and expansion screens reset the
 * PVE tutorial.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.tutorial2.TutorialManager;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.ColonisationFragment;
import org.pelrirel.android.seasons.view.outpost.ExpansionView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class PveMapStepHandler extends TutorialStepHandler {
	@Override
	public void apply(BaseViewFragment<? extends GenericJson, ? extends RequestHost> view, PVETutorialData tutorialData) {
		super.apply(view, tutorialData);
		if (view instanceof PveMapFragment) {
			int provinceId = provinceId();
			if (step == 0 && !isTaskCompleted(0)) {
				((PveMapFragment) view).updateTutorialState();
				markTaskCompleted(0);
				if (tutorialData != null) {
					TrackerEvents.trackTutorialStep((DispatcherActivity) view.getActivity(),
							tutorialData.getStepId());
				}
			} else {
				if (step == 1) {
					showTasksDialog((Fragment) view);
				}
				((PveMapFragment) view).focusFullyDeveloped(provinceId);
			}
		} else if (view instanceof ProvinceOutpostFragment) {
			final ProvinceOutpostFragment outpost = (ProvinceOutpostFragment) view;
			// The outpost check compares only the province, not the step, so any step reaching the
			// tutorial province's outpost ends the on-screen tutorial.
			if (outpost.getProvinceId() == provinceId()) {
				showTasksDialog((Fragment) view);
				view.dismissTutorial();
			}
		} else if (view instanceof ColonisationFragment
				|| view instanceof ExpansionView) {
			// Both screens reset the PVE tutorial state through TutorialManager.
			TutorialManager.resetPveTutorial();
		}
	}
}
