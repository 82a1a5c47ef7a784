/*
 * Shows the end-turn report carried by the TownHallResponse model as an expandable list, with a
 * switch that stores the "Dont_Show_Screen" preference. setupViews binds the list and the switch;
 * refreshContent has EndTurnReportBuilder fill header and child collections, wraps them in a
 * MarketExpandableAdapter and restores the list's saved state; onSwitched writes the switch value
 * back under the same preference key.
 */
package org.pelrirel.android.seasons.view.messages;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TownHallController;
import org.pelrirel.android.seasons.custom.widget.MarketExpandableAdapter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.android.seasons.view.endturn.EndTurnReportBuilder;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.TownHallResponse;

public class EndTurnReportView extends TabViewLayout implements SEASwitch.SwitchListener {

	private NonScrollableExpandableLayout expandableLayout;

	@Override
	public RequestHost createController() {
		return createTownHallController();
	}

	public TownHallController createTownHallController() {
		return new TownHallController();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.end_turn_report_view;
	}

	@Override
	protected void setupViews(View view) {
		expandableLayout = (NonScrollableExpandableLayout) view
				.findViewById(R.id.lvExp);
		// This key is read back through getLayoutView when refreshContent restores the list state.
		expandableLayout.setLayoutView("report_screen");
		setupDontShowSwitch(view);
	}

	private void setupDontShowSwitch(View view) {
		// The switch starts from the stored preference, so it shows the last choice.
		boolean isChecked = PreferenceUtils.getBooleanPreference(getActivity(),
				"Dont_Show_Screen");
		SEASwitch seaSwitch = (SEASwitch) view
				.findViewById(R.id.dont_show_screen);
		seaSwitch.setSwitchState(isChecked);
		seaSwitch.setOnSwitchListener(this);
	}

	@Override
	protected void refreshContent() {
		// Nothing is rebuilt when the model or its end-turn report is null, leaving any earlier
		// adapter in place.
		if (model != null) {
			EndTurnReportResponse endTurnReportResponse = ((TownHallResponse) model)
					.getEndTurnReportResponse();
			if (endTurnReportResponse != null) {
				ArrayList<String> listDataHeader = new ArrayList<String>();
				HashMap listDataChild = new HashMap<>();
				// The builder fills both empty collections in place before the adapter takes them.
				EndTurnReportBuilder.populateEndTurnReport(getContext(), endTurnReportResponse, listDataHeader, listDataChild);
				MarketExpandableAdapter mListAdapter = new MarketExpandableAdapter(listDataHeader, listDataChild);
				expandableLayout.setAdapter(mListAdapter);
				setNotInterceptedView(expandableLayout);
				// State is restored only after the new adapter is set, under the key set in
				// setupViews.
				expandableLayout.restoreState(expandableLayout.getLayoutView());
			}
		}
	}

	@Override
	public boolean hasSlideTransition() {
		return true;
	}

	@Override
	public boolean hasZoomTransition() {
		return false;
	}

	@Override
	public boolean isSubviewOpen() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.report);
	}

	@Override
	public void onSwitched(boolean isChecked, View v) {
		switch (v.getId()) {
		case R.id.dont_show_screen:
			PreferenceUtils.setBooleanPreference(getActivity(), "Dont_Show_Screen",
					isChecked);
			break;
		default:
			break;
		}
	}
}
