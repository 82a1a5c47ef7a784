/*
 * Base for a collapsible panel: clicking a header animates an expandable container open or shut by
 * changing its height. init inflates a frame, fills its two ViewStubs with the layouts the
 * subclass names, and starts collapsed. Clicks pass through the final onClick, which either
 * toggles or hands the view to onContentClicked. toggle rotates the optional arrow, runs expand or
 * collapse, and reports the new state to the listener; the expanded flag changes as soon as an
 * animation starts, not when it ends.
 */
package org.pelrirel.android.seasons.custom.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.free.R;

public abstract class AbstractExpandablePanel extends LinearLayout implements View.OnClickListener {

    /**
     * False until the first expand; expand and collapse flip it when their animation starts.
     */
    protected boolean expanded;
    private ExpandStateListener listener;

    protected View header;
    protected View arrow;

    protected View expandableContainer;

    public AbstractExpandablePanel(Context context) {
        super(context);
        init(context);
    }

    public AbstractExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractExpandablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from this class's constructors, so the abstract hooks used here run before any
     * subclass field initialisers. Their implementations must not rely on subclass fields.
     */
    private void init(Context context) {
        View layout = inflate(context, R.layout.abstract_expandable_panel_layout, this);

        ViewStub expanderViewHolder = (ViewStub) layout.findViewById(R.id.expander_view_holder);
        expanderViewHolder.setLayoutResource(getHeaderLayoutRes());
        header = expanderViewHolder.inflate();
        bindHeaderClick();
        onHeaderReady(header);

        // An arrow id of zero means no arrow: arrow stays null and rotateArrow skips it.
        int arrowId = getArrowId();
        if (arrowId != 0) {
            arrow = header.findViewById(arrowId);
        }

        ViewStub expandableViewHolder = (ViewStub) layout.findViewById(R.id.expandable_view_holder);
        expandableViewHolder.setLayoutResource(getExpandableContainerLayoutRes());
        expandableContainer = expandableViewHolder.inflate();
        // Starts collapsed at a 1 px height. Visibility is left as inflated, and expand sets it to
        // VISIBLE later.
        expanded = false;
        expandableContainer.getLayoutParams().height = 1;
        expandableContainer.requestLayout();
        onContainerReady(expandableContainer);
    }

    protected void bindHeaderClick() {
        header.setOnClickListener(this);
    }

    /**
     * Measures the content to learn its full height, then grows the container from 0 to that
     * target over 100 ms. For a 200 px target, the height is 100 px halfway through.
     */
    private void expand() {
        expandableContainer.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targetHeight = expandableContainer.getMeasuredHeight();

        expandableContainer.getLayoutParams().height = 1;
        expandableContainer.setVisibility(View.VISIBLE);

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Past 90% of the run the animation cancels itself and gives the height back to
                // WRAP_CONTENT, so content that changed size meanwhile still fits. The panel's own
                // weight becomes 1 when its layout params are LinearLayout ones.
                if (interpolatedTime > 0.9) {
                    cancel();
                    expandableContainer.getLayoutParams().height =  LayoutParams.WRAP_CONTENT;
                    if (getLayoutParams() instanceof LayoutParams) {
                        ((LinearLayout.LayoutParams) getLayoutParams()).weight = 1;
                    }
                } else {
                    expandableContainer.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                expandableContainer.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(100);
        expandableContainer.startAnimation(a);
        expanded = true;
    }

    /**
     * Starts from the last measured height, so it shrinks from what is on screen. After 90% it
     * hides the container with GONE and sets the panel weight to 0; the height param keeps its
     * last animated value until expand resets it.
     */
    private void collapse() {
        final int initialHeight = expandableContainer.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime > 0.9) {
                    cancel();
                    expandableContainer.setVisibility(View.GONE);
                    if (getLayoutParams() instanceof LayoutParams) {
                        ((LinearLayout.LayoutParams) getLayoutParams()).weight = 0;
                    }
                } else {
                    expandableContainer.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    expandableContainer.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(100);
        expandableContainer.startAnimation(a);
        expanded = false;
    }

    /**
     * Receives the state before the toggle: a collapsed panel turns its arrow to 180 degrees, and
     * an expanded one turns it back to 0. The rotation target is absolute, so repeated toggles do
     * not add up.
     */
    private void rotateArrow(boolean wasExpanded) {
        if (arrow != null) {
            int degrees = wasExpanded ? 0 : 180;
            ObjectAnimator.ofFloat(arrow, View.ROTATION, degrees).start();
        }
    }

    private void toggle() {
        rotateArrow(expanded);

        if (expanded) {
            collapse();
        } else {
            expand();
        }

        // Fires after expand or collapse has updated the flag, so the listener receives the new
        // state.
        if (listener != null) {
            listener.onExpandStateChanged(expanded);
        }
    }

    /**
     * Toggles only on a real change, so repeated calls with the same value neither animate nor
     * notify.
     */
    public void setExpanded(boolean expanded) {
        if (expanded != this.expanded) {
            toggle();
        }
    }

    /**
     * Final so subclasses cannot bypass the toggle. A subclass may register this panel as the
     * click listener of its content views and receive those clicks through onContentClicked.
     */
    @Override
    public final void onClick(View v) {
        // Only a view whose id is expander_view_holder toggles the panel; any other clicked view
        // goes to onContentClicked.
        int id = v.getId();
        switch (id) {
            case R.id.expander_view_holder:
                toggle();
                break;
            default:
                onContentClicked(v);
                break;
        }
    }

    protected abstract void onHeaderReady(View header);

    protected abstract void onContainerReady(View container);

    protected abstract void onContentClicked(View v);

    public interface ExpandStateListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    public void setOnExpandStateChangedListener(ExpandStateListener listener) {
        this.listener = listener;
    }

    protected abstract int getHeaderLayoutRes();

    protected abstract int getExpandableContainerLayoutRes();

    protected abstract int getArrowId();
}
