/*
 * Wraps a ValueStore set at construction and exposes it through a getter; the store is stored as
 * given, not copied.
 */
package org.pelrirel.android.seasons.view.endturn.events;

import org.pelrirel.android.seasons.storage.ValueStore;

public class VillageDataHolder {
    private ValueStore data;

    public VillageDataHolder(ValueStore data) {
        this.data = data;
    }

    public ValueStore getData() {
        return data;
    }
}
