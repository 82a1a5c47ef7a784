/*
 * Shows the market as four tabs, each hosting a MarketListFragment; MarketHelper supplies each
 * tab's title and icon by position. When a tab is selected, its position and the shared model go
 * to SeasonsRequests.loadTab. That method wraps them in a result whose bundle holds the position
 * under "current_tab", the key MarketListFragment.refreshContent reads. The base TabHostFragment
 * uses SeasonsRequests as its controller type, and both createController and createRequests return
 * a new instance.
 */
package org.pelrirel.android.seasons.view.market;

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
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.ItemsResponse;

public class BoosterFragment extends TabHostFragment<ItemsResponse, SeasonsRequests> {
	@Override
	public SeasonsRequests createController() {
		return createRequests();
	}
	
	@Override
	protected boolean hasUpButton() {
		Bundle b = getArguments();
		// The flag is removed once it is read, so only the first call after the arguments are set
		// returns true; later calls return false.
		if (b != null && b.getBoolean("is_from_booster_view")) {
			b.remove("is_from_booster_view");
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected ArrayList<TabInfo> createTabInfos() {
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>(getTabCount());
        // The bound matches getTabCount; positions 0 to 3 are the ones MarketHelper maps to titles
        // and icons.
        for (int i = 0; i < 4; i++) {
        	TabInfo ti = new TabInfo(getString(MarketHelper.getTabTitle(i)), MarketListFragment.class.getName());
        	tabs.add(ti); 
		}
        
        return tabs;
	}
	
	@Override
	protected int getTabCount() {
		return 4;
	}
	
	@Override
	protected void onTabSelected(int position) {
		// controller and model come from TabHostFragment; the model is passed on unchanged with
		// the chosen position.
		controller.loadTab(position, model);
	}
	
	@Override
	protected View createTabContent(int position, LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(R.layout.fortress_tab_button_layout, parent, false);
		// A width of 0 with weight 1 gives each tab button an equal share of a horizontal
		// LinearLayout parent.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		view.setLayoutParams(lp);
		ImageView img = (ImageView) view.findViewById(R.id.fortress_tab_icon);
	    img.setImageResource(MarketHelper.getTabIcon(position));
	    TextView tv = (TextView) view.findViewById(R.id.tab_names);
	    // The title comes from a freshly built tab list, so it always matches the title
	    // createTabInfos gives for the same position.
	    tv.setText(createTabInfos().get(position).getTitle());
	    tv.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
		return view;
	}
	
	@Override
	protected Fragment createFragment(int position) {
		// Positions 0 to 3 each get a new MarketListFragment; any other position returns null.
		Fragment f = null;
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
			f = new MarketListFragment();
			break;
		}
		return f;
	}
	
	public SeasonsRequests createRequests() {
		return new SeasonsRequests();
	}
	
	@Override
	protected String getTitleText() {
		return getString(R.string.market_title);
	}
}
