/*
 * Holds one chat message; Firebase fills it through its getters and setters, whose property names
 * match the keys MessageDatabaseHelper.toMap writes.
 */
package org.pelrirel.android.seasons.view.chat.firebase;

public class Message {

    private String mAccKey;
    private String mImage;
    private String mFrame;
    private String mName;
    private String mMsg;
    private long mTs;
    private boolean mAdmin;

    public Message() {
    }

    public String getAccKey() {
        return mAccKey;
    }

    public void setAccKey(String accKey) {
        mAccKey = accKey;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getFrame() {
        return mFrame;
    }

    public void setFrame(String frame) {
        mFrame = frame;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * Server time in milliseconds, set through ServerValue.TIMESTAMP when sent, and compared with
     * the device clock in GlobalChatView's spam check.
     */
    public long getTs() {
        return mTs;
    }

    public void setTs(long ts) {
        mTs = ts;
    }

    /**
     * toMap never writes admin, so it is false unless the stored entry has it.
     */
    public boolean isAdmin() {
        return mAdmin;
    }

    public void setAdmin(boolean admin) {
        mAdmin = admin;
    }
}
