package com.syrolin.kpvi.countrycapitalquiz.util;

import android.app.Activity;
import android.content.Intent;

import com.syrolin.kpvi.countrycapitalquiz.LevelViewActivity;

/**
 * Holds the given activity, so an instance must not outlive that activity.
 */
public class AppNavigator {
    private final Activity activity;

    public AppNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openLevelView() {
        // Opens the level view on top of this screen; this screen is not finished.
        activity.startActivity(new Intent(activity, LevelViewActivity.class));
    }

    /**
     * Leaves the app, closing every screen of it still open below this one.
     */
    public void handleBackPress() {
        activity.finishAffinity();
    }
}
