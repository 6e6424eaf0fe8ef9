/*
 * Creates the analytics tracker the first time it is asked for and then hands back that same
 * instance, which the activities get by casting their application object.
 */
package com.lorvirel.worldgk.activity;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so two threads calling before the tracker exists cannot each create one.
     */
    public synchronized Tracker getDefaultTracker() {
        if(mTracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return mTracker;
    }
}
