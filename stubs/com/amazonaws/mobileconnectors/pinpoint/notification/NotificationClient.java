package com.amazonaws.mobileconnectors.pinpoint.notification;

// Stand-in for the AWS SDK's Pinpoint NotificationClient, which is not here.
public class NotificationClient {
    private String deviceToken;

    /**
     * Only kept in memory here.
     */
    public void registerDeviceToken(String token) {
        deviceToken = token;
    }

    public String getDeviceToken() {
        return deviceToken;
    }
}
