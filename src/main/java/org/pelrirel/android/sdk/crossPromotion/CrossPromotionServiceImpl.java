/*
 * Sends a cross promotion registration to a server whose URL is read from shared preferences.
 * getCrossPromotionCode casts the client to an Activity and hands off to requestCrossPromotion,
 * which creates the Volley queue on first use, builds a JSON payload of device, application, GCM
 * registration and API key details, and enqueues a CrossPromotionRequest that posts it. Failures
 * are only logged, both when the payload cannot be built and when the request fails.
 */
package org.pelrirel.android.sdk.crossPromotion;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.GcmUtil;
import org.pelrirel.android.sdk.util.PackageUtil;
import org.pelrirel.android.sdk.util.PreferencesUtil;
import org.pelrirel.android.sdk.util.VolleyUtil;
import org.json.JSONException;
import org.json.JSONObject;

class CrossPromotionServiceImpl implements CrossPromotionService {

    private static final String TAG = CrossPromotionServiceImpl.class.getSimpleName();
    /**
     * Created on the first request and reused afterwards, so the Activity and handler from that
     * first call are the ones passed to VolleyUtil.
     */
    private RequestQueue requestQueue;
	private Context context;

    CrossPromotionServiceImpl(Context context) {
        // always keep the application context here
        this.context = context.getApplicationContext();
    }

	@Override
	public void getCrossPromotionCode(Object client, String apiKey) {
		requestCrossPromotion((Activity)client, apiKey);
	}

	public void requestCrossPromotion(Activity context, String apiKey) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one, such as the main thread.
		Handler callbackHandler = new Handler();

        if (requestQueue == null) {
			requestQueue = VolleyUtil.getRequestQueue(context, callbackHandler);
        }

        // send the request
        try {
			JSONObject payload = buildPayload(context, apiKey);
			sendRequest(payload);
        } catch (JSONException e) {
			Log.e(TAG, "Could not create cross - promotion payload JSON", e);
        }
	}

    private void sendRequest(JSONObject payload) {
        String url = PreferencesUtil.getString(context, CrossPromotionService.PROMOTION_URL_KEY);

        CrossPromotionRequest request = new CrossPromotionRequest(url, payload, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Cross - promotion request failed", error);
            }
        });

        requestQueue.add(request);
    }

    private JSONObject buildPayload(Activity context, String apiKey) throws JSONException {
        JSONObject payload = new JSONObject();

        // Device id and application name are read through the application context; only the
        // registration id is read through the Activity.
        payload.put("deviceId", DeviceIdUtil.getDeviceId(this.context));
        payload.put("applicationId", PackageUtil.getApplicationName(this.context));
        payload.put("registrationId", GcmUtil.getRegistrationId(context));
        payload.put("apiKey", apiKey);
        payload.put("platform", "android");

        return payload;
    }
}
