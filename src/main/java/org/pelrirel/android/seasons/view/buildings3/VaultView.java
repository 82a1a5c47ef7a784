/*
 * Shows the vault's detail screen from a VaultResponse held in the inherited model field. The
 * screen has two capacity rows, four resource progress bars for gold, wood, stone and iron, and a
 * warning shown when not all resources are safe. setupViews binds the warning text and the bars
 * from the layout returned by getExtraInfoLayoutRes and styles the stored-goods heading.
 * refreshContent fills them on every refresh, so it needs setupViews to have run first. The
 * description is hidden rather than filled, and the center footer button either shows a cancel
 * dialog for pending progress or asks the BuildingRequests controller to open the building view.
 */
package org.pelrirel.android.seasons.view.buildings3;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.CustomProgressBarHorizontalWithImage;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.BuildingRequests;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.view.building2.BuildingDetailView;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.VaultResponse;

/**
 * Class that represents the vault building view.
 */
public class VaultView extends BuildingDetailView {

    /**
     * These fields are bound once in setupViews and rewritten by every refreshContent call.
     */
    private TextView warningText;
    private CustomProgressBarHorizontalWithImage goldBar;
    private CustomProgressBarHorizontalWithImage woodBar;
    private CustomProgressBarHorizontalWithImage stoneBar;
    private CustomProgressBarHorizontalWithImage ironBar;

    @Override
    public BuildingRequests createController() {
        return createBuildingRequests();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.vault);
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        warningText = (TextView) rootView.findViewById(R.id.vault_warning_text);
        // This view is only styled here, so it stays a local variable instead of a field.
        TextView goodsStored = (TextView) rootView.findViewById(R.id.vault_stored_goods);
        goldBar = (CustomProgressBarHorizontalWithImage) rootView.findViewById(R.id.vault_gold_progress_bar);
        woodBar = (CustomProgressBarHorizontalWithImage) rootView.findViewById(R.id.vault_wood_progress_bar);
        stoneBar = (CustomProgressBarHorizontalWithImage) rootView.findViewById(R.id.vault_stone_progress_bar);
        ironBar = (CustomProgressBarHorizontalWithImage) rootView.findViewById(R.id.vault_iron_progress_bar);
        // The heading uses the app's Trajan typeface, obtained through the hosting activity.
        goodsStored.setTypeface(ImperiaSeasonsApp.getTrajanTypeface(getActivity()));
        // unit 2 is scaled pixels (sp)
        goodsStored.setTextSize(2, 12.0f);
    }

    @Override
    protected int getExtraInfoLayoutRes() {
        return R.layout.view_vault;
    }

    @Override
    protected void refreshContent() {
        // When closeIfRequested returns true, nothing below reads the model.
        if (closeIfRequested())
            return;

        setCapacityRows();
        hideDescription();
        setLevel();
        setResourceBars();

        // The warning is hidden when every resource is safe and shown otherwise. The Boolean is
        // unboxed, so the response must carry a value.
        Boolean isSafe = ((VaultResponse) model).getAllResourcesSafe();
        int warning = isSafe ? View.GONE : View.VISIBLE;
        warningText.setVisibility(warning);

        BuildingProgress progress = ((VaultResponse) model).getProgress();
        updateUpgradeButton(progress != null, false, progress);
        updateButton(((VaultResponse) model).getUpgrade());
    }

    private void setResourceBars() {
        // Gold has its own capacity, while wood, stone and iron all use the general capacity as
        // their bar maximum.
        int goldCapacity = ((VaultResponse) model).getGoldCapacity();
        int capacity = ((VaultResponse) model).getCapacity();
        int currentGold = ((VaultResponse) model).getCurrentGold();
        int currentWood = ((VaultResponse) model).getCurrentWood();
        int currentStone = ((VaultResponse) model).getCurrentStone();
        int currentIron = ((VaultResponse) model).getCurrentIron();

        setResourceBar(goldBar, R.drawable.gold, goldCapacity, currentGold, getString(R.string.gold));
        setResourceBar(woodBar, R.drawable.wood, capacity, currentWood, getString(R.string.wood));
        setResourceBar(stoneBar, R.drawable.stone, capacity, currentStone, getString(R.string.stone));
        setResourceBar(ironBar, R.drawable.iron, capacity, currentIron, getString(R.string.iron));
    }

    /**
     * Applies the icon, maximum and labelled current amount to one bar. For example, max 1000 and
     * info 250 set the bar to 250 of 1000, with the resource name as its label.
     */
    private void setResourceBar(CustomProgressBarHorizontalWithImage bar, int drawableRes, int max, int info, String descriptionString) {
        bar.setImage(drawableRes);
        bar.setMax(max);
        bar.setProgressWithLabel(info, descriptionString);
    }

    private void setLevel() {
        setTitleCount(((VaultResponse) model).getData().getLevel());
    }

    private void hideDescription() {
        // vault has no description
        descriptionText.setVisibility(View.GONE);
    }

    private void setCapacityRows() {
        String buildingTitle = getTitleText();
        String buildingLevel = ((VaultResponse) model).getData().getHelp();
        String buildingIcon = BuildingImages.getBuildingIcon(((VaultResponse) model).getData());
        buildingInfo.setBuildingImage(this, buildingIcon, buildingTitle, buildingLevel);
        // The rows are cleared so each refresh rebuilds them instead of appending to the previous
        // rows.
        buildingInfo.clearProperties();

        // Both rows show plain values: the general capacity and the gold capacity. These are the
        // same numbers setResourceBars uses as bar maxima.
        buildingInfo.addProperty(R.drawable.capacity, getString(R.string.capacity_resources), String.valueOf((((VaultResponse) model).getCapacity())));
        buildingInfo.addProperty(R.drawable.gold, getString(R.string.capacity_gold), String.valueOf(((VaultResponse) model).getGoldCapacity()));
    }

    public BuildingRequests createBuildingRequests() {
        return new BuildingRequests();
    }

    @Override
    protected void onCenterFooterClick(View v) {
        super.onCenterFooterClick(v);
        // While progress is pending, the click opens a cancel dialog for that progress. Otherwise,
        // the building's key string and upgrade item are sent along with cancelRequested.
        if (hasPendingProgress()) {
            showCancelDialog(((VaultResponse) model).getProgress());
        } else {
            String properties = ((VaultResponse) model).getData().getKeyString();
            BuildingListItem upgrade = ((VaultResponse) model).getUpgrade();
            ((BuildingRequests) controller).openBuildingView(properties, upgrade, cancelRequested);
        }
    }
}
