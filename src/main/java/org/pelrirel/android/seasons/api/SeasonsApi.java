package org.pelrirel.android.seasons.api;

import android.content.Context;
import android.net.Uri;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.HostUtil;
import org.pelrirel.android.seasons.util.AccountStorage;
import org.pelrirel.api.seasons.SeasonsRequest;
import org.pelrirel.api.seasons.SeasonsRequestInitializer;

/**
 * Static holder for the single server client; init must run before getApiEndpoint.
 */
public final class SeasonsApi {

    private static org.pelrirel.api.seasons.SeasonsApi endpoint;
    private static boolean debugEnabled = false;
    private static String host;

    /**
     * The debug flag and host are read here, so setDebugEnabled and setHost must be called before
     * init to affect the root URL.
     */
    public static void init(GoogleAccountCredential requestFactory, final Context context) {
        // The seasons.host setting (a base URL such as http://127.0.0.1:8765) points the client at
        // a server on this machine; the root keeps the code's own path under that host.
        if (System.getProperty("seasons.host") != null) {
            setDebugEnabled(true);
            setHost(HostUtil.resolve(org.pelrirel.api.seasons.SeasonsApi.DEFAULT_ROOT_URL));
        }
        org.pelrirel.api.seasons.SeasonsApi.Builder builder = new org.pelrirel.api.seasons.SeasonsApi.Builder(new NetHttpTransport(),
                GsonFactory.getDefaultInstance(), requestFactory);
        // The application name is taken from the app_name string resource.
        builder.withApplicationName(context.getString(org.pelrirel.android.seasons.free.R.string.app_name));
        builder.withRequestInitializer(new SeasonsRequestInitializer() {

            @Override
            protected void onRequestPrepared(SeasonsRequest<?> request) {
                // This flag is read on each request, so changing it after init still toggles
                // gzip compression of the content.
                if (debugEnabled) {
                    request.setDisableGZipContent(true);
                }
                configureRequest(request, context);
            }
        });
        if (debugEnabled) {
            builder.withRootUrl(host);
        }
        endpoint = builder.build();
    }

    public static org.pelrirel.api.seasons.SeasonsApi getApiEndpoint() {
        if (endpoint == null) {
            throw new IllegalStateException("Api Endpoint is not initialized. Call init() before calling getApiEndpoint()");
        }
        return endpoint;
    }

    public static boolean isInitialized() {
        return endpoint != null;
    }

    // Adds the user, device and session identifiers to the headers of every request.
    private static void configureRequest(SeasonsRequest<?> request, Context context) {
        HttpHeaders headers = request.getRequestHeaders();
        headers.set("seasonsUser", AccountStorage.getAccountName(context));
        // The device id is URI-encoded; the account name and token are sent as stored.
        headers.set("seasonsClientId", Uri.encode(DeviceIdUtil.getDeviceId(context)));
        headers.set("seasonsLoginSession", AccountStorage.getAccountToken(context));

        request.setRequestHeaders(headers);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        SeasonsApi.debugEnabled = debugEnabled;
    }

    public static void setHost(String host) {
        SeasonsApi.host = host;
    }
}
