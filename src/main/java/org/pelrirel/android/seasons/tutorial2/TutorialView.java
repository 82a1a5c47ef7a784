/*
 * The contract the tutorial code needs from a screen: hints, arrows, steps, dismissal, and the
 * arguments that carry "villageTutorial" and "pveTutorial" data. getFragmentManager and getView
 * match Fragment's own methods, so a fragment fulfils them as is. PveTutorialDispatcher
 * additionally casts implementations to BaseViewFragment.
 */
package org.pelrirel.android.seasons.tutorial2;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.github.amlcurran.showcaseview.targets.Target;
import com.google.api.client.json.GenericJson;

public interface TutorialView extends View.OnClickListener {

    void setHintVisible(int stringId, boolean show);

	void showArrow(Target target, int position, int viewId);

	void dismissView();

	void showStep(int step);

	void clearTutorial();

	View.OnClickListener getClickListener();

	GenericJson getTutorialArgs();

	void dismissTutorial();

	void highlightTarget();

    /**
     * Fragment's own (final) getFragmentManager() answers this on every fragment implementing it.
     */
    FragmentManager getFragmentManager();

	TutorialView getPresenter();

	/**
	 * Fragment's getView().
	 */
	View getView();
}
