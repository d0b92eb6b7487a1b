/*
 * Applies one action to every view passed in: cancelling running property animations on image
 * views, or switching text views' enabled state off or on so they stop or resume taking input.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtil {
    public static void stopAnimation(ImageView... imageViews) {
        for (ImageView imageView : imageViews) {
            imageView.animate().cancel();
        }
    }

    public static void disableViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setEnabled(false);
        }
    }

    public static void enableViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setEnabled(true);
        }
    }
}
