package org.pelrirel.android.seasons.storage;

import java.io.IOException;
import java.io.Serializable;

/**
 * Serializable holder that keeps a value as a JSON string, so only the string travels with the
 * holder.
 */
public class JsonHolder<M> implements Serializable {

    private String json;

    public M fromJson(Class<M> clazz) {
        com.google.a.a.d.a.a dataFactory = com.google.a.a.d.a.a.a();
        Object value = null;
        try {
            value = dataFactory.a(json, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return (M) value;
    }

    public void toJson(M value) {
        com.google.a.a.d.a.a dataFactory = com.google.a.a.d.a.a.a();
        try {
            json = dataFactory.a(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
