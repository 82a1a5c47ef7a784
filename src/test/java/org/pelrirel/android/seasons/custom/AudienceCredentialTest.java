/*
 * Builds an AudienceCredential and uses it as the initializer of a request factory on a mock
 * transport. It checks the one-minute connect and read timeouts the credential sets, the audience:
 * prefix it adds to the scope, and that an empty audience is refused when the credential is
 * created.
 */
package org.pelrirel.android.seasons.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.testing.http.MockHttpTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in credential of the game's requests. */
@RunWith(RobolectricTestRunner.class)
public class AudienceCredentialTest {

  @Test
  public void givesRequestsMinuteTimeoutsAndRefusesAnEmptyAudience() throws Exception {
    AudienceCredential credential =
        AudienceCredential.create(RuntimeEnvironment.getApplication(), "server:client_id:web");
    credential.setSelectedAccountName("player@example.org");
    // Nothing is executed; building the request is enough for the credential to act as initializer
    // and set its timeouts.
    HttpRequest request = new MockHttpTransport().createRequestFactory(credential)
        .buildGetRequest(new GenericUrl("http://127.0.0.1/"));
    assertEquals(60_000, request.getConnectTimeout());
    assertEquals(60_000, request.getReadTimeout());
    assertEquals("audience:server:client_id:web", credential.getScope());

    assertThrows(IllegalArgumentException.class,
        () -> AudienceCredential.create(RuntimeEnvironment.getApplication(), ""));
  }
}
