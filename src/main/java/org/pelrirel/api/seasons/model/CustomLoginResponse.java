package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * JSON model for a custom login reply. It holds a code, a message and a session token.
 */
public final class CustomLoginResponse extends GenericJson {

    @Key
    private Integer code;
    @Key
    private String message;
    /**
     * This field has no getter, so it can be read only through the GenericJson map API.
     */
    @Key
    private String sessionToken;

    /**
     * Shallow copy via GenericJson.
     */
    @Override
    public CustomLoginResponse clone() {
        return (CustomLoginResponse) super.clone();
    }

    public Integer getCode() {
        return code;
    }

    public CustomLoginResponse setCode(Integer code) {
        this.code = code;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CustomLoginResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Narrows the return type. Unknown names are stored as extra entries.
     */
    @Override
    public CustomLoginResponse set(String fieldName, Object value) {
        return (CustomLoginResponse) super.set(fieldName, value);
    }
}
