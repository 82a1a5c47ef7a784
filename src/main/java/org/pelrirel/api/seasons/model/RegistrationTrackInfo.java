/*
 * A registration tracking record with an A/B test id, an account id and an email, bound from JSON.
 * It has getters but no typed setters.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class RegistrationTrackInfo extends GenericJson {
    @Key
    private Integer abTestId;
    @Key
    private String accountId;
    @Key
    private String email;

    public final Integer getAbTestId() {
        return abTestId;
    }

    public final String getAccountId() {
        return accountId;
    }

    public final String getEmail() {
        return email;
    }

    @Override
    public final RegistrationTrackInfo set(String fieldName, Object value) {
        return (RegistrationTrackInfo) super.set(fieldName, value);
    }

    @Override
    public final RegistrationTrackInfo clone() {
        return (RegistrationTrackInfo) super.clone();
    }
}
