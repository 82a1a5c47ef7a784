/*
 * Holds a chat-settings JSON reply parsed by the Google HTTP client JSON library: each @Key field
 * takes the value of the same-named JSON key, and keys with no matching field stay in the
 * GenericJson map. Four fields have fluent setters that return this for chaining; the rest change
 * only through parsing or set().
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.json.JsonString;
import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.List;

public final class FirebaseChatResponse extends GenericJson {
    @Key
    private String accountChatFrame;
    @Key
    private String accountChatImage;
    @Key
    private String accountChatName;
    @Key
    private String allianceChatPath;
    @Key
    private String allianceOfficerChatPath;
    @Key
    private List<FirebaseGlobalPath> globalChatPaths;
    @Key
    private Boolean isBannedFromChat;
    @Key
    private String lastChatPath;
    @JsonString
    @Key
    private Long millisBanned;
    @Key
    private Integer numberOfMessagesToBann;
    @Key
    private String personalChatPath;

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
     * Boxed Boolean, so it is null when the key was absent, and unboxing it directly can throw.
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
     * A known key goes to its matching field and an unknown one to the GenericJson map; the
     * override only narrows the return type so calls chain.
     */
    public FirebaseChatResponse set(String fieldName, Object value) {
        return (FirebaseChatResponse) super.set(fieldName, value);
    }

    /**
     * The cast assumes super.clone() returns an instance of this same class.
     */
    public FirebaseChatResponse copy() {
        return (FirebaseChatResponse) super.clone();
    }

    static {
        // Runs once when the class initialises, obtaining the library's null marker for
        // FirebaseGlobalPath and thereby referencing that class; the result is discarded.
        Data.nullOf(FirebaseGlobalPath.class);
    }
}
