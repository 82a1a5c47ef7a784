/*
 * Shows a single login offer screen on top of the shared offer fragment. The first refresh records
 * the response time and queries prices for the offer's package and its value package. The reward
 * items are drawn as ItemViews in a grid, and the details button passes the offer and its prices
 * to the controller. Touching a reward item opens a MessagePopup above it with the item's
 * description. That popup closes on the next item touch, a press outside it anywhere in the
 * activity, a scroll, or the fragment's destruction, and descriptionPopup holds the popup
 * currently shown.
 */
package org.pelrirel.android.seasons.view.specialoffer;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.actions.SpecialOfferActions;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.custom.view.RewardGridContainer;
import org.pelrirel.android.seasons.custom.widget.SEAScrollView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.view.inventory.ItemView;
import org.pelrirel.api.seasons.model.PurchaseItem;
import org.pelrirel.api.seasons.model.PurchaseOffer;

public class SpecialLoginOfferFragment extends BaseOfferFragment {

    private RewardGridContainer rewardGrid;
    private MessagePopup descriptionPopup;
    private int offerType;

    /**
     * Registered with the activity in setupViews, so it sees every pointer-down. A press outside
     * the popup's on-screen rectangle closes it: with a rectangle from (90, 400) to (170, 460), a
     * press at (50, 420) dismisses the popup.
     */
    private DispatcherActivity.TouchListener touchListener = new DispatcherActivity.TouchListener() {
        @Override
        public void onPointerDown(float x, float y) {
            if ((descriptionPopup != null) && (descriptionPopup.getContentView() != null)) {
                Rect rect = new Rect();
                descriptionPopup.getContentView().getGlobalVisibleRect(rect);
                if (!rect.contains((int) x, (int) y)) {
                    descriptionPopup.dismiss();
                }
            }
        }
    };

    @Override
    protected void setupViews(View view) {
        offerType = getArguments().getInt("special_offers_type");
        super.setupViews(view);

        LayoutInflater.from(view.getContext()).inflate(R.layout.special_login_offer_item_container,
                itemsContainer,true);
        rewardGrid = (RewardGridContainer) itemsContainer.findViewById(R.id.item_grid);
        itemsContainer.findViewById(R.id.view_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.view_details:
                        // The fragment's own arguments bundle is extended with the loaded prices,
                        // the title and the response time, then passed on to open the detail
                        // screen.
                        Bundle bundle = getArguments();
                        bundle.putString("offer_price", offerPrice);
                        bundle.putString("offer_old_price", oldPrice);
                        bundle.putString("offer_title", ((PurchaseOffer) model).getOfferName());
                        bundle.putLong("response_time", responseTime);
                        bundle.putBoolean("signle_offer", true);
                        ((SpecialOfferActions)controller).showPurchaseOffer((PurchaseOffer) model, bundle);
                        break;
                }
            }
        });

        ((DispatcherActivity)getActivity()).setTouchCallback(touchListener);
        ((SEAScrollView)containerView).setOnSEAScrollListener(new SEAScrollView.OnSEAScrollListener() {
            @Override
            public void onScroll(SEAScrollView seaScrollView, int dx, int dy) {
                if (descriptionPopup != null) {
                    descriptionPopup.dismiss();
                }
            }
        });
    }

    @Override
    protected void refreshContent() {
        if (model != null) {
            // A responseTime of 0 marks the first refresh. Setting it here means prices are
            // queried and the title is set only once per fragment instance.
            if (responseTime == 0) {
                responseTime = SystemClock.elapsedRealtime();
                queryProducts(((PurchaseOffer) model).getPackageId(),
                        ((PurchaseOffer) model).getValueOfPackageId());
                setTitle(getTitleText());
            }
            super.refreshContent();
        }
    }

    @Override
    protected void addItemViews(List<PurchaseItem> items) {
        // The grid is cleared first so that repeated calls do not duplicate items; nothing is
        // added while the fragment has no activity.
        rewardGrid.removeAllViews();
        FragmentActivity activity = getActivity();
        if ( activity != null) {
            for ( PurchaseItem item : items) {
                ItemView itemView = new ItemView(activity);
                bindItemView(item, itemView);
                rewardGrid.addView(itemView);
            }
        }
    }

    private void bindItemView(PurchaseItem item, ItemView view) {
        String description = item.getDescription();
        view.setOnTouchListener(createDescriptionTouchListener(description));
        view.setTier(item.getTier());
        view.setItem(item.getType(), item.getTimeReductionType());
        view.setEffect(item.getValue());
        Integer defQuantity = item.getDefaultQuantity();
        Integer multi = item.getItemMultiplier();
        // Both the quantity text and its holder background depend on the item multiplier.
        view.setQuantity(OfferHelper.formatQuantity(defQuantity, multi));
        view.setQuantityBackground(OfferHelper.getHolderDrawable(multi));
    }

    private View.OnTouchListener createDescriptionTouchListener(final String description) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any earlier popup is dismissed before a new one is created, so at most one
                // description is on screen. Returning false leaves the touch unconsumed.
                if (descriptionPopup != null) {
                    descriptionPopup.dismiss();
                }
                int[] loc = new int[2];
                // Get the x, y location and store it in the location[0] and location[1]
                view.getLocationOnScreen(loc);
                // Inside MessagePopup, Toast.LENGTH_SHORT becomes a 2000 ms hold, and the item's
                // screen position and width let the popup center itself above the item.
                descriptionPopup = MessagePopup.newInstance(description, Toast.LENGTH_SHORT, loc[0], loc[1], view.getWidth());
                descriptionPopup.show(getFragmentManager(), "description");
                return false;
            }
        };
    }

    @Override
    public void onPricesLoaded(Map<String, String> texts) {
        // Package ids missing from the map give null prices.
        offerPrice = texts.get(((PurchaseOffer) model).getPackageId());
        oldPrice = texts.get(((PurchaseOffer) model).getValueOfPackageId());
        setupBuyButtonAndPrices();
    }

    @Override
    protected String getTitleText() {
        // Type 2 always uses the fixed special-offer title. Any other type uses the offer's own
        // name, or null while there is no model.
        return offerType == 2 ? getString(R.string.special_offer_title) : model != null ? ((PurchaseOffer) model).getOfferName() : null;
    }

    @Override
    public void onDestroy() {
        // isAdded limits the dismiss call to a popup that is still attached to a fragment manager.
        if (descriptionPopup != null && descriptionPopup.isAdded()) {
            descriptionPopup.dismiss();
        }
        super.onDestroy();
    }
}
