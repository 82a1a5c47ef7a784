/*
 * An LRU cache that weighs each entry by its bitmap's memory in kilobytes, so the maxSize given to
 * the constructor is a kilobyte budget. Keys must be Strings and values Bitmaps, or the casts in
 * sizeOf fail.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

import org.pelrirel.android.seasons.util.DeviceUtils;

public class BitmapCache extends LruCache {

    public BitmapCache(int maxSize) {
        super(maxSize);
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	@Override
    protected int sizeOf(Object key, Object bitmap) {
        return bitmapSize((String) key, (Bitmap) bitmap);
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	protected int bitmapSize(String key, Bitmap bitmap) {
        if(!DeviceUtils.hasHoneycombMr1())
            return (bitmap.getRowBytes() * bitmap.getHeight()) / 1024;
        else
            return bitmap.getByteCount() / 1024;
    }

    public void clearCache() {
        evictAll();
    }
}
