/*
 * Lists the entries under an asset path and rewrites each one as path/name. If the listing fails,
 * it logs a warning and returns null.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public class AssetUtil {
    public static String[] listAssetFiles(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list(path);
            // For example, path img with entry a.png becomes img/a.png.
            for (int i = 0; i < files.length; i++)
                files[i] = String.format("%s/%s", path, files[i]);
        } catch (IOException e) {
            Log.w("AssetUtil", "Could not read files from " + path);
        }
        return files;
    }
}
