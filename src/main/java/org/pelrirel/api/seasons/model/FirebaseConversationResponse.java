/*
 * Holds one conversation's JSON reply, read-only. Every @Key field is filled by the JSON parser
 * from the key of the same name and exposed through a getter, with no setters beyond the generic
 * set(). Fields are boxed types, so any key missing from the payload reads back as null.
 */
package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public final class FirebaseConversationResponse extends GenericJson {
    @Key
    private String chatPath;
    @Key
    private String frame;
    @Key
    private String image;
    @Key
    private String message;
    @Key
    private Boolean muted;
    @Key
    private String name;
    @Key
    private String partnerFrame;
    @Key
    private String partnerImage;
    @Key
    private String partnerKeyString;
    @Key
    private String partnerName;
    /**
     * success and muted are Boolean, so callers must treat null as a third state distinct from
     * false.
     */
    @Key
    private Boolean success;

    public String getChatPath() {
        return this.chatPath;
    }

    public String getFrame() {
        return this.frame;
    }

    public String getImage() {
        return this.image;
    }

    public String getMessage() {
        return this.message;
    }

    public Boolean getMuted() {
        return this.muted;
    }

    public String getName() {
        return this.name;
    }

    public String getPartnerFrame() {
        return this.partnerFrame;
    }

    public String getPartnerImage() {
        return this.partnerImage;
    }

    public String getPartnerKeyString() {
        return this.partnerKeyString;
    }

    public String getPartnerName() {
        return this.partnerName;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    /**
     * Returns this cast to the subclass so chained set() calls keep the concrete type.
     */
    public FirebaseConversationResponse set(String fieldName, Object value) {
        return (FirebaseConversationResponse) super.set(fieldName, value);
    }

    public FirebaseConversationResponse copy() {
        return (FirebaseConversationResponse) super.clone();
    }
}
