/*
 * Fills a building detail screen from a model that is always cast to BuildingListItem: header,
 * info panel, property rows, description, unavailable reason, requirements, unlocked-development
 * hints and a footer whose center click finishes the building. setupViews creates a Handler and a
 * runnable wrapping populate. refreshContent then either delays the first populate by 350 ms or
 * calls it at once. updatePropertyRows combines type-specific rows from fillDevelopmentRows with a
 * generic per-property loop, and these methods pass values through the shared fields value,
 * nextLevelModifier, developmentName and iconRes. onDestroyView cancels any pending delayed
 * populate, and reportLoadFailure is silenced once the close_view argument has been seen.
 */
package org.pelrirel.android.seasons.view.building2;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.actions.BuildingActions2;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.TrackerEvents;
import org.pelrirel.api.seasons.model.BuildingData;
import org.pelrirel.api.seasons.model.BuildingListItem;
import org.pelrirel.api.seasons.model.DevelopmentProperty;
import org.pelrirel.api.seasons.model.DevelopmentReportResponse;

/**
 * Every method that reads model casts it to BuildingListItem, so any other model type would fail
 * with a ClassCastException on the first populate or footer click.
 */
public class BuildingDetailFragment extends AbstractBuildingUpgradeView implements View.OnClickListener {

    /**
     * These four fields act as scratch state shared by fillDevelopmentRows and the loop in
     * updatePropertyRows; populate resets value and nextLevelModifier to 0 but leaves
     * developmentName and iconRes as they were.
     */
    private int nextLevelModifier;
    private String developmentName;
    private int value;
    /**
     * iconRes is assigned only inside fillDevelopmentRows; for a type that falls to the default
     * case it keeps the value from an earlier populate, or 0 before any assignment.
     */
    private int iconRes;
    private Handler handler;
    private Runnable refreshRunnable;
    /**
     * Set to true in setupViews and cleared at the end of the first refreshContent, so only that
     * first refresh is delayed.
     */
    private boolean firstLoad;
    private boolean closeView;
    /**
     * Reused across populate calls; it is cleared only when a non-empty development list arrives.
     */
    private List<String> developmentNames = new ArrayList<>();

    @Override
    public BuildingActions2 createController() {
        return createActions();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // The no-argument Handler binds to the Looper of the thread calling setupViews, so the
        // delayed populate runs on that same thread.
        handler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                populate();
            }
        };
        firstLoad = true;
    }

    @Override
    protected void refreshContent() {
        // Input is locked before either branch, so it also stays locked for the whole 350 ms delay
        // on the first load.
        lockInput();

        if (firstLoad) {
            // The requirements list stays hidden until populate makes it visible again at its end.
            requirementsList.setVisibility(View.INVISIBLE);
            // The delayed runnable is removed in onDestroyView, so it cannot run populate after
            // the view has been torn down.
            handler.postDelayed(refreshRunnable, 350);
        } else {
            populate();
        }
        // Cleared after both branches. A second refreshContent arriving within the 350 ms runs
        // populate at once, and the delayed runnable still runs populate again afterwards.
        firstLoad = false;
    }

    private void populate() {
        nextLevelModifier = 0;
        value = 0;
        // Once the close_view argument is seen, closeView stays set for the fragment's life and
        // reportLoadFailure no longer forwards to the parent.
        if (getArguments().containsKey("close_view")) {
            closeView = true;
            // Execution continues after dismissView, so the rest of the views are still filled in
            // this pass.
            dismissView();
        }
        // The header level is one below the data level; for example, data level 3 is passed as 2.
        setHeader(((BuildingListItem) model).getData().getLevel() - 1, resolveBuildingTitle());

        String icon = BuildingImages.getBuildingIcon(((BuildingListItem) model).getData());
        openBuildingInfo(((BuildingListItem) model).getData().getName(), ((BuildingListItem) model).getData().getHelp(), icon);

        // The property rows are cleared and rebuilt here on every populate, so repeated refreshes
        // do not stack rows.
        updatePropertyRows();

        descriptionText.setText(((BuildingListItem) model).getData().getLongDescription());

        showUnavailableReason(((BuildingListItem) model).getAvailable(), ((BuildingListItem) model).getUnavailableReason());

        setRequirements(((BuildingListItem) model).getRequirements(), ((BuildingListItem) model).getAvailable());

        List<DevelopmentReportResponse> developmentList = ((BuildingListItem) model).getUnlockedDevelopments();

        // A null or empty list leaves the construction hints unset. The field list is cleared
        // before the names are added.
        if (developmentList != null && developmentList.size() > 0) {
            developmentNames.clear();
            for (int i = 0; i < developmentList.size(); i++) {
                developmentNames.add(developmentList.get(i).getName());
            }
            setConstructionHints(developmentNames);
        }

        // The footer, and with it the center click that finishes the building, is shown only when
        // the item reports itself as available.
        if (((BuildingListItem) model).getAvailable()) {
            showFooter();
        } else {
            hideFooter();
        }
        // Undoes the INVISIBLE set on the first load; on later loads it is already visible.
        requirementsList.setVisibility(View.VISIBLE);
        onRefresh();
    }

    /**
     * For the twelve military codes the title is a localized string chosen by type, for example
     * "IB2T" gives military_barracks_elite; every other type uses the name from the data.
     */
    private String resolveBuildingTitle() {
        String name = ((BuildingListItem) model).getData().getName();
        String type = ((BuildingListItem) model).getData().getType();

        // isMilitaryType and getMilitaryName list the same twelve codes, so the empty-string
        // default is not reached from this call; adding a code to one list needs the same code in
        // the other.
        return isMilitaryType(type) ? getMilitaryName(type) : name;
    }

    private String getMilitaryName(String type) {
        final String result;
        switch (type) {
            case "AR":
                result = getString(R.string.military_archery);
                break;
            case "ST":
                result = getString(R.string.military_stables);
                break;
            case "SW":
                result = getString(R.string.military_siege_workshop);
                break;
            case "IB":
                result = getString(R.string.military_barracks);
                break;
            case "AR2T":
                result = getString(R.string.military_archery_elite);
                break;
            case "ST2T":
                result = getString(R.string.military_stables_elite);
                break;
            case "SW2T":
                result = getString(R.string.military_siege_workshop_elite);
                break;
            case "IB2T":
                result = getString(R.string.military_barracks_elite);
                break;
            case "AR3T":
                result = getString(R.string.military_archery_veteran);
                break;
            case "ST3T":
                result = getString(R.string.military_stables_veteran);
                break;
            case "SW3T":
                result = getString(R.string.military_siege_workshop_veteran);
                break;
            case "IB3T":
                // This is the only case that trims whitespace from the resolved string.
                result = getString(R.string.military_barracks_veteran).trim();
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    private boolean isMilitaryType(String type) {
        // A null type throws a NullPointerException here, before getMilitaryName is reached.
        return type.equals("AR") || type.equals("AR2T") || type.equals("AR3T")
                || type.equals("IB") || type.equals("IB2T") || type.equals("IB3T")
                || type.equals("ST") || type.equals("ST2T") || type.equals("ST3T")
                || type.equals("SW") || type.equals("SW2T") || type.equals("SW3T");
    }

    @Override
    protected void updatePropertyRows() {
        buildingInfo.clearProperties();

        List<DevelopmentProperty> developmentProperties = ((BuildingListItem) model).getProperties();

        // The list goes to fillDevelopmentRows even when null; the null check below guards only
        // the generic loop, and the per-type cases that index or loop over the list would throw on
        // null.
        fillDevelopmentRows(developmentProperties);

        // The generic loop runs for every type not in skipsPropertyRows: the icon-only types, the
        // towers, GAT, WL and unknown codes. Each row uses the single iconRes chosen by
        // fillDevelopmentRows, so for "BR" every property row shows the beer icon.
        if (!skipsPropertyRows() && developmentProperties != null) {
            for (DevelopmentProperty property : developmentProperties) {
                developmentName = property.getName();
                nextLevelModifier = property.getNextLevelModifier();
                value = property.getValue();
                boolean isPercent = property.getIsPercent();

                addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
            }
        }
    }

    /**
     * Lists every type whose fillDevelopmentRows case adds its own rows, except the four tower
     * codes, so those types are not given a second generic row for each property.
     */
    private boolean skipsPropertyRows() {
        String type = ((BuildingListItem) model).getData().getType();
        return type.equals("TS") || type.equals("GR") ||
                type.equals("SC") || type.equals("CL") ||
                type.equals("AR") || type.equals("ST") ||
                type.equals("SW") || type.equals("IB") ||
                type.equals("AR2T") || type.equals("ST2T") ||
                type.equals("SW2T") || type.equals("IB2T") ||
                type.equals("AR3T") || type.equals("ST3T") ||
                type.equals("SW3T") || type.equals("IB3T") ||
                type.equals("VA") || type.equals("HL") || type.equals("AY") || type.equals("WM") || type.equals("AM") ||
                type.equals("MOA");
    }

    /**
     * Plays two roles by type: for TP, RD, BR, IM, SQ, BG, LC, NH, CC, GAT and WL it only picks
     * the icon that the generic loop in updatePropertyRows uses; for the other listed types it
     * adds the rows itself.
     */
    private void fillDevelopmentRows(List<DevelopmentProperty> developmentProperties) {
        switch (((BuildingListItem) model).getData().getType()) {
            case "TP":
                iconRes = R.drawable.cart;
                break;
            case "RD":
                iconRes = R.drawable.capacity;
                break;
            case "BR":
                iconRes = R.drawable.beer;
                break;
            case "IM":
            case "SQ":
            case "BG":
            case "LC":
                iconRes = R.drawable.population;
                break;
            case "NH":
            case "CC":
                iconRes = R.drawable.houses;
                break;
            case "TWRN":
            case "TWRE":
            case "TWRS":
            case "TWRW":
                // Only the first property feeds the garrison row; an empty list throws
                // IndexOutOfBoundsException.
                DevelopmentProperty improvementProperty = developmentProperties.get(0);

                developmentName = getString(R.string.tower_garrison) + ":";
                nextLevelModifier = improvementProperty.getNextLevelModifier();
                value = improvementProperty.getValue();
                iconRes = R.drawable.soldier_blue;

                // Dividing by 3d forces floating-point division before rounding up, for example
                // value 10 becomes ceil(3.33) = 4 and modifier 5 becomes 2; integer division would
                // have floored 10 to 3.
                value = (int) Math.ceil(value / 3d);
                nextLevelModifier = (int) Math.ceil(nextLevelModifier / 3d);
                addPropertyRow(iconRes, developmentName, value, nextLevelModifier, false);


                // After the garrison row, iconRes is left on the wall icon, but towers are not in
                // skipsPropertyRows, so every property is then added again by updatePropertyRows's
                // loop with this icon, including the first one.
                iconRes = R.drawable.wall_plus;
                break;
            case "GR":
                // Icons are set for indexes 0 and 1 only; any later property keeps the index-1
                // icon because iconRes is not changed again. The SC, CL and military loops follow
                // the same pattern.
                for (int i = 0; i < developmentProperties.size(); i++) {
                    developmentName = developmentProperties.get(i).getName();
                    nextLevelModifier = developmentProperties.get(i).getNextLevelModifier();
                    value = developmentProperties.get(i).getValue();
                    if (i == 0) {
                        iconRes = R.drawable.capacity;
                    } else if (i == 1) {
                        iconRes = R.drawable.grain_harvest;
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "SC":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    developmentName = developmentProperties.get(i).getName();
                    nextLevelModifier = developmentProperties.get(i).getNextLevelModifier();
                    value = developmentProperties.get(i).getValue();
                    if (i == 0) {
                        iconRes = R.drawable.education;
                    } else if (i == 1) {
                        iconRes = R.drawable.time;
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "TS":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    developmentName = developmentProperties.get(i).getName();
                    nextLevelModifier = developmentProperties.get(i).getNextLevelModifier();
                    value = developmentProperties.get(i).getValue();
                    // The server-provided name is replaced: index 0 is labelled small happiness
                    // and every later index is labelled grand happiness, all with the same icon.
                    if (i == 0) {
                        iconRes = R.drawable.happiness;
                        developmentName = getString(R.string.upgrade_happiness_small);
                    } else {
                        iconRes = R.drawable.happiness;
                        developmentName = getString(R.string.upgrade_happiness_grand);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "CL":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = developmentProperty.getName();
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        iconRes = R.drawable.healthcare;
                    } else if (i == 1) {
                        iconRes = R.drawable.health;
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "GAT":
            case "WL":
                iconRes = R.drawable.wall_plus;
                break;
            case "AR":
            case "ST":
            case "SW":
            case "IB":
            case "AR2T":
            case "ST2T":
            case "SW2T":
            case "IB2T":
            case "AR3T":
            case "ST3T":
            case "SW3T":
            case "IB3T":
                // All twelve military codes share this loop: soldier icon for the first property,
                // gold for the second and later ones.
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = developmentProperty.getName();
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        iconRes = R.drawable.soldier_blue;
                    } else if (i == 1) {
                        iconRes = R.drawable.gold;
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "VA":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    // The name is reset to empty on each pass, so a property at index 2 or beyond
                    // gets an empty label and the gold icon left from index 1.
                    developmentName = "";
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        iconRes = R.drawable.capacity;
                        developmentName = getString(R.string.capacity_resources);
                    } else if (i == 1) {
                        iconRes = R.drawable.gold;
                        developmentName = getString(R.string.capacity_gold);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "HL":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = "";
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        iconRes = R.drawable.hunters;
                        developmentName = getString(R.string.hunters);
                    } else if (i == 1) {
                        iconRes = R.drawable.leather;
                        developmentName = getString(R.string.capacity_leather);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "AY":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = "";
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    // Only the first property gets a label; later ones show an empty name with the
                    // capacity icon.
                    if (i == 0) {
                        iconRes = R.drawable.capacity;
                        developmentName = getString(R.string.capacity_resources);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "WM":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = "";
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        // Same handling as AM below: only the first property is labelled, with the
                        // production capacity text.
                        iconRes = R.drawable.progress;
                        developmentName = getString(R.string.production_capacity);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "AM":
                for (int i = 0; i < developmentProperties.size(); i++) {
                    DevelopmentProperty developmentProperty = developmentProperties.get(i);
                    developmentName = "";
                    nextLevelModifier = developmentProperty.getNextLevelModifier();
                    value = developmentProperty.getValue();
                    if (i == 0) {
                        iconRes = R.drawable.progress;
                        developmentName = getString(R.string.production_capacity);
                    }
                    boolean isPercent = developmentProperties.get(i).getIsPercent();
                    addPropertyRow(iconRes, developmentName, value, nextLevelModifier, isPercent);
                }
                break;
            case "MOA":
                // Uses only the first property and always marks the row as a percent; for example
                // value 4 and modifier 1 are shown as 20 and "+ 5". An empty list throws here.
                DevelopmentProperty developmentProperty = developmentProperties.get(0);
                developmentName = developmentProperty.getName();
                value = developmentProperty.getValue();
                // The next-level bonus is scaled by 5 as well, so both numbers in this row use one
                // scale.
                value *= 5;
                nextLevelModifier = developmentProperty.getNextLevelModifier() * 5;
                iconRes = R.drawable.defence;
                addPropertyRow(iconRes, developmentName, value, nextLevelModifier, true);
                break;
            // Unknown types leave iconRes unchanged, so their generic rows reuse whatever icon was
            // set earlier.
            default:
                break;
        }
    }

    /**
     * The value is shown as plain digits and the modifier as "+ " followed by its digits, so 7
     * gives "+ 7" and -2 gives "+ -2". Every row uses the positive text color whatever the
     * modifier's sign.
     */
    private void addPropertyRow(int icon, String name, int value, int modifier, boolean isPercent) {
        String currentValueText = String.valueOf(value);
        String modifierText = String.format("+ %s", String.valueOf(modifier));
        final int color = resolveColor(R.color.TextColorPositive);
        buildingInfo.addPropertyWithValueColor(icon, name, currentValueText, modifierText, color,
                false, isPercent);
    }

    @Override
    protected void setHeader(int level, String title) {
        BuildingUtils.setLevelArrowText(titleView, title, level);
    }

    /**
     * Returns a new BuildingActions2 on each call; createController calls it to obtain the
     * controller.
     */
    public BuildingActions2 createActions() {
        return new BuildingActions2();
    }

    @Override
    public void onCenterFooterClick(View view) {
        // The base click handling runs first, then tracking, then the finish call.
        super.onClick(view);
        // Bundle.getString returns null when the building_key argument is absent, and that null is
        // passed on to finishBuilding.
        String key = getArguments().getString("building_key");

        BuildingData data = ((BuildingListItem) model).getData();

        // The hosting activity must be a DispatcherActivity; otherwise this cast throws before
        // finishBuilding is called.
        TrackerEvents.trackBuilding(((DispatcherActivity) getActivity()).getTrackerService(),
                data.getType(), data.getLevel());

        ((BuildingActions2) controller).finishBuilding(getClass().getCanonicalName(), key, (BuildingListItem) model);
    }

    @Override
    public boolean hasSlideTransition() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before setupViews assigned the handler and
        // runnable.
        if ((handler != null) && (refreshRunnable != null)) {
            // Dropping the pending callback stops a delayed populate from touching views that no
            // longer exist.
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void reportLoadFailure() {
        // Once populate has seen close_view, load failures are not passed up to the base class.
        if (!closeView) {
            super.reportLoadFailure();
        }
    }
}
