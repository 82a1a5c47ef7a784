/*
 * A two-tab premium screen. Tab 0 holds VipFragment and tab 1 holds VipBonusesFragment. showTab,
 * getTabIconRes and createFragment are each keyed by the same tab index, so all three must stay in
 * step with the order of createTabInfos. Tab selection is passed to the controller together with
 * the shared model. When a purchase completes, the fragment sets the dispatcher back flag, shows a
 * one-button notice and dismisses itself.
 */
package org.pelrirel.android.seasons.view.premium;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.PremiumActions;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.PremiumResponse;

public class PremiumTabsFragment extends TabHostFragment<PremiumResponse, PremiumActions> {

    @Override
    public PremiumActions createController() {
        return createPremiumActions();
    }

    /**
     * Maps a tab index to a title string id. Index 1 gets the bonuses title, and 0 or any other
     * index gets the other title.
     */
    private int showTab(int index) {
        int titleId;
        switch (index) {
            case 1:
                titleId = R.string.vip_bonuses;
                break;
            default:
                titleId = R.string.military_building_info_tab_title;
                break;
        }
        return titleId;
    }

    @Override
    protected ArrayList<TabInfo> createTabInfos() {
        // The list is sized from getTabCount. The order of the two adds defines the tab indexes
        // that createFragment and getTabIconRes assume.
        ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>(getTabCount());
        tabInfos.add(new TabInfo(getString(showTab(0)), VipFragment.class.getName()));
        tabInfos.add(new TabInfo(getString(showTab(1)), VipBonusesFragment.class.getName()));
        return tabInfos;
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    /**
     * Passes the tab index together with the shared PremiumResponse model, so the controller
     * decides what selecting a tab does.
     */
    @Override
    protected void onTabSelected(int position) {
        controller.showPremiumTab(position, model);
    }

    @Override
    protected View createTabContent(int position, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fortress_tab_button_layout, container, false);
        // Zero width with weight 1 makes the tabs share the row equally, so each of the two tabs
        // takes half.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        ImageView tabIcon = (ImageView) view.findViewById(R.id.fortress_tab_icon);
        tabIcon.setImageResource(getTabIconRes(position));
        TextView tabNames = (TextView) view.findViewById(R.id.tab_names);
        // The tab list is rebuilt just to read one title. position must be 0 or 1, because get on
        // the two-element list throws for any other index.
        tabNames.setText(createTabInfos().get(position).getTitle());
        tabNames.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        return view;
    }

    /**
     * Tab 1 gets the bonuses selector drawable. Tab 0 and any other id get the premium selector.
     */
    private int getTabIconRes(int tabId) {
        switch (tabId) {
            case 1:
                return R.drawable.vip_bonuses_tab_selector;
            case 0:
            default:
                return R.drawable.vip_premium_tab_selector;
        }
    }

    @Override
    protected Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return new VipBonusesFragment();
            default:
                return new VipFragment();
        }
    }

    public PremiumActions createPremiumActions() {
        return new PremiumActions();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.premium);
    }

	/**
	 * The back flag is set before the dialog is shown and this view is dismissed. The dialog is
	 * attached to the activity's fragment manager, not to this fragment's.
	 */
	@Override
	public void onPurchaseCompleted() {
		DispatcherActivity.setBackFlag(true);
		showPaymentProcessedDialog();
        dismissView();
	}

	private void showPaymentProcessedDialog() {
		String message = getString(R.string.payment_processing_message);
		String ok = getString(R.string.ok);
		String title = getString(R.string.military_building_info_tab_title);
		// This is a single-button dialog, so only the OK text is used and the two empty strings
		// fill the unused button labels. The listener adds no action on click. The title reuses
		// the string id of tab 0's title.
		CommonDialog dialog = CommonDialog.newInstance(BaseDialog.DialogType.ONE_BUTTON_DIALOG,
				title, message, ok, "", "", new CommonDialog.ButtonListener() {
			@Override
			public void onButtonClick(CommonDialog dialog, Bundle reportParamsBundle, int buttonClicked) {
			}
		});
		// The dialog cannot be cancelled, so it closes only through its button.
		dialog.setCancelable(false);
		dialog.show(getActivity().getSupportFragmentManager(), "PaymentProcessedDialog");
	}
}
