/*
 * Shows the legions stationed in one province and lets the player either dispatch them with the
 * footer button or pay diamonds for instant travel. Each ProvinceArmyResponse in the inherited
 * model is handled by refreshContent. An unsuccessful reply redraws the legion header and the
 * instant-travel price. A successful reply copies the transit legions into the PvE map fragment
 * found by tag, refreshes that fragment and closes this view. The instant-travel click and the
 * footer click both send their requests through the ProvinceActions controller made in
 * createController.
 */
package org.pelrirel.android.seasons.view.outpost;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;

import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.dialog.NoDiamondsDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.ProvinceActions;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.ProvinceArmyResponse;
import org.pelrirel.api.seasons.model.ProvinceLegionParams;
import org.pelrirel.api.seasons.model.TranzitLegionParam;

public class ArmyPresentFragment extends BaseViewFragment {

    /**
     * Legion header filled by refreshContent; on tablets it is also brought in front of its
     * siblings in setupViews.
     */
    private HeaderWithGridViewLayout header;
    /**
     * Instant-travel button whose label holds the price followed by a diamond icon.
     */
    private Button instantTravelButton;

    @Override
    public RequestHost createController() {
        return createActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pvm_army_present;
    }

    @Override
    protected boolean hasUpButton() {
        return true;
    }

    @Override
    protected void setupViews(View v) {
        header = (HeaderWithGridViewLayout) v.findViewById(R.id.army_present_header);
        setupCenterButton(v, getString(R.string.dispatch_legions),
                R.drawable.selector_dispatch_army);

        // On tablets, motion-event splitting is turned on for the root and off for the container.
        // The container stops taking focus and asks its parents not to intercept touches, and the
        // header is raised above its siblings in drawing and touch order.
        if (DeviceUtils.isTablet()) {
            rootView.setMotionEventSplittingEnabled(true);
            containerView.requestDisallowInterceptTouchEvent(true);
            containerView.setMotionEventSplittingEnabled(false);
            containerView.setFocusable(false);
            containerView.setFocusableInTouchMode(false);
            header.bringToFront();
        }
        setDoNotIntercept(false);

        instantTravelButton = (Button) v.findViewById(R.id.instant_travel);
        instantTravelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Affordability is checked against the last reply. With 30 diamonds and a cost of
                // 25 the request goes out; with 20 the no-diamonds dialog opens instead and shows
                // both numbers.
                int diamonds = ((ProvinceArmyResponse) model).getAccountDiamonds();
                int instantCost = ((ProvinceArmyResponse) model).getThisProvinceInstantTravelCost();
                if (diamonds >= instantCost) {
                    disableInput();
                    ((ProvinceActions) controller).loadArmyOverview(((ProvinceArmyResponse) model).getThisProvinceID());
                    // The spend is reported as soon as the request is sent, not after the server
                    // answers.
                    showInstantTravelToast(instantCost);
                } else {
                    NoDiamondsDialog.newInstance(getActivity(), controller, instantCost, diamonds)
                            .show(getFragmentManager(), "no_diamonds");
                }
            }
        });
    }

    private void showInstantTravelToast(int instantCost) {
        // Reports the spend to the activity's tracker service with the cost and both diamond
        // counts from the current reply. Nothing is sent when no reply is loaded, and the cast
        // requires a DispatcherActivity host.
        if (model != null) {
            TrackerEvents.trackDiamondPurchase(
                    ((DispatcherActivity) getActivity()).getTrackerService(),
                    instantCost, ((ProvinceArmyResponse) model).getVirtualDiamonds(),
                    ((ProvinceArmyResponse) model).getAccountDiamonds(),
                    "pvE_instant_travel", "pvE_instant_travel");
        }
    }

    @Override
    protected void onTitlebarButtonClick() {
        playSound("buttons/win_close.mp3");
        dismissView();
    }

    @Override
    public void dismissView() {
        // A tutorial in the reply marks the PvE map as needing an update before the view closes.
        if (model != null && ((ProvinceArmyResponse) model).getPveTutorial() != null) {
            PveMapFragment.setUpdatePending(true);
        }
        forwardBundle((Bundle) null);
    }

    @Override
    protected void refreshContent() {
        // Reset first, so a reply without a positive price leaves the button hidden.
        instantTravelButton.setVisibility(View.INVISIBLE);
        // A successful reply means the legions are already in transit. The map fragment, when
        // found, gets the transit list through its tutorial args and redraws, and this view closes
        // either way.
        if (((ProvinceArmyResponse) model).getSuccessful()) {
            List<TranzitLegionParam> tranzitList = ((ProvinceArmyResponse) model).getTranzitLegionParamsList();
            PveMapFragment pveMapFragment = getPveFragment();
            if (pveMapFragment != null) {
                PVEMapResponse response = (PVEMapResponse) pveMapFragment.getTutorialArgs();
                response.setLegions(tranzitList);
                pveMapFragment.refreshContent();
            }
            dismissView();
        } else {
            // Legions are shown here with clicks disabled and turn counts checked; the third
            // setProvinceLegions argument is passed as 0.
            header.setLegionClickDisabled(true);
            header.setShouldCheckForTurns(true);
            List<ProvinceLegionParams> legions = ((ProvinceArmyResponse) model).getThisProvinceLegions();
            String title = getString(R.string.army_present);
            header.setProvinceLegions(legions, title, 0);
            if (((ProvinceArmyResponse) model).getThisProvinceInstantTravelCost() > 0) {
                instantTravelButton.setVisibility(View.VISIBLE);
                // Locale.US keeps the digits ASCII. The trailing space is the character that
                // setButtonIconText replaces with the diamond icon.
                String text = String.format(Locale.US, "%s: %d ",
                        getString(R.string.instant),
                        ((ProvinceArmyResponse) model).getThisProvinceInstantTravelCost());
                setButtonIconText(instantTravelButton, text, R.drawable.diamond);
            }
        }
    }

    /**
     * Looks up the map fragment using its class name as the tag. Returns null when this fragment
     * is detached from an activity or no fragment carries that tag.
     */
    public PveMapFragment getPveFragment() {
        PveMapFragment pveMapFragment = null;
        String tag = PveMapFragment.class.getName();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                pveMapFragment = (PveMapFragment) fragmentManager.findFragmentByTag(tag);
            }
        }
        return pveMapFragment;
    }

    private void setButtonIconText(Button button, String text, int drawableId) {
        SpannableString spannableString = new SpannableString(text);
        Drawable d = getResources().getDrawable(drawableId);
        // The icon is drawn at half its intrinsic width and height.
        d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The span covers only the last character. For a label such as "Instant: 25 " (12
        // characters) it runs from index 11 to 12, the trailing space.
        spannableString.setSpan(span, spannableString.length() - 1,
                spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(spannableString);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.army_present);
    }

    public ProvinceActions createActions() {
        return new ProvinceActions();
    }

    @Override
    protected void onCenterFooterClick(View view) {
        // After the base footer handling, requests the legions for this province, passing its id
        // as a plain int.
        super.onCenterFooterClick(view);
        ((ProvinceActions) controller).loadLegions(((ProvinceArmyResponse) model).getThisProvinceID().intValue());
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.default_footer_layout;
    }
}
