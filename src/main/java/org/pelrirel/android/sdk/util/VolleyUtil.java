/*
 * Builds Volley request queues. getHttpStack picks the HTTP transport by API level.
 * getRequestQueue wraps that transport in a BasicNetwork, adds a disk cache under the app's cache
 * directory, and delivers responses through the supplied Handler.
 */
package org.pelrirel.android.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Handler;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public final class VolleyUtil {

	private VolleyUtil() {
	}

	public static HttpStack getHttpStack(Context context) {
		String userAgent = "volley/0";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			// This gives a user agent such as "com.app.name/12", made from the package name and
			// version code. It falls back to "volley/0" if the package lookup fails.
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException ignored) {
		}

		// API 9 and up use HttpURLConnection through HurlStack, so the user agent only reaches the
		// older HttpClientStack branch.
		return Build.VERSION.SDK_INT >= 9 ? new HurlStack()
				: new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
	}

	public static RequestQueue getRequestQueue(Context context, Handler handler) {
		File cacheDir = new File(context.getCacheDir(), "volley");
		HttpStack httpStacks = getHttpStack(context);
		BasicNetwork network = new BasicNetwork(httpStacks);
		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network,
				4, new ExecutorDelivery(handler));
		// start() launches the cache and network dispatcher threads (four network threads here),
		// so the queue is returned already running.
		queue.start();
		return queue;
	}
}
