package org.pelrirel.api.seasons;

/**
 * Hook for configuring every request built by the client.
 */
public class SeasonsRequestInitializer
    extends com.google.a.a.b.d.a.c {

  /**
   * Final so the superclass setup in super.a always runs before the hook; override
   * onRequestPrepared instead.
   */
  @Override
  public final void a(
      com.google.a.a.b.d.a.b<?> request)
      {
    super.a(request);

    onRequestPrepared((SeasonsRequest<?>) request);
  }

  /**
   * Empty by default; a subclass can set per-request parameters here.
   */
  protected void onRequestPrepared(SeasonsRequest<?> request)
      {
  }
}
