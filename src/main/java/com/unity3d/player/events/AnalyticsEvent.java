/*
 * Holds an event's name and value as two public strings, set by the constructor.
 */
package com.unity3d.player.events;

/**
 * One analytics event, recorded by AwsAnalyticsHolder.
 */
public class AnalyticsEvent {
    public String name;

    public String value;

    public AnalyticsEvent(String n, String v) {
        name = n;
        value = v;
    }
}
