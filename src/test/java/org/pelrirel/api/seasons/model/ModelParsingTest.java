/*
 * Parses JSON into the model classes with the Gson-backed JsonFactory and checks string-encoded
 * longs, booleans, nested lists, copy() and a DateTime field.
 */
package org.pelrirel.api.seasons.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.google.api.client.json.gson.GsonFactory;
import org.junit.Test;

/** A server reply parsed into the model classes through the served JSON factory. */
public class ModelParsingTest {

  @Test
  public void parsesJsonStringLongsDateTimesAndNestedLists() throws Exception {
    String json = "{\"activeWarReport\":{\"timeLeft\":\"3600000\",\"wins\":2,"
        + "\"participantsList\":[{\"name\":\"Anna\",\"viewer\":true,\"winsCount\":3}]},"
        + "\"pastWarReports\":[{\"warKeyString\":\"w1\",\"result\":1},{\"warKeyString\":\"w2\"}]}";
    AllianceWarsReportResponse reply =
        GsonFactory.getDefaultInstance().fromString(json, AllianceWarsReportResponse.class);

    AllianceWarReport active = reply.getActiveWarReport();
    // The JSON has timeLeft as the string "3600000", yet it reads back as a Long.
    assertEquals(Long.valueOf(3600000L), active.getTimeLeft());
    assertEquals("Anna", active.getParticipantsList().get(0).getName());
    assertTrue(active.getParticipantsList().get(0).getViewer());
    assertEquals(2, reply.getPastWarReports().size());
    // The second report has no result field, and it still parses into the list.
    assertEquals("w2", reply.getPastWarReports().get(1).getWarKeyString());

    AllianceWarsReportResponse copy = reply.copy();
    // copy() gives a different object that still holds the same nested values.
    assertNotSame(reply, copy);
    assertEquals(active.getTimeLeft(), copy.getActiveWarReport().getTimeLeft());

    Message message = GsonFactory.getDefaultInstance()
        .fromString("{\"time\":\"2026-12-14T10:15:30.000Z\",\"body\":\"hi\"}", Message.class);
    // The Z suffix marks UTC, so getValue is epoch milliseconds with no zone offset.
    assertEquals(1797243330000L, message.getTime().getValue());
  }
}
