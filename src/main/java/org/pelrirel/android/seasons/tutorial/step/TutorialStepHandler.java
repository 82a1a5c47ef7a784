/*
 * Base for the per-tutorial step handlers. apply stores the tutorial data and sets step to the
 * index of the first uncompleted task, and subclasses read step, provinceId and task completion
 * after calling super.apply. The tasks dialog is held in a static field, so every handler shares
 * it and dismissTasksDialog closes whichever was shown last. The delayed dialog belongs to each
 * handler, and release closes both.
 */
package org.pelrirel.android.seasons.tutorial.step;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.api.client.json.GenericJson;

import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.tooltip.dialog.DelayedTasksTutorialDialog;
import org.pelrirel.android.seasons.tooltip.dialog.TasksTutorialDialog;
import org.pelrirel.android.seasons.view.BaseViewFragment;
import org.pelrirel.android.seasons.view.outpost.TutorialView;
import org.pelrirel.api.seasons.model.PVETutorialData;
import org.pelrirel.api.seasons.model.TutorialTask;

public abstract class TutorialStepHandler {

	/**
	 * This field is static, so it is shared by all handler instances and outlives any single one.
	 */
	private static TasksTutorialDialog tasksDialog;
	private DelayedTasksTutorialDialog delayedDialog;
	protected int step;
	protected PVETutorialData tutorialData;

	public void apply(BaseViewFragment<? extends GenericJson, ? extends RequestHost> view, PVETutorialData tutorialData) {
		this.tutorialData = tutorialData;
		if (tutorialData != null) {
			// With null data, step keeps its previous value.
			step = currentTaskIndex();
		}
		// Every TutorialView gets its center footer highlighted before the subclass logic runs.
		if (view instanceof TutorialView) {
			view.showStep(R.id.footer_button_center);
		}
	}

	protected void showDelayedDialog(BaseViewFragment view) {
		final String taskText = currentTaskText();
		// The dialog is skipped when the task text is null or empty; an earlier delayed dialog
		// from this handler is dismissed first, so only one is open at a time.
		if (view != null && taskText != null && !taskText.isEmpty()) {
			cancelDelayedDialog();
			delayedDialog = DelayedTasksTutorialDialog.newInstance(taskText, 6, 0);
			FragmentManager fm = view.getFragmentManager();
			delayedDialog.show(fm, DelayedTasksTutorialDialog.TAG);
		}
	}

	protected void showTasksDialog(Fragment view) {
		// The child fragment manager ties the dialog to the given fragment.
		FragmentManager fm = view.getChildFragmentManager();
		showTasksDialog(fm);
	}

	protected void showTasksDialog(FragmentManager fm) {
		String taskText = currentTaskText();
		if (taskText != null) {
			// Before a new dialog is shown, the dialog last shown by any handler is dismissed.
			dismissTasksDialog();
			TasksTutorialDialog df = TasksTutorialDialog.newInstance(taskText, 6);
			df.show(fm, "task_dialog");
			tasksDialog = df;
		}
	}

	protected void dismissTasksDialog() {
		if (tasksDialog != null) {
			tasksDialog.dismiss();
		}
	}

	private String currentTaskText() {
		if (tutorialData != null) {
			List<TutorialTask> tutorialTask = tutorialData.getTutorialTasks();
			if (tutorialTask != null) {
				for (TutorialTask task : tutorialTask) {
					if (!task.getCompleted()) {
						return task.getText();
					}
				}
			}
		}
		// Returns an empty string when there is no data, no task list, or every task is completed.
		return "";
	}

	/**
	 * For tasks [done, done, open, open] the result is 2; it is 0 when there is no data or every
	 * task is completed.
	 */
	protected int currentTaskIndex() {
		if (tutorialData != null) {
			List<TutorialTask> tutorialTasks = tutorialData.getTutorialTasks();
			if (tutorialTasks != null) {
				for (TutorialTask task : tutorialTasks) {
					if (!task.getCompleted()) {
						return tutorialTasks.indexOf(task);
					}
				}
			}
		}
		return 0;
	}

	protected int provinceId() {
		// Returns 0 when no tutorial data has been applied.
		return tutorialData != null ? tutorialData.getProvinceId() : 0;
	}

	protected void markTaskCompleted(int taskIndex) {
		if (tutorialData != null) {
			List<TutorialTask> tutorialTasks = tutorialData.getTutorialTasks();
			// An index outside the list is ignored silently.
			if (tutorialTasks != null && tutorialTasks.size() > taskIndex) {
				tutorialTasks.get(taskIndex).setCompleted(true);
			}
		}
	}

	protected boolean isTaskCompleted(int taskIndex) {
		if (tutorialData != null) {
			List<TutorialTask> tutorialTasks = tutorialData.getTutorialTasks();
			// Returns false for an index outside the list or when there is no data.
			if (tutorialTasks != null && tutorialTasks.size() > taskIndex) {
				return tutorialTasks.get(taskIndex).getCompleted();
			}
		}
		return false;
	}

	/**
	 * Closes this handler's delayed dialog and the shared tasks dialog.
	 */
	public void release() {
		cancelDelayedDialog();
		dismissTasksDialog();
	}

	private void cancelDelayedDialog() {
		if (delayedDialog != null) {
			delayedDialog.dismiss();
		}
	}
}
