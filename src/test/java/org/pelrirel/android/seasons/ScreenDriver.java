package org.pelrirel.android.seasons;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.pelrirel.android.seasons.request.AsyncRequest;

/**
 * What the screen tests share: waiting on the main looper to a real-time deadline, ending a test
 * with none of its requests still running, and a tap that only a user could make.
 */
public final class ScreenDriver {

    /** Real time a wait may take, however loaded the machine is. */
    private static final long DEADLINE_MS = 60_000;

    /**
     * Requests handed to AsyncRequest's pool and not yet ended. The pool's own count misses a
     * request that no thread has taken up yet, so its pool is swapped for the same kind of pool
     * that counts from the hand-over; the first pool still runs what it was given before.
     */
    private static final AtomicInteger requests = new AtomicInteger();

    private static final ThreadPoolExecutor firstPool;

    static {
        try {
            // Replaces AsyncRequest's static executor field through reflection. If that field is
            // renamed or missing, this class fails to load with ExceptionInInitializerError.
            Field executor = AsyncRequest.class.getDeclaredField("executor");
            executor.setAccessible(true);
            firstPool = (ThreadPoolExecutor) executor.get(null);
            // No core threads, no thread limit, a 60 s keep-alive and a SynchronousQueue: every
            // request is handed straight to a thread.
            executor.set(null, new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>()) {
                @Override
                public void execute(Runnable request) {
                    // Counted before the hand-over, so a request not yet taken up by a thread
                    // still counts as running.
                    requests.incrementAndGet();
                    super.execute(request);
                }

                @Override
                protected void afterExecute(Runnable request, Throwable thrown) {
                    // afterExecute also runs when the request throws, so the count always comes
                    // back down.
                    requests.decrementAndGet();
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ScreenDriver() {
    }

    /**
     * Runs the main looper (timers included), 50 ms of its time a round, until the condition
     * holds; fails once a minute of real time has gone by.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + DEADLINE_MS;
        while (System.currentTimeMillis() < deadline) {
            // idleFor moves the looper's clock ahead 50 ms, so posted timers fire as well as
            // queued messages.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until no request the app started is still running (AsyncRequest's pool, and AsyncTask's,
     * where the village reloads its state) and the main looper has handled their replies, with no
     * request they started in turn, so that none reaches the next test's server.
     */
    public static void finishRequests() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // firstPool covers requests handed out before the swap. The looper check comes last, so
        // replies that are still queued keep the wait going.
        waitFor(() -> requests.get() == 0 && firstPool.getActiveCount() == 0 && tasks.getActiveCount() == 0
                && tasks.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Taps the view as a user would: it must be shown, inside its window, at a non-zero size. A
     * row of a list is tapped as the list takes it, as a click on that item.
     */
    public static void tap(View view) {
        // Runs pending layout so the sizes and positions checked below are current.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        View window = view.getRootView();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, window.getWidth(), window.getHeight())) {
            throw new AssertionError("a user could not tap " + name(view) + ": shown " + view.isShown()
                    + ", " + view.getWidth() + "x" + view.getHeight() + ", on screen at " + shown);
        }
        // A row a list handles itself is tapped through the list, with its position and id. A
        // clickable row takes its own click.
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** Scrolls the screen as a user would to bring the view into the window, then taps it. */
    public static void scrollAndTap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // immediate is true, so the scroll happens at once, without animation, before the tap is
        // checked.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        tap(view);
    }

    private static String name(View view) {
        try {
            // Views with no id, or an id with no resource name, throw here, so the view's own
            // string is used instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }
}
