/*
 * Lists the contacts under the account root path as a FirebaseList of Contact, either all of them
 * ordered by timestamp or only the muted ones. Each update goes to the IPartnerUpdateListener as
 * new copies of the value and key lists.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

import com.google.common.collect.Lists;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import java.util.List;

import org.pelrirel.android.seasons.util.ChatAvatars;

public class ContactsDatabaseHelper extends FirebaseList<Contact> {

    public interface IPartnerUpdateListener {
        void onPartnerUpdate(List<Contact> contacts, List<String> keys);
    }

    private static final String TIMESTAMP = "ts";
    private static final String MUTED = "muted";

    private IPartnerUpdateListener mUpdateListener;

    private boolean mMuted;

    public ContactsDatabaseHelper() {
        super(ChatAvatars.getAccountRootPath());
    }

    @Override
    protected Query getQuery(DatabaseReference databaseRef) {
        Query query;
        if (mMuted) {
            // Muted mode keeps only contacts whose muted child is true; otherwise all contacts
            // come sorted by ts, oldest first.
            query =  databaseRef.orderByChild(MUTED).equalTo(true);
        } else {
            query = databaseRef.orderByChild(TIMESTAMP);
        }
        return query;
    }

    public void setMuted(boolean muted) {
        // Only a real change restarts the listing, and the flag changes between stop and connect
        // so that the new mode is set before connect runs.
        if (muted != mMuted) {
            stop();
            mMuted = muted;
            connect();
        }
    }

    @Override
    protected Class<Contact> getType() {
        return Contact.class;
    }

    @Override
    protected void notifyListener(List<String> keys, List<Contact> values) {
        if (mUpdateListener != null) {
            List<Contact> contacts = Lists.newArrayList(values);
            List<String> orderedKeys = Lists.newArrayList(keys);
            mUpdateListener.onPartnerUpdate(contacts, orderedKeys);
        }
    }

    public void setUpdateListener(IPartnerUpdateListener listener) {
        mUpdateListener = listener;
    }
}
