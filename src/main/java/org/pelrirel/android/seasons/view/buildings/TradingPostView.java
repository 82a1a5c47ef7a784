/*
 * Shows a trading post's details: cart usage and cart capacity, the purchase and sale lists, the
 * building level, upgrade progress, and a notice when a trade penalty applies. setupViews binds
 * the two TradingPostListView children and their add buttons once. refreshContent then reads the
 * TradingPostResponse model and fills every part, starting by caching the building data that later
 * steps and the footer click read. The add buttons and the center footer hand their work to the
 * TradingPostController.
 */
package org.pelrirel.android.seasons.view.buildings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.android.seasons.custom.widget.TradingPostListView;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.TradingPostController;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.TradeInfo;
import org.pelrirel.api.seasons.model.TradingPostResponse;

public class TradingPostView extends BuildingDetailView {

    private TextView winterText;
    private TradingPostListView sellList;
    private TradingPostListView buyList;
    /**
     * Building data cached from the model by loadBuilding. It is null until refreshContent has
     * run, yet applyBuildingLevel and onCenterFooterClick read it.
     */
    private BuildingData building;

    @Override
    public TradingPostController createController() {
        return createTradingPostController();
    }

    @Override
    protected void setupViews(View v) {
        super.setupViews(v);
        // The description view is hidden; the building's help text appears in the buildingInfo
        // panel, set in updateCartInfo.
        descriptionText.setVisibility(View.GONE);
        winterText = (TextView) v.findViewById(R.id.winter_trade_text);
        buyList = (TradingPostListView) v
                .findViewById(R.id.buy_list);
        addTradeButton(buyList, false,
                R.id.trade_post_buy_btn);
        sellList = (TradingPostListView) v
                .findViewById(R.id.sell_list);
        sellList.setTitle(getString(R.string.sell));
        addTradeButton(sellList, true,
                R.id.trade_post_sell_btn);
    }

    /**
     * Both lists hold a child with the same add_item_button id, so each button is looked up inside
     * its own list and then given a distinct id. After that the two buttons can be told apart, and
     * a later lookup of add_item_button in that list no longer finds them. isSales is captured to
     * tell the controller which list was used.
     */
    private void addTradeButton(View parent, final boolean isSales, int btnId) {
        Button addTradeBtn = (Button) parent
                .findViewById(R.id.add_item_button);
        addTradeBtn.setId(btnId);
        addTradeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle xtra = getArguments();
                // The salesList flag is written into this view's arguments bundle, which must not
                // be null. That whole bundle and the current model go to the controller.
                xtra.putBoolean("salesList", isSales);
                ((TradingPostController) controller).showTradingPost(xtra, (TradingPostResponse) model);
            }
        });
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_trading_post;
    }

    private void updateWinterNotice() {
        if (((TradingPostResponse) model).getHasTradePenalty()) {
            winterText.setVisibility(View.VISIBLE);
        } else {
            winterText.setVisibility(View.GONE);
        }
    }

    private void applyBuildingLevel() {
        setTitleCount(building.getLevel());
    }

    private void loadBuilding() {
        building = ((TradingPostResponse) model).getData();
    }

    /**
     * Rebuilds the info panel on each refresh. clearProperties drops the rows from the previous
     * refresh so they do not stack up. Then it adds a cart progress bar (carts out of maxCarts,
     * e.g. 3 of 5) and a cart capacity row.
     */
    private void updateCartInfo() {
        String buildingIcon = BuildingImages
                .getBuildingIcon(((TradingPostResponse) model).getData());
        String desc = building.getHelp();
        buildingInfo.setBuildingImage(this, buildingIcon, getTitleText(),
                desc);
        buildingInfo.clearProperties();

        String cartsText = getString(R.string.carts);
        int carts = ((TradingPostResponse) model).getCarts();
        int maxCarts = ((TradingPostResponse) model).getMaxCarts();
        buildingInfo.addProgressBar(R.drawable.cart, carts,
                maxCarts, cartsText, false);

        String cartCapacityText = getString(R.string.cart_capacity);
        String cartCapacity = String.valueOf(((TradingPostResponse) model).getCapacity());
        buildingInfo.addProperty(R.drawable.capacity, cartCapacityText,
                cartCapacity);
    }

    private void updateBuyList() {
        List<TradeInfo> items = ((TradingPostResponse) model).getPurchases();
        buyList.setItems(items);
    }

    private void updateSellList() {
        List<TradeInfo> items = ((TradingPostResponse) model).getSales();
        sellList.setItems(items);

    }

    @Override
    protected void refreshContent() {
        // When a close has been requested, nothing is read from the model.
        if (closeIfRequested()) {
            return;
        }

        // Must come first, because updateCartInfo and applyBuildingLevel read the cached building.
        loadBuilding();
        updateCartInfo();
        updateBuyList();
        updateSellList();
        applyBuildingLevel();
        updateProgress();
        updateWinterNotice();
    }

    private void updateProgress() {
        BuildingProgress progress = ((TradingPostResponse) model).getProgress();
        // A null BuildingProgress means no upgrade is running, and the button is updated without
        // progress.
        updateUpgradeButton(progress != null, false, progress);
        BuildingListItem item = ((TradingPostResponse) model).getUpgrade();
        updateButton(item);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.trading_post);
    }

    public TradingPostController createTradingPostController() {
        return new TradingPostController();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        // The key comes from the building cached by refreshContent, so this click depends on a
        // refresh having run. A running upgrade is offered for cancellation; otherwise the
        // building view opens for the upgrade item.
        String key = building.getKeyString();
        if (((TradingPostResponse) model).getProgress() != null) {
            showCancelDialog(((TradingPostResponse) model).getProgress());
        } else {
            BuildingListItem item = ((TradingPostResponse) model).getUpgrade();
            ((TradingPostController) controller).openBuildingView(key, item, cancelRequested);
        }
    }

    @Override
    public String getWinSoundPath() {
        return "win/win_trading_post.mp3";
    }
}
