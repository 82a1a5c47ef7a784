/*
 * Watches one contact entry at the account path built from the given account id and reports
 * whether it still exists. The constructor only builds the reference; connect attaches two value
 * listeners, one on the database's .info/connected flag and one on the contact entry, and stop
 * detaches them from the same locations. On each change of the entry, the registered
 * OnContactRemovedListener learns whether the value is now absent.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.pelrirel.android.seasons.util.ChatAvatars;

public class ContactDatabaseHelper {

    /**
     * Receives true when the watched entry has no value, false when it holds a contact.
     */
    public interface OnContactRemovedListener {
        void onContactRemoved(boolean removed);
    }

    private static final String TAG = "Firebase";
    private static final String INFO_CONNECTED = ".info/connected";
    private static final int DEBUG = 0;
    private static final int WARN = 1;
    private static final int ERROR = 2;

    /**
     * Read on each change, so it may be set before or after connect; with no listener set, changes
     * are not reported.
     */
    private OnContactRemovedListener mOnContactRemovedListener;

    private DatabaseReference mDatabaseRef;
    /**
     * Kept so stop can remove exactly the listeners connect added.
     */
    private ValueEventListener mConnectedListener;
    private ValueEventListener mContactEventListener;

    public ContactDatabaseHelper(String accountId) {
        String path = ChatAvatars.getAccountFilePath(accountId);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference(path);
    }

    private void attachConnectedListener() {
        // .info/connected is read from the database root, which getRoot() is used to reach, not from the
        // account path.
        mConnectedListener = mDatabaseRef.getRoot()
                .child(INFO_CONNECTED)
                .addValueEventListener(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The .info/connected node holds a boolean that is true while the client
                        // is connected to the database server.
                        boolean connected = (Boolean) dataSnapshot.getValue();
                        if (connected) {
                            log("Connected to Firebase");
                        } else {
                            log("Disconnected from Firebase");
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Failed to read value
                        log("loadPost:onCancelled",
                                databaseError.toException(), WARN);
                    }
                });
    }

    private void attachContactEventListener() {
        mContactEventListener = mDatabaseRef
                .addValueEventListener(new ValueEventListener() {

                        // A missing contact value means the contact was removed.
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // The first callback comes right after attaching, with the current
                            // value, so the listener learns the state at once and not only on
                            // later changes.
                            Contact contact = dataSnapshot.getValue(Contact.class);
                            if (mOnContactRemovedListener != null) {
                                mOnContactRemovedListener.onContactRemoved(contact == null);
                            }
                            log("Contact removed" + (contact == null), DEBUG);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // Failed to read value
                            log("loadPost:onCancelled",
                                    databaseError.toException(), WARN);
                        }
                    });
    }

    public void connect() {
        attachConnectedListener();
        attachContactEventListener();
    }

    public void stop () {
        if (mDatabaseRef != null  && mConnectedListener != null) {
            // Removal has to target the same .info/connected reference the listener was added on;
            // removing it from mDatabaseRef would leave it attached.
            mDatabaseRef.getRoot().child(INFO_CONNECTED).removeEventListener(mConnectedListener);
        }
        // The null checks let stop be called before connect, when no listener exists yet.
        if (mDatabaseRef != null && mContactEventListener != null) {
            mDatabaseRef.removeEventListener(mContactEventListener);
        }
    }

    public void setOnContactRemovedListener(OnContactRemovedListener listener) {
        mOnContactRemovedListener = listener;
    }

    private void log(String message) {
        log(message, DEBUG);
    }

    private void log(String message, int level) {
    }

    private void log(String message, Throwable tr, int level) {
    }
}
