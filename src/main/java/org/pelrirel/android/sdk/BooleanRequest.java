/*
 * Base for Volley requests whose JSON reply carries a boolean "success" flag. parseNetworkResponse
 * decodes the body with the charset named in the response headers and returns that flag.
 * Delivering the flag is left to subclasses.
 */
package org.pelrirel.android.sdk;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BooleanRequest extends Request<Boolean> {

	public BooleanRequest(int method, String url, Response.ErrorListener listener) {
		super(method, url, listener);
	}

	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		Response result;
		try {
			String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			JSONObject obj = new JSONObject(json);
			// getBoolean throws JSONException when "success" is missing or not a boolean, so such
			// a body becomes a ParseError rather than a false result.
			result = Response.success(obj.getBoolean("success"), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (JSONException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}
}
