package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Response model for a profile. Fields can be null when absent.
 */
public final class FirebaseProfileResponse extends b_2 {
    @o
    private String accountFrameImage;
    @o
    private String accountImage;
    @o
    private String accountKeyString;
    @o
    private String accountName;
    /**
     * This field has no getter in this class.
     */
    @o
    private String allianceKeyString;
    @o
    private String allianceName;
    @o
    private Boolean reported;

    /**
     * clone() and both no-arg overrides all return copy().
     */
    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public m c() {
        return copy();
    }

    /**
     * Two-argument overrides share set(), so they cannot diverge.
     */
    @Override
    public m c(String fieldName, Object value) {
        return set(fieldName, value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public String getAccountFrameImage() {
        return this.accountFrameImage;
    }

    public String getAccountImage() {
        return this.accountImage;
    }

    public String getAccountKeyString() {
        return this.accountKeyString;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAllianceName() {
        return this.allianceName;
    }

    /**
     * Boxed Boolean: unboxing null throws, so test for null first.
     */
    public Boolean getReported() {
        return this.reported;
    }

    public FirebaseProfileResponse set(String fieldName, Object value) {
        return (FirebaseProfileResponse) super.b(fieldName, value);
    }

    /**
     * The cast relies on super.b() returning an instance of this class.
     */
    public FirebaseProfileResponse copy() {
        return (FirebaseProfileResponse) super.b();
    }
}
