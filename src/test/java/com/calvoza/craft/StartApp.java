/*
 * Runs the app's startup as a test and prints four lines: whether the splash is shown, the gift
 * slot's ad title or "empty", the first activity started, and any dialog still showing. It asserts
 * nothing beyond startup finishing, so it fails only when runUntil times out.
 */
package com.calvoza.craft;

import static org.robolectric.Shadows.shadowOf;

import airplane.block3d.craft.R;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, its host here (README: the start command), and prints what
 * the launcher shows once startup has run.
 */
public class StartApp extends AppTestBase {
    @Test
    public void run() throws Exception {
        startAndFinishStartup();
        View gift = activity.findViewById(R.id.gift_view);
        TextView giftName = activity.findViewById(R.id.gift_name);
        // getNextStartedActivity takes the intent off Robolectric's queue and returns null when
        // nothing was started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("splash: " + (activity.splashLayout.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("gift slot: " + (gift.getVisibility() == View.VISIBLE ? "\"" + giftName.getText() + "\"" : "empty"));
        System.out.println("started activity: " + (started == null ? "none" : started));
        System.out.println("dialog: " + (dialog != null && dialog.isShowing() ? dialog : "none"));
    }
}
