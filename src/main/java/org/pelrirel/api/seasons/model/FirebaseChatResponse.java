package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.d.h;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

/**
 * Response model for chat settings. Every field is boxed or a reference, so any of them can be
 * null when it was never set.
 */
public final class FirebaseChatResponse extends b_2 {
    @o
    private String accountChatFrame;
    @o
    private String accountChatImage;
    @o
    private String accountChatName;
    @o
    private String allianceChatPath;
    @o
    private String allianceOfficerChatPath;
    @o
    private List<FirebaseGlobalPath> globalChatPaths;
    @o
    private Boolean isBannedFromChat;
    @o
    private String lastChatPath;
    @h
    @o
    private Long millisBanned;
    @o
    private Integer numberOfMessagesToBann;
    @o
    private String personalChatPath;

    /**
     * Both no-arg overrides and clone() route to copy(), so all copy entry points behave the same.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    /**
     * Both two-argument overrides route to set(), so a subclass needs to change only set() to
     * affect every path.
     */
    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public String getAccountChatFrame() {
        return this.accountChatFrame;
    }

    public FirebaseChatResponse setAccountChatFrame(String accountChatFrame2) {
        this.accountChatFrame = accountChatFrame2;
        return this;
    }

    public String getAccountChatImage() {
        return this.accountChatImage;
    }

    public FirebaseChatResponse setAccountChatImage(String accountChatImage2) {
        this.accountChatImage = accountChatImage2;
        return this;
    }

    public String getAccountChatName() {
        return this.accountChatName;
    }

    public FirebaseChatResponse setAccountChatName(String accountChatName2) {
        this.accountChatName = accountChatName2;
        return this;
    }

    public String getAllianceChatPath() {
        return this.allianceChatPath;
    }

    public String getAllianceOfficerChatPath() {
        return this.allianceOfficerChatPath;
    }

    public List<FirebaseGlobalPath> getGlobalChatPaths() {
        return this.globalChatPaths;
    }

    /**
     * Boxed Boolean: callers must handle null before unboxing in a condition.
     */
    public Boolean getIsBannedFromChat() {
        return this.isBannedFromChat;
    }

    public String getLastChatPath() {
        return this.lastChatPath;
    }

    public FirebaseChatResponse setLastChatPath(String lastChatPath2) {
        this.lastChatPath = lastChatPath2;
        return this;
    }

    /**
     * Boxed Long: unboxing a null value throws NullPointerException.
     */
    public Long getMillisBanned() {
        return this.millisBanned;
    }

    public Integer getNumberOfMessagesToBann() {
        return this.numberOfMessagesToBann;
    }

    public String getPersonalChatPath() {
        return this.personalChatPath;
    }

    /**
     * Casts the result of super.b back to this type, so setter calls can be chained without casts.
     */
    public FirebaseChatResponse set(String fieldName, Object value) {
        return (FirebaseChatResponse) super.b(fieldName, value);
    }

    /**
     * The cast assumes super.b() returns an instance of this same class.
     */
    public FirebaseChatResponse copy() {
        return (FirebaseChatResponse) super.b();
    }

    static {
        i.a(FirebaseGlobalPath.class);
    }
}
