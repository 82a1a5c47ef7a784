/*
 * Keeps a value of type M as a JSON string through the google-http-client Gson factory, so the
 * holder serializes as a plain string field. toJson must run before fromJson has anything to read.
 * A failed conversion only prints the stack trace: fromJson then returns null and toJson keeps the
 * earlier string.
 */
package org.pelrirel.android.seasons.storage;

import java.io.IOException;
import java.io.Serializable;

public class JsonHolder<M> implements Serializable {

    private String json;

    public M fromJson(Class<M> clazz) {
        com.google.api.client.json.JsonFactory dataFactory = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
        Object value = null;
        try {
            value = dataFactory.fromString(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (M) value;
    }

    public void toJson(M value) {
        com.google.api.client.json.JsonFactory dataFactory = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
        try {
            json = dataFactory.toString(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
