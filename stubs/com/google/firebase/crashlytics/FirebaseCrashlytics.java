// Local stand-in for the Firebase Crashlytics SDK (com.google.firebase.crashlytics); no network.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting that only writes to the device log; nothing is sent anywhere. */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Only changes the wording of later log lines. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Logs throwable at error level with its stack trace. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called without an exception");
            return;
        }
        Log.e(TAG, collectionEnabled ? "Recorded exception"
                : "Recorded exception (collection is off)", throwable);
    }
}
