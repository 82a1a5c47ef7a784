/*
 * Generic RecyclerView adapter that uses each item's layout resource id as its view type, so a
 * holder is created by inflating the view type directly. Subclasses supply getItemLayout and
 * newViewHolder. Binding calls the holder's bind with the item and then the onBindItem hook.
 * Clicks on a whole row, or on chosen child views, are resolved to the item at the holder's
 * current adapter position and passed to the DataObserver.
 */
package org.pelrirel.android.seasons.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.pelrirel.android.seasons.free.R;

public abstract class DataAdapter<I, VH extends ItemAdapter<I>> extends RecyclerView.Adapter {
    protected List<I> items;
    private DataObserver<I> observer;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH)holder, position);
    }

    public void setItems(List<I> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VH inflateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id here, such as the value returned by getItemLayout. attachToRoot
        // is false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        VH holder = newViewHolder(v, viewType);
        // clickable is read only once, right after creation, so it decides whether the row gets
        // the selector background and row listener.
        if (holder.isClickable()) {
            setupClickListener(holder);
        }
        return holder;
    }

    protected abstract VH newViewHolder(View itemView, int viewType);

    private void setupClickListener(RecyclerView.ViewHolder holder) {
        holder.itemView.setBackgroundResource(R.drawable.selector_list_item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time so it reflects inserts and removals made
                // since binding. NO_POSITION means the holder is being removed or laid out, and
                // the click is dropped.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                final I item = getItem(position);
                // The observer is read when the click happens, so setDataObserver may be called
                // after holders already exist.
                observer.onItemClick(v, item, position);
            }
        });
    }

    protected void setClickListeners(final RecyclerView.ViewHolder holder, View... views) {
        if (views == null || views.length == 0) {
            return;
        }

        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final I item = getItem(position);
                    // Child views report through onItemChildClick, which keeps them separate from
                    // whole-row clicks.
                    observer.onItemChildClick(v, item, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the layout id, which is what inflateViewHolder relies on.
        return getItemLayout(position);
    }

    protected abstract int getItemLayout(int position);

    public I getItem(int position) {
        return items.get(position);
    }

    public void bindItem(VH holder, int position) {
        holder.bind(getItem(position));
        // Passes the view type again so subclasses can branch on the layout without calling
        // getItemViewType themselves.
        onBindItem(holder, getItemViewType(position), position);
    }

    protected void onBindItem(VH holder, int viewType, int position) {}

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItem is not reached before setItems.
        return items != null ? items.size() : 0;
    }

    public void setDataObserver(DataObserver<I> observer) {
        this.observer = observer;
    }

    public interface DataObserver<I> {
        void onItemClick(View view, I item, int position);

        void onItemChildClick(View view, I item, int position);
    }
}
