/*
 * Loads bitmaps from app assets or raw resources and caches them in a BitmapCache. The asset key
 * is the path, with the density appended when one is given. The raw resource key is built from the
 * resource id. loadCachedBitmap and loadRawBitmap check the cache first, decode on a miss and
 * store the result, then reload when the cached bitmap has been recycled. decodeAsset decodes
 * assets to ARGB_8888, while raw resources decode to ALPHA_8 and can be scaled to the screen
 * density. The class also builds season-dependent village asset paths and pressed/focused state
 * drawables.
 */
package org.pelrirel.android.seasons.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.village.BitmapCache;

public class ImageUtil {

	private static final String TAG = ImageUtil.class.getSimpleName();

	private ImageUtil() {
	}

	public static Bitmap loadBitmap(Context context, BitmapCache cache,
			String name) {
		// A density of -1 is not positive, so no density is applied and the cache key is the bare
		// name.
		return loadCachedBitmap(context, cache, name, -1);
	}

	public static Bitmap loadCachedBitmap(Context context, BitmapCache cache,
			String name, int density) {
		// the cache key carries the density, the asset path does not
		String key;
		if (density > 0) {
			key = name + density;
		} else {
			key = name;
		}
		Bitmap image = (Bitmap) cache.get(key);
		// A missing asset or a failed decode leaves image null and nothing is cached, so each
		// later call tries the asset again.
		if (image == null) {
			try {
				image = loadAssetBitmap(context, name, density);
				if (image != null) {
					cache.put(key, image);
				}
			} catch (IOException e) {
				Log.e(TAG, "Could not decode drawable", e);
			}
		}
		// A recycled bitmap can still sit in the cache. Removing it and recursing decodes a fresh
		// copy under the same key, and the fresh bitmap is not recycled, so the recursion stops.
		if (image != null && image.isRecycled()) {
			cache.remove(key);
			image = loadCachedBitmap(context, cache, name, density);
		}
		return image;
	}

	/**
	 * Decodes straight from assets without using any cache. Returns null when the file is missing
	 * or decoding throws.
	 */
	public static Bitmap loadDrawable(Context context, String name) {
		Bitmap image = null;
		try {
			image = loadAssetBitmap(context, name, -1);
		} catch (IOException e) {
			Log.e(TAG, "Could not decode drawable", e);
		}
		return image;
	}

	public static Bitmap loadRawBitmap(Resources res, int id, boolean scaled) {
		// Raw bitmaps share the app-wide village cache under "drawable/" plus the resource id. The
		// scaled flag does not change the key, so whichever variant is cached first is returned
		// for both.
		BitmapCache cache = ImperiaSeasonsApp.getVillageCache();
		Bitmap image = null;
		String name = formatDrawablePath(id);
		image = (Bitmap) cache.get(name);
		if (image == null) {
			InputStream is = res.openRawResource(id);
			if (is != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// ALPHA_8 stores only the alpha channel of each pixel.
				options.inPreferredConfig = Bitmap.Config.ALPHA_8;
				options.inDither = true;
				if (scaled) {
					options.inScaled = true;
					// With inScaled set, the decoder treats the source as 240 dpi and scales it to
					// the device's densityDpi. For example, on a 480 dpi screen a 100 px wide
					// image decodes 200 px wide.
					options.inDensity = 240;
					options.inTargetDensity = res.getDisplayMetrics().densityDpi;
				}
				image = BitmapFactory.decodeStream(is, null, options);
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (image != null) {
				cache.put(name, image);
			}
		}
		if (image != null && image.isRecycled()) {
			cache.remove(name);
			image = loadRawBitmap(res, id, scaled);
		}
		return image;
	}
    
    @SuppressLint("DefaultLocale")
    private static String formatDrawablePath(int id) {
        return String.format("drawable/%d", id);
    }

	public static Bitmap loadAssetBitmap(Context context, String name,
			int density) throws IOException {
		return decodeAsset(context, name, density);
	}

	private static Bitmap decodeAsset(Context context, String name,
			int density) throws IOException {
		Bitmap image = null;
		AssetManager assets = context.getAssets();
		InputStream is = null;
		// A missing asset is logged and yields null instead of throwing. Other IOExceptions from
		// open still reach the caller.
		try {
			is = assets.open(name);
		} catch (FileNotFoundException e) {
			Log.w("ImageUtil", "Missing file: " + name);
		}
		if (is != null) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				options.inJustDecodeBounds = false;
				if (is.markSupported()) {
					is.reset();
				}
				// If density is not positive, inDensity keeps its default.
				if (density > 0) {
					options.inDensity = density;
				}
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inDither = true;
				image = BitmapFactory.decodeStream(is, null, options);
			} finally {
				if (is != null) {
					is.close();
				}
			}
		}
		return image;
	}

	public static String villagePath(int level, String kingdom) {
		// The season folder comes from SeasonLookup for this kingdom and level. For example,
		// season s and kingdom k give "village/s/k".
		String season = SeasonLookup.getSeason(kingdom, level);
		return String.format("village/%s/%s", season, kingdom);
	}
	
	/**
	 * Uses the same season folder as villagePath, with the file name prefixed by "dead_".
	 */
	public static String deadVillagePath(int level, String kingdom) {
		String season = SeasonLookup.getSeason(kingdom, level);
		return String.format("village/%s/dead_%s", season, kingdom);
	}
	/**
	 * Uses the same season folder as villagePath, with the file name prefixed by "flooded_".
	 */
	public static String floodedVillagePath(int level, String kingdom) {
		String season = SeasonLookup.getSeason(kingdom, level);
		return String.format("village/%s/flooded_%s", season, kingdom);
	}

	/**
	 * Pressed and focused states show stateResource, and any other state falls back to
	 * defaultResource. The empty state set is added last because StateListDrawable uses the first
	 * entry that matches, and an empty set matches every state.
	 */
	public static StateListDrawable createStateDrawable(int stateResource,
			int defaultResource, Resources resources) {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed },
				resources.getDrawable(stateResource));
		d.addState(new int[] { android.R.attr.state_focused },
				resources.getDrawable(stateResource));
		d.addState(new int[] {}, resources.getDrawable(defaultResource));
		return d;

	}

}
