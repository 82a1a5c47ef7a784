package org.pelrirel.android.seasons.view.chat.firebase;

import com.google.b.b.a;
import com.google.firebase.database.e;
import com.google.firebase.database.k;

import java.util.List;

import org.pelrirel.android.seasons.util.ChatAvatars;

/**
 * Live list of the account's contacts. It is ordered by ts, or filtered to muted contacts only.
 */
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
    protected k getQuery(e databaseRef) {
        k query;
        if (mMuted) {
            // Muted mode selects the contacts whose muted flag equals true.
            query =  databaseRef.b(MUTED).c(true);
        } else {
            query = databaseRef.b(TIMESTAMP);
        }
        return query;
    }

    public void setMuted(boolean muted) {
        // Changing the filter restarts the listener so that the new query applies. Setting the
        // same value does nothing.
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
            // Copies are passed on so the listener never holds the internal lists.
            List<Contact> contacts = a.a(values);
            List<String> orderedKeys = a.a(keys);
            mUpdateListener.onPartnerUpdate(contacts, orderedKeys);
        }
    }

    public void setUpdateListener(IPartnerUpdateListener listener) {
        mUpdateListener = listener;
    }
}
