/*
 * Keeps at most one GuideStep and applies it to each page passed to updateGuide. The step comes
 * from GuideFactory for the current QuestQueue type. It is held only through a weak reference and
 * is rebuilt when that reference is empty. The static reset drops both the QuestQueue and this
 * singleton, so the next getInstance starts with no step.
 */
package org.pelrirel.android.seasons.guide;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.tutorial.steps.GuideStep;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.endturn.GameStateView;

public class GuideManager {

    private static GuideManager instance;

    /**
     * Weak, so the step can be collected once nothing else refers to it; updateGuide then builds a
     * new one for the current type.
     */
    private WeakReference<GuideStep> guideRef;

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        if (instance == null) {
            instance = new GuideManager();
        }
        return instance;
    }

    private static boolean isEnabled() {
        return QuestQueue.hasActiveTask();
    }

    /**
     * GameStateView pages go to applyToVillage and every other page goes to apply. When no quest
     * is active, the current step is reset and dropped. When the factory has no step for the type,
     * the whole guide state is reset.
     */
    public synchronized void updateGuide(BaseViewFragment page) {
        if (isEnabled()) {
            GuideStep guide = getGuide();
            if (guide == null) {
                guide = GuideFactory.createGuide(getCurrentType());
                setGuide(guide);
            }
            if (guide != null) {
                if (page instanceof GameStateView) {
                    guide.applyToVillage((GameStateView) page);
                } else {
                    guide.apply(page);
                }
            } else {
                reset();
            }
        } else {
            clearGuide();
        }
    }

    private int getCurrentType() {
        return QuestQueue.getInstance().getType();
    }

    private GuideStep getGuide() {
        return guideRef != null && guideRef.get() != null ? guideRef.get() : null;
    }

    /**
     * Resets any previous step first, so its page hint and pending timeout do not outlive it.
     */
    private void setGuide(GuideStep guide) {
        clearGuide();
        guideRef = new WeakReference<>(guide);
    }

    private void clearGuide() {
        GuideStep guide = getGuide();
        if (guide != null) {
            guide.reset();
            guideRef.clear();
            guideRef = null;
        }
    }

    /**
     * GuideStep.finishStep calls this. After it runs, hasActiveTask stays false until something
     * creates and fills a new QuestQueue.
     */
    public static void reset() {
        QuestQueue.reset();
        if (instance != null) {
            instance.clearGuide();
            instance = null;
        }
    }
}
