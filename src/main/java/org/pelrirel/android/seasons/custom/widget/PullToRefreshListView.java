/*
 * Puts a ListView under a pull-text header and turns a downward drag, begun while the list is at
 * its top, into a refresh request. onInterceptTouchEvent reuses onTouchEvent. ACTION_DOWN records
 * startY. ACTION_MOVE sets the header to a fifth of the drag and swaps its text. ACTION_UP calls
 * the listener if the header is taller than dp30, then collapses it. Every touch also hides the
 * soft keyboard.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.free.R;

public class PullToRefreshListView extends RelativeLayout {
    private ListView listView;
    private TextView pullText;
    /**
     * Y of the ACTION_DOWN at the top, or of the latest event while the list is scrolled away;
     * reset to 0 on ACTION_UP.
     */
    private float startY;
    private PullToRefreshListener listener;

    public PullToRefreshListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullToRefreshListView(Context context) {
        super(context);
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
	private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pull_to_refresh, this, true);
        pullText = (TextView) view.findViewById(R.id.pull_text);
        listView = (ListView) view.findViewById(R.id.list);
    }

    /**
     * True when no row is attached, or when position 0 is shown with its top not scrolled above
     * the list's top edge.
     */
    private boolean isAtTop() {
        return (listView.getChildCount() == 0 && listView
                .getFirstVisiblePosition() != 0)
                || listView.getChildAt(0) == null
                || (listView.getFirstVisiblePosition() == 0
                        && listView.getChildAt(0).getTop() >= 0);
    }

    /**
     * MOVE and UP at the top return true, so interception takes them from the list. DOWN returns
     * false, so the list still receives the press.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideKeyboard();
        boolean onTouchEventWasCalled = false;
        if (isAtTop()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startY = 0;
                Resources res = getResources();
                LayoutParams lpt = (LayoutParams) pullText.getLayoutParams();
                if (lpt.height > res.getDimensionPixelSize(R.dimen.dp30)) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                lpt.height = 0;
                pullText.setLayoutParams(lpt);
                onTouchEventWasCalled = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float endY = event.getY();
                float delta = endY - startY;
                LayoutParams lpt = (LayoutParams) pullText.getLayoutParams();
                // An upward drag is ignored while the header has zero height, so ordinary
                // scrolling at the top is not consumed.
                if (lpt.height != 0 || delta >= 0) {
                    // For example, a 200 px drag sets the header to 40 px (200 × 0.2). Negative
                    // results are clamped to 0.
                    if (Math.abs(lpt.height - delta) > getResources()
                            .getDimensionPixelSize(R.dimen.dp10)) {
                        lpt.height = (int) (delta * 0.2);
                        if (lpt.height < 0) {
                            lpt.height = 0;
                        }
                        pullText.setLayoutParams(lpt);
                    }
                    String text = getResources().getString(R.string.messages_pull);
                    // Same dp30 threshold as ACTION_UP, so the release message appears exactly
                    // when letting go would refresh.
                    if (lpt.height > getResources().getDimensionPixelSize(
                            R.dimen.dp30)) {
                        text = getResources().getString(R.string.messages_release);
                    }
                    pullText.setText(text);
                    onTouchEventWasCalled = true;
                }
            }
        } else {
            // The start point follows the finger while the list is scrolled, so a pull is measured
            // from where the top was reached.
            startY = event.getY();
        }
        return onTouchEventWasCalled;
    }

    /**
     * The context must be an Activity because of these casts.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = ((Activity) getContext()).getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Each event is routed through onTouchEvent, so pulls are tracked even when the touch lands on
     * list rows.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    public void setStackFromBottom(boolean stackFromBottom) {
        listView.setStackFromBottom(stackFromBottom);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        requestFocus();
    }

    public ListAdapter getAdapter() {
        return listView.getAdapter();
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public interface PullToRefreshListener {
        public void onRefresh();
    }

}
