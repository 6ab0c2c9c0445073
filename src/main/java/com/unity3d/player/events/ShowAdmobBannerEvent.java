/*
 * A message bundling the activity, a position code and the layout meant to hold the banner; the
 * constructor stores all three as given, without checks.
 */
package com.unity3d.player.events;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Asks for a banner inside container; position 0 is the container's bottom, else its top.
 */
public class ShowAdmobBannerEvent {
    public Activity activity;
    public int position;
    public RelativeLayout container;

    public ShowAdmobBannerEvent(Activity activity, int position, RelativeLayout container) {
        this.activity = activity;
        this.position = position;
        this.container = container;
    }
}
