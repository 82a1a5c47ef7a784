/*
 * Counts the contacts stored under the account root path whose "seen" child is false and whose ts
 * is positive, and reports that count to one CountListener. Every list change from the base class
 * recomputes the count, and delivery is debounced through a Handler.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import android.os.Handler;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.List;

import org.pelrirel.android.seasons.util.ChatAvatars;

public class UnseenContactsList extends FirebaseList<Contact> {
    /**
     * The no-argument Handler posts to the Looper of the thread that constructs this object.
     */
    private Handler handler = new Handler();
    /**
     * Reads unseenCount when it runs, so it delivers the latest count and not the one from when it
     * was posted.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCountChanged(unseenCount);
            }
        }
    };
    private CountListener listener;
    private int unseenCount;

    public interface CountListener {
        void onCountChanged(int count);
    }

    public UnseenContactsList() {
        super(ChatAvatars.getAccountRootPath());
    }

    @Override
    protected Class<Contact> getType() {
        return Contact.class;
    }

    @Override
    protected Query getQuery(DatabaseReference ref) {
        return ref.orderByChild("seen").equalTo(false);
    }

    @Override
    protected void notifyListener(List<String> modelsviewTypeKeys, List<Contact> models) {
        // Debounce: each change cancels the pending post before scheduling a new one 500 ms later.
        // Three changes 100 ms apart therefore produce one callback, 500 ms after the last change,
        // with the final count.
        cancelPendingUpdate();
        unseenCount = countUnseen(models);
        handler.postDelayed(updateRunnable, 500);
    }

    private int countUnseen(List<Contact> contacts) {
        int result = 0;
        if (contacts != null) {
            for (Contact contacat : contacts) {
                // Only contacts with a positive timestamp count. A null list counts as 0.
                if (contacat.getTs() > 0L) {
                    result++;
                }
            }
        }
        return result;
    }

    private void cancelPendingUpdate() {
        if (handler != null && updateRunnable != null) {
            handler.removeCallbacks(updateRunnable);
        }
    }

    public void removeListener() {
        // Cancelling first means no callback arrives after removal.
        cancelPendingUpdate();
        listener = null;
    }

    public void setListener(CountListener listener) {
        this.listener = listener;
    }
}
