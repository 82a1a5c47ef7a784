package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

public final class VillageTutorialData extends b_2 {
    @o
    private Integer stepId;
    @o
    private String translatedStrings;

    public Integer getStepId() {
        return this.stepId;
    }

    /**
     * Returns this so calls can be chained; passing null clears the step.
     */
    public VillageTutorialData setStepId(Integer num) {
        this.stepId = num;
        return this;
    }

    public String getTranslatedStrings() {
        return this.translatedStrings;
    }

    public VillageTutorialData set(String str, Object obj) {
        return (VillageTutorialData) super.b(str, obj);
    }

    public VillageTutorialData copy() {
        return (VillageTutorialData) super.b();
    }

    @Override
    public m c() {
        return copy();
    }

    @Override
    public m c(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public b_2 b() {
        return copy();
    }

    @Override
    public b_2 b(String str, Object obj) {
        return set(str, obj);
    }

    @Override
    public Object clone() {
        return copy();
    }
}
