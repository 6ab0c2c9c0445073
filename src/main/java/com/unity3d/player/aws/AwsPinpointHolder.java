/*
 * Keeps one PinpointManager for the process, built from the AWSMobileClient credentials provider
 * and the app's AWS configuration. The analytics and notification holders both read it, so Init
 * must run before them; until then getPinpointManager returns null.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

/**
 * Holds the app's Pinpoint manager.
 */
public class AwsPinpointHolder {
    private static final AwsPinpointHolder instance = new AwsPinpointHolder();

    private PinpointManager pinpointManager;

    public static AwsPinpointHolder GetInstance() {
        return instance;
    }

    public void Init(Context context) {
        PinpointConfiguration config = new PinpointConfiguration(context,
                AWSMobileClient.getInstance().getCredentialsProvider(), new AWSConfiguration(context));
        pinpointManager = new PinpointManager(config);
    }

    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }
}
