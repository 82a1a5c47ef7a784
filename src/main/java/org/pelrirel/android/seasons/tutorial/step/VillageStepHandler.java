/*
 * Guides the village tutorial. On the PVE map, the first visit in step 0 updates tutorial state,
 * marks task 0 done and reports the step. Steps 1 and 2 show the tasks dialog and focus a village,
 * step 3 shows it and focuses the province, and later steps change nothing. On the tutorial
 * province's village screen, step 2 shows the dialog and the title-bar hint.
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
import org.pelrirel.android.seasons.view.province.ProvinceVillageView;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class VillageStepHandler extends TutorialStepHandler {
    @Override
    public void apply(BaseViewFragment<? extends GenericJson, ? extends RequestHost> view, PVETutorialData tutorialData) {
        super.apply(view, tutorialData);
        if (view instanceof PveMapFragment) {
			final int provinceId = provinceId();
			if (step == 0 && !isTaskCompleted(0)) {
				((PveMapFragment) view).updateTutorialState();
				markTaskCompleted(0);
				if (tutorialData != null) {
					TrackerEvents.trackTutorialStep((DispatcherActivity) view.getActivity(),
							tutorialData.getStepId());
				}
			} else if (step == 1 || step == 2) {
				showTasksDialog((Fragment) view);
				((PveMapFragment) view).focusVillage(provinceId, 1);
			} else if (step == 3) {
				showTasksDialog((Fragment) view);
				((PveMapFragment) view).focusByProvince(provinceId);
			}
		} else if (view instanceof ProvinceVillageView) {
			final ProvinceVillageView provinceVillageView = (ProvinceVillageView) view;

			// Screens of other provinces are left untouched, whatever the step.
			if (provinceVillageView.getThisProvinceId() == provinceId()) {
				if (step == 2) {
					showTasksDialog((Fragment) view);
					view.setHintVisible(R.id.view_titlebar_button, true);
				}
			}
		}
    }
}
