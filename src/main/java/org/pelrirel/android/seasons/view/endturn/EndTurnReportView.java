/*
 * Shows the end-of-turn report as an expandable list built from the EndTurnReportResponse model,
 * with an OK footer and a switch that saves the "Dont_Show_Screen" preference. setupViews prepares
 * the list and keeps the switch hidden. refreshContent then fills the report, waiting 500 ms on
 * the first refresh when a model was already present at setup. fillReport shows the switch, builds
 * group and child rows through EndTurnReportBuilder, attaches the adapter and restores the saved
 * expand state. Dismissal forwards to a PveMapFragment when one is found and otherwise falls back
 * to the base dismissal.
 */
package org.pelrirel.android.seasons.view.endturn;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.MarketExpandableAdapter;
import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.custom.widget.SEASwitch;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ScreenRouter;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;

public class EndTurnReportView extends BaseViewFragment implements SEASwitch.SwitchListener {

	private NonScrollableExpandableLayout reportList;
	private SEASwitch dontShowSwitch;
	private TextView dontShowMessage;
	/**
	 * True only when a model already existed during setupViews; the first refreshContent clears
	 * it, so later refreshes fill the list at once.
	 */
	private boolean firstLoad;

	@Override
	public RequestHost createController() {
		return createPresenter();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.end_turn_report_view;
	}

	@Override
	protected void setupViews(View view) {
		setupCenterButton(view, getString(R.string.ok), R.drawable.selector_next_turn_ok);
		reportList = (NonScrollableExpandableLayout) view.findViewById(R.id.lvExp);
		// The same key is read back through getLayoutView in fillReport to restore the list's
		// expand state.
		reportList.setLayoutView("report_screen");
		setupDontShowSwitch(view);
		firstLoad = model != null;
	}

	private void setupDontShowSwitch(View view) {
		boolean showSwitch = PreferenceUtils.getBooleanPreference(getActivity(), "Dont_Show_Screen");
		dontShowSwitch = (SEASwitch) view.findViewById(R.id.dont_show_screen);
		dontShowSwitch.setSwitchState(showSwitch);
		dontShowSwitch.setOnSwitchListener(this);
		dontShowMessage = (TextView) view.findViewById(R.id.dont_show_msg);
		// Both stay hidden until fillReport runs, so during the delayed first fill the switch is
		// not shown above an empty list.
		dontShowSwitch.setVisibility(View.INVISIBLE);
		dontShowMessage.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void refreshContent() {
		if (firstLoad) {
			firstLoad = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					fillReport();
				}
			}, 500);
		} else {
			fillReport();
		}
	}

	private void fillReport() {
		dontShowSwitch.setVisibility(View.VISIBLE);
		dontShowMessage.setVisibility(View.VISIBLE);
		// The builder fills these two collections in place, and the adapter then takes them as its
		// groups and children.
		ArrayList<String> groupList = new ArrayList<>();
		HashMap<String, List<String[]>> hmapChild = new HashMap<>();
		EndTurnReportBuilder.populateEndTurnReport(getContext(), (EndTurnReportResponse) model, groupList, hmapChild);
		MarketExpandableAdapter adapter = new MarketExpandableAdapter(groupList, hmapChild);
		reportList.setAdapter(adapter);
		setNotInterceptedView(reportList);
		// The state is restored after setAdapter so that it applies to the groups just attached.
		reportList.restoreState(reportList.getLayoutView());
		onRefresh();
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.report);
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.default_footer_layout;
	}

	public ScreenRouter createPresenter() {
		return new ScreenRouter();
	}

	@Override
	protected void onCenterFooterClick(View v) {
		super.onCenterFooterClick(v);
		dismissView();
	}

	@Override
	public void onBackPressed() {
		dismissView();
	}

	@Override
	public void dismissView() {
		// With a PveMapFragment present, control is forwarded with an empty (null) bundle instead
		// of using the base dismissal.
		if (findFragment(PveMapFragment.class) != null) {
			forwardBundle(null);
		} else {
			super.dismissView();
		}
	}

	@Override
	public void onSwitched(boolean status, View view) {
		// Only the dont-show switch is handled; other switch ids are ignored.
		switch (view.getId()) {
			case R.id.dont_show_screen:
				PreferenceUtils.setBooleanPreference(getActivity(), "Dont_Show_Screen", status);
				break;
		}
	}

}
