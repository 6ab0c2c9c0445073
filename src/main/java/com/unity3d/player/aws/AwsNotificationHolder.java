/*
 * Hands the device push token to the notification client of the shared Pinpoint manager, which
 * AwsPinpointHolder.Init must already have built.
 */
package com.unity3d.player.aws;

import android.content.Context;

/**
 * Registers the push token with Pinpoint's notification client.
 */
public class AwsNotificationHolder {
    private static final AwsNotificationHolder instance = new AwsNotificationHolder();

    public static AwsNotificationHolder GetInstance() {
        return instance;
    }

    public void Init(Context context, String deviceToken) {
        AwsPinpointHolder.GetInstance().getPinpointManager().getNotificationClient().registerDeviceToken(deviceToken);
    }
}
