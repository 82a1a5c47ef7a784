/*
 * Serves as the common base for requests sent through a SeasonsApi: the constructor passes method,
 * URI template, body and response class to the Google JSON request base, and the private @Key
 * fields are the standard query parameters that base adds to the request URL when they are
 * non-null. The overrides change only the return type, so chained calls keep this type.
 */
package org.pelrirel.api.seasons;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.util.Key;

public abstract class SeasonsRequest<T> extends com.google.api.client.googleapis.services.json.AbstractGoogleJsonClientRequest<T> {

  @Key
  private String alt;

  @Key
  private String fields;

  @Key
  private String key;

  /**
   * Sent under the parameter name oauth_token, not under the field name.
   */
  @Key("oauth_token")
  private String oauthToken;

  @Key
  private Boolean prettyPrint;

  @Key
  private String quotaUser;

  @Key
  private String userIp;

  public SeasonsRequest(
      SeasonsApi client,
      String requestMethod,
      String uriTemplate,
      Object content,
      Class<T> responseClass) {
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  /**
   * The cast holds because the constructor accepts only a SeasonsApi.
   */
  public final SeasonsApi getClient() {
    return (SeasonsApi) super.getAbstractGoogleClient();
  }

  public SeasonsRequest<T> setDisableGZipContent(boolean disableGZipContent) {
    return (SeasonsRequest<T>) super.setDisableGZipContent(disableGZipContent);
  }

  public SeasonsRequest<T> setRequestHeaders(HttpHeaders headers) {
    return (SeasonsRequest<T>) super.setRequestHeaders(headers);
  }

  public SeasonsRequest<T> setParameter(String name, Object value) {
    // When the name matches a @Key name the value goes into that field; any other name is kept as
    // an extra entry and sent as a query parameter.
    return (SeasonsRequest<T>) super.set(name, value);
  }
}
