package org.pelrirel.android.seasons.adapter;

/**
 * Callbacks that ListAdapter2 calls when a top or bottom loading placeholder is bound.
 */
public interface ListContext {
    void onTopReached();

    void onBottomReached();
}
