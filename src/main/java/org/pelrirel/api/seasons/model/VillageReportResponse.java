package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.i;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

import java.util.List;

public final class VillageReportResponse extends b_2 {
    static {
        // The element type of the list fields is registered before any instance is built, so the
        // list contents can be read as DevelopmentReportResponse rather than a generic type; the
        // second identical call adds nothing.
        i.a(DevelopmentReportResponse.class);
        i.a(DevelopmentReportResponse.class);
    }

    @o
    private List<DevelopmentReportResponse> buildings;
    @o
    private List<DevelopmentReportResponse> researches;

    public List<DevelopmentReportResponse> getBuildings() {
        return this.buildings;
    }

    public List<DevelopmentReportResponse> getResearches() {
        return this.researches;
    }

    /**
     * The cast holds because the inherited method works on this same object.
     */
    public VillageReportResponse set(String str, Object obj) {
        return (VillageReportResponse) super.b(str, obj);
    }

    public VillageReportResponse copy() {
        return (VillageReportResponse) super.b();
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
