/*
 * Adapter whose first or last slot may hold null as a loading placeholder. Binding such a slot
 * shows a spinner and tells the ListContext that the top or bottom was reached, so more data can
 * be loaded. appendItems and prependItems insert new rows beside the placeholder, then remove it,
 * using fine-grained notifications. Subclasses provide content layouts and holders through
 * createItemHolder and getContentLayout.
 */
package org.pelrirel.android.seasons.adapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;

public abstract class ListAdapter2<I, VH extends ItemAdapter<I>> extends DataAdapter<I, ItemAdapter<I>> {
    private ListContext listContext;

    public ListAdapter2(ListContext listContext) {
        this.listContext = listContext;
        items = new ArrayList<>();
    }

    protected boolean isLoadingPosition(int pos) {
        // Only a null at either end counts, so for [null] position 0 is loading but a null in the
        // middle is not. The empty check comes first, so pos -1 on an empty list returns false.
        return !isEmpty() && (pos == 0 || pos == items.size() - 1) && items.get(pos) == null;
    }

    @Override
    protected final int getItemLayout(int pos) {
        return isLoadingPosition(pos) ? R.layout.loading_indicator_list_item : getContentLayout(pos);
    }

    @Override
    protected final void onBindItem(ItemAdapter<I> holder, int viewType, int position) {
        if (isLoadingLayout(viewType)) {
            // A list holding only a placeholder has position 0 as both first and last, and it
            // reports the top only.
            if (position == 0) {
                listContext.onTopReached();
            } else if (position == getItemCount() - 1) {
                listContext.onBottomReached();
            }
        } else {
            onBindContent((VH)holder, viewType, position);
        }
    }

    private boolean isLoadingLayout(int viewType) {
        return viewType == R.layout.loading_indicator_list_item;
    }

    protected void onBindContent(VH holder, int viewType, int position) {
    }

    @Override
    protected final ItemAdapter<I> newViewHolder(View itemView, int viewType) {
        return isLoadingLayout(viewType) ? new LoadingViewHolder<>(itemView) : createItemHolder(itemView, viewType);
    }

    protected abstract ItemAdapter<I> createItemHolder(View itemView, int viewType);

    protected abstract int getContentLayout(int position);

    @Override
    public void setItems(List<I> items) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // do not leak in. A null argument just clears the list.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (!items.isEmpty()) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void prependItems(List<I> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            boolean hasLoadingTop = isLoadingPosition(0);

            // This is the number of inserted items, which is also the index where an old top
            // placeholder sits after the insert.
            int oldItemsCount = newItems.size();
            items.addAll(0, newItems);

            notifyItemRangeInserted(0, oldItemsCount);

            if (hasLoadingTop) {
                // An int argument picks List.remove(int index), not remove(Object).
                items.remove(oldItemsCount);
                notifyItemRemoved(oldItemsCount);
            }
        }
    }

    public void appendItems(List<I> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            int size = items.size();
            // For an empty list this checks -1 and yields false.
            boolean hasLoadingBottom = isLoadingPosition(size - 1);
            if (hasLoadingBottom) {
                size--;
            }

            items.addAll(size, newItems);

            int changed = newItems.size();
            notifyItemRangeInserted(size, changed);

            if (hasLoadingBottom) {
                // For example, [a, b, null] with [c, d] gives size 2, then [a, b, c, d, null], and
                // the placeholder at 2 + 2 = 4 is removed.
                items.remove(size + changed);
                notifyItemRemoved(size + changed);
            }
        }
    }

    public void addTopLoading() {
        if (!isLoadingPosition(0)) {
            // null marks the placeholder, and the loading layout is chosen for it.
            items.add(0, null);
            notifyItemInserted(0);
        }
    }

    public void addBottomLoading() {
        // On an empty list pos is -1, so the placeholder is added and reported at index 0.
        int pos = items.size() - 1;
        if (!isLoadingPosition(pos)) {
            items.add(null);
            notifyItemInserted(pos + 1);
        }
    }

    public void removeBottomLoading() {
        int pos = items.size() - 1;
        if (isLoadingPosition(pos)) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public I getFirstItem() {
        if (!isEmpty()) {
            // Placeholders are skipped, so a list holding only nulls yields null.
            for (I item : items) {
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    public I getLastItem() {
        if (!isEmpty()) {
            for (int i = items.size() - 1; i >=0; i--) {
                I item;
                if ((item = items.get(i)) != null) {
                    return item;
                }
            }
        }
        return null;
    }
}
