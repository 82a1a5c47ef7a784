/*
 * Hosts two tabs under one alliance controller: index 0 is search and index 1 is create.
 * createFragment, createTabInfos and getTabCount each encode that order, so they have to change
 * together. Each tab button takes its title from createTabInfos, which builds a new list on every
 * call. Selecting a tab calls the controller: position 0 calls openAllianceCreation, and position
 * 1 passes this fragment's arguments to showAllianceCreation.
 */
package org.pelrirel.android.seasons.alliances;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.AllianceController2;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.AllianceSearchResponse;

public class AllianceTabsFragment2 extends TabHostFragment {

    @Override
    public RequestHost createController() {
        return this.createAllianceController();
    }

    @Override
    protected Fragment createFragment(int position) {
        // Any position other than 0 or 1 yields null.
        TabViewLayout fragment = null;
        switch(position) {
            case 0:
                fragment = new FindAllianceFragment();
                break;
            case 1:
                fragment = new CreateAllianceFragment();
        }

        return fragment;
    }

    @Override
    protected ArrayList<TabHostFragment<AllianceSearchResponse, AllianceController2>.TabInfo> createTabInfos() {
        // Titles come from string resources, so the list follows the current locale each time it
        // is built.
        ArrayList list = new ArrayList();
        list.add(new TabHostFragment.TabInfo(this.getString(R.string.alliance_search_tab), FindAllianceFragment.class.getName()));
        list.add(new TabHostFragment.TabInfo(this.getString(R.string.alliance_create_tab), CreateAllianceFragment.class.getName()));
        return list;
    }

    @Override
    protected int getTabCount() {
        return 2;
    }

    @Override
    protected boolean isTabClickable() {
        return false;
    }

    @Override
    protected void onTabSelected(int position) {
        switch(position) {
            case 0:
                ((AllianceController2) this.controller).openAllianceCreation();
                break;
            case 1:
                ((AllianceController2) this.controller).showAllianceCreation(this.getArguments());
        }

    }

    @Override
    protected View createTabContent(int tabId, LayoutInflater inflater, ViewGroup container) {
        View tabView = inflater.inflate(R.layout.tample_tab_button_layout, container, false);
        // Zero width with weight 1.0 makes the two tab buttons share the row's width equally.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
        tabView.setLayoutParams(tabLayoutParams);
        ImageView iconIV = (ImageView)tabView.findViewById(R.id.temple_tab_icon);
        iconIV.setVisibility(View.GONE);
        TextView nameTV = (TextView)tabView.findViewById(R.id.temple_tab_names);
        nameTV.setTypeface(nameTV.getTypeface(), 1);
        nameTV.setTextSize(12.0F);
        nameTV.setSingleLine(true);
        // tabId is used as an index into a freshly built two-item list, so any id above 1 throws
        // IndexOutOfBoundsException.
        String tabTitle = ((TabHostFragment.TabInfo)this.createTabInfos().get(tabId)).getTitle();
        nameTV.setText(tabTitle);
        nameTV.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(this.getActivity()));
        return tabView;
    }

    public AllianceController2 createAllianceController() {
        return new AllianceController2();
    }

    @Override
    protected String getTitleText() {
        return this.getString(R.string.alliance);
    }
}
