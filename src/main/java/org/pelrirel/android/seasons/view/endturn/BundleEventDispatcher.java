/*
 * Pulls the resources, buildings and village booster entries out of a GenericJson response and
 * posts each as an event on the default EventBus: resources first, then buildings, then booster.
 * Before its event is posted, the resource entry is also written into the process-wide ValueStore.
 * applyAccountResources fills the same ValueStore keys from a different response type and posts
 * nothing.
 */
package org.pelrirel.android.seasons.view.endturn;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.view.endturn.events.AccountBuildingsHolder;
import org.pelrirel.android.seasons.view.endturn.events.BoosterEvent;
import org.pelrirel.android.seasons.view.endturn.events.VillageDataHolder;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.AccountResourcesResponse;
import org.pelrirel.api.seasons.model.ResourcesResponse;
import org.pelrirel.api.seasons.model.VillageBoosterResponse;

/**
 * Takes resources, buildings and booster entries out of a GenericJson map and posts each as an event on
 * the default EventBus. Each entry is cleared from the map once taken, so dispatching the same map
 * again posts nothing for it.
 */
public final class BundleEventDispatcher {

    private static BundleEventDispatcher sInstance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static BundleEventDispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new BundleEventDispatcher();
        }
        return sInstance;
    }

    /**
     * Static entry point that forwards to postEvents on the shared instance. A null map is
     * accepted: each take method then returns null and nothing is posted.
     */
    public static void dispatchBundle(GenericJson baseModel) {
        getInstance().postEvents(baseModel);
    }

    /**
     * The name callers across the code use for dispatchBundle.
     */
    public static void postEvent(GenericJson baseModel) {
        dispatchBundle(baseModel);
    }

    /**
     * The order of these three calls sets the order in which the events are posted. Each step
     * reads and clears only its own key, so no step depends on another.
     */
    public void postEvents(GenericJson baseModel) {
        postResources(baseModel);
        postBuildings(baseModel);
        postBooster(baseModel);
    }

    private void postBuildings(GenericJson baseModel) {
        List<AccountBuildingResponse> buildings = takeBuildings(baseModel);
        if (buildings != null) {
            consume(buildings);
            postEvent(new AccountBuildingsHolder(buildings));
        }
    }

    private void postBooster(GenericJson baseModel) {
        VillageBoosterResponse booster = takeBooster(baseModel);
        if (booster != null) {
            consume(booster);
            postEvent(new BoosterEvent(booster));
        }
    }

    /**
     * The totals are written to ValueStore before the event is posted, so the store already holds
     * the new values when the event goes out.
     */
    private void postResources(GenericJson baseModel) {
        ResourcesResponse resourcesResponse = takeResources(baseModel);
        if (resourcesResponse != null) {
            ValueStore valueStore = toResourceTotals(resourcesResponse);
            consume(resourcesResponse);
            postEvent(new VillageDataHolder(valueStore));
        }
    }

    private void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    private void consume(Object object) {
        //NOOP
    }

    /**
     * Only a value that is a ResourcesResponse is taken. Any other value, including null, stays in
     * the map and the method returns null. The key is cleared before returning, so the same
     * resources are not posted twice.
     */
    private static ResourcesResponse takeResources(GenericJson baseModel) {
        if (baseModel != null && baseModel.containsKey("resources")) {
            Object object = baseModel.get("resources");
            if (object instanceof ResourcesResponse) {
                baseModel.set("resources", null);
                return (ResourcesResponse) object;
            }
        }
        return null;
    }

    /**
     * Unlike takeResources, this takes and clears any non-null value. The cast checks only that it
     * is a List, not the type of its elements.
     */
    private static List<AccountBuildingResponse> takeBuildings(GenericJson baseModel) {
        if (baseModel != null && baseModel.containsKey("buildings")) {
            Object object = baseModel.get("buildings");
            if (object != null) {
                baseModel.set("buildings", null);
                return (List<AccountBuildingResponse>) object;
            }
        }
        return null;
    }

    /**
     * The key is cleared before the cast on return. A value that is not a VillageBoosterResponse
     * therefore throws ClassCastException with the key already set to null.
     */
    private static VillageBoosterResponse takeBooster(GenericJson baseModel) {
        if (baseModel != null && baseModel.containsKey("villageBooster")) {
            Object object = baseModel.get("villageBooster");
            if (object != null) {
                baseModel.set("villageBooster", null);
                return (VillageBoosterResponse) object;
            }
        }
        return null;
    }

    /**
     * Writes each field into the shared ValueStore and returns that same instance for the event.
     * Key 2 gets population plus bonus and key -1 gets the bonus alone: population 100 with bonus
     * 20 stores 120 and 20.
     */
    private static ValueStore toResourceTotals(ResourcesResponse resourcesResponse) {
        ValueStore valueStore = ValueStore.getInstance();
        valueStore.setValue(3, resourcesResponse.getGold());
        valueStore.setValue(4, resourcesResponse.getWood());
        valueStore.setValue(5, resourcesResponse.getStone());
        valueStore.setValue(6, resourcesResponse.getIron());
        valueStore.setValue(9, resourcesResponse.getFruit());
        valueStore.setValue(8, resourcesResponse.getGrains());
        valueStore.setValue(7, resourcesResponse.getVegetables());
        valueStore.setValue(22, resourcesResponse.getDairy());
        valueStore.setValue(13, resourcesResponse.getMeat());
        valueStore.setValue(2, resourcesResponse.getPopulation() + resourcesResponse.getPopulationBonus());
        valueStore.setValue(-1, resourcesResponse.getPopulationBonus());
        valueStore.setValue(10, resourcesResponse.getHappiness());
        valueStore.setValue(12, resourcesResponse.getMaxDockSpace());
        valueStore.setValue(0, resourcesResponse.getMaxStorageSpace());
        return valueStore;
    }

    /**
     * Uses the same keys as toResourceTotals, but population comes from getTotalPopulation and the
     * two capacity keys come from the arguments. Nothing is posted, so these values reach other
     * code only through ValueStore.
     */
    public static void applyAccountResources(AccountResourcesResponse resources, int maxDockSpace, int maxStorageSpace) {
        ValueStore valueStore = ValueStore.getInstance();
        valueStore.setValue(3, resources.getGold());
        valueStore.setValue(4, resources.getWood());
        valueStore.setValue(5, resources.getStone());
        valueStore.setValue(6, resources.getIron());
        valueStore.setValue(9, resources.getFruit());
        valueStore.setValue(8, resources.getGrains());
        valueStore.setValue(7, resources.getVegetables());
        valueStore.setValue(22, resources.getDairy());
        valueStore.setValue(13, resources.getMeat());
        valueStore.setValue(2, resources.getTotalPopulation());
        valueStore.setValue(-1, resources.getPopulationBonus());
        valueStore.setValue(10, resources.getHappiness());
        valueStore.setValue(12, maxDockSpace);
        valueStore.setValue(0, maxStorageSpace);
    }
}
