package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.amazonaws.mobileconnectors.pinpoint.notification.NotificationClient;

// Stand-in for the AWS SDK's PinpointManager, which is not here: it holds the two clients.
public class PinpointManager {
    private final AnalyticsClient analyticsClient = new AnalyticsClient();

    private final NotificationClient notificationClient = new NotificationClient();

    /**
     * The config is ignored, while the SDK builds its clients from it.
     */
    public PinpointManager(PinpointConfiguration config) {
    }

    public AnalyticsClient getAnalyticsClient() {
        return analyticsClient;
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }
}
