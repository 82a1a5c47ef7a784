/*
 * Sends the given string parameters in a POST and reads the integer "diamonds" field from the JSON
 * reply. Volley calls getBody when sending and parseNetworkResponse on the reply. It then calls
 * deliverResponse, which hands the value to the listener. Any parse failure goes to the error
 * listener instead.
 */
package org.pelrirel.android.sdk.gameCurrency;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class GameCurrencyRequest extends Request<Integer> {

    private Map<String, String> params;
    private Response.Listener<Integer> listener;

    GameCurrencyRequest(String url, Map<String, String> postParams, Response.Listener<Integer> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, errorListener);
        this.listener = listener;
        this.params = postParams;

        // Caching is off, so every request goes to the network rather than being answered from a
        // stored reply.
        setShouldCache(false);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;
        // The whole params map becomes one JSON object, for example device_id and game_name become
        // two keys of that object, and its UTF-8 text is the body.
        JSONObject jsonParams = new JSONObject(params);
        String output = jsonParams.toString();
        if (output != null) {
            try {
                body = output.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    protected void notifyListener(Integer gameCurrency) {
        // With no listener, the parsed amount is dropped.
        if (listener != null) {
            listener.onResponse(gameCurrency);
        }
    }

    @Override
    protected Response<Integer> parseNetworkResponse(NetworkResponse response) {
        Response<Integer> result;
        try {
            String resultString = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(resultString);
            // getInt throws JSONException when "diamonds" is missing or not numeric, and the catch
            // below turns that into a ParseError.
            Integer gameCurrency = json.getInt("diamonds");
            result = Response.success(gameCurrency, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(Integer response) {
        notifyListener(response);
    }
}
