/*
 * Shows every group and child from an ExpandableAdapter as plain stacked views in a vertical
 * LinearLayout. Expanding or collapsing a group only shows or hides its child holder; rows are
 * never recycled. setAdapter stores the adapter and builds one inflated holder per group, in
 * adapter order, so the child index here equals the group position. Each group's id is set to its
 * position, and a tap on its clickable part toggles it. Expanded state is kept in the adapter's
 * GroupState objects and also in default shared preferences, under the layoutView prefix plus the
 * group index, which restoreState reads back.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;

public class NonScrollableExpandableLayout extends LinearLayout {
	private LayoutInflater inflater;
	/**
	 * Supplies group and child views, the indicator id and per-group expanded state. Every method
	 * except the constructors and layoutView accessors reads it, so setAdapter must come first.
	 */
	private ExpandableAdapter clickListener;
	/**
	 * One listener shared by all groups; it depends on each clickable view's id having been set to
	 * its group position.
	 */
	private View.OnClickListener clickListener2;
    /**
     * Prefix for preference keys; for example prefix "list" and group 2 give key "list2".
     */
    private String layoutView;

	public NonScrollableExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NonScrollableExpandableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NonScrollableExpandableLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		clickListener2 = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleGroup(v);
			}
		};
	}

    public String getLayoutView() {
        return layoutView;
    }

    public void setLayoutView(String layoutView) {
        this.layoutView = layoutView;
    }

    public void setAdapter(ExpandableAdapter adapter) {
		clickListener = adapter;
		rebuildViews();
	}

	/**
	 * Rebuilds every holder without animation, so each group's initial visibility comes straight
	 * from its GroupState.
	 */
	public void rebuildViews() {
		removeAllViewsInLayout();
		for (int i = 0; i < clickListener.getGroupCount(); i++) {
			addGroupView(i, false);
		}
	}

	/**
	 * The clicked view's id is the group position assigned in addGroupView. The flipped state is
	 * saved before the GroupState is updated, and the change is animated.
	 */
	protected void toggleGroup(View v) {
		int groupPosition = v.getId();
		ExpandableAdapter.GroupState state = clickListener.getGroupState(groupPosition);
		boolean newState = !state.isExpanded();
        savePreference(layoutView + groupPosition, newState);
        state.setExpanded(newState);
		updateGroup(groupPosition, newState, true);
	}

    private void savePreference(String key, boolean state) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        edit.putBoolean(key, state).apply();
    }

	/**
	 * The last group is judged against the current child count, which matches the group count
	 * after a rebuild.
	 */
	private void updateGroup(int groupPosition, boolean newState, boolean relayout) {

		ViewGroup group = (ViewGroup) NonScrollableExpandableLayout.this.getChildAt(groupPosition);
		ViewGroup childHolder = (ViewGroup) group.findViewById(R.id.child_holders);
		View indicator = group.findViewById(clickListener.getIndicatorId());
		clickListener.updateIndicator(indicator, groupPosition);

		setChildrenVisible(childHolder, newState, relayout, groupPosition == NonScrollableExpandableLayout.this.getChildCount() - 1);
	}

	/**
	 * Expanding shows the holder at once and, when animating, runs the open animation on each
	 * child, which must then be a ViewGroup. An animated collapse starts the close animation and
	 * hides the holder only after 80 ms, so the 80 ms fade can play. Without animation the holder
	 * hides immediately.
	 */
	private void setChildrenVisible(final ViewGroup childHolder, boolean visibility, boolean relayout, final boolean isLastGroup) {
		if (visibility) {
			childHolder.setVisibility(View.VISIBLE);
			if (relayout) {
				for (int i = 0; i < childHolder.getChildCount(); i++) {
					setupLayoutAnimation(childHolder.getChildAt(i));
				}
			}
		} else {
			if (relayout) {
				setupLayoutAnimationClose(childHolder);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						setGroupVisibility(childHolder, isLastGroup);						
					}
				}, 80);
			
			} else {
				setGroupVisibility(childHolder, isLastGroup);
			}
		}
	}

	/**
	 * The last group's holder becomes INVISIBLE, keeping its space, while other groups are set to
	 * GONE and take no space.
	 */
	private void setGroupVisibility(final ViewGroup childHolder, final boolean isLastGroup) {
		if(isLastGroup){
			childHolder.setVisibility(View.INVISIBLE);
		} else {
			childHolder.setVisibility(View.GONE);
		}		
	}

	/**
	 * Both the group view and its clickable part get the group position as id, which toggleGroup
	 * reads back. If the adapter's clickable id is not found, tapping cannot toggle that group.
	 */
	@SuppressLint("InflateParams")
	private void addGroupView(int groupPosition, boolean toggle) {
		RelativeLayout expandableGroup = (RelativeLayout) inflater.inflate(R.layout.component_nonscrollable_expandable_holder, null);

		LinearLayout groupHolder = (LinearLayout) expandableGroup.findViewById(R.id.group_holders);
		ViewGroup group = (ViewGroup) clickListener.getGroupView(groupPosition, groupHolder);
		group.setId(groupPosition);
		View clickable = group.findViewById(clickListener.getGroupHolderId(groupPosition));
		if (clickable != null) {
			clickable.setId(groupPosition);
			clickable.setOnClickListener(clickListener2);
		}
		groupHolder.addView(group);

		LinearLayout childHolder = (LinearLayout) expandableGroup.findViewById(R.id.child_holders);
		int dp5 = getContext().getResources().getDimensionPixelSize(R.dimen.dp5);
		childHolder.setPadding(0, dp5, 0, dp5);
		int childrenCount = clickListener.getChildrenCount(groupPosition);
		for (int i = 0; i < childrenCount; i++) {
			View view = clickListener.getChildView(groupPosition, i, childHolder);
			childHolder.addView(view);
		}
		ExpandableAdapter.GroupState state = clickListener.getGroupState(groupPosition);
		// Compared with the adapter's count because this holder has not been added yet.
		boolean isLastGroup = groupPosition == clickListener.getGroupCount() - 1;
		setChildrenVisible(childHolder, state.isExpanded(), toggle, isLastGroup);
		addView(expandableGroup);
	}

	/**
	 * Does nothing for a group that is already expanded. Unlike toggleGroup, it does not write the
	 * state to preferences.
	 */
	public void expandGroup(int position, boolean animate) {
		ExpandableAdapter.GroupState state = clickListener.getGroupState(position);
		if (!state.isExpanded()) {
			state.setExpanded(true);
			updateGroup(position, state.isExpanded(), animate);
		}
	}

    /**
     * The filter should equal the prefix given to setLayoutView so the keys match. Views are
     * updated without animation.
     */
    public void restoreState(String filter) {
        for (int i = 0; i < clickListener.getGroupCount(); i++) {
            boolean savedState = loadPreference(filter + i);
            ExpandableAdapter.GroupState groupState = clickListener.getGroupState(i);
            groupState.setExpanded(savedState);
            updateGroup(i, savedState, false);
        }
    }

    /**
     * A missing key reads as true, so a group that has never been toggled starts expanded.
     */
    public boolean loadPreference(String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getBoolean(key, true);
    }

	/**
	 * Skipped when DeviceUtils.shouldAnimate is false. Fades in from transparent while scaling
	 * from zero width and half height about the centre, over 150 ms. Zero delay starts all
	 * children at once.
	 */
	private void setupLayoutAnimation(View view) {
		if (DeviceUtils.shouldAnimate()) {
			AnimationSet set = new AnimationSet(true);
			set.setFillAfter(false);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(150);
			set.addAnimation(animation);
			animation = new ScaleAnimation(0.0f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(150);
			set.addAnimation(animation);
			LayoutAnimationController controller = new LayoutAnimationController(set, 0.0f);
			controller.setInterpolator(new AccelerateInterpolator());
			((ViewGroup) view).setLayoutAnimation(controller);
			((ViewGroup) view).startLayoutAnimation();
		}

	}

	/**
	 * Fades out in 80 ms while sliding up by the parent's full height in 90 ms. The translate
	 * keeps its end state, so the content stays hidden until setGroupVisibility runs.
	 */
	private void setupLayoutAnimationClose(View view) {
		if (DeviceUtils.shouldAnimate()) {
			AnimationSet set = new AnimationSet(true);

			Animation animation = new AlphaAnimation(1, 0);
			animation.setDuration(80);
			animation.setFillAfter(false);
			animation.setFillEnabled(false);
			set.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
					0.0f, Animation.RELATIVE_TO_PARENT, -1.0f);
			animation.setDuration(90);
			animation.setFillAfter(true);
			animation.setFillEnabled(true);
			set.addAnimation(animation);
			set.setFillAfter(false);
			set.setFillEnabled(false);

			LayoutAnimationController controller = new LayoutAnimationController(set, 0.0f);
			controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
			controller.setInterpolator(new AccelerateInterpolator());
			((ViewGroup) view).setLayoutAnimation(controller);
			((ViewGroup) view).startLayoutAnimation();
		}
	}
}
