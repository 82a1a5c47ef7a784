/*
 * Pairs a language value with a chat path, parsed from JSON by key name; FirebaseChatResponse
 * holds a list of these in globalChatPaths, which the parser fills with instances of this class.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class FirebaseGlobalPath extends GenericJson {
    @Key
    private String language;
    @Key
    private String path;

    public String getLanguage() {
        return this.language;
    }

    public String getPath() {
        return this.path;
    }

    public FirebaseGlobalPath set(String fieldName, Object value) {
        return (FirebaseGlobalPath) super.set(fieldName, value);
    }

    public FirebaseGlobalPath copy() {
        return (FirebaseGlobalPath) super.clone();
    }
}
