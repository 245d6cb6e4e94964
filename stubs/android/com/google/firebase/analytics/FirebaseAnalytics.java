// Stand-in for Firebase Analytics (not served by any registry here): events are kept in memory
// for the running process, so what the app logged can be read back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final List<String> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) { return INSTANCE; }

    public synchronized void logEvent(String name, Bundle params) { loggedEvents.add(name); }
}
