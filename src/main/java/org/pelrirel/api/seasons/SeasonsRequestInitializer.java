package org.pelrirel.api.seasons;

/**
 * Hook for configuring every request built by the client.
 */
public class SeasonsRequestInitializer
    extends com.google.api.client.googleapis.services.json.CommonGoogleJsonClientRequestInitializer {

  /**
   * Final so the superclass setup in super.initializeJsonRequest always runs before the hook; override
   * onRequestPrepared instead.
   */
  @Override
  public final void initializeJsonRequest(
      com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<?> request)
      throws java.io.IOException {
    super.initializeJsonRequest(request);

    onRequestPrepared((SeasonsRequest<?>) request);
  }

  /**
   * Empty by default; a subclass can set per-request parameters here.
   */
  protected void onRequestPrepared(SeasonsRequest<?> request)
      {
  }
}
