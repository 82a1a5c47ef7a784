/*
 * Builds a four-tab inventory screen on top of TabHostFragment, where every tab is hosted by an
 * InventoryFragment2 and the tab's position decides its title, icon and inventory type. Tab
 * position is the key that all the switch helpers share: positions 0 to 3 select items, military,
 * boosts and active boosts, and any other value falls through to the items entry. When a tab is
 * selected, its position is translated to a type number and passed with the current model to the
 * InventoryActions controller.
 */
package org.pelrirel.android.seasons.view.inventory;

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
import org.pelrirel.android.seasons.actions.InventoryActions;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.ItemsResponse;

/**
 * Four-tab inventory screen; every tab uses InventoryFragment2, and the tab position maps to an
 * inventory type for the controller.
 */
public class InventoryFragment extends TabHostFragment<ItemsResponse, InventoryActions> {

    @Override
    public InventoryActions createController() {
        // The controller comes from a public factory method, so a subclass can supply a different
        // InventoryActions.
        return createInventoryActions();
    }

    @Override
    protected ArrayList<TabInfo> createTabInfos() {
        // Each TabInfo pairs a localized title with the class name of the fragment that fills the
        // tab, so the list has exactly getTabCount() entries in position order.
        ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>(getTabCount());
        for (int i = 0; i < getTabCount(); i++) {
            tabInfos.add(new TabInfo(getString(getTabTitleRes(i)), InventoryFragment2.class.getName()));
        }
        return tabInfos;
    }

    /**
     * Position 0 and any position outside 1 to 3 get the plain items title.
     */
    private int getTabTitleRes(int tab) {
        int resId;
        switch (tab) {
            case 1:
                resId = R.string.military;
                break;
            case 2:
                resId = R.string.boosts;
                break;
            case 3:
                resId = R.string.boost_active;
                break;
            default:
                resId = R.string.items;
                break;
        }
        return resId;
    }

    @Override
    protected int getTabCount() {
        return 4;
    }

    @Override
    protected void onTabSelected(int position) {
        // The controller gets the translated type rather than the raw position, because the two
        // orders differ.
        controller.showInventoryTab(getTabType(position), model);
    }

    // Maps the tab position to the inventory type passed to the controller
    private int getTabType(int position) {
        // Traced: position 0 gives 3, position 1 gives 1, position 2 gives 0, position 3 gives 2,
        // and any other position also gives 3.
        int tabType;
        switch (position) {
            case 1:
                tabType = 1;
                break;
            case 2:
                tabType = 0;
                break;
            case 3:
                tabType = 2;
                break;
            default:
                tabType = 3;
                break;
        }
        return tabType;
    }

    @Override
    protected View createTabContent(int tab, LayoutInflater layoutInflater, ViewGroup container) {
        View tabContent = layoutInflater.inflate(R.layout.fortress_tab_button_layout, container, false);
        // Zero width with weight 1 makes the four tab buttons share the row width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        tabContent.setLayoutParams(layoutParams);
        ImageView imageView = (ImageView) tabContent.findViewById(R.id.fortress_tab_icon);
        imageView.setImageResource(getTabIconRes(tab));
        TextView textView = (TextView) tabContent.findViewById(R.id.tab_names);
        // The whole tab list is rebuilt only to read this tab's title, so titles always match
        // createTabInfos.
        textView.setText(createTabInfos().get(tab).getTitle());

        textView.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        return tabContent;
    }

    /**
     * Uses the same position order as the titles, with the items icon as the fallback.
     */
    private int getTabIconRes(int position) {
        int tabDrawable;
        switch (position) {
            case 1:
                tabDrawable = R.drawable.military_boost_tab_selector;
                break;
            case 2:
                tabDrawable = R.drawable.resources_boost_tab_selector;
                break;
            case 3:
                tabDrawable = R.drawable.active_boost_tab_selector;
                break;
            default:
                tabDrawable = R.drawable.items_tab_selector;
                break;
        }
        return tabDrawable;
    }

    @Override
    protected Fragment createFragment(int currentTab) {
        return new InventoryFragment2();
    }

    public InventoryActions createInventoryActions() {
        return new InventoryActions();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.inventory_title);
    }


}
