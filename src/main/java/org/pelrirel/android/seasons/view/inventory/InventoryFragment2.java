/*
 * Shows one inventory tab as an expandable list of item groups and handles the "use" button on
 * each row. refreshContent reads the tab index from the arguments and builds header strings, each
 * mapped to its rows, from the ItemsResponse model. The rows come from either owned or activated
 * items, filtered by category. It then expands every group and shows the empty text when no group
 * has rows. onClick reads the item's data from the button's tags, and confirmUse either sends the
 * use request at once or first asks through a toast or a confirmation dialog. Each accepted path
 * ends in loadItems on the InventoryActions controller built by createController.
 */
package org.pelrirel.android.seasons.view.inventory;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.custom.widget.NonScrollableExpandableLayout;
import org.pelrirel.android.seasons.dialog.BaseDialog;
import org.pelrirel.android.seasons.dialog.CommonDialog;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.actions.InventoryActions;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.TabViewLayout;
import org.pelrirel.api.seasons.model.AccountResourcesResponse;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;

public class InventoryFragment2 extends TabViewLayout {
    /**
     * Expandable list that receives the groups built in refreshContent; bound in setupViews.
     */
    private NonScrollableExpandableLayout itemList;
    /**
     * Shown instead of the list when refreshContent produces zero groups; its text depends on the
     * tab.
     */
    private TextView emptyText;

    public InventoryActions createInventoryActions() {
        return new InventoryActions();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_market;
    }

    @Override
    public boolean isSubviewOpen() {
        return true;
    }

    @Override
    protected void setupViews(View view) {
        // refreshContent dereferences both fields, so they must be bound here before any refresh.
        itemList = (NonScrollableExpandableLayout) view.findViewById(R.id.list);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.button) {
            // Every tag is unboxed from Integer or Boolean, so a button missing any of the five
            // tags throws a NullPointerException here.
            int type = (Integer) view.getTag(R.id.item_type);
            int effect = (Integer) view.getTag(R.id.item_effect);
            int quantity = (Integer) view.getTag(R.id.item_quantity);
            confirmUse((Integer) view.getTag(R.id.item_category), type, effect, (Boolean) view.getTag(R.id.item_can_use), quantity);
        }
    }

    private void confirmUse(int category, final int itemType, final int effect, boolean canUse, final int quantity) {
        // A troop item flagged as not usable only gets a toast naming the troop type and
        // re-enabled input; no request is sent.
        if (!canUse && ItemHelper.isTroopItem(itemType)) {
            showToastText(getString(R.string.use_rank_item_confirmation,
                    ItemHelper.getTroopName(getContext(), itemType)));
            enableInput();
            return;
        }
        // Categories other than 2–6 (for example 1) skip both checks and go straight to the
        // request below.
        switch (category) {
            case 2:
            case 3:
            case 4:
                // Ask first when an active item of the same type has a different effect
                List<ItemResponse> activatedItems = ((ItemsResponse) model).getActivatedItems();
                if (activatedItems != null && !activatedItems.isEmpty()) {
                    // Only the first activated item with a matching type is checked: if its effect
                    // equals the new one the loop breaks and the request is sent without asking.
                    // For example, active type 7 with effect 2 and a new type 7 with effect 3
                    // opens the dialog.
                    int i = 0;
                    while (true) {
                        if (i >= activatedItems.size()) {
                            break;
                        }
                        ItemResponse item = activatedItems.get(i);
                        if (item.getType().intValue() == itemType) {
                            if (item.getEffect().intValue() != effect) {
                                confirmUseItem(itemType, effect, quantity);
                                return;
                            }
                            break;
                        } else i++;
                    }
                }
                break;
            case 5:
            case 6:
                // The amount added is effect times quantity. For example, capacity 10000, stored
                // 8000, effect 1000 and quantity 3 give 10000 − 8000 − 3000 = −1000, so the dialog
                // opens with an excess of 1000.
                int exceedingResources = getRemainingResources(itemType, effect * quantity);
                if (exceedingResources < 0) {
                    confirmExceedingResources(itemType, effect, quantity, exceedingResources);
                    return;
                }
                break;
        }

        ((InventoryActions) controller).loadItems(itemType, effect, quantity);
    }

    /**
     * Builds a message from the resource name and the excess, sends the request only on the
     * positive button, and does nothing on "no".
     */
    private void confirmExceedingResources(final int itemType, final int effect,
                                           final int quantity, int exceedingResources) {
        String localizedName = ItemHelper.getResourceName(getContext(), itemType);
        final String excess = getString(R.string.resource_item_usage_confirmation,
                localizedName,
                String.format("%s %s",
                        NumberFormatter.formatGrouped(-exceedingResources),
                        localizedName));
        CommonDialog.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
                getString(R.string.cancel_build_dialog_title),
                excess, getString(R.string.yes), null,
                getString(R.string.no), new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle arguments, int which) {
                        if (which == Dialog.BUTTON_POSITIVE) {
                            ((InventoryActions) controller).loadItems(itemType, effect, quantity);
                        }
                    }
                }).show(getChildFragmentManager(), "confirm_exceeding_res");
    }

    // Free storage left for the item's resource after adding resAmount; negative when it overflows
    private int getRemainingResources(int type, int resAmount) {
        // Beer and leather stock come from the account resources, while the other resources'
        // current amounts are read from the session ValueStore.
        AccountResourcesResponse rs = getDialogFragment().getAccountResources();
        ValueStore valueStore = getSessionInfo();
        int remaining = 0;

        // Each case pairs a base type with a second id (3 with 56, 4 with 53, and so on) that
        // ItemHelper maps to the same name. Both ids therefore share one capacity check. A type
        // with no case, such as 25, keeps remaining at 0, which is not negative, so no dialog
        // opens.
        switch (type) {
            case 1:
            case 68:
                remaining = rs.getGranaryCapacity().intValue() - rs.getBeer().intValue()
                        - resAmount;
                break;
            case 3:
            case 56:
                remaining = rs.getGoldCapacity().intValue() - valueStore
                        .getValueThree() - resAmount;
                break;
            case 4:
            case 53:
                remaining = rs.getResourceDepotCapacity().intValue() - valueStore
                        .getValueFour() - resAmount;
                break;
            case 5:
            case 54:
                remaining = rs.getResourceDepotCapacity().intValue() - valueStore
                        .getValueFive() - resAmount;
                break;
            case 6:
            case 55:
                remaining = rs.getResourceDepotCapacity().intValue() - valueStore
                        .getValueSix() - resAmount;
                break;
            case 7:
            case 63:
                remaining = rs.getGranaryCapacity().intValue() - valueStore
                        .getValueSeven() - resAmount;
                break;
            case 8:
            case 64:
                remaining = rs.getGranaryCapacity().intValue() - valueStore
                        .getValueEight() - resAmount;
                break;
            case 9:
            case 65:
                remaining = rs.getGranaryCapacity().intValue() - valueStore
                        .getValueNine() - resAmount;
                break;
            case 13:
            case 66:
                remaining = rs.getGranaryCapacity().intValue() - valueStore
                        .getValueThirteen() - resAmount;
                break;
            case 22:
            case 67:
                remaining = rs.getGranaryCapacity().intValue() - valueStore
                        .getValueTwentyTwo() - resAmount;
                break;
            case 14:
            case 70:
                remaining = rs.getLeatherCapacity().intValue() - rs.getLeather().intValue()
                        - resAmount;
                break;
        }
        return remaining;
    }

    /**
     * Generic confirmation used when an item of the same type is already active with a different
     * effect; "yes" sends the same request as the direct path.
     */
    private void confirmUseItem(final int itemType, final int effect, final int quantity) {
        CommonDialog.newInstance(BaseDialog.DialogType.SIMPLE_CONFIRMATION_DIALOG,
                getString(R.string.cancel_build_dialog_title),
                getString(R.string.use_item_question), getString(R.string.yes), null,
                getString(R.string.no), new CommonDialog.ButtonListener() {
                    @Override
                    public void onButtonClick(CommonDialog dialog, Bundle arguments, int which) {
                        if (which == Dialog.BUTTON_POSITIVE) {
                            ((InventoryActions) controller).loadItems(itemType, effect, quantity);
                        }
                    }
                }).show(getChildFragmentManager(), "use_item");
    }

    @Override
    protected void refreshContent() {
        // Tabs 0, 1 and 3 read owned items and tab 2 reads activated items. Any other value adds
        // no sections, so the empty text is shown unchanged.
        int currentTab = getArguments().getInt("current_tab");
        // Runs before the list is built so the expiry toast appears once per flag; the flag is
        // cleared afterwards.
        showExpiredNotice();
        List<String> groups = new ArrayList<String>();
        HashMap<String, List<InventoryItem>> children = new HashMap<String, List<InventoryItem>>();

        if (currentTab == 0) {
            addItemSection(groups, children, false, 1,
                    R.string.boost_time_reduction);
            addItemSection(groups, children, false, 3,
                    R.string.boost_resource_production);
            addItemSection(groups, children, false, 2,
                    R.string.boost_food_production);

            emptyText.setText(R.string.empty_items_list);
        } else if (currentTab == 1) {
            addItemSection(groups, children, false, 4,
                    R.string.boost_military);

            emptyText.setText(R.string.empty_items_list);
        } else if (currentTab == 2) {
            addItemSection(groups, children, true, 1,
                    R.string.boost_time_reduction);
            addItemSection(groups, children, true, 3,
                    R.string.boost_resource_production);
            addItemSection(groups, children, true, 2,
                    R.string.boost_food_production);
            addItemSection(groups, children, true, 4,
                    R.string.boost_military);

            emptyText.setText(R.string.empty_active_items_list);
        } else if (currentTab == 3) {
            addItemSection(groups, children, false, 5,
                    R.string.boost_resource_production);
            addItemSection(groups, children, false, 6,
                    R.string.boost_food_production);

            emptyText.setText(R.string.empty_items_list);
        }

        // Groups and children stay in step because addItemSection adds a header only together with
        // its rows.
        InventoryGroupAdapter adapter = new InventoryGroupAdapter(getContext(), groups, children);
        itemList.setAdapter(adapter);
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            itemList.expandGroup(i, false);
        }

        // Zero groups means every section for this tab had no matching items or the source list
        // was null.
        if (groupCount == 0) {
            itemList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            itemList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Treats a null flag as false, and resets the flag on the model so later refreshes do not
     * repeat the toast.
     */
    private void showExpiredNotice() {
        if (((ItemsResponse) model).getHasItemExpired() != null && ((ItemsResponse) model)
                .getHasItemExpired()) {
            showToast(R.string.item_expired_message);
            ((ItemsResponse) model).setHasItemExpired(false);
        }
    }

    /**
     * The header string is also the key into children, so the headers added within one tab must be
     * distinct or a later section overwrites an earlier one. Each tab branch above uses distinct
     * headers. A null source list or a category with no matching items adds nothing.
     */
    private void addItemSection(List<String> groups,
                                HashMap<String, List<InventoryItem>> children, boolean filterByActive,
                                int category, int header) {
        List<ItemResponse> fullList;
        if (filterByActive) {
            fullList = ((ItemsResponse) model).getActivatedItems();
        } else {
            fullList = ((ItemsResponse) model).getItems();
        }

        if (fullList != null) {
            List<InventoryItem> rows = new ArrayList<>();
            for (ItemResponse item : fullList) {
                if (item.getCategory() == category) {
                    rows.add(new InventoryItem(getContext(), item, this));
                }
            }
            if (!rows.isEmpty()) {
                groups.add(getString(header));
                // Keys the rows by the header just appended, which is the last element of groups.
                children.put(groups.get(groups.size() - 1), rows);
            }
        }
    }

    @Override
    public RequestHost createController() {
        return createInventoryActions();
    }
}
