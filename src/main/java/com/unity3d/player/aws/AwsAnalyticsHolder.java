/*
 * Forwards each AnalyticsEvent posted on the default EventBus to Pinpoint as a named event with
 * one "value" attribute, and submits it at once. Init only registers the singleton and skips a
 * second registration. AwsPinpointHolder.Init must have run first, because the handler reads its
 * manager.
 */
package com.unity3d.player.aws;

import android.content.Context;

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsClient;
import com.unity3d.player.events.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Records each AnalyticsEvent through Pinpoint's analytics client.
 */
public class AwsAnalyticsHolder {
    private static final AwsAnalyticsHolder instance = new AwsAnalyticsHolder();

    public static AwsAnalyticsHolder GetInstance() {
        return instance;
    }

    public void Init(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AnalyticsEvent evt) {
        // POSTING mode runs this on the poster's own thread, so recording and submitting happen
        // inside the post call.
        AnalyticsClient client = AwsPinpointHolder.GetInstance().getPinpointManager().getAnalyticsClient();
        client.recordEvent(client.createEvent(evt.name).withAttribute("value", evt.value));
        client.submitEvents();
    }
}
