package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;

// Stand-in for the AWS SDK's AWSMobileClient, which is not here: it only records its initialisation.
public class AWSMobileClient implements AWSCredentialsProvider {
    private static final AWSMobileClient instance = new AWSMobileClient();

    private Context context;

    public static AWSMobileClient getInstance() {
        return instance;
    }

    public InitializeBuilder initialize(final Context ctx) {
        return new InitializeBuilder() {
            @Override
            public void execute() {
                context = ctx.getApplicationContext();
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
