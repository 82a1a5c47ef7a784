/*
 * Names the view that a request is for, plus an optional Bundle; AsyncRequest hands it to
 * Callbacks.onStart before the background fetch begins.
 */
package org.pelrirel.android.seasons.request;

import android.os.Bundle;

public class ViewRequest {

    private String className;
    private Bundle bundle;

    public ViewRequest(String className, Bundle bundle) {
        setClassName(className);
        this.bundle = bundle;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Bundle getBundle() {
        return bundle;
    }

}
