/*
 * View holder base that binds one item to its row view and carries a flag telling DataAdapter
 * whether to make the row clickable. The flag is checked right after creation, so changing it
 * later does not add or remove the row listener.
 */
package org.pelrirel.android.seasons.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemAdapter<I> extends RecyclerView.ViewHolder {
    private boolean clickable;

    public ItemAdapter(View itemView, boolean clickable) {
        super(itemView);
        this.clickable = clickable;
    }

    protected boolean isClickable() {
        return clickable;
    }

    protected void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public abstract void bind(I item);
}
