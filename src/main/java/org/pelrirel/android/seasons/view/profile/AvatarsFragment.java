/*
 * Hosts two tabs, avatars at position 0 and frames at position 1, on a TabHostFragment typed to
 * AvatarsResponse and ProfileActions. lockInput marks a save in progress. The next refreshContent
 * consumes that flag and reloads the current tab through onTabSelected instead of the base
 * refresh. Every tab selection makes the same controller call with the fragment's arguments,
 * whatever index is passed.
 */
package org.pelrirel.android.seasons.view.profile;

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
import org.pelrirel.android.seasons.actions.ProfileActions;
import org.pelrirel.android.seasons.view.TabHostFragment;
import org.pelrirel.api.seasons.model.AvatarsResponse;

public class AvatarsFragment extends TabHostFragment<AvatarsResponse, ProfileActions> {

    /**
     * Set by lockInput and cleared by the next refreshContent; it marks that the refresh follows a
     * save.
     */
    private boolean saving;

    @Override
    public ProfileActions createController() {
        return createProfileActions();
    }

    @Override
    public void lockInput() {
        super.lockInput();
        saving = true;
    }

    @Override
    protected void refreshContent() {
        if (saving) {
            // Cleared first, so only one refresh after each lock takes this path.
            saving = false;
            pendingTab = selectedTab;
            onTabSelected(selectedTab);
        } else {
            super.refreshContent();
        }
    }

    @Override
    protected Fragment createFragment(int position) {
        Fragment fragment;
        // Every position other than 1, including 0, gets the avatar picker.
        if (position == 1) {
            fragment = new FramePickerView();
        } else {
            fragment = new AvatarPickerFragment();
        }
        return fragment;
    }

    @Override
    protected ArrayList<TabInfo> createTabInfos() {
        ArrayList<TabInfo> infos = new ArrayList<>();
        infos.add(new TabInfo(getString(R.string.avatars),
                AvatarPickerFragment.class.getName()));
        infos.add(new TabInfo(getString(R.string.frames),
                FramePickerView.class.getName()));
        return infos;
    }

    @Override
    protected int getTabCount() {
        // Must match the two entries from createTabInfos and the positions handled by
        // createFragment.
        return 2;
    }

    public ProfileActions createProfileActions() {
        return new ProfileActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected boolean isTabClickable() {
        return false;
    }

    @Override
    protected void onTabSelected(int selectedTab) {
        // selectedTab is ignored; both tabs make the same showAvatar call.
        controller.showAvatar(model, getArguments());
    }

    @Override
    protected void updateTabStates(int selectedTab) {
        for (int i = 0; i < tabLayout.getChildCount(); ++i) {
            // The selected tab is disabled and the others enabled: with selectedTab 1, tab 0 is
            // enabled and tab 1 disabled.
            boolean state = (i != selectedTab);
            tabLayout.getChildAt(i).setEnabled(state);
        }
    }

    @Override
    protected View createTabContent(final int tabIndex, LayoutInflater inflater,
                                    ViewGroup parency) {
        View view = inflater.inflate(R.layout.fortress_tab_button_layout, parency, false);

        // Zero width with weight 1 splits the row evenly among the tabs.
        int width = 0;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height, 1);
        view.setLayoutParams(param);

        final ImageView tabIcon = (ImageView) view.findViewById(R.id.fortress_tab_icon);
        tabIcon.setImageResource(R.drawable.selector_fortress_defenses_tab);

        TextView tabText = (TextView) view.findViewById(R.id.tab_names);
        // A fresh info list is built for each tab only to read that tab's title.
        TabInfo tabInfo = createTabInfos().get(tabIndex);
        tabText.setText(tabInfo.getTitle());
        tabText.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        return view;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.avatar);
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_keep.mp3";
    }
}
