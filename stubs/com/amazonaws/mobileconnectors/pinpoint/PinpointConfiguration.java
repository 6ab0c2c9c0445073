package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;

// Stand-in for the AWS SDK's PinpointConfiguration, which is not here.
public class PinpointConfiguration {
    /**
     * Keeps none of its arguments, unlike the SDK's.
     */
    public PinpointConfiguration(Context context, AWSCredentialsProvider provider, AWSConfiguration config) {
    }
}
