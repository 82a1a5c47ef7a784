/*
 * Guides the food-aid tutorial across three screens. On the PVE map, the first visit in step 0
 * updates tutorial state, marks task 0 done and reports the step; later visits focus a village of
 * the tutorial province, showing the tasks dialog only in step 1. The village screen of that
 * province shows the dialog and a step highlight in step 2, and the food-aid view highlights its
 * center footer button.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.province.FoodAidView;
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class FoodAidStepHandler extends TutorialStepHandler {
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
				// The dialog appears only in step 1, but the village is focused on every visit
				// after the first.
				if (step == 1) {
					showTasksDialog((Fragment) view);
				}
				((PveMapFragment) view).focusVillage(provinceId, 2);
			}
		} else if (view instanceof ProvinceVillageView) {
			final ProvinceVillageView provinceVillageView = (ProvinceVillageView) view;
			// All three conditions must hold: the tutorial's own province, step 2, and that task
			// not yet completed.
			if (provinceVillageView.getThisProvinceId() == provinceId()
					&& step == 2 && !isTaskCompleted(step)) {
				showTasksDialog((Fragment) view);
				view.showStep(8);
			}
		} else if (view instanceof FoodAidView) {
            view.showStep(R.id.footer_button_center);
        }
	}
}
