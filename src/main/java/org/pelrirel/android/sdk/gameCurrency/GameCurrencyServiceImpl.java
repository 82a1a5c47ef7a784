package org.pelrirel.android.sdk.gameCurrency;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.sdk.VolleySingleton;
import org.pelrirel.android.sdk.util.DeviceIdUtil;
import org.pelrirel.android.sdk.util.HostUtil;

/**
 * Stateless, so the lifecycle methods do nothing.
 */
class GameCurrencyServiceImpl implements GameCurrencyService {

    private static final String tag = GameCurrencyServiceImpl.class.getSimpleName();

    /**
     * Call API to get the in-game currency value
     *
     * @param callback pattern delegate interface for handling delegate protocols
     */
    @Override
    public void getGameCurrency(Object activity, final GameCurrencyService.Callback callback) {
        requestGameCurrency((Activity) activity, callback);
    }

    /**
     * Call API to get the in-game currency value with an activity
     *
     * @param callback pattern delegate interface for handling delegate protocols
     */
    public void requestGameCurrency(final Activity activity, final GameCurrencyService.Callback callback) {
        Request<?> request = buildRequest(activity, callback);
        // The queue is taken from a shared singleton, so requests from all callers go through one
        // queue.
        VolleySingleton.getInstance(activity).getRequestQueue().add(request);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Builds the request parameters and request
     *
     * @param callback pattern delegate interface for handling delegate protocols
     * @return Request
     */
    private GameCurrencyRequest buildRequest(Activity activity, final GameCurrencyService.Callback callback) {
        Map<String, String> params = buildParams(activity);
        String url = HostUtil.resolve("https://dev.game-server.example/sdk/Server/addDiamonds.php");
        return new GameCurrencyRequest(
                url,
                params,
                new Response.Listener<Integer>() {
                    @Override
                    public void onResponse(Integer response) {
                        // Called on the main thread with the parsed value.
                        callback.OnGameCurrencyValueRecieved(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(tag, "Game Currency response Error: " + error);
                        // Network and parse failures both report 0 to the caller.
                        callback.OnGameCurrencyValueRecieved(0);
                    }
                });
    }

    /**
     * Builds the parameters
     *
     * @return Map <String, String>
     */
    private Map<String, String> buildParams(Activity activity) {
        // The application context is passed so the helper does not hold on to the activity.
        String deviceId = DeviceIdUtil.getDeviceId(activity.getApplicationContext());
        // The package name identifies the game to the server.
        String gameName = activity.getPackageName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("device_id", deviceId);
        params.put("game_name", gameName);
        return params;
    }
}
