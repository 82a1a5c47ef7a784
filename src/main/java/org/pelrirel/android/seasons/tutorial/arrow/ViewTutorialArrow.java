/*
 * Points the tutorial arrow at a view found by id anywhere under the root; the position argument
 * plays no part.
 */
package org.pelrirel.android.seasons.tutorial.arrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewTutorialArrow extends TutorialArrow {
	public ViewTutorialArrow(Context context, ViewGroup rootView, ViewGroup scrollView, int targetViewId, float xPosition, boolean inCenter) {
		super(context, rootView, scrollView);
		viewId = targetViewId;
		attachListeners(xPosition, inCenter);
	}

	@Override
	protected View findTarget(int targetViewId, int viewPosition) {
		// A null root or an id not in the tree yields null, and no arrow update is made.
		return rootView != null ? rootView.findViewById(targetViewId) : null;
	}
}
