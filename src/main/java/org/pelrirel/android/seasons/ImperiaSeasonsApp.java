/*
 * Application subclass that installs MultiDex first, replaces the SERIF typeface with a bundled
 * font, conditionally installs crash reporting, and turns on Firebase database disk persistence.
 * It also holds process-wide statics: a bitmap cache sized from the VM heap limit and a typeface
 * loaded on first use.
 */
package org.pelrirel.android.seasons;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import org.pelrirel.android.seasons.crash.CrashReporter;
import org.pelrirel.android.seasons.custom.font.TypefacesManager;
import org.pelrirel.android.seasons.custom.view.village.BitmapCache;

public class ImperiaSeasonsApp extends Application {
    public static final String sUnused = null;
    public static int sFlags = 0;
    /**
     * The size is in kilobytes. For a 256 MB heap: 262144 KB - 10240 = 251904, times 0.65 =
     * 163737.6, rounded to 163738 KB.
     */
    private static int cacheSize = Math.round(0.65f * ((int) (Runtime.getRuntime().maxMemory() / 1024) - 10 * 1024)); // cache is 65% of maximal memory limit per vm, 10MB are kept free
    private static BitmapCache villageCache = new BitmapCache(cacheSize);
    private static Typeface trajanTypeface;
    private static String fontName = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in the secondary dex files can be loaded before
        // onCreate or any provider touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();

        TypefacesManager.overrideFont(context, "SERIF", "fonts/minionpro_medium.otf");

        initDevTools();
        initFirebase();
    }

    private void initFirebase() {
        List<FirebaseApp> apps = FirebaseApp.getApps(this);
        // getInstance() needs an initialized default FirebaseApp, so persistence is only set when
        // at least one app exists.
        if (!apps.isEmpty()) {
            try {
                // setPersistenceEnabled throws DatabaseException if the database was already used,
                // so it has to come before any other database access.
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
    }

    private void initDevTools() {
        // isDebugBuild returns true, so install is skipped.
        if (!isDebugBuild()) {
            CrashReporter.getInstance().install(this);
        }
    }

    public static boolean isDebugBuild() {
        return true;
    }

    public static BitmapCache getVillageCache() {
        return villageCache;
    }

    public static Typeface getTrajanTypeface(Context context) {
        if (trajanTypeface == null) {
            // Loaded from assets on the first call and reused afterwards; the context is only read
            // that first time.
            trajanTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/trajanpro_bold.otf");
        }
        return trajanTypeface;
    }

    public static int getCacheSize() {
        return cacheSize;
    }
}
