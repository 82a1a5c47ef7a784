package org.pelrirel.android.seasons;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.pelrirel.android.seasons.request.AsyncRequest;

/**
 * What the screen tests share: waiting on the main looper to a real-time deadline, ending a test
 * with none of its requests still running, and a tap that only a user could make.
 */
public final class ScreenDriver {

    /** Real time a wait may take, however loaded the machine is. */
    private static final long DEADLINE_MS = 60_000;

    private ScreenDriver() {
    }

    /**
     * Runs the main looper (timers included), 50 ms of its time a round, until the condition
     * holds; fails once a minute of real time has gone by.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + DEADLINE_MS;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until no request the app started (AsyncRequest's pool) is still running and its
     * replies have reached the main looper, so that none reaches the next test's server.
     */
    public static void finishRequests() throws Exception {
        Field executor = AsyncRequest.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
        waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a user would: it must be shown, inside its window, at a non-zero size. A
     * row of a list is tapped as the list takes it, as a click on that item.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        View window = view.getRootView();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, window.getWidth(), window.getHeight())) {
            throw new AssertionError("a user could not tap " + name(view) + ": shown " + view.isShown()
                    + ", " + view.getWidth() + "x" + view.getHeight() + ", on screen at " + shown);
        }
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }
}
