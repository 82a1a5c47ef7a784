/*
 * Maps an item to its layout id and builds a holder for each inflated view.
 */
package org.pelrirel.android.seasons.adapter;

import android.view.View;

public interface ItemFactory<I, VH extends ItemAdapter<I>> {
    int getLayoutId(I item);

    VH createViewHolder(View view, int viewId);
}
