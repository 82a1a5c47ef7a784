/*
 * Hosts a ListView from the pull_to_refresh layout and reports when scrolling stops at either end.
 * The refresh listener fires when the list rests at the top; the pull-down listener fires when the
 * last adapter item is visible. Both checks run on each change to SCROLL_STATE_IDLE, so a list
 * short enough to show entirely can fire both. Item clicks are forwarded to the listener set with
 * setMyOnItemClickListener.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;

public class RefreshWhenInTheEndOrStartOfListView extends RelativeLayout
        implements AdapterView.OnItemClickListener {
    private ListView listView;
    private PullToRefreshListener refreshListener;
    private PullDownRefreshListener pullDownListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public RefreshWhenInTheEndOrStartOfListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initListView();
    }

    public RefreshWhenInTheEndOrStartOfListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView();
    }

    @SuppressLint("ClickableViewAccessibility")
	private void initListView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pull_to_refresh, this, true);
        listView = (ListView) view.findViewById(R.id.list);
        // Only the idle state is checked and onScroll is empty, so nothing fires while the list is
        // still moving or flinging.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(scrollState == SCROLL_STATE_IDLE) {
                    if (isAtTop() && refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                    if (isAtBottom() && pullDownListener != null) {
                        pullDownListener.onPullDown();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * Same test as the pull-to-refresh list, with a null guard for calls before inflation.
     */
    public boolean isAtTop() {
        return (listView != null) && ((listView.getChildCount() == 0 && listView.getFirstVisiblePosition() != 0)
                || listView.getChildAt(0) == null
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0));
    }

    /**
     * For example, 20 items with last visible position 19 give 19 <= 19, so the list is at its
     * bottom.
     */
    public boolean isAtBottom() {
        return listView != null && listView.getAdapter() != null
                && listView.getAdapter().getCount() - 1 <= listView.getLastVisiblePosition();
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        requestFocus();
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullDownToRefreshListener(PullDownRefreshListener listener) {
        pullDownListener = listener;
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public AdapterView.OnItemClickListener getMyOnItemClickListener() {
        return itemClickListener;
    }

    public void setMyOnItemClickListener(AdapterView.OnItemClickListener myOnItemClickListener) {
        itemClickListener = myOnItemClickListener;
    }

    /**
     * setMyOnItemClickListener must have been called before any row is clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemClickListener.onItemClick(parent, view, position, id);
    }

    /**
     * Uses integer division; for example, first 10 and last 20 give diff 5 and a result of 14.
     */
    public int getCenterPossition() {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        int diff = (last - first) / 2;

        return first + (diff - 1);
    }

    public interface PullToRefreshListener {
        void onRefresh();
    }

    public interface PullDownRefreshListener {
        void onPullDown();
    }
}
