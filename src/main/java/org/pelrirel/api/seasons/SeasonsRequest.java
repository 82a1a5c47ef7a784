package org.pelrirel.api.seasons;

import com.google.a.a.b.d.a_2;
import com.google.a.a.c.l;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Base type for every request of this API; T is the class the response body is parsed into.
 */
public abstract class SeasonsRequest<T> extends com.google.a.a.b.d.a.b<T> {

  /**
   * Fields marked with this annotation are sent as query parameters when non-null.
   */
  @o
  private String alt;

  @o
  private String fields;

  @o
  private String key;

  /**
   * The annotation value sets the wire name, so the parameter goes out as oauth_token rather than
   * oauthToken.
   */
  @o(a = "oauth_token")
  private String oauthToken;

  @o
  private Boolean prettyPrint;

  @o
  private String quotaUser;

  @o
  private String userIp;

  /**
   * The one- and two-letter overrides below only forward to the typed setters, so callers chaining
   * on the base type still get this class back.
   */
  @Override
  public a_2 a() {
    return this.getClient();
  }

  @Override
  public com.google.a.a.b.d.b a(l content) {
    return this.setContent(content);
  }

  @Override
  public com.google.a.a.b.d.b a(String name, Object value) {
    return this.setParameter(name, value);
  }

  @Override
  public com.google.a.a.b.d.b a(boolean prettyPrint) {
    return this.setPrettyPrint(prettyPrint);
  }

  @Override
  public com.google.a.a.b.d.a.b b(l content) {
    return this.setContent(content);
  }

  @Override
  public com.google.a.a.b.d.a.b b(String name, Object value) {
    return this.setParameter(name, value);
  }

  @Override
  public com.google.a.a.b.d.a.b b(boolean prettyPrint) {
    return this.setPrettyPrint(prettyPrint);
  }

  @Override
  public m c(String name, Object value) {
    return this.setParameter(name, value);
  }

  @Override
  public com.google.a.a.b.d.a.a g() {
    return this.getClient();
  }

  public SeasonsRequest(
      SeasonsClient client,
      String requestMethod,
      String uriTemplate,
      Object content,
      Class<T> responseClass) {
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  /**
   * The cast holds because the constructor accepts only a SeasonsClient.
   */
  public final SeasonsClient getClient() {
    return (SeasonsClient) super.g();
  }

  public SeasonsRequest<T> setPrettyPrint(boolean prettyPrint) {
    return (SeasonsRequest<T>) super.b(prettyPrint);
  }

  public SeasonsRequest<T> setContent(l content) {
    return (SeasonsRequest<T>) super.b (content);
  }

  /**
   * Returns this same request for chaining; the cast holds because the superclass returns the
   * receiver.
   */
  public SeasonsRequest<T> setParameter(String name, Object value) {
    return (SeasonsRequest<T>) super.b (name, value);
  }
}
