package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Response model for one conversation. All fields are references and may be null.
 */
public final class FirebaseConversationResponse extends b_2 {
    @o
    private String chatPath;
    @o
    private String frame;
    @o
    private String image;
    @o
    private String message;
    @o
    private Boolean muted;
    @o
    private String name;
    @o
    private String partnerFrame;
    @o
    private String partnerImage;
    @o
    private String partnerKeyString;
    @o
    private String partnerName;
    @o
    private Boolean success;

    /**
     * Every copy path, including clone(), ends in copy(), so they stay consistent.
     */
    @Override
    public b_2 b() {
        return copy();
    }

    /**
     * Both two-argument overrides delegate to set(), keeping one implementation.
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

    /**
     * Boxed Boolean: check for null before using it in a condition.
     */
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

    /**
     * Boxed Boolean: null is distinct from false and must be handled separately.
     */
    public Boolean getSuccess() {
        return this.success;
    }

    /**
     * Narrows the super.b result to this type so calls can be chained.
     */
    public FirebaseConversationResponse set(String fieldName, Object value) {
        return (FirebaseConversationResponse) super.b(fieldName, value);
    }

    public FirebaseConversationResponse copy() {
        return (FirebaseConversationResponse) super.b();
    }
}
