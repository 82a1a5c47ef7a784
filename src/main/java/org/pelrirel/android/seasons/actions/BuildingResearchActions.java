/*
 * Requests for the boost screens of buildings, research and military units, plus the confirm and
 * shop actions around them. Each public method starts an AsyncRequest whose fetchResponse makes
 * one or two server calls and returns a RequestResult naming the fragment to show. The three add
 * methods buy an item and, only on a confirmed buy, insert it into the caller's model list through
 * insertSortedItem, then return that same model object instead of refetching. Several calls post
 * their raw response through BundleEventDispatcher before the result is built.
 */
package org.pelrirel.android.seasons.actions;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;
import org.pelrirel.android.seasons.view.boost.BuildingBoostFragment;
import org.pelrirel.android.seasons.view.boost.MilitaryBoostFragment;
import org.pelrirel.android.seasons.view.boost.ResearchBoostFragment;
import org.pelrirel.android.seasons.view.market.BoosterFragment;
import org.pelrirel.android.seasons.view.endturn.BundleEventDispatcher;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.pelrirel.api.seasons.model.BuildingProgress;
import org.pelrirel.api.seasons.model.ItemResponse;
import org.pelrirel.api.seasons.model.ItemsResponse;
import org.pelrirel.api.seasons.model.MilitaryBoostResponse;
import org.pelrirel.api.seasons.model.ResearchBuildingResponse;
import org.pelrirel.api.seasons.model.ResearchProgress;
import org.pelrirel.api.seasons.model.ResearchResponse;

public class BuildingResearchActions extends BaseRequestHandler {
    /**
     * Finishes the item identified by code at once, then returns the caller's data unchanged under
     * the caller's className, so the result can go to whichever view asked.
     */
    public void confirmAction(final String className, final GenericJson data, final String code) {
        final Bundle args = new Bundle();
        new AsyncRequest<GenericJson>(callbacks) {
            @Override
            protected RequestResult<GenericJson> fetchResponse(Bundle bundle) throws IOException {
                ApiResponseBoolean response = getApi().getVillage().newInstantFinish(BuildingResearchActions.this.getSessionKey(), code).execute();
                BundleEventDispatcher.postEvent(response);
                // close_view is added only for a non-null, successful response; on failure the
                // args bundle is returned empty.
                if (response != null && response.getSuccess()) {
                    args.putBoolean("close_view", true);
                }
                return new RequestResult<GenericJson>(className, data, args);
            }
        }.executeWithBundle(null, false);
    }


    /**
     * Requests the building boost details for one building on one land and routes them to the
     * building boost fragment with the caller's args.
     */
    public void showBuildingProgress(final String buildingKey,
                                     final int land, final int building, final Bundle args) {
        new AsyncRequest<BuildingProgress>(callbacks) {
            @Override
            protected RequestResult<BuildingProgress> fetchResponse(Bundle bundle) throws IOException {
                BuildingProgress response = getApi().getAccount().useBuildingReduceTurnItem(BuildingResearchActions.this.getSessionKey(), buildingKey,
                        building, land).execute();
                // A null response adds close_view to the caller's own bundle, so args must be
                // non-null in that case; a non-null response leaves args untouched.
                if (response == null) {
                    args.putBoolean("close_view", true);
                }
                return new RequestResult<BuildingProgress>(BuildingBoostFragment.class.getCanonicalName(), response, args);
            }
        }.executeWithBundle(null, false);
    }

    public void showBuildingQueue(final String buildingKey) {
        new AsyncRequest<BuildingProgress>(callbacks) {
            @Override
            protected RequestResult<BuildingProgress> fetchResponse(Bundle bundle) throws IOException {
                // Building and land are sent as 0 and 0, unlike showBuildingProgress, and the
                // result carries the bundle fetchResponse receives rather than a caller bundle.
                BuildingProgress response = getApi().getAccount().useBuildingReduceTurnItem(BuildingResearchActions.this.getSessionKey(), buildingKey,
                        0, 0).execute();
                return new RequestResult<BuildingProgress>(BuildingBoostFragment.class.getCanonicalName(), response, bundle);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Buys item through buyItems and, if the buy succeeds, adds it to mBuildingProgress's time
     * reduce list; the model is returned whether or not the buy succeeded.
     */
    public void addBuildingItem(final BuildingProgress mBuildingProgress, final ItemResponse item, final int itemId) {
        new AsyncRequest<BuildingProgress>(callbacks) {
            @Override
            protected RequestResult<BuildingProgress> fetchResponse(Bundle bundle) throws IOException {
                // Effect and type come from the item itself; itemId is sent as the second argument
                // and is also used below as the inserted item's quantity.
                ApiResponseBoolean response = getApi().getAccount().buyItems(BuildingResearchActions.this.getSessionKey(), item.getEffect(),
                        itemId, item.getType()).execute();
                BundleEventDispatcher.postEvent(response);
                // The local list gets the bought item once the server confirms the buy, so the
                // screen shows it without a second fetch.
                if (response != null && response.getSuccess()) {
                    List<ItemResponse> list = insertSortedItem(mBuildingProgress.getTimeReduceItems(), item, itemId);
                    mBuildingProgress.setTimeReduceItems(list);
                }
                // The caller's model object is returned, not a new server response, so a failed
                // buy shows the list as it was.
                return new RequestResult<BuildingProgress>(BuildingBoostFragment.class.getCanonicalName(), mBuildingProgress, bundle);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Inserts item before the first entry whose effect compares greater, keeping the list ordered
     * by effect if it already was. Example: if effects compare like 10, 20, 30 and the new item's
     * effect is 20, the loop passes index 0 (10) and 1 (20, not less) and stops at 2 (30), so the
     * item goes in at index 2, after the existing 20. Equal effects therefore keep buying order.
     */
    private List<ItemResponse> insertSortedItem(List<ItemResponse> items, ItemResponse item, int count) {
        // The item passed in is changed in place before insertion; count is whatever the caller
        // passes, which the add methods take from itemId.
        item.setQuantity(count);
        if (items != null) {
            // Starting at size means an item whose effect is not less than any entry is appended
            // at the end.
            int index = items.size();
            for (int i = 0; i < items.size(); i++) {
                ItemResponse next = items.get(i);
                if (item.getEffect().compareTo(next.getEffect()) < 0) {
                    index = i;
                    break;
                }
            }
            // The list is changed in place, so it must be modifiable, and the same list object is
            // returned.
            items.add(index, item);
            return items;
        } else {
            // A null list yields a new list holding only the item, which the callers store back on
            // their model.
            items = new ArrayList<ItemResponse>();
            items.add(item);
            return items;
        }
    }

    /**
     * Research counterpart of showBuildingProgress: same call shape with research items, and the
     * same close_view rule on a null response.
     */
    public void showResearchProgress(final String researchKey,
                                     final int land, final int building, final Bundle args) {
        new AsyncRequest<ResearchProgress>(callbacks) {
            @Override
            protected RequestResult<ResearchProgress> fetchResponse(Bundle bundle) throws IOException {
                ResearchProgress response = getApi().getAccount().useResearchReduceTurnItem(BuildingResearchActions.this.getSessionKey(), researchKey,
                        building, land).execute();
                // As with buildings, args must be non-null here or this line throws.
                if (response == null) {
                    args.putBoolean("close_view", true);
                }
                return new RequestResult<ResearchProgress>(ResearchBoostFragment.class.getCanonicalName(),
                        response, args);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Finishes a research at once and routes only its research in progress part to the research
     * boost fragment.
     */
    public void showResearchBuilding(final String researchKey, final String buildingKey) {
        final Bundle args = new Bundle();
        new AsyncRequest<ResearchResponse>(callbacks) {
            @Override
            protected RequestResult<ResearchResponse> fetchResponse(Bundle bundle) throws IOException {
                ResearchBuildingResponse response = getApi().getResearch().instantFinishResearch(BuildingResearchActions.this.getSessionKey(), researchKey,
                        buildingKey).execute();
                // The whole response is posted before getResearchInProgress is read; a null
                // response would throw on the next line, after posting.
                BundleEventDispatcher.postEvent(response);
                // The result uses the bundle fetchResponse receives; the new empty args bundle is
                // what is passed to executeWithBundle.
                return new RequestResult<ResearchResponse>(ResearchBoostFragment.class.getCanonicalName(),
                        response.getResearchInProgress(), bundle);
            }
        }.executeWithBundle(args, false);
    }

    public void showResearchQueue(final String buildingKey) {
        new AsyncRequest<ResearchProgress>(callbacks) {
            @Override
            protected RequestResult<ResearchProgress> fetchResponse(Bundle bundle) throws IOException {
                // As in showBuildingQueue, building and land are sent as 0 and 0.
                ResearchProgress response = getApi().getAccount().useResearchReduceTurnItem(BuildingResearchActions.this.getSessionKey(), buildingKey,
                        0, 0).execute();
                return new RequestResult<ResearchProgress>(ResearchBoostFragment.class.getCanonicalName(),
                        response, bundle);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Research counterpart of addBuildingItem: on a successful buy the item is inserted into
     * mResearchProgress's time reduce list, and the same model is returned either way.
     */
    public void addResearchItem(final ResearchProgress mResearchProgress, final ItemResponse item, final int itemId) {
        new AsyncRequest<ResearchProgress>(callbacks) {
            @Override
            protected RequestResult<ResearchProgress> fetchResponse(Bundle bundle) throws IOException {
                ApiResponseBoolean response = getApi().getAccount().buyItems(BuildingResearchActions.this.getSessionKey(), item.getEffect(),
                        itemId, item.getType()).execute();
                BundleEventDispatcher.postEvent(response);
                if (response != null && response.getSuccess()) {
                    List<ItemResponse> list = insertSortedItem(mResearchProgress.getTimeReduceItems(), item, itemId);
                    mResearchProgress.setTimeReduceItems(list);
                }
                return new RequestResult<ResearchProgress>(ResearchBoostFragment.class.getCanonicalName(), mResearchProgress, bundle);
            }
        }.executeWithBundle(null, false);
    }


    /**
     * Calls useItem with a fixed first argument of 1 for the given land and building; the items
     * response is only posted as an event, and the caller's milBoost is returned as it came in.
     */
    public void showBoostItems(final MilitaryBoostResponse milBoost, final int building,
                               final int land) {
        new AsyncRequest<MilitaryBoostResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryBoostResponse> fetchResponse(Bundle bundle) throws IOException {
                ItemsResponse items = getApi().getAccount().useItem(BuildingResearchActions.this.getSessionKey(), 1, land, building).execute();
                BundleEventDispatcher.postEvent(items);
                return new RequestResult<MilitaryBoostResponse>(MilitaryBoostFragment.class.getCanonicalName(), milBoost);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Fetches the military boost state for one unit type and routes it to the military boost
     * fragment with no arguments.
     */
    public void showMilitaryBoost(final String unitType) {
        new AsyncRequest<MilitaryBoostResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryBoostResponse> fetchResponse(Bundle bundle) throws IOException {
                MilitaryBoostResponse response = getApi().getMilitary().militaryBoost(BuildingResearchActions.this.getSessionKey(), unitType).execute();
                return new RequestResult<MilitaryBoostResponse>(MilitaryBoostFragment.class.getCanonicalName(), response);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Same local update as addBuildingItem, on a confirmed buy, applied to the military boost item list.
     */
    public void addBoostItem(final MilitaryBoostResponse mMilBoost,
                             final ItemResponse item, final int itemId) {
        new AsyncRequest<MilitaryBoostResponse>(callbacks) {
            @Override
            protected RequestResult<MilitaryBoostResponse> fetchResponse(Bundle bundle) throws IOException {
                ApiResponseBoolean response = getApi().getAccount().buyItems(BuildingResearchActions.this.getSessionKey(), item.getEffect(),
                        itemId, item.getType()).execute();
                BundleEventDispatcher.postEvent(response);
                if (response != null && response.getSuccess()) {
                    // The military list is kept in the same effect order by insertSortedItem, with
                    // quantity set from itemId.
                    List<ItemResponse> list = insertSortedItem(mMilBoost.getBoostMilitaryItems(), item, itemId);
                    mMilBoost.setBoostMilitaryItems(list);
                }
                return new RequestResult<MilitaryBoostResponse>(MilitaryBoostFragment.class
                        .getCanonicalName(), mMilBoost, bundle);
            }
        }.executeWithBundle(null, false);
    }

    /**
     * Opens the booster shop on a given tab. TAB and current_tab both receive index, and
     * is_from_booster_view marks where the screen was opened from.
     */
    public void showBoosterTabs(final int index) {
        Bundle args = new Bundle();
        args.putInt("TAB", index);
        args.putInt("current_tab", index);
        args.putBoolean("is_from_booster_view", true);
        // The tab arguments travel only in this ViewRequest; the result built below uses the
        // two-argument constructor and carries none of them.
        ViewRequest viewRequest = new ViewRequest(BoosterFragment.class.getCanonicalName(), args);
        new AsyncRequest<ItemsResponse>(callbacks) {
            @Override
            protected RequestResult<ItemsResponse> fetchResponse(Bundle bundle) throws IOException {
                ItemsResponse response = getApi().getAccount().getShop(BuildingResearchActions.this.getSessionKey()).execute();
                return new RequestResult<ItemsResponse>(BoosterFragment.class.getCanonicalName(), response);
            }
        }.executeWithAction(viewRequest, false);
    }
}
