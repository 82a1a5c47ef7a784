/*
 * Contract for objects that must be told when their host pauses and resumes.
 */
package org.pelrirel.android.sdk;

public interface LifecycleAware {

	void onPause();

	void onResume();
}
