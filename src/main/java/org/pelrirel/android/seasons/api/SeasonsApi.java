package org.pelrirel.android.seasons.api;

import android.content.Context;
import android.net.Uri;

import com.google.a.a.c.l;

import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.api.seasons.SeasonsEndpoint;
import org.pelrirel.api.seasons.SeasonsRequest;
import org.pelrirel.api.seasons.SeasonsRequestInitializer;

/**
 * Static holder for the single SeasonsEndpoint; init must run before getApiEndpoint.
 */
public final class SeasonsApi {

    private static SeasonsEndpoint endpoint;
    private static boolean debugEnabled = false;
    private static String host;

    /**
     * The debug flag and host are read here, so setDebugEnabled and setHost must be called before
     * init to affect the alias.
     */
    public static void init(com.google.a.a.b.a.a.b.a.a requestFactory, final Context context) {
        SeasonsEndpoint.Builder builder = new SeasonsEndpoint.Builder(com.google.a.a.a.a.a.a.a(),
                new com.google.a.a.d.b.a(), requestFactory);
        // The service path is taken from the app_name string resource.
        builder.withServicePath(context.getString(org.pelrirel.android.seasons.free.R.string.app_name));
        builder.withRequestInitializer(new SeasonsRequestInitializer() {

            @Override
            protected void onRequestPrepared(SeasonsRequest<?> request) {
                // This flag is read on each request, so changing it after init still toggles
                // pretty printing.
                if (debugEnabled) {
                    request.setPrettyPrint(true);
                }
                configureRequest(request, context);
            }
        });
        if (debugEnabled) {
            builder.withAlias(host);
        }
        endpoint = builder.build();
    }

    public static SeasonsEndpoint getApiEndpoint() {
        if (endpoint == null) {
            throw new IllegalStateException("Api Endpoint is not initialized. Call init() before calling getApiEndpoint()");
        }
        return endpoint;
    }

    public static boolean isInitialized() {
        return endpoint != null;
    }

    // Adds the user, device and session identifiers to every request body.
    private static void configureRequest(SeasonsRequest<?> request, Context context) {
        l content = request.getContent();
        content.a("seasonsUser", AccountStorage.getAccountName(context));
        // The device id is URI-encoded; the account name and token are sent as stored.
        content.a("seasonsClientId", Uri.encode(DeviceIdUtil.getDeviceId(context)));
        content.a("seasonsLoginSession", AccountStorage.getAccountToken(context));

        request.setContent(content);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        SeasonsApi.debugEnabled = debugEnabled;
    }

    public static void setHost(String host) {
        SeasonsApi.host = host;
    }
}
