package org.pelrirel.android.sdk.crossPromotion;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.BooleanRequest;
import org.json.JSONObject;

/**
 * {@link Request} implementation made to handle the cross promotion POST requests to the server.
 * The response is deserialized into a {@link Boolean}; a negative result is reported to the error listener.
 */
class CrossPromotionRequest extends BooleanRequest {

    private JSONObject payload;

	  CrossPromotionRequest(String url, JSONObject payload, Response.ErrorListener listener) {
	      super(Request.Method.POST, url, listener);
        // Caching is disabled so each registration POST actually reaches the server.
        setShouldCache(false);
        this.payload = payload;
    }

    @Override
    protected void deliverResponse(Boolean response) {
        handleResult(response);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The whole payload is sent as a single form field named "json".
        params.put("json", payload.toString());
        return params;
    }

    protected void handleResult(Boolean result) {
        // A false result is reported to the error listener; a true result has no success callback.
        if (!result) {
            getErrorListener().onErrorResponse(new VolleyError());
        }
    }
}
