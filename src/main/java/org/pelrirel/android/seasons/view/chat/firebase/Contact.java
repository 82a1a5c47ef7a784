/*
 * Holds one contact entry of the chat account tree; Firebase fills it through its getters and
 * setters when ContactDatabaseHelper and ContactsDatabaseHelper read contacts.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

public class Contact {

    private String mAccKey;
    private String mImg;
    private String mFrame;
    private String mKey;
    private boolean mMuted;
    private String mName;
    private String mLastMsg;
    private long mTs;
    private boolean mSeen;

    /**
     * Firebase needs this public no-argument constructor to create instances when deserializing.
     */
    public Contact() {
    }

    public String getAccKey() {
        return mAccKey;
    }

    public void setAccKey(String mAccKey) {
        this.mAccKey = mAccKey;
    }

    public String getImg() {
        return mImg;
    }

    public void setImg(String mImg) {
        this.mImg = mImg;
    }

    public String getFrame() {
        return mFrame;
    }

    public void setFrame(String mFrame) {
        this.mFrame = mFrame;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    /**
     * Firebase maps this to the property muted, the child ContactsDatabaseHelper filters on in
     * muted mode.
     */
    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean mMuted) {
        this.mMuted = mMuted;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    /**
     * lastMsg and seen share their names with the values MessageDatabaseHelper writes for a
     * conversation.
     */
    public String getLastMsg() {
        return mLastMsg;
    }

    public void setLastMsg(String mLastMsg) {
        this.mLastMsg = mLastMsg;
    }

    public boolean isSeen() {
        return mSeen;
    }

    public void setSeen(boolean mSeen) {
        this.mSeen = mSeen;
    }

    /**
     * Maps to ts, the child the unmuted contact list is ordered by.
     */
    public long getTs() {
        return mTs;
    }

    public void setTs(long mTs) {
        this.mTs = mTs;
    }
}
