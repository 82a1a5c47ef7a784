package org.pelrirel.android.seasons.tooltip.anchor;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * Provides the highlight rectangle of an element in a {@link ListView}. When the element is not
 * visible, the rectangle of the library's empty target is returned.
 */
public class ListItemRectProvider implements Target {
    /**
     * A childId of 0 means the whole row view is highlighted rather than a view inside it.
     */
    private ListView listView;
    private int position;
    private int childId;

    public ListItemRectProvider(ListView listView, int position) {
        this.listView = listView;
        this.position = position;
        this.childId = 0;
    }

    @Override
    public Rect getRect() {
        final int first = listView.getFirstVisiblePosition();
        final int last = listView.getLastVisiblePosition();
        Rect highlightRect;
        // Only visible rows have a child view. The child index is the adapter position minus the
        // first visible position, e.g. position 7 with first visible 5 gives child 2.
        if (position >= first && position <= last) {
            final View root = listView.getChildAt(position - first);
            View view = root;
            if (childId != 0) {
                view = root.findViewById(childId);
            }
            highlightRect = new ViewTarget(view).getRect();
        } else {
            highlightRect = Target.NONE.getRect();
        }
        return highlightRect;
    }
}
