package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the AWS SDK's Pinpoint AnalyticsEvent, which is not here.
public class AnalyticsEvent {
    private final String eventType;

    private final Map<String, String> attributes = new HashMap<String, String>();

    AnalyticsEvent(String type) {
        eventType = type;
    }

    public String getEventType() {
        return eventType;
    }

    /**
     * Puts no limit on attribute count or length, unlike the SDK.
     */
    public AnalyticsEvent withAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }
}
