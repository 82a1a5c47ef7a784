/*
 * Holder for placeholder rows. It is never clickable, and bind does nothing since the slot's item
 * is null.
 */
package org.pelrirel.android.seasons.adapter;

import android.view.View;

public class LoadingViewHolder<I> extends ItemAdapter<I> {
    public LoadingViewHolder(View itemView) {
        super(itemView, false);
    }

    @Override
    public void bind(I item) {
        // Nothing to do here..
    }
}
