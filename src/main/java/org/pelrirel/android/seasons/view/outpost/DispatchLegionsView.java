/*
 * Lets the player pick idle legions in the current province and send them to another province, by
 * normal or paid travel. refreshContent reads the shared RequestLegionsResponse model. On a failed
 * or initial response it fills the destination grid and the legion header. On a successful one it
 * pushes the transit legions into the map fragment and closes. onLegionClicked builds up
 * selectedLegions, and onItemClick turns that selection and the tapped province into an order. The
 * order goes to the ProvinceActions controller through a MoveLegionDialog button listener.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.dialog.MoveLegionDialog;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyInfo;
import org.pelrirel.api.seasons.model.ProvinceLegionParams;
import org.pelrirel.api.seasons.model.ProvinceLegionResponseParams;
import org.pelrirel.api.seasons.model.RequestLegionsResponse;
import org.pelrirel.api.seasons.model.TranzitLegionParam;

public class DispatchLegionsView extends BaseViewFragment implements AdapterView.OnItemClickListener, HeaderWithGridViewLayout.OnLegionClickListener {

    private HeaderWithGridViewLayout legionsHeader;

    private GridView provinceGrid;
    /**
     * Legions the player has toggled on in the header, in tap order. contains/remove depend on
     * ProvinceLegionParams equality. An empty list stops onItemClick from opening the travel
     * dialog.
     */
    private LinkedList<ProvinceLegionParams> selectedLegions = new LinkedList<ProvinceLegionParams>();

    @Override
    public RequestHost createController() {
        return createProvinceActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_dispatch_legions;
    }

    /**
     * The controller is cast to ProvinceActions in onItemClick, so createController must keep
     * returning this type.
     */
    public ProvinceActions createProvinceActions() {
        return new ProvinceActions();
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        provinceGrid = (GridView) view.findViewById(R.id.dispatch_to_provinces_grid);
        legionsHeader = (HeaderWithGridViewLayout) view.findViewById(R.id.dispatch_legions_this_legions);
        // On tablets the root splits touches across children while the container does not, and the
        // container is asked not to intercept and gives up focus. The grid is raised above its
        // siblings.
        if (DeviceUtils.isTablet()) {
            rootView.setMotionEventSplittingEnabled(true);
            containerView.requestDisallowInterceptTouchEvent(true);
            containerView.setMotionEventSplittingEnabled(false);
            containerView.setFocusable(false);
            containerView.setFocusableInTouchMode(false);
            provinceGrid.bringToFront();
        }

        // Runs on every device, after the tablet-only setup.
        setDoNotIntercept(false);
    }

    @Override
    protected void refreshContent() {
        // A successful response means the order went through. Its transit legions replace the
        // legions in the map fragment's arguments, which are cast to PVEMapResponse, and the map
        // is redrawn before this view forwards a null bundle, as dismissView does.
        if (((RequestLegionsResponse) model).getIsSuccessful()) {
            List<TranzitLegionParam> list = ((RequestLegionsResponse) model).getTranzitLegionParamsList();

            // If no map fragment is found, the map is left as it was, but the view still closes.
            PveMapFragment mapFragment = findPveMapFragment();
            if (mapFragment != null) {
                PVEMapResponse response = (PVEMapResponse) mapFragment.getTutorialArgs();
                response.setLegions(list);
                mapFragment.refreshContent();
            }
            forwardBundle(null);
        } else {
            // Grid positions match indices of getProvincesArmyInfo one to one, which onItemClick
            // relies on when it reads the tapped province.
            ProvinceArmyAdapter adapter = new ProvinceArmyAdapter(getActivity(), ((RequestLegionsResponse) model).getProvincesArmyInfo());
            provinceGrid.setAdapter(adapter);
            provinceGrid.setOnItemClickListener(this);
            List<ProvinceLegionParams> list = ((RequestLegionsResponse) model).getThisProvinceLegions();
            String title = getString(R.string.this_province_legions);
            legionsHeader.setOnGridItemClicked(this);
            legionsHeader.setHideHeader(true);
            legionsHeader.setShouldCheckForTurns(true);
            legionsHeader.setProvinceLegions(list, title, 0);
        }
    }

    /**
     * Looks the map fragment up by its class-name tag. Returns null when this fragment has no
     * activity or no fragment is registered under that tag.
     */
    public PveMapFragment findPveMapFragment() {
        String tag = PveMapFragment.class.getName();
        PveMapFragment pveMapFragment = null;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                pveMapFragment = (PveMapFragment) fragmentManager.findFragmentByTag(tag);
            }
        }
        return pveMapFragment;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dispatch_legions);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter was built from, so the grid and model must
        // not diverge.
        ProvinceArmyInfo selectedProvince = ((RequestLegionsResponse) model).getProvincesArmyInfo().get(position);

        final ProvinceLegionResponseParams response = new ProvinceLegionResponseParams();

        response.setLegions(selectedLegions);

        response.setProvinceID(selectedProvince.getId());

        final int travelTime = selectedProvince.getTravelTime();
        final int instantCost = selectedProvince.getInstantTravelCost();
        // With nothing selected only a toast appears. Otherwise travelTime and instantCost are
        // captured as finals for the listener, and response carries the selection and the province
        // ID.
        if (!selectedLegions.isEmpty()) {

            CommonDialog.ButtonListener listener = new CommonDialog.ButtonListener() {
                @Override
                public void onButtonClick(CommonDialog dialog, Bundle args, int resId) {
                    // Input is disabled before either order is sent. The boolean passed to
                    // sendLegionOrder separates normal (false) from paid (true) travel.
                    switch (resId) {
                        case R.id.normal_travel:

                            disableInput();
                            ((ProvinceActions) controller).sendLegionOrder(response, false);
                            break;

                        case R.id.paid_travel:

                            disableInput();

                            int accountDiamonds = ((RequestLegionsResponse) model).getAccountDiamonds();

                            // Diamonds are read from the model at click time. With cost 30, an
                            // account of 30 sends the paid order, while 29 opens NoDiamondsDialog
                            // with 30 and 29 and sends nothing.
                            if (accountDiamonds >= instantCost) {
                                ((ProvinceActions) controller).sendLegionOrder(response, true);
                                // The spend is tracked only after the paid order has been sent.
                                instantTravel(instantCost);
                            } else {
                                NoDiamondsDialog.newInstance(getActivity(), controller, instantCost, accountDiamonds).show(getFragmentManager(), "no_diamonds");
                            }
                            break;
                    }
                }
            };

            // The dialog gets the diamond count as it is when the dialog opens, for display.
            final MoveLegionDialog moveDialog = MoveLegionDialog.newInstance(getActivity(), travelTime, instantCost, ((RequestLegionsResponse) model).getAccountDiamonds(), listener);

            moveDialog.setSkipDispatch(true);
            moveDialog.show(getFragmentManager(), "show_travel_dialog");
        } else {
            showToastText(getString(R.string.select_atleast_one_legion));
        }


    }

    /**
     * Records a diamond spend with the cost and the model's virtual and account diamonds. Does
     * nothing if model is null, and needs the host activity to be a DispatcherActivity for the
     * cast.
     */
    private void instantTravel(int instantCost) {
        if (model != null) {
            TrackerEvents.trackDiamondPurchase(((DispatcherActivity) getActivity())
                            .getTrackerService(), instantCost,
                    ((RequestLegionsResponse) model).getVirtualDiamonds(),
                    ((RequestLegionsResponse) model).getAccountDiamonds(),
                    "pvE_instant_travel",
                    "pvE_instant_travel");
        }
    }

    @Override
    public void onLegionClicked(ProvinceLegionParams legion) {
        // Checks run in order: tired legions are refused first, then any legion with turns left
        // (e.g. turns 2). Only legions passing both are toggled, so a second tap on a selected
        // legion removes it.
        if (legion.getIsTiredPVE()) {
            showToastText(getString(R.string.has_missing_legions));
        } else if (legion.getTurns() > 0) {
            showToastText(getString(R.string.moving_legions_reason));
        } else {
            if (selectedLegions.contains(legion)) {
                selectedLegions.remove(legion);
            } else {
                selectedLegions.add(legion);
            }
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        dismissView();
    }

    @Override
    public void dismissView() {
        forwardBundle(null);
    }

    /**
     * Passes 0 as the layout resource and overrides getCount and getView, so rows come from
     * provinces rather than the superclass's own list. A null list yields 0 rows.
     */
    private class ProvinceArmyAdapter extends ArrayAdapter<ProvinceArmyInfo> {

        private List<ProvinceArmyInfo> provinces;

        private LayoutInflater inflater;

        public ProvinceArmyAdapter(Context context, List<ProvinceArmyInfo> data) {
            super(context, 0);

            provinces = data;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a missing one is inflated, with no parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dispatch_province_view_in_grid, null);
            }

            ProvinceArmyInfo province = provinces.get(position);
            TextView to = (TextView) convertView.findViewById(R.id.dispatch_province_name);
            // The name comes from a string resource keyed by province ID, and the colour from the
            // province's colour string through parseColorOrZero.
            int resId = ProvinceStrings.getProvinceStringId(province.getId());
            to.setText(getString(resId));
            to.setTextColor(ViewUtils.parseColorOrZero(province.getProvinceColour()));

            TextView turnsTime = (TextView) convertView.findViewById(R.id.dispatch_province_turns);
            int travelTime = province.getTravelTime();
            // Shows the travel-time label followed by the number, e.g. the label then "3" for a
            // travel time of 3.
            turnsTime.setText(String.format("%s %s", getString(R.string.travel_time), travelTime));

            return convertView;
        }
    }

}
