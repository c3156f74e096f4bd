/*
 * Stand-in for Firebase Analytics, an outside service that sends events to Google: it keeps the events
 * and the current screen it is handed, for the life of the process.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public String currentScreen;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
    }

    public void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String VALUE = "value";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
