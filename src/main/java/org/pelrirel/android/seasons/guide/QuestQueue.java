/*
 * Holds the tutorial quest's task queue, plus a current type and index that are set from outside.
 * Tasks are consumed from the head: getTaskTitle, getTaskSteps and getFirstStep read the head, and
 * completeTask removes it. A quest counts as active while tasks remain, or while the current type
 * is a terminal type even with an empty queue. hasActiveTask is false while the singleton does not
 * exist, including right after reset.
 */
package org.pelrirel.android.seasons.guide;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.pelrirel.api.seasons.model.QuestTask;

public class QuestQueue {

    private static QuestQueue instance;

    private int currentType;
    private int currentIndex;

    /**
     * A ConcurrentLinkedQueue, so peek and poll from different threads need no extra lock around
     * the queue itself.
     */
    private Queue<QuestTask> tasks = new ConcurrentLinkedQueue<>();

    private QuestQueue() {
    }

    public static QuestQueue getInstance() {
        if (instance == null) {
            instance = new QuestQueue();
        }
        return instance;
    }

    /**
     * Example: with type 11 and an empty queue this is true; with type 5 it is true only while a
     * task is queued.
     */
    private boolean hasPendingTasks() {
        return isTerminalType(currentType) || tasks != null && !tasks.isEmpty();
    }

    public String getTaskTitle() {
        return tasks.peek().getBuildingKey();
    }

    public List<String> getTaskSteps() {
        // Null when no quest is active, or when a terminal type keeps the quest active over an
        // empty queue.
        QuestTask task = hasActiveTask() ? tasks.peek() : null;
        return task != null ? task.getTypes() : null;
    }

    public String getFirstStep() {
        QuestTask task = hasActiveTask() ? tasks.peek() : null;
        if (task != null) {
            List<String> types = task.getTypes();
            if (types != null && !types.isEmpty()) {
                return types.get(0);
            }
        }
        return null;
    }

    public void setType(int type) {
        currentType = type;
    }

    int getType() {
        return currentType;
    }

    public void setIndex(int index) {
        currentIndex = index;
    }

    public int getIndex() {
        return currentIndex;
    }

    /**
     * Under a terminal type with an empty queue, poll just returns null and nothing changes.
     */
    public void completeTask() {
        if (hasPendingTasks()) {
            tasks.poll();
        }
    }

    /**
     * Replaces the whole queue; a null list leaves it empty.
     */
    public void setTasks(List<QuestTask> questTasks) {
        tasks.clear();
        if (questTasks != null) {
            tasks.addAll(questTasks);
        }
    }

    public static boolean hasActiveTask() {
        return instance != null && instance.hasPendingTasks();
    }

    /**
     * Dropping the instance means the next getInstance starts with type 0 and index 0.
     */
    static void reset() {
        if (instance != null) {
            if (instance.tasks != null) {
                instance.tasks.clear();
            }
            instance = null;
        }
    }

    // These types count as active even when the task queue is empty.
    public static boolean isTerminalType(int type) {
        switch (type) {
            case -1:
            case 11:
            case 16:
            case 17: {
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
