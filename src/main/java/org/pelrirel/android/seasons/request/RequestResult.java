/*
 * Carries a response model to the UI, together with the class name of the view that should show it
 * and an optional Bundle of extra flags; the two-argument constructor leaves the bundle null.
 */
package org.pelrirel.android.seasons.request;

import android.os.Bundle;

import com.google.api.client.json.GenericJson;

public class RequestResult<M extends GenericJson> {

    private String className;
    private M data;
    private Bundle bundle;

    public RequestResult(String className, M data) {
        this(className, data, null);
    }

    public RequestResult(String className, M data, Bundle bundle) {
        setClassName(className);
        this.data = data;
        this.bundle = bundle;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public M getData() {
        return data;
    }

    public Bundle getBundle() {
        return bundle;
    }

}
