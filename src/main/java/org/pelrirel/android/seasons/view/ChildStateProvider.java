/*
 * Reports whether the implementing view currently has a nested subview open.
 */
package org.pelrirel.android.seasons.view;

public interface ChildStateProvider {
	boolean isSubviewOpen();
}
