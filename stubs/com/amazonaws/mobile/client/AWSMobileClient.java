package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;

// Stand-in for the AWS SDK's AWSMobileClient, which is not here: initialising it does nothing.
public class AWSMobileClient implements AWSCredentialsProvider {
    private static final AWSMobileClient instance = new AWSMobileClient();

    public static AWSMobileClient getInstance() {
        return instance;
    }

    public InitializeBuilder initialize(Context context) {
        return new InitializeBuilder() {
            // Here execute does nothing, while the SDK's execute starts the client's setup.
            @Override
            public void execute() {
            }
        };
    }

    public AWSCredentialsProvider getCredentialsProvider() {
        return this;
    }

    public abstract static class InitializeBuilder {
        public abstract void execute();
    }
}
