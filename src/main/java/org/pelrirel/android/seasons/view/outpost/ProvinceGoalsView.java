/*
 * Shows a help screen for a province's goals and events, with the province name, goals and events
 * text taken from the fragment arguments in setupViews. It makes no request and refreshContent
 * does nothing. Closing forwards a null bundle.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.view.BaseViewFragment;

public class ProvinceGoalsView extends BaseViewFragment {
    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.province_goals_view;
    }

    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        // Without arguments the layout's own text stays. A missing key writes an empty string.
        Bundle args = getArguments();
        if (args != null) {
            ((TextView) view.findViewById(R.id.province_long_name)).setText(args.getString("province_status_long_name", ""));
            ((TextView) view.findViewById(R.id.goals_text)).setText(args.getString("province_goals_help", ""));
            ((TextView) view.findViewById(R.id.events_text)).setText(args.getString("province_events_help", ""));
        }
    }

    /**
     * Nothing to redraw, because all the text is set once in setupViews.
     */
    @Override
    protected void refreshContent() {
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.goals);
    }

    @Override
    public void dismissView() {
        forwardBundle(null);
    }
}
