package com.amazonaws.mobileconnectors.pinpoint.analytics;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the AWS SDK's Pinpoint AnalyticsClient, which is not here: recorded events are
// kept until submitted, and submitted ones are kept in place of Pinpoint's server.
public class AnalyticsClient {
    private final List<AnalyticsEvent> recorded = new ArrayList<AnalyticsEvent>();

    public final List<AnalyticsEvent> submitted = new ArrayList<AnalyticsEvent>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recorded.add(event);
    }

    /**
     * Moves events into the public list instead of sending them to Pinpoint.
     */
    public synchronized void submitEvents() {
        submitted.addAll(recorded);
        recorded.clear();
    }
}
