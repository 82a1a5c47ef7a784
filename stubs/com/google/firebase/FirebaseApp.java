package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase's FirebaseApp: the default app, which the database and auth stand-ins
 * belong to. A new application (a new process on a device, a new test under Robolectric) gets a
 * new default app, and with it an empty database and no signed-in user.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The apps of this application: the default one. */
    public static synchronized List<FirebaseApp> getApps(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (defaultApp == null || defaultApp.applicationContext != applicationContext) {
            defaultApp = new FirebaseApp(applicationContext);
        }
        return Collections.singletonList(defaultApp);
    }

    /** The default app. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            // Made here when missing; Firebase throws IllegalStateException instead.
            defaultApp = new FirebaseApp(null);
        }
        return defaultApp;
    }
}
