package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Language and path pair listed in FirebaseChatResponse.globalChatPaths.
 */
public final class FirebaseGlobalPath extends b_2 {
    @o
    private String language;
    @o
    private String path;

    /**
     * All copy entry points funnel into copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public String getLanguage() {
        return this.language;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Casts super.b's result to this type for chaining.
     */
    public FirebaseGlobalPath set(String fieldName, Object value) {
        return (FirebaseGlobalPath) super.b(fieldName, value);
    }

    public FirebaseGlobalPath copy() {
        return (FirebaseGlobalPath) super.b();
    }
}
