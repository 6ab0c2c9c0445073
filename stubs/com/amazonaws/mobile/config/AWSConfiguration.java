package com.amazonaws.mobile.config;

import android.content.Context;

// Stand-in for the AWS SDK's AWSConfiguration, which is not here: the app's AWS settings.
public class AWSConfiguration {
    /**
     * Ignores the context, while the SDK's constructor reads the app's AWS settings file.
     */
    public AWSConfiguration(Context context) {
    }
}
