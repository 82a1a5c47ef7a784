package org.pelrirel.android.seasons.custom.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the platform's default typefaces (such as SERIF) with a font from the assets,
 * so every view asking for that family gets the game's font.
 */
public class TypefacesManager {

    private TypefacesManager() {
    }

    /**
     * Only views that fetch the family after this call get the new font.
     */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            // The name must match a static field of Typeface, e.g. "SERIF"; a wrong name or a
            // missing asset only logs a warning and keeps the default.
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The receiver is null because the field is static.
            field.set(null, typeface);
        } catch (Exception e) {
            Log.w("TypefacesManager", "Could not override " + staticTypefaceFieldName, e);
        }
    }
}
