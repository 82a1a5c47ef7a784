/*
 * Wraps a list of account building responses so it can be passed around as one object; the list is
 * stored and returned as given, not copied.
 */
package org.pelrirel.android.seasons.view.endturn.events;

import java.util.List;

import org.pelrirel.api.seasons.model.AccountBuildingResponse;

public class AccountBuildingsHolder {
    private List<AccountBuildingResponse> accountBuildings;

    public AccountBuildingsHolder(List<AccountBuildingResponse> accountBuildings) {
        this.accountBuildings = accountBuildings;
    }

    public List<AccountBuildingResponse> getAccountBuildings() {
        return accountBuildings;
    }
}
