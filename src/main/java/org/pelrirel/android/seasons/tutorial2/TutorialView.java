package org.pelrirel.android.seasons.tutorial2;

import android.support.v4.app.q;
import android.view.View;

import com.b.a.a.a.a;
import com.google.a.a.d.b_2;

/**
 * Contract between a tutorial screen and the dispatchers. Implementations also act as the click
 * listener for tutorial elements.
 */
public interface TutorialView extends View.OnClickListener {

    void setHintVisible(int stringId, boolean show);

	void showArrow(a target, int position, int viewId);

	void hideArrow();

	void showStep(int step);

	void clearTutorial();

	View.OnClickListener getClickListener();

	b_2 getTutorialArgs();

	void dismissTutorial();

	void highlightTarget();

    q getFragmentManager();

	TutorialView getPresenter();

	View getView2();
}
