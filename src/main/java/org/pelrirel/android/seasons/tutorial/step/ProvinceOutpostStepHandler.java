/*
 * Guides the province outpost tutorial. The PVE map runs the same first-visit setup in step 0, and
 * later focuses a fully developed province, with the tasks dialog only in step 1. The outpost
 * screen of the tutorial province, in step 2 with that task still open, shows the dialog, a
 * highlight and a scroll. The donation view highlights its center footer button.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.DonationView;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.api.seasons.model.PVETutorialData;

public class ProvinceOutpostStepHandler extends TutorialStepHandler {
	@Override
	public void apply(BaseViewFragment<? extends GenericJson, ? extends RequestHost> view,
			PVETutorialData tutorialData) {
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
				// The dialog appears only in step 1, while the focus is applied on every visit
				// after the first.
				if (step == 1) {
					showTasksDialog((Fragment) view);
				}
				((PveMapFragment) view).focusFullyDeveloped(provinceId);
			}
		} else if (view instanceof ProvinceOutpostFragment) {
			final ProvinceOutpostFragment outpost = (ProvinceOutpostFragment) view;
			// The outpost must belong to the tutorial province, and step 2 must not be completed
			// yet.
			if (outpost.getProvinceId() == provinceId() && step == 2
					&& !isTaskCompleted(step)) {
				showTasksDialog((Fragment) view);
				view.showStep(4);
				// The scroll is deferred until layout, so the target view has a position to scroll
				// to.
				view.scrollToViewOnLayout(6);
			}
		} else if (view instanceof DonationView) {
			view.showStep(R.id.footer_button_center);
		}
	}
}
